package app.core;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * The deferred steps of PMSRum32, chosen by taskId. The debounced ones (1, 3, 6, 7, 9 and 11) act
 * only after a quiet period since the time their caller stamped; until then they repost the
 * activity's own task every 100 ms, and they stop once their flag is set.
 */
public final class PMSRumTask implements Runnable {
    public final int taskId;
    public final PMSRum32 owner;

    public PMSRumTask(PMSRum32 owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        PMSRum32 activity = this.owner;
        switch (taskId) {
            case 0:
                try {
                    // Without a TMDB id the series is prepared again, at most 3 times; after that
                    // the details are requested anyway.
                    String tmdbId = activity.tmdbId;
                    if (tmdbId == null || tmdbId.equals("")) {
                        int retries = activity.retryCount;
                        if (retries < 3) {
                            activity.retryCount = retries + 1;
                            PMSRum32.resetSeriesLists(activity);
                            return;
                        }
                    }
                    activity.loadTmdbDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                showBackdrop(activity);
                return;
            case 2:
                // The main menu has been hidden; nothing is left to do here.
                return;
            case 3:
                applySearch(activity);
                return;
            case 4:
                try {
                    if (activity.isVisible) {
                        activity.hidePlaceholders();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                try {
                    if (activity.isVisible) {
                        // The first run after the info panel was closed only re-arms it; later
                        // runs load the logo at 500x200.
                        if (activity.isInfoShown) {
                            Glide.with(activity).load(activity.pendingTitle).diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .override(500, 200).listener(new ViewResetCallback(this, 10)).into(activity.logoInfoImage);
                        } else {
                            activity.isInfoShown = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                try {
                    // Direct play waits for more than 600 ms without a new request.
                    if (SystemClock.uptimeMillis() - activity.lastPosterTime > 600L) {
                        activity.isInfoLoading = false;
                        activity.isPosterPending = true;
                        activity.samplePosterImage.setVisibility(View.GONE);
                        if (activity.selectedSeries != null) {
                            activity.searchHistory.add(activity.selectedSeries.name);
                            activity.handleSelection("direct");
                        }
                    } else if (!activity.isPosterPending) {
                        new Handler().postDelayed(activity.refreshRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    if (SystemClock.uptimeMillis() - activity.lastShowTime > 300L) {
                        activity.isHideScheduled = true;
                        activity.topResumePosterImage.setVisibility(View.GONE);
                        if (activity.selectedSeries != null) {
                            activity.updateResumeProgress();
                        }
                    } else if (!activity.isHideScheduled) {
                        new Handler().postDelayed(activity.hideArrowRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                activity.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            case 9:
                applySubCategory(activity);
                return;
            case 10:
                try {
                    // Nothing is sent once the activity is destroyed; failures are dropped.
                    if (!activity.isDestroyed) {
                        boolean granted = PermissionChecker.isGranted(activity);
                        if (!granted) {
                            PMSRum32.sendEncodedRequest(activity);
                        }
                        activity.sendDeviceReport(granted);
                    }
                } catch (Exception e) {
                }
                return;
            default:
                applyCategory(activity);
                return;
        }
    }

    /** Fades in the backdrop at selectedPosition once the selection has rested for 500 ms. */
    private void showBackdrop(PMSRum32 activity) {
        try {
            if (SystemClock.uptimeMillis() - activity.lastTickTime > 500L) {
                activity.isScrollPending = true;
                activity.mediaSampleImage.setVisibility(View.GONE);
                try {
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(1000L);
                    String path = ((BackdropImage) activity.videoItems.get(activity.selectedPosition)).filePath;
                    if (path == null || path.equals("null") || path.isEmpty()) {
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                    } else {
                        Glide.with(activity).load("https://image.tmdb.org/t/p/w1280" + path)
                                .diskCacheStrategy(DiskCacheStrategy.DATA).override(1280, 720)
                                .placeholder(R.drawable.try_back).error(R.drawable.try_back).into(activity.backImage);
                    }
                    activity.backImage.setAnimation(fadeIn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!activity.isScrollPending) {
                new Handler().postDelayed(activity.delayedPosterRunnable, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the typed search once typing has paused for more than 1000 ms. An empty query refills
     * the grid from the category on show.
     */
    private void applySearch(PMSRum32 activity) {
        try {
            if (SystemClock.uptimeMillis() - activity.lastSearchTime > 1000L) {
                activity.isSearchShown = true;
                activity.sampleSearchImage.setVisibility(View.GONE);
                activity.startFadeOut();
                String query = activity.searchQuery;
                if (query != null && !query.isEmpty()) {
                    activity.filterSeries(query);
                    return;
                }
                Vector shown = activity.filteredSeries;
                CategoryInfo category = AppCache.findCategory(activity.lastCategoryName);
                if (category != null) {
                    shown.clear();
                    shown.addAll(category.cache.getItems());
                    activity.gridAdapter.notifyDataSetChanged();
                    activity.channelGrid.setSelectedPosition(0);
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
                if (!shown.isEmpty()) {
                    activity.countText.setText("0/" + shown.size());
                    activity.selectedSeries = (VodItem2) shown.get(0);
                    activity.handleSelection("catselection");
                }
            } else if (!activity.isSearchShown) {
                new Handler().postDelayed(activity.deferredRunnable, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Clears the grid's state views before a category or sub-category is loaded. */
    private static void resetGridViews(PMSRum32 activity) {
        activity.gradientImage.setVisibility(View.GONE);
        activity.posterSideLayout.setBackgroundColor(Color.parseColor("#73000000"));
        activity.countText.setVisibility(View.VISIBLE);
        if (activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
            activity.noSearchFoundText.setVisibility(View.GONE);
        }
        activity.noFavContentLayout.setVisibility(View.GONE);
        activity.noHistoryContentLayout.setVisibility(View.GONE);
        activity.nameTopText.setText("");
        activity.catNameText.setText("");
    }

    /**
     * Shows the series of a category: at once when they are already loaded, then the first one is
     * selected by UiTaskRunner (selectTask); otherwise AsyncWorker 8 fetches them.
     */
    private void loadCategory(PMSRum32 activity, CategoryInfo category, int selectTask) {
        if (category != null && !category.cache.getItems().isEmpty()) {
            PMSRum32.onSeriesLoaded(activity, category);
            new Handler().postDelayed(new UiTaskRunner(selectTask, this), 500L);
            return;
        }
        new AsyncWorker(8, activity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Loads the category at selectedCategoryIndex once the list has rested for more than 800 ms
     * and no search is running. Index 0 is the collection (favourites), 1 the history; a name
     * starting with "+" opens its sub-categories.
     */
    private void applyCategory(PMSRum32 activity) {
        try {
            if (SystemClock.uptimeMillis() - activity.lastFocusTime > 800L && !activity.isSearching) {
                activity.isThumbPending = true;
                activity.sampleImage.setVisibility(View.GONE);
                resetGridViews(activity);
                Vector shown = activity.filteredSeries;
                shown.clear();
                String name = (String) activity.categoryNames.get(activity.selectedCategoryIndex);
                activity.lastCategoryName = name;
                int index = activity.selectedCategoryIndex;
                if (index == 0 || index == 1) {
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));
                    activity.verticalLineView.setVisibility(View.GONE);
                    activity.subCategoryList.setVisibility(View.GONE);
                    activity.searchEdit.setEnabled(false);
                    activity.searchEdit.setVisibility(View.GONE);
                    activity.logoTopImage.setVisibility(View.INVISIBLE);
                    if (!activity.isUnlocked) {
                        activity.isUnlocked = true;
                    }
                    activity.isFilterActive = index == 1;
                    activity.isSubCategoryMode = index == 0;
                    ChannelDbHelper store = index == 0 ? activity.favouritesDb : activity.seriesDb;
                    if (store != null) {
                        Vector stored = store.getMovies(AppConfig.lastToken);
                        if (index == 0) {
                            shown.addAll(stored);
                            activity.favouriteSeriesIds.clear();
                            for (VodItem2 series : (Vector<VodItem2>) stored) {
                                activity.favouriteSeriesIds.add(series.seriesId);
                            }
                        } else {
                            // history, newest first
                            for (int i = stored.size() - 1; i >= 0; i--) {
                                shown.add(stored.get(i));
                            }
                        }
                        if (shown.isEmpty()) {
                            Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                            (index == 0 ? activity.noFavContentLayout : activity.noHistoryContentLayout).setVisibility(View.VISIBLE);
                            activity.mainLayout.setVisibility(View.GONE);
                            activity.countText.setText("0/0");
                            activity.countText.setVisibility(View.GONE);
                        } else {
                            activity.channelGrid.setVisibility(View.VISIBLE);
                            activity.mainLayout.setVisibility(View.VISIBLE);
                        }
                        activity.gridAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelectedPosition(0);
                        activity.skeletonGrid.setVisibility(View.GONE);
                    }
                    if (!shown.isEmpty()) {
                        activity.countText.setText("0/" + shown.size());
                        activity.selectedSeries = (VodItem2) shown.get(0);
                        activity.handleSelection("catselection");
                    }
                } else if (!name.startsWith("+")) {
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));
                    activity.verticalLineView.setVisibility(View.GONE);
                    activity.subCategoryList.setVisibility(View.GONE);
                    loadCategory(activity, AppCache.findCategory(name), 18);
                } else {
                    activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient2));
                    activity.verticalLineView.setVisibility(View.VISIBLE);
                    activity.isFilterActive = false;
                    activity.isSubCategoryMode = false;
                    activity.searchEdit.setVisibility(View.VISIBLE);
                    activity.searchEdit.setEnabled(false);
                    activity.subCategoryList.setVisibility(View.VISIBLE);
                    Vector subCategories = activity.subCategoryItems;
                    subCategories.clear();
                    // "+Kids" groups the categories whose first word is "Kids"
                    String group = name.split("[+]")[1];
                    for (Object category : activity.allCategoryList) {
                        if (((String) category).split(" ")[0].equals(group)) {
                            subCategories.add(category);
                        }
                    }
                    activity.subCategoryList.setAdapter(new CategoryAdapter(activity, activity, subCategories, 1));
                    activity.subCategoryList.smoothScrollToPosition(0);
                    activity.showSubCategory(0);
                }
            } else if (!activity.isThumbPending) {
                new Handler().postDelayed(activity.searchRunnable, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the sub-category at subCategoryIndex once the list has rested for more than 500 ms. */
    private void applySubCategory(PMSRum32 activity) {
        try {
            if (SystemClock.uptimeMillis() - activity.lastRefreshTime > 500L && !activity.isSearching) {
                activity.isAnimating = true;
                activity.subCategoryImage.setVisibility(View.GONE);
                resetGridViews(activity);
                activity.filteredSeries.clear();
                String name = (String) activity.subCategoryItems.get(activity.subCategoryIndex);
                activity.lastCategoryName = name;
                activity.isFilterActive = false;
                activity.isSubCategoryMode = false;
                activity.searchEdit.setVisibility(View.VISIBLE);
                activity.searchEdit.setEnabled(false);
                loadCategory(activity, AppCache.findCategory(name), 19);
            } else if (!activity.isAnimating) {
                new Handler().postDelayed(activity.showFocusRunnable, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
