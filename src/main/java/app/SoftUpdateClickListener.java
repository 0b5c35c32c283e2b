package app;

import android.app.AlertDialog;
import android.view.View;

import arm.model.soft.SoftUpdate;

/**
 * Binds a soft update, a view and a dialog so the static click handler receives them along with
 * the clicked view.
 */
public final class SoftUpdateClickListener implements View.OnClickListener {
    private final SoftUpdate softUpdate;
    private final View view;
    private final AlertDialog dialog;

    public SoftUpdateClickListener(SoftUpdate softUpdate, View view, AlertDialog dialog) {
        this.softUpdate = softUpdate;
        this.view = view;
        this.dialog = dialog;
    }
    
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x20205));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x56833947));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0xdd5436e3));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onClick(View clicked) {
        // The captured view and the clicked view are passed separately, because they need not be
        // the same object.
        ClickController.onUpdateClick(this.softUpdate, this.view, this.dialog, clicked);
    }
}
