/*
 * Runs as a thread in one of two roles fixed by the constructor. Kind 0 runs a runnable for a
 * NamedThreadFactory2 at lowered priority, optionally forbids network access, and deals with an
 * escaping throwable as the factory's policy says. Kind 1 runs an ExoPlayer SimpleDecoderBase
 * decode loop until decodeNext returns false.
 */
package app.core;

import android.os.StrictMode;
import android.util.Log;

public final class WorkerThread extends Thread {
    public final int kind;
    public final Object target;

    public WorkerThread(NamedThreadFactory2 factory, Runnable runnable, String str) {
        super(runnable, str);
        this.kind = 0;
        this.target = factory;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Priority 9 is a nice value above the default 0, so the thread runs below normal
                // work.
                android.os.Process.setThreadPriority(9);
                NamedThreadFactory2 factory = (NamedThreadFactory2) this.target;
                // For daemon factories, any network call on this thread kills the process through
                // StrictMode's penaltyDeath.
                if (factory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                    return;
                } catch (Throwable throwable) {
                    // The strategy either ignores, logs or rethrows the failure
                    switch (factory.priority.kind) {
                        // Kind 15 drops the throwable, and 16 logs it at error level (6) when the
                        // tag allows. Any other kind rethrows it wrapped in RuntimeException,
                        // which ends the thread.
                        case 15:
                            return;
                        case 16:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            }
                            return;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                    }
                }
            default:
                SimpleDecoderBase simpleDecoderBase = (SimpleDecoderBase) this.target;
                // getClass() throws NullPointerException here if target is null, before the loop
                // starts.
                simpleDecoderBase.getClass();
                try {
                    // Each pass decodes once, and the loop ends when decodeNext returns false.
                    while (simpleDecoderBase.decodeNext()) {
                    }
                    return;
                } catch (InterruptedException e) {
                    // An interrupt is rethrown as IllegalStateException, ending the thread with an
                    // uncaught exception.
                    throw new IllegalStateException(e);
                }
        }
    }

    public WorkerThread(SimpleDecoderBase simpleDecoderBase) {
        super("ExoPlayer:SimpleDecoder");
        this.kind = 1;
        this.target = simpleDecoderBase;
    }
}
