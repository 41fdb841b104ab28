package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

/**
 * Click in the category lists of the classic M3U movies screen. Mode 0 is the category list and takes the same steps for
 * a category that the activity's showSubCategory takes for a sub-category: it hides the top resume
 * bar, notes categoryNames[position] in selectedCategoryIndex, brings the main layout back, clears the search, swaps
 * the grid for the skeleton and posts catalogTask, which loads the category once the list has rested
 * long enough. While the sample image is already visible that task is pending, so only the header
 * fade and the click time are refreshed. Any other mode is the sub-category list
 * (showSubCategory).
 */
public final class PremiumM3uCategoryClickListener implements AdapterView.OnItemClickListener {
    public final PremiumM3uMoviesActivity activity;
    public final int mode;

    public PremiumM3uCategoryClickListener(PremiumM3uMoviesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PremiumM3uMoviesActivity activity = this.activity;
        if (mode != 0) {
            activity.showSubCategory(position);
            return;
        }
        try {
            activity.resumeLayoutTop.setVisibility(View.GONE);
            activity.selectedCategoryIndex = position;
            activity.catNameTopText.setText((CharSequence) activity.categoryNames.get(position));
            if (activity.mainLayout.getVisibility() == View.GONE) {
                activity.noFavoritesLayout.setVisibility(View.GONE);
                activity.noHistoryLayout.setVisibility(View.GONE);
                activity.mainLayout.setVisibility(View.VISIBLE);
            }
            activity.searchEdit.setText("");
            activity.isSearchFocused = false;
            activity.channelGrid.setVisibility(View.GONE);
            activity.skeletonGrid.setVisibility(View.VISIBLE);
            if (activity.sampleImage.getVisibility() == View.VISIBLE) {
                if (!activity.isFadedOut) {
                    activity.startFadeOut();
                }
                activity.lastSampleTime = SystemClock.uptimeMillis();
            } else {
                activity.selectedIndex = 0;
                activity.isSampleOverlayShown = false;
                activity.startFadeOut();
                new Handler().postDelayed(activity.catalogTask, 100L);
                activity.lastSampleTime = SystemClock.uptimeMillis();
                activity.sampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
