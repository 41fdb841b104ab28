package app.core;

/**
 * Base of list item models; getViewType tells the adapter which view to build.
 */
public abstract class ItemModel {
    public abstract int getViewType();
}
