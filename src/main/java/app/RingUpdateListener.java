package app;

import android.animation.ValueAnimator;

/**
 * Feeds each animated value to the drawable's ring and redraws it.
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
        drawable.updateRingForProgress((float) animation.getAnimatedValue(), ring, false);
        drawable.invalidateSelf();
    }
}
