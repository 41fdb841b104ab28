/*
 * Image-load callback for one list row, where kind fixes the holder, adapter and entry types the
 * casts expect. onDone puts the gradient_noimage placeholder in the row's image and shows the
 * entry's name in noImageText; onResult hides that text again through hideLoadingView. Kinds 1 to
 * 4 load the placeholder with Glide into the image view and use the adapter's host as the Glide
 * context. Kinds 5 and up set it as the view background from the activity's resources. Kind 0
 * hides the channel icon instead and shows it again on a result.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import java.io.Serializable;

public final class ClickListener implements RequestListener {
    /**
     * The row's view holder, cast per kind to the type whose image and text views are changed.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * The row's data item, cast per kind to the type whose name fills noImageText.
     */
    public final Serializable entry;
    /**
     * Adapter that owns the row; its host or activity supplies the Glide context or the resources.
     */
    public final RecyclerView.Adapter host;
    /**
     * 0 to 7 select a case; any larger or negative value falls to the default SeriesItemHolder
     * case.
     */
    public final int kind;

    public ClickListener(RecyclerView.Adapter host, RecyclerView.ViewHolder holder, Serializable entry, int kind) {
        this.kind = kind;
        this.host = host;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        int kind = this.kind;
        // Resource id of the placeholder drawable shared by all kinds.
        Integer noImage = R.drawable.gradient_noimage;
        RecyclerView.Adapter recyclerAdapterBase = host;
        Serializable serializable = entry;
        RecyclerView.ViewHolder baseViewHolder = holder;
        switch (kind) {
            // Kind 0 loads no placeholder: it hides channelIcon and shows the name in its place,
            // and drops any exception without printing it.
            case 0:
                try {
                    ((ChannelViewHolder2) baseViewHolder).channelIcon.setVisibility(View.GONE);
                    ((ChannelViewHolder2) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    // A null name leaves the text as it was.
                    if (((ChannelEntry) serializable).name != null) {
                        ((ChannelViewHolder2) baseViewHolder).noImageText.setText(((ChannelEntry) serializable).name);
                    }
                    return false;
                } catch (Exception unused) {
                    return false;
                }
            // Kind 1 expects an EpisodeAdapter whose host is a PremiumM3uMoviesActivity, a PremiumMoviesHolder and
            // a MovieItem entry; Glide.with ties the load to that activity's lifecycle.
            case 1:
                try {
                    Glide.with((PremiumM3uMoviesActivity) ((EpisodeAdapter) recyclerAdapterBase).host).load(noImage).into(((PremiumMoviesHolder) baseViewHolder).movieLogo);
                    ((PremiumMoviesHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((MovieItem) serializable).name != null) {
                        ((PremiumMoviesHolder) baseViewHolder).noImageText.setText(((MovieItem) serializable).name);
                    }
                    return false;
                } catch (Exception e) {
                    // Exceptions, such as a failed cast, are printed and then dropped.
                    e.printStackTrace();
                    return false;
                }
            // Kind 2 pairs a PMSRum32 host with a PremiumSeriesHolder and a VodItem2 entry, and
            // loads into posterView.
            case 2:
                try {
                    Glide.with((PMSRum32) ((EpisodeAdapter) recyclerAdapterBase).host).load(noImage).into(((PremiumSeriesHolder) baseViewHolder).posterImage);
                    ((PremiumSeriesHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((VodItem2) serializable).name != null) {
                        ((PremiumSeriesHolder) baseViewHolder).noImageText.setText(((VodItem2) serializable).name);
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Kind 3 pairs an XPremiumM3uMoviesActivity host with an XPremiumM3uMoviesHolder and a
            // MovieItem entry.
            case 3:
                try {
                    Glide.with((XPremiumM3uMoviesActivity) ((EpisodeAdapter) recyclerAdapterBase).host).load(noImage).into(((XPremiumM3uMoviesHolder) baseViewHolder).posterImage);
                    ((XPremiumM3uMoviesHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((MovieItem) serializable).name != null) {
                        ((XPremiumM3uMoviesHolder) baseViewHolder).noImageText.setText(((MovieItem) serializable).name);
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Kind 4 pairs an XPremiumM3uSeriesActivity host with an XPremiumM3uSeriesHolder and a
            // VodItem2 entry, and loads into movieLogo.
            case 4:
                try {
                    Glide.with((XPremiumM3uSeriesActivity) ((EpisodeAdapter) recyclerAdapterBase).host).load(noImage).into(((XPremiumM3uSeriesHolder) baseViewHolder).movieLogo);
                    ((XPremiumM3uSeriesHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((VodItem2) serializable).name != null) {
                        ((XPremiumM3uSeriesHolder) baseViewHolder).noImageText.setText(((VodItem2) serializable).name);
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Kinds 5 to 8 skip Glide and set the drawable directly as the background; kind 5
            // expects a PosterAdapter whose activity is an XPremiumMoviesActivity, a
            // MovieViewHolder and a EpisodeInfo2 entry.
            case 5:
                try {
                    ((MovieViewHolder) baseViewHolder).movieLogo.setBackground(((XPremiumMoviesActivity) ((PosterAdapter) recyclerAdapterBase).activity).getResources().getDrawable(noImage));
                    ((MovieViewHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((EpisodeInfo2) serializable).name != null) {
                        ((MovieViewHolder) baseViewHolder).noImageText.setText(((EpisodeInfo2) serializable).name);
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Kind 6 uses a PosterListAdapter2 whose activity is an XPremiumMoviesActivity, with
            // XPremiumMoviesSearchHolder and EpisodeInfo2.
            case 6:
                try {
                    ((XPremiumMoviesSearchHolder) baseViewHolder).posterView.setBackground(((XPremiumMoviesActivity) ((PosterListAdapter2) recyclerAdapterBase).activity).getResources().getDrawable(noImage));
                    ((XPremiumMoviesSearchHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((EpisodeInfo2) serializable).name != null) {
                        ((XPremiumMoviesSearchHolder) baseViewHolder).noImageText.setText(((EpisodeInfo2) serializable).name);
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Kind 7 uses a PosterAdapter whose activity is an XPremiumSeriesActivity, with
            // SeriesViewHolder and EpisodeInfo2.
            case 7:
                try {
                    ((SeriesViewHolder) baseViewHolder).movieLogo.setBackground(((XPremiumSeriesActivity) ((PosterAdapter) recyclerAdapterBase).activity).getResources().getDrawable(noImage));
                    ((SeriesViewHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((EpisodeInfo2) serializable).name != null) {
                        ((SeriesViewHolder) baseViewHolder).noImageText.setText(((EpisodeInfo2) serializable).name);
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Every other kind uses a PosterListAdapter2 whose activity is an
            // XPremiumSeriesActivity, with SeriesItemHolder and EpisodeInfo2.
            default:
                try {
                    ((SeriesItemHolder) baseViewHolder).posterView.setBackground(((XPremiumSeriesActivity) ((PosterListAdapter2) recyclerAdapterBase).activity).getResources().getDrawable(noImage));
                    ((SeriesItemHolder) baseViewHolder).noImageText.setVisibility(View.VISIBLE);
                    if (((EpisodeInfo2) serializable).name != null) {
                        ((SeriesItemHolder) baseViewHolder).noImageText.setText(((EpisodeInfo2) serializable).name);
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
        }
    }

    /**
     * Every kind does the same thing: resource is cast to Drawable, which throws if it is anything
     * else, the other arguments are ignored and the no-image text is hidden.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 1: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 2: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 3: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 4: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 5: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 6: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            case 7: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                hideLoadingView();
                return false;
            }
        }
    }

    /**
     * Undoes the text half of onDone for the row's kind; 0 is View.VISIBLE and 8 is View.GONE.
     * Always returns false.
     */
    public boolean hideLoadingView() {
        switch (kind) {
            // Only kind 0 turns the icon back on, since only its onDone hid it.
            case 0:
                ((ChannelViewHolder2) holder).channelIcon.setVisibility(View.VISIBLE);
                ((ChannelViewHolder2) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 1:
                ((PremiumMoviesHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 2:
                ((PremiumSeriesHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 3:
                ((XPremiumM3uMoviesHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 4:
                ((XPremiumM3uSeriesHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 5:
                ((MovieViewHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 6:
                ((XPremiumMoviesSearchHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            case 7:
                ((SeriesViewHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
            default:
                ((SeriesItemHolder) holder).noImageText.setVisibility(View.GONE);
                return false;
        }
    }
}
