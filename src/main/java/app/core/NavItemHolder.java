/*
 * Holder for a framed navigation item. Its focus listener is FocusDispatcher kind 8, which frames
 * the item and selects its position through the owner's listener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NavItemHolder extends RecyclerView.ViewHolder {
    public final Owner owner;
    public final View frameView;

    /** The list the item belongs to (NavItemHolder2 shares it). */
    public static final class Owner {
        public Context context;
        public Listener listener;
    }

    /** Told the position of each item that gets focus. */
    public interface Listener {
        void selectItem(int position);
    }

    public NavItemHolder(Owner owner, View itemView, View frameView) {
        super(itemView);
        this.owner = owner;
        this.frameView = frameView;
    }
}
