package app.core;

/**
 * Marker type that adds nothing to Lifecycle.
 */
public interface AsyncCallback extends Lifecycle {
}
