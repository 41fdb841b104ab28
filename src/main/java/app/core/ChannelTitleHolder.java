/*
 * Row holder for a channel title and its subtitle line in a ChannelAdapter list. Its focus
 * listener is FocusDispatcher kind 2, which colours the two texts as kind 4 does for
 * ChannelViewHolder3.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelTitleHolder extends RecyclerView.ViewHolder {
    public final ChannelAdapter host;
    public final TextView titleText;
    public final TextView subtitleText;

    public ChannelTitleHolder(ChannelAdapter host, View itemView, TextView titleText, TextView subtitleText) {
        super(itemView);
        this.host = host;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
