/*
 * Caches the views of one episode row of the premium M3U season screen (M3uEpisodeAdapter), the
 * same card as EpisodeViewHolder4, and attaches the key and click listeners (RemoteKeyListener2 7,
 * EpisodeClickListener 10) to the item view.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final M3uEpisodeAdapter adapter;
    public final CardView cardView;
    public final TextView descText;
    public final TextView runtimeText;
    public final TextView numberText;
    public final ProgressBar progressBar;
    public final ImageView posterImage;
    public final TextView nameText;
    public final TextView addedDateText;

    public EpisodeViewHolder(M3uEpisodeAdapter episodeAdapter, View itemView) {
        super(itemView);
        adapter = episodeAdapter;
        posterImage = itemView.findViewById(R.id.ep_poster_iv);
        numberText = itemView.findViewById(R.id.ep_number_tv);
        nameText = itemView.findViewById(R.id.ep_name_tv);
        descText = itemView.findViewById(R.id.ep_desc_tv);
        cardView = itemView.findViewById(R.id.card);
        addedDateText = itemView.findViewById(R.id.added_date_tv);
        runtimeText = itemView.findViewById(R.id.ep_runtime_tv);
        progressBar = itemView.findViewById(R.id.ep_progress);
        progressBar.setPadding(0, 0, 0, 0);
        itemView.setOnKeyListener(new RemoteKeyListener2(7, this));
        itemView.setOnClickListener(new EpisodeClickListener(10, this, episodeAdapter));
    }
}
