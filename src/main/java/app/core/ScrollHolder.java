package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row whose UP and DOWN presses notify the adapter's scroll callbacks (RemoteKeyListener2 5).
 */
public final class ScrollHolder extends RecyclerView.ViewHolder {
    public final ScrollAdapter adapter;

    public ScrollHolder(ScrollAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
