/*
 * Holds a mutable map and builds an unmodifiable snapshot copy of it on demand. Every mode leaves
 * the snapshot null until snapshot() copies the map.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapCache {
    public final HashMap map;
    public Map unmodifiableMap;

    public MapCache(int pos) {
        if(pos!=1) {
            this.map = new HashMap<>();
            this.unmodifiableMap = null;
        } else {
            this.map = new HashMap<>();
        }
    }


    /**
     * Synchronized so that concurrent callers build the snapshot only once; after it exists, later
     * changes to map do not show in it.
     */
    public final synchronized Map snapshot() {
        if (this.unmodifiableMap == null) {
            this.unmodifiableMap = Collections.unmodifiableMap(new HashMap(this.map));
        }
        return this.unmodifiableMap;
    }



}
