package app.core;

/**
 * Told when an episode row of an M3U series list is clicked, with the row's position.
 */
public interface EpisodeSource {
    void onM3uEpisodeClicked(int position);
}
