package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

/**
 * Row of the options dialog's playback speed list (SettingsHelper in speed mode): the label, the
 * selection mark and the green or grey circle. A tap goes to EpisodeClickListener 17
 * (applyPlaybackSpeed).
 */
public final class SpeedViewHolder extends RecyclerView.ViewHolder {
    public final SettingsHelper listener;
    public final TextView titleView;
    public final ImageView selectedIcon;
    public final ImageView activeIcon;

    public SpeedViewHolder(SettingsHelper listener, View rowView) {
        super(rowView);
        this.listener = listener;
        this.titleView = (TextView) rowView.findViewById(R.id.txtTitle);
        this.selectedIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
        rowView.setOnClickListener(new EpisodeClickListener(17, this, listener));
    }
}
