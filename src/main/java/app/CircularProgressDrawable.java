/*
 * Draws an indeterminate spinner: a stroked arc whose start trim, end trim and rotation are driven
 * by a repeating ValueAnimator, plus an optional triangular arrow at the arc's end. All drawing
 * state lives in one Ring that is shared with the animator's listeners. updateRingForProgress and
 * updateColor write that state, and draw reads it on every frame. start picks between a
 * half-length restarting pass, used when an arc is still visible, and a full cycle from zero; stop
 * cancels the animator and zeroes the state. Sizes come from setSizeType or setSizeParameters,
 * which scale dip values by screen density using the resources captured in the constructor.
 */
package app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A {@link Drawable} that draws an indeterminate circular progress spinner, optionally with an
 * arrow at the end of the arc.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

  /**
   * Used by the repeating animator, so the progress it reports maps directly to elapsed time
   * within each cycle.
   */
  public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  /**
   * Shapes how fast the arc's end grows and its start catches up in updateRingForProgress.
   */
  public static final Interpolator TRIM_INTERPOLATOR = new TrimInterpolator();

  // Size parameters in dip for size type 0.
  private static final float DEFAULT_CENTER_RADIUS = 11f;
  private static final float DEFAULT_STROKE_WIDTH = 3f;
  private static final float DEFAULT_ARROW_WIDTH = 12f;
  private static final float DEFAULT_ARROW_HEIGHT = 6f;
  // Size parameters in dip for every other size type.
  private static final float SMALL_CENTER_RADIUS = 7.5f;
  private static final float SMALL_STROKE_WIDTH = 2.5f;
  private static final float SMALL_ARROW_WIDTH = 10f;
  private static final float SMALL_ARROW_HEIGHT = 5f;
  /**
   * Default palette of a single color; because nextColorIndex wraps to 0, updateColor then blends
   * black into black.
   */
  public static final int[] COLORS = new int[] {Color.BLACK};

  // Duration of one full animation cycle in milliseconds.
  static final int ANIMATION_DURATION = 1332;

  /**
   * Read by setSizeParameters for the display density; assigned once in the constructor.
   */
  public Resources resources;

  /**
   * Whole-canvas rotation in degrees, applied in draw around the bounds center;
   * updateRingForProgress sets it from groupRotation.
   */
  public float rotation;
  /**
   * Added to progress before multiplying by 216, so each whole unit advances the canvas rotation
   * by 216 degrees.
   */
  public float rotationCount;
  public Animator animator;
  /**
   * When true, updateRingForProgress runs the shrink-to-next-step branch instead of the expand and
   * shrink cycle; start sets it whenever an arc is still visible.
   */
  public boolean restarting;

  /**
   * The one ring whose mutable fields are shared by draw, the update methods and the animator
   * listeners.
   */
  public final Ring ring;

  public CircularProgressDrawable(Context context) {
    if (context == null) {
      throw new NullPointerException();
    }
    resources = context.getResources();
    ring = new Ring();
    // Colors must be assigned before setColorIndex, which reads colors[index] immediately.
    ring.colors = COLORS;
    ring.setColorIndex(0);
    // This raw value is not multiplied by density, unlike the widths that setSizeParameters sets.
    ring.strokeWidth = SMALL_STROKE_WIDTH;
    ring.arcPaint.setStrokeWidth(SMALL_STROKE_WIDTH);
    invalidateSelf();
    // The animator is built but not started; with infinite repeats in RESTART mode, each cycle
    // delivers progress from 0 to 1 again.
    final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    animator.addUpdateListener(new RingUpdateListener(this, ring));
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.setInterpolator(LINEAR_INTERPOLATOR);
    animator.addListener(new RingAnimatorListener(this, ring));
    this.animator = animator;
  }

  public final void setSizeParameters(
      float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
    final Ring ring = this.ring;
    // Example: at density 2.0 with the large sizes, the stroke is 6 px, the radius 22 px and the
    // arrow 24 by 12 px; arrow sizes are truncated, so 5 dip at density 1.5 gives 7 px, not 7.5.
    final float screenDensity = resources.getDisplayMetrics().density;
    ring.strokeWidth = strokeWidth * screenDensity;
    // The paint has to stay in step with strokeWidth, because draw strokes with the paint but
    // computes geometry from strokeWidth.
    ring.arcPaint.setStrokeWidth(ring.strokeWidth);
    ring.centerRadius = centerRadius * screenDensity;
    ring.setColorIndex(0);
    ring.arrowWidth = (int) (arrowWidth * screenDensity);
    ring.arrowHeight = (int) (arrowHeight * screenDensity);
  }

  /**
   * @param sizeType 0 for the large spinner dimensions, any other value for the small ones.
   */
  public void setSizeType(int sizeType) {
    if (sizeType == 0) {
      setSizeParameters(
          DEFAULT_CENTER_RADIUS,
          DEFAULT_STROKE_WIDTH,
          DEFAULT_ARROW_WIDTH,
          DEFAULT_ARROW_HEIGHT);
    } else {
      setSizeParameters(
          SMALL_CENTER_RADIUS,
          SMALL_STROKE_WIDTH,
          SMALL_ARROW_WIDTH,
          SMALL_ARROW_HEIGHT);
    }
    // setSizeParameters does not invalidate, so the repaint is requested here.
    invalidateSelf();
  }

  /**
   * Updates the ring color if in transition, according to progress
   */
  public void updateColor(float interpolatedTime, Ring ring) {
    // Blending happens only in the last quarter of the cycle; at 0.875, transitionProgress is 0.5.
    if (interpolatedTime > 0.75f) {
      // Transition to the next color over the last 25% of the animation
      float transitionProgress = (interpolatedTime - 0.75f) / (1f - 0.75f);
      // target color is next color in array
      int[] colors = ring.colors;
      int currentColorIndex = ring.colorIndex;
      int currentColor = colors[currentColorIndex];
      // The modulo wraps the last color back to the first.
      int nextColorIndex = (currentColorIndex + 1) % colors.length;
      int nextColor = colors[nextColorIndex];
      // Each channel moves linearly and the int cast truncates toward zero: a red of 255 heading
      // to 0 at 0.5 gives 255 + (int)(-127.5) = 128. Masking with 0xFF after the signed shift
      // keeps the alpha correct despite sign extension.
      int alpha =
          (currentColor >> 24 & 0xFF)
              + (int)
                  (transitionProgress
                      * ((nextColor >> 24 & 0xFF) - (currentColor >> 24 & 0xFF)));
      int red =
          (currentColor >> 16 & 0xFF)
              + (int)
                  (transitionProgress
                      * ((nextColor >> 16 & 0xFF) - (currentColor >> 16 & 0xFF)));
      int green =
          (currentColor >> 8 & 0xFF)
              + (int)
                  (transitionProgress
                      * ((nextColor >> 8 & 0xFF) - (currentColor >> 8 & 0xFF)));
      int blue =
          (currentColor & 0xFF)
              + (int) (transitionProgress * ((nextColor & 0xFF) - (currentColor & 0xFF)));
      ring.currentColor = alpha << 24 | red << 16 | green << 8 | blue;
    } else {
      // Outside the transition the ring holds exactly its current palette entry.
      ring.currentColor = ring.colors[ring.colorIndex];
    }
  }

  @Override
  public boolean isRunning() {
    return animator.isRunning();
  }

  @Override
  public void draw(Canvas canvas) {
    final Rect bounds = getBounds();
    // Saved so the canvas rotation is undone by the final restore.
    canvas.save();
    canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
    Ring ring = this.ring;
    // Draw the spinning ring within the bounds on canvas.
    final RectF arcBounds = ring.arcBounds;
    // Example: a centerRadius of 22 and a stroke of 6 give an arcRadius of 25.
    float arcRadius =
        ring.centerRadius + ring.strokeWidth / 2;
    if (ring.centerRadius <= 0) {
      // If centerRadius is not set, maximize the ring size based on view drawing bounds,
      // leave padding for stroke width and arrow.
      final float arrowOffset = ring.arrowWidth * ring.arrowScale / 2f;
      // Example: bounds of 100 by 80, a stroke of 6, an arrowWidth of 24 and a scale of 1 give an
      // arrowOffset of 12 and an arcRadius of 40 - max(12, 3) = 28.
      final float minDimension = Math.min(bounds.width(), bounds.height());
      arcRadius = minDimension / 2f - Math.max(arrowOffset, ring.strokeWidth / 2f);
    }
    arcBounds.set(
        bounds.centerX() - arcRadius,
        bounds.centerY() - arcRadius,
        bounds.centerX() + arcRadius,
        bounds.centerY() + arcRadius);
    // Trims and ring rotation are fractions of a turn, so multiplying by 360 gives degrees: a
    // startTrim of 0.1, an endTrim of 0.5 and a rotation of 0.2 give a start of 108 and a sweep of
    // 144.
    final float startAngle = (ring.startTrim + ring.rotation) * 360;
    final float endAngle = (ring.endTrim + ring.rotation) * 360;
    float sweepAngle = endAngle - startAngle;
    ring.arcPaint.setColor(ring.currentColor);
    ring.arcPaint.setAlpha(ring.alpha);
    // Draw the background first
    final float inset = ring.strokeWidth / 2.0f;
    // The background circle sits half a stroke inside the bounds; circlePaint is transparent by
    // default.
    arcBounds.inset(inset, inset);
    canvas.drawCircle(
        arcBounds.centerX(),
        arcBounds.centerY(),
        arcBounds.width() / 2.0f,
        ring.circlePaint);
    // The inset is reversed because both the arc and the arrow placement use the full bounds.
    arcBounds.inset(-inset, -inset);
    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, ring.arcPaint);
    // draw the progress spinner arrow
    if (ring.showArrow) {
      // The path is allocated once, then reset on later frames rather than reallocated.
      if (ring.arrowPath == null) {
        Path arrow = new Path();
        arrow.setFillType(Path.FillType.EVEN_ODD);
        ring.arrowPath = arrow;
      } else {
        ring.arrowPath.reset();
      }
      // Place the arrow at the right edge of the arc.
      float arrowX = arcBounds.centerX() + Math.min(arcBounds.width(), arcBounds.height()) / 2f;
      final float arrowY = arcBounds.centerY() + ring.strokeWidth / 2f;
      final float arrowTipOffset = ring.arrowWidth * ring.arrowScale / 2f;
      // The triangle has corners (0,0), (w,0) and (w/2,h); offsetting it by arrowX minus w/2
      // centers its tip on the arc's edge. For example, an arrowWidth of 24 gives an offset of 12.
      ring.arrowPath.moveTo(0, 0); // Move to left edge.
      ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0); // Width
      ring.arrowPath
          .lineTo(
              (ring.arrowWidth * ring.arrowScale / 2),
              (ring.arrowHeight * ring.arrowScale));
      ring.arrowPath
          .offset(arrowX - arrowTipOffset, arrowY); // Offset back to align arrow tip
      ring.arrowPath.close();
      // draw a triangle
      ring.arrowPaint.setColor(ring.currentColor);
      ring.arrowPaint.setAlpha(ring.alpha);
      canvas.save();
      // Rotating by start plus sweep, the end angle, around the arc center carries the arrow to
      // the end of the arc.
      canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
      canvas.drawPath(ring.arrowPath, ring.arrowPaint);
      canvas.restore();
    }
    // Undoes the rotation saved at the start of draw.
    canvas.restore();
  }

  @Override
  public int getAlpha() {
    return ring.alpha;
  }

  @Override
  public void setAlpha(int alpha) {
    // Stored on the ring and applied to both paints on the next draw.
    ring.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // Only arcPaint receives the filter; arrowPaint is left as it is.
    ring.arcPaint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    // Always translucent, since both the alpha and the circle color can be partial or transparent.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void start() {
    // Cancelled first, so that the previous* snapshot reflects the ring exactly as it stands now.
    animator.cancel();
    ring.previousStart = ring.startTrim;
    ring.previousEnd = ring.endTrim;
    ring.previousRotation = ring.rotation;
    // A visible arc triggers the restarting pass at half duration, 666 ms; otherwise the ring is
    // zeroed and runs a full 1332 ms cycle.
    if (ring.endTrim != ring.startTrim) {
      restarting = true;
      animator.setDuration(ANIMATION_DURATION / 2);
      animator.start();
    } else {
      ring.setColorIndex(0);
      ring.previousStart = 0f;
      ring.previousEnd = 0f;
      ring.previousRotation = 0f;
      ring.startTrim = 0f;
      ring.endTrim = 0f;
      ring.rotation = 0f;
      animator.setDuration(ANIMATION_DURATION);
      animator.start();
    }
  }

  @Override
  public void stop() {
    animator.cancel();
    // Resets the canvas rotation and every ring trim, so the next start takes the full-cycle path.
    rotation = 0f;
    ring.setShowArrow(false);
    ring.setColorIndex(0);
    ring.previousStart = 0f;
    ring.previousEnd = 0f;
    ring.previousRotation = 0f;
    ring.startTrim = 0f;
    ring.endTrim = 0f;
    ring.rotation = 0f;
    invalidateSelf();
  }

  public void updateRingForProgress(float progress, Ring ring, boolean usingSystemAnimator) {
    if (restarting) {
      // When restarting, the progress starts over, so the color transition is applied here.
      updateColor(progress, ring);
      final float startingRotation = ring.previousRotation;
      // Target rotation is the next whole turn above the step: a previous rotation of 0.35 gives
      // floor(0.4375) + 1 = 1.0, and 1.3 gives 2.0.
      final float targetRotation = (float) (Math.floor(startingRotation / 0.8f) + 1.0);
      float startingEndTrim = ring.previousEnd;
      float startingStartTrim = ring.previousStart;

      // Shrink the arc towards its end trim while turning on to the next rotation step.
      ring.startTrim =
          startingStartTrim + (startingEndTrim - 0.01f - startingStartTrim) * progress;
      // End stays put while start moves toward end minus 0.01, so at progress 1 the arc is 0.01 of
      // a turn, 3.6 degrees.
      ring.endTrim = startingEndTrim;
      ring.rotation = startingRotation + (targetRotation - startingRotation) * progress;
    } else if (progress != 1f || usingSystemAnimator) {
      // Reached when progress is not exactly 1 or the system animator is in use; progress 1
      // without it leaves the ring unchanged.
      final float startingRotation = ring.previousRotation;
      float startTrim;
      float endTrim;
      // In the first half, start holds at previousStart and end is start plus 0.01 plus 0.79 times
      // the interpolated value; an interpolation of 0.5 puts end at start + 0.405.
      if (progress < 0.5f) {
        // Expanding circle
        startTrim = ring.previousStart;
        endTrim =
            TRIM_INTERPOLATOR.getInterpolation(progress / 0.5f) * 0.79f + 0.01f + startTrim;
      } else {
        // Shrinking circle
        endTrim = ring.previousStart + 0.79f;
        startTrim =
            endTrim
                - ((1f - TRIM_INTERPOLATOR.getInterpolation((progress - 0.5f) / 0.5f)) * 0.79f
                    + 0.01f);
      }
      // The ring rotation advances by 0.20999998 of a turn, about 75.6 degrees, per cycle.
      final float rotation = 0.20999998f * progress + startingRotation;
      // Example: a progress of 0.5 and a rotationCount of 2 give 2.5 × 216 = 540 degrees.
      final float groupRotation = (progress + rotationCount) * 216f;
      ring.startTrim = startTrim;
      ring.endTrim = endTrim;
      ring.rotation = rotation;
      this.rotation = groupRotation;
    }
  }

  // Reverses the per-position character scrambling of an encoded string.
  private static String decodeString(String x) {
    StringBuilder sb = new StringBuilder();
    for (int j = 0; j < x.length(); j++) {
      // The char cast keeps only the low 16 bits of each XOR constant; every fourth character is
      // bitwise complemented instead.
      switch (j % 4) {
        case 0:
          sb.append((char) (x.charAt(j) ^ 0x4db9f));
          break;
        case 1:
          sb.append((char) (x.charAt(j) ^ 0x59d3e25a));
          break;
        case 2:
          sb.append((char) (x.charAt(j) ^ 0xa0d679aa));
          break;
        default:
          sb.append((char) ~x.charAt(j));
      }
    }
    return sb.toString();
  }

  /**
   * Circular progress functionality.
   */
  public static class Ring {

    /**
     * Trims and rotation are fractions of a full turn; draw multiplies them by 360.
     */
    public float startTrim = 0.0f;
    public float endTrim = 0.0f;
    public float rotation = 0.0f;
    /**
     * Overwritten by the drawable's constructor and by setSizeParameters.
     */
    public float strokeWidth = 5.0f;

    /**
     * Reused on every draw to avoid allocating bounds each frame.
     */
    public final RectF arcBounds = new RectF();
    public final Paint arcPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint circlePaint = new Paint();

    /**
     * Must be non-empty and set before setColorIndex or updateColor runs.
     */
    public int[] colors;
    public int colorIndex;

    // Trims and rotation captured when the animation starts.
    public float previousStart;
    public float previousEnd;
    public float previousRotation;

    /**
     * ARGB color written by setColorIndex and updateColor, and copied to both paints in draw.
     */
    public int currentColor;
    /**
     * Zero by default, which makes draw fit the ring to the bounds.
     */
    public float centerRadius;
    public float arrowScale = 1;
    /**
     * Sizes in pixels, set by setSizeParameters; they stay 0 until then, so the arrow has no area.
     */
    public int arrowWidth;
    public int arrowHeight;

    public Path arrowPath;
    /**
     * Range 0 to 255; applied to the paints after their color is set, so it replaces the color's
     * own alpha.
     */
    public int alpha = 255;
    public boolean showArrow;

    public Ring() {
      // Square caps extend the stroke half a width past each end of the arc.
      arcPaint.setStrokeCap(Paint.Cap.SQUARE);
      arcPaint.setAntiAlias(true);
      arcPaint.setStyle(Paint.Style.STROKE);
      arrowPaint.setStyle(Paint.Style.FILL);
      arrowPaint.setAntiAlias(true);
      circlePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Set if the arrow should be shown
     */
    public void setShowArrow(boolean show) {
      // Only the flag changes; the caller has to invalidate the drawable to see it.
      if (showArrow != show) {
        showArrow = show;
      }
    }

    public void setColorIndex(int index) {
      colorIndex = index;
      // The index must lie within colors; currentColor is updated at once so the next draw uses it
      // without waiting for updateColor.
      currentColor = colors[colorIndex];
    }

    // Reverses the per-position character scrambling of an encoded string.
    private static String decodeString(String x) {
      StringBuilder sb = new StringBuilder();
      for (int j = 0; j < x.length(); j++) {
        switch (j % 4) {
          case 0:
            sb.append((char) (x.charAt(j) ^ 0x546f6));
            break;
          case 1:
            sb.append((char) (x.charAt(j) ^ 0x59fcde46));
            break;
          case 2:
            sb.append((char) (x.charAt(j) ^ 0x1684f026));
            break;
          default:
            sb.append((char) ~x.charAt(j));
        }
      }
      return sb.toString();
    }
  }
}
