/*
 * Paints a rectangular shadow along the straight edge from (x0, y0) to the edge treatment's point
 * (b, c), shaded by a three-color gradient across its thickness, building it horizontally and then
 * rotating and moving it into place.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientEdgeShadow extends mb2 {
    public final EdgeLineTreatment startPoint;
    public final float x0;
    public final float y0;

    public GradientEdgeShadow(EdgeLineTreatment edge, float toX, float toY) {
        this.startPoint = edge;
        this.x0 = toX;
        this.y0 = toY;
    }

    @Override
    public final void a(Matrix transform, bb2 shadow, int shadowOffset, Canvas canvas) {
        float startY = this.startPoint.c;

        float startX = this.startPoint.b;

        // Edge length: for (x0, y0) = (0, 0) and (b, c) = (3, 4) it is 5, so the strip spans x 0
        // to 5 before rotation.
        float distance = (float) Math.hypot(startY - this.y0, startX - this.x0);
        RectF rectF = new RectF(0.0F, 0.0F, distance, 0.0F);
        Matrix matrix = new Matrix(transform);
        matrix.preTranslate(this.x0, this.y0);
        matrix.preRotate(this.getAngle());
        // Growing by shadowOffset and then shifting up by the same amount places the strip at y
        // from -shadowOffset to 0.
        rectF.bottom += (float) shadowOffset;
        rectF.offset(0.0F, -shadowOffset);
        // bb2.i is a shared static array; each call overwrites its three entries with this
        // shadow's colors before the gradient is built.
        int[] colors = bb2.i;
        colors[0] = shadow.f;
        colors[1] = shadow.e;
        colors[2] = shadow.d;
        Paint paint = shadow.c;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom,
                colors, bb2.j, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngle() {
        return (float) Math.toDegrees(Math.atan((this.startPoint.c - this.y0)
                / (this.startPoint.b - this.x0)));
    }
}
