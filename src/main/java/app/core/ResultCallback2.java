package app.core;

/**
 * Receives a Result together with a LifecycleEvent in one call.
 */
public interface ResultCallback2 extends BaseCallback {
    void onResult(Result result, LifecycleEvent event);
}
