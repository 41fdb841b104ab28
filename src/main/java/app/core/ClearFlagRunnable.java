/*
 * Runnable that clears the inputBlocked flag on the activity reached through its RemoteKeyListener
 * owner; every mode value, including 0, takes the same action.
 */
package app.core;

public final class ClearFlagRunnable
        implements Runnable {

    public final int mode;

    public final RemoteKeyListener owner;

    public ClearFlagRunnable(RemoteKeyListener listener, int mode) {
        this.mode = mode;
        this.owner = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                owner.activity.inputBlocked = false;
                return;
            case 0:
                owner.activity.inputBlocked = false;
                return;
        }
    }
}
