/*
 * Plays an episode of StalkerTvSeriesDetailActivity (ItemClickDispatcher selector 23): asks the
 * portal (mac, host, token) for the stream link of the clicked command and episode, then hands
 * it to the activity's openPlayer under the series name, as AppAsyncTask kind 11 does.
 */
package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

public final class SeasonLoadTask extends AsyncTask<Integer, String, String> {
    public final StalkerTvSeriesDetailActivity activity;
    public final String mac;
    public final String host;
    public final String token;
    public final String cmd;
    public final int episode;
    public String url;

    public SeasonLoadTask(StalkerTvSeriesDetailActivity activity, String mac, String host, String token, String cmd, int episode) {
        this.activity = activity;
        this.mac = mac;
        this.host = host;
        this.token = token;
        this.cmd = cmd;
        this.episode = episode;
    }

    @Override
    public final String doInBackground(Integer... params) {
        try {
            url = ApiClient.resolveUrl(mac, host, token, cmd, String.valueOf(episode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        // A failed request leaves url null and nothing opens.
        if (url != null && !url.isEmpty()) {
            activity.openPlayer(url, activity.seriesName);
        }
    }
}
