package app;

import android.app.SharedElementCallback;

/**
 * A fragment in a transition, with the callback told of its shared elements.
 */
public class u0 {
    public SharedElementCallback callback;
}
