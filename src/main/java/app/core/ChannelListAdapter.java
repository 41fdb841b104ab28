/*
 * Feeds an AdapterView with rows for a ChannelGroup whose channels arrive page by page. The
 * constructor fixes one of two modes. Mode 0 serves XPremiumTvActivity and asks it to
 * enqueueCategoryLoad. Mode 1 serves channels_list_for_multiscreen and asks it to loadChannelPage.
 * A row within totalCount whose channel is not loaded yet gets null from getItem and a blank
 * numbered entry from getView, and both request the page holding that row. setPlaylist, or one of
 * its aliases, must run before the list asks for rows, because getCount, getItem and getView all
 * read playlist.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;

import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

/**
 * List adapter for rendering channel groups with lazy loading.
 * Handles thumbnail loading, EPG display, and favorite indicators.
 */
public final class ChannelListAdapter extends BaseAdapter {
    /**
     * Current group. It stays null until setPlaylist or an alias assigns it, and the list methods
     * dereference it without a null check.
     */
    public ChannelGroup playlist;
    /**
     * 0 for the live-TV host and 1 for the multiscreen host. It picks the host method used to load
     * pages and the row layouts used.
     */
    public final int mode;
    /**
     * Stored as FragmentActivity and cast back to the concrete activity in each mode, so the mode
     * and host type must stay paired as the constructors set them.
     */
    public final FragmentActivity host;
    public final LayoutInflater inflater;

