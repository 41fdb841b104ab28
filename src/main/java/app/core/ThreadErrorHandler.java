package app.core;

/**
 * What a glide worker thread does with a throwable its runnable let escape, picked by kind:
 * 15 ignores it, 16 logs it, any other kind rethrows it (see WorkerThread).
 */
public final class ThreadErrorHandler {
    public final int kind;

    public ThreadErrorHandler(int kind) {
        this.kind = kind;
    }
}
