package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Started once the series categories of the M3U series screen are known, either fresh from the
 * server (kind 0, ResponseHandlerListener) or already cached (kind 1, the activity itself). Kind 0
 * first fetches the whole series list (get_series) with the screen's localFavourites dispatcher, as
 * AsyncWorker does for PMSRum32; VodItem2.fromJson files each series under its category and in
 * AppCache.allSeries. The category list is then built off the main thread (buildCategoryList), and
 * the screen set up on it (initAfterLoad). The series counterpart of MovieLoadTask.
 */
public final class CacheLoadTask extends AsyncTask {
    public final XPremiumM3uSeriesActivity activity;
    public final int kind;

    public CacheLoadTask(XPremiumM3uSeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (kind == 0) {
            try {
                HashMap map = new HashMap<>();
                map.put("username", AppConfig.password);
                map.put("password", AppConfig.deviceId);
                map.put("action", "get_series");
                JSONArray array = activity.localFavourites.fetchJsonArray(AppConfig.username + AppConfig.playerApiPath,
                        activity.requestMethod == 0 ? "GET" : "POST", map);
                for (int i = 0; i < array.length(); i++) {
                    VodItem2.fromJson(array.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        XPremiumM3uSeriesActivity.buildCategoryList(activity);
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        XPremiumM3uSeriesActivity.initAfterLoad(activity);
    }
}
