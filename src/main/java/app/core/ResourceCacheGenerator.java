/*
 * Finds already-transformed resources in the disk cache and starts loading one of them. Each
 * startNext call resumes from stored indexes: it walks source keys and, for each, the resource
 * classes that can be transcoded to the wanted type, builds a cache key for each pair and looks
 * for a file. When a file exists it tries that file's model loaders until one yields data with a
 * registered load path. It then starts the fetch with this object as callback and forwards the
 * result or failure to the FetchCallback, tagged as a resource-disk-cache load.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCacheGenerator implements DataFetcherGenerator, DataFetcherCallback {
    public final DecodeHelper helper;
    public final FetchCallback callback;
    /**
     * Starts at -1 so the first increment in startNext selects class 0.
     */
    public int resourceClassIndex = -1;
    public int sourceIndex;
    public Channel3 sourceKey;
    public List modelLoaders;
    public int modelLoaderIndex;
    public volatile ChannelHolder loadData;
    public File cacheFile;
    public DataCacheKey originalKey;

    public ResourceCacheGenerator(DecodeHelper channelList, FetchCallback fetchCallback) {
        this.helper = channelList;
        this.callback = fetchCallback;
    }

    @Override
    public final boolean startNext() {
        // No source keys means nothing can be cached, so the search ends at once with false.
        ArrayList sourceKeys = this.helper.getSourceKeys();
        if (sourceKeys.isEmpty()) {
            return false;
        }
        DecodeHelper cachedData = this.helper;
        Registry registry = cachedData.context.registry;
        Class modelClass = cachedData.model.getClass();
        Class resourceClass = cachedData.resourceClass;
        Class transcodeClass = cachedData.transcodeClass;
        // Reuse a pooled key to look up the cached resource classes
        MediaHelper viewHelper = registry.resourceClassCache;
        // getAndSet(null) takes the pooled key out, so two threads never fill the same key at
        // once; it is put back after the lookup.
        MultiClassKey multiClassKey = (MultiClassKey) ((AtomicReference) viewHelper.storage).getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
        } else {
            multiClassKey.modelClass = modelClass;
            multiClassKey.resourceClass = resourceClass;
            multiClassKey.transcodeClass = transcodeClass;
        }

        List resourceClasses;
        synchronized ((ArrayMap) viewHelper.delegate) {
            resourceClasses = (List) ((ArrayMap) viewHelper.delegate).getOrDefault(multiClassKey, null);
        }

        ((AtomicReference) viewHelper.storage).set(multiClassKey);
        // On a miss, each model class registered for the model contributes every assignable
        // resource class that has at least one transcoder to the target class, with duplicates
        // skipped.
        if (resourceClasses == null) {
            ArrayList foundClasses = new ArrayList();
            resourceClasses = foundClasses;
            MediaHelper modelLoaderRegistry = registry.modelLoaderRegistry;
            ArrayList registeredModelClasses;
            synchronized (modelLoaderRegistry) {
                registeredModelClasses = ((ModelRegistry) modelLoaderRegistry.storage).getModelClasses(modelClass);
            }

            for (Class registeredModelClass : (ArrayList<Class>) registeredModelClasses) {
                for (Class candidateClass : (ArrayList<Class>) registry.classHelper.findAssignable(registeredModelClass, resourceClass)) {
                    if (!registry.transcoderRegistry.getTranscoders(candidateClass, transcodeClass).isEmpty() && !foundClasses.contains(candidateClass)) {
                        foundClasses.add(candidateClass);
                    }
                }
            }

            MediaHelper viewCache = registry.resourceClassCache;
            List immutableList = Collections.unmodifiableList(resourceClasses);
            synchronized ((ArrayMap) viewCache.delegate) {
                ((ArrayMap) viewCache.delegate).put(new MultiClassKey(modelClass, resourceClass, transcodeClass), immutableList);
            }
        }

        // A File target with no path only means this cache cannot serve it, so it returns false.
        // Any other target with no path cannot be loaded by any route and throws.
        if (resourceClasses.isEmpty()) {
            if (File.class.equals(this.helper.transcodeClass)) {
                return false;
            } else {
                throw new IllegalStateException("Failed to find any load path from " + this.helper.model.getClass() + " to " + this.helper.transcodeClass);
            }
        }

        while (true) {
            List loaders = this.modelLoaders;
            // Loaders left over from the previous call are tried first. A loader counts only if it
            // returns data and the helper has a load path for that data class. If the list runs
            // out with none started, this returns false without moving to the next key.
            if (loaders != null && this.modelLoaderIndex < loaders.size()) {
                this.loadData = null;
                boolean started = false;
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    ResourceLoader modelLoader = (ResourceLoader) this.modelLoaders.get(this.modelLoaderIndex++);
                    File diskCacheFile = this.cacheFile;
                    DecodeHelper loaderHelper = this.helper;
                    this.loadData = modelLoader.load(diskCacheFile, loaderHelper.width, loaderHelper.height, loaderHelper.options);
                    if (this.loadData != null && this.helper.getRegisteredLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }

                return started;
            }

            // Advance to the next resource class, then to the next source key
            if (++this.resourceClassIndex >= resourceClasses.size()) {
                if (++this.sourceIndex >= sourceKeys.size()) {
                    return false;
                }
                this.resourceClassIndex = 0;
            }

            Channel3 currentSourceKey = (Channel3) sourceKeys.get(this.sourceIndex);
            Class currentResourceClass = (Class) resourceClasses.get(this.resourceClassIndex);
            ResourceTranscoder transcoder = this.helper.getTranscoder(currentResourceClass);
            DecodeHelper keyHelper = this.helper;
            // The key combines the app key, source key, signature, size, transcoder, resource
            // class and options, so a change to any of them finds a different cache file.
            this.originalKey = new DataCacheKey(keyHelper.context.appKey, currentSourceKey, keyHelper.signature, keyHelper.width, keyHelper.height, transcoder, currentResourceClass, keyHelper.options);
            File file = keyHelper.diskCacheProvider.getDiskCache().getFile(this.originalKey);
            this.cacheFile = file;
            // Without a cached file the loop moves on to the next pair; with one, its loaders are
            // looked up and tried from index 0 on the next pass.
            if (file != null) {
                this.sourceKey = currentSourceKey;
                this.modelLoaders = this.helper.context.registry.getModelLoaders(file);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        // Only the fetcher started most recently is cancelled; before any start there is nothing
        // to cancel.
        ChannelHolder currentLoadData = this.loadData;
        if (currentLoadData != null) {
            currentLoadData.fetcher.cancel();
        }
    }

    @Override
    public final void onDataFetcherFailed(Exception cache) {
        // A failure is reported under the cache key that was looked up, not under the source key.
        this.callback.onFetchFailed(this.originalKey, cache, this.loadData.fetcher, DataSourceType.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void onDataFetcherReady(Object bitmap) {
        // Success reports the source key the data belongs to, plus the cache key it was read from.
        this.callback.onFetchReady(this.sourceKey, bitmap, this.loadData.fetcher, DataSourceType.RESOURCE_DISK_CACHE, this.originalKey);
    }
}
