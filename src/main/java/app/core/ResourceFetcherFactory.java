package app.core;

public final class ResourceFetcherFactory implements TransitionProvider {
    public final int size;
    public final boolean useCache;
    public CrossFadeTransition fetcher;

    public ResourceFetcherFactory(int size, boolean useCache) {
        this.size = size;
        this.useCache = useCache;
    }

    @Override
    public final Transition getFetcher(DataSourceType dataSourceType) {
        Transition transition;
        // Memory-cache hits appear with no animation. Every other source shares one cross-fade,
        // built on first use from size, 3 and useCache.
        if (dataSourceType == DataSourceType.MEMORY_CACHE) {
            transition = NoOpTransition.INSTANCE;
        } else {
            // Created once and reused for later requests
            if (fetcher == null) {
                fetcher = new CrossFadeTransition(this.size, 3, this.useCache);
            }
            transition = fetcher;
        }
        return transition;
    }

}
