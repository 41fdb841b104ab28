/*
 * Concrete BaseHolder subclass with no added members, usable where a plain BaseHolder instance is
 * needed.
 */
package app.core;

public final class EmptyBaseHolder extends BaseHolder {

    public EmptyBaseHolder() {
    }
}
