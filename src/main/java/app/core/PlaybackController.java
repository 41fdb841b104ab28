/*
 * Contract for driving playback: prepare, seek to the default position, start, stop, and set a
 * listener.
 */
package app.core;

public interface PlaybackController {

  void prepare();

  void seekToDefaultPosition();

  void start();

  void stop();

  /**
   * Sets the listener.
   *
   * @param listener The {@link PlaybackListener}.
   */
  void setListener(PlaybackListener listener);
}
