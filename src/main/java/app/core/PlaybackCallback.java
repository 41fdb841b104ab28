/*
 * Implemented by the screens that host the detail and menu panels: DetailFragment hands it the
 * index of a clicked image of the detail's top row, whose backdrop the screen shows.
 */
package app.core;

public interface PlaybackCallback {
    void onIndexChanged(int index);
}
