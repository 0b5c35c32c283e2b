package app;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * TargetApi only suppresses lint API-level checks. It adds no runtime check, so callers decide
 * when initStatic() may run.
 */
@TargetApi(17)
public class RoundRectInit extends CardViewImpl {
    
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x2c387));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x56c99f0c));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0xdf0fd64b));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public void initStatic() {
        // Replaces the shared static RoundRectDrawable.roundRectHelper, so every later user of it
        // draws through this implementation. Each call installs a new instance.
        RoundRectDrawable.roundRectHelper = new RoundRectDrawable.RoundRectHelper() {
            
            private static String decode(String val) {
                StringBuilder builder = new StringBuilder();
                char[] data = val.toCharArray();
                for(int index = 0; index < data.length; ++index) {
                    char chr = data[index];
                    switch(index % 4) {
                        case 0:
                            builder.append((char) (chr ^ 0x3db02));
                            break;

                        case 1:
                            builder.append((char) (chr ^ 0x5854b8e4));
                            break;

                        case 2:
                            builder.append((char) (chr ^ 0x1d832391));
                            break;

                        default:
                            builder.append((char) ~chr);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint) {
                // The same radius is passed for x and y, so the corners are circular arcs.
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        };
    }
}
