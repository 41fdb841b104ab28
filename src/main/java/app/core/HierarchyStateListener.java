/*
 * Saves or drops a grid child's view hierarchy state, keyed by the child's position as a string,
 * in the store of the layout's childStates bundle. It then passes the holder on to the grid's next
 * listener. savePolicy 1 removes any saved entry, 2 and 3 save a fresh SparseArray, and other
 * values skip storage.
 */
package app.core;

import android.os.Parcelable;
import android.util.SparseArray;

public final class HierarchyStateListener implements EmptyMarker {
    public final FocusGridView owner;

    public HierarchyStateListener(FocusGridView owner) {
        this.owner = owner;
    }

    public final void saveState(BaseViewHolder holder) {
        FocusGridView grid = this.owner;
        FocusGridLayout container = grid.gridLayout;
        int id = holder.getPosition();
        // Holders without a position (-1) skip the storage step but are still forwarded below.
        if (id != -1) {
            ChildStateBundle cache = container.childStates;
            int numSaved = cache.savePolicy;
            if (numSaved == 1) {
                StateCache store = (StateCache) cache.store;
                if (store != null) {
                    int size;
                    // The size is read while holding the store's lock, and removal is skipped when
                    // the store is empty.
                    synchronized (store) {
                        size = store.size;
                    }
                    if (size != 0) {
                        ((StateCache) cache.store).remove(Integer.toString(id));
                    }
                }
            } else if ((numSaved == 2 || numSaved == 3) && cache.store != null) {
                String string = Integer.toString(id);
                SparseArray<Parcelable> array = new SparseArray<>();
                holder.itemView.saveHierarchyState(array);
                ((StateCache) cache.store).put(string, array);
            }
        }
        EmptyMarker other = grid.nextStateListener;
        if (other != null) {
            ((HierarchyStateListener) other).saveState(holder);
        }
    }
}
