/*
 * List view of a drop-down popup. While the popup hijacks focus it reports itself focused and in
 * touch mode only as the list selection allows; pendingSelection holds a hover update that is still
 * to run, and the drawable state is left alone until it has run.
 */
package app.core;

import android.content.Context;
import android.widget.ListView;

public class ListSelectionController extends ListView {
    public Runnable pendingSelection;
    public boolean listSelectionHidden;
    public final boolean hijackFocus;

    public ListSelectionController(Context context, boolean hijackFocus) {
        super(context, null, androidx.appcompat.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        return (this.hijackFocus && this.listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        return this.hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return this.hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return this.hijackFocus || super.hasFocus();
    }

    @Override
    public void drawableStateChanged() {
        if (this.pendingSelection != null) {
            return;
        }
        super.drawableStateChanged();
    }
}
