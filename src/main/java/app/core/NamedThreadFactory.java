package app.core;

import java.util.concurrent.ThreadFactory;

/** Creates threads that all carry the given name. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread gets the same name, so the name does not tell threads apart. Daemon status
        // and priority are left at the defaults.
        return new Thread(runnable, threadName);
    }
}
