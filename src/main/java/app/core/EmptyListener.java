/*
 * Implements EmptyCallback without adding any members or behavior.
 */
package app.core;

public final class EmptyListener implements EmptyCallback {
}
