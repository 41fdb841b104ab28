/*
 * Glide request listener for the series screen's backdrop. Once an image is ready it plays a 700
 * ms fade-in on the activity's backImage view. Both callbacks return false, so Glide still
 * delivers the resource or the failure to its target as usual.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

    public final class ImageLoadCallback implements RequestListener {
        public final XPremiumSeriesActivity activity;

        public ImageLoadCallback(XPremiumSeriesActivity activity) {
            this.activity = activity;
        }

        @Override // app.core.ResponseCallback2
        public final boolean onResourceReady(Object resource, Object model, Target target, DataSource type, boolean isFirst) {
            try {
                // repeat(0) plays the fade once. It runs only on success, so a failed load gets no
                // animation. Any exception from the animation library is printed and ignored, so
                // image delivery goes on.
                YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(activity.backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override // app.core.ResponseCallback2
        public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
            return false;
        }
    }
