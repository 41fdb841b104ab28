/*
 * Runs one of three UI jobs for the movie-browsing screen, chosen by the mode fixed at
 * construction and posted as a Runnable. Mode 0 writes the current day, date and time into three
 * text views. It then reposts the screen's clock runnable every 20 seconds until the screen
 * reports that it is destroyed. Mode 1 rebuilds the screen's movie list for the selected category
 * (all movies, favorites, history or a named category), refreshes the adapter, scrolls the grid to
 * the top and updates the count label. Any other mode moves focus back to the category list at the
 * saved index.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Each instance carries a fixed mode, so one class backs several of the activity's runnables and
 * callers must pass the matching number.
 */
public final class M3uNormalMoviesTask implements Runnable {
    public final M3uNormalMoviesActivity activity;
    public final int mode;

    public M3uNormalMoviesTask(M3uNormalMoviesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    Calendar instance = Calendar.getInstance();
                    // Each formatter uses the device's default locale and time zone, so the day
                    // and month names follow the device language; the middle pattern puts the full
                    // month name between the day number and the year.
                    DateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    DateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
                    activity.dayText.setText(simpleDateFormat.format(instance.getTime()));
                    activity.dateText.setText(simpleDateFormat2.format(instance.getTime()));
                    activity.timeText.setText(simpleDateFormat3.format(instance.getTime()));
                    // The next tick is posted only while the screen is alive, so the
                    // self-repeating 20000 ms loop stops once the screen is destroyed. The
                    // no-argument Handler binds to the calling thread's looper, so this must run
                    // on a looper thread such as the main thread.
                    if (!activity.destroyed) {
                        new Handler().postDelayed(activity.clockRunnable, 20000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.d("Bala", "Exception in setTime");
                    return;
                }
            case 1: {
                try {
                    // Wait until the category selection has settled for 500 ms
                    if (SystemClock.uptimeMillis() - activity.lastUpdateTime <= 500L) {
                        // Inside the window a new poll is posted every 100 ms unless
                        // categoryApplied is already set. For example, a change 300 ms ago returns
                        // now, and the poll 100 ms later checks again at about 400 ms.
                        if (!activity.categoryApplied) {
                            new Handler().postDelayed(activity.scrollRunnable, 100L);
                        }
                        return;
                    }
                    // Setting categoryApplied stops further polls from the branch above, and the
                    // progress view is hidden before the list is rebuilt.
                    activity.categoryApplied = true;
                    activity.sampleImage.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The list is cleared and refilled in place on every run, so it never mixes
                // entries from two categories.
                Vector movies = activity.movieItems;
                Vector categories = activity.categoryNames;
                try {
                    movies.clear();
                    // A categoryPosition outside categoryNames throws here, and the outer catch
                    // returns before the count label is touched.
                    String selected = (String) categories.get(activity.itemIndex);
                    // The first three choices are matched against localized string resources, so
                    // these pseudo-categories are recognised by their display text; any other name
                    // is looked up as a real category.
                    if (selected.equals(activity.getResources().getString(R.string.my_all))) {
                        if (!activity.firstLoadDone) {
                            activity.firstLoadDone = true;
                        }
                        activity.isHistory = false;
                        activity.isCollection = false;
                        // Every movie in the global map is shown except those with a null or empty
                        // group and those whose group is locked; the map's iteration order decides
                        // the display order.
                        for (Channel movie : Channel.movieChannels.values()) {
                            if (movie != null) {
                                String group = movie.groupTitle;
                                if (group != null && !group.isEmpty() && !activity.isAdultCategory(movie.groupTitle)) {
                                    movies.add(movie);
                                }
                            }
                        }
                        activity.posterAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelection(0);
                    } else if (selected.equals(activity.getResources().getString(R.string.my_collection))) {
                        try {
                            if (!activity.firstLoadDone) {
                                activity.firstLoadDone = true;
                            }
                            AppCache.favouriteIds.clear();
                            activity.isHistory = false;
                            activity.isCollection = true;
                            // Favorite keys must start with AppConfig.lastToken, which is stripped
                            // to find the movie. Keys without it, or with no matching movie, are
                            // skipped. favoriteIds was cleared above and receives the id of each
                            // movie added, so it mirrors this list.
                            for (String key : activity.preferenceStore.getVodFavourites()) {
                                try {
                                    if (key.startsWith(AppConfig.lastToken)) {
                                        HashMap all = Channel.movieChannels;
                                        if (all.get(key.substring(AppConfig.lastToken.length())) != null) {
                                            movies.add((Channel) all.get(key.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteIds.add(((Channel) all.get(key.substring(AppConfig.lastToken.length()))).name);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (selected.equals(activity.getResources().getString(R.string.history))) {
                        try {
                            if (!activity.firstLoadDone) {
                                activity.firstLoadDone = true;
                            }
                            activity.isHistory = true;
                            activity.isCollection = false;
                            try {
                                // History keys follow the same prefix rule as favorites; an
                                // exception stops the scan, but the adapter is still refreshed
                                // with whatever was added so far.
                                Vector history = activity.favouritesStore.getHistory();
                                // Newest entries first
                                for (int i = history.size() - 1; i >= 0; i--) {
                                    String key = (String) history.get(i);
                                    if (key.startsWith(AppConfig.lastToken)) {
                                        HashMap all = Channel.movieChannels;
                                        if (all.get(key.substring(AppConfig.lastToken.length())) != null) {
                                            movies.add((Channel) all.get(key.substring(AppConfig.lastToken.length())));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.isHistory = false;
                        activity.isCollection = false;
                        Playlist2 category = (Playlist2) Playlist2.cache.get(selected);
                        boolean locked = activity.isAdultCategory(category.name);
                        Vector categoryMovies = category.items;
                        // A locked category is filled directly only before the first load, and
                        // firstLoadDone stays false on that path. After the first load,
                        // openLockedCategory is called instead and the list cleared above stays
                        // empty here.
                        if (locked) {
                            if (activity.firstLoadDone) {
                                activity.showPinDialog(category);
                            } else {
                                movies.addAll(categoryMovies);
                                activity.posterAdapter.notifyDataSetChanged();
                                activity.channelGrid.setSelection(0);
                            }
                        } else {
                            if (!activity.firstLoadDone) {
                                activity.firstLoadDone = true;
                            }
                            movies.addAll(categoryMovies);
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.setSelection(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // For "all", the total is the size of the filtered list, so locked or
                    // ungrouped movies are not counted. For example, 120 movies with 20 locked
                    // gives a total of 100, matching the grid. Other categories count the list
                    // itself.
                    if (((String) categories.get(activity.itemIndex)).equals(activity.getResources().getString(R.string.my_all))) {
                        HashMap all = Channel.movieChannels;
                        if (all != null) {
                            activity.channelCount = movies.size();
                        }
                    } else {
                        activity.channelCount = movies.size();
                    }
                    TextView countView = activity.channelsCountText;
                    if (countView != null) {
                        // The label reads "(currentIndex / totalCount)", for example "(5 / 120)";
                        // currentIndex is not changed here.
                        countView.setText("(" + activity.currentPosition + " / " + activity.channelCount + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Modes other than 0 and 1 make the grid focusable and return focus to the category
            // list at selectedCategoryIndex.
            default:
                activity.channelGrid.setFocusable(true);
                activity.categoryList.setSelection(activity.itemIndex);
                activity.categoryList.requestFocus();
                return;
        }
    }
}
