/*
 * Runs a full-screen live TV screen: category, sub-category and channel lists slide over an
 * ExoPlayer view, channel pages load through a queue, and remote keys zap, seek, toggle overlays
 * and open menus. Category and channel data live in ChannelStore's static collections. Choosing a
 * category fills the adapters and calls queuePageLoad, which feeds loadNextPage one MediaLoadTask2
 * at a time. playChannel records the channel and refreshes the info banner, while startStream
 * builds the media source for a URL. Timed UI steps are PlaybackTask2 objects posted on Handlers
 * that share the visibility flags and timestamps in the fields, so onCreate must bind the views
 * before any of them runs.
 */
package com.syralix.appforcepro;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.poovam.pinedittextfield.SquarePinField;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.TvResponseHandler;
import app.core.RemoteConfig;
import app.core.AppValidator;
import app.core.AppConfig;
import app.core.HistoryDatabase;
import androidx.fragment.app.FragmentActivity;
import app.core.ChannelGroup;
import app.core.DatabaseHelper;
import app.core.Channel2;
import app.core.ChannelListAdapter;
import app.core.MediaLoadTask2;
import app.core.ChannelStore;
import app.core.ChannelTask;
import app.core.LoadTask;
import app.core.DelayedCheckTask;
import app.core.DeviceNetworkInfo;
import app.core.EpgData;
import app.core.InfoLoaderTask;
import app.core.ChannelAdapter;
import app.core.FavChannelDatabase;
import app.core.ImageRequest;
import app.core.Crypto;
import app.core.ListClickListener;
import app.core.ListKeyListener;
import app.core.ActionDispatcher;
import app.core.UiHelpers;
import app.core.MainMenuController;
import app.core.MenuCloseListener;
import app.core.MenuDialogDismissListener;
import app.core.MenuHideListener;
import app.core.NetworkChangeReceiver;
import app.core.PageRequest;
import app.core.PinCompleteListener;
import app.core.PinKeyboard;
import app.core.ProgressCalculator;
import app.core.PlayerClickListener;
import app.core.PageItem;
import app.core.MoreOptionsDialog;
import app.core.RecallAdapter;
import app.core.RecallClickListener;
import app.core.ResponseDispatcher;
import app.core.RecallLongClickListener;
import app.core.ScrollDispatcher;
import app.core.RecallSelectListener;
import app.core.ChannelHistory;
import app.core.SavedChannelLoadTask;
import app.core.EncryptedRequest;
import app.core.ChannelHistory;
import app.core.CatchUpAdapter;
import app.core.DatabaseHelper;
import app.core.ChannelClickListener2;

import org.json.JSONObject;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import okhttp3.OkHttpClient;
import app.core.AudioPassthroughRenderersFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.HomeHolder;
import app.core.ActivityHolder;
import app.core.TrustAllManager;
import app.core.PlaybackTask2;
import app.core.SelectionListener;
import app.core.ConfirmClickListener;
import app.core.DismissHandler;
import app.core.FavouriteLongClickListener;
import app.core.Preconditions2;
import app.core.ActivityCallbacks;
import app.core.TaskHolderA;

public class XPremiumTvActivity extends FragmentActivity implements MenuHideListener, MenuCloseListener, RecallSelectListener, RecallClickListener, RecallLongClickListener {
    public String groupName;
    public String groupTitle;
    public View subtitleIcon;
    public Dialog optionsDialog;
    public int categoryRetries;
    public int channelRetries;
    public boolean dialogShowing;
    public boolean pausedByUser;
    public boolean reloadPending;
    public String resolutionLabel;

    public static final int INITIAL_STATE = 0;

    /**
     * The channel last handed to playChannel. Zapping up at the end of the list or down at the
     * start replays it. toggleFavourite acts on it when the list overlay is hidden, and returning
     * from the TV guide replays it.
     */
    public Channel2 currentChannel;
    public boolean forwardActive;
    public TextView vodTimeSecondary;
    /**
     * The channel under the channel list's selection when focus moves onto the list, or null when
     * the category holds no channels. Its archive value chooses the wide or narrow brand icon.
     */
    public Channel2 focusedChannel;
    public boolean rewindActive;
    /**
     * Adapter for ordinary categories. It is created on the first category choice and reused after
     * that, and each choice swaps in a new ChannelGroup through setCategory. resetChannelData sets
     * it back to null. The zap keys read their channel list from its category, so they expect it
     * to exist whenever favourites are not shown.
     */
    public ChannelListAdapter channelAdapter;
    public ImageView channelLogoView;
    public boolean overlayLocked;
    public ProgressBar maintenanceProgress;
    public TextView channelNumberView;
    public ImageView sampleImage;
    public TextView retryText;
    public TextView channelNameView;
    public long lastKeyTime;
    /**
     * Animates maintenanceProgress from 0 to 100 over retryDelay milliseconds. Each
     * startRetryProgress call replaces it, and hideRetryUi cancels it while it is running.
     */
    public ObjectAnimator progressAnimator;
    public TextView currentProgramTime;
    public boolean bufferingShown;
    /**
     * Gate read by startStream: a source is set and started only while this is true. onPause
     * clears it, and onResume and onActivityResult set it again. A stream requested while the
     * screen is paused is therefore built but never attached to the player.
     */
    public boolean playbackAllowed;
    public ImageView listSampleImage;
    public boolean retryIdle;
    public TextView nextProgramView;
    /**
     * Position in categories of the entry that onCategoryChosen opens. With grouping on, it
     * indexes the grouped list, where a single '+' entry stands for several categories.
     */
    public int selectedCategoryIndex;
    public int retryCount;
    /**
     * Uptime of the latest showListSample call. When the image is already visible, only this time
     * moves forward and no second hide task is posted.
     */
    public long listSampleShownAt;
    public int thresholdMs;
    public TextView nextProgramTime;
    /**
     * Created lazily by startStream through createPlayer and set to null by releasePlayer on pause
     * and destroy. Code that reads it between those points must check for null, as the left and
     * right key paths do.
     */
    public ExoPlayer player;
    public boolean listSampleHidden;
    public TextView currentProgramView;
    public ImageView subCategorySampleImage;
    public PlayerView playerView;
    public SharedPreferences bannerPrefs;
    public ImageView timeshiftLogo;
    public long lastZapTime;
    public SubtitleView subtitleView;
    public ImageView playingSampleImage;
    public long bannerTime;
    public TextView resolutionView;
    public boolean zapPending;
    /**
     * Built afresh with each player in createPlayer. applyTrackOverride rewrites its parameters to
     * force or release a track choice per renderer.
     */
    public DefaultTrackSelector trackSelector;
    public long playingSampleShownAt;
    public SharedPreferences tracksPrefs;
    public LinearLayout qualityLayout;
    public int selectedSubCategoryIndex;
    public ArrayList audioTracks;
    public boolean playingSampleHidden;
    public ImageView infoBackground;
    public ArrayList subtitleTracks;
    public RelativeLayout channelInfoLayout;
    public RelativeLayout categoryListLayout;
    public ArrayList videoTracks;
    public ImageView zapSampleImage;
    public RelativeLayout channelListLayout;
    public long zapSampleShownAt;
    /**
     * Read from ZappingPreferences in onCreate: any stored value other than nozapping turns it on.
     * When it is on, startStream makes videoContainer visible before each stream.
     */
    public boolean zappingEnabled;
    public ImageView pauseBackground;
    public boolean zapSampleHidden;
    public String licenseMessage;
    public RelativeLayout videoContainer;
    public ImageView livePoster;
    public MainMenuController mainMenu;
    public int swipeCount;
    public TextView vodResolutionView;
    public RelativeLayout mainMenuLayout;
    /**
     * Count of digits typed toward a channel number. Zapping with the up or down key discards any
     * partial entry by setting it to 0.
     */
    public int pendingDigits;
    public RelativeLayout playerControls;
    /**
     * Form fields for the device report, holding the encoded JSON under the appdata key.
     */
    public HashMap<String, String> reportParams;
    /**
     * Volley queue created on the first postReport call and stopped in onDestroy.
     */
    public RequestQueue requestQueue;
    public HorizontalGridView settingsGrid;
    public long retryInterval;
    public TextView liveQualityFull;
    public TextView vodDayView;
    public String deviceInfo;
    public ImageView brandImage;
    public int retryTimeSec;
    public TextView liveQualityHd;
    public TextView vodDateView;
    public boolean reportSent;
    public boolean categoriesNeedSync;
    public boolean liveVodEnabled;
    public TextView liveQuality4k;
    public TextView vodTimeView;
    public boolean showLogos;
    /**
     * Screen metrics filled in onCreate. Layout sizes in this screen are written in dp and
     * multiplied by density, so 150 dp becomes 300 px at density 2.0.
     */
    public DisplayMetrics displayMetrics;
    public TextView vodNameView;
    public boolean centerKeyEnabled;
    public boolean urlDrillEnabled;
    public RelativeLayout subCategoryLayout;
    public TextView vodGenreView;
    public ListView categoryList;
    public boolean epgEnabled;
    public RelativeLayout guideLayout;
    public TextView startDurationView;
    public ListView channelList;
    public int retryDelay;
    public ListView subCategoryList;
    public TextView endDurationView;
    public ImageView brandIcon;
    public int epgRefreshTime;
    public DefaultTimeBar vodTimeBar;
    public LinearLayout dateTimeLayout;
    public TextView vodQualityFull;
    public LinearLayout rewindLayout;
    public String connectivityUrl;
    public boolean showingSubCategories;
    public TextView vodQualityHd;
    /**
     * Storage of recently played channels. showRecallDialog reloads recentChannels from it each
     * time the dialog opens.
     */
    public ChannelHistory recentStore;
    public int retryLimit;
    public boolean focusOnChannels;
    public TextView vodQuality4k;
    public RecallAdapter recallAdapter;
    public boolean subCategoryOpened;
    public ImageView playPauseIcon;
    public Dialog recallDialog;
    public boolean guideShown;
    public ImageView forwardIcon;
    /**
     * Recently played channels shown by the recall grid, reloaded on every dialog open. Their
     * numbers seed ChannelStore.recallEpgQueue.
     */
    public Vector recentChannels;
    public SharedPreferences groupingPrefs;
    public ImageView backwardIcon;
    public boolean loadRecent;
    public SeekBar epgProgress;
    /**
     * Name of the category last highlighted. A leading '+' marks a grouped entry: the right key
     * then opens its sub-categories instead of channels, and an empty channel list does not block
     * the move.
     */
    public String highlightedCategory;
    public boolean seekedForward;
    /**
     * Opened afresh by each syncCategories pass: keeps the user's category order per token.
     */
    public DatabaseHelper categoryOrderDb;
    public ProgressCalculator playbackUtils;
    /**
     * Favourites kept as token plus stream id, so token abc and stream 12 give abc12. It is used
     * only while the portal sync preference for the current token is on.
     */
    public HistoryDatabase portalFavourites;
    /**
     * Parses PageItem.startDateTime in the yyyy-MM-dd HH:mm:ss pattern for refreshVisibleEpg's
     * start-time check.
     */
    public SimpleDateFormat epgDateFormat;
    public HashMap trackMap;
    /** Channel id to play command, fetched by LoadTask mode 1 for portals that give direct links. */
    public HashMap channelCmdMap;
    /**
     * Playback position in milliseconds that seek offsets are added to. It is taken again only
     * when the seek direction changes. It comes from the other direction's pending target if that
     * direction was active, otherwise from the player's current position.
     */
    public long seekBase;
    public String programStart;
    public boolean audioPassthrough;
    /**
     * Opened afresh by each syncCategories pass. Its cattable holds token-prefixed names of
     * categories that are kept out of the shown list.
     */
    public DatabaseHelper lockedCategoryStore;
    public String currentTimeText;
    public boolean autoResize;
    /**
     * Session key taken from HomeActivity in onCreate. It is the XOR key in xorWithKey and part of
     * the text encrypted into the api key by postReport.
     */
    public String sessionKey;
    public String programEnd;
    /**
     * First entry of DeviceNetworkInfo.getMacAddresses, appended to the api key text in
     * postReport. It stays null if the lookup throws.
     */
    public String macId;
    // the EPG loader's start and end arguments, unset on this portal screen
    public String userName;
    public String password;
    // set to keep the EPG loader from chaining to the next queued channel
    public boolean queuePaused;
    public static int instanceCounter;
    public ChannelAdapter favouritesAdapter;
    /**
     * Set when loadNextPage starts a task. While it is set, loadNextPage starts nothing, so queued
     * pages wait their turn.
     */
    public boolean pageLoading;
    public String lastStreamUrl;
    public long infoShownAt;
    public HistoryDatabase lastChannelDb;
    public TextView categoryTitle;
    /**
     * Id of the category now listed, "0" for the favourites collection. saveLastChannel stores it
     * with the category name so a later launch can reopen the same list.
     */
    public String selectedCategoryId;
    public boolean menuOpen;
    public String selectedCategoryName;
    public RelativeLayout channelOverlay;
    public long seekShownAt;
    public String loadMode;
    public ImageView darkOverlay;
    public FavChannelDatabase favouritesDb;
    /**
     * Set while the player-controls hide timer runs. showPlayerControls posts a new timer only
     * when this is clear or the controls are hidden, and closing overlays clears it.
     */
    public boolean controlsTimerActive;
    public boolean externalPlaying;
    public TextView epgDescription;
    public TextView epgProgramDesc;
    public LinearLayout fullEpgLayout;
    public TextView vodDayMain;
    public SimpleDateFormat dayFormat;
    public LinearLayout seekLayout;
    public TextView vodDaySecondary;
    public SimpleDateFormat dateFormat;
    public TextView seekText;
    public TextView vodDateMain;
    public SimpleDateFormat timeFormat;
    /**
     * Accumulated seek offsets in seconds. forwardSeconds only grows and rewindSeconds only goes
     * further below zero, and pressing one direction zeroes the other direction's offset.
     */
    public int forwardSeconds;
    /**
     * The one page loader allowed to run. loadNextPage asks the previous one to stop before
     * starting another, and onDestroy cancels it.
     */
    public MediaLoadTask2 pageTask;
    public TextView vodDateSecondary;
    /**
     * Group whose totalCount and pageSize the up key uses to decide when the next page must be
     * queued.
     */
    public ChannelGroup currentGroup;
    public int rewindSeconds;
    public boolean destroyed;
    public TextView vodTimeMain;
    /**
     * Parses the fixed 24:00 and 00:00 bounds used when a programme crosses midnight.
     * SimpleDateFormat is lenient by default, so 24:00 parses to midnight of the following day.
     */
    public final SimpleDateFormat hourMinuteFormat;
    /**
     * Parses HH:mm text for programme start, the current time and programme end. Because only
     * times are parsed, all three land on the same base day, and differences can turn negative
     * across midnight.
     */
    public final SimpleDateFormat epgTimeFormat;
    /**
     * Delay in milliseconds chosen by verifySignature: 2000 on a match and 9000 otherwise. It
     * stays at 2000 if the check cannot build its string.
     */
    public int checkDelay;
    public final String audioTrackPrefKey;
    public final String subtitleTrackPrefKey;
    public int audioTrackIndex;
    public int subtitleTrackIndex;
    public int viewMode;
    /**
     * Category names shown in the category list. syncCategories fills it from the saved order,
     * with the favourites collection first on a first run, and groupByPrefix may fold it in place.
     */
    public final Vector<String> categories;
    /**
     * New adult categories found during syncCategories. They are saved after all other names, so
     * they land at the end of the order.
     */
    public final Vector<String> adultCategories;
    /**
     * While true, categories whose type is not 0 open through showPinDialog. Opening any type 0
     * category sets it back to true.
     */
    public boolean pinRequired;
    /**
     * Zero-based index of the playing channel in the current list, -1 before any play. The banner
     * shows it plus one, and the zap keys move it one step at a time.
     */
    public int channelPosition;
    /**
     * Handler for the retry path. playChannel removes retryTask from it before a new channel
     * starts, and onPlayerTouched posts retryTask on it after retryDelay.
     */
    public final Handler retryHandler;
    public final PlaybackTask2 retryTask;
    public boolean retrying;
    public boolean showingFavourites;
    public int retryAttempts;
    public int audioRendererIndex;
    public int textRendererIndex;
    public int videoRendererIndex;
    /**
     * Channels of the favourites collection, reread from favouritesDb for the current token
     * whenever favourites change. The zap keys step through it while showingFavourites is set.
     */
    public final Vector<Channel2> favouriteChannels;
    public final PlaybackTask2 epgRefreshTask;
    public final PlaybackTask2 categoryFocusTask;
    /**
     * Ungrouped copy of categories taken before groupByPrefix folds them. It lets a '+' entry
     * still find the names it replaced.
     */
    public final ArrayList<String> allCategories;
    /**
     * Names under the '+' entry last opened, filled by onCategoryChosen from allCategories and
     * indexed by selectedSubCategoryIndex.
     */
    public final Vector<String> subCategories;
    public final PlaybackTask2 clockTask;
    /**
     * Cleared when a hide task is posted for a newly shown panel. It is set when the user opens or
     * closes overlays directly.
     */
    public boolean infoAutoHide;
    public final PlaybackTask2 hideInfoTask;
    public boolean zapAllowed;
    public final Handler zapHandler;
    public final PlaybackTask2 zapTask;
    public final PlaybackTask2 startupTask;
    public MoreOptionsDialog quickMenuDialog;
    public final PlaybackTask2 reconnectTask;
    /**
     * Pending page loads. queuePageLoad skips a request equal to one already queued, and
     * loadNextPage starts the head entry.
     */
    public final ArrayList<PageRequest> pageQueue;
    public boolean freshLoad;
    public boolean autoPlay;
    public boolean resumePlayback;
    public final PlaybackTask2 restartTask;
    /**
     * Listens for Wi-Fi and connectivity broadcasts. It is registered in onCreate and unregistered
     * in onRestart and onDestroy.
     */
    public final NetworkChangeReceiver networkReceiver;
    public boolean seekedBackward;
    public long forwardTarget;
    public long rewindTarget;
    public long lastSeekTime;
    /**
     * Presses closer together than this many milliseconds count as one run, and each press later
     * in a run seeks further.
     */
    public final long seekRepeatWindow;
    /**
     * Seconds added or removed per seek press: 10 for the first presses of a run, then 30, 60 and
     * 120 as the run goes on.
     */
    public int forwardStep;
    public int rewindStep;
    /**
     * Number of seek presses in the current run. It resets to 0 when a press comes after
     * seekRepeatWindow has passed.
     */
    public int seekRepeatCount;
    public boolean seekHidden;
    public String lastUrl;
    public final PlaybackTask2 hideSeekTask;
    public final ScrollDispatcher recallScrollListener;
    public final TrustManager[] trustManagers;
    public boolean listSampleActive;
    // List selection state kept by SelectionListener: one sub-category selection is swallowed
    // while suppressChannelSelection is set, the pending flags mark a selection not yet acted on,
    // the category list ignores selections while locked, and the first category selection only
    // records its name (categorySelectionReady).
    public boolean suppressChannelSelection;
    public boolean channelSelectionPending;
    public boolean categoryListLocked;
    public boolean categorySelectionReady;
    public boolean categorySelectionPending;
    public final PlaybackTask2 listSampleTask;
    public final PlaybackTask2 playingSampleTask;
    public final PlaybackTask2 zapSampleTask;
    /**
     * MAC address sent in the device report as active_macid, taken from the first entry
     * DeviceNetworkInfo returns.
     */
    public String activeMacId;
    // set from the device report's reply
    public boolean remoteFlag;
    // the played position as text, kept by the progress tick
    public String positionText;

