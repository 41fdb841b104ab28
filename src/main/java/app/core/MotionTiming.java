/*
 * Timing of one animated property: start delay, duration, interpolator, and the repeat count and
 * mode copied from the source animator.
 */
package app.core;

import android.animation.TimeInterpolator;

public final class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
        this.repeatCount = 0;
        this.repeatMode = 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming that = (MotionTiming) o;
        return this.delay == that.delay && this.duration == that.duration
                && this.repeatCount == that.repeatCount && this.repeatMode == that.repeatMode
                && this.interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public final int hashCode() {
        int result = (int) (this.delay ^ (this.delay >>> 32));
        result = 31 * result + (int) (this.duration ^ (this.duration >>> 32));
        result = 31 * result + this.interpolator.getClass().hashCode();
        result = 31 * result + this.repeatCount;
        return 31 * result + this.repeatMode;
    }

    @Override
    public final String toString() {
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + this.delay + " duration: " + this.duration + " interpolator: "
                + this.interpolator.getClass() + " repeatCount: " + this.repeatCount
                + " repeatMode: " + this.repeatMode + "}\n";
    }
}
