package app.core;

import android.media.AudioTrack;

/**
 * Polls the AudioTimestamp of one AudioTrack; the track and its timestamp are kept in an AudioTimestampWrapper.
 */
public final class TimestampPoller {
    public final AudioTimestampWrapper timestamp;

    public TimestampPoller(AudioTrack audioTrack) {
        this.timestamp = new AudioTimestampWrapper(audioTrack);
    }
}
