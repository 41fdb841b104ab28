/*
 * Runs channel work off the main thread for HomeActivity through AsyncTask, with taskType choosing
 * the job. Type 0 clears Glide's disk image cache. Type 1 downloads channel groups and filters
 * them into ItemRegistry, and any other type does the same and then fetches the channels of the
 * group named by the first parameter. doInBackground hands every type to fetchChannels.
 * onPostExecute passes only types 1 and 2 to handleResult, which restarts playback in one of two
 * ways depending on whether the result string is empty.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.syralix.appforcepro.HomeActivity;

import java.util.Vector;

public final class ChannelLoadTask extends AsyncTask {
    public final HomeActivity activity;
    public final int taskType;

    public ChannelLoadTask(HomeActivity homeActivity, int taskType) {
        this.taskType = taskType;
        this.activity = homeActivity;
    }

    // Runs the background work; channel loads return "found" when channels were loaded, "" otherwise.
    public final String fetchChannels(String... params) {
        switch (this.taskType) {
            case 0:
                try {
                    com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this.activity);
                    // The image disk cache may only be cleared off the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.clearDiskCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 0 returns "result" even when clearing failed, because exceptions are only
                // printed.
                return "result";
            case 1:
                try {
                    // ApiConfig's MAC address, host and token are read when the task runs, so they
                    // must already be set by then.
                    Vector channels = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                    // An empty group list returns "" without calling filterItems.
                    if (channels.isEmpty()) {
                        return "";
                    }
                    ItemRegistry.filterItems(this.activity, channels);
                    return "found";
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return "";
                }
            default:
                try {
                    Vector channels = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                    if (channels.isEmpty()) {
                        return "";
                    }
                    ItemRegistry.filterItems(this.activity, channels);
                    // params[0] must be supplied; running this branch with no arguments throws
                    // ArrayIndexOutOfBoundsException, which the catch turns into "".
                    ChannelGroup category = ItemRegistry.findItemByName(params[0]);
                    // Yields "found" only when the named group exists and its channel list is
                    // non-empty; an unknown name and an empty group both give "".
                    return (category == null || ApiClient.fetchCategoryChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, category).isEmpty()) ? "" : "found";
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return "";
                }
        }
    }

    // Updates UI after channel data has been loaded.
    public final void handleResult(String result) {
        // Type 1 and every other type run identical code: a non-empty result restarts playback
        // with "RELOADONE", while null or "" calls restartFreshPlayback.
        switch (this.taskType) {
            case 1:
                try {
                    if (result != null && !result.isEmpty()) {
                        Log.d("HomeActivity", "onPostExecute: load old channels");
                        boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                        try {
                            // A failure here is caught locally, so it is printed without reaching
                            // the outer handler.
                            this.activity.restartPlayback("RELOADONE");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("HomeActivity", "onPostExecute load fresh channels: 3");
                        boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                        this.activity.restartFreshPlayback();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                try {
                    if (result != null && !result.isEmpty()) {
                        Log.d("HomeActivity", "onPostExecute: load old channels");
                        boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                        try {
                            this.activity.restartPlayback("RELOADONE");
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        Log.d("HomeActivity", "onPostExecute load fresh channels: 3");
                        boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                        this.activity.restartFreshPlayback();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.taskType) {
            case 0:
                return fetchChannels((String[]) params);
            case 1:
                return fetchChannels((String[]) params);
            default:
                return fetchChannels((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Type 0 and any type above 2 skip handleResult, so clearing the cache causes no playback
        // restart.
        switch (this.taskType) {
            case 1:
                handleResult((String) result);
                return;
            case 2:
                handleResult((String) result);
                return;
            default:
                super.onPostExecute(result);
                return;
        }
    }
}
