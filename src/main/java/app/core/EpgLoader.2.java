package app.core;

import android.os.Build;

import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a short EPG for one channel, then chains itself: each run takes the next index from a
 * queue and starts a new loader on a new thread, so only one load per chain is in flight.
 */
public final class EpgLoader implements Runnable {
   public final XPremiumTvM3uActivity activity;
   public final String url;
   public final ChannelEntry stream;
   public final int mode;

   public EpgLoader(XPremiumTvM3uActivity activity, String url, ChannelEntry stream, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.url = url;
      this.stream = stream;
   }

   @Override
   public final void run() {
      XPremiumTvM3uActivity activity = this.activity;
      String url = this.url;
      ChannelEntry stream = this.stream;
      // Mode 0 serves the channel list (currentChannels, pendingQueue); any other mode serves the
      // recall list (recallList, recallQueue) and also stops once the recall dialog is closed.
      switch(this.mode) {
      case 0:
         try {
            // While the list bar is shown, mode 0 loads nothing and the chain ends here.
            if (activity.listBarShown) {
               return;
            }

            // Cleared before the fetch so a failed fetch or parse leaves no title from the
            // previous channel.
            activity.searchQuery = "";
            JSONObject response = activity.cacheStore.fetchJson(url, new HashMap());
            // Below API 26 the fetch still runs, but nothing is parsed and the chain ends.
            if (Build.VERSION.SDK_INT < 26) {
               return;
            }

            JSONArray listings = response.getJSONArray("epg_listings");

            // Reads at most the first two listings; only index 0 is applied, and a null parse is
            // skipped.
            for(int i = 0; i < listings.length() && i <= 1; ++i) {
               EpgListing listing = EpgListing.parse(listings.getJSONObject(i), activity.dateTimeFormat);
               if (listing != null && i == 0) {
                  activity.searchQuery = listing.title;
                  XPremiumTvM3uActivity.updateChannelProgress(activity, listing, stream);
               }
            }

            try {
               // The UI update is posted to the main thread; a failure to post is logged and the
               // chain continues.
               activity.runOnUiThread(new UiTask2(9, this));
            } catch (Exception e) {
               e.printStackTrace();
            }

            int index;
            try {
               if (activity.chanListView == null) {
                  return;
               }

               if (activity.currentChannels == null) {
                  return;
               }

               if (activity.currentChannels.isEmpty()) {
                  return;
               }

               // An empty queue or a negative index ends the chain; poll removes the index, so
               // each queued entry is loaded once.
               if (activity.pendingQueue.isEmpty()) {
                  return;
               }

               index = (Integer)activity.pendingQueue.poll();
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
            (new Thread(new EpgLoader(activity, AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + ((ChannelEntry)activity.currentChannels.get(index)).streamId + "&limit=50", (ChannelEntry)activity.currentChannels.get(index), 0))).start();
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      default:
         // Same flow as mode 0, but for the recall list and its title field.
         try {
            activity.currentPlaylistName = "";
            JSONObject response = activity.cacheStore.fetchJson(url, new HashMap());
            if (Build.VERSION.SDK_INT < 26) {
               return;
            }

            JSONArray listings = response.getJSONArray("epg_listings");

            for(int i = 0; i < listings.length() && i <= 1; ++i) {
               EpgListing listing = EpgListing.parse(listings.getJSONObject(i), activity.dateTimeFormat);
               if (listing != null && i == 0) {
                  activity.currentPlaylistName = listing.title;
                  XPremiumTvM3uActivity.updateChannelProgress(activity, listing, stream);
               }
            }

            try {
               activity.runOnUiThread(new UiTask2(10, this));
            } catch (Exception e) {
               e.printStackTrace();
            }

            int index;
            try {
               if (activity.chanListView == null) {
                  return;
               }

               if (activity.recallList == null) {
                  return;
               }

               if (activity.recallList.isEmpty()) {
                  return;
               }

               if (activity.recallQueue.isEmpty()) {
                  return;
               }

               index = (Integer)activity.recallQueue.poll();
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
            (new Thread(new EpgLoader(activity, AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + ((ChannelEntry)activity.recallList.get(index)).streamId + "&limit=50", (ChannelEntry)activity.recallList.get(index), 1))).start();
            return;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
