/*
 * A thread factory that creates WorkerThreads with sequential names built from a prefix. It passes
 * itself to each thread, so the threads can read its daemon flag and the ThreadErrorHandler stored
 * as priority. newThread is synchronized, so concurrent calls never reuse a number.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final boolean daemon;
    public final String namePrefix;
    public final ThreadErrorHandler priority;
    public int threadCount;

    public NamedThreadFactory2(String namePrefix, ThreadErrorHandler priority, boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public final synchronized Thread newThread(Runnable runnable) {
        // A prefix of "source" gives "glide-source-thread-0", then "glide-source-thread-1"; the
        // counter rises only after the thread is built.
        WorkerThread thread = new WorkerThread(this, runnable, "glide-" + this.namePrefix + "-thread-" + this.threadCount);
        this.threadCount += 1;
        return thread;
    }
}
