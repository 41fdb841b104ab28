package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a horizontal list whose D-pad ends reach the adapter's callbacks (RemoteKeyListener2 1).
 */
public final class ListRowHolder extends RecyclerView.ViewHolder {
    public final ListRowAdapter adapter;

    public ListRowHolder(ListRowAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
