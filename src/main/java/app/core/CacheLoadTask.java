package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

/**
 * Started once the series categories of the M3U series screen are known, either fresh from the
 * server (kind 0, ResponseHandlerListener) or already cached (kind 1, the activity itself): the
 * category list is built off the main thread (buildCategoryList), then the screen is set up on it
 * (initAfterLoad). The series counterpart of MovieLoadTask.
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
        XPremiumM3uSeriesActivity.buildCategoryList(activity);
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        XPremiumM3uSeriesActivity.initAfterLoad(activity);
    }
}
