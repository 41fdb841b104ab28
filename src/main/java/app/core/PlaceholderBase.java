/*
 * ValueBase subclass whose only constructor always passes null to the parent.
 */
package app.core;

public final class PlaceholderBase extends ValueBase {
    protected PlaceholderBase() {
        super(null);
    }
}
