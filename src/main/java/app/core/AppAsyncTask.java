/*
 * Runs one of several background jobs, chosen by the type given at construction, with param as the
 * screen or helper object that the job reads and updates. AsyncTask calls onPreExecute, then
 * doInBackground on a worker thread, which sends types 7 to 9 to checkUrlReachable and every other
 * type to runTask. onPostExecute then passes the Boolean to handleResult, or the String to
 * updateUi, on the main thread. Jobs include wiping databases and preference files, resolving a
 * server address and queuing a Volley request, and reconnecting a player with delayed retries.
 * Shared state lives in static AppConfig, ApiConfig and AppCache fields and in host fields that
 * runTask fills for updateUi to read.
 */
package app.core;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.TvGuideActivity;
import com.syralix.appforcepro.m3u_multiscreen;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * A single task class whose job is picked by `type`; `param` is the host object for that job and
 * is cast to a different class per type: 0 CUPSMwax43, 1 ButtonConfig, 2 M3uServersFragment, 3
 * LoadingHost, 4 ResetHost, 5 ResetSettingsFragment, 6 LiveTimeshiftM3uActivity, 7
 * M3uClassicTvPlayerActivity, 8 M3uNormalTvPlayerActivity, 9 M3uPremiumTvPlayerActivity, 10
 * PStalkerTvSeriesSeasonDetailActivity, 11 StalkerTvSeriesDetailActivity, 12 TvGuideActivity, and
 * any other value m3u_multiscreen. Pairing a type with the wrong host class throws
 * ClassCastException at the first cast.
 */
public final class AppAsyncTask extends AsyncTask<String, Object, Object> {
   /**
    * Every switch in the class branches on this value, and it never changes after construction, so
    * each task object runs exactly one job.
    */
   public final int type;
   /**
    * Held by reference for the whole run, so the job reads and writes the live host object,
    * including fields that another step reads later.
    */
   public final Object param;
   /**
    * Only stores the selector and the host; work starts when the caller executes the task, and
    * AsyncTask allows each instance to be executed once.
    */
   public AppAsyncTask(int type, Object param) {
      this.type = type;
      this.param = param;
   }

