/*
 * Exposes any Iterator as an UnmodifiableIterator by forwarding hasNext and next, sharing the wrapped
 * iterator's position.
 */
package app.core;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

public final class IteratorAdapter extends UnmodifiableIterator {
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
