/*
 * Callable that holds the j30 instance's monitor while it works. If w is set, it runs C; then,
 * when v reports true, it runs A and resets y to zero. It returns null.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DiskFlushTask implements Callable {
    public final j30 cache;

    public DiskFlushTask(j30 cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (this.cache) {
            if (this.cache.w != null) {
                this.cache.C();
                if (this.cache.v()) {
                    this.cache.A();
                    this.cache.y = 0;
                }
            }
        }
        return null;
    }
}
