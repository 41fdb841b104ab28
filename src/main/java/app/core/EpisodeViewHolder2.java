/*
 * Holds the card and episode text of one episode row, and sends the row's focus and click events
 * to handlers that receive both this holder and the owning EpisodeAdapter2.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class EpisodeViewHolder2 extends RecyclerView.ViewHolder {

	public final CardView cardView;
	public final EpisodeAdapter2 listener;

	public EpisodeViewHolder2(final EpisodeAdapter2 episodeAdapter2, final View view) {
		super(view);
		this.listener = episodeAdapter2;
		this.cardView = (CardView) view.findViewById(R.id.card_view);
		this.episodeText = (TextView) view.findViewById(R.id.episode_tv);
		// Both listeners sit on the root item view, not on the card, and each takes the holder and
		// the adapter together with a leading number.
		view.setOnFocusChangeListener(new FocusHandler(5, (Object) this, episodeAdapter2));
						

		view.setOnClickListener(new ClickHandler2(16,(Object) this,episodeAdapter2));
		
	}

	public final TextView episodeText;
}
