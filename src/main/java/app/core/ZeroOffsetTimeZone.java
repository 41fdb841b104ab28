/*
 * A SeekableClock that reports an unknown duration of -1 and maps every requested time to zero,
 * passing BaseTimeZone a fixed value one above Long.MIN_VALUE.
 */
package app.core;

public final class ZeroOffsetTimeZone extends BaseTimeZone implements SeekableClock {
    public ZeroOffsetTimeZone() {
        super(-9223372036854775807L);
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final long resolveTimeUs(long timeUs) {
        return 0L;
    }
}
