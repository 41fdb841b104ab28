/*
 * Live Collection view of a MapCollections' values. Removing from the view removes the entry.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValues extends AbstractCollection {
    public final MapCollections collections;

    public MapValues(MapCollections collections) {
        this.collections = collections;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(this.collections, 1);
    }

    @Override
    public final int size() {
        return this.collections.size();
    }

    @Override
    public final void clear() {
        this.collections.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.collections.indexOfValue(o) >= 0;
    }

    @Override
    public final boolean remove(Object o) {
        int index = this.collections.indexOfValue(o);
        if (index < 0) {
            return false;
        }
        this.collections.removeAt(index);
        return true;
    }
}
