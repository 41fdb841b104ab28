/*
 * Reveals the detail area of the premium movies screen, but only while the activity reports itself
 * visible. It shows the info and text layouts, clears the faded-out and loading flags, writes
 * pendingTitle into one of two title views and fades content in over 1500 ms.
 */
package app.core;

import android.view.View;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

public final class PremiumRevealTask implements Runnable {

    public final PremiumM3uMoviesActivity activity;

    public PremiumRevealTask(PremiumM3uMoviesActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PremiumM3uMoviesActivity premiumM3uMoviesActivity = this.activity;
        try {
            if (premiumM3uMoviesActivity.isActivityVisible) {
                premiumM3uMoviesActivity.infoLayout.setVisibility(View.VISIBLE);
                premiumM3uMoviesActivity.textAreaLayout.setVisibility(View.VISIBLE);
                premiumM3uMoviesActivity.isFadedOut = false;
                premiumM3uMoviesActivity.isLoadingDetail = false;
                // useLargeTitle decides which view gets the text and becomes visible; the other
                // becomes INVISIBLE and keeps its layout space.
                if (premiumM3uMoviesActivity.useLargeTitle) {
                    premiumM3uMoviesActivity.largeTitleView.setText(premiumM3uMoviesActivity.pendingTitle);
                    premiumM3uMoviesActivity.largeTitleView.setVisibility(View.VISIBLE);
                    premiumM3uMoviesActivity.nameTopText.setVisibility(View.INVISIBLE);
                } else {
                    premiumM3uMoviesActivity.nameTopText.setText(premiumM3uMoviesActivity.pendingTitle);
                    premiumM3uMoviesActivity.largeTitleView.setVisibility(View.INVISIBLE);
                    premiumM3uMoviesActivity.nameTopText.setVisibility(View.VISIBLE);
                }
                // The large title fades in only when it is the one shown, while the description
                // fades in every time.
                if (premiumM3uMoviesActivity.useLargeTitle) {
                    YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(premiumM3uMoviesActivity.largeTitleView);
                }
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(premiumM3uMoviesActivity.descriptionTopFading);
            }
        } catch (Exception e) {
            // A failure part way through is printed and leaves visible whatever was already shown.
            e.printStackTrace();
        }
    }
}
