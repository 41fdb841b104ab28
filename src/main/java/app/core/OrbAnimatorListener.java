/*
 * Animator listener that drives a leanback SearchOrbView; the mode fixed at construction picks
 * between animating the orb colour and animating its Z level.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.leanback.widget.SearchOrbView;

public final class OrbAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final SearchOrbView orbView;

    public OrbAnimatorListener(SearchOrbView orbView, int mode) {
        this.mode = mode;
        this.orbView = orbView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SearchOrbView orbView = this.orbView;
        switch (this.mode) {
            case 0:
                // The animator must produce Integer values, for example through an ArgbEvaluator,
                // or this cast throws.
                orbView.setOrbViewColor((Integer) valueAnimator.getAnimatedValue());
                return;
            default:
                // Any mode other than 0 passes the animator's current fraction to setSearchOrbZ.
                orbView.setSearchOrbZ(valueAnimator.getAnimatedFraction());
                return;
        }
    }
}
