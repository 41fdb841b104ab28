package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

/**
 * Started once the movie list of the M3U movies screen has been parsed: the categories are built
 * off the main thread (buildCategories), then the lists, the grid and their listeners are set up
 * on it (initViews).
 */
public final class MovieLoadTask extends AsyncTask {
    public final XPremiumM3uMoviesActivity activity;
    public final int kind;

    public MovieLoadTask(XPremiumM3uMoviesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        XPremiumM3uMoviesActivity.buildCategories(activity);
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        XPremiumM3uMoviesActivity.initViews(activity);
    }
}
