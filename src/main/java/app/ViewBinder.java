/*
 * Sets the name by which shared-element transitions match this view.
 */
package app;

import android.view.View;

public class ViewBinder {
    public static void setTransitionName(View view, String name) {
        view.setTransitionName(name);
    }
}
