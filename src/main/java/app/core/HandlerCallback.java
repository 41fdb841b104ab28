/*
 * Handles a message by walking the owner's listener set and passing each holder's pending flags to
 * the owner's finished event.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class HandlerCallback implements Handler.Callback {
    public final ListenerGroup owner;

    public HandlerCallback(ListenerGroup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ListenerGroup tmp = owner;
        Iterator<ValueWrapper> it = ((CopyOnWriteArraySet) tmp.listeners).iterator();

        while (it.hasNext()) {
            ValueWrapper holder = (ValueWrapper) it.next();
            IterationEvent listener = (IterationEvent) tmp.finishedEvent;
            // Paused or inactive holders are skipped; an active one has its cache built into
            // flags, replaced with a new BoundedQueue(5) and marked inactive before the listener
            // runs, so a nested call sees nothing pending.
            if (!holder.paused) {
                if (holder.active) {
                    EventFlags flags = holder.cache.build();
                    holder.cache = new BoundedQueue(5);
                    holder.active = false;
                    listener.invoke(holder.value, flags);
                }
            }
            // Iteration stops early once another message with what 0 is queued, so the remaining
            // holders wait for that message.
            if (((SystemMessageHandle) (MessageQueueHandle) tmp.messageHandle).handler.hasMessages(0)) {
                break;
            }
        }
        return true;
    }
}
