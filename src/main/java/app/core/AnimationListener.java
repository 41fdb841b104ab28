/*
 * Animator callbacks that switch an XPremiumM3uSeriesActivity's views between two states, with
 * type choosing which. Type 0 shows buttonsLayout when the animation starts and moves focus to
 * startLayout when it ends. Any other type restores the poster view when the animation starts and
 * calls hideSearchBar when it ends.
 */
package app.core;

import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

public final class AnimationListener extends AnimatorListenerAdapter {
    public final int type;
    public final XPremiumM3uSeriesActivity activity;

    public AnimationListener(XPremiumM3uSeriesActivity xPremiumM3uSeriesActivity, int i) {
        this.type = i;
        this.activity = xPremiumM3uSeriesActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                // Focus is requested only after the animation ends, by which time the buttons
                // shown at its start are visible.
                this.activity.startLayout.requestFocus();
                break;
            default:
                this.activity.expandCategoryPanel();
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                // 0 is View.VISIBLE, so the buttons appear as soon as the animation begins.
                this.activity.buttonsLayout.setVisibility(View.VISIBLE);
                break;
            default:
                XPremiumM3uSeriesActivity xPremiumM3uSeriesActivity = this.activity;
                xPremiumM3uSeriesActivity.postersLayout.setVisibility(View.VISIBLE);
                xPremiumM3uSeriesActivity.categoryList.setVisibility(View.VISIBLE);
                xPremiumM3uSeriesActivity.descriptionTop.setVisibility(View.VISIBLE);
                // 4 is View.INVISIBLE, so the long description keeps its space but is hidden and
                // its text cleared. Meanwhile the short description and the category name are
                // shown.
                xPremiumM3uSeriesActivity.descriptionTopLong.setVisibility(View.INVISIBLE);
                xPremiumM3uSeriesActivity.descriptionTopLong.setText("");
                xPremiumM3uSeriesActivity.catNameTop.setVisibility(View.VISIBLE);
                // Loads the try_back drawable into backImage through Glide's request chain.
                Glide.with(xPremiumM3uSeriesActivity).load(R.drawable.try_back).dontAnimate().into(xPremiumM3uSeriesActivity.backImage);
                break;
        }
    }
}
