/*
 * Draws one anti-aliased rounded rectangle at bounds, with radius as both corner radii, using
 * paint. Callers set the public bounds, radius and paint, which are read at each draw. It reports
 * itself as opaque, and alpha and color filter requests have no effect.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    public final RectF bounds;
    public final Paint paint;
    public float radius;

    public RoundRectDrawable() {
        this.bounds = new RectF();
        this.paint = new Paint(1);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
