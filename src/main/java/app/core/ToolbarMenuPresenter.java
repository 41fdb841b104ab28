/*
 * Expands a menu item's action view into a Toolbar and later collapses it. canEdit puts the
 * collapse button and the action view into the toolbar and parks every other child in toolbar.S.
 * canRemove removes both views and puts the parked children back. menuItem tracks the expanded
 * item and menu the current menu, and refresh collapses the item once the menu no longer holds it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements ListActionListener {
    public final Toolbar toolbar;

    public ChannelItem4 menuItem;
    public oh1 menu;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void bindItem(Context context, oh1 item) {
        // Before the menu is replaced, an item still expanded from the old menu is passed to the
        // old menu's d().
        if (menu != null && menuItem != null) {
            menu.d(menuItem);
        }
        menu = item;
    }

    @Override
    public boolean canEdit(ChannelItem4 item) {
        // Attach the collapse button view to the toolbar if needed...
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        // A view may have only one parent, and addView throws IllegalStateException otherwise, so
        // v is detached from any other ViewGroup first.
        if (toolbar.v.getParent() != toolbar) {
            if (toolbar.v.getParent() instanceof ViewGroup) {
                ((ViewGroup)toolbar.v.getParent()).removeView(toolbar.v);
            }
            toolbar.addView(toolbar.v);
        }

        // Show the item's action view in the toolbar...
        View view = item.getActionView();
        toolbar.w = view;
        menuItem = item;

        // Set view params...
        if (toolbar.w.getParent() != toolbar) {
            if (toolbar.w.getParent() instanceof ViewGroup) {
                ((ViewGroup)toolbar.w.getParent()).removeView(toolbar.w);
            }

            vl2 lp = new vl2();

            // 8388611 is Gravity.START and 112 is Gravity.VERTICAL_GRAVITY_MASK, so the view sits
            // at the leading edge and keeps the vertical gravity taken from B.
            lp.a = 8388611 | (toolbar.B & 112);
            // Setting b to 2 marks this view so the hiding loop below keeps it.
            lp.b = 2;

            toolbar.w.setLayoutParams(lp);
            toolbar.addView(toolbar.w);
        }

        // Hide views from the toolbar...
        int childCount = toolbar.getChildCount();
        // Walking from the last index down keeps removeViewAt from shifting children not yet
        // visited; every child must carry vl2 layout params or the cast throws ClassCastException.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = toolbar.getChildAt(i);
            final vl2 lp = (vl2) child.getLayoutParams();
            // Children tagged 2 and o_3 stay; e.g. untagged children A, B, C are parked as S = [C,
            // B, A].
            if (lp.b != 2 && child != toolbar.o_3) {
                toolbar.removeViewAt(i);
                toolbar.S.add(child);
            }
        }
        toolbar.requestLayout();
        item.C = true;
        item.n.p(false);

        View view1 = toolbar.w;
        if (view1 instanceof sp) ((sp) view1).c();
        return true;
    }

    @Override
    public boolean canRemove(ChannelItem4 item) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.w;
        if (view instanceof sp) {
            ((sp) view).e();
        }

        toolbar.removeView(toolbar.w);
        toolbar.removeView(toolbar.v);
        toolbar.w = null;
        // S was filled from the last child backward, so iterating it from the end restores the
        // order: S = [C, B, A] re-adds A, B, C.
        ArrayList<View> mHiddenViews = toolbar.S;

        // Re-show the hidden views...
        for (int i = mHiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView(mHiddenViews.get(i));
        }
        // Clearing S lets the next expansion start from an empty list.
        mHiddenViews.clear();
        menuItem = null;
        toolbar.requestLayout();
        item.C = false;
        item.n.p(false);
        return true;
    }

    @Override
    public boolean canOpen(ContentItem item) { return false; }

    @Override
    public boolean hasContent() { return false; }
    @Override
    public void onItemSelected(oh1 menu, boolean allMenusAreClosing) { }
    @Override
    public void refresh() {
        boolean found = false;

        // Verify menuItem isn't null...
        if (menuItem != null) {
            // Verify menu isn't null...
            if (menu != null) {
                // Items are matched by reference, not by equals().
                int size = menu.size();
                // Verify that menu has menuItem...
                for (int i = 0; i < size; i++) {
                    if (menu.getItem(i) == menuItem) {
                        found = true;
                        break;
                    }
                }
            }

            // Collapse the item when the menu no longer contains it...
            if (!found) {
                // This also runs when menu is null, since found then stays false.
                canRemove(menuItem);
            }
        }
    }
}