    /**
     * Sets the final formats, keys and collections and builds the timed tasks once per screen.
     * Each PlaybackTask2 takes this activity and a number that selects its job. Keeping one
     * instance per job lets a Handler remove exactly the callback it posted, as playChannel does
     * with retryTask and zapTask.
     */
    public XPremiumTvActivity() {
        Locale locale = Locale.ENGLISH;
        hourMinuteFormat = new SimpleDateFormat("HH:mm", locale);
        epgTimeFormat = new SimpleDateFormat("HH:mm", locale);
        checkDelay = 2000;
        audioTrackPrefKey = "AudioTrackPref";
        subtitleTrackPrefKey = "SubtitleTrackPref";
        audioTrackIndex = 0;
        subtitleTrackIndex = 0;
        viewMode = 1;
        categories = new Vector<>();
        adultCategories = new Vector<>();
        new Vector<>();
        pinRequired = true;
        // Starting at -1 makes the first up-key zap land on index 0, since the next position is -1
        // + 1.
        channelPosition = -1;
        retryHandler = new Handler();
        retryTask = new PlaybackTask2(this, 4);
        retrying = false;
        showingFavourites = false;
        retryAttempts = 0;
        audioRendererIndex = 1;
        textRendererIndex = 1;
        videoRendererIndex = 1;
        favouriteChannels = new Vector<>();
        epgRefreshTask = new PlaybackTask2(this, 10);
        categoryFocusTask = new PlaybackTask2(this, 14);
        allCategories = new ArrayList<>();
        subCategories = new Vector<>();
        clockTask = new PlaybackTask2(this, 3);
        infoAutoHide = false;
        hideInfoTask = new PlaybackTask2(this, 5);
        zapAllowed = true;
        zapHandler = new Handler();
        zapTask = new PlaybackTask2(this, 6);
        startupTask = new PlaybackTask2(this, 7);
        quickMenuDialog = null;
        reconnectTask = new PlaybackTask2(this, 8);
        pageQueue = new ArrayList<>();
        freshLoad = true;
        autoPlay = true;
        resumePlayback = true;
        restartTask = new PlaybackTask2(this, 9);
        networkReceiver = new NetworkChangeReceiver(3, this);
        // Starting as if the last seek went backward makes the first forward press take seekBase
        // from the player's position.
        seekedBackward = true;
        forwardTarget = 0L;
        rewindTarget = 0L;
        lastSeekTime = 0L;
        seekRepeatWindow = 500L;
        forwardStep = 10;
        rewindStep = 10;
        seekRepeatCount = 0;
        seekHidden = false;
        lastUrl = "";
        hideSeekTask = new PlaybackTask2(this, 11);
        recallScrollListener = new ScrollDispatcher(12, this);
        trustManagers = new TrustManager[]{new TrustAllManager(2)};
        listSampleActive = false;
        listSampleTask = new PlaybackTask2(this, 15);
        playingSampleTask = new PlaybackTask2(this, 16);
        zapSampleTask = new PlaybackTask2(this, 19);
        activeMacId = "";
    }

