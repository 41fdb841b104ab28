/*
 * Forwards one field of a PlaybackInfo to a listener, with kind choosing which callback fires. The
 * listener must implement FloatSettable or the cast throws ClassCastException. Fields are read
 * when invoke runs, from the PlaybackInfo object held since construction.
 */
package app.core;

public final class PlaybackStateNotifier implements ValueCallback {
    public final int kind;
    public final PlaybackInfo playbackState;

    public PlaybackStateNotifier(PlaybackInfo playbackState, int kind) {
        this.kind = kind;
        this.playbackState = playbackState;
    }

    @Override
    public final void invoke(Object listener) {
        PlaybackInfo playbackState = this.playbackState;
        // Kinds 0–7 each map to their own callback, and every other kind goes to
        // onPlaybackStateChanged. Kind 4 sends the stored error to showPlaceholder. Kind 1 passes
        // a value computed by PlaybackUtil.isPlaying instead of a stored field.
        switch (this.kind) {
            case 0:
                ((FloatSettable) listener).onPlaybackSuppressionReasonChanged(playbackState.playbackSuppressionReason);
                return;
            case 1:
                FloatSettable playerEventListener = (FloatSettable) listener;
                playerEventListener.onIsPlayingChanged(PlaybackUtil.isPlaying(playbackState));
                return;
            case 2:
                ((FloatSettable) listener).onPlaybackParametersChanged(playbackState.playbackParameters);
                return;
            case 3:
                FloatSettable playerEventListener4 = (FloatSettable) listener;
                playerEventListener4.onPlayerErrorChanged(playbackState.playbackError);
                return;
            case 4:
                ((FloatSettable) listener).showPlaceholder(playbackState.playbackError);
                return;
            case 5:
                FloatSettable playerEventListener5 = (FloatSettable) listener;
                playerEventListener5.onTrackInfoChanged(playbackState.trackSelectorResult.tracks);
                return;
            case 6:
                FloatSettable playerEventListener6 = (FloatSettable) listener;
                // Both calls receive the same isLoading flag, with setOverlayVisible first. For
                // PlayerVisibilityListener this shows the slot's view while loading and hides it
                // afterwards.
                playerEventListener6.setOverlayVisible(playbackState.isLoading);
                playerEventListener6.onLoadingChanged(playbackState.isLoading);
                return;
            case 7:
                FloatSettable playerEventListener7 = (FloatSettable) listener;
                playerEventListener7.onPlayerStateChanged(playbackState.playbackState, playbackState.playWhenReady);
                return;
            default:
                ((FloatSettable) listener).onPlaybackStateChanged(playbackState.playbackState);
                return;
        }
    }
}
