package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a season list; a tap hands its position to the adapter's listener (EpisodeClickListener 7).
 */
public final class SeasonHolder2 extends RecyclerView.ViewHolder {
    public final SeasonListAdapter1 adapter;

    public SeasonHolder2(SeasonListAdapter1 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
