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
        Assertions.setContainerVisible(this.container, false);
        this.layoutRestored = true;
    }

    @Override
    public final void onTransitionEnd(Finisher transition) {
        if (!this.layoutRestored) {
            Assertions.setContainerVisible(this.container, false);
        }
        transition.finish(this);
    }

    @Override
    public final void onTransitionCancel() {
        Assertions.setContainerVisible(this.container, false);
    }

    @Override
    public final void onTransitionPause() {
        Assertions.setContainerVisible(this.container, true);
    }
}
