/*
 * Runs one of several UI jobs for a series-browsing activity, picked by the id given to the
 * constructor, and works through that activity's fields and views plus shared caches. Most jobs
 * that reveal content share a debounce: if too little uptime has passed since a timestamp the
 * activity keeps, the task reposts the activity's matching Runnable after 100 ms unless that job's
 * done flag is set. Once enough time has passed, it sets the flag, hides a sample view and does
 * the work. The category jobs rebuild displayedSeries, refresh the adapter and grid, then select
 * the first series through handleSelectionType. Most jobs catch their exceptions and print or drop
 * them.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import androidx.core.content.ContextCompat;

public final class PageTask implements Runnable {
    /**
     * Picks the branch of run: ids 0 to 11 have their own cases, 3 does nothing, and every other
     * value goes to loadCategoryItems.
     */
    public final int taskId;
    /**
     * Every view and flag changed by the jobs belongs to this activity instance.
     */
    public final XPremiumM3uSeriesActivity activity;

    public PageTask(XPremiumM3uSeriesActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // DATA keeps the fetched source bytes in Glide's disk cache; both the backdrop load in
        // case 5 and the logo load in case 8 use it.
        DiskCacheStrategy cachePolicy = DiskCacheStrategy.DATA;
        // Boxed resource id that case 5 hands to Glide as the fallback model.
        Integer placeholder = R.drawable.try_back;
        XPremiumM3uSeriesActivity activity = this.activity;
        switch (this.taskId) {
            case 0: {
                // After showNewlyAdded, the first entry of displayedSeries, if there is one,
                // becomes the selection.
                XPremiumM3uSeriesActivity.showNewlyAdded(activity);
                Vector vector = activity.displayedSeries;
                if (!vector.isEmpty() && vector.size() > 0) {
                    // The counter reads 0/N, for example 0/25 for 25 entries.
                    activity.countText.setText("0/" + vector.size());
                    activity.selectedSeries = (VodItem2) vector.get(0);
                    activity.handleSelectionType("catselection");
                }
                return;
            }
            case 1:
                try {
                    // Skips the work once the activity is destroyed; any exception here is dropped
                    // without being logged.
                    if (!activity.destroyed) {
                        boolean connected = NetworkUtils.isConnected(activity);
                        if (!connected) {
                            // requestRemoteConfig runs only when offline, while sendAppData is
                            // called either way with the connectivity result.
                            XPremiumM3uSeriesActivity.requestRemoteConfig(activity);
                        }
                        activity.sendAppData(connected);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 2:
                onCategorySelected();
                return;
            case 3:
                return;
            case 4:
                try {
                    String seriesData = activity.tmdbId;
                    // Retries loadSeriesInfo while tmdbId is null or empty, counting in
                    // retryCount: values 0, 1 and 2 retry and return. At 3 the code goes on to
                    // loadSeriesDetails even without an id, and nothing here resets the count.
                    if (seriesData == null || seriesData.equals("")) {
                        int retries = activity.retryCount;
                        if (retries < 3) {
                            activity.retryCount = retries + 1;
                            XPremiumM3uSeriesActivity.loadSeriesInfo(activity);
                            return;
                        }
                    }
                    String baseUrl = AppConfig.baseUrl;
                    String streamId = activity.selectedSeries.seriesId;
                    // Details are requested with the configured base URL and the selected series'
                    // name; a null selectedSeries throws and is only printed.
                    activity.loadSeriesDetails(baseUrl, activity.selectedSeries.name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                try {
                    // Runs only once more than 500 ms of uptime have passed since mediaTime;
                    // setting mediaDone then stops further reposts.
                    if (SystemClock.uptimeMillis() - activity.mediaTime > 500L) {
                        activity.mediaDone = true;
                        activity.sampleImgMedia.setVisibility(View.GONE);
                        try {
                            // Fade from transparent to opaque over 1000 ms, slowing toward the
                            // end, attached to backImage after the load is queued.
                            Animation animation = new AlphaAnimation(0.0F, 1.0F);
                            animation.setInterpolator(new DecelerateInterpolator());
                            animation.setDuration(1000L);
                            Log.d("XPremiumM3uSeriesAct", "classicMediaItemsInterface: " + activity.selectedMediaIndex);
                            String baseUrl = AppConfig.baseUrl;
                            // The URL is the TMDB w1280 prefix plus the filePath of the image at
                            // selectedMediaIndex; an index outside detailImages throws and the
                            // inner catch prints it.
                            String url = "https://image.tmdb.org/t/p/w1280"
                                    + ((BackdropImage) activity.detailImages.get(activity.selectedMediaIndex)).filePath;
                            RequestBuilder request;
                            ImageView view;
                            if (url != null && !url.equals("null") && !url.isEmpty()) {
                                // Loaded at 1280x720, with try_back shown while loading and on
                                // error.
                                request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(url).diskCacheStrategy(cachePolicy)).override(1280, 720))
                                        .placeholder(R.drawable.try_back)).error(R.drawable.try_back);
                                view = activity.backImage;
                            } else {
                                request = (RequestBuilder) Glide.with(activity).load(placeholder).dontAnimate();
                                view = activity.backImage;
                            }
                            request.into(view);
                            activity.backImage.setAnimation(animation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!activity.mediaDone) {
                        // new Handler() binds to the calling thread's Looper, so the repost runs
                        // on this same thread; once mediaDone is set the loop stops.
                        new Handler().postDelayed(activity.mediaTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                loadCategories();
                return;
            case 7:
                try {
                    // The panel is filled only while the activity is marked active.
                    if (activity.active) {
                        activity.fillInfoPanel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                try {
                    if (activity.active) {
                        // While active, the first call only sets logoReady and the logo loads from
                        // the second call on.
                        if (activity.logoReady) {
                            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(activity)
                                    .load(activity.logoUrl).diskCacheStrategy(cachePolicy)).override(500, 200);
                            // The listener is added to the builder before into starts the request.
                            request.addListener(new ViewResetCallback(this, 14));
                            request.into(activity.logoTop);
                        } else {
                            activity.logoReady = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                try {
                    // Runs once more than 600 ms have passed since posterTime, turning off
                    // autoPlay and marking posterDone so no more reposts follow.
                    if (SystemClock.uptimeMillis() - activity.posterTime > 600L) {
                        activity.autoPlay = false;
                        activity.posterDone = true;
                        activity.samplePoster.setVisibility(View.GONE);
                        if (activity.selectedSeries != null) {
                            DetailFragment player = activity.detailFragment;
                            if (player != null) {
                                // The detail rows are cleared before the series is recorded in
                                // playHistory and handled as "direct".
                                player.setAdapter(null);
                            }
                            activity.searchHistory.add(activity.selectedSeries.seriesId);
                            activity.handleSelectionType("direct");
                        }
                    } else if (!activity.posterDone) {
                        // Reposts posterTask every 100 ms until posterDone is set.
                        new Handler().postDelayed(activity.posterTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                hideLoadingIndicator();
                return;
            case 11:
                // FOCUS_AFTER_DESCENDANTS
                activity.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            default:
                // Ids outside 0 to 11, including negatives, land here.
                loadCategoryItems();
                return;
        }
    }

    /**
     * Debounced on topResumeTime with a 300 ms threshold. Once past it, it marks topResumeDone,
     * hides topResumePoster and calls updateTopResume if a series is selected. Before that, it
     * reposts topResumeTask every 100 ms until the flag is set.
     */
    private void hideLoadingIndicator() {
        XPremiumM3uSeriesActivity activity = this.activity;
        try {
            long now = SystemClock.uptimeMillis();
            if (now - activity.topResumeTime > 300) {
                activity.topResumeDone = true;
                activity.topResumePoster.setVisibility(View.GONE);
                if (activity.selectedSeries != null) {
                    activity.updateTopResume();
                }
            } else if (!activity.topResumeDone) {
                new Handler().postDelayed(activity.topResumeTask, 100L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Debounced on searchTime: at 500 ms or less it reposts searchTask unless searchDone is set,
     * and it runs only beyond 500 ms. An empty searchText reloads the selected category, while any
     * other text is passed to activity.search.
     */
    private void loadCategories() {
        XPremiumM3uSeriesActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.searchTime <= 500L) {
                if (!activity.searchDone) {
                    new Handler().postDelayed(activity.searchTask, 100L);
                }
                return;
            }
            activity.searchDone = true;
            activity.sampleImgSearch.setVisibility(View.GONE);
            try {
                activity.hideView();
                // A null searchText throws here; the inner catch prints it, with the sample image
                // already hidden and the list unchanged.
                boolean isEmpty = activity.searchText.isEmpty();
                String empty = "";
                if (isEmpty || activity.searchText.equals(empty)) {
                    String categoryName = (String) activity.categoryNames.get(activity.selectedCategoryIndex);
                    Resources resources = activity.getResources();
                    // The full-list entry is recognised by comparing its name with the localized
                    // my_all string.
                    if (!categoryName.equals(resources.getString(R.string.my_all))) {

                        activity.catNameTop.setText(activity.selectedCategoryName);
                        // When no cached category has this name, displayedSeries is not cleared
                        // and keeps its previous items.
                        CategoryInfo categoryInfo = AppCache.findSeriesCategory(activity.selectedCategoryName);
                        if (categoryInfo != null) {
                            Vector vector = activity.displayedSeries;
                            vector.clear();
                            vector.addAll(categoryInfo.cache.getItems());
                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.channelGrid.setSelectedPosition(0);
                        }
                    } else {
                        activity.catNameTop.setText(activity.getResources().getString(R.string.my_all));
                        Vector allItems = activity.displayedSeries;
                        allItems.clear();
                        // The full list is copied from AppCache.allSeries.
                        allItems.addAll(AppCache.allSeries.getItems());
                        activity.seriesAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelectedPosition(0);
                    }
                    if (activity.countText.getVisibility() == View.GONE) {
                        activity.countText.setVisibility(View.VISIBLE);
                    }
                    if (activity.contentLayout.getVisibility() == View.GONE) {
                        activity.contentLayout.setVisibility(View.VISIBLE);
                    }
                    if (activity.noSearchFound.getVisibility() == View.VISIBLE) {
                        activity.noSearchFound.setVisibility(View.GONE);
                    }
                    Vector items = activity.displayedSeries;
                    if (!items.isEmpty()) {
                        int size = items.size();
                        if (size > 0) {
                            // For the my_all entry the counter uses the size of VodItem2.seriesMap
                            // rather than the list, for example 0/1200 for 1200 mapped series. A
                            // null map leaves the counter text unchanged.
                            if (((String) activity.categoryNames.get(activity.selectedCategoryIndex)).equals(activity.getResources().getString(R.string.my_all))) {
                                HashMap seriesMap = VodItem2.seriesMap;
                                if (seriesMap != null) {
                                    activity.countText.setText("0/" + seriesMap.size());
                                }
                            } else {
                                activity.countText.setText("0/" + size);
                            }
                            // The first item becomes the selection and is handled as a category
                            // selection.
                            activity.selectedSeries = (VodItem2) items.get(0);
                            activity.handleSelectionType("catselection");
                        }
                    }
                } else {
                    activity.search(activity.searchText);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Debounced on sampleImgTime with an 800 ms threshold, and also held while subListVisible is
     * true, reposting startTask every 100 ms until sampleImgDone is set. Once it runs, it clears
     * the overlays and displayedSeries, then branches on the selected index. 0 shows newly added
     * series, 1 and 2 read lists from stores, and other names show all series or open a dialog. A
     * name starting with + opens a sub-category list.
     */
    private void onCategorySelected() {
        XPremiumM3uSeriesActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.sampleImgTime <= 800L
                    || activity.subListVisible) {
                if (!activity.sampleImgDone) {
                    new Handler().postDelayed(activity.startTask, 100L);
                }
                return;
            }

            activity.sampleImgDone = true;
            activity.sampleImg.setVisibility(View.GONE);
            activity.noSearchFound.setVisibility(View.GONE);
            // ARGB black with alpha 0x73, a translucent dark layer over the backdrop.
            activity.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
            activity.countText.setVisibility(View.VISIBLE);

            if (activity.noSearchFound.getVisibility() == View.VISIBLE) {
                activity.noSearchFound.setVisibility(View.GONE);
            }

            activity.noContentFav.setVisibility(View.GONE);
            activity.noContentHistory.setVisibility(View.GONE);
            activity.catNameTop.setText("");
            activity.catName.setText("");

            Vector vector = activity.displayedSeries;
            vector.clear();

            Vector categories = activity.categoryNames;
            // An index outside categoryNames throws here, after displayedSeries has already been
            // cleared, and the outer catch ends the method.
            activity.selectedCategoryName = (String) categories.get(activity.selectedCategoryIndex);
            int index = activity.selectedCategoryIndex;

            if (index == 0) {
                XPremiumM3uSeriesActivity.showNewlyAdded(activity);
            } else if (index == 1 || index == 2) {
                try {
                    if (index == 1) {

                        // favourites
                        View view = activity.catListLayout;
                        view.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));

                        activity.verticalLine.setVisibility(View.GONE);
                        activity.subCatList.setVisibility(View.GONE);
                        activity.searchEdit.setEnabled(false);
                        activity.searchEdit.setVisibility(View.GONE);
                        activity.logoTop.setVisibility(View.INVISIBLE);
                        activity.searchForSeries = "";

                        // Setting categoryLoaded here makes loadCategoryItems later ask for a PIN
                        // on adult categories.
                        if (!activity.categoryLoaded) {
                            activity.categoryLoaded = true;
                        }

                        activity.showingFavourites = false;
                        activity.historyMode = true;

                        ActionDispatcher favourites = activity.favourites;
                        if (favourites != null) {

                            // Only entries starting with AppConfig.lastToken count, and the id is
                            // the rest of the entry: with token abc, entry abc123 yields 123. Ids
                            // absent from VodItem2.seriesMap are skipped.
                            Vector newLogicFavs = favourites.getNewSeriesFavourites();

                            for (String entry : (Vector<String>) newLogicFavs) {
                                // The try sits inside the loop, so one failing entry does not stop
                                // the others.
                                try {
                                    if (entry.startsWith(AppConfig.lastToken)) {

                                        // Since startsWith already holds, indexOf returns 0 and
                                        // start equals the token length.
                                        int start = entry.indexOf(AppConfig.lastToken)
                                                + AppConfig.lastToken.length();

                                        String id = entry.substring(start);

                                        HashMap map = VodItem2.seriesMap;
                                        if (map.get(id) != null) {
                                            vector.add(map.get(id));
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // An empty result hides the grid area, shows noContentFav and resets
                            // the backdrop to try_back.
                            if (vector.isEmpty()) {

                                ((RequestBuilder) Glide.with(activity)
                                        .load(R.drawable.try_back)
                                        .dontAnimate())
                                        .into(activity.backImage);

                                activity.noContentFav.setVisibility(View.VISIBLE);
                                activity.noContentHistory.setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.GONE);
                                activity.countText.setText("0/0");
                                activity.countText.setVisibility(View.GONE);

                            } else {

                                activity.channelGrid.setVisibility(View.VISIBLE);
                                activity.noContentHistory.setVisibility(View.GONE);
                                activity.noContentFav.setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.VISIBLE);
                            }

                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.channelGrid.setSelectedPosition(0);
                            activity.skeletonGrid.setVisibility(View.GONE);
                        }
                    } else {

                        // recently watched, newest first
                        View view = activity.catListLayout;
                        view.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));

                        activity.verticalLine.setVisibility(View.GONE);
                        activity.subCatList.setVisibility(View.GONE);
                        activity.searchEdit.setEnabled(false);
                        activity.searchEdit.setVisibility(View.GONE);
                        activity.logoTop.setVisibility(View.INVISIBLE);

                        if (!activity.categoryLoaded) {
                            activity.categoryLoaded = true;
                        }

                        activity.showingFavourites = true;
                        activity.historyMode = false;

                        DatabaseHelper2 recentStore = activity.watchedStore;
                        if (recentStore != null) {

                            // This try wraps the whole loop, so an exception stops the scan but
                            // keeps the series already added.
                            try {
                                Vector recent = recentStore.getRecentSeries();

                                // Walking backward reverses the stored order: stored a, b, c are
                                // listed as c, b, a.
                                for (int i = recent.size() - 1; i >= 0; i--) {
                                    String entry = (String) recent.get(i);

                                    if (entry.startsWith(AppConfig.lastToken)) {
                                        int start = entry.indexOf(AppConfig.lastToken)
                                                + AppConfig.lastToken.length();

                                        String id = entry.substring(start);

                                        HashMap map = VodItem2.seriesMap;
                                        if (map.get(id) != null) {
                                            vector.add(map.get(id));
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // An empty result hides the grid area, shows noContentHistory and
                            // resets the backdrop to try_back.
                            if (vector.isEmpty()) {

                                ((RequestBuilder) Glide.with(activity)
                                        .load(R.drawable.try_back)
                                        .dontAnimate())
                                        .into(activity.backImage);

                                activity.noContentHistory.setVisibility(View.VISIBLE);
                                activity.noContentFav.setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.GONE);
                                activity.countText.setText("0/0");
                                activity.countText.setVisibility(View.GONE);

                            } else {

                                activity.channelGrid.setVisibility(View.VISIBLE);
                                activity.noContentHistory.setVisibility(View.GONE);
                                activity.noContentFav.setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.VISIBLE);
                            }

                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.channelGrid.setSelectedPosition(0);
                            activity.skeletonGrid.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!((String) categories.get(index)).startsWith("+")) {

                View view = activity.catListLayout;
                view.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));

                activity.verticalLine.setVisibility(View.GONE);
                activity.subCatList.setVisibility(View.GONE);

                if (((String) categories.get(activity.selectedCategoryIndex)).equals(activity.getResources().getString(R.string.my_all))) {
                    XPremiumM3uSeriesActivity.showAllSeries(activity);
                } else {
                    XPremiumM3uSeriesActivity.openActionsBottomDialog(activity);
                }
            } else {

                // a "+" entry opens the list of its sub-categories
                View view = activity.catListLayout;
                view.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient2));

                activity.verticalLine.setVisibility(View.VISIBLE);
                activity.showingFavourites = false;
                activity.historyMode = false;
                activity.searchEdit.setVisibility(View.VISIBLE);
                activity.searchEdit.setEnabled(false);
                activity.subCatList.setVisibility(View.VISIBLE);

                Vector subCategories = activity.groupedItems;
                subCategories.clear();
                // The group is the text after the first +, so +Drama gives Drama. A bare + splits
                // into no elements, so [1] throws and the outer catch ends the method.
                String group = ((String) categories.get(activity.selectedCategoryIndex)).split("[+]")[1];
                for (String name : (ArrayList<String>) activity.allCategoryNames) {
                    // A name joins the group when its first space-separated word equals it: Drama
                    // Turkish matches Drama, while Dramas does not.
                    if (name.split(" ")[0].equals(group)) {
                        subCategories.add(name);
                    }
                }
                // groupedItems backs the new adapter and is later indexed by groupIndex in
                // loadCategoryItems.
                activity.subCatList.setAdapter(new CategoryListAdapter(activity, activity, subCategories, 1));
                activity.subCatList.smoothScrollToPosition(0);
            }

            // Whichever branch filled displayedSeries, a non-empty list gets its counter and its
            // first series selected. The + branch leaves the list empty, so nothing is selected
            // there.
            if (!vector.isEmpty() && vector.size() > 0) {

                if (((String) categories.get(activity.selectedCategoryIndex))
                        .equals(activity.getResources().getString(R.string.my_all))) {

                    HashMap seriesMap = VodItem2.seriesMap;
                    if (seriesMap != null) {
                        activity.countText.setText("0/" + seriesMap.size());
                    }

                } else {
                    activity.countText.setText("0/" + vector.size());
                }

                activity.selectedSeries = (VodItem2) vector.get(0);
                activity.handleSelectionType("catselection");
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Debounced like onCategorySelected but on subCatTime with a 500 ms threshold, also held while
     * subListVisible is true, reposting subCatTask until subCatDone is set. It then fills
     * displayedSeries from the cached category named by groupedItems at groupIndex.
     */
    private void loadCategoryItems() {
        XPremiumM3uSeriesActivity activity = this.activity;
        try {
            long now = SystemClock.uptimeMillis();

            if (now - activity.subCatTime <= 500L
                    || activity.subListVisible) {
                if (!activity.subCatDone) {
                    new Handler().postDelayed(activity.subCatTask, 100L);
                }
                return;
            }

            activity.subCatDone = true;
            activity.sampleImgSubCat.setVisibility(View.GONE);
            activity.noSearchFound.setVisibility(View.GONE);
            activity.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
            activity.countText.setVisibility(View.VISIBLE);

            if (activity.noSearchFound.getVisibility() == View.VISIBLE) {
                activity.noSearchFound.setVisibility(View.GONE);
            }

            activity.noContentFav.setVisibility(View.GONE);
            activity.noContentHistory.setVisibility(View.GONE);
            activity.catNameTop.setText("");
            activity.catName.setText("");

            Vector vector = activity.displayedSeries;
            vector.clear();

            Vector subCategories = activity.groupedItems;
            // An index outside groupedItems throws, and the outer catch ends the method with the
            // list already cleared.
            activity.selectedCategoryName = (String) subCategories.get(activity.groupIndex);

            try {
                activity.showingFavourites = false;
                activity.historyMode = false;

                activity.searchEdit.setVisibility(View.VISIBLE);
                activity.searchEdit.setEnabled(false);

                CategoryInfo categoryInfo = AppCache.findSeriesCategory((String) subCategories.get(activity.groupIndex));

                // With no cached category of this name the list stays empty and no series is
                // selected.
                if (categoryInfo != null) {
                    CategoryList seriesList = categoryInfo.cache;

                    // Adult categories ask for a PIN only once categoryLoaded is true. Before that
                    // they are listed directly and categoryLoaded stays false, so the PIN step
                    // keeps being skipped until another path sets it.
                    if (activity.isAdultContent(categoryInfo.name)) {
                        if (activity.categoryLoaded) {

                            ((RequestBuilder) Glide.with(activity)
                                    .load(R.drawable.try_back)
                                    .dontAnimate())
                                    .into(activity.backImage);

                            activity.catNameTop.setText("");
                            // The list stays empty on this path, so the code below selects
                            // nothing.
                            activity.showPinDialog(categoryInfo);

                        } else {

                            vector.addAll(seriesList.getItems());
                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.channelGrid.setSelectedPosition(0);
                            activity.skeletonGrid.setVisibility(View.GONE);
                            activity.channelGrid.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-adult category sets categoryLoaded, which turns on the PIN step
                        // for later adult selections.
                        if (!activity.categoryLoaded) {
                            activity.categoryLoaded = true;
                        }
                        vector.addAll(seriesList.getItems());
                        activity.seriesAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelectedPosition(0);
                        activity.skeletonGrid.setVisibility(View.GONE);
                        activity.channelGrid.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!vector.isEmpty() && vector.size() > 0) {

                // The counter choice looks at the parent entry in categoryNames, not the
                // sub-category, so under the my_all parent it shows the seriesMap size.
                if (((String) activity.categoryNames.get(activity.selectedCategoryIndex))
                        .equals(activity.getResources().getString(R.string.my_all))) {

                    HashMap seriesMap = VodItem2.seriesMap;
                    if (seriesMap != null) {
                        activity.countText.setText("0/" + seriesMap.size());
                    }

                } else {
                    activity.countText.setText("0/" + vector.size());
                }

                activity.selectedSeries = (VodItem2) vector.get(0);
                activity.handleSelectionType("catselection");
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
