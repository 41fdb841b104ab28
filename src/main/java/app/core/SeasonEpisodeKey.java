package app.core;

/**
 * One pending season/episode load of a Stalker series. Two keys are equal when they name the same
 * series object, episode and season.
 */
public final class SeasonEpisodeKey {
    public final SeriesInfo series;
    public final int episode;
    public final int season;

    public SeasonEpisodeKey(SeriesInfo series, int episode, int season) {
        this.series = series;
        this.episode = episode;
        this.season = season;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SeasonEpisodeKey)) {
            return false;
        }
        SeasonEpisodeKey key = (SeasonEpisodeKey) other;
        return this.series == key.series && this.episode == key.episode && this.season == key.season;
    }

    @Override
    public final int hashCode() {
        return (System.identityHashCode(this.series) * 31 + this.episode) * 31 + this.season;
    }
}
