/*
 * Handles the network results for the timeshift EPG screen in LiveTimeshiftM3uActivity. On error
 * it logs the failure and, for 301, 302 or 303 responses, passes the Location header to
 * handleRedirect. On success it parses epg_listings into a list of dates, a vector of events per
 * date and a map of events by id, all stored on the activity. It also copies the now-playing
 * listing into the activity's current event and times. It then schedules the activity's update
 * runnable and a delayed ActionRunnable. getChannelName supplies the activity's channel name.
 */
package app.core;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a short EPG for one channel, then chains itself: each run takes the next index from a
 * queue and starts a new loader on a new thread, so only one load per chain is in flight.
 */
public final class EpgLoader implements Response.Listener<String>, ResultCallback7, RequestTagged, Runnable {
    public final LiveTimeshiftM3uActivity timeshiftActivity;
   public final XPremiumTvM3uActivity activity;
   public final String url;
   public final ChannelEntry stream;
   public final int mode;

    public EpgLoader(LiveTimeshiftM3uActivity activity) {
        this.timeshiftActivity = activity;
        this.activity = null;
        this.url = null;
        this.stream = null;
        this.mode = 0;
    }

   public EpgLoader(XPremiumTvM3uActivity activity, String url, ChannelEntry stream, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.url = url;
      this.stream = stream;
      this.timeshiftActivity = null;
   }

