/*
 * Wraps the iterator of a TakeSequence's inner sequence and lazily drops its first count elements,
 * doing the skipping in whichever of hasNext or next is called first; afterwards calls pass
 * straight through and removal is refused.
 */
package app.core;

import java.util.Iterator;

public final class SkipIterator implements Iterator<Object> {

    public final Iterator iterator;

    public int skipCount;

    public SkipIterator(TakeSequence sequence) {
        iterator = sequence.sequence.iterator();
        // Counts down as elements are dropped; at zero both skip loops do nothing.
        skipCount = sequence.count;
    }

    @Override
    public final boolean hasNext() {
        while (skipCount > 0 && iterator.hasNext()) {
            iterator.next();
            skipCount--;
        }

        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        while (skipCount > 0 && iterator.hasNext()) {
            iterator.next();
            skipCount--;
        }

        return iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
