/*
 * Adapts a selection list for menus: it tells an optional listener which menu item the pointer is
 * over, and maps two direction keys to opening the selected item's submenu or closing the current
 * menu. Hover handling and key handling both unwrap an optional HeaderViewListAdapter to reach the
 * MenuAdapterWrapper. That wrapper's mediaItem is the menu passed to the listener and the menu
 * closed by the close key.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class SubMenuListView extends ListSelectionController {
    /**
     * Item under the pointer after the last hover event, or null. It is compared by reference, so
     * the callbacks fire only when it changes.
     */
    public ChannelItem4 hoveredItem;
    public HoverListener hoverListener;
    public final int submenuKeyCode;
    
    public final int closeKeyCode;

    public SubMenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
        int keycodeOfRight;
        int keycodeOfLeft;
        // In right-to-left layouts the keys that open and close a submenu are swapped.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            keycodeOfRight = 21;
            keycodeOfLeft = 22;
        } else {
            keycodeOfRight = 22;
            keycodeOfLeft = 21;
        }
        this.submenuKeyCode = keycodeOfRight;
        this.closeKeyCode = keycodeOfLeft;
    }

    /**
     * pointToPosition counts header rows, so the header count is subtracted before indexing the
     * wrapped adapter: position 3 with one header reads item 2. A hover-exit event skips the
     * lookup and leaves item null, so leaving the list always ends the current hover.
     */
    @Override 
    public boolean onHoverEvent(MotionEvent ev) {
        if (this.hoverListener != null) {
            ListAdapter adapter = getAdapter();
            int headersCount = 0;
            MenuAdapterWrapper adapter2;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerAdapter.getHeadersCount();
                adapter2 = (MenuAdapterWrapper) headerAdapter.getWrappedAdapter();
            } else {
                adapter2 = (MenuAdapterWrapper) adapter;
            }
            ChannelItem4 item = null;
            if (ev.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != ListView.INVALID_POSITION && (position = position - headersCount) >= 0 && position < adapter2.getCount()) {
                    item = adapter2.getItem(position);
                }
            }
            // Exit for the old item is sent before enter for the new one, so the listener never
            // sees two items hovered at once.
            if (this.hoveredItem != item) {
                MediaItem menu = adapter2.mediaItem;
                if (this.hoveredItem != null) {
                    this.hoverListener.onItemHoverExit(menu, this.hoveredItem);
                }
                this.hoveredItem = item;
                if (item != null) {
                    this.hoverListener.onItemHoverEnter(menu, item);
                }
            }
        }
        return super.onHoverEvent(ev);
    }

    /**
     * The open key is consumed whenever a row is selected, even if that row is disabled or has no
     * submenu. The close key clears the selection and closes the owning menu. Either key with
     * nothing selected falls through to normal list handling.
     */
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView selectedItemView = (ListMenuItemView) getSelectedView();
        if (selectedItemView != null && keyCode == this.submenuKeyCode) {
            if (selectedItemView.isEnabled() && selectedItemView.getItemData().hasSubMenu()) {
                performItemClick(selectedItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (selectedItemView == null || keyCode != this.closeKeyCode) {
            return super.onKeyDown(keyCode, event);
        } else {
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            MenuAdapterWrapper adapter2 = (MenuAdapterWrapper) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
            adapter2.mediaItem.close(false);
            return true;
        }
    }

    public void setHoverListener(HoverListener listener) {
        this.hoverListener = listener;
    }
}
