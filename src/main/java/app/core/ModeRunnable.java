/*
 * Runnable that sets AppConfig.isSyncing to true for mode 0 and to false for any other mode when
 * run.
 */
package app.core;

public final class ModeRunnable implements Runnable {
    public final int mode;
    public ModeRunnable(int code) { this.mode = code; }

    @Override
    public void run() {
        switch(mode) {
            default:
                AppConfig.isSyncing = false;
                break;

            case 0:
                AppConfig.isSyncing = true;
                break;
        }
    }
}
