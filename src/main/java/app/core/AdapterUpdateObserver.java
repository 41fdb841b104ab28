/*
 * Turns adapter change notifications for one RecyclerView into operations queued on its
 * AdapterOpHelper (recyclerView.r). Each operation is tagged 1 for insert, 2 for remove, 4 for
 * change or 8 for move, and the tag is ORed into existingOpTypes. An update is requested only when
 * a notification puts the first operation into an empty queue; later operations join the pass
 * already scheduled. Clearing takes a separate path that requests a layout directly when nothing
 * is queued.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterUpdateObserver extends RangeListener {
    public final RecyclerView recyclerView;
    public AdapterUpdateObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    @Override public final void onChanged(int positionStart, int itemCount) {
        recyclerView.i(null);
        AdapterOpHelper helper = recyclerView.r;
        boolean shouldUpdate = false;
        // A count of zero or less queues nothing and schedules nothing.
        if (itemCount >= 1) {
            // op type 4: range changed
            ArrayList pendingOps = helper.pendingOps;
            pendingOps.add(helper.obtainOp(4, positionStart, itemCount, null));
            helper.existingOpTypes |= 4;
            // True only for the first queued operation. Two inserts in a row give queue sizes 1
            // and then 2, so only the first insert calls requestUpdate.
            shouldUpdate = pendingOps.size() == 1;
        }
        if (shouldUpdate) {
            requestUpdate();
        }
    }
    @Override public final void onInserted(int positionStart, int itemCount) {
        recyclerView.i(null);
        AdapterOpHelper helper = recyclerView.r;
        boolean shouldUpdate = false;
        if (itemCount >= 1) {
            // op type 1: range inserted
            ArrayList pendingOps = helper.pendingOps;
            pendingOps.add(helper.obtainOp(1, positionStart, itemCount, null));
            helper.existingOpTypes |= 1;
            shouldUpdate = pendingOps.size() == 1;
        }
        if (shouldUpdate) {
            requestUpdate();
        }
    }
    @Override public final void onRemoved(int positionStart, int itemCount) {
        recyclerView.i(null);
        AdapterOpHelper helper = recyclerView.r;
        boolean shouldUpdate = false;
        if (itemCount >= 1) {
            // op type 2: range removed
            ArrayList pendingOps = helper.pendingOps;
            pendingOps.add(helper.obtainOp(2, positionStart, itemCount, null));
            helper.existingOpTypes |= 2;
            shouldUpdate = pendingOps.size() == 1;
        }
        if (shouldUpdate) {
            requestUpdate();
        }
    }
    @Override public final void onMoved(int fromPosition, int toPosition) {
        recyclerView.i(null);
        AdapterOpHelper helper = recyclerView.r;
        boolean shouldUpdate = false;
        if (fromPosition != toPosition) {
            // op type 8: item moved
            ArrayList pendingOps = helper.pendingOps;
            // For a move, the count slot carries the target position. A move onto the item's own
            // position is ignored.
            pendingOps.add(helper.obtainOp(8, fromPosition, toPosition, null));
            helper.existingOpTypes |= 8;
            shouldUpdate = pendingOps.size() == 1;
        }
        if (shouldUpdate) {
            requestUpdate();
        }
    }
    @Override public final void onCleared() {
        final RecyclerView recyclerView = this.recyclerView;
        recyclerView.i(null);

        recyclerView.v0.f = true;

        recyclerView.Y(true);

        // A layout is requested here only when the helper has no operations queued.
        if (!recyclerView.r.hasPendingOps()) {
            recyclerView.requestLayout();
        }
    }

    // Runs pending updates on the next animation frame when possible, else on the next layout
    public final void requestUpdate() {
        RecyclerView recyclerView = this.recyclerView;
        // Posts recyclerView.v only when both H and G are set. Otherwise it sets O and requests a
        // layout instead.
        if (recyclerView.H && recyclerView.G) {
            ViewCompatHelper.postOnAnimation(recyclerView, recyclerView.v);
        } else {
            recyclerView.O = true;
            recyclerView.requestLayout();
        }
    }
}
