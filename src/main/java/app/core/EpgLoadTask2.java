/*
 * Background task in two modes that loads listings for one stream. doInBackground runs
 * prepareRequest, which stores connection values in static AppConfig fields and clears
 * EpgStore.cache. onPostExecute then runs fetchEpg on the UI thread, which puts those values and
 * the stream ID into the activity's channelCache and calls requestEpg with a base address.
 * fetchEpg depends on prepareRequest having run first, because it reads the fields that
 * prepareRequest fills.
 */
package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.EpgListingsActivity;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class EpgLoadTask2 extends AsyncTask {
    public final int kind;
    public final EpgListingsActivity activity;
    /**
     * Taken from params[0]; it stays "" if that read fails.
     */
    public String streamId;

    public EpgLoadTask2(EpgListingsActivity epgListingsActivity, int mode) {
        this.kind = mode;
        this.streamId = "";
        this.activity = epgListingsActivity;
    }

    public final void prepareRequest(String... params) {
        switch (this.kind) {
            case 0:
                try {
                    this.streamId = params[0];
                    // Copies three stored AppConfig values into the fields that fetchEpg later
                    // puts into the request.
                    AppConfig.liveCategory = AppConfig.password;
                    AppConfig.movieCategory = AppConfig.deviceId;
                    AppConfig.searchQuery = AppConfig.username;
                    EpgProgram.days.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    this.streamId = params[0];
                    ApiClient.configure(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.streamId);
                    // Skips the first space-separated token of lastUrl and parses the second.
                    // Missing tokens throw NoSuchElementException, which is caught below, leaving
                    // the cache uncleared and the fields partly set.
                    StringTokenizer stringTokenizer = new StringTokenizer(AppConfig.lastUrl, " ");
                    stringTokenizer.nextToken();
                    String nextToken = stringTokenizer.nextToken();
                    String[] split = nextToken.split("/");
                    AppConfig.liveCategory = split[4];
                    AppConfig.movieCategory = split[5];
                    int indexOf = nextToken.indexOf("timeshift");
                    try {
                        String serverBase;
                        String baseUrl = ApiClient.baseUrl;
                        if (baseUrl != null && !baseUrl.isEmpty()) {
                            URI uri = new URI(ApiClient.baseUrl);
                            int port = uri.getPort();
                            if (port == -1) {
                                serverBase = uri.getScheme() + "://" + uri.getHost() + ("https".equalsIgnoreCase(uri.getScheme()) ? "" : ":80");
                            } else {
                                serverBase = uri.getScheme() + "://" + uri.getHost() + ":" + port;
                            }
                        } else {
                            serverBase = nextToken.substring(0, indexOf);
                        }
                        AppConfig.searchQuery = serverBase;
                    } catch (Exception unused) {
                        // If lastUrl has no "timeshift", indexOf is -1 and this substring throws
                        // too. The outer catch then skips the cache clear.
                        AppConfig.searchQuery = nextToken.substring(0, indexOf);
                    }
                    EpgProgram.days.clear();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.kind) {
            case 0:
                prepareRequest((String[]) objArr);
                return "";
            default:
                prepareRequest((String[]) objArr);
                return "";
        }
    }

    public final void fetchEpg() {
        switch (this.kind) {
            case 0:
                try {
                    this.activity.channelCache = new HashMap<>();
                    this.activity.channelCache.clear();
                    this.activity.channelCache.put("username", AppConfig.liveCategory);
                    this.activity.channelCache.put("password", AppConfig.movieCategory);
                    this.activity.channelCache.put("action", "get_simple_data_table");
                    this.activity.channelCache.put("stream_id", this.streamId);
                    EpgListingsActivity.requestEpg(this.activity, AppConfig.searchQuery);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    this.activity.channelCache = new HashMap<>();
                    this.activity.channelCache.clear();
                    this.activity.channelCache.put("username", AppConfig.liveCategory);
                    this.activity.channelCache.put("password", AppConfig.movieCategory);
                    this.activity.channelCache.put("action", "get_simple_data_table");
                    this.activity.channelCache.put("stream_id", this.streamId);
                    URL url = new URL(ApiConfig.getHost());
                    String serverBase = null;
                    if (ApiConfig.getHost().startsWith("http://")) {
                        // getPort is -1 when no port is given, and then no port is appended,
                        // unlike prepareRequest, which adds ":80".
                        if (url.getPort() == -1) {
                            serverBase = "http://" + url.getHost();
                        } else {
                            serverBase = "http://" + url.getHost() + ":" + url.getPort();
                        }
                    } else if (url.getPort() == -1) {
                        serverBase = "https://" + url.getHost();
                    } else {
                        serverBase = "https://" + url.getHost() + ":" + url.getPort();
                    }
                    EpgListingsActivity.requestEpg(this.activity, serverBase);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 0:
                // The result value is unused; the request is built entirely from the shared
                // fields.
                String str = (String) result;
                fetchEpg();
                return;
            default:
                String str2 = (String) result;
                fetchEpg();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
    }
}
