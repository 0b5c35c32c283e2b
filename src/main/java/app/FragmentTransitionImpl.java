package app;

import android.graphics.Rect;
import android.view.View;

/**
 * Finds where a view stands on screen, as a transition's epicenter.
 */
public class FragmentTransitionImpl {
    public void getBoundsOnScreen(View view, Rect epicenter) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        epicenter.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
