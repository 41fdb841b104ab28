/*
 * Caches the views of one episode row and attaches key, focus, click and long-click listeners to
 * the item view. The adapter is kept on the holder, and the click listener also receives it, so
 * callbacks can reach adapter state. All lookups happen once here, so binding only sets content on
 * the cached views.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class EpisodeViewHolder4 extends RecyclerView.ViewHolder {
    public final EpisodeAdapter4 adapter;
    public final CardView cardView;
    public final TextView descText;
    public final TextView runtimeText;
    public final ImageView infoIcon;
    public final TextView numberText;
    public final ProgressBar progressBar;
    public final ImageView posterImage;
    public final TextView nameText;
    public final TextView addedDateText;
    public final ImageView playedIcon;
    public final ImageView fullPlayingIcon;

    public EpisodeViewHolder4(EpisodeAdapter4 episodeAdapter, View itemView) {
        super(itemView);
        adapter = episodeAdapter;
        posterImage = itemView.findViewById(R.id.ep_poster_iv);
        numberText = itemView.findViewById(R.id.ep_number_tv);
        nameText = itemView.findViewById(R.id.ep_name_tv);
        descText = itemView.findViewById(R.id.ep_desc_tv);
        cardView = itemView.findViewById(R.id.card);
        addedDateText = itemView.findViewById(R.id.added_date_tv);
        runtimeText = itemView.findViewById(R.id.ep_runtime_tv);
        // The layout must contain ep_progress, because the next line calls a method on the result
        // without a null check.
        progressBar = itemView.findViewById(R.id.ep_progress);
        // Removes the bar's default padding so it fills the space the layout gives it.
        progressBar.setPadding(0, 0, 0, 0);
        playedIcon = itemView.findViewById(R.id.played_ep_iv);
        fullPlayingIcon = itemView.findViewById(R.id.full_playing_ep_iv);
        infoIcon = itemView.findViewById(R.id.info_icon);
        itemView.setOnKeyListener(new RemoteKeyListener2(3,this));
        // Unlike the other listeners, the focus listener also receives the item view itself, along
        // with selector 0.
        itemView.setOnFocusChangeListener(new EpisodeFocusListener(this,itemView,0));
        itemView.setOnClickListener(new EpisodeClickListener(6,this,episodeAdapter));
        itemView.setOnLongClickListener(new LongClickHandler(2,this));
    }
}
