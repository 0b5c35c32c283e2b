// Stand-in for the outside cloud SDK's update offer, which no registry serves; SoftInfo reads it from
// the local cloud file.
package arm.model.soft;

public class SoftUpdate {
    private final String content;
    private final String url;

    public SoftUpdate(String content, String url) {
        this.content = content;
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
