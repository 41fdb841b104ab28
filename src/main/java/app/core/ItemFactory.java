/*
 * Builds one ItemChunkSource per track of the given TrackGroup and returns them as an immutable
 * list in track order. All of them share a single PlayerItemSource built over store, and each
 * receives options and enabled unchanged.
 */
package app.core;

import java.util.Arrays;

public final class ItemFactory implements SampleQueueFactory {
    public final PlayerSource store;
    public final ChunkOptions options;
    public final boolean enabled;

    public ItemFactory(PlayerSource store, ChunkOptions options, boolean enabled) {
        this.store = store;
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public final ImmutableObjectList createChunkSource(int chunkIndex, TrackGroup trackGroup, int[] tracks) {
        ChunkOptions options = this.options;
        boolean enabled = this.enabled;
        PlayerItemSource itemSource = new PlayerItemSource(this.store);
        EmptyObjectList empty = ObjectLists.EMPTY;
        ArgumentChecks.checkNonNegative(4, "initialCapacity");
        Object[] sampleQueues = new Object[4];
        int count = 0;
        for (int i = 0; i < trackGroup.length; i++) {
            // Track i of the group is paired with tracks[i], so tracks must be at least as long as
            // the group. An empty group gives a list of count 0.
            ItemChunkSource source = new ItemChunkSource(chunkIndex, trackGroup, i, options, tracks[i], enabled, itemSource);
            int newCount = count + 1;
            // Grow the backing array when it is full
            if (sampleQueues.length < newCount) {
                // The array starts at capacity 4, so the fifth source is the first one that needs
                // growth. The new size is whatever CapacityMath returns for the old length and the
                // needed count.
                sampleQueues = Arrays.copyOf(sampleQueues, CapacityMath.expandedCapacity(sampleQueues.length, newCount));
            }
            sampleQueues[count] = source;
            count = newCount;
        }
        return ObjectLists.fromArray(count, sampleQueues);
    }
}
