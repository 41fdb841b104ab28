/*
 * Wraps MenuPopupHelper for a MenuItemWrapper owner in one of two modes, fixed by the constructor
 * used. Mode 0 is built from a ContentItem and an anchor view, and mode 1 from a MediaItem with
 * end-aligned drop-down gravity. Both send callbacks to the owner's seekSource and pass it to a
 * popup that already exists. On dismiss, mode 0 clears the owner's popupRef, while mode 1 closes
 * the owner's menu with true and clears dialogRef; the base dismiss runs in both cases.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Popup helper owned by a {@link MenuItemWrapper}; the mode chosen by the constructor decides
 * which of the owner's references is cleared on dismiss.
 */
public final class MenuPopupWrapper extends MenuPopupHelper {

    public final int mode;
    public final MenuItemWrapper owner;

    public MenuPopupWrapper(MenuItemWrapper owner, Context context, ContentItem contentItem, View anchorView) {
        super(context, contentItem, anchorView, false);
        this.mode = 0;
        this.owner = owner;
        // When the item's meta is not locked, the anchor passed in is replaced by the owner's
        // anchorCandidate, or by fallbackAnchor if that is null.
        if (!contentItem.meta.isLocked()) {
            View view = owner.anchorCandidate;
            this.anchorView = view == null ? (View) owner.fallbackAnchor : view;
        }
        SeekSource seekSource = owner.seekSource;
        this.callback = seekSource;
        if (popup != null) {
            popup.onDataChanged(seekSource);
        }
    }

    public MenuPopupWrapper(MenuItemWrapper owner, Context context, MediaItem mediaItem, PopupCallback callback) {
        super(context, mediaItem, callback, true);
        this.mode = 1;
        this.owner = owner;
        this.dropDownGravity = Gravity.END;
        SeekSource seekSource = owner.seekSource;
        this.callback = seekSource;
        if (popup != null) {
            popup.onDataChanged(seekSource);
        }
    }

    @Override
    public final void dismiss() {
        switch (mode) {
            case 0:
                owner.popupRef = null;
                super.dismiss();
                break;
            default:
                MediaItem mediaItem = owner.menu;
                if (mediaItem != null) {
                    mediaItem.close(true);
                }
                owner.dialogRef = null;
                super.dismiss();
                break;
        }
    }
}
