package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

/**
 * Row of SubtitleStyleAdapter's font-size list: the label, the selection mark and the green or grey
 * circle. A tap goes to EpisodeClickListener 20 (applySubtitleFontSize).
 */
public final class CaptionFontSizeHolder extends RecyclerView.ViewHolder {
    public final SubtitleStyleAdapter adapter;
    public final TextView titleView;
    public final ImageView selectionIcon;
    public final ImageView activeIcon;

    public CaptionFontSizeHolder(SubtitleStyleAdapter adapter, View rowView) {
        super(rowView);
        this.adapter = adapter;
        this.titleView = (TextView) rowView.findViewById(R.id.txtTitle);
        this.selectionIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
        rowView.setOnClickListener(new EpisodeClickListener(20, this, adapter));
    }
}
