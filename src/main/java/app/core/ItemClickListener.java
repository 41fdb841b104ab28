/*
 * Handles a category pick on the M3U series screen by updating XPremiumM3uSeriesActivity state and
 * views directly. Mode 0 picks from categoryLabels into selectedCategoryIndex; any other mode
 * picks from selectedCategories into selectionIndex. Both paths hide the resume bar, bring back
 * the main layout, clear the search text and may schedule a delayed reload. The reload block runs
 * on clicks where isSearchActive is already true, and every click leaves it true, so it is skipped
 * only when that flag starts false.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final XPremiumM3uSeriesActivity activity;
    public final int mode;

    public ItemClickListener(XPremiumM3uSeriesActivity xPremiumM3uSeriesActivity, int mode) {
        this.mode = mode;
        this.activity = xPremiumM3uSeriesActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int currentMode = this.mode;
        XPremiumM3uSeriesActivity xPremiumM3uSeriesActivity = this.activity;
        switch (currentMode) {
            case 0:
                try {
                    // 8 is View.GONE and 0 is View.VISIBLE in every setVisibility call here.
                    xPremiumM3uSeriesActivity.resumeLayoutTop.setVisibility(View.GONE);
                    xPremiumM3uSeriesActivity.selectedCategoryIndex = position;
                    xPremiumM3uSeriesActivity.catNameTop.setText((CharSequence) xPremiumM3uSeriesActivity.categoryNames.get(position));
                    // A hidden main layout means an empty favourites or history view is showing,
                    // so those are hidden and the content comes back.
                    if (xPremiumM3uSeriesActivity.contentLayout.getVisibility() == 8) {
                        xPremiumM3uSeriesActivity.noContentFav.setVisibility(View.GONE);
                        xPremiumM3uSeriesActivity.noContentHistory.setVisibility(View.GONE);
                        xPremiumM3uSeriesActivity.contentLayout.setVisibility(View.VISIBLE);
                    }
                    xPremiumM3uSeriesActivity.searchEdit.setText("");
                    xPremiumM3uSeriesActivity.gridMode = false;
                    if (xPremiumM3uSeriesActivity.categoryLoaded) {
                        // The grid is swapped for the skeleton placeholder while new content
                        // loads.
                        xPremiumM3uSeriesActivity.channelGrid.setVisibility(View.GONE);
                        xPremiumM3uSeriesActivity.skeletonGrid.setVisibility(View.VISIBLE);
                        // If the sample image is already visible, the header is faded once, unless
                        // it is already faded, and the time is noted, without scheduling another
                        // load.
                        if (xPremiumM3uSeriesActivity.sampleImg.getVisibility() == 0) {
                            if (!xPremiumM3uSeriesActivity.headerFaded) {
                                xPremiumM3uSeriesActivity.fadeOutHeader();
                            }
                            xPremiumM3uSeriesActivity.sampleImgTime = SystemClock.uptimeMillis();
                        } else {
                            // Otherwise the list position resets and loadTask is posted 100 ms
                            // later on a Handler for the calling thread's Looper.
                            xPremiumM3uSeriesActivity.savedGridPosition = 0;
                            xPremiumM3uSeriesActivity.sampleImgDone = false;
                            xPremiumM3uSeriesActivity.fadeOutHeader();
                            new Handler().postDelayed(xPremiumM3uSeriesActivity.startTask, 100L);
                            xPremiumM3uSeriesActivity.sampleImgTime = SystemClock.uptimeMillis();
                            xPremiumM3uSeriesActivity.sampleImg.setVisibility(View.VISIBLE);
                        }
                    }
                    xPremiumM3uSeriesActivity.categoryLoaded = true;
                    return;
                } catch (Exception e) {
                    // Errors such as a position outside categoryLabels are printed and the click
                    // is dropped.
                    e.printStackTrace();
                    return;
                }
            // Same steps as mode 0, but with selectedCategories, selectionIndex, sampleSubCatImg,
            // lastKeyTime, topResumeShown and updateTask.
            default:
                try {
                    xPremiumM3uSeriesActivity.resumeLayoutTop.setVisibility(View.GONE);
                    xPremiumM3uSeriesActivity.groupIndex = position;
                    xPremiumM3uSeriesActivity.catNameTop.setText((CharSequence) xPremiumM3uSeriesActivity.groupedItems.get(position));
                    if (xPremiumM3uSeriesActivity.contentLayout.getVisibility() == 8) {
                        xPremiumM3uSeriesActivity.noContentFav.setVisibility(View.GONE);
                        xPremiumM3uSeriesActivity.noContentHistory.setVisibility(View.GONE);
                        xPremiumM3uSeriesActivity.contentLayout.setVisibility(View.VISIBLE);
                    }
                    xPremiumM3uSeriesActivity.searchEdit.setText("");
                    xPremiumM3uSeriesActivity.gridMode = false;
                    if (xPremiumM3uSeriesActivity.categoryLoaded) {
                        xPremiumM3uSeriesActivity.channelGrid.setVisibility(View.GONE);
                        xPremiumM3uSeriesActivity.skeletonGrid.setVisibility(View.VISIBLE);
                        if (xPremiumM3uSeriesActivity.sampleImgSubCat.getVisibility() == 0) {
                            if (!xPremiumM3uSeriesActivity.headerFaded) {
                                xPremiumM3uSeriesActivity.fadeOutHeader();
                            }
                            xPremiumM3uSeriesActivity.subCatTime = SystemClock.uptimeMillis();
                        } else {
                            xPremiumM3uSeriesActivity.savedGridPosition = 0;
                            xPremiumM3uSeriesActivity.subCatDone = false;
                            xPremiumM3uSeriesActivity.fadeOutHeader();
                            new Handler().postDelayed(xPremiumM3uSeriesActivity.subCatTask, 100L);
                            xPremiumM3uSeriesActivity.subCatTime = SystemClock.uptimeMillis();
                            xPremiumM3uSeriesActivity.sampleImgSubCat.setVisibility(View.VISIBLE);
                        }
                    }
                    xPremiumM3uSeriesActivity.categoryLoaded = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
