/*
 * Defers one of many small jobs, picked by an int kind, as a Runnable that carries a target object
 * and a payload. run() casts both to the types its branch expects, so kind, target and payload
 * must agree when the task is built. The branches fall into groups: building ExoPlayer media
 * sources for three player screens, resolving one HTTP redirect before handing back to an activity
 * through ActionRunnable, starting background loads from the home screen and recording the chosen
 * server in AppConfig, copying a JSON "text" field into search boxes, and restoring focus on
 * views. Most branches catch and log their exceptions, so a failed step usually just ends that
 * branch.
 */
package app.core;

import com.android.volley.Request;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import okhttp3.OkHttpClient;

/**
 * A single tagged task: run() switches on kind and treats target and payload according to that
 * kind. Nothing here checks that the pairing is right; a mismatched payload or target fails with a
 * ClassCastException at the cast.
 */
public final class TaskArgs implements Runnable {
    /**
     * Selects the branch in run(). Kinds 6 to 28 have their own branches, and every other value,
     * including 0 to 5, falls to the default branch.
     */
    public final int kind;
    /**
     * Not final because kinds 9, 10 and 11 replace the original URL with the redirect-resolved one
     * before handing this task back to the UI thread.
     */
    public Object payload;
    /**
     * Usually the activity, fragment or listener that the branch acts on. For kinds 21, 23 and 25
     * it is a ChannelTask whose arg field holds the player activity.
     */
    public final Object target;

