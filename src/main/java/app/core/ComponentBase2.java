package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Common base of several helper classes (BaseModel, BaseTask, ListenerBase …); it adds no members.
 */
public abstract class ComponentBase2 {

    /**
     * Gives a bitmap resource for drawable so a bitmap transformation can run on it. A
     * BitmapDrawable gives its own bitmap, which recycle leaves alone; an animated drawable gives
     * null; any other drawable is drawn into a bitmap taken from bitmapPool, which goes back to
     * the pool on recycle. Null when no bitmap could be had.
     */
    public static BitmapResourceWrapper toBitmapResource(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        Bitmap bitmap = null;
        boolean pooled = false;
        if (current instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            bitmap = drawToBitmap(bitmapPool, current, width, height);
            pooled = true;
        }
        if (bitmap == null) {
            return null;
        }
        return new BitmapResourceWrapper(bitmap, pooled ? bitmapPool : null);
    }

    /**
     * Draws drawable into a pooled ARGB_8888 bitmap of its intrinsic size, or of width x height
     * for a side it has no intrinsic size for. Null when that side is Target.SIZE_ORIGINAL too.
     */
    public static Bitmap drawToBitmap(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        if (width == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL && drawable.getIntrinsicWidth() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                Log.w("DrawableToBitmap", "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
            }
            return null;
        }
        if (height == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL && drawable.getIntrinsicHeight() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                Log.w("DrawableToBitmap", "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
            }
            return null;
        }
        int targetWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int targetHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // Glide's shared lock: some devices corrupt bitmaps drawn on several threads at once.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, targetWidth, targetHeight);
            drawable.draw(canvas);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        return result;
    }
}
