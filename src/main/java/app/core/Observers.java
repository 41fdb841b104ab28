/*
 * Holds a copy-on-write listener list for a ScreenController, plus an active flag that starts
 * false.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Observers {
    public final CopyOnWriteArrayList listeners;
    public final ScreenController owner;
    public boolean active;

    public Observers(ScreenController screenController) {
        this.owner = screenController;
        this.listeners = new CopyOnWriteArrayList();
        this.active = false;
    }
}
