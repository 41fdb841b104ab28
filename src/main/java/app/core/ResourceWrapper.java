/*
 * Wraps a Bitmap, a byte array or a File as one resource type; each constructor fixes kind to 0, 1
 * or 2, and every method switches on kind.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class ResourceWrapper implements TaskRunnable {
    public final int kind;
    public final Object value;

    public ResourceWrapper(Bitmap value) {
        this.kind = 0;
        this.value = value;
    }

    /**
     * Size is the bitmap's byte size from Glide's Util, the array length, or 1 for a file whatever
     * its length.
     */
    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) this.value);
            case 1:
                return ((byte[]) this.value).length;
            default:
                return 1;
        }
    }

    /**
     * For a file, the class is taken from the stored object at runtime.
     */
    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            default:
                return this.value.getClass();
        }
    }

    /**
     * Does nothing, so the wrapped value is not released here.
     */
    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.value;
            case 1:
                return (byte[]) this.value;
            default:
                return this.value;
        }
    }

    public ResourceWrapper(byte[] value) {
        this.kind = 1;
        // Preconditions.checkNotNull throws NullPointerException for null before the field is set.
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    public ResourceWrapper(File value) {
        this.kind = 2;
        Preconditions.checkNotNull(value);
        this.value = value;
    }
}
