/*
 * Single-method callback for objects that can be asked to refresh.
 */
package app.core;

public interface Refreshable {
    void refresh();
}
