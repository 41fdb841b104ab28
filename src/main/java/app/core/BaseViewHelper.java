package app.core;

/**
 * Base of the view helpers that call hidden View setters.
 */
public abstract class BaseViewHelper {
}
