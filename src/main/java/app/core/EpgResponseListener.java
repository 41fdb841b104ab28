package app.core;

import com.android.volley.Response;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the short EPG (get_short_epg) that {@link XPremiumTvM3uActivity} requests for one
 * channel. Mode 0 serves the channel list: the title of the current programme goes to the row
 * of the channel and its progress is updated. Any other mode serves the info banner of the
 * playing channel: current and next programme, their times and the description.
 */
public final class EpgResponseListener implements Response.Listener<String> {
    public final XPremiumTvM3uActivity activity;
    public final ChannelEntry channel;
    public final int mode;

    public EpgResponseListener(XPremiumTvM3uActivity activity, ChannelEntry channel, int mode) {
        this.activity = activity;
        this.channel = channel;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        XPremiumTvM3uActivity activity = this.activity;
        try {
            JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
            switch (mode) {
                case 0: {
                    // Only the first listing is the programme on air now.
                    if (listings.length() > 0) {
                        ProgramItem listing = ProgramItem.fromJson(listings.getJSONObject(0), activity.epgTimeFormat);
                        if (listing != null) {
                            activity.epgCurrentTitle = listing.title;
                            XPremiumTvM3uActivity.updateChannelProgress(activity, listing, channel);
                        }
                    }
                    if (channel != null && activity.channelAdapter != null) {
                        channel.epgChannelId = activity.epgCurrentTitle;
                        activity.channelAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                default: {
                    // Listing 0 is the current programme, listing 1 the next one.
                    for (int i = 0; i < listings.length() && i <= 1; i++) {
                        ProgramItem listing = ProgramItem.fromJson(listings.getJSONObject(i), activity.epgTimeFormat);
                        if (listing == null) {
                            continue;
                        }
                        if (i == 0) {
                            activity.epgNowTitle = listing.title;
                            activity.epgNowTime = listing.startText + " - " + listing.endText;
                            activity.epgDescription = listing.description;
                            XPremiumTvM3uActivity.updateProgramSeekBar(activity, listing);
                        } else {
                            activity.epgNextTitle = listing.title;
                            activity.epgNextTime = listing.startText + " - " + listing.endText;
                        }
                    }
                    activity.channelFullProgram.setText(activity.epgNowTitle != null ? activity.epgNowTitle : "");
                    activity.currentProgramTime.setText(activity.epgNowTime != null ? activity.epgNowTime : "");
                    activity.currentProgramDesc.setText(activity.epgDescription != null ? activity.epgDescription : "");
                    activity.fullScreenEpgDesc.setText(activity.epgDescription != null ? activity.epgDescription : "");
                    activity.nextProgramName.setText(activity.epgNextTitle != null ? activity.epgNextTitle : "");
                    activity.nextProgramTime.setText(activity.epgNextTime != null ? activity.epgNextTime : "");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
