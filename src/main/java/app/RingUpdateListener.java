/*
 * Called on each animation frame: it applies the animated fraction to the ring's colour and then
 * its trim, and asks the drawable to redraw.
 */
package app;

import android.animation.ValueAnimator;

/**
 * Feeds each animated value to the drawable's ring colour and trim, and redraws it.
 */
public class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingUpdateListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Assumes a float-valued animator; any other value type fails this cast.
        float value = (float) animation.getAnimatedValue();
        drawable.updateColor(value, ring);
        drawable.updateRingForProgress(value, ring, false);
        // Only schedules a redraw; drawing happens later with the values just set.
        drawable.invalidateSelf();
    }
}
