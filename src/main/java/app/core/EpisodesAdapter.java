/*
 * Binds a list of SeriesEpisode items to RecyclerView rows, and uses a TV layout when
 * AppConfig.isPlaying is set. For each row, onBindViewHolder looks up the episode's ContactInfo in
 * infoMap by episode id. It fills the title, summary, description, release date and runtime, loads
 * an image with Glide, and sets a progress bar from the saved position and duration read through
 * imageLoader. The play markers show only on the row at selectedIndex, and only when
 * selectedSeason equals AppConfig.retryCount. Each step has its own try block, so one failing
 * field leaves the rest of the row bound.
 */
package app.core;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public final class EpisodesAdapter extends RecyclerView.Adapter {
    public final Completable episodeCallback;
    public final List episodes;
    public final String posterUrl;
    public final EpisodeSource episodeSource;
    public final SizeHelper sizeHelper;
    public final ClickHandler clickHandler;
    public final Callback ratingHelper;
    /**
     * Row position that gets the play markers; it is compared with the bound position, not with an
     * episode id.
     */
    public final int selectedIndex;
    /**
     * Compared with AppConfig.retryCount, the same value that goes into the progress key, to
     * decide whether selectedIndex applies to the rows shown.
     */
    public final int selectedSeason;
    public final ProgressCalculator progressCalc;
    /**
     * Maps an episode id to its ContactInfo; an id missing from the map gets a placeholder entry
     * built on each bind.
     */
    public final HashMap infoMap;
    public final String seriesId;
    /**
     * Supplies the saved position and duration strings for each episode's progress key; set in the
     * constructor.
     */
    public PlaybackProgress imageLoader;
    public final Context context;

    public EpisodesAdapter(Context context, Vector episodes,
                           EpisodeSource episodeSource, String posterUrl, Completable episodeCallback,
                           int selectedIndex, int selectedSeason, String seriesId,
                           SizeHelper sizeHelper, ClickHandler clickHandler,
                           HashMap infoMap, Callback ratingHelper) {
        this.imageLoader = null;
        this.context = context;
        this.episodes = episodes;
        this.episodeSource = episodeSource;
        this.episodeCallback = episodeCallback;
        this.posterUrl = posterUrl;
        this.selectedIndex = selectedIndex;
        this.selectedSeason = selectedSeason;
        this.seriesId = seriesId;
        this.imageLoader = new PlaybackProgress(context, 1);
        this.progressCalc = new ProgressCalculator(17);
        this.sizeHelper = sizeHelper;
        this.clickHandler = clickHandler;
        this.infoMap = infoMap;
        this.ratingHelper = ratingHelper;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Chooses between the two row layouts once per holder; both are wrapped in
        // EpisodeViewHolder3, so they must expose the same child views.
        if (AppConfig.isPlaying) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f2_episodes_adapter_tv, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f2_episodes_adapter, parent, false);
        }
        return new EpisodeViewHolder3(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder3 viewHolder = (EpisodeViewHolder3) holder;
        PlaybackProgress imR = this.imageLoader;
        List videoList = this.episodes;
        Context context = this.context;
        try {
            // Rows are drawn at 70% opacity as their base state.
            viewHolder.itemView.setAlpha((float) 0.7);
            ProgressBar seekBar = viewHolder.progressBar;
            ImageView showrunningImg = viewHolder.playedIcon;
            ImageView showEndImg = viewHolder.fullPlayingIcon;
            TextView movieRuntime = viewHolder.runtimeView;
            ContactInfo episodeInfo = null;
            try {
                // getOrDefault builds the fallback entry on every bind. If the lookup or cast
                // throws, the exception is logged and the check below builds the same fallback, so
                // episodeInfo is never null afterwards.
                episodeInfo = (ContactInfo) this.infoMap.getOrDefault(((SeriesEpisode) videoList.get(position)).id, new ContactInfo(((SeriesEpisode) videoList.get(position)).id, context.getResources().getString(R.string.no_information)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (episodeInfo == null) {
                episodeInfo = new ContactInfo(((SeriesEpisode) videoList.get(position)).id, context.getResources().getString(R.string.no_information));
            }
            viewHolder.numberView.setText(episodeInfo.name);
            String summary = episodeInfo.summary;
            TextView summaryText = viewHolder.nameView;
            // Shows the summary unless it is null, empty or the word episode in any letter case;
            // otherwise it falls back to the name. For example, name 3 with summary EPISODE shows
            // Episode 3.
            summaryText.setText(summary != null && !summary.isEmpty() && !episodeInfo.summary.equalsIgnoreCase("episode") ? episodeInfo.summary : "Episode " + episodeInfo.name);
            viewHolder.descView.setText(episodeInfo.email);
            // The release date is set only when address is present, and it is prefixed with the
            // release_date string resource.
            if (episodeInfo.address != null) {
                viewHolder.addedDateView.setText(context.getResources().getString(R.string.release_date) + episodeInfo.address);
            }
            try {
                // Clears the runtime first, so a parse failure below, such as a non-numeric note,
                // leaves it blank rather than stale.
                movieRuntime.setText("");
                if (!episodeInfo.note.equals("null")) {
                    if (episodeInfo.note == null || episodeInfo.note.isEmpty()) {
                        movieRuntime.setText("");
                    } else if (Integer.parseInt(episodeInfo.note) < 60) {
                        movieRuntime.setText(episodeInfo.note + " min.");
                    } else {
                        // Longer runtimes split into hours and minutes: 95 gives 95 / 60 = 1 and
                        // 95 % 60 = 35, shown as 1h 35min.
                        int minutes = Integer.parseInt(episodeInfo.note) % 60;
                        movieRuntime.setText((Integer.parseInt(episodeInfo.note) / 60) + "h " + minutes + "min.");
                    }
                } else {
                    movieRuntime.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBuilder imgReq;
            try {
                // Image sources are tried in order. The entry's phone field is used as an image
                // URL when non-empty, sized 342 by 192 with a 400 ms cross-fade and full disk
                // caching. Otherwise the series poster is used, centre-cropped. Failing both, the
                // placeholder drawable itself is loaded.
                if (!episodeInfo.phone.isEmpty()) {
                    RequestBuilder request = (RequestBuilder) Glide.with(context)
                            .load(episodeInfo.phone)
                            .override(342, 192);
                    request.transition(DrawableTransitionOptions.withCrossFade(400));
                    imgReq = (RequestBuilder) ((RequestBuilder) request
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .placeholder(R.drawable.pseries_placeholder);
                } else if (posterUrl != null && !posterUrl.isEmpty()) {
                    imgReq = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(posterUrl)
                            .centerCrop())
                            .placeholder(R.drawable.pseries_placeholder);
                } else {
                    imgReq = (RequestBuilder) Glide.with(context)
                            .load(Integer.valueOf(R.drawable.pseries_placeholder))
                            .placeholder(R.drawable.pseries_placeholder);
                }
                ((RequestBuilder) imgReq.error(R.drawable.pseries_placeholder))
                        .into(viewHolder.posterView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The progress key joins seriesId, AppConfig.retryCount and the episode id as
                // strings. Both stored values must parse as longs; if either fails, the bar keeps
                // whatever it showed before this bind.
                int progress = progressCalc.percent(
                        Long.parseLong(imR.getPosition(seriesId + AppConfig.retryCount + ((SeriesEpisode) videoList.get(position)).id)),
                        Long.parseLong(imR.getDuration(seriesId + AppConfig.retryCount + ((SeriesEpisode) videoList.get(position)).id))
                );
                seekBar.setProgress(0);
                // Clamps the percentage to 0 through 100, so 130 shows 100 and -5 shows 0.
                if (progress <= 0) {
                    seekBar.setProgress(0);
                } else if (progress > 0 && progress < 100) {
                    seekBar.setProgress(progress);
                } else if (progress >= 100) {
                    seekBar.setProgress(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both markers are hidden first, so a reused holder never keeps markers from another
            // row.
            showEndImg.setVisibility(View.GONE);
            showrunningImg.setVisibility(View.GONE);
            // Markers show only when both the season and the position match.
            if (selectedSeason == AppConfig.retryCount && selectedIndex == position) {
                showEndImg.setVisibility(View.VISIBLE);
                showrunningImg.setVisibility(View.VISIBLE);
            } else {
                showEndImg.setVisibility(View.GONE);
                showrunningImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a recycled holder back
        // to that same position.
        return position;
    }
}
