/*
 * Pairs an ItemPayload with an int priority and orders items by priority alone, ascending, so
 * equal priorities compare as 0 whatever the payloads.
 */
package app.core;

public final class PrioritizedItem
implements Comparable {
    public final int priority;
    public final ItemPayload payload;

    public PrioritizedItem(int priority, ItemPayload payload) {
        this.priority = priority;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object object) {
        PrioritizedItem other = (PrioritizedItem) object;
        return Integer.compare(this.priority, other.priority);
    }
}
