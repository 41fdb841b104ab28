/*
 * Packs the arguments of one media load event into a Runnable so the dispatch happens wherever it
 * is run. Modes 0, 1 and 2 unpack a PinFieldHolder, a Pair of window index and MediaPeriodId, and
 * a RequestTracker, then call onLoadCompletedWithData, onLoadError or onLoadCanceled on the
 * owner's event sink. Any other mode calls onUpstreamDiscarded on a ResultHandler with the
 * request's id. The callback is passed through unchanged in every mode.
 */
package app.core;

import android.util.Pair;

public final class ResultRunnable implements Runnable {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final ResultCallback callback;

    /**
     * The field types depend on mode, and a mismatched pairing fails with ClassCastException only
     * when run executes, not here.
     */
    public ResultRunnable(Object primary, Object secondary, Object tertiary, ResultCallback callback, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PinFieldHolder holder = (PinFieldHolder) this.primary;
                Pair pair = (Pair) this.secondary;
                RequestTracker tracker = (RequestTracker) this.tertiary;
                // The holder's owner must be a Host and its eventSink a MediaEventListener; both
                // are cast at run time.
                MediaEventSink sink = ((Host) holder.owner).eventSink;
                // Unboxing pair.first throws NullPointerException if the window index is null.
                int windowIndex = (Integer) pair.first;
                MediaPeriodId periodId = (MediaPeriodId) pair.second;
                ((MediaEventListener) sink).onLoadCompletedWithData(windowIndex, periodId, tracker, this.callback);
                return;
            }
            case 1: {
                PinFieldHolder holder = (PinFieldHolder) this.primary;
                Pair pair = (Pair) this.secondary;
                RequestTracker tracker = (RequestTracker) this.tertiary;
                MediaEventSink sink = ((Host) holder.owner).eventSink;
                int windowIndex = (Integer) pair.first;
                MediaPeriodId periodId = (MediaPeriodId) pair.second;
                ((MediaEventListener) sink).onLoadError(windowIndex, periodId, tracker, this.callback);
                return;
            }
            case 2: {
                PinFieldHolder holder = (PinFieldHolder) this.primary;
                Pair pair = (Pair) this.secondary;
                RequestTracker tracker = (RequestTracker) this.tertiary;
                MediaEventSink sink = ((Host) holder.owner).eventSink;
                int windowIndex = (Integer) pair.first;
                MediaPeriodId periodId = (MediaPeriodId) pair.second;
                ((MediaEventListener) sink).onLoadCanceled(windowIndex, periodId, tracker, this.callback);
                return;
            }
            default: {
                Request request = (Request) this.primary;
                ResultHandler handler = (ResultHandler) this.secondary;
                MediaPeriodId periodId = (MediaPeriodId) this.tertiary;
                handler.onUpstreamDiscarded(request.requestId, periodId, this.callback);
                return;
            }
        }
    }
}
