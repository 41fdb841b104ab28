/*
 * Callback contract for playback events: position, load progress, error, completion and
 * playing-state changes must be implemented, while onStart and onStop default to doing nothing.
 */
package app.core;

public interface PlaybackListener {

    void onPositionUpdate(long position);

    void onLoadProgress(int cacheIndex, long loadedPosition, long bufferedPosition);

    void onError(Exception error);

    void onComplete();

    void onPlayingChanged(boolean isPlaying);

    default void onStart() {
        // Default implementation does nothing
    }

    default void onStop() {
        // Default implementation does nothing
    }
}
