/*
 * Future whose methods all delegate to ActionContext except isCancelled.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskFuture extends ActionContext {
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException {
        return super.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        return super.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read from the stored value: true only while value holds a
        // CancellationMarker instance, false for null or any other value.
        return value instanceof CancellationMarker;
    }

    @Override
    public final boolean isDone() {
        return super.isDone();
    }
}
