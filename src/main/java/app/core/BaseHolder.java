package app.core;

/**
 * Base of holders that carry no state of their own.
 */
public abstract class BaseHolder {
}
