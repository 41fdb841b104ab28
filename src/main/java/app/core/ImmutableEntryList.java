/*
 * List view of an ImmutableEntrySet: entry i pairs the key at 2 * i + offset of the set's array
 * with the value next to it.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.util.AbstractMap;

public final class ImmutableEntryList extends AbstractImmutableList {
    public final ImmutableEntrySet entrySet;

    public ImmutableEntryList(ImmutableEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntrySet set = this.entrySet;
        Preconditions.checkElementIndex(index, set.length);
        int keyIndex = index * 2 + set.offset;
        return new AbstractMap.SimpleImmutableEntry(set.entries[keyIndex], set.entries[keyIndex ^ 1]);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.entrySet.length;
    }
}
