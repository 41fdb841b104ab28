/*
 * Loads the catch-up channels of a Stalker portal for the catch-up screen, off the UI thread: the
 * channels of every genre whose archive is on, as the catch-up rows (ChannelParser) the screen's
 * grid and its click handler use, with their genre names as categories. A missing session is
 * opened first. Mode 1 is the only mode the screen starts.
 */
package app.core;

import android.os.AsyncTask;
import android.view.View;

import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class StalkerCatchUpTask extends AsyncTask<Integer, Void, Vector> {
    public final CatchUpTvActivity activity;
    public final int mode;

    public StalkerCatchUpTask(CatchUpTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Vector doInBackground(Integer... params) {
        Vector rows = new Vector();
        try {
            if (ApiConfig.token == null) {
                ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, activity);
            }
            Vector groups = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
            for (Object g : groups) {
                ChannelGroup group = (ChannelGroup) g;
                if ("*".equals(group.id)) {
                    continue;
                }
                for (Object c : ApiClient.fetchCategoryChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, group)) {
                    Channel2 channel = (Channel2) c;
                    if (channel.archive == null || channel.archive.equals("0")) {
                        continue;
                    }
                    ChannelParser row = new ChannelParser();
                    row.channelId = String.valueOf(channel.id);
                    row.name = channel.name;
                    row.logoUrl = channel.logo;
                    row.categoryName = group.name;
                    // the portal gives the archive length in hours; the screen counts days
                    row.durationDays = String.valueOf(Math.max(1, channel.archiveDuration / 24));
                    rows.add(row);
                    if (!ItemRegistry.categoryNames.contains(group.name)) {
                        ItemRegistry.categoryNames.add(group.name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    public final void onPostExecute(Vector rows) {
        CatchUpTvActivity activity = this.activity;
        try {
            activity.channels.addAll(rows);
            synchronized (ItemRegistry.lock) {
                ItemRegistry.tagList.addAll(rows);
            }
            activity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
            activity.categoryList.setAdapter(new CatchUpAdapter(activity, ItemRegistry.getCategories(), R.layout.text_catchup_item));
            activity.channelAdapter = new CatchUpAdapter(activity, R.layout.text_catchup_channel_item, activity.channels, 1);
            activity.channelGrid.setAdapter(activity.channelAdapter);
        } catch (Exception e) {
            activity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
