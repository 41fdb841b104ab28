/*
 * Lets a bitmap transformation apply to any Drawable. transform draws the drawable into a pooled
 * bitmap resource, runs the wrapped transformation on it, and wraps a changed result together with
 * the context's Resources. Cache-key updates, equals and hashCode all delegate to the wrapped
 * transformation, so adapters around equal transformations share cache entries. isRequired decides
 * whether a drawable that cannot be converted is an error or is passed through unchanged.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class DrawableTransformation implements ResourceTranscoder {

    public final boolean isRequired;
    public final ResourceTranscoder wrapped;

    public DrawableTransformation(final ResourceTranscoder wrapped, final boolean isRequired) {
        this.wrapped = wrapped;
        this.isRequired = isRequired;
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest digest) {
        this.wrapped.updateDiskCacheKey(digest);
    }

    @Override
    public final TaskRunnable transform(
        final Context context,
        final TaskRunnable resource,
        final int outWidth,
        final int outHeight
    ) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) resource.get();
        // A null result means the drawable could not be turned into a bitmap at the requested
        // size, and the isRequired branch below then applies.
        BitmapResourceWrapper bitmapResource = ComponentBase2.toBitmapResource(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            TaskRunnable result = this.wrapped.transform(context, bitmapResource, outWidth, outHeight);
            // If the wrapped transformation hands back the same bitmap resource, nothing changed.
            // The temporary is then recycled and the original drawable resource is returned.
            if (!result.equals(bitmapResource)) {
                Resources resources = context.getResources();
                return new BitmapResourceWrapper(resources, result);
            }
            result.recycle();
            return resource;
        }
        // When isRequired is true, an unconvertible drawable raises IllegalArgumentException;
        // otherwise it is returned untransformed.
        if (this.isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
        return resource;
    }

    @Override
    public final boolean equals(final Object obj) {
        // isRequired is left out of equality and the hash, so adapters that differ only in that
        // flag are equal.
        if (obj instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) obj;
            return this.wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
