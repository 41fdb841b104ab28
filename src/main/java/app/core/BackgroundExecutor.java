/*
 * Wraps an unbounded thread pool whose threads come from the supplied factory.
 */
package app.core;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public final ThreadPoolExecutor executor;

    public BackgroundExecutor(java.util.concurrent.ThreadFactory threadFactoryHandler) {
        // The SynchronousQueue hands each task to an idle thread or to a new one, and idle threads
        // exit after 60 seconds.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), threadFactoryHandler);
    }
}
