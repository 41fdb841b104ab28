/*
 * Delivers one load job's outcome to one registered callback, either the failure (mode 0) or the
 * ready result (any other mode). Both branches take the request's lock and then the job's monitor,
 * in that order. Each checks that the callback is still registered in the job's callback list.
 * Only then does it invoke the callback, and it decrements the job's pending count afterwards. A
 * callback that throws is wrapped in CallbackInvocationException, and that skips the decrement.
 */
package app.core;

public final class CallbackNotifier implements Runnable
{
    // 0 reports the failure to the callback, any other value delivers the result
    public final int mode;
    public final LoadJob job;
    public final LoadCallback callback;

    public CallbackNotifier(LoadJob job, LoadCallback callback, int mode)
    {
        this.mode = mode;
        this.job = job;
        this.callback = callback;
    }

    public void run()
    {
        switch (this.mode)
        {
            case 0:
            {
                // The callback must be a LoadRequest. Any other type fails with ClassCastException
                // before any lock is taken.
                LoadRequest request = (LoadRequest) this.callback;
                request.stateCheck.check();
                // Lock order is request lock, then job. Both branches use this same order.
                synchronized (request.lock)
                {
                    synchronized (this.job)
                    {
                        CallbackList callbacks = this.job.callbacks;
                        // A callback already removed from the job is not called. The pending count
                        // is still decremented for it.
                        if (callbacks.entries.contains(new CallbackEntry(this.callback, ExecutorProvider.direct)))
                        {
                            try
                            {
                                LoadException failure = this.job.failure;
                                ((LoadRequest) this.callback).onFailed(failure, 5);
                            }
                            catch (Throwable throwable)
                            {
                                // Throwing here leaves the method before decrementPending, so the
                                // pending count keeps this delivery.
                                throw new CallbackInvocationException(throwable);
                            }
                        }
                        this.job.decrementPending();
                    }
                    return;
                }
            }
            default:
            {
                LoadRequest request = (LoadRequest) this.callback;
                request.stateCheck.check();
                synchronized (request.lock)
                {
                    synchronized (this.job)
                    {
                        CallbackList callbacks = this.job.callbacks;
                        if (callbacks.entries.contains(new CallbackEntry(this.callback, ExecutorProvider.direct)))
                        {
                            // The acquire happens inside the registration check, so only a result
                            // that is actually handed to a callback is acquired.
                            this.job.result.acquire();
                            try
                            {
                                CountedResource result = this.job.result;
                                ResultSource source = this.job.resultSource;
                                ((LoadRequest) this.callback).onReady(source, result);
                            }
                            catch (Throwable throwable)
                            {
                                throw new CallbackInvocationException(throwable);
                            }
                            // The callback is unregistered only after onReady returns normally. A
                            // callback that throws stays in the job's list.
                            this.job.removeCallback(this.callback);
                        }
                        this.job.decrementPending();
                    }
                    return;
                }
            }
        }
    }
}
