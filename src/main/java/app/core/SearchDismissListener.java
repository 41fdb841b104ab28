/*
 * When an AutoCompleteTextView dropdown is dismissed, marks the owning DropdownEndIconState's
 * popup dirty, records the wall-clock dismiss time in milliseconds and unchecks it.
 */
package app.core;

import android.widget.AutoCompleteTextView;

public final class SearchDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownEndIconState owner;

    public SearchDismissListener(DropdownEndIconState owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.popupDirty = true;
        owner.dismissedAt = System.currentTimeMillis();
        owner.setChecked(false);
    }

}
