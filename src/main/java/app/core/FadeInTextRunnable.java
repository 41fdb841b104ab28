/*
 * Runnable that, if the movies activity is still resumed, reveals its text area and info layout,
 * clears the fading and pending-tap flags, and shows pendingTitle. topLabelActive decides whether
 * the title goes to topLabel or topNameText. It then starts 1500 ms fade-ins.
 */
package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

public final class FadeInTextRunnable implements Runnable {
    public final XPremiumMoviesActivity activity;


    @Override
    public final void run() {
        try {
            // After the activity stops being resumed, a late run changes nothing.
            if (activity.isResumed) {

                activity.textArea.setVisibility(View.VISIBLE);
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.isDescriptionFading = false;

                activity.pendingTap = false;
                // Exactly one of the two title views ends up visible; the other is INVISIBLE, so
                // it keeps its layout space.
                if (activity.topLabelActive) {
                    activity.topLabel.setText(activity.pendingTitle);
                    activity.topLabel.setVisibility(View.VISIBLE);
                    activity.topNameText.setVisibility(View.INVISIBLE);
                } else {
                    activity.topNameText.setText(activity.pendingTitle);
                    activity.topLabel.setVisibility(View.INVISIBLE);
                    activity.topNameText.setVisibility(View.VISIBLE);
                }
                // The label fades in only when it holds the title; the description view always
                // fades in.
                if (activity.topLabelActive) {
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.topLabel);
                }
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.topDescriptionView);

            }
        } catch (Exception e) {
            // Any exception while touching the views is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public FadeInTextRunnable(XPremiumMoviesActivity xPremiumMoviesActivity) {
        this.activity = xPremiumMoviesActivity;
    }
}
