/*
 * Holds a single mutable boolean, false until a caller sets it.
 */
package app.core;

public final class ToggleState {

    public boolean enabled;
}
