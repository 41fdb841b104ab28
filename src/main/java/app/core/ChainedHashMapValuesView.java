/*
 * Live view of a ChainedHashMap's values, in insertion order.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class ChainedHashMapValuesView extends AbstractCollection {
    public final ChainedHashMap map;

    public ChainedHashMapValuesView(ChainedHashMap map) {
        this.map = map;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Iterator iterator() {
        return new ChainedHashMapIterator(this.map, 2);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
