package app.core;

/**
 * Decides from where a loaded resource came whether it is written to the disk cache.
 */
public abstract class DiskCachePolicy {
    public abstract boolean shouldCache(DataSourceType dataSourceType);
}
