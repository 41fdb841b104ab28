/*
 * Resource loader that accepts any model and serves it unchanged: the model becomes both the cache
 * key and the fetcher's data. It holds no state, so the single INSTANCE can be shared.
 */
package app.core;

public final class IdentityLoaderFactory implements ResourceLoader {

    public static final IdentityLoaderFactory INSTANCE = new IdentityLoaderFactory();

    @Override
    public final boolean canHandle(Object model) {
        // We can handle all model types.
        return true;
    }

    @Override
    public final ChannelHolder load(final Object model, int width, int height, OptionsHolder options) {
        return new ChannelHolder(new ModelKey(model), new ModelDataFetcher(1, model));
    }

}
