/*
 * Handles a selection change on the movies screen by updating XPremiumMoviesActivity state and
 * views directly. Mode 0 takes the name from categoryNames into selectedCategoryIndex; other modes
 * take it from historyCache into pendingCount. Both paths hide the resume bar, restore the main
 * layout and clear the search text. If isPosterReady is set, they stop a running download, blank
 * the grid and may post a delayed task. Every selection leaves isPosterReady true, so the reload
 * block is skipped only when that flag starts false.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

public final class PremiumItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final XPremiumMoviesActivity activity;
    public final int mode;

    public PremiumItemSelectedListener(XPremiumMoviesActivity xPremiumMoviesActivity, int mode) {
        this.mode = mode;
        this.activity = xPremiumMoviesActivity;
    }

    /**
     * Selection being cleared leaves all activity state as it was.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int currentMode = this.mode;
        XPremiumMoviesActivity xPremiumMoviesActivity = this.activity;
        switch (currentMode) {
            case 0:
                try {
                    // 8 is View.GONE and 0 is View.VISIBLE in every setVisibility call here.
                    xPremiumMoviesActivity.resumeTopLayout.setVisibility(View.GONE);
                    xPremiumMoviesActivity.categoryIndex = position;
                    xPremiumMoviesActivity.topCategoryText.setText((CharSequence) xPremiumMoviesActivity.categoryNames.get(position));
                    // A hidden main layout means an empty favourites or history view is showing,
                    // so those are hidden and the content comes back.
                    if (xPremiumMoviesActivity.mainLayout.getVisibility() == View.GONE) {
                        xPremiumMoviesActivity.noFavouritesLayout.setVisibility(View.GONE);
                        xPremiumMoviesActivity.noHistoryLayout.setVisibility(View.GONE);
                        xPremiumMoviesActivity.mainLayout.setVisibility(View.VISIBLE);
                    }
                    xPremiumMoviesActivity.searchEdit.setText("");
                    xPremiumMoviesActivity.isSearchActive = false;
                    if (xPremiumMoviesActivity.isPosterReady) {
                        MediaLoadTask2 loadTask = xPremiumMoviesActivity.downloadTask;
                        if (loadTask != null) {
                            // A running download is asked to stop and the grid adapter is detached
                            // before new content loads; the skeleton grid is then shown.
                            loadTask.requestStop();
                            xPremiumMoviesActivity.channelGrid.setAdapter(null);
                            int selectedIndex = xPremiumMoviesActivity.categoryIndex;
                            if (selectedIndex != 1 && selectedIndex != 2) {
                                xPremiumMoviesActivity.skeletonGrid.setVisibility(View.VISIBLE);
                            }
                        }
                        // If the sample image is already visible, the header is faded unless
                        // isTextHidden is set, the time is noted, and no new task is posted.
                        if (xPremiumMoviesActivity.sampleImage.getVisibility() == View.VISIBLE) {
                            if (!xPremiumMoviesActivity.isTextHidden) {
                                xPremiumMoviesActivity.fadeOutHeader();
                            }
                            xPremiumMoviesActivity.sampleShownAt = SystemClock.uptimeMillis();
                        } else {
                            // Otherwise the saved position and flags reset and hideMenuTask is
                            // posted 100 ms later on a Handler for the calling thread's Looper.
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
                    return;
                } catch (Exception e) {
                    // Errors such as a position outside categoryNames are printed and the
                    // selection is dropped.
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 0, but with historyCache, pendingCount, subCatSampleImage,
            // lastKeyTime, isPendingDismiss and clickTask.
            default:
                try {
                    xPremiumMoviesActivity.resumeTopLayout.setVisibility(View.GONE);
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
                        MediaLoadTask2 loadTask = xPremiumMoviesActivity.downloadTask;
                        if (loadTask != null) {
                            loadTask.requestStop();
                            xPremiumMoviesActivity.channelGrid.setAdapter(null);
                            int selectedIndex = xPremiumMoviesActivity.categoryIndex;
                            if (selectedIndex != 1 && selectedIndex != 2) {
                                xPremiumMoviesActivity.skeletonGrid.setVisibility(View.VISIBLE);
                            }
                        }
                        if (xPremiumMoviesActivity.subCatSampleImage.getVisibility() == View.VISIBLE) {
                            if (!xPremiumMoviesActivity.isTextHidden) {
                                xPremiumMoviesActivity.fadeOutHeader();
                            }
                            xPremiumMoviesActivity.subCatSampleShownAt = SystemClock.uptimeMillis();
                        } else {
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
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
