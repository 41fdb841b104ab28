/*
 * Builds AndroidResourceLoader instances for one Resources object, choosing the Uri loader they
 * delegate to by kind, and wraps loaded resources with the same Resources in transform.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class ResourceLoaderFactory
        implements LoaderFactory, RequestTransformer {

    public final int kind;
    public final Resources resources;

    /**
     * This constructor sets kind 4, which build treats as the default case and backs with
     * UnitLoader.INSTANCE.
     */
    public ResourceLoaderFactory(Resources resources) {
        kind = 4;
        this.resources = resources;
    }

    @Override
    public final TaskRunnable transform(TaskRunnable resource, OptionsHolder options) {
        // A null resource yields null instead of a wrapper.
        return resource == null ? null : new ResourceWrapper(resources, resource);
    }

    @Override
    public final ResourceLoader build(ModelRegistry dataSources) {
        int kind = this.kind;
        Resources resources = this.resources;
        // Kinds 0, 1 and 2 ask the registry for a Uri loader producing an AssetFileDescriptor, a
        // ParcelFileDescriptor or an InputStream; any other kind, such as 4, uses
        // UnitLoader.INSTANCE and never reads dataSources.
        switch (kind) {
            default:
                return new AndroidResourceLoader(resources, UnitLoader.INSTANCE);
            case 0:
                return new AndroidResourceLoader(resources, dataSources.getLoader(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new AndroidResourceLoader(resources, dataSources.getLoader(Uri.class, ParcelFileDescriptor.class));
            case 2:
                return new AndroidResourceLoader(resources, dataSources.getLoader(Uri.class, InputStream.class));
        }
    }

    public ResourceLoaderFactory(Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }
}
