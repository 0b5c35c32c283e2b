/*
 * Declares an operation that starts a load tied to a LifecycleOwner and reports through a
 * DataFetcherHolder.FetchCallback.
 */
package app;

public interface Loadable {
    void load(LifecycleOwner lifecycleOwner, DataFetcherHolder.FetchCallback callback);

    /**
     * Each char is XORed with a slot key chosen by index mod 4, or complemented when the remainder
     * is 3.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x404d2;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x58633985;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0x50fb0b1c;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

}
