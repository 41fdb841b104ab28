/*
 * Holds the shared BitmapTarget instance as its defaults field.
 */
package app.core;

public final class ConfigHolder {
    public final BitmapTarget defaults = BitmapTarget.INSTANCE;

    public ConfigHolder() {
    }
}
