/*
 * Builds and shows a popup menu for a MediaItem anchored to a view. The popup is created lazily on
 * first use: a cascading window on displays whose smaller side reaches a dimension resource,
 * otherwise a single-list window. Anchor, callback, overlap and gravity are copied into the popup
 * only when it is created, so they should be set before the first show. showAt can place the popup
 * at explicit offsets and gives it an epicenter rectangle for its animation.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.syralix.appforcepro.R;

public class MenuPopupHelper {

    public PopupMenuBase popup;
    public final PopupDismissListener forwardingListener;
    public final Context context;
    public final MediaItem menu;
    public View anchorView;
    public final boolean forceShowIcon;
    public final int popupStyleAttr;
    public final int menuMaxWidth;
    public PopupWindow.OnDismissListener dismissListener;
    public ListDataSource callback;
    public boolean overlapAnchor;
    public int dropDownGravity;

    public MenuPopupHelper(Context context, MediaItem menu, View anchorView, boolean showOptionalIcons) {
        // Convenience constructor that forwards to the full one; the instance initializer still
        // runs exactly once.
        this(R.attr.actionOverflowMenuStyle, 0, context, anchorView, menu, showOptionalIcons);
    }

    {
        // Runs before either constructor body; the dismiss listener is created once per helper and
        // reused by every popup it builds.
        this.dropDownGravity = Gravity.START;
        this.forwardingListener = new PopupDismissListener(this);
    }

    public MenuPopupHelper(int menuMaxWidth, int menuStyle, Context context, View anchorView, MediaItem menu, boolean showOptionalIcons) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.forceShowIcon = showOptionalIcons;
        this.menuMaxWidth = menuMaxWidth;
        this.popupStyleAttr = menuStyle;
    }

    public final PopupMenuBase createPopup() {
        // Builds the popup only once; later calls return the cached instance until dismiss clears
        // it.
        if (this.popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            // getRealSize reports the full display including system bars, so the threshold uses
            // physical pixels. Example: a 1080x1920 display compares 1080 against the resource
            // value.
            defaultDisplay.getRealSize(point);

            PopupMenuBase menuPopup;
            if (
                    Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(
                            R.dimen.abc_cascading_menus_min_smallest_width)) {
                menuPopup = new CascadingMenuWindow(this.context, this.anchorView, this.menuMaxWidth,
                        this.popupStyleAttr, this.forceShowIcon);
            } else {
                menuPopup = new SingleMenuWindow(this.menuMaxWidth, this.popupStyleAttr, this.context,
                        this.anchorView, this.menu, this.forceShowIcon);
            }
            // Settings are snapshotted here; changing anchorView, callback, overlapAnchor or
            // dropDownGravity afterwards does not reach an existing popup.
            menuPopup.setMenu(this.menu);
            menuPopup.setOnDismissListener(this.forwardingListener);
            menuPopup.setAnchorView(this.anchorView);
            menuPopup.setCallback(this.callback);
            menuPopup.setOverlapAnchor(this.overlapAnchor);
            menuPopup.setGravity(this.dropDownGravity);
            this.popup = menuPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        PopupMenuBase current = this.popup;
        // False when no popup has been built yet or after dismiss dropped it.
        return current != null && current.isShowing();
    }

    /**
     * Drops the current popup and notifies the dismiss listener, if any.
     */
    public void dismiss() {
        this.popup = null;
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    /**
     * Shows the menu; with {@code useOffsets} it is placed at the given x and y position.
     *
     * @param x x position in pixels
     * @param y y position in pixels
     */
    public final void showAt(int x, int y, boolean useOffsets, boolean withAnchor) {
        Rect rect;
        PopupMenuBase cumulativeFloatHelper = this.createPopup();
        cumulativeFloatHelper.setWithAnchor(withAnchor);
        if (useOffsets) {
            // Resolves START or END against the anchor's layout direction; masking with 7 keeps
            // the horizontal part, and 5 is Gravity.RIGHT, so right-aligned menus shift left by
            // the anchor width to line up with its right edge.
            if ((Gravity.getAbsoluteGravity(this.dropDownGravity, ViewLayoutCompat.getLayoutDirection(this.anchorView)) & 7)
                    == 5) {
                x -= this.anchorView.getWidth();
            }

            cumulativeFloatHelper.setHorizontalOffset(x);
            cumulativeFloatHelper.setVerticalOffset(y);
            // Half of 48dp in pixels; at density 2.0 this is 48, so the epicenter is a 96-pixel
            // square centred on the adjusted x and the given y.
            int dps = (int) (this.context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            rect = new Rect(x - dps, y - dps, x + dps, y + dps);
            cumulativeFloatHelper.epicenterBounds = rect;
        }

        cumulativeFloatHelper.show();
    }
}
