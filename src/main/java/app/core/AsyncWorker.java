/*
 * Runs one of several background jobs in a single AsyncTask, chosen by the int kind fixed at
 * construction: resolving a stream URL, decoding and parsing episode metadata JSON, downloading an
 * APK with progress, parsing an M3U playlist, fetching movie or series categories, resolving a
 * server address before a Volley playlist request, and loading a TV guide page. doInBackground
 * hands the params to runTask on a worker thread, and onPostExecute hands its String result to
 * finishTask on the main thread. The target object is the activity or host whose fields both
 * phases read and write. The payload field carries per-kind state from runTask to finishTask.
 * AsyncTask's fixed order (background work, then post-execute) is what lets runTask fill activity
 * fields that finishTask then binds to adapters and views.
 */
package app.core;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.TvGuideActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The generic types are String input params, Object progress values and an Object result; runTask
 * is declared to return String, so the result handed to onPostExecute is either a String or null.
 */
public final class AsyncWorker extends AsyncTask<String, Object, Object> {
    /**
     * Selects the branch in every dispatch method; values 0 to 12 have their own cases, and any
     * other value falls into the default branches, which treat target as a
     * VlcTvSeriesPlayerActivity for parsing and as a HomeActivity for progress.
     */
    public final int kind;
    /**
     * Cast to a different concrete type in each kind, so the constructor's kind and target must
     * agree; a mismatched pair throws ClassCastException, which most branches catch and print.
     */
    public final Object target;
    /**
     * Written by runTask on the worker thread and read by finishTask on the main thread; AsyncTask
     * runs onPostExecute after doInBackground returns, so the value set in the background is the
     * one the post-execute branch sees.
     */
    public Object payload;

