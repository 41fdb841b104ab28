/*
 * Live view of a ChainedHashMap's entries (kind 0) or keys (kind 1), in insertion order. Removing
 * from the view removes from the map.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class ChainedHashMapSetView extends AbstractSet {
    public final ChainedHashMap map;
    public final int kind;

    public ChainedHashMapSetView(ChainedHashMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Iterator iterator() {
        return new ChainedHashMapIterator(this.map, this.kind);
    }

    @Override
    public final boolean contains(Object o) {
        if (this.kind == 1) {
            return this.map.containsKey(o);
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Object key = ((Map.Entry) o).getKey();
        MapNode node = key instanceof String ? this.map.getEntry((String) key) : null;
        return node != null && node.equals(o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!contains(o)) {
            return false;
        }
        this.map.remove(this.kind == 1 ? o : ((Map.Entry) o).getKey());
        return true;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
