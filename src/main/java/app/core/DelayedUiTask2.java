/*
 * Runs deferred UI steps for PremiumM3uMoviesActivity, keeping no state of its own beyond the
 * activity and a branch number, and reading and writing the activity's fields directly. The timed
 * branches compare SystemClock.uptimeMillis with a timestamp held by the activity, using quiet
 * periods of 1000 ms (search), 300 ms (resume poster), 500 ms (backdrop and sub-category), 800 ms
 * (category) and 600 ms (poster detail). Category and sub-category loads try AppCache first and
 * fall back to a background AsyncWorker, and a cache hit schedules a UiTaskRunner half a second
 * later. Most branches catch and print exceptions, so a failure leaves the screen partly updated
 * rather than crashing.
 */
package app.core;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Iterator;
import java.util.Vector;

/**
 * One Runnable serves many deferred UI steps of PremiumM3uMoviesActivity, chosen by taskId. Several of them
 * debounce: they act only after a quiet period since the last input. Until then they repost the
 * activity's own task every 100 ms, and they stop once their flag is set.
 */
public final class DelayedUiTask2 implements Runnable {
    /**
     * Selects the branch of run(): values 0 to 10 have their own case, and any other value falls
     * to the default poster-detail branch.
     */
    public final int taskId;
    /**
     * Every view and flag touched belongs to this activity; run() also creates Handlers with no
     * explicit Looper, so it must run on a thread that has one, the thread that owns these views.
     */
    public final PremiumM3uMoviesActivity activity;

