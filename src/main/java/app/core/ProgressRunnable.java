/*
 * Tells one DRM event listener that a session was acquired, with the dispatcher's window index
 * and media period and the given state.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class ProgressRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int state;
    public final int kind;

    public ProgressRunnable(EventDispatcher dispatcher, DrmSessionEventListener listener, int state, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.listener.onDrmSessionAcquired(this.dispatcher.eventType, this.dispatcher.payload, this.state);
    }
}
