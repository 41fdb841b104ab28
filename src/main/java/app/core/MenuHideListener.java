/*
 * Implemented by PM3uSeriesSeasonDetailActivity; hideMenu closes its bottom menu.
 */
package app.core;

public interface MenuHideListener {
    void hideMenu();
}
