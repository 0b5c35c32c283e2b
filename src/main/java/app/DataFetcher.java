/*
 * Defines a fetch that is started with a DataRequest and reports its result through a Callback
 * instead of a return value. The callback receives either an exception through onFailure or a
 * value through onSuccess. Separate cancel and cleanup methods let a caller stop and release a
 * fetch. The fetcher also reports the class of value it produces and its DataSource.
 */
package app;

public interface DataFetcher<T> {
    /**
     * The wildcard lets a callback written for T or for any supertype of T receive the result.
     */
    void load(DataRequest dataRequest, Callback<? super T> callback);

    void cancel();
    void cleanup();


    /**
     * Carries the outcome of a load, either an exception or a value of the callback's type
     * parameter.
     */
    interface Callback<T> {

        void onFailure(Exception e);
        void onSuccess(T t);

        /**
         * Each char is XORed with one of three fixed keys, picked by index mod 4 for remainders 0
         * to 2, and chars at remainder 3 are complemented. A five-char input uses slots 0, 1, 2,
         * 3, 0.
         */
        private static String decodeString(String in) {
            StringBuilder out = new StringBuilder();
            char[] chars = in.toCharArray();
            int key;
            for (int i=0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        key = 0x24d9b;
                        out.append((char)(chars[i]^key));
                        break;
                    case 1:
                        key = 0x569f0253;
                        out.append((char)(chars[i]^key));
                        break;
                    case 2:
                        key = 0x43d39c43;
                        out.append((char)(chars[i]^key));
                        break;
                    default:
                        out.append((char)(~chars[i]));
                }
            }
            return out.toString();
        }
    }

    Class<T> getDataClass();

    DataSource getDataSource();

    /**
     * Same per-position scheme as the callback's helper but with different keys. Only the low 16
     * bits of each XOR survive the char cast.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x50df3;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x59ecdedd;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0xe030dc6d;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

}
