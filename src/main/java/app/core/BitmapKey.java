/*
 * Pooled lookup key made of a size hash and a Bitmap.Config. Two keys are equal when both parts
 * match. hashCode is sizeHash × 31 plus the config hash, with 0 for a null config, so 100 with no
 * config gives 3100. release returns the instance to the pool it was built with.
 */
package app.core;

import android.graphics.Bitmap;

public final class BitmapKey implements PoolEntry {
    public int sizeHash;
    public Bitmap.Config config;
    public final BitmapKeyPool pool;

    public BitmapKey(BitmapKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        this.pool.put(this);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof BitmapKey) {
            BitmapKey other = (BitmapKey)obj;
            if (this.sizeHash == other.sizeHash && CharBuffers.equalsNullSafe(this.config, other.config))
                z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i = this.sizeHash * 31;
        Bitmap.Config config = this.config;
        return i + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return KeyFormatter.format(this.sizeHash, this.config);
    }
}
