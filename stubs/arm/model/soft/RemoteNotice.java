// Stand-in for the outside cloud SDK's notice, which no registry serves; SoftInfo reads it from the
// local cloud file.
package arm.model.soft;

public class RemoteNotice {
    private final String content;

    public RemoteNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
