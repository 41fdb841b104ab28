package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class ResourceFetcherFactory implements TransitionFactory<Drawable> {
    public final int size;
    public final boolean useCache;
    public DrawableCrossFadeTransition fetcher;

    public ResourceFetcherFactory(int size, boolean useCache) {
        this.size = size;
        this.useCache = useCache;
    }

    @Override
    public final Transition<Drawable> build(DataSource dataSourceType, boolean isFirstResource) {
        Transition<Drawable> transition;
        // Memory-cache hits appear with no animation. Every other source shares one cross-fade,
        // built on first use from size and useCache.
        if (dataSourceType == DataSource.MEMORY_CACHE) {
            transition = NoTransition.get();
        } else {
            // Created once and reused for later requests
            if (fetcher == null) {
                fetcher = new DrawableCrossFadeTransition(this.size, this.useCache);
            }
            transition = fetcher;
        }
        return transition;
    }

}
