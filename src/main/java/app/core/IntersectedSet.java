/*
 * Presents the intersection of two sets without copying: each query consults both sets. Iteration
 * walks the left set and skips elements missing from the right set, so the order follows the left
 * set.
 */
package app.core;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectedSet extends AbstractCollectionView {
    public final Set left;
    public final Set right;

    public IntersectedSet(ImmutableSet immutableSet, ImmutableSet immutableSet2) {
        this.left = immutableSet;
        this.right = immutableSet2;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.left.contains(obj) && this.right.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.left.containsAll(collection) && this.right.containsAll(collection);
    }

    @Override
    public final boolean isEmpty() {
        // The intersection is empty exactly when the two sets share no element.
        return Collections.disjoint(this.right, this.left);
    }

    @Override
    public final Iterator iterator() {
        return Iterators.filter(this.left.iterator(), Predicates.in(this.right));
    }

    @Override
    public final int size() {
        // Size is recounted on every call in one pass over the left set, with one right-set lookup
        // per left element.
        int i = 0;
        for (Object next : this.left) {
            if (this.right.contains(next)) {
                i++;
            }
        }
        return i;
    }
}
