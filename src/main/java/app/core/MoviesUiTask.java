/*
 * Runs one of a fixed set of UI jobs for the movies screen, chosen by the task id given at
 * construction: ids 0 to 11 each have their own case and any other id opens the sub-category view.
 * Most jobs are debounced in the same way. They compare SystemClock.uptimeMillis() with a
 * timestamp kept on the activity, and while that window is still open and the matching done flag
 * is false, they repost one of the activity's Runnables 100 ms later. Only after the window has
 * passed do they set the flag, hide a placeholder image and do the work. All state is read from
 * and written to fields of the shared activity. Handlers are created with no Looper argument, so
 * the task must run on a thread with a Looper, such as the main thread that owns these views.
 */
package app.core;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Holds only the activity and the job id, and every run reads all other state from the activity at
 * that moment, so one instance can be posted again and again.
 */
public final class MoviesUiTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 11 have their own case and every other value falls
     * to the default branch.
     */
    public final int taskId;
    /**
     * Target of every read and write: timestamps, done flags, movie lists, adapters and views all
     * live on this activity.
     */
    public final XPremiumM3uMoviesActivity activity;

    public MoviesUiTask(XPremiumM3uMoviesActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * Fades in the backdrop for the image at mediaIndex once more than 500 ms have passed since
     * mediaSampleTime. Example: with the stamp at 10000 ms, a run at 10300 ms sees 300, which is
     * not above 500, so it reposts mediaSampleTask 100 ms later; a run at 10600 ms sees 600 and
     * goes on.
     */
    private void loadBackdrop() {
        XPremiumM3uMoviesActivity activity = this.activity;

        try {
            // The bound is inclusive, so a run exactly 500 ms after the stamp still waits.
            if (SystemClock.uptimeMillis() - activity.mediaSampleTime <= 500) {
                if (!activity.mediaSampleDone) {
                    // When the done flag is already true, the run just ends without reposting.
                    new Handler().postDelayed(activity.mediaSampleTask, 100);
                    return;
                }
                return;
            }
            // The flag is set before the image is loaded, so later runs that land inside a new 500
            // ms window return without reposting.
            activity.mediaSampleDone = true;
            activity.sampleMediaImage.setVisibility(View.GONE);

            try {
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(1000);
                Log.d("XPremiumM3uMoviesA", "classicMediaItemsInterface: " + activity.mediaIndex);
                // An index outside imageList, or an element that is not a BackdropImage, throws
                // here; the inner catch then ends the run with the sample image already hidden.
                String filePath = ((BackdropImage) activity.imageList.get(activity.mediaIndex)).filePath;
                // The path is appended as it is to the fixed base, with no separator added between
                // them.
                String posterUrl = "https://image.tmdb.org/t/p/w1280" + filePath;

                // A null path, the literal text "null" and an empty path are all treated as
                // missing, and each of them shows the try_back drawable with animation disabled.
                if (filePath != null && !filePath.equals("null") && !filePath.isEmpty()) {
                    ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder) Glide.with(activity)
                            .load(posterUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .override(1280, 720))
                            .placeholder(R.drawable.try_back))
                            .error(R.drawable.try_back))
                            .into(activity.backgroundImage);

                } else {
                    ((RequestBuilder) Glide.with(activity)
                            .load(R.drawable.try_back)
                            .dontAnimate())
                            .into(activity.backgroundImage);
                }

                // The fade is attached to the view, not started here; Android starts an animation
                // set this way, whose start time is unset, on the view's next draw.
                activity.backgroundImage.setAnimation(anim);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Refills the grid for the current top-level category after a 500 ms quiet period since
     * searchSampleTime. When search text is present, filterMovies replaces the category listing
     * instead.
     */
    private void refreshCategories() {
        XPremiumM3uMoviesActivity activity = this.activity;

        try {
            if (SystemClock.uptimeMillis() - activity.searchSampleTime <= 500) {
                // Unlike loadBackdrop, both branches of the wait end in the same single return.
                if (!activity.searchSampleDone) {
                    new Handler().postDelayed(activity.searchSampleTask, 100);
                }
                return;
            }

            activity.searchSampleDone = true;
            activity.searchSampleImage.setVisibility(View.GONE);

            try {
                activity.fadeOutDescription();
                String query = activity.searchText;
                // Any non-empty query goes to filterMovies, and the visibility and count updates
                // below are skipped.
                if (!query.isEmpty() && !query.equals("")) {
                    activity.filterMovies(activity.searchText);
                    return;
                }

                // The All entry is found by comparing the label with the my_all string resource,
                // so the match follows the resource in use and not a fixed literal.
                boolean isAllCategory = activity.categoryNames.get(activity.categoryIndex)
                        .equals(activity.getResources().getString(R.string.my_all));

                if (isAllCategory) {
                    activity.categoryNameTopText.setText(activity.getResources().getString(R.string.my_all));
                    activity.movies.clear();
                    // The All category copies AppCache.allMovies; every other category copies the
                    // movies of the CategoryEntry whose name matches selectedCategory.
                    activity.movies.addAll(AppCache.allMovies.items());
                    activity.movieAdapter.notifyDataSetChanged();
                    activity.movieGrid.setSelectedPosition(0);

                } else {
                    activity.categoryNameTopText.setText(activity.selectedCategory);
                    // When no entry matches, movies keeps its old contents, even though the header
                    // text above already shows the new name.
                    CategoryEntry entry = AppCache.findMovieCategory(activity.selectedCategory);
                    if (entry != null) {
                        activity.movies.clear();
                        activity.movies.addAll(entry.movies);
                        activity.movieAdapter.notifyDataSetChanged();
                        activity.movieGrid.setSelectedPosition(0);
                    }
                }

                // These three checks run after either branch: they reveal the count text and the
                // main layout, and remove the skeleton.
                if (activity.countText.getVisibility() == View.GONE) {
                    activity.countText.setVisibility(View.VISIBLE);
                }
                if (activity.mainLayout.getVisibility() == View.GONE) {
                    activity.mainLayout.setVisibility(View.VISIBLE);
                }
                if (activity.skeleton.getVisibility() == View.VISIBLE) {
                    activity.skeleton.setVisibility(View.GONE);
                }

                // The count reads "0/N". For All, N is the size of the global MovieItem.items map;
                // otherwise it is the size of the list just loaded, so a category with 24 movies
                // shows "0/24". The first movie then becomes current and its details are requested
                // with the tag catselection.
                if (!activity.movies.isEmpty() && activity.movies.size() > 0) {
                    int index = activity.categoryIndex;
                    if (activity.categoryNames.get(index).equals(activity.getResources().getString(R.string.my_all))) {
                        HashMap all = MovieItem.items;
                        if (all != null) {
                            activity.countText.setText("0/" + all.size());
                        }
                    } else {
                        activity.countText.setText("0/" + activity.movies.size());
                    }

                    activity.currentMovie = (MovieItem) activity.movies.get(0);
                    activity.requestVodInfo("catselection");
                    return;
                }

                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens the sub-category at subCategoryIndex once more than 500 ms have passed since
     * subCategorySampleTime, and only while activity.loading is false. A run during loading also
     * reposts categorySampleTask, so the open is retried every 100 ms until loading ends, as long
     * as subCategorySampleDone stays false.
     */
    private void showCategoryView() {
        XPremiumM3uMoviesActivity activity = this.activity;

        try {
            if (SystemClock.uptimeMillis() - activity.subCategorySampleTime <= 500 || activity.loading) {
                if (!activity.subCategorySampleDone) {
                    new Handler().postDelayed(activity.categorySampleTask, 100);
                    return;
                }
                return;
            }

            // Header texts, empty-state layouts and movies are reset before the lookup, so a
            // lookup that fails leaves movies empty.
            activity.subCategorySampleDone = true;
            activity.subCategorySampleImage.setVisibility(View.GONE);
            activity.gradientImage.setVisibility(View.GONE);
            activity.posterSide.setBackgroundColor(Color.parseColor("#73000000"));
            activity.countText.setVisibility(View.VISIBLE);

            if (activity.skeleton.getVisibility() == View.VISIBLE) {
                activity.skeleton.setVisibility(View.GONE);
            }
            activity.noFavouritesLayout.setVisibility(View.GONE);
            activity.noHistoryLayout.setVisibility(View.GONE);
            activity.nameTopText.setText("");
            activity.categoryNameText.setText("");
            activity.movies.clear();

            try {
                // A subCategoryIndex outside subCategories throws here, and the catch at the end
                // of this block returns with movies already cleared.
                activity.selectedCategory = (String) activity.subCategories.get(activity.subCategoryIndex);

                try {
                    // Leaves search and favourites mode; the search box stays visible but disabled
                    // while a sub-category is being browsed.
                    activity.searchMode = false;
                    activity.inFavourites = false;
                    activity.searchEdit.setVisibility(View.VISIBLE);
                    activity.searchEdit.setEnabled(false);

                    String currentCat = (String) activity.subCategories.get(activity.subCategoryIndex);
                    CategoryEntry match = AppCache.findMovieCategory(currentCat);
                    if (match != null) {
                        Vector catList = match.movies;
                        // An adult category with requirePin set shows the placeholder backdrop and
                        // passes the entry to showPinDialog instead of filling the grid; while
                        // requirePin is false, adult lists load directly.
                        boolean isAdult = activity.isAdult(match.name);
                        if (isAdult) {
                            if (activity.requirePin) {
                                ((RequestBuilder) Glide.with(activity)
                                        .load(R.drawable.try_back)
                                        .dontAnimate())
                                        .into(activity.backgroundImage);
                                activity.nameTopText.setText("");
                                activity.showPinDialog(match);
                            } else {
                                activity.movies.addAll(catList);
                                activity.movieAdapter.notifyDataSetChanged();
                                activity.movieGrid.setSelectedPosition(0);
                                activity.skeleton.setVisibility(View.GONE);
                                activity.movieGrid.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Opening any non-adult category sets requirePin back to true, so the
                            // next adult category asks for the PIN again.
                            if (!activity.requirePin) {
                                activity.requirePin = true;
                            }

                            activity.movies.addAll(catList);
                            activity.movieAdapter.notifyDataSetChanged();
                            activity.movieGrid.setSelectedPosition(0);
                            activity.skeleton.setVisibility(View.GONE);
                            activity.movieGrid.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Uses the same count rule as refreshCategories, but the All test reads
                // categoryNames at categoryIndex, which is the parent category and not the
                // sub-category.
                if (!activity.movies.isEmpty() && activity.movies.size() > 0) {
                    int index = activity.categoryIndex;
                    if (activity.categoryNames.get(index).equals(activity.getResources().getString(R.string.my_all))) {
                        HashMap all = MovieItem.items;
                        if (all != null) {
                            activity.countText.setText("0/" + all.size());
                        }
                    } else {
                        activity.countText.setText("0/" + activity.movies.size());
                    }

                    activity.currentMovie = (MovieItem) activity.movies.get(0);
                    activity.requestVodInfo("catselection");
                    return;
                }

                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Dispatches on taskId. Cases 0 and 2 have no try block, so an exception thrown there reaches
     * whoever runs this task; the other cases, and the helpers they call, print their exceptions
     * and stop.
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            // Lets the container's children take focus before the container itself does.
            case 0:
                // FOCUS_AFTER_DESCENDANTS
                activity.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                break;

            case 1:
                try {
                    activity.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Shows the newly added list; when that list has items, the count uses its own size
            // and details are requested for the first item.
            case 2: {
                XPremiumM3uMoviesActivity.showNewlyAdded(activity);
                if (!activity.movies.isEmpty() && activity.movies.size() > 0) {
                    activity.countText.setText("0/" + activity.movies.size());
                    activity.currentMovie = (MovieItem) activity.movies.get(0);
                    activity.requestVodInfo("catselection");
                }
                break;
            }

            // Refreshes resume progress, debounced on resumeSampleTime with a shorter 300 ms
            // window. The test is strict, so a run exactly 300 ms after the stamp still waits.
            case 3:
                try {
                    if (SystemClock.uptimeMillis() - activity.resumeSampleTime > 300) {
                        activity.resumeSampleDone = true;
                        activity.resumePosterImage.setVisibility(View.GONE);
                        // With no current movie, the placeholder is still hidden and the flag
                        // still set, but no progress is drawn.
                        if (activity.currentMovie != null) {
                            activity.updateResumeProgress();
                        }
                    } else if (!activity.resumeSampleDone) {
                        new Handler().postDelayed(activity.resumeSampleTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Skipped once the activity is destroyed. The result of isValid is passed to
            // sendDeviceReport whether or not checkLicense ran, and any exception is dropped
            // without being printed.
            case 4:
                try {
                    if (!activity.destroyed) {
                        boolean allowed = AppValidator.isValid(activity);
                        if (!allowed) {
                            XPremiumM3uMoviesActivity.checkLicense(activity);
                        }
                        activity.sendDeviceReport(allowed);
                    }
                } catch (Exception ignored) {
                }
                break;

            // Opens the top-level category at categoryIndex once more than 800 ms have passed
            // since sampleTime and while loading is false. Index 0 shows newly added, 1 shows
            // favourites and 2 shows history. Any other name beginning with "+" is a group whose
            // members fill the sub-category list, and the remaining names load either All or a
            // single category.
            case 5: {
                try {
                    if (SystemClock.uptimeMillis() - activity.sampleTime <= 800 || activity.loading) {
                        if (!activity.sampleDone) {
                            new Handler().postDelayed(activity.posterSampleTask, 100);
                        }
                        // This return leaves run entirely, not only this case.
                        return;
                    }

                    activity.sampleDone = true;
                    activity.sampleImage.setVisibility(View.GONE);
                    activity.gradientImage.setVisibility(View.GONE);
                    activity.posterSide.setBackgroundColor(Color.parseColor("#73000000"));
                    activity.countText.setVisibility(View.VISIBLE);

                    if (activity.skeleton.getVisibility() == View.VISIBLE) {
                        activity.skeleton.setVisibility(View.GONE);
                    }
                    activity.noFavouritesLayout.setVisibility(View.GONE);
                    activity.noHistoryLayout.setVisibility(View.GONE);
                    activity.nameTopText.setText("");
                    activity.categoryNameText.setText("");
                    activity.movies.clear();

                    // A categoryIndex past the end of categoryNames throws here, and the catch at
                    // the end of this case stops it after movies was already cleared.
                    activity.selectedCategory = (String) activity.categoryNames.get(activity.categoryIndex);
                    int catIdx = activity.categoryIndex;
                    if (catIdx == 0) {
                        XPremiumM3uMoviesActivity.showNewlyAdded(activity);
                    } else if (catIdx == 1 || catIdx == 2) {
                        try {
                            if (catIdx == 1) {
                                View v5 = activity.categoryListLayout;
                                v5.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));

                                // Favourites and history both hide the sub-category column and the
                                // search box; only the favourites branch also clears pendingUrl.
                                activity.verticalLine.setVisibility(View.GONE);
                                activity.subCategoryList.setVisibility(View.GONE);
                                activity.searchEdit.setEnabled(false);
                                activity.searchEdit.setVisibility(View.GONE);
                                activity.logoTopImage.setVisibility(View.INVISIBLE);
                                activity.pendingUrl = "";

                                if (!activity.requirePin) {
                                    activity.requirePin = true;
                                }

                                // Favourites mode sets searchMode to false and inFavourites to
                                // true; the history branch uses the opposite pair.
                                activity.searchMode = false;
                                activity.inFavourites = true;
                                ActionDispatcher fav = activity.favourites;
                                // A missing favourites store returns from run before the grid is
                                // notified or the count is updated.
                                if (fav == null) {
                                    return;
                                }

                                Vector<String> list = fav.getVodFavourites();
                                for (String key : list) {
                                    try {
                                        // Stored keys carry AppConfig.lastToken as a prefix. Only
                                        // keys with the current prefix count, and what follows the
                                        // prefix is the key into MovieItem.items. Keys under
                                        // another prefix, and ids missing from the map, are
                                        // skipped.
                                        if (key.startsWith(AppConfig.lastToken)) {
                                            String suffix = key.substring(AppConfig.lastToken.length());
                                            HashMap map = MovieItem.items;
                                            if (map.get(suffix) != null) {
                                                activity.movies.add((MovieItem) map.get(suffix));
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                // An empty result shows the no-favourites layout, hides the main
                                // layout, and sets the count to "0/0" before hiding it.
                                if (activity.movies.isEmpty()) {
                                    ((RequestBuilder) Glide.with(activity)
                                            .load(R.drawable.try_back)
                                            .dontAnimate())
                                            .into(activity.backgroundImage);

                                    activity.noFavouritesLayout.setVisibility(View.VISIBLE);
                                    activity.noHistoryLayout.setVisibility(View.GONE);
                                    activity.mainLayout.setVisibility(View.GONE);
                                    activity.countText.setText("0/0");
                                    activity.countText.setVisibility(View.GONE);
                                } else {
                                    activity.movieGrid.setVisibility(View.VISIBLE);
                                    activity.noHistoryLayout.setVisibility(View.GONE);
                                    activity.noFavouritesLayout.setVisibility(View.GONE);
                                    activity.mainLayout.setVisibility(View.VISIBLE);
                                }

                                // The adapter is notified in both outcomes, so it sees either the
                                // cleared list or the refilled one.
                                activity.movieAdapter.notifyDataSetChanged();
                                activity.movieGrid.setSelectedPosition(0);
                                activity.skeleton.setVisibility(View.GONE);
                            } else {
                                View v6 = activity.categoryListLayout;
                                v6.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));

                                activity.verticalLine.setVisibility(View.GONE);
                                activity.subCategoryList.setVisibility(View.GONE);
                                activity.searchEdit.setEnabled(false);
                                activity.searchEdit.setVisibility(View.GONE);
                                activity.logoTopImage.setVisibility(View.INVISIBLE);

                                if (!activity.requirePin) {
                                    activity.requirePin = true;
                                }

                                // History mode sets searchMode to true and inFavourites to false.
                                activity.searchMode = true;
                                activity.inFavourites = false;
                                DatabaseHelper2 history = activity.history;
                                if (history == null) {
                                    return;
                                }

                                // Unlike the favourites loop, a single exception here stops the
                                // whole history scan; items added before it stay in the list.
                                try {
                                    Vector entries = history.getEntries();
                                    // newest entries first
                                    for (int idx = entries.size() - 1; idx >= 0; idx--) {
                                        String key = (String) entries.get(idx);
                                        if (key.startsWith(AppConfig.lastToken)) {
                                            String suffix = key.substring(AppConfig.lastToken.length());
                                            HashMap map = MovieItem.items;
                                            if (map.get(suffix) != null) {
                                                activity.movies.add((MovieItem) map.get(suffix));
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Same empty handling as favourites, but with the no-history
                                // layout shown instead.
                                if (activity.movies.isEmpty()) {
                                    ((RequestBuilder) Glide.with(activity)
                                            .load(R.drawable.try_back)
                                            .dontAnimate())
                                            .into(activity.backgroundImage);

                                    activity.noHistoryLayout.setVisibility(View.VISIBLE);
                                    activity.noFavouritesLayout.setVisibility(View.GONE);
                                    activity.mainLayout.setVisibility(View.GONE);
                                    activity.countText.setText("0/0");
                                    activity.countText.setVisibility(View.GONE);
                                } else {
                                    activity.movieGrid.setVisibility(View.VISIBLE);
                                    activity.noHistoryLayout.setVisibility(View.GONE);
                                    activity.noFavouritesLayout.setVisibility(View.GONE);
                                    activity.mainLayout.setVisibility(View.VISIBLE);
                                }

                                activity.movieAdapter.notifyDataSetChanged();
                                activity.movieGrid.setSelectedPosition(0);
                                activity.skeleton.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (!((String) activity.categoryNames.get(catIdx)).startsWith("+")) {
                        View v3 = activity.categoryListLayout;
                        v3.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));

                        activity.verticalLine.setVisibility(View.GONE);
                        activity.subCategoryList.setVisibility(View.GONE);
                        String expected = activity.getResources().getString(R.string.my_all);
                        if (activity.categoryNames.get(activity.categoryIndex).equals(expected)) {
                            XPremiumM3uMoviesActivity.showAllMovies(activity);
                        } else {
                            XPremiumM3uMoviesActivity.showSelectedCategory(activity);
                        }
                    } else {
                        // Group header: applies the second gradient and shows the divider, the
                        // disabled search box and the sub-category list.
                        View v4 = activity.categoryListLayout;
                        v4.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient2));

                        activity.verticalLine.setVisibility(View.VISIBLE);
                        activity.searchMode = false;
                        activity.inFavourites = false;
                        activity.searchEdit.setVisibility(View.VISIBLE);
                        activity.searchEdit.setEnabled(false);
                        activity.subCategoryList.setVisibility(View.VISIBLE);

                        // The list is rebuilt from allCategories by comparing the text after the
                        // "+" with the first space-separated word of each category name. Example:
                        // "+Drama" gives "Drama", which matches "Drama Classics" but not "Dramas".
                        activity.subCategories.clear();
                        String selected = (String) activity.categoryNames.get(activity.categoryIndex);
                        String prefix = selected.split("[+]")[1];

                        for (String item : (ArrayList<String>) activity.allCategories) {
                            String key = item.split(" ")[0];
                            if (key.equals(prefix)) {
                                activity.subCategories.add(item);
                            }
                        }

                        // A new CategoryListAdapter is built over subCategories on each run, and
                        // the list then scrolls back to its first row.
                        activity.subCategoryList.setAdapter(new CategoryListAdapter(
                                activity,
                                activity,
                                activity.subCategories,
                                1
                        ));
                        activity.subCategoryList.smoothScrollToPosition(0);
                    }

                    // Same count rule as in refreshCategories. The group branch leaves movies
                    // empty, so it never reaches this block.
                    if (!activity.movies.isEmpty() && activity.movies.size() > 0) {
                        int index = activity.categoryIndex;
                        if (activity.categoryNames.get(index).equals(activity.getResources().getString(R.string.my_all))) {
                            HashMap all = MovieItem.items;
                            if (all != null) {
                                activity.countText.setText("0/" + all.size());
                            }
                        } else {
                            activity.countText.setText("0/" + activity.movies.size());
                        }

                        activity.currentMovie = (MovieItem) activity.movies.get(0);
                        activity.requestVodInfo("catselection");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Fills the detail text only while the activity is marked active.
            case 6:
                try {
                    if (activity.isActive) {
                        activity.populateDetailText();
                    }
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }

            // The logo loads in two steps. A run while backdropReady is false only sets it to
            // true; the next run loads logoUrl into logoTopImage at 500 by 200, with a
            // ViewResetCallback built from this task and 12 as its listener.
            case 7:
                try {
                    // A break inside the try still leaves the switch.
                    if (!activity.isActive) break;

                    if (activity.backdropReady) {
                        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(activity)
                                .load(activity.logoUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA))
                                .override(500, 200);

                        ViewResetCallback cb = new ViewResetCallback(this, 12);
                        builder.listener(cb);
                        builder.into(activity.logoTopImage);
                    } else {
                        activity.backdropReady = true;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;

            // Selection debounce on posterSampleTime with a 600 ms window; while the window is
            // open and posterSampleDone is false, selectionSampleTask is reposted.
            case 8:
                try {
                    if (SystemClock.uptimeMillis() - activity.posterSampleTime > 600) {
                        activity.posterActive = false;
                        activity.posterSampleDone = true;
                        activity.posterSampleImage.setVisibility(View.GONE);
                        if (activity.currentMovie != null) {
                            DetailFragment host = activity.detailFragment;
                            if (host != null) {
                                // The detail fragment drops its adapter before navigating away from the
                                // current movie.
                                host.setAdapter(null);
                            }

                            // The current name is added to searchTitles before details are
                            // requested with the tag direct.
                            activity.searchTitles.add(activity.currentMovie.name);
                            activity.requestVodInfo("direct");
                        }
                    } else if (!activity.posterSampleDone) {
                        new Handler().postDelayed(activity.selectionSampleTask, 100);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;

            case 9:
                refreshCategories();
                break;

            // While tmdbId is null or empty, up to three retries go through loadMovieDetails,
            // counted in scrollIndex: the values 0, 1 and 2 each retry and step up by one. At 3
            // the code falls through to requestTmdbDetails, even with no id.
            case 10:
                try {
                    String tmdb = activity.tmdbId;
                    if (tmdb == null || tmdb.equals("")) {
                        if (activity.scrollIndex < 3) {
                            activity.scrollIndex++;
                            XPremiumM3uMoviesActivity.loadMovieDetails(activity);
                            break;
                        }
                    }

                    // A null currentMovie throws here, before requestTmdbDetails is called, and
                    // the exception is caught below.
                    String movieName = activity.currentMovie.name;
                    activity.requestTmdbDetails();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;

            case 11:
                loadBackdrop();
                break;

            // Any id not listed above, including negative values and values above 11, opens the
            // sub-category view.
            default:
                showCategoryView();
                break;
        }
    }
}
