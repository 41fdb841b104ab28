/*
 * List-backed data source that appends items to an ArrayList and reports each insert to the
 * adapter's observers; count and lookup read the same list.
 */
package app.core;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import java.util.ArrayList;

public final class ItemList extends ObjectAdapter {

    public final ArrayList items = new ArrayList();

    public ItemList(Presenter recyclerAdapter) {
        super(recyclerAdapter);
        new ArrayList();
    }

    @Override
    public final Object get(int i) {
        return this.items.get(i);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    public final void add(Object obj) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // The item goes at the old size, so with 3 items it lands at index 3 and the host is told
        // about one item inserted at 3.
        arrayList.add(size, obj);
        notifyItemRangeInserted(size, 1);
    }
}
