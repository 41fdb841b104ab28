/*
 * Sets AppConfig.isSyncing when run: mode 0 sets it true, and any other mode sets it false.
 */
package app.core;

public final class FlagToggleTask implements Runnable {
    public final int mode;

    public FlagToggleTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppConfig.isSyncing = true;
                return;
            default:
                AppConfig.isSyncing = false;
        }
    }
}
