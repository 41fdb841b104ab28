/*
 * When run, reveals the text area and info layout of an XPremiumSeriesActivity and starts
 * fade-ins, but only while the activity is still resumed. It also clears the activity's
 * detailAnimating flag, and any exception is printed and swallowed.
 */
package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

public final class FadeInRunnable implements Runnable {
    public final XPremiumSeriesActivity activity;

    public FadeInRunnable(XPremiumSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        XPremiumSeriesActivity activity = this.activity;
        try {
            if (activity.resumed) {
                activity.textArea.setVisibility(View.VISIBLE);
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.detailAnimating = false;
                if (activity.animateHeader) {
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.taglineTop);
                }
                // Each fade lasts 1500 ms. The description always fades once the activity is
                // resumed, while the tagline fades only when animateHeader is set.
                // AnimationListener2 receives code 10 and this runnable.
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new AnimationListener2(10, this)).playOn(activity.descriptionTop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
