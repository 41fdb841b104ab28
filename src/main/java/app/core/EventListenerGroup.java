package app.core;

/**
 * A listener made of several grouped listeners.
 */
public interface EventListenerGroup {
}
