/*
 * Abstraction over a single query: query takes an android.net.Uri and returns an
 * android.database.Cursor, the platform's row-by-row result type.
 */
package app;

import android.database.Cursor;
import android.net.Uri;

public interface UriCursorSource {
    Cursor query(Uri uri);
    /**
     * Transforms each char by one of four operations chosen by its index mod 4.
     */
    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x2622a)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x56a1a1e2)); break;
                case 2: buffer.append((char) (chars[i] ^ 0x4713eec3)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
