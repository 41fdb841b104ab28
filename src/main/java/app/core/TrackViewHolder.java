package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView selectIcon;
    public final ImageView activeIcon;

    public final SettingsHelper owner;
    /**
     * Row holder for a track list. The whole row is the click target, handled by an EpisodeClickListener
     * built with this holder and the settings helper.
     */
    public TrackViewHolder(SettingsHelper settingsHelper, View view) {
        super(view);
        owner = settingsHelper;
        titleView = (TextView) view.findViewById(R.id.txtTitle);

        selectIcon = (ImageView) view.findViewById(R.id.sel_track_iv);

        activeIcon = (ImageView) view.findViewById(R.id.active_icon);

        view.setOnClickListener(new EpisodeClickListener(16, this, settingsHelper));
    }
}
