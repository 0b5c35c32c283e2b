package app;

/**
 * A generic callback that receives a value.
 *
 * @param <T> The type of the callback's result
 */
public interface ResultCallback<T> {
    /**
     * Characters are XORed with one of four keys by index modulo 4, and every fourth character is
     * bit-inverted. Only the low 16 bits of each key matter after the char cast.
     */
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x5f7d9));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x5a4167cd));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0x6d513049));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }
    /**
     * @param result The result of the call.
     */
    void accept(T result);
}
