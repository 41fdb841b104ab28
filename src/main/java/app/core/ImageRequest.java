/*
 * Holds one image load's settings: the loader, a transformation spec, three int parameters, a
 * target string and an optional reference to the ImageView. fetchDone and pendingFetch can change
 * after construction; the other fields are fixed.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.Reference;

public final class ImageRequest {
    public final int config;
    public boolean fetchDone;
    public final boolean headerMatches;
    public final int height;
    public final ImageLoader imageLoader;
    public final Drawable network;
    public boolean pendingFetch;
    public final String target;
    public final ImageTarget targetReference;
    public final Object tag = this;
    public final ImageRequestSpec transform;
    public final int vertical;

    public ImageRequest(ImageLoader imageLoader, ImageView imageView, ImageRequestSpec transformation, int i, int i2, int i3, String str) {
        this.imageLoader = imageLoader;
        this.transform = transformation;
        // With no ImageView there is no target reference, and getTarget then returns null.
        this.targetReference = imageView == null ? null : new ImageTarget(this, imageView, imageLoader.context);
        this.vertical = i;
        this.height = i2;
        this.headerMatches = false;
        this.config = i3;
        this.network = null;
        this.target = str;
    }

    public final Object getTarget() {
        Reference reference = this.targetReference;
        // Also null once the reference has been cleared, so callers must check before using the
        // view.
        return reference == null ? null : reference.get();
    }
}
