package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

import java.util.Vector;

/**
 * Loads the seasons of one portal series for PStalkerTvSeriesSeasonDetailActivity when the shared
 * season cache (ItemRegistry.errors) is empty. The seasons are fetched in the background into that
 * cache, the same way SeriesLoadTask mode 1 fills it for StalkerTvSeriesDetailActivity; on the UI
 * thread the remembered season (StalkerTvSeriesDetailActivity.seasonIndex) becomes currentSeason,
 * the season list is set up and the episodes open after 300 ms, as the activity does when the
 * cache already holds seasons.
 */
public final class LoadSeasonTask extends AsyncTask<Integer, String, String> {
    public final PStalkerTvSeriesSeasonDetailActivity activity;
    public final SeriesInfo category;
    public final EpisodeInfo2 series;

    public LoadSeasonTask(PStalkerTvSeriesSeasonDetailActivity activity, SeriesInfo category, EpisodeInfo2 series) {
        this.activity = activity;
        this.category = category;
        this.series = series;
    }

    @Override
    public final String doInBackground(Integer... params) {
        // The cache is static and replaced wholesale. If the request throws, it keeps what it held.
        try {
            Vector seasons = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, category, series, "0", "0");
            ItemRegistry.errors.clear();
            if (seasons != null) {
                ItemRegistry.errors.addAll(seasons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result travels in ItemRegistry.errors.
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        try {
            Vector seasons = ItemRegistry.errors;
            if (seasons != null && !seasons.isEmpty()) {
                activity.currentSeason = (SeasonInfo) seasons.get(StalkerTvSeriesDetailActivity.seasonIndex);
                activity.setupSeasonList();
                new Handler().postDelayed(new DelayedAction(activity, 3), 300);
            } else {
                // With no seasons nothing is listed, so the progress indicator is not left spinning.
                activity.hideProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