    public DelayedUiTask2(PremiumM3uMoviesActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * Task 4: after the 800 ms quiet period, resets the poster panel and reloads displayedMovies
     * for the category at selectedCategoryIndex. Index 0 reads libraryStore, index 1 reads
     * favoritesStore history, a name without a leading "+" goes through AppCache or AsyncWorker,
     * and a "+" name lists its sub-categories instead. Example: lastSampleTime 1000 and now 1700
     * gives 700, not above 800, so catalogTask is reposted; at now 1900 the gap is 900 and the
     * reload runs.
     */
    private void applyCategorySelection() {
        PremiumM3uMoviesActivity activity = this.activity;
        try {
            // While the search field has focus the whole condition is false, so the step keeps
            // reposting every 100 ms until focus leaves, as long as isSampleOverlayShown is still
            // false.
            if (SystemClock.uptimeMillis() - activity.lastSampleTime > 800 && !activity.isSearchFocused) {
                // Set before any view work so that a catalogTask already queued falls into the
                // else branch and stops instead of reposting again.
                activity.isSampleOverlayShown = true;
                activity.sampleImage.setVisibility(View.GONE);
                activity.gradientClassicImage.setVisibility(View.GONE);
                activity.posterSideLayout.setBackgroundColor(Color.parseColor("#73000000"));
                activity.countText.setVisibility(View.VISIBLE);
                if (activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
                    activity.noSearchFoundText.setVisibility(View.GONE);
                }
                activity.noFavoritesLayout.setVisibility(View.GONE);
                activity.noHistoryLayout.setVisibility(View.GONE);
                activity.nameTopText.setText("");
                activity.catNameText.setText("");
                // Cleared here for every category path; the index 0 and 1 branches refill it below
                // before posterAdapter is notified.
                Vector itemsList = activity.displayedMovies;
                itemsList.clear();
                // Task 0 later looks this name up in AppCache to restore the grid after a search
                // is cleared.
                activity.panelCategory = (String) activity.categoryNames.get(activity.selectedCategoryIndex);
                int categoryIndex = activity.selectedCategoryIndex;
                if (categoryIndex == 0) {
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));
                    activity.verticalLineView.setVisibility(View.GONE);
                    activity.subCategoryList.setVisibility(View.GONE);
                    activity.searchEdit.setEnabled(false);
                    activity.searchEdit.setVisibility(View.GONE);
                    activity.logoTopImage.setVisibility(View.INVISIBLE);
                    // Only the index 0 path clears the current stream id; index 1 leaves it as it
                    // was.
                    activity.currentStreamId = "";
                    // Entering either index 0 or 1 forces adultLocked to true, whatever it was
                    // before.
                    if (!activity.adultLocked) {
                        activity.adultLocked = true;
                    }
                    // Index 0 sets loaded false and mode true; index 1 sets the opposite pair, and
                    // the other paths set both false.
                    activity.isSubCategoryLoaded = false;
                    activity.isSubCategoryMode = true;
                    // With a null libraryStore the list stays empty from the clear above, the
                    // adapter is not notified, and the count and selection step below is skipped.
                    if (activity.libraryStore != null) {
                        itemsList.clear();
                        // Rebuilt in step with itemsList, so after the loop it holds exactly the
                        // streamIds of the library items in the same order.
                        Vector favoriteIds = activity.favoriteIds;
                        favoriteIds.clear();
                        // Items are looked up under AppConfig.lastToken, so the list reflects
                        // whichever token was stored last.
                        Iterator it = activity.libraryStore.getLibraryItems(AppConfig.lastToken).iterator();
                        while (it.hasNext()) {
                            MovieItem movieItem = (MovieItem) it.next();
                            itemsList.add(movieItem);
                            favoriteIds.add(movieItem.streamId);
                        }
                        // An empty result swaps the background to try_back, shows the empty-state
                        // layout, hides the main layout and sets the count to "0/0" before hiding
                        // it too.
                        if (itemsList.isEmpty()) {
                            ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate()).into(activity.backgroundImage);
                            activity.noFavoritesLayout.setVisibility(View.VISIBLE);
                            activity.noHistoryLayout.setVisibility(View.GONE);
                            activity.mainLayout.setVisibility(View.GONE);
                            activity.countText.setText("0/0");
                            activity.countText.setVisibility(View.GONE);
                        } else {
                            activity.channelGrid.setVisibility(View.VISIBLE);
                            activity.noHistoryLayout.setVisibility(View.GONE);
                            activity.noFavoritesLayout.setVisibility(View.GONE);
                            activity.mainLayout.setVisibility(View.VISIBLE);
                        }
                        activity.posterAdapter.notifyDataSetChanged();
                        // The grid selection always returns to the first cell after a reload.
                        activity.channelGrid.setSelectedPosition(0);
                        activity.skeletonGrid.setVisibility(View.GONE);
                    }
                    // With 12 items the count reads "0/12", the first item becomes selectedMovie
                    // and its details are requested with the "catselection" tag.
                    if (!itemsList.isEmpty() && itemsList.size() > 0) {
                        activity.countText.setText("0/" + itemsList.size());
                        activity.selectedMovie = (MovieItem) itemsList.get(0);
                        activity.requestVodInfo("catselection");
                    }
                } else if (categoryIndex == 1) {
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));
                    activity.verticalLineView.setVisibility(View.GONE);
                    activity.subCategoryList.setVisibility(View.GONE);
                    activity.searchEdit.setEnabled(false);
                    activity.searchEdit.setVisibility(View.GONE);
                    activity.logoTopImage.setVisibility(View.INVISIBLE);
                    if (!activity.adultLocked) {
                        activity.adultLocked = true;
                    }
                    activity.isSubCategoryLoaded = true;
                    activity.isSubCategoryMode = false;
                    // With a null favoritesStore the list stays empty and, as for index 0, nothing
                    // below updates the grid.
                    if (activity.favoritesStore != null) {
                        itemsList.clear();
                        Vector historyItems = activity.favoritesStore.getHistoryItems(AppConfig.lastToken);
                        // The history is copied back to front: stored [A, B, C] is shown as C, B,
                        // A, so the last stored entry comes first.
                        if (!historyItems.isEmpty()) {
                            // added in reverse order
                            for (int index = historyItems.size() - 1; index >= 0; index--) {
                                itemsList.add((MovieItem) historyItems.get(index));
                            }
                        }
                        if (itemsList.isEmpty()) {
                            ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate()).into(activity.backgroundImage);
                            activity.noHistoryLayout.setVisibility(View.VISIBLE);
                            activity.noFavoritesLayout.setVisibility(View.GONE);
                            activity.mainLayout.setVisibility(View.GONE);
                            activity.countText.setText("0/0");
                            activity.countText.setVisibility(View.GONE);
                        } else {
                            activity.channelGrid.setVisibility(View.VISIBLE);
                            activity.noHistoryLayout.setVisibility(View.GONE);
                            activity.noFavoritesLayout.setVisibility(View.GONE);
                            activity.mainLayout.setVisibility(View.VISIBLE);
                        }
                        activity.posterAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelectedPosition(0);
                        activity.skeletonGrid.setVisibility(View.GONE);
                    }
                    if (!itemsList.isEmpty() && itemsList.size() > 0) {
                        activity.countText.setText("0/" + itemsList.size());
                        activity.selectedMovie = (MovieItem) itemsList.get(0);
                        activity.requestVodInfo("catselection");
                    }
                } else if (!((String) activity.categoryNames.get(categoryIndex)).startsWith("+")) {
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));
                    activity.verticalLineView.setVisibility(View.GONE);
                    activity.subCategoryList.setVisibility(View.GONE);
                    // A hit needs a non-null entry with a non-empty movies list; a miss, a null
                    // list or an empty list all go to AsyncWorker(7), which is passed the entry
                    // even when it is null.
                    CategoryEntry findCachedItem = AppCache.findCategory((String) activity.categoryNames.get(activity.selectedCategoryIndex));
                    if (findCachedItem != null && findCachedItem.movies != null && !findCachedItem.movies.isEmpty()) {
                        PremiumM3uMoviesActivity.showCategory(activity, findCachedItem);
                        new Handler().postDelayed(new UiTaskRunner(8, this), 500);
                        // Returning here keeps a cache hit from also starting the background load
                        // below.
                        return;
                    }
                    new AsyncWorker(7, activity, findCachedItem).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    // The second gradient and the visible vertical line mark parent mode, where
                    // the sub-category list is shown beside the grid.
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient2));
                    activity.verticalLineView.setVisibility(View.VISIBLE);
                    activity.isSubCategoryLoaded = false;
                    activity.isSubCategoryMode = false;
                    activity.searchEdit.setVisibility(View.VISIBLE);
                    activity.searchEdit.setEnabled(false);
                    activity.subCategoryList.setVisibility(View.VISIBLE);
                    Vector itemList = activity.subCategoryMovies;
                    itemList.clear();
                    // Takes the text after the "+": "+Drama" splits into "" and "Drama", giving
                    // "Drama".
                    String subCategory = ((String) activity.categoryNames.get(activity.selectedCategoryIndex)).split("[+]")[1];
                    Iterator it2 = activity.allCategoryNames.iterator();
                    while (it2.hasNext()) {
                        String it3 = (String) it2.next();
                        // Matches on the first space-separated token only: with "Drama", both
                        // "Drama" and "Drama Classics" are added, while "Dramatic Arts" is not.
                        String[] tokens = it3.split(" ");
                        if (tokens[0].equals(subCategory)) {
                            itemList.add(it3);
                        }
                    }
                    // A new adapter is built on every parent selection, then the list scrolls to
                    // the top and showSubCategory(0) opens the first child.
                    activity.subCategoryList.setAdapter(new PremiumCategoryAdapter(activity, activity, itemList, 1));
                    activity.subCategoryList.smoothScrollToPosition(0);
                    activity.showSubCategory(0);
                }
            } else if (!activity.isSampleOverlayShown) {
                new Handler().postDelayed(activity.catalogTask, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // DATA caches the fetched source bytes on disk; tasks 3 and 10 use it for their image
        // loads.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;
        PremiumM3uMoviesActivity activity = this.activity;
        switch (this.taskId) {
            case 0:
                try {
                    // Task 0: after 1000 ms without search input, a non-empty query is handed to
                    // searchMovies and nothing below runs; an empty query restores the grid for
                    // panelCategory and refreshes the count and selection.
                    if (SystemClock.uptimeMillis() - activity.lastSearchTime > 1000) {
                        activity.isSearchOverlayShown = true;
                        activity.searchSampleImage.setVisibility(View.GONE);
                        activity.startFadeOut();
                        if (!activity.searchQuery.isEmpty() && !activity.searchQuery.equals("")) {
                            activity.searchMovies(activity.searchQuery);
                            return;
                        }
                        // For the category named by the my_all string the cache is not consulted,
                        // so displayedMovies keeps its current contents and only the count and
                        // selection below are refreshed.
                        boolean isAllCategory = ((String) activity.categoryNames.get(activity.selectedCategoryIndex)).equals(activity.getResources().getString(R.string.my_all));
                        Vector itemsList = activity.displayedMovies;
                        if (!isAllCategory) {
                            CategoryEntry cachedItem = AppCache.findCategory(activity.panelCategory);
                            // A null cache entry leaves displayedMovies unchanged rather than
                            // clearing it.
                            if (cachedItem != null) {
                                itemsList.clear();
                                itemsList.addAll(cachedItem.movies);
                                activity.posterAdapter.notifyDataSetChanged();
                                activity.channelGrid.setSelectedPosition(0);
                            }
                        }
                        if (activity.countText.getVisibility() == View.GONE) {
                            activity.countText.setVisibility(View.VISIBLE);
                        }
                        if (activity.mainLayout.getVisibility() == View.GONE) {
                            activity.mainLayout.setVisibility(View.VISIBLE);
                        }
                        if (activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
                            activity.noSearchFoundText.setVisibility(View.GONE);
                        }
                        if (!itemsList.isEmpty() && itemsList.size() > 0) {
                            activity.countText.setText("0/" + itemsList.size());
                            activity.selectedMovie = (MovieItem) itemsList.get(0);
                            activity.requestVodInfo("catselection");
                        }
                    } else if (!activity.isSearchOverlayShown) {
                        // Repeats the time check in 100 ms until isSearchOverlayShown is set by a
                        // run that passes it.
                        new Handler().postDelayed(activity.startupTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // Task 1: a missing movie id retries prepareMovieLoad while focusRetryCount is
                    // below 3; with the count at 0, 1 and 2 it retries and raises it to 3, and
                    // after that the code falls through to loadTmdbInfo.
                    String movieId = activity.movieId;
                    if (movieId == null || movieId.equals("")) {
                        int retryCount = activity.focusRetryCount;
                        if (retryCount < 3) {
                            activity.focusRetryCount = retryCount + 1;
                            PremiumM3uMoviesActivity.prepareMovieLoad(activity);
                            return;
                        }
                    }
                    // Reading streamId throws when selectedMovie is null, so in that case
                    // loadTmdbInfo is not reached and the catch below logs the exception.
                    String tmp = activity.selectedMovie.streamId;
                    activity.loadTmdbInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    // Task 2: after 300 ms the resume poster is hidden and the progress text is
                    // updated, but only when a movie is selected.
                    if (SystemClock.uptimeMillis() - activity.lastResumePosterTime > 300) {
                        activity.isResumePosterShown = true;
                        activity.topResumePoster.setVisibility(View.GONE);
                        if (activity.selectedMovie != null) {
                            activity.updateProgressText();
                        }
                    } else if (!activity.isResumePosterShown) {
                        new Handler().postDelayed(activity.resumePosterTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    // Task 3: after 500 ms the backdrop for selectedMovieIndex is loaded into
                    // backgroundImage with a one-second decelerating fade from transparent to
                    // opaque.
                    if (SystemClock.uptimeMillis() - activity.lastSelectionTime > 500) {
                        activity.isOverlayShown = true;
                        activity.mediaSampleImage.setVisibility(View.GONE);
                        // The inner catch covers lookup and load errors, such as an index outside
                        // itemsDetail; because isOverlayShown is already true, such a failure is
                        // not retried by reposting.
                        try {
                            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                            fadeIn.setInterpolator(new DecelerateInterpolator());
                            fadeIn.setDuration(1000);
                            Log.d("PremiumM3uMoviesActivity", "classicMediaItemsInterface: " + activity.selectedMovieIndex);
                            String mediaBaseUrl = AppConfig.placeholderPosterUrl;
                            BackdropImage backdrop = (BackdropImage) activity.itemsDetail.get(activity.selectedMovieIndex);
                            // A null filePath leaves the URL null and selects the try_back
                            // drawable; otherwise the path is appended to the w1280 image base.
                            String mediaUrl = backdrop.filePath == null ? null : "https://image.tmdb.org/t/p/w1280" + backdrop.filePath;
                            if (mediaUrl == null || mediaUrl.equals("null") || mediaUrl.isEmpty()) {
                                ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate()).into(activity.backgroundImage);
                            } else {
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(mediaUrl).diskCacheStrategy(cacheStrategy)).override(1280, 720)).placeholder(R.drawable.try_back)).error(R.drawable.try_back)).into(activity.backgroundImage);
                            }
                            activity.backgroundImage.setAnimation(fadeIn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!activity.isOverlayShown) {
                        new Handler().postDelayed(activity.focusTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                // Task 4 has its own method because of its length; the time check and repost
                // happen there.
                applyCategorySelection();
                return;
            case 5:
                // The container takes focus only when no child wants it.
                activity.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            case 6:
                try {
                    activity.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    // Task 7: skipped once the activity is destroyed, and any exception is dropped
                    // without logging.
                    if (!activity.isDestroyed) {
                        boolean hasPermissions = PermissionChecker.isGranted(activity);
                        // A signed request is sent only when the permission check fails; the
                        // weekly device report then goes out in both cases and carries the result
                        // of the check.
                        if (!hasPermissions) {
                            PremiumM3uMoviesActivity.sendSignedRequest(activity);
                        }
                        activity.sendWeeklyDeviceInfo(hasPermissions);
                    }
                } catch (Exception e) {
                }
                return;
            case 8:
                try {
                    // Task 8: populateInfoFields runs only while the activity is visible, so a
                    // delayed run that arrives after it is hidden does nothing.
                    if (activity.isActivityVisible) {
                        activity.populateInfoFields();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                try {
                    // Task 9: the sub-category counterpart of task 4, waiting 500 ms after the
                    // last sub-category click and also blocked while search has focus.
                    if (SystemClock.uptimeMillis() - activity.lastSubCategoryClickTime > 500 && !activity.isSearchFocused) {
                        activity.subCategoryShown = true;
                        activity.subCategorySampleImage.setVisibility(View.GONE);
                        activity.gradientClassicImage.setVisibility(View.GONE);
                        activity.posterSideLayout.setBackgroundColor(Color.parseColor("#73000000"));
                        activity.countText.setVisibility(View.VISIBLE);
                        if (activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
                            activity.noSearchFoundText.setVisibility(View.GONE);
                        }
                        activity.noFavoritesLayout.setVisibility(View.GONE);
                        activity.noHistoryLayout.setVisibility(View.GONE);
                        activity.nameTopText.setText("");
                        activity.catNameText.setText("");
                        Vector itemsList2 = activity.displayedMovies;
                        itemsList2.clear();
                        Vector itemsL = activity.subCategoryMovies;
                        // The sub-category name at selectedSubIndex becomes panelCategory, which
                        // task 0 later uses to restore the grid.
                        activity.panelCategory = (String) itemsL.get(activity.selectedSubIndex);
                        try {
                            activity.isSubCategoryLoaded = false;
                            activity.isSubCategoryMode = false;
                            activity.searchEdit.setVisibility(View.VISIBLE);
                            activity.searchEdit.setEnabled(false);
                            CategoryEntry cachedItem2 = AppCache.findCategory((String) itemsL.get(activity.selectedSubIndex));
                            // As in task 4, only a cached entry with a non-empty movies list is
                            // shown directly; anything else starts AsyncWorker(7) on the thread
                            // pool.
                            if (cachedItem2 == null || cachedItem2.movies == null || cachedItem2.movies.isEmpty()) {
                                new AsyncWorker(7, activity, cachedItem2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            } else {
                                PremiumM3uMoviesActivity.showCategory(activity, cachedItem2);
                                new Handler().postDelayed(new UiTaskRunner(11, this), 500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the load step; displayedMovies was cleared above, so the
                        // count and selection refresh only if it holds items by this point.
                        if (!itemsList2.isEmpty() && itemsList2.size() > 0) {
                            activity.countText.setText("0/" + itemsList2.size());
                            activity.selectedMovie = (MovieItem) itemsList2.get(0);
                            activity.requestVodInfo("catselection");
                        }
                    } else if (!activity.subCategoryShown) {
                        // focusDelayTask repeats the check in 100 ms until subCategoryShown is
                        // set.
                        new Handler().postDelayed(activity.focusDelayTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                try {
                    // Task 10: while visible, the first run with infoEnabled false only sets it to
                    // true; a later run loads pendingTitle into logoInfoImage at 500 by 200 with a
                    // ViewResetCallback listener.
                    if (activity.isActivityVisible) {
                        if (activity.infoEnabled) {
                            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(activity).load(activity.pendingTitle).diskCacheStrategy(cacheStrategy)).override(500, 200);
                            request.listener(new ViewResetCallback(this, 8));
                            request.into(activity.logoInfoImage);
                        } else {
                            activity.infoEnabled = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Default task: after 600 ms the detail adapter is cleared, the selected
                    // streamId is pushed onto backStack and details are requested with the
                    // "direct" tag.
                    if (SystemClock.uptimeMillis() - activity.lastPosterTime > 600) {
                        // isInfoLoaded is reset even when no movie is selected, before the null
                        // check below.
                        activity.isInfoLoaded = false;
                        activity.isPosterOverlayShown = true;
                        activity.samplePosterImage.setVisibility(View.GONE);
                        if (activity.selectedMovie != null) {
                            DetailFragment playerHost = activity.detailFragment;
                            if (playerHost != null) {
                                playerHost.setAdapter(null);
                            }
                            activity.backStack.add(activity.selectedMovie.streamId);
                            activity.requestVodInfo("direct");
                        }
                    } else if (!activity.isPosterOverlayShown) {
                        new Handler().postDelayed(activity.refreshTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
