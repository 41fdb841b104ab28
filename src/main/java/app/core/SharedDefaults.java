/*
 * Exposes one shared ConnectionSettings instance, created once as an interface constant.
 */
package app.core;

public interface SharedDefaults {
    ConnectionSettings defaults = new ConnectionSettings();
}
