/*
 * Wraps a Handler with a shared pool of message containers. Containers are taken from a static
 * list under its lock, or newly created when the list is empty, and each gets a fresh Handler
 * message; posting and empty sends go straight to the handler.
 */
package app.core;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool implements MessageHandler {
    /**
     * Shared by every instance and guarded by its own monitor; 50 is only the initial capacity,
     * not a limit.
     */
    public static final ArrayList pool = new ArrayList<>(50);
    public final Handler handler;

    public MessagePool(Handler handler2) {
        this.handler = handler2;
    }

    public static PooledMessage obtain() {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                return new PooledMessage();
            }
            // Takes from the end so removal needs no element shifting.
            return (PooledMessage) arrayList.remove(arrayList.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int i, Object obj) {
        PooledMessage obj2 = obtain();
        // The Handler supplies the Message; the pooled object only carries it.
        obj2.message = handler.obtainMessage(i, obj);
        return obj2;
    }

    public final boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public final boolean sendEmpty(int i) {
        return handler.sendEmptyMessage(i);
    }
}
