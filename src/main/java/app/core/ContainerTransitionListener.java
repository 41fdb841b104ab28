package app.core;

import android.view.ViewGroup;

public final class ContainerTransitionListener extends TransitionBase {
    public final ViewGroup container;
    public boolean layoutRestored = false;

    public ContainerTransitionListener(ViewGroup group) {
        this.container = group;
    }

    @Override
    public final void onTransitionStart() {
        this.container.suppressLayout(false);
        this.layoutRestored = true;
    }

    @Override
    public final void onTransitionEnd(Finisher transition) {
        if (!this.layoutRestored) {
            this.container.suppressLayout(false);
        }
        transition.finish(this);
    }

    @Override
    public final void onTransitionCancel() {
        this.container.suppressLayout(false);
    }

    @Override
    public final void onTransitionPause() {
        this.container.suppressLayout(true);
    }
}
