package app.core;

/**
 * What EpisodeHolder2 and EpisodeListHolder reach through their adapter: the host told of the
 * tapped episode's position (EpisodeClickListener 8 and 9).
 */
public final class EpisodeRowAdapter {
    public final PositionListener host;

    public EpisodeRowAdapter(PositionListener host) {
        this.host = host;
    }
}
