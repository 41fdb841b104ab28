/*
 * An abstract subclass of ComponentBase2 that adds no members.
 */
package app.core;

public abstract class ListenerBase extends ComponentBase2 {
}
