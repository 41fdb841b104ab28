/*
 * Binds poster cells in a RecyclerView, showing either movie items or series items depending on
 * mode. Mode 0 treats data as a CategoryEntry2 holding EpisodeInfo2 items and expects the activity to
 * be an XPremiumMoviesActivity; any other mode treats data as a SeriesInfo holding EpisodeInfo2
 * items with an XPremiumSeriesActivity. onCreateViewHolder picks the holder type and a layout,
 * chosen by AppConfig.isPlaying. onBindViewHolder loads the poster through Glide, shows the title
 * text only when that load throws, and sets the "new" badge and favourite icon from state read off
 * the activity. Mode, data type and activity type must therefore agree.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.LeanbackActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Calendar;
import java.util.Locale;
import android.view.ViewGroup;

public final class PosterListAdapter2 extends RecyclerView.Adapter {
    /**
     * 0 selects the movie path; every other value selects the series path in each switch below.
     */
    public final int mode;
    public final LeanbackActivity activity;
    /** The same activity as activity, under the name the holders' key handlers read. */
    public final LeanbackActivity host;
    public final Context context;
    /**
     * Cast to CategoryEntry2 or SeriesInfo according to mode; a mismatch throws ClassCastException.
     */
    public final Object data;

    public PosterListAdapter2(LeanbackActivity activity, LeanbackActivity context, Object data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.host = activity;
        this.context = context;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
         // This cast is outside any try block, so a mode/data mismatch fails here rather than
         // being swallowed as it is during binding.
         switch (this.mode) {
             case 0:
                 return ((CategoryEntry2)this.data).items.size();
             default:
                 return ((SeriesInfo)this.data).items.size();
         }
    }

    @Override
    public final long getItemId(int position) {
        // Both branches return the position, so item ids are just list positions whatever the
        // mode.
        switch (this.mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets its own view type, so a pooled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // AppConfig.isPlaying true picks the poster_design_classic_tv layout, otherwise
                // poster_design_classic; the holder class follows mode.
                return AppConfig.isPlaying ? new XPremiumMoviesSearchHolder(this, LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic_tv, parent, false)) : new XPremiumMoviesSearchHolder(this, LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic, parent, false));
            default:
                return AppConfig.isPlaying ? new SeriesItemHolder(this, LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic_tv, parent, false)) : new SeriesItemHolder(this, LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One cache policy, shared by the poster requests of both branches.
        DiskCacheStrategy remoteCachePolicy = DiskCacheStrategy.DATA;
        LeanbackActivity activity = this.activity;
        switch (this.mode) {
            case 0:

                XPremiumMoviesSearchHolder xPremiumMoviesSearchHolder = (XPremiumMoviesSearchHolder)holder;
                Object categories = this.data;
                try {
                    // With no data the cell is left exactly as created or last bound.
                    if (categories == null) {
                        return;
                    }

                    TextView nameView = xPremiumMoviesSearchHolder.title;
                    ImageView favImageView = xPremiumMoviesSearchHolder.favorite;
                    View NewImageView = xPremiumMoviesSearchHolder.newBadge;
                    ImageView posterView = xPremiumMoviesSearchHolder.poster;
                    try {
                        // Title, badge and favourite icon all start hidden; the steps below switch
                        // on only what applies to this item.
                        nameView.setVisibility(View.GONE);
                        NewImageView.setVisibility(View.GONE);
                        favImageView.setVisibility(View.GONE);
                        // An out-of-range position or a wrong element type throws here and is
                        // caught by the handler further down, leaving the cell hidden.
                        EpisodeInfo2 series = (EpisodeInfo2) ((CategoryEntry2)categories).items.get(position);
                        if (series != null) {

                            try {


                                // Activity is cast to XPremiumMoviesActivity, so this branch only
                                // works when mode 0 is paired with that activity.
                                RequestBuilder glideRequest = (RequestBuilder)Glide.with((XPremiumMoviesActivity)activity).load(series.logo).diskCacheStrategy(remoteCachePolicy);
                                CrossFadeOptions xPremiumMoviesActivity = CrossFadeOptions.withCrossFade(400);
                                // getClass() throws NullPointerException if the request is null,
                                // before the field write below.
                                glideRequest.getClass();
                                glideRequest.transition(xPremiumMoviesActivity);
                                // gradient_noimage shows while the poster loads.
                                glideRequest = (RequestBuilder)glideRequest.placeholder(R.drawable.gradient_noimage);
                                // Listener receives the adapter, holder and item, so the load
                                // result can act on this cell.
                                glideRequest.listener(new ClickListener(this, xPremiumMoviesSearchHolder, series, 6));
                                glideRequest.into(posterView);

                            } catch (Exception e) {
                                // If building or starting the request throws, the cell falls back
                                // to the placeholder drawable as background plus the visible item
                                // name; a null name leaves the text unchanged.
                                e.printStackTrace();
                                posterView.setBackground(((XPremiumMoviesActivity)activity).getResources().getDrawable(R.drawable.gradient_noimage));
                                nameView.setVisibility(View.VISIBLE);
                                String name = series.name;
                                if (name != null) {
                                    nameView.setText(name);
                                }
                            }


                            try {

                                // pageIndex 0 (the new-items list) shows the badge on every item; any other value
                                // shows it only for items whose addedDate is recent.
                                if (((XPremiumMoviesActivity)activity).pageIndex != 0) {
                                    if (series.addedDate != null) {

                                    // Today's date is formatted with the activity's dateFormat so
                                    // both strings handed to daysBetween share one format.
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    String startDate = ((XPremiumMoviesActivity)activity).dateFormat.format(calendar.getTime());


                                    PermissionChecker checker = ((XPremiumMoviesActivity) activity).permissionChecker;
                                    String addedDate = series.addedDate;

                                    // Badge shows when daysBetween is below 6: a result of 3 shows
                                    // it, 6 or more hides it, and any negative result also shows
                                    // it.
                                    if (checker.daysBetween(addedDate, startDate, ((XPremiumMoviesActivity) activity).dateFormat) < 6) {
                                        NewImageView.setVisibility(View.VISIBLE);
                                    } else{
                                        NewImageView.setVisibility(View.GONE);
                                    }
                                    } else{
                                        // Items without an addedDate never get the badge in this
                                        // mode.
                                        NewImageView.setVisibility(TextView.GONE);
                                    }
                                } else{
                                    NewImageView.setVisibility(TextView.VISIBLE);
                                }

                            } catch (Exception e) {
                                // A date parse failure only skips the badge; favourite handling
                                // below still runs.
                                e.printStackTrace();
                            }

                            try {

                                // Icon shows only when the favourites store exists, the id set is
                                // non-empty and it contains this movie.
                                if (((XPremiumMoviesActivity)activity).favouriteStore != null && !((XPremiumMoviesActivity)activity).favouriteItems.isEmpty() && ((XPremiumMoviesActivity)activity).favouriteItems.contains(series)) {
                                    favImageView.setVisibility(TextView.VISIBLE);
                                }else{
                                    favImageView.setVisibility(TextView.GONE);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Each of the three steps has its own catch, so a failure in one does
                            // not stop the others.
                            return;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }


            // Same steps as the movie branch, but the series branch casts to SeriesItemHolder,
            // EpisodeInfo2 and XPremiumSeriesActivity.
            default:

                SeriesItemHolder seriesItem = (SeriesItemHolder) holder;
                Object seriesInfo = this.data;
                try {
                    if (seriesInfo == null) {
                        return;
                    }

                    TextView nameView = seriesItem.title;
                    ImageView favImageView = seriesItem.favorite;
                    View NewImageView = seriesItem.newBadge;
                    ImageView posterView = seriesItem.poster;
                    try {
                        nameView.setVisibility(View.GONE);
                        NewImageView.setVisibility(View.GONE);
                        favImageView.setVisibility(View.GONE);
                        // Reads from SeriesInfo.items; a position past its end is caught below and
                        // leaves the cell with everything hidden.
                        EpisodeInfo2 series = (EpisodeInfo2) ((SeriesInfo)seriesInfo).items.get(position);
                        if (series != null) {

                            try {


                                RequestBuilder glideRequest = (RequestBuilder)Glide.with((XPremiumSeriesActivity)activity).load(series.logo).diskCacheStrategy(remoteCachePolicy);
                                CrossFadeOptions xPremiumSeriesActivity = CrossFadeOptions.withCrossFade(400);
                                glideRequest.getClass();
                                glideRequest.transition(xPremiumSeriesActivity);
                                glideRequest = (RequestBuilder)glideRequest.placeholder(R.drawable.gradient_noimage);
                                // Same listener as the movie branch, built with the series holder
                                // and episode item.
                                glideRequest.listener(new ClickListener(this, seriesItem, series, 8));
                                glideRequest.into(posterView);

                            } catch (Exception e) {
                                e.printStackTrace();
                                posterView.setBackground(((XPremiumSeriesActivity)activity).getResources().getDrawable(R.drawable.gradient_noimage));
                                nameView.setVisibility(View.VISIBLE);
                                String name = series.name;
                                if (name != null) {
                                    nameView.setText(name);
                                }
                            }


                            try {

                                // Badge rules match the movie branch: mode 0 always shows it,
                                // otherwise addedDate within fewer than 6 days.
                                if (((XPremiumSeriesActivity)activity).filterIndex != 0) {
                                    if (series.addedDate != null) {

                                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                        String startDate = ((XPremiumSeriesActivity)activity).dateFormatter.format(calendar.getTime());


                                        PermissionChecker checker = ((XPremiumSeriesActivity) activity).permissionChecker;
                                        String addedDate = series.addedDate;

                                        if (checker.daysBetween(addedDate, startDate, ((XPremiumSeriesActivity) activity).dateFormatter) < 6) {
                                            NewImageView.setVisibility(View.VISIBLE);
                                        } else{
                                            NewImageView.setVisibility(View.GONE);
                                        }
                                    } else{
                                        NewImageView.setVisibility(TextView.GONE);
                                    }
                                } else{
                                    NewImageView.setVisibility(TextView.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {

                                // Series favourites match on the entry too (Channel2.equals).
                                if (((XPremiumSeriesActivity)activity).favouritesDb != null && !((XPremiumSeriesActivity)activity).favouriteIds.isEmpty() && ((XPremiumSeriesActivity)activity).favouriteIds.contains(series)) {
                                    favImageView.setVisibility(TextView.VISIBLE);
                                }else{
                                    favImageView.setVisibility(TextView.GONE);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

        }
    }
}
