package app.core;

/**
 * Sends messages and runnables to one thread.
 */
public interface MessageHandler {
    PooledMessage obtainMessage(int what, Object obj);

    boolean post(Runnable runnable);

    boolean sendEmpty(int what);
}
