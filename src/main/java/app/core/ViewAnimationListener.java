/*
 * Completes the removal animation of one view holder. When it ends, ItemAnimator is told the
 * removal finished, the holder leaves pendingRemovals, and a check for all animations finished
 * runs. A cancel resets the translation on each axis that was moved.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final BaseViewHolder holder;
    public final View view;
    public final int xTranslation, yTranslation;
    public final ItemAnimator animator;
    public final ViewPropertyAnimator oldViewAnim;

    public ViewAnimationListener(ItemAnimator animator, BaseViewHolder vh, int x, View oldView, int y, ViewPropertyAnimator oldViewAnim) {
        this.animator = animator;
        this.holder = vh;
        this.xTranslation = x;
        this.view = oldView;
        this.yTranslation = y;
        this.oldViewAnim = oldViewAnim;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A view's property animator is reused by later animations on that view, so the listener
        // is cleared first to keep this callback from firing for them.
        oldViewAnim.setListener(null);
        this.animator.dispatchRemoveFinished(holder);
        this.animator.pendingRemovals.remove(holder);
        this.animator.onAnimationsFinished();
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so the removal is still reported once
     * translations are reset.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        // revert translations
        if (xTranslation != 0) view.setTranslationX(0f);
        if (yTranslation != 0) view.setTranslationY(0f);
    }
}