    /**
     * Opens the category at selectedCategoryIndex and hides the guide in every case. The
     * favourites entry lists channels from favouritesDb, and a '+' entry shows its sub-categories.
     * Any other name is looked up in ChannelStore, its channels are cleared and page 0 is queued.
     * Locked types ask for a pin first.
     */
    public static void onCategoryChosen(XPremiumTvActivity activity) {
        try {
            activity.guideShown = false;
            activity.guideLayout.setVisibility(View.GONE);
            String chosen = activity.categories.get(activity.selectedCategoryIndex);
            // The favourites collection has no ChannelGroup of its own. Its rows come from
            // favouritesDb for the current token, and it never asks for a pin.
            if (chosen.equals(activity.getResources().getString(R.string.my_collection))) {
                try {
                    if (!activity.pinRequired) {
                        activity.pinRequired = true;
                    }
                    activity.subCategoryLayout.setVisibility(View.GONE);
                    activity.channelListLayout.setVisibility(View.VISIBLE);
                    activity.showingFavourites = true;
                    // The old adapter is detached before the lists, the static EPG queue and the
                    // channel cache are cleared, so the list never draws rows that no longer
                    // exist.
                    activity.channelList.setAdapter(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    activity.favouriteChannels.clear();
                    ChannelStore.epgQueue.clear();
                    Channel2.clearCache();
                    activity.selectedCategoryId = "0";
                    activity.selectedCategoryName = activity.getResources().getString(R.string.my_collection);
                    if (activity.favouritesDb != null) {
                        activity.favouriteChannels.addAll(activity.favouritesDb.getChannels(AppConfig.lastToken));
                        // Starts the favourites loader with no channel to select. It then
                        // refreshes the static favourite id list without redrawing, because the
                        // adapter is replaced straight after.
                        new LoadTask(activity, false, "", 1)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        activity.refreshFavouriteIds("");
                        // AppConfig.isPlaying picks the TV row layout. The same choice between TV
                        // and normal layouts appears throughout this screen.
                        if (AppConfig.isPlaying) {
                            activity.favouritesAdapter = new ChannelAdapter(activity, R.layout.f2_m3u_premium_live_chan_tv, activity.favouriteChannels, activity.showLogos, 2);
                        } else {
                            activity.favouritesAdapter = new ChannelAdapter(activity, R.layout.f2_normal_text_item_pro, activity.favouriteChannels, activity.showLogos, 2);
                        }
                        activity.favouritesAdapter.notifyDataSetChanged();
                        activity.channelList.setAdapter(activity.favouritesAdapter);
                        try {
                            if (activity.epgEnabled) {
                                activity.showListSample();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // A grouped entry. For '+UK', mainCatId is UK, and every name in allCategories whose
            // first word is UK, such as UK News and UK Sports, goes into subCategories.
            if (chosen.startsWith("+")) {
                activity.showingFavourites = false;
                activity.subCategoryLayout.setVisibility(View.VISIBLE);
                activity.channelListLayout.setVisibility(View.GONE);

                // collect the sub categories that share the grouped prefix
                activity.subCategories.clear();
                String mainCatId = chosen.split("[+]")[1];
                for (String string : activity.allCategories) {
                    String currentCatId = string.split(" ")[0];
                    if (currentCatId.equals(mainCatId)) {
                        activity.subCategories.add(string);
                    }
                }
                Log.d("StalkerProtocol", "manageBothSelectedAndClickListener: going to show sub cats...");
                activity.showingSubCategories = true;
                if (AppConfig.isPlaying) {
                    activity.subCategoryList.setAdapter(new CatchUpAdapter(activity, activity.subCategories, R.layout.f2_premium_live_cat_layout_tv));
                } else {
                    activity.subCategoryList.setAdapter(new CatchUpAdapter(activity, activity.subCategories, R.layout.f2_normal_cat_layout));
                }
            } else {
                activity.subCategoryLayout.setVisibility(View.GONE);
                activity.channelListLayout.setVisibility(View.VISIBLE);
                activity.showingFavourites = false;
                ChannelGroup catobj = ChannelStore.getCategory(chosen);
                activity.selectedCategoryId = catobj.id;
                activity.selectedCategoryName = catobj.name;
                Vector catchannels = catobj.channels;
                // The category's channel vector is emptied on every choice, so it is refilled from
                // the portal rather than reused.
                catchannels.clear();
                Channel2.clearCache();
                ChannelStore.epgQueue.clear();
                // Type 0 categories open freely. Other types are locked and go through
                // showPinDialog while pinRequired is set.
                if (catobj.type == 0) {
                    if (!activity.pinRequired) {
                        activity.pinRequired = true;
                    }
                    if (activity.channelAdapter == null) {
                        activity.channelAdapter = new ChannelListAdapter(activity, activity);
                    }
                    activity.channelAdapter.setCategory(catobj);
                    // The '*' group stands for every channel, so its fill level is read from
                    // ChannelStore.allChannels rather than from its own vector.
                    if (catobj.id.equalsIgnoreCase("*")) {
                        if (ChannelStore.allChannels.size() < catobj.pageSize) {
                            activity.queuePageLoad(catobj, 0, 1);
                        }
                    } else {
                        // A totalCount of 0 means no page has reported a count yet. Otherwise a
                        // page is queued while fewer than pageSize channels are held.
                        if (catobj.totalCount == 0) {
                            activity.queuePageLoad(catobj, 0, 1);
                        } else if (catchannels.size() < catobj.pageSize) {
                            activity.queuePageLoad(catobj, 0, 1);
                        }
                    }
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.channelList.setAdapter(activity.channelAdapter);
                } else {
                    // With pinRequired cleared, the locked category opens with the same steps as a
                    // free one.
                    if (activity.pinRequired) {
                        activity.showPinDialog(catobj);
                    } else {
                        if (activity.channelAdapter == null) {
                            activity.channelAdapter = new ChannelListAdapter(activity, activity);
                        }
                        activity.channelAdapter.setCategory(catobj);
                        if (catobj.id.equalsIgnoreCase("*")) {
                            if (ChannelStore.allChannels.size() < catobj.pageSize) {
                                activity.queuePageLoad(catobj, 0, 1);
                            }
                        } else {
                            if (catobj.totalCount == 0) {
                                activity.queuePageLoad(catobj, 0, 1);
                            } else if (catchannels.size() < catobj.pageSize) {
                                activity.queuePageLoad(catobj, 0, 1);
                            }
                        }
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.setAdapter(activity.channelAdapter);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the sub-category at selectedSubCategoryIndex with the same steps as an ordinary
     * category in onCategoryChosen. It looks the name up, clears its channels and caches, queues
     * page 0 when needed, and asks for a pin for locked types while pinRequired is set.
     */
    public static void onSubCategoryChosen(XPremiumTvActivity activity) {
        try {
            activity.channelListLayout.setVisibility(View.VISIBLE);
            activity.showingFavourites = false;
            ChannelGroup catobj = ChannelStore.getCategory(activity.subCategories.get(activity.selectedSubCategoryIndex));
            activity.selectedCategoryId = catobj.id;
            activity.selectedCategoryName = catobj.name;
            Vector catchannels = catobj.channels;
            catchannels.clear();
            Channel2.clearCache();
            ChannelStore.epgQueue.clear();
            if (catobj.type == 0) {
                if (!activity.pinRequired) {
                    activity.pinRequired = true;
                }
                if (activity.channelAdapter == null) {
                    activity.channelAdapter = new ChannelListAdapter(activity, activity);
                }
                activity.channelAdapter.setCategory(catobj);
                if (catobj.id.equalsIgnoreCase("*")) {
                    if (ChannelStore.allChannels.size() < catobj.pageSize) {
                        activity.queuePageLoad(catobj, 0, 1);
                    }
                } else {
                    if (catobj.totalCount == 0) {
                        activity.queuePageLoad(catobj, 0, 1);
                    } else if (catchannels.size() < catobj.pageSize) {
                        activity.queuePageLoad(catobj, 0, 1);
                    }
                }
                activity.channelAdapter.notifyDataSetChanged();
                activity.channelList.setAdapter(activity.channelAdapter);
            } else {
                if (activity.pinRequired) {
                    activity.showPinDialog(catobj);
                } else {
                    if (activity.channelAdapter == null) {
                        activity.channelAdapter = new ChannelListAdapter(activity, activity);
                    }
                    activity.channelAdapter.setCategory(catobj);
                    if (catobj.id.equalsIgnoreCase("*")) {
                        if (ChannelStore.allChannels.size() < catobj.pageSize) {
                            activity.queuePageLoad(catobj, 0, 1);
                        }
                    } else {
                        if (catobj.totalCount == 0) {
                            activity.queuePageLoad(catobj, 0, 1);
                        } else if (catchannels.size() < catobj.pageSize) {
                            activity.queuePageLoad(catobj, 0, 1);
                        }
                    }
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.channelList.setAdapter(activity.channelAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the player controls for seekable streams (a known positive duration with live VOD on)
     * and the channel banner otherwise. If the chosen panel is already visible, only infoShownAt
     * moves forward. Otherwise a hide task is posted after 1 s and the panel appears.
     */
    public static void showControlsOnTouch(XPremiumTvActivity activity) {
        try {
            if (activity.player != null
                    && activity.player.getDuration() > 0L
                    && activity.liveVodEnabled) {
                if (activity.playerControls.getVisibility() == View.VISIBLE) {
                    activity.infoShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.infoAutoHide = false;
                    new Handler().postDelayed(activity.hideInfoTask, 1000L);
                    activity.infoShownAt = SystemClock.uptimeMillis();
                    activity.playerControls.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    activity.infoShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.infoAutoHide = false;
                    new Handler().postDelayed(activity.hideInfoTask, 1000L);
                    activity.infoShownAt = SystemClock.uptimeMillis();
                    activity.channelInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes a favourite for the current token and mirrors each change to the portal
     * through syncPortalFavourite. With the list overlay hidden it acts on the playing channel,
     * otherwise on the selected row. Inside the favourites view it only removes and reloads the
     * list, and when the last favourite goes it slides the category list back.
     */
    public static void toggleFavourite(XPremiumTvActivity activity) {
        try {
            if (activity.channelList == null) {
                return;
            }
            if (activity.channelAdapter == null) {
                return;
            }
            try {
                // Locked categories refuse the change with a toast. A failure while reading the
                // category falls through to the normal path.
                if (activity.channelAdapter.getCategory() != null
                        && activity.channelAdapter.getCategory().type != 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Channel2 selchannel;
            if (activity.showingFavourites) {
                selchannel = activity.favouriteChannels.get(activity.channelList.getSelectedItemPosition());
            } else {
                selchannel = (Channel2) activity.channelAdapter.getCategory().channels.get(activity.channelList.getSelectedItemPosition());
            }
            if (selchannel == null) {
                return;
            }
            View hiddenview = activity.channelOverlay;
            // with the list hidden the playing channel is the one toggled
            if (hiddenview != null && hiddenview.getVisibility() == View.GONE) {
                Channel2 playing = activity.currentChannel;
                if (playing == null) {
                    return;
                }
                // In the favourites view the playing channel can only be removed. The visible list
                // is then reread so its rows stay in step with the database.
                if (activity.showingFavourites) {
                    if (activity.favouritesDb != null) {
                        activity.favouritesDb.remove(playing, AppConfig.lastToken);
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        activity.syncPortalFavourite(activity.currentChannel.id, false);
                        activity.favouriteChannels.clear();
                        activity.favouriteChannels.addAll(activity.favouritesDb.getChannels(AppConfig.lastToken));
                        activity.favouritesAdapter.notifyDataSetChanged();
                        activity.channelList.invalidate();
                        activity.refreshFavouriteIds("yes");
                    }
                    return;
                }
                if (activity.favouritesDb == null) {
                    return;
                }
                // Outside favourites the playing channel toggles: an absent id is added and a
                // present one removed.
                if (!activity.favouritesDb.contains(playing.id, AppConfig.lastToken)) {
                    activity.favouritesDb.add(activity.currentChannel, AppConfig.lastToken);
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    activity.syncPortalFavourite(activity.currentChannel.id, true);
                } else {
                    activity.favouritesDb.remove(activity.currentChannel, AppConfig.lastToken);
                    Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    activity.syncPortalFavourite(activity.currentChannel.id, false);
                }
                activity.refreshFavouriteIds("yes");
                return;
            }
            // List visible on an ordinary category: the selected row toggles the same way.
            if (!activity.showingFavourites) {
                if (activity.favouritesDb == null) {
                    return;
                }
                if (!activity.favouritesDb.contains(selchannel.id, AppConfig.lastToken)) {
                    activity.favouritesDb.add(selchannel, AppConfig.lastToken);
                    Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    activity.syncPortalFavourite(selchannel.id, true);
                } else {
                    activity.favouritesDb.remove(selchannel, AppConfig.lastToken);
                    Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    activity.syncPortalFavourite(selchannel.id, false);
                }
                activity.refreshFavouriteIds("yes");
                return;
            }
            // List visible on the favourites view: the selected row is removed and the list is
            // rebuilt from the database.
            if (activity.favouritesDb == null) {
                return;
            }
            activity.favouritesDb.remove(selchannel, AppConfig.lastToken);
            Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
            activity.syncPortalFavourite(selchannel.id, false);
            activity.favouriteChannels.clear();
            activity.favouriteChannels.addAll(activity.favouritesDb.getChannels(AppConfig.lastToken));
            activity.favouritesAdapter.notifyDataSetChanged();
            activity.channelList.invalidate();
            activity.refreshFavouriteIds("yes");
            try {
                if (activity.epgEnabled) {
                    activity.showListSample();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After the last favourite goes, the empty channel list slides away and focus returns
            // to the category list, with the brand icon and clock hidden.
            if (activity.favouriteChannels.size() <= 0) {
                activity.categoryListLayout.setVisibility(View.VISIBLE);
                Animation leftAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_show_cat);
                Animation rightAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_right);
                activity.channelListLayout.startAnimation(rightAnimLeft);
                activity.categoryListLayout.startAnimation(leftAnimLeft);
                activity.categoryList.setVisibility(View.VISIBLE);
                activity.categoryList.requestFocus();
                activity.brandIcon.setVisibility(View.GONE);
                activity.dateTimeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves focus from the sub-category list to the channel list. It animates both panels, selects
     * the first row, shows the brand icon and clock, and records the row under the selection as
     * focusedChannel.
     */
    public static void moveFromSubCategoriesToChannels(XPremiumTvActivity activity) {
        try {
            activity.guideLayout.setVisibility(View.GONE);
            Animation rightAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
            activity.channelListLayout.startAnimation(rightAnimLeft);
            Animation midAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
            activity.subCategoryLayout.startAnimation(midAnimLeft);
            activity.channelList.setSelection(0);
            activity.channelList.requestFocus();
            activity.subCategoryLayout.setVisibility(View.GONE);
            activity.brandIcon.setVisibility(View.VISIBLE);
            activity.dateTimeLayout.setVisibility(View.VISIBLE);

            // update the focused channel from the current list position
            if (activity.channelList != null) {
                if (activity.channelAdapter != null && activity.channelAdapter.getCategory() != null) {
                    int currpos = activity.channelList.getSelectedItemPosition();
                    if (currpos >= 0) {
                        Channel2 selobj;
                        if (activity.showingFavourites) {
                            selobj = activity.favouriteChannels.get(currpos);
                        } else {
                            ChannelGroup catobj = activity.channelAdapter.getCategory();
                            if (catobj.channels == null || catobj.channels.isEmpty()) {
                                selobj = null;
                            } else {
                                selobj = (Channel2) catobj.channels.get(currpos);
                            }
                        }
                        activity.focusedChannel = selobj;
                        if (selobj != null) {
                            // An archive value other than "0" marks a channel with catch up, which
                            // is shown with the wider icon.
                            if (!selobj.archive.equals("0")) {
                                activity.updateBrandIcon(true);
                            } else {
                                activity.updateBrandIcon(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds categories from the saved order, the portal's names and the hidden list, once per
     * categoriesNeedSync. A first run saves the favourites entry, then the portal names. Later
     * runs drop saved names the portal no longer sends, unless they are hidden or the favourites
     * entry. They add new names at their portal index with adult ones last, save the result and
     * read it back. Hidden names are then removed from the shown list, and catName is only logged.
     */
    public static void syncCategories(XPremiumTvActivity activity, String catName) {
        try {
            if (!activity.categoriesNeedSync) {
                return;
            }
            Log.d("StalkerProtocol", "manangeRearrangeDatabaseWork: ".concat(catName));
            ChannelStore.categoryIndex.clear();
            activity.lockedCategoryStore = new DatabaseHelper(activity, 0);
            activity.categoryOrderDb = new DatabaseHelper(activity, 3);
            Vector<String> catDbItems = activity.categoryOrderDb.getCategoryOrder(AppConfig.lastToken);
            Vector<String> fromCatDBItems = activity.lockedCategoryStore.readTable("cattable");
            // No saved order exists for this token yet. The favourites entry is saved and shown
            // first, followed by the portal names in portal order.
            if (catDbItems.isEmpty()) {
                activity.categories.clear();
                activity.categoryOrderDb.clear(AppConfig.lastToken);
                activity.categoryOrderDb.insert(activity.getResources().getString(R.string.my_collection), AppConfig.lastToken);
                activity.categoryOrderDb.insertAll(ChannelStore.getCategoryNames(), AppConfig.lastToken);
                activity.categories.addAll(ChannelStore.getCategoryNames());
                activity.categories.add(0, activity.getResources().getString(R.string.my_collection));
            } else {
                activity.adultCategories.clear();
                activity.categories.clear();
                for (String cat : catDbItems) {
                    // drop categories that are no longer subscribed
                    if (!ChannelStore.getCategoryNames().contains(cat)
                            && !fromCatDBItems.contains(AppConfig.lastToken + cat)
                            && !cat.equals(activity.getResources().getString(R.string.my_collection))) {
                        activity.categoryOrderDb.delete(cat, AppConfig.lastToken);
                    }
                }
                // The trimmed order is reread and the stored rows are cleared, to be rewritten in
                // full below.
                catDbItems.clear();
                catDbItems.addAll(activity.categoryOrderDb.getCategoryOrder(AppConfig.lastToken));
                activity.categoryOrderDb.clear(AppConfig.lastToken);
                // Worked case: saved [Fav, News, Sports] and portal [Kids, News, Sports]. Kids is
                // new and not adult, so it goes in at index 0, giving [Kids, Fav, News, Sports].
                // An index past the end makes add throw, and the name is appended instead.
                for (int i = 0; i < ChannelStore.getCategoryNames().size(); i++) {
                    String cat = (String) ChannelStore.getCategoryNames().get(i);
                    if (catDbItems.contains(cat)) {
                        continue;
                    }

                    // New adult names are held back and saved after every other name.
                    if (activity.isAdultCategory(cat)) {
                        activity.adultCategories.add(cat);
                    } else {
                        try {
                            catDbItems.add(i, cat);
                        } catch (Exception e) {
                            catDbItems.add(cat);
                        }
                    }
                }
                activity.categoryOrderDb.insertAll(catDbItems, AppConfig.lastToken);
                activity.categoryOrderDb.insertAll(activity.adultCategories, AppConfig.lastToken);
                activity.categories.addAll(activity.categoryOrderDb.getCategoryOrder(AppConfig.lastToken));

                // Rows in cattable carry the token as a prefix. Stripping it gives the category
                // name to take out of the shown list.
                try {
                    for (String pincat : fromCatDBItems) {
                        if (pincat.startsWith(AppConfig.lastToken)) {
                            activity.categories.remove(pincat.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Cleared only when the pass finishes without an exception, so a failed pass runs
            // again on the next call.
            activity.categoriesNeedSync = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folds categories by first word when smart grouping is set to Enabled. allCategories receives
     * the full list first, so sub-categories can still be looked up after groupByPrefix replaces
     * them with '+' entries in categories itself.
     */
    public static void groupCategories(XPremiumTvActivity activity) {
        try {
            if (!activity.groupingPrefs.getString("smartGroupingLiveEditGroups", "").equals("Enabled")) {
                return;
            }

            List<String> backupcats = activity.allCategories;
            backupcats.clear();
            List<String> tmpcats = activity.categories;
            backupcats.addAll(tmpcats);
            activity.groupByPrefix(tmpcats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the list to the favourites collection and highlights catname in the category list.
     * It then fills favouriteChannels from favouritesDb and starts LoadTask with true and
     * channelName, where the favourites path in onCategoryChosen passes false and an empty name.
     * Without favouritesDb the list stays empty.
     */
    public static void openFavourites(XPremiumTvActivity activity, String catname, String channelName) {
        try {
            activity.showingFavourites = true;
            activity.channelList.setAdapter(null);
            if (activity.channelAdapter == null) {
                activity.channelAdapter = new ChannelListAdapter(activity, activity);
            }
            activity.favouriteChannels.clear();
            ChannelStore.epgQueue.clear();
            Channel2.clearCache();
            activity.selectedCategoryId = "0";
            activity.selectedCategoryName = activity.getResources().getString(R.string.my_collection);
            activity.highlightedCategory = activity.getResources().getString(R.string.my_collection);
            try {
                int index = activity.categories.indexOf(catname);
                if (index != -1) {
                    Log.d("StalkerProtocol", "onCreate: " + index);
                    activity.categoryList.setSelection(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.favouritesDb != null) {
                activity.favouriteChannels.addAll(activity.favouritesDb.getChannels(AppConfig.lastToken));
                new LoadTask(activity, true, channelName, 1)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on the video. It clears the retry UI and, when neither the banner nor the list
     * overlay is up, shows the banner and posts task 21 two seconds later. It then posts retryTask
     * after retryDelay when something is playing.
     */
    public static void onPlayerTouched(XPremiumTvActivity activity) {
        try {
            activity.hideRetryUi();
            if (activity.channelInfoLayout.getVisibility() == View.GONE && activity.channelOverlay.getVisibility() == View.GONE) {
                activity.hideInfoOverlay();
                activity.channelInfoLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PlaybackTask2(activity, 21), 2000L);
            }
            if (activity.player != null && activity.currentChannel != null) {
                activity.retryHandler.postDelayed(activity.retryTask, activity.retryDelay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves focus right from the category list. An empty channel list refuses the move with a
     * toast unless the highlighted entry is a '+' group. A group opens its sub-category list with
     * the channel list placed beside it and posts task 20 after 300 ms. Any other category opens
     * the channel list next to the categories and records the focused channel.
     */
    public static void moveFromCategoriesRight(XPremiumTvActivity activity) {
        try {
            activity.guideLayout.setVisibility(View.GONE);
            Log.d("StalkerProtocol", "manageCategoryRightKeyListener: " + activity.highlightedCategory);
            if (activity.channelList.getCount() <= 0) {
                if (activity.highlightedCategory != null && !activity.highlightedCategory.startsWith("+")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            activity.focusOnChannels = true;
            if (activity.highlightedCategory != null && activity.highlightedCategory.startsWith("+")) {
                if (activity.subCategoryList.getCount() > 0) {
                    // Anchors the channel list to the right of the sub-category panel. addRule
                    // with the same verb replaces the earlier anchor.
                    activity.alignChannelList(false);
                    Animation midAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                    activity.categoryListLayout.startAnimation(midAnimLeft);
                    Animation leftAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
                    activity.subCategoryLayout.startAnimation(leftAnimLeft);
                    activity.subCategoryList.setSelection(0);
                    activity.subCategoryList.requestFocus();
                    activity.categoryListLayout.setVisibility(View.GONE);
                    activity.channelListLayout.setVisibility(View.GONE);
                    activity.selectedSubCategoryIndex = 0;

                    new Handler().postDelayed(new PlaybackTask2(activity, 20), 300L);
                }
            } else {
                activity.alignChannelList(true);
                Animation leftAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
                activity.channelListLayout.startAnimation(leftAnimLeft);
                Animation midAnimLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                activity.categoryListLayout.startAnimation(midAnimLeft);
                activity.channelList.setSelection(0);
                activity.channelList.requestFocus();
                activity.brandIcon.setVisibility(View.VISIBLE);
                activity.dateTimeLayout.setVisibility(View.VISIBLE);
                // update the focused channel from the current list position
                if (activity.channelList != null) {
                    if (activity.channelAdapter != null && activity.channelAdapter.getCategory() != null) {
                        int currpos = activity.channelList.getSelectedItemPosition();
                        if (currpos >= 0) {
                            Channel2 selobj;
                            if (activity.showingFavourites) {
                                selobj = activity.favouriteChannels.get(currpos);
                            } else {
                                ChannelGroup catobj = activity.channelAdapter.getCategory();
                                if (catobj.channels == null || catobj.channels.isEmpty()) {
                                    selobj = null;
                                } else {
                                    selobj = (Channel2) catobj.channels.get(currpos);
                                }
                            }
                            activity.focusedChannel = selobj;
                            if (selobj != null) {
                                if (!selobj.archive.equals("0")) {
                                    activity.updateBrandIcon(true);
                                } else {
                                    activity.updateBrandIcon(false);
                                }
                            }
                        }
                    }
                }
                activity.categoryListLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the retry bar from 0 and animates it linearly to 100 over retryDelay, 5000 ms by
     * default, so the bar fills once per retry wait.
     */
    public static void startRetryProgress(XPremiumTvActivity activity) {
        try {
            activity.maintenanceProgress.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.maintenanceProgress, "progress", 100);
            activity.progressAnimator.setDuration(activity.retryDelay);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ChannelStore.epgQueue from the rows on screen while the list overlay is visible,
     * then starts one EPG load for its head. Rows whose selected flag is false are always queued.
     * Rows with the flag set and EPG data are queued again when their first programme started
     * before now or their progress reached 100, and their progress is recomputed.
     */
    public static void refreshVisibleEpg(XPremiumTvActivity activity) {
        try {
            if (activity.channelOverlay.getVisibility() != View.VISIBLE) {
                return;
            }
            ChannelStore.epgQueue.clear();
            for (int i = activity.channelList.getFirstVisiblePosition(); i <= activity.channelList.getLastVisiblePosition(); i++) {
                if (!activity.showingFavourites) {
                    // Rows past the end of the loaded channels are skipped, since the visible
                    // range can run ahead of the data.
                    if (i < activity.channelAdapter.getCategory().channels.size()) {
                        if (!((Channel2) activity.channelAdapter.getCategory().channels.get(i)).selected) {
                            ChannelStore.epgQueue.add(((Channel2) activity.channelAdapter.getCategory().channels.get(i)).number);
                        } else if (((Channel2) activity.channelAdapter.getCategory().channels.get(i)).category != null) {
                            try {
                                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                Vector previousepglist = ((Channel2) activity.channelAdapter.getCategory().channels.get(i)).category.programs;
                                if (previousepglist.size() > 0
                                        && activity.epgDateFormat.parse(((PageItem) previousepglist.get(0)).startDateTime).before(cal.getTime())) {
                                    if (!ChannelStore.epgQueue.contains(((Channel2) activity.channelAdapter.getCategory().channels.get(i)).number)) {
                                        ChannelStore.epgQueue.add(((Channel2) activity.channelAdapter.getCategory().channels.get(i)).number);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // the current programme has ended
                            if (((Channel2) activity.channelAdapter.getCategory().channels.get(i)).position >= 100) {
                                if (!ChannelStore.epgQueue.contains(((Channel2) activity.channelAdapter.getCategory().channels.get(i)).number)) {
                                    ChannelStore.epgQueue.add(((Channel2) activity.channelAdapter.getCategory().channels.get(i)).number);
                                }
                            }
                            // computeProgress writes the percentage into the row's position field,
                            // capped at 100, and the adapter redraws with it.
                            activity.computeProgress(((Channel2) activity.channelAdapter.getCategory().channels.get(i)).category,
                                    (Channel2) activity.channelAdapter.getCategory().channels.get(i));

                            if (activity.channelAdapter != null) {
                                activity.channelAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    if (!activity.favouriteChannels.get(i).selected) {
                        ChannelStore.epgQueue.add(activity.favouriteChannels.get(i).number);
                    } else if (activity.favouriteChannels.get(i).category != null) {
                        try {
                            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                            Vector previousepglist = activity.favouriteChannels.get(i).category.programs;
                            if (previousepglist.size() > 0
                                    && activity.epgDateFormat.parse(((PageItem) previousepglist.get(0)).startDateTime).before(cal.getTime())) {
                                if (!ChannelStore.epgQueue.contains(activity.favouriteChannels.get(i).number)) {
                                    ChannelStore.epgQueue.add(activity.favouriteChannels.get(i).number);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // the current programme has ended
                        if (activity.favouriteChannels.get(i).position >= 100) {
                            if (!ChannelStore.epgQueue.contains(activity.favouriteChannels.get(i).number)) {
                                ChannelStore.epgQueue.add(activity.favouriteChannels.get(i).number);
                            }
                        }
                        activity.computeProgress(activity.favouriteChannels.get(i).category, activity.favouriteChannels.get(i));

                        if (activity.favouritesAdapter != null) {
                            activity.favouritesAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // Only the head entry is loaded here, on a new thread, and the rest stays in
            // ChannelStore.epgQueue. An entry stored as null or as the text "null", or one whose
            // channel is not found, starts nothing.
            LinkedList epgQueue = ChannelStore.epgQueue;
            if (!epgQueue.isEmpty()) {
                String streamId = (String) epgQueue.poll();
                if (streamId != null && !"null".equals(streamId)) {
                    Channel2 channel = Channel2.findByNumber(streamId);
                    if (channel != null) {
                        new Thread(new InfoLoaderTask(activity, activity, "" + channel.id, channel, 2)).start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens TvGuideActivity for the channel with its one-based number and its category name, or an
     * empty name when none is known. It uses request code 7 so that onActivityResult resumes
     * playback on return, and it hides the list overlay.
     */
    public static void openTvGuide(XPremiumTvActivity activity, Channel2 channel) {
        try {
            Intent epgpage = new Intent(activity, TvGuideActivity.class);
            epgpage.putExtra("currentChannelObj", channel);
            epgpage.putExtra("chNumberIs", activity.channelPosition + 1);
            if (activity.channelAdapter != null
                    && activity.channelAdapter.getCategory() != null
                    && activity.channelAdapter.getCategory().name != null) {
                epgpage.putExtra("channelCategoryObj", activity.channelAdapter.getCategory().name);
            } else {
                epgpage.putExtra("channelCategoryObj", "");
            }
            activity.startActivityForResult(epgpage, 7);
            activity.channelOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner, controls and EPG panels and resets both auto-hide flags. Any failure is
     * ignored.
     */
    public static void hideOverlays(XPremiumTvActivity activity) {
        try {
            activity.hideInfoOverlay();
            activity.controlsTimerActive = false;
            activity.infoAutoHide = true;
        } catch (Exception e) {
        }
    }

    /**
     * Opens a full-screen dialog of recently played channels in a horizontal grid, reloading the
     * list from recentStore each time. When portal sync is on for the token, each entry's
     * useHttpTmpLink is cleared. All their numbers go into ChannelStore.recallEpgQueue. With EPG
     * on, the head entry's programme loads on a new thread and the rest stay queued.
     */
    public static void showRecallDialog(XPremiumTvActivity activity) {
        try {
            activity.hideInfoOverlay();
            activity.recallDialog = new Dialog(activity);
            View view;
            if (AppConfig.isPlaying) {
                view = activity.getLayoutInflater().inflate(R.layout.f2_recall_dialog_tv, null);
            } else {
                view = activity.getLayoutInflater().inflate(R.layout.f2_recall_dialog, null);
            }

            activity.recallDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.recallDialog.setContentView(view);
            try {
                activity.recallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            HorizontalGridView h_grid_view = (HorizontalGridView) view.findViewById(R.id.recall_hor_grid_view);
            // Both-edge alignment with a 35 percent offset keeps the selected card at about a
            // third of the width, except near the ends of the row.
            h_grid_view.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            h_grid_view.setWindowAlignmentOffsetPercent(35.0f);
            h_grid_view.setOnChildSelectedListener(new ActivityCallbacks(activity));
            ChannelStore.recallEpgQueue.clear();
            activity.recentChannels = activity.recentStore.load();
            if (activity.getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE)
                    .getBoolean(AppConfig.lastToken, false)) {
                if (activity.recentChannels != null && !activity.recentChannels.isEmpty()) {
                    for (int i = 0; i < activity.recentChannels.size(); i++) {
                        ((Channel2) activity.recentChannels.get(i)).useHttpTmpLink = false;
                    }
                }
            }
            if (activity.recentChannels != null && activity.recentChannels.size() > 0) {
                activity.recallAdapter = new RecallAdapter(activity, activity.recentChannels, activity, activity, activity, activity.showLogos, new ResponseDispatcher(16, activity, h_grid_view), 1);
                h_grid_view.setAdapter(activity.recallAdapter);
                h_grid_view.setOnScrollListener(activity.recallScrollListener);
                for (int i = 0; i < activity.recentChannels.size(); i++) {
                    ChannelStore.recallEpgQueue.add(((Channel2) activity.recentChannels.get(i)).number);
                }
                try {
                    if (activity.epgEnabled) {
                        LinkedList recallQueue = ChannelStore.recallEpgQueue;
                        if (!recallQueue.isEmpty()) {
                            String recentstreamid = (String) recallQueue.poll();
                            if (recentstreamid != null && !"null".equals(recentstreamid)) {
                                Channel2 recent = Channel2.findByNumber(recentstreamid);
                                new Thread(new InfoLoaderTask(activity, activity, "" + recent.id, recent, 1)).start();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Multiplying by 1 sizes the dialog to the full screen in both directions.
                int dialogWidth = activity.getResources().getDisplayMetrics().widthPixels * (1);
                int dialogHeight = activity.getResources().getDisplayMetrics().heightPixels * (1);
                activity.recallDialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.recallDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the activity the context returned by Preconditions2.wrapContext, so every resource
     * lookup from the start goes through it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    /**
     * Tears down in order. It marks the screen destroyed, unregisters the network receiver,
     * cancels the page loader, releases the player, stops the Volley queue, then calls super. The
     * steps share one try block, so an exception in an earlier step skips the later ones.
     */
    @Override
    public final void onDestroy() {
        try {
            destroyed = true;
            NetworkChangeReceiver receiver = networkReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            AsyncTask task = pageTask;
            if (task != null) {
                task.cancel(true);
            }
            pageTask = null;
            releasePlayer();
            if (requestQueue != null) {
                requestQueue.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stops playback fully on pause. playbackAllowed is cleared first so no stream can start while
     * paused, and the player is released rather than paused. The retry UI is then cleared and
     * InfoLoaderTask runs its mode 4 job.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            playbackAllowed = false;
            releasePlayer();
            hideRetryUi();
            Log.d("StalkerProtocol", "onPause: called...");
            new InfoLoaderTask(this, 4).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the network receiver, closes the main menu, resets retry attempts and posts
     * restartTask after 100 ms. The two steps have their own try blocks, so a failed unregister
     * still lets the restart run.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            NetworkChangeReceiver receiver = networkReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            hideMainMenu();
            retryAttempts = 0;
            new Handler().postDelayed(restartTask, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reopens the playback gate; it starts no stream itself.
     */
    @Override
    public final void onResume() {
        super.onResume();
        playbackAllowed = true;
    }

    /**
     * Returns the banner background to its compact 150 dp height. toggleOverlay enlarges it to 320
     * dp while the full EPG is shown.
     */
    public final void resetInfoBackground() {
        try {
            if (infoBackground != null) {
                RelativeLayout.LayoutParams phoneButtonLayoutParams = (RelativeLayout.LayoutParams) infoBackground.getLayoutParams();
                phoneButtonLayoutParams.height = (int) (displayMetrics.density * 150.0F);
                infoBackground.setLayoutParams(phoneButtonLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets epgProgress to the playing channel's progress through its first listed programme. It
     * uses the programme's HH:mm start and end text and the current time, and returns early when
     * nothing plays or no programme is listed.
     */
    public final void updateEpgProgress() {
        try {
            if (currentChannel == null) {
                return;
            }
            EpgData epg = currentChannel.category;
            if (epg == null || epg.programs.isEmpty()) {
                return;
            }
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            programStart = String.valueOf(((PageItem) currentChannel.category.programs.get(0)).startTime);
            currentTimeText = epgTimeFormat.format(cal.getTime());
            programEnd = String.valueOf(((PageItem) currentChannel.category.programs.get(0)).endTime);
            Date startTime = epgTimeFormat.parse(programStart);
            Date nowTime = epgTimeFormat.parse(currentTimeText);
            Date endTime = epgTimeFormat.parse(programEnd);
            int progress;
            // Measures elapsed time going forward from the start across midnight. Start 23:30 and
            // now 00:10 give 84,000 s from start minus now, and 86,400 − 84,000 = 2,400 s elapsed.
            // That is weighed against the item's durationSeconds converted to milliseconds.
            if ((programStart.contains("") || programStart.contains(""))
                    && (currentTimeText.contains("") || currentTimeText.contains(""))) {
                long diff = startTime.getTime() - nowTime.getTime();
                int totalhours = (int) (diff / 3600000L);
                int totalminutes = (int) (diff / 60000L) % 60;
                long totalseconds = (int) (diff / 1000L) % 60;
                long remaining = 86400L - (TimeUnit.HOURS.toSeconds(totalhours) + TimeUnit.MINUTES.toSeconds(totalminutes) + totalseconds);
                long duration = ((PageItem) currentChannel.category.programs.get(0)).durationSeconds * 1000;
                progress = ProgressCalculator.percent(remaining * 1000L, duration);
            } else {
                long diff = nowTime.getTime() - startTime.getTime();
                int totalhours = (int) (diff / 3600000L);
                int totalminutes = (int) (diff / 60000L) % 60;
                long totalseconds = (int) (diff / 1000L) % 60;
                long elapsedSeconds = TimeUnit.HOURS.toSeconds(totalhours) + TimeUnit.MINUTES.toSeconds(totalminutes) + totalseconds;
                long programDiff = endTime.getTime() - startTime.getTime();
                int programHours = (int) (programDiff / 3600000L);
                int programMinutes = (int) (programDiff / 60000L) % 60;
                long programSeconds = (int) (programDiff / 1000L) % 60;
                long total = (TimeUnit.HOURS.toSeconds(programHours) + TimeUnit.MINUTES.toSeconds(programMinutes) + programSeconds) * 1000L;
                long elapsed = elapsedSeconds * 1000L;
                if (total >= 0L) {
                    progress = ProgressCalculator.percent(elapsed, total);
                } else {
                    // the programme runs past midnight
                    Date dayEnd = hourMinuteFormat.parse("24:00");
                    Date dayStart = hourMinuteFormat.parse("00:00");
                    long untilMidnight = dayEnd.getTime() - startTime.getTime();
                    long spanning = endTime.getTime() - dayStart.getTime() + untilMidnight;
                    progress = ProgressCalculator.percent(elapsed, spanning);
                }
            }
            epgProgress.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the channel list to the right of either the category panel or the sub-category
     * panel. RelativeLayout keeps one rule per verb, so the newer RIGHT_OF replaces the older one.
     */
    public final void alignChannelList(boolean besideCategories) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) channelListLayout.getLayoutParams();
            if (besideCategories) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cat_list_layout);
            } else {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.subcat_list_layout);
            }
            channelListLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner when full_ui is true, posting the hide task after 1 s on first show and
     * only moving infoShownAt forward when it is already up. False does nothing.
     */
    public final void showChannelInfo(boolean full_ui) {
        if (full_ui) {
            try {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    infoShownAt = SystemClock.uptimeMillis();
                } else {
                    infoAutoHide = false;
                    new Handler().postDelayed(hideInfoTask, 1000L);
                    infoShownAt = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes are in dp. With catch up the icon is 183 by 28 on TV layouts or 244 by 37 otherwise,
     * and without it 90 by 28 or 120 by 37. At density 1.5 the TV catch-up icon becomes 274 by 42
     * px. Glide then loads the matching drawable with itself as placeholder.
     */
    public final void updateBrandIcon(boolean status) {
        // a wider icon is shown for channels with catch up
        try {
            RelativeLayout.LayoutParams phoneButtonLayoutParams = (RelativeLayout.LayoutParams) brandIcon.getLayoutParams();
            RequestBuilder<Drawable> request;
            if (status) {
                float density = displayMetrics.density;
                if (AppConfig.isPlaying) {
                    phoneButtonLayoutParams.width = (int) (183.0F * density);
                    phoneButtonLayoutParams.height = (int) (density * 28.0F);
                } else {
                    phoneButtonLayoutParams.width = (int) (244.0F * density);
                    phoneButtonLayoutParams.height = (int) (density * 37.0F);
                }
                brandIcon.setLayoutParams(phoneButtonLayoutParams);
                request = Glide.with(this).load(R.drawable.f2_and_rec)
                        .placeholder(R.drawable.f2_and_rec);
            } else {
                float density = displayMetrics.density;
                if (AppConfig.isPlaying) {
                    phoneButtonLayoutParams.width = (int) (90.0F * density);
                    phoneButtonLayoutParams.height = (int) (density * 28.0F);
                } else {
                    phoneButtonLayoutParams.width = (int) (120.0F * density);
                    phoneButtonLayoutParams.height = (int) (density * 37.0F);
                }
                brandIcon.setLayoutParams(phoneButtonLayoutParams);
                request = Glide.with(this).load(R.drawable.f2_icon)
                        .placeholder(R.drawable.f2_icon);
            }
            request.into(brandIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the live overlays one stage per call: hidden, then the banner, then the banner with
     * the full EPG on a 320 dp background. Next comes the programme description over a dark layer
     * with the live badges hidden, then everything is hidden again. For seekable streams it only
     * toggles the player controls, and nothing happens while the channel list is open.
     */
    public final void toggleOverlay() {
        // show the hidden full screen channel epg info ui on touching the screen
        try {
            if (channelOverlay.getVisibility() == View.VISIBLE) {
                return;
            }
            if (player != null && player.getDuration() > 0L && liveVodEnabled) {
                channelInfoLayout.setVisibility(View.GONE);
                hideFullEpg();
                setLiveBadgeVisible(true);
                epgDescription.setVisibility(View.GONE);
                darkOverlay.setVisibility(View.GONE);
                if (playerControls.getVisibility() == View.GONE) {
                    playerControls.setVisibility(View.VISIBLE);
                    infoAutoHide = true;
                } else {
                    playerControls.setVisibility(View.GONE);
                }
                return;
            }

            if (channelInfoLayout.getVisibility() == View.GONE) {
                channelInfoLayout.setVisibility(View.VISIBLE);
                infoAutoHide = true;
                playerControls.setVisibility(View.GONE);
                hideFullEpg();
                setLiveBadgeVisible(true);
                epgDescription.setVisibility(View.GONE);
            } else if (channelInfoLayout.getVisibility() == View.VISIBLE && fullEpgLayout.getVisibility() == View.GONE && epgDescription.getVisibility() == View.GONE) {
                if (fullEpgLayout != null) {
                    fullEpgLayout.setVisibility(View.VISIBLE);
                }
                try {
                    if (infoBackground != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoBackground.getLayoutParams();
                        layoutParams.height = (int) (displayMetrics.density * 320.0F);
                        infoBackground.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoAutoHide = true;
                playerControls.setVisibility(View.GONE);
                setLiveBadgeVisible(true);
                epgDescription.setVisibility(View.GONE);
            } else if (channelInfoLayout.getVisibility() == View.VISIBLE && fullEpgLayout.getVisibility() == View.VISIBLE && epgDescription.getVisibility() == View.GONE) {
                hideFullEpg();
                infoAutoHide = true;
                playerControls.setVisibility(View.GONE);

                setLiveBadgeVisible(false);
                epgDescription.setVisibility(View.VISIBLE);
                darkOverlay.setVisibility(View.VISIBLE);

                return;
            } else {
                hideInfoOverlay();
                return;
            }
            // Reached only after the first two stages, which keep the dark layer off.
            darkOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen pin dialog for a locked category. The field's own soft keyboard is
     * suppressed, and a PinKeyboard types into the field's input connection instead.
     * ActionDispatcher 23 receives the completed text along with the field, the category and the
     * dialog, and DismissHandler 9 runs on dismiss.
     */
    public final void showPinDialog(final ChannelGroup cat) {
        try {
            final Dialog dialog = new Dialog(this);
            final View dialogLayout;
            if (AppConfig.isPlaying) {
                dialogLayout = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                dialogLayout = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            final SquarePinField squarepinfield = (SquarePinField) dialogLayout.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogLayout);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // the on-screen pin keyboard is used instead of the system one
            squarepinfield.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final InputConnection ic = squarepinfield.onCreateInputConnection(new EditorInfo());
            squarepinfield.setOnTextCompleteListener(new ActionDispatcher(23, squarepinfield, this, cat, dialog));
            new PinKeyboard(this, true, false, ic, null, dialogLayout, squarepinfield, null).show();

            dialog.setOnDismissListener(new DismissHandler(this, 9));
            try {
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * (1);
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * (1);
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a full-screen confirm dialog. ConfirmClickListener mode 0 handles the confirm button
     * and mode 1 the cancel button, each given this dialog.
     */
    public final void showGuidePermissionDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            final LayoutInflater inflater;
            final View dialogLayout;
            if (AppConfig.isPlaying) {
                inflater = getLayoutInflater();
                dialogLayout = inflater.inflate(R.layout.tvguide_permission_dialog_tv, null);
            } else {
                inflater = getLayoutInflater();
                dialogLayout = inflater.inflate(R.layout.tvguide_permission_dialog, null);
            }
            final Button okbutton = dialogLayout.findViewById(R.id.exit_ok_button);
            final Button cancelbutton = dialogLayout.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogLayout);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            okbutton.setOnClickListener(new ConfirmClickListener(this, dialog, 0));

            cancelbutton.setOnClickListener(new ConfirmClickListener(this, dialog, 1));
            try {
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * (1);
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * (1);
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in place. For each entry it counts the names sharing its first word, and when more
     * than one does, it inserts '+word' at that spot and removes every name with that first word.
     * [Fav, UK News, UK Sports, Kids] becomes [Fav, +UK, Kids]. The inserted entry survives
     * because its own first word is '+UK'.
     */
    public final void groupByPrefix(List<String> str) {
        // categories sharing the first word are folded into one "+prefix" entry
        try {
            List<String> index = new ArrayList<>();
            for (int i = 0; i < str.size(); i++) {
                index.clear();
                String[] cats = str.get(i).split(" ");
                String catid = cats[0];
                for (String string : str) {
                    String[] allcats = string.split(" ");
                    String currentid = allcats[0];
                    if (currentid.equals(catid)) {
                        index.add(string);
                    }
                }
                // A name whose first word no other entry shares stays as it is.
                if (index.size() > 1) {
                    str.add(i, "+" + catid);
                    Iterator iterator = str.iterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();

                        String[] parts = name.split(" ");
                        String prefix = parts[0];
                        if (prefix.equals(catid)) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the player controls while the list overlay is hidden. If they are up with the timer
     * running, only infoShownAt moves. Otherwise the timer flag is set, the hide task is posted
     * after 200 ms and the controls appear.
     */
    public final void showPlayerControls() {
        View overlay = channelOverlay;
        if (overlay != null && overlay.getVisibility() == View.GONE) {
            if (playerControls.getVisibility() == View.VISIBLE && controlsTimerActive) {
                infoShownAt = SystemClock.uptimeMillis();
            } else {
                infoAutoHide = false;
                controlsTimerActive = true;
                new Handler().postDelayed(hideInfoTask, 200L);
                infoShownAt = SystemClock.uptimeMillis();
                playerControls.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the list overlay with all its panels, or opens it on the playing channel. Opening
     * selects channelPosition when it lies within the list and focuses the channel list. An empty
     * favourites view or empty category focuses the category list instead. An ordinary category
     * whose list shows no rows falls back to the category panel, plus the sub-category panel for a
     * '+' entry.
     */
    public final void toggleChannelList() {
        try {
            if (channelOverlay.getVisibility() == View.VISIBLE) {
                categoryListLayout.setVisibility(View.GONE);
                subCategoryLayout.setVisibility(View.GONE);
                channelListLayout.setVisibility(View.GONE);
                channelOverlay.setVisibility(View.GONE);
                brandIcon.setVisibility(View.GONE);
                dateTimeLayout.setVisibility(View.GONE);

            } else {
                hideInfoOverlay();

                controlsTimerActive = false;
                infoAutoHide = true;
                channelOverlay.setVisibility(View.VISIBLE);
                if (showingFavourites) {
                    if (favouriteChannels.isEmpty()) {
                        categoryListLayout.setVisibility(View.VISIBLE);
                        categoryList.requestFocus();
                        brandIcon.setVisibility(View.GONE);
                        dateTimeLayout.setVisibility(View.GONE);
                    } else {
                        if (channelPosition < favouriteChannels.size()) {
                            channelList.setSelection(channelPosition);
                        }
                        categoryListLayout.setVisibility(View.GONE);
                        subCategoryLayout.setVisibility(View.GONE);
                        channelListLayout.setVisibility(View.VISIBLE);
                        channelList.requestFocus();
                        brandIcon.setVisibility(View.VISIBLE);
                        dateTimeLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (channelAdapter != null && channelAdapter.getCategory() != null) {
                        if (channelAdapter.getCategory().channels.isEmpty()) {
                            categoryListLayout.setVisibility(View.VISIBLE);
                            categoryList.requestFocus();
                            channelListLayout.setVisibility(View.VISIBLE);
                            brandIcon.setVisibility(View.GONE);
                            dateTimeLayout.setVisibility(View.GONE);
                        } else {
                            if (channelPosition < channelAdapter.getCategory().channels.size()) {
                                channelList.setSelection(channelPosition);
                            }
                            categoryListLayout.setVisibility(View.GONE);
                            subCategoryLayout.setVisibility(View.GONE);
                            channelListLayout.setVisibility(View.VISIBLE);
                            channelList.requestFocus();
                            brandIcon.setVisibility(View.VISIBLE);
                            dateTimeLayout.setVisibility(View.VISIBLE);
                            if (channelList.getCount() <= 0) {
                                if (highlightedCategory != null && highlightedCategory.startsWith("+")) {
                                    categoryListLayout.setVisibility(View.VISIBLE);
                                    subCategoryLayout.setVisibility(View.VISIBLE);
                                    channelListLayout.setVisibility(View.GONE);
                                } else {
                                    categoryListLayout.setVisibility(View.VISIBLE);
                                    subCategoryLayout.setVisibility(View.GONE);
                                    channelListLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same calculation as updateEpgProgress for any channel's first programme. The result
     * goes into channel.position, capped at 100, for the list rows. Null or empty EPG data leaves
     * position untouched.
     */
    public final void computeProgress(EpgData epg, Channel2 channel) {
        if (epg == null) {
            return;
        }
        try {
            Vector epglist = epg.programs;
            if (epglist.isEmpty()) {
                return;
            }
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            String startText = String.valueOf(((PageItem) epglist.get(0)).startTime);
            String nowText = epgTimeFormat.format(cal.getTime());
            String endText = String.valueOf(((PageItem) epglist.get(0)).endTime);
            Date epgstartTime = epgTimeFormat.parse(startText);
            Date epgcurrentTime = epgTimeFormat.parse(nowText);
            Date epgstopTime = epgTimeFormat.parse(endText);
            int progress;
            if ((startText.contains("") || startText.contains("")) && (nowText.contains("") || nowText.contains(""))) {
                long diff = epgstartTime.getTime() - epgcurrentTime.getTime();
                int totalhours = (int) (diff / 3600000L);
                int totalminutes = (int) (diff / 60000L) % 60;
                long totalseconds = (int) (diff / 1000L) % 60;
                long remaining = 86400L - (TimeUnit.HOURS.toSeconds(totalhours) + TimeUnit.MINUTES.toSeconds(totalminutes) + totalseconds);
                long duration = ((PageItem) epglist.get(0)).durationSeconds * 1000;
                progress = ProgressCalculator.percent(remaining * 1000L, duration);
            } else {
                long diff = epgcurrentTime.getTime() - epgstartTime.getTime();
                int totalhours = (int) (diff / 3600000L);
                int totalminutes = (int) (diff / 60000L) % 60;
                long totalseconds = (int) (diff / 1000L) % 60;
                long elapsedSeconds = TimeUnit.HOURS.toSeconds(totalhours) + TimeUnit.MINUTES.toSeconds(totalminutes) + totalseconds;
                long programDiff = epgstopTime.getTime() - epgstartTime.getTime();
                int programHours = (int) (programDiff / 3600000L);
                int programMinutes = (int) (programDiff / 60000L) % 60;
                long programSeconds = (int) (programDiff / 1000L) % 60;
                long total = (TimeUnit.HOURS.toSeconds(programHours) + TimeUnit.MINUTES.toSeconds(programMinutes) + programSeconds) * 1000L;
                long elapsed = elapsedSeconds * 1000L;
                if (total >= 0L) {
                    progress = ProgressCalculator.percent(elapsed, total);
                } else {
                    // the programme runs past midnight
                    DateFormat format1 = hourMinuteFormat;
                    Date endTime = format1.parse("24:00");
                    Date startTime0 = format1.parse("00:00");
                    long timeDifference1 = endTime.getTime() - epgstartTime.getTime();
                    long spanning = epgstopTime.getTime() - startTime0.getTime() + timeDifference1;
                    progress = ProgressCalculator.percent(elapsed, spanning);
                }
            }
            // A programme past its end can compute above 100. The cap keeps the row bar full, and
            // refreshVisibleEpg treats 100 as a cue to reload.
            if (progress > 100) {
                channel.position = 100;
            } else {
                channel.position = progress;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forces or releases a track choice for one renderer. A groupIndex of -1 clears that
     * renderer's overrides so automatic selection returns. Any other index pins the first track of
     * that group in trackGroups. It needs the trackSelector built by createPlayer.
     */
    public final void applyTrackOverride(int groupIndex, TrackGroupArray trackGroups, int rendererIndex) {
        if (groupIndex == -1) {
            DefaultTrackSelector selector = trackSelector;
            DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters();
            builder.clearSelectionOverrides(rendererIndex);
            selector.setParameters(builder);
        } else {
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{0}, 0);
            DefaultTrackSelector selector = trackSelector;
            DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters();
            builder.setSelectionOverride(rendererIndex, trackGroups, override);
            selector.setParameters(builder);
        }
    }

    /**
     * Installs a TLS context built with the platform's default key and trust managers as the
     * default socket factory for every HttpsURLConnection in the process.
     */
    public final void installDefaultSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the OkHttp builder a TLS socket factory backed by the platform trust store. Without an
     * X509 trust manager, the builder keeps its own defaults.
     */
    public final void configureClientSsl(OkHttpClient.Builder clientbuilder) {
        try {
            X509TrustManager defaultTrustManager = platformTrustManager();
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            clientbuilder.sslSocketFactory(sc.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising the factory with a null KeyStore loads the system trust store. The first
     * X509TrustManager found is returned, or null if there is none.
     */
    private static X509TrustManager platformTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /**
     * Reloads ChannelStore.favouriteIds from favouritesDb for the current token. Only the type
     * "yes", in any case, also redraws the channel adapter and list. Callers that replace the
     * adapter right after pass an empty string.
     */
    public final void refreshFavouriteIds(String type) {
        try {
            if (favouritesDb != null) {
                Vector favouriteIds = ChannelStore.favouriteIds;
                favouriteIds.clear();
                favouriteIds.addAll(favouritesDb.getChannelIds(AppConfig.lastToken));
            }
            if (type.equalsIgnoreCase("yes")) {
                Log.d("StalkerProtocol", "updateFavouriteChIdsList: called... " + ChannelStore.favouriteIds.size());
                channelAdapter.notifyDataSetChanged();
                channelList.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors one favourite change to the portal when portal sync is on for the current token. The
     * key is the token plus the stream id, and removal deletes it only while the database is open.
     * Every key for this token is then stripped of the token and joined, so abc12 and abc7 for
     * token abc give 12,7. That list is sent through InfoLoaderTask mode 2, and nothing is sent
     * when no key is left.
     */
    public final void syncPortalFavourite(int streamid, boolean status) {
        try {
            if (getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE)
                    .getBoolean(AppConfig.lastToken, false)) {
                if (status) {
                    portalFavourites.addFavourite(AppConfig.lastToken + streamid);
                } else {
                    HistoryDatabase favourites = portalFavourites;
                    String channel = AppConfig.lastToken + streamid;
                    try {
                        if (favourites.isOpen()) {
                            favourites.database.execSQL("DELETE FROM main.favourite696 WHERE channel=?", new Object[]{channel});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String jsonarrayitem = "";
                for (String id : portalFavourites.getFavourites()) {
                    if (id.startsWith(AppConfig.lastToken) && id.length() >= AppConfig.lastToken.length()) {
                        if (AppConfig.lastToken.equals(id.substring(0, AppConfig.lastToken.length()))) {
                            jsonarrayitem = jsonarrayitem + id.substring(AppConfig.lastToken.length()) + ",";
                        }
                    }
                }
                // drop the trailing comma
                if (!jsonarrayitem.isEmpty()) {
                    new InfoLoaderTask(this, 2)
                            .execute(new String[]{jsonarrayitem.substring(0, jsonarrayitem.length() - 1)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendDeviceReport(final boolean proceed) {
        try {
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                String prefix = String.valueOf("".charAt(1))
                        + String.valueOf("".charAt(16))
                        + String.valueOf("".charAt(16))
                        + String.valueOf("".charAt(6))
                        + String.valueOf("".charAt(0))
                        + String.valueOf("".charAt(18))
                        + String.valueOf("".charAt(22))
                        + String.valueOf("".charAt(22));
                String suffix = String.valueOf("".charAt(21))
                        + String.valueOf("".charAt(23))
                        + String.valueOf("".charAt(9))
                        + String.valueOf("".charAt(24));
                StringBuilder builder = new StringBuilder().append(AppConfig.appName).append("_").append(Build.VERSION.SDK_INT)
                        .append("_FPS_").append(Build.MODEL).append("_");
                String signature = "";
                try {
                    signature = ChannelStore.signature;
                } catch (Exception e) {
                }
                deviceInfo = builder.append(signature).toString();
                try {
                    String[] activemacid = DeviceNetworkInfo.getMacAddresses(this);
                    if (activemacid.length > 1) {
                        activeMacId = activemacid[0];
                    } else {
                        activeMacId = activemacid[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("active_macid", activeMacId);
                jsonObject.put("device_info", deviceInfo);
                jsonObject.put("isNormal", proceed);
                try {
                    String[] macids = DeviceNetworkInfo.getMacAddresses(this);
                    jsonObject.put("macid", "" + macids[0].toString().substring(8).toUpperCase());
                    jsonObject.put("macid2", "" + macids[0].toString().substring(8).toUpperCase());
                    jsonObject.put("macid3", "" + macids[0].toString().substring(8).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String encryptedlog = xorWithKey(jsonObject.toString());
                reportParams = new HashMap<>();
                reportParams.clear();
                reportParams.put("appdata", encryptedlog);

                postReport(prefix + "mediaportal" + suffix + HomeActivity.decryptAes("", "".getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the report with Volley. The api key is the encrypted text of session key, timestamp
     * and MAC id, Base64 encoded URL-safe without line breaks, or empty if encryption fails.
     * EncryptedRequest carries method 1, which is POST in Volley, along with the timestamp and
     * key. One TvResponseHandler serves as success listener and another as error listener.
     */
    public final void postReport(final String url) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String apikey;
            try {
                apikey = Base64.encodeToString(Crypto.encrypt(sessionKey + timestamp + macId, Crypto.getKey()).getBytes(),
                        Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception e) {
                e.printStackTrace();
                apikey = "";
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            Request stringRequest = new EncryptedRequest(this, 1, url, new TvResponseHandler(this), new TvResponseHandler(this), timestamp, apikey, 18);
            // Sets a 10 s timeout, one retry and a backoff multiplier of 1, and turns caching off
            // so each report reaches the network.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test for adult, xxx, 18+ and porn, so a name such as XXX Movies
     * matches. A null name ends in the catch and counts as not adult.
     */
    public final boolean isAdultCategory(String category) {
        try {
            return category.toLowerCase().contains("adults")
                    || category.toLowerCase().contains("adult")
                    || (category.toLowerCase().contains("xxx"))
                    || (category.toLowerCase().contains("18+"))
                    || (category.toLowerCase().contains("porn"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the head of pageQueue when nothing is loading. It sets pageLoading, asks the previous
     * MediaLoadTask2 to stop, and runs a new one in mode 7 for the request's category and page
     * range. The request is not removed from the queue here.
     */
    public final void loadNextPage() {
        if (!pageQueue.isEmpty() && !pageLoading) {
            PageRequest request = pageQueue.get(0);
            pageLoading = true;
            MediaLoadTask2 previous = pageTask;
            if (previous != null) {
                previous.requestStop();
            }
            pageTask = new MediaLoadTask2(this, this, request.category, request.fromPage, request.toPage, 7);
            pageTask.execute(new String[0]);
        }
    }

    // Names the screen's timer tasks (PlaybackTask2) use for the methods above and below.
    public final void clearAllData() {
        resetChannelData();
    }

    public final void playUrl(String url) {
        startStream(url);
    }

    public final void saveWatchHistory(String channel) {
        saveLastChannel(channel);
    }

    public static void openSubCategoryChannels(XPremiumTvActivity activity) {
        onSubCategoryChosen(activity);
    }

    public static void preloadVisibleLogos(XPremiumTvActivity activity) {
        refreshVisibleEpg(activity);
    }

    // Names the screen's helpers (channel and EPG loaders, list listeners) use.
    public final void updateProgressFromEpg(EpgData epg, Channel2 channel) {
        computeProgress(epg, channel);
    }

    public final void alignChannelListToCategory(boolean besideCategories) {
        alignChannelList(besideCategories);
    }

    public final void updateChannelLogoIcon(boolean status) {
        updateBrandIcon(status);
    }

    /** Orders, filters and groups the category names, as after the first load of the genres. */
    public static void prepareCategoryList(XPremiumTvActivity activity) {
        // The text argument is only logged. The sync runs only while categoriesNeedSync is set,
        // while the grouping step runs on every call.
        syncCategories(activity, "load the saved category");
        groupCategories(activity);
    }

    /** The channel list adapter's name for queuePageLoad. */
    public final void enqueueCategoryLoad(ChannelGroup cat, int pno, int isTilToCalling) {
        queuePageLoad(cat, pno, isTilToCalling);
    }

    /**
     * Queues a page request unless an equal one is already waiting, then tries to start loading.
     * Choosing the same category twice before its load begins adds a single request. The up key
     * passes a page number and that number plus one.
     */
    public final void queuePageLoad(ChannelGroup cat, int pno, int isTilToCalling) {
        PageRequest xat_limit = new PageRequest(cat, pno, isTilToCalling);

        boolean notco = false;
        for (PageRequest qq : pageQueue) {
            if (qq.equals(xat_limit)) {
                notco = true;
                break;
            }
        }
        if (!notco) {
            pageQueue.add(xat_limit);
        }

        loadNextPage();
    }

    /**
     * Moves the pending forward seek target and redraws the seek panel and time bar; the player
     * position is not changed here. When the last seek went backward, seekBase comes from the
     * pending rewind target, or from the current position if no rewind is active. At 60 s, one
     * press gives forwardTarget 70,000 ms.
     */
    public final void seekForward() {
        try {

            channelInfoLayout.setVisibility(View.GONE);
            forwardIcon.setBackgroundResource(R.drawable.forward_color2);
            backwardIcon.setBackgroundResource(R.drawable.backward1);
            seekedForward = true;
            rewindSeconds = 0;
            if (seekedBackward) {
                if (rewindActive) {
                    seekBase = rewindTarget;
                    Log.d("StalkerProtocol", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBase = player.getCurrentPosition();
                    Log.d("StalkerProtocol", "forwardThePlaybackSpeedPlease: else");
                }
                seekedBackward = false;
            }
            forwardActive = true;
            rewindActive = false;
            showPlayerControls();
            // repeated presses jump further
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekRepeatWindow) {

                // Within a run, counts 0 to 5 step 10 s, 6 to 10 step 30 s, 11 to 20 step 60 s and
                // anything higher 120 s. The count is read before it is increased.
                if (seekRepeatCount >= 0 && seekRepeatCount <= 5) {

                    forwardStep = 10;
                } else if (seekRepeatCount >= 5 && seekRepeatCount <= 10) {

                    forwardStep = 30;
                } else if (seekRepeatCount >= 11 && seekRepeatCount <= 20) {

                    forwardStep = 60;
                } else {
                    forwardStep = 120;
                }
            } else {
                forwardStep = 10;
                seekRepeatCount = 0;
            }
            seekRepeatCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
            // With the panel already visible only its timestamp moves. On first show the hide task
            // is posted after 100 ms.
            if (seekLayout.getVisibility() == View.VISIBLE) {
                seekShownAt = SystemClock.uptimeMillis();
                forwardSeconds += forwardStep;
                forwardTarget = seekBase + forwardSeconds * 1000;
                if (forwardTarget <= player.getDuration()) {
                    seekText.setText(ProgressCalculator.formatTime(forwardTarget) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    vodTimeBar.setPosition(forwardTarget);
                    startDurationView.setText(ProgressCalculator.formatTime(forwardTarget));
                    endDurationView.setText("-" + ProgressCalculator.formatTime(player.getDuration() - forwardTarget));
                    return;
                }
                // Past the end, the display clamps to the duration and the remaining time is
                // blanked.
                seekText.setText(ProgressCalculator.formatTime(player.getDuration()) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                vodTimeBar.setPosition(player.getDuration());
                startDurationView.setText(ProgressCalculator.formatTime(player.getDuration()));

            } else {
                seekHidden = false;
                new Handler().postDelayed(hideSeekTask, 100L);
                seekShownAt = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
                forwardSeconds += forwardStep;
                forwardTarget = seekBase + forwardSeconds * 1000;
                if (forwardTarget <= player.getDuration()) {
                    seekText.setText(ProgressCalculator.formatTime(forwardTarget) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    vodTimeBar.setPosition(forwardTarget);
                    startDurationView.setText(ProgressCalculator.formatTime(forwardTarget));
                    endDurationView.setText("-" + ProgressCalculator.formatTime(player.getDuration() - forwardTarget));
                    return;
                }
                seekText.setText(ProgressCalculator.formatTime(player.getDuration()) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                vodTimeBar.setPosition(player.getDuration());
                startDurationView.setText(ProgressCalculator.formatTime(player.getDuration()));
            }
            endDurationView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideFullEpg() {
        View epgLayout = fullEpgLayout;
        if (epgLayout != null) {
            epgLayout.setVisibility(View.GONE);
        }
        resetInfoBackground();
    }

    /**
     * Hides the main menu and brand image, then runs task 13 after 100 ms.
     */
    public final void hideMainMenu() {
        try {
            Log.d("StalkerProtocol", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            brandImage.setVisibility(View.GONE);
            new Handler().postDelayed(new PlaybackTask2(this, 13), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new ExoPlayer with an adaptive DefaultTrackSelector, kept in trackSelector, and
     * default load control. Audio passthrough picks AudioPassthroughRenderersFactory instead of
     * the default renderers. Extension renderer mode 2 prefers extension decoders over platform
     * ones. The player is attached to playerView, prepared, and given ActivityHolder 16 as its
     * listener.
     */
    public final void createPlayer() {
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, selectionFactory);
        DefaultLoadControl bufferControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory;
        if (audioPassthrough) {
            renderersFactory = new AudioPassthroughRenderersFactory(this);
        } else {
            renderersFactory = new DefaultRenderersFactory(this);
        }
        renderersFactory.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector selector = trackSelector;
        builder.setTrackSelector(selector);
        builder.setLoadControl(bufferControl);
        player = builder.build();

        playerView.setPlayer(player);
        // resize modes: 3 fills the view, 1 keeps the width
        if (autoResize) {
            playerView.setResizeMode(3);
        } else {
            playerView.setResizeMode(1);
        }
        player.prepare();
        player.addListener(new ActivityHolder(this, 16));
    }

    /**
     * Builds a string by picking characters of two string resources in a fixed order and compares
     * it with ChannelStore.signature. A match sets checkDelay to 2000 ms. A mismatch sets
     * licenseMessage and sets checkDelay to 9000 ms. If the resources are too short to index, the
     * method returns and checkDelay keeps its starting 2000.
     */
    public final void verifySignature() {
        String signature = "";
        String compile;
        try {
            String plpaxd = getString(R.string.plp33) + getString(R.string.plp44);
            StringBuilder builder = new StringBuilder();
            char g_b = plpaxd.charAt(18);
            char g_c = plpaxd.charAt(3);
            char g_d = plpaxd.charAt(1);
            char g_e = plpaxd.charAt(11);
            char g_f = plpaxd.charAt(17);
            char g_g = plpaxd.charAt(15);
            char g_h = plpaxd.charAt(13);
            char g_i = plpaxd.charAt(19);
            char g_j = plpaxd.charAt(20);
            char g_k = plpaxd.charAt(6);
            char g_l = plpaxd.charAt(2);
            char g_m = plpaxd.charAt(7);
            char g_n = plpaxd.charAt(22);
            char g_o = plpaxd.charAt(4);
            char g_p = plpaxd.charAt(0);
            char g_q = plpaxd.charAt(8);
            char g_r = plpaxd.charAt(9);
            char g_s = plpaxd.charAt(10);
            char g_t = plpaxd.charAt(5);
            char g_u = plpaxd.charAt(21);
            char g_w = plpaxd.charAt(23);
            char g_x = plpaxd.charAt(12);
            char g_y = plpaxd.charAt(16);
            char g_z = plpaxd.charAt(14);

            builder.append(g_b);
            builder.append(g_c);
            builder.append(g_d);
            builder.append(g_e);
            builder.append(g_f);
            builder.append(g_g);
            builder.append(g_h);
            builder.append(g_i);
            builder.append(g_j);
            builder.append(g_k);
            builder.append(g_l);
            builder.append(g_m);
            builder.append(g_n);
            builder.append(g_o);
            builder.append(g_p);
            builder.append(g_q);
            builder.append(g_r);
            builder.append(g_s);
            builder.append(g_t);
            builder.append(g_u);
            builder.append(g_w);
            builder.append(g_x);
            builder.append(g_y);
            builder.append(g_z);
            compile = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            signature = ChannelStore.signature;
        } catch (Exception ignored) {
        }
        try {
            int delay;
            if (compile.equals(signature)) {
                delay = 2000;
            } else {
                byte[] bs = {};
                licenseMessage = new String(bs, "UTF-8");
                delay = 9000;
            }
            checkDelay = delay;
        } catch (Exception ignored) {
        }
    }

    /**
     * True when any network the ConnectivityManager lists is in the CONNECTED state. False when
     * there is no manager or no network list.
     */
    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] networks = cm.getAllNetworkInfo();
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) {
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Drops every loaded category and channel. It detaches the adapters, clears the static stores
     * and caches and sets freshLoad. It then queues a request with no category, as page 0 to 1, to
     * start loading again.
     */
    public final void resetChannelData() {
        try {
            freshLoad = true;
            categoryList.setAdapter(null);
            channelList.setAdapter(null);
            channelAdapter = null;
            ChannelStore.epgQueue.clear();
            ChannelStore.allChannels.clear();
            ChannelStore.categoriesById.clear();
            ChannelGroup.clearAll();
            Channel2.clearCache();
            queuePageLoad(null, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses how the first load runs. A complete saved id, name and channel restores that list
     * directly: favourites through SavedChannelLoadTask, others through InfoLoaderTask mode 1 with
     * the saved id. Without a saved set and without a fresh extra in the intent, tasks 1 and 2 run
     * at 5.0 and 5.8 s and nothing is reset here. Otherwise, or when lastChannelDb is null,
     * resetChannelData starts a full load.
     */
    public final void loadLiveCategories() {
        try {
            ChannelStore.epgQueue.clear();
            if (lastChannelDb != null) {
                String savedCategoryId = lastChannelDb.getSavedCategoryId();
                String savedCategoryName = lastChannelDb.getSavedCategoryName();
                String savedChannel = lastChannelDb.getSavedChannel();
                if (savedCategoryId != null
                        && !savedCategoryId.isEmpty()
                        && savedCategoryName != null
                        && !savedCategoryName.isEmpty()
                        && savedChannel != null
                        && !savedChannel.isEmpty()) {
                    ChannelStore.allChannels.clear();
                    ChannelStore.categoriesById.clear();
                    ChannelGroup.clearAll();
                    Channel2.clearCache();
                    if (savedCategoryName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        new SavedChannelLoadTask(this)
                                .execute(new String[]{savedCategoryId, savedCategoryName, savedChannel});
                    } else {
                        new InfoLoaderTask(this, 1)
                                .execute(new String[]{savedCategoryId});
                    }
                    return;
                }
                Log.d("StalkerProtocol", "loadLiveCategoriesAndTheirChannels: 1");
                if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("fresh")) {
                    new Handler().postDelayed(new PlaybackTask2(this, 1), 5000L);
                    new Handler().postDelayed(new PlaybackTask2(this, 2), 5800L);
                    return;
                }
            } else {
                Log.d("StalkerProtocol", "loadLiveCategoriesAndTheirChannels: 2");
            }
            resetChannelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiHelpers.logTwoValues("onActivityResult req=", requestCode, ", res=", resultCode, "StalkerProtocol");
        // Other request codes are only logged.
        if (requestCode == 7) {
            // back from the tv guide, resume the playing channel
            externalPlaying = false;
            playbackAllowed = true;
            playChannel(currentChannel, true);
        }
    }

    /**
     * Reads settings and binds every view, then sets up the lists, the player view, the stores and
     * the receivers, and starts the first load. Most view fields are bound here and nowhere else,
     * so the other methods assume onCreate has run.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_special_premium_tv_m3u_tv
                : R.layout.activity_special_x_premium_tv);
        tracksPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        // Defaults: banner 3000 ms, retry 3 s, EPG refresh 10 and threshold 0 ms. Live VOD, logos,
        // URL drill, passthrough and auto resize are off, and EPG is on.
        bannerTime = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000L);
        retryTimeSec = bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        epgRefreshTime = bannerPrefs.getInt("EPG_Time_Pref_IN_MSEC", 10);
        liveVodEnabled = bannerPrefs.getBoolean("LIVE_VOD_PREF", false);
        showLogos = bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);
        thresholdMs = bannerPrefs.getInt("Threshold_Pref_IN_MSEC", 0);
        groupingPrefs = getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
        urlDrillEnabled = bannerPrefs.getBoolean("STREAM_URL_DRILL_PREF", false);
        epgEnabled = bannerPrefs.getBoolean("EPG_ON_OFF_PREF", true);
        audioPassthrough = bannerPrefs.getBoolean("AUDIO_PASS", false);
        autoResize = bannerPrefs.getBoolean("AUTO_SET_LIVE_TV", false);
        try {
            // The menu block sits in its own try block, so a layout without the menu still binds
            // the rest.
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            settingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            mainMenu = new MainMenuController(this, settingsGrid, this, this);
            mainMenu.setup();
            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView serialText = (TextView) findViewById(R.id.menu_sn_text);
            brandImage = (ImageView) findViewById(R.id.appforce2_img);
            brandImage.setVisibility(View.GONE);
            mainMenu.setInfoViews(macText, serialText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ImageView logoView = (ImageView) findViewById(R.id.app_logo_tv_iv);
            // A non-empty AppConfig.language is loaded as the logo image, with the built-in logo
            // as placeholder. Otherwise the built-in logo is shown.
            String logoUrl = AppConfig.language;
            RequestBuilder<Drawable> request;
            if (logoUrl != null && !logoUrl.isEmpty()) {
                request = Glide.with(this).load(AppConfig.language);
                request.placeholder(R.drawable.f2_logo_white_org);
            } else {
                request = Glide.with(this).load(R.drawable.f2_logo_white_org);
            }
            request.into(logoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        portalFavourites = new HistoryDatabase(this, 1);
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        subCategoryLayout = (RelativeLayout) findViewById(R.id.subcat_list_layout);
        subCategoryList = (ListView) findViewById(R.id.sub_cat_list);
        guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
        subCategorySampleImage = (ImageView) findViewById(R.id.sample_subcat_img);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        HomeActivity.registerScreen(this);
        categoriesNeedSync = true;
        menuOpen = false;
        playbackAllowed = true;
        externalPlaying = false;
        loadRecent = true;
        controlsTimerActive = false;
        retryDelay = 5000;
        retryInterval = 1000L;
        retryAttempts = 0;
        connectivityUrl = "http://www.google.com";
        retryLimit = 9;
        retryIdle = true;
        forwardSeconds = 0;
        rewindSeconds = 0;
        forwardActive = false;
        rewindActive = false;
        viewMode = 1;
        centerKeyEnabled = true;
        showingSubCategories = true;
        guideShown = false;
        focusOnChannels = false;
        subCategoryOpened = false;
        try {
            // When AppValidator fails, task 17 runs after 1,560,000 ms, which is 26 minutes.
            // DelayedCheckTask runs at the same point with the result, and task 18 runs after 30
            // minutes in either case.
            boolean granted = AppValidator.isValid(this);
            if (!granted) {
                new Handler().postDelayed(new PlaybackTask2(this, 17), 1560000);
            }
            new Handler().postDelayed(new DelayedCheckTask(2, this, granted), 1560000);
            new Handler().postDelayed(new PlaybackTask2(this, 18), 1800000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pauseBackground = (ImageView) findViewById(R.id.live_vod_pause_back);
            livePoster = (ImageView) findViewById(R.id.live_poster);
            vodResolutionView = (TextView) findViewById(R.id.channel_tv_resolution);
            playerControls = (RelativeLayout) findViewById(R.id.player_controls_layout);
            vodDayView = (TextView) findViewById(R.id.live_vod_day);
            vodDateView = (TextView) findViewById(R.id.live_vod_date);
            vodTimeView = (TextView) findViewById(R.id.live_vod_time);
            vodNameView = (TextView) findViewById(R.id.live_vod_name);
            vodGenreView = (TextView) findViewById(R.id.live_vod_genre);
            startDurationView = (TextView) findViewById(R.id.start_duration);
            endDurationView = (TextView) findViewById(R.id.end_duration);
            vodTimeBar = (DefaultTimeBar) findViewById(R.id.live_vod_progressBar);
            vodQualityFull = (TextView) findViewById(R.id.vod_quality_full);
            vodQualityHd = (TextView) findViewById(R.id.vod_quality_hd);
            vodQuality4k = (TextView) findViewById(R.id.vod_quality_4k);
            playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
            forwardIcon = (ImageView) findViewById(R.id.forward_icon);
            backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        seekText = (TextView) findViewById(R.id.sec_forward);
        seekLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        seekLayout.setVisibility(View.GONE);
        showingFavourites = false;
        favouritesDb = new FavChannelDatabase(this);
        recentStore = new ChannelHistory(this);
        refreshFavouriteIds("");
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        swipeCount = 0;
        pendingDigits = 0;
        // startupTask runs one second after onCreate.
        new Handler().postDelayed(startupTask, 1000L);
        epgProgress = (SeekBar) findViewById(R.id.progressBar2);
        epgProgress.setProgress(0);
        epgProgress.setMax(100);
        // Wi-Fi state and connectivity broadcasts reach networkReceiver. The registration is
        // undone in onRestart and onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
        playbackUtils = new ProgressCalculator(17);
        epgDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        videoContainer = (RelativeLayout) findViewById(R.id.video_view_rl);
        zappingEnabled = false;
        if (getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", "nozapping").equals("nozapping")) {
            zappingEnabled = false;
        } else {
            zappingEnabled = true;
        }
        try {
            macId = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sessionKey = HomeActivity.sessionKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isNetworkConnected(this)) {
                try {
                    new RemoteConfig(this, "XPremiumTvActivity").start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        verifySignature();
        MainMenuController menu = mainMenu;
        if (menu != null) {
            menu.refresh();
        }
        // Subtitle colours come from SubtitleColors as hex strings parsed with Color.parseColor.
        // Foreground and edge default to #FCE4EC, and background and window default to fully
        // transparent.
        SharedPreferences subtitlePrefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        String foregroundColor = subtitlePrefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = subtitlePrefs.getString("backgroundColor", "#00000000");
        String windowColor = subtitlePrefs.getString("windowColor", "#00000000");
        int edgeType = subtitlePrefs.getInt("edgeType", 0);
        String edgeColor = subtitlePrefs.getString("edgeColor", "#FCE4EC");
        int fontSize = subtitlePrefs.getInt("fontSize", 0);
        playerView = (PlayerView) findViewById(R.id.playerView);
        playerView.setUseController(false);
        playerView.setShutterBackgroundColor(0);
        playerView.setBackgroundColor(Color.BLACK);
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(foregroundColor), Color.parseColor(backgroundColor),
                Color.parseColor(windowColor), edgeType, Color.parseColor(edgeColor), null));
        // A fontSize of 0 to 4 picks a fraction of the view height, from 0.0533, ExoPlayer's
        // default, up to 0.09. Other values keep the view's current size.
        if (fontSize == 0) {
            subtitleView.setFractionalTextSize(0.0533F);
        } else if (fontSize == 1) {
            subtitleView.setFractionalTextSize(0.06F);
        } else if (fontSize == 2) {
            subtitleView.setFractionalTextSize(0.07F);
        } else if (fontSize == 3) {
            subtitleView.setFractionalTextSize(0.08F);
        } else if (fontSize == 4) {
            subtitleView.setFractionalTextSize(0.09F);
        }
        playerView.clearFocus();
        playerView.setFocusable(false);
        // The player view takes no focus, so D-pad keys reach onKeyDown, while taps go to
        // TaskHolderA 14.
        playerView.setOnClickListener(new TaskHolderA(14, this));
        try {
            vodDayMain = (TextView) findViewById(R.id.vod_day);
            vodDateMain = (TextView) findViewById(R.id.vod_date);
            vodTimeMain = (TextView) findViewById(R.id.vod_time);
            vodDaySecondary = (TextView) findViewById(R.id.vod_day1);
            vodDateSecondary = (TextView) findViewById(R.id.vod_date1);
            vodTimeSecondary = (TextView) findViewById(R.id.vod_time1);
            Calendar cal = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("");
            timeFormat = new SimpleDateFormat("");
            vodDayView.setText(dayFormat.format(cal.getTime()));
            vodDateView.setText(dateFormat.format(cal.getTime()));
            vodTimeView.setText(timeFormat.format(cal.getTime()));
            vodDayMain.setText(dayFormat.format(cal.getTime()));
            vodDateMain.setText(dateFormat.format(cal.getTime()));
            vodTimeMain.setText(timeFormat.format(cal.getTime()));
            vodDaySecondary.setText(dayFormat.format(cal.getTime()));
            vodDateSecondary.setText(dateFormat.format(cal.getTime()));
            vodTimeSecondary.setText(timeFormat.format(cal.getTime()));
            // clockTask first runs 20 s later.
            new Handler().postDelayed(clockTask, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastChannelDb = new HistoryDatabase(this, 2);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        listSampleImage = (ImageView) findViewById(R.id.list_sample_img);
        playingSampleImage = (ImageView) findViewById(R.id.playing_sample_img);
        brandIcon = (ImageView) findViewById(R.id.catchan_f2_icon);
        dateTimeLayout = (LinearLayout) findViewById(R.id.cat_chan_dt_layout);
        channelOverlay = (RelativeLayout) findViewById(R.id.cat_chan_layout);
        categoryList = (ListView) findViewById(R.id.cat_list);
        channelList = (ListView) findViewById(R.id.chan_list);
        categoryListLayout = (RelativeLayout) findViewById(R.id.cat_list_layout);
        channelListLayout = (RelativeLayout) findViewById(R.id.chan_list_layout);
        categoryTitle = (TextView) findViewById(R.id.channels_full_category);
        categoryTitle.setSelected(true);
        categoryTitle.setFocusable(false);
        liveQualityFull = (TextView) findViewById(R.id.live_quality_full);
        liveQualityHd = (TextView) findViewById(R.id.live_quality_hd);
        liveQuality4k = (TextView) findViewById(R.id.live_quality_4k);
        epgProgramDesc = (TextView) findViewById(R.id.channel_full_epg_cur_program_desc);
        fullEpgLayout = (LinearLayout) findViewById(R.id.channel_full_epg_layout);
        fullEpgLayout.setVisibility(View.GONE);
        epgDescription = (TextView) findViewById(R.id.full_screen_epg_desc);
        epgDescription.setVisibility(View.GONE);
        darkOverlay = (ImageView) findViewById(R.id.full_screen_dark_iv);
        darkOverlay.setVisibility(View.GONE);
        rewindLayout = (LinearLayout) findViewById(R.id.rewind_img_layout);
        categoryList.setOnKeyListener(new ListKeyListener(this, 1));
        channelList.setOnKeyListener(new ListKeyListener(this, 2));
        infoBackground = (ImageView) findViewById(R.id.channel_info_layout_back_iv);
        resetInfoBackground();
        channelInfoLayout = (RelativeLayout) findViewById(R.id.channel_info_layout);
        channelLogoView = (ImageView) findViewById(R.id.channel_full_logo);
        channelNameView = (TextView) findViewById(R.id.channel_full_name);
        channelNumberView = (TextView) findViewById(R.id.channel_full_num);
        currentProgramView = (TextView) findViewById(R.id.channel_full_program);
        currentProgramTime = (TextView) findViewById(R.id.current_program_date_time);
        nextProgramView = (TextView) findViewById(R.id.channel_next_full_program);
        nextProgramTime = (TextView) findViewById(R.id.next_program_date_time);
        timeshiftLogo = (ImageView) findViewById(R.id.timeshift_logo);
        resolutionView = (TextView) findViewById(R.id.channel_resolution);
        qualityLayout = (LinearLayout) findViewById(R.id.quality_layout);
        maintenanceProgress = (ProgressBar) findViewById(R.id.maintenance_pb);
        retryText = (TextView) findViewById(R.id.retry_tv);
        zapSampleImage = (ImageView) findViewById(R.id.sample_nextprevch_img);
        // Each list gets its own mode number per listener class. SelectionListener uses 2 for
        // categories, 0 for channels and 1 for sub-categories.
        categoryList.setOnItemSelectedListener(new SelectionListener(this, 2));
        categoryList.setOnItemClickListener(new ListClickListener(this, 1));
        channelList.setOnItemClickListener(new ListClickListener(this, 2));
        channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 8));
        channelList.setOnItemSelectedListener(new SelectionListener(this, 0));
        subCategoryList.setOnItemSelectedListener(new SelectionListener(this, 1));
        subCategoryList.setOnItemClickListener(new ListClickListener(this, 0));
        subCategoryList.setOnKeyListener(new ListKeyListener(this, 0));
        new Handler().postDelayed(new PlaybackTask2(this, 0), 1000L);
        try {
            // A FRESHORRELOAD value of RELOADONE restores the saved channel list when all three
            // saved values are present. Any other mode, or missing values, starts a full reload.
            // Without the extra, loadLiveCategories decides.
            if (getIntent().hasExtra("FRESHORRELOAD")) {
                String mode = getIntent().getExtras().getString("FRESHORRELOAD", "FRESHONE");
                loadMode = mode;
                HistoryDatabase lastChannel;
                if (mode != null && !mode.isEmpty() && loadMode.equals("RELOADONE") && (lastChannel = lastChannelDb) != null) {
                    String savedCategoryId = lastChannel.getSavedCategoryId();
                    String savedCategoryName = lastChannelDb.getSavedCategoryName();
                    String savedChannel = lastChannelDb.getSavedChannel();
                    if (savedCategoryId != null && !savedCategoryId.isEmpty()
                            && savedCategoryName != null && !savedCategoryName.isEmpty()
                            && savedChannel != null && !savedChannel.isEmpty()) {
                        new SavedChannelLoadTask(this, savedCategoryId, savedCategoryName, savedChannel).execute(new String[0]);
                    } else {
                        Log.d("StalkerProtocol", "onCreate: clear all... 3");
                        resetChannelData();
                    }
                } else {
                    Log.d("StalkerProtocol", "onCreate: clear all... 4");
                    resetChannelData();
                }
            } else {
                loadLiveCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroyed = false;
        forwardActive = false;
        rewindActive = false;
        // Task 12 runs 150 ms later, and HomeHolder 18 watches system UI visibility changes.
        new Handler().postDelayed(new PlaybackTask2(this, 12), 150L);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 18));
    }

    /**
     * Handles remote keys. With the list overlay hidden, up and down zap through the current list
     * without wrapping. Center plays or pauses seekable streams, or toggles the list. Left seeks
     * back or offers timeshift, and right seeks forward or opens the quick menu. Back closes the
     * innermost layer or opens the main menu. Only back always consumes the key; the other paths
     * mostly pass it on to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Vector favcat = favouriteChannels;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && channelOverlay.getVisibility() == View.GONE) {
            try {
                hideRetryUi();
                pendingDigits = 0;
                Channel2 next;
                if (showingFavourites) {
                    // At the last favourite the playing channel is replayed instead of wrapping to
                    // the first.
                    if (channelPosition + 1 >= favcat.size()) {
                        next = currentChannel;
                    } else {
                        channelPosition = channelPosition + 1;
                        next = (Channel2) favcat.get(channelPosition);
                    }
                } else {
                    ChannelGroup catobj = channelAdapter.getCategory();
                    int currentchannelcount = catobj.channels.size();
                    int nextPosition = channelPosition + 1;
                    if (nextPosition >= currentchannelcount) {
                        next = currentChannel;
                    } else {
                        channelPosition = nextPosition;
                        ChannelGroup category = currentGroup;
                        // request the following page when reaching the end of the loaded ones
                        if (currentchannelcount < category.totalCount) {
                            // With pageSize 20, 40 loaded and totalCount 100, moving to index 39
                            // gives loaded 40, equal to the count, so pages 2 to 3 are queued.
                            int loaded = nextPosition + 1;
                            if (loaded == currentchannelcount) {
                                int maxpages = loaded / category.pageSize;
                                queuePageLoad(category, maxpages, maxpages + 1);
                            }
                        }
                        next = (Channel2) catobj.channels.get(channelPosition);
                    }
                }
                playChannel(next, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && channelOverlay.getVisibility() == View.GONE) {
            try {
                hideRetryUi();
                pendingDigits = 0;
                Channel2 previous;
                if (showingFavourites) {
                    // At index 0 the playing channel is replayed; down never wraps to the end.
                    if (channelPosition - 1 < 0) {
                        previous = currentChannel;
                    } else {
                        channelPosition = channelPosition - 1;
                        previous = (Channel2) favcat.get(channelPosition);
                    }
                } else {
                    ChannelGroup catobj = channelAdapter.getCategory();
                    if (channelPosition - 1 < 0) {
                        previous = currentChannel;
                    } else {
                        channelPosition = channelPosition - 1;
                        previous = (Channel2) catobj.channels.get(channelPosition);
                    }
                }
                playChannel(previous, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && centerKeyEnabled) {
            // play or pause video
            try {
                // Pausing shows the controls and the pause background and lets them auto-hide.
                // Resuming hides the background and restarts the controls timer.
                if (player != null && player.getDuration() > 0L && liveVodEnabled) {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                        channelInfoLayout.setVisibility(View.GONE);
                        playPauseIcon.setBackgroundResource(R.drawable.play_color2);
                        playerControls.setVisibility(View.VISIBLE);
                        pauseBackground.setVisibility(View.VISIBLE);
                        infoAutoHide = true;
                    } else {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.stop1);
                        pauseBackground.setVisibility(View.GONE);
                        controlsTimerActive = false;
                        showPlayerControls();
                    }
                } else {
                    toggleChannelList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (player != null) {
                if (player.getDuration() > 0L && liveVodEnabled) {
                    if (channelOverlay.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    try {
                        channelInfoLayout.setVisibility(View.GONE);
                        backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                        forwardIcon.setBackgroundResource(R.drawable.forward1);
                        seekedBackward = true;
                        forwardSeconds = 0;
                        // Switching from forward to rewind takes seekBase from the pending forward
                        // target when forward was active, otherwise from the current position.
                        if (seekedForward) {
                            if (forwardActive) {
                                seekBase = forwardTarget;
                                Log.d("StalkerProtocol", "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(seekBase));
                            } else {
                                Log.d("StalkerProtocol", "backwardThePlaybackSpeedPlease: in else");
                                seekBase = player.getCurrentPosition();
                            }
                            seekedForward = false;
                        }
                        forwardActive = false;
                        rewindActive = true;
                        showPlayerControls();
                        // repeated presses jump further
                        if (SystemClock.elapsedRealtime() - lastSeekTime < seekRepeatWindow) {
                            if (seekRepeatCount >= 0 && seekRepeatCount <= 5) {
                                rewindStep = 10;
                            } else if (seekRepeatCount >= 5 && seekRepeatCount <= 10) {
                                rewindStep = 30;
                            } else if (seekRepeatCount >= 11 && seekRepeatCount <= 20) {
                                rewindStep = 60;
                            } else {
                                rewindStep = 120;
                            }
                        } else {
                            rewindStep = 10;
                            seekRepeatCount = 0;
                        }
                        seekRepeatCount++;
                        lastSeekTime = SystemClock.elapsedRealtime();
                        String remainingText;
                        if (seekLayout.getVisibility() == View.VISIBLE) {
                            seekShownAt = SystemClock.uptimeMillis();
                            // rewindSeconds runs negative, so from seekBase 60,000 ms one 10 s
                            // step gives rewindTarget 50,000 ms. A target at or below 0 shows 0:00
                            // and blanks the times.
                            rewindSeconds -= rewindStep;
                            rewindTarget = seekBase + rewindSeconds * 1000;
                            if (rewindTarget <= 0L) {
                                seekText.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                                vodTimeBar.setPosition(0L);
                                startDurationView.setText("");
                                remainingText = "";
                            } else {
                                seekText.setText(ProgressCalculator.formatTime(rewindTarget) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                                vodTimeBar.setPosition(rewindTarget);
                                startDurationView.setText(ProgressCalculator.formatTime(rewindTarget));
                                remainingText = "-" + ProgressCalculator.formatTime(player.getDuration() - rewindTarget);
                            }
                        } else {
                            seekHidden = false;
                            new Handler().postDelayed(hideSeekTask, 100L);
                            seekShownAt = SystemClock.uptimeMillis();
                            seekLayout.setVisibility(View.VISIBLE);
                            rewindSeconds -= rewindStep;
                            rewindTarget = seekBase + rewindSeconds * 1000;
                            if (rewindTarget <= 0L) {
                                seekText.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                                vodTimeBar.setPosition(0L);
                                startDurationView.setText("");
                                remainingText = "";
                            } else {
                                seekText.setText(ProgressCalculator.formatTime(rewindTarget) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                                vodTimeBar.setPosition(rewindTarget);
                                startDurationView.setText(ProgressCalculator.formatTime(rewindTarget));
                                remainingText = "-" + ProgressCalculator.formatTime(player.getDuration() - rewindTarget);
                            }
                        }
                        endDurationView.setText(remainingText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (currentChannel != null && channelOverlay.getVisibility() == View.GONE && currentChannel.archive.equals("1")) {
                    Channel2 channel = currentChannel;
                    if (channel.archiveDuration / 24 > 0) {
                        // offer timeshift for the playing channel
                        MainMenuController menu = mainMenu;
                        int position = channelPosition;
                        Context menuContext = menu.context;
                        try {
                            Dialog dialog = new Dialog(menuContext);
                            View view;
                            if (AppConfig.isPlaying) {
                                view = LayoutInflater.from(menuContext).inflate(R.layout.f2_timeshift_dialog_tv, null);
                            } else {
                                view = LayoutInflater.from(menuContext).inflate(R.layout.f2_timeshift_dialog, null);
                            }
                            Button okbutton = (Button) view.findViewById(R.id.exit_ok_button);
                            Button cancelbutton = (Button) view.findViewById(R.id.exit_cancel_button);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(view);
                            try {
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            okbutton.setOnClickListener(new ChannelClickListener2(menu, dialog, channel, position, 0));
                            cancelbutton.setOnClickListener(new MenuDialogDismissListener(menu, dialog, 4));
                            try {
                                int dialogWidth = menuContext.getResources().getDisplayMetrics().widthPixels * 1;
                                int dialogHeight = menuContext.getResources().getDisplayMetrics().heightPixels * 1;
                                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // if visible then hide the full screen video ui
            if (channelInfoLayout.getVisibility() != View.VISIBLE && playerControls.getVisibility() != View.VISIBLE) {
                // With no banner or controls up, back first closes the list overlay and otherwise
                // opens the main menu. Either way the key is consumed.
                if (channelOverlay.getVisibility() == View.VISIBLE) {
                    toggleChannelList();
                    return true;
                }
                MainMenuController menu = mainMenu;
                if (menu != null) {
                    menu.showMenu();
                }
                return true;
            }
            hideInfoOverlay();
            controlsTimerActive = false;
            infoAutoHide = true;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right seeks forward for seekable streams. Otherwise, and also with no player, it
            // opens the quick menu, as long as the list overlay is hidden.
            if (player != null) {
                if (player.getDuration() > 0L && liveVodEnabled) {
                    if (channelOverlay.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    seekForward();
                } else if (channelOverlay.getVisibility() == View.GONE) {
                    showQuickMenu();
                }
            } else if (channelOverlay.getVisibility() == View.GONE) {
                showQuickMenu();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs once per install, guarded by a marker in MiddlewareSharedPref. Portal sync is read from
     * the onestreamDvr flag of the first channel met while iterating Channel2.channelsByNumber,
     * and saved under the current token. When sync is on, the local favourite ids are copied into
     * portalFavourites as token-prefixed keys, and the full id list is sent through InfoLoaderTask
     * mode 2.
     */
    public final void migratePortalFavourites() {
        try {
            SharedPreferences sp = getSharedPreferences("MiddlewareSharedPref", Context.MODE_PRIVATE);
            if (!sp.getString("middlewareSharedPrefName", "").equalsIgnoreCase("goodgood")) {
                boolean portalSync;
                try {
                    HashMap channellistobj = Channel2.channelsByNumber;
                    if (channellistobj != null && !channellistobj.isEmpty()) {
                        Iterator iterator = channellistobj.values().iterator();
                        if (iterator.hasNext()) {
                            Channel2 channelitem = (Channel2) iterator.next();
                            if (channelitem != null) {
                                portalSync = channelitem.onestreamDvr;
                            } else {
                                portalSync = false;
                            }
                        } else {
                            portalSync = false;
                        }
                    } else {
                        portalSync = false;
                    }
                } catch (Exception e) {
                    portalSync = false;
                }
                getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE)
                        .edit().putBoolean(AppConfig.lastToken, portalSync)
                        .apply();
                if (portalSync) {
                    try {
                        Vector favstreamsfromdb = favouritesDb.getChannelIds(AppConfig.lastToken);
                        if (!favstreamsfromdb.isEmpty()) {
                            for (Integer channelids : (Vector<Integer>) favstreamsfromdb) {
                                int channelId = channelids;
                                portalFavourites.addFavourite(AppConfig.lastToken + channelId);
                            }
                            String jsonarrayid = "";
                            for (String id : portalFavourites.getFavourites()) {
                                if (id.startsWith(AppConfig.lastToken) && id.length() >= AppConfig.lastToken.length()) {
                                    if (AppConfig.lastToken.equals(id.substring(0, AppConfig.lastToken.length()))) {
                                        jsonarrayid = jsonarrayid + id.substring(AppConfig.lastToken.length()) + ",";
                                    }
                                }
                            }
                            // drop the trailing comma
                            if (!jsonarrayid.isEmpty()) {
                                new InfoLoaderTask(this, 2)
                                        .execute(new String[]{jsonarrayid.substring(0, jsonarrayid.length() - 1)});
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // commit writes the marker synchronously, unlike the apply used for the sync flag.
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("middlewareSharedPrefName", "goodgood");
                spe.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setLiveBadgeVisible(boolean updatelive) {
        // live text and quality badges are shown only for live channels
        try {
            // Both views must already be bound; otherwise nothing changes.
            if (resolutionView != null && qualityLayout != null) {
                if (updatelive) {
                    resolutionView.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                } else {
                    resolutionView.setVisibility(View.GONE);
                    qualityLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlays and opens MoreOptionsDialog in mode 1 with a new TvResponseHandler,
     * keeping the dialog in quickMenuDialog.
     */
    public final void showQuickMenu() {
        try {
            hideInfoOverlay();
            controlsTimerActive = false;
            infoAutoHide = true;
            quickMenuDialog = new MoreOptionsDialog(1, this, new TvResponseHandler(this));
            quickMenuDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MenuHideListener callback that hides the main menu the same way onMenuClosed does.
     */
    @Override
    public final void hideMenu() {
        hideMainMenu();
    }

    /**
     * Makes the given channel current and refreshes the screen for it. The banner shows if asked,
     * and pending retry and zap tasks are removed. Controls and pause background are hidden, the
     * zap preview is shown, catch-up marks follow archive, and number, name and logos are updated.
     * It starts no stream itself, and a null channel changes only loadRecent.
     */
    public final void playChannel(Channel2 selectedcurrentChannel, boolean showInfo) {
        if (selectedcurrentChannel != null) {
            showChannelInfo(showInfo);
            retryHandler.removeCallbacks(retryTask);
            playerControls.setVisibility(View.GONE);
            pauseBackground.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            try {
                zapAllowed = true;
                zapHandler.removeCallbacks(zapTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The number shown comes from channelPosition, so callers move the position before
            // calling; position 4 shows "5. ".
            int updatedchnumber = channelPosition + 1;
            currentChannel = selectedcurrentChannel;

            try {
                if (zapSampleImage.getVisibility() == View.VISIBLE) {
                    zapSampleShownAt = SystemClock.uptimeMillis();
                } else {
                    zapSampleHidden = false;
                    new Handler().postDelayed(zapSampleTask, 100L);
                    zapSampleShownAt = SystemClock.uptimeMillis();
                    zapSampleImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (timeshiftLogo != null) {
                // catch up channel icon
                if (!selectedcurrentChannel.archive.equals("0")) {
                    timeshiftLogo.setVisibility(View.VISIBLE);
                    rewindLayout.setVisibility(View.VISIBLE);
                } else {
                    timeshiftLogo.setVisibility(View.INVISIBLE);
                    rewindLayout.setVisibility(View.GONE);
                }
            }
            channelNumberView.setText(updatedchnumber + ". ");
            channelNameView.setText(selectedcurrentChannel.name);
            vodNameView.setText(selectedcurrentChannel.name);

            try {
                RequestBuilder<Drawable> rb;
                // An empty logo uses the placeholder, and with showLogos the image is downsampled
                // to 128 by 128; load errors fall back to the placeholder. The same request is
                // built twice, once for the banner logo and once for the live poster.
                if (selectedcurrentChannel.logo.isEmpty()) {
                    rb = Glide.with(this).load(Integer.valueOf(R.drawable.f2_placeholder2));
                } else if (showLogos) {
                    rb = ((Glide.with(this).load(selectedcurrentChannel.logo).override(128, 128))
                            .placeholder(R.drawable.f2_placeholder2))
                            .error(R.drawable.f2_placeholder2);
                } else {
                    rb = (Glide.with(this).load(selectedcurrentChannel.logo).placeholder(R.drawable.f2_placeholder2))
                            .error(R.drawable.f2_placeholder2);
                }
                rb.into(channelLogoView);
                RequestBuilder<Drawable> tb;
                if (selectedcurrentChannel.logo.isEmpty()) {
                    tb = Glide.with(this).load(Integer.valueOf(R.drawable.f2_placeholder2));
                } else if (showLogos) {
                    tb = ((Glide.with(this).load(selectedcurrentChannel.logo).override(128, 128))
                            .placeholder(R.drawable.f2_placeholder2))
                            .error(R.drawable.f2_placeholder2);
                } else {
                    tb = (Glide.with(this).load(selectedcurrentChannel.logo).placeholder(R.drawable.f2_placeholder2))
                            .error(R.drawable.f2_placeholder2);
                }
                tb.into(livePoster);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        loadRecent = true;
    }

    /**
     * Plays a URL on the shared player, creating it when needed and stopping the current item
     * first. An HTTP data source with AppConfig.liveListKey as user agent feeds an HLS, DASH or
     * progressive source, chosen by tests on the URL's last path segment. The source is attached
     * and started only while playbackAllowed is set.
     */
    public final void startStream(String url) {
        try {
            if (zappingEnabled) {
                View container = videoContainer;
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }
            if (player == null) {
                createPlayer();
            }
            player.stop();

            OkHttpClient.Builder clientbuilder = new OkHttpClient.Builder();
            if (url.startsWith("https://")) {
                configureClientSsl(clientbuilder);
            }
            OkHttpClient client = clientbuilder.build();
            DefaultBandwidthMeter transferMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, transferMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey));
            new DefaultExtractorsFactory().createExtractors();
            MediaSource promedia;
            String stringurl = Uri.parse(url).getLastPathSegment();
            if (stringurl.contains("") || stringurl.contains("") || stringurl.contains("") || stringurl.contains("")) {
                DefaultHlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsFactory.setExtractorFactory(extractorFactory);
                promedia = hlsFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (stringurl.contains("") || stringurl.contains("")) {
                promedia = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorSupplier = playerId -> new BundledExtractorsAdapter(extractors);
                DefaultDrmSessionManagerProvider drmSource = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy retryPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaitem = MediaItem.fromUri(Uri.parse(url));
                promedia = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorSupplier, drmSource, retryPolicy, 1048576).createMediaSource(mediaitem);
            }

            if (playbackAllowed) {
                player.setMediaSource(promedia);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player and drops the reference, so the next startStream builds a
     * fresh one with a new track selector.
     */
    public final void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner, controls, full EPG, description and dark layer and shows the live badges
     * again. This leaves the next toggleOverlay call at its first stage.
     */
    public final void hideInfoOverlay() {
        try {
            if (channelInfoLayout != null) {
                channelInfoLayout.setVisibility(View.GONE);
            }
            playerControls.setVisibility(View.GONE);
            hideFullEpg();
            setLiveBadgeVisible(true);
            epgDescription.setVisibility(View.GONE);
            darkOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** SelectionListener names showListSample showEpgOverlay. */
    public final void showEpgOverlay() {
        showListSample();
    }

    /**
     * Marks the list preview active and shows it. The first show posts listSampleTask after 200
     * ms, and later shows only move listSampleShownAt.
     */
    public final void showListSample() {
        try {
            listSampleActive = true;
            if (listSampleImage.getVisibility() == View.VISIBLE) {
                listSampleShownAt = SystemClock.uptimeMillis();
            } else {
                listSampleHidden = false;
                new Handler().postDelayed(listSampleTask, 200L);
                listSampleShownAt = SystemClock.uptimeMillis();
                listSampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character with the key character at the same index modulo the key length, so key
     * ab and input abc give characters 0, 0 and 2. Applying it again with the same key restores
     * the input. A null input, a null key, or an empty key (where the modulo throws) yields null.
     */
    public final String xorWithKey(String input) {
        try {
            String keyString = sessionKey;
            if (input != null && keyString != null) {
                char[] keyChars = keyString.toCharArray();
                char[] inputChars = input.toCharArray();
                int length = inputChars.length;
                char[] outputChars = new char[length];
                for (int i = 0; i < length; i++) {
                    outputChars[i] = (char) (inputChars[i] ^ keyChars[i % keyChars.length]);
                }
                return new String(outputChars);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * MenuCloseListener callback that hides the main menu.
     */
    @Override
    public final void onMenuClosed() {
        hideMainMenu();
    }

    /**
     * Saves the category id, name and channel so the next launch can restore them. Adult
     * categories are never saved, so a restore never reopens one.
     */
    public final void saveLastChannel(String channel) {
        try {
            if (lastChannelDb != null && selectedCategoryId != null) {
                if (selectedCategoryName != null && channel != null && !isAdultCategory(selectedCategoryName)) {
                    lastChannelDb.saveLastChannel(selectedCategoryId, selectedCategoryName, channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the retry display: the idle flag is set, the count zeroed, the bar and text hidden, and
     * a running animation cancelled.
     */
    public final void hideRetryUi() {
        try {
            retryIdle = true;
            retryCount = 0;
            maintenanceProgress.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            Animator animator = progressAnimator;
            if (animator != null && animator.isRunning()) {
                progressAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
