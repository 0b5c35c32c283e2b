/*
 * A FileInputStream that opens by File or path and reads exactly as its parent, adding only a
 * private string decoder. That decoder uses the same position-based XOR or complement scheme as
 * DeviceUtils but with different keys.
 */
package zaltalor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class EncodedFileInputStream extends FileInputStream {

    public EncodedFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public EncodedFileInputStream(String path) throws FileNotFoundException {
        super(path);
    }

    /**
     * 按字符位置分别异或或取反，还原字符串
     */
    private static String decode(String s) {
        // The keys differ from DeviceUtils, so strings encoded for one class do not decode
        // correctly in the other.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x3884e));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x583810e7));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xd95e6257));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

}
