/*
 * The recall list of the live screens: the channels the screen keeps as recently watched, one card
 * each in the recall dialog's horizontal grid, in the live channel row layout. Kind 0 serves the
 * M3U live screen (ChannelEntry items, the short EPG title in epgChannelId), kind 1 the Stalker
 * live screen (Channel2 items, the programme title in title). A click closes the recall dialog and
 * plays the channel; a long press runs clearAction, which empties the recall list. The screen
 * passes itself as click, key and focus owner too; the rows reach it through activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.Vector;

public final class RecallAdapter extends RecyclerView.Adapter<ChannelListViewHolder> {
    public final Activity activity;
    public final Vector items;
    public final boolean showLogos;
    public final ResponseDispatcher clearAction;
    public final int kind;

    public RecallAdapter(Activity activity, Vector items, Object clickOwner, Object keyOwner, Object focusOwner,
            boolean showLogos, ResponseDispatcher clearAction, int kind) {
        this.activity = activity;
        this.items = items;
        this.showLogos = showLogos;
        this.clearAction = clearAction;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final ChannelListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.activity.getLayoutInflater().inflate(
                AppConfig.isPlaying ? R.layout.f2_m3u_premium_live_chan_tv : R.layout.f2_m3u_premium_live_chan, parent, false);
        return new ChannelListViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(ChannelListViewHolder holder, int position) {
        String name;
        String logo;
        String epg;
        int progress;
        if (this.kind == 0) {
            ChannelEntry channel = (ChannelEntry) this.items.get(position);
            name = channel.name;
            logo = channel.streamIcon;
            epg = channel.epgChannelId;
            progress = channel.position;
        } else {
            Channel2 channel = (Channel2) this.items.get(position);
            name = channel.name;
            logo = channel.logo;
            epg = channel.title;
            progress = channel.position;
        }
        holder.numberView.setText((position + 1) + ".");
        holder.nameView.setText(name);
        if (epg == null || epg.isEmpty()) {
            holder.epgView.setText(this.activity.getResources().getString(R.string.no_information));
            holder.progressView.setVisibility(View.GONE);
        } else {
            holder.epgView.setText(epg);
            holder.progressView.setProgress(progress > 0 ? progress : 0);
            holder.progressView.setVisibility(View.VISIBLE);
        }
        try {
            RequestBuilder request;
            if (logo == null || logo.isEmpty()) {
                request = Glide.with(this.activity).load(R.drawable.placefinal2);
            } else {
                request = this.showLogos ? (RequestBuilder) Glide.with(this.activity).load(logo).override(128, 128) : Glide.with(this.activity).load(logo);
                request = (RequestBuilder) request.placeholder(R.drawable.placefinal2);
            }
            request.into(holder.iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the recall dialog and plays the channel at position on its screen. */
    public final void playAt(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        try {
            if (this.kind == 0) {
                XPremiumTvM3uActivity screen = (XPremiumTvM3uActivity) this.activity;
                if (screen.recallDialog != null && screen.recallDialog.isShowing()) {
                    screen.recallDialog.dismiss();
                }
                screen.playChannel((ChannelEntry) this.items.get(position), false);
            } else {
                XPremiumTvActivity screen = (XPremiumTvActivity) this.activity;
                if (screen.recallDialog != null && screen.recallDialog.isShowing()) {
                    screen.recallDialog.dismiss();
                }
                screen.playChannel((Channel2) this.items.get(position), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
