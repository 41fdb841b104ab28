/*
 * Abstract subclass of ComponentBase2 that adds no members of its own.
 */
package app.core;

public abstract class BaseTask extends ComponentBase2 {
}
