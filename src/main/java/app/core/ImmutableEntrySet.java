/*
 * Presents a map's entries as a fixed-size immutable set. Membership is answered by looking keys
 * up in the backing map, size comes from the stored length, and iteration and copying go through a
 * list view. The set reports itself as a partial view.
 */
package app.core;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient int length;
    public final transient ImmutableMap map;
    public final transient int offset;
    public final transient Object[] entries;

    public ImmutableEntrySet(ImmutableMap map, Object[] entries, int length) {
        this.map = map;
        this.entries = entries;
        // offset is always 0 here, so the set covers the first length slots of entries.
        this.offset = 0;
        this.length = length;
    }

    @Override
    public final AbstractImmutableList asList() {
        // Each call builds a new list wrapper over this set rather than returning a cached one.
        return new ImmutableEntryList(this);
    }

    /**
     * The entries as a list; copying and iteration go through it.
     */
    public final AbstractImmutableList listView() {
        return asList();
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return listView().copyIntoArray(i, objArr);
    }

    @Override 
    public final boolean contains(Object obj) {
        boolean isEntry = obj instanceof Map.Entry;
        boolean result = false;
        if (isEntry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value never matches, so an entry with a null value reports absent. Otherwise
            // the map's value for the key must equal it: with the map holding k to v, the entry
            // (k, v) gives true and (k, w) gives false.
            if (value != null && value.equals(this.map.get(key))) {
                result = true;
            }
        }

        return result;
    }

    @Override 
    public final RemovableIterator iterator() {
        return listView().listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return length;
    }
}
