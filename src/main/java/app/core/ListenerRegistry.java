/*
 * Declares a single method through which a RegistryListener is added to the implementing object.
 */
package app.core;

public interface ListenerRegistry {
    void addListener(RegistryListener listener);
}
