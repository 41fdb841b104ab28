/*
 * Supplies a new, unstarted HandlerThread on every get() call, named from trackId and one of two
 * prefixes. Kind 0 uses the async-adapter prefix and any other kind the queueing-thread prefix, so
 * the caller must start the thread.
 */
package app.core;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements com.google.common.base.Supplier {
    public final int kind;
    public final int trackId;

    public HandlerThreadFactory(int trackId, int kind) {
        this.kind = kind;
        this.trackId = trackId;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int trackId = this.trackId;
        switch (kind) {
            case 0:
                return new HandlerThread(ThreadNames.concat(trackId, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(ThreadNames.concat(trackId, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
