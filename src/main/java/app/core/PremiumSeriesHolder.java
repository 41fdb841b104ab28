/*
 * Holds the views of one poster card of the EpisodeAdapter grid. It finds the card, icons, labels
 * and poster by id once, at construction, then attaches focus, long-click, key and click
 * listeners that each receive this holder; the focus and click listeners also get the adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

public final class PremiumSeriesHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView posterImage;
    public final EpisodeAdapter host;

    public PremiumSeriesHolder(EpisodeAdapter host, View view) {
        super(view);
        this.host = host;
        this.cardView = view.findViewById(R.id.card_view);
        this.favIcon = view.findViewById(R.id.fav_icon);
        this.infoIcon = view.findViewById(R.id.info_icon);
        this.newIcon = view.findViewById(R.id.new_icon);
        this.noImageText = view.findViewById(R.id.noImageText);
        this.posterImage = view.findViewById(R.id.movie_logo);
        view.setOnFocusChangeListener(new FocusDispatcher(24, host, this));
        view.setOnLongClickListener(new LongClickHandler(7, this));
        view.setOnKeyListener(new RemoteKeyListener2(13, this));
        view.setOnClickListener(new ClickHandler2(7, this, host));
    }
}
