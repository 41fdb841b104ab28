/*
 * A fragment page that lists saved m3u playlist servers, imports a picked m3u file, and syncs
 * playlist records with a remote service. handlePickedFile and handlePickedUri turn a picked file
 * into a path. They either take server, username and password from the first stream url and open
 * that playlist, or fall back to checkM3uUserExist to import the file whole. Upload, search,
 * activate and delete calls are signed with createToken over one clock reading and go on a lazily
 * made Volley queue that onDestroy stops; upload and search also xor-encode a JSON body.
 * activateServer moves the chosen server into the static AppConfig and ApiConfig slots and
 * persists the active flags, and openPlayer then reads those slots to start a player or fetch live
 * categories.
 */
package app.core;

import androidx.fragment.app.Fragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import androidx.core.content.ContextCompat;
import com.android.volley.toolbox.Volley;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;

/**
 * Most methods catch every exception and only print it, so a failure leaves fields as they were
 * and gives the caller no signal; check the log when a step seems to do nothing.
 */
public class ActivityIntentHandler extends Fragment {
    public static final int MODE_DEFAULT = 0;
    /**
     * When true, doQrCodeFunction activates the playlist of the active server instead of
     * uploading, then sets this back to false.
     */
    public boolean activatePending;
    /**
     * File name of the picked playlist; it is the key for stored upload ids and saved local paths,
     * and the name sent in upload and search bodies.
     */
    public String playlistFileName;
    public String playlistFilePath;
    /**
     * Body parameters for the latest signed call; upload and search each replace it with a map
     * holding only the xor-encoded appdata.
     */
    public HashMap requestParams;
    /**
     * Marks an upload as an update of an existing record: doQrCodeFunction and buildUploadData
     * look up the stored id when it is set, and uploadPlaylist resets it after building the body.
     */
    public boolean isUpdate;
    public RelativeLayout addPlaylistLayout;
    public RelativeLayout syncToServerLayout;
    public RelativeLayout syncFromServerLayout;
    public GridView serverGrid;
    public ServerAdapter serverAdapter;
    public int selectedIndex;
    /** Grid position of the selected server, kept by ItemSelectListener 7. */
    public int selectedPosition;
    /**
     * Parameters for the live-category request made by openPlayer; ApiClient encodes them in place
     * when requestMethod is 0.
     */
    public HashMap categoryParams;
    /**
     * Server this page treats as current; activateServer reads it to clear the previous active
     * flag and then replaces it.
     */
    public ServerList activeServer;
    public View rootView;
    public boolean useUtf8Format;
    public String qrCode;
    public ServerList selectedServer;
    /**
     * Session key copied from HomeActivity in onCreateView; used inside createToken and as the
     * repeating xor key, so it must be set before any service call.
     */
    public String xorKey;
    public String decryptedApiKey;
    public String selectedPath = null;
    /**
     * Filled from ServerDatabase2's cached list in onCreateView and refilled the same way after
     * activateServer; this same vector is handed to the server grid's adapter.
     */
    public final Vector servers = new Vector<>();
    private RequestQueue requestQueue;
    public String serverHost = "";
    /**
     * 0 when the USE_GET preference is on, else 1, the same numbers as Volley's GET and POST
     * method constants; 0 also makes the category params get encoded first.
     */
    public int requestMethod = 1;
    /**
     * Posted one second after each activateServer call; the same runnable instance is reused every
     * time.
     */
    public final PlaylistUploadTask refreshTask = new PlaylistUploadTask(this, 2);
    public final String apiKeySecret;
    /**
     * Decrypted in onCreateView into decryptedApiKey using the bytes of apiKeySecret.
     */
    public final String encryptedApiKey;
    /**
     * First network address from DeviceNetworkInfo, set in onCreateView and empty before that; it
     * is mixed into tokens and the remote file path.
     */
    public String deviceId;
    /**
     * A false value makes the next doQrCodeFunction do nothing except set it back to true, so
     * exactly one call is skipped.
     */
    public boolean uploadEnabled;
    /** Set when a downloaded playlist file is handed to this page from the settings screen. */
    public boolean localPlaylist;
    public boolean playlistChanged;
    public boolean remotePlaylist;
    /**
     * Decrypted afresh on each service call with baseUrlSecret's bytes; the service paths are
     * appended to the result with no separator added here.
     */
    public final String encryptedBaseUrl;
    public final String baseUrlSecret;

    /**
     * Sets the fixed encrypted values and their secrets; deviceId stays empty until onCreateView
     * reads the device address.
     */
    public ActivityIntentHandler() {
        apiKeySecret = "<API_KEY_SECRET>";
        encryptedApiKey = "5CY7LX4sB9RvgK7vCKVWC-lZQrIFHpm_FTxFwKvBX0gXlF0she5fqgOUI_E6X8UI";
        deviceId = "";
        uploadEnabled = true;
        encryptedBaseUrl = "NZ1YdrOfZ3edwtfj7bN10av-_tpZX3AKph5n8uHIqJxH59w467nAGt5MK3FpMGwm";
        baseUrlSecret = "<BASE_URL_SECRET>";
    }

