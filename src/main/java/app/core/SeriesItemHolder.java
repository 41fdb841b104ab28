/*
 * View holder for a series poster card of PosterListAdapter2 (mode 1). It looks up the card, the
 * favourite and info icons, the new badge, the no-image text and the poster once. The adapter
 * binds through title and poster, the image-load callback (ClickListener kind 8) through
 * noImageText and posterView: each pair names the same view. Focus goes to FocusHandler mode 0,
 * which makes the series the activity's current one; the remote's keys to RemoteKeyListener2 mode 19
 * (the grid's row ends, LEFT and Back to the categories); a click goes to ClickHandler2 kind 13, which
 * opens the detail section of the host's activity for that current series; a long press goes to
 * LongClickHandler's default case, which opens the activity's long-press options.
 */
package app.core;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class SeriesItemHolder extends RecyclerView.ViewHolder {
    public final PosterListAdapter2 adapter;
    /** The same adapter as adapter, under the name the key handlers (RemoteKeyListener2) read. */
    public final PosterListAdapter2 host;
    public final CardView cardView;
    public final ImageView favorite;
    public final ImageView infoIcon;
    /** The info icon, under the name the focus handler (FocusHandler 0) shows and hides it by. */
    public final ImageView focusIndicator;
    public final TextView newBadge;
    public final TextView noImageText;
    public final TextView title;
    public final ImageView posterView;
    public final ImageView poster;

    public SeriesItemHolder(PosterListAdapter2 host, View itemView) {
        super(itemView);
        this.adapter = host;
        this.host = host;
        this.cardView = itemView.findViewById(R.id.card_view);
        this.favorite = itemView.findViewById(R.id.fav_icon);
        this.infoIcon = itemView.findViewById(R.id.info_icon);
        this.focusIndicator = this.infoIcon;
        this.newBadge = itemView.findViewById(R.id.new_icon);
        this.noImageText = itemView.findViewById(R.id.noImageText);
        this.title = this.noImageText;
        this.posterView = itemView.findViewById(R.id.movie_logo);
        this.poster = this.posterView;
        itemView.setOnFocusChangeListener(new FocusHandler(0, this, host));
        itemView.setOnClickListener(new ClickHandler2(13, this, host));
        itemView.setOnLongClickListener(new LongClickHandler(13, this));
        itemView.setOnKeyListener(new RemoteKeyListener2(19, this));
    }
}
