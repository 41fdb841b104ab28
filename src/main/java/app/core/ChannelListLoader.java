/*
 * Handles the catch-up channel list response for a CatchUpTvActivity. It parses the JSON, keeps
 * channels that have an archive, records their categories, shares them through ItemRegistry and
 * then fills the category list and the channel grid. Network failures arrive in onResult instead,
 * which only reports them.
 */
package app.core;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.R;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public final class ChannelListLoader implements Response.Listener<String>, ResultCallback7 {
    public final CatchUpTvActivity activity;

    public ChannelListLoader(CatchUpTvActivity catchUpTvActivity) {
        this.activity = catchUpTvActivity;
    }

    @Override
    public final void onResponse(String response) {
        CatchUpTvActivity catchUpTvActivity = this.activity;
        try {
            JSONObject availableChannels = new JSONObject(response).getJSONObject("available_channels");
            Iterator<String> keys = availableChannels.keys();
            // The key only fetches the entry; it is not stored.
            while (keys.hasNext()) {
                String next = keys.next();
                // Each channel has its own try, so one malformed entry is printed and skipped
                // while the rest are still loaded.
                try {
                    JSONObject channelJson = availableChannels.getJSONObject(next);
                    // The archive flag is compared as text: an entry with tv_archive "0" is
                    // dropped, while "1" or any other value is kept.
                    if (!channelJson.getString("tv_archive").equals("0")) {
                        String categoryName = channelJson.getString("category_name");
                        if (categoryName != null) {
                            // Checking contains before add keeps categoryNames free of duplicates
                            // when many channels share one category.
                            if (!ItemRegistry.categoryNames.contains(categoryName)) {
                                ItemRegistry.categoryNames.add(categoryName);
                            }
                        }
                        catchUpTvActivity.channels.add(ChannelParser.parse(channelJson));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // The whole channels vector is appended under ItemRegistry.lock, including anything it
            // held before this response.
            Vector channels = catchUpTvActivity.channels;
            if (channels != null) {
                synchronized (ItemRegistry.lock) {
                    ItemRegistry.tagList.addAll(channels);
                }
            }
            try {
                catchUpTvActivity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
                catchUpTvActivity.categoryList.setAdapter(new CatchUpAdapter(catchUpTvActivity, ItemRegistry.getCategories(), R.layout.text_catchup_item));
                CatchUpAdapter catchUpAdapter = new CatchUpAdapter(catchUpTvActivity, R.layout.text_catchup_channel_item, catchUpTvActivity.channels, 1);
                catchUpTvActivity.channelAdapter = catchUpAdapter;
                catchUpTvActivity.channelGrid.setAdapter(catchUpAdapter);
            } catch (Exception e4) {
                catchUpTvActivity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
                e4.printStackTrace();
            }
        } catch (Exception e) {
            // If the response is not JSON or lacks available_channels, nothing is added, the
            // loading card is hidden and the error is shown.
            catchUpTvActivity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
            Toast.makeText(catchUpTvActivity, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows the Volley error message as a toast and logs it with a "Volley error : " prefix; the
     * channel list is left untouched.
     */
    @Override
    public final void onResult(VolleyError volleyError) {
        CatchUpTvActivity catchUpTvActivity = this.activity;
        Toast.makeText(catchUpTvActivity, "" + volleyError.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "mylog");
    }
}
