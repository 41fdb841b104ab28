/*
 * Runnable whose kind decides what to do with target. Kinds 0 and 1 treat the target as a ZipTask
 * and call prepare then reset; kind 1 resets through dispatchEvent type 16. Any other kind calls
 * onComplete on a TaskCallback. dispatchEvent maps event type codes to range callbacks on the
 * ZipTask's state, which is cast to RecyclerHost.
 */
package app.core;

public final class EventTask
extends BaseTask {
    public final int kind;
    public final Object target;

    public EventTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatchEvent(int type, int start, int count) {
        StringBuilder stringBuilder;
        // The target is cast before the type is checked, so it must be a ZipTask even when the
        // type turns out to be invalid.
        Object state = ((ZipTask)this.target).state;
        switch (type) {
            default: {
                stringBuilder = new StringBuilder();
                stringBuilder.append("Invalid event type ");
                stringBuilder.append(type);
                throw new IllegalArgumentException(stringBuilder.toString());
            }
            case 16: {
                ((ZipTask)this.target).reset();
                return;
            }
            case 8: {
                ((RecyclerHost)state).onItemRangeMoved(start, count);
                return;
            }
            case 4: {
                ((RecyclerHost)state).onItemRangeRemoved(start, count);
                return;
            }
            // Type 2 falls out of the switch to the range-changed call. Types other than 2, 4, 8
            // and 16 throw.
            case 2: 
        }
        ((RecyclerHost)state).onItemRangeChanged(start, count);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((TaskCallback)this.target).onComplete();
                return;
            }
            case 1: {
                ((ZipTask)this.target).prepare();
                // The -1 positions are ignored, because type 16 only resets.
                this.dispatchEvent(16, -1, -1);
                return;
            }
            // Kind 0 falls through to the same prepare-then-reset sequence, calling reset
            // directly.
            case 0: {
            }
        }
        ZipTask zipTask = (ZipTask)this.target;
        zipTask.prepare();
        zipTask.reset();
    }
}
