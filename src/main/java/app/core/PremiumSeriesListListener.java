package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

/**
 * Selection and click in the category lists of the premium series screen, the series counterpart
 * of PremiumItemSelectedListener and MoviesItemClickListener2. Mode 0 is the sub-category list
 * (subCategoryItems into subCategoryIndex), any other mode the category list (categoryNames into
 * categoryIndex). Both hide the top resume bar, bring the main layout back and clear the search.
 * Once the lists are ready, a running page load is stopped, the grid blanked and the skeleton shown;
 * the matching delayed task (defaultRunnable for categories, delayRunnable for sub-categories)
 * is posted, and it loads the pick once the selection has stayed unchanged long enough. While the
 * sample image is already visible a task is pending, so only the selection time is refreshed.
 */
public final class PremiumSeriesListListener implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    public final XPremiumSeriesActivity activity;
    public final int mode;

    public PremiumSeriesListListener(XPremiumSeriesActivity activity, int mode) {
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
        XPremiumSeriesActivity activity = this.activity;
        try {
            activity.resumeLayoutTop.setVisibility(View.GONE);
            if (mode == 0) {
                activity.subCategoryIndex = position;
                activity.categoryNameTop.setText((CharSequence) activity.subCategoryItems.get(position));
            } else {
                activity.categoryIndex = position;
                activity.categoryNameTop.setText((CharSequence) activity.categoryNames.get(position));
            }
            if (activity.mainLayout.getVisibility() == View.GONE) {
                activity.noContentFav.setVisibility(View.GONE);
                activity.noContentHistory.setVisibility(View.GONE);
                activity.mainLayout.setVisibility(View.VISIBLE);
            }
            activity.searchEdit.setText("");
            activity.searchMode = false;
            if (!activity.listReady) {
                return;
            }
            MediaLoadTask2 task = activity.loadTask;
            if (task != null) {
                task.requestStop();
                activity.channelGrid.setAdapter(null);
                activity.skeleton.setVisibility(View.VISIBLE);
            }
            ImageView sample = mode == 0 ? activity.sampleSubCat : activity.searchImage;
            if (sample.getVisibility() != View.VISIBLE) {
                activity.fadeOutOverlay();
                if (mode == 0) {
                    activity.subCatHidden = false;
                    new Handler().postDelayed(activity.delayRunnable, 100L);
                } else {
                    activity.searchImageHidden = false;
                    new Handler().postDelayed(activity.defaultRunnable, 100L);
                }
                sample.setVisibility(View.VISIBLE);
            }
            if (mode == 0) {
                activity.subCatShownTime = SystemClock.uptimeMillis();
            } else {
                activity.searchImageShownTime = SystemClock.uptimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
