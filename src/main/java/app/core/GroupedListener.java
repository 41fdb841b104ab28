package app.core;

/**
 * One listener of an EventListenerGroup.
 */
public interface GroupedListener {
}
