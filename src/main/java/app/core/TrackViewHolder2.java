/*
 * Item holder that finds the title view and two icon views in the item view. It installs one click
 * listener on the whole row, built from code 17, this holder and the SettingsHelper.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final SettingsHelper listener;
    public final ImageView selectedIcon;
    public final ImageView activeIcon;

    public TrackViewHolder2(SettingsHelper listener, View view) {
        super(view);
        this.listener = listener;
        this.titleView = view.findViewById(R.id.txtTitle);
        this.selectedIcon = view.findViewById(R.id.sel_track_iv);
        this.activeIcon = view.findViewById(R.id.active_icon);
        view.setOnClickListener(new EpisodeClickListener(17, this, listener));
    }
}
