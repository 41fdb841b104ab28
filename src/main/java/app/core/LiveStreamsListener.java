/*
 * Reply and error listener of RadioPlayerActivity's get_live_streams request. Only radio streams
 * are kept (ChannelItem3.fromJson gives null for the rest); they fill the shared
 * AppCache.liveStreams, used to restore the list after a search, and the screen's liveChannels,
 * shown in the channel grid through a ColorAdapter of type 0.
 */
package app.core;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.RadioPlayerActivity;

import org.json.JSONArray;

public final class LiveStreamsListener implements Response.Listener<String>, ResultCallback7 {
    public final RadioPlayerActivity activity;

    public LiveStreamsListener(RadioPlayerActivity radioPlayerActivity) {
        this.activity = radioPlayerActivity;
    }

    @Override
    public final void onResponse(String response) {
        RadioPlayerActivity radioPlayerActivity = this.activity;
        try {
            JSONArray streams = new JSONArray(response);
            AppCache.liveStreams.clear();
            radioPlayerActivity.liveChannels.clear();
            for (int i = 0; i < streams.length(); i++) {
                ChannelItem3 channelItem = ChannelItem3.fromJson(streams.getJSONObject(i));
                if (channelItem != null) {
                    AppCache.liveStreams.add(channelItem);
                    radioPlayerActivity.liveChannels.add(channelItem);
                }
            }
            radioPlayerActivity.liveChannelAdapter = new ColorAdapter(radioPlayerActivity.liveChannels, radioPlayerActivity, 0);
            radioPlayerActivity.channelGrid.setAdapter(radioPlayerActivity.liveChannelAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        radioPlayerActivity.isLoading = false;
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        this.activity.isLoading = false;
        Toast.makeText(this.activity, "" + volleyError.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

}
