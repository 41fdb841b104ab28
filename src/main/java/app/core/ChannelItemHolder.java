/*
 * Holder for a framed item of the home screen. Its focus listener is FocusDispatcher kind 3,
 * which frames the item and, when the owner's context is the HomeActivity, loads the theme icon
 * of the focused position.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelItemHolder extends RecyclerView.ViewHolder {
    public final MainMenuController owner;
    public final View frameView;

    public ChannelItemHolder(MainMenuController owner, View itemView, View frameView) {
        super(itemView);
        this.owner = owner;
        this.frameView = frameView;
    }
}
