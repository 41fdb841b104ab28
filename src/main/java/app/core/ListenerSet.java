package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerSet implements LifecycleAware {
    public final Set listeners;

    public ListenerSet() {
        // Backed by a WeakHashMap, so a listener drops out once nothing else references it, with
        // no explicit removal.
        this.listeners = Collections.newSetFromMap(new WeakHashMap());
    }

    @Override
    public final void pause() {
        // Every element must be a DataSource, or this cast fails.
        for (DataSource source : (ArrayList<DataSource>) CollectionUtil.snapshot(this.listeners)) {
            source.pause();
        }
    }

    @Override
    public final void resume() {
        for (DataSource source : (ArrayList<DataSource>) CollectionUtil.snapshot(this.listeners)) {
            source.resume();
        }
    }

    @Override
    public final void release() {
        for (DataSource source : (ArrayList<DataSource>) CollectionUtil.snapshot(this.listeners)) {
            source.release();
        }
    }
}
