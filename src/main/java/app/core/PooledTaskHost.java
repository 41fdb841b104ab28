package app.core;

import android.os.Looper;

import java.util.concurrent.Executors;

public final class PooledTaskHost extends PresenterBase {

    public final Object lock = new Object();

    public PooledTaskHost() {
        super(3, 0);
        Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    /**
     * True only when called on the thread that owns the main Looper.
     */
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
