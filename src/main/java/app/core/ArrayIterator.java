/*
 * Walks one part of a MapCollections by index: offset 0 gives the keys, 1 the values. remove()
 * removes the entry last returned.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public final MapCollections collections;
    public final int offset;
    public int size;
    public int index;
    public boolean canRemove;

    public ArrayIterator(MapCollections collections, int offset) {
        this.collections = collections;
        this.offset = offset;
        this.size = collections.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = this.collections.getEntry(this.index, this.offset);
        this.index++;
        this.canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        this.index--;
        this.size--;
        this.canRemove = false;
        this.collections.removeAt(this.index);
    }
}
