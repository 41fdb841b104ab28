/*
 * Restores the top section of the series screen once its pending delay ends: it shows the text
 * area and tagline, clears the screen's detail and header flags, and fills either the long or
 * short description with the plot text. It does nothing once the screen is no longer active.
 */
package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

public final class ShowContentRunnable implements Runnable {
    public final XPremiumM3uSeriesActivity activity;

    public ShowContentRunnable(XPremiumM3uSeriesActivity mRunnable) {
        this.activity = mRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        XPremiumM3uSeriesActivity cRunnable = this.activity;
        try {
            if (cRunnable.active) {
                cRunnable.textArea.setVisibility(View.VISIBLE);
                cRunnable.taglineTop.setVisibility(View.VISIBLE);
                cRunnable.detailShown = false;
                cRunnable.headerFaded = false;
                // With hasResume set, the long description shows and the short one goes INVISIBLE;
                // otherwise they swap. INVISIBLE keeps each view's space, so the layout does not
                // jump.
                if (cRunnable.hasResume) {
                    cRunnable.descriptionTopLong.setText(cRunnable.plotText);
                    cRunnable.descriptionTopLong.setVisibility(View.VISIBLE);
                    cRunnable.descriptionTop.setVisibility(View.INVISIBLE);
                } else {
                    cRunnable.descriptionTop.setText(cRunnable.plotText);
                    cRunnable.descriptionTopLong.setVisibility(View.INVISIBLE);
                    cRunnable.descriptionTop.setVisibility(View.VISIBLE);
                }
                if (cRunnable.hasResume) {
                    // Both fades last 1500 ms and play once; the long description fades only when
                    // it is the one on screen.
                    YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(cRunnable.descriptionTopLong);
                }
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(cRunnable.topLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
