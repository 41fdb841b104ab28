/*
 * Image-load callback of the premium screens' background: a loaded image fades the screen's
 * background view in over 700 ms. A failed load changes nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.view.View;

import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

public final class ImageLoadingListener implements RequestListener<Drawable> {
    public final View view;

    public ImageLoadingListener(XPremiumMoviesActivity activity) {
        this.view = activity.backImage;
    }

    public ImageLoadingListener(XPremiumM3uMoviesActivity activity) {
        this.view = activity.backgroundImage;
    }

    public ImageLoadingListener(PMSRum32 activity) {
        this.view = activity.backImage;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
