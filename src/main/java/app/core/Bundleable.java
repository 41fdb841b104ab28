package app.core;

/**
 * Marks a player value object that can be stored in a Bundle (Config, SavableState,
 * BundleableState and Persistable are this same type).
 */
public interface Bundleable {
}
