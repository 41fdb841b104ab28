package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

/**
 * Row of SubtitleStyleAdapter's edge-type list: the label, the selection mark and the green or grey
 * circle. A tap goes to EpisodeClickListener 19 (applySubtitleStyle).
 */
public final class TrackViewHolder4 extends RecyclerView.ViewHolder {
    public final SubtitleStyleAdapter adapter;
    public final TextView titleView;
    public final ImageView selectionIcon;
    public final ImageView activeIcon;

    public TrackViewHolder4(SubtitleStyleAdapter adapter, View rowView) {
        super(rowView);
        this.adapter = adapter;
        this.titleView = (TextView) rowView.findViewById(R.id.txtTitle);
        this.selectionIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
        rowView.setOnClickListener(new EpisodeClickListener(19, this, adapter));
    }
}
