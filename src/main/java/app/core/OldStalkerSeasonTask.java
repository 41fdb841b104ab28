package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;

/**
 * Loads the episodes of one season of an old-style portal series for
 * TvSeriesOldStalkerDetailActivity: in the background they become the screen's seasons list
 * (EpisodeItem, whose titles the episode clicks read); on the UI thread the episode grid lists
 * them and takes the focus.
 */
public final class OldStalkerSeasonTask extends AsyncTask<Integer, String, String> {
    public final TvSeriesOldStalkerDetailActivity activity;
    public final SeriesInfo category;
    public final EpisodeInfo2 series;
    public final String seasonId;

    public OldStalkerSeasonTask(TvSeriesOldStalkerDetailActivity activity, SeriesInfo category, EpisodeInfo2 series, String seasonId) {
        this.activity = activity;
        this.category = category;
        this.series = series;
        this.seasonId = seasonId;
    }

    @Override
    public final String doInBackground(Integer... params) {
        try {
            activity.seasons = ApiClient.getSeasonEpisodes(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, category, series, seasonId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result travels in activity.seasons.
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        try {
            if (activity.seasons != null && !activity.seasons.isEmpty()) {
                activity.episodesGrid.setAdapter(new ColorAdapter(activity, activity, activity.seasons));
                activity.episodesGrid.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
