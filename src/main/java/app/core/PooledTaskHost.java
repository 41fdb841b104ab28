/*
 * Provides a lock object and a check for whether the caller runs on the main Looper's thread.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.Executors;

public final class PooledTaskHost {

    public final Object lock = new Object();

    public PooledTaskHost() {
        Executors.newFixedThreadPool(4, Executors.defaultThreadFactory());
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
