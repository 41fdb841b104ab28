/*
 * Keeps a weak reference to a SourceHolder registered with a ReferenceQueue, while holding the
 * owner strongly. The holder's enabled flag is copied, and so is its task when both enabled and
 * keepListener are true, so both stay readable after the holder has been collected.
 */
package app.core;

import com.bumptech.glide.util.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakTargetRef extends WeakReference<SourceHolder> {
    public final boolean enabled;
    public TaskRunnable listener;
    public final Channel3 owner;

    public WeakTargetRef(Channel3 owner, SourceHolder holder, ReferenceQueue queue, boolean keepListener) {
        super(holder, queue);
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        TaskRunnable task;
        if (holder.enabled && keepListener) {
            task = holder.task;
            Preconditions.checkNotNull(task);
        } else {
            task = null;
        }

        this.listener = task;
        this.enabled = holder.enabled;
    }
}
