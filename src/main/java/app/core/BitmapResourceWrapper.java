package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

/**
 * Bitmap resource in one of two kinds, fixed by the constructor used. Kind 0 holds a Bitmap and
 * the pool it goes back to on recycle; with a null pool the bitmap belongs to someone else and
 * recycle leaves it alone. Kind 1 wraps such a bitmap resource with Resources and hands out a new
 * BitmapDrawable on each get, passing size and recycle through to the wrapped resource.
 */
public final class BitmapResourceWrapper implements TaskRunnable {
    public final int kind;
    public final Object value;
    public final BitmapPool pool;
    public final Resources resources;

    public BitmapResourceWrapper(Bitmap bitmap, BitmapPool pool) {
        this.kind = 0;
        Preconditions.checkNotNull(bitmap);
        this.value = bitmap;
        this.pool = pool;
        this.resources = null;
    }

    public BitmapResourceWrapper(Resources resources, TaskRunnable bitmapResource) {
        this.kind = 1;
        Preconditions.checkNotNull(resources);
        Preconditions.checkNotNull(bitmapResource);
        this.value = bitmapResource;
        this.pool = null;
        this.resources = resources;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) this.value);
            default:
                return ((TaskRunnable) this.value).getSize();
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                if (this.pool != null) {
                    this.pool.put((Bitmap) this.value);
                }
                return;
            default:
                ((TaskRunnable) this.value).recycle();
                return;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.value;
            default:
                return new BitmapDrawable(this.resources, (Bitmap) ((TaskRunnable) this.value).get());
        }
    }
}
