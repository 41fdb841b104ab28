/*
 * Runnable whose mode picks one fixed action: mode 0 raises AppConfig.isSyncing, mode 1 swaps the
 * owner's visible view, and any other mode clears the flag.
 */
package app.core;

import android.view.View;

/**
 * Runnable that sets {@link AppConfig#isSyncing} or updates the owner's views, depending on mode.
 */
public final class ViewToggleTask implements Runnable {
    public final int mode;
    public final Controller owner;

    public ViewToggleTask(Controller controller, int mode) {
        this.mode = mode;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppConfig.isSyncing = true;
                return;
            case 1:
                // GONE also frees secondaryView's layout space; the cast below requires host to be
                // a SectionHeadingHolder.
                this.owner.primaryView.setVisibility(View.VISIBLE);
                this.owner.secondaryView.setVisibility(View.GONE);
                ((SectionHeadingHolder) this.owner.host).focusView.setFocusable(true);
                return;
            default:
                AppConfig.isSyncing = false;
                return;
        }
    }
}
