/*
 * Runs one of two adjustments on a DropDownPopup's list, chosen by kind. Kind 1 hides the list
 * selection and lays the list out again. Any other kind shows the popup again when the attached
 * list has more items than child views and its child count is within itemExpandMaximum.
 */
package app.core;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class PopupHideRunnable implements Runnable {

    public final DropDownPopup popup;
    public final int kind;

    public PopupHideRunnable(DropDownPopup popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ListSelectionController dropDownList = popup.dropDownList;

                if (dropDownList != null) {
                    // Example: 50 items with 8 children and a maximum of 10 show the popup again;
                    // with 12 children it stays as it is.
                    if (ViewCompat.isAttachedToWindow(dropDownList)
                        && popup.dropDownList.getCount() > popup.dropDownList.getChildCount()
                        && popup.dropDownList.getChildCount() <= popup.itemExpandMaximum) {
                        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so showing the popup
                        // again does not bring up the soft keyboard.
                        popup.popupWindow.setInputMethodMode(2);
                        popup.show();
                    }
                }
                break;
            case 1:
                ListSelectionController selectionList = popup.dropDownList;
                if (selectionList != null) {
                    selectionList.setListSelectionHidden(true);
                    selectionList.requestLayout();
                }
                break;
        }


    }
}
