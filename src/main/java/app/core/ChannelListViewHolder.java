/*
 * A card of the recall list (RecallAdapter): number, name, logo, now-playing title and its
 * progress, from the live channel row layout. A click plays the channel, a long press clears the
 * list through the adapter's clearAction (LongClickHandler 0 for the M3U screen, 1 for Stalker).
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

public final class ChannelListViewHolder extends RecyclerView.ViewHolder {
    public final RecallAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView numberView;
    public final TextView epgView;
    public final ProgressBar progressView;

    public ChannelListViewHolder(RecallAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = (ImageView) view.findViewById(R.id.chan_logo);
        this.nameView = (TextView) view.findViewById(R.id.chan_name);
        this.numberView = (TextView) view.findViewById(R.id.chan_number);
        this.epgView = (TextView) view.findViewById(R.id.chan_epg);
        this.progressView = (ProgressBar) view.findViewById(R.id.normal_hor_progress_bar);
        view.setFocusable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelListViewHolder.this.adapter.playAt(getAdapterPosition());
            }
        });
        view.setOnLongClickListener(new LongClickHandler(adapter.kind == 0 ? 0 : 1, this));
    }
}
