/*
 * View holder for a cast member tile. It caches the card and image views and attaches focus, click
 * and key listeners; the focus and click listeners are tied to the owning CastAdapter.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class ActorViewHolder extends RecyclerView.ViewHolder {

    public final CastAdapter adapter;
    public final CardView cardView;
    public final ImageView imageView;

    public ActorViewHolder(final CastAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The casts require main_cardview to be a CardView and image to be an ImageView; a
        // mismatch throws during construction.
        View card = itemView.findViewById(R.id.main_cardview);
        this.cardView = (CardView) card;

        View image = itemView.findViewById(R.id.image);
        this.imageView = (ImageView) image;

        itemView.setOnFocusChangeListener(new FocusDispatcher(1, adapter, this));
        itemView.setOnClickListener(new EpisodeClickListener(3, this, adapter));
        itemView.setOnKeyListener(new RemoteKeyListener2(0, this));
    }
}
