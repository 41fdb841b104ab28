/*
 * Keeps a container's layout suppression in step with a transition's lifecycle. Pause, cancel and
 * end turn suppression off, and resume turns it back on. The end callback also detaches this
 * listener from the transition.
 */
package app.core;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class ContainerTransitionListener extends TransitionListenerAdapter {
    public final ViewGroup container;
    /**
     * Set by the cancel callback so that a later end callback skips turning suppression off a
     * second time.
     */
    public boolean layoutRestored = false;

    public ContainerTransitionListener(ViewGroup group) {
        this.container = group;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        this.container.suppressLayout(false);
        this.layoutRestored = true;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!this.layoutRestored) {
            this.container.suppressLayout(false);
        }
        // Detaching here stops this listener from acting on the container if the same transition
        // object runs again.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        this.container.suppressLayout(false);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        this.container.suppressLayout(true);
    }
}
