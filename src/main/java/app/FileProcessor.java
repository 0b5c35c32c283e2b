/*
 * Callback interface whose process method takes an entry of type T, a File and Options and returns
 * a boolean. The meaning of that result is left to implementations and their callers.
 */
package app;

import java.io.File;

public interface FileProcessor<T> {
    boolean process(T entry, File file, Options options);
    /**
     * Per-index char transform that cycles through four steps by index mod 4.
     */
    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x3ff1d)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x58626692)); break;
                case 2: buffer.append((char) (chars[i] ^ 0x50b2c418)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