   @Override
   public final void run() {
      XPremiumTvM3uActivity activity = this.activity;
      String url = this.url;
      ChannelEntry stream = this.stream;
      // Mode 0 serves the channel list (channels, epgQueue); any other mode serves the
      // recall list (recallChannels, recallEpgQueue) and also stops once the recall dialog is closed.
      switch(this.mode) {
      case 0:
         try {
            // While the list bar is shown, mode 0 loads nothing and the chain ends here.
            if (activity.listSampleActive) {
               return;
            }

            // Cleared before the fetch so a failed fetch or parse leaves no title from the
            // previous channel.
            activity.searchQuery = "";
            JSONObject response = activity.pendingActions.fetchJson(url, new HashMap());
            // Below API 26 the fetch still runs, but nothing is parsed and the chain ends.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
               return;
            }

            JSONArray listings = response.getJSONArray("epg_listings");

            // Reads at most the first two listings; only index 0 is applied, and a null parse is
            // skipped.
            for(int i = 0; i < listings.length() && i <= 1; ++i) {
               ProgramItem listing = ProgramItem.fromJson(listings.getJSONObject(i), activity.epgTimeFormat);
               if (listing != null && i == 0) {
                  activity.searchQuery = listing.title;
                  XPremiumTvM3uActivity.updateChannelProgress(activity, listing, stream);
               }
            }

            try {
               // The UI update is posted to the main thread; a failure to post is logged and the
               // chain continues.
               activity.runOnUiThread(new ChannelActionTask(9, this));
            } catch (Exception e) {
               e.printStackTrace();
            }

            int index;
            try {
               if (activity.chanListView == null) {
                  return;
               }

               if (activity.channels == null) {
                  return;
               }

               if (activity.channels.isEmpty()) {
                  return;
               }

               // An empty queue or a negative index ends the chain; poll removes the index, so
               // each queued entry is loaded once.
               if (activity.epgQueue.isEmpty()) {
                  return;
               }

               index = (Integer)activity.epgQueue.poll();
               if (index < 0) {
                  return;
               }

               if (activity.destroyed) {
                  return;
               }
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }

            try {
               // Optional pause between requests; zero starts the next load at once. A failed or
               // interrupted sleep is logged and the load still starts.
               if (activity.epgTimeMs != 0) {
                  Thread.sleep((long)activity.epgTimeMs);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            // Load the EPG of the next queued channel on a new thread.
            (new Thread(new EpgLoader(activity, AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + ((ChannelEntry)activity.channels.get(index)).streamId + "&limit=50", (ChannelEntry)activity.channels.get(index), 0))).start();
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      default:
         // Same flow as mode 0, but for the recall list and its title field.
         try {
            activity.currentPlaylistName = "";
            JSONObject response = activity.pendingActions.fetchJson(url, new HashMap());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
               return;
            }

            JSONArray listings = response.getJSONArray("epg_listings");

            for(int i = 0; i < listings.length() && i <= 1; ++i) {
               ProgramItem listing = ProgramItem.fromJson(listings.getJSONObject(i), activity.epgTimeFormat);
               if (listing != null && i == 0) {
                  activity.currentPlaylistName = listing.title;
                  XPremiumTvM3uActivity.updateChannelProgress(activity, listing, stream);
               }
            }

            try {
               activity.runOnUiThread(new ChannelActionTask(10, this));
            } catch (Exception e) {
               e.printStackTrace();
            }

            int index;
            try {
               if (activity.chanListView == null) {
                  return;
               }

               if (activity.recallChannels == null) {
                  return;
               }

               if (activity.recallChannels.isEmpty()) {
                  return;
               }

               if (activity.recallEpgQueue.isEmpty()) {
                  return;
               }

               index = (Integer)activity.recallEpgQueue.poll();
               if (index < 0) {
                  return;
               }

               if (activity.destroyed) {
                  return;
               }

               // Only the recall chain also needs its dialog to exist and still be showing.
               if (activity.recallDialog == null) {
                  return;
               }

               if (!activity.recallDialog.isShowing()) {
                  return;
               }
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }

            try {
               if (activity.epgTimeMs != 0) {
                  Thread.sleep((long)activity.epgTimeMs);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            // Load the EPG of the next queued channel on a new thread.
            (new Thread(new EpgLoader(activity, AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + ((ChannelEntry)activity.recallChannels.get(index)).streamId + "&limit=50", (ChannelEntry)activity.recallChannels.get(index), 1))).start();
            return;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

    @Override
    public final String getTag() {
        return this.timeshiftActivity.channelName;
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "mylog");
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse == null) {
            return;
        }
        int statusCode = networkResponse.statusCode;
        String tag = "LiveTimeshiftM3u";
        // Only the three redirect codes are acted on; every other error is just logged.
        if (301 == statusCode || statusCode == 302 || statusCode == 303) {
            String location = networkResponse.headers.get("Location");
            Log.d(tag, "Location: " + location);
            try {
                // Exceptions from handleRedirect are printed and swallowed so the callback itself
                // never throws.
                LiveTimeshiftM3uActivity.handleRedirect(this.timeshiftActivity, location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("epg_listings");

            if (jsonArray.length() <= 0) {
                // With no listings the list is hidden and the empty text is shown, naming the
                // displayName.
                this.timeshiftActivity.recordingsList.setVisibility(View.GONE);
                this.timeshiftActivity.emptyText.setText(this.timeshiftActivity.getResources().getString(R.string.no_recordings_found_for) + " " + this.timeshiftActivity.displayName);
                this.timeshiftActivity.emptyText.setVisibility(View.VISIBLE);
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
                    if (!this.timeshiftActivity.dates.contains(startParts[0])) {
                        this.timeshiftActivity.dates.add(startParts[0]);
                    }
                } else if (!this.timeshiftActivity.dates.contains(startParts[0])) {
                    ArrayList dates = this.timeshiftActivity.dates;
                    if (!dates.contains(endParts[0])) {
                        dates.add(startParts[0]);
                        dates.add(endParts[0]);
                    }
                }
            }
            StringBuilder sb = new StringBuilder("dates: ");
            sb.append(this.timeshiftActivity.dates.size());
            Log.d("LiveTimeshiftM3u", sb.toString());
            EpgEvent epgEvent = this.timeshiftActivity.currentEvent;
            int dateIndex = 0;
            while (dateIndex < this.timeshiftActivity.dates.size()) {
                StringBuilder sb2 = new StringBuilder("dates: ");
                sb2.append((String) this.timeshiftActivity.dates.get(dateIndex));
                Log.d(tag, sb2.toString());
                Vector vector = new Vector();
                for (int j = 0; j < jsonArray.length(); j++) {
                    // A listing belongs to a date when its raw start string contains that date
                    // text, so each date pass scans every listing.
                    if (jsonArray.getJSONObject(j).getString("start").contains((CharSequence) this.timeshiftActivity.dates.get(dateIndex))) {
                        vector.add(EpgEvent.fromJson(jsonArray.getJSONObject(j)));
                        // eventsById gets its own EpgEvent parsed from the JSON, separate from the
                        // one added to the vector.
                        this.timeshiftActivity.eventsById.put(jsonArray.getJSONObject(j).getString("id"),
                                EpgEvent.fromJson(jsonArray.getJSONObject(j)));
                    }
                    // Every date pass meets the now-playing listing again, so these fields are
                    // rewritten once per date with the same values.
                    if (jsonArray.getJSONObject(j).getInt("now_playing") == 1) {
                        this.timeshiftActivity.nowStart = jsonArray.getJSONObject(j).getString("start");
                        this.timeshiftActivity.serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                        // Start text is parsed with serverFormat and re-formatted with
                        // localFormat; nowDate is the part before the first space.
                        this.timeshiftActivity.nowStart = this.timeshiftActivity.localFormat.format(this.timeshiftActivity.serverFormat.parse(this.timeshiftActivity.nowStart));
                        this.timeshiftActivity.nowDate = this.timeshiftActivity.nowStart.split(" ")[0];
                        this.timeshiftActivity.nowEnd = jsonArray.getJSONObject(j).getString("end");
                        this.timeshiftActivity.serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                        this.timeshiftActivity.nowEnd = this.timeshiftActivity.localFormat.format(this.timeshiftActivity.serverFormat.parse(this.timeshiftActivity.nowEnd));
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
                this.timeshiftActivity.eventsByDate.put((String) this.timeshiftActivity.dates.get(dateIndex), vector);
                dateIndex++;
            }


            // Update runnable goes on the activity's handler with no delay, after all maps are
            // filled.
            this.timeshiftActivity.handler.postDelayed(this.timeshiftActivity.updateRunnable, 0);
            // A handler created on the calling thread runs ActionRunnable 500 ms later.
            new Handler().postDelayed(new ActionRunnable(5, this), 500);


        } catch (Exception e) {
            // Any JSON or date parse error abandons the rest; maps and dates already filled stay
            // on the activity and nothing is posted.
            e.printStackTrace();
        }
    }
}
