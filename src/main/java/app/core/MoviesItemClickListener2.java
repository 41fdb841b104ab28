/*
 * Handles taps in the two lists of XPremiumMoviesActivity. Kind 0 reacts to a category row and any
 * other kind to a sub-category row. Both paths hide favLayout, show the tapped entry's text in
 * categoriesTextView, show categoriesLayout in place of the recent and payeasy layouts, and clear
 * the search box. While shouldLoad is false, a tap only updates these views and then sets
 * shouldLoad, so later taps also reload the grid. Every failure is caught and printed, so a bad
 * position never ends the activity.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

/**
 * Item click listener of {@link XPremiumMoviesActivity}. Kind 0 handles the category list,
 * any other kind the sub-category list.
 */
public final class MoviesItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * 0 selects the category branch, and every other value falls through to the sub-category
     * branch.
     */
    public final int kind;
    public final XPremiumMoviesActivity activity;

    public MoviesItemClickListener2(XPremiumMoviesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (kind) {
            case 0: {
                XPremiumMoviesActivity xPremiumMoviesActivity = activity;
                try {
                    xPremiumMoviesActivity.resumeTopLayout.setVisibility(View.GONE);
                    // selectedIndex is stored before the reload steps because the shimmer check
                    // further down reads it back from the activity.
                    xPremiumMoviesActivity.categoryIndex = position;
                    // The row position indexes categoriesArray directly, so the list must present
                    // categories in the same order. A position past the end throws, and the catch
                    // absorbs it after favLayout has already been hidden.
                    xPremiumMoviesActivity.topCategoryText.setText((CharSequence) xPremiumMoviesActivity.categoryNames.get(position));
                    if (xPremiumMoviesActivity.mainLayout.getVisibility() == View.GONE) {
                        xPremiumMoviesActivity.noFavouritesLayout.setVisibility(View.GONE);
                        xPremiumMoviesActivity.noHistoryLayout.setVisibility(View.GONE);
                        xPremiumMoviesActivity.mainLayout.setVisibility(View.VISIBLE);
                    }
                    // Clearing the search text and onSearchTextView returns the screen to browsing
                    // before any category load starts.
                    xPremiumMoviesActivity.searchEdit.setText("");
                    xPremiumMoviesActivity.isSearchActive = false;
                    if (xPremiumMoviesActivity.isPosterReady) {
                        MediaLoadTask2 mediaLoadTask2 = xPremiumMoviesActivity.downloadTask;
                        if (mediaLoadTask2 != null) {
                            // The running task is asked to stop and the grid's adapter is dropped,
                            // so the grid no longer shows the previous category's items while the
                            // new one loads.
                            mediaLoadTask2.requestStop();
                            xPremiumMoviesActivity.channelGrid.setAdapter(null);
                            int index = xPremiumMoviesActivity.categoryIndex;
                            if (index != 1 && index != 2) {
                                xPremiumMoviesActivity.skeletonGrid.setVisibility(View.VISIBLE);
                            }
                        }
                        // When surfaceView is already visible, no new runnable is posted.
                        // lockMountPath runs unless onModeSelected is set, and onSearchSucceeded
                        // is refreshed with the current uptime.
                        if (xPremiumMoviesActivity.sampleImage.getVisibility() == View.VISIBLE) {
                            if (!xPremiumMoviesActivity.isTextHidden) {
                                xPremiumMoviesActivity.fadeOutHeader();
                            }
                            xPremiumMoviesActivity.sampleShownAt = SystemClock.uptimeMillis();
                        } else {
                            // Otherwise the counter and flags are reset, lockMountPath runs, and
                            // categoryLoadRunnable is posted 100 ms later on a Handler bound to
                            // the calling thread's looper. surfaceView is then made visible, so a
                            // second tap inside that window takes the branch above instead of
                            // posting again.
                            xPremiumMoviesActivity.savedPosition = 0;
                            xPremiumMoviesActivity.isInfoVisible = false;
                            xPremiumMoviesActivity.isInitialLoadDone = false;
                            xPremiumMoviesActivity.fadeOutHeader();
                            new Handler().postDelayed(xPremiumMoviesActivity.hidePostersTask, 100L);
                            xPremiumMoviesActivity.sampleShownAt = SystemClock.uptimeMillis();
                            xPremiumMoviesActivity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    xPremiumMoviesActivity.isPosterReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                XPremiumMoviesActivity xPremiumMoviesActivity = activity;
                try {
                    xPremiumMoviesActivity.resumeTopLayout.setVisibility(View.GONE);
                    // Unlike kind 0, the position is stored in categoryId, and the label comes
                    // from allSubCategoriesId at that position.
                    xPremiumMoviesActivity.pendingCount = position;
                    xPremiumMoviesActivity.topCategoryText.setText((CharSequence) xPremiumMoviesActivity.visibleSubCategories.get(position));
                    if (xPremiumMoviesActivity.mainLayout.getVisibility() == View.GONE) {
                        xPremiumMoviesActivity.noFavouritesLayout.setVisibility(View.GONE);
                        xPremiumMoviesActivity.noHistoryLayout.setVisibility(View.GONE);
                        xPremiumMoviesActivity.mainLayout.setVisibility(View.VISIBLE);
                    }
                    xPremiumMoviesActivity.searchEdit.setText("");
                    xPremiumMoviesActivity.isSearchActive = false;
                    if (xPremiumMoviesActivity.isPosterReady) {
                        MediaLoadTask2 mediaLoadTask2 = xPremiumMoviesActivity.downloadTask;
                        if (mediaLoadTask2 != null) {
                            mediaLoadTask2.requestStop();
                            xPremiumMoviesActivity.channelGrid.setAdapter(null);
                            int index = xPremiumMoviesActivity.categoryIndex;
                            if (index != 1 && index != 2) {
                                xPremiumMoviesActivity.skeletonGrid.setVisibility(View.VISIBLE);
                            }
                        }
                        // bannerImage plays the part that surfaceView plays for categories: while
                        // it is visible, subCategoryLoadRunnable is not posted again and only
                        // spacerView gets the new uptime stamp.
                        if (xPremiumMoviesActivity.subCatSampleImage.getVisibility() == View.VISIBLE) {
                            if (!xPremiumMoviesActivity.isTextHidden) {
                                xPremiumMoviesActivity.fadeOutHeader();
                            }
                            xPremiumMoviesActivity.subCatSampleShownAt = SystemClock.uptimeMillis();
                        } else {
                            // This branch clears cachedChecked rather than onResultsReceived, then
                            // posts subCategoryLoadRunnable with the same 100 ms delay and shows
                            // bannerImage.
                            xPremiumMoviesActivity.savedPosition = 0;
                            xPremiumMoviesActivity.isSubCatSampleHidden = false;
                            xPremiumMoviesActivity.isInitialLoadDone = false;
                            xPremiumMoviesActivity.fadeOutHeader();
                            new Handler().postDelayed(xPremiumMoviesActivity.hideInfoTask, 100L);
                            xPremiumMoviesActivity.subCatSampleShownAt = SystemClock.uptimeMillis();
                            xPremiumMoviesActivity.subCatSampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    xPremiumMoviesActivity.isPosterReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
