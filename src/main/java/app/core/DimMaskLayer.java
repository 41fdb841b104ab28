/*
 * Dimming overlay paint: the constructor clamps an active and a dimmed opacity level into 0 to 1,
 * keeps only the RGB of the given color, and starts the paint at the active level. applyLevel
 * later sets the alpha for any point between the two levels. fromContext reads the color and both
 * levels from LeanbackTheme attributes, falling back to resource values when the theme lacks them.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;

import com.syralix.appforcepro.R;

public final class DimMaskLayer {

    public final float activeLevel;
    public final Paint dimPaint;
    public final float dimmedLevel;

    public DimMaskLayer(float f, float f2, int i) {
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f2 > 1.0f) {
            f2 = 1.0f;
        }
        if (f2 < 0.0f) {
            f2 = 0.0f;
        }
        Paint paint = new Paint();
        this.dimPaint = paint;
        // Rebuilding the color with Color.rgb drops the input's alpha channel, so opacity comes
        // only from applyLevel.
        paint.setColor(Color.rgb(Color.red(i), Color.green(i), Color.blue(i)));
        this.activeLevel = f;
        this.dimmedLevel = f2;
        applyLevel(1.0f);
    }

    public static DimMaskLayer fromContext(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.LeanbackTheme);
        int color = obtainStyledAttributes.getColor(R.styleable.LeanbackTheme_overlayDimMaskColor, context.getResources().getColor(R.color.lb_view_dim_mask_color));
        float fraction = obtainStyledAttributes.getFraction(R.styleable.LeanbackTheme_overlayDimActiveLevel, 1, 1, context.getResources().getFraction(R.fraction.lb_view_active_level, 1, 0));
        float fraction2 = obtainStyledAttributes.getFraction(R.styleable.LeanbackTheme_overlayDimDimmedLevel, 1, 1, context.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1));
        // All three values are read before recycling, since a recycled TypedArray must not be read
        // again.
        obtainStyledAttributes.recycle();
        return new DimMaskLayer(fraction, fraction2, color);
    }

    // Interpolates the mask alpha between the dimmed level (0) and the active level (1)
    public final void applyLevel(float f) {
        float f2 = this.activeLevel;
        float f3 = this.dimmedLevel;
        // Example: active 1.0, dimmed 0.5 and f 0.5 give (0.5 * 0.5 + 0.5) * 255 = 191.25, stored
        // as alpha 191.
        this.dimPaint.setAlpha((int) (((f2 - f3) * f + f3) * 255.0f));
    }
}
