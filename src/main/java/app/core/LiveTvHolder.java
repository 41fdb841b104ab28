/*
 * Holder for the live TV item of the home screen. Its focus listener is FocusDispatcher kind 7,
 * which swaps the live TV icon.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveTvHolder extends RecyclerView.ViewHolder {
    public final MainMenuController owner;
    public final ImageView logoView;

    public LiveTvHolder(MainMenuController owner, View itemView, ImageView logoView) {
        super(itemView);
        this.owner = owner;
        this.logoView = logoView;
    }
}
