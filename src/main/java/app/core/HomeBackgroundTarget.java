package app.core;

import android.graphics.drawable.Drawable;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;

/**
 * Fills the home activity's ad layout background from a loaded drawable, falling back to a plain
 * colour on failure.
 */
public final class HomeBackgroundTarget extends DrawableTarget {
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
            // Starts a second load of the same URL into a HomeBackgroundLoadTarget. Failures to
            // start it are ignored, and the current background stays.
            com.bumptech.glide.a.c(this.activity).d(this.activity).o(this.url).A(new HomeBackgroundLoadTarget(this.activity, this.position));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResourceReady(Object resource, ImageTransition transition) {
        // The resource must be a Drawable.
        this.activity.adLayout.setBackground((Drawable) resource);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public HomeBackgroundTarget(HomeActivity activity, String str, int position) {
        this.activity = activity;
        this.url = str;
        this.position = position;
    }
}
