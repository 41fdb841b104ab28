/*
 * Tells one DRM event listener that the session manager failed, with the dispatcher's window
 * index and media period and the cause.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmErrorRunnable implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final Exception cause;

    public DrmErrorRunnable(int kind, EventDispatcher dispatcher, DrmSessionEventListener listener, Exception cause) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.cause = cause;
    }

    @Override
    public final void run() {
        this.listener.onDrmSessionManagerError(this.dispatcher.eventType, this.dispatcher.payload, this.cause);
    }
}
