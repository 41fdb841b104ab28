/*
 * Runs one background portal query for a series or movie screen, chosen by mode, and pushes the
 * data into the owning activity. doInBackground hands every mode to runMode. Modes 0 and 2 fetch
 * episodes or seasons through ApiClient.loadOrderedList, mode 1 pages through get_ordered_list
 * itself into EpisodeItems, and any other mode runs doGetAllVod for VodItems. All modes share the
 * static session in ApiConfig and ApiClient: a missing token or a 403 in ApiClient.lastStatus
 * triggers handshake, profile and an optional login, with one retry at most. Modes 0 to 2 leave
 * their data in result for onPostExecute to apply through applyResult on the UI thread, while the
 * vod mode posts a UiTaskRunner itself.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.MoviesNewVivaDetailActivity;
import com.syralix.appforcepro.Vivaiop64New;

import java.io.IOException;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;

/**
 * This is a raw AsyncTask whose doInBackground always returns null, so data travels through the
 * result field and the owner activity rather than through the task's return value.
 */
public final class VodLoadTask extends AsyncTask {
   public final int mode; // 0 = episodes, 1 = episode files, 2 = seasons, 3 = vod files
   /**
    * Modes 0 to 2 cast this to Vivaiop64New and the vod mode casts it to
    * MoviesNewVivaDetailActivity; which type it holds depends on the constructor used.
    */
   public final FragmentActivity owner;
   public final Context context;
   public final EpisodeInfo2 movie;
   public final CategoryInfo category;
   /**
    * Modes 0 to 2 start with null here and replace it with a Vector, or leave it null if session
    * setup fails before the load.
    */
   public Object result; // parent VodItem in vod mode, loaded data in the other modes
   /**
    * This is the first page requested. Mode 1 and the vod mode continue from it to later pages,
    * and applyResult uses it in modes 0 and 2 to place the returned rows.
    */
   public final int page;
   /**
    * This is checked only between retry attempts and before the vod result is posted, so it does
    * not stop a page loop that is already running.
    */
   public boolean cancelled;

   // vod mode
   public VodLoadTask(MoviesNewVivaDetailActivity owner, Context context, EpisodeInfo2 movie, CategoryInfo category, VodItem result) {
      // Page is fixed to 1 here, so the vod load always starts at the first page and sends no
      // page_offset with it; result holds the parent VodItem or null.
      this.mode = 3;
      this.owner = owner;
      this.context = context;
      this.movie = movie;
      this.category = category;
      this.result = result;
      this.page = 1;
   }

   // Vivaiop64New-specific modes (0..2)
   public VodLoadTask(Vivaiop64New owner, Context context, EpisodeInfo2 movie, CategoryInfo category, int page, int mode) {
      // result is not set and stays null until runMode stores the loaded data.
      this.mode = mode;
      this.owner = owner;
      this.context = context;
      this.movie = movie;
      this.category = category;
      this.page = page;
   }

