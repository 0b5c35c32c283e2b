/*
 * Runs at each repeat of the ring animator to finish the cycle, save the ring's trim and rotation
 * as the start of the next one, and advance its colour. While the drawable is restarting, the
 * first repeat instead clears that flag and restarts the animator at the normal duration without
 * counting a rotation.
 */
package app;

import android.animation.Animator;

/**
 * Moves the ring on to its next colour and turn at each repeat, and ends a restart.
 */
public class RingAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingAnimatorListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Each fresh start counts rotations from zero again.
        drawable.rotationCount = 0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // The ring is set to the end of a full cycle first, so the previous values saved next are
        // the finished positions.
        drawable.updateRingForProgress(1f, ring, true);
        ring.previousStart = ring.startTrim;
        ring.previousEnd = ring.endTrim;
        ring.previousRotation = ring.rotation;
        // Wraps the colour index: with three colours, index 2 goes back to 0.
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (drawable.restarting) {
            // The arc has shrunk: go on with full cycles.
            drawable.restarting = false;
            animation.cancel();
            animation.setDuration(CircularProgressDrawable.ANIMATION_DURATION);
            // Restarting the animator fires onAnimationStart, which resets rotationCount to 0.
            animation.start();
        } else {
            drawable.rotationCount = drawable.rotationCount + 1;
        }
    }
}
