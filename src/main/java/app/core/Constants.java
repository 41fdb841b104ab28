package app.core;

/**
 * The lock object the screens read (as ContextCompat does with its own) before they fetch a
 * drawable; callers name it lock or LOCK.
 */
public final class Constants {
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
}
