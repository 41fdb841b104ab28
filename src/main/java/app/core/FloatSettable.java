package app.core;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

/**
 * The player listener under the names the player's copied parts use (PlaybackStateNotifier sends
 * its callbacks here). It is a Player.Listener, so an implementation can also be added to the
 * ExoPlayer itself: the player's loading and error callbacks reach setOverlayVisible and
 * showPlaceholder.
 */
public interface FloatSettable extends Player.Listener {

    default void onPlayerEvent() {}

    /** The event flags of one listener round, as a FeatureSet. */
    default void onTracksChanged(FeatureSet featureSet) {}

    /** The player's isLoading flag. */
    default void setOverlayVisible(boolean visible) {}

    /** The error playback stopped with. */
    default void showPlaceholder(PlaybackException playbackError) {}

    default void onTrackInfoChanged(Tracks tracks) {
        onTracksChanged(tracks);
    }

    /** Same as onPlayerStateChanged(playWhenReady, playbackState), with the arguments swapped. */
    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
        setOverlayVisible(isLoading);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        showPlaceholder(error);
    }
}
