/*
 * An abstract subclass of ComponentBase2 that adds no members of its own.
 */
package app.core;

public abstract class AbstractBase extends ComponentBase2 {}
