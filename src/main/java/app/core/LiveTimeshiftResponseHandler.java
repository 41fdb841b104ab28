/*
 * Handles Volley string replies and errors for LiveTimeshiftStalkerActivity, and the kind field
 * picks the branch. Kind 0 parses an EPG listing JSON and collects its distinct dates. It groups
 * the listings by date into epgByDate and by id into itemsById, copies the now-playing listing
 * into currentItem, then hides the loader and schedules a follow-up after 500 ms. Any other kind
 * reads the server time zone from a player API reply, builds request parameters and derives a base
 * URL for getTimeshiftUrl. On errors, kind 1 follows redirects and other kinds fall back to
 * LiveEpgTask kind 1.
 */
package app.core;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.R;

import java.net.URL;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveTimeshiftResponseHandler implements Response.Listener<String>, ResultCallback7, RequestTagged {
    public final LiveTimeshiftStalkerActivity activity;

    public LiveTimeshiftResponseHandler(LiveTimeshiftStalkerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Selects the branch in both callbacks. In handleResponse, 0 parses EPG data and every other
     * value handles the player API reply. In onResult, 1 follows redirects and every other value
     * retries through LiveEpgTask.
     */
    public final int kind;

    @Override
    public final void onResponse(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        switch (kind) {
            case 0: {
                try {
                    JSONObject epgData = new JSONObject(response);
                    JSONArray epgListings = epgData.getJSONArray("epg_listings");
                    // With an empty epg_listings array, the content is hidden and the empty text
                    // names the channel. This path returns before the loader hide task is posted.
                    if (epgListings.length() <= 0) {
                        activity.contentLayout.setVisibility(View.GONE);
                        activity.emptyText.setText(activity.getResources().getString(R.string.no_recordings_found_for) + " " + activity.channelName);
                        activity.emptyText.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A date key is the text before the first space of start or end, so a start of
                    // the form "D T" yields D. A listing that starts and ends on the same date
                    // adds that date once. A listing spanning two dates adds both only when
                    // neither is already known, so a known start date means the end date is not
                    // added.
                    for (int i = 0; i < epgListings.length(); i++) {
                        String startTime = epgListings.getJSONObject(i).getString("start");
                        String endTime = epgListings.getJSONObject(i).getString("end");
                        String[] startDate = startTime.split(" ");
                        String[] endDate = endTime.split(" ");
                        if (startDate[0].equals(endDate[0])) {
                            if (!activity.dateKeys.contains(startDate[0])) {
                                activity.dateKeys.add(startDate[0]);
                            }
                        } else {
                            // A listing that spans two days adds both dates
                            if (!activity.dateKeys.contains(startDate[0])) {
                                if (!activity.dateKeys.contains(endDate[0])) {
                                    activity.dateKeys.add(startDate[0]);
                                    activity.dateKeys.add(endDate[0]);
                                }
                            }
                        }
                    }
                    Log.d("LiveTimeshiftStalker", "dates: " + activity.dateKeys.size());
                    // For each date key, every listing whose start string contains the key goes
                    // into a new Vector stored under that key in epgByDate. Each matching listing
                    // is also parsed a second time and stored in itemsById under its id.
                    for (int k = 0; k < activity.dateKeys.size(); k++) {
                        Log.d("LiveTimeshiftStalker", "dates: " + activity.dateKeys.get(k));
                        Vector<VideoItem> epgItems = new Vector<>();
                        for (int j = 0; j < epgListings.length(); j++) {
                            if (epgListings.getJSONObject(j).getString("start").contains(activity.dateKeys.get(k))) {
                                epgItems.add(VideoItem.parseItem(epgListings.getJSONObject(j)));
                                activity.itemsById.put(epgListings.getJSONObject(j).getString("id"), VideoItem.parseItem(epgListings.getJSONObject(j)));
                            }
                            // This check sits inside the per-date loop, so it repeats once per
                            // date key for the same listing. When several listings have
                            // now_playing 1, the last one in the array wins.
                            if (epgListings.getJSONObject(j).getInt("now_playing") == 1) {
                                // The start is parsed with serverFormat, so it is read in the
                                // server's time zone, then reformatted with displayFormat. Only
                                // the part before the first space is kept as the date.
                                activity.nowPlayingDate = activity.displayFormat.format(activity.serverFormat.parse(epgListings.getJSONObject(j).getString("start"))).split(" ")[0];
                                // nowPlayingEnd first receives the raw end string inside the
                                // expression, and is then overwritten with its displayFormat
                                // version.
                                activity.nowPlayingEnd = activity.displayFormat.format(activity.serverFormat.parse(activity.nowPlayingEnd = epgListings.getJSONObject(j).getString("end")));
                                epgListings.getJSONObject(j).getString("id");
                                activity.currentItem.id = epgListings.getJSONObject(j).getString("id");
                                activity.currentItem.startTime = epgListings.getJSONObject(j).getString("start");
                                activity.currentItem.endTime = epgListings.getJSONObject(j).getString("end");
                                activity.currentItem.nowPlaying = epgListings.getJSONObject(j).getInt("now_playing");
                                activity.currentItem.title = epgListings.getJSONObject(j).getString("title");
                                activity.currentItem.description = epgListings.getJSONObject(j).getString("description");
                                activity.currentItem.archiveMark = epgListings.getJSONObject(j).getInt("has_archive");
                                activity.currentItem.realId = "";
                            }
                        }
                        activity.epgByDate.put(activity.dateKeys.get(k), epgItems);
                    }
                    // A zero delay queues the hide task on uiHandler instead of running it inline.
                    // The new Handler is bound to the calling thread's Looper, and it runs
                    // ActionRunnable kind 8 with this handler after 500 ms.
                    activity.uiHandler.postDelayed(activity.hideLoaderTask, 0);
                    new Handler().postDelayed(new ActionRunnable(8, this), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.uiHandler.postDelayed(activity.hideLoaderTask, 0);
                }
                break;
            }

            default: {
                LiveTimeshiftStalkerActivity activity = this.activity;
                try {
                    Log.d("LiveTimeshiftStalker", "onResponse received");
                    JSONObject playerApi = null;
                    try {
                        playerApi = new JSONObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that is not JSON falls back to LiveEpgTask kind 1 and stops here.
                        new LiveEpgTask(activity, 1).execute();
                        return;
                    }
                    JSONObject serverInfo = null;
                    try {
                        serverInfo = playerApi.getJSONObject("server_info");
                    } catch (Exception e) {
                        e.printStackTrace();
                        new LiveEpgTask(activity, 1).execute();
                    }
                    // The server's time zone ID is stored in AppConfig.baseUrl and applied to
                    // serverFormat. Later kind 0 parses of start and end strings then read them in
                    // server time.
                    AppConfig.baseUrl = serverInfo.getString("timezone");
                    activity.serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                    // The parameters carry the stream credentials, the action
                    // get_simple_data_table and the numeric stream id as text.
                    activity.requestParams = new HashMap<>();
                    activity.requestParams.clear();
                    activity.requestParams.put("username", activity.streamUsername);
                    activity.requestParams.put("password", activity.streamPassword);
                    activity.requestParams.put("action", "get_simple_data_table");
                    activity.requestParams.put("stream_id", String.valueOf(activity.streamId));
                    URL url = new URL(ApiClient.portalUrl);
                    String timeshiftUrl;
                    if (ApiClient.portalUrl.startsWith("http://")) timeshiftUrl = url.getPort() == -1 ? "http://" + url.getHost() : "http://" + url.getHost() + ":" + url.getPort();
                    else timeshiftUrl = url.getPort() == -1 ? "https://" + url.getHost() : "https://" + url.getHost() + ":" + url.getPort();
                    LiveTimeshiftStalkerActivity.getTimeshiftUrl(activity, timeshiftUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final String getTag() {
        return activity.requestTag;
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        LiveTimeshiftStalkerActivity activity = this.activity;
        switch (kind) {
            case 1: {
                LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "mylog");
                NetworkResponse errorResponse = volleyError.networkResponse;
                // Only 301, 302 and 303 responses are followed, by passing the Location header to
                // getTimeshiftUrl, the same call the success path makes with its derived base.
                // Other statuses, and errors with no network response, are only logged.
                if (errorResponse != null && (301 == errorResponse.statusCode || errorResponse.statusCode == 302 || errorResponse.statusCode == 303)) {
                    String location = errorResponse.headers.get("Location");
                    Log.d("LiveTimeshiftStalker", "Location: " + location);
                    try {
                        LiveTimeshiftStalkerActivity.getTimeshiftUrl(activity, location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            default: {
                LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "mylog");
                try {
                    // The retry uses LiveEpgTask kind 1 with an empty argument array, the same
                    // fallback the success path uses when a body cannot be parsed.
                    new LiveEpgTask(activity, 1).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
