package app;

import android.view.WindowInsets;

/**
 * Window insets, as an InsetsApplier takes and gives them.
 */
public class l0 {
    public final WindowInsets insets;

    public l0(WindowInsets insets) {
        this.insets = insets;
    }
}
