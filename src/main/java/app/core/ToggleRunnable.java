/*
 * Runs one action picked by mode. Mode 0 sets AppConfig.isSyncing. Mode 1 shows the task's content
 * view, hides its loading view and makes the ChannelFragment's smartGroupingLayout focusable. Any
 * other mode clears isSyncing.
 */
package app.core;

import android.view.View;

public final class ToggleRunnable implements Runnable {

    public final CategoryToggleTask task;
    public final int mode;

    public ToggleRunnable(CategoryToggleTask task, int i) {
        this.mode = i;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppConfig.isSyncing = true;
                return;
            case 1:
                // Android allows view changes only on the UI thread, so mode 1 must run there. The
                // cast below also needs task.fragment to be a ChannelFragment.
                CategoryToggleTask toggleTask = this.task;
                toggleTask.contentView.setVisibility(View.VISIBLE);
                toggleTask.loadingView.setVisibility(View.GONE);
                ((ChannelFragment) toggleTask.fragment).smartGroupingLayout.setFocusable(true);
                return;
            default:
                AppConfig.isSyncing = false;
                return;
        }
    }
}
