/*
 * Named abstract item with an optional okhttp TaskQueue owner and a visibility flag. lastUpdated
 * starts at -1, subclasses compute a length, and toString returns the name.
 */
package app.core;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class TimedItem {
    public final String name;
    public TaskQueue owner;
    public long lastUpdated = -1;
    public final boolean visible;

    public TimedItem(String name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }

    public abstract long computeLength();

    @Override
    public final String toString() {
        return this.name;
    }
}
