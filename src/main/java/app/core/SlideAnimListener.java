/*
 * Animator callbacks of PMSRum32's panels, as AnimationListener does for
 * XPremiumM3uSeriesActivity. Type 0 (detail panel opening) shows buttonsLayout when it starts and
 * moves focus to startLayout when it ends. Any other type (posters coming back) restores the
 * poster view when it starts and hides the search panel when it ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.R;

public final class SlideAnimListener extends AnimatorListenerAdapter {
    public final PMSRum32 activity;
    public final int type;

    public SlideAnimListener(PMSRum32 activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        PMSRum32 activity = this.activity;
        if (type == 0) {
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.postersLayout.setVisibility(View.VISIBLE);
        activity.categoryList.setVisibility(View.VISIBLE);
        activity.descriptionTopText.setVisibility(View.VISIBLE);
        activity.descriptionTopLongText.setVisibility(View.INVISIBLE);
        activity.descriptionTopLongText.setText("");
        activity.catNameTopText.setVisibility(View.VISIBLE);
        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (type == 0) {
            activity.startLayout.requestFocus();
        } else {
            activity.hideSearchPanel();
        }
    }
}
