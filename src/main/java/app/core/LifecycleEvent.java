/*
 * Lists lifecycle events and maps each event to the Lifecycle state it leads to.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    /**
     * Stop and create both land on CREATED, and pause and start both land on STARTED, because each
     * pair leaves the owner in the same state. ON_ANY has no single state and throws.
     */
    public final Lifecycle.State getTargetState() {
        switch (this) {
            case ON_STOP:
            case ON_CREATE:
                return Lifecycle.State.CREATED;
            case ON_START:
                return Lifecycle.State.STARTED;
            case ON_PAUSE:
                return Lifecycle.State.STARTED;
            case ON_RESUME:
                return Lifecycle.State.RESUMED;
            case ON_DESTROY:
                return Lifecycle.State.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
