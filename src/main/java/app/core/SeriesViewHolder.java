/*
 * View holder for a series poster card, using the same six child views as the movie holder. Only
 * the integers given to the focus, long-click, key and click listeners differ: 29, 12, 18 and 12
 * instead of 27, 10, 16 and 10. That gives the shared listener classes a distinct value for series
 * rows. The focus and click listeners also receive the PosterAdapter.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {

    public final PosterAdapter adapter;
    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView movieLogo;

    public SeriesViewHolder(final PosterAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The views are found once per holder, so later binding reuses them. Each id must exist
        // with the cast type, otherwise the field is null or the cast throws.
        View view = itemView.findViewById(R.id.card_view);
        this.cardView = (CardView) view;

        View favIconView = itemView.findViewById(R.id.fav_icon);
        this.favIcon = (ImageView) favIconView;

        View infoIconView = itemView.findViewById(R.id.info_icon);
        this.infoIcon = (ImageView) infoIconView;

        View newIconView = itemView.findViewById(R.id.new_icon);
        this.newIcon = (TextView) newIconView;

        View noImageView = itemView.findViewById(R.id.noImageText);
        this.noImageText = (TextView) noImageView;

        View logoView = itemView.findViewById(R.id.movie_logo);
        this.movieLogo = (ImageView) logoView;

        // Handlers are set on itemView, the row root, so the whole card receives focus, clicks and
        // remote key events.
        itemView.setOnFocusChangeListener(new FocusDispatcher(29, adapter, this));
        itemView.setOnLongClickListener(new LongClickHandler(12, this));
        itemView.setOnKeyListener(new RemoteKeyListener2(18, this));
        itemView.setOnClickListener(new ClickHandler2(12, this, adapter));
    }
}
