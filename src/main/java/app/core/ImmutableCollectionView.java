/*
 * Read-only list of the keys (offset 0) or the values (offset 1) of a map's alternating key and
 * value array: element i is array[2 * i + offset], for the first count entries.
 */
package app.core;

import com.google.common.base.Preconditions;

public final class ImmutableCollectionView extends AbstractImmutableList {
    public final transient int offset;
    public final transient int count;
    public final transient Object[] alternatingKeysAndValues;

    public ImmutableCollectionView(int offset, int count, Object[] alternatingKeysAndValues) {
        this.offset = offset;
        this.count = count;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.count);
        return this.alternatingKeysAndValues[index * 2 + this.offset];
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