   // Loads the vod files of the movie (or of the parent item) page by page and hands them to the activity
   private void doGetAllVod() {
      // retry turns true only after a 403. The second 403 makes ++retryCount reach 2, so there are
      // at most two attempts in all.
      boolean retry = false;
      int retryCount = 0;

      do {
         // A session is set up when there is no token yet or when the previous attempt was
         // rejected.
         if (retry || ApiConfig.token == null) {
            ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
            int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.context);
            // A profile status of 2 with a loaded portal config means the code must log in with
            // the stored password before it reads the profile again. A failed login leaves the
            // loop, and so does any status other than 0 after that.
            if (status == 2 && ApiConfig.portal.loaded) {
               if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg)) {
                  break;
               }

               status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.context);
            }

            // Breaking here skips the request. Unless the task is cancelled, the UI runner is
            // still posted, with vodFiles or the parent's children left unchanged.
            if (status != 0) {
               break;
            }
         }

         // Without a parent both ids stay "0". An episode parent sends its seasonId and its own
         // id, and any other parent is sent as the season with episode_id "0".
         String season_id = "0";
         String episode_id = "0";
         if (this.result != null) {
            VodItem parentItem = (VodItem)this.result;
            if (parentItem.isEpisode) {
               season_id = parentItem.seasonId;
               episode_id = parentItem.id;
            } else {
               season_id = parentItem.id;
            }
         }

         String mac = ApiConfig.macAddress;
         String host = ApiConfig.getHost();
         String token = ApiConfig.token;
         CategoryInfo categoryInfo = this.category;
         EpisodeInfo2 movieInfo = this.movie;
         VodItem parent = (VodItem)this.result;

         Vector list;
         try {
            ApiClient.lastStatus = 0;
            // altHost replaces the host only in the Referer and Host headers; the URL itself is
            // always built from portalUrl.
            if (!ApiClient.altHost.isEmpty()) {
               host = ApiClient.altHost;
            }

            list = new Vector();
            int total = 0;

            // The first request uses p=page with no offset, and later ones add page_offset=i-1.
            // With page 1, the second request is p=2&page_offset=1. The loop ends at the first
            // page with no data or once the list reaches total_items.
            for(int i = this.page; ; ++i) {
               String page_offset = "";
               if (i > this.page) {
                  page_offset = "&page_offset=" + (i - 1);
               }

               String urlURL = "";
               // Portal URLs that contain magLoad.php also need the MAC and the device serial as
               // query parameters.
               if (ApiClient.portalUrl.contains("magLoad.php")) {
                  urlURL = "deviceMac=" + mac + "&deviceSn=" + ApiClient.getSerialNumber() + "&";
               }

               String urlLink = ApiClient.portalUrl + "?" + urlURL + "action=get_ordered_list&type=vod&sortby=added&movie_id=" + movieInfo.itemId + "&category=" + categoryInfo.categoryId + page_offset + "&p=" + i + "&season_id=" + season_id + "&episode_id=" + episode_id + "&not_ended=0&JsHttpRequest=1-xml";
               String response = ApiClient.request(urlLink, "Content-type: application/x-www-form-urlencoded\r\nConnection: Keep-Alive\r\nUser-Agent: Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3\r\nX-User-Agent: Model: MAG254; Link: Ethernet\r\nAccept: */*\r\nReferer: http://" + host + "/" + ApiClient.portalPath + "\r\nCookie: PHPSESSID=null; timezone=" + TimeZone.getDefault().getID() + "; mac=" + mac + "; stb_lang=English; language=en" + ApiClient.extraCookies + "\r\nHost: " + host + "\r\nAuthorization: Bearer " + token + "\r\n");
               // A body that starts with "Authorization failed", in any case, counts as a 403. It
               // clears the shared token so the next attempt handshakes again, and it throws away
               // everything collected so far.
               if (response.length() >= 20 && "Authorization failed".compareToIgnoreCase(response.substring(0, 20)) == 0) {
                  ApiClient.lastStatus = 403;
                  ApiConfig.token = null;
                  list = null;
                  break;
               }

               JSONObject js_item = new JSONObject(response).getJSONObject("js");
               if (js_item == null) {
                  list = null;
                  break;
               }

               JSONArray data_item = js_item.getJSONArray("data");
               // An empty page ends the load with null, even when earlier pages have already
               // filled the list.
               if (data_item.length() < 1) {
                  list = null;
                  break;
               }

               // total_items is read from the first page unless it was 0, in which case it is read
               // again on every page. A value that is not a number throws and ends up as status
               // -1.
               if (total == 0) {
                  total = Integer.parseInt(js_item.getString("total_items"));
               }

               for(int j = 0; j < data_item.length(); ++j) {
                  // Each item is linked to the parent. Entries for which fromJson returns null are
                  // skipped, so list.size() can fall short of total_items and the loop goes on
                  // until a page comes back empty.
                  VodItem item = VodItem.fromJson(data_item.getJSONObject(j), parent);
                  if (item != null) {
                     list.add(item);
                  }
               }

               // For example, total_items 45 at 20 per page stops after the third page, when the
               // list holds 45.
               if (list.size() >= total) {
                  break;
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
            ApiClient.lastStatus = -3;
            list = null;
         } catch (IOException e) {
            e.printStackTrace();
            ApiClient.lastStatus = -2;
            list = null;
         } catch (Exception e) {
            e.printStackTrace();
            ApiClient.lastStatus = -1;
            list = null;
         }

         // Without a parent, the whole result replaces the activity's vodFiles, even when it is
         // null. With a parent, the loaded items are appended to its children, and a failed load
         // leaves them as they were.
         if ((VodItem)this.result == null) {
            MoviesNewVivaDetailActivity moviesActivity = (MoviesNewVivaDetailActivity) this.owner;
            Log.d("MoviesVivaDramaDetailAc", "doInBackground: vod file null");
            moviesActivity.vodFiles = list;
         } else if (list != null) {
            Log.d("MoviesVivaDramaDetailAc", "doInBackground: vod file not null");
            for (int i = 0; i < list.size(); i++) {
               ((VodItem)this.result).children.add((VodItem) list.get(i));
            }
         }

         // Only a 403 leads to another attempt, and only once, since retryCount reaches 2 on the
         // second failure.
         retry = ApiClient.lastStatus == 403 && ++retryCount < 2;
      } while(retry && !this.cancelled);

      // A cancelled task posts nothing. Otherwise UiTaskRunner code 4 runs on the UI thread, which
      // is how the vod mode hands back its result, since onPostExecute only calls the empty base
      // method for it.
      if (this.cancelled) return;
      ((MoviesNewVivaDetailActivity) this.owner).runOnUiThread(new UiTaskRunner(4, this));
   }

   /**
    * Does the network work for the current mode on the background thread. Modes 0 to 2 leave their
    * data in result, and the vod mode delivers its data itself.
    */
   public final void runMode(String... strings) {
      FragmentActivity owner = this.owner;
      switch (mode) {
         case 0: {
            // episodes of the chosen season
            boolean retry = false;
            int retryCount = 0;
            do {
               // This is the same session setup as in doGetAllVod, but a failed login or a bad
               // profile status returns at once, leaving result null for applyResult.
               if (retry || ApiConfig.token == null) {
                  ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                  int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, context);
                  if (status == 2 && ApiConfig.portal.loaded) {
                     if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg)) {
                        return;
                     }

                     status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, context);
                  }
                  if (status != 0) {
                     return;
                  }
               }
               Vivaiop64New activity = (Vivaiop64New) owner;
               // Episodes pass the series title and false. Mode 2 passes "0" and true for seasons.
               this.result = ApiClient.loadOrderedList(ApiConfig.macAddress,
                       ApiConfig.getHost(),
                       ApiConfig.token,
                       this.category,
                       this.movie,
                       this.page,
                       activity.seriesTitle,
                       false);
               // The page size and placeholder count that applyResult uses for episodes are copied
               // from the activity's static fields after each load.
               activity.episodeRowPos = Vivaiop64New.episodeFocusPos;
               activity.episodeColumns = Vivaiop64New.seasonFocusPos;
               retry = ApiClient.lastStatus == 403 && ++retryCount < 2;
            } while (retry && !cancelled);
            break;
         }
         case 1: {
            // files of the chosen episode
            boolean retry = false;
            int retryCount = 0;
            do {
               if (retry || ApiConfig.token == null) {
                  ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                  int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, context);
                  if (status == 2 && ApiConfig.portal.loaded) {
                     if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg)) {
                        return;
                     }
                     status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, context);
                  }
                  if (status != 0) {
                     return;
                  }
               }
               Vivaiop64New activity = (Vivaiop64New) owner;
               // seriesTitle and episodeTitle are sent as season_id and episode_id in the query
               // below.
               String season_id = activity.seriesTitle;
               String episode_id = activity.episodeTitle;
               String s0 = ApiConfig.macAddress;
               String s1 = ApiConfig.getHost();
               String s2 = ApiConfig.token;
               CategoryInfo categoryLocal = this.category;
               EpisodeInfo2 movieLocal = this.movie;
               Vector list;
               // Paging, the 403 check and the error codes work as in doGetAllVod, but items are
               // parsed as EpisodeItem with no parent.
               try {
                  ApiClient.lastStatus = 0;
                  if (!ApiClient.altHost.isEmpty()) {
                     s1 = ApiClient.altHost;
                  }

                  list = new Vector();
                  int total = 0;

                  for(int i = this.page; ; ++i) {
                     String page_offset = "";
                     if (i > this.page) {
                        page_offset = "&page_offset=" + (i - 1);
                     }

                     String urlStr = "";
                     if (ApiClient.portalUrl.contains("magLoad.php")) {
                        urlStr = "deviceMac=" + s0 + "&deviceSn=" + ApiClient.getSerialNumber() + "&";
                     }

                     urlStr = ApiClient.portalUrl + "?" + urlStr + "action=get_ordered_list&type=vod&sortby=added&movie_id=" + movieLocal.itemId + "&category=" + categoryLocal.categoryId + page_offset + "&p=" + i + "&season_id=" + season_id + "&episode_id=" + episode_id + "&not_ended=0&JsHttpRequest=1-xml";
                     String response = ApiClient.request(urlStr, "Content-type: application/x-www-form-urlencoded\r\nConnection: Keep-Alive\r\nUser-Agent: Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3\r\nX-User-Agent: Model: MAG254; Link: Ethernet\r\nAccept: */*\r\nReferer: http://" + s1 + "/" + ApiClient.portalPath + "\r\nCookie: PHPSESSID=null; timezone=" + TimeZone.getDefault().getID() + "; mac=" + s0 + "; stb_lang=English; language=en" + ApiClient.extraCookies + "\r\nHost: " + s1 + "\r\nAuthorization: Bearer " + s2 + "\r\n");
                     if (response.length() >= 20 && "Authorization failed".compareToIgnoreCase(response.substring(0, 20)) == 0) {
                        ApiClient.lastStatus = 403;
                        ApiConfig.token = null;
                        list = null;
                        break;
                     }

                     JSONObject js_item = new JSONObject(response).getJSONObject("js");
                     if (js_item == null) {
                        list = null;
                        break;
                     }

                     JSONArray data_item = js_item.getJSONArray("data");
                     if (data_item.length() < 1) {
                        list = null;
                        break;
                     }

                     if (total == 0) {
                        total = Integer.parseInt(js_item.getString("total_items"));
                     }

                     for(int j = 0; j < data_item.length(); ++j) {
                        EpisodeItem item = EpisodeItem.fromJson(data_item.getJSONObject(j));
                        if (item != null) {
                           list.add(item);
                        }
                     }

                     if (list.size() >= total) {
                        break;
                     }
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  ApiClient.lastStatus = -3;
                  list = null;
               } catch (IOException e) {
                  e.printStackTrace();
                  ApiClient.lastStatus = -2;
                  list = null;
               } catch (Exception e) {
                  e.printStackTrace();
                  ApiClient.lastStatus = -1;
                  list = null;
               }

               // The list is stored whether it is null or not, and applyResult passes it straight
               // to the quality dialog.
               this.result = list;
               retry = ApiClient.lastStatus == 403 && ++retryCount < 2;
            } while (retry && !cancelled);
            break;
         }
         case 2: {
            // seasons of the movie
            boolean retry = false;
            int retryCount = 0;
            do {
               if (retry || ApiConfig.token == null) {
                  ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                  int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, context);
                  if (status == 2 && ApiConfig.portal.loaded) {
                     if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg)) {
                        return;
                     }
                     status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, context);
                  }
                  if (status != 0) {
                     return;
                  }
               }
               this.result = ApiClient.loadOrderedList(ApiConfig.macAddress,
                       ApiConfig.getHost(),
                       ApiConfig.token,
                       this.category,
                       this.movie,
                       this.page,
                       "0",
                       true);
               ((Vivaiop64New) owner).seasonCount = Vivaiop64New.episodeRowCount;
               ((Vivaiop64New) owner).episodeCount = Vivaiop64New.seasonRowCount;
               // Only a 403 retries. seasonCount and episodeCount are copied from static counters
               // after each attempt and become the season page size and placeholder count in
               // applyResult.
               retry = ApiClient.lastStatus == 403 && ++retryCount < 2;
            } while (retry && !cancelled);
            break;
         }
         // Any mode other than 0 to 2 runs the vod loader, which casts the owner to
         // MoviesNewVivaDetailActivity.
         default: {
            // vod files
            doGetAllVod();
            break;
         }
      }
   }

   /**
    * Runs on the UI thread from onPostExecute for modes 0 to 2 and merges result into the owner's
    * lists. The default branch is the one mode 2 reaches.
    */
   public final void applyResult() {
      switch (mode) {
         case 0: {
            // episodeRequested and episodeReqPos are cleared at the end, whether the update
            // succeeds or throws.
            try {
               // The first call builds the episode list: episodeColumns blank placeholders, a
               // type-0 EpisodeAdapter2 and the "1/" counter text. After that, each page only
               // replaces rows.
               if (((Vivaiop64New)this.owner).episodeAdapter == null) {
                  Log.e("Vivaiop64New", "onPostExecute: in if.");
                  ((Vivaiop64New)this.owner).loadedItemsView.setText("1/" + ((Vivaiop64New) this.owner).episodeColumns);
                  ((Vivaiop64New)this.owner).episodeItems.clear();

                  for(int i3 = 0; i3 < ((Vivaiop64New)this.owner).episodeColumns; ++i3) {
                     ((Vivaiop64New)this.owner).episodeItems.add(new EpisodeItem());
                  }

                  ((Vivaiop64New)this.owner).episodeAdapter = new EpisodeAdapter2((Vivaiop64New) this.owner, 0);
                  ((Vivaiop64New)this.owner).episodeList.setAdapter(((Vivaiop64New)this.owner).episodeAdapter);
                  ((Vivaiop64New)this.owner).episodeAdapter.notifyDataSetChanged();
                  ((Vivaiop64New)this.owner).episodeList.invalidate();
               }

               // A null or empty result changes no rows and does not add the page to
               // loadedEpisodes.
               if (this.result != null && !((Vector)this.result).isEmpty()) {
                  // For example, page 3 with episodeRowPos 10 writes rows 20 to 29. Rows past the
                  // placeholder count are skipped, while the change notice uses the full result
                  // size.
                  int start = (this.page - 1) * ((Vivaiop64New)this.owner).episodeRowPos;

                  for(int i = 0; i < ((Vector)this.result).size(); ++i) {
                     int index = start + i;
                     if (index < ((Vivaiop64New)this.owner).episodeItems.size()) {
                        EpisodeItem item = (EpisodeItem)((Vector)this.result).get(i);
                        ((Vivaiop64New)this.owner).episodeItems.set(index, item);
                     }
                  }

                  ((Vivaiop64New)this.owner).episodeAdapter.notifyItemRangeChanged(start, ((Vector)this.result).size());
                  ((Vivaiop64New)this.owner).loadedEpisodes.add(this.page);
               }

               ((Vivaiop64New)this.owner).episodeRequested = false;
               ((Vivaiop64New)this.owner).episodeReqPos = -1;
            } catch (Exception e) {
               e.printStackTrace();
               ((Vivaiop64New)this.owner).episodeRequested = false;
               ((Vivaiop64New)this.owner).episodeReqPos = -1;
            }
            break;
         }
         case 1: {
            try {
               // result is null here if session setup or the load failed. Any exception from the
               // dialog is only logged.
               Vivaiop64New.showQualityDialog((Vivaiop64New) this.owner, (Vector)this.result);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         // Mode 2 hides the progress bar shown in onPreExecute before it fills the season list.
         default: {
            try {
               ((Vivaiop64New)this.owner).progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
               e.printStackTrace();
            }

            // seasonLoading and lastSeasonId are reset at the end, whether or not the update
            // throws.
            try {
               // This mirrors the episode branch for seasons: episodeCount placeholders, a type-1
               // adapter, and rows placed from (page - 1) * seasonCount, so page 2 with
               // seasonCount 8 starts at row 8.
               if (((Vivaiop64New)this.owner).seasonAdapter == null) {
                  ((Vivaiop64New)this.owner).loadedItemsView.setText("1/" + ((Vivaiop64New) this.owner).episodeCount);
                  ((Vivaiop64New)this.owner).seasonItems.clear();

                  for(int i2 = 0; i2 < ((Vivaiop64New)this.owner).episodeCount; ++i2) {
                     ((Vivaiop64New)this.owner).seasonItems.add(new EpisodeItem());
                  }

                  ((Vivaiop64New)this.owner).seasonAdapter = new EpisodeAdapter2((Vivaiop64New) this.owner, 1);
                  ((Vivaiop64New)this.owner).seasonList.setAdapter(((Vivaiop64New)this.owner).seasonAdapter);
                  ((Vivaiop64New)this.owner).seasonAdapter.notifyDataSetChanged();
                  ((Vivaiop64New)this.owner).seasonList.invalidate();
               }

               if (this.result != null && !((Vector)this.result).isEmpty()) {
                  int start = (this.page - 1) * ((Vivaiop64New)this.owner).seasonCount;

                  for(int i = 0; i < ((Vector)this.result).size(); ++i) {
                     int index = start + i;
                     if (index < ((Vivaiop64New)this.owner).seasonItems.size()) {
                        EpisodeItem item = (EpisodeItem)((Vector)this.result).get(i);
                        ((Vivaiop64New)this.owner).seasonItems.set(index, item);
                     }
                  }

                  ((Vivaiop64New)this.owner).seasonAdapter.notifyItemRangeChanged(start, ((Vector)this.result).size());
                  ((Vivaiop64New)this.owner).loadedSeasons.add(this.page);
               }

               ((Vivaiop64New)this.owner).seasonLoading = false;
               ((Vivaiop64New)this.owner).lastSeasonId = -1;
            } catch (Exception e) {
               e.printStackTrace();
               ((Vivaiop64New)this.owner).seasonLoading = false;
               ((Vivaiop64New)this.owner).lastSeasonId = -1;
            }
            break;
         }
      }
   }

   @Override
   public final void onPreExecute() {
      switch (this.mode) {
         // Only the season load shows the progress bar, and applyResult hides it again.
         case 2: {
            super.onPreExecute();

            try {
               ((Vivaiop64New)this.owner).progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         default:
            super.onPreExecute();
            break;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      // Modes 0 to 2 apply their result here on the UI thread. The vod mode has already posted its
      // own UI update from doGetAllVod.
      switch (this.mode) {
         case 0:
            applyResult();
            break;
         case 1:
            applyResult();
            break;
         case 2:
            applyResult();
            break;
         default:
            super.onPostExecute(result);
            break;
      }
   }

   @Override
   public final Object doInBackground(Object[] arguments) {
      // Every branch runs runMode and returns null, so the AsyncTask result is always null and the
      // data moves through the result field.
      switch (this.mode) {
         case 0:
            runMode((String[]) arguments);
            return null;
         case 1:
            runMode((String[]) arguments);
            return null;
         case 2:
            runMode((String[]) arguments);
            return null;
         default:
            runMode((String[]) arguments);
            return null;
      }
   }
}
