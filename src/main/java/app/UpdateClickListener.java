/*
 * Forwards a view click to a ClickController, passing the SoftUpdate captured at construction
 * along with the clicked view.
 */
package app;

import android.view.View;

import arm.model.soft.SoftUpdate;

public final class UpdateClickListener implements View.OnClickListener {
    private final ClickController presenter;
    private final SoftUpdate update;

    public UpdateClickListener(ClickController presenter, SoftUpdate update) {
        this.presenter = presenter;
        this.update = update;
    }

    /**
     * Builds output by XORing each char with a key chosen by index mod 4, or complementing it when
     * the remainder is 3. The cast keeps 16 bits.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x25bcf;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x56a0c543;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0x4598e449;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

    @Override
    public final void onClick(View view) {
        // The same update object is passed on every click, because both fields are final and fixed
        // when the listener is created.
        this.presenter.onUpdateClick(this.update, view);
    }
}
