/*
 * Exposes SimpleArrayMap's storage through the java.util.Map interface. The entry, key and value
 * views are created on first request and cached in one shared KeyValueListView, so repeated calls
 * return the same view objects.
 */
package app.core;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends SimpleArrayMap implements Map {
    public KeyValueListView collectionViews;

    /**
     * A null source gives an empty map; otherwise the entries of map are copied in through
     * putAll.
     */
    public ArrayMap(ArrayMap map) {
        if (map != null) {
            putAll((SimpleArrayMap) map);
        }
    }

    @Override
    public final Set entrySet() {
        if (this.collectionViews == null) {
            this.collectionViews = new KeyValueListView(0, this);
        }
        MapCollections collections = this.collectionViews;
        // entrySet and keySet use the same MapEntrySet class; the 0 or 1 argument selects entries
        // or keys.
        if (collections.entrySet == null) {
            collections.entrySet = new MapEntrySet(collections, 0);
        }
        return (MapEntrySet) collections.entrySet;
    }

    @Override
    public final Set keySet() {
        if (this.collectionViews == null) {
            this.collectionViews = new KeyValueListView(0, this);
        }
        MapCollections collections = this.collectionViews;
        if (collections.keySet == null) {
            collections.keySet = new MapEntrySet(collections, 1);
        }
        return (MapEntrySet) collections.keySet;
    }

    @Override
    public final void putAll(Map map) {
        int size = size();
        // Reserves room for all incoming entries at once instead of growing on each put. Keys
        // already present are replaced by put, so the final size can be below the reserved
        // capacity. Example: size 3 plus 4 incoming entries, one a duplicate, gives capacity 7 and
        // size 6.
        ensureCapacity(map.size() + size);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.collectionViews == null) {
            this.collectionViews = new KeyValueListView(0, this);
        }
        MapCollections collections = this.collectionViews;
        if (collections.values == null) {
            collections.values = new MapValues(collections);
        }
        return (MapValues) collections.values;
    }
}
