/*
 * Sends one event to every registered listener entry, and each entry gets it on its own Handler.
 * Each notify method walks the shared list and builds a runnable that carries this dispatcher, the
 * entry's DrmSessionEventListener and a numeric code. It passes that runnable to Util.postOrRun,
 * which runs it at once when the caller is already on the handler's thread and posts it otherwise.
 * The event type and media period id are fixed at construction and travel with this dispatcher
 * into each runnable.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Util;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

    public final class EventDispatcher {
        public final int eventType;
        /**
         * Every element is cast to ListenerEntry, so any other type fails with ClassCastException.
         * The CopyOnWriteArrayList iterator is a snapshot, so entries added or removed during a
         * dispatch are not seen by that dispatch.
         */
        public final CopyOnWriteArrayList listeners;
        public final MediaSource.MediaPeriodId payload;

        public EventDispatcher(CopyOnWriteArrayList listeners, int eventType, MediaSource.MediaPeriodId mediaPeriodKey) {
            this.listeners = listeners;
            this.eventType = eventType;
            this.payload = mediaPeriodKey;
        }

        /**
         * Queues a DeferredCall with code 2 for each entry. notifyStop uses 1, notifyPause 3 and
         * notifyComplete 0, and that code is the only difference between the four methods.
         */
        public final void notifyStart() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                DrmSessionEventListener listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 2);
                // With an empty list nothing is posted and the method returns at once.
                Util.postOrRun(handler, call);
            }
        }

        public final void notifyStop() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                DrmSessionEventListener listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 1);
                Util.postOrRun(handler, call);
            }
        }

        public final void notifyPause() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                DrmSessionEventListener listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 3);
                Util.postOrRun(handler, call);
            }
        }

        /**
         * Works like the DeferredCall methods but sends a ProgressRunnable that carries
         * currentIndex and the code 1.
         */
        public final void notifyProgress(int currentIndex) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                DrmSessionEventListener listenerTarget = listenerEntry.listener;
                ProgressRunnable progressRunnable = new ProgressRunnable(this, listenerTarget, currentIndex, 1);
                Util.postOrRun(handler, progressRunnable);
            }
        }

        /**
         * Each entry gets its own DrmErrorRunnable holding the same cause. Here the code 3 is the
         * first constructor argument, unlike in DeferredCall.
         */
        public final void notifyError(Exception cause) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                DrmSessionEventListener listenerTarget = listenerEntry.listener;
                DrmErrorRunnable errorRunnable = new DrmErrorRunnable(3, this, listenerTarget, cause);
                Util.postOrRun(handler, errorRunnable);
            }
        }

        public final void notifyComplete() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                DrmSessionEventListener listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 0);
                Util.postOrRun(handler, call);
            }
        }

        /**
         * Same as notifyError.
         */
        public final void dispatchError(Exception cause) {
            notifyError(cause);
        }
    }
