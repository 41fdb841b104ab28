/*
 * Cases of TaskArgs that only library code constructs, moved here with their lines unchanged.
 * They stand for runnables inside served libraries: appcompat ActionMenuPresenter's
 * open-overflow runnable (case 0), androidx core ActivityRecreator's lifecycle checks and its
 * reflective performStopActivity call (cases 1 to 3), appcompat's typeface applier (case 4,
 * built only by the copy PresenterBase) and Volley CacheDispatcher's hand-over to the network
 * queue (case 5). No file of the app constructs them, and they read state the libraries keep
 * private (the menu builder's callback, ActivityThread's hidden methods, the dispatcher's
 * queue), so this file stays out of the build with the library copies; the app keeps its own
 * cases in TaskArgs.
 */
package app.core;

import com.android.volley.Request;
import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

final class TaskArgsLibrary {
    static void run(TaskArgs self) {
        switch (self.kind) {
            case 0:
                PopupHost playerControlView = (PopupHost) this.target;
                oh1 player = playerControlView.model;
                // The model's change callback runs first, even if the popup is not shown because
                // the host view is detached.
                if (player != null) {
                    ChangeCallback callback = player.e;
                    if (callback != null) {
                        callback.onChange(player);
                    }
                }
                View hostView = (View) playerControlView.hostView;
                // A null window token means the host view is not attached to a window, so no popup
                // is shown.
                if (hostView != null && hostView.getWindowToken() != null) {
                    IFragment playbackState = (AnchoredPopup) this.payload;
                    // the popup counts as shown if it already is, or if it has an anchor to show at
                    boolean shown = true;
                    if (!playbackState.isShowing()) {
                        if (playbackState.anchor == null) {
                            shown = false;
                        } else {
                            playbackState.show(0, 0, false, false);
                        }
                    }
                    if (shown) {
                        AnchoredPopup windowStartTimeMs = (AnchoredPopup) this.payload;
                        playerControlView.activePopup = windowStartTimeMs;
                    }
                }
                // Cleared on every path, so the host can post a new pending runnable afterward.
                playerControlView.pendingRunnable = null;
                return;
            case 1:
                ((LifecycleWatcher) this.payload).current = this.target;
                return;
            case 2:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleWatcher) this.target);
                return;
            case 3:
                try {
                    Method performStop;
                    // The variant taking a reason string is preferred when it exists. Otherwise
                    // the two-argument variant is called.
                    performStop = RecreateHelper.performStopWithReasonMethod;
                    if (performStop != null) {
                        performStop.invoke(this.payload, this.target, false, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStopMethod.invoke(this.payload, this.target, false);
                    }
                } catch (RuntimeException stopFailed) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed here.
                    if (stopFailed.getClass() == RuntimeException.class && stopFailed.getMessage() != null && stopFailed.getMessage().startsWith("Unable to stop")) {
                        throw stopFailed;
                    }
                } catch (Throwable stopFailed) {
                    // Every other failure of the reflective call is logged and ignored, so
                    // recreation carries on.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", stopFailed);
                }
                return;
            case 4:
                ((PresenterBase) this.target).applyTypeface((Typeface) this.payload);
                return;
            case 5:
                try {
                    ((RequestDispatcher) this.target).queue.put((Request) this.payload);
                } catch (InterruptedException interruptedException) {
                    // If interrupted while putting, the request is not queued. The interrupt flag
                    // is restored so code further up the thread still sees it.
                    Thread.currentThread().interrupt();
                }
                return;
        }
    }
}
