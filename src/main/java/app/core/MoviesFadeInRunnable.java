/*
 * Reveals the movie detail screen once it has loaded. If the activity is still resumed, it shows
 * the content and detail panels and clears loadingDetail. It then fades in the description, when
 * enabled, and the top layout over 1500 ms. Any exception is printed and swallowed, so a view torn
 * down mid-run does not crash the posting thread.
 */
package app.core;

import android.view.View;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

public final class MoviesFadeInRunnable implements Runnable {
    public final XPremiumM3uMoviesActivity activity;

    public MoviesFadeInRunnable( XPremiumM3uMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        XPremiumM3uMoviesActivity activity = this.activity;
        try {
            // Nothing happens while the activity is not resumed, and the panels and loading flag
            // keep their current state.
            if (activity.isActive) {
                activity.textArea.setVisibility(View.VISIBLE);
                activity.sampleMediaImage.setVisibility(View.VISIBLE);
                activity.infoPending = false;
                if (activity.showDescription) {
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.descriptionLongText);
                }
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new AnimationListener2(4, this)).playOn(activity.topLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
