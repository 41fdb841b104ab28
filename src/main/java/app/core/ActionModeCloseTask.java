/*
 * Runs one of two deferred steps on an ActionBarController, chosen by mode. Mode 0 finishes hiding
 * the action bar container: it resets translations, hides the container, clears the current
 * animation, delivers any pending action-mode destroy callback once, and asks the overlay layout
 * for new insets. Any other mode only clears the current animation and requests a new layout of
 * the container.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeCloseTask extends ComponentBase2 {
    public final int mode;
    public final ActionBarController owner;

    public ActionModeCloseTask(ActionBarController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                if (owner.contentAnimationsEnabled) {
                    View view = owner.contentView;

                    // Translations are reset only when content animations are on and the content
                    // view exists, so both views go back to their resting offset before the
                    // container is hidden.
                    if (view != null) {
                        view.setTranslationY(0f);
                        owner.containerView.setTranslationY(0f);
                    }
                }

                owner.containerView.setVisibility(View.GONE);
                owner.containerView.setTransitioning(false);
                owner.currentAnimation = null;

                ActionModeCallback actionModeCallback = owner.pendingDestroyCallback;

                if (actionModeCallback != null) {
                    // The pending action mode and callback are cleared right after this call, so
                    // running the task again cannot destroy the same action mode twice.
                    actionModeCallback.onDestroyActionMode(owner.pendingActionMode);
                    owner.pendingActionMode = null;
                    owner.pendingDestroyCallback = null;
                }

                ActionBarOverlayLayout overlayLayout = owner.overlayLayout;

                if (overlayLayout != null) {
                    // Reading the map makes sure the helper class is initialised.
                    WeakHashMap tags = au2.viewMap;
                    ViewInsetsHelper.requestInsets(overlayLayout);
                }
                break;
            default:
                owner.currentAnimation = null;
                owner.containerView.requestLayout();
                break;
        }

    }
}
