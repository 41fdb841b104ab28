/*
 * Decides from a fixed mode whether data from a source is cached: mode 1 never, mode 2 unless it
 * came from disk or memory cache, any other mode only remote data.
 */
package app.core;

public final class RemoteCachePolicy extends DiskCachePolicy {
    public final int mode;

    public RemoteCachePolicy(int i) {
        this.mode = i;
    }

    @Override
    public final boolean shouldCache(DataSourceType dataSourceType) {
        switch (this.mode) {
            case 1:
                return false;
            case 2:
                return true ^ (dataSourceType == DataSourceType.DATA_DISK_CACHE || dataSourceType == DataSourceType.MEMORY_CACHE);
            default:
                return dataSourceType == DataSourceType.REMOTE;
        }
    }
}
