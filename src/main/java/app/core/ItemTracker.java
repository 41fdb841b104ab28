package app.core;

public final class ItemTracker {
    public final BoundedQueue buffer;

    public void track(int itemType, boolean isItemEligible) {
        if (isItemEligible) {
            buffer.add(itemType);
        }
    }

    // Instance initializer
    {
        buffer = new BoundedQueue(5);
    }
}
