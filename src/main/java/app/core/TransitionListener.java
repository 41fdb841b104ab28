/*
 * Routes animator callbacks to one of several targets chosen by kind, casting target to the type
 * that kind expects. A target of another type throws ClassCastException when the callback fires.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class TransitionListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public TransitionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // For kind 0, cancel and end reset K to null and y to false in the same way.
        switch (kind) {
            case 0:
                var actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.K = null;
                actionBarOverlayLayout.y = false;
                break;
            default:
                // Kinds other than 0 fall back to the empty handling of AnimatorListenerAdapter.
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                var actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.K = null;
                actionBarOverlayLayout.y = false;
                break;
            case 1:
                ((fn2) target).m();
                // After calling m(), the listener removes itself, so this animator no longer
                // notifies it.
                animator.removeListener(this);
                break;
            case 2:
                ((HideBottomViewOnScrollBehavior) target).c = null;
                break;
            case 4:
                // For kind 4, gd2.F(target) is called and then throw null raises a
                // NullPointerException; start behaves the same way.
                gd2.F(target);
                throw null;
            case 5:
                // For kind 5, the checked state of c is set from j before p starts.
                i50 state1 = (i50) target;
                state1.c.setChecked(state1.j);
                state1.p.start();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 4:
                gd2.F(target);
                throw null;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
