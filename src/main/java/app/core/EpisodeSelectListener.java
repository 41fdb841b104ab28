/*
 * Implemented by PM3uSeriesSeasonDetailActivity; no caller reaches it through this type.
 */
package app.core;

public interface EpisodeSelectListener {
}
