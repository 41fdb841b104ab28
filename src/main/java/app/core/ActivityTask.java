/*
 * Runs one of several UI jobs for the movies screen, chosen by taskId each time the Runnable
 * executes on a thread with a Looper. Most timed jobs share one pattern. If enough uptime has
 * passed since a sample image was shown (300 to 1000 ms), they hide it, set a done flag and start
 * the matching load. Otherwise, while the flag is still unset, they post a runnable held by the
 * screen to run 100 ms later. The category jobs either reset a category's items and load state and
 * call enqueueDownload, or refill the grid from favourites or history. Other jobs send app data,
 * fill info fields, load the logo, fetch item details or restore container focus.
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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Each instance is bound to one activity and one fixed taskId; ids from 11 up, and negative ids,
 * take the default branch at the end of run.
 */
public final class ActivityTask implements Runnable {
    public final XPremiumMoviesActivity activity;
    public final int taskId;

    public ActivityTask(XPremiumMoviesActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // The sample poster is hidden only after it has been up for more than 600 ms
                    // of uptime. An earlier run instead posts refreshTask to run after 100 ms,
                    // unless isPosterHidden shows the work is already done.
                    if (SystemClock.uptimeMillis() - screen.posterShownAt > 600) {
                        screen.detailsPending = false;
                        screen.isPosterHidden = true;
                        screen.samplePosterImage.setVisibility(View.GONE);
                        if (screen.currentItem != null) {
                            // The detail fragment is optional; when present, its adapter is set to
                            // null before details for currentItem are requested.
                            DetailFragment host = screen.detailFragment;
                            if (host != null) {
                                host.setAdapter(null);
                            }
                            // The item name is added to pendingItems before fetchMovieDetails
                            // starts, using the shared movie search URL from AppConfig.
                            screen.pendingItems.add(screen.currentItem.name);
                            screen.fetchMovieDetails(AppConfig.movieSearchUrl, screen.currentItem.name);
                        }
                    } else if (!screen.isPosterHidden) {
                        // The no-argument Handler binds to the calling thread's Looper, so the
                        // delayed runnable is posted back to the thread that runs this task.
                        new Handler().postDelayed(screen.refreshTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1:
                // No work for this task
                break;
            case 2: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // This uses the same gate as case 0 with a 500 ms threshold, and it is also
                    // held back while isDownloading is true. During a download, the else branch
                    // keeps posting hidePostersTask every 100 ms until isInfoVisible is set.
                    if (SystemClock.uptimeMillis() - screen.sampleShownAt > 500L && !screen.isDownloading) {
                        screen.isInfoVisible = true;
                        screen.sampleImage.setVisibility(View.GONE);
                        screen.noSearchFoundText.setVisibility(View.GONE);
                        // The color is a translucent black, laid over the backdrop as a dim layer.
                        screen.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
                        screen.countText.setVisibility(View.VISIBLE);
                        // 0 is View.VISIBLE, so only a detail section that is showing gets hidden.
                        if (screen.detailSection.getVisibility() == 0) {
                            screen.detailSection.setVisibility(View.GONE);
                        }
                        screen.noFavouritesLayout.setVisibility(View.GONE);
                        screen.noHistoryLayout.setVisibility(View.GONE);
                        screen.topNameText.setText("");
                        screen.topDescriptionView.setText("");
                        // The grid is emptied before any branch below runs, so an unknown or
                        // unloadable category leaves it blank rather than showing the previous
                        // posters.
                        screen.channelGrid.setAdapter(null);
                        screen.channelGrid.invalidate();
                        try {
                            // categoryIndex selects both the name and the branch below. Slot 0 is
                            // the all view, slot 1 is favourites and slot 2 is history; higher
                            // indexes are regular categories or groups whose names start with "+".
                            String selectedCategory = (String) screen.categoryNames.get(screen.categoryIndex);
                            screen.panelCategoryName = selectedCategory;
                            switch (screen.categoryIndex) {
                                case 0:
                                    screen.categoryListLayout.setBackground(ContextCompat.getDrawable(screen, R.drawable.classic_category_gradient));
                                    screen.verticalLineView.setVisibility(View.GONE);
                                    screen.subCatList.setVisibility(View.GONE);
                                    screen.isHistoryMode = false;
                                    screen.isFavouritesMode = false;
                                    screen.searchEdit.setEnabled(false);
                                    screen.searchEdit.setVisibility(View.GONE);
                                    screen.lastResult = null;
                                    screen.showingAll = true;
                                    // Slot 0 always loads the registry category named "All", not
                                    // the selected name.
                                    CategoryEntry2 cat = ItemRegistry.findMovieCategory("All");
                                    if (cat != null) {
                                        Vector arrayList = cat.items;
                                        if (arrayList != null) {
                                            // Clearing the items and setting loadState to 0 makes
                                            // the load start over from the first page instead of
                                            // adding to earlier results.
                                            arrayList.clear();
                                        }
                                        cat.loadState = 0;
                                        if (!screen.categoryLoaded) {
                                            screen.categoryLoaded = true;
                                        }
                                        // Right after the reset, the size is 0 and loadState is 0,
                                        // so the download is skipped only when id is "*" and
                                        // totalCount is 0 or less. For example, id "12" with
                                        // totalCount 40 reaches enqueueDownload(cat, 0, 1).
                                        if (cat.id.equalsIgnoreCase("*") && cat.loadState == 0) {
                                            if (arrayList.size() >= cat.totalCount) {
                                                break;
                                            }
                                        } else if (cat.loadState != 0 && arrayList.size() >= cat.totalCount) {
                                            break;
                                        }
                                        // currentPage restarts at 0 before the first request is
                                        // queued.
                                        screen.currentPage = 0;
                                        screen.enqueueDownload(cat, 0, 1);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 1:
                                    screen.categoryListLayout.setBackground(ContextCompat.getDrawable(screen, R.drawable.classic_category_gradient));
                                    screen.verticalLineView.setVisibility(View.GONE);
                                    screen.subCatList.setVisibility(View.GONE);
                                    // The adapter is dropped first, so when favouriteStore is
                                    // null, favouriteAdapter stays null and the grid stays empty.
                                    screen.favouriteAdapter = null;
                                    screen.searchEdit.setEnabled(false);
                                    screen.searchEdit.setVisibility(View.GONE);
                                    screen.resumeTopLayout.setVisibility(View.GONE);
                                    screen.buttonsLayout.setVisibility(View.INVISIBLE);
                                    screen.selectedPosition = 0;
                                    if (!screen.categoryLoaded) {
                                        screen.categoryLoaded = true;
                                    }
                                    screen.isHistoryMode = false;
                                    screen.isFavouritesMode = true;
                                    screen.isSearchActive = false;
                                    if (screen.favouriteStore == null) {
                                        break;
                                    } else {
                                        // favouriteItems is shared by the favourites and history
                                        // slots; here it is refilled from the store for
                                        // AppConfig.lastToken.
                                        screen.favouriteItems.clear();
                                        screen.favouriteItems.addAll(screen.favouriteStore.getFavourites(AppConfig.lastToken));
                                        // When no favourites are saved, the main layout and the
                                        // counter are hidden, and the empty-favourites layout is
                                        // shown over the fallback backdrop.
                                        if (screen.favouriteItems.isEmpty()) {
                                            ((RequestBuilder) Glide.with(screen).load(R.drawable.try_back).dontAnimate())
                                                    .into(screen.backImage);
                                            screen.noFavouritesLayout.setVisibility(View.VISIBLE);
                                            screen.noHistoryLayout.setVisibility(View.GONE);
                                            screen.mainLayout.setVisibility(View.GONE);
                                            screen.countText.setVisibility(View.GONE);
                                        } else {
                                            screen.noHistoryLayout.setVisibility(View.GONE);
                                            screen.noFavouritesLayout.setVisibility(View.GONE);
                                            screen.mainLayout.setVisibility(View.VISIBLE);
                                            // Only the second PosterAdapter argument differs
                                            // between slots: false here and true in the history
                                            // slot.
                                            screen.favouriteAdapter = new PosterAdapter(screen, false, 0);
                                            screen.channelGrid.setAdapter(screen.favouriteAdapter);
                                            screen.favouriteAdapter.refresh();
                                            screen.channelGrid.invalidate();
                                        }
                                        // The counter shows position over total, starting at 0;
                                        // for example, five favourites show "0/5". It is set even
                                        // for an empty list, although countText was hidden in that
                                        // case.
                                        screen.countText.setText("0/" + screen.favouriteItems.size());
                                        screen.isInitialLoadDone = true;
                                        // Unless a download is running, the first favourite
                                        // becomes currentItem, its name is shown at the top, and
                                        // its info is requested through the static fetchMovieInfo.
                                        if (!screen.isDownloading && screen.favouriteItems.size() > 0 && !screen.favouriteItems.isEmpty()) {
                                            EpisodeInfo2 firstMovie = (EpisodeInfo2) screen.favouriteItems.get(0);
                                            screen.currentItem = firstMovie;
                                            if (firstMovie != null) {
                                                screen.titleShown = true;
                                                screen.topNameText.setVisibility(View.VISIBLE);
                                                screen.topNameText.setText(screen.currentItem.name);
                                                XPremiumMoviesActivity.fetchMovieInfo(
                                                        screen,
                                                        AppConfig.movieSearchUrl,
                                                        screen.currentItem.name);
                                            }
                                        }
                                    }
                                    break;
                                case 2:
                                    screen.categoryListLayout.setBackground(ContextCompat.getDrawable(screen, R.drawable.classic_category_gradient));
                                    screen.verticalLineView.setVisibility(View.GONE);
                                    screen.subCatList.setVisibility(View.GONE);
                                    screen.favouriteAdapter = null;
                                    screen.searchEdit.setEnabled(false);
                                    screen.searchEdit.setVisibility(View.GONE);
                                    screen.resumeTopLayout.setVisibility(View.GONE);
                                    screen.buttonsLayout.setVisibility(View.INVISIBLE);
                                    if (!screen.categoryLoaded) {
                                        screen.categoryLoaded = true;
                                    }
                                    screen.isHistoryMode = true;
                                    screen.isFavouritesMode = false;
                                    screen.isSearchActive = false;
                                    if (screen.historyStore == null) {
                                        break;
                                    } else {
                                        screen.favouriteItems.clear();
                                        // History is copied in reverse, so the entry stored last
                                        // comes first: a stored [A, B, C] becomes [C, B, A].
                                        Vector all = screen.historyStore.getHistory(AppConfig.lastToken);
                                        if (!all.isEmpty()) {
                                            for (int i = all.size() - 1; i >= 0; i--) {
                                                screen.favouriteItems.add((EpisodeInfo2) all.get(i));
                                            }
                                        }
                                        Log.d("XPremiumMoviesActivity", "run: " + screen.favouriteItems.size());
                                        // This mirrors the favourites slot, with the empty-history
                                        // layout instead of the empty-favourites one.
                                        if (!screen.favouriteItems.isEmpty()) {
                                            screen.noHistoryLayout.setVisibility(View.GONE);
                                            screen.noFavouritesLayout.setVisibility(View.GONE);
                                            screen.mainLayout.setVisibility(View.VISIBLE);
                                            screen.favouriteAdapter = new PosterAdapter(screen, true, 0);
                                            screen.channelGrid.setAdapter(screen.favouriteAdapter);
                                            screen.favouriteAdapter.refresh();
                                            screen.channelGrid.invalidate();
                                        } else {
                                            ((RequestBuilder) Glide.with(screen).load(R.drawable.try_back).dontAnimate())
                                                    .into(screen.backImage);
                                            screen.noHistoryLayout.setVisibility(View.VISIBLE);
                                            screen.noFavouritesLayout.setVisibility(View.GONE);
                                            screen.mainLayout.setVisibility(View.GONE);
                                            screen.countText.setVisibility(View.GONE);
                                        }
                                        screen.countText.setText("0/" + screen.favouriteItems.size());
                                        screen.isInitialLoadDone = true;
                                        // After the reversal, the last stored history entry
                                        // becomes currentItem. This slot reads the name through
                                        // getName(), while the favourites slot reads the name
                                        // field.
                                        if (!screen.isDownloading && !screen.favouriteItems.isEmpty() && screen.favouriteItems.size() > 0) {
                                            EpisodeInfo2 firstMovie = (EpisodeInfo2) screen.favouriteItems.get(0);
                                            screen.currentItem = firstMovie;
                                            if (firstMovie != null) {
                                                screen.titleShown = true;
                                                screen.topNameText.setVisibility(View.VISIBLE);
                                                screen.topNameText.setText(screen.currentItem.getName());
                                                XPremiumMoviesActivity.fetchMovieInfo(
                                                        screen,
                                                        AppConfig.movieSearchUrl,
                                                        screen.currentItem.getName());
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    // A name starting with "+" opens a group. It fills and shows
                                    // the sub-category list and loads no items itself.
                                    if (((String) screen.categoryNames.get(screen.categoryIndex)).startsWith("+")) {
                                        screen.categoryListLayout.setBackground(ContextCompat.getDrawable(screen, R.drawable.classic_category_gradient2));
                                        screen.verticalLineView.setVisibility(View.VISIBLE);
                                        screen.isHistoryMode = false;
                                        screen.isFavouritesMode = false;
                                        screen.searchEdit.setVisibility(View.VISIBLE);
                                        screen.searchEdit.setEnabled(false);
                                        screen.subCatList.setVisibility(View.VISIBLE);
                                        // Show the sub categories whose first word matches the text after "+"
                                        Vector visible = screen.visibleSubCategories;
                                        visible.clear();
                                        // split("[+]")[1] takes the text after the first "+". For
                                        // example, "+Drama" gives "Drama", and a sub-category
                                        // "Drama Classics" matches because its first
                                        // space-separated word is "Drama".
                                        String prefix = ((String) screen.categoryNames.get(screen.categoryIndex)).split("[+]")[1];
                                        // Every sub-category is tested in list order, so the
                                        // matches keep their original order in
                                        // visibleSubCategories.
                                        for (String sub : (ArrayList<String>) screen.subCategories) {
                                            if (sub.split(" ")[0].equals(prefix)) {
                                                visible.add(sub);
                                            }
                                        }
                                        // The rebuilt sub-category list is scrolled back to its
                                        // first row.
                                        screen.subCatList.setAdapter(new PremiumMoviesCategoryAdapter(screen, visible, 1));
                                        screen.subCatList.smoothScrollToPosition(0);
                                    } else {
                                        screen.categoryListLayout.setBackground(ContextCompat.getDrawable(screen, R.drawable.classic_category_gradient));
                                        screen.verticalLineView.setVisibility(View.GONE);
                                        screen.subCatList.setVisibility(View.GONE);
                                        screen.isHistoryMode = false;
                                        screen.isFavouritesMode = false;
                                        screen.searchEdit.setVisibility(View.VISIBLE);
                                        screen.searchEdit.setEnabled(false);
                                        screen.lastResult = null;
                                        // Any other name is looked up in the registry; an unknown
                                        // name leaves the grid empty and queues nothing.
                                        CategoryEntry2 entry = ItemRegistry.findMovieCategory((String)
                                                screen.categoryNames.get(screen.categoryIndex));
                                        if (entry == null) {
                                            break;
                                        } else {
                                            Vector all = entry.items;
                                            if (all != null) {
                                                all.clear();
                                            }
                                            entry.loadState = 0;
                                            // A type 0 entry loads at once and marks
                                            // categoryLoaded. Any other type opens the password
                                            // dialog, except while categoryLoaded is still false,
                                            // when it loads without asking.
                                            if (entry.type == 0) {
                                                if (!screen.categoryLoaded) {
                                                    screen.categoryLoaded = true;
                                                }
                                                if (entry.id.equalsIgnoreCase("*") && entry.loadState == 0) {
                                                    if (all.size() >= entry.totalCount) {
                                                        break;
                                                    }
                                                } else if (entry.loadState != 0 && all.size() >= entry.totalCount) {
                                                    break;
                                                }
                                                screen.currentPage = 0;
                                                screen.enqueueDownload(entry, 0, 1);
                                                break;
                                            } else if (screen.categoryLoaded) {
                                                ((RequestBuilder) Glide.with(screen).load(R.drawable.try_back).dontAnimate())
                                                        .into(screen.backImage);
                                                screen.topNameText.setText("");
                                                // No download is queued on this path; return ends
                                                // run at once.
                                                screen.showPasswordDialog(entry);
                                                return;
                                            } else {
                                                // This check is the same as for type 0: after the
                                                // reset, only a "*" entry with totalCount of 0 or
                                                // less skips the download.
                                                if (entry.id.equalsIgnoreCase("*") && entry.loadState == 0) {
                                                    if (all.size() >= entry.totalCount) {
                                                        break;
                                                    }
                                                } else if (entry.loadState != 0 && all.size() >= entry.totalCount) {
                                                    break;
                                                }
                                                screen.currentPage = 0;
                                                screen.enqueueDownload(entry, 0, 1);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!screen.isInfoVisible) {
                        new Handler().postDelayed(screen.hidePostersTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // Nothing is done once the screen is destroyed. sendDeviceRequest is called
                    // only when PermissionChecker reports the permission missing, and sendAppData
                    // then runs with that result. Any exception here is dropped without being
                    // printed.
                    if (!screen.isDestroyed) {
                        boolean storagePermissionGranted = PermissionChecker.isGranted(screen);
                        if (!storagePermissionGranted) {
                            XPremiumMoviesActivity.sendDeviceRequest(screen);
                        }
                        screen.sendAppData(storagePermissionGranted);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 4:
                try {
                    // populateInfoFields runs only while isResumed is true, so a run after the
                    // screen pauses does nothing.
                    if (activity.isResumed) {
                        activity.populateInfoFields();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5: {
                XPremiumMoviesActivity screen = activity;
                try {
                    if (screen.isResumed) {
                        // A resumed run that finds bannerReady false only sets it; the logo is
                        // requested on a later resumed run.
                        if (screen.bannerReady) {
                            // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and
                            // override(500, 200) decodes the logo at that fixed size instead of
                            // the view's size.
                            RequestBuilder gr = (RequestBuilder) ((RequestBuilder)
                                    Glide.with(screen)
                                            .load(screen.logoUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .override(500, 200);
                            // The listener gets this task and code 15; the load goes into
                            // topLogoImage.
                            gr.listener(new ViewResetCallback(this, 15));
                            gr.into(screen.topLogoImage);
                        } else {
                            screen.bannerReady = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // The search waits until more than 1000 ms have passed since lastSearchTime,
                    // so each newer lastSearchTime pushes it back. For example, with
                    // lastSearchTime at 5000, a run at 5400 posts clearSearchTask again, and a run
                    // at 6100 searches.
                    if (SystemClock.uptimeMillis() - screen.lastSearchTime > 1000L) {
                        screen.isSearchClearing = true;
                        screen.searchSampleImage.setVisibility(View.GONE);
                        try {
                            screen.fadeOutHeader();
                            // An empty query restores the panel's category: its name goes back to
                            // topCategoryText and it is reloaded from page 0 into a cleared grid.
                            if (screen.searchQuery.isEmpty() || screen.searchQuery.equals("")) {
                                screen.topCategoryText.setText(screen.panelCategoryName);
                                CategoryEntry2 entry =
                                        ItemRegistry.findMovieCategory(screen.panelCategoryName);
                                if (entry != null) {
                                    Vector all = entry.items;
                                    if (all != null) {
                                        all.clear();
                                    }
                                    entry.loadState = 0;
                                    screen.searchQuery = "";
                                    screen.lastResult = null;
                                    screen.channelGrid.setAdapter(null);
                                    screen.channelGrid.invalidate();
                                    screen.currentPage = 0;
                                    screen.enqueueDownload(entry, 0, 1);
                                }
                            } else {
                                // starFound tells performSearch whether ItemRegistry.filters holds
                                // any entry with id "*". If the scan throws, starFound keeps the
                                // value it had reached.
                                boolean starFound = false;
                                try {
                                    for (int i = 0; i < ItemRegistry.filters.size(); i++) {
                                        if (((CategoryEntry2)
                                                        ItemRegistry.filters.get(i))
                                                .id.equals("*")) {
                                            starFound = true;
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                screen.performSearch(screen.searchQuery, starFound);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!screen.isSearchClearing) {
                        new Handler().postDelayed(screen.clearSearchTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // This uses the same gate for the resume poster with a 300 ms threshold;
                    // updateResumeProgress runs only when an item is selected.
                    if (SystemClock.uptimeMillis() - screen.resumePosterShownAt > 300L) {
                        screen.isResumeHidden = true;
                        screen.resumePosterImage.setVisibility(View.GONE);
                        if (screen.currentItem != null) {
                            screen.updateResumeProgress();
                        }
                    } else if (!screen.isResumeHidden) {
                        new Handler().postDelayed(screen.hideResumeTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // With a TMDB id, its details are fetched at once. Otherwise the lookup is
                    // retried until retryCount reaches 3, and then the fetch runs anyway.
                    if (screen.itemId != null && !screen.itemId.equals("")) {
                        String posterUrl = AppConfig.placeholderPosterUrl;
                        // Reading the title fails fast when no item is selected
                        String title = screen.currentItem.name;
                        screen.fetchTmdbDetails();
                    } else if (screen.retryCount < 3) {
                        // retryCount is raised before each reload. Runs that see 0, 1 and 2 each
                        // call reloadCategory, and a run that sees 3 fetches anyway; this method
                        // only ever raises the count.
                        screen.retryCount++;
                        XPremiumMoviesActivity.reloadCategory(screen);
                    } else {
                        String posterUrl = AppConfig.placeholderPosterUrl;
                        // Reading the title fails fast when no item is selected
                        String title = screen.currentItem.name;
                        screen.fetchTmdbDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 9: {
                XPremiumMoviesActivity screen = activity;
                try {
                    // This uses the same 500 ms gate for the media sample. Once it passes, the
                    // backdrop at sideLoaderIndex is loaded with a fade-in.
                    if (SystemClock.uptimeMillis() - screen.mediaSampleShownAt > 500L) {
                        screen.isMediaSampleHidden = true;
                        screen.mediaSampleImage.setVisibility(View.GONE);
                        try {
                            // The alpha goes from transparent to opaque over 1000 ms, slowing
                            // toward the end through DecelerateInterpolator.
                            Animation fadeAnimation =
                                    new AlphaAnimation(0.0f, 1.0f);
                            fadeAnimation.setInterpolator(
                                    new DecelerateInterpolator());
                            fadeAnimation.setDuration(1000);
                            Log.d("XPremiumMoviesActivity",
                                    "classicMediaItemsInterface: "
                                            + screen.sideLoaderIndex);
                            String posterUrl =
                                    "https://image.tmdb.org/t/p/w1280";
                            StringBuilder sb = new StringBuilder(posterUrl);
                            // The filePath of the backdrop at sideLoaderIndex in itemsQuaternary
                            // is appended to the fixed TMDB w1280 image base.
                            sb.append(
                                    ((BackdropImage)
                                            screen.itemsQuaternary.get(screen.sideLoaderIndex))
                                            .filePath);
                            posterUrl = sb.toString();
                            if (posterUrl == null
                                    || posterUrl.equals("null")
                                    || posterUrl.isEmpty()) {
                                ((RequestBuilder) Glide.with(screen)
                                                .load(R.drawable.try_back)
                                                .dontAnimate())
                                        .into(screen.backImage);
                            } else {
                                // The request decodes at 1280x720, shows try_back both while
                                // loading and on error, and caches the source data on disk.
                                RequestBuilder url =
                                        (RequestBuilder) ((RequestBuilder)
                                                ((RequestBuilder)
                                                        ((RequestBuilder)
                                                                Glide.with(screen)
                                                                        .load(posterUrl)
                                                                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                                                        .override(1280, 720))
                                                .placeholder(R.drawable.try_back))
                                        .error(R.drawable.try_back);
                                url.into(screen.backImage);
                            }
                            // setAnimation attaches the fade without starting it directly; with no
                            // start time set, it begins when backImage is next drawn.
                            screen.backImage.setAnimation(fadeAnimation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!screen.isMediaSampleHidden) {
                        new Handler().postDelayed(screen.hideMediaTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10: {
                // FOCUS_AFTER_DESCENDANTS lets the fragment container take focus only when none of
                // its children want it.
                XPremiumMoviesActivity screen = activity;
                // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS
                screen.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                break;
            }
            default: {
                // Ids not matched above, including negatives, open the sub-category at
                // pendingCount in visibleSubCategories. The steps mirror the regular-category
                // branch of case 2, with their own 500 ms gate.
                XPremiumMoviesActivity screen = activity;
                try {
                    // Before 500 ms have passed, or while a download runs, hideInfoTask is posted
                    // again after 100 ms, as long as isSubCatSampleHidden is still false.
                    if (SystemClock.uptimeMillis() - screen.subCatSampleShownAt > 500L && !screen.isDownloading) {
                        screen.isSubCatSampleHidden = true;
                        screen.subCatSampleImage.setVisibility(View.GONE);
                        screen.noSearchFoundText.setVisibility(View.GONE);
                        screen.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
                        screen.countText.setVisibility(View.VISIBLE);
                        if (screen.detailSection.getVisibility() == 0) {
                            screen.detailSection.setVisibility(View.GONE);
                        }
                        screen.noFavouritesLayout.setVisibility(View.GONE);
                        screen.noHistoryLayout.setVisibility(View.GONE);
                        screen.topNameText.setText("");
                        screen.topDescriptionView.setText("");
                        screen.channelGrid.setAdapter(null);
                        screen.channelGrid.invalidate();
                        try {
                            // pendingCount indexes visibleSubCategories, the list filled when a
                            // "+" group opens in case 2. The name becomes panelCategoryName, which
                            // the empty-search path of case 6 reloads.
                            screen.panelCategoryName =
                                    (String) screen.visibleSubCategories.get(screen.pendingCount);
                            screen.isHistoryMode = false;
                            screen.isFavouritesMode = false;
                            screen.searchEdit.setVisibility(View.VISIBLE);
                            screen.searchEdit.setEnabled(false);
                            screen.lastResult = null;
                            CategoryEntry2 cat = ItemRegistry.findMovieCategory(
                                    (String) screen.visibleSubCategories.get(screen.pendingCount));
                            if (cat != null) {
                                Vector all = cat.items;
                                if (all != null) {
                                    all.clear();
                                }
                                // As in case 2, the reset leaves size 0 and loadState 0, so only a
                                // "*" entry with totalCount of 0 or less skips the download.
                                cat.loadState = 0;
                                // Unlike case 2, these branches use return, which ends run before
                                // the trailing break.
                                if (cat.type == 0) {
                                    if (!screen.categoryLoaded) {
                                        screen.categoryLoaded = true;
                                    }
                                    if (cat.id.equalsIgnoreCase("*") && cat.loadState == 0) {
                                        if (all.size() >= cat.totalCount) {
                                            return;
                                        }
                                    } else if (cat.loadState != 0 && all.size() >= cat.totalCount) {
                                        return;
                                    }
                                    screen.currentPage = 0;
                                    screen.enqueueDownload(cat, 0, 1);
                                    return;
                                } else if (screen.categoryLoaded) {
                                    ((RequestBuilder) Glide.with(screen).load(R.drawable.try_back).dontAnimate())
                                            .into(screen.backImage);
                                    screen.topNameText.setText("");
                                    // As in case 2, a type other than 0 asks for a password once
                                    // categoryLoaded is true, and no download is queued here.
                                    screen.showPasswordDialog(cat);
                                    return;
                                } else {
                                    if (cat.id.equalsIgnoreCase("*") && cat.loadState == 0) {
                                        if (all.size() >= cat.totalCount) {
                                            return;
                                        }
                                    } else if (cat.loadState != 0 && all.size() >= cat.totalCount) {
                                        return;
                                    }
                                    screen.currentPage = 0;
                                    screen.enqueueDownload(cat, 0, 1);
                                }
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else if (!screen.isSubCatSampleHidden) {
                        new Handler().postDelayed(screen.hideInfoTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
