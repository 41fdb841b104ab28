/*
 * Material CornerSize that makes the corner radius a fixed fraction of the shape's height, so the
 * radius scales with the view. Equality and hashing are based on that fraction alone.
 */
package app.core;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {

    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF rect) {
        // Height only, width ignored, e.g. 0.5 on a 40 px tall rect gives a 20 px corner.
        return percent * rect.height();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PercentCornerSize)) {
            return false;
        }
        // Percents are compared with == on the float, so two separate instances holding NaN never
        // compare equal.
        return this.percent == ((PercentCornerSize) object).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
