/*
 * Builds list rows for three kinds of items picked by mode: Channel rows for 0, ChannelEntry rows
 * for 1, and Channel2 rows with a programme title and progress bar otherwise. Each row keeps its
 * child views in a holder stored as the view tag, so a recycled row skips the lookups. Every row
 * shows a 1-based number, a name, a Glide-loaded logo with the placefinal2 drawable for an empty
 * logo string, and a favourite badge checked against a shared static list. The helper built in the
 * constructor has to match the type getView casts it to for the same mode.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class ChannelAdapter extends ArrayAdapter {
    public final int mode;
    public final int itemLayout;
    public final Context context;
    /**
     * Read by getView at each position; the constructor replaces the initial empty vector with the
     * vector passed in, the same one handed to the superclass.
     */
    public Vector items = new Vector();
    /**
     * When true, remote logos are requested at 128x128 instead of full size.
     */
    public final boolean useThumbnails;
    /**
     * The constructor makes an ActionDispatcher for modes 0 and 1 and a FavChannelDatabase otherwise;
     * getView casts to ActionDispatcher in modes 0 and 1 and to FavChannelDatabase otherwise.
     */
    public Object helper = null;
    /** Told of LEFT on the first and RIGHT on the last row of the history grid (RemoteKeyListener2 2). */
    public Object leftCallback;
    public Object rightCallback;

    public ChannelAdapter(Context context, int resource, Vector channels, boolean useThumbnails, int mode) {
        super(context, resource, channels);
        this.mode = mode;
        // Mode 0 lands in default here; its early assignments are overwritten within the same
        // branch, so modes 0 and 1 end in the same state.
        switch (mode) {
            default:
                this.items = new Vector();
                this.helper = null;
                this.itemLayout = resource;
                this.context = context;
                this.items = channels;
                this.useThumbnails = useThumbnails;
                this.helper = mode == 0 ? new ActionDispatcher(context) : new FavChannelDatabase(context);
                break;
            case 1:
                this.itemLayout = resource;
                this.context = context;
                this.items = channels;
                this.useThumbnails = useThumbnails;
                this.helper = new ActionDispatcher(context);
                break;
            case 2:
                this.items = new Vector();
                this.itemLayout = resource;
                this.context = context;
                this.items = channels;
                this.useThumbnails = useThumbnails;
                this.helper = new FavChannelDatabase(context);
                break;
        }

    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        Integer errorPlaceholder;
        switch (mode) {
            case 0: {
                errorPlaceholder = R.drawable.placefinal2;
                ItemViewHolder holder;
                // Inflated without attaching because the list adds the row itself; a new row gets
                // a fresh holder, a recycled one reuses the holder from its tag.
                if (contentView == null) {
                    contentView = ((Activity) this.context).getLayoutInflater().inflate(this.itemLayout, parent, false);
                    holder = new ItemViewHolder();
                    holder.iconView = contentView.findViewById(R.id.chan_logo);
                    holder.subtitleView = contentView.findViewById(R.id.chan_name);
                    holder.titleView = contentView.findViewById(R.id.chan_number);
                    holder.badgeView = contentView.findViewById(R.id.fav_icon);
                    TextView programTextView = contentView.findViewById(R.id.chan_epg);
                    contentView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) contentView.getTag();
                }
                // Rows are numbered from 1, so position 0 shows "1.".
                int channelNumber = position + 1;
                Channel channel = (Channel) this.items.get(position);
                // A null entry skips all binding and returns the row as inflated or recycled.
                if (channel != null) {
                    try {
                        holder.subtitleView.setText(channel.name);
                        holder.titleView.setText(channelNumber + ".");

                        try {
                            RequestBuilder request;
                            // An empty logo string loads the placeholder drawable directly;
                            // otherwise the logo value is loaded, at 128x128 when useThumbnails is
                            // set. Modes 1 and 2 follow the same rule with streamIcon and logo.
                            if (channel.logo.isEmpty()) {
                                request = com.bumptech.glide.Glide.with(this.context).load(errorPlaceholder);
                            } else {
                                request = this.useThumbnails ? (RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(channel.logo).override(128, 128) : com.bumptech.glide.Glide.with(this.context).load(channel.logo);
                                request = (RequestBuilder) request.placeholder(R.drawable.placefinal2);
                            }
                            request.into(holder.iconView);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        ActionDispatcher dbHelper = (ActionDispatcher) helper;
                        if (dbHelper != null) {
                            Vector favoriteNames = AppCache.favouriteNames;
                            // The badge shows when the name is in AppCache.favouriteNames, and the
                            // early return skips the GONE below. Every other path hides it, which
                            // matters because a recycled row may still carry a badge from an
                            // earlier item.
                            if (favoriteNames != null && !favoriteNames.isEmpty() && favoriteNames.contains(channel.name)) {
                                holder.badgeView.setVisibility(View.VISIBLE);
                                return contentView;
                            }
                        }

                        holder.badgeView.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                errorPlaceholder = R.drawable.placefinal2;
                StreamViewHolder holder;
                int channelNumber;
                if (contentView == null) {
                    contentView = ((Activity) this.context).getLayoutInflater().inflate(this.itemLayout, parent, false);
                    holder = new StreamViewHolder();
                    holder.iconView = contentView.findViewById(R.id.chan_logo);
                    holder.nameView = contentView.findViewById(R.id.chan_name);
                    holder.numberView = contentView.findViewById(R.id.chan_number);
                    holder.favView = contentView.findViewById(R.id.fav_icon);
                    TextView epgTextView2 = contentView.findViewById(R.id.chan_epg);
                    holder.epgView = epgTextView2;
                    holder.progressView = contentView.findViewById(R.id.normal_hor_progress_bar);
                    contentView.setTag(holder);
                } else {
                    holder = (StreamViewHolder) contentView.getTag();
                }

                channelNumber = position + 1;
                ChannelEntry stream = (ChannelEntry) this.items.get(position);
                holder.nameView.setText(stream.name);
                holder.numberView.setText(channelNumber + ".");

                try {
                    RequestBuilder epgTextView;
                    if (stream.streamIcon.isEmpty()) {
                        epgTextView = com.bumptech.glide.Glide.with(this.context).load(errorPlaceholder);
                    } else {
                        epgTextView = this.useThumbnails ? (RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(stream.streamIcon).override(128, 128) : com.bumptech.glide.Glide.with(this.context).load(stream.streamIcon);
                        epgTextView = (RequestBuilder) epgTextView.placeholder(R.drawable.placefinal2);
                    }

                    epgTextView.into(holder.iconView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                stream.tvArchive.equals("0");
                // The EPG line shows epgChannelId after "  - ", or the no_information string when
                // it is empty; a null id leaves the text as it was.
                if (stream.epgChannelId != null) {
                    TextView epgTextView2;
                    if (!stream.epgChannelId.isEmpty()) {
                        epgTextView2 = holder.epgView;
                        epgTextView2.setText("  - " + stream.epgChannelId);
                    } else {
                        epgTextView2 = holder.epgView;
                        epgTextView2.setText(this.context.getResources().getString(R.string.no_information));
                    }
                }

                // Reset first because the row may be recycled; the bar is then shown only for a
                // positive position. Example: position 40 sets progress 40 and shows the bar,
                // while position 0 keeps it hidden.
                holder.progressView.setProgress(0);
                holder.progressView.setVisibility(View.GONE);
                if (stream.position <= 0) {
                    holder.progressView.setProgress(0);
                    holder.progressView.setVisibility(View.GONE);
                } else {
                    holder.progressView.setProgress(stream.position);
                    holder.progressView.setVisibility(View.VISIBLE);
                }

                ActionDispatcher dbHelper = (ActionDispatcher) helper;
                if (dbHelper != null) {
                    Vector favoriteNames = AppCache.favouriteNames;
                    if (favoriteNames != null && !favoriteNames.isEmpty() && favoriteNames.contains(stream.name)) {
                        holder.favView.setVisibility(View.VISIBLE);
                        return contentView;
                    }
                }

                holder.favView.setVisibility(View.GONE);
                break;
            }
            default: {
                errorPlaceholder = R.drawable.placefinal2;
                ProgramViewHolder holder;
                if (contentView == null) {
                    contentView = ((Activity) this.context).getLayoutInflater().inflate(this.itemLayout, parent, false);
                    holder = new ProgramViewHolder();
                    holder.iconView = contentView.findViewById(R.id.chan_logo);
                    holder.nameView = contentView.findViewById(R.id.chan_name);
                    holder.numberView = contentView.findViewById(R.id.chan_number);
                    holder.epgView = contentView.findViewById(R.id.chan_epg);
                    holder.progressView = contentView.findViewById(R.id.normal_hor_progress_bar);
                    holder.favView = contentView.findViewById(R.id.fav_icon);
                    contentView.setTag(holder);
                } else {
                    holder = (ProgramViewHolder) contentView.getTag();
                }

                int channelNumber2 = position + 1;
                Channel2 stream = (Channel2) this.items.get(position);
                holder.nameView.setText(stream.name);
                holder.numberView.setText(channelNumber2 + ".");

                try {
                    RequestBuilder epgTextView;
                    if (stream.logo.isEmpty()) {
                        epgTextView = com.bumptech.glide.Glide.with(this.context).load(errorPlaceholder);
                    } else {
                        epgTextView = this.useThumbnails ? (RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(stream.logo).override(128, 128) : com.bumptech.glide.Glide.with(this.context).load(stream.logo);
                        epgTextView = (RequestBuilder) epgTextView.placeholder(R.drawable.placefinal2);
                    }

                    epgTextView.into(holder.iconView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The bar is shown by default with non-positive positions set to 0, and hidden
                // again below when there is no programme title.
                holder.progressView.setVisibility(View.VISIBLE);
                int progress = stream.position;
                if (progress <= 0) {
                    holder.progressView.setProgress(0);
                } else {
                    holder.progressView.setProgress(progress);
                }

                if (stream.title == null || stream.title.isEmpty()) {
                    holder.epgView.setText(this.context.getResources().getString(R.string.no_information));
                    holder.progressView.setVisibility(View.GONE);
                } else {
                    TextView epgTextView2 = holder.epgView;
                    // A non-empty title is appended to an empty builder and set on the EPG view
                    // through ViewTextHelper.
                    LogUtil.appendAndSetText(new StringBuilder(""), stream.title, epgTextView2);
                }

                // Favourites here are matched by stream id in ItemRegistry.pending, not by name.
                FavChannelDatabase dbHelper = (FavChannelDatabase) helper;
                if (dbHelper != null) {
                    Vector favoriteIds = ItemRegistry.pending;
                    if (favoriteIds != null && !favoriteIds.isEmpty() && favoriteIds.contains(stream.id)) {
                        holder.favView.setVisibility(View.VISIBLE);
                        return contentView;
                    }
                }

                holder.favView.setVisibility(View.GONE);
                break;
            }
        }

        // Reached after the badge is hidden, after a null mode 0 entry, or after a caught
        // exception in mode 0.
        return contentView;
    }

}
