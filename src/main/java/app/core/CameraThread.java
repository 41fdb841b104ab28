/*
 * Lazily starts one named background HandlerThread and posts runnables to it, guarding both setup
 * and posting with a single lock.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThread {
    public static CameraThread instance;
    public Handler handler;
    public final Object lock = new Object();
    public int openCount = 0;
    public HandlerThread thread;

    public final void ensureStarted() {
        synchronized (this.lock) {
            if (this.handler == null) {
                // The thread starts only once openCount is positive; posting before that throws
                // IllegalStateException.
                if (this.openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                HandlerThread handlerThread = new HandlerThread("CameraThread");
                this.thread = handlerThread;
                handlerThread.start();
                this.handler = new Handler(this.thread.getLooper());
            }
        }
    }

    public final void post(Runnable runnable) {
        synchronized (this.lock) {
            // ensureStarted re-enters the same lock, which Java monitors allow, so startup and the
            // post happen atomically.
            ensureStarted();
            this.handler.post(runnable);
        }
    }
}
