/*
 * Walks an MapCollections by index and doubles as the Map.Entry for the current position, so
 * next() returns this same object every time. Key and value are read live through getEntry, with
 * part 0 for the key and 1 for the value. A retained entry therefore changes as iteration moves
 * on, and the entry methods only work between next() and a remove().
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapEntryIterator implements Iterator, Map.Entry {
    /**
     * Index of the current entry. It starts at -1 so that the first next() lands on 0.
     */
    public int cursor;
    /**
     * Index of the last entry: size minus one at construction, kept in step with removals. An
     * empty container gives -1, so hasNext is false from the start.
     */
    public int lastIndex;
    /**
     * True after next() and false again after remove(). Every entry accessor checks it.
     */
    public boolean valid;
    public final MapCollections container;

    public MapEntryIterator(MapCollections map) {
        this.container = map;
        this.valid = false;
        this.lastIndex = map.size() - 1;
        this.cursor = -1;
    }

    @Override
    public final boolean equals(Object o2) {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        boolean equal = o2 instanceof Map.Entry;
        boolean z = false;
        if (!equal) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o2;
        Object key = entry.getKey();
        MapCollections map = this.container;
        Object e2 = map.getEntry(this.cursor, 0);
        boolean z2 = ((key == e2) || (key != null && key.equals(e2))) ? true : z;
        if (z2) {
            Object value = entry.getValue();
            Object e3 = map.getEntry(this.cursor, 1);
            if ((value == e3) || (value != null && value.equals(e3))) {
                z = true;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.container.getEntry(this.cursor, 0);
    }

    @Override
    public final Object getValue() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.container.getEntry(this.cursor, 1);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.lastIndex;
    }

    @Override
    public final int hashCode() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        MapCollections map = this.container;
        Object k2 = map.getEntry(this.cursor, 0);
        Object v2 = map.getEntry(this.cursor, 1);
        int i2 = 0;
        int hashCode = k2 == null ? 0 : k2.hashCode();
        if (v2 != null) {
            i2 = v2.hashCode();
        }
        // Follows the Map.Entry hash rule, key hash XOR value hash with null counting as 0. For
        // example, a null key with a value hashing to 5 gives 5.
        return hashCode ^ i2;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.cursor++;
        this.valid = true;
        return this;
    }

    @Override
    public final void remove() {
        if (!this.valid) {
            throw new IllegalStateException();
        }
        // Stepping cursor and lastIndex back keeps the walk aligned. With 3 entries, after two
        // next() calls cursor is 1; a remove leaves cursor 0 and lastIndex 1, so the following
        // next() reads index 1 again. A second remove() before next() throws.
        this.container.removeAt(this.cursor);
        this.cursor--;
        this.lastIndex--;
        this.valid = false;
    }

    @Override
    public final Object setValue(Object value) {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.container.setValue(this.cursor, value);
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
