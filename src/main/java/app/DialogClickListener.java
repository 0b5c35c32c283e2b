/*
 * Click listener that passes each click to ClickController.handleDialogClick together with the
 * AlertDialog captured at construction. The controller receives both the dialog and the clicked
 * view.
 */
package app;

import android.app.AlertDialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    private final ClickController handler;
    private final AlertDialog dialog;

    public DialogClickListener(ClickController handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are fixed at construction. A null handler would only show up here, as a
        // NullPointerException on the first click.
        handler.handleDialogClick(dialog, view);
    }

    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x2e0b6)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x56ccdd83)); break;
                case 2: buffer.append((char) (chars[i] ^ 0xe2889e4d)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
