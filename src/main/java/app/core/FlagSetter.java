/*
 * Runnable that sets AppConfig.isSyncing to true when mode is 0 and to false for any other mode.
 */
package app.core;

public final class FlagSetter implements Runnable {
    public final int mode;

    public FlagSetter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppConfig.isSyncing = true;
                return;
            default:
                AppConfig.isSyncing = false;
                return;
        }
    }
}