   /**
    * Restores the player, banner, style, zapping and theme preferences to fixed defaults for type
    * 5. Each group is written with apply, so disk writes finish asynchronously; any exception is
    * logged and the remaining writes are skipped.
    */
   private void resetPreferences() {
      try {
         // Every step calls getContext again; when it returns null here, no preference is touched
         // and the method returns quietly.
         if (((ResetSettingsFragment)this.param).getContext() != null) {
            ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE).edit().remove("selectedTrackLanguage").apply();
            // The subtitle track is set to the literal "Disable" rather than removed, unlike the
            // audio track key above, which is deleted.
            SharedPreferences.Editor subEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("SubtitleTrackPref", Context.MODE_PRIVATE).edit();
            subEdit.putString("selectedSubTitleLanguage", "Disable");
            subEdit.apply();
            SharedPreferences.Editor sizeEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
            sizeEdit.putString("selectedScreenSize", "Fit To Screen");
            sizeEdit.apply();
            // The banner time is stored both as a label and in milliseconds; 3000 ms is the
            // numeric form of "3 Second", so the two values must change together.
            SharedPreferences.Editor timeEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).edit();
            timeEdit.putString("Banner_Time_Pref_Name", "3 Second");
            timeEdit.putLong("Banner_Time_Pref_IN_MSEC", 3000L);
            timeEdit.apply();
            // A second editor opens on the same Banner_Time_Pref file; its keys differ from those
            // written just above, so both sets of values end up in the file.
            SharedPreferences.Editor prefsEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).edit();
            prefsEdit.putInt("Retry_Time_Pref_IN_SEC", 9999);
            prefsEdit.putInt("EPG_Time_Pref_IN_MSEC", 10);
            prefsEdit.putInt("Threshold_Pref_IN_MSEC", 0);
            prefsEdit.putBoolean("LIVE_VOD_PREF", false);
            prefsEdit.putBoolean("LIVE_LOGO_PREF", false);
            prefsEdit.putBoolean("M3U8_FORMAT_PREF", true);
            prefsEdit.putBoolean("EPISODE_END_PREF", true);
            prefsEdit.putBoolean("STREAM_URL_DRILL_PREF", false);
            prefsEdit.putBoolean("EPG_ON_OFF_PREF", true);
            prefsEdit.putBoolean("M3U_Live_STRATEGY_PREF", false);
            prefsEdit.putBoolean("BOOT_SHARED_PREF_KEY", false);
            prefsEdit.putBoolean("LOADER_PREF_KEY", true);
            prefsEdit.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", true);
            prefsEdit.putBoolean("IS_TEMP_LINK_ON_IN_MODERN", true);
            prefsEdit.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", true);
            prefsEdit.putBoolean("USE_UTF_8_FORMAT", false);
            prefsEdit.putBoolean("USE_GET", false);
            prefsEdit.putBoolean("RUNTIME_MOVIES", false);
            prefsEdit.putBoolean("RUNTIME_SERIES", false);
            prefsEdit.putBoolean("AUDIO_PASS", false);
            prefsEdit.apply();
            ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("MiddlewareSharedPref", Context.MODE_PRIVATE).edit().clear().apply();
            ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE).edit().clear().apply();
            // The current language is read first, saved under f2languageis and then applied to the
            // context and the keyboard, so the stored choice matches what is shown after the
            // reset.
            String lang = Preconditions2.currentLanguage(((ResetSettingsFragment)this.param).getContext());
            SharedPreferences.Editor langEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).edit();
            langEdit.putString("f2languageis", lang);
            langEdit.apply();
            Preconditions2.localizedContext(((ResetSettingsFragment)this.param).getContext(), lang);
            ResetSettingsFragment.applyKeyboardLanguage((ResetSettingsFragment)this.param, lang);
            // Four separate editors each write one key to the Preferences file: portalpass set to
            // "0000", and the classic values for tvstyleis, movie_styleis and series_styleis.
            SharedPreferences.Editor portalEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            portalEdit.putString("portalpass", "0000");
            portalEdit.apply();
            SharedPreferences.Editor tvEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            tvEdit.putString("tvstyleis", "classicstyle");
            tvEdit.apply();
            SharedPreferences.Editor vodEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            vodEdit.putString("movie_styleis", "movie_classicstyle");
            vodEdit.apply();
            SharedPreferences.Editor serEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            serEdit.putString("series_styleis", "series_classicstyle");
            serEdit.apply();
            // Zapping is set to "nozapping", and the two theme files below are reset to classic0
            // and normal0.
            SharedPreferences.Editor zapEdit = ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit();
            zapEdit.putString("playerzapping", "nozapping");
            zapEdit.apply();
            ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("classic_live_section_theme", Context.MODE_PRIVATE).edit().putString("selected_theme", "classic0").apply();
            ((ResetSettingsFragment)this.param).getContext().getSharedPreferences("normal_live_section_theme", Context.MODE_PRIVATE).edit().putString("selected_theme", "normal0").apply();
         }
         return;
      } catch (Exception ex) {
         // The failure is only logged, so the caller gets no signal that the reset stopped
         // partway.
         ex.printStackTrace();
      }
   }

   /**
    * Probes a player's server for types 7 to 9 with a 1 s connect timeout. It returns TRUE only
    * when the player reports ready and the response code is exactly 200; otherwise, including on
    * any exception, it returns FALSE.
    */
   public final Boolean checkUrlReachable() {
      switch (type) {
      case 7: {
         Boolean ok2;
         try {
            // Type 7 probes homeUrl. A redirect such as 301 or an error such as 404 both count as
            // unreachable.
            if (((M3uClassicTvPlayerActivity)param).isPlayerReady(((M3uClassicTvPlayerActivity)param))) {
               HttpURLConnection con = (HttpURLConnection) new URL(((M3uClassicTvPlayerActivity)param).homeUrl).openConnection();
               con.setConnectTimeout(1000);
               con.connect();
               if (con.getResponseCode() == 200) {
                  ok2 = Boolean.TRUE;
                  return ok2;
               }
            }
            ok2 = Boolean.FALSE;
         } catch (Exception e) {
            e.printStackTrace();
            ok2 = Boolean.FALSE;
         }
         return ok2;
      }

      case 8: {
         Boolean ok3;
         try {
            if (((M3uNormalTvPlayerActivity)param).isPlayerReady(((M3uNormalTvPlayerActivity)param))) {
               // Type 8 probes fallbackUrl under the same 200-only rule.
               HttpURLConnection con = (HttpURLConnection) new URL(((M3uNormalTvPlayerActivity)param).fallbackUrl).openConnection();
               con.setConnectTimeout(1000);
               con.connect();
               if (con.getResponseCode() == 200) {
                  ok3 = Boolean.TRUE;
                  return ok3;
               }
            }
            ok3 = Boolean.FALSE;
         } catch (Exception e) {
            e.printStackTrace();
            ok3 = Boolean.FALSE;
         }
         return ok3;
      }

      default: {
         Boolean ok;
         try {
            // Type 9 lands here and probes connectivityCheckUrl; when the player is not ready, no
            // connection is opened.
            if (((M3uPremiumTvPlayerActivity)param).isPlayerReady(((M3uPremiumTvPlayerActivity)param))) {
               HttpURLConnection con = (HttpURLConnection) new URL(((M3uPremiumTvPlayerActivity)param).connectivityCheckUrl).openConnection();
               con.setConnectTimeout(1000);
               con.connect();
               if (con.getResponseCode() == 200) {
                  ok = Boolean.TRUE;
                  return ok;
               }
            }
            ok = Boolean.FALSE;
         } catch (Exception e) {
            e.printStackTrace();
            ok = Boolean.FALSE;
         }
         return ok;
      }
      }
   }

   /**
    * Runs the non-probe jobs on the worker thread and returns the String that updateUi later
    * receives. Most types return "", while types 1 and 2 return a resolved address, or null on
    * failure. Type 9 never reaches here, so any type outside 0 to 12 ends in the default.
    */
   public final String runTask(String... args) {
      String result = "";
      switch (type) {
      case 0: {
         try {
            // args[0] must hold JSON array text, and each element object goes to
            // ChannelEntry.parseStream in order. An empty array parses nothing. Malformed text or
            // a non-object element stops the loop; elements already parsed stay parsed, the error
            // is logged and "" is still returned.
            JSONArray catchUpArray = new JSONArray(args[0]);
            for (int i = 0; i < catchUpArray.length(); i++) {
               ChannelEntry.parseStream(catchUpArray.getJSONObject(i));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return result;

      case 1: {
         try {
            // On exception result becomes null; updateUi then throws on result.isEmpty inside its
            // own try, so no request is queued.
            result = ((ButtonConfig)this.param).resolveRedirectHost(args[0]);
         } catch (Exception e) {
            e.printStackTrace();
            result = null;
         }
      }
         return result;

      case 2: {
         try {
            // Same as type 1 but through M3uServersFragment; a null result likewise ends in
            // updateUi's catch.
            result = ((M3uServersFragment)this.param).resolveRedirect(args[0]);
         } catch (Exception e) {
            e.printStackTrace();
            result = null;
         }
      }
         return result;

      case 3: {
         try {
            // Type 3 clears viewing and playback history, and does nothing when the host has no
            // context.
            if (((LoadingHost)this.param).getContext() != null) {
               // These three helpers are constructed without keeping a reference; constructing
               // them is the only use made of them here.
               new ChannelHistory(((LoadingHost)this.param).getContext());
               new CatchupDbHelper(((LoadingHost)this.param).getContext(), 2);
               new ChannelLoader(((LoadingHost)this.param).getContext(), 1);
               // Each named database is deleted in its own try, so a failure on one does not stop
               // the deletions after it.
               try {
                  ((LoadingHost)this.param).getContext().deleteDatabase("StalkerRecallDB100");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  ((LoadingHost)this.param).getContext().deleteDatabase("m3utvrecalldb1100");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  ((LoadingHost)this.param).getContext().deleteDatabase("M3uNsRecallChanDB1");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // HistoryDatabase modes 2 and 3 are reset here, while modes 6 and 4 are purged at
               // the end with purge instead of reset.
               HistoryDatabase movieDB = new HistoryDatabase(((LoadingHost)this.param).getContext(), 2);
               movieDB.reset();
               HistoryDatabase seriesDB = new HistoryDatabase(((LoadingHost)this.param).getContext(), 3);
               seriesDB.reset();
               EpisodeAdapter6 vodDB = new EpisodeAdapter6(((LoadingHost)this.param).getContext(), 1);
               DatabaseHelper2 vodHistoryDB = new DatabaseHelper2(((LoadingHost)this.param).getContext());
               ChannelDbHelper movieCategoryDB = new ChannelDbHelper(((LoadingHost)this.param).getContext(), 2);
               vodDB.deleteDatabase(((LoadingHost)this.param).getContext());
               // Each history table delete runs only when isAvailable reports the database as
               // usable; otherwise those rows stay.
               if (vodHistoryDB.isAvailable()) {
                  ((SQLiteDatabase) vodHistoryDB.database).execSQL("delete from main.vodhistory");
               }

               movieCategoryDB.deleteStoredDatabase(((LoadingHost)this.param).getContext());
               FavoriteTvDatabase vodFavDB = new FavoriteTvDatabase(((LoadingHost)this.param).getContext(), 1);
               ChannelDbHelper seriesCategoryDB = new ChannelDbHelper(((LoadingHost)this.param).getContext(), 3);
               vodFavDB.removeDatabase(((LoadingHost)this.param).getContext());
               seriesCategoryDB.deleteStoredDatabase(((LoadingHost)this.param).getContext());
               if (vodHistoryDB.isAvailable()) {
                  ((SQLiteDatabase) vodHistoryDB.database).execSQL("delete from main.serieshistory");
               }

               // One variable is reused to clear playback progress for mode 1 and then mode 0.
               PlaybackProgress playbackProgress = new PlaybackProgress(((LoadingHost)this.param).getContext(), 1);
               playbackProgress.clearProgress();
               playbackProgress = new PlaybackProgress(((LoadingHost)this.param).getContext(), 0);
               playbackProgress.clearProgress();
               new HistoryDatabase(((LoadingHost)this.param).getContext(), 6).purge();
               new HistoryDatabase(((LoadingHost)this.param).getContext(), 4).purge();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return result;

      case 4: {
         try {
            // Type 4 wipes category, favourite, recall, history and timer data, then every shared
            // preferences file.
            if (((ResetHost)this.param).getContext() != null) {
               CategoryDbHelper m3uVodCatDb = new CategoryDbHelper(((ResetHost)this.param).getContext(), 3);
               CategoryDbHelper m3uSeriesCatDb = new CategoryDbHelper(((ResetHost)this.param).getContext(), 4);
               CategoryDbHelper m3uLiveCatDb = new CategoryDbHelper(((ResetHost)this.param).getContext(), 2);
               new DatabaseHelper(((ResetHost)this.param).getContext(), 2);
               CategoryDbHelper stalkerTvCat = new CategoryDbHelper(((ResetHost)this.param).getContext(), 1);
               CategoryDbHelper stalkerGuideCatDb = new CategoryDbHelper(((ResetHost)this.param).getContext(), 0);
               // All six helpers above are built before any drop begins; the three M3U category
               // databases go first.
               m3uVodCatDb.dropDatabase(((ResetHost)this.param).getContext());
               m3uSeriesCatDb.dropDatabase(((ResetHost)this.param).getContext());
               m3uLiveCatDb.dropDatabase(((ResetHost)this.param).getContext());
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("RearrangeCatDb1");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               stalkerTvCat.dropDatabase(((ResetHost)this.param).getContext());
               stalkerGuideCatDb.dropDatabase(((ResetHost)this.param).getContext());
               // This helper is built from getActivity rather than getContext, and its database
               // file is then deleted by name.
               new RearrangeTvChannelsDbHelper(((ResetHost)this.param).getActivity());
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("RearrangeTvChannelsDb38");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               FavoriteTvDatabase m3uLiveFavDb = new FavoriteTvDatabase(((ResetHost)this.param).getContext(), 2);
               try {
                  // The helper's payload is cast to Context and used only to delete
                  // LiveTvChannelssDB22; a null payload skips the delete.
                  Context favContext = (Context) m3uLiveFavDb.payload;
                  if (favContext != null) {
                     favContext.deleteDatabase("LiveTvChannelssDB22");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // DatabaseHelper modes 0 and 1 are reset, while mode 2 above was only constructed.
               DatabaseHelper stalkerGuideDb = new DatabaseHelper(((ResetHost)this.param).getContext(), 0);
               DatabaseHelper stalkerEpiDb = new DatabaseHelper(((ResetHost)this.param).getContext(), 1);
               stalkerGuideDb.resetDatabase(((ResetHost)this.param).getContext());
               stalkerEpiDb.resetDatabase(((ResetHost)this.param).getContext());
               new FavChannelDatabase(((ResetHost)this.param).getContext());
               ActionDispatcher provider = new ActionDispatcher(((ResetHost)this.param).getContext());
               new ChannelHistory(((ResetHost)this.param).getContext());
               new CatchupDbHelper(((ResetHost)this.param).getContext(), 2);
               new ChannelLoader(((ResetHost)this.param).getContext(), 1);
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("favtvchannelsdb110");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // Both favourite tables are emptied only when openFavouriteDatabase returns true;
               // the database file itself is kept.
               if (provider.openFavouriteDatabase()) {
                  ((SQLiteDatabase) provider.first).execSQL("delete from main.vodfavourite");
                  ((SQLiteDatabase) provider.first).execSQL("delete from main.seriesfavourite");
               }

               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("StalkerRecallDB100");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("m3utvrecalldb1100");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("M3uNsRecallChanDB1");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // The EpisodeAdapter6 and FavoriteTvDatabase stores for modes 0 and 1 are removed
               // here, whereas type 3 removes only mode 1 of each.
               EpisodeAdapter6 stalkerDB0 = new EpisodeAdapter6(((ResetHost)this.param).getContext(), 1);
               EpisodeAdapter6 stalkerDB1 = new EpisodeAdapter6(((ResetHost)this.param).getContext(), 0);
               stalkerDB0.deleteDatabase(((ResetHost)this.param).getContext());
               stalkerDB1.deleteDatabase(((ResetHost)this.param).getContext());
               FavoriteTvDatabase m3uFavEpiDb = new FavoriteTvDatabase(((ResetHost)this.param).getContext(), 0);
               FavoriteTvDatabase m3uFavMovieDb = new FavoriteTvDatabase(((ResetHost)this.param).getContext(), 1);
               m3uFavEpiDb.removeDatabase(((ResetHost)this.param).getContext());
               m3uFavMovieDb.removeDatabase(((ResetHost)this.param).getContext());
               new ChannelDatabaseHelper(((ResetHost)this.param).getContext());
               new LoadingDialog(((ResetHost)this.param).getContext(), 0);
               // Both radio favourite databases are deleted by name, each in its own try.
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("FavRadioDB1212");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  ((ResetHost)this.param).getContext().deleteDatabase("FavM3uRadioDB1122");
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // Movie and series history and category stores are cleared in the same way as in
               // type 3.
               HistoryDatabase movieDB = new HistoryDatabase(((ResetHost)this.param).getContext(), 2);
               movieDB.reset();
               HistoryDatabase seriesDB = new HistoryDatabase(((ResetHost)this.param).getContext(), 3);
               seriesDB.reset();
               ChannelDbHelper movieCategoryDB = new ChannelDbHelper(((ResetHost)this.param).getContext(), 2);
               movieCategoryDB.deleteStoredDatabase(((ResetHost)this.param).getContext());
               ChannelDbHelper seriesCategoryDB = new ChannelDbHelper(((ResetHost)this.param).getContext(), 3);
               seriesCategoryDB.deleteStoredDatabase(((ResetHost)this.param).getContext());
               // Declared as SQLiteOpenHelper so that getWritableDatabase is available. The
               // timeritem rows are deleted and the connection closed; failures are only logged.
               SQLiteOpenHelper epgTimerDB = new LoadingDialog(((ResetHost)this.param).getContext(), 1);

               try {
                  SQLiteDatabase db = epgTimerDB.getWritableDatabase();
                  db.execSQL("delete from timeritem");
                  db.close();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               ResetHost.clearAppData(((ResetHost)this.param).getContext());
               // Clear and delete every shared preferences file of the app.
               File dir = new File(((ResetHost)this.param).getContext().getFilesDir().getParent() + "/shared_prefs/");
               // The directory is shared_prefs under the parent of getFilesDir. If list returns
               // null, reading children.length throws, and the outer catch logs it and ends the
               // job.
               String[] children = dir.list();

               int i;
               for(i = 0; i < children.length; ++i) {
                  // Each file name loses ".xml" to give the preference name, so "Preferences.xml"
                  // becomes "Preferences". The commit first empties the stored values
                  // synchronously, and then the file itself is deleted.
                  SharedPreferences.Editor editor = ((ResetHost)this.param).getContext().getSharedPreferences(children[i].replace(".xml", ""), Context.MODE_PRIVATE).edit();
                  editor.clear();
                  boolean committed = editor.commit();
                  // commit returns true when the cleared values were written; that outcome is only
                  // logged, and the file is deleted either way.
                  Log.d(((ResetHost)this.param).logTag, "doInBackground: " + committed);
                  (new File(dir, children[i])).delete();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;

      case 5: {
         // Type 5 returns "" straight away; updateUi then schedules the follow-up action.
         this.resetPreferences();
         return "";
      }

      case 6: {
         try {
            // updateUi type 6 reads these three values: liveCategory goes in as the username
            // entry, movieCategory as the password entry, and searchQuery as the argument to
            // fetchTableData.
            AppConfig.liveCategory = AppConfig.password;
            AppConfig.movieCategory = AppConfig.deviceId;
            AppConfig.searchQuery = AppConfig.username;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;

      case 10: {
         try {
            // args needs at least three entries: the first two go to resolveUrl with the saved
            // portal settings, and the third goes to playEpisode. Both calls run on the worker
            // thread, and updateUi does nothing for this type.
            String seasonResponse = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, args[0], args[1]);
            ((PStalkerTvSeriesSeasonDetailActivity)this.param).playEpisode(seasonResponse, ((PStalkerTvSeriesSeasonDetailActivity)this.param).seriesName, args[2]);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;

      case 11: {
         try {
            // Needs two args for resolveUrl; openPlayer is then called on the worker thread with
            // the response and seriesName.
            String tvSeriesDetailsResponse = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, args[0], args[1]);
            ((StalkerTvSeriesDetailActivity)this.param).openPlayer(tvSeriesDetailsResponse, ((StalkerTvSeriesDetailActivity)this.param).seriesName);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;

      case 12: {
         // pendingItems is filled here and read by updateUi type 12. If the fetch throws, the
         // previous list is kept.
         try {
            ((TvGuideActivity)this.param).pendingItems = ApiClient.fetchGuide(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return result;

      default: {
         try {
            // Type 13 and above, and negative types, prepare m3u_multiscreen data here; updateUi's
            // default then builds that screen's views.
            m3u_multiscreen.prepareData((m3u_multiscreen)this.param);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return result;
      }
   }

   /**
    * Handles the probe result for types 7 to 9 on the main thread: stores it on the player, then
    * either resumes playback or schedules another probe.
    */
   public final void handleResult(Boolean reachable) {
      switch (this.type) {
      case 7: {
         // This runs from onPostExecute, so the no-argument Handler below binds to the main
         // looper, and restartTask runs on the main thread.
         try {
            ((M3uClassicTvPlayerActivity)this.param).reachable = reachable;
            // Reachable with a current channel: an adult category reloads the channel list, and
            // anything else sets active and plays the current channel. Unreachable:
            // restartTask is posted 1 s later until pendingRetries reaches homeRetryLimit or the
            // activity is destroyed. For example, with homeRetryLimit 3 there are at most three
            // retries, about 3 s in all.
            if (((M3uClassicTvPlayerActivity)this.param).reachable) {

               // With no current channel nothing is played, even when the server is reachable, and
               // no retry is scheduled.
               if (((M3uClassicTvPlayerActivity)this.param).currentChannel != null) {
                  if (((M3uClassicTvPlayerActivity)this.param).currentCategory != null) {
                     if (((M3uClassicTvPlayerActivity)this.param).isAdultCategory(((M3uClassicTvPlayerActivity)this.param).currentCategory)) {
                        ((M3uClassicTvPlayerActivity)this.param).loadFreshChannels();
                     } else {
                        ((M3uClassicTvPlayerActivity)this.param).active = true;
                        ((M3uClassicTvPlayerActivity)this.param).playChannel(((M3uClassicTvPlayerActivity)this.param).currentChannel);
                     }
                  } else {
                     ((M3uClassicTvPlayerActivity)this.param).active = true;
                     ((M3uClassicTvPlayerActivity)this.param).playChannel(((M3uClassicTvPlayerActivity)this.param).currentChannel);
                  }
               }
            } else if (!((M3uClassicTvPlayerActivity)this.param).destroyed && ((M3uClassicTvPlayerActivity)this.param).pendingRetries < ((M3uClassicTvPlayerActivity)this.param).homeRetryLimit) {
               ((M3uClassicTvPlayerActivity)this.param).pendingRetries++;
               (new Handler()).postDelayed(((M3uClassicTvPlayerActivity)this.param).restartTask, 1000L);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }

      case 8: {
         try {
            ((M3uNormalTvPlayerActivity)this.param).reachable = reachable;
            // Same flow as type 7, but it sets isResumed and counts retries in resumeCount against
            // retryCount. With retryCount 2, probes are re-posted at resumeCount 0 and 1 and stop
            // once it reaches 2.
            if (((M3uNormalTvPlayerActivity)this.param).reachable) {

               if (((M3uNormalTvPlayerActivity)this.param).currentChannel != null) {
                  if (((M3uNormalTvPlayerActivity)this.param).currentCategory != null) {
                     if (((M3uNormalTvPlayerActivity)this.param).isAdultCategory(((M3uNormalTvPlayerActivity)this.param).currentCategory)) {
                        ((M3uNormalTvPlayerActivity)this.param).loadFreshChannels();
                     } else {
                        ((M3uNormalTvPlayerActivity)this.param).isResumed = true;
                        ((M3uNormalTvPlayerActivity)this.param).playChannel(((M3uNormalTvPlayerActivity)this.param).currentChannel);
                     }
                  } else {
                     ((M3uNormalTvPlayerActivity)this.param).isResumed = true;
                     ((M3uNormalTvPlayerActivity)this.param).playChannel(((M3uNormalTvPlayerActivity)this.param).currentChannel);
                  }
               }
            } else if (!((M3uNormalTvPlayerActivity)this.param).isDestroyed && ((M3uNormalTvPlayerActivity)this.param).resumeCount < ((M3uNormalTvPlayerActivity)this.param).retryCount) {
               ((M3uNormalTvPlayerActivity)this.param).resumeCount++;
               (new Handler()).postDelayed(((M3uNormalTvPlayerActivity)this.param).restartTask, 1000L);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }

      default: {
         try {
            ((M3uPremiumTvPlayerActivity)this.param).reachable = reachable;
            // Type 9 sets playerActive, calls playChannel with false, and counts retries in
            // lastKeyState against maxReconnects, re-posting restartRunnable after 1 s.
            if (((M3uPremiumTvPlayerActivity)this.param).reachable) {

               if (((M3uPremiumTvPlayerActivity)this.param).currentChannel != null) {
                  if (((M3uPremiumTvPlayerActivity)this.param).currentCategory != null) {
                     if (((M3uPremiumTvPlayerActivity)this.param).isAdultCategory(((M3uPremiumTvPlayerActivity)this.param).currentCategory)) {
                        ((M3uPremiumTvPlayerActivity)this.param).loadFreshChannels();
                     } else {
                        ((M3uPremiumTvPlayerActivity)this.param).playerActive = true;
                        ((M3uPremiumTvPlayerActivity)this.param).playChannel(((M3uPremiumTvPlayerActivity)this.param).currentChannel, false);
                     }
                  } else {
                     ((M3uPremiumTvPlayerActivity)this.param).playerActive = true;
                     ((M3uPremiumTvPlayerActivity)this.param).playChannel(((M3uPremiumTvPlayerActivity)this.param).currentChannel, false);
                  }
               }
            } else if (!((M3uPremiumTvPlayerActivity)this.param).destroyed && ((M3uPremiumTvPlayerActivity)this.param).lastKeyState < ((M3uPremiumTvPlayerActivity)this.param).maxReconnects) {
               ((M3uPremiumTvPlayerActivity)this.param).lastKeyState++;
               (new Handler()).postDelayed(((M3uPremiumTvPlayerActivity)this.param).restartRunnable, 1000L);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      }
   }

   /**
    * The task takes String parameters, so loose arguments arrive as a String[]. Types 7, 8 and 9
    * cast without reading the array, then probe the URL; every other type goes to runTask.
    */
   @Override
   public final Object doInBackground(String[] params) {
      // Types 7 to 9 never read params, so they can be executed with no arguments. Types 0, 1, 2,
      // 10 and 11 index into args; missing entries throw inside runTask's try and are only logged.
      switch (type) {
      case 0: {
         return this.runTask(params);
      }

      case 1: {
         return this.runTask(params);
      }

      case 2: {
         return this.runTask(params);
      }

      case 3: {
         return this.runTask(params);
      }

      case 4: {
         return this.runTask(params);
      }

      case 5: {
         return this.runTask(params);
      }

      case 6: {
         return this.runTask(params);
      }

      case 7: {
         String[] array = params;
         return this.checkUrlReachable();
      }

      case 8: {
         String[] array = params;
         return this.checkUrlReachable();
      }

      case 9: {
         String[] array = params;
         return this.checkUrlReachable();
      }

      case 10: {
         return this.runTask(params);
      }

      case 11: {
         return this.runTask(params);
      }

      case 12: {
         return this.runTask(params);
      }

      default: {
         return this.runTask(params);
      }
      }
   }

   /**
    * Runs on the main thread with runTask's String and either applies the job's result to the
    * host's views or starts the next request. Each working case wraps its steps in a try and logs
    * failures.
    */
   public final void updateUi(String result) {
      switch (type) {
      case 0: {
         // The connecting indicator is hidden first and again in the catch, so it goes away
         // whether or not the list update succeeds.
         try {
            ((CUPSMwax43)this.param).hideConnectingIndicator();
            // AppConfig.isPlaying picks the catch_cat_layout_tv row layout over catch_cat_layout.
            // categoryNames is then refilled from AppCache.archiveChannels, and the channel grid
            // is refreshed and redrawn.
            if (AppConfig.isPlaying) {
               ((CUPSMwax43)this.param).categoryList.setAdapter(new CatchUpAdapter(((CUPSMwax43)this.param), R.layout.catch_cat_layout_tv, ((CUPSMwax43)this.param).getCategoryNames(), 2));
            } else {
               ((CUPSMwax43)this.param).categoryList.setAdapter(new CatchUpAdapter(((CUPSMwax43)this.param), R.layout.catch_cat_layout, ((CUPSMwax43)this.param).getCategoryNames(), 2));
            }
            ((CUPSMwax43)this.param).categoryNames.clear();
            ((CUPSMwax43)this.param).categoryNames.addAll(AppCache.archiveChannels);
            ((CUPSMwax43)this.param).channelGridAdapter.refresh();
            ((CUPSMwax43)this.param).channelGrid.invalidate();
         } catch (Exception e) {
            ((CUPSMwax43)this.param).hideConnectingIndicator();
            e.printStackTrace();
         }
      }
         return;

      case 1: {
         try {
            // target starts as the resolved address and is replaced by the saved
            // AppConfig.username when the answer is rejected; an accepted answer is also saved
            // into username and lastToken for later tasks.
            String target = result;
            ButtonConfig config;
            // An empty or placeholder answer falls back to the saved server URL.
            if (!result.isEmpty() && !result.equalsIgnoreCase("https://www.google.com:80") && !result.equalsIgnoreCase("http://www.google.com:80") && !result.equalsIgnoreCase("https://www.google.com") && !result.equalsIgnoreCase("http://www.google.com")) {
               AppConfig.username = result;
               AppConfig.lastToken = result;
               config = (ButtonConfig)this.param;
            } else {
               config = (ButtonConfig)this.param;
               target = AppConfig.username;
            }
            try {
               // requestMode 0 equals Volley's GET constant, and only in that mode are
               // requestParams encoded; an encoding failure is logged and the request still goes
               // out.
               if (config.requestMode == 0) {
                  ApiClient.encodeParams(config.requestParams);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            // A new Volley queue is created on each call, from the host's context.
            RequestQueue queue = Volley.newRequestQueue(config.getContext());
            int method = config.requestMode;
            String url = target + AppConfig.playerApiPath;
            ServerCallback onResponse = new ServerCallback(config, 8);
            ServerCallback onError = new ServerCallback(config, 9);
            Request request = new FormUrlEncodedRequest(config, method, url, onResponse, onError, 3);
            // The first timeout is 10 s, with two retries and multiplier 1, so Volley doubles the
            // timeout on each retry: 10 s, then 20 s, then 40 s. With caching off, every call
            // reaches the server.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
            request.setShouldCache(false);
            queue.add(request);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return;

      case 2: {
         try {
            // Same as type 1 but for M3uServersFragment using requestMethod; the response handler
            // also receives the chosen target.
            String target = result;
            M3uServersFragment fragment;
            // An empty or placeholder answer falls back to the saved server URL.
            if (!result.isEmpty() && !result.equalsIgnoreCase("https://www.google.com:80") && !result.equalsIgnoreCase("http://www.google.com:80") && !result.equalsIgnoreCase("https://www.google.com") && !result.equalsIgnoreCase("http://www.google.com")) {
               AppConfig.username = result;
               AppConfig.lastToken = result;
               fragment = (M3uServersFragment)this.param;
            } else {
               fragment = (M3uServersFragment)this.param;
               target = AppConfig.username;
            }
            try {
               if (fragment.requestMethod == 0) {
                  ApiClient.encodeParams(fragment.requestParams);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            RequestQueue queue = Volley.newRequestQueue(fragment.getContext());
            int method = fragment.requestMethod;
            String url = target + AppConfig.playerApiPath;
            M3uResponseHandler onResponse = new M3uResponseHandler(fragment, target, 0);
            PortalResponseHandler onError = new PortalResponseHandler(fragment, 3);
            Request request = new PortalRequest2(fragment, method, url, onResponse, onError, 0);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
            request.setShouldCache(false);
            queue.add(request);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return;

      case 3: {
         // The progress view is hidden with INVISIBLE, which keeps its layout space, and the
         // content is shown once the history wipe has finished.
         try {
            ((LoadingHost)this.param).progressView.setVisibility(View.INVISIBLE);
            ((LoadingHost)this.param).contentView.setVisibility(View.VISIBLE);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return;

      case 4: {
         // Type 4 only logs completion; no view changes.
         try {
            Log.d(((ResetHost)this.param).logTag, "onPostExecute: DONE.....");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return;

      case 5: {
         // DelayedAction2 with code 29 and this task is posted 500 ms after the reset, on the main
         // looper.
         try {
            (new Handler()).postDelayed(new DelayedAction2(29, this), 500L);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return;

      case 6: {
         // A fresh map replaces any earlier requestParams, so no keys carry over from an earlier
         // request; stream_id is the activity's streamId as text.
         try {
            ((LiveTimeshiftM3uActivity)this.param).requestParams = new HashMap<>();
            ((LiveTimeshiftM3uActivity)this.param).requestParams.clear();
            ((LiveTimeshiftM3uActivity)this.param).requestParams.put("username", AppConfig.liveCategory);
            ((LiveTimeshiftM3uActivity)this.param).requestParams.put("password", AppConfig.movieCategory);
            ((LiveTimeshiftM3uActivity)this.param).requestParams.put("action", "get_simple_data_table");
            ((LiveTimeshiftM3uActivity)this.param).requestParams.put("stream_id", String.valueOf(((LiveTimeshiftM3uActivity)this.param).streamId));
            LiveTimeshiftM3uActivity.fetchTableData(((LiveTimeshiftM3uActivity)this.param), AppConfig.searchQuery);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
         return;

      // Types 10 and 11 finish their work in runTask, so nothing is left to do on the main thread.
      case 10: {
      }
      case 11: {
         return;
      }

      case 12: {
         // Builds the day list adapter from the pendingItems list that runTask left on the
         // activity.
         try {
            ((TvGuideActivity)this.param).channelAdapter = new EpisodeAdapter5(((TvGuideActivity)this.param), ((TvGuideActivity)this.param).pendingItems);
            ((TvGuideActivity)this.param).dayList.setAdapter(((TvGuideActivity)this.param).channelAdapter);

            // The loop does not break, so the last entry with today == 1 wins. If no entry is
            // active, selectedDayIndex keeps its earlier value.
            for(int i = 0; i < ((TvGuideActivity)this.param).pendingItems.size(); ++i) {
               // Each entry is cast to EpgItem. A matching entry also sets lastChannelId from
               // mysqlName and id; for example, "d" and 5 give "d_5".
               EpgItem ds = (EpgItem) ((TvGuideActivity)this.param).pendingItems.get(i);
               if (ds.today == 1) {
                  ((TvGuideActivity)this.param).selectedDayIndex = i;
                  ((TvGuideActivity)this.param).currentCategory = ds.mysqlName;
                  ((TvGuideActivity)this.param).lastChannelId = ds.mysqlName + "_" + ds.id;
               }
            }

            // Centres the selected day: the offset from the top is half the list height minus 35
            // px, so a 700 px list puts it 315 px down. Before layout the height is 0, and the
            // offset becomes -35.
            int listHeight = ((TvGuideActivity)this.param).dayList.getHeight();
            ((TvGuideActivity)this.param).dayList.setSelectionFromTop(((TvGuideActivity)this.param).selectedDayIndex, listHeight / 2 - 35);
            // Loads the selected entry with "0" and directionNoFlow, after the list is in place.
            AsyncWorker asyncWorker = new AsyncWorker(((TvGuideActivity)this.param));
            asyncWorker.execute(new String[]{"0", ((TvGuideActivity)this.param).directionNoFlow});
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }

      default: {
         try {
            // Builds the multiscreen views after prepareData: the lists are bound, a dispatcher is
            // created only if none exists, focus goes to the category list, and the channel list
            // moves to its first row.
            m3u_multiscreen.setupViews((m3u_multiscreen)this.param);
            ((m3u_multiscreen)this.param).categoryList = (ListView) ((m3u_multiscreen)this.param).findViewById(R.id.cat_list);
            ((m3u_multiscreen)this.param).channelList = (ListView) ((m3u_multiscreen)this.param).findViewById(R.id.chan_list);
            if (((m3u_multiscreen)this.param).dispatcher == null) {
               ((m3u_multiscreen)this.param).dispatcher = new ActionDispatcher(((m3u_multiscreen)this.param));
            }

            ((m3u_multiscreen)this.param).progressCalculator = new ProgressCalculator(17);
            ((m3u_multiscreen)this.param).categoryList.requestFocus();
            ((m3u_multiscreen)this.param).channelList.setSelection(0);

            try {
               boolean connected;
               networkCheck: {
                  // "connectivity" is the system service name for ConnectivityManager. connected
                  // becomes true at the first network in the CONNECTED state; a missing manager or
                  // info array leaves it false.
                  ConnectivityManager cmanager = (ConnectivityManager)((m3u_multiscreen)this.param).getSystemService("connectivity");
                  if (cmanager != null) {
                     NetworkInfo[] info = cmanager.getAllNetworkInfo();
                     if (info != null) {
                        for(int i = 0; i < info.length; ++i) {
                           if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                              connected = true;
                              break networkCheck;
                           }
                        }
                     }
                  }

                  connected = false;
               }

               if (connected) {
                  try {
                     // RemoteConfig starts only when a network is connected.
                     new RemoteConfig((m3u_multiscreen)this.param, "m3u_multiscreen").start();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            ((m3u_multiscreen)this.param).categoryList.setOnKeyListener(new MultiscreenListKeyListener(this, 0));
            ((m3u_multiscreen)this.param).channelList.setOnKeyListener(new MultiscreenListKeyListener(this, 1));
            ((m3u_multiscreen)this.param).categoryList.setOnItemSelectedListener(new MultiscreenSelectListener(this, 0));
            ((m3u_multiscreen)this.param).categoryList.setOnItemClickListener(new MultiscreenClickListener(this, 0));
            ((m3u_multiscreen)this.param).channelList.setOnItemClickListener(new MultiscreenClickListener(this, 1));
            ((m3u_multiscreen)this.param).channelList.setOnItemSelectedListener(new MultiscreenSelectListener(this, 1));

            // The listeners above use 0 for the category list and 1 for the channel list, and each
            // holds this task. finishSetup runs after they are attached, and a failure there is
            // logged without undoing them.
            try {
               m3u_multiscreen.finishSetup((m3u_multiscreen)this.param);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      }
   }

   /**
    * Types 6 and 12 return without calling the base method, while every other type, 13 included,
    * calls it; AsyncTask's own onPreExecute does nothing.
    */
   @Override
   public final void onPreExecute() {
      switch (this.type) {
      case 6: {
      }
      case 12: {
         return;
      }

      case 13: {
         super.onPreExecute();
         return;
      }

      default: {
         super.onPreExecute();
      }
      }
   }

   /**
    * Casts the result by type before dispatching: types 7 to 9 expect the Boolean from
    * checkUrlReachable, and every other type expects the String from runTask.
    */
   @Override
   public final void onPostExecute(Object result) {
      switch (type) {
      case 0:
         updateUi((String) result);
         break;

      case 1:
         updateUi((String) result);
         break;

      case 2:
         updateUi((String) result);
         break;

      case 3:
         updateUi((String) result);
         break;

      case 4:
         updateUi((String) result);
         break;

      case 5:
         updateUi((String) result);
         break;

      case 6:
         updateUi((String) result);
         break;

      case 7:
         handleResult((Boolean) result);
         break;

      case 8:
         handleResult((Boolean) result);
         break;

      case 9:
         handleResult((Boolean) result);
         break;

      case 10:
         updateUi((String) result);
         break;

      case 11:
         updateUi((String) result);
         break;

      case 12:
         updateUi((String) result);
         break;

      default:
         updateUi((String) result);
      }
   }
}
