/*
 * Loader factory holding a ContentResolver and an integer mode; create ignores the registry it is
 * given and passes this factory to a new ContentResolverLoader on each call.
 */
package app.core;

import android.content.ContentResolver;

public final class ContentResolverFactory implements LoaderFactory, ResolverSource {
    public final int mode;
    public final ContentResolver resolver;

    public ContentResolverFactory(ContentResolver resolver, int mode) {
        this.mode = mode;
        this.resolver = resolver;
    }

    // Every mode builds the same loader around this factory
    @Override
    public final ResourceLoader create(ModelRegistry registry) {
        return new ContentResolverLoader(this);
    }
}
