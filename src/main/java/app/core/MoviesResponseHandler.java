/*
 * Handles Volley responses for MoviesMobileActivity in two stages chosen by mode. Mode 1 treats
 * the body as a stream list and fills the poster grid from the first category. Any other mode
 * treats it as a category list, rebuilds AppCache.movies and the name list, then calls
 * loadStreams(activity, 1). Errors are logged except in modes 0 and 2, and a failure while parsing
 * or updating the views is printed and ends that stage.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.syralix.appforcepro.Mobile.MoviesMobileActivity;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;

public final class MoviesResponseHandler implements ResultCallback7, Response.Listener<String> {
    public final int mode;
    public final MoviesMobileActivity activity;

    public MoviesResponseHandler(MoviesMobileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(VolleyError result) {
        switch (mode) {
            default:
                LogUtil.logError(result, new StringBuilder("Volley error : "), "MoviesMobileActivity");
                break;
            case 0:
            case 2:
                break;
        }
    }

    @Override
    public final void onResponse(String result) {
        // Both labels call handleResponse, which switches on mode again: mode 1 parses streams
        // there and every other mode parses categories.
        switch (mode) {
            default:
                handleResponse(result);
                break;
            case 1:
                handleResponse(result);
                break;
        }
    }

    public final void handleResponse(String result) {
        Throwable ex;
        CategoryEntry entry;
        int mode = this.mode;
        MoviesMobileActivity activity = this.activity;
        switch (mode) {
            default:
                try {
                    // A category is left out when the movieptable rows contain the string
                    // lastToken followed by its categoryId; for token T and id 7 that is "T7".
                    Vector dbResult = new DatabaseHelper(activity, 1).readTable("movieptable");
                    JSONArray categories = new JSONArray(result);
                    // The screen's categories are filled anew each time it opens, as the TV movie screens do.
                    AppCache.movies.clear();
                    for (int i = 0; i < categories.length(); i++) {
                        CategoryEntry fromJson = CategoryEntry.fromJson(categories.getJSONObject(i));
                        if (!dbResult.contains(AppConfig.lastToken + fromJson.categoryId)) {
                            AppCache.movies.add(fromJson);
                        }
                    }
                    // The three fixed entries take positions 0 to 2, so category names start at
                    // position 3, the row selected below.
                    activity.categoryNames.clear();
                    Vector categoryList = activity.categoryNames;
                    categoryList.add("ALL");
                    categoryList.add("FAVORITE");
                    categoryList.add("History");
                    for (int i = 0; i < AppCache.movies.size(); i++) {
                        categoryList.add(((CategoryEntry) AppCache.movies.get(i)).name);
                    }
                    activity.categoryList.setAdapter(new ItemListAdapter(activity, categoryList, 21));
                    activity.categoryList.requestFocus();
                    activity.categoryList.setSelection(3);
                    // The map is replaced by a new one holding the get_vod_streams request before
                    // loadStreams(activity, 1) is called.
                    activity.requestParams = new HashMap();
                    activity.requestParams.clear();
                    activity.requestParams.put("username", AppConfig.password);
                    activity.requestParams.put("password", AppConfig.deviceId);
                    activity.requestParams.put("action", "get_vod_streams");
                    MoviesMobileActivity.loadStreams(activity, 1);
                    break;
                } catch (Exception e) {
                    ex = e;
                    ex.printStackTrace();
                    break;
                }
            case 1:
                try {
                    JSONArray moviesJson = new JSONArray(result);
                    for (int i = 0; i < moviesJson.length(); i++) {
                        // fromJson's result is not stored here, so any effect of this loop comes
                        // from fromJson itself.
                        MovieItem.fromJson(moviesJson.getJSONObject(i));
                    }
                    activity.filteredMovies.clear();
                    // If AppCache.movies is empty, get(0) throws and the error is printed;
                    // filteredMovies has already been cleared, and the grid keeps its old adapter.
                    entry = (CategoryEntry) AppCache.movies.get(0);
                } catch (Exception e) {
                    ex = e;
                    ex.printStackTrace();
                    break;
                }
                Vector movies = activity.filteredMovies;
                try {
                    movies.addAll(entry.movies);
                    // A new adapter is built over filteredMovies on each response and then set on
                    // channelGrid.
                    activity.adapter = new PosterListAdapter(activity, movies);
                    activity.adapter.notifyDataSetChanged();
                    activity.channelGrid.setAdapter(activity.adapter);
                    break;
                } catch (Exception e) {
                    ex = e;
                    ex.printStackTrace();
                    break;
                }
        }
    }
}
