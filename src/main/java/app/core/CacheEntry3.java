/*
 * Holds the metadata of one cached response and converts it between a CacheEntry in memory and a
 * binary record on a stream. writeTo emits a fixed int marker, the key, the etag, four longs and a
 * counted list of header name/value pairs. readEntry consumes the same fields in the same order
 * and rejects a stream whose marker differs. toEntry rebuilds a CacheEntry from this metadata plus
 * the body bytes, restoring both the header list and a case-insensitive header map.
 */
package app.core;

import com.android.volley.VolleyLog;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Metadata of a cached response as it is written to and read from disk.
 */
public final class CacheEntry3 {
    public final String key;
    public final String etag;
    public final long serverDate;
    public final long lastModified;
    public final long ttl;
    public final long softTtl;
    public final List responseHeaders;
    /**
     * No constructor here sets size, so it stays 0 until a caller assigns it.
     */
    public long size;

    /** Creates the metadata for a cache entry; the header list is built from the header map if missing. */
    public CacheEntry3(String key, CacheEntry entry) {
        String etag = entry.etag;
        long fetchTime = entry.fetchTime;
        long expiryTime = entry.expiryTime;
        long staleTime = entry.staleTime;
        long lastAccess = entry.lastAccess;
        List list = entry.items;
        // When the entry has no header list, one is built from its header map, with one HttpHeader
        // per map entry in the map's iteration order.
        if (list == null) {
            Map map = entry.headers;
            List arrayList = new ArrayList(map.size());
            for (Map.Entry header : (Set<Map.Entry>) map.entrySet()) {
                arrayList.add(new HttpHeader((String) header.getKey(), (String) header.getValue()));
            }
            list = arrayList;
        }
        this.key = key;
        // An empty etag is stored as null, and writeTo writes null back as an empty string, so
        // both read back as null.
        this.etag = "".equals(etag) ? null : etag;
        // The four longs take the entry's fetchTime, expiryTime, staleTime and lastAccess in that
        // order, and toEntry copies them back the same way.
        this.serverDate = fetchTime;
        this.lastModified = expiryTime;
        this.ttl = staleTime;
        this.softTtl = lastAccess;
        this.responseHeaders = list;
    }

    public CacheEntry3(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List responseHeaders) {
        this.key = key;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    /** Reads an entry from the stream; fails if the leading magic number does not match. */
    public static CacheEntry3 readEntry(CountingInputStream inputStream) throws IOException {
        // The leading int must equal the value writeTo puts first. Any other value means the bytes
        // are not a record in this layout.
        if (CacheIo.readInt(inputStream) != 538247942) {
            throw new IOException();
        }
        String key = CacheIo.readString(inputStream);
        String etag = CacheIo.readString(inputStream);
        long serverDate = CacheIo.readLong(inputStream);
        long lastModified = CacheIo.readLong(inputStream);
        long ttl = CacheIo.readLong(inputStream);
        long softTtl = CacheIo.readLong(inputStream);
        int headerCount = CacheIo.readInt(inputStream);
        // A negative count marks a corrupt record and is reported with its value. A count of zero
        // yields a shared empty list, which works because the loop then adds nothing.
        if (headerCount < 0) {
            throw new IOException("readHeaderList size=" + headerCount);
        }
        List arrayList = headerCount == 0 ? Collections.emptyList() : new ArrayList();
        for (int i = 0; i < headerCount; i++) {
            // Header names and values are interned, so repeated strings across loaded entries
            // share one instance.
            arrayList.add(new HttpHeader(CacheIo.readString(inputStream).intern(), CacheIo.readString(inputStream).intern()));
        }
        return new CacheEntry3(key, etag, serverDate, lastModified, ttl, softTtl, arrayList);
    }

    /** Writes this metadata to the stream; returns false on I/O failure. */
    public final boolean writeTo(BufferedOutputStream outputStream) {
        try {
            CacheIo.writeInt(outputStream, 538247942);
            CacheIo.writeString(outputStream, this.key);
            String etag = this.etag;
            CacheIo.writeString(outputStream, etag == null ? "" : etag);
            CacheIo.writeLong(outputStream, this.serverDate);
            CacheIo.writeLong(outputStream, this.lastModified);
            CacheIo.writeLong(outputStream, this.ttl);
            CacheIo.writeLong(outputStream, this.softTtl);
            List headers = this.responseHeaders;
            // A null header list is written as count 0, which readEntry turns into an empty list,
            // so a round trip never gives back null headers.
            if (headers != null) {
                CacheIo.writeInt(outputStream, headers.size());
                for (HttpHeader httpHeader : (List<HttpHeader>) headers) {
                    CacheIo.writeString(outputStream, httpHeader.name);
                    CacheIo.writeString(outputStream, httpHeader.value);
                }
            } else {
                CacheIo.writeInt(outputStream, 0);
            }
            // The flush pushes the record to the underlying stream before true is returned. An
            // IOException at any step is logged and reported as false, possibly after part of the
            // record has been written.
            outputStream.flush();
            return true;
        } catch (IOException e) {
            VolleyLog.d("%s", e.toString());
            return false;
        }
    }

    /** Builds a cache entry holding the given data and this metadata. */
    public final CacheEntry toEntry(byte[] data) {
        CacheEntry entry = new CacheEntry();
        entry.data = data;
        entry.etag = this.etag;
        entry.fetchTime = this.serverDate;
        entry.expiryTime = this.lastModified;
        entry.staleTime = this.ttl;
        entry.lastAccess = this.softTtl;
        // The map compares keys without regard to case, so lookups ignore header case. For
        // duplicate names the last value in the list wins, while the unmodifiable list still keeps
        // every pair.
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        List headers = this.responseHeaders;
        for (HttpHeader httpHeader : (List<HttpHeader>) headers) {
            treeMap.put(httpHeader.name, httpHeader.value);
        }
        entry.headers = treeMap;
        entry.items = Collections.unmodifiableList(headers);
        return entry;
    }
}
