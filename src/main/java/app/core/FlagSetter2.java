/*
 * Runnable that writes the shared AppConfig.isSyncing flag, which StalkerKeyHandler reads to block
 * navigation while syncing: true for mode 0, false for any other mode.
 */
package app.core;

/** Sets {@link AppConfig#isSyncing}: mode 0 turns it on, any other mode turns it off. */
public final class FlagSetter2 implements Runnable {
    public final int mode;

    public FlagSetter2(int mode) {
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
