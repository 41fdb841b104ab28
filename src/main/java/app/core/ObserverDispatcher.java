/*
 * Forwards data-set events to one of two targets chosen by kind. With kind 0 the target is a
 * drop-down popup, which is re-shown on change and dismissed on invalidation. With any other kind
 * the target is a cursor owner: its dataValid flag is set and its own observers are notified. The
 * target's type must match kind, or the cast throws ClassCastException.
 */
package app.core;

import android.database.DataSetObserver;

public final class ObserverDispatcher extends DataSetObserver {

    public final int kind;
    public final Object target;

    public ObserverDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0: {
                DropDownPopup popup = (DropDownPopup) this.target;
                // Only a popup that is already showing is re-shown, so a data change never opens a
                // closed popup.
                if (popup.isShowing()) {
                    popup.show();
                }
                return;
            }
            default: {
                CursorOwner cursorOwner = (CursorOwner) this.target;
                // dataValid is set before notifying, so observers that read it during the callback
                // see the new state.
                cursorOwner.dataValid = true;
                cursorOwner.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0: {
                DropDownPopup popup = (DropDownPopup) this.target;
                popup.dismiss();
                return;
            }
            default: {
                CursorOwner cursorOwner = (CursorOwner) this.target;
                cursorOwner.dataValid = false;
                cursorOwner.notifyDataSetInvalidated();
                return;
            }
        }
    }
}
