/*
 * Implemented by the screens that host the detail and menu panels: DetailFragment hands it the
 * index of a clicked item of the detail's fourth row (a trailer), which the screen's menu opens.
 */
package app.core;

public interface MenuCallback {
    void onCategorySelected(int index);
}
