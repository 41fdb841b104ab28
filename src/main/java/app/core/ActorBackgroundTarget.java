/*
 * Receives the outcome of a Glide image load and paints it onto the actor detail screen's
 * topRelativeLayout. While a load starts or fails, modes 0 and 1 fill the area with the settings
 * background colour. Mode 2 switches to black only when a load starts, and any other mode leaves
 * the colour unchanged. When the image arrives, every mode installs it as the layout background
 * through applyBackground. The target keeps a reference to the activity and writes to that
 * activity's views whenever Glide calls it back.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.R;

public final class ActorBackgroundTarget extends CustomTarget {
    /**
     * Selects the colour that onLoadStarted and onLoadFailed apply. It is fixed at construction,
     * and only values 0 to 2 have their own branches.
     */
    public final int mode;
    public final ActorDetailActivity activity;

    public ActorBackgroundTarget(ActorDetailActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // After a failed load, mode 2 and any other value fall to the default and keep whatever
        // background the layout already has.
        switch (mode) {
            case 0: {
                activity.topRelativeLayout.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.colorSettingBackground));
                return;
            }
            case 1: {
                activity.topRelativeLayout.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.colorSettingBackground));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        switch (mode) {
            case 0: {
                activity.topRelativeLayout.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.colorSettingBackground));
                return;
            }
            case 1: {
                activity.topRelativeLayout.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.colorSettingBackground));
                return;
            }
            case 2: {
                activity.topRelativeLayout.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.colorBlack));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        switch (mode) {
            case 0:
                applyBackground((Drawable) resource); break;
            case 1:
                applyBackground((Drawable) resource); break;
            case 2:
                applyBackground((Drawable) resource); break;
            default:
                applyBackground((Drawable) resource); break;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // no-op
    }

    public void applyBackground(Drawable drawable) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                activity.topRelativeLayout.setBackground(drawable);
                break;
        }
    }
}
