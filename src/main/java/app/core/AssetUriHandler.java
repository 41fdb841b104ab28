/*
 * Serves requests whose URI points into the app's bundled assets, reading them through the
 * AssetManager taken from the Context. canHandle accepts only file URIs whose first path segment
 * is android_asset. load opens the rest of the path and wraps the stream as a disk-sourced
 * ImageLoadResult.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public final class AssetUriHandler extends RequestHandler {
    public final AssetManager assetManager;

    public AssetUriHandler(Context context) {
        this.assetManager = context.getAssets();
    }

    @Override
    public final boolean canHandle(ImageRequestSpec transformation) {
        Uri uri = transformation.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final ImageLoadResult load(ImageRequestSpec transformation) {
        try {
            // Drops the "file:///android_asset/" prefix
            String assetPath = transformation.uri.toString().substring(22);
            InputStream inputStream = this.assetManager.open(assetPath);
            return new ImageLoadResult(inputStream, ImageSource.DISK);
        } catch (Throwable thrown) {
            // Any failure, such as an IOException for a missing asset, propagates unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
