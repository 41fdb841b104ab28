/*
 * Declares one hook for linking another Chainable to the implementer.
 */
package app.core;

public interface Chainable {
    void attach(Chainable drawable);
}
