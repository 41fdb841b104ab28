/*
 * Binds a grid of poster cards to the favourites list of the owning screen, a movie list when the
 * type is 0 and a series list otherwise. onCreateViewHolder picks a TV or standard card layout,
 * and onBindViewHolder resets each card, loads its poster through Glide, and sets a "new" badge
 * and a favourite badge. The list lives in the activity, so the screen must change it and then
 * call refresh or notifyChanged to redraw. Every cast assumes the activity matches the type, so a
 * mismatched pair fails with a ClassCastException.
 */
package app.core;

import android.view.ViewGroup;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.LeanbackActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class PosterAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the movie activity and its favouriteItems; any other value selects the series
     * activity and its favouriteIds.
     */
    public final int itemType;
    public final LeanbackActivity activity;
    /**
     * When true, the favourite badge appears only for items found in the activity's favourites;
     * when false, every item that binds gets the badge.
     */
    public final boolean highlightSelected;

    public PosterAdapter(LeanbackActivity leanbackActivity, boolean highlightSelected, int type) {
        this.itemType = type;
        this.activity = leanbackActivity;
        this.highlightSelected = highlightSelected;
    }

    /**
     * Redraws every poster after the list behind the adapter changed.
     */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** The screens' name for notifyChanged. */
    public final void refresh() {
        notifyChanged();
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the activity's list on each call; the adapter holds no copy
        // of its own.
        return this.itemType != 0 ? ((XPremiumSeriesActivity) this.activity).favouriteIds.size() : ((XPremiumMoviesActivity) this.activity).favouriteItems.size();
    }

    @Override
    public final long getItemId(int position) {
        return this.itemType != 0 ? position : position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands a card built for one
        // position to another.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ImageView favouriteBadge;
        ImageView posterImage;
        View newBadge;
        TextView titleText;
        SimpleDateFormat dateFormat;
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;
        int i = this.itemType;
        Object activity = this.activity;
        switch (i) {
            case 0:
                // A reused card keeps the state of its last bind, so the title text and both
                // badges are hidden first, before any early return.
                MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder;
                try {
                    titleText = movieViewHolder.noImageText;
                    posterImage = movieViewHolder.movieLogo;
                    newBadge = movieViewHolder.newIcon;
                    favouriteBadge = movieViewHolder.favIcon;
                    titleText.setVisibility(View.GONE);
                    newBadge.setVisibility(View.GONE);
                    favouriteBadge.setVisibility(View.GONE);
                    // With no list or an empty list the card stays blank: no poster, title or
                    // badges.
                    if (((XPremiumMoviesActivity) activity).favouriteItems == null || ((XPremiumMoviesActivity) activity).favouriteItems.isEmpty()) {
                        return;
                    }
                    final EpisodeInfo2 movieItem = (EpisodeInfo2) ((XPremiumMoviesActivity) activity).favouriteItems.get(index);
                    if (movieItem != null) {
                        try {
                            // The poster fades in over 400 ms. Only the downloaded source data is
                            // cached on disk, and the gradient placeholder shows until the load
                            // ends. The listener gets the holder, the item and the code 5.
                            RequestBuilder load = Glide.with((XPremiumMoviesActivity) activity).load(movieItem.logo);
                            load.transition(DrawableTransitionOptions.withCrossFade(400));
                            RequestBuilder request = (RequestBuilder) ((RequestBuilder) load.diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(R.drawable.gradient_noimage);
                            request.listener(new ClickListener(this, movieViewHolder, movieItem, 5));
                            request.into(posterImage);
                        } catch (Exception e2) {
                            // If the request cannot be set up, the card falls back to the gradient
                            // background and shows the title as text instead.
                            e2.printStackTrace();
                            posterImage.setBackground(((XPremiumMoviesActivity) activity).getResources().getDrawable(R.drawable.gradient_noimage));
                            titleText.setVisibility(View.VISIBLE);
                            String title = movieItem.title;
                            if (title != null) {
                                titleText.setText(title);
                            }
                        }
                        try {
                            String addedDate = movieItem.addedDate;
                            if (addedDate != null) {
                                // Today is formatted with the activity's own formatter, so both
                                // dates reach daysBetween in the same pattern. An item added 3
                                // days ago gives 3, which is under 6, so the badge shows; at 6
                                // days or more it stays hidden.
                                Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                                String today = ((XPremiumMoviesActivity) activity).dateFormat.format(instance.getTime());
                                String added = movieItem.addedDate;
                                dateFormat = ((XPremiumMoviesActivity) activity).dateFormat;
                                if (PermissionChecker.daysBetween(added, today, dateFormat) < 6) {
                                    newBadge.setVisibility(View.VISIBLE);
                                } else {
                                    newBadge.setVisibility(View.GONE);
                                }
                            } else {
                                newBadge.setVisibility(View.GONE);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // The badge is hidden when highlighting is on and the store is missing,
                        // the list is empty or the item is not in it; in every other case it is
                        // shown.
                        if (this.highlightSelected && (((XPremiumMoviesActivity) activity).favouriteStore == null || ((XPremiumMoviesActivity) activity).favouriteItems.isEmpty() || ((XPremiumMoviesActivity) activity).favouriteItems.isEmpty() || !((XPremiumMoviesActivity) activity).favouriteItems.contains(movieItem))) {
                            favouriteBadge.setVisibility(View.GONE);
                            return;
                        } else {
                            favouriteBadge.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                // The series branch repeats the movie steps against XPremiumSeriesActivity, its
                // favouriteIds list, dateFormatter and favouritesDb, and passes 7 to the listener
                // instead of 5.
                SeriesViewHolder seriesViewHolder = (SeriesViewHolder) viewHolder;
                try {
                    titleText = seriesViewHolder.noImageText;
                    posterImage = seriesViewHolder.movieLogo;
                    newBadge = seriesViewHolder.newIcon;
                    favouriteBadge = seriesViewHolder.favIcon;
                    titleText.setVisibility(View.GONE);
                    newBadge.setVisibility(View.GONE);
                    favouriteBadge.setVisibility(View.GONE);
                    if (((XPremiumSeriesActivity) activity).favouriteIds == null || ((XPremiumSeriesActivity) activity).favouriteIds.isEmpty()) {
                        return;
                    }
                    final EpisodeInfo2 cEpisodeItem = (EpisodeInfo2) ((XPremiumSeriesActivity) activity).favouriteIds.get(index);
                    if (cEpisodeItem != null) {
                        try {
                            RequestBuilder load2 = Glide.with((XPremiumSeriesActivity) activity).load(cEpisodeItem.logo);
                            load2.transition(DrawableTransitionOptions.withCrossFade(400));
                            RequestBuilder request2 = (RequestBuilder) ((RequestBuilder) load2.diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(R.drawable.gradient_noimage);
                            request2.listener(new ClickListener(this, seriesViewHolder, cEpisodeItem, 7));
                            request2.into(posterImage);
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            posterImage.setBackground(((XPremiumSeriesActivity) activity).getResources().getDrawable(R.drawable.gradient_noimage));
                            titleText.setVisibility(View.VISIBLE);
                            String title = cEpisodeItem.title;
                            if (title != null) {
                                titleText.setText(title);
                            }
                        }
                        try {
                            String addedDate = cEpisodeItem.addedDate;
                            if (addedDate != null) {
                                Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                                String today = ((XPremiumSeriesActivity) activity).dateFormatter.format(instance2.getTime());
                                String added = cEpisodeItem.addedDate;
                                dateFormat = ((XPremiumSeriesActivity) activity).dateFormatter;
                                if (PermissionChecker.daysBetween(added, today, dateFormat) < 6) {
                                    newBadge.setVisibility(View.VISIBLE);
                                } else {
                                    newBadge.setVisibility(View.GONE);
                                }
                            } else {
                                newBadge.setVisibility(View.GONE);
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                        if (this.highlightSelected && (((XPremiumSeriesActivity) activity).favouritesDb == null || ((XPremiumSeriesActivity) activity).favouriteIds.isEmpty() || ((XPremiumSeriesActivity) activity).favouriteIds.isEmpty() || !((XPremiumSeriesActivity) activity).favouriteIds.contains(cEpisodeItem))) {
                            favouriteBadge.setVisibility(View.GONE);
                            return;
                        } else {
                            favouriteBadge.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Object owner = this.activity;
        switch (this.itemType) {
            case 0:
                // While AppConfig.isPlaying is set, the TV card layout is used for both item
                // types. The layout is inflated without attaching it, because RecyclerView adds
                // the view itself.
                if (AppConfig.isPlaying) {
                    return new MovieViewHolder(this, LayoutInflater.from((XPremiumMoviesActivity) owner).inflate(R.layout.poster_design_classic_tv, recyclerView, false));
                }
                return new MovieViewHolder(this, LayoutInflater.from((XPremiumMoviesActivity) owner).inflate(R.layout.poster_design_classic, recyclerView, false));
            default:
                if (AppConfig.isPlaying) {
                    return new SeriesViewHolder(this, LayoutInflater.from((XPremiumSeriesActivity) owner).inflate(R.layout.poster_design_classic_tv, recyclerView, false));
                }
                return new SeriesViewHolder(this, LayoutInflater.from((XPremiumSeriesActivity) owner).inflate(R.layout.poster_design_classic, recyclerView, false));
        }
    }
}
