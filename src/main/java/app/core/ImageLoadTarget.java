/*
 * Image target of the M3U actor screen: every mode paints the loaded drawable as the background
 * of the top layout; a failed load leaves the flat colorSettingBackground colour.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.syralix.appforcepro.R;

public final class ImageLoadTarget extends CustomTarget<Drawable> {
    public final PM3uActorDetailActivity activity;
    public final int mode;

    public ImageLoadTarget(PM3uActorDetailActivity activity, int mode) {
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
