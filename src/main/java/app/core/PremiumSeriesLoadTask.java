package app.core;

import android.os.AsyncTask;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

/**
 * Portal work of the premium series screen, the XPremiumSeriesActivity counterpart of
 * SeriesLoadTask. Built with the activity alone it resolves one episode link: execute(cmd,
 * episode) asks the portal for the stream URL and hands it to startEpisodePlayer. Built with a
 * category and a series it loads that series' seasons (season "0") into the activity's seasons and
 * the shared season cache (ItemRegistry.errors), then shows the season button and the resume row
 * (restoreResumeState). kind records which caller started the season load (0 while blocked
 * keywords are set, 1 otherwise); both load the same way, the season dialog filters later.
 */
public final class PremiumSeriesLoadTask extends AsyncTask {
    public final XPremiumSeriesActivity activity;
    public final SeriesInfo series;
    public final EpisodeInfo2 item;
    public final int kind;
    public final boolean linkMode;
    public String url;
    public String cmd;
    public String episode;

    public PremiumSeriesLoadTask(XPremiumSeriesActivity activity) {
        this.activity = activity;
        this.series = null;
        this.item = null;
        this.kind = -1;
        this.linkMode = true;
    }

    public PremiumSeriesLoadTask(XPremiumSeriesActivity activity, SeriesInfo series, EpisodeInfo2 item, int kind) {
        this.activity = activity;
        this.series = series;
        this.item = item;
        this.kind = kind;
        this.linkMode = false;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            if (linkMode) {
                cmd = (String) params[0];
                episode = (String) params[1];
                url = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, cmd, episode);
            } else {
                activity.seasons = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, series, item, "0", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (linkMode) {
            XPremiumSeriesActivity.startEpisodePlayer(activity, url, cmd, episode);
            return;
        }
        try {
            if (activity.seasons != null && !activity.seasons.isEmpty()) {
                ItemRegistry.errors.clear();
                ItemRegistry.errors.addAll(activity.seasons);
                activity.seasonButton.setVisibility(View.VISIBLE);
                activity.restoreResumeState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
