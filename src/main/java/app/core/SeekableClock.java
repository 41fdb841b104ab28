/*
 * An ExoPlayer SeekMap that also maps a position to a time and exposes a second duration.
 */
package app.core;

public abstract interface SeekableClock extends com.google.android.exoplayer2.extractor.SeekMap
{
    public abstract long resolveTimeUs(long position);

    public abstract long getDurationUs();
    public abstract long getDurationUs2();
}
