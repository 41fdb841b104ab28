/*
 * A navigable view over a backing NavigableSet, tied to one owner and key. Point lookups such as
 * ceiling, floor, higher and lower go straight to the backing set. Head, tail, sub and descending
 * views are wrapped again, so they stay tied to the same owner and key, and descending iteration
 * runs through BoundedIterator.
 */
package app.core;

import java.util.Iterator;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class RangedNavigableSet extends AbstractSetView implements NavigableSet {

    public final SetOwner owner;

    public RangedNavigableSet(SetOwner owner, Object key, NavigableSet backingSet, SetBounds parentBounds) {
        super(owner, key, backingSet, parentBounds);
        this.owner = owner;
    }

    @Override
    public final Object ceiling(Object e) {
        return delegate().ceiling(e);
    }

    @Override
    public final NavigableSet delegate() {
        return (NavigableSet) ((SortedSet) this.backingSet);
    }

    @Override
    public final Iterator descendingIterator() {
        return new BoundedIterator(this, delegate().descendingIterator());
    }

    @Override
    public final NavigableSet descendingSet() {
        return subView(delegate().descendingSet());
    }

    public final RangedNavigableSet subView(NavigableSet backingSet) {
        // Each derived view records the top-most view as its parent. A root view, whose
        // parentBounds is null, passes itself; a derived view passes the parent it was given, so
        // nested views all point at one root.
        return new RangedNavigableSet(this.owner, this.key, backingSet, this.parentBounds == null ? this : this.parentBounds);
    }

    @Override
    public final Object floor(Object e) {
        return delegate().floor(e);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        return subView(delegate().headSet(toElement, inclusive));
    }

    @Override
    public final Object higher(Object e) {
        return delegate().higher(e);
    }

    @Override
    public final Object lower(Object e) {
        return delegate().lower(e);
    }

    @Override
    public final Object pollFirst() {
        // Both polls take the head of an iterator through CollectionHelpers.pollNext, using the
        // descending iterator for pollLast, so they go through this view's iterators rather than
        // straight to the backing set.
        return CollectionHelpers.pollNext(iterator());
    }

    @Override
    public final Object pollLast() {
        return CollectionHelpers.pollNext(descendingIterator());
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return subView(delegate().subSet(fromElement, fromInclusive, toElement, toInclusive));
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return subView(delegate().tailSet(fromElement, inclusive));
    }
}
