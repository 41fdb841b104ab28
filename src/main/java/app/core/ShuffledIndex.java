/*
 * Keeps a random permutation of indices together with its inverse. withInsertions builds a longer
 * permutation by scattering new indices into random positions.
 */
package app.core;

import java.util.Arrays;
import java.util.Random;

public final class ShuffledIndex {
    public final int[] order;
    public final Random random;
    public final int[] positions;

    public ShuffledIndex() {
        this(new Random());
    }

    public ShuffledIndex(Random random) {
        this(new int[0], random);
    }

    public ShuffledIndex(int[] order, Random random) {
        this.order = order;
        this.random = random;
        // positions is the inverse, so positions[order[i]] = i. For example order [2,0,1] gives
        // [1,2,0]. order must be a permutation of 0..n-1, or this indexes out of range.
        this.positions = new int[order.length];
        for (int i = 0; i < order.length; i++) {
            this.positions[order[i]] = i;
        }
    }

    public final ShuffledIndex withInsertions(int insertionCount) {
        int[] insertPositions = new int[insertionCount];
        int[] insertValues = new int[insertionCount];
        for (int i = 0; i < insertionCount; i++) {
            // An insertion slot in 0..n, where n means after the last old element.
            insertPositions[i] = this.random.nextInt(this.order.length + 1);
            // An inside-out shuffle that makes insertValues a random permutation of 0..k-1.
            int swap = this.random.nextInt(i + 1);
            insertValues[i] = insertValues[swap];
            insertValues[swap] = i;
        }
        // Sorted slots let one merge pass place them. Equal slots insert consecutively before the
        // same old element.
        Arrays.sort(insertPositions);
        int[] newOrder = new int[this.order.length + insertionCount];
        int insertIndex = 0;
        int oldIndex = 0;
        for (int i2 = 0; i2 < this.order.length + insertionCount; i2++) {
            if (insertIndex < insertionCount && oldIndex == insertPositions[insertIndex]) {
                newOrder[i2] = insertValues[insertIndex];
                insertIndex++;
            } else {
                int oldValue = this.order[oldIndex];
                // Old values shift up by insertionCount so the new values take 0..k-1. For example
                // [0,1] with k=1 and slot 1 gives [1,0,2].
                newOrder[i2] = oldValue >= 0 ? oldValue + insertionCount : oldValue;
                oldIndex++;
            }
        }
        // The child's generator is seeded from this one, so equal seeds reproduce equal sequences.
        return new ShuffledIndex(newOrder, new Random(this.random.nextLong()));
    }
}
