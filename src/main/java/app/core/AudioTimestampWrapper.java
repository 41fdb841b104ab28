/*
 * Pairs an AudioTrack with one AudioTimestamp allocated at construction, plus mutable fields for
 * an initial position and the last frame count and time.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampWrapper {
    public final AudioTrack audioTrack;
    public final AudioTimestamp audioTimestamp;
    public long initialPositionUs;
    public long lastFrames;
    public long lastTimeUs;

    public AudioTimestampWrapper(final AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.audioTimestamp = new AudioTimestamp();
    }
}
