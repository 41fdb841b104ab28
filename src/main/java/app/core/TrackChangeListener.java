package app.core;

/**
 * Told when the details of a Stalker series episode row are asked for.
 */
public interface TrackChangeListener {
    void onEpisodeInfoRequested();
}
