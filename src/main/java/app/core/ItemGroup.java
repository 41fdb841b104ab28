/*
 * Immutable list of items held as a copy of the list given to the constructor, with a shared EMPTY
 * instance built from the empty immutable list.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;
import java.util.List;

public final class ItemGroup implements Bundleable {
    public static final ItemGroup EMPTY;
    public final AbstractImmutableList items;

    static {
        ListCursor cursor;
        cursor = AbstractImmutableList.DEFAULT_CURSOR;
        EMPTY = new ItemGroup(ImmutableObjectList.EMPTY);
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public ItemGroup(List list) {
        AbstractImmutableList _list;
        _list = AbstractImmutableList.copyOf(list);
        items = _list;
    }
}
