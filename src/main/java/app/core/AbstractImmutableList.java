/*
 * Base of the read-only lists. Lists that sit on an array report it through internalArray,
 * internalOffset and internalEndIndex, so sub lists can read the same storage. Mutators throw
 * UnsupportedOperationException.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class AbstractImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Iterator of the empty list.
     */
    public static final ListCursor DEFAULT_CURSOR = new ListCursor(ImmutableObjectList.EMPTY, 0, 0);

    /**
     * Wraps the first length elements of the array without copying; they must be non-null.
     */
    public static AbstractImmutableList fromArray(int length, Object[] elements) {
        return length == 0 ? ImmutableObjectList.EMPTY : new ImmutableObjectList(length, elements);
    }

    public static AbstractImmutableList of(Object element) {
        Object[] elements = {element};
        checkElementsNotNull(elements, 1);
        return new ImmutableObjectList(1, elements);
    }

    /**
     * A read-only list that is not a view of a larger one is returned as is; anything else is
     * copied. A null element throws with its index.
     */
    public static AbstractImmutableList copyOf(Collection collection) {
        if (collection instanceof ImmutableCollection) {
            AbstractImmutableList list = ((ImmutableCollection) collection).asList();
            if (!list.isPartialView()) {
                return list;
            }
            Object[] elements = list.toArray();
            return fromArray(elements.length, elements);
        }
        Object[] elements = collection.toArray();
        checkElementsNotNull(elements, elements.length);
        return fromArray(elements.length, elements);
    }

    public static void checkElementsNotNull(Object[] elements, int length) {
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    @Override
    public final AbstractImmutableList asList() {
        return this;
    }

    @Override
    public int copyIntoArray(int offset, Object[] destination) {
        int size = size();
        for (int i = 0; i < size; i++) {
            destination[offset + i] = get(i);
        }
        return offset + size;
    }

    /**
     * The backing array, or null when the list has none.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalEndIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListCursor listIterator(int index) {
        int size = size();
        Preconditions.checkPositionIndex(index, size);
        return new ListCursor(this, size, index);
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return length == 0 ? ImmutableObjectList.EMPTY : new SubList(this, fromIndex, length);
    }

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List other = (List) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        Iterator it = other.iterator();
        for (int i = 0; i < size; i++) {
            if (!get(i).equals(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The value List.hashCode requires.
        int hash = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            hash = 31 * hash + get(i).hashCode();
        }
        return hash;
    }
}
