package app.core;

/**
 * Seek index that also maps a position to microseconds and reports the total duration.
 */
public abstract interface SeekableClock extends SeekIndex
{
    public abstract long resolveTimeUs(long position);

    public abstract long getDurationUs();
}
