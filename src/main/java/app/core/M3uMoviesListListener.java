package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

/**
 * Selection and click in the category lists of the M3U movies screen, the same steps as
 * ItemClickListener on the M3U series screen. Mode 0 is the category list (categoryNames into
 * categoryIndex), any other mode the sub-category list (subCategories into subCategoryIndex).
 * Both hide the top resume bar, bring the main layout back and clear the search. Once content has
 * loaded, the grid is swapped for the skeleton and the matching delayed task (posterSampleTask
 * for categories, categorySampleTask for sub-categories) is posted; it loads the pick once the
 * selection has stayed unchanged long enough. While the sample image is already visible a task is
 * pending, so only the header fade and the selection time are refreshed.
 */
public final class M3uMoviesListListener implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    public final XPremiumM3uMoviesActivity activity;
    public final int mode;

    public M3uMoviesListListener(XPremiumM3uMoviesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        pick(position);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        pick(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void pick(int position) {
        XPremiumM3uMoviesActivity activity = this.activity;
        try {
            activity.resumeTopLayout.setVisibility(View.GONE);
            if (mode == 0) {
                activity.categoryIndex = position;
                activity.categoryNameTopText.setText((CharSequence) activity.categoryNames.get(position));
            } else {
                activity.subCategoryIndex = position;
                activity.categoryNameTopText.setText((CharSequence) activity.subCategories.get(position));
            }
            if (activity.mainLayout.getVisibility() == View.GONE) {
                activity.noFavouritesLayout.setVisibility(View.GONE);
                activity.noHistoryLayout.setVisibility(View.GONE);
                activity.mainLayout.setVisibility(View.VISIBLE);
            }
            activity.searchEdit.setText("");
            activity.searchMode = false;
            if (activity.contentLoaded) {
                activity.movieGrid.setVisibility(View.GONE);
                activity.skeleton.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    if (activity.sampleImage.getVisibility() == View.VISIBLE) {
                        activity.fadeOutDescription();
                    } else {
                        activity.lastPosition = 0;
                        activity.sampleDone = false;
                        activity.fadeOutDescription();
                        new Handler().postDelayed(activity.posterSampleTask, 100L);
                        activity.sampleImage.setVisibility(View.VISIBLE);
                    }
                    activity.sampleTime = SystemClock.uptimeMillis();
                } else {
                    if (activity.subCategorySampleImage.getVisibility() == View.VISIBLE) {
                        activity.fadeOutDescription();
                    } else {
                        activity.lastPosition = 0;
                        activity.subCategorySampleDone = false;
                        activity.fadeOutDescription();
                        new Handler().postDelayed(activity.categorySampleTask, 100L);
                        activity.subCategorySampleImage.setVisibility(View.VISIBLE);
                    }
                    activity.subCategorySampleTime = SystemClock.uptimeMillis();
                }
            }
            activity.contentLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
