package app.core;

import java.util.List;

public final class ItemGroup implements Storable {
    public static final ItemGroup EMPTY;
    public final AbstractImmutableList items;

    static {
        ListCursor cursor;
        cursor = AbstractImmutableList.DEFAULT_CURSOR;
        EMPTY = new ItemGroup(ListHolder.EMPTY);
        MediaUtils.keyOf(0);
        MediaUtils.keyOf(1);
    }

    public ItemGroup(List list) {
        AbstractImmutableList _list;
        _list = AbstractImmutableList.copyOf(list);
        items = _list;
    }
}
