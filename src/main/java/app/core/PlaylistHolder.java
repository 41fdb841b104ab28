package app.core;

/**
 * Ties a selection or restore step to the portal list it acts on (ItemSelectListener 10,
 * PlaybackTaskRunnable 8): owner is the servers fragment whose portals and selectedPosition are
 * read and set.
 */
public final class PlaylistHolder {
    public final ServersFragment owner;

    public PlaylistHolder(ServersFragment owner) {
        this.owner = owner;
    }
}
