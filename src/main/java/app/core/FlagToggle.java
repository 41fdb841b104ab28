/*
 * Runnable whose mode picks one action: 0 sets AppConfig.isSyncing, 1 shows showView and hides
 * hideView (visibility 0 is VISIBLE, 8 is GONE) and makes the search view focusable, and any other
 * mode clears isSyncing.
 */
package app.core;

public final class FlagToggle implements Runnable {
    public final int mode;
    public final Controller owner;

    public FlagToggle(Controller task, int mode) {
        this.mode = mode;
        this.owner = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppConfig.isSyncing = true;
                return;
            case 1:
                Controller task = this.owner;
                task.showView.setVisibility(0);
                task.hideView.setVisibility(8);
                ((ContentFragment) task.fragment).searchView.setFocusable(true);
                return;
            default:
                AppConfig.isSyncing = false;
                return;
        }
    }
}
