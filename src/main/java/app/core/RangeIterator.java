/*
 * Iterates integers from first to last by step, including both ends. The range is empty when step
 * is positive and first exceeds last, or when step is non-positive and first is below last.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RangeIterator implements Iterator {
    public int nextValue;
    public final int step;
    public final int end;
    public boolean hasMore;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = true;
        // Iteration stops only when nextValue equals end exactly, so end must be reachable from
        // first in whole steps; e.g. 1 to 5 by 2 yields 1, 3, 5.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasMore = z;
        // For an empty range nextValue starts at last, so next() reaches the end branch with
        // hasMore false and throws NoSuchElementException.
        this.nextValue = !z ? last : first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return nextValue();
    }

    public final Object nextValue() {
        int i = this.nextValue;
        if (i == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + i;
        }
        return i;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throwReadOnly();
        throw null;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
