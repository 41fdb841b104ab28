/*
 * Image target of the stalker-series actor screen: every mode paints the loaded drawable as the
 * background of the top layout; a failed load leaves the flat colorSettingBackground colour.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;
import com.syralix.appforcepro.R;

public final class ImageLoadListener extends CustomTarget<Drawable> {
    public final PStalkerTvSeriesActorDetailActivity activity;
    public final int mode;

    public ImageLoadListener(PStalkerTvSeriesActorDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        activity.topLayout.setBackground(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        activity.topLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSettingBackground));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
