/*
 * One prefetch task of a RecyclerView: the view it prefetches for (null when unused), whether it
 * must run now (header), the view's scroll velocity (top) and the distance to the item (bottom).
 * SortComparator mode 2 orders them: tasks with a view first, then immediate ones, then the
 * faster view, then the nearer item.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemPosition {
    public RecyclerView parent;
    public boolean header;
    public int top;
    public int bottom;
}
