package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

/**
 * The Xtream series screen's counterpart of ActivityAnimatorListener. Type 0 drives the long-press
 * indicator, type 1 the category menu coming back, and any other type the series detail opening.
 * Types 1 and 2 clear the screen's animating flag when they end.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final XPremiumM3uSeriesActivity activity;
    public final int type;

    public AnimatorEndListener(XPremiumM3uSeriesActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onAnimationStart(Animator a) {
        switch (type) {
            case 0:
                break;
            case 1:
                try {
                    activity.resumeLayoutTop.setVisibility(View.GONE);
                    activity.categoryList.setVisibility(View.VISIBLE);
                    activity.categoryList.setEnabled(true);
                    activity.gradientImage.setVisibility(View.GONE);
                    activity.backImageTrans.setBackgroundColor(Color.parseColor("#8C000000"));
                    activity.posterSide.setBackgroundColor(Color.parseColor("#73000000"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    activity.countText.setVisibility(View.GONE);
                    activity.detailSection.setVisibility(View.VISIBLE);
                    activity.detailShown = true;
                    // The details are asked only when the shown series id differs from the picked one's.
                    if (!activity.seriesId.equals(String.valueOf(activity.selectedSeries.seriesId))) {
                        XPremiumM3uSeriesActivity.loadDetails(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        switch (type) {
            case 0:
                activity.longPressIndicator.setVisibility(View.GONE);
                break;
            case 1:
                try {
                    activity.categoryList.requestFocus();
                    activity.searchEdit.setEnabled(false);
                    activity.animating = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    activity.posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    activity.catNameTop.setVisibility(View.GONE);
                    activity.postersLayout.setVisibility(View.GONE);
                    if (activity.seriesId.equals(String.valueOf(activity.selectedSeries.seriesId))) {
                        activity.showDetailFragment();
                    }
                    activity.animating = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
