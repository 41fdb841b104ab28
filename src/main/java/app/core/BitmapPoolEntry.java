/*
 * Value key made of width, height and bitmap config: equality and hash cover these three mutable
 * fields, and a() passes the entry to its pool's j method.
 */
package app.core;

import android.graphics.Bitmap;

import app.core.eb;
import app.core.fv1;

public final class BitmapPoolEntry implements fv1 {

    public final eb pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public BitmapPoolEntry(eb pool) {
        this.pool = pool;
    }

    @Override
    public void a() {
        pool.j(this);
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapPoolEntry) {
            BitmapPoolEntry other = (BitmapPoolEntry) o;
            // Config is an enum, so identity comparison is exact, and two null configs are equal.
            return width == other.width && height == other.height && config == other.config;
        }
        return false;
    }



    @Override
    public int hashCode() {
        // Example: width 2, height 3, null config gives (3 + 2*31) * 31 + 0 = 2015; mutating a
        // field after insertion into a hash structure changes this value.
        int result = height + (width * 31);
        int scaled = result * 31;
        Bitmap.Config config = this.config;
        int hash = scaled + (config != null ? config.hashCode() : 0);

        return hash;
    }

    @Override
    public String toString() {
        return MediaHelper.describeBitmap(width, height, config);
    }
}
