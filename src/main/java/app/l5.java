package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A rounded rectangle, drawn through the shared helper r.
 */
public class l5 {
    public static a r;

    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;

    public void draw(Canvas canvas) {
        r.a(canvas, bounds, radius, paint);
    }

    /** Draws a rounded rectangle. */
    public interface a {
        void a(Canvas canvas, RectF rect, float radius, Paint paint);
    }
}
