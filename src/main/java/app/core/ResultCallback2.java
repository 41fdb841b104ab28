/*
 * Lifecycle observer called with a LifecycleOwner and the event it reports.
 */
package app.core;

public interface ResultCallback2 extends androidx.lifecycle.LifecycleObserver {
    void onResult(androidx.lifecycle.LifecycleOwner result, LifecycleEvent event);
}
