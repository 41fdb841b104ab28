/*
 * Frame release timing of the default display: its vsync period and the offset, 80% of that
 * period, at which frames are released. Both are C.TIME_UNSET (-9223372036854775807) while the
 * refresh rate is unknown.
 */
package app.core;

public final class FrameReleaseHelper {
    public long refreshPeriodNs = -9223372036854775807L;
    public long releaseOffsetNs = -9223372036854775807L;
}
