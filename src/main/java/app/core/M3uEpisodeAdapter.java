/*
 * The episode row of the premium M3U season screen (PM3uSeriesSeasonDetailActivity): one card per
 * SeriesEpisode of the season, in the card layout of the Stalker season screen (EpisodeAdapter4).
 * Number, title, overview, air date, runtime and still come from episodeMap, the TMDB details
 * keyed by episode number, with a "no information" fallback and the episode's own title. Saved
 * progress is read under the name the season screen gives the player: series name, season and
 * episode title. A tap plays the episode through host (EpisodeClickListener 10); the three
 * callbacks are the screen's key targets (RemoteKeyListener2 7).
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.Vector;

public final class M3uEpisodeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Vector episodes;
    public final String posterUrl;
    public final String seriesName;
    public final Object host;
    public final InfoHideListener infoCallback;
    public final SeasonSelectListener keyCallback;
    public final EpisodeSelectListener lastItemCallback;
    public final HashMap episodeMap;
    public final PlaybackProgress progressStore;

    public M3uEpisodeAdapter(Context context, Vector episodes, String posterUrl, String seriesName, MenuHideListener host,
                             InfoHideListener infoCallback, SeasonSelectListener keyCallback, EpisodeSelectListener lastItemCallback,
                             HashMap episodeMap, DialogListener dialogListener) {
        this.context = context;
        this.episodes = episodes;
        this.posterUrl = posterUrl;
        this.seriesName = seriesName;
        this.host = host;
        this.infoCallback = infoCallback;
        this.keyCallback = keyCallback;
        this.lastItemCallback = lastItemCallback;
        this.episodeMap = episodeMap;
        this.progressStore = new PlaybackProgress(context, 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(
                AppConfig.isPlaying ? R.layout.f2_episodes_adapter_tv : R.layout.f2_episodes_adapter, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) baseHolder;
        try {
            holder.itemView.setAlpha(0.7f);
            SeriesEpisode episode = (SeriesEpisode) episodes.get(position);
            ContactInfo info = (ContactInfo) episodeMap.get(episode.episodeNumber);
            if (info == null) {
                info = new ContactInfo(episode.episodeNumber, context.getResources().getString(R.string.no_information));
            }
            holder.numberText.setText(info.name);
            if (info.summary != null && !info.summary.isEmpty() && !info.summary.equalsIgnoreCase("episode")) {
                holder.nameText.setText(info.summary);
            } else {
                holder.nameText.setText(episode.title);
            }
            holder.descText.setText(info.email);
            holder.addedDateText.setText(context.getResources().getString(R.string.release_date) + info.address);
            try {
                // Runtime in minutes: "45" shows "45 min.", "135" shows "2h 15min.".
                holder.runtimeText.setText("");
                if (info.note != null && !info.note.isEmpty() && !info.note.equals("null")) {
                    int minutes = Integer.parseInt(info.note);
                    holder.runtimeText.setText(minutes < 60 ? minutes + " min." : (minutes / 60) + "h " + (minutes % 60) + "min.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!info.phone.isEmpty()) {
                    RequestBuilder<Drawable> request = Glide.with(context).load(info.phone).override(342, 192);
                    request.transition(DrawableTransitionOptions.withCrossFade(400)).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.pseries_placeholder).error(R.drawable.pseries_placeholder).into(holder.posterImage);
                } else if (posterUrl != null && !posterUrl.isEmpty()) {
                    Glide.with(context).load(posterUrl).dontTransform().placeholder(R.drawable.pseries_placeholder).error(R.drawable.pseries_placeholder).into(holder.posterImage);
                } else {
                    Glide.with(context).load(R.drawable.pseries_placeholder).into(holder.posterImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The player saves the position under seriesName + season + episode title.
                String key = seriesName + M3uTvSeriesDetailActivity.seasonId + episode.title;
                int progress = ProgressCalculator.percent(Long.parseLong(progressStore.getPosition(key)), Long.parseLong(progressStore.getDuration(key)));
                holder.progressBar.setProgress(Math.max(0, Math.min(100, progress)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return episodes.size();
    }
}
