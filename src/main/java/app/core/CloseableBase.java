/*
 * Closing quietly closes the owner, so every instance must be a PendingWork.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseableBase implements Closeable {
    @Override
    public final void close() {
        okhttp3.internal.Util.closeQuietly(((PendingWork) this).owner);
    }
}
