/*
 * Fixed list over an array and a length that may be shorter than the array. The array is kept by
 * reference, so later writes to it show through get and internalArray.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.util.Objects;

public final class ImmutableObjectList extends AbstractImmutableList {
    /**
     * Shared empty list with length 0.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public ImmutableObjectList(int length, Object[] array) {
        super();
        this.array = array;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        // The index is checked against length rather than the array size, and a null element
        // throws.
        return Objects.requireNonNull(this.array[index]);
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        // Copies length elements starting at offset and returns the next free index; offset 3 with
        // length 4 returns 7.
        System.arraycopy(this.array, 0, destination, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalEndIndex() {
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
