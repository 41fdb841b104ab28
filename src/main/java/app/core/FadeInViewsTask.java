/*
 * Reveals the detail panel of the movies activity once its description is ready. It only acts
 * while the activity is still resumed. It then shows the text area and tagline and clears the
 * loading and faded flags. Next it puts the description into either the long or the short text
 * view, and fades the content in. It reads and writes the activity's public fields directly, so it
 * must run on the UI thread.
 */
package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

public final class FadeInViewsTask implements Runnable {

    public final XPremiumM3uMoviesActivity activity;

    public FadeInViewsTask(final XPremiumM3uMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        XPremiumM3uMoviesActivity activity = this.activity;
        try {
            // A task that runs after the activity has paused does nothing, so a hidden screen is
            // never touched.
            if (activity.isActive) {
                activity.textArea.setVisibility(View.VISIBLE);
                activity.taglineTopText.setVisibility(View.VISIBLE);
                activity.infoPending = false;
                activity.fadeStarted = false;
                // Exactly one description view ends up visible. The other is set to INVISIBLE
                // rather than GONE, so it keeps its layout space.
                if (activity.showLongDescription) {
                    activity.descriptionLongText.setText(activity.description);
                    activity.descriptionLongText.setVisibility(View.VISIBLE);
                    activity.descriptionTopText.setVisibility(View.INVISIBLE);
                } else {
                    activity.descriptionTopText.setText(activity.description);
                    activity.descriptionLongText.setVisibility(View.INVISIBLE);
                    activity.descriptionTopText.setVisibility(View.VISIBLE);
                }
                if (activity.showLongDescription) {
                    YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(activity.descriptionLongText);
                }
                // The long description gets its own 1.5 second fade, while the top layout always
                // fades in; repeat(0) plays each fade once.
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(activity.topLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
