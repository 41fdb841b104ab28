/*
 * Read-only NavigableSet view over a delegate. Lookups such as ceiling, floor, higher and lower
 * pass straight through, and range views are wrapped again through
 * RequestQueues.unmodifiableNavigableSet. pollFirst and pollLast throw
 * UnsupportedOperationException. h() returns a Collections.unmodifiableSortedSet view of the
 * delegate. Nothing is copied, so later changes to the delegate show through.
 */
package app.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.SortedSet;

import app.core.qh0;
import app.core.vq2;
import app.core.vz0;

public final class UnmodifiableNavigableSet extends qh0 implements NavigableSet, Serializable {

    public final NavigableSet delegate;
    public final SortedSet unmodifiableView;
    /**
     * Transient, so after deserialization it is null and descendingSet rebuilds it on first use.
     */
    public transient UnmodifiableNavigableSet descendingView;

    public UnmodifiableNavigableSet(NavigableSet delegate) {
        // Rejects a null delegate with NullPointerException before any field is set.
        delegate.getClass();
        this.delegate = delegate;
        this.unmodifiableView = Collections.unmodifiableSortedSet(delegate);
    }


    @Override
    public final Object ceiling(Object e) {
        return delegate.ceiling(e);
    }
    @Override
    public final Iterator descendingIterator() {
        Iterator iterator = delegate.descendingIterator();
        iterator.getClass();
        // Iterators already of type vq2 are returned as they are; any other is wrapped in vz0.
        return iterator instanceof vq2 ? (vq2) iterator : new vz0(iterator);
    }

    @Override
    public final NavigableSet descendingSet() {
        UnmodifiableNavigableSet result = descendingView;
        // Built once and linked both ways, so descendingSet().descendingSet() returns this same
        // object instead of a new wrapper.
        if (result == null) {
            result = new UnmodifiableNavigableSet(delegate.descendingSet());
            descendingView = result;
            result.descendingView = this;
        }
        return result;
    }
    @Override
    public final Object floor(Object e) {
        return delegate.floor(e);
    }
    @Override
    public final Object h() {
        return unmodifiableView;
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        // The resulting range set is wrapped again, so views of views stay read-only too.
        return RequestQueues.unmodifiableNavigableSet(delegate.headSet(toElement, inclusive));
    }
    @Override
    public final Object higher(Object e) {
        return delegate.higher(e);
    }
    @Override
    public final Object lower(Object e) {
        return delegate.lower(e);
    }


    @Override
    public final Object pollFirst() {
        throw new UnsupportedOperationException();
    }
    @Override
    public final Object pollLast() {
        throw new UnsupportedOperationException();
    }
    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return RequestQueues.unmodifiableNavigableSet(delegate.subSet(fromElement, fromInclusive, toElement, toInclusive));
    }
    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return RequestQueues.unmodifiableNavigableSet(delegate.tailSet(fromElement, inclusive));
    }
}
