package app.core;

/**
 * Clears owner.parent.busy; both mode branches do the same, so mode has no effect.
 */
public final class ResetFlagRunnable implements Runnable {

    public final SettingsOwner owner;
    public final int mode;
    public ResetFlagRunnable(SettingsOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.parent.busy = false;
                break;
            default:
                owner.parent.busy = false;
                break;
        }
}
}
