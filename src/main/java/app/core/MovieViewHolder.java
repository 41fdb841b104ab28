/*
 * View holder for a movie poster card. It looks up six child views once: the card, the favourite
 * and info icons, the new badge, the no-image text and the logo. It then attaches focus,
 * long-click, key and click listeners to the row. All four listeners receive this holder, and the
 * focus and click listeners also get the owning PosterAdapter. The integers 27, 10, 16 and 10
 * passed to them are what set this holder apart from the series holder.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {

    public final PosterAdapter adapter;
    public final CardView cardView;
    public final ImageView favIcon;
    public final ImageView infoIcon;
    public final TextView newIcon;
    public final TextView noImageText;
    public final ImageView movieLogo;

    public MovieViewHolder(final PosterAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each lookup is cast to its widget type, so the layout must use these ids with matching
        // view classes or construction throws ClassCastException. An absent id leaves the field
        // null.
        View view = itemView.findViewById(R.id.card_view);
        this.cardView = (CardView) view;

        View view2 = itemView.findViewById(R.id.fav_icon);
        this.favIcon = (ImageView) view2;

        View view3 = itemView.findViewById(R.id.info_icon);
        this.infoIcon = (ImageView) view3;

        View view4 = itemView.findViewById(R.id.new_icon);
        this.newIcon = (TextView) view4;

        View view5 = itemView.findViewById(R.id.noImageText);
        this.noImageText = (TextView) view5;

        View view6 = itemView.findViewById(R.id.movie_logo);
        this.movieLogo = (ImageView) view6;

        // Listeners go on itemView, the row root, rather than on the card, so focus, long presses,
        // remote keys and clicks are handled for the whole row.
        itemView.setOnFocusChangeListener(new FocusDispatcher(27, adapter, this));
        itemView.setOnLongClickListener(new LongClickHandler(10, this));
        itemView.setOnKeyListener(new RemoteKeyListener2(16, this));
        itemView.setOnClickListener(new ClickHandler2(10, this, adapter));
    }
}
