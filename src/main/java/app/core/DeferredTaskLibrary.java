/*
 * DeferredTask's types 0 and 1, moved here with their lines unchanged. They are androidx
 * fragment's animation-end runnables: type 0 clears the fragment's animating-away state and
 * reports the removal done (FragmentAnim), type 1 ends the view transition on the container and
 * completes the special effect (DefaultSpecialEffectsController). Only the copy AnimationEndPoster
 * posts them, and they read the fragment library's private animation state, so this file stays out
 * of the build with the library copies.
 */
package app.core;

import android.view.View;

final class DeferredTaskLibrary {

    static final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;

    DeferredTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                AnimationEndPoster animationEndPoster = (AnimationEndPoster) obj;
                Object content = animationEndPoster.content;
                TransitionHolder transitionHolder = ((AnimationTarget) content).transitionHolder;
                // Notifies only while a transition is pending. The transition is cleared first, so
                // running again does not notify twice.
                if ((transitionHolder == null ? null : transitionHolder.transition) != null) {
                    ((AnimationTarget) content).getTransitionHolder().transition = null;
                    ((PrimaryHost) animationEndPoster.state).onContentReady((AnimationTarget) animationEndPoster.content, (AnimationCallback) animationEndPoster.listener);
                    return;
                }
                return;
            case 1:
                AnimationEndPoster animationEndPoster2 = (AnimationEndPoster) obj;
                // Ends the view transition on the container, then cancels the animation handle.
                animationEndPoster2.container.endViewTransition((View) animationEndPoster2.content);
                ((AnimationInfo) animationEndPoster2.state).cancel();
                return;
            default:
                return;
        }
    }
    }
}
