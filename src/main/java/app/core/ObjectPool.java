/*
 * Fixed-capacity LIFO pool implementing androidx Pools.Pool over an array plus a size counter.
 * release pushes onto the top and acquire pops from it, returning null when the pool is empty.
 * release returns false when the pool is full. Mode 0 skips the duplicate check; any other mode
 * scans the occupied slots and throws IllegalStateException if the same instance is already
 * pooled. No locking is done.
 */
package app.core;

import androidx.core.util.Pools;

public class ObjectPool implements Pools.Pool {
    public final Object[] items;
    public final int mode;
    public int size;

    public ObjectPool(int maxPoolSize, int mode) {
        this.mode = mode;
        // Both branches require a positive capacity; 0 or a negative size throws
        // IllegalArgumentException.
        if (mode != 1) {
            if (maxPoolSize > 0) {
                this.items = new Object[maxPoolSize];
                return;
            }
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        if (maxPoolSize > 0) {
            this.items = new Object[maxPoolSize];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    @Override
    public boolean release(Object instance) {
        int mode = this.mode;
        Object[] items = this.items;
        switch (mode) {
            case 0:
                int size = this.size;
                // When the pool is full (for example capacity 2 and size 2), the object is
                // rejected and the pool is left unchanged.
                if (size >= items.length) {
                    return false;
                }
                items[size] = instance;
                this.size = size + 1;
                return true;
            default:
                boolean inPool = false;
                // Compares by identity (==), not equals, over the occupied slots only; a size of 3
                // checks indices 0 to 2.
                for (int index = 0; index < this.size; index++) {
                    if (items[index] == instance) {
                        inPool = true;
                    }
                }
                if (!inPool) {
                    int count = this.size;
                    if (count >= items.length) {
                        return false;
                    }
                    items[count] = instance;
                    this.size = count + 1;
                    return true;
                }
                throw new IllegalStateException("Already in the pool!");
        }
    }

    @Override
    public Object acquire() {
        int mode = this.mode;
        Object[] items = this.items;
        switch (mode) {
            case 0:
                int size = this.size;
                if (size <= 0) {
                    return null;
                }
                int last = size - 1;
                Object instance = items[last];
                // Nulling the vacated slot drops the pool's reference, so the handed-out object is
                // not kept alive by the array.
                items[last] = null;
                this.size = size - 1;
                return instance;
            default:
                int count = this.size;
                if (count <= 0) {
                    return null;
                }
                int lastIndex = count - 1;
                Object instance2 = items[lastIndex];
                items[lastIndex] = null;
                this.size = count - 1;
                return instance2;
        }
    }
}
