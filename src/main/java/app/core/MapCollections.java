/*
 * Index-based access to a map or set's storage, shared by its entry, key and value views. The
 * views are created by their owner on first request and kept in entrySet, keySet and values.
 * getEntry(index, 0) is the key at index and getEntry(index, 1) the value.
 */
package app.core;

public abstract class MapCollections {
    public Object entrySet;
    public Object keySet;
    public Object values;

    public abstract void clear();

    public abstract Object getEntry(int index, int offset);

    public abstract ArrayMap getMap();

    public abstract int size();

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void put(Object key, Object value);

    public abstract void removeAt(int index);

    public abstract Object setValue(int index, Object value);
}
