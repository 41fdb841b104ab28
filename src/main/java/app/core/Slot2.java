/*
 * Immutable record of a TimelineBase owner together with an index and a long timestamp.
 */
package app.core;

public final class Slot2 {

    public final TimelineBase owner;
    public final int index;
    public final long timestamp;

    public Slot2(TimelineBase owner, int index, long timestamp) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }
}
