/*
 * Animator callbacks with two behaviours picked by mode. For a ScrollIndicator it completes a show
 * or hide animation unless that run was cancelled. For a plain View it runs a fade on a temporary
 * hardware layer and restores the view when the fade ends. The cancelled field is per instance and
 * means something different in each mode.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * In mode 0 this is set by a cancel so that the following end callback is skipped; in mode 1
     * it is set when onAnimationStart turned a hardware layer on.
     */
    public boolean cancelled = false;
    // 0: scroll indicator show/hide, 1: view alpha fade
    public final int mode;

    public FadeAnimatorListener(ScrollIndicator scrollIndicator) {
        this.mode = 0;
        this.target = scrollIndicator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                // Android calls onAnimationEnd after onAnimationCancel, so this flag lets the end
                // handler tell a cancelled run from a finished one.
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        boolean z = this.cancelled;
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (z) {
                    this.cancelled = false;
                    return;
                }
                ScrollIndicator scrollIndicator = (ScrollIndicator) obj;
                // An animated value of exactly 0 means the indicator finished hiding, so it
                // returns to state 0; any other value means it is shown, so it takes state 2 and
                // the RecyclerView is redrawn.
                if (((Float) scrollIndicator.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    scrollIndicator.animationState = 0;
                    scrollIndicator.setState(0);
                    return;
                } else {
                    scrollIndicator.animationState = 2;
                    scrollIndicator.recyclerView.invalidate();
                    return;
                }
            default:
                View view = (View) obj;
                TransitionViewUtils.impl.setTransitionAlpha(view, 1.0f);
                // here the flag means a hardware layer was enabled at start
                if (z) {
                    view.setLayerType(0, null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 1:
                View view = (View) this.target;
                WeakHashMap weakHashMap = ViewCompat.viewMap;
                // Only views that are attached and have LAYER_TYPE_NONE get a hardware layer, so a
                // layer set elsewhere is never replaced here or removed later.
                if (!ViewAttachHelper.isAttachedToWindow(view) || view.getLayerType() != 0) {
                    return;
                }
                this.cancelled = true;
                view.setLayerType(2, null);
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    public FadeAnimatorListener(View view) {
        this.mode = 1;
        this.target = view;
    }
}
