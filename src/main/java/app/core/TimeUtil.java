/*
 * Converts elapsed-realtime nanosecond differences to milliseconds; startTime must come from
 * SystemClock.elapsedRealtimeNanos.
 */
package app.core;

import android.os.SystemClock;

public abstract class TimeUtil {

    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10, 6);
    public static final int DEFAULT_MODE = 0;

    public static double elapsedMillisSince(long startTime) {
        // For example, 2,500,000 ns elapsed gives 2.5.
        return (SystemClock.elapsedRealtimeNanos() - startTime) * NANOS_TO_MILLIS;
    }

}
