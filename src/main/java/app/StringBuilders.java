/*
 * Starts a new StringBuilder holding the given text.
 */
package app;

public class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
