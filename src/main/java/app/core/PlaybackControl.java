/*
 * A contract for starting and pausing playback.
 */
package app.core;

public interface PlaybackControl {
    public abstract void play();

    public abstract void pause();
}
