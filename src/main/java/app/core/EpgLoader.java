/*
 * Handles the network results for the timeshift EPG screen in LiveTimeshiftM3uActivity. On error
 * it logs the failure and, for 301, 302 or 303 responses, passes the Location header to
 * handleRedirect. On success it parses epg_listings into a list of dates, a vector of events per
 * date and a map of events by id, all stored on the activity. It also copies the now-playing
 * listing into the activity's current event and times. It then schedules the activity's update
 * runnable and a delayed ActionRunnable. getChannelName supplies the activity's channel name.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpgLoader implements ResponseListener2, ResultCallback7, RequestTagged {
    public final LiveTimeshiftM3uActivity activity;

    public EpgLoader(LiveTimeshiftM3uActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getChannelName() {
        return this.activity.channelName;
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "mylog");
        NetworkResponse networkResponse = volleyError.networkResponse;
        int statusCode = networkResponse.statusCode;
        String tag = "LiveTimeshiftM3u";
        // Only the three redirect codes are acted on; every other error is just logged.
        if (301 == statusCode || statusCode == 302 || statusCode == 303) {
            String location = (String) networkResponse.headers.get("Location");
            Log.d(tag, "Location: " + location);
            try {
                // Exceptions from handleRedirect are printed and swallowed so the callback itself
                // never throws.
                LiveTimeshiftM3uActivity.handleRedirect(this.activity, location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onEpgResponse(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("epg_listings");

            if (jsonArray.length() <= 0) {
                // With no listings the list is hidden (8 is View.GONE) and the empty text is shown
                // (0 is View.VISIBLE), naming the displayName.
                this.activity.recordingsList.setVisibility(8);
                this.activity.emptyText.setText(this.activity.getResources().getString(R.string.no_recordings_found_for) + " " + this.activity.displayName);
                this.activity.emptyText.setVisibility(0);
                return;
            }
            String tag = "LiveTimeshiftM3u";
            // Collect the distinct dates on which listings start or end
            for (int i = 0; i < jsonArray.length(); i++) {
                String start = jsonArray.getJSONObject(i).getString("start");
                String end = jsonArray.getJSONObject(i).getString("end");
                // Each timestamp is split on a space, and the first part is used as the date key.
                String[] startParts = start.split(" ");
                String[] endParts = end.split(" ");
                // A listing that starts and ends on the same date adds that date once. One running
                // from "D1 23:30" to "D2 00:30" adds D1 and D2 together, and only when neither is
                // already in the list.
                if (startParts[0].equals(endParts[0])) {
                    if (!this.activity.dates.contains(startParts[0])) {
                        ArrayList dates = this.activity.dates;
                        dates.add(startParts[0]);
                    }
                } else if (!this.activity.dates.contains(startParts[0])) {
                    ArrayList dates = this.activity.dates;
                    if (!dates.contains(endParts[0])) {
                        dates.add(startParts[0]);
                        dates.add(endParts[0]);
                    }
                }
            }
            StringBuilder sb = new StringBuilder("dates: ");
            sb.append(this.activity.dates.size());
            Log.d("LiveTimeshiftM3u", sb.toString());
            EpgEvent epgEvent = this.activity.currentEvent;
            int dateIndex = 0;
            while (dateIndex < this.activity.dates.size()) {
                StringBuilder sb2 = new StringBuilder("dates: ");
                sb2.append((String) this.activity.dates.get(dateIndex));
                Log.d(tag, sb2.toString());
                Vector vector = new Vector();
                for (int j = 0; j < jsonArray.length(); j++) {
                    // A listing belongs to a date when its raw start string contains that date
                    // text, so each date pass scans every listing.
                    if (jsonArray.getJSONObject(j).getString("start").contains((CharSequence) this.activity.dates.get(dateIndex))) {
                        vector.add(EpgEvent.fromJson(jsonArray.getJSONObject(j)));
                        // eventsById gets its own EpgEvent parsed from the JSON, separate from the
                        // one added to the vector.
                        this.activity.eventsById.put(jsonArray.getJSONObject(j).getString("id"),
                                EpgEvent.fromJson(jsonArray.getJSONObject(j)));
                    }
                    // Every date pass meets the now-playing listing again, so these fields are
                    // rewritten once per date with the same values.
                    if (jsonArray.getJSONObject(j).getInt("now_playing") == 1) {
                        this.activity.nowStart = jsonArray.getJSONObject(j).getString("start");
                        this.activity.serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                        // Start text is parsed with serverFormat and re-formatted with
                        // localFormat; nowDate is the part before the first space.
                        this.activity.nowStart = this.activity.localFormat.format(this.activity.serverFormat.parse(this.activity.nowStart));
                        this.activity.nowDate = this.activity.nowStart.split(" ")[0];
                        this.activity.nowEnd = jsonArray.getJSONObject(j).getString("end");
                        this.activity.serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                        this.activity.nowEnd = this.activity.localFormat.format(this.activity.serverFormat.parse(this.activity.nowEnd));
                        jsonArray.getJSONObject(j).getString("id");
                        // currentEvent is changed in place and keeps the raw server start and end
                        // strings, not the converted local ones.
                        epgEvent.id = jsonArray.getJSONObject(j).getString("id");
                        epgEvent.startTime = jsonArray.getJSONObject(j).getString("start");
                        epgEvent.endTime = jsonArray.getJSONObject(j).getString("end");
                        epgEvent.nowPlaying = jsonArray.getJSONObject(j).getInt("now_playing");
                        epgEvent.title = jsonArray.getJSONObject(j).getString("title");
                        epgEvent.description = jsonArray.getJSONObject(j).getString("description");
                        epgEvent.hasArchive = jsonArray.getJSONObject(j).getInt("has_archive");
                    }
                }
                this.activity.eventsByDate.put((String) this.activity.dates.get(dateIndex), vector);
                dateIndex++;
            }


            // Update runnable goes on the activity's handler with no delay, after all maps are
            // filled.
            this.activity.handler.postDelayed(this.activity.updateRunnable, 0);
            // A handler created on the calling thread runs ActionRunnable 500 ms later.
            new Handler().postDelayed(new ActionRunnable(5, this), 500);


        } catch (Exception e) {
            // Any JSON or date parse error abandons the rest; maps and dates already filled stay
            // on the activity and nothing is posted.
            e.printStackTrace();
        }
    }
}
