/*
 * A SeekableClock that reports an unknown data end of -1 and maps every requested time to zero,
 * passing SeekMap.Unseekable a fixed duration one above Long.MIN_VALUE (unknown).
 */
package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;

public final class ZeroOffsetTimeZone extends SeekMap.Unseekable implements SeekableClock {
    public ZeroOffsetTimeZone() {
        super(-9223372036854775807L);
    }

    @Override
    public final long getDurationUs2() {
        return -1L;
    }

    @Override
    public final long resolveTimeUs(long timeUs) {
        return 0L;
    }
}
