/*
 * Tracks how far an AudioTrack has played, from its playback head. configure must be called first:
 * it binds the track and resets the position state. getCurrentPositionUs then samples the head at
 * most every 5 ms and turns the 32-bit counter into a growing 64-bit frame count. It also handles
 * a head that drops to zero while playing and a passthrough head that resets when paused.
 * isPositionReached compares a limit with that count, and reset clears the latency and timestamp
 * counters.
 */
package app.core;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;
import com.google.android.exoplayer2.util.Util;

public final class AudioTimestampTracker {
    public final PositionListener listener;
    public Method getLatencyMethod;
    public boolean hasLatency;
    /**
     * Holds ten latency samples; the array size is fixed in the constructor.
     */
    public final long[] latencySamples;
    public int latencySampleCount;
    public long smoothedLatency;
    public AudioTrack audioTrack;
    public boolean isPcm;
    public boolean isPassthrough;
    public int bufferSize;
    public long bufferDurationUs;
    public float playbackSpeed;
    public int sampleRate;
    public long positionCeiling;
    public long lastRawPosition;
    public long lastPollTime;
    public long wrapCount;
    public long pauseStartUs;
    public long stallStartTime;
    public long positionBase;
    public long passthroughOffset;
    public int frameSize;
    public TimestampPoller audioTimestampPoller;
    public boolean hasAudioTimestamp;
    public boolean timestampPending;
    public long lastSystemTime;
    public long pausedPosition;
    public long resetTimeUs;
    public long frameCountBase;
    public long startPosition;
    public int timestampIndex;
    public long playheadOffset;
    public long outputPosition;

    public AudioTimestampTracker(PositionListener listener) {
        this.listener = listener;
        if (Util.SDK_INT >= 18) {
            try {
                // Looked up by reflection so it can be called where present. If the lookup fails,
                // the field stays null.
                this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class[])null);
            } catch (NoSuchMethodException noSuchMethodException) {
            }
        }
        this.latencySamples = new long[10];
    }

    public final long getCurrentPositionUs() {
        long realtime = SystemClock.elapsedRealtime();
        // The large negative value works as an "unset" sentinel. When a pause start is set, the
        // count comes from time instead of the head. Elapsed microseconds, scaled by
        // durationForSpeed, are multiplied by sampleRate and divided by 1e6; for example, 500000
        // µs at 48000 Hz gives 24000 frames. The result is capped at positionCeiling.
        if (this.pauseStartUs != -9223372036854775807L) {
            long elapsedRelativeFrames = (Util.getMediaDurationForPlayoutDuration((realtime * 1000) - this.pauseStartUs, this.playbackSpeed) * ((long)this.sampleRate)) / 1000000L;
            return Math.min(this.positionCeiling, this.positionBase + elapsedRelativeFrames);
        }
        // Within 5 ms of the last poll, the cached count is returned without reading the track.
        if (realtime - this.lastPollTime >= 5) {
            AudioTrack audioTrack = this.audioTrack;
            final int playState = audioTrack.getPlayState();
            poll:
            if (playState != 1) {
                // The head is a signed int. Masking it to 32 bits reads it as unsigned, so a
                // negative int becomes a value near 2^32.
                long playbackHeadPosition = (long)audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL;
                if (this.isPassthrough) {
                    // A passthrough head at zero while paused (state 2) is taken as a restart. The
                    // last raw value becomes an offset that is added to later readings, so the
                    // count does not jump back.
                    if (playState == 2 && playbackHeadPosition == 0L) {
                        this.passthroughOffset = this.lastRawPosition;
                    }
                    playbackHeadPosition += this.passthroughOffset;
                }
                if (Util.SDK_INT <= 29) {
                    if (playbackHeadPosition == 0L && this.lastRawPosition > 0L && playState == 3) {
                        if (this.stallStartTime == -9223372036854775807L) {
                            this.stallStartTime = realtime;
                        }
                        // Keeps the last position while the track reports zero during playback
                        break poll;
                    }
                    // Any non-zero reading, or a zero reading that does not match the stall case,
                    // ends a stall and clears its start time.
                    this.stallStartTime = -9223372036854775807L;
                }
                // The head position is a 32-bit counter; count its wrap-arounds
                if (this.lastRawPosition > playbackHeadPosition) {
                    this.wrapCount++;
                }
                this.lastRawPosition = playbackHeadPosition;
            }
            this.lastPollTime = realtime;
        }
        return this.lastRawPosition + (this.wrapCount << 32);
    }

    public final boolean isPositionReached(long limit) {
        boolean pending = true;
        // Returns false only when the count has reached the limit and the track is not a
        // passthrough track paused at zero. In every other case it returns true. The position is
        // read a second time for the paused check.
        if (limit <= this.getCurrentPositionUs()) {
            boolean stalled;
            if (this.isPassthrough) {
                AudioTrack audioTrack = this.audioTrack;
                if (audioTrack.getPlayState() == 2 && this.getCurrentPositionUs() == 0L) {
                    stalled = true;
                } else {
                    stalled = false;
                }
            } else {
                stalled = false;
            }
            if (!stalled) {
                pending = false;
            }
        }
        return pending;
    }

    public final void reset() {
        this.startPosition = 0;
        this.latencySampleCount = 0;
        this.timestampIndex = 0;
        this.playheadOffset = 0L;
        this.resetTimeUs = 0L;
        this.frameCountBase = 0L;
        this.hasLatency = false;
    }

    public final void configure(final AudioTrack audioTrack, final boolean isPassthrough, final int audioSampleRate, final int frameSize, final int bufferSize) {
        this.audioTrack = audioTrack;
        this.frameSize = frameSize;
        this.bufferSize = bufferSize;
        this.audioTimestampPoller = new TimestampPoller(audioTrack);
        // The rate comes from the track itself, not from the audioSampleRate argument.
        this.sampleRate = this.audioTrack.getSampleRate();
        // Passthrough handling is turned on only when the caller asks for it, the SDK is below 23,
        // and audioSampleRate is 5 or 6.
        boolean b = isPassthrough && (Util.SDK_INT < 23 && (audioSampleRate == 5 || audioSampleRate == 6));
        this.isPassthrough = b;
        this.isPcm = Util.isEncodingLinearPcm(audioSampleRate);
        // Frames in the buffer divided by the rate, in microseconds. Integer division of
        // bufferSize by frameSize happens first; for example, 19200 / 4 = 4800 frames, and 4800 ×
        // 1e6 / 48000 = 100000 µs. If isPcm is false, the unset sentinel is stored instead.
        this.bufferDurationUs = this.isPcm ? (bufferSize / frameSize * 1000000L / this.sampleRate) : -9223372036854775807L;
        this.lastRawPosition = 0L;
        this.wrapCount = 0L;
        this.passthroughOffset = 0L;
        this.hasAudioTimestamp = false;
        this.pauseStartUs = -9223372036854775807L;
        this.stallStartTime = -9223372036854775807L;
        this.smoothedLatency = 0L;
        this.outputPosition = 0L;
        this.playbackSpeed = 1.0f;
    }
}
