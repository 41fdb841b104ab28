/*
 * Caches the views of one series card and wires the item view's focus, long-click, key and click
 * listeners. Each listener is built with a numeric selector and this holder; the focus and click
 * listeners also get the adapter. Lookups happen once in the constructor, so binding code reuses
 * the fields instead of searching the view tree.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class XPremiumM3uSeriesHolder extends RecyclerView.ViewHolder {
    public final EpisodeAdapter host;
    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView movieLogo;

    public XPremiumM3uSeriesHolder(EpisodeAdapter adapter, View itemView) {
        super(itemView);
        this.host = adapter;
        cardView = itemView.findViewById(R.id.card_view);
        favIcon = itemView.findViewById(R.id.fav_icon);
        infoIcon = itemView.findViewById(R.id.info_icon);
        newIcon = itemView.findViewById(R.id.new_icon);
        noImageText = itemView.findViewById(R.id.noImageText);
        movieLogo = itemView.findViewById(R.id.movie_logo);
        // Listeners are attached only after every field is assigned. Any callback that reads the
        // holder's views therefore finds them set.
        itemView.setOnFocusChangeListener(new FocusDispatcher(26,adapter,this));
        itemView.setOnLongClickListener(new LongClickHandler(9,this));
        itemView.setOnKeyListener(new RemoteKeyListener2(15,this));
        itemView.setOnClickListener(new ClickHandler2(9,this,adapter));
    }
}
