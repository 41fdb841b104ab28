/*
 * The case of FocusDispatcher that only library code constructs, moved here with its lines
 * unchanged: kind 0 and its constructor stand for leanback ItemBridgeAdapter's focus listener,
 * which hands an item's focus change to the focus highlight and then to the chained listener. No
 * file of the app constructs it (only the single-argument constructor makes kind 0), and it reads
 * the bridge adapter's private wrapper and highlight state (parentRef, tracker), so this file
 * stays out of the build with the library copies; the app keeps its own kinds in FocusDispatcher.
 */
package app.core;

import android.view.View;

final class FocusDispatcherLibrary {
    static final class FocusDispatcher {
    public final int kind;
    public final Object target;
    public Object listener;

    /**
     * Kind 0 draws nothing itself; it forwards focus changes to the holder's tracker and to
     * listener.
     */
    public FocusDispatcher(FocusTarget target) {
        this.kind = 0;
        this.target = target;
    }

    public final void onFocusChange(View itemView, boolean hasFocus) {
        switch (kind) {
            case 0: {
                FocusTarget holder = (FocusTarget) target;
                // With parentRef set, both receivers get the item's parent view instead of the
                // view whose focus changed. parentRef is only tested for null.
                View target = holder.parentRef != null ? (View) itemView.getParent() : itemView;
                // The tracker is notified before the listener, and each is skipped when null.
                FocusTracker tracker = holder.tracker;
                if (tracker != null) {
                    tracker.onFocusChanged(target, hasFocus);
                }
                View.OnFocusChangeListener base = (View.OnFocusChangeListener) this.listener;
                if (base != null) {
                    base.onFocusChange(target, hasFocus);
                }
                break;
            }
        }
    }
    }
}
