/*
 * Popup menu window that builds a ListMenuView as its content and forwards that view's hover enter
 * and exit events to an optional menuListener. A static initializer looks up PopupWindow's
 * declared setTouchModal(boolean) method by reflection once, when the class loads, and only on API
 * 28 and lower.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends DropDownPopup implements MenuHoverListener {

    public static final Method SET_TOUCH_MODAL;
    /**
     * Optional; hover events are silently dropped while this is null.
     */
    public MenuHoverListener menuListener;

    public MenuPopupWindow(Context context, int defStyleAttr, int defStyleRes) {
        super(context, null, defStyleAttr, defStyleRes);
    }

    static {
        Method touchModalMethod = null;
        try {
            if (Build.VERSION.SDK_INT <= 28) {
                touchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal",
                                                           new Class[]{boolean.class});
            }
        } catch (NoSuchMethodException e) {
            // A failed lookup is only logged at info level, so class loading still succeeds and
            // SET_TOUCH_MODAL stays null.
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }

        SET_TOUCH_MODAL = touchModalMethod;
    }

    @Override
    public final ListSelectionController createMenuView(Context context, boolean flag) {
        ListMenuView menuView = new ListMenuView(context, flag);
        // Registers this window as the view's hover listener, so its events arrive at the two
        // methods below and are relayed.
        menuView.setHoverListener(this);
        return menuView;
    }

    @Override
    public final void onItemHoverEnter(MenuModel menuBuilder, MenuItem menuItem) {
        if (menuListener != null) {
            menuListener.onItemHoverEnter(menuBuilder, menuItem);
        }

    }

    @Override
    public final void onItemHoverExit(MenuModel menuBuilder, MenuEntry menuItem) {
        if (menuListener != null) {
            menuListener.onItemHoverExit(menuBuilder, menuItem);
        }
    }

}
