/*
 * Callbacks for media load events, each tagged with a window index and a listener. Load start,
 * completion, cancel and error also carry a RequestTracker, while format changes and upstream
 * discards carry only the ResultCallback.
 */
package app.core;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public interface ResultHandler {
    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId listener, ResultCallback resultCallback);

    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId listener, RequestTracker requestTracker, ResultCallback resultCallback);

    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId listener, RequestTracker requestTracker, ResultCallback resultCallback);

    void onLoadError(int windowIndex, MediaSource.MediaPeriodId listener, RequestTracker requestTracker, ResultCallback resultCallback, IOException iOException, boolean wasCanceled);

    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId listener, RequestTracker requestTracker, ResultCallback resultCallback);

    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId listener, ResultCallback resultCallback);
}
