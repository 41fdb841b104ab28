/*
 * Drives two screen transitions of the movies activity from an animation's start and end
 * callbacks, with actionType choosing the flow. Type 0 reveals the buttons as the animation starts
 * and moves focus to the start layout when it ends. Every other type restores the browsing layout
 * at the start and shows the main menu at the end.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;

public final class MoviesAnimatorListener extends AnimatorListenerAdapter {
    public final XPremiumMoviesActivity activity;
    public final int actionType;

    public MoviesAnimatorListener(XPremiumMoviesActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.actionType) {
            case 0:
                this.activity.startLayout.requestFocus();
                return;
            default:
                this.activity.showMainMenu();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.actionType) {
            case 0:
                this.activity.buttonsLayout.setVisibility(View.VISIBLE);
                return;
            default:
                XPremiumMoviesActivity activity = this.activity;
                // Makes the posters, categories, top text and top bar visible again. The long
                // description is hidden.
                activity.postersLayout.setVisibility(View.VISIBLE);
                activity.categoryList.setVisibility(View.VISIBLE);
                activity.topCategoryText.setVisibility(View.VISIBLE);
                activity.longDescriptionView.setVisibility(View.INVISIBLE);
                // The text is cleared as well as hidden, so the invisible view holds no old
                // description.
                activity.longDescriptionView.setText("");
                activity.topBar.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate()).into(activity.backImage);
                return;
        }
    }
}
