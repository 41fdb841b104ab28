/*
 * Resource loader for file URIs under the android_asset path. canHandle accepts a URI only if its
 * scheme is "file" and its first path segment is "android_asset". load removes the prefix to get
 * the asset path, keys the result by the URI, and pairs that key with an AssetFetcher whose mode
 * comes from the factory given at construction.
 */
package app.core;

import android.content.res.AssetManager;
import android.net.Uri;

public final class AssetUriLoader implements ResourceLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory fallbackFactory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.fallbackFactory = factory;
    }

    @Override
    public boolean canHandle(Object model) {
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public ChannelHolder load(Object model, int width, int height, OptionsHolder options) {
        Uri uri = (Uri) model;
        // Drops the "file:///android_asset/" prefix
        String path = uri.toString().substring(22);
        ObjectKey key = new ObjectKey(uri);
        // The factory must be a ModeAssetFetcherFactory, or this cast throws. Its mode 0 gives a
        // mode 0 fetcher, and any other mode gives mode 1.
        int mode = ((ModeAssetFetcherFactory) this.fallbackFactory).mode;
        AssetManager assetManager = this.assetManager;
        AssetFetcher fetcher;
        switch (mode) {
            case 0:
                fetcher = new AssetFetcher(assetManager, path, 0);
                break;
            default:
                fetcher = new AssetFetcher(assetManager, path, 1);
                break;
        }
        return new ChannelHolder(key, fetcher);
    }
}
