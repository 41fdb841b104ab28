/*
 * Where loaded data came from; the disk cache fetcher reports DATA_DISK_CACHE.
 */
package app.core;

public enum DataSourceType {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE,
  }
