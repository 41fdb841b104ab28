/*
 * Runs one deferred UI step on a series-browsing activity, chosen by the kind fixed at
 * construction. Several steps share a gate: until a time limit has passed since a placeholder was
 * shown, they repost the activity's matching runnable every 100 ms unless a hidden flag is already
 * set; once past it, they set that flag, hide the placeholder and update the activity's views and
 * fields directly. Category steps clear a SeriesInfo's cached items and request page 0, or show a
 * PIN dialog for locked categories. Most steps catch their own exceptions, so a failure leaves the
 * screen partly updated.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.Vector;
import androidx.core.content.ContextCompat;

public final class PremiumSeriesTask implements Runnable {

    /**
     * Selects the step run performs; 0 to 11 have their own branches and any other value runs
     * showLoadingState.
     */
    public final int kind;

    /**
     * Activity whose fields, views and runnables each step reads and writes directly; this task
     * keeps no state of its own beyond the kind.
     */
    public final XPremiumSeriesActivity activity;

    /**
     * Kind 5: once more than 600 ms have passed since posterShownTime, clears infoPending, hides
     * the poster placeholder and, if an item is selected, cancels any pending info request, adds
     * the item name to recentItems and loads its details from the TV search URL.
     */
    private void finishDelayedReveal() {
        XPremiumSeriesActivity premiumSeriesActivity = activity;
        try {
            // Example: posterShownTime 1000 and now 1400 gives 400, not above 600, so the step
            // retries; at 1700 the gap is 700 and the reveal goes ahead.
            if (SystemClock.uptimeMillis() - premiumSeriesActivity.posterShownTime > 600) {
                premiumSeriesActivity.infoPending = false;
                premiumSeriesActivity.posterHidden = true;
                premiumSeriesActivity.posterSample.setVisibility(8);
                if (premiumSeriesActivity.currentItem != null) {
                    if (premiumSeriesActivity.infoRequest != null) {
                        premiumSeriesActivity.infoRequest.cancel();
                    }
                    premiumSeriesActivity.recentItems.add(premiumSeriesActivity.currentItem.name);
                    premiumSeriesActivity.loadItemDetails(AppConfig.tvSearchUrl, premiumSeriesActivity.currentItem.name);
                }
            } else if (!premiumSeriesActivity.posterHidden) {
                // new Handler() binds to the calling thread's Looper, so the retry runs on this
                // same thread; it throws when the thread has no Looper, which the catch below
                // absorbs.
                new Handler().postDelayed(premiumSeriesActivity.retryRunnable, 100L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Kind 6: after more than 1000 ms since searchShownTime, hides the search placeholder and
     * fades the overlay, then either reruns the text search or, for an empty query, reloads the
     * category named by searchCategory from page 0.
     */
    private void refreshCategoryList() {
        XPremiumSeriesActivity premiumSeriesActivity = activity;
        try {
            // Inside the 1000 ms window the step reposts searchRunnable every 100 ms unless
            // searchVisible is already true, which ends the retries.
            if (SystemClock.uptimeMillis() - premiumSeriesActivity.searchShownTime <= 1000) {
                if (!premiumSeriesActivity.searchVisible) {
                    new Handler().postDelayed(premiumSeriesActivity.searchRunnable, 100L);
                    return;
                }
                return;
            }
            premiumSeriesActivity.searchVisible = true;
            premiumSeriesActivity.searchSampleImage.setVisibility(8);
            try {
                premiumSeriesActivity.fadeOutOverlay();
                // A non-empty query takes the search path and returns; only an empty query falls
                // through to the category reload below.
                if (!premiumSeriesActivity.searchQuery.isEmpty() && !premiumSeriesActivity.searchQuery.equals("")) {
                    boolean hasWildcard = false;
                    try {
                        // Scans ItemRegistry.filterList for a SeriesInfo with id "*" and stops at
                        // the first match, e.g. ids ["12", "*", "7"] stop at index 1 with the flag
                        // true; an exception during the scan leaves the flag false.
                        int i = 0;
                        while (true) {
                            Vector vector = ItemRegistry.filterList;
                            if (i < vector.size()) {
                                if (((SeriesInfo) vector.get(i)).id.equals("*")) {
                                    hasWildcard = true;
                                    break;
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    premiumSeriesActivity.onSearchText(premiumSeriesActivity.searchQuery, hasWildcard);
                    return;
                }
                premiumSeriesActivity.categoryNameTop.setText(premiumSeriesActivity.searchCategory);
                // A name with no matching registry filter leaves the header text set but requests
                // nothing.
                SeriesInfo category = ItemRegistry.findFilterByName(premiumSeriesActivity.searchCategory);
                if (category != null) {
                    Vector categoryItems = category.items;
                    if (categoryItems != null) {
                        // The Vector is emptied in place, so every holder of this SeriesInfo sees
                        // it empty; a null list is skipped here.
                        categoryItems.clear();
                    }
                    category.loaded = false;
                    premiumSeriesActivity.searchQuery = "";
                    premiumSeriesActivity.pendingItems = null;
                    premiumSeriesActivity.channelGrid.setAdapter(null);
                    premiumSeriesActivity.channelGrid.invalidate();
                    premiumSeriesActivity.pageIndex = 0;
                    // pageIndex is reset to 0 before enqueueDownload(category, 0, 1), the same
                    // pair used by every category reload in this class.
                    premiumSeriesActivity.enqueueDownload(category, 0, 1);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * Kind 8: when tmdbId is null or empty, retries through resetListState while retryCount is
     * below 3, incrementing it each time; after that, or when an id is present, calls
     * fetchTmdbDetails.
     */
    private void retryLoad() {
        XPremiumSeriesActivity premiumSeriesActivity = activity;
        Channel2 selected;
        String str;
        try {
            if (premiumSeriesActivity.tmdbId == null || premiumSeriesActivity.tmdbId.equals("")) {
                int retries = premiumSeriesActivity.retryCount;
                // Example: retryCount 2 becomes 3 and the list is reset once more; on the next run
                // 3 is not below 3, so the fetch goes ahead.
                if (retries < 3) {
                    premiumSeriesActivity.retryCount = retries + 1;
                    XPremiumSeriesActivity.resetListState(premiumSeriesActivity);
                    return;
                }
                str = AppConfig.placeholderPosterUrl;
                selected = premiumSeriesActivity.currentItem;
            } else {
                str = AppConfig.placeholderPosterUrl;
                selected = premiumSeriesActivity.currentItem;
            }
            // Reading selected.name throws when currentItem is null, and the catch then skips
            // fetchTmdbDetails.
            str = selected.name;
            premiumSeriesActivity.fetchTmdbDetails();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Kind 9: after more than 500 ms since mediaShownTime, sets mediaHidden, hides the media
     * placeholder and loads the backdrop at selectedMediaIndex into backImage with a one-second
     * decelerating fade from transparent to opaque; earlier runs repost channelRunnable every 100
     * ms unless mediaHidden is set.
     */
    private void fadeInPoster() {
        XPremiumSeriesActivity premiumSeriesActivity = activity;
        try {
            if (SystemClock.uptimeMillis() - premiumSeriesActivity.mediaShownTime <= 500) {
                if (!premiumSeriesActivity.mediaHidden) {
                    new Handler().postDelayed(premiumSeriesActivity.channelRunnable, 100L);
                    return;
                }
                return;
            }
            premiumSeriesActivity.mediaHidden = true;
            premiumSeriesActivity.sampleImageMedia.setVisibility(8);
            try {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setInterpolator(new DecelerateInterpolator());
                alphaAnimation.setDuration(1000L);
                Log.d("XPremiumSeriesActivity", "classicMediaItemsInterface: " + premiumSeriesActivity.selectedMediaIndex);
                String str = AppConfig.placeholderPosterUrl;
                // The URL is the TMDB w1280 image base plus the filePath of the BackdropImage at
                // selectedMediaIndex; an index outside yearNames throws into the catch, leaving
                // the placeholder hidden and no backdrop loaded.
                String url = "https://image.tmdb.org/t/p/w1280" + ((BackdropImage) premiumSeriesActivity.yearNames.get(premiumSeriesActivity.selectedMediaIndex)).filePath;
                if (url != null && !url.equals("null") && !url.isEmpty()) {
                    // Caches the fetched source data on disk, requests a 1280x720 target, and
                    // shows try_back while loading and on error.
                    Glide.with(premiumSeriesActivity).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).override(1280, 720).placeholder(R.drawable.try_back).error(R.drawable.try_back).into(premiumSeriesActivity.backImage);
                } else {
                    Glide.with(premiumSeriesActivity).load(R.drawable.try_back).dontAnimate().into(premiumSeriesActivity.backImage);
                }
                premiumSeriesActivity.backImage.setAnimation(alphaAnimation);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * Default kind: after more than 500 ms since subCatShownTime and with busy false, clears the
     * title, description, empty-state views and grid, then opens the subcategory at
     * subCategoryIndex. Open categories reload page 0; locked ones show the PIN dialog while
     * lockEnabled is true.
     */
    private void showLoadingState() {
        Vector vector;
        XPremiumSeriesActivity premiumSeriesActivity = activity;
        try {
            // Before the 500 ms mark, or while busy, the step reposts delayRunnable every 100 ms
            // until subCatHidden is set, then stops retrying.
            if (SystemClock.uptimeMillis() - premiumSeriesActivity.subCatShownTime > 500) {
                if (!premiumSeriesActivity.busy) {
                    premiumSeriesActivity.subCatHidden = true;
                    premiumSeriesActivity.sampleSubCat.setVisibility(View.GONE);
                    premiumSeriesActivity.noSearchFound.setVisibility(View.GONE);
                    // #73000000 is black at alpha 0x73, about 45% opacity, dimming the backdrop
                    // behind the grid.
                    premiumSeriesActivity.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
                    premiumSeriesActivity.countText.setVisibility(View.VISIBLE);
                    if (premiumSeriesActivity.detailSection.getVisibility() == View.VISIBLE) {
                        premiumSeriesActivity.detailSection.setVisibility(View.GONE);
                    }
                    premiumSeriesActivity.noContentFav.setVisibility(View.GONE);
                    premiumSeriesActivity.noContentHistory.setVisibility(View.GONE);
                    premiumSeriesActivity.nameTop.setText("");
                    premiumSeriesActivity.descriptionTop.setText("");
                    premiumSeriesActivity.channelGrid.setAdapter(null);
                    premiumSeriesActivity.channelGrid.invalidate();
                    vector = premiumSeriesActivity.subCategoryItems;
                } else if (premiumSeriesActivity.subCatHidden) {
                    return;
                } else {
                    new Handler().postDelayed(premiumSeriesActivity.delayRunnable, 100L);
                    return;
                }
            } else if (!premiumSeriesActivity.subCatHidden) {
                new Handler().postDelayed(premiumSeriesActivity.delayRunnable, 100L);
                return;
            } else {
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        try {
            // An index outside subCategoryItems throws here and the outer catch ends the step
            // after the views were already cleared.
            premiumSeriesActivity.searchCategory = (String) vector.get(premiumSeriesActivity.subCategoryIndex);
            try {
                premiumSeriesActivity.historyMode = false;
                premiumSeriesActivity.favouriteMode = false;
                premiumSeriesActivity.searchEdit.setVisibility(View.VISIBLE);
                premiumSeriesActivity.searchEdit.setEnabled(false);
                premiumSeriesActivity.pendingItems = null;
                SeriesInfo category = ItemRegistry.findFilterByName((String) vector.get(premiumSeriesActivity.subCategoryIndex));
                if (category != null) {
                    Vector categoryItems = category.items;
                    if (categoryItems != null) {
                        // If items was null, the size() calls below throw into the catch and no
                        // page is requested.
                        categoryItems.clear();
                    }
                    category.loaded = false;
                    // locked 0 means open: lockEnabled is forced on and the page loads. Any other
                    // value shows the PIN dialog while lockEnabled is true; with it false, the
                    // category loads as if open.
                    int i = category.locked;
                    if (i == 0) {
                        if (!premiumSeriesActivity.lockEnabled) {
                            premiumSeriesActivity.lockEnabled = true;
                        }
                        // For a "*" category only the item count is checked; any other id skips
                        // the load only when totalCount is non-zero too. Example: items were just
                        // cleared to size 0, so with pageSize 20 the test 0 >= 20 fails and page 0
                        // is requested.
                        if (category.id.equalsIgnoreCase("*") && !category.loaded) {
                            if (categoryItems.size() >= category.pageSize) {
                                return;
                            }
                            premiumSeriesActivity.pageIndex = 0;
                            premiumSeriesActivity.enqueueDownload(category, 0, 1);
                            return;
                        }
                        if (category.totalCount != 0 && categoryItems.size() >= category.pageSize) {
                            return;
                        }
                        premiumSeriesActivity.pageIndex = 0;
                        premiumSeriesActivity.enqueueDownload(category, 0, 1);
                        return;
                    }
                    if (premiumSeriesActivity.lockEnabled) {
                        Glide.with(premiumSeriesActivity).load(R.drawable.try_back).dontAnimate().into(premiumSeriesActivity.backImage);
                        premiumSeriesActivity.nameTop.setText("");
                        premiumSeriesActivity.showPinDialog(category);
                        return;
                    }
                    if (category.id.equalsIgnoreCase("*") && !category.loaded) {
                        if (categoryItems.size() >= category.pageSize) {
                            return;
                        }
                        premiumSeriesActivity.pageIndex = 0;
                        premiumSeriesActivity.enqueueDownload(category, 0, 1);
                        return;
                    }
                    if (category.totalCount != 0 && categoryItems.size() >= category.pageSize) {
                        return;
                    }
                    premiumSeriesActivity.pageIndex = 0;
                    premiumSeriesActivity.enqueueDownload(category, 0, 1);
                }
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        } catch (Exception exception3) {
            exception3.printStackTrace();
        }
    }

    /**
     * Dispatches on kind; kinds 5, 6, 8, 9 and the default delegate to the private methods above,
     * and the rest run inline.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        XPremiumSeriesActivity xPremiumSeriesActivity = activity;
        switch (kind) {
            case 0:
                try {
                    // Kind 0 uses the same 500 ms and busy gate as the default kind, keyed on
                    // searchImageShownTime and searchImageHidden, with defaultRunnable for the
                    // retries; once through, it clears shared views and branches on categoryIndex.
                    if (SystemClock.uptimeMillis() - xPremiumSeriesActivity.searchImageShownTime > 500) {
                        if (!xPremiumSeriesActivity.busy) {
                            xPremiumSeriesActivity.searchImageHidden = true;
                            xPremiumSeriesActivity.searchImage.setVisibility(View.GONE);
                            xPremiumSeriesActivity.noSearchFound.setVisibility(View.GONE);
                            xPremiumSeriesActivity.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
                            xPremiumSeriesActivity.countText.setVisibility(View.VISIBLE);
                            if (xPremiumSeriesActivity.detailSection.getVisibility() == View.VISIBLE) {
                                xPremiumSeriesActivity.detailSection.setVisibility(View.GONE);
                            }
                            xPremiumSeriesActivity.noContentFav.setVisibility(View.GONE);
                            xPremiumSeriesActivity.noContentHistory.setVisibility(View.GONE);
                            xPremiumSeriesActivity.nameTop.setText("");
                            xPremiumSeriesActivity.descriptionTop.setText("");
                            xPremiumSeriesActivity.channelGrid.setAdapter(null);
                            xPremiumSeriesActivity.channelGrid.invalidate();
                            Vector vector = xPremiumSeriesActivity.categoryNames;
                            // The name is read before the index is tested, so an index outside
                            // categoryNames throws and the outer catch ends the step with the
                            // views already cleared.
                            xPremiumSeriesActivity.searchCategory = (String) vector.get(xPremiumSeriesActivity.categoryIndex);
                            int i = xPremiumSeriesActivity.categoryIndex;
                            // Index 0 is the All category: subcategory views and the search box
                            // are hidden, and the registry filter named "All" is reloaded from
                            // page 0.
                            if (i == 0) {
                                xPremiumSeriesActivity.catListLayout.setBackground(ContextCompat.getDrawable(xPremiumSeriesActivity, R.drawable.classic_category_gradient));
                                xPremiumSeriesActivity.subcategoryHeader.setVisibility(View.GONE);
                                xPremiumSeriesActivity.subCatList.setVisibility(View.GONE);
                                xPremiumSeriesActivity.historyMode = false;
                                xPremiumSeriesActivity.favouriteMode = false;
                                xPremiumSeriesActivity.searchEdit.setEnabled(false);
                                xPremiumSeriesActivity.searchEdit.setVisibility(View.GONE);
                                xPremiumSeriesActivity.pendingItems = null;
                                xPremiumSeriesActivity.allCategorySelected = true;
                                SeriesInfo category = ItemRegistry.findFilterByName("All");
                                if (category != null) {
                                    Vector categoryItems = category.items;
                                    if (categoryItems != null) {
                                        categoryItems.clear();
                                    }
                                    category.loaded = false;
                                    if (!xPremiumSeriesActivity.lockEnabled) {
                                        xPremiumSeriesActivity.lockEnabled = true;
                                    }
                                    // The page-size check used by the other branches, with the
                                    // condition inverted: a "*" id not yet loaded checks only the
                                    // item count, and any other case also needs totalCount
                                    // non-zero to skip the request.
                                    if (!category.id.equalsIgnoreCase("*") || category.loaded) {
                                        if (category.totalCount != 0 && categoryItems.size() >= category.pageSize) {
                                            return;
                                        }
                                    } else if (categoryItems.size() >= category.pageSize) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.pageIndex = 0;
                                    xPremiumSeriesActivity.enqueueDownload(category, 0, 1);
                                    return;
                                }
                                // No "All" filter in the registry leaves the grid empty, since its
                                // adapter was already removed.
                                return;
                            }
                            // Index 1 shows favourites: favouriteIds is refilled from favouritesDb
                            // for AppConfig.lastToken, then either the empty-favourites view or a
                            // new PosterAdapter grid is shown.
                            if (i == 1) {
                                xPremiumSeriesActivity.catListLayout.setBackground(ContextCompat.getDrawable(xPremiumSeriesActivity, R.drawable.classic_category_gradient));
                                xPremiumSeriesActivity.subcategoryHeader.setVisibility(View.GONE);
                                xPremiumSeriesActivity.subCatList.setVisibility(View.GONE);
                                // posterAdapter stays null when the list turns out empty, because
                                // only the non-empty branch creates one.
                                xPremiumSeriesActivity.posterAdapter = null;
                                xPremiumSeriesActivity.searchEdit.setEnabled(false);
                                xPremiumSeriesActivity.searchEdit.setVisibility(View.GONE);
                                xPremiumSeriesActivity.resumeLayoutTop.setVisibility(View.GONE);
                                xPremiumSeriesActivity.buttonsLayout.setVisibility(View.INVISIBLE);
                                xPremiumSeriesActivity.filterText = "";
                                if (!xPremiumSeriesActivity.lockEnabled) {
                                    xPremiumSeriesActivity.lockEnabled = true;
                                }
                                xPremiumSeriesActivity.historyMode = false;
                                xPremiumSeriesActivity.favouriteMode = true;
                                xPremiumSeriesActivity.searchMode = false;
                                // A null favouritesDb ends the step with the grid cleared and
                                // favouriteMode already set.
                                if (xPremiumSeriesActivity.favouritesDb != null) {
                                    xPremiumSeriesActivity.favouriteIds.clear();
                                    // favouriteIds is cleared and refilled in place, so anything
                                    // holding this list sees the new contents.
                                    xPremiumSeriesActivity.favouriteIds.addAll(xPremiumSeriesActivity.favouritesDb.loadFavorites(AppConfig.lastToken));
                                    if (xPremiumSeriesActivity.favouriteIds.isEmpty()) {
                                        Glide.with(xPremiumSeriesActivity).load(R.drawable.try_back).dontAnimate().into(xPremiumSeriesActivity.backImage);
                                        xPremiumSeriesActivity.noContentFav.setVisibility(View.VISIBLE);
                                        xPremiumSeriesActivity.noContentHistory.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.mainLayout.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.countText.setVisibility(View.GONE);
                                    } else {
                                        xPremiumSeriesActivity.noContentHistory.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.noContentFav.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.mainLayout.setVisibility(View.VISIBLE);
                                        PosterAdapter posterAdapter = new PosterAdapter(xPremiumSeriesActivity, false, 1);
                                        xPremiumSeriesActivity.posterAdapter = posterAdapter;
                                        xPremiumSeriesActivity.channelGrid.setAdapter(posterAdapter);
                                        xPremiumSeriesActivity.posterAdapter.notifyChanged();
                                        xPremiumSeriesActivity.channelGrid.invalidate();
                                    }
                                    // The counter starts at 0 of the list size, e.g. "0/12" for
                                    // twelve favourites, and is set even when the count view was
                                    // just hidden.
                                    xPremiumSeriesActivity.countText.setText("0/" + xPremiumSeriesActivity.favouriteIds.size());
                                    xPremiumSeriesActivity.listReady = true;
                                    // When busy or the list is empty nothing is selected;
                                    // otherwise the first entry becomes currentItem, its name is
                                    // shown and its details are loaded.
                                    if (xPremiumSeriesActivity.busy || xPremiumSeriesActivity.favouriteIds.size() <= 0 || xPremiumSeriesActivity.favouriteIds.isEmpty()) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.currentItem = (EpisodeInfo2) xPremiumSeriesActivity.favouriteIds.get(0);
                                    if (xPremiumSeriesActivity.currentItem == null) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.hasSelection = true;
                                    xPremiumSeriesActivity.nameTop.setVisibility(View.VISIBLE);
                                    xPremiumSeriesActivity.nameTop.setText(xPremiumSeriesActivity.currentItem.name);
                                    xPremiumSeriesActivity.loadItemDetails(AppConfig.tvSearchUrl, xPremiumSeriesActivity.currentItem.name);
                                    return;
                                }
                                return;
                            }
                            // Index 2 shows watch history in the same views as favourites, reusing
                            // favouriteIds as the list and building the adapter with its boolean
                            // argument set to true.
                            if (i == 2) {
                                xPremiumSeriesActivity.catListLayout.setBackground(ContextCompat.getDrawable(xPremiumSeriesActivity, R.drawable.classic_category_gradient));
                                xPremiumSeriesActivity.subcategoryHeader.setVisibility(View.GONE);
                                xPremiumSeriesActivity.subCatList.setVisibility(View.GONE);
                                xPremiumSeriesActivity.posterAdapter = null;
                                xPremiumSeriesActivity.searchEdit.setEnabled(false);
                                xPremiumSeriesActivity.searchEdit.setVisibility(View.GONE);
                                xPremiumSeriesActivity.resumeLayoutTop.setVisibility(View.GONE);
                                xPremiumSeriesActivity.buttonsLayout.setVisibility(View.INVISIBLE);
                                if (!xPremiumSeriesActivity.lockEnabled) {
                                    xPremiumSeriesActivity.lockEnabled = true;
                                }
                                xPremiumSeriesActivity.historyMode = true;
                                xPremiumSeriesActivity.favouriteMode = false;
                                xPremiumSeriesActivity.searchMode = false;
                                // Entry requires historyDatabase to be non-null, but the entries
                                // come from secondaryFavouritesDb; if that is null, the call
                                // throws into the outer catch.
                                if (xPremiumSeriesActivity.historyDatabase != null) {
                                    xPremiumSeriesActivity.favouriteIds.clear();
                                    Vector history = xPremiumSeriesActivity.secondaryFavouritesDb.loadHistoryEntries(AppConfig.lastToken);
                                    if (!history.isEmpty()) {
                                        // Newest entries first
                                        for (int size = history.size() - 1; size >= 0; size--) {
                                            // Example: stored entries [A, B, C] are added as C, B,
                                            // A, so favouriteIds.get(0) below is C.
                                            xPremiumSeriesActivity.favouriteIds.add((EpisodeInfo2) history.get(size));
                                        }
                                    }
                                    Log.d("XPremiumSeriesActivity", "run: " + xPremiumSeriesActivity.favouriteIds.size());
                                    if (xPremiumSeriesActivity.favouriteIds.isEmpty()) {
                                        Glide.with(xPremiumSeriesActivity).load(R.drawable.try_back).dontAnimate().into(xPremiumSeriesActivity.backImage);
                                        xPremiumSeriesActivity.noContentHistory.setVisibility(View.VISIBLE);
                                        xPremiumSeriesActivity.noContentFav.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.mainLayout.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.countText.setVisibility(View.GONE);
                                    } else {
                                        xPremiumSeriesActivity.noContentHistory.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.noContentFav.setVisibility(View.GONE);
                                        xPremiumSeriesActivity.mainLayout.setVisibility(View.VISIBLE);
                                        PosterAdapter posterAdapter = new PosterAdapter(xPremiumSeriesActivity, true, 1);
                                        xPremiumSeriesActivity.posterAdapter = posterAdapter;
                                        xPremiumSeriesActivity.channelGrid.setAdapter(posterAdapter);
                                        xPremiumSeriesActivity.posterAdapter.notifyChanged();
                                        xPremiumSeriesActivity.channelGrid.invalidate();
                                    }
                                    xPremiumSeriesActivity.countText.setText("0/" + xPremiumSeriesActivity.favouriteIds.size());
                                    xPremiumSeriesActivity.listReady = true;
                                    if (xPremiumSeriesActivity.busy || xPremiumSeriesActivity.favouriteIds.isEmpty() || xPremiumSeriesActivity.favouriteIds.size() <= 0) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.currentItem = (EpisodeInfo2) xPremiumSeriesActivity.favouriteIds.get(0);
                                    if (xPremiumSeriesActivity.currentItem == null) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.hasSelection = true;
                                    xPremiumSeriesActivity.nameTop.setVisibility(View.VISIBLE);
                                    xPremiumSeriesActivity.nameTop.setText(xPremiumSeriesActivity.currentItem.name);
                                    xPremiumSeriesActivity.loadItemDetails(AppConfig.tvSearchUrl, xPremiumSeriesActivity.currentItem.name);
                                    return;
                                }
                                return;
                            }
                            // Any other index: names starting with "+" open a subcategory list,
                            // and all others load as a normal category using the same lock and
                            // page-size rules as the default kind.
                            if (!((String) vector.get(i)).startsWith("+")) {
                                xPremiumSeriesActivity.catListLayout.setBackground(ContextCompat.getDrawable(xPremiumSeriesActivity, R.drawable.classic_category_gradient));
                                xPremiumSeriesActivity.subcategoryHeader.setVisibility(View.GONE);
                                xPremiumSeriesActivity.subCatList.setVisibility(View.GONE);
                                xPremiumSeriesActivity.historyMode = false;
                                xPremiumSeriesActivity.favouriteMode = false;
                                xPremiumSeriesActivity.searchEdit.setVisibility(View.VISIBLE);
                                xPremiumSeriesActivity.searchEdit.setEnabled(false);
                                xPremiumSeriesActivity.pendingItems = null;
                                SeriesInfo category = ItemRegistry.findFilterByName((String) vector.get(xPremiumSeriesActivity.categoryIndex));
                                // A name with no matching registry filter ends the step with the
                                // grid cleared.
                                if (category == null) {
                                    return;
                                }
                                Vector categoryItems = category.items;
                                if (categoryItems != null) {
                                    categoryItems.clear();
                                }
                                category.loaded = false;
                                if (category.locked == 0) {
                                    if (!xPremiumSeriesActivity.lockEnabled) {
                                        xPremiumSeriesActivity.lockEnabled = true;
                                    }
                                    if (category.id.equalsIgnoreCase("*") && !category.loaded) {
                                        if (categoryItems.size() >= category.pageSize) {
                                            return;
                                        }
                                        xPremiumSeriesActivity.pageIndex = 0;
                                        xPremiumSeriesActivity.enqueueDownload(category, 0, 1);
                                        return;
                                    }
                                    if (category.totalCount != 0 && categoryItems.size() >= category.pageSize) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.pageIndex = 0;
                                    xPremiumSeriesActivity.enqueueDownload(category, 0, 1);
                                    return;
                                }
                                if (xPremiumSeriesActivity.lockEnabled) {
                                    Glide.with(xPremiumSeriesActivity).load(R.drawable.try_back).dontAnimate().into(xPremiumSeriesActivity.backImage);
                                    xPremiumSeriesActivity.nameTop.setText("");
                                    xPremiumSeriesActivity.showPinDialog(category);
                                    return;
                                }
                                if (category.id.equalsIgnoreCase("*") && !category.loaded) {
                                    if (categoryItems.size() >= category.pageSize) {
                                        return;
                                    }
                                    xPremiumSeriesActivity.pageIndex = 0;
                                    xPremiumSeriesActivity.enqueueDownload(category, 0, 1);
                                    return;
                                }
                                if (category.totalCount != 0 && categoryItems.size() >= category.pageSize) {
                                    return;
                                }
                                xPremiumSeriesActivity.pageIndex = 0;
                                xPremiumSeriesActivity.enqueueDownload(category, 0, 1);
                                return;
                            }
                            // Category names starting with "+" group subcategories
                            xPremiumSeriesActivity.catListLayout.setBackground(ContextCompat.getDrawable(xPremiumSeriesActivity, R.drawable.classic_category_gradient2));
                            // The subcategory header, list and search box are shown, and
                            // subCategoryItems is rebuilt from scratch for this group.
                            xPremiumSeriesActivity.subcategoryHeader.setVisibility(View.VISIBLE);
                            xPremiumSeriesActivity.historyMode = false;
                            xPremiumSeriesActivity.favouriteMode = false;
                            xPremiumSeriesActivity.searchEdit.setVisibility(View.VISIBLE);
                            xPremiumSeriesActivity.searchEdit.setEnabled(false);
                            xPremiumSeriesActivity.subCatList.setVisibility(View.VISIBLE);
                            xPremiumSeriesActivity.subCategoryItems.clear();
                            // Example: "+Drama" splits on '+' into ["", "Drama"], so entries of
                            // subCategories whose first space-separated word is "Drama", such as
                            // "Drama Classics", are kept. A bare "+" yields fewer than two parts,
                            // so split[1] throws and the inner catch ends the step.
                            String[] split = ((String) vector.get(xPremiumSeriesActivity.categoryIndex)).split("[+]");
                            try {
                                // The loop casts subCategories to ArrayList<String>; a different
                                // list type throws and the inner catch ends the step with the list
                                // left empty.
                                for (String str : (ArrayList<String>) xPremiumSeriesActivity.subCategories) {
                                    if (str.split(" ")[0].equals(split[1])) {
                                        xPremiumSeriesActivity.subCategoryItems.add(str);
                                    }
                                }
                                xPremiumSeriesActivity.subCatList.setAdapter(new PremiumSeriesCategoryAdapter(xPremiumSeriesActivity, xPremiumSeriesActivity.subCategoryItems, 1));
                                xPremiumSeriesActivity.subCatList.smoothScrollToPosition(0);
                                return;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                return;
                            }
                        }
                        // Inside the 500 ms window or while busy: retry through defaultRunnable in
                        // 100 ms unless searchImageHidden is already set.
                        if (xPremiumSeriesActivity.searchImageHidden) {
                            return;
                        }
                        new Handler().postDelayed(xPremiumSeriesActivity.defaultRunnable, 100L);
                        return;
                    }
                    if (xPremiumSeriesActivity.searchImageHidden) {
                        return;
                    }
                    new Handler().postDelayed(xPremiumSeriesActivity.defaultRunnable, 100L);
                    return;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return;
                }
            case 1:
                // Nothing to do for this kind
                return;
            case 2:
                try {
                    // Kind 2: after more than 300 ms since topResumeShownTime, sets
                    // topResumeHidden, hides topResumeImage and calls showTopResume when an item
                    // is selected; earlier runs repost topResumeRunnable every 100 ms unless the
                    // flag is set.
                    if (SystemClock.uptimeMillis() - xPremiumSeriesActivity.topResumeShownTime <= 300) {
                        if (!xPremiumSeriesActivity.topResumeHidden) {
                            new Handler().postDelayed(xPremiumSeriesActivity.topResumeRunnable, 100L);
                            return;
                        }
                        return;
                    }
                    xPremiumSeriesActivity.topResumeHidden = true;
                    xPremiumSeriesActivity.topResumeImage.setVisibility(View.GONE);
                    if (xPremiumSeriesActivity.currentItem != null) {
                        xPremiumSeriesActivity.showTopResume();
                        return;
                    }
                    return;
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Kind 3 fills the detail fields only while resumed is true; otherwise it does
                    // nothing.
                    if (xPremiumSeriesActivity.resumed) {
                        xPremiumSeriesActivity.fillDetailFields();
                        return;
                    }
                    return;
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // Kind 4 acts as a two-call latch: the first run while resumed only sets
                    // posterReady, and a later run with it set loads the timeLeftText model into
                    // logoTop. posterReady is not cleared here, so each later run loads again.
                    if (xPremiumSeriesActivity.resumed) {
                        if (xPremiumSeriesActivity.posterReady) {
                            // Source data is cached on disk and the request targets 500x200
                            // pixels.
                            RequestBuilder request = (RequestBuilder) Glide.with(xPremiumSeriesActivity).load(xPremiumSeriesActivity.timeLeftText).diskCacheStrategy(DiskCacheStrategy.DATA).override(500, 200);
                            request.listener(new ViewResetCallback(this, 18));
                            request.into(xPremiumSeriesActivity.logoTop);
                            return;
                        } else {
                            xPremiumSeriesActivity.posterReady = true;
                            return;
                        }
                    }
                    return;
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                    return;
                }
            case 5:
                finishDelayedReveal();
                return;
            case 6:
                refreshCategoryList();
                return;
            case 7:
                try {
                    // Kind 7 stops once the activity is destroyed; otherwise it requests an auth
                    // token when the permission check fails, then calls sendAppData with the check
                    // result either way. Exceptions are swallowed without logging.
                    if (xPremiumSeriesActivity.destroyed) {
                        return;
                    }
                    boolean granted = PermissionChecker.isGranted(xPremiumSeriesActivity);
                    if (!granted) {
                        XPremiumSeriesActivity.requestAuthToken(xPremiumSeriesActivity);
                    }
                    xPremiumSeriesActivity.sendAppData(granted);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 8:
                retryLoad();
                return;
            case 9:
                fadeInPoster();
                return;
            case 10:
                // Kinds 10 and 11 both let the fragment container take focus only when none of its
                // descendants want it; these calls are not wrapped in a catch.
                xPremiumSeriesActivity.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            case 11:
                xPremiumSeriesActivity.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            default:
                showLoadingState();
                return;
        }
    }

    /**
     * Stores only the activity and kind; the step runs on each call to run, so one instance can be
     * posted again and again.
     */
    public PremiumSeriesTask(XPremiumSeriesActivity xPremiumSeriesActivity, int kind) {
        this.kind = kind;
        this.activity = xPremiumSeriesActivity;
    }
}
