/*
 * Updates the series screen's views around an animation, choosing the behaviour by key. With key
 * 0, the button row appears when the animation starts and the start layout takes focus when it
 * ends. Any other key, on start, shows the top name, category and description, hides and clears
 * the long description, shows the loading view and loads a fixed drawable into the background
 * image; on end it calls restoreMainView.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

public final class SeriesAnimatorListener extends AnimatorListenerAdapter {
    public final int key;
    public final XPremiumSeriesActivity activity;

    public SeriesAnimatorListener(XPremiumSeriesActivity xpremiumSeriesActivity, int i) {
        this.key = i;
        this.activity = xpremiumSeriesActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.key) {
            case 0:
                this.activity.startLayout.requestFocus();
                return;
            default:
                this.activity.restoreMainView();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.key) {
            case 0:
                this.activity.buttonsLayout.setVisibility(View.VISIBLE);
                return;
            default:
                this.activity.descriptionTop.setVisibility(View.VISIBLE);
                this.activity.nameTop.setVisibility(View.VISIBLE);
                this.activity.categoryNameTop.setVisibility(View.VISIBLE);
                this.activity.longDescriptionView.setVisibility(View.INVISIBLE);
                this.activity.longDescriptionView.setText("");
                this.activity.loadingView.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(this.activity).load(R.drawable.try_back).dontAnimate()).into(this.activity.backImage);
                return;
        }
    }
}
