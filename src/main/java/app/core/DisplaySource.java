/*
 * Source of the default display for frame-rate tracking: register reports the display to the
 * listener (and may keep watching it), unregister stops any watching.
 */
package app.core;

public interface DisplaySource {
    void register(MultiListener listener);

    void unregister();
}
