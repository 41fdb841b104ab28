/*
 * Presents the values of one of three backing objects as a live Collection, choosing behaviour by
 * kind. Kind 0 is a DataSource2 used as a SetOwner of value collections, kind 1 is an rc1, and any
 * other kind (2 from the Map constructor) stands for a plain Map's values. Reads, size and clear
 * go straight to the backing object. For Maps, remove, removeAll and retainAll first try the
 * AbstractCollection versions, which remove through the iterator, and fall back to removing by key
 * when that iterator rejects removal.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionView extends AbstractCollection {
    /**
     * Drives the dispatch in every method and must match the runtime type of backing, or the casts
     * throw ClassCastException.
     */
    public final int kind;
    public final Object backing;

    public CollectionView(int kind, Object obj) {
        this.kind = kind;
        this.backing = obj;
    }

    public CollectionView(Map map) {
        this.kind = 2;
        // Calling getClass() makes a null map fail with NullPointerException at construction
        // instead of on first use.
        map.getClass();
        this.backing = map;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                SetOwner owner = (SetOwner) ((DataSource2) this.backing);
                owner.getClass();
                return new ValuesIterator(owner);
            case 1:
                return new MapIterator((rc1) this.backing, 2);
            default:
                Iterator it = ((Map) this.backing).entrySet().iterator();
                return new PlaceholderBase(it);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Uses the owner's totalSize field instead of summing the sizes of the value
                // collections.
                return ((SetOwner) ((DataSource2) this.backing)).totalSize;
            case 1:
                return ((rc1) this.backing).size();
            default:
                return ((Map) this.backing).size();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Searches each value collection in turn and stops at the first one that holds
                // obj.
                for (Collection values : (Collection<Collection>) ((DataSource2) this.backing).asMap().values()) {
                    if (values.contains(obj)) {
                        return true;
                    }
                }
                return false;
            case 1:
                return ((rc1) this.backing).containsValue(obj);
            default:
                return ((Map) this.backing).containsValue(obj);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((SetOwner) ((DataSource2) this.backing)).clearAll();
                return;
            case 1:
                ((rc1) this.backing).clear();
                return;
            default:
                ((Map) this.backing).clear();
                return;
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 2:
                try {
                    // If the iterator rejects removal, the catch removes only the first entry
                    // whose value matches obj by Intrinsics.areEqual, deleting it by key.
                    return super.remove(obj);
                } catch (UnsupportedOperationException e) {
                    Map map = (Map) this.backing;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (Intrinsics.areEqual(obj, entry.getValue())) {
                            map.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 2:
                try {
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    // Gathers the keys whose values are in collection and removes them in one
                    // pass; for example, entries a=1, b=2, c=1 with collection [1] lose keys a and
                    // c.
                    HashSet hashSet = new HashSet();
                    Map map = (Map) this.backing;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return map.keySet().removeAll(hashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 2:
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet hashSet = new HashSet();
                    Map map = (Map) this.backing;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    // Keeps only the keys whose values are in collection, so entries a=1, b=2 with
                    // collection [2] keep only b.
                    return map.keySet().retainAll(hashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 1:
                return ((rc1) this.backing).isEmpty();
            case 2:
                return ((Map) this.backing).isEmpty();
            default:
                // Kind 0 has no own emptiness check, so AbstractCollection derives it from size(),
                // which reads totalSize.
                return super.isEmpty();
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 1:
                // Kind 1 copies the view into a list through rc1.listOf and converts that list.
                return rc1.listOf(this).toArray();
            default:
                return super.toArray();
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 1:
                return rc1.listOf(this).toArray(objArr);
            default:
                return super.toArray(objArr);
        }
    }
}
