package app.core;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

    /**
     * Fades the poster in over 700 ms on each load result. Animation errors are only logged.
     * onDone does nothing.
     */
    public final class ImageLoadCallback implements ResponseCallback2 {
        public final XPremiumSeriesActivity activity;

        public ImageLoadCallback(XPremiumSeriesActivity activity) {
            this.activity = activity;
        }

        @Override // app.core.ResponseCallback2
        public final void onResult(Object resource, Object model, ImageTarget target, DataSourceType type, boolean isFirst) {
            try {
                YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(activity.posterImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // app.core.ResponseCallback2
        public final void onDone() {
        }
    }
