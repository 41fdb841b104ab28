/*
 * Holds one cached response: body bytes, an ETag, a header map, an item list and four timestamps.
 * Headers start as an immutable empty map.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {
    public List items;
    public byte[] data;
    public String etag;
    public long fetchTime;
    public Map headers;
    public long expiryTime;
    public long lastAccess;
    public long staleTime;

    public CacheEntry() {
        this.headers = Collections.emptyMap();
    }
}
