/*
 * Shows a radio channel list from one of two back ends and plays the chosen channel. onCreate
 * picks the back end from AppConfig.cacheDir. The value "stalker" loads channels through
 * StalkerChannelsLoader and keeps favourites in ChannelDatabaseHelper. Any other non-null value
 * requests get_live_streams over HTTP and keeps favourites in LoadingDialog. Both back ends share
 * one channel grid and one favourites grid; the filter methods rebuild the visible vectors from
 * the full caches, and the back key restores them. playUrl builds the player on first use, chooses
 * an HLS, DASH or progressive source from the URL, and starts it only while the activity is
 * resumed; onPause and onStop release the player.
 */
package com.syralix.appforcepro;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityHolder;
import app.core.AffixTextWatcher;
import app.core.AllowAllHostnameVerifier4;
import app.core.ApiRequest3;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.ApiClient;
import app.core.KeyDispatcher;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.ChannelGroup;
import app.core.Channel2;
import app.core.ChannelDatabaseHelper;
import app.core.ChannelItem3;
import com.google.android.exoplayer2.ExoPlayer;
import app.core.ColorAdapter;
import androidx.core.content.ContextCompat;
import app.core.ConnectionHolder;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import app.core.DatabaseHelper2;
import app.core.DetailCallback;
import app.core.DismissHandler;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import okhttp3.OkHttpClient;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.android.volley.toolbox.Volley;
import app.core.ItemListAdapter;
import app.core.ItemRegistry;
import app.core.ItemSelectListener;
import app.core.KeyboardHelper;
import app.core.LiveStreamsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.DefaultLoadControl;
import app.core.LoadingDialog;
import app.core.MainMenuController;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import app.core.DeviceNetworkInfo;
import app.core.TrustAllManager;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import app.core.PortalTask;
import app.core.ProgressCalculator;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import app.core.PusherClient;
import app.core.RadioClickListener2;
import app.core.RadioListClickListener;
import app.core.RadioListLongClickListener;
import app.core.RadioTask;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import app.core.SearchCallback;
import app.core.PusherOptions;
import app.core.StalkerChannelsLoader;
import app.core.TextEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import app.core.UiVisibilityListener;
import app.core.ViewFocusListener;
import app.core.Preconditions2;

public class RadioPlayerActivity extends FragmentActivity implements DetailCallback, SearchCallback {

    /**
     * Read from R.bool.isTablet in onCreate. It decides whether the action bar is hidden or the
     * screen is kept on.
     */
    public boolean isTablet;

    /**
     * Filled from the default display in onCreate; here only its density is used, and only for
     * logging.
     */
    public DisplayMetrics displayMetrics;
    public ProgressCalculator helper;
    public TextView durationText;
    public TextView currentChannelText;
    public GridView favGrid, channelGrid;
    /**
     * Null until playUrl calls initPlayer, and set back to null by onPause and onStop. Other code
     * should reach playback through playUrl rather than assume this field is set.
     */
    public ExoPlayer player;
    /**
     * Static, so every instance shares it. It is true from onCreate until onDestroy.
     */
    public static boolean isRunning;
    /**
     * Favourites store for the non-stalker back end. It stays null in the stalker branch, so
     * toggleLiveFavourite then returns without doing anything.
     */
    public LoadingDialog liveDb;
    public ColorAdapter liveChannelAdapter;
    public TextView dateText, dayText, timeText;
    public boolean isDestroyed;
    public ImageView logoImage;
    public RelativeLayout topLayout, mainMenuLayout;
    public ImageView leftGif, rightGif;
    /**
     * Set to true when the search dialog opens and to false when the back key clears the search
     * text.
     */
    public boolean searchActive;
    public DefaultTrackSelector dataSourceFactory;
    /**
     * Request parameters for the get_live_streams call, built in onCreate.
     */
    public HashMap params;
    public RequestQueue requestQueue;
    public PusherClient socketClient;
    public ItemListAdapter liveFavAdapter;
    public ItemListAdapter stalkerFavAdapter;
    public ArrayList savedItems, recentItems, extraItems;
    public ChannelDatabaseHelper stalkerDb;
    public Dialog searchDialog;
    public EditText searchEdit;
    public MainMenuController mainMenu;
    public HorizontalGridView settingsGridView;
    /**
     * 0 when the USE_GET preference is true, otherwise 1. The value is passed to ApiRequest3, and
     * 0 also makes onCreate call encodeParams on the parameters.
     */
    public int requestMode = 1;
    /**
     * True only between onResume and the next onPause or onStop. While it is false, playUrl still
     * builds a media source but never attaches it.
     */
    public boolean isResumed;

