/*
 * Connects the generic ActionInvoker callback to a cloud provider. Each handled object is treated
 * as a SoftInfo and opened together with the Activity given at construction.
 */
package app;

import android.app.Activity;

import arm.model.soft.SoftInfo;

public final class SoftInstallAction implements ActionInvoker {
    private final CloudProvider provider;
    private final Activity activity;

    public SoftInstallAction(CloudProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    /**
     * Builds output char by char: remainders 0 to 2 of the index select an XOR key, and remainder
     * 3 uses the bitwise complement.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x4700d;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x588c3516;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0xea7f458b;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

    @Override
    public final void handle(Object obj) {
        // The cast throws ClassCastException for any non-null object that is not a SoftInfo. A
        // null object passes the cast and reaches openSoft as null.
        this.provider.openSoft(this.activity, (SoftInfo) obj);
    }
}
