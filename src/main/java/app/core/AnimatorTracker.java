/*
 * Animator listener that adds each started animation to the owner's currentAnimators list and,
 * when it ends, removes it from both that list and the ArrayMap passed in.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorTracker extends AnimatorListenerAdapter {
    public final Object owner;
    public final Object animators;

    public AnimatorTracker(Object owner, ArrayMap animators) {
        super();
        this.owner = owner;
        this.animators = animators;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ((AnimatorOwner) this.owner).currentAnimators.add(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ((ArrayMap)this.animators).remove(animation);
        ((AnimatorOwner) this.owner).currentAnimators.remove(animation);
    }
}
