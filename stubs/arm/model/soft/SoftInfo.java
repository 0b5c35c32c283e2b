// Stand-in for the outside verification/cloud SDK's soft record, which no registry serves. It reads
// the soft, its notice and its update from a local properties file instead of the cloud service.
package arm.model.soft;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SoftInfo {
    private final Properties properties;

    private SoftInfo(Properties properties) {
        this.properties = properties;
    }

    public static SoftInfo load(InputStream in) throws IOException {
        Properties properties = new Properties();
        try (InputStream stream = in) {
            properties.load(stream);
        }
        return new SoftInfo(properties);
    }

    public String getName() {
        return properties.getProperty("soft.name");
    }

    public String getUrl() {
        return properties.getProperty("soft.url");
    }

    /** The notice, or null when the file has none. */
    public RemoteNotice getNotice() {
        String content = properties.getProperty("notice.content");
        return content == null ? null : new RemoteNotice(content);
    }

    /** The update, or null when the file offers none. */
    public SoftUpdate getUpdate() {
        String url = properties.getProperty("update.url");
        return url == null ? null : new SoftUpdate(properties.getProperty("update.content", ""), url);
    }
}
