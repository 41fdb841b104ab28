/*
 * Wraps an Android Message. recycle sends it to its target, drops the reference, then puts this
 * wrapper back into the shared MessagePool.pool, which holds at most 50; message must be set
 * before each recycle.
 */
package app.core;

import android.os.Message;

public final class PooledMessage {
    public Message message;

    public PooledMessage() {
    }

    public final void recycle() {
        Message message = this.message;
        message.sendToTarget();
        this.message = null;
        // Locks the pool so the size check and the add happen together.
        synchronized (MessagePool.pool) {
            try {
                if (MessagePool.pool.size() < 50) {
                    MessagePool.pool.add(this);
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
