/*
 * Runnable that holds an ActionOwner. When run, it casts the owner to ClickController.Action and
 * calls perform, so the action can go to any API that accepts a Runnable.
 */
package app;

public final class TargetRunnable implements Runnable{
    private final ActionOwner target;

    public TargetRunnable(ActionOwner target) {
        this.target = target;
    }

    /**
     * The cast happens on each run, not at construction. A target that is not a
     * ClickController.Action throws ClassCastException only when the runnable executes.
     */
    @Override
    public final void run() {
        ((ClickController.Action)target).perform();
    }

    /**
     * Four-step char transform cycling by index mod 4, with constants specific to this class.
     */
    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x4c32c)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x59d11fe5)); break;
                case 2: buffer.append((char) (chars[i] ^ 0x79b2c4e8)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
