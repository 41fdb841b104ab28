/*
 * Paints a radial-gradient shadow for an ArcShape using the colors, paints and path held by a
 * ShadowRenderer. A positive sweep traces the arc as a closed wedge, grows the bounds outward by
 * the shadow radius and clips the wedge out so the shadow falls around the shape; a negative sweep
 * reverses the color ramp and skips the wedge, inset and clip. The color and stop arrays are
 * static on ShadowRenderer and are overwritten on every call.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawer extends app.core.ShapeDrawer {

    public final ArcShape shape;

    public ArcShadowDrawer(ArcShape shape) {
        this.shape = shape;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowRadiusPixels, Canvas canvas) {
        ArcShape shape = this.shape;
        float startAngle = shape.startAngle;
        float sweepAngle = shape.sweepAngle;
        RectF rect = new RectF(shape.left, shape.top, shape.right, shape.bottom);
        shadowRenderer.getClass();

        // Check if sweep angle is negative
        boolean isNegativeSweep = sweepAngle < 0.0f;

        Path shadowPath = shadowRenderer.shadowPath;
        int[] colors = app.core.ShadowRenderer.colors;

        // colors[0] stays transparent in both orders; only the start-to-end ramp is flipped.
        if (isNegativeSweep) {
            colors[0] = 0;
            colors[1] = shadowRenderer.endColor;
            colors[2] = shadowRenderer.midColor;
            colors[3] = shadowRenderer.startColor;
        } else {
            shadowPath.rewind();
            shadowPath.moveTo(rect.centerX(), rect.centerY());
            shadowPath.arcTo(rect, startAngle, sweepAngle);
            shadowPath.close();
            rect.inset(-shadowRadiusPixels, -shadowRadiusPixels);
            colors[0] = 0;
            colors[1] = shadowRenderer.startColor;
            colors[2] = shadowRenderer.midColor;
            colors[3] = shadowRenderer.endColor;
        }

        float width = rect.width();
        float halfWidth = width / 2.0f;

        // A zero or negative half width draws nothing and leaves the canvas untouched.
        if (!(halfWidth <= 0.0f)) {
            // The ramp starts radius pixels inside the outer edge: with width 100 and radius 10,
            // halfWidth is 50, positions[1] is 0.8 and positions[2] is 0.9.
            float radiusRatio = 1.0f - ((float) shadowRadiusPixels / halfWidth);
            float[] positions = app.core.ShadowRenderer.positions;
            positions[1] = radiusRatio;
            positions[2] = radiusRatio + ((1.0f - radiusRatio) / 2.0f);

            Paint shadowPaint = shadowRenderer.shadowPaint;
            RadialGradient shader = new RadialGradient(rect.centerX(), rect.centerY(), halfWidth, colors, positions, Shader.TileMode.CLAMP);
            shadowPaint.setShader(shader);

            // save and restore keep the matrix and the clip from leaking into later drawing on the
            // same canvas.
            canvas.save();
            canvas.concat(matrix);

            if (!isNegativeSweep) {
                canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
                canvas.drawPath(shadowPath, shadowRenderer.erasePaint);
            }

            canvas.drawArc(rect, startAngle, sweepAngle, true, shadowPaint);
            canvas.restore();
        }
    }
}
