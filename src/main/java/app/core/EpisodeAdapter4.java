/*
 * Binds a list of episode ids to cards showing number, title, overview, release date, runtime,
 * thumbnail, saved watch progress and a selection marker. Display data comes from the
 * infoByEpisode map, keyed by the episode id, with a "no information" fallback for ids that are
 * missing. Saved progress is read from one static PlaybackProgress store that all instances share.
 * Each binding step has its own try/catch, so one failing field is logged and left unset without
 * stopping the rest of the card.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EpisodeAdapter4 extends RecyclerView.Adapter {

    public final Context context;
    public final List episodes;
    public final PositionListener episodeClickListener;
    public final String posterUrl;
    public final Refreshable seasonListener;
    /**
     * Shared by every adapter instance; the first constructor call creates it and later instances
     * reuse it.
     */
    public static PlaybackProgress progressStore;
    public final int selectedPosition;
    public final String selectedEpisodeId;
    public final ProgressCalculator progressCalculator;
    public final String seriesId;
    public final ChangeListener itemClickListener;
    public final ResultCallback4 itemLongClickListener;
    public final HashMap infoByEpisode;
    public final TrackChangeListener trackChangeListener;

    @Override
    public final int getItemViewType(int i) {
        // Every position gets its own view type, so RecyclerView only hands a recycled holder back
        // to the same position.
        return i;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they stay stable only while the list order does not change.
        return position;
    }
    public EpisodeAdapter4(Context context, ArrayList episodes, PositionListener episodeClickListener, String posterUrl, Refreshable seasonListener, int selectedPosition, String selectedEpisodeId, String seriesId, ChangeListener itemClickListener, ResultCallback4 itemLongClickListener, HashMap infoByEpisode, TrackChangeListener trackChangeListener) {
        this.context = context;
        this.episodes = episodes;
        this.episodeClickListener = episodeClickListener;
        this.seasonListener = seasonListener;
        this.posterUrl = posterUrl;
        this.selectedPosition = selectedPosition;
        this.selectedEpisodeId = selectedEpisodeId;
        // Created lazily here rather than in a static initializer because it needs a Context.
        if (EpisodeAdapter4.progressStore == null) {
            EpisodeAdapter4.progressStore = new PlaybackProgress(context, 1);
        }
        this.progressCalculator = new ProgressCalculator(17);
        this.seriesId = seriesId;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.trackChangeListener = trackChangeListener;
        this.infoByEpisode = infoByEpisode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked from AppConfig.isPlaying at creation time. A holder keeps that
        // layout even if the flag changes later.
        if (AppConfig.isPlaying) {
            return new EpisodeViewHolder4(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.f2_episodes_adapter_tv, parent, false));
        }
        return new EpisodeViewHolder4(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.f2_episodes_adapter, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int i = position;
        EpisodeViewHolder4 viewHolder = (EpisodeViewHolder4)holder;
        List episodeList = this.episodes;
        Context context = this.context;
        ContactInfo contactInfo;
        try {
            final View itemView = viewHolder.itemView;
            // Every bound item starts at 0.7 opacity; nothing in this method restores it.
            itemView.setAlpha(0.7f);

            try {
                HashMap map = infoByEpisode;
                Object key = episodeList.get(i);
                // Ids missing from the map get a placeholder ContactInfo built from the episode id
                // and the localized "no information" string.
                final ContactInfo answer = (ContactInfo) map.getOrDefault(key, new ContactInfo((String) episodeList.get(i), context.getResources().getString(R.string.no_information)));
                contactInfo = answer;
            } catch (Exception e) {
                e.printStackTrace();
                contactInfo = null;
            }
            // A failed lookup, such as a ClassCastException on the map value, ends up with the
            // same placeholder as a missing key.
            if (contactInfo == null) {
                contactInfo = new ContactInfo((String) episodeList.get(i), context.getResources().getString(R.string.no_information));
            }
            viewHolder.numberText.setText(contactInfo.name);

            String contactDescription = contactInfo.summary;
            // A real title is used unless it is null, empty or just "episode" in any case.
            // Otherwise it becomes "Episode " plus the number, for example "Episode 3".
            if (contactDescription != null && contactDescription.isEmpty() == false && !contactInfo.summary.equalsIgnoreCase("episode")) {
                viewHolder.nameText.setText(contactInfo.summary);
            } else {
                viewHolder.nameText.setText("Episode " + contactInfo.name);
            }
            viewHolder.descText.setText(contactInfo.email);
            viewHolder.addedDateText.setText(context.getResources().getString(R.string.release_date) + contactInfo.address);
            int duration = 0;
            String nullText = "null";

            try {
                viewHolder.runtimeText.setText("");
                // The double negation means a runtime of exactly "null" leaves the duration blank,
                // and any other value is parsed. A null runtime throws here and is caught below.
                if (!(!contactInfo.note.equals(nullText))) {
                    viewHolder.runtimeText.setText("");
                } else {
                    String s = contactInfo.note;
                    if (s != null && s.isEmpty() == false) {
                        // Runtime is in minutes. "45" shows as "45 min.", while "135" becomes
                        // 135/60 = 2 hours and 135%60 = 15 minutes, shown as "2h 15min.". A
                        // non-numeric value throws and leaves the text blank.
                        if (Integer.parseInt(contactInfo.note) < 60) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(contactInfo.note);
                            sb.append(" min.");
                            viewHolder.runtimeText.setText(sb.toString());
                        } else {
                            duration = Integer.parseInt(contactInfo.note) % 60;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(Integer.parseInt(contactInfo.note) / 60);
                            sb2.append("h ");
                            sb2.append(duration);
                            sb2.append("min.");
                            viewHolder.runtimeText.setText(sb2.toString());
                        }
                    } else {
                        viewHolder.runtimeText.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String image = contactInfo.phone;

                // Order of preference: the episode's own image, then the series poster, then the
                // placeholder drawable. A null imageUrl throws and skips the thumbnail entirely.
                if (image.isEmpty() == false) {
                    // Episode stills are requested at 342x192 with a 400 ms cross-fade and cached
                    // with the THUMBNAIL strategy.
                    RequestBuilder<Drawable> request = Glide.with(context).load(image).override(342, 192);
                    request = request.transition(DrawableTransitionOptions.withCrossFade(400));
                    request.diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.pseries_placeholder).error(R.drawable.pseries_placeholder).into(viewHolder.posterImage);
                } else if (posterUrl != null && !posterUrl.isEmpty()) {
                    Glide.with(context).load(posterUrl).dontTransform().placeholder(R.drawable.pseries_placeholder).error(R.drawable.pseries_placeholder).into(viewHolder.posterImage);
                } else {
                    Glide.with(context).load(R.drawable.pseries_placeholder).placeholder(R.drawable.pseries_placeholder).error(R.drawable.pseries_placeholder).into(viewHolder.posterImage);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Restore the saved watch progress for this episode.
            try {
                // The progress key is seriesId + AppConfig.fileName + episode id. The position and
                // the duration are both looked up under it.
                StringBuilder sb3 = new StringBuilder();
                sb3.append(seriesId);
                sb3.append(AppConfig.fileName);
                sb3.append((String) episodeList.get(i));
                // Both stored values must parse as longs. A missing or non-numeric entry throws,
                // and the bar keeps whatever value it had before.
                long savedPosition = Long.parseLong(progressStore.getPosition(sb3.toString()));
                StringBuilder sb4 = new StringBuilder();
                sb4.append(seriesId);
                sb4.append(AppConfig.fileName);
                sb4.append((String) episodeList.get(i));
                int progress = progressCalculator.percent(savedPosition, Long.parseLong(progressStore.getDuration(sb4.toString())));
                viewHolder.progressBar.setProgress(0);
                // Zero or negative progress shows an empty bar, 100 or more is capped at a full
                // bar, and values in between are shown as they are.
                if (progress <= 0) {
                    viewHolder.progressBar.setProgress(0);
                } else if (progress <= 0 || progress >= 100) {
                    if (progress >= 100) {
                        viewHolder.progressBar.setProgress(100);
                    }
                } else {
                    viewHolder.progressBar.setProgress(progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Markers are hidden first, so a holder bound earlier never keeps a stale selection.
            viewHolder.playedIcon.setVisibility(View.GONE);
            viewHolder.fullPlayingIcon.setVisibility(View.GONE);
            // Markers show only when selectedEpisodeId matches the current AppConfig.fileName and
            // this row is selectedPosition. A null selectedEpisodeId throws and is logged by the
            // outer catch.
            if (!selectedEpisodeId.equals(AppConfig.fileName)) {
                viewHolder.playedIcon.setVisibility(View.GONE);
                viewHolder.fullPlayingIcon.setVisibility(View.GONE);
            } else if (selectedPosition == i) {
                viewHolder.playedIcon.setVisibility(View.VISIBLE);
                viewHolder.fullPlayingIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows the episodes list, not infoByEpisode. Ids without info still get a
        // placeholder row.
        return episodes.size();
    }

    }
