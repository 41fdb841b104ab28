/*
 * Tracks whether an observer should be active and keeps a shared count on registry in step with
 * that. Subclasses decide activity through shouldBeActive. setActive moves the count only on a
 * real transition, then re-reads it with registry.d set until it is stable.
 */
package app.core;

public abstract class VisibilityTracker {
    public boolean active;
    public int lastVersion;
    public final androidx.lifecycle.b registry;
    public final ValueObserver callback;

    public VisibilityTracker(androidx.lifecycle.b registry, ValueObserver callback) {
        this.registry = registry;
        this.lastVersion = -1;
        this.callback = callback;
    }

    public abstract boolean shouldBeActive();

    public final void setActive(boolean z) {
        if (z == this.active) {
            return;
        }
        this.active = z;
        // Each transition moves registry.c by exactly one: +1 on becoming active, -1 on becoming
        // inactive.
        int delta = this.active ? 1 : -1;
        int oldCount = registry.c;
        registry.c += delta;
        if (!registry.d) {
            registry.d = true;
            // Re-read the active count until it stops changing.
            while (true) {
                int newCount;
                try {
                    newCount = registry.c;
                } catch (Throwable e) {
                    registry.d = false;
                    throw e;
                }
                // Example: the count goes from 2 to 3. The first read of 3 differs from 2 and is
                // kept; the next read matches, so the flag is cleared and the loop stops.
                if (oldCount == newCount) {
                    registry.d = false;
                    break;
                }
                oldCount = newCount;
            }
        }
        // registry.c(this) is called only on becoming active, after the count has been updated.
        if (active) {
            registry.c(this);
        }
    }

    public void onActivated() {
    }
}
