/*
 * A child view whose state is set from a flag before a Handler is made for it
 * (UiHelpers.createHandler).
 */
package app.core;

public interface ChildView {
    void applyState(boolean flag);
}
