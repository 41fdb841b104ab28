/*
 * Listens for an image load on a movie activity. When the image succeeds, it plays a 700 ms
 * fade-in on the activity's background image view. When the load fails, it does nothing.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

/**
 * Fades the activity's background image in once the image is ready.
 */
public final class FadeInListener implements RequestListener {
    public final PremiumM3uMoviesActivity activity;

    public FadeInListener(PremiumM3uMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(Object _result, Object _model, Target _target, DataSource _dataSource, boolean _isFirstResource) {
        Drawable resource = (Drawable) _result;
        try {
            YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .repeat(0)
                    .playOn(activity.backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the image library go on to deliver the resource to its target as
        // usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // False leaves failure handling to the library's normal path.
        return false;
    }
}
