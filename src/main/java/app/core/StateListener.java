/*
 * Single-method callback receiving one boolean flag on each state change.
 */
package app.core;

public interface StateListener {
    void onStateChanged(boolean loading);
}
