package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

/**
 * Key 0 handles the overlay animation. Any other key handles the content reveal.
 */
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
                // Focus moves only after the animation ends.
                this.activity.focusTarget.requestFocus();
                return;
            default:
                this.activity.showContent();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.key) {
            case 0:
                this.activity.overlayView.setVisibility(View.VISIBLE);
                return;
            default:
                this.activity.contentView.setVisibility(View.VISIBLE);
                this.activity.titleView.setVisibility(View.VISIBLE);
                this.activity.seasonView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the placeholder's layout space, and clearing its text stops
                // stale content from showing.
                this.activity.placeholderText.setVisibility(View.INVISIBLE);
                this.activity.placeholderText.setText("");
                this.activity.loadingView.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(this.activity).load(R.drawable.try_back).dontAnimate()).into(this.activity.backgroundImage);
                return;
        }
    }
}
