/*
 * Row holder for a history channel list. It finds the name, icon, EPG text and progress bar views
 * by id. It attaches key, focus, click and long-click listeners, each created with its own
 * selector number and given this holder, plus the ChannelAdapter where the listener takes one.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

public final class ChannelViewHolder3 extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ChannelAdapter owner;
    public final TextView epgView;
    public final SeekBar progressBar;
    public final TextView nameView;

    public ChannelViewHolder3(ChannelAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        this.nameView = (TextView) view.findViewById(R.id.hist_channel_name);
        this.iconView = (ImageView) view.findViewById(R.id.hist_channel_icon);
        this.epgView = (TextView) view.findViewById(R.id.hist_channel_epg);
        this.progressBar = (SeekBar) view.findViewById(R.id.progressBar);
        view.setOnKeyListener(new RemoteKeyListener2(2, this));
        view.setOnFocusChangeListener(new FocusDispatcher(4, adapter, this));
        view.setOnClickListener(new EpisodeClickListener(5, this, adapter));
        view.setOnLongClickListener(new LongClickHandler(1, this));
    }
}
