package app.core;

import java.util.Comparator;

/**
 * Orders season entries (EpisodeInfo, season number first) by season number, lowest first. The
 * mode is kept for the callers; every mode sorts the same way.
 */
public final class SeasonComparator implements Comparator {
    public final int mode;

    public SeasonComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((EpisodeInfo) first).first, ((EpisodeInfo) second).first);
    }
}
