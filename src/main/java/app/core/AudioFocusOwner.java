/*
 * Tracks and changes audio focus for one player. requestFocus asks the AudioManager for focus
 * using the RangeKey policy and gain held in fields, and abandonFocus gives it back. Both end in
 * setFocusState, which derives a duck volume and pushes it to the PlayerEngine reached through the
 * host. On API 26 and later a single AudioFocusRequest is built on first use and kept in
 * focusRequest. Older versions pass the listener, stream type and gain directly. The focusListener
 * created in the constructor is the same object registered with the system and later passed to
 * abandonAudioFocus.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import com.google.android.exoplayer2.util.Util;

public final class AudioFocusOwner {
    public final AudioManager audioManager;
    /**
     * Values used here are 0 with no focus (initially, after abandon or after a refused request),
     * 1 after a granted request, and 3, which selects the ducked volume.
     */
    public int focusState;
    public RangeKey focusPolicy;
    public AudioFocusRequest focusRequest;
    public final AudioFocusHandler focusListener;
    public int focusGain;
    public float duckVolume = 1.0f;
    public PlaybackHost host;

    public AudioFocusOwner(Context context, Handler handler, VideoSurfaceHandler videoSurfaceHandler) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Throws NullPointerException here if the system returns no AudioManager.
        audioManager.getClass();
        this.audioManager = audioManager;
        this.host = videoSurfaceHandler;
        this.focusListener = new AudioFocusHandler(this, handler);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        if (this.focusState == 0) {
            return;
        }
        if (Util.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            if (audioFocusRequest != null) {
                AudioFocusApi.abandonRequest(this.audioManager, audioFocusRequest);
            }
        } else {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
        // Resetting to 0 also restores duckVolume to 1.0 through setFocusState.
        setFocusState(0);
    }

    public final void notifyState(int i) {
        PlaybackHost host = this.host;
        if (host != null) {
            PlayerEngine exoPlayerImpl = ((VideoSurfaceHandler) host).owner;
            boolean n = exoPlayerImpl.isPlaying();
            // The second argument is 2 only when the engine is playing and i is not 1. For
            // example, playing with i = 2 passes 2, and playing with i = 1 passes 1.
            exoPlayerImpl.updatePlaybackState(i, (!n || i == 1) ? 1 : 2, n);
        }
    }

    public final void resetFocus() {
        if (!Util.areEqual(this.focusPolicy, null)) {
            this.focusPolicy = null;
            // With focusGain at 0, a later requestFocus always takes the abandon branch, because a
            // request needs focusGain 1.
            this.focusGain = 0;
        }
    }

    public final void setFocusState(int i) {
        if (this.focusState == i) {
            return;
        }
        this.focusState = i;
        float f = 1.0f;
        if (i == 3) {
            f = 0.2f;
        }
        if (this.duckVolume != f) {
            this.duckVolume = f;
            PlaybackHost host = this.host;
            if (host != null) {
                PlayerEngine exoPlayerImpl = ((VideoSurfaceHandler) host).owner;
                // Reached only when the duck volume actually changes. The renderer gets baseVolume
                // times duckVolume, so 0.5 × 0.2 = 0.1 while ducked.
                exoPlayerImpl.setRendererVolume(1, 2, exoPlayerImpl.baseVolume * exoPlayerImpl.focusOwner.duckVolume);
            }
        }
    }

    public final int requestFocus(int i, boolean z) {
        // i2 is 0 only when i is not 1 and focusGain is 1; every other case abandons focus. For
        // example, i = 1 abandons and returns 1 if z is true, or -1 if it is false.
        int i2 = i != 1 && this.focusGain == 1 ? 0 : 1;
        int i3 = -1;
        if (i2 != 0) {
            abandonFocus();
            return z ? 1 : -1;
        } else if (z) {
            // Focus is already held, so no new system request is made.
            if (this.focusState == 1) {
                return 1;
            }
            int requestAudioFocus;
            if (Util.SDK_INT >= 26) {
                if (this.focusRequest == null) {
                    AudioFocusRequest.Builder builder;
                    if (this.focusRequest == null) {
                        AudioFocusApi.prepare();
                        builder = AudioFocusApi.createBuilder(this.focusGain);
                    } else {
                        AudioFocusApi.prepare();
                        builder = AudioFocusApi.builderFrom(this.focusRequest);
                    }
                    RangeKey focusPolicy = this.focusPolicy;
                    // willPauseWhenDucked is true when policy.first is 1. The getClass call on the
                    // next line throws NullPointerException when no policy is set.
                    boolean willPauseWhenDucked = focusPolicy != null && focusPolicy.first == 1;
                    focusPolicy.getClass();
                    this.focusRequest = builder.setAudioAttributes((AudioAttributes) focusPolicy.getHelper().second)
                            .setWillPauseWhenDucked(willPauseWhenDucked)
                            .setOnAudioFocusChangeListener(this.focusListener).build();
                }
                // Reuses the cached request, so later changes to focusPolicy or focusGain do not
                // alter it.
                requestAudioFocus = this.audioManager.requestAudioFocus(this.focusRequest);
            } else {
                RangeKey range = this.focusPolicy;
                range.getClass();
                requestAudioFocus = this.audioManager.requestAudioFocus(this.focusListener, Util.getStreamTypeForAudioUsage(range.third), this.focusGain);
            }
            // 1 is AudioManager.AUDIOFOCUS_REQUEST_GRANTED. Any other result, a delayed grant
            // included, leaves focusState at 0 and returns -1.
            if (requestAudioFocus == 1) {
                setFocusState(1);
                i3 = 1;
            } else {
                setFocusState(0);
            }
            return i3;
        } else {
            return -1;
        }
    }
}
