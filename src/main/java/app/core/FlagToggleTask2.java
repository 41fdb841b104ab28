/*
 * Runnable that sets the shared AppConfig.isSyncing flag: true when built with 0, false for any
 * other value.
 */
package app.core;

public final class FlagToggleTask2 implements Runnable {
    public final int flagValue;

    public FlagToggleTask2(int flagValue) {
        this.flagValue = flagValue;
    }

    @Override
    public final void run() {
        switch (flagValue) {
            case 0:
                AppConfig.isSyncing = true;
                break;
            default:
                AppConfig.isSyncing = false;
        }
    }
}
