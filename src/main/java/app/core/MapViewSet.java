/*
 * A collection view over a ConcurrentMap that acts as either its entry set or its key set, chosen
 * by type at construction. Each method reads or changes the map directly, so the view follows the
 * map's current contents. clear, isEmpty and size behave the same for both kinds.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractCollectionView
{
    // 0: view of the entries, otherwise view of the keys
    public final int type;
    public final ConcurrentMap map;

    public MapViewSet(final ConcurrentMap map, int type) {
        super();
        this.type = type;
        this.map = map;
    }

    @Override
    public void clear() {
        switch (this.type) {
            default: {
                this.map.clear();
                return;
            }
            case 0: {
                this.map.clear();
                return;
            }
        }
    }

    @Override
    public boolean contains(final Object o) {
        switch (this.type) {
            default: {
                return this.map.containsKey(o);
            }
            case 0: {
                // An entry counts as present only if its key is non-null, the map holds a non-null
                // value for that key, and that value is equivalent to the entry's value under the
                // map's value equivalence; anything that is not a Map.Entry is absent.
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry)o;
                    final Object key = entry.getKey();
                    if (key != null) {
                        final Object value = this.map.get(key);
                        if (value != null && this.map.helper.valueKind().equivalence().equivalent(entry.getValue(), value)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.type) {
            default: {
                return this.map.isEmpty();
            }
            case 0: {
                return this.map.isEmpty();
            }
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.type) {
            default: {
                // The key view passes 1 and the entry view passes 0 to MapIterator, matching the
                // two kinds of view.
                return new MapIterator(this.map, 1);
            }
            case 0: {
                return new MapIterator(this.map, 0);
            }
        }
    }

    @Override
    public boolean remove(final Object o) {
        switch (this.type) {
            default: {
                // The key view removes by key and reports true only if a value was mapped.
                return this.map.remove(o) != null;
            }
            case 0: {
                // Removes an entry only when the map still maps its key to that value, using the
                // two-argument remove, so an entry whose value has since changed is left in place;
                // null keys and non-entries return false.
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry)o;
                    final Object key = entry.getKey();
                    boolean remove = false;
                    if (key != null) {
                        remove = this.map.remove(key, entry.getValue());
                    }
                    return remove;
                }
                return false;
            }
        }
    }

    @Override
    public int size() {
        switch (this.type) {
            default: {
                return this.map.size();
            }
            case 0: {
                return this.map.size();
            }
        }
    }
}
