package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A shortcut of the main menu bar; its D-pad and BACK presses go to the bar's callbacks (RemoteKeyListener2 4).
 */
public final class MainMenuHolder extends RecyclerView.ViewHolder {
    public final MainMenuAdapter adapter;

    public MainMenuHolder(MainMenuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
