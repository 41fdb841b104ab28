/*
 * Posted to show the plot area of PMSRum32 once the text placeholders are hidden, as
 * ShowContentRunnable does for XPremiumM3uSeriesActivity. It does nothing unless the activity is
 * still resumed when it runs. With the detail panel open the plot goes to the long description
 * view, otherwise to the short one; the other view is made INVISIBLE.
 */
package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PMSRum32;

public final class DetailRefreshRunnable implements Runnable {
    public final PMSRum32 activity;

    public DetailRefreshRunnable(PMSRum32 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PMSRum32 activity = this.activity;
        try {
            if (activity.isResumed) {
                activity.textAreaLayout.setVisibility(View.VISIBLE);
                activity.taglineTopText.setVisibility(View.VISIBLE);
                activity.isDetailLoaded = false;
                activity.isFadingOut = false;
                if (activity.isDetailVisible) {
                    activity.descriptionTopLongText.setText(activity.plotText);
                    activity.descriptionTopLongText.setVisibility(View.VISIBLE);
                    activity.descriptionTopText.setVisibility(View.INVISIBLE);
                    YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(activity.descriptionTopLongText);
                } else {
                    activity.descriptionTopText.setText(activity.plotText);
                    activity.descriptionTopLongText.setVisibility(View.INVISIBLE);
                    activity.descriptionTopText.setVisibility(View.VISIBLE);
                }
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(activity.topLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
