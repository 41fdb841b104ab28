/*
 * A map entry whose setValue writes through to the backing ConcurrentMap while also updating its
 * own copy of the value.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public final class WriteThroughEntry extends AbstractMapEntry {
    public final ConcurrentMap map;
    public final Object key;
    public Object value;

    public WriteThroughEntry(ConcurrentMap map, Object key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        // Equality and hash follow the Map.Entry rule of equal key and value, with a hash of key
        // XOR value.
        return this.key.equals(entry.getKey()) && this.value.equals(entry.getValue());
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        // Returns the map's previous mapping, which can differ from this.value if the map changed
        // after this entry was made.
        Object oldValue = this.map.put(this.key, newValue);
        this.value = newValue;
        return oldValue;
    }
}
