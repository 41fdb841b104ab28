package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Forwards animator start, end and cancel events to a ViewPropertyAnimatorListener. The casts run at event
 * time, so a wrong callback or view type fails then, not at construction.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final Object view;
    public final Object callback;
    public final Object target;

    @Override
    public final void onAnimationCancel(Animator animator) {
        ((ViewPropertyAnimatorListener) callback).onAnimationCancel((View) view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((ViewPropertyAnimatorListener) callback).onAnimationEnd((View) view);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ((ViewPropertyAnimatorListener) callback).onAnimationStart((View) view);
    }

    /**
     * Argument order is target, callback, view.
     */
    public AnimatorCallbackAdapter(Object target, Object callback, Object view) {
        this.target = target;
        this.callback = callback;
        this.view = view;
    }
}
