/*
 * View holder for a movie poster card of PosterListAdapter2 (mode 0). It looks up the card, the
 * favourite and info icons, the new badge, the no-image text and the poster once. The adapter
 * binds through title and poster, the image-load callback (ClickListener kind 6) through
 * noImageText and posterView: each pair names the same view. Focus goes to FocusDispatcher kind 28,
 * which makes the item the activity's current one; the remote's keys to RemoteKeyListener2 kind 17
 * (the grid's row ends, LEFT and Back to the categories); a click goes to ClickHandler2 kind 11,
 * which opens the detail section of the host's activity for that current item.
 */
package app.core;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class XPremiumMoviesSearchHolder extends RecyclerView.ViewHolder {
    public final PosterListAdapter2 host;
    public final CardView cardView;
    public final ImageView favorite;
    public final ImageView infoIcon;
    public final TextView newBadge;
    public final TextView noImageText;
    public final TextView title;
    public final ImageView posterView;
    public final ImageView poster;

    public XPremiumMoviesSearchHolder(PosterListAdapter2 host, View itemView) {
        super(itemView);
        this.host = host;
        this.cardView = itemView.findViewById(R.id.card_view);
        this.favorite = itemView.findViewById(R.id.fav_icon);
        this.infoIcon = itemView.findViewById(R.id.info_icon);
        this.newBadge = itemView.findViewById(R.id.new_icon);
        this.noImageText = itemView.findViewById(R.id.noImageText);
        this.title = this.noImageText;
        this.posterView = itemView.findViewById(R.id.movie_logo);
        this.poster = this.posterView;
        itemView.setOnFocusChangeListener(new FocusDispatcher(28, host, this));
        itemView.setOnLongClickListener(new LongClickHandler(11, this));
        itemView.setOnKeyListener(new RemoteKeyListener2(17, this));
        itemView.setOnClickListener(new ClickHandler2(11, this, host));
    }
}