    /**
     * Chooses the next sync step for the picked playlist. With activatePending clear, an update
     * whose file name has no stored id starts a search in update mode instead of uploading, and
     * every other case uploads. With activatePending set, the active server's name is looked up
     * the same way, activating by stored id or searching in activate mode, and the flag is cleared
     * even if that fails.
     */
    public static void doQrCodeFunction(ActivityIntentHandler fragment) {
        try {
            Log.e("M3uPlaylistUploadFrag", "doQrCodeFunction: " + fragment.qrCode + " " + fragment.activatePending);
            if (fragment.uploadEnabled) {
                if (!fragment.activatePending) {
                    boolean searched = false;
                    if (fragment.isUpdate) {
                        // Ids are stored per playlist name in this preference file; a missing key
                        // yields the empty default.
                        String string = fragment.getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE)
                                .getString(fragment.playlistFileName, "");
                        if (string == null || string.isEmpty()) {
                            // No stored id yet: look the playlist up on the server first
                            fragment.searchPlaylist(fragment.playlistFileName, "update");
                            searched = true;
                        }
                    }
                    if (!searched) {
                        fragment.uploadPlaylist();
                    }
                } else {
                    try {
                        Context context = fragment.getContextSafe();
                        // With no active server nothing is sent, though activatePending is still
                        // cleared below.
                        ServerList current = ApiConfig.activeServer;
                        if (current != null) {
                            String name = current.name;
                            String string = context.getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE).getString(name, "");
                            if (string != null && !string.isEmpty()) {
                                fragment.activatePlaylist(string);
                            } else {
                                fragment.searchPlaylist(name, "activate");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fragment.activatePending = false;
                }
            }
            fragment.uploadEnabled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked file into a playlists folder under the first external files directory and
     * returns the copy's path. If a file with that name is already there, it is kept and its path
     * returned without copying, so a changed source with an old name is not refreshed. A source
     * ending in /Download/list.m3u yields that folder plus /list.m3u. Any failure returns an empty
     * string.
     */
    public static String copyToPlaylistFolder(ActivityIntentHandler fragment, String sourcePath) {
        String copiedPath;
        try {
            FragmentActivity activity = fragment.getActivity();
            String path = ContextCompat.getExternalFilesDirs(activity, null)[0].getPath() + "/Gloriaforceplaylists";
            File file = new File(path);
            if (!file.exists()) {
                // mkdir makes only the last level and its result is not checked, so a failure
                // surfaces later as an exception from createNewFile.
                file.mkdir();
            }
            File targetFile = new File(ContextCompat.getExternalFilesDirs(fragment.getActivity(), null)[0].getPath() + "/Gloriaforceplaylists/" + sourcePath.substring(sourcePath.lastIndexOf("/") + 1));
            Log.i("recordingFile", targetFile.getPath());
            if (!targetFile.exists()) {
                targetFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                FileInputStream fileInputStream = new FileInputStream(sourcePath);
                // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only
                // the count actually read each time.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            copiedPath = targetFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
            copiedPath = "";
        }
        return copiedPath;
    }

    /**
     * Resets the history store through HistoryDatabase; errors are only printed.
     */
    public static void clearHistory(ActivityIntentHandler fragment) {
        try {
            new HistoryDatabase(fragment.getActivity(), 3).reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds AppConfig.serverUrl from a server JSON object. A url field with a scheme is cut down
     * to its host. Protocol https reads https_port, while http or any other value reads port. For
     * example, host h with protocol https and https_port 8443 gives scheme https, host h and
     * :8443. A missing url leaves the host empty, and a missing port field throws before serverUrl
     * is assigned, so it keeps its old value.
     */
    public static void applyServerUrl(ActivityIntentHandler fragment, JSONObject serverInfo, String protocol) {
        String host = "";
        try {
            try {
                host = serverInfo.getString("url");
                // The http prefix test already matches https, so both schemes reach the host
                // extraction.
                if (host.startsWith("http") || host.startsWith("https")) {
                    host = new URL(host).getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder sb;
            String port;
            if (protocol.equals("http")) {
                sb = new StringBuilder("http://");
                sb.append(host);
                sb.append(":");
                port = serverInfo.getString("port");
            } else if (protocol.equals("https")) {
                sb = new StringBuilder("https://");
                sb.append(host);
                sb.append(":");
                port = serverInfo.getString("https_port");
            } else {
                sb = new StringBuilder("http://");
                sb.append(host);
                sb.append(":");
                port = serverInfo.getString("port");
            }
            AppConfig.serverUrl = sb.append(port).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests categories from the player API at AppConfig.username plus playerApiPath, with
     * trailing argument 3 and handlers numbered 4 and 5; openPlayer builds the same request with 2
     * and handlers 2 and 3. A new Volley queue is created on every call instead of the shared one.
     */
    public static void requestLiveCategories(ActivityIntentHandler fragment) {
        try {
            if (fragment.requestMethod == 0) {
                ApiClient.encodeParams(fragment.categoryParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(fragment.getActivity());
        Request p = new PlaylistRequest(fragment, fragment.requestMethod, AppConfig.username + AppConfig.playerApiPath, new LoginResponseHandler(fragment, 4), new LoginResponseHandler(fragment, 5), 3);
        // 10 second timeout, one retry, and backoff multiplier 1, so the retry keeps the same
        // timeout.
        p.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        p.setShouldCache(false);
        queue.add(p);
    }

    /**
     * Marks the uploaded record with the given id active on the service: the URL is the decrypted
     * base, services/M3UPLAYLISTUPLOAD/, the id and /activate; results go to handlers 9 and 10.
     */
    public final void activatePlaylist(String str) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            // The token and the timestamp it was built from are passed to the request together,
            // both from this one clock reading.
            String token = createToken(timeInMillis);
            RequestQueue queue = getRequestQueue(getContextSafe());
            Request p = new SignedApiRequest(this, 0, HomeActivity.decryptAes(encryptedBaseUrl, baseUrlSecret.getBytes()) + "services/M3UPLAYLISTUPLOAD/" + str + "/activate",
                    new LoginResponseHandler(this, 9), new LoginResponseHandler(this, 10), timeInMillis, token, 2);
            // 5 second timeout with one retry at the same timeout.
            p.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            p.setShouldCache(false);
            queue.add(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the picked playlist's record as xor-encoded appdata to services/M3UPLAYLISTUPLOAD;
     * handlers 6 and 7 receive the result.
     */
    public final void uploadPlaylist() {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            Context context = getContextSafe();
            // Built before isUpdate is reset below, because buildUploadData reads isUpdate to
            // decide whether to add the stored id; swapping these lines would drop the id from
            // updates.
            String appData = buildUploadData();
            this.requestParams = new HashMap();
            this.requestParams.clear();
            this.requestParams.put("appdata", appData);
            // Reset here so the next upload is new unless isUpdate is set again.
            this.isUpdate = false;
            RequestQueue queue = getRequestQueue(context);
            Request p = new SignedApiRequest(this, 1, HomeActivity.decryptAes(encryptedBaseUrl, baseUrlSecret.getBytes()).concat("services/M3UPLAYLISTUPLOAD"), new LoginResponseHandler(this, 6),
                    new LoginResponseHandler(this, 7), timeInMillis, token, 0);
            p.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            p.setShouldCache(false);
            queue.add(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the connecting indicator that openPlayer and activateServer show; before rootView is
     * set it only logs.
     */
    public final void hideConnectingIndicator() {
        try {
            this.rootView.findViewById(com.syralix.appforcepro.R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the static category, channel, movie and series registries that other screens read,
     * so the next load starts from nothing. All clears share one try block, so an exception skips
     * every clear after it.
     */
    public final void clearCaches() {
        try {
            Category2.categoriesById.clear();
            ChannelEntry.streamsByName.clear();
            MapRegistry.entries.clear();
            MapRegistry.lookup.clear();
            CategoryEntry.entries.clear();
            MovieItem.items.clear();
            VodItem2.seriesMap.clear();
            CategoryInfo.entries.clear();
            AppCache.clear();
            CategoryItem.cache.clear();
            Playlist2.cache.clear();
            NameRegistry.registry.clear();
            Channel.liveChannels.clear();
            Channel.movieChannels.clear();
            Channel.seriesChannels.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands server, username and password to OpenPlaylistRunnable on the UI thread; with no
     * attached activity the call throws and is only logged.
     */
    public final void openPlaylist(String server, String username, String password) {
        try {
            getActivity().runOnUiThread(new OpenPlaylistRunnable(this, server, username, password, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the record with id str on the service; success goes to ResponseDispatcher along with
     * str2, and failure goes to handler 8.
     */
    public final void deletePlaylist(String str, String str2) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            RequestQueue queue = getRequestQueue(getContextSafe());
            Request p = new SignedApiRequest(this, 3, HomeActivity.decryptAes(encryptedBaseUrl, baseUrlSecret.getBytes()) + "services/M3UPLAYLISTUPLOAD/" + str,
                    new ResponseDispatcher(3, this, str2), new LoginResponseHandler(this, 8), timeInMillis, token, 1);
            p.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            p.setShouldCache(false);
            queue.add(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a picked file intent. The uri becomes a path. An m3u path is read, and its first
     * non-empty entry is split into server, username and password for openPlaylist. A null, "null"
     * or empty path goes to handlePickedUri, and any other path shows a toast. Any exception, such
     * as an entry with too few segments, falls back to checkM3uUserExist, which imports the file
     * whole.
     */
    public final void handlePickedFile(Intent intent) {
        try {
            this.selectedPath = Preconditions2.getPathFromUri(getActivity(), intent.getData());
            try {
                File file = new File(this.selectedPath);
                // Name and path feed buildUploadData; if building the File throws, they keep their
                // earlier values.
                this.playlistFileName = file.getName();
                this.playlistFilePath = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String path = this.selectedPath;
            if (path != null && !"null".equals(path) && !path.isEmpty()) {
                // Only all-lower or all-upper case matches count, so a mixed-case name such as
                // .M3u is rejected; the m3u test already covers m3u8.
                if (this.selectedPath.contains("m3u8") || this.selectedPath.contains("m3u") || this.selectedPath.contains("M3U8")
                        || this.selectedPath.contains("M3U")) {
                    Iterator it = new M3uParser().readPlaylist(this.selectedPath).iterator();
                    StringHolder next;
                    String text;
                    // Use the first entry that carries a stream url
                    do {
                        // A playlist with no entry text ends the method without any action.
                        if (!it.hasNext()) {
                            return;
                        }
                        next = (StringHolder) it.next();
                        text = next.text;
                    } while (text == null || text.isEmpty());
                    Uri parse = Uri.parse(next.text);
                    String lastPathSegment = parse.getLastPathSegment();
                    String server;
                    String username;
                    String password;
                    // Splitting on slash puts the scheme with its colon at index 0, an empty
                    // string at 1 and the host at 2. When the last segment is not an m3u name, the
                    // path is read as username, password, stream, so a path /u/p/123 gives u at 3
                    // and p at 4.
                    if (!lastPathSegment.contains("m3u8") && !lastPathSegment.contains("m3u")
                            && !lastPathSegment.contains("M3U8") && !lastPathSegment.contains("M3U")) {
                        server = parse.getScheme() + "://" + parse.getHost();
                        // getPort returns -1 when the url names no port, so a colon is added only
                        // for an explicit port.
                        if (parse.getPort() > 0) {
                            server = server + ":" + parse.getPort();
                        }
                        String[] parts = next.text.split("/");
                        username = parts[3];
                        password = parts[4];
                    } else {
                        // With an m3u last segment, one leading path segment is skipped, so a path
                        // /get/u/p/list.m3u gives u at 4 and p at 5.
                        server = parse.getScheme() + "://" + parse.getHost();
                        if (parse.getPort() > 0) {
                            server = server + ":" + parse.getPort();
                        }
                        String[] parts = next.text.split("/");
                        username = parts[4];
                        password = parts[5];
                    }
                    openPlaylist(server, username, password);
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(com.syralix.appforcepro.R.string.select_valid_m3u_file), Toast.LENGTH_SHORT).show();
            } else {
                handlePickedUri(intent.getData());
            }
        } catch (Exception e) {
            // selectedPath may be null here; checkM3uUserExist then fails inside its own try block
            // and nothing is imported.
            checkM3uUserExist(this.selectedPath);
            e.printStackTrace();
        }
    }

    /**
     * Builds a request token from the session key, the timestamp and deviceId joined as text and
     * encrypted by Crypto with its key. It is then Base64 encoded with flags 10, which is URL_SAFE
     * (8) plus NO_WRAP (2), so it has no line breaks and no plus or slash characters. A null
     * xorKey is joined as the text null. Any failure returns an empty string.
     */
    public final String createToken(long j) {
        String token;
        try {
            token = Base64.encodeToString(Crypto.encrypt(this.xorKey + j + this.deviceId, Crypto.getKey()).getBytes(), 10);
        } catch (Exception e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }

    /**
     * Unlike getContextSafe, requireActivity throws IllegalStateException when the fragment has no
     * activity.
     */
    public final androidx.fragment.app.FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final android.view.LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public final android.content.res.Resources getFragmentResources() {
        return getResources();
    }

    // position of the playlist whose options dialog is open
    public int clickedPosition;

    /**
     * Returns the attached activity, or HomeActivity.instance when detached; returns null when
     * both are absent, and callers then fail inside their own try blocks.
     */
    public final Context getContextSafe() {
        FragmentActivity activity = null;
        try {
            activity = getActivity();
            if (activity == null) {
                HomeActivity home = HomeActivity.instance;
                if (home != null) {
                    activity = home;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * Asks the service for records matching a name, sent as xor-encoded JSON with the single key
     * q. The name and the mode (update or activate, from doQrCodeFunction) go to
     * SearchResponseListener, and failures go to handler 11.
     */
    public final void searchPlaylist(String str, String str2) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            Context context = getContextSafe();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("q", str);
            String appData = xorEncode(jSONObject.toString());
            this.requestParams = new HashMap();
            this.requestParams.clear();
            this.requestParams.put("appdata", appData);
            RequestQueue queue = getRequestQueue(context);
            Request p = new SignedApiRequest(this, 1, HomeActivity.decryptAes(encryptedBaseUrl, baseUrlSecret.getBytes()).concat("services/M3UPLAYLISTUPLOAD/search"),
                    new SearchResponseListener(24, this, str, str2), new LoginResponseHandler(this, 11), timeInMillis, token, 3);
            p.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            p.setShouldCache(false);
            queue.add(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String resolveRedirectHost(String address) {
        HttpURLConnection connection = null;
        try {
            String url = !address.startsWith("http://") && !address.startsWith("https://") ? "http://".concat(address) : address;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setInstanceFollowRedirects(false);
            int responseCode = connection.getResponseCode();
            if (responseCode == 301 || responseCode == 302) {
                String location = connection.getHeaderField("Location");
                URL redirect = new URL(location);
                if (location.startsWith("http://")) {
                    if (redirect.getPort() == -1) {
                        return "http://" + redirect.getHost() + ":80";
                    }
                    return "http://" + redirect.getHost() + ":" + redirect.getPort();
                }
                if (redirect.getPort() == -1) {
                    return "https://" + redirect.getHost() + ":443";
                }
                return "https://" + redirect.getHost() + ":" + redirect.getPort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    /**
     * Imports a playlist file unless one with its name is already saved. The file name is compared
     * with the saved server names. A match while not updating runs PlaylistUploadTask mode 1 on
     * the UI thread. Otherwise the caches are cleared and PlaylistImportTask reads the path. A
     * failed name lookup counts as no match, so the file is imported.
     */
    public final void checkM3uUserExist(String path) {
        try {
            String name = new File(path).getName();
            boolean exists;
            try {
                Vector names = ServerDatabase2.getInstance(getActivity()).getServerNames();
                Log.d("M3uPlaylistUploadFrag", "checkM3uUserExist: " + names);
                exists = !names.isEmpty() && names.contains(name);
            } catch (Exception e) {
                e.printStackTrace();
                exists = false;
            }
            if (exists && !this.isUpdate) {
                getActivity().runOnUiThread(new PlaylistUploadTask(this, 1));
            } else {
                clearCaches();
                // THREAD_POOL_EXECUTOR lets the import run beside other AsyncTasks instead of
                // waiting behind them on the serial executor.
                new PlaylistImportTask(this, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recovers a storage path from a document uri: the text from the last slash on is prefixed
     * with /storage, URL-decoded, and its colons become slashes, so a last part
     * primary%3ADownload%2Flist.m3u becomes /storage/primary/Download/list.m3u. After that it
     * parses m3u entries exactly as handlePickedFile does, with its own toast text and the same
     * fallback to checkM3uUserExist.
     */
    public final void handlePickedUri(Uri uri) {
        try {
            // Map the document uri onto a /storage path
            this.selectedPath = URLDecoder.decode("/storage" + uri.toString().substring(uri.toString().lastIndexOf('/')), "UTF-8").replace(":", "/");
            Log.d("M3uPlaylistUploadFrag", "Error: " + this.selectedPath);
            if (this.selectedPath.contains("m3u8") || this.selectedPath.contains("m3u") || this.selectedPath.contains("M3U8") || this.selectedPath.contains("M3U")) {
                Iterator it = new M3uParser().readPlaylist(this.selectedPath).iterator();
                StringHolder next;
                String text;
                do {
                    if (!it.hasNext()) {
                        return;
                    }
                    next = (StringHolder) it.next();
                    text = next.text;
                } while (text == null || text.isEmpty());
                Uri parse = Uri.parse(next.text);
                String lastPathSegment = parse.getLastPathSegment();
                String server;
                String username;
                String password;
                if (!lastPathSegment.contains("m3u8") && !lastPathSegment.contains("m3u")
                        && !lastPathSegment.contains("M3U8") && !lastPathSegment.contains("M3U")) {
                    server = parse.getScheme() + "://" + parse.getHost();
                    if (parse.getPort() > 0) {
                        server = server + ":" + parse.getPort();
                    }
                    String[] parts = next.text.split("/");
                    username = parts[3];
                    password = parts[4];
                } else {
                    server = parse.getScheme() + "://" + parse.getHost();
                    if (parse.getPort() > 0) {
                        server = server + ":" + parse.getPort();
                    }
                    String[] parts = next.text.split("/");
                    username = parts[4];
                    password = parts[5];
                }
                openPlaylist(server, username, password);
                return;
            }
            Toast.makeText(getActivity(), getResources().getString(com.syralix.appforcepro.R.string.select_valid_m3u_file1), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            checkM3uUserExist(this.selectedPath);
            e.printStackTrace();
        }
    }

    /**
     * Starts playback for the active playlist. When AppConfig.deviceId holds a fixed marker value,
     * the tvstyleis preference picks one of three m3u players: normalstyle, classicstyle, or the
     * premium one for any other value. The host activity then finishes with no transition
     * animation. Otherwise cached categories open XPremiumTvM3uActivity at once; with none cached,
     * the connecting indicator is shown and live categories are requested first.
     */
    public final void openPlayer() {
        if (AppConfig.deviceId.equals("zzzIsNotStalzzzPlaylistZzz")) {
            String style = getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("tvstyleis", "normalstyle");
            Intent intent;
            if (style.equals("normalstyle")) {
                intent = new Intent(getActivity(), M3uNormalTvPlayerActivity.class);
            } else if (style.equals("classicstyle")) {
                intent = new Intent(getActivity(), M3uClassicTvPlayerActivity.class);
            } else {
                intent = new Intent(getActivity(), M3uPremiumTvPlayerActivity.class);
            }
            intent.putExtra("fromhome", "noitsfreshload");
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            return;
        }
        if (!Category2.categoriesById.isEmpty()) {
            startActivity(new Intent(getActivity(), XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload"));
            getActivity().finish();
        } else {
            try {
                this.rootView.findViewById(com.syralix.appforcepro.R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.categoryParams = new HashMap();
            this.categoryParams.clear();
            // activateServer stores the server's username in AppConfig.password and its password
            // in AppConfig.deviceId, so these two lines send the server's own username and
            // password.
            this.categoryParams.put("username", AppConfig.password);
            this.categoryParams.put("password", AppConfig.deviceId);
            this.categoryParams.put("action", "get_live_categories");
            try {
                if (this.requestMethod == 0) {
                    ApiClient.encodeParams(this.categoryParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue queue = Volley.newRequestQueue(getActivity());
            // The URL is AppConfig.username, which activateServer fills with the server url,
            // followed by playerApiPath.
            Request p = new PlaylistRequest(this, this.requestMethod, AppConfig.username + AppConfig.playerApiPath, new LoginResponseHandler(this, 2), new LoginResponseHandler(this, 3), 2);
            p.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            p.setShouldCache(false);
            queue.add(p);
        }
    }

    /**
     * Turns focus on or off for the four main controls; before onCreateView they are null, so the
     * first call throws, is logged, and the rest are skipped.
     */
    public final void setControlsFocusable(boolean focusable) {
        try {
            this.addPlaylistLayout.setFocusable(focusable);
            this.syncToServerLayout.setFocusable(focusable);
            this.syncFromServerLayout.setFocusable(focusable);
            this.serverGrid.setFocusable(focusable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the two sync rows. Each row's listeners get their own numbers: sync-from uses 0 for
     * click and focus and 1 for keys, and sync-to uses 1 and 2.
     */
    public final void setupSyncLayouts(View view) {
        try {
            this.syncFromServerLayout = (RelativeLayout) view.findViewById(com.syralix.appforcepro.R.id.sync_from_server_layout);
            this.syncToServerLayout = (RelativeLayout) view.findViewById(com.syralix.appforcepro.R.id.sync_to_server_layout);
            this.syncFromServerLayout.setOnClickListener(new M3uPlaylistClickListener(this, 0));
            this.syncToServerLayout.setOnClickListener(new M3uPlaylistClickListener(this, 1));
            this.syncFromServerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 0));
            this.syncToServerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
            this.syncFromServerLayout.setOnKeyListener(new SettingKeyListener3(this, 1));
            this.syncToServerLayout.setOnKeyListener(new SettingKeyListener3(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a saved server the active playlist source. It clears catchup history and copies the
     * server's url, username and password into AppConfig, with the url going to both username and
     * sessionToken. It then moves the active flag from the previous server to this one, optionally
     * clears caches, and schedules refreshTask one second later. Next it deactivates the other
     * source types, persists both servers' flags in ServerDatabase2 and the ServerList cache, and
     * reloads the grid. new Handler() binds to the calling thread's Looper, so it must run on such
     * a thread.
     */
    public final void activateServer(ServerList serverList, boolean resetCaches) {
        try {
            try {
                CatchupDbHelper helper = new CatchupDbHelper(getActivity(), 2);
                String tag = AppConfig.tag;
                helper.clearTable("recallM3uhistory");
                new ChannelLoader(getActivity(), 1).reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppConfig.cacheDir = "PLAYLIST_UPLOAD";
            String url = AppConfig.username = serverList.url;
            AppConfig.password = serverList.username;
            AppConfig.deviceId = serverList.password;
            AppConfig.sessionToken = url;
            // Falls back to the globally active server when this page has not tracked one yet.
            if (this.activeServer == null) {
                this.activeServer = ApiConfig.activeServer;
            }
            ServerList previous = this.activeServer;
            if (previous != null) {
                previous.isActive = false;
            }
            ApiConfig.activeServer = serverList;
            serverList.isActive = true;
            if (resetCaches) {
                clearCaches();
            }
            new Handler().postDelayed(this.refreshTask, 1000L);
            try {
                this.rootView.findViewById(com.syralix.appforcepro.R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                ApiConfig.portal = null;
                ServerDatabase.getInstance(getActivity()).deactivateAllServers();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(getActivity()).deactivateAll();
                // Removing this key leaves no playlist name recorded under the server-activated
                // preference.
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                edit.remove("Server_Activated_Playlist_Pref_Name");
                edit.commit();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(getActivity()).deactivateAll();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            serverList.isActive = true;
            ServerDatabase2.getInstance(getActivity()).updateServer(serverList.id, serverList.url, serverList.name, serverList.serverType, serverList.username, serverList.password, serverList.isDefault ? 1 : 0, serverList.isActive ? 1 : 0);
            ServerList.updateCached(serverList.id, serverList.url, serverList.name, serverList.serverType, serverList.username, serverList.password, serverList.isDefault, serverList.isActive);
            ServerList serverList3 = this.activeServer;
            // Only a different previous server is written back as inactive; comparing ids keeps a
            // re-activated server active.
            if (serverList3 != null && serverList3.id != serverList.id) {
                serverList3.isActive = false;
                ServerDatabase2 database = ServerDatabase2.getInstance(getActivity());
                ServerList old = this.activeServer;
                database.updateServer(old.id, old.url, old.name, old.serverType, old.username, old.password, old.isDefault ? 1 : 0, old.isActive ? 1 : 0);
                ServerList oldCached = this.activeServer;
                ServerList.updateCached(oldCached.id, oldCached.url, oldCached.name, oldCached.serverType, oldCached.username, oldCached.password, oldCached.isDefault, oldCached.isActive);
            }
            this.activeServer = serverList;
        } catch (Exception e4) {
            e4.printStackTrace();
            // Returning here skips the grid reload, so after a failure the grid still shows the
            // old flags.
            return;
        }

        Vector vector = this.servers;
        try {
            vector.clear();
            vector.addAll(ServerDatabase2.getInstance(getActivity()).loadServersCached());
            this.serverAdapter.notifyDataSetChanged();
            this.serverGrid.invalidateViews();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Builds the upload body: a JSON record with name, local path, remote file path, active true,
     * and the current AppConfig url, username and password, xor-encoded with the session key. The
     * remote path is a fixed folder plus deviceId without colons, an underscore and the name, so
     * device AA:BB with list.m3u ends in AABB_list.m3u. An update adds the stored id when one
     * exists. The local path is also saved under the name. It returns an empty string when name or
     * path is missing, and null when xorEncode fails.
     */
    public final String buildUploadData() {
        String result = "";
        try {
            String name = this.playlistFileName;
            if (name != null && !name.isEmpty()) {
                String path = this.playlistFilePath;
                if (path != null && !path.isEmpty()) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("name", this.playlistFileName);
                    jSONObject.put("localpath", this.playlistFilePath);
                    jSONObject.put("bunnypath", "appforce2_playlist_files/" + this.deviceId.replace(":", "") + "_" + this.playlistFileName);
                    jSONObject.put("active", true);
                    jSONObject.put("url", AppConfig.username);
                    jSONObject.put("username", AppConfig.password);
                    jSONObject.put("password", AppConfig.deviceId);
                    if (this.isUpdate) {
                        // Mode 0 is Context.MODE_PRIVATE, the same file doQrCodeFunction reads ids
                        // from.
                        String string = getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", 0).getString(this.playlistFileName, "");
                        if (string != null && !string.isEmpty()) {
                            jSONObject.put("id", string);
                        }
                    }
                    result = xorEncode(jSONObject.toString());
                    SharedPreferences.Editor edit = getActivity().getSharedPreferences("playlist_upload_paths_pref", 0).edit();
                    edit.putString(this.playlistFileName, this.playlistFilePath);
                    edit.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // XORs the text with the repeating key; null when either is missing
    public final String xorEncode(String str) {
        try {
            String key = this.xorKey;
            if (str != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = str.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    // Char i is XORed with key char i mod key length, so with a 3-char key index 4
                    // uses key char 1, and running the result through again with the same key
                    // restores the text. An empty key makes the modulo divide by zero on non-empty
                    // text; that is caught and gives null.
                    out[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(out);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only request code 7 with RESULT_OK passes the returned intent to AsyncWorker mode 4; other
     * results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 7 && resultCode == getActivity().RESULT_OK) {
            new AsyncWorker(4, this, intent).execute(new String[0]);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Inflates the TV or phone layout according to AppConfig.isPlaying. It reads the request
     * preferences and loads the device id, session key and decrypted API key, then fills the
     * server grid and wires every control. The first grid selection is the first active server
     * only when AppConfig.cacheDir is set, as activateServer does; otherwise it is position 0. An
     * exception after inflation still returns the view, possibly with fields and listeners unset.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(AppConfig.isPlaying ? com.syralix.appforcepro.R.layout.fragment_m3u_playlist_upload_tv
                : com.syralix.appforcepro.R.layout.fragment_m3u_playlist_upload, viewGroup, false);
        try {
            if (getActivity() != null) {
                Context context = getActivity();
                int tab = SettingActivity.INITIAL_STATE;
                SharedPreferences sharedPreferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                this.useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
                this.requestMethod = sharedPreferences.getBoolean("USE_GET", false) ? 0 : 1;
            }
            // With GET the player API path keeps its earlier value; with POST it is set to
            // /player_api.php.
            if (this.requestMethod == 1) {
                AppConfig.playerApiPath = "/player_api.php";
            }
            this.rootView = inflate;
            try {
                String[] addresses = DeviceNetworkInfo.getMacAddresses(getActivity());
                if (addresses.length > 1) {
                    addresses[0].replace(":", "%3A");
                    ApiConfig.getHost();
                    this.serverHost = addresses[0];
                } else {
                    (this.serverHost = addresses[0]).replace(":", "%3A");
                    ApiConfig.getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.deviceId = DeviceNetworkInfo.getMacAddresses(getActivity())[0];
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // Read once here, so a key HomeActivity changes later is not seen until the view
                // is created again.
                this.xorKey = HomeActivity.sessionKey;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                this.decryptedApiKey = HomeActivity.decryptAes(this.encryptedApiKey, this.apiKeySecret.getBytes());
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            TextView textView = (TextView) inflate.findViewById(com.syralix.appforcepro.R.id.connecting_msg);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(com.syralix.appforcepro.R.id.connecting_indicator);
            this.servers.clear();
            this.servers.addAll(ServerDatabase2.getInstance(getActivity()).loadServersCached());
            Log.d("M3uPlaylistUploadFrag", "onCreate: active servers are: " + this.servers.size());
            String source = AppConfig.cacheDir;
            int i = 0;
            if (source != null && !source.isEmpty()) {
                for (int j = 0; j < this.servers.size(); j++) {
                    if (((ServerList) this.servers.get(j)).isActive) {
                        i = j;
                        break;
                    }
                }
            }
            new LoadingDialog(getActivity(), 1);
            this.serverGrid = (GridView) inflate.findViewById(com.syralix.appforcepro.R.id.player_server_list);
            this.serverAdapter = new ServerAdapter(getActivity(), this.servers, 3);
            this.serverGrid.setAdapter(this.serverAdapter);
            this.serverGrid.invalidate();
            try {
                this.serverGrid.setSelection(i);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            this.serverGrid.setOnFocusChangeListener(new SelectionFocusListener(2, this));
            this.serverGrid.setOnItemClickListener(new ItemClickDispatcher(11, this));
            this.serverGrid.setOnItemSelectedListener(new ItemSelectListener(7, this));
            Vector allServers = ServerList.servers;
            // Walks the shared static ServerList.servers under its lock and takes the first server
            // marked active.
            synchronized (allServers) {
                for (ServerList serverList : (Vector<ServerList>) allServers) {
                    if (serverList.isActive) {
                        this.activeServer = serverList;
                        break;
                    }
                }
            }
            this.serverGrid.setOnKeyListener(new SettingKeyListener3(this, 0));
            this.addPlaylistLayout = (RelativeLayout) inflate.findViewById(com.syralix.appforcepro.R.id.add_stalker_layout);
            this.addPlaylistLayout.setOnClickListener(new M3uPlaylistClickListener(this, 2));
            this.addPlaylistLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 2));
            this.addPlaylistLayout.setOnKeyListener(new SettingKeyListener3(this, 3));
            setupSyncLayouts(inflate);
            return inflate;
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        return inflate;
    }

    // Names the playlist tasks and listeners call these helpers by.
    public final String resolveRedirectUrl(String str) {
        return resolveRedirectHost(str);
    }

    public final String xorCipher(String str) {
        return xorEncode(str);
    }

    public final Context getSafeContext() {
        return getContextSafe();
    }

    public final android.content.res.Resources getResourcesSafe() {
        return getFragmentResources();
    }

    public final void launchIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public final void handleIntent(Intent intent) {
        handlePickedFile(intent);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One queue per fragment, built lazily on the application context, which outlives the
     * activity; onDestroy stops it and the next call builds a new one.
     */
    private RequestQueue getRequestQueue(Context context) {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return this.requestQueue;
    }

    /**
     * Stops only the shared queue; the queues openPlayer and requestLiveCategories create are not
     * stopped here.
     */
    @Override
    public void onDestroy() {
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }
}
