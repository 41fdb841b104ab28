package app.core;

import java.io.InputStream;

/**
 * What a RequestHandler loaded: the image's byte stream and where it came from.
 */
public final class ImageLoadResult {
    public final InputStream stream;
    public final ImageSource source;

    public ImageLoadResult(InputStream stream, ImageSource source) {
        this.stream = stream;
        this.source = source;
    }
}
