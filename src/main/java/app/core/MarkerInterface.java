/*
 * Declares no members; implementing it adds no methods or state.
 */
package app.core;

public interface MarkerInterface {
}
