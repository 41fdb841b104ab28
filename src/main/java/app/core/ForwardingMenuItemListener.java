/*
 * Wraps a menu click listener so that each clicked item first passes through
 * MenuTranslator.translate; the wrapped listener gets the translated item, and its result decides
 * whether the click counts as handled.
 */
package app.core;

import android.view.MenuItem;

public final class ForwardingMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final MenuTranslator translator;
    public final MenuItem.OnMenuItemClickListener listener;

    public ForwardingMenuItemListener(MenuTranslator menuTranslator, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.translator = menuTranslator;
        this.listener = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.listener.onMenuItemClick(this.translator.translate(menuItem));
    }
}
