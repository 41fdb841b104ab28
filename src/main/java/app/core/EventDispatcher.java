package app.core;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

    /**
     * Sends each event to every listener on that listener's own handler. Codes passed to
     * DeferredCall: complete 0, stop 1, start 2, pause 3.
     */
    public final class EventDispatcher {
        public final int eventType;
        public final CopyOnWriteArrayList listeners;
        public final MediaPeriodKey payload;

        public EventDispatcher(CopyOnWriteArrayList listeners, int eventType, MediaPeriodKey mediaPeriodKey) {
            this.listeners = listeners;
            this.eventType = eventType;
            this.payload = mediaPeriodKey;
        }

        public final void notifyStart() {
            // Iterating a CopyOnWriteArrayList sees a snapshot, so listeners added or removed
            // during dispatch do not disturb this loop.
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                ListenerTarget listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 2);
                MediaUtil.postOrRun(handler, call);
            }
        }

        public final void notifyStop() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                ListenerTarget listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 1);
                MediaUtil.postOrRun(handler, call);
            }
        }

        public final void notifyPause() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                ListenerTarget listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 3);
                MediaUtil.postOrRun(handler, call);
            }
        }

        public final void notifyProgress(int currentIndex) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                ListenerTarget listenerTarget = listenerEntry.listener;
                // Each listener gets its own runnable carrying the same index.
                ProgressRunnable progressRunnable = new ProgressRunnable(this, listenerTarget, currentIndex, 1);
                MediaUtil.postOrRun(handler, progressRunnable);
            }
        }

        public final void notifyError(Exception cause) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                ListenerTarget listenerTarget = listenerEntry.listener;
                // The same exception instance is passed to every listener.
                ErrorRunnable errorRunnable = new ErrorRunnable(3, this, listenerTarget, cause);
                MediaUtil.postOrRun(handler, errorRunnable);
            }
        }

        public final void notifyComplete() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerEntry listenerEntry = (ListenerEntry) it.next();
                android.os.Handler handler = listenerEntry.handler;
                ListenerTarget listenerTarget = listenerEntry.listener;
                DeferredCall call = new DeferredCall(this, listenerTarget, 0);
                MediaUtil.postOrRun(handler, call);
            }
        }
    }
