/*
 * Glide target that shows a loaded image as the background of the home activity's ad layout, or
 * the colorBlack1 colour if the load fails. When a load starts it also begins a separate Glide
 * load of the same URL into a LogoTargetHandler. Clearing the request leaves the current
 * background in place, since onLoadCleared does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class HomeBackgroundTarget extends CustomTarget<Drawable> {
    public final HomeActivity activity;
    public final String url;
    public final int position;

    @Override
    public final void onLoadFailed(Drawable drawable) {
        this.activity.adLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.colorBlack1));
    }

    @Override
    public final void onLoadStarted(Drawable placeHolderDrawable) {
        try {
            // Starts a second load of the same URL into a LogoTargetHandler. Failures to
            // start it are ignored, and the current background stays.
            Glide.with(this.activity).load(this.url).into(new LogoTargetHandler(this.activity, 1));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The drawable is set as is; any transition Glide supplies is not run.
        this.activity.adLayout.setBackground(resource);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public HomeBackgroundTarget(HomeActivity activity, String url, int position) {
        this.activity = activity;
        this.url = url;
        this.position = position;
    }
}
