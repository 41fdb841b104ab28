package app.core;

/**
 * Callback type with no methods.
 */
public interface EmptyCallback {
}
