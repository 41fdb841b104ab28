package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An episode row of a list; a tap hands its position to the adapter's host (EpisodeClickListener 9).
 */
public final class EpisodeListHolder extends RecyclerView.ViewHolder {
    public final EpisodeRowAdapter adapter;

    public EpisodeListHolder(EpisodeRowAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
