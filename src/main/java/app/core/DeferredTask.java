package app.core;

import android.view.View;

import java.util.ArrayList;

/**
 * Runnable whose type selects the action and the class target must be.
 */
public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;

    public DeferredTask(int i, Object obj) {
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
                TransitionHolder transitionHolder = ((BaseFragment) content).transitionHolder;
                // Notifies only while a transition is pending. The transition is cleared first, so
                // running again does not notify twice.
                if ((transitionHolder == null ? null : transitionHolder.transition) != null) {
                    ((BaseFragment) content).getTransitionHolder().transition = null;
                    ((PrimaryHost) animationEndPoster.state).onContentReady((BaseFragment) animationEndPoster.content, (ContentListener) animationEndPoster.listener);
                    return;
                }
                return;
            case 1:
                AnimationEndPoster animationEndPoster2 = (AnimationEndPoster) obj;
                // Ends the view transition on the container, then cancels the animation handle.
                animationEndPoster2.container.endViewTransition((View) animationEndPoster2.content);
                ((AnimationHandle) animationEndPoster2.state).cancel();
                return;
            case 2:
                DialogManager dialogManager = (DialogManager) obj;
                dialogManager.dismissListener.onDismiss(dialogManager.dialog);
                return;
            case 3:
                ((FragmentOperationQueue) obj).execPending(true);
                return;
            default:
                ListUtils.process((ArrayList) obj, 4);
                return;
        }
    }
}
