/*
 * Holder for a framed navigation item of a second list. Its focus listener is FocusDispatcher
 * kind 9, which does what kind 8 does for NavItemHolder.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NavItemHolder2 extends RecyclerView.ViewHolder {
    public final NavItemHolder.Owner owner;
    public final View frameView;

    public NavItemHolder2(NavItemHolder.Owner owner, View itemView, View frameView) {
        super(itemView);
        this.owner = owner;
        this.frameView = frameView;
    }
}
