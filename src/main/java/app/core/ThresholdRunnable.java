/*
 * Passes the boolean flag to a target whose type depends on mode. The targets are a PlaybackUtil
 * reached through a ResponseDispatcher, a LightSensorListener callback, a DelayedTaskScheduler, or
 * a StateRelay listener. run casts target to the type its mode expects, so the mode and target
 * given to the constructor must match.
 */
package app.core;

import android.os.Handler;

/**
 * Runnable that passes a boolean to one of several targets, chosen by mode.
 */
public final class ThresholdRunnable implements Runnable {

    public final int mode;

    public final Object target;
    public final boolean flag;

    public ThresholdRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean val = flag;
        Object ctx = target;
        switch (mode) {
            case 0: {
                PlaybackListener host = (PlaybackListener) ((ResponseDispatcher) ctx).owner;
                int a = SystemInfo.version;
                PlaybackUtil pl = ((VideoSurfaceHandler) host).owner;
                // An unchanged value returns early, so listeners receive event 23 only when
                // flagEnabled actually changes.
                if (pl.flagEnabled == val) return;
                pl.flagEnabled = val;
                BooleanConsumer fn = new BooleanConsumer(1, val);
                pl.listeners.sendEvent(23, fn);
                return;
            }
            case 1:
                ((LightSensorListener) ctx).callback.setTorch(val);
                return;
            case 2:
                DelayedTaskScheduler scheduler = (DelayedTaskScheduler) ((TaskOwner) ctx).scheduler;
                scheduler.active = val;
                // If the scheduler has not started, only the active flag is recorded and nothing
                // is posted.
                if (scheduler.started) {
                    Handler handler = scheduler.handler;
                    // Passing null clears every pending callback and message on this handler, not
                    // only scheduler.task.
                    handler.removeCallbacksAndMessages(null);
                    if (scheduler.active) {
                        // Re-run the task after five minutes
                        handler.postDelayed(scheduler.task, 300000L);
                    }
                }
                return;
            default: {
                ((StateRelay) ctx).listener.onStateChanged(val);
            }
        }
    }
}
