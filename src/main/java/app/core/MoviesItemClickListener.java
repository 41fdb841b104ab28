/*
 * Reacts to taps in the mobile movies screen, sharing one Vector of movies with the activity's
 * adapter and grid. A category tap clears that vector, refills it from all movies, favorites,
 * recently watched or a numbered category, then refreshes the grid and scrolls to the top. A movie
 * tap builds the request parameters for fetching that movie's details and hands the row position
 * to loadMovieInfo. Exceptions are printed and end the tap rather than propagating.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.Vector;

/** Mode 0 handles clicks on the category list, any other mode clicks on the movie list. */
public final class MoviesItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final MoviesMobileActivity activity;

    public MoviesItemClickListener(MoviesMobileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int mode = this.mode;
        MoviesMobileActivity activity = this.activity;
        switch (mode) {
            case 0: {
                try {
                    // If the tapped row has no label, the tap is dropped before the list is
                    // cleared.
                    activity.filter = ((TextView) view.findViewById(R.id.label)).getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String recentPrefix = activity.historyPrefix;
                String favoritePrefix = activity.mPrefix;
                Vector movies = activity.filteredMovies;
                try {
                    // Cleared first for every category, so on the protected branch the vector
                    // stays empty within this method.
                    movies.clear();
                    activity.selectedPosition = position;
                    // Rows 0 to 2 are fixed entries (all, favorites, recent); real categories
                    // start at row 3.
                    if (position == 0) {
                        // all movies
                        activity.showingRecent = false;
                        activity.showingFavorites = false;
                        movies.addAll(AppCache.allMovies.items());
                        activity.adapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        activity.channelGrid.setSelection(0);
                    } else if (position == 1) {
                        // favoriteIds is rebuilt from scratch to match the favorites listed below.
                        AppCache.favouriteIds.clear();
                        activity.showingRecent = false;
                        activity.showingFavorites = true;
                        // Keys carry favoritePrefix followed by a movie id; keys without the
                        // prefix, or with an id missing from MovieItem.items, are skipped, and one
                        // failing key does not stop the rest.
                        for (String key : MoviesMobileActivity.favouriteStore.getVodFavourites()) {
                            try {
                                if (key.startsWith(favoritePrefix)) {
                                    HashMap byId = MovieItem.items;
                                    if (byId.get(key.substring(favoritePrefix.length())) != null) {
                                        movies.add((MovieItem) byId.get(key.substring(favoritePrefix.length())));
                                        AppCache.favouriteIds.add(((MovieItem) byId.get(key.substring(favoritePrefix.length()))).streamId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.adapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        activity.channelGrid.setSelection(0);
                    } else if (position == 2) {
                        activity.showingRecent = true;
                        activity.showingFavorites = false;
                        try {
                            Vector recentKeys = activity.databaseHelper2.getEntries();
                            // newest entries first
                            for (int j = recentKeys.size() - 1; j >= 0; j--) {
                                String key = (String) recentKeys.get(j);
                                if (key.startsWith(recentPrefix)) {
                                    HashMap byId = MovieItem.items;
                                    if (byId.get(key.substring(recentPrefix.length())) != null) {
                                        movies.add((MovieItem) byId.get(key.substring(recentPrefix.length())));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.adapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        activity.channelGrid.setSelection(0);
                    } else {
                        activity.showingRecent = false;
                        activity.showingFavorites = false;
                        // Example: row 5 maps to categories.get(2).
                        CategoryEntry category = (CategoryEntry) AppCache.movies.get(position - 3);
                        // An adult category (by name) goes through the PIN dialog rather
                        // than listing its movies here.
                        if (ExoMobileChannelsActivity.isAdultContent(category.name)) {
                            activity.showPinDialog(category);
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            movies.addAll(category.movies);
                            activity.adapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        }
                    }
                    try {
                        movies.size();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    // Any other failure, such as a row beyond the category list, is printed and
                    // the tap ends.
                    e.printStackTrace();
                }
                return;
            }
            default:
                try {
                    // Taps are ignored while a load is running.
                    if (!activity.loading) {
                        // The position indexes activity.movies, the same vector the category
                        // branch filled.
                        MovieItem item = activity.filteredMovies.get(position);
                        (activity.requestParams = new HashMap<>()).clear();
                        activity.requestParams.put("username", AppConfig.password);
                        activity.requestParams.put("password", AppConfig.deviceId);
                        activity.requestParams.put("action", "get_vod_info");
                        activity.requestParams.put("vod_id", item.streamId);
                        MoviesMobileActivity.loadMovieInfo(activity, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

}
