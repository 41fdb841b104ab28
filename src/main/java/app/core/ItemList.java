/*
 * List-backed data source that appends items to an ArrayList and reports each insert through the
 * state inherited from AbstractZipTask, cast to RecyclerHost; count and lookup read the same list.
 */
package app.core;

import java.util.ArrayList;

public final class ItemList extends AbstractZipTask {

    public final ArrayList items = new ArrayList();

    public ItemList(RecyclerAdapter recyclerAdapter) {
        super(recyclerAdapter);
        new ArrayList();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final int getProgressCount() {
        return this.items.size();
    }

    public final void add(Object obj) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // The item goes at the old size, so with 3 items it lands at index 3 and the host is told
        // about one item inserted at 3.
        arrayList.add(size, obj);
        ((RecyclerHost) this.state).notifyItemRangeInserted(size, 1);
    }
}
