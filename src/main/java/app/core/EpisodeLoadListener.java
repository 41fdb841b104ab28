/*
 * Image-load callback for the series activity. Each result fades the activity's backImage in over
 * 700 ms and ignores the delivered drawable, model and source details. onDone does nothing.
 */
package app.core;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

public final class EpisodeLoadListener implements ResponseCallback2 {

    public final XPremiumM3uSeriesActivity activity;

    public EpisodeLoadListener(final XPremiumM3uSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onResult(
        final Object drawable,
        final Object model,
        final DataSource dataSource,
        final DataSourceType dataSourceType,
        final boolean isPrimary
    ) {
        // Animation errors are printed and swallowed, so a failed fade never propagates back into
        // the loader's callback.
        try {
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(this.activity.backImage);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
