/*
 * Row holder that binds a title and two icons from the row view and makes the row clickable
 * through an EpisodeClickListener that receives this holder and the adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

public final class TrackViewHolder3 extends RecyclerView.ViewHolder {
    public final ImageView activeIcon;
    public final TextView titleView;
    public final ImageView selectedIcon;
    public final ScreenSizeAdapter listener;


    public TrackViewHolder3(ScreenSizeAdapter _controller, View rowView) {
        super(rowView);
        listener = _controller;

        this.titleView = (TextView) rowView.findViewById(R.id.txtTitle);
        this.selectedIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
        // Set once here, so a recycled row keeps the same listener bound to this holder.
        rowView.setOnClickListener(new EpisodeClickListener(18, this, _controller));
    }
}
