/*
 * When run, sets the shared AppConfig.isSyncing flag to true for mode 0 and to false for every
 * other mode.
 */
package app.core;

public final class JrFlagRunnable implements Runnable {

    public final int mode;

    public JrFlagRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                AppConfig.isSyncing = true;
                break;

            default:
                AppConfig.isSyncing = false;
                break;
        }
    }
}
