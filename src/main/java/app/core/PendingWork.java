package app.core;

/**
 * payload is a String when kind is 1 and a MediaType when kind is 0, so casts must follow kind.
 */
public final class PendingWork extends CloseableBase {
    // 1 when built from a name and a stream source, 0 otherwise
    public final int kind;
    public final long delay;
    public final okio.BufferedSource owner;
    public final Object payload;

    public PendingWork(String str, long j, okio.BufferedSource streamSource) {
        this.kind = 1;
        this.payload = str;
        this.delay = j;
        this.owner = streamSource;
    }

    public PendingWork(okio.BufferedSource buffer2, okhttp3.MediaType apiRequest4, long j) {
        this.kind = 0;
        this.owner = buffer2;
        this.payload = apiRequest4;
        this.delay = j;
    }
}
