/*
 * Callback contract with a single no-argument change notification.
 */
package app.core;

public interface ChangeListener {
    void onChanged();
}
