/*
 * Fetches an episode's stream list in the background, stores it on a detail activity, then reads
 * the first stream on the UI thread. A stream with the custom protocol becomes a local media path.
 * That path goes to a follow-up task with the title of the season entry at index. Other streams
 * are logged in mode 0 and opened in the player in any other mode. Results pass through the
 * activity's fields, not through the task's return value.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;

public final class TvSeriesLoadTask extends AsyncTask<Integer, String, String> {
    public final TvSeriesOldStalkerDetailActivity activity;
    public final String fileName;
    public final String folder;
    public final int index;
    public final int mode;
    public final EpisodeInfo2 source;
    public final SeriesInfo session;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask runs these in that order, so
     * the UI thread sees the value.
     */
    private boolean loadFailed;

    public TvSeriesLoadTask(TvSeriesOldStalkerDetailActivity activity, SeriesInfo session,
                            EpisodeInfo2 source, String folder, String fileName, int index, int mode) {
        this.activity = activity;
        this.session = session;
        this.source = source;
        this.folder = folder;
        this.fileName = fileName;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public final String doInBackground(Integer... params) {
        loadSeries();
        // The empty result is ignored. The outcome is carried by loadFailed and activity.episodes.
        return "";
    }

    /** Fetches the episode streams into the activity. */
    public final void loadSeries() {
        try {
            // If the fetch throws, activity.episodes keeps whatever it held before, so the result
            // step is skipped.
            activity.episodes = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, session, source, folder, fileName);
        } catch (Exception e) {
            loadFailed = true;
            e.printStackTrace();
        }
    }

    @Override
    public final void onPostExecute(String result) {
        if (loadFailed) {
            return;
        }
        handleResult();
    }

    /** Starts the follow-up task for custom streams; in mode 0 other streams are only logged, otherwise they are opened in the player. */
    public final void handleResult() {
        // Every mode other than 0 takes the default branch.
        switch (mode) {
            case 0:
                try {
                    if (activity.episodes != null && !activity.episodes.isEmpty()) {
                        StreamItem streamDetails = (StreamItem) activity.episodes.get(0);
                        String type1 = streamDetails.protocol;
                        if (type1 != null) {
                            if (type1.equalsIgnoreCase("custom")) {
                                // Builds the path from the server id. For example, server id 42
                                // gives /media/42.mpg.
                                String url = "/media/" + streamDetails.serverId + ".mpg";
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + url + " " + ((EpisodeItem)activity.seasons.get(index)).title);
                                // index must be in range for seasons. Otherwise the lookup throws,
                                // the catch below handles it, and no task starts.
                                new TvSeriesOldStalkerTask(activity, 0).execute(url, ((EpisodeItem)activity.seasons.get(index)).title);
                            } else {
                                String link = streamDetails.url;
                                String s = activity.movieInfo.cmd + folder + fileName;
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + link );
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + s);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors here, such as an episode of another type, are printed and swallowed.
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    if (activity.episodes != null && !activity.episodes.isEmpty()) {
                        StreamItem item = (StreamItem) activity.episodes.get(0);
                        String type = item.protocol;
                        // seasonId is set before the protocol check, so it changes even when the
                        // protocol is null.
                        activity.seasonId = item.url;
                        if (type != null) {
                            if (type.equalsIgnoreCase("custom")) {
                                String url = "/media/" + item.serverId + ".mpg";
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + url + " " + ((EpisodeItem)activity.seasons.get(index)).title);
                                new TvSeriesOldStalkerTask(activity, 1).execute(url, ((EpisodeItem)activity.seasons.get(index)).title);
                            } else {
                                // Sets seasonId to the same URL again, then opens that URL with
                                // the activity's last title.
                                activity.openPlayer(activity.seasonId = item.url, activity.lastTitle);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
