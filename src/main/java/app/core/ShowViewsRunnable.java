/*
 * Reveals the movie screen's text and info views only while the activity is resumed, and clears
 * its fading flag. It then fades in the description over 1500 ms, and the tagline too when
 * showBackdrop is set.
 */
package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

public final class ShowViewsRunnable implements Runnable {
    public final XPremiumMoviesActivity activity;

    public ShowViewsRunnable(XPremiumMoviesActivity XPremiumMoviesActivity) {
        this.activity = XPremiumMoviesActivity;
    }

    @Override
    public final void run() {
        try {
            if (this.activity.isResumed) {
                this.activity.textArea.setVisibility(View.VISIBLE);
                this.activity.infoLayout.setVisibility(View.VISIBLE);
                this.activity.isDescriptionFading = false;
                if (this.activity.showBackdrop) {
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(this.activity.topTaglineText);
                }
                // AnimationListener2 with key 9 receives this fade's events.
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new AnimationListener2(9, this)).playOn(this.activity.topDescriptionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
