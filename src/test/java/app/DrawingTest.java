/*
 * Drives CircularProgressDrawable, its trim interpolator and its colour listener under
 * Robolectric, plus a round-rect drawable. Animation time moves forward by advancing the paused
 * main looper, not by waiting. The tests read package-visible state, such as the ring's trims and
 * colour and the drawable's rotation, to check what the animator has computed by a given time. The
 * round-rect test runs RoundRectInit.initStatic before drawing and checks afterwards that a static
 * helper is set.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from an unstarted
     * drawable.
     */
    private final CircularProgressDrawable drawable = new CircularProgressDrawable(RuntimeEnvironment.getApplication());

    @Test
    public void spinnerAnimatesDrawsAndStops() {
        drawable.setBounds(0, 0, 100, 100);
        drawable.start();
        assertTrue(drawable.isRunning());
        // 400 ms falls inside the first 1332 ms cycle, which is far enough for the arc to open and
        // the drawable to turn.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        CircularProgressDrawable.Ring ring = drawable.ring;
        assertTrue(ring.endTrim > ring.startTrim);
        assertTrue(drawable.rotation > 0);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // This only checks that drawing a running ring into a real bitmap completes; no pixel is
        // inspected.
        drawable.draw(new Canvas(bitmap));

        // Past the first cycle the ring turns on and the count of turns grows.
        ShadowLooper.idleMainLooper(1332, TimeUnit.MILLISECONDS);
        // 400 plus 1332 ms is past one full 1332 ms cycle but short of two, so exactly one turn is
        // counted.
        assertEquals(1f, drawable.rotationCount, 0f);
        assertTrue(ring.previousRotation > 0.2f);

        drawable.stop();
        assertFalse(drawable.isRunning());
        assertEquals(0f, ring.endTrim, 0f);
        assertEquals(0f, drawable.rotation, 0f);
    }

    @Test
    public void startWithAVisibleArcShrinksItFirst() {
        // A visible arc before start makes start take the restarting path, which shrinks that arc
        // first.
        drawable.ring.startTrim = 0.1f;
        drawable.ring.endTrim = 0.5f;
        drawable.start();
        assertTrue(drawable.restarting);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertFalse(drawable.restarting);
        assertEquals(1332, drawable.animator.getDuration());
    }

    @Test
    public void repeatMovesToTheNextColour() {
        drawable.ring.colors = new int[] {Color.RED, Color.BLUE};
        drawable.ring.setColorIndex(0);
        // The repeat callback is called by hand without starting the animator, and it moves the
        // ring from index 0 to the next colour.
        new RingAnimatorListener(drawable, drawable.ring).onAnimationRepeat(drawable.animator);
        assertEquals(Color.BLUE, drawable.ring.currentColor);
    }

    @Test
    public void colourBlendsOverTheLastQuarterOfACycle() {
        drawable.ring.colors = new int[] {Color.RED, Color.GREEN};
        drawable.ring.setColorIndex(0);
        drawable.start();
        ((ValueAnimator) drawable.animator).setCurrentPlayTime(1200);
        assertEquals(0xff669900, drawable.ring.currentColor);
    }

    @Test
    public void sizeTypesScaleByDensity() {
        // The expected sizes are dp values times the density, so the test holds at whatever
        // density the default configuration sets; arrow width is an int, hence the cast.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        drawable.setSizeType(0);
        assertEquals(3f * density, drawable.ring.strokeWidth, 0.001f);
        assertEquals((int) (12f * density), drawable.ring.arrowWidth);
        drawable.setSizeType(1);
        assertEquals(7.5f * density, drawable.ring.centerRadius, 0.001f);
    }

    @Test
    public void trimEasesBetweenItsEnds() {
        TrimInterpolator trim = new TrimInterpolator();
        // Both ends and the midpoint are fixed, but early on the curve runs below linear, so the
        // trim starts slowly.
        assertEquals(0f, trim.getInterpolation(0f), 0f);
        assertEquals(0.5f, trim.getInterpolation(0.5f), 0.0001f);
        assertEquals(1f, trim.getInterpolation(1f), 0f);
        assertTrue(trim.getInterpolation(0.1f) < 0.1f);
    }

    @Test
    public void roundRectDrawsThroughTheInstalledHelper() {
        new RoundRectInit().initStatic();
        RoundRectDrawable rect = new RoundRectDrawable();
        rect.bounds.set(0, 0, 20, 10);
        rect.radius = 4f;
        float[] drawn = new float[5];
        // The anonymous Canvas records the rectangle's far corner and both radii that draw
        // forwards, and it checks that the drawable's own paint is passed.
        rect.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint paint) {
                drawn[0] = r.right;
                drawn[1] = r.bottom;
                drawn[2] = rx;
                drawn[3] = ry;
                assertSame(rect.paint, paint);
            }
        });
        assertEquals(20f, drawn[0], 0f);
        assertEquals(10f, drawn[1], 0f);
        assertEquals(4f, drawn[2], 0f);
        assertEquals(4f, drawn[3], 0f);
        assertNotEquals(null, RoundRectDrawable.roundRectHelper);
    }
}
