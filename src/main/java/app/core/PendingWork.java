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

    public PendingWork(String payload, long delay, okio.BufferedSource streamSource) {
        this.kind = 1;
        this.payload = payload;
        this.delay = delay;
        this.owner = streamSource;
    }

    public PendingWork(okio.BufferedSource streamSource, okhttp3.MediaType contentType, long delay) {
        this.kind = 0;
        this.owner = streamSource;
        this.payload = contentType;
        this.delay = delay;
    }
}
