/*
 * Adapts either an ArrayMap or an ArraySet to the MapCollections operations, choosing the
 * backing store from the type field on every call. Each override casts delegate and forwards the
 * call to it. getMap and setValue only work for the map and throw UnsupportedOperationException
 * for the set. For the set, a key and a value are the same element, so put drops the value and
 * both index lookups use indexOf.
 */
package app.core;

import androidx.collection.ArraySet;

public final class KeyValueListView extends MapCollections {

    // 0 wraps an ArrayMap, any other value an ArraySet
    public final int type;

    /**
     * Must be an ArrayMap when type is 0 and an ArraySet otherwise; a mismatch throws
     * ClassCastException on the first forwarded call.
     */
    public final Object delegate;

    public KeyValueListView(int type, Object delegate) {
        super();
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void clear() {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                ((ArrayMap) delegate).clear();
                return;
            default:
                ((ArraySet) delegate).clear();
                return;
        }
    }

    @Override
    public final Object getEntry(int checkedInt, int offset) {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                // offset 0 reads the key and 1 the value at that index
                return offset == 0 ? ((ArrayMap) delegate).keyAt(checkedInt) : ((ArrayMap) delegate).valueAt(checkedInt);
            default:
                return ((ArraySet) delegate).valueAt(checkedInt);
        }
    }

    @Override
    public final ArrayMap getMap() {
        switch (type) {
            case 0:
                return (ArrayMap) delegate;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int size() {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                return ((ArrayMap) delegate).size();
            default:
                return ((ArraySet) delegate).size();
        }
    }

    @Override
    public final int indexOfKey(Object key) {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                return ((ArrayMap) delegate).indexOfKey(key);
            default:
                return ((ArraySet) delegate).indexOf(key);
        }
    }

    @Override
    public final int indexOfValue(Object obj) {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                // The first index whose value equals obj, compared null-safely, or -1.
                ArrayMap map = (ArrayMap) delegate;
                for (int i = 0; i < map.size(); i++) {
                    Object value = map.valueAt(i);
                    if (obj == null ? value == null : obj.equals(value)) {
                        return i;
                    }
                }
                return -1;
            default:
                return ((ArraySet) delegate).indexOf(obj);
        }
    }

    @Override
    public final void put(Object key, Object value) {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                ((ArrayMap) delegate).put(key, value);
                break;
            default:
                ((ArraySet) delegate).add(key);
                break;
        }
    }

    @Override
    public final void removeAt(int index) {
        int type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                ((ArrayMap) delegate).removeAt(index);
                break;
            default:
                ((ArraySet) delegate).removeAt(index);
                break;
        }
    }

    @Override
    public final Object setValue(int index, Object value) {
        switch (this.type) {
            case 0:
                return ((ArrayMap) this.delegate).setValueAt(index, value);
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }
}
