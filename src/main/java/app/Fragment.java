package app;

import android.app.SharedElementCallback;
import android.view.View;

/**
 * A part of a screen: its view, and the callback told of its shared elements in a transition.
 */
public class Fragment {
    public View view;
    public SharedElementCallback callback;
}
