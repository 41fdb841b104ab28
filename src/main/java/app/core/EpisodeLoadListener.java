/*
 * Image-load callback for the series activity. Each result fades the activity's backImage in over
 * 700 ms and ignores the delivered drawable, model and source details. onDone does nothing.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

public final class EpisodeLoadListener implements RequestListener {

    public final XPremiumM3uSeriesActivity activity;

    public EpisodeLoadListener(final XPremiumM3uSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(
        final Object drawable,
        final Object model,
        final Target target,
        final DataSource dataSource,
        final boolean isPrimary
    ) {
        // Animation errors are printed and swallowed, so a failed fade never propagates back into
        // the loader's callback.
        try {
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(this.activity.backImage);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
}
