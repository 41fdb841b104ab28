/*
 * Callback for a loaded result with its source details, and for completion.
 */
package app.core;

public interface ResponseCallback2 {
    void onDone();

    void onResult(Object key, Object body, DataSource source, DataSourceType dataSourceType, boolean isFirstResource);
}
