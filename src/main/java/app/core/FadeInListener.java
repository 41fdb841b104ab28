package app.core;

import android.graphics.drawable.Drawable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

/**
 * Fades the activity's background image in once the image is ready.
 */
public final class FadeInListener implements ResponseCallback {
    public final PremiumM3uMoviesActivity activity;

    public FadeInListener(PremiumM3uMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object _result, Object _model, LoadTarget _target, DataSourceType _dataSource, boolean _isFirstResource) {
        Drawable resource = (Drawable) _result;
        try {
            // Plays once over 700 ms. Animation errors are logged and never reach the image
            // loader.
            YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .repeat(0)
                    .playOn(activity.backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDone() {
    }
}
