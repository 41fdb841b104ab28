package app.core;

/**
 * What a SeasonHolder2 reaches through its adapter: the listener told of the picked season's
 * position (EpisodeClickListener 7).
 */
public final class SeasonListAdapter1 {
    public final PositionListener listener;

    public SeasonListAdapter1(PositionListener listener) {
        this.listener = listener;
    }
}
