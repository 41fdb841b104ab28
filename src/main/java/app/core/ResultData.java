/*
 * Immutable 2-D point with Euclidean distance, equality on exact float coordinates, and an "(x,y)"
 * text form.
 */
package app.core;

public class ResultData {

    public final float x;
    public final float y;

    public ResultData(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public static float distance(final ResultData first, final ResultData second) {
        double dx = first.x - second.x;
        double dy = first.y - second.y;
        // For example, the distance from (0,0) to (3,4) is sqrt(16+9) = 5.
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof ResultData) {
            ResultData r2 = (ResultData) other;
            return this.x == r2.x && this.y == r2.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the raw bit patterns of x and y with multiplier 31, so the hash depends on
        // order: (1,2) and (2,1) generally hash differently.
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
}
