/*
 * Groups a key-event listener contract with two class-wide fields: a reflective Method reference
 * and an enabled flag. Both fields are static and public, so every caller in the process reads and
 * writes the same two values. Neither field has an initializer.
 */
package app;

import android.view.KeyEvent;

import java.lang.reflect.Method;

public class KeyDispatch {
    /**
     * Lets code receive a KeyEvent and report a boolean outcome.
     */
    public interface KeyListener {
        /**
         * Builds the output char by char: remainders 0 to 2 of the index pick an XOR key, and
         * remainder 3 takes the bitwise complement.
         */
        private static String decodeString(String in) {
            StringBuilder out = new StringBuilder();
            char[] chars = in.toCharArray();
            int key;
            for (int i=0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        key = 0x2569f;
                        out.append((char)(chars[i]^key));
                        break;
                    case 1:
                        key = 0x56a04546;
                        out.append((char)(chars[i]^key));
                        break;
                    case 2:
                        key = 0x456d9777;
                        out.append((char)(chars[i]^key));
                        break;
                    default:
                        out.append((char)(~chars[i]));
                }
            }
            return out.toString();
        }

        /**
         * The boolean is returned to whoever dispatches the event. How it is interpreted is not
         * fixed by this interface.
         */
        public boolean onKeyEvent(KeyEvent keyevent);
    }


    /**
     * Starts as null and stays null until some code assigns it.
     */
    public static Method dispatchMethod;
    /**
     * Starts as false because a static boolean defaults to false.
     */
    public static boolean enabled;

    /**
     * Uses the same four-slot scheme with its own keys. An empty input yields an empty string.
     */
    static private String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x21102;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x56850645;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0xdf1aca1e;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

}
