/*
 * Runnable that delivers one key or session event to a PlayerCallbacks listener, reached through
 * owner.owner as an EventRelay. args carries the int for the first argument and the MediaPeriodId
 * for the second.
 */
package app.core;

import android.util.Pair;

public final class PendingEventRunnable implements Runnable{

    public final int eventType;
    public final Pair args;
    public final PinFieldHolder owner;
    public PendingEventRunnable(PinFieldHolder owner, Pair args, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        // eventType 0, 1 and 2 select loaded, restored and removed; every other value, not just 3,
        // reports a session release.
        switch (eventType) {
            case 0:
                ((PlayerCallbacks) ((EventRelay) owner.owner).listener)
                        .onKeysLoaded((int) args.first, (MediaPeriodId) args.second);
                break;
            case 1:
                ((PlayerCallbacks) ((EventRelay) owner.owner).listener)
                        .onKeysRestored((int) args.first, (MediaPeriodId) args.second);
                break;
            case 2:
                ((PlayerCallbacks) ((EventRelay) owner.owner).listener)
                        .onKeysRemoved((int) args.first, (MediaPeriodId) args.second);
                break;
            default:
                ((PlayerCallbacks) ((EventRelay) owner.owner).listener)
                        .onSessionReleased((int) args.first, (MediaPeriodId) args.second);
                break;
        }
    }
}
