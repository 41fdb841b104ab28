/*
 * Live Set view over a MapCollections: kind 0 gives its entries, kind 1 its keys. Entries cannot
 * be added one by one; removing from the view removes from the backing store.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
    public final MapCollections collections;
    public final int kind;

    public MapEntrySet(MapCollections collections, int kind) {
        this.collections = collections;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        if (this.kind == 0) {
            return new MapEntryIterator(this.collections);
        }
        return new ArrayIterator(this.collections, 0);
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
        if (this.kind != 0) {
            return this.collections.indexOfKey(o) >= 0;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        int index = this.collections.indexOfKey(entry.getKey());
        if (index < 0) {
            return false;
        }
        Object value = this.collections.getEntry(index, 1);
        Object other = entry.getValue();
        return value == other || (value != null && value.equals(other));
    }

    @Override
    public final boolean remove(Object o) {
        if (this.kind == 0) {
            throw new UnsupportedOperationException();
        }
        int index = this.collections.indexOfKey(o);
        if (index < 0) {
            return false;
        }
        this.collections.removeAt(index);
        return true;
    }
}