    /**
     * Argument order is kind, target, payload. The other constructor takes the same three values
     * in reverse order and sets the same fields.
     */
    public TaskArgs(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Reverse-order variant of the constructor above; both leave the object in the same state for
     * the same three values.
     */
    public TaskArgs(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a media source for the URL in payload and hands it to the classic player activity
     * held by the ChannelTask target. prepareNormalPlayer and preparePremiumPlayer repeat
     * these steps for their own activity types, so all three must be kept in step.
     */
    private void prepareClassicPlayer() {
        M3uClassicTvPlayerActivity playerActivity = (M3uClassicTvPlayerActivity) ((ChannelTask) this.target).arg;
        String url = (String) this.payload;
        try {
            View videoLoaderView = playerActivity.sampleImage;
            // The loader image is shown only while zapping is enabled, so it covers the switch
            // between channels.
            if (playerActivity.zappingEnabled && videoLoaderView != null) {
                videoLoaderView.setVisibility(View.VISIBLE);
            }
            // The player is created lazily on first use. stop() then halts any current stream
            // before a new source is attached.
            if (playerActivity.player == null) {
                playerActivity.initializePlayer();
            }
            playerActivity.player.stop();

            OkHttpClient httpDataSourceFactory;
            OkHttpClient.Builder meo = new OkHttpClient.Builder();
            AllowAllHostnameVerifier customInterceptor = new AllowAllHostnameVerifier(0);
            meo.hostnameVerifier(customInterceptor);
            if (url.startsWith("https://"))
                playerActivity.configureHttps(meo);
            httpDataSourceFactory = new OkHttpClient(meo);
            DefaultBandwidthMeter br = new DefaultBandwidthMeter.Builder(playerActivity).build();
            // The data source that actually fetches media is DefaultHttpDataSource, and it sends
            // AppConfig.liveListKey as its User-Agent header.
            DefaultHttpDataSource.Factory drmSessionHolder = new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey);
            DefaultDataSourceFactory factoryHolder = new DefaultDataSourceFactory(playerActivity, br, drmSessionHolder);
            new DefaultExtractorsFactory().createExtractors();
            MediaSource mediaSource;
            // The stream type is chosen only from the last path segment. For example,
            // ".../stream.m3u8" goes to HLS, ".../manifest.mpd" goes to DASH, and ".../movie.ts"
            // goes to progressive. The matches are case-sensitive, so mixed-case forms such as
            // "M3u8" fall through to progressive. A URL with no path gives a null segment, and the
            // resulting NullPointerException is caught below, so nothing plays.
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            // "m3u8" already contains "m3u", so the "m3u" and "M3U" tests alone decide this
            // branch. It is tested before DASH, so a segment holding both "m3u" and "mpd" is
            // treated as HLS.
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8") ||
                    lastPathSegment.contains("M3U")) {
                DefaultHlsExtractorFactory playlistParser = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(factoryHolder);
                factory.setExtractorFactory(playlistParser);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(factoryHolder);
                mediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                // Each progressive load gets a BundledExtractorsAdapter over the default
                // extractors, which probe the container format from the stream bytes.
                ProgressiveMediaExtractor.Factory extractorsFactory = playerId -> new BundledExtractorsAdapter(defaultExtractorsFactory);
                DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
                // -1 selects the library's default minimum retry count for failed loads.
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem uri = MediaItem.fromUri(Uri.parse(url));
                MediaItem.LocalConfiguration meta = uri.localConfiguration;
                // getClass() on a null localConfiguration throws a NullPointerException, so an
                // item without one ends in the catch block instead of building a source.
                meta.getClass();

                // 1048576 bytes (1 MiB) is the interval at which progressive loading checks
                // whether it should continue.
                mediaSource = new ProgressiveMediaSource.Factory(factoryHolder, extractorsFactory,
                        drmSessionManager, loadErrorHandlingPolicy, 1048576).createMediaSource(uri);
            }
            // The source is attached and started only while the activity flag is set. Otherwise
            // the freshly built source is discarded and the player stays stopped. prepare() must
            // come before setPlayWhenReady for playback to start on its own.
            if (playerActivity.active) {
                playerActivity.player.setMediaSource(mediaSource);
                playerActivity.player.prepare();
                playerActivity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as prepareClassicPlayer, but for the normal player. It reads the loader view from
     * sampleImg, gates it on isZappingEnabled, and starts playback only when isResumed is set.
     */
    private void prepareNormalPlayer() {
        M3uNormalTvPlayerActivity playerActivity = (M3uNormalTvPlayerActivity) ((ChannelTask) this.target).arg;
        String url = (String) this.payload;
        try {
            View videoLoaderView = playerActivity.sampleImg;
            if (playerActivity.isZappingEnabled && videoLoaderView != null) {
                videoLoaderView.setVisibility(View.VISIBLE);
            }
            if (playerActivity.player == null) {
                playerActivity.initializePlayer();
            }
            playerActivity.player.stop();

            OkHttpClient httpDataSourceFactory;
            OkHttpClient.Builder some = new OkHttpClient.Builder();
            AllowAllHostnameVerifier customInterceptor = new AllowAllHostnameVerifier(0);
            some.hostnameVerifier(customInterceptor);
            if (url.startsWith("https://"))
                playerActivity.configureHttps(some);
            httpDataSourceFactory = new OkHttpClient(some);
            DefaultBandwidthMeter br = new DefaultBandwidthMeter.Builder(playerActivity).build();
            DefaultHttpDataSource.Factory drmSessionHolder = new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey);
            DefaultDataSourceFactory factoryHolder = new DefaultDataSourceFactory(playerActivity, br, drmSessionHolder);

            new DefaultExtractorsFactory().createExtractors();
            MediaSource mediaSource;
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8") ||
                    lastPathSegment.contains("M3U")) {
                DefaultHlsExtractorFactory playlistParser = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(factoryHolder);
                factory.setExtractorFactory(playlistParser);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(factoryHolder);
                mediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorsFactory = playerId -> new BundledExtractorsAdapter(defaultExtractorsFactory);
                DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem uri = MediaItem.fromUri(Uri.parse(url));
                MediaItem.LocalConfiguration meta = uri.localConfiguration;
                meta.getClass();
                mediaSource = new ProgressiveMediaSource.Factory(factoryHolder, extractorsFactory,
                        drmSessionManager, loadErrorHandlingPolicy, 1048576).createMediaSource(uri);
            }
            if (playerActivity.isResumed) {
                playerActivity.player.setMediaSource(mediaSource);
                playerActivity.player.prepare();
                playerActivity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as prepareClassicPlayer, but for the premium player. It uses sampleImage and
     * zappingEnabled, and starts playback only when playerActive is set.
     */
    private void preparePremiumPlayer() {
        M3uPremiumTvPlayerActivity playerActivity = (M3uPremiumTvPlayerActivity) ((ChannelTask) this.target).arg;
        String url = (String) this.payload;
        try {
            View videoLoaderView = playerActivity.sampleImage;
            if (playerActivity.zappingEnabled && videoLoaderView != null) {
                videoLoaderView.setVisibility(View.VISIBLE);
            }
            if (playerActivity.player == null) {
                playerActivity.initializePlayer();
            }
            playerActivity.player.stop();

            OkHttpClient httpDataSourceFactory;
            OkHttpClient.Builder meo = new OkHttpClient.Builder();
            AllowAllHostnameVerifier customInterceptor = new AllowAllHostnameVerifier(0);
            meo.hostnameVerifier(customInterceptor);
            if (url.startsWith("https://"))
                playerActivity.configureHttps(meo);
            httpDataSourceFactory = new OkHttpClient(meo);
            DefaultBandwidthMeter br = new DefaultBandwidthMeter.Builder(playerActivity).build();
            DefaultHttpDataSource.Factory drmSessionHolder = new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey);
            DefaultDataSourceFactory factoryHolder = new DefaultDataSourceFactory(playerActivity, br, drmSessionHolder);
            new DefaultExtractorsFactory().createExtractors();
            MediaSource mediaSource;
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8") ||
                    lastPathSegment.contains("M3U")) {
                DefaultHlsExtractorFactory playlistParser = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(factoryHolder);
                factory.setExtractorFactory(playlistParser);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(factoryHolder);
                mediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorsFactory = playerId -> new BundledExtractorsAdapter(defaultExtractorsFactory);
                DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem uri = MediaItem.fromUri(Uri.parse(url));
                MediaItem.LocalConfiguration meta = uri.localConfiguration;
                meta.getClass();
                mediaSource = new ProgressiveMediaSource.Factory(factoryHolder, extractorsFactory,
                        drmSessionManager, loadErrorHandlingPolicy, 1048576).createMediaSource(uri);
            }
            if (playerActivity.playerActive) {
                playerActivity.player.setMediaSource(mediaSource);
                playerActivity.player.prepare();
                playerActivity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on kind. Each branch returns after its own work, and nothing falls through to the
     * next case.
     */
    @Override
    public final void run() {
        String str2;
        switch (this.kind) {
            case 6:
                // Priority 10 is Android's background thread priority. It is set on whatever
                // thread runs this task, and then the payload Runnable runs inline on that same
                // thread.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;
            case 7:
                try {
                    // The payload must be a Dialog; it is dismissed only if it is still on screen.
                    if (((Dialog) this.payload).isShowing()) {
                        ((Dialog) this.payload).dismiss();
                    }
                    // new Handler() binds to the calling thread's Looper, so this branch needs a
                    // thread with a Looper. Without one the constructor throws and the catch skips
                    // finishAffinity too. The target's delayedRunnable runs 1500 ms later, after
                    // finishAffinity has closed this activity and the ones below it in the task
                    // that share its affinity.
                    new Handler().postDelayed(((ContentLoader2) this.target).delayedRunnable, 1500);
                    ((Activity) ((ContentLoader2) this.target).context).finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                ServersFragment tvAdapter = (ServersFragment) this.target;
                // Work happens only while a refresh is pending. The flag is cleared further down
                // even if the body throws, so each request is handled once.
                if (tvAdapter.pendingRefresh) {
                    PortalCredentials lastPositionStack = (PortalCredentials) payload;
                    try {
                        // The hide flag is stored per portal name, and "nohide" is the default
                        // when the portal has never been marked.
                        String hidePor = tvAdapter.getHostActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(lastPositionStack.name, "nohide");
                        // On the first pass selectionInitialized is false, so the branch only sets
                        // it to true. The edit and refresh handling below runs only from the
                        // second pass on.
                        if (tvAdapter.selectionInitialized) {
                            if (tvAdapter.pendingEdit) {
                                if (hidePor.equals("nohide")) {
                                    try {
                                        // The portal id is looked up under AppConfig.lastToken,
                                        // the key that kinds 12 to 15 set. An empty or missing id
                                        // asks for the portal by that token; a stored id activates
                                        // it directly.
                                        String lastWatchedString = tvAdapter.getAppContext().getSharedPreferences("Stalker_portal_ids_pref_is", 0).getString(AppConfig.lastToken, "");
                                        if (lastWatchedString == null || lastWatchedString.isEmpty()) {
                                            tvAdapter.requestPortalByCode(AppConfig.lastToken);
                                        } else {
                                            tvAdapter.activatePortal(lastWatchedString);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // pendingEdit is cleared only on this visible-portal path.
                                    // When the portal is hidden, reloadServers runs and the edit
                                    // stays pending for the next pass.
                                    tvAdapter.pendingEdit = false;
                                } else {
                                    tvAdapter.reloadServers();
                                }
                            } else if (hidePor.equals("nohide")) {
                                // refreshPortals gets true unless mode is exactly "new"; a null
                                // mode also counts as not new.
                                if (tvAdapter.mode == null || !tvAdapter.mode.equals("new")) {
                                    tvAdapter.refreshPortals(true);
                                } else {
                                    tvAdapter.refreshPortals(false);
                                }
                            }
                        }
                        tvAdapter.selectionInitialized = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvAdapter.pendingRefresh = false;
                    // After 3000 ms the handler runs ActionRunnable kind 1 with this same task,
                    // using the Looper of the thread that ran this branch.
                    new Handler().postDelayed(new ActionRunnable(1, this), 3000);
                }
                return;
            case 9:
                LiveTimeshiftM3uActivity liveM3UActivity = (LiveTimeshiftM3uActivity) this.target;
                // When followRedirects is off, the URL is passed on unchanged. The hand-off to the
                // UI thread below happens in either case.
                if (liveM3UActivity.followRedirects) {
                    String url = (String) this.payload;
                    HttpURLConnection cn = null;
                    try {
                        if (url.startsWith("https://")) {
                            liveM3UActivity.configureHttps();
                        }
                        URL url2 = new URL(url);
                        cn = (HttpURLConnection) url2.openConnection();
                        cn.setRequestProperty("User-Agent", AppConfig.liveListKey);
                        // Automatic redirects are off so that a 301, 302 or 303 response can be
                        // read here and its Location header used. Only one hop is resolved, and
                        // other codes such as 307 leave the URL as it was.
                        cn.setInstanceFollowRedirects(false);
                        cn.connect();
                        cn.setReadTimeout(5000);
                        switch (cn.getResponseCode()) {
                            case HttpURLConnection.HTTP_OK:
                                break;

                            case HttpURLConnection.HTTP_MOVED_PERM:
                            case HttpURLConnection.HTTP_MOVED_TEMP:
                            case HttpURLConnection.HTTP_SEE_OTHER:
                                String redirectLocation = cn.getHeaderField("Location");
                                if (redirectLocation.startsWith("/")) {
                                    url = url2.getProtocol() + "://" + url2.getHost() + (url2.getPort() != -1 ? ":" + url2.getPort() : "") + redirectLocation;
                                } else {
                                    url = redirectLocation;
                                }
                                break;
                            default:
                                Log.d("LiveTimeshiftM3u", "- default call...");
                                break;
                        }
                        cn.disconnect();
                    } catch (Exception ex) {
                        Log.d("LiveTimeshiftM3u", "doDrill: " + ex.getMessage());
                        ex.printStackTrace();
                        if (cn != null) {
                            cn.disconnect();
                        }

                    }
                    // The resolved URL replaces the payload so that ActionRunnable kind 7, which
                    // gets this same task, can read it on the UI thread.
                    this.payload = url;
                }
                liveM3UActivity.runOnUiThread(new ActionRunnable(7, this));
                return;
            case 10:
                LiveTimeshiftStalkerActivity liveStalkerm3UActivity = (LiveTimeshiftStalkerActivity) this.target;
                // Same single-hop redirect resolution as kind 9, for the Stalker timeshift
                // activity, followed by ActionRunnable kind 10.
                if (liveStalkerm3UActivity.followRedirects) {
                    String url = (String) this.payload;
                    try {
                        if (url.startsWith("https://")) {
                            liveStalkerm3UActivity.configureHttps();
                        }
                        URL url2 = new URL(url);
                        HttpURLConnection cn = (HttpURLConnection) url2.openConnection();
                        cn.setRequestProperty("User-Agent", AppConfig.liveListKey);
                        cn.setInstanceFollowRedirects(false);
                        cn.connect();
                        cn.setReadTimeout(5000);
                        switch (cn.getResponseCode()) {
                            case HttpURLConnection.HTTP_OK:
                                break;

                            case HttpURLConnection.HTTP_MOVED_PERM:
                            case HttpURLConnection.HTTP_MOVED_TEMP:
                            case HttpURLConnection.HTTP_SEE_OTHER:
                                String redirectLocation = cn.getHeaderField("Location");
                                if (redirectLocation.startsWith("/")) {
                                    url = url2.getProtocol() + "://" + url2.getHost() + (url2.getPort() != -1 ? ":" + url2.getPort() : "") + redirectLocation;
                                } else {
                                    url = redirectLocation;
                                }
                                break;
                            default:
                                Log.d("LiveTimeshiftStalker", "- default call...");
                                break;
                        }
                        cn.disconnect();
                    } catch (Exception ex) {
                        Log.d("LiveTimeshiftStalker", "doDrill: " + ex.getMessage());
                        ex.printStackTrace();

                    }
                    this.payload = url;
                }
                liveStalkerm3UActivity.runOnUiThread(new ActionRunnable(10, this));
                return;
            case 11:
                LiveTimeshiftStalkerCase2Activity liveStalkerm3UCase2Activity = (LiveTimeshiftStalkerCase2Activity) this.target;
                // Same single-hop redirect resolution as kind 9, for the second Stalker timeshift
                // activity, followed by ActionRunnable kind 14.
                if (liveStalkerm3UCase2Activity.followRedirects) {
                    String url = (String) this.payload;
                    try {
                        if (url.startsWith("https://")) {
                            liveStalkerm3UCase2Activity.configureHttps();
                        }
                        URL url2 = new URL(url);
                        HttpURLConnection cn = (HttpURLConnection) url2.openConnection();
                        cn.setRequestProperty("User-Agent", AppConfig.liveListKey);
                        cn.setInstanceFollowRedirects(false);
                        cn.connect();
                        cn.setReadTimeout(5000);
                        switch (cn.getResponseCode()) {
                            case HttpURLConnection.HTTP_OK:
                                break;

                            case HttpURLConnection.HTTP_MOVED_PERM:
                            case HttpURLConnection.HTTP_MOVED_TEMP:
                            case HttpURLConnection.HTTP_SEE_OTHER:
                                String redirectLocation = cn.getHeaderField("Location");
                                if (redirectLocation.startsWith("/")) {
                                    url = url2.getProtocol() + "://" + url2.getHost() + (url2.getPort() != -1 ? ":" + url2.getPort() : "") + redirectLocation;
                                } else {
                                    url = redirectLocation;
                                }
                                break;
                            default:
                                Log.d("LiveTimeshiftStalker", "- default call...");
                                break;
                        }
                        cn.disconnect();
                    } catch (Exception ex) {
                        Log.d("LiveTimeshiftStalker", "doDrill: " + ex.getMessage());
                        ex.printStackTrace();

                    }
                    this.payload = url;
                }
                liveStalkerm3UCase2Activity.runOnUiThread(new ActionRunnable(14, this));
                return;
            case 12:
                try {
                    // The playlist path is taken only when password and deviceId are both null or
                    // both the literal text "null". A mix such as one null and one "null" goes to
                    // the AsyncWorker path.
                    if ((AppConfig.password == null && AppConfig.deviceId == null) || ("null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId))) {
                        SharedPreferences entriesOfPlaylist = ((HomeActivity) this.target).getSharedPreferences("Server_Activated_Playlist_Pref", 0);
                        // The activated playlist name is stored under the username, and it becomes
                        // an empty string when none has been saved.
                        String playlistName = entriesOfPlaylist.getString(AppConfig.username, "");

                        new AsyncLoadTask((HomeActivity) this.target, true, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, playlistName);
                    } else {
                        new AsyncWorker((HomeActivity) this.target, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.username, ((HomeActivity) this.target).apiHost);
                    }

                    ((HomeActivity) this.target).currentServerName = ((Playlist) this.payload).name;
                    // The "_playlist" suffix marks this path in AppConfig.lastToken, which kind 8
                    // later uses as a preference key. It is set only if nothing above threw.
                    AppConfig.lastToken = AppConfig.username + "_playlist";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 13:
                try {
                    // Any serverType other than the marker compared here loads through AsyncWorker
                    // with apiPath. The marker value loads the named list through AsyncLoadTask
                    // instead, with false as its flag where kind 12 passes true.
                    if (!(((ServerList) this.payload).serverType.equals("zzzIsNotStalzzzPlaylistZzz"))) {
                        new AsyncWorker((HomeActivity) this.target, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.username, ((HomeActivity) this.target).apiPath);
                    } else {
                        new AsyncLoadTask((HomeActivity) this.target, false, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((ServerList) this.payload).name);
                    }
                    ((HomeActivity) this.target).currentServerName = ((ServerList) this.payload).name;
                    // This path records the "_playlist_upload" suffix, which keeps its token
                    // separate from the one kind 12 records.
                    AppConfig.lastToken = AppConfig.username + "_playlist_upload";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 14:
                try {
                    // Kinds 14 and 15 both start AsyncWorker kind 6 with the username and apiKey,
                    // and both store the bare username as lastToken. They differ only in the
                    // payload type that supplies the server name.
                    str2 = AppConfig.username;
                    new AsyncWorker((HomeActivity) this.target, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, str2, ((HomeActivity) this.target).apiKey);
                    ((HomeActivity) this.target).currentServerName = ((ChannelState) this.payload).name;
                    AppConfig.lastToken = AppConfig.username;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 15:
                try {
                    str2 = AppConfig.username;
                    new AsyncWorker((HomeActivity) this.target, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, str2, ((HomeActivity) this.target).apiKey);
                    ((HomeActivity) this.target).currentServerName = ((ServerList) this.payload).name;
                    AppConfig.lastToken = AppConfig.username;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 16:
                try {
                    // Reads the "text" field from the payload's JSON. A missing field or invalid
                    // JSON throws, the exception is ignored, and the search box is left as it was.
                    String result = new JSONObject(((MapWrapper) this.payload).getJson()).getString("text");
                    final ResponseHandler movieListApiListener = ((ResponseHandler) this.target);
                    // This branch changes views, so by Android's threading rule it must run on the
                    // UI thread. setSelection then moves the cursor to the end of the inserted
                    // text.
                    movieListApiListener.activity.searchEdit.setText(result);
                    movieListApiListener.activity.searchEdit.setSelection(movieListApiListener.activity.searchEdit.getText().length());
                } catch (Exception ignored) {

                }
                return;
            case 17:
                try {
                    // Same as kind 16, but the listener is a SeriesSearchCallback.
                    String result = new JSONObject(((MapWrapper) this.payload).getJson()).getString("text");
                    final SeriesSearchCallback movieListApiListener = ((SeriesSearchCallback) this.target);
                    movieListApiListener.activity.searchEdit.setText(result);
                    movieListApiListener.activity.searchEdit.setSelection(movieListApiListener.activity.searchEdit.getText().length());
                } catch (Exception ignored) {

                }
                return;
            case 18:
                try {
                    // Same as kind 16, but the listener is a TextUpdateListener.
                    String result = new JSONObject(((MapWrapper) this.payload).getJson()).getString("text");
                    final TextUpdateListener movieListApiListener = ((TextUpdateListener) this.target);
                    movieListApiListener.activity.searchEdit.setText(result);
                    movieListApiListener.activity.searchEdit.setSelection(movieListApiListener.activity.searchEdit.getText().length());
                } catch (Exception ignored) {

                }
                return;
            case 19:
                try {
                    // Same as kind 16, but the listener is a SeriesMessageListener.
                    String result = new JSONObject(((MapWrapper) this.payload).getJson()).getString("text");
                    final SeriesMessageListener movieListApiListener = ((SeriesMessageListener) this.target);
                    movieListApiListener.activity.searchEdit.setText(result);
                    movieListApiListener.activity.searchEdit.setSelection(movieListApiListener.activity.searchEdit.getText().length());
                } catch (Exception ignored) {

                }
                return;
            case 20:
            {
                M3uClassicTvPlayerActivity classicTvPlayerActivity = ((M3uClassicTvPlayerActivity) this.target);
                // For kinds 20, 22 and 24 the target is the player activity itself, while the
                // prepare kinds 21, 23 and 25 reach it through a ChannelTask. An exception from
                // playChannel is not caught here.
                classicTvPlayerActivity.playChannel((Channel) this.payload);
                return;
            }
            case 21:
                prepareClassicPlayer();
                return;
            case 22:
                ((M3uNormalTvPlayerActivity) this.target).playChannel((Channel) this.payload);
                return;
            case 23:
                prepareNormalPlayer();
                return;
            case 24: {
                M3uPremiumTvPlayerActivity classicTvPlayerActivity = ((M3uPremiumTvPlayerActivity) this.target);
                // Only the premium player's playChannel takes a second argument, and it is always
                // passed true here.
                classicTvPlayerActivity.playChannel((Channel) this.payload, true);
                return;
            }
            case 25:
                preparePremiumPlayer();
                return;
            case 26:
                try {
                    // Same JSON "text" copy as kind 16, but the cursor is not moved to the end
                    // afterwards.
                    String result = new JSONObject(((MapWrapper) this.payload).getJson()).getString("text");
                    final RadioResultHandler movieListApiListener = ((RadioResultHandler) this.target);
                    movieListApiListener.activity.searchEdit.setText(result);
                } catch (Exception ignored) {

                }
                return;

            case 27:
                // Here the screen comes from the payload rather than the target. A null payload is
                // skipped, and a failure in setFocusable is caught and logged.
                PlayerScreen playerScreen = (PlayerScreen) this.payload;
                if (playerScreen != null) {
                    try {
                        playerScreen.binding.searchEdit.setFocusable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 28:
                // Kind 28 and the default branch call setViewsFocusable(true) on different holder types.
                // Both skip a null payload.
                ServersFragment playListAdapter = (ServersFragment) this.payload;
                if (playListAdapter != null) {
                    playListAdapter.setViewsFocusable(true);
                }
                return;
            default:
                // Every kind not listed above ends here and casts the payload to
                // M3uServersFragment, so any other payload type throws an uncaught
                // ClassCastException.
                M3uServersFragment playListAdapterL = (M3uServersFragment) this.payload;
                if (playListAdapterL != null) {
                    playListAdapterL.setViewsFocusable(true);
                }
        }
    }
}
