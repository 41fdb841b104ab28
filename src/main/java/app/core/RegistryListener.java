/*
 * An object that can be added to a ListenerRegistry.
 */
package app.core;

public interface RegistryListener {
}
