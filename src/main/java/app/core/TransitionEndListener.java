/*
 * Finishes a view's exit animation. When the animator ends, it ends the parent's transition for
 * the view, removes the transition from the holder's scene root if removeOnEnd is set, and then
 * calls the callback.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final ViewGroup parent;
    public final View view;
    public final boolean removeOnEnd;
    public final TransitionHolder transitionHolder;
    public final TransitionCallback callback;

    public TransitionEndListener(ViewGroup parent, View view, boolean removeOnEnd, TransitionHolder transitionHolder, TransitionCallback callback) {
        super();

        this.parent = parent;
        this.view = view;
        this.removeOnEnd = removeOnEnd;
        this.transitionHolder = transitionHolder;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Runs first, so the callback fires only after the parent has finished the view's
        // transition.
        parent.endViewTransition(view);
        if (removeOnEnd) {
            TransitionHelper.removeTransition(transitionHolder.sceneRoot, view);
        }
        callback.onEnd();
    }
}
