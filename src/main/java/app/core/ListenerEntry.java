/*
 * Pairs a Handler with a ListenerTarget; both references are fixed at construction.
 */
package app.core;

import android.os.Handler;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class ListenerEntry {

    // This is effectively immutable
    public final DrmSessionEventListener listener;
    public final Handler handler;

    public ListenerEntry(Handler handler, DrmSessionEventListener presenter) {
        this.handler = handler;
        this.listener = presenter;
    }

}
