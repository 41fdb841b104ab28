/*
 * Background daemon thread that waits on a reference queue and reports each enqueued ImageTarget
 * to the handler as message 3 carrying the target's callback. It polls with a one-second timeout
 * and recycles the unused message when nothing arrives. An interrupt ends the loop quietly; any
 * other exception is posted to the handler wrapped in a DeferredTask2 and also ends the thread.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import java.lang.ref.ReferenceQueue;

public final class ReferenceQueueCleaner extends Thread {
    public final Handler handler;
    public final ReferenceQueue referenceQueue;

    @Override
    public final void run() {
        Process.setThreadPriority(10);
        while (true) {
            try {
                ImageTarget target = (ImageTarget) this.referenceQueue.remove(1000);
                Message message = this.handler.obtainMessage();
                if (target != null) {
                    message.what = 3;
                    message.obj = target.callback;
                    this.handler.sendMessage(message);
                } else {
                    message.recycle();
                }
            } catch (InterruptedException unused) {
                return;
            } catch (Exception e) {
                this.handler.post(new DeferredTask2(21, this, e));
                return;
            }
        }
    }

    public ReferenceQueueCleaner(ReferenceQueue referenceQueue, Handler handler) {
        this.referenceQueue = referenceQueue;
        this.handler = handler;
        setDaemon(true);
        setName("Picasso-refQueue");
    }
}
