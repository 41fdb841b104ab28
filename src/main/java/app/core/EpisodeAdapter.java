/*
 * A single RecyclerView adapter serves five screens: kind picks the host activity, and every
 * method casts host to that activity and reads its current list directly. onCreateViewHolder picks
 * a TV or standard row layout. onBindViewHolder fills each row with an image or fallback name
 * text, an age badge and a favourite marker. Exceptions during binding are printed and swallowed,
 * so a bad item leaves a partly filled row instead of stopping the list.
 */
package app.core;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Locale;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    /**
     * Kind mapping used by every switch: 0 is CatchUpActivity, 1 is PremiumM3uMoviesActivity, 2 is
     * PMSRum32, 3 is XPremiumM3uMoviesActivity, and any other value is
     * XPremiumM3uSeriesActivity. It must match the concrete class of host, or the first cast
     * throws a ClassCastException.
     */
    public final int kind;
    /**
     * Declared as Context but always cast to the activity chosen by kind. It also serves as
     * the Glide and LayoutInflater context.
     */
    public final Context host;

    public EpisodeAdapter(@NonNull Context context, int index) {
        super();
        this.kind = index;
        this.host = context;
    }

    /**
     * Redraws every row after the host activity changed its list.
     */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** The catch-up screen's name for notifyDataChanged. */
    public final void refresh() {
        notifyDataChanged();
    }

    /**
     * Reads the size of the kind's list on every call, so the count follows the activity's current
     * list. Unlike onBindViewHolder, this method does not check the list for null, so a null list
     * throws here.
     */
    @Override
    public final int getItemCount() {
        Context activity = this.host;
        switch (this.kind) {
            case 0: return ((CUPSMwax43) activity).categoryNames.size();
            case 1: return ((PremiumM3uMoviesActivity) activity).displayedMovies.size();
            case 2: return ((PMSRum32) activity).filteredSeries.size();
            case 3: return ((XPremiumM3uMoviesActivity) activity).movies.size();
            default: return ((XPremiumM3uSeriesActivity) activity).displayedSeries.size();
        }
    }

    /**
     * Every kind returns the position itself, so an ID belongs to a slot, not to an item. After
     * the list is reordered or filtered, the same ID refers to a different entry.
     */
    @Override
    public final long getItemId(int position) {
        switch (this.kind) {
            case 0: return position;
            case 1: return position;
            case 2: return position;
            case 3: return position;
            default: return position;
        }
    }

    /**
     * Each position reports its own view type, so RecyclerView keeps a separate pool per position
     * and reuses a holder only for the same position. onCreateViewHolder ignores viewType, so the
     * type affects only reuse, not which layout is built.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (this.kind) {
            case 0: return position;
            case 1: return position;
            case 2: return position;
            case 3: return position;
            default: return position;
        }
    }

    /**
     * Each branch first hides the fallback text, badge and favourite marker, because holders are
     * reused, and then shows only what the current item needs. cacheMode and placeholderDrawable
     * are shared by kinds 1 to 4. Kind 0 loads its icon with neither of them.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String name;
        DiskCacheStrategy cacheMode = DiskCacheStrategy.DATA;
        Integer placeholderDrawable = R.drawable.gradient_noimage;
        Context activity = this.host;
        switch (this.kind) {
            case 0:
                ChannelViewHolder2 view = (ChannelViewHolder2) holder;
                try {
                    TextView textView = view.noImageText;
                    ImageView imageView = view.channelIcon;
                    ImageView favIcon = view.favIcon;
                    // Reset before the emptiness check, so a row bound against an empty list shows
                    // no name and no favourite marker.
                    textView.setVisibility(View.GONE);
                    favIcon.setVisibility(View.GONE);
                    // Returning on an empty list guards the get below. A position past the end
                    // still throws, and the outer catch prints that.
                    if (((CUPSMwax43) activity).categoryNames == null || ((CUPSMwax43) activity).categoryNames.isEmpty()) {
                        return;
                    }
                    ChannelEntry item = (ChannelEntry) ((CUPSMwax43) activity).categoryNames.get(position);
                    if (item != null) {
                        try {
                            if (item.streamIcon != null && !item.streamIcon.isEmpty()) {
                                // The ClickListener built with kind index 0 is registered as the
                                // request's listener and receives this holder and item. The image
                                // arrives asynchronously, after this method has returned.
                                RequestBuilder request = Glide.with((CUPSMwax43) activity).load(item.streamIcon);
                                request.listener(new ClickListener(this, view, item, 0));
                                request.into(imageView);
                            } else {
                                // No icon: show the channel name instead.
                                try {
                                    imageView.setVisibility(View.GONE);
                                    textView.setVisibility(View.VISIBLE);
                                    name = item.name;
                                    if (name != null) {
                                        textView.setText(name);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception ignored) {
                            try {
                                imageView.setVisibility(View.GONE);
                                textView.setVisibility(View.VISIBLE);
                                name = item.name;
                                if (name != null) {
                                    textView.setText(name);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When menuVisible is set, the marker is shown on every row. Otherwise it
                        // is shown only for items whose streamId is in channels; the isEmpty test
                        // just skips the search on an empty list.
                        if (((CUPSMwax43) activity).menuVisible || (!((CUPSMwax43) activity).channels.isEmpty() && ((CUPSMwax43) activity).channels.contains(item.streamId))) {
                            favIcon.setVisibility(View.VISIBLE);
                        } else {
                            favIcon.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Kinds 1 to 4 share one shape: an image loaded with a cross-fade of 400, the
                // cacheMode and the gradient placeholder; on a missing or failing image, the
                // placeholder plus the name; then the age badge; then the favourite marker. They
                // differ in holder type, item fields and activity flags.
                PremiumMoviesHolder movieHolder = (PremiumMoviesHolder) holder;
                try {
                    TextView textView = movieHolder.noImageText;
                    ImageView imageView = movieHolder.movieLogo;
                    View newIcon = movieHolder.newIcon;
                    ImageView favIcon = movieHolder.favIcon;
                    textView.setVisibility(View.GONE);
                    newIcon.setVisibility(View.GONE);
                    favIcon.setVisibility(View.GONE);
                    if (((PremiumM3uMoviesActivity) activity).displayedMovies != null && !((PremiumM3uMoviesActivity) activity).displayedMovies.isEmpty()) {
                        MovieItem item = (MovieItem) ((PremiumM3uMoviesActivity) activity).displayedMovies.get(position);
                        if (item != null) {
                            try {
                                if (item.logo != null && !item.logo.isEmpty()) {
                                    RequestBuilder request = Glide.with((PremiumM3uMoviesActivity) activity).load(item.logo);
                                    // The transition is set as a field rather than through a
                                    // builder call, and the next two calls return builders that
                                    // are cast back to RequestBuilder. The reassignment keeps
                                    // the configured builder for the listener and into calls.
                                    request.transition(DrawableTransitionOptions.withCrossFade(400));
                                    request = (RequestBuilder) request.diskCacheStrategy(cacheMode);
                                    request = (RequestBuilder) request.placeholder(R.drawable.gradient_noimage);
                                    request.listener(new ClickListener(this, movieHolder, item, 1));
                                    request.into(imageView);
                                } else {
                                    try {
                                        // Without a poster, the placeholder resource id is loaded
                                        // into the image, so a reused holder does not keep the
                                        // previous row's poster under the name text.
                                        Glide.with((PremiumM3uMoviesActivity) activity).load(placeholderDrawable).into(imageView);
                                        textView.setVisibility(View.VISIBLE);
                                        name = item.name;
                                        if (name != null) {
                                            textView.setText(name);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    Glide.with((PremiumM3uMoviesActivity) activity).load(placeholderDrawable).into(imageView);
                                    textView.setVisibility(View.VISIBLE);
                                    name = item.name;
                                    if (name != null) {
                                        textView.setText(name);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Show the "new" badge for recently added items.
                            try {
                                // The calendar first supplies the current time, and only after
                                // that is formatted is it moved to the item's time; the other
                                // order would compare the item with itself. added is parsed as
                                // whole seconds and multiplied by 1000 to get milliseconds.
                                if (item.added != null) {
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    String currentTime = ((PremiumM3uMoviesActivity) activity).dateTimeFormat.format(calendar.getTime());
                                    calendar.setTimeInMillis(Long.parseLong(item.added) * 1000L);
                                    String entryDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                                    long daysDiff = ((PremiumM3uMoviesActivity) activity).permissionChecker.daysBetween(entryDate, currentTime, ((PremiumM3uMoviesActivity) activity).dateTimeFormat);
                                    // Badge rule: a daysBetween result below 6 shows it, so 5
                                    // shows the badge and 6 hides it. A non-numeric added value
                                    // makes parseLong throw; the catch prints it, and the badge
                                    // stays hidden from the reset above.
                                    if (daysDiff < 6) {
                                        newIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        newIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newIcon.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // isSubCategoryMode shows the marker on every row. Otherwise
                            // libraryStore must be non-null and favoriteIds must contain the
                            // item's streamId.
                            if (((PremiumM3uMoviesActivity) activity).isSubCategoryMode || (((PremiumM3uMoviesActivity) activity).libraryStore != null && !((PremiumM3uMoviesActivity) activity).displayedMovies.isEmpty() && !((PremiumM3uMoviesActivity) activity).favoriteIds.isEmpty() && ((PremiumM3uMoviesActivity) activity).favoriteIds.contains(item.streamId))) {
                                favIcon.setVisibility(View.VISIBLE);
                            } else {
                                favIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Series branch for PMSRum32 over VodItem2 entries. It follows kind 1 but reads
            // cover instead of streamIcon, lastModified instead of added, and uses fadeHelper for
            // the day count.
            case 2:
                PremiumSeriesHolder seriesHolder = (PremiumSeriesHolder) holder;
                try {
                    TextView textView = seriesHolder.noImageText;
                    ImageView imageView = seriesHolder.posterImage;
                    View newIcon = seriesHolder.newIcon;
                    ImageView favIcon = seriesHolder.favIcon;
                    textView.setVisibility(View.GONE);
                    newIcon.setVisibility(View.GONE);
                    favIcon.setVisibility(View.GONE);
                    if (((PMSRum32) activity).filteredSeries != null && !((PMSRum32) activity).filteredSeries.isEmpty()) {
                        VodItem2 item = (VodItem2) ((PMSRum32) activity).filteredSeries.get(position);
                        if (item != null) {
                            try {
                                if (item.cover != null && !item.cover.isEmpty()) {
                                    RequestBuilder request = Glide.with((PMSRum32) activity).load(item.cover);
                                    request.transition(DrawableTransitionOptions.withCrossFade(400));
                                    request = (RequestBuilder) request.diskCacheStrategy(cacheMode);
                                    request = (RequestBuilder) request.placeholder(R.drawable.gradient_noimage);
                                    // Kind index 2 tells the shared ClickListener which holder and
                                    // item type it was given.
                                    request.listener(new ClickListener(this, seriesHolder, item, 2));
                                    request.into(imageView);
                                } else {
                                    try {
                                        Glide.with((PMSRum32) activity).load(placeholderDrawable).into(imageView);
                                        textView.setVisibility(View.VISIBLE);
                                        name = item.name;
                                        if (name != null) {
                                            textView.setText(name);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    Glide.with((PMSRum32) activity).load(placeholderDrawable).into(imageView);
                                    textView.setVisibility(View.VISIBLE);
                                    name = item.name;
                                    if (name != null) {
                                        textView.setText(name);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            try {
                                if (item.lastModified != null) {
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    String currentTime = ((PMSRum32) activity).dateFormat.format(calendar.getTime());
                                    // lastModified is treated as seconds, exactly like added in
                                    // kind 1, so the same 6-day badge rule applies.
                                    calendar.setTimeInMillis(Long.parseLong(item.lastModified) * 1000L);
                                    String entryDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                                    long daysDiff = ((PMSRum32) activity).permissionChecker.daysBetween(entryDate, currentTime, ((PMSRum32) activity).dateFormat);
                                    if (daysDiff < 6) {
                                        newIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        newIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newIcon.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // isSubCategoryMode shows the marker on every row. Otherwise
                            // favoritesStore must be non-null and seriesIdList must contain the
                            // item's seriesId.
                            if (((PMSRum32) activity).isSubCategoryMode || (((PMSRum32) activity).favouritesDb != null && !((PMSRum32) activity).filteredSeries.isEmpty() && !((PMSRum32) activity).favouriteSeriesIds.isEmpty() && ((PMSRum32) activity).favouriteSeriesIds.contains(item.seriesId))) {
                                favIcon.setVisibility(View.VISIBLE);
                            } else {
                                favIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Movie branch for XPremiumM3uMoviesActivity. It matches kind 1 except for the badge
            // rule tied to categoryIndex and the favouritesMode, favourites and favouriteIds
            // fields.
            case 3:
                XPremiumM3uMoviesHolder xMovieHolder = (XPremiumM3uMoviesHolder) holder;
                try {
                    TextView textView = xMovieHolder.noImageText;
                    ImageView imageView = xMovieHolder.posterImage;
                    View newIcon = xMovieHolder.newIcon;
                    ImageView favIcon = xMovieHolder.favIcon;
                    textView.setVisibility(View.GONE);
                    newIcon.setVisibility(View.GONE);
                    favIcon.setVisibility(View.GONE);
                    if (((XPremiumM3uMoviesActivity) activity).movies != null && !((XPremiumM3uMoviesActivity) activity).movies.isEmpty()) {
                        MovieItem item = (MovieItem) ((XPremiumM3uMoviesActivity) activity).movies.get(position);
                        if (item != null) {
                            try {
                                if (item.logo != null && !item.logo.isEmpty()) {
                                    RequestBuilder request = Glide.with((XPremiumM3uMoviesActivity) activity).load(item.logo);
                                    request.transition(DrawableTransitionOptions.withCrossFade(400));
                                    request = (RequestBuilder) request.diskCacheStrategy(cacheMode);
                                    request = (RequestBuilder) request.placeholder(R.drawable.gradient_noimage);
                                    request.listener(new ClickListener(this, xMovieHolder, item, 3));
                                    request.into(imageView);
                                } else {
                                    try {
                                        Glide.with((XPremiumM3uMoviesActivity) activity).load(placeholderDrawable).into(imageView);
                                        textView.setVisibility(View.VISIBLE);
                                        name = item.name;
                                        if (name != null) {
                                            textView.setText(name);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    Glide.with((XPremiumM3uMoviesActivity) activity).load(placeholderDrawable).into(imageView);
                                    textView.setVisibility(View.VISIBLE);
                                    name = item.name;
                                    if (name != null) {
                                        textView.setText(name);
                                    }
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                            try {
                                // In category 0 every row shows the badge without reading any
                                // date. Other categories apply the 6-day rule to added, so a row
                                // added 2 days ago shows it and one added 10 days ago hides it.
                                if (((XPremiumM3uMoviesActivity) activity).categoryIndex != 0) {
                                    if (item.added != null) {
                                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                        String currentTime = ((XPremiumM3uMoviesActivity) activity).dateFormat.format(calendar.getTime());
                                        calendar.setTimeInMillis(Long.parseLong(item.added) * 1000L);
                                        String entryDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                                        long daysDiff = ((XPremiumM3uMoviesActivity) activity).dateHelper.daysBetween(entryDate, currentTime, ((XPremiumM3uMoviesActivity) activity).dateFormat);
                                        if (daysDiff < 6) {
                                            newIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            newIcon.setVisibility(View.GONE);
                                        }
                                    } else {
                                        newIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newIcon.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                            // favouritesMode shows the marker on every row. Otherwise favourites
                            // must be non-null and favouriteIds must contain the streamId.
                            if (((XPremiumM3uMoviesActivity) activity).inFavourites || (((XPremiumM3uMoviesActivity) activity).favourites != null && !((XPremiumM3uMoviesActivity) activity).movies.isEmpty() && !((XPremiumM3uMoviesActivity) activity).favouriteIds.isEmpty() && ((XPremiumM3uMoviesActivity) activity).favouriteIds.contains(item.streamId))) {
                                favIcon.setVisibility(View.VISIBLE);
                            } else {
                                favIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Every kind other than 0 to 3 lands here. An unexpected kind is treated as the series
            // screen, and the cast fails if host is a different activity.
            default:
                XPremiumM3uSeriesHolder xSeriesHolder = (XPremiumM3uSeriesHolder) holder;
                try {
                    TextView textView = xSeriesHolder.noImageText;
                    ImageView imageView = xSeriesHolder.movieLogo;
                    View newIcon = xSeriesHolder.newIcon;
                    ImageView favIcon = xSeriesHolder.favIcon;
                    textView.setVisibility(View.GONE);
                    newIcon.setVisibility(View.GONE);
                    favIcon.setVisibility(View.GONE);
                    if (((XPremiumM3uSeriesActivity) activity).displayedSeries != null && !((XPremiumM3uSeriesActivity) activity).displayedSeries.isEmpty()) {
                        VodItem2 item = (VodItem2) ((XPremiumM3uSeriesActivity) activity).displayedSeries.get(position);
                        if (item != null) {
                            try {
                                if (item.cover != null && !item.cover.isEmpty()) {
                                    RequestBuilder request = Glide.with((XPremiumM3uSeriesActivity) activity).load(item.cover);
                                    request.transition(DrawableTransitionOptions.withCrossFade(400));
                                    request = (RequestBuilder) request.diskCacheStrategy(cacheMode);
                                    request = (RequestBuilder) request.placeholder(R.drawable.gradient_noimage);
                                    // Kind index 4 is passed to ClickListener even though this
                                    // branch is reached by any kind above 3.
                                    request.listener(new ClickListener(this, xSeriesHolder, item, 4));
                                    request.into(imageView);
                                } else {
                                    try {
                                        Glide.with((XPremiumM3uSeriesActivity) activity).load(placeholderDrawable).into(imageView);
                                        textView.setVisibility(View.VISIBLE);
                                        name = item.name;
                                        if (name != null) {
                                            textView.setText(name);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    Glide.with((XPremiumM3uSeriesActivity) activity).load(placeholderDrawable).into(imageView);
                                    textView.setVisibility(View.VISIBLE);
                                    name = item.name;
                                    if (name != null) {
                                        textView.setText(name);
                                    }
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                            try {
                                // As in kind 3, category 0 always shows the badge. Other
                                // categories apply the 6-day rule to lastModified read as seconds.
                                if (((XPremiumM3uSeriesActivity) activity).selectedCategoryIndex != 0) {
                                    if (item.lastModified != null) {
                                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                        String currentTime = ((XPremiumM3uSeriesActivity) activity).dateFormat.format(calendar.getTime());
                                        calendar.setTimeInMillis(Long.parseLong(item.lastModified) * 1000L);
                                        String entryDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                                        long daysDiff = ((XPremiumM3uSeriesActivity) activity).dateHelper.daysBetween(entryDate, currentTime, ((XPremiumM3uSeriesActivity) activity).dateFormat);
                                        if (daysDiff < 6) {
                                            newIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            newIcon.setVisibility(View.GONE);
                                        }
                                    } else {
                                        newIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newIcon.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // inSearch shows the marker on every row. Otherwise favourites must be
                            // non-null and displayedIcons must contain the item's seriesId.
                            if (((XPremiumM3uSeriesActivity) activity).showingFavourites || (((XPremiumM3uSeriesActivity) activity).favourites != null && !((XPremiumM3uSeriesActivity) activity).displayedSeries.isEmpty() && !((XPremiumM3uSeriesActivity) activity).favouriteIds.isEmpty() && ((XPremiumM3uSeriesActivity) activity).favouriteIds.contains(item.seriesId))) {
                                favIcon.setVisibility(View.VISIBLE);
                            } else {
                                favIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * AppConfig.isPlaying is read when a holder is created, so changing it later does not
     * re-inflate existing rows. Kind 0 uses the catchup layouts and the other kinds share the
     * poster layouts with their own holder classes. Inflating with the parent and attachToRoot
     * false gives the view the RecyclerView's layout params while leaving attachment to
     * RecyclerView.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        Context activity = this.host;
        switch (this.kind) {
            case 0:
                if (AppConfig.isPlaying) {
                    return new ChannelViewHolder2(this, LayoutInflater.from((CUPSMwax43) activity).inflate(R.layout.catchup_design_classic_tv, parent, false));
                }
                return new ChannelViewHolder2(this, LayoutInflater.from((CUPSMwax43) activity).inflate(R.layout.catchup_design_classic, parent, false));
            case 1:
                if (AppConfig.isPlaying) {
                    return new PremiumMoviesHolder(this, LayoutInflater.from((PremiumM3uMoviesActivity) activity).inflate(R.layout.poster_design_classic_tv, parent, false));
                }
                return new PremiumMoviesHolder(this, LayoutInflater.from((PremiumM3uMoviesActivity) activity).inflate(R.layout.poster_design_classic, parent, false));
            case 2:
                if (AppConfig.isPlaying) {
                    return new PremiumSeriesHolder(this, LayoutInflater.from((PMSRum32) activity).inflate(R.layout.poster_design_classic_tv, parent, false));
                }
                return new PremiumSeriesHolder(this, LayoutInflater.from((PMSRum32) activity).inflate(R.layout.poster_design_classic, parent, false));
            case 3:
                if (AppConfig.isPlaying) {
                    return new XPremiumM3uMoviesHolder(this, LayoutInflater.from((XPremiumM3uMoviesActivity) activity).inflate(R.layout.poster_design_classic_tv, parent, false));
                }
                return new XPremiumM3uMoviesHolder(this, LayoutInflater.from((XPremiumM3uMoviesActivity) activity).inflate(R.layout.poster_design_classic, parent, false));
            // The default branch matches onBindViewHolder's default, so every kind other than 0 to
            // 3 gets an XPremiumM3uSeriesHolder and binding casts to that same class.
            default:
                if (AppConfig.isPlaying) {
                    return new XPremiumM3uSeriesHolder(this, LayoutInflater.from((XPremiumM3uSeriesActivity) activity).inflate(R.layout.poster_design_classic_tv, parent, false));
                }
                return new XPremiumM3uSeriesHolder(this, LayoutInflater.from((XPremiumM3uSeriesActivity) activity).inflate(R.layout.poster_design_classic, parent, false));
        }
    }
}
