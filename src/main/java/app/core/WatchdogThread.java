package app.core;

// Background thread that waits for the earliest DeadlineWatchdog in the list to expire and calls
// its timedOut(); it ends once the list has stayed empty for DEFAULT_TIMEOUT_MILLIS.
public final class WatchdogThread extends Thread {
    public WatchdogThread() {
        super("Okio Watchdog");
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                DeadlineWatchdog timedOut;
                synchronized (DeadlineWatchdog.class) {
                    timedOut = awaitTimeout();
                    if (timedOut == DeadlineWatchdog.head) {
                        DeadlineWatchdog.head = null;
                        return;
                    }
                }
                if (timedOut != null) timedOut.timedOut();
            } catch (InterruptedException ignored) {
            }
        }
    }

    // Removes and returns the node at the front of the list once it has expired, null after a
    // wait, or the head when the list stayed empty for the idle timeout.
    static DeadlineWatchdog awaitTimeout() throws InterruptedException {
        DeadlineWatchdog node = DeadlineWatchdog.head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            DeadlineWatchdog.class.wait(DeadlineWatchdog.DEFAULT_TIMEOUT_MILLIS);
            return DeadlineWatchdog.head.next == null
                    && System.nanoTime() - startNanos >= DeadlineWatchdog.DEFAULT_TIMEOUT_NANOS
                    ? DeadlineWatchdog.head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            long waitMillis = waitNanos / 1000000L;
            DeadlineWatchdog.class.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
            return null;
        }
        DeadlineWatchdog.head.next = node.next;
        node.next = null;
        return node;
    }
}
