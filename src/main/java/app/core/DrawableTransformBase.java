/*
 * Abstract subtype of ComponentBase2 that adds no members of its own.
 */
package app.core;

public abstract class DrawableTransformBase extends ComponentBase2 {
}
