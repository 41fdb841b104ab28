/*
 * A piecewise-linear interpolator over evenly spaced samples covering inputs from 0 to 1. Inputs
 * outside that range clamp to exactly 0 or 1, not to the first or last sample, and at least two
 * values are needed.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / ((float) (values.length - 1));
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // With 5 values (step 0.25), input 0.6 gives position 2, so the result is values[2] + 0.4
        // × (values[3] − values[2]). The cap at length−2 keeps position+1 in bounds.
        int position = Math.min((int) (((float) (table.length - 1)) * input), table.length - 2);
        float quantizedValue = this.step * ((float) position);
        return ((input - quantizedValue) / this.step) * (this.values[position + 1] - this.values[position]) + this.values[position];
    }
}
