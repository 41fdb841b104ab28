package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * One season of an Xtream series: its SeriesEpisode entries in the order get_series_info lists
 * them, and how many there were.
 */
public final class SeasonData implements Serializable {
    public final Vector episodes = new Vector();
    public int episodeCount;
}
