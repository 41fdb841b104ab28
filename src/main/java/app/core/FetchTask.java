package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

import org.json.JSONArray;

/**
 * Background steps of the premium movies screen after a player_api reply (ResponseHandler2).
 * Kind 1 runs once the VOD categories are parsed: the category list is built off the main thread
 * (buildCategoryList), the screen is set up on it (setupCategories), and UiTaskRunner 13 then asks
 * for the whole movie list. Kind 0 gets that list's reply as its parameter: every movie is parsed
 * (MovieItem.fromJson) and filed newest first in AppCache.allMovies, which the search reads.
 */
public final class FetchTask extends AsyncTask<String, Void, String> {
    public final PremiumM3uMoviesActivity activity;
    public final int kind;

    public FetchTask(PremiumM3uMoviesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected final String doInBackground(String... params) {
        if (kind == 0) {
            String body = params[0];
            try {
                // As for the categories, an encoded reply is decoded; a failure keeps the raw text.
                if (activity.useUtf8Format) {
                    body = ApiClient.decode(body);
                }
            } catch (Exception unused) {
            }
            try {
                JSONArray movies = new JSONArray(body);
                for (int i = 0; i < movies.length(); i++) {
                    MovieItem movie = MovieItem.fromJson(movies.getJSONObject(i));
                    AppCache.allMovies.put(movie.added, movie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PremiumM3uMoviesActivity.buildCategoryList(activity);
        }
        return "";
    }

    @Override
    protected final void onPostExecute(String result) {
        if (kind != 0) {
            PremiumM3uMoviesActivity.setupCategories(activity);
            new Handler().postDelayed(new UiTaskRunner(13, this), 1000L);
        }
    }
}
