package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An episode card; a tap hands its position to the adapter's host (EpisodeClickListener 8).
 */
public final class EpisodeHolder2 extends RecyclerView.ViewHolder {
    public final EpisodeRowAdapter adapter;

    public EpisodeHolder2(EpisodeRowAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
