/*
 * Read-only window of length elements, starting at offset, inside a parent immutable list; it
 * shares the parent's backing array.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends AbstractImmutableList {
    public final AbstractImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(AbstractImmutableList list, int offset, int length) {
        this.parent = list;
        this.offset = offset;
        this.length = length;

    }


    @Override
    public Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public int internalEndIndex() {
        // A parent at internal offset 2 with offset 3 and length 4 gives the backing range 5 up to
        // 9, exclusive.
        return parent.internalOffset() + offset + length;
    }

    @Override
    public int internalOffset() {
        return parent.internalOffset() + offset;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public Object get(int index) {
        // The index must lie in 0 to length - 1 and is then shifted by offset into the parent.
        Preconditions.checkElementIndex(index, length);
        int adjustedIndex = index + this.offset;
        return parent.get(adjustedIndex);
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
        int offset = this.offset;
        // Slices the parent directly, so views don't nest: offset 3 with subList(1, 3) becomes
        // parent.subList(4, 6).
        return parent.subList(fromIndex + offset,
                toIndex + offset);
    }

    @Override
    public int size() {
        return this.length;
    }


}
