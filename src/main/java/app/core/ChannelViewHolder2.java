/*
 * Card-style view holder for an episode list. It looks up the card, fallback text, channel icon
 * and favourite icon, and wires focus, key, long-click and click handling to listeners that
 * receive this holder and, for focus and click, the owning adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {

    public final ImageView channelIcon;
    public final ImageView favIcon;
    public final EpisodeAdapter adapter;
    public final TextView noImageText;
    public final CardView cardView;

    public ChannelViewHolder2(EpisodeAdapter episodeAdapter, View view) {
        super(view);
        this.adapter = episodeAdapter;
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        this.noImageText = (TextView) view.findViewById(R.id.noImageText);
        this.channelIcon = (ImageView) view.findViewById(R.id.channel_icon);
        this.favIcon = (ImageView) view.findViewById(R.id.fav_icon);

        // The numeric first arguments select behaviour inside each listener class and must match
        // what those classes expect.
        view.setOnFocusChangeListener(new FocusDispatcher(20, episodeAdapter, this));
        view.setOnKeyListener(new RemoteKeyListener2(9, this));
        view.setOnLongClickListener(new LongClickHandler(5, this));
        view.setOnClickListener(new EpisodeClickListener(12, this, episodeAdapter));
    }
}
