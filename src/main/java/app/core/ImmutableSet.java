/*
 * Builds immutable hash sets from arrays. construct removes duplicates through an open-addressed
 * table sized by tableSize, then returns an empty, single-element or hashed form. copyOf returns
 * an existing immutable set as it is when it can. asList builds its list once and caches it.
 * equals and hashCode defer to CollectionUtils, with a hash-code shortcut when both sets are
 * HashedImmutableSet instances.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public transient AbstractImmutableList asListCache;

    /**
     * Reads only the first count entries. For two or more, it rewrites the caller's array in
     * place: unique elements are packed to the front in first-seen order and the rest up to count
     * is nulled. A null element throws NullPointerException naming its index.
     */
    public static ImmutableSet construct(int count, Object ... elements) {
        switch (count) {
            default: {
                int tableLength = ImmutableSet.tableSize(count);
                Object[] table = new Object[tableLength];
                int mask = tableLength - 1;
                int hashSum = 0;
                int uniqueCount = 0;
                for (int index = 0; index < count; ++index) {
                    Object element = elements[index];
                    if (element == null) {
                        throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
                    }
                    int hash = element.hashCode();
                    int probe = HashUtils.spreadHash(hash);
                    while (true) {
                        Object existing;
                        // Linear probing: an empty slot takes the element, a slot holding an equal
                        // element ends the search as a duplicate, and any other slot moves on to
                        // the next index, wrapping through mask.
                        if ((existing = table[probe &= mask]) == null) {
                            elements[uniqueCount] = element;
                            table[probe] = element;
                            hashSum += hash;
                            ++uniqueCount;
                            break;
                        }
                        if (existing.equals(element)) break;
                        ++probe;
                    }
                }
                Arrays.fill(elements, uniqueCount, count, null);
                if (uniqueCount == 1) {
                    Object e = elements[0];
                    Objects.requireNonNull(e);
                    return new SingleElementSet(e);
                }
                // Many duplicates can leave the table oversized. For example, 8 elements get a
                // 16-slot table; with only 2 unique, tableSize(2) is 4, which is below 8, so
                // construct reruns on the packed prefix.
                if (ImmutableSet.tableSize(uniqueCount) < tableLength / 2) {
                    return ImmutableSet.construct(uniqueCount, elements);
                }
                int length = elements.length;
                // The array is trimmed only when less than about three quarters of it is used;
                // otherwise it is kept with its null tail.
                Object[] uniqueElements = uniqueCount < (length >> 1) + (length >> 2) ? Arrays.copyOf(elements, uniqueCount) : elements;
                return new HashedImmutableSet(uniqueElements, hashSum, table, mask, uniqueCount);
            }
            case 0: {
                return HashedImmutableSet.EMPTY;
            }
            case 1: 
        }
        Object e = elements[0];
        Objects.requireNonNull(e);
        return new SingleElementSet(e);
    }

    /**
     * Any other set, including sorted immutable sets and partial views, is copied through toArray
     * and construct.
     */
    public static ImmutableSet copyOf(Set set) {
        if (set instanceof ImmutableSet && !(set instanceof SortedSet)) {
            ImmutableSet immutableSet = (ImmutableSet) set;
            if (!immutableSet.isPartialView()) {
                return immutableSet;
            }
        }
        Object[] elements = set.toArray();
        return ImmutableSet.construct(elements.length, elements);
    }

    /**
     * Returns the smallest power of two, at least 2, whose 70% reaches max(count, 2). For example,
     * 3 starts at 4, then doubles to 8 because 2.8 is below 3. Counts from 751619276 (about 0.7 ×
     * 2^30) up to 2^30 - 1 get 2^30, and larger counts throw.
     */
    public static int tableSize(int count) {
        boolean bl = true;
        int max = Math.max(count, 2);
        if (max < 751619276) {
            int size;
            for (size = Integer.highestOneBit(max - 1) << 1; (double)size * 0.7 < (double)max; size <<= 1) {
            }
            return size;
        }
        if (max >= 1073741824) {
            bl = false;
        }
        if (bl) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    @Override
    public AbstractImmutableList asList() {
        AbstractImmutableList list = this.asListCache;
        if (list == null) {
            list = this.createAsList();
            this.asListCache = list;
        }
        return list;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImmutableSet && this instanceof HashedImmutableSet) {
            ImmutableSet other = (ImmutableSet) object;
            if (other instanceof HashedImmutableSet && this.hashCode() != object.hashCode()) {
                return false;
            }
        }
        return CollectionUtils.setEquals(this, object);
    }

    @Override
    public int hashCode() {
        return CollectionUtils.unorderedHash(this);
    }

    public AbstractImmutableList createAsList() {
        Object[] elements = this.toArray();
        ListCursor ignored = AbstractImmutableList.DEFAULT_CURSOR;
        return AbstractImmutableList.fromArray(elements.length, elements);
    }

    @Override
    public abstract RemovableIterator iterator();
}
