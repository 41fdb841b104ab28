/*
 * Delays a rethrow: the first exception given to throttle is held and opens a 100 ms window on the
 * elapsedRealtime clock. The first call at or after the window's end throws the held exception
 * unchecked.
 */
package app.core;

import android.os.SystemClock;

public final class ExceptionThrottle {
    public Exception pending;
    public long deadlineMs;

    public final void throttle(Exception exception) {
        long now = SystemClock.elapsedRealtime();
        if (this.pending == null) {
            this.pending = exception;
            this.deadlineMs = 100L + now;
        }
        // Calls inside the window return quietly and their exceptions are dropped. For example, a
        // first call at t=0 sets the deadline to 100, a call at t=40 returns, and a call at t=120
        // throws the first exception with the t=120 one suppressed.
        if (now >= this.deadlineMs) {
            if (this.pending != exception) {
                this.pending.addSuppressed(exception);
            }
            Exception throwable = this.pending;
            this.pending = null;
            throw ExceptionThrottle.<RuntimeException>sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
