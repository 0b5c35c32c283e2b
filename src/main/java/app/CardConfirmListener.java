package app;

import android.app.AlertDialog;
import android.view.View;

import arm.model.single.CardInfo;
import arm.model.soft.SingleVerify;

/**
 * Passes a delivered result to the verifier together with the verify record, view and dialog
 * captured at construction.
 */
public final class CardConfirmListener implements y4 {
    private final ClickController verifier;
    private final SingleVerify singleVerify;
    private final View view;
    private final AlertDialog dialog;
    
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x39254));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x58395bff));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0xdb02d59c));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }

    public CardConfirmListener(ClickController verifier, SingleVerify singleVerify, View view, AlertDialog dialog) {
        this.verifier = verifier;
        this.singleVerify = singleVerify;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void a(Object result) {
        // The result must be a CardInfo or null. Any other type throws ClassCastException here.
        this.verifier.onCardInfo(this.singleVerify, this.view, this.dialog, (CardInfo) result);
    }
}
