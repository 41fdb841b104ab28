/*
 * Sends a request through ApiClient.request on a background thread, using the shared MAC address,
 * host and token plus two string parameters, then acts on the response in one of two modes. Mode 0
 * only returns the response and logs it beside a title built from the activity's movie and season
 * fields. Any other mode opens the activity's player from the background thread, using the
 * response or the activity's seasonId when the response is empty. That mode reports failure as the
 * string "error", which onPostExecute answers by retrying the player with seasonId.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Arrays;

import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;

public final class TvSeriesOldStalkerTask extends AsyncTask<Object, Object, String> {
    /**
     * 0 selects the fetch-and-log path; every other value selects the open-player path in both
     * fetch and handleResult.
     */
    public final int mode;
    public final TvSeriesOldStalkerDetailActivity activity;

    public TvSeriesOldStalkerTask(TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity, int mode) {
        this.mode = mode;
        this.activity = tvSeriesOldStalkerDetailActivity;
    }

    /**
     * Needs at least two parameters; with fewer, params[1] throws, which mode 0 turns into "" and
     * other modes turn into "error".
     */
    public final String fetch(String... params) {
        String str = "";
        switch (this.mode) {
            case 0:
                try {
                    str = ApiClient.request(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, params[0], params[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            default:
                String response;
                try {
                    response = ApiClient.request(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, params[0], params[1]);
                } catch (Exception e) {
                    Log.d("TvSeriesOldStalker", "doInBackground: comes in catch...");
                    e.printStackTrace();
                    return "error";
                }
                try {
                    String title;
                    // Falls back to the activity's default stream when the response is empty.
                    if (response != null && !response.isEmpty()) {
                        Log.d("TvSeriesOldStalker", "doInBackground: in if");
                        title = this.activity.lastTitle;
                    } else {
                        Log.d("TvSeriesOldStalker", "doInBackground: in else");
                        response = this.activity.seasonId;
                        title = this.activity.lastTitle;
                    }
                    // openPlayer runs on the worker thread here, and success returns "". If
                    // openPlayer throws, "error" makes handleResult try again with seasonId.
                    this.activity.openPlayer(response, title);
                    return str;
                } catch (Exception e) {
                    Log.d("TvSeriesOldStalker", "doInBackground: comes in catch...");
                    e.printStackTrace();
                    return "error";
                }
        }
    }

    public final void handleResult(String str) {
        TvSeriesOldStalkerDetailActivity detailActivity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    // Joins name, seasonName and seasonLabel with no separator; the title is only
                    // logged.
                    String title = detailActivity.movieInfo.name + detailActivity.seasonName + detailActivity.seasonLabel;
                    Log.d("TvSeriesOldStalker", "onPostExecute: " + str);
                    Log.d("TvSeriesOldStalker", "onPostExecute: " + title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Log.d("TvSeriesOldStalker", "onPostExecute: result is: " + str);
                    // Only the exact "error" string triggers the second attempt, which is skipped
                    // when seasonId is null.
                    if (str.equals("error")) {
                        String fallback = detailActivity.seasonId;
                        if (fallback != null) {
                            detailActivity.openPlayer(fallback, detailActivity.lastTitle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Object... objArr) {
        // The arguments are copied into a String[], so each element must be a String.
        return fetch(Arrays.copyOf(objArr, objArr.length, String[].class));
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String str) {
        handleResult(str);
    }
}
