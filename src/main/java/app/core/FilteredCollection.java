/*
 * Live view of the elements of unfiltered that satisfy predicate. Nothing is copied: iteration,
 * size and contains walk unfiltered each time, and removing through the view removes from it. An
 * element that fails the predicate cannot be added.
 */
package app.core;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class FilteredCollection extends AbstractCollection {
    public final Collection unfiltered;
    public final Predicate predicate;

    public FilteredCollection(Collection unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return Iterators.filter(this.unfiltered.iterator(), this.predicate);
    }

    @Override
    public final int size() {
        int size = 0;
        for (Object element : this.unfiltered) {
            if (this.predicate.apply(element)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public final boolean contains(Object element) {
        return this.unfiltered.contains(element) && this.predicate.apply(element);
    }

    @Override
    public final boolean add(Object element) {
        if (!this.predicate.apply(element)) {
            throw new IllegalArgumentException();
        }
        return this.unfiltered.add(element);
    }
}
