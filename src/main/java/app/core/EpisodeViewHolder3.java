/*
 * Holds the views of one episode row, looked up once by id when the holder is created, and
 * attaches key, focus, click and long-click listeners to the row's root view. Each listener
 * receives this holder, and the click listener also the adapter, so they can reach the public
 * final view fields set here.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.R;

public final class EpisodeViewHolder3 extends RecyclerView.ViewHolder {
    public final EpisodesAdapter adapter;
    public final TextView addedDateView;
    public final CardView cardView;
    public final ImageView fullPlayingIcon;
    public final TextView nameView;
    public final TextView numberView;
    public final ImageView playedIcon;
    public final ImageView posterView;
    public final SeekBar progressBar;
    public final TextView runtimeView;
    public final TextView descView;
    public final ImageView infoIcon;

    public EpisodeViewHolder3(EpisodesAdapter episodesAdapter, View view) {
        super(view);
        this.adapter = episodesAdapter;
        this.posterView = (ImageView) view.findViewById(R.id.ep_poster_iv);
        this.numberView = (TextView) view.findViewById(R.id.ep_number_tv);
        this.nameView = (TextView) view.findViewById(R.id.ep_name_tv);
        this.descView = (TextView) view.findViewById(R.id.ep_desc_tv);
        this.cardView = (CardView) view.findViewById(R.id.card);
        this.addedDateView = (TextView) view.findViewById(R.id.added_date_tv);
        this.runtimeView = (TextView) view.findViewById(R.id.ep_runtime_tv);
        // The layout must contain ep_progress: setPadding runs on the found view, so a missing id
        // throws NullPointerException here. Zero padding removes the SeekBar's default insets.
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.ep_progress);
        this.progressBar = seekBar;
        seekBar.setPadding(0, 0, 0, 0);
        this.playedIcon = (ImageView) view.findViewById(R.id.played_ep_iv);
        this.fullPlayingIcon = (ImageView) view.findViewById(R.id.full_playing_ep_iv);
        this.infoIcon = (ImageView) view.findViewById(R.id.info_icon);
        // Listeners are attached only after every field is assigned, so any callback sees a fully
        // populated holder.
        view.setOnKeyListener(new RemoteKeyListener2(8, this));
        view.setOnFocusChangeListener(new EpisodeFocusListener(this, view, 2));
        view.setOnClickListener(new EpisodeClickListener(11, this, this.adapter));
        view.setOnLongClickListener(new LongClickHandler(4, this));
    }
}
