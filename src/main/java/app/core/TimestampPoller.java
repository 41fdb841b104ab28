package app.core;

import android.media.AudioTrack;

/**
 * Polls the AudioTimestamp of one AudioTrack; the track and its timestamp are kept in an ic.
 */
public final class TimestampPoller {
    public final ic timestamp;

    public TimestampPoller(AudioTrack audioTrack) {
        this.timestamp = new ic(audioTrack);
    }
}
