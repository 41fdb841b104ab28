/*
 * Cases of DispatchRunnable that only library code constructs, moved here with their lines
 * unchanged. They stand for runnables inside served libraries: an animated drawable's start
 * (case 1), appcompat DropDownListView's hover resolver (case 2, ListSelectionController) and
 * Toolbar's overflow dismiss (case 3, Toolbar.mMenuView and ActionMenuView.mPresenter), androidx
 * AutoScrollHelper's scroll animation (case 5, built only by the copy ListAutoScroller), ExoPlayer
 * AudioFocusManager's focus-loss notice (case 6, AudioFocusOwner), a request re-enqueueing itself
 * (case 12) and glide ActiveResources' reference-queue cleaner (case 13, built only by the copy
 * ActiveResources). No file of the app constructs them, and they read state the libraries keep
 * private, so this file stays out of the build with the library copies; the app keeps its own
 * cases in DispatchRunnable.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

final class DispatchRunnableLibrary {
    static void run(DispatchRunnable self, Object obj) {
        switch (self.runnableType) {
            case 1:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) obj;
                animatedDrawable.setAnimating(true);
                animatedDrawable.invalidateSelf();
                return;
            case 2:
                ListSelectionController listSelectionController = (ListSelectionController) obj;
                // The pending selection is cleared before the drawable state is refreshed.
                listSelectionController.pendingSelection = null;
                listSelectionController.drawableStateChanged();
                return;
            case 3:
                // Dismisses the overflow only when both the menu view and its presenter exist.
                ActionMenuView actionMenuView = ((Toolbar) obj).mMenuView;
                if (actionMenuView != null) {
                    OverflowPresenter overflowPresenter = actionMenuView.mPresenter;
                    if (overflowPresenter != null) {
                        overflowPresenter.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ListAutoScroller autoScroller = (ListAutoScroller) obj;
                if (autoScroller.scrollPending) {
                    boolean started = autoScroller.started;
                    ScrollState scrollState = autoScroller.scroller;
                    // On the first pass after a start, the scroller's clock restarts at now, with
                    // no stop time and deceleration 0.5.
                    if (started) {
                        autoScroller.started = false;
                        scrollState.getClass();
                        scrollState.lastTime = scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.stopTime = -1L;
                        scrollState.deceleration = 0.5f;
                    }
                    // Scrolling goes on while the stop time plus duration has not passed and the
                    // list can still scroll. Otherwise the pending flag clears and nothing is
                    // reposted.
                    if (!(scrollState.stopTime <= 0 ? false : AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + ((long) scrollState.duration)) && autoScroller.canScrollList()) {
                        View view = autoScroller.target;
                        // An ongoing touch is cancelled once with a synthetic ACTION_CANCEL
                        // (action 3), so the view drops its own drag handling.
                        if (autoScroller.touching) {
                            autoScroller.touching = false;
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // lastTime 0 means the start step above never ran.
                        if (scrollState.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float interpolation = scrollState.computeInterpolation(now);
                        long elapsed = now - scrollState.lastTime;
                        scrollState.lastTime = now;
                        // Delta is elapsed * (4i - 4i²) * scaleFactor. For example, i = 0.5 gives
                        // a factor of 1, so 16 ms at scale 10 scrolls 160 px. At i = 0 or 1 the
                        // factor is 0.
                        autoScroller.listView.scrollListBy((int) (elapsed * (interpolation * 4.0f + (-4.0f) * interpolation * interpolation) * scrollState.targetVelocityY));
                        // Posts this same runnable again through the view, so scrolling repeats
                        // until the check above fails.
                        androidx.core.view.ViewCompat.postOnAnimation(view, this);
                    } else {
                        autoScroller.scrollPending = false;
                    }
                }
                return;
            case 6:
                ((AudioFocusOwner) obj).notifyState(0);
                return;
            case 12:
                ScrollRequest scrollRequest = (ScrollRequest) obj;
                scrollRequest.queue.enqueue(scrollRequest);
                return;
            case 13:
                ActiveResources resourceTracker = (ActiveResources) obj;
                resourceTracker.getClass();
                // Never returns. It blocks on the reference queue and hands each released
                // reference to the tracker, so this type needs a thread of its own.
                while (true) {
                    try {
                        resourceTracker.onResourceReleased((WeakTargetRef) resourceTracker.refQueue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
        }
    }
}
