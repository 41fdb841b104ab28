/*
 * TimeWindow over a source byte range that also keeps a cache size and a rotation interval, the
 * latter taken from ttl.
 */
package app.core;

public final class ByteRangeSource extends TimeWindow {
    public final long maxCacheSize;
    public final long rotationInterval;

    public ByteRangeSource(Source source, long sourceStartBytes, long sourceEndBytes, long maxCacheSize, long ttl) {
        super(source, sourceStartBytes, sourceEndBytes);
        this.maxCacheSize = maxCacheSize;
        this.rotationInterval = ttl;
    }
}
