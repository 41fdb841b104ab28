/*
 * Holds either a view Animation or an Animator. Each constructor sets one field and leaves the
 * other null, so callers must check which one is present.
 */
package app.core;

import android.animation.Animator;
import android.view.animation.Animation;

public final class AnimationWrapper {
    public final Animation animation;
    public final Animator animator;

    public AnimationWrapper(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }

    public AnimationWrapper(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }
}
