package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.PMSRum32;

/**
 * Click in the category lists of the classic M3U series screen. Mode 0 is the category list and takes the same steps for
 * a category that the activity's showSubCategory takes for a sub-category: it hides the top resume
 * bar, notes categoryNames[position] in selectedCategoryIndex, brings the main layout back, clears the search, swaps
 * the grid for the skeleton and posts searchRunnable, which loads the category once the list has rested
 * long enough. While the sample image is already visible that task is pending, so only the header
 * fade and the click time are refreshed. Any other mode is the sub-category list
 * (showSubCategory).
 */
public final class PMSRumCategoryClickListener implements AdapterView.OnItemClickListener {
    public final PMSRum32 activity;
    public final int mode;

    public PMSRumCategoryClickListener(PMSRum32 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PMSRum32 activity = this.activity;
        if (mode != 0) {
            activity.showSubCategory(position);
            return;
        }
        try {
            activity.resumeTopLayout.setVisibility(View.GONE);
            activity.selectedCategoryIndex = position;
            activity.catNameTopText.setText((CharSequence) activity.categoryNames.get(position));
            if (activity.mainLayout.getVisibility() == View.GONE) {
                activity.noFavContentLayout.setVisibility(View.GONE);
                activity.noHistoryContentLayout.setVisibility(View.GONE);
                activity.mainLayout.setVisibility(View.VISIBLE);
            }
            activity.searchEdit.setText("");
            activity.isSearching = false;
            activity.channelGrid.setVisibility(View.GONE);
            activity.skeletonGrid.setVisibility(View.VISIBLE);
            if (activity.sampleImage.getVisibility() == View.VISIBLE) {
                if (!activity.isFadingOut) {
                    activity.startFadeOut();
                }
                activity.lastFocusTime = SystemClock.uptimeMillis();
            } else {
                activity.savedFocusIndex = 0;
                activity.isThumbPending = false;
                activity.startFadeOut();
                new Handler().postDelayed(activity.searchRunnable, 100L);
                activity.lastFocusTime = SystemClock.uptimeMillis();
                activity.sampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
