package app;

import android.view.View;

/**
 * A class that knows how to apply window inset handling to a view.
 */
public interface InsetsApplier {
    /**
     * Each character is XORed with a key chosen by its position modulo 4, and every fourth one is
     * bit-inverted. Because of the char cast, only the low 16 bits of each key apply.
     */
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x1ffa9));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x5682d3e8));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0xdd2bc501));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }
    /**
     * Apply the given insets to the target view.
     *
     * @param target The target view to apply the insets to.
     * @param insets the insets to apply.
     * @return the resulting insets.
     */
    WindowInsetsCompat applyInsets(View target, WindowInsetsCompat insets);
}
