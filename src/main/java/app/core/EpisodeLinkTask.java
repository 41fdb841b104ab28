/*
 * Resolves a panel episode of the Exo series player: the portal's stream list for the series,
 * season and episode is fetched in the background, then the first stream is opened. A "custom"
 * stream is addressed by its id ("/media/<id>.mpg") and its link is created by SeriesLoadTask;
 * any other stream already carries its link, which is handed to SeriesLoadTask's result step,
 * so both end in the same player restart.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;

import java.util.Vector;

public final class EpisodeLinkTask extends AsyncTask<Integer, String, String> {
    public final ExoTvSeriesPlayerActivity activity;
    public final SeriesInfo category;
    public final EpisodeInfo2 series;
    public final String seasonId;
    public final String episodeId;
    public final int mode;
    public Vector streams;

    public EpisodeLinkTask(ExoTvSeriesPlayerActivity activity, SeriesInfo category, EpisodeInfo2 series, String seasonId, String episodeId, int mode) {
        this.activity = activity;
        this.category = category;
        this.series = series;
        this.seasonId = seasonId;
        this.episodeId = episodeId;
        this.mode = mode;
    }

    @Override
    public final String doInBackground(Integer... params) {
        try {
            streams = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, category, series, seasonId, episodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        try {
            if (streams == null || streams.isEmpty()) {
                return;
            }
            StreamItem stream = (StreamItem) streams.get(0);
            if (stream.protocol == null) {
                return;
            }
            if (stream.protocol.equalsIgnoreCase("custom")) {
                String url = "/media/" + stream.serverId + ".mpg";
                Log.d("ExoTvSeriesPlayerActivi", "onPostExecute: " + url + " " + episodeId);
                new SeriesLoadTask(activity).execute(new String[]{url, episodeId});
            } else {
                SeriesLoadTask opener = new SeriesLoadTask(activity);
                opener.argA = stream.url;
                opener.argB = episodeId;
                opener.deliverResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
