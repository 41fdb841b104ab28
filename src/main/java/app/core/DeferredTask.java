package app.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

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
            case 2:
                DialogFragment dialogManager = (DialogFragment) obj;
                dialogManager.onDismiss(dialogManager.getDialog());
                return;
            case 3:
                ((FragmentManager) obj).executePendingTransactions();
                return;
            default:
                setViewVisibility((ArrayList) obj, View.INVISIBLE);
                return;
        }
    }

    /**
     * Sets the visibility of every view in the list, e.g. View.INVISIBLE to hide shared views.
     */
    public static void setViewVisibility(ArrayList views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            ((View) views.get(i)).setVisibility(visibility);
        }
    }
}
