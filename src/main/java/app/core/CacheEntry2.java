/*
 * Tracks one cache key: a length for each value index plus the clean file and ".tmp" work file
 * that index maps to in the cache directory. The constructor builds every file name up front from
 * the key and the owning cache's value count.
 */
package app.core;

import java.io.File;

public final class CacheEntry2 {
    public final DiskLruCache cache;
    public final String key;
    public Editor currentEditor;
    public long sequenceNumber;
    public boolean readable;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    public CacheEntry2(DiskLruCache cache, String str) {
        this.cache = cache;
        this.key = str;
        int i = cache.valueCount;
        this.lengths = new long[i];
        this.cleanFiles = new File[i];
        this.dirtyFiles = new File[i];
        StringBuilder keyBuilder = new StringBuilder(str);
        keyBuilder.append('.');
        int length = keyBuilder.length();
        // For key "abc" with two values this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp;
        // setLength rewinds the builder to "abc." before each index.
        for (int i2 = 0; i2 < cache.valueCount; i2++) {
            keyBuilder.append(i2);
            this.cleanFiles[i2] = new File(cache.directory, keyBuilder.toString());
            keyBuilder.append(".tmp");
            this.dirtyFiles[i2] = new File(cache.directory, keyBuilder.toString());
            keyBuilder.setLength(length);
        }
    }

    /**
     * Each length gets a leading space, e.g. {12, 340} gives " 12 340"; with no values the result
     * is empty.
     */
    public final String formatLengths() {
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
