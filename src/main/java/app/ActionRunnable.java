/*
 * Adapts an action to the Runnable interface. It stores a handler, a name and a class at
 * construction, and each run passes those same three values to Installer.runAction.
 */
package app;

public final class ActionRunnable implements Runnable {
    private final ActionInvoker handler;
    private final String name;
    private final Class type;

    public ActionRunnable(ActionInvoker handler, String name, Class type) {
        this.handler = handler;
        this.name = name;
        this.type = type;
    }

    /**
     * Builds a string of the same length from the input, four characters at a time. Indexes 0, 1
     * and 2 of each group are XORed with that slot's own key, and index 3 is bitwise complemented.
     * The cast to char keeps only the low 16 bits. Empty input gives an empty string.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x1e958;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x5676e7d9;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0xabcae779;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

    @Override
    public final void run() {
        // The fields are final and set only in the constructor, so repeated runs of one instance
        // always forward identical arguments.
        Installer.runAction(this.handler, this.name, this.type);
    }
}
