package app;

import android.view.View;

/**
 * A part of a screen; I is its view.
 */
public class Fragment {
    public View I;
}
