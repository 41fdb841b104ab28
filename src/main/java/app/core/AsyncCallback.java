package app.core;

/**
 * Marker type that adds nothing to LifecycleObserver.
 */
public interface AsyncCallback extends androidx.lifecycle.LifecycleObserver {
}
