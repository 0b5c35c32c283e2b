package app;

import android.view.WindowInsets;

/**
 * Window insets, as an InsetsApplier takes and gives them.
 */
public class WindowInsetsCompat {
    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
