/*
 * Tree node for a map from String keys to values. It links to its parent and two children, keeps a
 * stored hash, and is also the map's Map.Entry.
 */
package app.core;

import java.util.Map;

public final class MapNode implements Map.Entry{
	public MapNode left;
	public MapNode right;
	public final int hash;
	public MapNode parent;
	public final String key;
	public Object value;

	public MapNode(String key, Object value, int hash, MapNode left, MapNode right, MapNode parent) {
		this.key = key;
		this.value = value;
		this.hash = hash;
		this.left = left;
		this.right = right;
		this.parent = parent;
	}
	
    /**
     * Matches any Map.Entry with an equal key and value, comparing values null-safely; key must be
     * non-null because key.equals is called.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry e = (Map.Entry)o;
        Object v2 = e.getValue();
        return key.equals(e.getKey()) &&
                (value == null ? v2 == null : value.equals(v2));
    }

    public final Object getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

    /**
     * XOR of the key and value hashes, so entries that are equal under equals hash alike; the
     * stored hash field plays no part.
     */
    public final int hashCode() {
        return (key==null   ? 0 : key.hashCode()) ^
               (value==null ? 0 : value.hashCode());
    }

    public final Object setValue(Object value) {
    	Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    public final String toString() {
        return key + "=" + value;
    }
}
