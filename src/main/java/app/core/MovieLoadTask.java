package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Started once the VOD categories of the M3U movies screen are known, either fresh from the server
 * (kind 0, MoviesResponseCallback) or already cached (kind 1, the activity itself). Kind 0 first
 * fetches the whole movie list (get_vod_streams) with the screen's defaultDispatcher, as AsyncWorker
 * does for the premium screen: every movie is filed under its category (MovieItem.fromJson) and
 * newest first in AppCache.allMovies. The categories are then built off the main thread
 * (buildCategories), and the lists, the grid and their listeners set up on it (initViews).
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
        if (kind == 0) {
            try {
                HashMap map = new HashMap<>();
                map.put("username", AppConfig.password);
                map.put("password", AppConfig.deviceId);
                map.put("action", "get_vod_streams");
                JSONArray array = activity.defaultDispatcher.fetchJsonArray(AppConfig.username + AppConfig.playerApiPath,
                        activity.requestMethod == 0 ? "GET" : "POST", map);
                for (int i = 0; i < array.length(); i++) {
                    MovieItem movie = MovieItem.fromJson(array.getJSONObject(i));
                    AppCache.allMovies.put(movie.added, movie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        XPremiumM3uMoviesActivity.buildCategories(activity);
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        XPremiumM3uMoviesActivity.initViews(activity);
    }
}
