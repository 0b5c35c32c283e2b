/*
 * Stateless click listener shared through INSTANCE. The private constructor prevents other
 * instances, and onClick passes the clicked view to the static ClickController.handleClick.
 */
package app;

import android.view.View;

public final class ViewClickHandler implements View.OnClickListener {
    public static final ViewClickHandler INSTANCE = new ViewClickHandler();

    private ViewClickHandler() {
    }

    @Override
    public final void onClick(View view) {
        // No fields are read, so the one instance can be attached to any number of views. All
        // per-click information comes from the view argument.
        ClickController.handleClick(view);
    }

    /**
     * Char-by-char transform repeating every four positions, with this class's own constants.
     */
    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x3df96)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x5855346a)); break;
                case 2: buffer.append((char) (chars[i] ^ 0x1dadf539)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
