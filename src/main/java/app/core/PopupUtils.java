/*
 * Shows a PopupWindow as a drop-down anchored to a view, using the given offsets and gravity.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupUtils {

    public static void showPopupAt(PopupWindow popupWindow, View anchor, int xOffset, int yOffset, int gravity) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
}
