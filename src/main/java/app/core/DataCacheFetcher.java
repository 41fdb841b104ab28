/*
 * Walks the cache keys in order and looks each one up in the disk cache. For the first file found,
 * it tries that file's model loaders until one yields a fetcher whose data class has a load path.
 * The started fetcher reports back through this object, which forwards data or failure to the
 * callback tagged DATA_DISK_CACHE. The key index and loader cursor persist between startNext
 * calls, so each call resumes where the last one stopped.
 */
package app.core;

import java.io.File;
import java.util.List;

/**
 * Tries each key against the disk cache and starts a load from the cached file.
 */
public final class DataCacheFetcher implements DataFetcherGenerator, FetchCallback {
  public final List<Channel3> cacheKeys;
  public final DecodeHelper options;
  public final FetcherReadyCallback callback;

  /**
   * Starts at -1 so the first increment selects key 0; with two uncached keys the index reaches 2
   * and startNext returns false.
   */
  public int sourceIdIndex = -1;

  public Channel3 sourceKey;
  public List modelLoaders;
  public int sourceIdIterator;
  public volatile ChannelHolder loadData;
  public File cacheFile;

  @Override
  public void onDataReady(Object data) {
    callback.onFetchReady(
        sourceKey, data,
        loadData.fetcher, DataSourceType.DATA_DISK_CACHE, sourceKey);
  }

  /**
   * @param cacheKeys The keys to try in the disk cache in order.
   * @param options   Supplies the sizes, options and loaders for the lookup.
   * @param callback  Notified when data is ready or loading failed.
   */
  public DataCacheFetcher(List<Channel3> cacheKeys, DecodeHelper options, FetcherReadyCallback callback) {
    this.cacheKeys = cacheKeys;
    this.options = options;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    while (true) {
      if (modelLoaders != null && hasNextModelLoader()) {
        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
          ResourceLoader modelLoader = (ResourceLoader) modelLoaders.get(sourceIdIterator++);
          loadData =
              modelLoader.load(
                  cacheFile, options.width, options.height, options.loadOptions);
          if (loadData != null && options.getLoadPath(loadData.fetcher.getDataClass()) != null) {
            loadData.fetcher.loadData(options.priority, this);
            started = true;
          }
        }

        // False here when no remaining loader for this file gives a usable fetcher; the next key
        // is only tried on a later call.
        return started;
      }

      sourceIdIndex++;
      if (sourceIdIndex >= cacheKeys.size()) {
        return false;
      }

      Channel3 sourceIdAt = cacheKeys.get(sourceIdIndex);
      DataCacheKey2 originalKey = new DataCacheKey2(sourceIdAt, options.signature);
      cacheFile = options.diskCacheProvider.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceIdAt;
        this.modelLoaders = options.context.registry.getModelLoaders(cacheFile);
        sourceIdIterator = 0;
      }
    }
  }

  private boolean hasNextModelLoader() {
    return sourceIdIterator < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Read once into a local so the null check and the cancel use the same value of the volatile
    // field.
    ChannelHolder local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onLoadFailed(Exception e) {
    callback.onFetchFailed(
            sourceKey,
            e,
            loadData.fetcher,
            DataSourceType.DATA_DISK_CACHE);
  }
}
