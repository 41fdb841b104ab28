package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

import com.syralix.appforcepro.HomeActivity;

/**
 * Background start step of HomeActivity. Mode 2 checks in with the service (requestRemoteCheck);
 * mode 1 loads the playlist at the URL given as the parameter with the app's M3U parser, unlocks
 * the menus when it held any group, and refreshes the home screen after 1.5 seconds.
 */
public final class AsyncLoadTask extends AsyncTask<String, Void, String> {
    public final FragmentActivity activity;
    public final boolean fromStart;
    public final int mode;

    public AsyncLoadTask(HomeActivity activity, boolean fromStart, int mode) {
        this.activity = activity;
        this.fromStart = fromStart;
        this.mode = mode;
    }

    @Override
    protected final String doInBackground(String... urls) {
        if (mode == 1 && urls.length > 0) {
            new M3uParser2().parse(urls[0], new HashMap());
        }
        return "";
    }

    @Override
    protected final void onPostExecute(String result) {
        HomeActivity home = (HomeActivity) activity;
        if (mode != 1) {
            HomeActivity.requestRemoteCheck(home);
            return;
        }
        AppConfig.isDebug = !AppCache.liveCategoryNames.isEmpty() || !AppCache.movieCategoryNames.isEmpty() || !AppCache.seriesCategoryNames.isEmpty();
        HomeActivity.isPremiumUnlocked = AppConfig.isDebug;
        new Handler().postDelayed(new ActionRunnable(23, this), 1500L);
    }
}