    /**
     * Creates an adapter for the main channel activity.
     *
     * @param activity the host activity
     */
    public ChannelListAdapter(XPremiumTvActivity activity, Context context) {
        this.mode = 0;
        this.host = activity;
        // The inflater comes from the context argument, not from the activity.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Creates an adapter for the multi-screen channel list activity.
     *
     * @param activity the host activity
     */
    public ChannelListAdapter(channels_list_for_multiscreen activity,
                             channels_list_for_multiscreen context) {
        this.mode = 1;
        this.host = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both branches return the same field, so the mode does not change the result.
     */
    public ChannelGroup getPlaylist() {
        switch (mode) {
            case 0:
                return playlist;
            case 1:
            default:
                return playlist;
        }
    }

    /** The live screen's name for getPlaylist. */
    public ChannelGroup getCategory() {
        return getPlaylist();
    }

    /** The live screen's name for setPlaylist. */
    public void setCategory(ChannelGroup category) {
        setPlaylist(category);
    }

    public void setPlaylist(ChannelGroup playlist) {
        switch (mode) {
            case 0:
                // In mode 0 the host's currentGroup is kept on the same group, so the activity
                // knows which category the list shows.
                this.playlist = playlist;
                ((XPremiumTvActivity) host).currentGroup = playlist;
                break;
            case 1:
            default:
                this.playlist = playlist;
                break;
        }
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                // The count is the group's total, not the number loaded. This lets the list scroll
                // over rows whose channels have not arrived yet.
                return playlist.totalCount;
            case 1:
            default:
                return playlist.totalCount;
        }
    }

    @Override
    public Object getItem(int i) {
        switch (mode) {
            case 0:
                // A negative index yields null before the playlist is read.
                if (i < 0) return null;
                // Category "*" (compared ignoring case) reads from the shared
                // ItemRegistry.channels. Every other category reads from the playlist's own
                // channels.
                if (!playlist.id.equalsIgnoreCase("*")) {
                    // Rows below channels.size() are already loaded and are returned directly. A
                    // row past them but under totalCount requests its page instead. For example,
                    // with pageSize 20 and 40 channels loaded, i = 45 gives page 45 / 20 = 2, so
                    // the host is asked for 2 to 3 and null is returned for now.
                    if (i < playlist.channels.size() || i >= playlist.totalCount) {
                        return playlist.channels.get(i);
                    }
                    // Integer division maps a row to its zero-based page. pageSize must be
                    // non-zero here, or this throws ArithmeticException.
                    int position = i / playlist.pageSize;
                    UiHelpers.appendAndLog(new StringBuilder("getItem: another if "), position, "StalkerProtocol");
                    ((XPremiumTvActivity) host).enqueueCategoryLoad(playlist, position, position + 1);
                    // Null marks a row that is still loading, so callers of getItem must tolerate
                    // it.
                    return null;
                } else {
                    // For the "*" group, loaded rows live in the shared ItemRegistry.channels.
                    // Readiness is therefore measured against that list's size, while totalCount
                    // still comes from the group.
                    if (i >= ItemRegistry.channels.size() && i < playlist.totalCount) {
                        int position = i / playlist.pageSize;
                        UiHelpers.appendAndLog(new StringBuilder("getItem: if "), position, "StalkerProtocol");
                        ((XPremiumTvActivity) host).enqueueCategoryLoad(playlist, position, position + 1);
                        return null;
                    }
                    return ItemRegistry.channels.get(i);
                }
            case 1:
            default:
                // Mode 1 follows the same rules but asks the multiscreen host to loadChannelPage.
                if (i < 0) return null;
                if (!playlist.id.equalsIgnoreCase("*")) {
                    if (i < playlist.channels.size() || i >= playlist.totalCount) {
                        return playlist.channels.get(i);
                    }
                    int pos = i / playlist.pageSize;
                    UiHelpers.appendAndLog(new StringBuilder("getItem: another if "), pos, "channel_list");
                    ((channels_list_for_multiscreen) host).loadChannelPage(playlist, pos, pos + 1);
                    return null;
                } else {
                    if (i >= ItemRegistry.channels.size() && i < playlist.totalCount) {
                        int pos = i / playlist.pageSize;
                        UiHelpers.appendAndLog(new StringBuilder("getItem: if "), pos, "channel_list");
                        ((channels_list_for_multiscreen) host).loadChannelPage(playlist, pos, pos + 1);
                        return null;
                    }
                    return ItemRegistry.channels.get(i);
                }
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids follow row positions, not channels, so an id names a different channel once the
        // group changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                // A recycled row keeps the layout it was inflated with, even if
                // AppConfig.isPlaying changes later. Both layouts must contain every id looked up
                // below.
                if (convertView == null) {
                    convertView = inflater.inflate(
                            AppConfig.isPlaying ? R.layout.f2_m3u_premium_live_chan_tv : R.layout.f2_normal_text_item_pro,
                            parent, false);
                }
                TextView channelTitle = convertView.findViewById(R.id.chan_name);
                TextView channelNumber = convertView.findViewById(R.id.chan_number);
                ImageView channelLogo = convertView.findViewById(R.id.chan_logo);
                TextView epgInfo = convertView.findViewById(R.id.chan_epg);
                ImageView favoriteIcon = convertView.findViewById(R.id.fav_icon);
                ProgressBar epgProgress = convertView.findViewById(R.id.normal_hor_progress_bar);

                if (!playlist.id.equalsIgnoreCase("*")) {
                    // While the row's channel is not loaded, its page is requested and the row is
                    // reset to a blank entry showing only its 1-based number, e.g. "46." for
                    // position 45. Clearing the logo and hiding the progress bar and star stops a
                    // recycled row from showing the previous channel.
                    if (position >= playlist.channels.size() && position < playlist.totalCount) {
                        int pos = position / playlist.pageSize;
                        ((XPremiumTvActivity) host).enqueueCategoryLoad(playlist, pos, pos + 1);
                        channelTitle.setText("");
                        channelNumber.setText("" + (position + 1) + ".");
                        epgInfo.setText("");
                        epgProgress.setProgress(0);
                        epgProgress.setVisibility(View.GONE);
                        Glide.with((XPremiumTvActivity) host).clear(channelLogo);
                        favoriteIcon.setVisibility(View.GONE);
                        return convertView;
                    }

                    // The cast requires playlist.channels to hold Channel2 objects.
                    Channel2 channel = (Channel2) playlist.channels.get(position);
                    channelTitle.setText(channel.name);

                    // The label shows the row position, not channel.number. channel.number only
                    // decides whether the label is set and made visible; otherwise it is cleared.
                    if (channel.number != null && !channel.number.isEmpty()) {
                        channelNumber.setVisibility(View.VISIBLE);
                        channelNumber.setText((position + 1) + ".");
                    } else {
                        channelNumber.setText("");
                    }

                    // Any exception while starting the logo load, including a null logo string, is
                    // printed and only skips the image. The rest of the row is still filled.
                    try {
                        if (channel.logo.isEmpty()) {
                            Glide.with((XPremiumTvActivity) host)
                                    .load(R.drawable.f2_placeholder)
                                    .into(channelLogo);
                        } else {
                            // With showLogos on, the decoded logo is capped at 128 by 128 pixels.
                            // Otherwise Glide sizes it to the view.
                            if (((XPremiumTvActivity) host).showLogos) {
                                Glide.with((XPremiumTvActivity) host)
                                        .load(channel.logo)
                                        .override(128, 128)
                                        .placeholder(R.drawable.f2_placeholder)
                                        .into(channelLogo);
                            } else {
                                Glide.with((XPremiumTvActivity) host)
                                        .load(channel.logo)
                                        .placeholder(R.drawable.f2_placeholder)
                                        .into(channelLogo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The bar is shown here and hidden again below when there is no programme
                    // title, so a channel without guide data shows the no-information text and no
                    // bar.
                    epgProgress.setVisibility(View.VISIBLE);
                    // Zero or negative positions are drawn as an empty bar.
                    if (channel.position <= 0) {
                        epgProgress.setProgress(0);
                    } else {
                        epgProgress.setProgress(channel.position);
                    }

                    if (channel.title != null && !channel.title.isEmpty()) {
                        LogUtil.appendAndSetText(new StringBuilder(""), channel.title, epgInfo);
                    } else {
                        epgInfo.setText(((XPremiumTvActivity) host).getResources().getString(R.string.no_information));
                        epgProgress.setVisibility(View.GONE);
                    }

                    // The star shows only when the host has a favourites database and
                    // ItemRegistry.pending contains this channel's id. Every other case hides it,
                    // so a recycled row cannot keep a star from the channel it showed before.
                    if (((XPremiumTvActivity) host).favouritesDb != null) {
                        Vector cIDs = ItemRegistry.pending;
                        if (cIDs != null && !cIDs.isEmpty() && cIDs.contains(channel.id)) {
                            favoriteIcon.setVisibility(View.VISIBLE);
                        } else {
                            favoriteIcon.setVisibility(View.GONE);
                        }
                    } else {
                        favoriteIcon.setVisibility(View.GONE);
                    }
                    return convertView;
                } else {
                    // Placeholder for the "*" group. It blanks the text, bar and logo as above but
                    // does not change the favourite icon's visibility.
                    if (position >= ItemRegistry.channels.size() && position < playlist.totalCount) {
                        int pos = position / playlist.pageSize;
                        UiHelpers.appendAndLog(new StringBuilder("getView: if ").append(position).append(" "),
                                playlist.pageSize, "StalkerProtocol");
                        ((XPremiumTvActivity) host).enqueueCategoryLoad(playlist, pos, pos + 1);
                        channelTitle.setText("");
                        channelNumber.setText("" + (position + 1) + ".");
                        epgInfo.setText("");
                        epgProgress.setProgress(0);
                        epgProgress.setVisibility(View.GONE);
                        Glide.with((XPremiumTvActivity) host).clear(channelLogo);
                        return convertView;
                    }

                    // In the "*" group, the same index is read from the shared
                    // ItemRegistry.channels.
                    Channel2 channel = (Channel2) ItemRegistry.channels.get(position);
                    channelTitle.setText(channel.name);

                    if (channel.number != null && !channel.number.isEmpty()) {
                        channelNumber.setVisibility(View.VISIBLE);
                        channelNumber.setText((position + 1) + ".");
                    } else {
                        channelNumber.setText("");
                    }

                    try {
                        if (channel.logo.isEmpty()) {
                            Glide.with((XPremiumTvActivity) host)
                                    .load(R.drawable.f2_placeholder)
                                    .into(channelLogo);
                        } else {
                            if (((XPremiumTvActivity) host).showLogos) {
                                Glide.with((XPremiumTvActivity) host)
                                        .load(channel.logo)
                                        .override(128, 128)
                                        .placeholder(R.drawable.f2_placeholder)
                                        .into(channelLogo);
                            } else {
                                Glide.with((XPremiumTvActivity) host)
                                        .load(channel.logo)
                                        .placeholder(R.drawable.f2_placeholder)
                                        .into(channelLogo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // In the "*" group, a missing title leaves the guide text empty instead of
                    // showing the no-information string.
                    if (channel.title == null || channel.title.isEmpty()) {
                        epgInfo.setText("");
                    } else {
                        epgInfo.setText(channel.title);
                    }

                    // Here the bar's visibility depends only on position: it is hidden at zero or
                    // below and shown otherwise.
                    if (channel.position <= 0) {
                        epgProgress.setProgress(0);
                        epgProgress.setVisibility(View.GONE);
                    } else {
                        epgProgress.setProgress(channel.position);
                        epgProgress.setVisibility(View.VISIBLE);
                    }
                    return convertView;
                }
            case 1:
            default:
                // Mode 1 swaps the non-playing layout for f2_m3u_premium_live_chan and uses
                // placefinal2 as its placeholder image.
                if (convertView == null) {
                    convertView = inflater.inflate(
                            AppConfig.isPlaying ? R.layout.f2_m3u_premium_live_chan_tv : R.layout.f2_m3u_premium_live_chan,
                            parent, false);
                }
                ProgressBar progress = convertView.findViewById(R.id.normal_hor_progress_bar);
                TextView name = convertView.findViewById(R.id.chan_name);
                TextView number = convertView.findViewById(R.id.chan_number);
                ImageView logo = convertView.findViewById(R.id.chan_logo);
                TextView epgView = convertView.findViewById(R.id.chan_epg);
                ImageView fav_icon = convertView.findViewById(R.id.fav_icon);

                if (!playlist.id.equalsIgnoreCase("*")) {
                    // The mode 1 placeholder blanks the text and progress bar but leaves the logo
                    // and favourite icon views as they are.
                    if (position >= playlist.channels.size() && position < playlist.totalCount) {
                        int pos = position / playlist.pageSize;
                        ((channels_list_for_multiscreen) host).loadChannelPage(playlist, pos, pos + 1);
                        name.setText("");
                        number.setText("" + (position + 1) + ".");
                        epgView.setText("");
                        progress.setProgress(0);
                        progress.setVisibility(View.GONE);
                        return convertView;
                    }

                    Channel2 channel = (Channel2) playlist.channels.get(position);
                    name.setText(channel.name);

                    // With no channel number, the label is left untouched rather than cleared.
                    if (channel.number != null && !channel.number.isEmpty()) {
                        number.setVisibility(View.VISIBLE);
                        number.setText((position + 1) + ".");
                    }

                    try {
                        // The request is built in one variable, so a single into call serves both
                        // the local placeholder and the remote logo.
                        RequestBuilder request;
                        if (channel.logo.isEmpty()) {
                            request = Glide.with((channels_list_for_multiscreen) host)
                                    .load(R.drawable.placefinal2);
                        } else {
                            request = Glide.with((channels_list_for_multiscreen) host)
                                    .load(channel.logo);
                            request.placeholder(R.drawable.placefinal2);
                        }
                        request.into(logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A missing title falls back to the no-information string. Otherwise the title
                    // is concatenated onto an empty string to form the text.
                    epgView.setText(channel.title == null || channel.title.isEmpty()
                            ? ((channels_list_for_multiscreen) host).getResources().getString(R.string.no_information)
                            : "" + channel.title);

                    if (channel.position <= 0) {
                        progress.setProgress(0);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setProgress(channel.position);
                        progress.setVisibility(View.VISIBLE);
                    }

                    // Same star rule as mode 0, but gated on the multiscreen host's favouritesDao.
                    if (((channels_list_for_multiscreen) host).favouritesDao != null) {
                        Vector cIDs = ItemRegistry.pending;
                        if (cIDs != null && !cIDs.isEmpty() && cIDs.contains(channel.id)) {
                            fav_icon.setVisibility(View.VISIBLE);
                        } else {
                            fav_icon.setVisibility(View.GONE);
                        }
                    } else {
                        fav_icon.setVisibility(View.GONE);
                    }
                    return convertView;
                } else {
                    if (position >= ItemRegistry.channels.size() && position < playlist.totalCount) {
                        int pos = position / playlist.pageSize;
                        ((channels_list_for_multiscreen) host).loadChannelPage(playlist, pos, pos + 1);
                        name.setText("");
                        number.setText("" + (position + 1) + ".");
                        epgView.setText("");
                        progress.setProgress(0);
                        progress.setVisibility(View.GONE);
                        return convertView;
                    }

                    // In the "*" group, mode 1 reads the shared ItemRegistry.channels at the same
                    // index.
                    Channel2 channel = (Channel2) ItemRegistry.channels.get(position);
                    name.setText(channel.name);

                    if (channel.number != null && !channel.number.isEmpty()) {
                        number.setVisibility(View.VISIBLE);
                        number.setText((position + 1) + ".");
                    }

                    try {
                        RequestBuilder request;
                        if (channel.logo.isEmpty()) {
                            request = Glide.with((channels_list_for_multiscreen) host)
                                    .load(R.drawable.placefinal2);
                        } else {
                            request = Glide.with((channels_list_for_multiscreen) host)
                                    .load(channel.logo);
                            request.placeholder(R.drawable.placefinal2);
                        }
                        request.into(logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Unlike the group branch above, a missing title here leaves the text empty.
                    if (channel.title == null || channel.title.isEmpty()) {
                        epgView.setText("");
                    } else {
                        epgView.setText(channel.title);
                    }

                    if (channel.position <= 0) {
                        progress.setProgress(0);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setProgress(channel.position);
                        progress.setVisibility(View.VISIBLE);
                    }
                    return convertView;
                }
        }
    }

    /** The multiscreen loaders' name for setPlaylist. */
    public void setGroup(ChannelGroup group) {
        setPlaylist(group);
    }
}
