/*
 * Pairs a Handler with a ListenerTarget; both references are fixed at construction.
 */
package app.core;

import android.os.Handler;

public final class ListenerEntry {

    // This is effectively immutable
    public final ListenerTarget listener;
    public final Handler handler;

    public ListenerEntry(Handler handler, ListenerTarget presenter) {
        this.handler = handler;
        this.listener = presenter;
    }

}
