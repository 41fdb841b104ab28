/*
 * Forwards Glide lifecycle events (start, stop, destroy) to every Target registered in listeners.
 */
package app.core;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerSet implements LifecycleListener {
    public final Set listeners;

    public ListenerSet() {
        // The set is backed by a WeakHashMap, so targets are held weakly and drop out once nothing
        // else references them.
        this.listeners = Collections.newSetFromMap(new WeakHashMap());
    }

    /**
     * Each callback iterates a snapshot copy, so a target can add or remove entries during its
     * callback without a ConcurrentModificationException.
     */
    @Override
    public final void onStop() {
        // Every element must be a Target, or this cast fails.
        for (Target source : (java.util.List<Target>) Util.getSnapshot(this.listeners)) {
            source.onStop();
        }
    }

    @Override
    public final void onStart() {
        for (Target source : (java.util.List<Target>) Util.getSnapshot(this.listeners)) {
            source.onStart();
        }
    }

    @Override
    public final void onDestroy() {
        for (Target source : (java.util.List<Target>) Util.getSnapshot(this.listeners)) {
            source.onDestroy();
        }
    }
}
