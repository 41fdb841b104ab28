/*
 * Turns a framework menu item into the wrapped item that menu listeners are given.
 */
package app.core;

import android.view.MenuItem;

public interface MenuTranslator {
    MenuItem translate(MenuItem menuItem);
}