    /**
     * General constructor for kinds that need a caller-supplied payload, such as the Intent that
     * kind 4 passes to handleIntent or the category object that kinds 7 and 8 read in both phases.
     */
    public AsyncWorker(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Starts payload as an empty String, so a String cast on payload in finishTask sees "" rather
     * than null if runTask fails before it stores its own value.
     */
    public AsyncWorker(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
        this.payload = "";
    }

    /**
     * Fixes kind 3 (M3U parsing); the fresh HashMap is the map that M3uParser2.parse receives in
     * runTask.
     */
    public AsyncWorker(ClickHandlerHost host) {
        this.kind = 3;
        this.target = host;
        this.payload = new HashMap<>();
    }

    /**
     * Fixes kind 11 and leaves payload null; runTask stores the resolved stream URL there, and if
     * resolution throws, payload stays null and finishTask skips launching the player.
     */
    public AsyncWorker(StalkerTvSeriesDetailActivity activity) {
        this.kind = 11;
        this.target = activity;
    }

    /**
     * Fixes kind 12 and seeds payload with the activity's directionDown value; runTask replaces it
     * with params[1], so the seed survives only when that replacement does not happen.
     */
    public AsyncWorker(TvGuideActivity activity) {
        this.kind = 12;
        this.target = activity;
        this.payload = activity.directionDown;
    }

    /**
     * Result convention by kind: null marks failure for kinds 0, 2, 5 and 6; "success" or "error"
     * for the episode-parsing kinds 1, 9, 10 and default; "shut" when a download reports no
     * length; "" for the rest, whose finishTask branches do not inspect it.
     */
    public final String runTask(String... params) {
        switch(this.kind) {
            // Needs params[0] and params[1]; payload is cleared first so a failed lookup does not
            // leave an earlier episode name behind for finishTask.
            case 0: {
                this.payload = "";
                try {
                    // Resolves the playable URL from the shared MAC address, host and token plus
                    // the two params; the URL is stored on the activity, where finishTask reads it
                    // back for playback.
                    String streamUrl = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, params[0], params[1]);
                    ((ExoMoviesPlayerActivity)this.target).videoUrl = streamUrl;
                    // The second param is kept as payload because finishTask appends it to orgName
                    // and seasonName to build the displayed video name.
                    this.payload = params[1];
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    // Returning null makes finishTask's first check return early, so playback is
                    // not started on a failed resolve.
                    return null;
                }
                return "";
            }
            // Parses the episode list for the season into the activity's episodeDetails map; the
            // result string tells finishTask whether to build the adapter or fall back to
            // loadDefaultContent.
            case 1: {
                String result = "success";
                try {
                    ((ExoTvSeriesPlayerActivity)this.target).episodeDetails.clear();
                    // The map is cleared before parsing so episodes from a previously shown season
                    // do not survive; the raw param goes through the activity's xorDecode before
                    // JSON parsing.
                    JSONArray array = new JSONArray(((ExoTvSeriesPlayerActivity)this.target).xorDecode(params[0]));
                    // An empty array leaves the map empty and still reports "success", so
                    // finishTask builds an adapter with no episode details.
                    if(array.length() > 0) {
                        for(int i = 0; i < array.length(); ++i) {
                            JSONObject item = array.getJSONObject(i);
                            // Items without an episode_number are skipped. The map key is that
                            // number as a string, so a later item with the same number replaces an
                            // earlier one.
                            if(item.has("episode_number")) {
                                ContactInfo episode = new ContactInfo();
                                if(item.has("episode_number")) {
                                    episode.name = item.getString("episode_number");
                                }
                                if(item.has("name")) {
                                    episode.summary = item.getString("name");
                                }
                                // The overview falls back to the no_information string when it is
                                // missing, empty, or the literal text null or n/a in any letter
                                // case; for example an overview of "N/A" shows the placeholder
                                // resource, not the raw text.
                                episode.email = item.has("overview") ? (item.getString("overview").equalsIgnoreCase("null") || item.getString("overview").equalsIgnoreCase("n/a") || item.getString("overview").isEmpty() ? ((ExoTvSeriesPlayerActivity)this.target).getResources().getString(R.string.no_information) : item.getString("overview")) : ((ExoTvSeriesPlayerActivity)this.target).getResources().getString(R.string.no_information);
                                if(item.has("backdrop_path")) {
                                    episode.setPhone(item.getString("backdrop_path"));
                                }
                                if(item.has("air_date")) {
                                    episode.address = item.getString("air_date");
                                }
                                if(item.has("runtime")) {
                                    episode.note = item.getString("runtime");
                                }
                                ((ExoTvSeriesPlayerActivity)this.target).episodeDetails.put(item.getString("episode_number"), episode);
                            }
                        }
                    }
                }
                catch(Exception exception) {
                    // Any parse or decode failure, including one partway through the array,
                    // reports "error"; entries already put into the map stay there.
                    exception.printStackTrace();
                    result = "error";
                }
                return result;
            }
            // Downloads an APK from params[0] into app-specific external storage, publishing
            // percentage progress, and starts installation if the task was not cancelled.
            case 2: {
                String result;
                try {
                    HttpURLConnection connection = (HttpURLConnection)new URL(params[0]).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    // getContentLength gives -1 when the length is unknown, and the percentage
                    // below needs a known total, so in that case nothing is written and the branch
                    // reports "shut".
                    if(contentLength != -1) {
                        ((ApkDownloadActivity)this.target).apkPath = ContextCompat.getExternalFilesDirs(((ApkDownloadActivity)this.target).getHostActivity(), null)[0].getPath() + "/appForceApk/";
                        Log.d("app Path", ((ApkDownloadActivity)this.target).apkPath);
                        // The directory is the first external files directory plus appForceApk,
                        // stored on the activity first so installApk and the returned path use the
                        // same location; mkdirs' return value is not checked.
                        File directory = new File(((ApkDownloadActivity)this.target).apkPath);
                        directory.mkdirs();
                        File apkFile = new File(directory, "app.apk");
                        // Any app.apk left from an earlier download is removed before the new file
                        // is opened.
                        if(apkFile.exists()) {
                            apkFile.delete();
                        }
                        FileOutputStream outputStream = new FileOutputStream(apkFile);
                        InputStream inputStream = null;
                        try {
                            inputStream = connection.getInputStream();
                            byte[] buffer = new byte[1024];
                            long downloaded = 0L;
                            while(true) {
                                int read = inputStream.read(buffer);
                                // Cancellation is checked once per 1024-byte chunk; when cancel is
                                // requested the loop stops and leaves a partial file, which is
                                // then not installed.
                                if(read == -1 || this.isCancelled()) {
                                    break;
                                }
                                downloaded += (long)read;
                                // The product is computed in long before dividing, so large files
                                // do not overflow int; for example 512,000 bytes of 2,048,000
                                // gives 51,200,000 / 2,048,000 = 25. The value travels as a String
                                // and updateProgress parses it back.
                                this.publishProgress(new String[]{"" + ((int)(downloaded * 100L / contentLength))});
                                outputStream.write(buffer, 0, read);
                            }
                        }
                        finally {
                            // The finally block closes the file, closes the input stream if it was
                            // opened, and disconnects even when a read fails; such a failure then
                            // reaches the outer catch and yields null.
                            outputStream.close();
                            if(inputStream != null) {
                                inputStream.close();
                            }
                            connection.disconnect();
                        }
                        // Installation runs from the worker thread right after the streams are
                        // closed, and only when the task was not cancelled during the loop.
                        if(!this.isCancelled()) {
                            ((ApkDownloadActivity)this.target).installApk();
                        }
                        // The directory path is returned whether or not installation was started.
                        return ((ApkDownloadActivity)this.target).apkPath;
                    }
                    result = "shut";
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    result = null;
                }
                return result;
            }
            case 3: {
                String result = "error";
                try {
                    Log.d("M3uPlaylistFragment", "doInBackground: " + params[0]);
                    new M3uParser2().parse(params[0], ((Map)this.payload));
                    Log.d("M3uPlaylistFragment", "doInBackground: after...");
                    result = "";
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
            case 4: {
                try {
                    ((ActivityIntentHandler)this.target).handleIntent(((Intent)this.payload));
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return "";
            }
            // Same download sequence as kind 2, but the directory, progress views and installApk
            // belong to HomeActivity, and progress reaches it through the default branch of
            // updateProgress.
            case 5: {
                String result;
                try {
                    HttpURLConnection connection = (HttpURLConnection)new URL(params[0]).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    // As in kind 2, an unknown length (-1) skips the download entirely and the
                    // branch reports "shut".
                    if(contentLength != -1) {
                        ((HomeActivity)this.target).apkDirectory = ContextCompat.getExternalFilesDirs(((HomeActivity)this.target), null)[0].getPath() + "/appForceApk/";
                        Log.d("app Path", ((HomeActivity)this.target).apkDirectory);
                        File directory = new File(((HomeActivity)this.target).apkDirectory);
                        directory.mkdirs();
                        File apkFile = new File(directory, "app.apk");
                        if(apkFile.exists()) {
                            apkFile.delete();
                        }
                        FileOutputStream outputStream = new FileOutputStream(apkFile);
                        InputStream inputStream = null;
                        try {
                            inputStream = connection.getInputStream();
                            byte[] buffer = new byte[1024];
                            long downloaded = 0L;
                            while(true) {
                                int read = inputStream.read(buffer);
                                if(read == -1 || this.isCancelled()) {
                                    break;
                                }
                                downloaded += (long)read;
                                // Same long-based percentage as the kind 2 loop; for example 300
                                // KB received of 1,200 KB gives 25.
                                this.publishProgress(new String[]{"" + ((int)(downloaded * 100L / contentLength))});
                                outputStream.write(buffer, 0, read);
                            }
                        }
                        finally {
                            outputStream.close();
                            if(inputStream != null) {
                                inputStream.close();
                            }
                            connection.disconnect();
                        }
                        if(!this.isCancelled()) {
                            ((HomeActivity)this.target).installApk();
                        }
                        return ((HomeActivity)this.target).apkDirectory;
                    }
                    result = "shut";
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    result = null;
                }
                return result;
            }
            // Resolves the server address for a playlist request; params[0] is the address to
            // resolve and params[1] is a tag that finishTask compares with the activity's apiHost
            // and apiPath.
            case 6: {
                String result;
                try {
                    // The tag is stored before the call that can fail, so finishTask can still
                    // read it as a String after a failed resolve.
                    this.payload = params[1];
                    // A null return from either resolveRedirectUrl or the catch tells finishTask
                    // to fall back to the current AppConfig.username as base URL.
                    result = ((HomeActivity)this.target).resolveRedirectUrl(params[0]);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    result = null;
                }
                return result;
            }
            // Fetches VOD streams for the category held in payload and feeds each JSON object to
            // MovieItem.fromJson.
            case 7: {
                try {
                    HashMap map = new HashMap<>();
                    map.put("username", AppConfig.password);
                    map.put("password", AppConfig.deviceId);
                    map.put("action", "get_vod_streams");
                    map.put("category_id", ((CategoryEntry)this.payload).categoryId);
                    ActionDispatcher client;
                    String url;
                    String method;
                    // requestMode 0 sends a GET to "/player_api.php" appended to
                    // AppConfig.username; any other mode sends a POST to AppConfig.playerApiPath
                    // appended to the same base. Both use the activity's eventQueue.
                    if(((PremiumM3uMoviesActivity)this.target).requestMode == 0) {
                        client = ((PremiumM3uMoviesActivity)this.target).eventQueue;
                        url = AppConfig.username + "/player_api.php";
                        method = "GET";
                    }
                    else {
                        client = ((PremiumM3uMoviesActivity)this.target).eventQueue;
                        url = AppConfig.username + AppConfig.playerApiPath;
                        method = "POST";
                    }
                    JSONArray array = client.fetchJsonArray(url, method, map);
                    for(int i = 0; i < array.length(); ++i) {
                        MovieItem.fromJson(array.getJSONObject(i));
                    }
                }
                catch(Exception exception) {
                    // Failures are only printed and the branch still returns "", so finishTask
                    // calls showCategory whether or not the fetch succeeded.
                    exception.printStackTrace();
                }
                return "";
            }
            // Series counterpart of kind 7: same request shape with action get_series, the
            // category from a CategoryInfo payload, and the mode read from PMSRum32.requestMethod.
            case 8: {
                try {
                    HashMap map = new HashMap<>();
                    map.put("username", AppConfig.password);
                    map.put("password", AppConfig.deviceId);
                    map.put("action", "get_series");
                    map.put("category_id", ((CategoryInfo)this.payload).categoryId);
                    ActionDispatcher client;
                    String url;
                    String method;
                    if(((PMSRum32)this.target).requestMethod == 0) {
                        client = ((PMSRum32)this.target).actionDispatcher;
                        url = AppConfig.username + "/player_api.php";
                        method = "GET";
                    }
                    else {
                        client = ((PMSRum32)this.target).actionDispatcher;
                        url = AppConfig.username + AppConfig.playerApiPath;
                        method = "POST";
                    }
                    JSONArray array = client.fetchJsonArray(url, method, map);
                    for(int i = 0; i < array.length(); ++i) {
                        // Each array element is handed to VodItem2.fromJson; a malformed element
                        // throws and ends the loop, leaving earlier elements processed.
                        VodItem2.fromJson(array.getJSONObject(i));
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return "";
            }
            // Parses season episodes for PStalkerTvSeriesSeasonDetailActivity, decoding params[0]
            // inline with the activity's xorKey instead of calling an activity method.
            case 9: {
                String result = "success";
                try {
                    String encoded = params[0];
                    String decoded;
                    // XOR-decodes the response with the activity's key
                    try {
                        String key = ((PStalkerTvSeriesSeasonDetailActivity)this.target).xorKey;
                        // A null input or null key gives a null decoded string; the JSONArray
                        // constructor then fails and the outer catch reports "error".
                        if(encoded != null && key != null) {
                            char[] keyChars = key.toCharArray();
                            char[] inputChars = encoded.toCharArray();
                            int length = inputChars.length;
                            int keyLength = keyChars.length;
                            char[] outputChars = new char[length];
                            for(int i = 0; i < length; i++) {
                                // The key repeats cyclically: with a 3-character key, input index
                                // 4 uses key index 1. XOR with the same key restores the original
                                // characters. An empty key makes i % 0 throw, which the inner
                                // catch turns into a null decoded string.
                                outputChars[i] = (char)(inputChars[i] ^ keyChars[i % keyLength]);
                            }
                            decoded = new String(outputChars);
                        }
                        else {
                            decoded = null;
                        }
                    }
                    catch(Exception exception) {
                        decoded = null;
                    }
                    JSONArray array = new JSONArray(decoded);
                    if(array.length() > 0) {
                        for(int i = 0; i < array.length(); ++i) {
                            JSONObject item = array.getJSONObject(i);
                            // Entries go into episodeMap without clearing it first, so keys from
                            // an earlier run remain unless the same episode_number appears again.
                            if(item.has("episode_number")) {
                                ContactInfo episode = new ContactInfo();
                                if(item.has("episode_number")) {
                                    episode.name = item.getString("episode_number");
                                }
                                if(item.has("name")) {
                                    episode.summary = item.getString("name");
                                }
                                episode.email = item.has("overview") ? (item.getString("overview").equalsIgnoreCase("null") || item.getString("overview").equalsIgnoreCase("n/a") || item.getString("overview").isEmpty() ? ((PStalkerTvSeriesSeasonDetailActivity)this.target).getResources().getString(R.string.no_information) : item.getString("overview")) : ((PStalkerTvSeriesSeasonDetailActivity)this.target).getResources().getString(R.string.no_information);
                                if(item.has("backdrop_path")) {
                                    episode.setPhone(item.getString("backdrop_path"));
                                }
                                if(item.has("air_date")) {
                                    episode.address = item.getString("air_date");
                                }
                                if(item.has("runtime")) {
                                    episode.note = item.getString("runtime");
                                }
                                ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodeMap.put(item.getString("episode_number"), episode);
                            }
                        }
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    result = "error";
                }
                return result;
            }
            // Same inline decode and episode parsing as kind 9, for PM3uSeriesSeasonDetailActivity
            // and its episodeMap; "success" is returned from inside the try and "error" from the
            // catch.
            case 10: {
                try {
                    String encoded = params[0];
                    String decoded;
                    // XOR-decodes the response with the activity's key
                    try {
                        String key = ((PM3uSeriesSeasonDetailActivity)this.target).xorKey;
                        if(encoded != null && key != null) {
                            char[] keyChars = key.toCharArray();
                            char[] inputChars = encoded.toCharArray();
                            int length = inputChars.length;
                            int keyLength = keyChars.length;
                            char[] outputChars = new char[length];
                            for(int i = 0; i < length; i++) {
                                outputChars[i] = (char)(inputChars[i] ^ keyChars[i % keyLength]);
                            }
                            decoded = new String(outputChars);
                        }
                        else {
                            decoded = null;
                        }
                    }
                    catch(Exception exception) {
                        decoded = null;
                    }
                    // The decoded text must be a JSON array; anything else throws and yields
                    // "error".
                    JSONArray array = new JSONArray(decoded);
                    if(array.length() > 0) {
                        for(int i = 0; i < array.length(); ++i) {
                            JSONObject item = array.getJSONObject(i);
                            if(item.has("episode_number")) {
                                ContactInfo episode = new ContactInfo();
                                if(item.has("episode_number")) {
                                    episode.name = item.getString("episode_number");
                                }
                                if(item.has("name")) {
                                    episode.summary = item.getString("name");
                                }
                                episode.email = item.has("overview") ? (item.getString("overview").equalsIgnoreCase("null") || item.getString("overview").equalsIgnoreCase("n/a") || item.getString("overview").isEmpty() ? ((PM3uSeriesSeasonDetailActivity)this.target).getResources().getString(R.string.no_information) : item.getString("overview")) : ((PM3uSeriesSeasonDetailActivity)this.target).getResources().getString(R.string.no_information);
                                if(item.has("backdrop_path")) {
                                    episode.setPhone(item.getString("backdrop_path"));
                                }
                                if(item.has("air_date")) {
                                    episode.address = item.getString("air_date");
                                }
                                if(item.has("runtime")) {
                                    episode.note = item.getString("runtime");
                                }
                                ((PM3uSeriesSeasonDetailActivity)this.target).episodeMap.put(item.getString("episode_number"), episode);
                            }
                        }
                    }
                    return "success";
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    return "error";
                }
            }
            // Resolves the episode stream URL into payload; on failure payload keeps its earlier
            // value (null from the constructor), which finishTask treats as nothing to play.
            case 11: {
                try {
                    this.payload = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, params[0], params[1]);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return "";
            }
            // Loads one page of the TV guide for the activity's current channel and category;
            // params[0] is passed to loadGuidePage as the page argument and params[1] is the
            // scroll direction.
            case 12: {
                try {
                    // The direction is stored first, so finishTask can still branch on it when the
                    // guide call throws and guideData keeps its earlier value.
                    this.payload = params[1];
                    ((TvGuideActivity)this.target).guideData = ApiClient.loadGuidePage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, "" + ((TvGuideActivity)this.target).currentChannel.id, ((TvGuideActivity)this.target).currentCategory, params[0]);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return "";
            }
            // VLC-player counterpart of kind 1: clears episodeDetails, decodes params[0] with
            // xorDecrypt and fills the map with the same field and overview rules.
            default: {
                try {
                    ((VlcTvSeriesPlayerActivity)this.target).episodeDetails.clear();
                    // An empty decoded array still returns "success", so finishTask builds its
                    // adapter over whatever details are present.
                    JSONArray array = new JSONArray(((VlcTvSeriesPlayerActivity)this.target).xorDecrypt(params[0]));
                    if(array.length() > 0) {
                        for(int i = 0; i < array.length(); ++i) {
                            JSONObject item = array.getJSONObject(i);
                            if(item.has("episode_number")) {
                                ContactInfo episode = new ContactInfo();
                                if(item.has("episode_number")) {
                                    episode.name = item.getString("episode_number");
                                }
                                if(item.has("name")) {
                                    episode.summary = item.getString("name");
                                }
                                episode.email = item.has("overview") ? (item.getString("overview").equalsIgnoreCase("null") || item.getString("overview").equalsIgnoreCase("n/a") || item.getString("overview").isEmpty() ? ((VlcTvSeriesPlayerActivity)this.target).getResources().getString(R.string.no_information) : item.getString("overview")) : ((VlcTvSeriesPlayerActivity)this.target).getResources().getString(R.string.no_information);
                                if(item.has("backdrop_path")) {
                                    episode.setPhone(item.getString("backdrop_path"));
                                }
                                if(item.has("air_date")) {
                                    episode.address = item.getString("air_date");
                                }
                                if(item.has("runtime")) {
                                    episode.note = item.getString("runtime");
                                }
                                ((VlcTvSeriesPlayerActivity)this.target).episodeDetails.put(item.getString("episode_number"), episode);
                            }
                        }
                    }
                    return "success";
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    return "error";
                }
            }
        }
    }

    /**
     * Runs on the main thread with runTask's result and applies it to the target's views; each
     * branch mirrors the runTask kind of the same number.
     */
    public final void finishTask(String result) {
        switch(this.kind) {
            // A null result means the URL lookup failed, so nothing is played.
            case 0: {
                if(result == null) {
                    return;
                }
                // The displayed name joins orgName, seasonName and the second param saved by
                // runTask, in that order, before playback starts with the stored videoUrl.
                try {
                    ((ExoMoviesPlayerActivity)this.target).videoName2 = ((ExoMoviesPlayerActivity)this.target).orgName + ((ExoMoviesPlayerActivity)this.target).seasonName + ((String)this.payload);
                    ((ExoMoviesPlayerActivity)this.target).startPlayback(((ExoMoviesPlayerActivity)this.target).videoUrl);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // The loading indicator is hidden before the result is checked, so it is cleared on
            // both the error and success paths.
            case 1: {
                try {
                    ((ExoTvSeriesPlayerActivity)this.target).hideLoadingGif();
                    // runTask's kind 1 returns only "success" or "error", so the equals call never
                    // sees null here; "error" switches to the activity's default content instead
                    // of an episode list.
                    if(result.equals("error")) {
                        ((ExoTvSeriesPlayerActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((ExoTvSeriesPlayerActivity)this.target).currentGroupName = ((ExoTvSeriesPlayerActivity)this.target).logo == null || ((ExoTvSeriesPlayerActivity)this.target).logo.isEmpty() ? "" : ((ExoTvSeriesPlayerActivity)this.target).logo;
                    // M3U series get an EpisodesAdapter over dialogM3uEpisodes and
                    // dialogSeasonNumber; others get an EpisodeAdapter4 over episodeNames and
                    // stalkerSeasonNumber. Both receive the episodeDetails map filled in runTask
                    // and the group name that falls back to "" when logo is null or empty.
                    if(((ExoTvSeriesPlayerActivity)this.target).isM3uSeries) {
                        ((ExoTvSeriesPlayerActivity)this.target).m3uEpisodeAdapter = new EpisodesAdapter(((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).dialogM3uEpisodes, ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).currentGroupName, ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).episodePosition, ((ExoTvSeriesPlayerActivity)this.target).dialogSeasonNumber, ((ExoTvSeriesPlayerActivity)this.target).orgName, ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).episodeDetails, ((ExoTvSeriesPlayerActivity)this.target));
                        ((ExoTvSeriesPlayerActivity)this.target).episodesGrid.setAdapter(((ExoTvSeriesPlayerActivity)this.target).m3uEpisodeAdapter);
                    }
                    else {
                        ((ExoTvSeriesPlayerActivity)this.target).stalkerEpisodeAdapter = new EpisodeAdapter4(((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).episodeNames, ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).currentGroupName, ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).episodePosition, ((ExoTvSeriesPlayerActivity)this.target).stalkerSeasonNumber, ((ExoTvSeriesPlayerActivity)this.target).orgName, ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target), ((ExoTvSeriesPlayerActivity)this.target).episodeDetails, ((ExoTvSeriesPlayerActivity)this.target));
                        ((ExoTvSeriesPlayerActivity)this.target).episodesGrid.setAdapter(((ExoTvSeriesPlayerActivity)this.target).stalkerEpisodeAdapter);
                    }
                    // The first completion selects and focuses the episode being played; later
                    // completions, such as switching seasons, move selection to the first row
                    // without requesting focus. The flag is cleared afterwards so only the first
                    // run jumps to the saved position.
                    if(((ExoTvSeriesPlayerActivity)this.target).firstLaunch) {
                        ((ExoTvSeriesPlayerActivity)this.target).episodesGrid.setSelectedPositionSmooth(((ExoTvSeriesPlayerActivity)this.target).episodePosition);
                        ((ExoTvSeriesPlayerActivity)this.target).episodesGrid.requestFocus();
                    }
                    else {
                        ((ExoTvSeriesPlayerActivity)this.target).episodesGrid.setSelectedPositionSmooth(0);
                    }
                    ((ExoTvSeriesPlayerActivity)this.target).firstLaunch = false;
                }
                catch(Exception exception) {
                    ((ExoTvSeriesPlayerActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    exception.printStackTrace();
                }
                return;
            }
            case 2: {
                if(result != null && !result.equalsIgnoreCase("null") && !result.isEmpty()) {
                    result.equals("shut");
                }
                return;
            }
            // Success is judged by whether any of the live, movie or series category name lists in
            // AppCache is non-empty after parsing, not by the result string.
            case 3: {
                try {
                    Log.d("M3uPlaylistFragment", "onPostExecute: called.. " + result);
                    ((ClickHandlerHost)this.target).hideProgress();
                    // On success the shared flags AppConfig.isDebug and
                    // HomeActivity.isPremiumUnlocked are set to true before the toast and the
                    // host's loaded callback.
                    if(AppCache.liveCategoryNames.size() != 0 || AppCache.movieCategoryNames.size() != 0 || AppCache.seriesCategoryNames.size() != 0) {
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(((ClickHandlerHost)this.target).getHostActivity(), ((ClickHandlerHost)this.target).getHostResources().getString(R.string.playlist_successfully_added), Toast.LENGTH_LONG).show();
                        ClickHandlerHost.onPlaylistLoaded(((ClickHandlerHost)this.target));
                        ((ClickHandlerHost)this.target).hideProgress();
                        // Handler() without a looper binds to the current thread's looper, which
                        // is the main thread here; DelayedAction2 with code 18 and this worker
                        // runs 1.5 seconds later.
                        new Handler().postDelayed(new DelayedAction2(18, this), 1500L);
                        return;
                    }
                    // With all three category lists empty, isDebug is reset to false and the host
                    // is told the playlist failed.
                    AppConfig.isDebug = false;
                    ClickHandlerHost.onPlaylistFailed(((ClickHandlerHost)this.target));
                    Toast.makeText(((ClickHandlerHost)this.target).getHostActivity(), ((ClickHandlerHost)this.target).getHostResources().getString(R.string.playlist_error), Toast.LENGTH_LONG).show();
                }
                catch(Exception exception) {
                    ((ClickHandlerHost)this.target).hideProgress();
                    exception.printStackTrace();
                }
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                if(result != null && !result.equalsIgnoreCase("null") && !result.isEmpty()) {
                    result.equals("shut");
                }
                return;
            }
            // Chooses the base URL and a token key from the resolved address, then sends a
            // playlist request through a short-lived Volley queue.
            case 6: {
                try {
                    String baseUrl = result;
                    HomeActivity activity = (HomeActivity)this.target;
                    // A resolved address is accepted when it is non-null, non-empty and not one of
                    // the four fixed host strings in this condition, compared ignoring case; an
                    // accepted address replaces AppConfig.username, otherwise the existing
                    // AppConfig.username becomes the base.
                    if(result != null && !result.isEmpty() && !result.equalsIgnoreCase("https://www.google.com:80") && !result.equalsIgnoreCase("http://www.google.com:80") && !result.equalsIgnoreCase("https://www.google.com") && !result.equalsIgnoreCase("http://www.google.com")) {
                        AppConfig.username = result;
                        // The tag picks the lastToken form: equal to apiHost gives the address
                        // plus "_playlist", equal to apiPath gives the address plus
                        // "_playlist_upload", anything else the address alone; for a resolved
                        // address X and the apiHost tag, lastToken becomes X_playlist.
                        if(((String)this.payload).equals(activity.apiHost)) {
                            AppConfig.lastToken = result.concat("_playlist");
                        }
                        else if(!((String)this.payload).equals(activity.apiPath)) {
                            AppConfig.lastToken = result;
                        }
                        else {
                            AppConfig.lastToken = result.concat("_playlist_upload");
                        }
                    }
                    else {
                        // A rejected or failed resolve leaves AppConfig.username and lastToken
                        // unchanged and reuses the current username value as base.
                        baseUrl = AppConfig.username;
                    }
                    String tag = (String)this.payload;
                    try {
                        // In apiMode 0 the credentials are encoded before the request; a failure
                        // there is caught separately so the request below is still sent.
                        if(activity.apiMode == 0) {
                            ApiClient.encodeParams(activity.credentials);
                        }
                    }
                    catch(Exception exception) {
                        exception.printStackTrace();
                    }
                    // Queues the playlist request against the resolved server
                    final RequestQueue dispatcher = Volley.newRequestQueue(activity);
                    dispatcher.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                        @Override
                        public void onRequestFinished(Request<Object> finished) {
                            dispatcher.stop();
                        }
                    });
                    // The request URL is the base plus AppConfig.playerApiPath; one
                    // PlaylistListener is built with the base URL and the other with the tag.
                    Request request = new PlaylistRequest2(activity, activity.apiMode, baseUrl + AppConfig.playerApiPath, new PlaylistListener(activity, baseUrl), new PlaylistListener(activity, tag), 2);
                    // 10,000 ms initial timeout with one retry; Volley's DefaultRetryPolicy grows
                    // the timeout by timeout times multiplier, so with 1f the retry waits 20,000
                    // ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                    // Caching is disabled so each call fetches the playlist from the server
                    // instead of reusing an earlier response.
                    request.setShouldCache(false);
                    dispatcher.add(request);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // Shows the category from payload, then 500 ms later runs UiTaskRunner with code 12
            // and this worker on the main-thread handler.
            case 7: {
                try {
                    PremiumM3uMoviesActivity.showCategory(((PremiumM3uMoviesActivity)this.target), ((CategoryEntry)this.payload));
                    new Handler().postDelayed(new UiTaskRunner(12, this), 500L);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // Series counterpart of kind 7: onSeriesLoaded runs first, then UiTaskRunner with code
            // 20 follows after 1.5 seconds.
            case 8: {
                try {
                    PMSRum32.onSeriesLoaded(((PMSRum32)this.target), ((CategoryInfo)this.payload));
                    new Handler().postDelayed(new UiTaskRunner(20, this), 1500L);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // The progress view is hidden before checking the result; "error" from runTask
            // switches to the default content instead of building the episode list.
            case 9: {
                try {
                    ((PStalkerTvSeriesSeasonDetailActivity)this.target).hideProgress();
                    // Kind 9 in runTask returns only "success" or "error", so result is not null
                    // here.
                    if(result.equals("error")) {
                        ((PStalkerTvSeriesSeasonDetailActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodeAdapter = new EpisodeAdapter4(((PStalkerTvSeriesSeasonDetailActivity)this.target), ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodeNames, ((PStalkerTvSeriesSeasonDetailActivity)this.target), ((PStalkerTvSeriesSeasonDetailActivity)this.target).logo, ((PStalkerTvSeriesSeasonDetailActivity)this.target), ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodePos, ((PStalkerTvSeriesSeasonDetailActivity)this.target).lastPlayedSeason, ((PStalkerTvSeriesSeasonDetailActivity)this.target).seriesName, ((PStalkerTvSeriesSeasonDetailActivity)this.target), ((PStalkerTvSeriesSeasonDetailActivity)this.target), ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodeMap, ((PStalkerTvSeriesSeasonDetailActivity)this.target));
                    ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodesList.setAdapter(((PStalkerTvSeriesSeasonDetailActivity)this.target).episodeAdapter);
                    // Restoring the selection has its own catch, so a failure there neither
                    // replaces the adapter that was just set nor triggers loadDefaultContent.
                    try {
                        String lastEpisode;
                        // On the first load, if the static lastEpisode from
                        // StalkerTvSeriesDetailActivity is non-empty, that episode is selected and
                        // focused; otherwise the first row is selected. isFirstLoad is then
                        // cleared so later loads start at row 0.
                        if(((PStalkerTvSeriesSeasonDetailActivity)this.target).isFirstLoad && (lastEpisode = StalkerTvSeriesDetailActivity.lastEpisode) != null && !lastEpisode.isEmpty()) {
                            Log.d("PStalkerTvSeriesSeasonD", "lastEpisode: " + StalkerTvSeriesDetailActivity.lastEpisode);
                            // indexOf gives -1 when the saved name is not in episodeNames, and
                            // that -1 is passed on as the selected position.
                            int index = ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodeNames.indexOf(StalkerTvSeriesDetailActivity.lastEpisode);
                            Log.d("PStalkerTvSeriesSeasonD", "lastEpisodeIndex: " + index);
                            ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodesList.setSelectedPositionSmooth(index);
                            ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodesList.requestFocus();
                        }
                        else {
                            ((PStalkerTvSeriesSeasonDetailActivity)this.target).episodesList.setSelectedPositionSmooth(0);
                        }
                        ((PStalkerTvSeriesSeasonDetailActivity)this.target).isFirstLoad = false;
                    }
                    catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                catch(Exception exception) {
                    ((PStalkerTvSeriesSeasonDetailActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    exception.printStackTrace();
                }
                return;
            }
            // Same flow as kind 9 for PM3uSeriesSeasonDetailActivity, using M3uEpisodeAdapter over
            // the episodes list with the series logo and name and the episodeMap from runTask.
            case 10: {
                try {
                    ((PM3uSeriesSeasonDetailActivity)this.target).hideProgress();
                    // Kind 10 in runTask returns only "success" or "error", so the comparison has
                    // a non-null value.
                    if(result.equals("error")) {
                        ((PM3uSeriesSeasonDetailActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((PM3uSeriesSeasonDetailActivity)this.target).episodesAdapter = new M3uEpisodeAdapter(((PM3uSeriesSeasonDetailActivity)this.target), ((PM3uSeriesSeasonDetailActivity)this.target).episodes, ((PM3uSeriesSeasonDetailActivity)this.target).seriesLogo, ((PM3uSeriesSeasonDetailActivity)this.target).seriesName, ((PM3uSeriesSeasonDetailActivity)this.target), ((PM3uSeriesSeasonDetailActivity)this.target), ((PM3uSeriesSeasonDetailActivity)this.target), ((PM3uSeriesSeasonDetailActivity)this.target), ((PM3uSeriesSeasonDetailActivity)this.target).episodeMap, ((PM3uSeriesSeasonDetailActivity)this.target));
                    ((PM3uSeriesSeasonDetailActivity)this.target).channelsListView.setAdapter(((PM3uSeriesSeasonDetailActivity)this.target).episodesAdapter);
                    try {
                        String savedImage;
                        if(((PM3uSeriesSeasonDetailActivity)this.target).isInitialSelection && (savedImage = M3uTvSeriesDetailActivity.savedImage) != null && !savedImage.isEmpty()) {
                            int selected = 0;
                            // The loop keeps the last episode whose title equals the static
                            // savedImage; with no match the selection stays at 0.
                            for(int i = 0; i < ((PM3uSeriesSeasonDetailActivity)this.target).episodes.size(); ++i) {
                                if(((SeriesEpisode)((PM3uSeriesSeasonDetailActivity)this.target).episodes.get(i)).title.equals(M3uTvSeriesDetailActivity.savedImage)) {
                                    selected = i;
                                }
                            }
                            ((PM3uSeriesSeasonDetailActivity)this.target).channelsListView.setSelectedPositionSmooth(selected);
                            ((PM3uSeriesSeasonDetailActivity)this.target).channelsListView.requestFocus();
                        }
                        else {
                            ((PM3uSeriesSeasonDetailActivity)this.target).channelsListView.setSelectedPositionSmooth(0);
                        }
                        ((PM3uSeriesSeasonDetailActivity)this.target).isInitialSelection = false;
                    }
                    catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                catch(Exception exception) {
                    ((PM3uSeriesSeasonDetailActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    exception.printStackTrace();
                }
                return;
            }
            // Hiding progress has its own catch so a failure there cannot block launching the
            // player below.
            case 11: {
                try {
                    ((StalkerTvSeriesDetailActivity)this.target).hideProgress();
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                // A null or empty payload means no URL was resolved, so the player is not opened.
                if(this.payload != null && !((String)this.payload).isEmpty()) {
                    // The title joins the series name, the static seasonNumber and the
                    // episodeLabel with no separators.
                    String title = ((StalkerTvSeriesDetailActivity)this.target).seriesName + StalkerTvSeriesDetailActivity.seasonNumber + ((StalkerTvSeriesDetailActivity)this.target).episodeLabel;
                    // Opens ExoTvSeriesPlayerActivity with the resolved URL and the series, season
                    // and episode context; request code 1002 lets the detail activity recognise
                    // the result when the player returns.
                    Intent intent = new Intent(((StalkerTvSeriesDetailActivity)this.target), ExoTvSeriesPlayerActivity.class);
                    intent.putExtra("url", ((String)this.payload));
                    intent.putExtra("description", ((StalkerTvSeriesDetailActivity)this.target).seriesDetail.tag);
                    intent.putExtra("logo", ((StalkerTvSeriesDetailActivity)this.target).seriesDetail.logo);
                    intent.putExtra("name", title);
                    intent.putExtra("orgName", ((StalkerTvSeriesDetailActivity)this.target).seriesName);
                    intent.putExtra("vodOrSeries", "series");
                    intent.putExtra("cmd", ((StalkerTvSeriesDetailActivity)this.target).cmd);
                    intent.putExtra("epPos", ((StalkerTvSeriesDetailActivity)this.target).episodePosition);
                    intent.putStringArrayListExtra("series", ((StalkerTvSeriesDetailActivity)this.target).episodeList);
                    intent.putExtra("stalkerSeasonNumber", StalkerTvSeriesDetailActivity.seasonNumber);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("isM3uSeries", false);
                    intent.putExtra("seasonIndex", StalkerTvSeriesDetailActivity.seasonIndex);
                    intent.putExtra("isFromIrwanPanel", true);
                    intent.putExtra("seasonIdIs", ((StalkerTvSeriesDetailActivity)this.target).seasonId);
                    ((StalkerTvSeriesDetailActivity)this.target).startActivityForResult(intent, 1002);
                }
                return;
            }
            // Updates paging state from guideData, rebuilds the programme adapter and places the
            // selection according to the direction saved in payload.
            case 12: {
                try {
                    // The first loaded page is recorded as the initial page, position
                    // (guideData.count) and category, so later pages can tell whether they show
                    // that same spot.
                    if(((TvGuideActivity)this.target).isFirstLoad) {
                        ((TvGuideActivity)this.target).currentPage = ((TvGuideActivity)this.target).guideData.page;
                        ((TvGuideActivity)this.target).initialPage = ((TvGuideActivity)this.target).guideData.page;
                        ((TvGuideActivity)this.target).initialPosition = ((TvGuideActivity)this.target).guideData.count;
                        ((TvGuideActivity)this.target).initialCategory = ((TvGuideActivity)this.target).currentCategory;
                        ((TvGuideActivity)this.target).isFirstLoad = false;
                    }
                    // While a page load is in progress, a non-zero page from the response becomes
                    // the current page and the loading flag is cleared; a page of 0 leaves both
                    // unchanged.
                    if(((TvGuideActivity)this.target).isLoading && ((TvGuideActivity)this.target).guideData.page != 0) {
                        ((TvGuideActivity)this.target).currentPage = ((TvGuideActivity)this.target).guideData.page;
                        ((TvGuideActivity)this.target).isLoading = false;
                    }
                    // The page count is total divided by limit, rounded up: total 45 and limit 20
                    // give 2 with remainder 5, so 3, and the label reads "PAGE 1 OF 3." on the
                    // first page. A limit of 0 throws and is caught below.
                    if(((TvGuideActivity)this.target).pagesText != null) {
                        ((TvGuideActivity)this.target).pageCount = ((TvGuideActivity)this.target).guideData.total / ((TvGuideActivity)this.target).guideData.limit;
                        if(((TvGuideActivity)this.target).guideData.total % ((TvGuideActivity)this.target).guideData.limit != 0) {
                            ++((TvGuideActivity)this.target).pageCount;
                        }
                        ((TvGuideActivity)this.target).pagesText.setText("PAGE " + ((TvGuideActivity)this.target).currentPage + " OF " + ((TvGuideActivity)this.target).pageCount + ".");
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    // The highlighted row is set only when the same category and page as the first
                    // load are shown; it is initialPosition minus 1, so a count of 7 highlights
                    // row 6. Otherwise -1 is used.
                    if(((TvGuideActivity)this.target).initialCategory.equals(((TvGuideActivity)this.target).currentCategory) && ((TvGuideActivity)this.target).initialPage == ((TvGuideActivity)this.target).currentPage) {
                        ((TvGuideActivity)this.target).highlightPosition = ((TvGuideActivity)this.target).initialPosition - 1;
                    }
                    else {
                        ((TvGuideActivity)this.target).highlightPosition = -1;
                    }
                    ((TvGuideActivity)this.target).programData = new GuideAdapter(((TvGuideActivity)this.target).guideData.programs, ((TvGuideActivity)this.target), ((TvGuideActivity)this.target).highlightPosition);
                    ((TvGuideActivity)this.target).catchupProgramList.setAdapter(((TvGuideActivity)this.target).programData);
                    ((TvGuideActivity)this.target).dayList.setFocusable(true);
                    try {
                        Log.d("TvGuideActivity", "onPostExecute: " + ((String)this.payload));
                        // For the no-flow direction, selection goes to row count minus 1 without
                        // requesting focus, reloading is marked finished, and TaskDispatcher with
                        // code 10 runs 700 ms later.
                        if(((String)this.payload).equals(((TvGuideActivity)this.target).directionNoFlow)) {
                            int position = ((TvGuideActivity)this.target).guideData.count - 1;
                            Log.d("TvGuideActivity", "onPostExecute: no flow..." + position);
                            ((TvGuideActivity)this.target).catchupProgramList.setSelection(position);
                            ((TvGuideActivity)this.target).isReloading = false;
                            new Handler().postDelayed(new TaskDispatcher(10, this), 700L);
                        }
                        else if(((String)this.payload).equals(((TvGuideActivity)this.target).directionUp)) {
                            // For the up direction the last row of the new list is selected, using
                            // the list's own item count rather than guideData.count, and focus is
                            // requested.
                            int position = ((TvGuideActivity)this.target).catchupProgramList.getCount() - 1;
                            Log.d("TvGuideActivity", "onPostExecute: if...");
                            ((TvGuideActivity)this.target).catchupProgramList.setSelection(position);
                            ((TvGuideActivity)this.target).catchupProgramList.requestFocus();
                        }
                        else {
                            // Any other direction, including the seeded directionDown, selects row
                            // count minus 1 and requests focus.
                            int position = ((TvGuideActivity)this.target).guideData.count - 1;
                            Log.d("TvGuideActivity", "onPostExecute: else...");
                            ((TvGuideActivity)this.target).catchupProgramList.setSelection(position);
                            ((TvGuideActivity)this.target).catchupProgramList.requestFocus();
                        }
                    }
                    catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // Post-execute for the VLC-player episode list: same steps as kind 1, with
            // adapterLogo, adapterEpisodes or seriesEpisodes, and episodesRow as the list view.
            default: {
                try {
                    ((VlcTvSeriesPlayerActivity)this.target).hideLoading();
                    if(result.equals("error")) {
                        ((VlcTvSeriesPlayerActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((VlcTvSeriesPlayerActivity)this.target).adapterLogo = ((VlcTvSeriesPlayerActivity)this.target).logoUrl == null || ((VlcTvSeriesPlayerActivity)this.target).logoUrl.isEmpty() ? "" : ((VlcTvSeriesPlayerActivity)this.target).logoUrl;
                    // M3U series use EpisodesAdapter with selectedSeasonNumber; others use
                    // EpisodeAdapter4 with stalkerSeasonNumber. Both share the episodeDetails map
                    // filled in runTask.
                    if(((VlcTvSeriesPlayerActivity)this.target).isM3uSeries) {
                        ((VlcTvSeriesPlayerActivity)this.target).m3uEpisodesAdapter = new EpisodesAdapter(((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).adapterEpisodes, ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).adapterLogo, ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).episodePosition, ((VlcTvSeriesPlayerActivity)this.target).selectedSeasonNumber, ((VlcTvSeriesPlayerActivity)this.target).seriesName, ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).episodeDetails, ((VlcTvSeriesPlayerActivity)this.target));
                        ((VlcTvSeriesPlayerActivity)this.target).episodesRow.setAdapter(((VlcTvSeriesPlayerActivity)this.target).m3uEpisodesAdapter);
                    }
                    else {
                        ((VlcTvSeriesPlayerActivity)this.target).stalkerEpisodesAdapter = new EpisodeAdapter4(((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).seriesEpisodes, ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).adapterLogo, ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).episodePosition, ((VlcTvSeriesPlayerActivity)this.target).stalkerSeasonNumber, ((VlcTvSeriesPlayerActivity)this.target).seriesName, ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target), ((VlcTvSeriesPlayerActivity)this.target).episodeDetails, ((VlcTvSeriesPlayerActivity)this.target));
                        ((VlcTvSeriesPlayerActivity)this.target).episodesRow.setAdapter(((VlcTvSeriesPlayerActivity)this.target).stalkerEpisodesAdapter);
                    }
                    // firstPlay focuses the playing episode once; later completions select the
                    // first row without focus, and the flag is then cleared.
                    if(((VlcTvSeriesPlayerActivity)this.target).firstPlay) {
                        ((VlcTvSeriesPlayerActivity)this.target).episodesRow.setSelectedPositionSmooth(((VlcTvSeriesPlayerActivity)this.target).episodePosition);
                        ((VlcTvSeriesPlayerActivity)this.target).episodesRow.requestFocus();
                    }
                    else {
                        ((VlcTvSeriesPlayerActivity)this.target).episodesRow.setSelectedPositionSmooth(0);
                    }
                    ((VlcTvSeriesPlayerActivity)this.target).firstPlay = false;
                }
                catch(Exception exception) {
                    ((VlcTvSeriesPlayerActivity)this.target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    exception.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Runs on AsyncTask's worker thread and passes the execute arguments straight to runTask, so
     * the params array keeps the order the caller gave.
     */
    @Override  // android.os.AsyncTask
    public final Object doInBackground(String[] params) {
        return this.runTask(params);
    }

    /**
     * values[0] is the percentage string published by the download loops and is parsed back to an
     * int for the progress bar.
     */
    public final void updateProgress(String... values) {
        switch(this.kind) {
            // Kind 2 updates ApkDownloadActivity's progress bar and text with no surrounding
            // catch.
            case 2: {
                ((ApkDownloadActivity)this.target).progressBar.setProgress(Integer.parseInt(values[0]));
                ((ApkDownloadActivity)this.target).progressText.setText(values[0] + "%");
                return;
            }
            // Every other kind is treated as HomeActivity here; onProgressUpdate routes only kinds
            // 2 and 5 to this method, so in practice this branch serves kind 5.
            default: {
                try {
                    ((HomeActivity)this.target).progressBar.setProgress(Integer.parseInt(values[0]));
                    ((HomeActivity)this.target).progressText.setText(values[0] + "%");
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Every branch only calls the superclass. When a task is cancelled, AsyncTask calls
     * onCancelled instead of onPostExecute, so finishTask does not run for a cancelled download.
     */
    @Override  // android.os.AsyncTask
    public final void onCancelled() {
        switch(this.kind) {
            case 2: {
                super.onCancelled();
                return;
            }
            case 5: {
                super.onCancelled();
                return;
            }
            default: {
                super.onCancelled();
            }
        }
    }

    /**
     * Runs on the main thread after doInBackground; the cast is to String because runTask's
     * declared return type is String, and a null result stays null.
     */
    @Override  // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        this.finishTask(((String)result));
    }

    /**
     * Kinds 7, 8 and 12 do not call the superclass method; all other kinds do.
     */
    @Override  // android.os.AsyncTask
    public final void onPreExecute() {
        switch(this.kind) {
            case 2: {
                super.onPreExecute();
                return;
            }
            case 5: {
                super.onPreExecute();
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 12: {
                break;
            }
            default: {
                super.onPreExecute();
            }
        }
    }

    /**
     * The download loops pass a String[] into publishProgress, which arrives here as that same
     * array object, so the cast to String[] holds for kinds 2 and 5.
     */
    @Override  // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        // Only the two download kinds publish progress, so other kinds go to the superclass
        // method.
        switch(this.kind) {
            case 2: {
                this.updateProgress(((String[])values));
                return;
            }
            case 5: {
                this.updateProgress(((String[])values));
                return;
            }
            default: {
                super.onProgressUpdate(values);
            }
        }
    }
}
