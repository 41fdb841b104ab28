/*
 * Holds the views of one premium movie card. It finds the card, icons, labels and logo by id once,
 * at construction. It then attaches focus, long-click, key and click listeners that each receive
 * this holder, and the focus and click listeners also get the EpisodeAdapter.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class PremiumMoviesHolder extends RecyclerView.ViewHolder {

    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView movieLogo;
    public final EpisodeAdapter host;

    public PremiumMoviesHolder(EpisodeAdapter listener, View view) {
        super(view);
        this.host = listener;
        this.cardView = view.findViewById(R.id.card_view);
        this.favIcon = view.findViewById(R.id.fav_icon);
        this.infoIcon = view.findViewById(R.id.info_icon);
        this.newIcon = view.findViewById(R.id.new_icon);
        this.noImageText = view.findViewById(R.id.noImageText);
        this.movieLogo = view.findViewById(R.id.movie_logo);
        // All listeners go on the root view passed in, not on cardView, so they apply to the whole
        // item.
        view.setOnFocusChangeListener(new FocusDispatcher(23, listener, this));
        view.setOnLongClickListener(new LongClickHandler(6, this));
        view.setOnKeyListener(new RemoteKeyListener2(12, this));
        view.setOnClickListener(new ClickHandler2(6, this, listener));
    }
}
