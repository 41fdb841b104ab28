/*
 * Callback through which a data fetch reports its loaded data, its failure, or its release.
 */
package app.core;

public interface FetchCallback {
    void onDataReady(Channel3 key, Object data, Category fetcher, DataSourceType dataSource, Channel3 otherKey);

    void onLoadFailed(Channel3 key, Exception exception, Category fetcher, DataSourceType dataSource);

    void release();
}
