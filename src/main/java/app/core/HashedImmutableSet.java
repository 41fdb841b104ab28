/*
 * Immutable set of two or more elements: elements in first-seen order plus an open-addressed
 * table (length mask + 1) for contains. hashCode is the precomputed sum of the element hashes.
 */
package app.core;

public final class HashedImmutableSet extends ImmutableSet {
    /**
     * The empty set, with no table.
     */
    public static final HashedImmutableSet EMPTY = new HashedImmutableSet(new Object[0], 0, null, 0, 0);
    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public HashedImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] table = this.table;
        if (obj == null || table == null) {
            return false;
        }
        // Probes from the spread hash until an empty slot (absent) or an equal element.
        int i = HashUtils.spreadHash(obj.hashCode());
        while (true) {
            Object candidate = table[i & this.mask];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            i = (i & this.mask) + 1;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final RemovableIterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        System.arraycopy(this.elements, 0, destination, offset, this.size);
        return offset + this.size;
    }

    @Override
    public final AbstractImmutableList createAsList() {
        return AbstractImmutableList.fromArray(this.size, this.elements);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }
}
