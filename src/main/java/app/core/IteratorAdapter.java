/*
 * Exposes any Iterator as a ReadOnlyIterator by forwarding hasNext and next, sharing the wrapped
 * iterator's position.
 */
package app.core;

import java.util.Iterator;

public final class IteratorAdapter extends ReadOnlyIterator {
    public final Iterator iterator;

    public IteratorAdapter(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }
}
