package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A rounded rectangle, drawn through the shared helper roundRectHelper.
 */
public class RoundRectDrawable {
    public static RoundRectHelper roundRectHelper;

    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;

    public void draw(Canvas canvas) {
        roundRectHelper.drawRoundRect(canvas, bounds, radius, paint);
    }

    /** Draws a rounded rectangle. */
    public interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint);
    }
}
