/*
 * Holder for a framed settings item. Its focus listener is FocusDispatcher kind 5, which frames
 * the item with a drawable taken from the owner's host.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingsHolder extends RecyclerView.ViewHolder {
    public final Owner owner;
    public final View frameView;

    /** The list the item belongs to; host is the Context it shows in. */
    public static final class Owner {
        public Object host;
    }

    public SettingsHolder(Owner owner, View itemView, View frameView) {
        super(itemView);
        this.owner = owner;
        this.frameView = frameView;
    }
}
