/*
 * A Runnable whose action depends on kind: 0 sets AppConfig.isSyncing, 1 shows the holder's
 * content in place of its progress view and makes the owning SectionHeadingHolder's focus view
 * focusable, and any other value clears isSyncing.
 */
package app.core;

import android.view.View;

public final class FlagRunnable implements Runnable {

    public final int kind;
    public final CategoryToggleTask holder;


    public FlagRunnable(CategoryToggleTask categoryToggleTask, int i) {
        this.kind = i;
        this.holder = categoryToggleTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppConfig.isSyncing = true;
                break;
            case 1:
                this.holder.contentView.setVisibility(View.VISIBLE);
                this.holder.progressView.setVisibility(View.GONE);
                ((SectionHeadingHolder) this.holder.owner).focusView.setFocusable(true);
                break;
            default:
                AppConfig.isSyncing = false;
                break;
        }
    }
}
