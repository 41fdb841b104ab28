package app.core;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

final public class ShowSeriesTextRunnable implements Runnable {
    public final XPremiumSeriesActivity activity;

    public ShowSeriesTextRunnable(XPremiumSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            XPremiumSeriesActivity activity = this.activity;
            if (activity.resumed) {
                activity.infoLayout.setVisibility(0);
                activity.textArea.setVisibility(0);
                activity.detailAnimating = false;
                activity.overlayFading = false;
                // Only one title view is visible at a time. The other uses INVISIBLE (4), which
                // keeps its layout space.
                if (activity.useAltTitle) {
                    activity.altTitleView.setText(activity.currentTitle);
                    activity.altTitleView.setVisibility(0);
                    activity.nameTop.setVisibility(4);
                } else {
                    activity.nameTop.setText(activity.currentTitle);
                    activity.altTitleView.setVisibility(4);
                    activity.nameTop.setVisibility(0);
                }
                if (activity.useAltTitle) {
                    // Each fade-in lasts 1500 ms and plays once.
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.altTitleView);
                }
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.descriptionTop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
