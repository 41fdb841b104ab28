/*
 * Animator listener that reports the end of an AnimationHost2 animation to the host's registered
 * callbacks. In mode 1 the end event first runs AnimationHost2.finishAnimation on the owner. It
 * then calls onAnimationFinished on each callback unless the list is null or callbacksDisabled is
 * set. Other modes on end, and all start events, do little beyond passing through to the adapter.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationStateListener2 extends AnimatorListenerAdapter {
    public final int mode;
    public final AnimationHost2 owner;

    public AnimationStateListener2(AnimationHost2 host, int i2) {
        this.mode = i2;
        this.owner = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            // finishAnimation runs before the callbacks are notified, so they observe the host
            // after it has been finished.
            case 1:
                super.onAnimationEnd(animator);
                AnimationHost2.finishAnimation(this.owner);
                // The cast assumes the callbacks list holds only AnimationCallback items; setting
                // callbacksDisabled suppresses every notification at once.
                if (this.owner.callbacks != null &&
                        !this.owner.callbacksDisabled) {
                    for (AnimationCallback callback : (ArrayList<AnimationCallback>) this.owner.callbacks) {
                        callback.onAnimationFinished();
                    }
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationStart(animator);
                if (this.owner.callbacks != null &&
                        !this.owner.callbacksDisabled) {
                    for (AnimationCallback callback : (ArrayList<AnimationCallback>) this.owner.callbacks) {
                        callback.getClass();
                    }
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
