/*
 * Handler callback that consumes only messages whose what is 1, casting their obj to TaskRunnable
 * and calling recycle on it.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

    public final class MessageCallback implements Handler.Callback {
        public MessageCallback() {
        }

        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message msg) {
            int what = msg.what;
            // Any other message returns false, so the Handler's own handleMessage runs. A what-1
            // message whose obj is not a TaskRunnable throws ClassCastException.
            if (what != 1) {
                return false;
            }
            TaskRunnable task = (TaskRunnable) msg.obj;
            task.recycle();
            return true;
        }
    }
