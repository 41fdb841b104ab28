/*
 * Mutable session figures such as size, bitrate and timing; lastIndex starts at -1, all other
 * fields at zero.
 */
package app.core;

public final class SessionTracker extends PlaybackStateBase {
    public int width;
    public int height;
    public int channelCount;
    public int bitrate;
    public long position;
    public long duration;
    public long offset;
    public long startTime;
    public long lastIndex = -1;

    public SessionTracker() {
        super(9);
    }
}
