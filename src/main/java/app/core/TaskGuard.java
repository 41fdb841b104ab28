/*
 * Fires a one-time start notification and lets a listener be set before or after it. A monitor
 * makes a listener set during dispatch wait until dispatch finishes, and it is then notified
 * because started is already true.
 */
package app.core;

/**
 * Notifies a pending callback once when started; a callback set after the start is notified right away.
 */
public final class TaskGuard {

    public androidx.core.os.CancellationSignal.OnCancelListener pending;
    public boolean started;
    public boolean inProgress;

    public final void start() {
        androidx.core.os.CancellationSignal.OnCancelListener pendingCallback;
        synchronized (this) {
            // Later calls return at once, so this method dispatches at most once.
            if (started) {
                return;
            }

            started = true;
            inProgress = true;
            // Read under the lock so a concurrent setPending cannot swap it between the check and
            // the call.
            pendingCallback = pending;
        }

        // Dispatch outside of the synchronized part.
        try {
            if (pendingCallback != null) {
                pendingCallback.onCancel();
            }
        } finally {
            // Runs even if onStart throws; notifyAll wakes setPending callers blocked in wait().
            synchronized (this) {
                inProgress = false;
                notifyAll();
            }
        }
    }

    /**
     * Sets the callback to be notified on start. If already started, the new callback is notified
     * at once.
     *
     * @param callback the {@link androidx.core.os.CancellationSignal.OnCancelListener} to notify
     */
    public void setPending(
            androidx.core.os.CancellationSignal.OnCancelListener callback) {
        synchronized (this) {
            // Wait while a callback dispatch is in progress.
            while (inProgress) {
                try {
                    // Interrupts are swallowed and the loop keeps waiting until inProgress clears.
                    wait();
                } catch (InterruptedException ignore) {
                }
            }
            if (pending != callback) {
                pending = callback;
                if (!started || callback == null) {
                    return;
                }

            } else {
                // Setting the same listener again never triggers a second onStart.
                return;
            }
        }
        // Already started: notify the new callback right away.
        callback.onCancel();
    }
}
