/*
 * Holds one shared DefaultValues instance, created once at class initialization.
 */
package app.core;

public abstract class DefaultsHolder {
    public static final DefaultValues defaults = new DefaultValues();
}
