/*
 * Abstract subclass that adds nothing to ComponentBase2.
 */
package app.core;

public abstract class ComponentBase extends ComponentBase2 {
}
