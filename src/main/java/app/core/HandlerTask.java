/*
 * Defers release work to the owner's Handler. release posts a DeferredRunnable built with 3 and
 * this task, so it returns at once and the work runs later on that handler's thread.
 */
package app.core;

import android.os.Handler;

public final class HandlerTask implements Releasable {
    public DrmSession task;
    public final EventDispatcher callback;
    public final LoaderRegistry owner;
    public boolean pending;

    public HandlerTask(LoaderRegistry loaderRegistry, EventDispatcher eventDispatcher) {
        this.owner = loaderRegistry;
        this.callback = eventDispatcher;
    }

    @Override
    public final void release() {
        LoaderRegistry loaderRegistry = this.owner;
        Handler handler = loaderRegistry.handler;
        // getClass() fails fast when the owner has no handler.
        handler.getClass();
        HandlerUtils.post(handler, new DeferredRunnable(3, this));
    }
}
