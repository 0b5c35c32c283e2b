package app;

import android.view.animation.Interpolator;

/**
 * Eases the arc's trim: slow at both ends and fastest in the middle.
 */
public class TrimInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input * (3f - 2f * input);
    }
}
