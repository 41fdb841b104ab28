package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

// Timeout whose pending instances are kept in a list sorted by expiry and watched by a background thread.
public class DeadlineWatchdog extends okio.Timeout {
    public static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long DEFAULT_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(DEFAULT_TIMEOUT_MILLIS);
    public static DeadlineWatchdog head; // Head node of the sorted list, created on first use.
    public DeadlineWatchdog next;
    public boolean inQueue;
    public long timeoutAt;

    // Hook for subclasses; does nothing here.
    public void timedOut() {
    }

    // Returns an {@link InterruptedIOException}, with the given error as its cause if there is one.
    public InterruptedIOException timeoutException(IOException error) {
        InterruptedIOException interruptedIo = new InterruptedIOException("timeout");
        if (error != null) interruptedIo.initCause(error);
        return interruptedIo;
    }

    // Start the countdown. Temporarily tracks this element in the list.
    public final void enter() {
        if (!inQueue) {
            long timeout = this.timeoutNanos();
            boolean hasDeadline = this.hasDeadline();

            if (timeout != 0 || hasDeadline) {
                inQueue = true;

                synchronized (DeadlineWatchdog.class) {
                    if (head == null) {
                        head = new DeadlineWatchdog();
                        new WatchdogThread().start();
                    }

                    long now = System.nanoTime();
                    if (timeout != 0 && hasDeadline) {
                        // Take the earlier of timeout and deadline. Because nanoTime can wrap
                        // around, both are measured as offsets from a common point (now).
                        timeout = Math.min(timeout, deadlineNanoTime() - now);
                        timeoutAt = now + timeout;
                    } else if (timeout != 0) {
                        timeoutAt = now + timeout;
                    } else if (hasDeadline) {
                        timeoutAt = deadlineNanoTime();
                    } else throw new AssertionError();

                    // Insert the node in sorted order.
                    long timeRemaining = timeoutAt - now;
                    DeadlineWatchdog prev = head;
                    while (true) {
                        if (prev.next == null || timeRemaining < (prev.next.timeoutAt - now))
                            break;
                        prev = prev.next;
                    }
                    next = prev.next;
                    prev.next = this;
                    if (prev == head) DeadlineWatchdog.class.notify();
                }
            }
        } else throw new IllegalStateException("Unbalanced enter/exit".toString());
    }

    // Removes the timeout. Returns true if this node was no longer in the list.
    public final boolean exit() {
        if (!inQueue) return false;
        inQueue = false;

        synchronized (DeadlineWatchdog.class) {
            for (DeadlineWatchdog probe = head; probe != null; probe = probe.next) {
                if (probe.next == this) {
                    probe.next = next;
                    next = null;
                    return false;
                }
            }
        }
        return true;
    }
}