    public final Handler handler = new Handler();
    /**
     * The channel grid's adapter is built over this exact instance, which is why the field is
     * final. Filtering and the back key therefore clear and refill it rather than replace it.
     */
    public final Vector stalkerChannels = new Vector<>();
    public final Vector liveChannels = new Vector<>();
    /**
     * Not final because onCreate replaces it with the database result before wrapping it in the
     * favourites adapter. After that, updates must use clear and addAll so the adapter keeps
     * seeing the same vector.
     */
    public Vector stalkerFavourites = new Vector<>();
    public Vector liveFavourites = new Vector<>();
    public ColorAdapter stalkerChannelAdapter;
    public boolean isLoading = false;
    /**
     * Posted on the field handler 500 ms after onCreate.
     */
    public final RadioTask initTask = new RadioTask(this, 4);
    public final TrustManager[] trustManagers = {new TrustAllManager(1)};

    /**
     * Posted 20 s after onCreate to follow up the first clock text with a later update.
     */
    public final RadioTask clockTask = new RadioTask(this, 2);

    public static void playStalkerChannel(RadioPlayerActivity radioPlayerActivity, Channel2 channel2) {
        try {
            String name = channel2.name;
            // The channel name is shown before any playback work starts.
            Toast.makeText(radioPlayerActivity, "" + name, Toast.LENGTH_SHORT).show();
            String url = channel2.cmd;
            int indexOf = url.indexOf(" ");
            if (indexOf > 0) {
                indexOf++;
                url = url.substring(indexOf);
                if (channel2.useHttpTmpLink) {
                    Log.d("Jordan", "Use temp link ");
                    Thread thread = new Thread(new PortalTask(radioPlayerActivity, radioPlayerActivity, url, channel2, 1));
                    thread.start();
                } else {
                    radioPlayerActivity.playUrl(url);
                }
            } else if (channel2.useHttpTmpLink) {
                Log.d("Jordan", "Use temp link ");
                Thread thread = new Thread(new PortalTask(radioPlayerActivity, radioPlayerActivity, url, channel2, 1));
                thread.start();
            } else {
                radioPlayerActivity.playUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the logo and the menu at once, then runs RadioTask mode 3 100 ms later. The new
     * Handler is bound to the calling thread's looper. onMenuTimeout and onSettingsClosed both
     * come here.
     */
    public final void hideMainMenu() {
        try {
            android.util.Log.d("RadioPlayerActivity", "hideMainMenuPlease: called...");
            logoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new RadioTask(this, 3), 100L);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores a fresh PlayerSource in dataSourceFactory so the track selector supplier can use it.
     * The builder must be configured before built is set to true; after that, the checkState
     * guards would fail on any reuse. rendererMode is set to 2 before the builder reads the
     * config.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory connectionSettings = new AdaptiveTrackSelection.Factory();
        dataSourceFactory = new DefaultTrackSelector(this, connectionSettings);

        DefaultLoadControl loadSettings = new DefaultLoadControl();
        DefaultRenderersFactory renderersConfig = new DefaultRenderersFactory(this);
        renderersConfig.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersConfig);
        builder.setTrackSelector(dataSourceFactory);
        builder.setLoadControl(loadSettings);

        player = builder.build();
        // Each rebuilt player gets its own ActivityHolder mode 15 listener. A player rebuilt after
        // onPause does not inherit the old one.
        player.addListener(new ActivityHolder(this, 15));

    }

    /**
     * Creates the player if needed and stops any current playback before building the new source.
     * All exceptions are only logged, so a malformed URL leaves nothing playing.
     */
    public final void playUrl(String url) {
        MediaSource mediaSource;
        try {

            if (player == null) {
                initPlayer();
            }
            player.stop();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Only https URLs get the TLS socket factory from useInsecureSsl; http URLs keep the
            // builder defaults.
            if (url.startsWith("https://")) {
                useInsecureSsl(clientBuilder);
            }
            OkHttpClient httpClient = new OkHttpClient(clientBuilder);
            DefaultBandwidthMeter transferMonitor = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory exoDataSourceFactory =
                    new DefaultDataSourceFactory(this, transferMonitor, new DefaultHttpDataSource.Factory().setUserAgent(
                            AppConfig.liveListKey));

            new DefaultExtractorsFactory().createExtractors();
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                DefaultHlsExtractorFactory t = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory hlsMediaSource$Factory = new HlsMediaSource.Factory(exoDataSourceFactory);
                hlsMediaSource$Factory.setExtractorFactory(t);
                mediaSource = hlsMediaSource$Factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                mediaSource = new DashMediaSource.Factory(exoDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                DefaultExtractorsFactory s = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(s);
                DefaultDrmSessionManagerProvider sessionProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                mediaSource = new ProgressiveMediaSource.Factory(exoDataSourceFactory, extractorFactory, sessionProvider, loadErrorPolicy, 1048576).createMediaSource(mediaItem);
            }
            // When the activity is not resumed, the source is dropped and the player stays idle
            // until playUrl is called again.
            if (isResumed) {
                player.setMediaSource(mediaSource);
                player.prepare();
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel name comes from the first device id with its colons removed. For example,
     * "00:1A:2B" gives "update-text-on-device-001A2B". Each call connects a new PusherClient and
     * overwrites socketClient. The two bound event names go to TextEventListener modes 0 and 1.
     */
    public final void subscribeTextUpdates() {
        try {
            String str = DeviceNetworkInfo.getMacAddresses(this)[0];
            String replace = str.replace(":", "");
            PusherOptions options = new PusherOptions();
            options.configure();
            String socketKey = AppConfig.socketKey;
            socketClient = new PusherClient(options);
            socketClient.connect();
            ConnectionHolder channel = socketClient.subscribe("update-text-on-device-" + replace);
            channel.bind("App\\Events\\TextUpdatedEvent", new TextEventListener(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new TextEventListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, and takes the activity as its argument. It returns silently if any grid, adapter or
     * list it needs is null.
     */
    public static void toggleStalkerFavourite(RadioPlayerActivity radioPlayerActivity) {
        try {
            if (radioPlayerActivity.channelGrid == null || radioPlayerActivity.stalkerChannelAdapter == null) {
                return;
            }
            GridView gridView = radioPlayerActivity.favGrid;
            if (gridView == null || radioPlayerActivity.stalkerFavAdapter == null) {
                return;
            }
            Vector channels = radioPlayerActivity.stalkerChannels;
            if (channels == null) {
                return;
            }
            Vector favourites = radioPlayerActivity.stalkerFavourites;
            if (favourites != null) {
                // The channel comes from the favourites list when the favourites grid has focus,
                // otherwise from the channel list. With nothing selected, the position is -1,
                // Vector.get throws, and the outer catch only logs it.
                Channel2 channel2 = (Channel2) (gridView.hasFocus() ? favourites.get(radioPlayerActivity.favGrid.getSelectedItemPosition()) : channels.get(radioPlayerActivity.channelGrid.getSelectedItemPosition()));
                if (channel2 != null && radioPlayerActivity.stalkerDb != null) {
                    String token = AppConfig.lastToken;
                    String string;
                    if (radioPlayerActivity.stalkerDb.containsChannel(channel2.id, token)) {
                        // The table name is the token with any of - , . : / + _ removed. For
                        // example, "ab-12.cd" becomes "ab12cd". The table is created first so the
                        // delete does not run against a missing table.
                        String table = token.replaceAll("[-,.:/+_]", "");
                        radioPlayerActivity.stalkerDb.ensureTable(table);
                        SQLiteDatabase writableDatabase = radioPlayerActivity.stalkerDb.getWritableDatabase();
                        writableDatabase.delete(table, "chId = ?", new String[]{String.valueOf(channel2.id)});
                        writableDatabase.close();
                        string = radioPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                    } else {
                        radioPlayerActivity.stalkerDb.addChannel(channel2, token);
                        string = radioPlayerActivity.getResources().getString(R.string.added_to_favourites);
                    }
                    Toast.makeText(radioPlayerActivity, string, Toast.LENGTH_LONG).show();
                    try {
                        // Search input is disabled and made unfocusable, and RadioTask mode 1 runs
                        // one second later.
                        radioPlayerActivity.searchEdit.setEnabled(false);
                        radioPlayerActivity.searchEdit.setFocusable(false);
                        new Handler().postDelayed(new RadioTask(radioPlayerActivity, 1), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Favourites are reloaded from the database into the same vector instance, so
                    // the adapter's list stays valid. Both grids are then refreshed because the
                    // favourite state shows in each.
                    radioPlayerActivity.stalkerFavourites.clear();
                    radioPlayerActivity.stalkerFavourites.addAll(radioPlayerActivity.stalkerDb.getChannels(AppConfig.lastToken));
                    radioPlayerActivity.stalkerChannelAdapter.notifyDataSetChanged();
                    radioPlayerActivity.channelGrid.invalidate();
                    radioPlayerActivity.stalkerFavAdapter.notifyDataSetChanged();
                    radioPlayerActivity.favGrid.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as toggleStalkerFavourite but for the live back end. It is keyed on streamId,
     * stored through liveDb, and schedules RadioTask mode 0. Null guards return silently, and a -1
     * selection throws and is logged.
     */
    public static void toggleLiveFavourite(RadioPlayerActivity radioPlayerActivity) {
        try {
            if (radioPlayerActivity.channelGrid == null || radioPlayerActivity.liveChannelAdapter == null) {
                return;
            }
            Vector vector = radioPlayerActivity.liveChannels;
            if (vector == null) {
                return;
            }
            GridView gridView = radioPlayerActivity.favGrid;
            if (gridView != null && radioPlayerActivity.liveFavAdapter != null && radioPlayerActivity.liveFavourites != null) {
                int selectedItemPosition;
                if (gridView.hasFocus()) {
                    // The local vector is switched to the favourites list only when the favourites
                    // grid has focus. The position must come from the same grid as the list it
                    // indexes.
                    vector = radioPlayerActivity.liveFavourites;
                    selectedItemPosition = radioPlayerActivity.favGrid.getSelectedItemPosition();
                } else {
                    selectedItemPosition = radioPlayerActivity.channelGrid.getSelectedItemPosition();
                }
                ChannelItem3 channelItem = (ChannelItem3) vector.get(selectedItemPosition);
                if (channelItem != null && radioPlayerActivity.liveDb != null) {
                    String token = AppConfig.lastToken;
                    String string;
                    if (radioPlayerActivity.liveDb.hasFavourite(channelItem.streamId, token)) {
                        // The same token-to-table stripping as the stalker path is used, so both
                        // back ends name their tables the same way.
                        String table = token.replaceAll("[-,.:/+_]", "");
                        radioPlayerActivity.liveDb.ensureTable(table);
                        SQLiteDatabase writableDatabase = radioPlayerActivity.liveDb.getWritableDatabase();
                        writableDatabase.delete(table, "chId = ?", new String[]{String.valueOf(channelItem.streamId)});
                        writableDatabase.close();
                        string = radioPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                    } else {
                        radioPlayerActivity.liveDb.addFavourite(channelItem, token);
                        string = radioPlayerActivity.getResources().getString(R.string.added_to_favourites);
                    }
                    Toast.makeText(radioPlayerActivity, string, Toast.LENGTH_LONG).show();
                    try {
                        radioPlayerActivity.searchEdit.setEnabled(false);
                        radioPlayerActivity.searchEdit.setFocusable(false);
                        new Handler().postDelayed(new RadioTask(radioPlayerActivity, 0), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The favourites vector is refilled in place rather than replaced, for the
                    // same adapter reason as in the stalker path.
                    radioPlayerActivity.liveFavourites.clear();
                    radioPlayerActivity.liveFavourites.addAll(radioPlayerActivity.liveDb.getFavourites(AppConfig.lastToken));
                    radioPlayerActivity.liveChannelAdapter.notifyDataSetChanged();
                    radioPlayerActivity.channelGrid.invalidate();
                    radioPlayerActivity.liveFavAdapter.notifyDataSetChanged();
                    radioPlayerActivity.favGrid.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds liveChannels from AppCache.liveStreams, keeping cache order. A name matches when it
     * contains the query, ignoring case, so "Jazz" matches "smooth jazz fm" and an empty query
     * keeps every item. If an item's name is null, the loop throws, the list stays partly filled,
     * and the adapter is not notified.
     */
    public final void filterLiveChannels(String query) {
        try {
            liveChannels.clear();
            Vector streams = AppCache.liveStreams;
            Iterator it = streams.iterator();
            while (it.hasNext()) {
                ChannelItem3 item = (ChannelItem3) it.next();
                if (item.name.toLowerCase().contains(query.toLowerCase())) {
                    liveChannels.add(item);
                }
            }
            liveChannelAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same filtering as filterLiveChannels, but over ItemRegistry.warnings into stalkerChannels,
     * refreshing the stalker adapter.
     */
    public final void filterStalkerChannels(String query) {
        try {
            stalkerChannels.clear();
            Vector channels = ItemRegistry.warnings;
            Iterator it = channels.iterator();
            while (it.hasNext()) {
                Channel2 channel = (Channel2) it.next();
                if (channel.name.toLowerCase().contains(query.toLowerCase())) {
                    stalkerChannels.add(channel);
                }
            }
            stalkerChannelAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog layout follows AppConfig.isPlaying, the same flag onCreate uses to choose the
     * screen layout. requestWindowFeature removes the title and must come before
     * setContentView.
     */
    public final void showSearchKeyboard() {
        try {
            searchActive = true;
            searchDialog = new Dialog(this, R.style.MenuDialog);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            }
            searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchDialog.setContentView(view);
            searchEdit.onCreateInputConnection(new EditorInfo());
            new KeyboardHelper(this, view, searchEdit, searchDialog, "RadioPlayerActivity").attach();
            try {
                searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The dialog takes 98% of the screen width and 41% of the height, truncated. A
                // 1920x1080 screen gives 1881x442. Gravity 80 anchors it to the bottom.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                searchDialog.getWindow().setLayout(width, height);
                searchDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((RelativeLayout) view.findViewById(R.id.accept_layout)).setOnClickListener(new RadioClickListener2(this, 0));
            // The dismiss listener is DismissHandler mode 7. Text update subscription starts only
            // after the dialog is shown, and searchEdit becomes visible last.
            searchDialog.setOnDismissListener(new DismissHandler(this, 7));
            searchDialog.show();
            subscribeTextUpdates();
            searchEdit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Checks server certificates for HTTPS streams against the platform's default trust store
    public final void useInsecureSsl(OkHttpClient.Builder clientBuilder) {
        // Uses the first X509TrustManager from the default factory; init with a null KeyStore
        // selects the system store. If none is found, or any step throws, the builder is left
        // unchanged.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            clientBuilder.sslSocketFactory(instance.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The wrapped context is given to super, so resources and configuration resolve through
        // Preconditions2.wrapContext for the rest of the activity.
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ProgressCalculator.init runs before the content view is inflated.
        ProgressCalculator.init(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        android.util.Log.d("RadioPlayerActivity", "metrics density: " + displayMetrics.density);

        setContentView(AppConfig.isPlaying ? R.layout.activity_radio_player_tv : R.layout.activity_radio_player);

        // 0 sends the request as GET
        {
            // Mode 0 is Context.MODE_PRIVATE. The same preference also drives encodeParams further
            // down.
            SharedPreferences bannerTimePreferences = getSharedPreferences("Banner_Time_Pref", 0);
            boolean useGet = bannerTimePreferences.getBoolean("USE_GET", false);
            if (useGet) requestMode = 0;
            else requestMode = 1;
        }

        // If any menu view is missing, the rest of this block is skipped and only logged.
        // logoImage can then stay null, which makes hideMainMenu fail inside its own try.
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            settingsGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            mainMenu = new MainMenuController(this, this.settingsGridView, this, this);
            mainMenu.setup();
            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            logoImage = findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);

            mainMenu.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        try {
            // The background is loaded through Glide into BackgroundApplier mode 17. Only a
            // synchronous exception switches to the plain setting colour.
            Glide.with(this).load(R.drawable.radio_background).into(new BackgroundApplier(17, this));
        } catch (Exception e) {
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            // Both layouts go full screen,
            // tablets also hide the action bar and system UI, and only non-tablets keep the screen
            // on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) actionBar.hide();
            if (isTablet) HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        dateText = (TextView) findViewById(R.id.radio_date);
        dayText = (TextView) findViewById(R.id.radio_day);
        timeText = (TextView) findViewById(R.id.radio_time);

        try {
            Log.d("timeDate", "working");
            Calendar calendar = Calendar.getInstance();
            // Gives the full weekday name, a two-digit day and full month name with the year, and
            // 24-hour time, all in the default locale. The clock refresh is posted on a new
            // Handler, not the field handler.
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

            String day = dayFormat.format(calendar.getTime());
            String date = dateFormat.format(calendar.getTime());
            String time = timeFormat.format(calendar.getTime());

            dayText.setText(day);
            dateText.setText(date);
            timeText.setText(time);

            new Handler().postDelayed(clockTask, 20000L);

        } catch (Exception e) {
            e.printStackTrace();
        }

        searchEdit = (EditText) findViewById(R.id.searchedit);

        // The search field stays hidden until showSearchKeyboard reveals it.
        searchEdit.setVisibility(View.GONE);
        try {
            searchEdit.setOnFocusChangeListener(new ViewFocusListener(18, this));
            searchEdit.setOnClickListener(new RadioClickListener2(this, 1));
            searchEdit.addTextChangedListener(new AffixTextWatcher(8, this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        isRunning = true;
        channelGrid = findViewById(R.id.chan_list);
        favGrid = findViewById(R.id.radio_fav_chan_list);
        durationText = findViewById(R.id.duration);
        currentChannelText = findViewById(R.id.current_radio_channel);
        currentChannelText.setSelected(true);
        helper = new ProgressCalculator(17);

        leftGif = (ImageView) findViewById(R.id.radio_left_gif);
        rightGif = (ImageView) findViewById(R.id.radio_right_gif);

        try {
            Glide.with(this).asGif().load(R.drawable.radio_left_psd).into(leftGif);
            Glide.with(this).asGif().load(R.drawable.radio_right_psd).into(rightGif);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With cacheDir "stalker", favourites come from ChannelDatabaseHelper; any other non-null
        // value uses LoadingDialog. The favourites field is replaced by the query result before
        // the adapter wraps it. A null cacheDir leaves favGrid without an adapter and both stores
        // null, and the favourite toggles then return early.
        try {
            String cacheDir = AppConfig.cacheDir;
            if (cacheDir != null) {
                if (cacheDir.equals("stalker")) {
                    stalkerDb = new ChannelDatabaseHelper(this);
                    stalkerFavourites.clear();
                    stalkerFavourites = stalkerDb.getChannels(AppConfig.lastToken);
                    stalkerFavAdapter = new ItemListAdapter(stalkerFavourites, this, 17, 0);
                    favGrid.setAdapter(stalkerFavAdapter);
                } else {
                    liveDb = new LoadingDialog(this, 0);
                    liveFavourites.clear();
                    liveFavourites = liveDb.getFavourites(AppConfig.lastToken);
                    liveFavAdapter = new ItemListAdapter(liveFavourites, this, 11, 0);
                    favGrid.setAdapter(liveFavAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Favourites grid listeners use mode 0 and channel grid listeners use mode 1, so the
        // shared listener classes can tell the two grids apart.
        favGrid.setOnItemClickListener(new RadioListClickListener(this, 0));
        favGrid.setOnItemLongClickListener(new RadioListLongClickListener(this, 0));

        // Shared static caches are emptied before this session's load starts, so entries from an
        // earlier run are not mixed in.
        ItemRegistry.cachedEntries.clear();
        ItemRegistry.cachedGroups.clear();
        ChannelGroup.clearAll();
        Channel2.clearCache();

        handler.postDelayed(initTask, 500L);


        channelGrid.setOnKeyListener(new KeyDispatcher(17, this));
        channelGrid.setOnItemClickListener(new RadioListClickListener(this, 1));
        channelGrid.setOnItemLongClickListener(new RadioListLongClickListener(this, 1));
        channelGrid.setOnItemSelectedListener(new ItemSelectListener(15, this));


        String cacheDir2 = AppConfig.cacheDir;
        if (cacheDir2 != null) {
            if (cacheDir2.equals("stalker")) {
                // The adapter is attached to the empty stalkerChannels first;
                // StalkerChannelsLoader then fills it after the cache is cleared.
                stalkerChannelAdapter = new ColorAdapter(stalkerChannels, this, 2);
                channelGrid.setAdapter(stalkerChannelAdapter);
                stalkerChannels.clear();
                ItemRegistry.warnings.clear();
                new StalkerChannelsLoader(this, 0).execute(new String[0]);
            } else {
                liveChannels.clear();
                AppCache.liveStreams.clear();
                params = new HashMap();
                params.clear();

                // The keys and values are used exactly as written here; with requestMode 0 they go
                // through encodeParams first. The request URL is AppConfig.username followed by
                // playerApiPath. Caching is off, so each onCreate fetches the live list again.
                params.put("username", AppConfig.password);
                params.put("password", AppConfig.deviceId);
                params.put("action", "get_live_streams");
                try {
                    if (requestMode == 0)
                        ApiClient.encodeParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestQueue = Volley.newRequestQueue(this);
                Request request = new ApiRequest3(this, requestMode, AppConfig.username + AppConfig.playerApiPath, new LiveStreamsListener(this), new LiveStreamsListener(this), 14);
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);


            }
        }
        // Flags the activity as live again, and system UI visibility changes go to
        // UiVisibilityListener mode 11.
        isDestroyed = false;
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this, 11));
    }

    public final void onMenuTimeout() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the flag is set; nothing restarts playback. A later playUrl call is needed to start
        // a stream.
        isResumed = true;
    }

    @Override
    public final void onPause() {
        // Releases and nulls the player so the next playUrl rebuilds it. onStop repeats this,
        // which does nothing when the player is already null. Exceptions are ignored.
        super.onPause();
        try {
            isResumed = false;
            ExoPlayer player = this.player;
            if (player != null) {
                player.stop();
                this.player.release();
                this.player = null;
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onStop() {
        // Same release as onPause, for when onStop runs without the player already being cleared.
        super.onStop();
        try {
            isResumed = false;
            ExoPlayer player = this.player;
            if (player != null) {
                player.stop();
                this.player.release();
                this.player = null;
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The flags are set, the stalker cache cleared, the request queue stopped and the
            // search's socket client disconnected before super.onDestroy. An exception
            // here is logged and does not stop super from running.
            isDestroyed = true;
            isRunning = false;
            ItemRegistry.warnings.clear();
            if (requestQueue != null) {
                requestQueue.stop();
            }
            if (socketClient != null) {
                socketClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. With an empty search field the activity finishes. Otherwise
        // the search is cleared, the full lists are restored from the caches and the database, and
        // the channel grid gets focus at position 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (this.searchEdit.getText().toString().length() <= 0) {
                    finish();
                    return super.onKeyDown(keyCode, keyEvent);
                }
                this.searchActive = false;
                this.searchEdit.setText("");
                // Only the active back end's store is used here. An exception during the restore
                // skips the refocus and passes the key to super.
                String source = AppConfig.cacheDir;
                if (source != null) {
                    if (source.equals("stalker")) {
                        this.stalkerChannels.clear();
                        this.stalkerChannels.addAll(ItemRegistry.warnings);
                        this.stalkerChannelAdapter.notifyDataSetChanged();
                        this.stalkerFavourites.clear();
                        this.stalkerFavourites.addAll(this.stalkerDb.getChannels(AppConfig.lastToken));
                        this.stalkerFavAdapter.notifyDataSetChanged();
                    } else {
                        this.liveChannels.clear();
                        this.liveChannels.addAll(AppCache.liveStreams);
                        this.liveChannelAdapter.notifyDataSetChanged();
                        this.liveFavourites.clear();
                        this.liveFavourites.addAll(this.liveDb.getFavourites(AppConfig.lastToken));
                        this.liveFavAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.onKeyDown(keyCode, keyEvent);
            }
            try {
                this.channelGrid.setSelection(0);
                this.channelGrid.requestFocus();
            } catch (Exception unused) {
            }
            // Returning true consumes the back key, so clearing a search never also closes the
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
