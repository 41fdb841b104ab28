/*
 * Fixes the view type at 9 for every subclass, which cannot override it.
 */
package app.core;

public abstract class BaseItemModel extends ItemModel {
    @Override
    public final int getViewType() {
        return 9;
    }
}
