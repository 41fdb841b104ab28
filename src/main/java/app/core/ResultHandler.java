/*
 * Callbacks for media load events, each tagged with a window index and a listener. Load start,
 * completion, cancel and error also carry a RequestTracker, while format changes and upstream
 * discards carry only the ResultCallback.
 */
package app.core;

import java.io.IOException;

public interface ResultHandler {
    void onDownstreamFormatChanged(int windowIndex, Listener listener, ResultCallback resultCallback);

    void onLoadCanceled(int windowIndex, Listener listener, RequestTracker requestTracker, ResultCallback resultCallback);

    void onLoadCompleted(int windowIndex, Listener listener, RequestTracker requestTracker, ResultCallback resultCallback);

    void onLoadError(int windowIndex, Listener listener, RequestTracker requestTracker, ResultCallback resultCallback, IOException iOException, boolean wasCanceled);

    void onLoadStarted(int windowIndex, Listener listener, RequestTracker requestTracker, ResultCallback resultCallback);

    void onUpstreamDiscarded(int windowIndex, Listener listener, ResultCallback resultCallback);
}
