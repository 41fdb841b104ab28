/*
 * Declares time and position lookups over an indexed sequence of timed chunks, including ranged
 * URIs, durations and seekability.
 */
package app.core;

public interface TimedChunkIndex {
    long adjustedTime(long timeUs, long durationUs);

    com.google.android.exoplayer2.source.dash.manifest.RangedUri getChunkAt(long timeUs);

    long getDuration(long position, long length);

    long getDurationUs();

    long getOffset(long timeUs, long length);

    long getPosition(long timeUs);

    long getRange(long timeUs, long length);

    long getStart(long position);

    long getTimeUs(long position, long length);

    boolean isSeekable();
}
