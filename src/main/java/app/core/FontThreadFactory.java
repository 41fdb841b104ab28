/*
 * Thread factory that hands each Runnable to NamedThread with one fixed name and Android's
 * background thread priority.
 */
package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {

    public final String threadName = "fonts-androidx";
    public final int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public final Thread newThread(final Runnable r) {
        return new NamedThread(r, threadName, threadPriority);
    }
}
