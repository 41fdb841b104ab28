/*
 * Base of a read-only Map. Its view and size methods cast this to HashedImmutableMap and read its
 * alternatingKeysAndValues array and entryCount, so any other subclass fails with
 * ClassCastException. The key, value and entry views are built on first use and cached in
 * transient fields, so they are rebuilt after deserialization. Every mutator throws
 * UnsupportedOperationException. Equality and hashing go through CollectionUtils over the entry
 * set.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap implements Map, Serializable {
    public transient ImmutableEntrySet cachedEntries;
    public transient ImmutableKeySet cachedKeys;
    public transient ImmutableCollectionView cachedValues;

    public static MapBuilder builder() {
        // Starts the builder with an initial capacity of 4.
        return new MapBuilder(4);
    }

    public static ImmutableMap copyOf(Map map) {
        // An existing ImmutableMap is returned as is, unless it is also a SortedMap, in which case
        // it is rebuilt like any other map.
        if (!(map instanceof ImmutableMap) || (map instanceof SortedMap)) {
            Set<Map.Entry> entrySet = map.entrySet();
            boolean z = entrySet instanceof Collection;
            // Sizes the builder from the entry count, e.g. a 10-entry map gives capacity 10 and
            // then ensureCapacity(10 + builder size), reserving room before the copy loop.
            int size = z ? entrySet.size() : 4;
            MapBuilder mapBuilder = new MapBuilder(size);
            if (z) {
                mapBuilder.ensureCapacity(entrySet.size() + mapBuilder.size);
            }
            for (Map.Entry entry : entrySet) {
                mapBuilder.put(entry.getKey(), entry.getValue());
            }
            return mapBuilder.build();
        } else {
            ImmutableMap immutableMap = (ImmutableMap) map;
            // getClass() here serves only as a null check.
            immutableMap.getClass();
            return immutableMap;
        }
    }

    @Override // java.util.Map
    public final ImmutableSet entrySet() {
        // Built on the first call and cached; the view is handed the backing array and entry count
        // directly.
        ImmutableEntrySet immutableEntrySet = this.cachedEntries;
        if (immutableEntrySet == null) {
            HashedImmutableMap hashedImmutableMap = (HashedImmutableMap) this;
            immutableEntrySet = new ImmutableEntrySet(hashedImmutableMap, hashedImmutableMap.alternatingKeysAndValues, hashedImmutableMap.entryCount);
            this.cachedEntries = immutableEntrySet;
        }
        return immutableEntrySet;
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        // A key mapped to null would count as absent here, so entries are expected to hold
        // non-null values.
        return get(obj) != null;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        ImmutableCollectionView immutableCollectionView = this.cachedValues;
        if (immutableCollectionView == null) {
            HashedImmutableMap hashedImmutableMap = (HashedImmutableMap) this;
            // The values view is built with selector 1 and keySet with 0, both over the same array
            // and count.
            immutableCollectionView = new ImmutableCollectionView(1, hashedImmutableMap.entryCount, hashedImmutableMap.alternatingKeysAndValues);
            this.cachedValues = immutableCollectionView;
        }
        return immutableCollectionView.contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return CollectionUtils.mapEquals(this, obj);
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    @Override // java.util.Map
    public final int hashCode() {
        return CollectionUtils.unorderedHash(entrySet());
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return ((HashedImmutableMap) this).entryCount == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        ImmutableKeySet immutableKeySet = this.cachedKeys;
        if (immutableKeySet == null) {
            HashedImmutableMap hashedImmutableMap = (HashedImmutableMap) this;
            ImmutableCollectionView immutableCollectionView = new ImmutableCollectionView(0, hashedImmutableMap.entryCount, hashedImmutableMap.alternatingKeysAndValues);
            immutableKeySet = new ImmutableKeySet(hashedImmutableMap, immutableCollectionView);
            this.cachedKeys = immutableKeySet;
        }
        return immutableKeySet;
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public abstract Object get(Object obj);

    @Override
    public final String toString() {
        int i = ((HashedImmutableMap) this).entryCount;
        CollectionUtils.checkNonnegative(i, "size");
        // Reserves 8 chars per entry, capped at 2^30, so 3 entries give 24; the multiply is done
        // in long so a huge count cannot overflow before the cap.
        StringBuilder sb = new StringBuilder((int) Math.min(i * 8L, 1073741824L));
        sb.append('{');
        Iterator it = entrySet().iterator();
        boolean z = true;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // z is true only for the first entry, so ", " goes between entries and never before
            // the first.
            if (!z) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            z = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        ImmutableCollectionView immutableCollectionView = this.cachedValues;
        if (immutableCollectionView == null) {
            HashedImmutableMap hashedImmutableMap = (HashedImmutableMap) this;
            immutableCollectionView = new ImmutableCollectionView(1, hashedImmutableMap.entryCount, hashedImmutableMap.alternatingKeysAndValues);
            this.cachedValues = immutableCollectionView;
        }
        return immutableCollectionView;
    }
}
