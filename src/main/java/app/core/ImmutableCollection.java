/*
 * Base of the read-only collections (ImmutableSet, AbstractImmutableList). Every mutator throws
 * UnsupportedOperationException. asList gives a list over the same elements, and copyIntoArray
 * writes them into an array from an offset and returns the next free index.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    @Override
    public abstract Iterator iterator();

    public AbstractImmutableList asList() {
        // An empty collection shares the empty list; otherwise the elements are copied.
        int size = size();
        if (size == 0) {
            return ImmutableObjectList.EMPTY;
        }
        Object[] elements = new Object[size];
        copyIntoArray(0, elements);
        return AbstractImmutableList.fromArray(size, elements);
    }

    public int copyIntoArray(int offset, Object[] destination) {
        for (Object element : this) {
            destination[offset++] = element;
        }
        return offset;
    }

    /**
     * True when the collection reads storage it shares with a larger collection.
     */
    public boolean isPartialView() {
        return false;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
}
