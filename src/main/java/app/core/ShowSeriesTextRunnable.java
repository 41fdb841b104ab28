/*
 * Runnable that reveals the series screen's info layout, text area and title, then fades parts of
 * them in, and does this only while the activity is resumed.
 */
package app.core;

import android.view.View;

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
            // When the activity is not resumed nothing happens, and the work is not retried later.
            if (activity.resumed) {
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.textArea.setVisibility(View.VISIBLE);
                // Clearing detailAnimating and overlayFading marks the reveal as finished for any
                // other code that reads these flags.
                activity.detailAnimating = false;
                activity.overlayFading = false;
                // useAltTitle chooses which of the two title views shows currentTitle; the other
                // becomes INVISIBLE and so keeps its layout space.
                if (activity.useAltTitle) {
                    activity.altTitleView.setText(activity.currentTitle);
                    activity.altTitleView.setVisibility(View.VISIBLE);
                    activity.nameTop.setVisibility(View.INVISIBLE);
                } else {
                    activity.nameTop.setText(activity.currentTitle);
                    activity.altTitleView.setVisibility(View.INVISIBLE);
                    activity.nameTop.setVisibility(View.VISIBLE);
                }
                if (activity.useAltTitle) {
                    // Only the alternate title fades in, over 1500 ms; nameTop appears at once,
                    // and the description fades in either way.
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.altTitleView);
                }
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(activity.descriptionTop);
            }
        } catch (Exception e) {
            // Any failure while updating views is printed and dropped, so the posting thread is
            // not disturbed.
            e.printStackTrace();
        }
    }
}
