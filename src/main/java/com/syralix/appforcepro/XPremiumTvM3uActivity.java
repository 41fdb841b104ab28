package com.syralix.appforcepro;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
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

import app.core.ActionDispatcher;
import app.core.ActivityHolder;
import app.core.AffixTextWatcher;
import app.core.AppCache;
import app.core.AppConfig;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.toolbox.StringRequest;
import app.core.M3uCallbacks;
import app.core.M3uCallbacks;
import app.core.CatchUpAdapter;
import app.core.CatchupDbHelper;
import app.core.Category2;
import app.core.ChannelAdapter;
import androidx.core.content.ContextCompat;
import app.core.ConnectionHolder;
import app.core.Constants;
import app.core.Crypto;
import app.core.DatabaseHelper;
import app.core.DeferredTask2;
import app.core.DelayedCheckTask;
import app.core.DetailCallback;
import app.core.DeviceNetworkInfo;
import app.core.DialogButtonListener;
import app.core.DialogDismissListener3;
import app.core.ScrollDispatcher;
import app.core.EncryptedRequest;
import app.core.EpgLoader;
import app.core.EpgResponseListener;
import app.core.FavouriteLongClickListener;
import app.core.HistoryDatabase;
import okhttp3.OkHttpClient;
import app.core.ItemRegistry;
import app.core.ItemSelectedListener;
import app.core.KeyboardHelper;
import app.core.ChannelEntry;
import app.core.M3uItemClickListener;
import app.core.MainMenuController;
import app.core.MoreOptionsDialog;
import app.core.AppValidator;
import app.core.PinKeyboard;
import app.core.PlayerScreen;
import app.core.PlayerUpdateTask;
import app.core.Preconditions2;
import app.core.ContentLoader;
import app.core.ProgramItem;
import app.core.ProgressCalculator;
import app.core.PusherClient;
import app.core.PusherOptions;
import app.core.RecallAdapter;
import app.core.RecallClickCallback;
import app.core.RecallFocusCallback;
import app.core.RecallKeyCallback;
import app.core.RemoteConfig;
import app.core.RemoteKeyListener;
import app.core.ResponseDispatcher;
import app.core.SearchCallback;
import app.core.UiHelpers;
import app.core.M3uCallbacks;

import org.json.JSONObject;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import okhttp3.OkHttpClient;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import app.core.AudioPassthroughRenderersFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.android.volley.DefaultRetryPolicy;

public class XPremiumTvM3uActivity extends FragmentActivity implements DetailCallback, SearchCallback, RecallClickCallback, RecallKeyCallback, RecallFocusCallback {
    public ArrayList sortedCategories;
    public ArrayList favouriteIds;
    public static final int zeroConstant;
    public TextView nextProgramTime;
    public int thresholdMs;
    public ProgressBar maintenanceBar;
    public LinearLayout channelEpgLayout;
    public TextView retryText;
    /**
     * The channel last passed to playChannel. onActivityResult replays it, zapping falls back to
     * it at either end of the list, and openEpgListings, the left key and toggleFavourite (while
     * the lists are hidden) read it.
     */
    public ChannelEntry currentChannel;
    public RelativeLayout catListLayout;
    public ObjectAnimator progressAnimator;
    /**
     * The channel under the list cursor rather than the one on air. It is set to the first row
     * after a category is applied, and to the selected row when focus moves into the channel list.
     */
    public ChannelEntry selectedChannel;
    public RelativeLayout chanListLayout;
    /**
     * Set back to true by resetProgressBar, which also hides the retry bar and cancels its
     * animation.
     */
    public boolean retryReset;
    public HistoryDatabase refreshTask;
    public String username;
    public String currentCategoryId;
    public String password;
    public int keyRepeatCount;
    public SharedPreferences bannerPrefs;
    public String currentCategoryName;
    /**
     * Zeroed in onCreate and whenever up or down zaps to another channel.
     */
    public int pendingSeekCount;
    public long lastKeyUpTime;
    public long bannerTimeoutMs;
    public boolean fullscreenLocked;
    /**
     * False after onPause until onResume or a 12219 result sets it again; startPlayback gives the
     * player no media source while it is false.
     */
    public boolean activityVisible;
    public SharedPreferences trackPrefs;
    public ListView catListView;
    public int seekCounter;
    /**
     * Set by showPlayerControls. While it is set and the controls are visible, a further call only
     * refreshes infoShownAt. Cleared by dismissOverlays, toggleCatChanLayout, showMoreOptions and
     * the BACK key.
     */
    public boolean controlsFocused;
    public ListView chanListView;
    public ExoPlayer player;
    /**
     * True while EpgListingsActivity is open: set by openEpgListings, cleared by its 12219 result
     * and in onCreate.
     */
    public boolean playingFromHome;
    public DisplayMetrics displayMetrics;
    public boolean isTablet;
    public PlayerView playerView;
    public String lastCategoryKey;
    public SubtitleView subtitleView;
    /**
     * Set true at the end of every playChannel call, even one with a null channel, and in
     * onCreate.
     */
    public boolean ready;
    public ChannelAdapter channelAdapter;
    public TextView resolutionText;
    public DefaultTrackSelector trackSelector;
    public ImageView catSwitchIcon;
    public ImageView timeshiftLogo;
    public ArrayList groupedCategories;
    public LinearLayout catChanDtLayout;
    public ImageView channelFullLogo;
    public ImageView playingSample;
    public ArrayList audioTrackList;
    public ImageView listSampleImg;
    public RelativeLayout catChanLayout;
    public TextView channelFullName;
    public long playTime;
    public ArrayList subtitleTrackList;
    public long listSampleShownAt;
    /**
     * Gates the centre key in onKeyDown; onCreate sets it true.
     */
    public boolean okEnabled;
    public TextView channelFullProgram;
    public boolean switchRequested;
    public RequestQueue requestQueue;
    public boolean listSampleHidden;
    public SimpleDateFormat dayFormat;
    public RelativeLayout channelInfoLayout;
    public SimpleDateFormat dateFormat;
    public ImageView channelInfoBackIcon;
    public ImageView sampleImg;
    public String epgNowTitle;
    public ImageView sampleNextPrevImg;
    public SimpleDateFormat timeFormat;
    public ImageView fullScreenDark;
    public long lastZapTime;
    public String epgNowTime;
    public long nextPrevShownAt;
    public MainMenuController menuController;
    public TextView fullScreenEpgDesc;
    public boolean pendingBackClose;
    public String epgNextTitle;
    public boolean nextPrevHidden;
    public RelativeLayout newMainMenu;
    public LinearLayout qualityLayout;
    /**
     * Row of categoryNames that applyCategorySelection applies. An index outside the list makes
     * the first lookup throw, and the catch ends the call before channels or the panels change.
     */
    public int selectedCategoryIndex;
    public String epgNextTime;
    public HorizontalGridView bottomSettingsGridView;
    /**
     * Set only when verifyAppSignature finds a mismatch.
     */
    public String signatureMessage;
    public String epgDescription;
    public ImageView appforceLogo;
    public SeekBar progressSeekBar;
    public ImageView epgSampleImg;
    /**
     * Rebuilt by reportDeviceInfo with a single appdata entry holding the XOR-encoded JSON.
     */
    public HashMap reportParams;
    public TextView channelNum;
    public LinearLayout forwardBackwardLayout;
    public long lastClickTime;
    public String programStart;
    public String deviceInfo;
    public TextView liveQualityFull;
    public TextView seekPositionText;
    public boolean keyHeld;
    public String programNow;
    public boolean deviceReported;
    public TextView liveQualityHd;
    /**
     * Seconds added so far in the current forward seek preview. The right key grows it by
     * forwardStep, and the left key resets it to 0.
     */
    public int forwardSeconds;
    public String programEnd;
    public Dialog searchDialog;
    public TextView liveQuality4k;
    /**
     * Seconds of the current backward preview, zero or negative. seekBackward subtracts
     * backwardStep on each press, and the right key resets it to 0.
     */
    public int backwardSeconds;
    /**
     * Emptied before each short-EPG request.
     */
    public String epgBuffer;
    public PusherClient pusherClient;
    public TextView vodDay;
    /**
     * seekingForward and seekingBackward record which way the seek preview last moved. When the
     * direction flips they decide whether the new base is the other direction's target or the
     * player's position.
     */
    public boolean seekingForward;
    public EditText searchEdit;
    public TextView vodDayAlt;
    public boolean seekingBackward;
    public TextView vodDate;
    public boolean epgVisible;
    public ImageView sampleSubcatImg;
    public ImageView liveVodPauseBack;
    /**
     * Set when showSearchKeyboard opens the search dialog.
     */
    public boolean searchActive;
    // set 300 ms after the first keystroke in the search field; from then on each edit filters the list (ChannelActionTask 6 and 7)
    public boolean searchOpen;
    public TextView vodDateAlt;
    public ProgressCalculator timeHelper;
    public long subCatSwitchTime;
    public ImageView livePoster;
    public TextView vodTime;
    public boolean subCatLocked;
    public TextView channelTvResolution;
    public long lastDigitTime;
    public TextView vodTimeAlt;
    public TextView categoryLabel;
    /**
     * Row of subCategories that loadSubCategoryContent loads; moveFocusRight resets it to 0 when
     * it opens the sub-category list.
     */
    public int subCatIndex;
    public RelativeLayout playerControls;
    /**
     * True once numberView has been revealed for the digits being typed. clearNumberInput resets
     * it, hides the view and empties numberBuffer.
     */
    public boolean numberInputShown;
    public RecallAdapter recallAdapter;
    public TextView liveVodDay;
    public TextView numberView;
    public RelativeLayout subcatListLayout;
    public TextView liveVodDate;
    public String recallTitle;
    /**
     * True unless ZappingPreferences/playerzapping holds nozapping, which is also the default.
     * When true, startPlayback makes videoViewLayout visible before loading.
     */
    public boolean zappingEnabled;
    public ListView subCatList;
    public TextView liveVodTime;
    public Dialog recallDialog;
    public RelativeLayout videoViewLayout;
    public TextView liveVodName;
    /**
     * The CatchupDbHelper whose getHistory list fills recallChannels in showRecallDialog.
     */
    public CatchupDbHelper epgLoader;
    public long retryIntervalMs;
    public TextView liveVodGenre;
    /**
     * categoryOrderStore (DatabaseHelper mode 2) keeps the category order per account token, and
     * hiddenCategoryStore (mode 1) keeps the hidden list; loadCategoryOrder opens both afresh.
     */
    public DatabaseHelper categoryOrderStore;
    public int retryTimeSec;
    public boolean subCatsShown;
    public TextView startDurationView;
    /**
     * Length of the maintenance bar's 0-to-100 animation, and the delay before handleStreamRetry
     * re-posts playbackCheckTask; onCreate sets 5000 ms.
     */
    public int progressDurationMs;
    public boolean movedRight;
    public TextView endDurationView;
    public int epgTimeMs;
    public boolean guideShown;
    public DefaultTimeBar liveVodProgressBar;
    public DatabaseHelper hiddenCategoryStore;
    /**
     * Read by applySmartGrouping; grouping runs only when smartGroupingM3ULiveEditGroups holds
     * Enabled.
     */
    public SharedPreferences smartGroupPrefs;
    public TextView vodQualityFull;
    public ImageView loadingGif;
    public String connectivityCheckUrl;
    /**
     * Display name of the chosen category row. A leading + marks a group of sub-categories, which
     * changes how moveFocusRight and toggleCatChanLayout open the panels.
     */
    public String selectedCategoryKey;
    public TextView vodQualityHd;
    public LinearLayout rewindImgLayout;
    public int retryLimit;
    public RelativeLayout guideLayout;
    public TextView vodQuality4k;
    public ImageView transImage;
    /**
     * Read from LIVE_VOD_PREF. When set and the player reports a positive duration, the centre key
     * pauses and resumes, left and right preview seeks, and cycleInfoOverlay toggles the VOD
     * controls instead of the channel banner.
     */
    public boolean liveVodMode;
    /**
     * Makes initializePlayer use AudioPassthroughRenderersFactory instead of
     * DefaultRenderersFactory.
     */
    public boolean audioPass;
    public ImageView playPauseIcon;
    public boolean logoPref;
    /**
     * Selects resize mode 3 (fill) instead of 1 (fixed width) for the player view.
     */
    public boolean autoSetLiveTv;
    public ImageView forwardIcon;
    /**
     * Taken from HomeActivity.decryptedValue in onCreate. It is the XOR key of xorEncode and the
     * first part of the token built in postDeviceReport.
     */
    public String secretKey;
    public boolean streamUrlDrill;
    public ImageView backwardIcon;
    /**
     * First entry of DeviceNetworkInfo.getMacAddresses; it ends the string that postDeviceReport
     * encrypts into its token.
     */
    public String macId;
    /**
     * Read from EPG_ON_OFF_PREF, default true. When false, showRecallDialog fetches no EPG and
     * flashListSampleImage does nothing.
     */
    public boolean epgEnabled;
    public boolean destroyed;
    public boolean forwardPending;
    public TextView currentProgramDesc;
    /**
     * m3uStrategy selects the /live/ path form of buildStreamUrl; m3u8Format only picks the
     * extension used in that form.
     */
    public boolean m3uStrategy;
    public long infoShownAt;
    public TextView currentProgramTime;
    public boolean m3u8Format;
    /**
     * Player position that the seek preview's offsets are added to. It is taken again, from the
     * player or from the opposite direction's target, when the direction changes.
     */
    public long seekBasePosition;
    public TextView nextProgramName;
    /**
     * When false, onKeyUp returns false for every key, so digits are never collected.
     */
    public boolean remoteNumericEnabled;
    /**
     * While true, an adult category opens showPinDialog instead of listing its channels. Choosing
     * a non-adult category or My collection sets it back to true.
     */
    public boolean pinRequired = true;
    public final String audioTrackPrefKey;
    public final String subtitleTrackPrefKey;
    public int audioTrackIndex;
    public int subtitleTrackIndex;
    /**
     * History list shown in the recall dialog; each showRecallDialog call replaces it.
     */
    public Vector recallChannels;
    /**
     * Category rows in display order. loadCategoryOrder fills it, and groupSameNamePrefixes can
     * replace names sharing a first word with one +word row.
     */
    public final Vector categoryNames;
    /**
     * Adult names that are new since the saved order; loadCategoryOrder writes them after all
     * other categories.
     */
    public final Vector adultCategoryNames;
    public final ActionDispatcher pendingActions;
    public final LinkedList epgQueue;
    /**
     * Indices into recallChannels still waiting for a short EPG. showRecallDialog fills it with 0
     * to n-1 and takes the first off itself.
     */
    public final LinkedList recallEpgQueue;
    /**
     * The Vector that ChannelAdapter renders. It is cleared and refilled in place rather than
     * replaced, so notifyDataSetChanged shows the new rows; currentChannelIndex indexes into it.
     */
    public final Vector channels;
    public int launchDelayMs;
    /**
     * Kept as a field so that playChannel can remove the playbackCheckTask that handleStreamRetry
     * posts on it.
     */
    public final Handler playbackHandler;
    public final PlayerUpdateTask playbackCheckTask;
    public int retryCount;
    /**
     * Index in channels of the channel on air, -1 before anything plays. Up adds 1, down subtracts
     * 1, and playChannel shows it plus 1 as the channel number.
     */
    public int currentChannelIndex;
    /**
     * Favourites are stored as AppConfig.lastToken followed by the channel name, so each account
     * token keeps its own set. onCreate creates the store when it is still null.
     */
    public ActionDispatcher favouriteStore;
    public boolean favouritesLoaded;
    /**
     * True while the channel list shows My collection. In that state toggleFavourite removes the
     * entry and rebuilds the list instead of toggling it.
     */
    public boolean inFavourites;
    public String selectedChannelName;
    public final PlayerUpdateTask playingSampleHideTask;
    public final PlayerUpdateTask epgRefreshTask;
    public final String keyUpAction;
    public final String keyDownAction;
    public String lastKeyAction;
    public final PlayerUpdateTask catFocusTask;
    public final PlayerUpdateTask subCatFocusTask;
    /**
     * Copy of categoryNames taken before grouping, so that a +word row can be expanded back to its
     * full names.
     */
    public final ArrayList allCategoryNames;
    public final Vector subCategories;
    public final PlayerUpdateTask clockUpdateTask;
    /**
     * Cleared when a banner or the controls are shown together with a new hide task. Set by the
     * key and menu paths that hide them, by pausing, and by each step of cycleInfoOverlay.
     */
    public boolean infoAutoHide;
    public final PlayerUpdateTask infoHideTask;
    public final PlayerUpdateTask resumeTask;
    public MoreOptionsDialog moreOptionsDialog;
    public final PlayerUpdateTask channelSwitchTask;
    public String epgCurrentTitle;
    /**
     * HH:mm in English, used both to parse programme start and end times and to format the current
     * time, so that all three parse onto the same reference day.
     */
    public final SimpleDateFormat epgTimeFormat;
    public final PlayerUpdateTask startupTask;
    public final ScrollDispatcher recallScrollListener;
    /**
     * forwardPending and backwardPending mark the direction last pressed. A press from the other
     * direction takes the base position again once and clears the flag; backwardPending starts
     * true, so the first right press takes its base from the player's position.
     */
    public boolean backwardPending;
    public long forwardTarget;
    public long backwardTarget;
    /**
     * Time of the last seek key, from elapsedRealtime. Presses less than seekRepeatWindowMs (500
     * ms) apart count as repeats and make the step grow.
     */
    public long lastSeekKeyTime;
    // Up and down on the channel list: the time of the last accepted down press, the shortest
    // gap between two accepted presses, and the way the list was last moved.
    public long lastKeyDownTime;
    public int keyRepeatDelay = 200;
    public final String directionDown = "down";
    public final String directionUp = "up";
    public String scrollDirection = directionDown;
    public final long seekRepeatWindowMs;
    public int forwardStep;
    public int backwardStep;
    public int seekRepeatCount;
    /**
     * Cleared when the seek overlay is shown with a new seekBarHideTask.
     */
    public boolean seekBarHidden;
    public String lastSearchText;
    public final PlayerUpdateTask seekBarHideTask;
    /**
     * Platform default trust managers, built once in the constructor and shared by
     * installTrustAllSsl and applyTlsSocketFactory.
     */
    public final TrustManager[] trustManagers;
    public boolean listSampleActive;
    public final PlayerUpdateTask listSampleHideTask;
    public final PlayerUpdateTask nextPrevHideTask;
    public String activeMacId;
    public String searchText;
    /**
     * Digits typed on the remote: at most four, never starting with 0.
     */
    public final StringBuffer numberBuffer;
    // Title of the current programme, set by EpgLoader for the channel list (mode 0) and
    // for the recall list (other modes), read back by ChannelActionTask.
    public String searchQuery;
    public String currentPlaylistName;
    // Elapsed time label of the live VOD bar, as formatted by PlayerUpdateTask.
    public String elapsedTimeText;
    // Debounce state of the delayed list-selection tasks (catFocusTask, epgRefreshTask,
    // subCatFocusTask): the last selection time and whether the task has already run.
    public long lastRecallAt;
    public boolean remoteNumeric;
    public long lastLoadedAt;
    public long lastEventTime;
    public boolean focusLocked;
    /** Set from the "2wfslu4" key of the maker's reply (M3uCallbacks); channel clicks are ignored while it is set. */
    public boolean allowSeek;
    /** Set by a long press on the channel list (favourite toggle) so the click that ends it plays nothing. */
    public boolean playerStarted;
    /** While set, RIGHT and BACK on the category list are swallowed; ClearFlagRunnable clears it 500 ms later. */
    public boolean inputBlocked;

    static {
        zeroConstant = 0;
    }

    /**
     * Each delayed job is a PlayerUpdateTask bound to this activity with a mode number, created
     * once so that the same Runnable can be posted again or removed. trustManagers is built here,
     * and platformTrustManagers throws IllegalStateException on failure, so a failing trust
     * manager factory makes construction of the activity fail.
     */
    public XPremiumTvM3uActivity() {
        this.audioTrackPrefKey = "AudioTrackPref";
        this.subtitleTrackPrefKey = "SubtitleTrackPref";
        this.audioTrackIndex = 0;
        this.subtitleTrackIndex = 0;
        this.recallChannels = new Vector<>();
        this.categoryNames = new Vector<>();
        this.adultCategoryNames = new Vector<>();
        this.pendingActions = new ActionDispatcher(8);
        this.epgQueue = new LinkedList<>();
        this.recallEpgQueue = new LinkedList<>();
        this.channels = new Vector<>();
        // 2000 ms unless verifyAppSignature changes it.
        this.launchDelayMs = 2000;
        this.playbackHandler = new Handler();
        // Mode 2 is the job that handleStreamRetry posts and that playChannel removes.
        this.playbackCheckTask = new PlayerUpdateTask(this, 2);
        this.retryCount = 0;
        this.currentChannelIndex = -1;
        this.favouriteStore = null;
        this.favouritesLoaded = false;
        this.inFavourites = false;
        this.selectedChannelName = "";
        this.playingSampleHideTask = new PlayerUpdateTask(this, 7);
        this.epgRefreshTask = new PlayerUpdateTask(this, 12);
        this.keyUpAction = "keyUpPress";
        this.keyDownAction = "keyDownPress";
        this.lastKeyAction = "";
        this.catFocusTask = new PlayerUpdateTask(this, 17);
        this.subCatFocusTask = new PlayerUpdateTask(this, 20);
        this.allCategoryNames = new ArrayList<>();
        this.subCategories = new Vector<>();
        this.clockUpdateTask = new PlayerUpdateTask(this, 0);
        this.infoAutoHide = false;
        this.infoHideTask = new PlayerUpdateTask(this, 3);
        this.resumeTask = new PlayerUpdateTask(this, 4);
        this.moreOptionsDialog = null;
        this.channelSwitchTask = new PlayerUpdateTask(this, 5);
        this.epgCurrentTitle = null;
        this.epgTimeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        this.startupTask = new PlayerUpdateTask(this, 6);
        this.recallScrollListener = new ScrollDispatcher(13, this);
        this.backwardPending = true;
        this.forwardTarget = 0L;
        this.backwardTarget = 0L;
        this.lastSeekKeyTime = 0L;
        this.seekRepeatWindowMs = 500L;
        this.forwardStep = 10;
        this.backwardStep = 10;
        this.seekRepeatCount = 0;
        this.seekBarHidden = false;
        this.lastSearchText = "";
        this.seekBarHideTask = new PlayerUpdateTask(this, 9);
        this.trustManagers = platformTrustManagers();
        this.listSampleActive = false;
        this.listSampleHideTask = new PlayerUpdateTask(this, 13);
        this.nextPrevHideTask = new PlayerUpdateTask(this, 16);
        this.activeMacId = "";
        this.searchText = "";
        this.numberBuffer = new StringBuffer();
    }

    /**
     * Fetches a channel's short EPG for the info banner. The method is synchronized on the
     * activity, so only one thread creates the lazy Volley queue and resets the shared EPG fields.
     * The now, next and description fields are nulled first, so a failed or slow reply cannot
     * leave the previous channel's text in place. EpgResponseListener mode 1 handles the reply,
     * and M3uCallbacks mode 1 handles the error.
     */
    public static void requestChannelEpgDetails(XPremiumTvM3uActivity activity, String url, ChannelEntry channel) {
        synchronized (activity) {
            try {
                if (activity.requestQueue == null) {
                    activity.requestQueue = Volley.newRequestQueue(activity);
                }
                activity.epgNowTitle = null;
                activity.epgNowTime = null;
                activity.epgNextTitle = null;
                activity.epgNextTime = null;
                activity.epgDescription = null;
                activity.epgBuffer = "";
                // Method 0 is Volley's GET.
                StringRequest request = new StringRequest(0, url, new EpgResponseListener(activity, channel, 1),
                        new M3uCallbacks(activity, 1));
                // 4 s timeout, no retries, backoff multiplier 1. Caching is off, so each request
                // goes to the server.
                request.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
                request.setShouldCache(false);
                activity.requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The channel list's click listener names showInfoOrControls showInfoBar. */
    public static void showInfoBar(XPremiumTvM3uActivity activity) {
        showInfoOrControls(activity);
    }

    /**
     * Shows the VOD control bar when liveVodMode is on and the player reports a positive duration,
     * and the channel banner otherwise. If the chosen view is already visible, only infoShownAt is
     * refreshed, so repeated presses do not stack extra infoHideTask posts. Otherwise a hide task
     * is posted for 1 s later and the view is revealed.
     */
    public static void showInfoOrControls(XPremiumTvM3uActivity activity) {
        try {
            ExoPlayer current = activity.player;
            if (current != null && current.getDuration() > 0L && activity.liveVodMode) {
                if (activity.playerControls.getVisibility() == View.VISIBLE) {
                    activity.infoShownAt = SystemClock.uptimeMillis();
                    return;
                }
                activity.infoAutoHide = false;
                new Handler().postDelayed(activity.infoHideTask, 1000L);
                activity.infoShownAt = SystemClock.uptimeMillis();
                activity.playerControls.setVisibility(View.VISIBLE);
            } else {
                if (activity.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    activity.infoShownAt = SystemClock.uptimeMillis();
                    return;
                }
                activity.infoAutoHide = false;
                new Handler().postDelayed(activity.infoHideTask, 1000L);
                activity.infoShownAt = SystemClock.uptimeMillis();
                activity.channelInfoLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes a favourite: for the channel on air when the lists are hidden, or for the
     * highlighted row when they are open. Adult categories are refused with a toast. Inside My
     * collection the entry is removed and the list rebuilt from the store; elsewhere the entry is
     * toggled and updateFavouriteIds redraws the rows. With no highlighted row the position is -1,
     * the lookup throws, and the outer catch ends the call with nothing changed.
     */
    public static void toggleFavourite(XPremiumTvM3uActivity activity) {
        Vector channels = activity.channels;
        if (channels == null) {
            return;
        }
        try {
            if (activity.chanListView == null) {
                return;
            }
            try {
                String categoryName = activity.currentCategoryName;
                if (categoryName != null && activity.isAdultCategory(categoryName)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            View layout = activity.catChanLayout;
            ChannelEntry channel;
            boolean fromList;
            // A hidden list overlay means the remote acts on the playing channel.
            if (layout != null && layout.getVisibility() == View.GONE) {
                channel = activity.currentChannel;
                fromList = false;
            } else {
                channel = (ChannelEntry) channels.get(activity.chanListView.getSelectedItemPosition());
                fromList = true;
            }
            if (channel == null) {
                return;
            }
            activity.selectedChannelName = channel.name;
            if (activity.inFavourites) {
                activity.favouriteStore.removeFavourite(AppConfig.lastToken + activity.selectedChannelName);
                Toast.makeText(activity.getBaseContext(),
                        activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                // Rebuild the collection from the store. Each entry of this token has the token
                // stripped and is looked up by name in ChannelEntry.streamsByName; names with no
                // loaded stream are dropped, so channels and AppCache.favouriteNames stay in step.
                channels.clear();
                AppCache.favouriteNames.clear();
                for (String entry : activity.favouriteStore.getFavourites()) {
                    if (entry.startsWith(AppConfig.lastToken)) {
                        HashMap streams = ChannelEntry.streamsByName;
                        String streamName = entry.substring(AppConfig.lastToken.length());
                        if (streams.get(streamName) != null) {
                            channels.add((ChannelEntry) streams.get(streamName));
                            AppCache.favouriteNames.add(((ChannelEntry) streams.get(streamName)).name);
                        }
                    }
                }
                // The list is redrawn and focus taken off the category list before the code checks
                // whether the collection is now empty.
                activity.channelAdapter.notifyDataSetChanged();
                activity.chanListView.invalidate();
                activity.catListView.clearFocus();
                if (fromList && channels.size() <= 0) {
                    // no favourites left: go back to the category list
                    activity.catListLayout.setVisibility(View.VISIBLE);
                    Animation showCats = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                            R.anim.anim_show_cat);
                    Animation moveRight = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                            R.anim.anim_move_ch_right);
                    activity.chanListLayout.startAnimation(moveRight);
                    activity.catListLayout.startAnimation(showCats);
                    activity.catListView.setVisibility(View.VISIBLE);
                    activity.catListView.requestFocus();
                    activity.catSwitchIcon.setVisibility(View.GONE);
                    activity.catChanDtLayout.setVisibility(View.GONE);
                }
                return;
            }
            String message;
            // The check uses the same token-plus-name key as add and remove, so a channel name
            // used under two account tokens is toggled per token.
            if (activity.favouriteStore.getFavourites().contains(AppConfig.lastToken + activity.selectedChannelName)) {
                activity.favouriteStore.removeFavourite(AppConfig.lastToken + activity.selectedChannelName);
                message = activity.getResources().getString(R.string.removed_from_favourites);
            } else {
                activity.favouriteStore.addFavourite(AppConfig.lastToken + activity.selectedChannelName);
                message = activity.getResources().getString(R.string.added_to_favourites);
            }
            Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_LONG).show();
            activity.updateFavouriteIds("yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the sub-category panel for the channel list. It hides the guide, slides the channel
     * list in and the sub-category list out, and moves the cursor to row 0 and focuses it. That
     * row then becomes selectedChannel, and its tvArchive flag sets the header icon: anything but
     * "0" picks the archive variant.
     */
    public static void restoreChannelFocus(XPremiumTvM3uActivity activity) {
        ListView list;
        try {
            activity.guideLayout.setVisibility(View.GONE);
            Animation moveLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
            activity.chanListLayout.startAnimation(moveLeft);
            Animation hideCats = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
            activity.subcatListLayout.startAnimation(hideCats);
            activity.chanListView.setSelection(0);
            activity.chanListView.requestFocus();
            activity.subcatListLayout.setVisibility(View.GONE);
            activity.catSwitchIcon.setVisibility(View.VISIBLE);
            activity.catChanDtLayout.setVisibility(View.VISIBLE);
            list = activity.chanListView;
            if (list == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector vector = activity.channels;
        if (vector == null) {
            return;
        }
        try {
            int position = list.getSelectedItemPosition();
            if (position >= 0) {
                if (activity.inFavourites) {
                    activity.selectedChannel = (ChannelEntry) activity.channels.get(position);
                } else {
                    activity.selectedChannel = (ChannelEntry) vector.get(position);
                }
                if (activity.selectedChannel != null) {
                    if (!activity.selectedChannel.tvArchive.equals("0")) {
                        activity.updateCatLogo(true);
                    } else {
                        activity.updateCatLogo(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the category row at selectedCategoryIndex in one of three ways. My collection
     * rebuilds channels from the favourites store. A +word group row fills subCategories and shows
     * the sub-category panel without touching channels. Any other row loads the category's
     * streams, or opens the PIN dialog when the name looks adult and pinRequired is set. The
     * cursor reset is skipped in the group and PIN cases, the sample flash only for a group, and
     * selectedChannel becomes the first row of channels.
     */
    public static void applyCategorySelection(XPremiumTvM3uActivity activity) {
        try {
            activity.guideLayout.setVisibility(View.GONE);
            activity.guideShown = false;
            Vector categoryNames = activity.categoryNames;
            Vector channels = activity.channels;
            boolean resetSelection = true;
            boolean flashSample = true;
            if (((String) categoryNames.get(activity.selectedCategoryIndex))
                    .equals(activity.getResources().getString(R.string.my_collection))) {
                if (!activity.pinRequired) {
                    activity.pinRequired = true;
                }
                channels.clear();
                activity.subcatListLayout.setVisibility(View.GONE);
                activity.chanListLayout.setVisibility(View.VISIBLE);
                // My collection uses category id "0".
                activity.currentCategoryId = "0";
                activity.currentCategoryName = activity.getResources().getString(R.string.my_collection);
                AppCache.favouriteNames.clear();
                activity.inFavourites = true;
                for (String entry : activity.favouriteStore.getFavourites()) {
                    try {
                        if (entry.startsWith(AppConfig.lastToken)) {
                            HashMap streams = ChannelEntry.streamsByName;
                            String streamName = entry.substring(AppConfig.lastToken.length());
                            if (streams.get(streamName) != null) {
                                channels.add((ChannelEntry) streams.get(streamName));
                                AppCache.favouriteNames.add(((ChannelEntry) streams.get(streamName)).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.channelAdapter.notifyDataSetChanged();
                activity.chanListView.invalidate();
            } else if (((String) categoryNames.get(activity.selectedCategoryIndex)).startsWith("+")) {
                activity.inFavourites = false;
                activity.subcatListLayout.setVisibility(View.VISIBLE);
                activity.chanListLayout.setVisibility(View.GONE);
                Vector subCategories = activity.subCategories;
                subCategories.clear();
                // Splitting on a literal + keeps the text after it, so +Sports yields Sports.
                // Every full name whose first space-separated word equals that text becomes a
                // sub-category.
                String prefix = ((String) categoryNames.get(activity.selectedCategoryIndex)).split("[+]")[1];
                for (String name : (ArrayList<String>) activity.allCategoryNames) {
                    if (name.split(" ")[0].equals(prefix)) {
                        subCategories.add(name);
                    }
                }
                Log.d("XPremiumTvM3uActivity", "manageBothSelectedAndClickListener: going to show sub cats...");
                activity.subCatsShown = true;
                CatchUpAdapter adapter;
                // As elsewhere in this activity, AppConfig.isPlaying selects the _tv row layout.
                if (AppConfig.isPlaying) {
                    adapter = new CatchUpAdapter(activity, subCategories, R.layout.f2_premium_live_cat_layout_tv);
                } else {
                    adapter = new CatchUpAdapter(activity, subCategories, R.layout.f2_premium_live_cat_layout);
                }
                activity.subCatList.setAdapter(adapter);
                resetSelection = false;
                flashSample = false;
            } else {
                activity.subcatListLayout.setVisibility(View.GONE);
                activity.chanListLayout.setVisibility(View.VISIBLE);
                activity.inFavourites = false;
                Category2 category = AppCache.findCategory((String) categoryNames.get(activity.selectedCategoryIndex));
                activity.currentCategoryId = category.categoryId;
                // The assignment inside the call stores the category name in currentCategoryName
                // before the adult check reads it.
                boolean adult = activity.isAdultCategory(activity.currentCategoryName = category.categoryName);
                Vector streams = category.subcategories;
                if (adult) {
                    // While the PIN is still required nothing is listed yet. The category is
                    // handed to showPinDialog, and the cursor stays where it is.
                    if (activity.pinRequired) {
                        activity.showPinDialog(category);
                        resetSelection = false;
                    } else {
                        channels.clear();
                        channels.addAll(streams);
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.chanListView.invalidate();
                    }
                } else {
                    // Picking any non-adult category sets pinRequired to true again, so the next
                    // adult category asks for the PIN again.
                    if (!activity.pinRequired) {
                        activity.pinRequired = true;
                    }
                    channels.clear();
                    channels.addAll(streams);
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.chanListView.invalidate();
                }
            }
            if (resetSelection) {
                activity.chanListView.setSelection(0);
            }
            if (flashSample) {
                activity.flashListSampleImage();
            }
            try {
                if (!channels.isEmpty()) {
                    activity.selectedChannel = (ChannelEntry) channels.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the wait after a stream problem. It clears the retry bar. If neither the banner nor
     * the lists are showing, it clears the other overlays, shows the banner and posts
     * PlayerUpdateTask 19 for 2 s later. With a player and a current channel, playbackCheckTask is
     * posted again after progressDurationMs (5000 ms as set in onCreate).
     */
    public static void handleStreamRetry(XPremiumTvM3uActivity activity) {
        try {
            activity.resetProgressBar();
            if (activity.channelInfoLayout.getVisibility() == View.GONE
                    && activity.catChanLayout.getVisibility() == View.GONE) {
                activity.hideOverlays();
                activity.channelInfoLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PlayerUpdateTask(activity, 19), 2000L);
            }
            if (activity.player != null && activity.currentChannel != null) {
                activity.playbackHandler.postDelayed(activity.playbackCheckTask, activity.progressDurationMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as requestChannelEpgDetails, but for the highlighted list row. Both listeners
     * use mode 0, and only epgCurrentTitle is cleared, so the banner's now and next fields are
     * left alone.
     */
    public static void requestChannelEpg(XPremiumTvM3uActivity activity, String url, ChannelEntry channel) {
        synchronized (activity) {
            try {
                if (activity.requestQueue == null) {
                    activity.requestQueue = Volley.newRequestQueue(activity);
                }
                activity.epgCurrentTitle = null;
                activity.epgBuffer = "";
                StringRequest request = new StringRequest(0, url, new EpgResponseListener(activity, channel, 0),
                        new M3uCallbacks(activity, 0));
                request.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
                request.setShouldCache(false);
                activity.requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts maintenanceBar at 0 and animates its progress property to 100 linearly over
     * progressDurationMs. That is the same delay handleStreamRetry waits before re-posting
     * playbackCheckTask. The animator is kept in progressAnimator so that resetProgressBar can
     * cancel it.
     */
    public static void startRetryProgressAnimation(XPremiumTvM3uActivity activity) {
        try {
            activity.maintenanceBar.setProgress(0);
            (activity.progressAnimator = ObjectAnimator.ofInt(activity.maintenanceBar, "progress", new int[]{100}))
                    .setDuration(activity.progressDurationMs);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out how far the current programme has run as a percentage and stores it in
     * channel.progress, capped at 100. The start, now and end strings are kept in programStart,
     * programNow and programEnd. A start or end that the HH:mm format cannot parse throws, and the
     * catch leaves progress unchanged.
     */
    public static void updateChannelProgress(XPremiumTvM3uActivity activity, ProgramItem program, ChannelEntry channel) {
        if (channel != null) {
            try {
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                activity.programStart = String.valueOf(program.start);
                DateFormat format = activity.epgTimeFormat;
                // Formatting now as HH:mm and parsing it back drops the date. Now, start and end
                // are then all times on the same reference day and can be subtracted directly.
                activity.programNow = format.format(calendar.getTime());
                activity.programEnd = String.valueOf(program.end);
                Date startDate = format.parse(activity.programStart);
                Date nowDate = format.parse(activity.programNow);
                Date endDate = format.parse(activity.programEnd);
                int percent;
                if (!activity.programStart.contains("") && !activity.programStart.contains("")
                        || !activity.programNow.contains("") && !activity.programNow.contains("")) {
                    // Elapsed time is split into hours, minutes and seconds and recombined, which
                    // truncates it to whole seconds. For example, 5,430,500 ms gives 1 h, 30 min
                    // and 30 s, so 5430 s, or 5,430,000 ms.
                    long elapsed = nowDate.getTime() - startDate.getTime();
                    int elapsedHours = (int) (elapsed / 3600000L);
                    int elapsedMinutes = (int) (elapsed / 60000L) % 60;
                    long elapsedSeconds = (int) (elapsed / 1000L) % 60;
                    long elapsedTotal = TimeUnit.HOURS.toSeconds(elapsedHours)
                            + TimeUnit.MINUTES.toSeconds(elapsedMinutes) + elapsedSeconds;
                    long length = endDate.getTime() - startDate.getTime();
                    int lengthHours = (int) (length / 3600000L);
                    int lengthMinutes = (int) (length / 60000L) % 60;
                    long lengthSeconds = (int) (length / 1000L) % 60;
                    long lengthMs = (TimeUnit.HOURS.toSeconds(lengthHours)
                            + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds) * 1000L;
                    long elapsedMs = elapsedTotal * 1000L;
                    // A negative length means the end is earlier on the clock than the start. The
                    // length then becomes (24:00 - start) + (end - 00:00), and a day is added to
                    // elapsed. Start 23:00, end 01:00, now 00:30: elapsed is -22.5 h + 24 h = 1.5
                    // h and the length is 1 h + 1 h = 2 h, so ProgressCalculator.percent gets 1.5
                    // h over 2 h.
                    if (lengthMs < 0L) {
                        // the program runs past midnight
                        Date dayEnd = format.parse("24:00");
                        Date dayStart = format.parse("00:00");
                        long beforeMidnight = dayEnd.getTime() - startDate.getTime();
                        long wrappedLength = endDate.getTime() - dayStart.getTime() + beforeMidnight;
                        percent = ProgressCalculator.percent(elapsedMs + 86400000L, wrappedLength);
                    } else {
                        percent = ProgressCalculator.percent(elapsedMs, lengthMs);
                    }
                } else {
                    // This branch measures start minus now and end minus start, truncates each to
                    // whole seconds the same way, and subtracts each from 86,400 s, one day.
                    long elapsed = startDate.getTime() - nowDate.getTime();
                    int elapsedHours = (int) (elapsed / 3600000L);
                    int elapsedMinutes = (int) (elapsed / 60000L) % 60;
                    long elapsedSeconds = (int) (elapsed / 1000L) % 60;
                    long elapsedTotal = 86400L - (TimeUnit.HOURS.toSeconds(elapsedHours)
                            + TimeUnit.MINUTES.toSeconds(elapsedMinutes) + elapsedSeconds);
                    long length = endDate.getTime() - startDate.getTime();
                    int lengthHours = (int) (length / 3600000L);
                    int lengthMinutes = (int) (length / 60000L) % 60;
                    long lengthSeconds = (int) (length / 1000L) % 60;
                    long lengthMs = (86400L - (TimeUnit.HOURS.toSeconds(lengthHours)
                            + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds)) * 1000L;
                    percent = ProgressCalculator.percent(elapsedTotal * 1000L, lengthMs);
                }
                if (percent > 100) {
                    channel.progress = 100;
                    return;
                }
                channel.progress = percent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same arithmetic as updateChannelProgress, but the result goes to progressSeekBar, whose
     * maximum onCreate sets to 100, instead of to a channel. The value is not capped here;
     * ProgressBar.setProgress clamps it to the bar's range.
     */
    public static void updateProgramSeekBar(XPremiumTvM3uActivity activity, ProgramItem program) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            activity.programStart = String.valueOf(program.start);
            DateFormat format = activity.epgTimeFormat;
            activity.programNow = format.format(calendar.getTime());
            activity.programEnd = String.valueOf(program.end);
            Date startDate = format.parse(activity.programStart);
            Date nowDate = format.parse(activity.programNow);
            Date endDate = format.parse(activity.programEnd);
            int percent;
            if (!activity.programStart.contains("") && !activity.programStart.contains("")
                    || !activity.programNow.contains("") && !activity.programNow.contains("")) {
                long elapsed = nowDate.getTime() - startDate.getTime();
                int elapsedHours = (int) (elapsed / 3600000L);
                int elapsedMinutes = (int) (elapsed / 60000L) % 60;
                long elapsedSeconds = (int) (elapsed / 1000L) % 60;
                long elapsedTotal = TimeUnit.HOURS.toSeconds(elapsedHours)
                        + TimeUnit.MINUTES.toSeconds(elapsedMinutes) + elapsedSeconds;
                long length = endDate.getTime() - startDate.getTime();
                int lengthHours = (int) (length / 3600000L);
                int lengthMinutes = (int) (length / 60000L) % 60;
                long lengthSeconds = (int) (length / 1000L) % 60;
                long lengthMs = (TimeUnit.HOURS.toSeconds(lengthHours)
                        + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds) * 1000L;
                long elapsedMs = elapsedTotal * 1000L;
                if (lengthMs < 0L) {
                    Date dayEnd = format.parse("24:00");
                    Date dayStart = format.parse("00:00");
                    long beforeMidnight = dayEnd.getTime() - startDate.getTime();
                    long wrappedLength = endDate.getTime() - dayStart.getTime() + beforeMidnight;
                    percent = ProgressCalculator.percent(elapsedMs + 86400000L, wrappedLength);
                } else {
                    percent = ProgressCalculator.percent(elapsedMs, lengthMs);
                }
            } else {
                long elapsed = startDate.getTime() - nowDate.getTime();
                int elapsedHours = (int) (elapsed / 3600000L);
                int elapsedMinutes = (int) (elapsed / 60000L) % 60;
                long elapsedSeconds = (int) (elapsed / 1000L) % 60;
                long elapsedTotal = 86400L - (TimeUnit.HOURS.toSeconds(elapsedHours)
                        + TimeUnit.MINUTES.toSeconds(elapsedMinutes) + elapsedSeconds);
                long length = endDate.getTime() - startDate.getTime();
                int lengthHours = (int) (length / 3600000L);
                int lengthMinutes = (int) (length / 60000L) % 60;
                long lengthSeconds = (int) (length / 1000L) % 60;
                long lengthMs = (86400L - (TimeUnit.HOURS.toSeconds(lengthHours)
                        + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds)) * 1000L;
                percent = ProgressCalculator.percent(elapsedTotal * 1000L, lengthMs);
            }
            activity.progressSeekBar.setProgress(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same calculation again, using only local variables: unlike updateChannelProgress it
     * leaves programStart, programNow and programEnd untouched. The result, capped at 100, goes to
     * channel.progress.
     */
    public static void computeChannelProgress(XPremiumTvM3uActivity activity, ProgramItem program, ChannelEntry channel) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            String start = String.valueOf(program.start);
            DateFormat format = activity.epgTimeFormat;
            String now = format.format(calendar.getTime());
            String end = String.valueOf(program.end);
            Date startDate = format.parse(start);
            Date nowDate = format.parse(now);
            Date endDate = format.parse(end);
            int percent;
            if (!start.contains("") && !start.contains("") || !now.contains("") && !now.contains("")) {
                long elapsed = nowDate.getTime() - startDate.getTime();
                int elapsedHours = (int) (elapsed / 3600000L);
                int elapsedMinutes = (int) (elapsed / 60000L) % 60;
                long elapsedSeconds = (int) (elapsed / 1000L) % 60;
                long elapsedTotal = TimeUnit.HOURS.toSeconds(elapsedHours)
                        + TimeUnit.MINUTES.toSeconds(elapsedMinutes) + elapsedSeconds;
                long length = endDate.getTime() - startDate.getTime();
                int lengthHours = (int) (length / 3600000L);
                int lengthMinutes = (int) (length / 60000L) % 60;
                long lengthSeconds = (int) (length / 1000L) % 60;
                long lengthMs = (TimeUnit.HOURS.toSeconds(lengthHours)
                        + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds) * 1000L;
                long elapsedMs = elapsedTotal * 1000L;
                if (lengthMs < 0L) {
                    Date dayEnd = format.parse("24:00");
                    Date dayStart = format.parse("00:00");
                    long beforeMidnight = dayEnd.getTime() - startDate.getTime();
                    long wrappedLength = endDate.getTime() - dayStart.getTime() + beforeMidnight;
                    percent = ProgressCalculator.percent(elapsedMs + 86400000L, wrappedLength);
                } else {
                    percent = ProgressCalculator.percent(elapsedMs, lengthMs);
                }
            } else {
                long elapsed = startDate.getTime() - nowDate.getTime();
                int elapsedHours = (int) (elapsed / 3600000L);
                int elapsedMinutes = (int) (elapsed / 60000L) % 60;
                long elapsedSeconds = (int) (elapsed / 1000L) % 60;
                long elapsedTotal = 86400L - (TimeUnit.HOURS.toSeconds(elapsedHours)
                        + TimeUnit.MINUTES.toSeconds(elapsedMinutes) + elapsedSeconds);
                long length = endDate.getTime() - startDate.getTime();
                int lengthHours = (int) (length / 3600000L);
                int lengthMinutes = (int) (length / 60000L) % 60;
                long lengthSeconds = (int) (length / 1000L) % 60;
                long lengthMs = (86400L - (TimeUnit.HOURS.toSeconds(lengthHours)
                        + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds)) * 1000L;
                percent = ProgressCalculator.percent(elapsedTotal * 1000L, lengthMs);
            }
            if (percent > 100) {
                channel.progress = 100;
                return;
            }
            channel.progress = percent;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sub-category row at subCatIndex into the channel list, with the same adult and PIN
     * rule as applyCategorySelection. An adult name with pinRequired set opens showPinDialog
     * instead; any other choice sets pinRequired back to true. A name that AppCache.findCategory
     * does not know gives a null category, which throws, and channels are left as they were.
     */
    public static void loadSubCategoryContent(XPremiumTvM3uActivity activity) {
        try {
            Vector subCategories = activity.subCategories;
            Log.d("XPremiumTvM3uActivity",
                    "manageSubCategoryContentPlease: " + (String) subCategories.get(activity.subCatIndex));
            activity.movedRight = false;
            activity.chanListLayout.setVisibility(View.VISIBLE);
            activity.inFavourites = false;
            Category2 category = AppCache.findCategory((String) subCategories.get(activity.subCatIndex));
            activity.currentCategoryId = category.categoryId;
            boolean adult = activity.isAdultCategory(activity.currentCategoryName = category.categoryName);
            Vector channels = activity.channels;
            Vector streams = category.subcategories;
            if (adult) {
                if (activity.pinRequired) {
                    activity.showPinDialog(category);
                } else {
                    channels.clear();
                    channels.addAll(streams);
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.chanListView.invalidate();
                    activity.chanListView.setSelection(0);
                }
            } else {
                if (!activity.pinRequired) {
                    activity.pinRequired = true;
                }
                channels.clear();
                channels.addAll(streams);
                activity.channelAdapter.notifyDataSetChanged();
                activity.chanListView.invalidate();
                activity.chanListView.setSelection(0);
            }
            activity.flashListSampleImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the live stream URL from AppConfig.serverUrl, the username and password fields and
     * the stream id. With m3uStrategy the path is /live/user/pass/id followed by an extension
     * chosen by m3u8Format. Otherwise it is /user/pass/id: serverUrl S, user u, pass p and id 101
     * give S/u/p/101.
     */
    public static String buildStreamUrl(XPremiumTvM3uActivity activity, String streamId) {
        String url;
        if (activity.m3uStrategy) {
            String extension = activity.m3u8Format ? "" : "";
            url = AppConfig.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId
                    + extension;
        } else {
            url = AppConfig.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId;
        }
        return url;
    }

    /**
     * Rebuilds categoryNames for the current account token. The saved order is used when the user
     * has rearranged the list (Rearrange_F2_Pref, key lastToken + m3u_live) and that order is not
     * empty. It is pruned of vanished names and merged with new ones, adult newcomers go last, and
     * the result is stored and read into categoryNames minus hidden names. Otherwise the stored
     * order is reset to My collection followed by the server order.
     */
    public static void loadCategoryOrder(XPremiumTvM3uActivity activity) {
        Vector savedOrder;
        Vector hiddenCategories;
        boolean rearranged;
        try {
            AppCache.categoryCache.clear();
            activity.hiddenCategoryStore = new DatabaseHelper(activity, 1);
            savedOrder = (activity.categoryOrderStore = new DatabaseHelper(activity, 2))
                    .getCategoryOrder(AppConfig.lastToken);
            hiddenCategories = activity.hiddenCategoryStore.getHiddenCategories("catptable");
            rearranged = false;
            try {
                // A missing or unreadable flag counts as not rearranged.
                rearranged = activity.getSharedPreferences("Rearrange_F2_Pref", MODE_PRIVATE)
                        .getBoolean(AppConfig.lastToken + "m3u_live", false);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector categoryNames = activity.categoryNames;
        try {
            if (!savedOrder.isEmpty() && rearranged) {
                Vector adultNames = activity.adultCategoryNames;
                adultNames.clear();
                categoryNames.clear();
                for (String name : (Vector<String>) savedOrder) {
                    // Drop saved names that the server no longer sends, unless they are on the
                    // hidden list or are My collection, which is not a server category.
                    if (!AppCache.getCategoryNames().contains(name)
                            && !hiddenCategories.contains(AppConfig.lastToken + name)
                            && !name.equals(activity.getResources().getString(R.string.my_collection))) {
                        activity.categoryOrderStore.removeCategory(name, AppConfig.lastToken);
                    }
                }
                savedOrder.clear();
                savedOrder.addAll(activity.categoryOrderStore.getCategoryOrder(AppConfig.lastToken));
                // The store is cleared and then written back whole, so the merged order replaces
                // the old one rather than being added to it.
                activity.categoryOrderStore.clearCategories(AppConfig.lastToken);
                for (int i = 0; i < AppCache.getCategoryNames().size(); i++) {
                    String name = (String) AppCache.getCategoryNames().get(i);
                    if (!savedOrder.contains(name)) {
                        if (activity.isAdultCategory(name)) {
                            adultNames.add(name);
                        } else {
                            try {
                                // A new name goes in at its index in the server list; if that
                                // index is past the end, add(i) throws and the name goes last.
                                // Saved [A, C] with server list [A, B, C, D]: B is inserted at 1,
                                // giving [A, B, C], then D at 3, giving [A, B, C, D].
                                savedOrder.add(i, name);
                            } catch (Exception e) {
                                savedOrder.add(name);
                            }
                        }
                    }
                }
                activity.categoryOrderStore.addCategories(savedOrder, AppConfig.lastToken);
                // Adult newcomers are written after all the others, so they come last in the list.
                activity.categoryOrderStore.addCategories(adultNames, AppConfig.lastToken);
                categoryNames.addAll(activity.categoryOrderStore.getCategoryOrder(AppConfig.lastToken));
                try {
                    for (String name : (Vector<String>) hiddenCategories) {
                        if (name.startsWith(AppConfig.lastToken)) {
                            // Hidden entries are stored with the token prefix; stripping the
                            // prefix gives the display name to remove.
                            categoryNames.remove(name.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Default order: My collection first, then the server's categories. The same order
                // is both stored and shown.
                categoryNames.clear();
                activity.categoryOrderStore.clearCategories(AppConfig.lastToken);
                activity.categoryOrderStore.addCategory(activity.getResources().getString(R.string.my_collection),
                        AppConfig.lastToken);
                activity.categoryOrderStore.addCategories(AppCache.getCategoryNames(), AppConfig.lastToken);
                categoryNames.addAll(AppCache.getCategoryNames());
                categoryNames.add(0, activity.getResources().getString(R.string.my_collection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when smart grouping is Enabled in its preferences. The full names are copied into
     * allCategoryNames first, because groupSameNamePrefixes rewrites categoryNames in place and
     * the originals are needed later to expand a +word row.
     */
    public static void applySmartGrouping(XPremiumTvM3uActivity activity) {
        try {
            if (!activity.smartGroupPrefs.getString("smartGroupingM3ULiveEditGroups", "").equals("Enabled")) {
                return;
            }
            ArrayList allNames = activity.allCategoryNames;
            allNames.clear();
            Vector categoryNames = activity.categoryNames;
            allNames.addAll(categoryNames);
            activity.groupSameNamePrefixes(categoryNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens My collection with a given channel selected. It rebuilds channels from the favourites
     * store under a new ChannelAdapter, then selects both the category row and the row whose name
     * matches channelName. It plays that channel at once when the fromhome extra is yes, and
     * otherwise schedules auto-play. A missing store, an empty collection or an unmatched name
     * falls back to loadFreshChannels.
     */
    public static void loadFavouritesAndSelect(XPremiumTvM3uActivity activity, String categoryName, String channelName) {
        try {
            activity.inFavourites = true;
            Vector channels = activity.channels;
            channels.clear();
            AppCache.favouriteNames.clear();
            activity.currentCategoryId = "0";
            activity.currentCategoryName = activity.getResources().getString(R.string.my_collection);
            activity.selectedCategoryKey = activity.getResources().getString(R.string.my_collection);
            ActionDispatcher store = activity.favouriteStore;
            if (store == null) {
                Log.d("XPremiumTvM3uActivity", "Fav Fresh Load: 5");
                activity.loadFreshChannels();
                return;
            }
            for (String entry : store.getFavourites()) {
                try {
                    if (entry.startsWith(AppConfig.lastToken)) {
                        HashMap streams = ChannelEntry.streamsByName;
                        String streamName = entry.substring(AppConfig.lastToken.length());
                        if (streams.get(streamName) != null) {
                            channels.add((ChannelEntry) streams.get(streamName));
                            AppCache.favouriteNames.add(((ChannelEntry) streams.get(streamName)).name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!channels.isEmpty()) {
                ChannelAdapter adapter;
                if (AppConfig.isPlaying) {
                    adapter = new ChannelAdapter(activity, R.layout.f2_m3u_premium_live_chan_tv, channels,
                            activity.logoPref, 1);
                } else {
                    adapter = new ChannelAdapter(activity, R.layout.f2_m3u_premium_live_chan, channels,
                            activity.logoPref, 1);
                }
                activity.channelAdapter = adapter;
                adapter.notifyDataSetChanged();
                activity.chanListView.setAdapter(activity.channelAdapter);
                // Linear search by name; the first row with an equal name wins.
                int index = -1;
                for (int i = 0; i < channels.size(); i++) {
                    if (((ChannelEntry) channels.get(i)).name.equals(channelName)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    activity.currentChannelIndex = index;
                    try {
                        // The category row is selected only if categoryName is still in
                        // categoryNames.
                        int categoryIndex = activity.categoryNames.indexOf(categoryName);
                        if (categoryIndex != -1) {
                            Log.d("XPremiumTvM3uActivity", "onCreate: " + categoryIndex);
                            activity.catListView.setSelection(categoryIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ChannelEntry channel = (ChannelEntry) channels.get(index);
                    if (channel != null) {
                        activity.chanListView.setSelection(index);
                        // Without an intent the channel is only selected, not played.
                        if (activity.getIntent() != null) {
                            if (activity.getIntent().getExtras() != null) {
                                String fromHome = activity.getIntent().getExtras().getString("fromhome", "");
                                Log.d("XPremiumTvM3uActivity", "onCreate: isFromHome" + fromHome);
                                if (fromHome.equals("yes")) {
                                    activity.playChannel(channel, true);
                                    return;
                                }
                            }
                            activity.scheduleAutoPlay(channel);
                        }
                        return;
                    }
                    Log.d("XPremiumTvM3uActivity", "Fav Fresh Load: 1");
                    activity.loadFreshChannels();
                    return;
                }
            }
            Log.d("XPremiumTvM3uActivity", "Fav Fresh Load: 2");
            activity.loadFreshChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every overlay and resets controlsFocused and infoAutoHide the way the BACK key does.
     * Exceptions are dropped without a trace.
     */
    public static void dismissOverlays(XPremiumTvM3uActivity activity) {
        try {
            activity.hideOverlays();
            activity.controlsFocused = false;
            activity.infoAutoHide = true;
        } catch (Exception e) {
        }
    }

    /**
     * Opens the full-screen recall dialog, listing the history from epgLoader in a horizontal
     * grid. Every history index is queued in recallEpgQueue. When EPG is enabled, the first index
     * is taken off at once and its short EPG fetched on a new EpgLoader thread (mode 1), leaving
     * the rest queued. With an empty history the dialog still opens, with no adapter on the grid.
     */
    public static void showRecallDialog(XPremiumTvM3uActivity activity) {
        HorizontalGridView grid;
        try {
            activity.hideOverlays();
            activity.recallDialog = new Dialog(activity);
            View inflate;
            if (AppConfig.isPlaying) {
                inflate = activity.getLayoutInflater().inflate(R.layout.f2_recall_dialog_tv, null);
            } else {
                inflate = activity.getLayoutInflater().inflate(R.layout.f2_recall_dialog, null);
            }
            activity.recallDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.recallDialog.setContentView(inflate);
            try {
                activity.recallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            grid = (HorizontalGridView) inflate.findViewById(R.id.recall_hor_grid_view);
            // The selected card is held 35% in from the left edge, except at the two ends, where
            // the grid lines up with its edges.
            grid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            grid.setWindowAlignmentOffsetPercent(35f);
            grid.setOnChildSelectedListener(new M3uCallbacks(activity, 2));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            LinkedList queue = activity.recallEpgQueue;
            queue.clear();
            CatchupDbHelper history = activity.epgLoader;
            String appTag = AppConfig.appTag;
            if ((activity.recallChannels = history.getHistory()).size() > 0) {
                grid.setAdapter(activity.recallAdapter = new RecallAdapter(activity, activity.recallChannels, activity,
                        activity, activity, activity.logoPref, new ResponseDispatcher(17, activity, grid), 0));
                grid.setOnScrollListener(activity.recallScrollListener);
                for (int i = 0; i < activity.recallChannels.size(); i++) {
                    queue.add(Integer.valueOf(i));
                }
                if (activity.epgEnabled && !queue.isEmpty()) {
                    int first = (Integer) queue.poll();
                    if (first >= 0) {
                        // The query puts AppConfig.password after username= and AppConfig.deviceId
                        // after password=, the same pairing onCreate uses for the username and
                        // password fields, with AppConfig.username as the base. It asks for up to
                        // 50 entries.
                        new Thread(new EpgLoader(activity,
                                AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password="
                                        + AppConfig.deviceId + "&action=get_short_epg&stream_id="
                                        + ((ChannelEntry) activity.recallChannels.get(first)).streamId + "&limit=50",
                                (ChannelEntry) activity.recallChannels.get(first), 1)).start();
                    }
                }
            }
            try {
                int width = getScreenWidth(activity);
                int height = getScreenHeight(activity);
                activity.recallDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.recallDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getScreenWidth(XPremiumTvM3uActivity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels * 1;
    }

    private static int getScreenHeight(XPremiumTvM3uActivity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels * 1;
    }

    /** Right on the channel list opens the EPG listings of the channel on air. */
    public final void handleChannelListRight() {
        openEpgListings(this);
    }

    /**
     * Opens EpgListingsActivity for the channel on air and hides the lists. Request code 12219 is
     * what onActivityResult matches to replay currentChannel on return. The channel number extra
     * is currentChannelIndex + 1, the same 1-based number the banner shows. Nothing happens before
     * a channel has been played.
     */
    public static void openEpgListings(XPremiumTvM3uActivity activity) {
        try {
            if (activity.currentChannel != null) {
                activity.playingFromHome = true;
                Intent intent = new Intent(activity, EpgListingsActivity.class);
                intent.putExtra("chid", activity.currentChannel.streamId);
                intent.putExtra("logo", activity.currentChannel.streamIcon);
                intent.putExtra("chNameIs", activity.currentChannel.name);
                intent.putExtra("chCategory", activity.currentCategoryName);
                intent.putExtra("chNumberIs", activity.currentChannelIndex + 1);
                activity.startActivityForResult(intent, 12219);
                activity.catChanLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refused with a toast while loadingGif is visible. Otherwise m3u_multiscreen replaces this
     * activity, and overridePendingTransition(0, 0) removes the transition animation.
     */
    public static void openMultiScreen(XPremiumTvM3uActivity activity) {
        try {
            if (activity.loadingGif.getVisibility() == View.VISIBLE) {
                Toast.makeText(activity, activity.getResources().getString(R.string.wait_app_is_loading_data),
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, m3u_multiscreen.class);
                intent.putExtra("lastPlay", "");
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves focus rightwards from the category list. An empty channel list blocks the move with a
     * toast unless the selected category is a +group. A group opens the sub-category list anchored
     * beside the channel panel, hides the other lists, selects row 0 and posts PlayerUpdateTask 18
     * for 300 ms later. A plain category slides the channel list in, focuses row 0 and updates
     * selectedChannel and the header icon the way restoreChannelFocus does.
     */
    public static void moveFocusRight(XPremiumTvM3uActivity activity) {
        try {
            activity.guideLayout.setVisibility(View.GONE);
            if (activity.chanListView.getCount() <= 0) {
                String categoryKey = activity.selectedCategoryKey;
                if (categoryKey != null && !categoryKey.startsWith("+")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cant_move_right),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            activity.movedRight = true;
            String categoryKey = activity.selectedCategoryKey;
            if (categoryKey != null && categoryKey.startsWith("+")) {
                if (activity.subCatList.getCount() <= 0) {
                    return;
                }
                activity.setSubPanelAnchor(false);
                Animation hideCats = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                activity.catListLayout.startAnimation(hideCats);
                Animation moveLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.anim_move_ch_left);
                activity.subcatListLayout.startAnimation(moveLeft);
                activity.subCatList.setSelection(0);
                activity.subCatList.requestFocus();
                activity.catListLayout.setVisibility(View.GONE);
                activity.chanListLayout.setVisibility(View.GONE);
                activity.subCatIndex = 0;
                new Handler().postDelayed(new PlayerUpdateTask(activity, 18), 300L);
                return;
            }
            activity.setSubPanelAnchor(true);
            Animation moveLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
            activity.chanListLayout.startAnimation(moveLeft);
            Animation hideCats = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
            activity.catListLayout.startAnimation(hideCats);
            activity.chanListView.setSelection(0);
            activity.chanListView.requestFocus();
            activity.catSwitchIcon.setVisibility(View.VISIBLE);
            activity.catChanDtLayout.setVisibility(View.VISIBLE);
            ListView list = activity.chanListView;
            if (list != null) {
                Vector vector = activity.channels;
                try {
                    if (vector != null) {
                        int position = list.getSelectedItemPosition();
                        if (position >= 0) {
                            if (activity.inFavourites) {
                                activity.selectedChannel = (ChannelEntry) activity.channels.get(position);
                            } else {
                                activity.selectedChannel = (ChannelEntry) vector.get(position);
                            }
                            if (activity.selectedChannel != null) {
                                if (!activity.selectedChannel.tvArchive.equals("0")) {
                                    activity.updateCatLogo(true);
                                } else {
                                    activity.updateCatLogo(false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            activity.catListLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects a new PusherClient and subscribes to update-text-on-device- followed by the
     * device's first MAC address with its colons removed. The two text events are bound to
     * PlayerScreen modes 0 and 1. onDestroy disconnects the client held in pusherClient.
     */
    public final void startRealtimeUpdates() {
        try {
            String deviceId = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions options = new PusherOptions();
            options.configure();
            String appTag = AppConfig.appTag;
            (pusherClient = new PusherClient(options)).connect();
            ConnectionHolder channel = pusherClient.subscribe("update-text-on-device-" + deviceId);
            channel.bind("App\\Events\\TextUpdatedEvent", new PlayerScreen(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new PlayerScreen(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the screen to bare video. It hides the banner, the VOD controls and the EPG panel;
     * hideChannelEpgLayout also restores the banner background to 150 dp. It then shows the
     * quality labels again and removes the full-screen description and its dark layer. Only
     * channelInfoLayout is null-checked; a missing view further on throws into the catch, and the
     * views after it are left as they were.
     */
    public final void hideOverlays() {
        try {
            if (channelInfoLayout != null) {
                channelInfoLayout.setVisibility(View.GONE);
            }
            playerControls.setVisibility(View.GONE);
            hideChannelEpgLayout();
            // true shows the resolution and quality labels again, which the full-screen
            // description step of cycleInfoOverlay hides.
            setQualityInfoVisible(true);
            fullScreenEpgDesc.setVisibility(View.GONE);
            fullScreenDark.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character of text with the key character at the same index modulo the key length;
     * a 7-character text with a 3-character key uses key positions 0, 1, 2, 0, 1, 2, 0. Running it
     * again with the same key gives the text back. It returns null when text or secretKey is null
     * or the loop throws.
     */
    public final String xorEncode(String text) {
        try {
            String key = this.secretKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Colours transImage from the shadow choice saved for the current theme. The theme name
     * (default turkeyflag) is the key into F2NewshadowPreferences. shadowEffectPortal1 to
     * shadowEffectPortal4 map to shadow1 to shadow4, and any other value maps to shadow5.
     */
    public final void applyShadowTheme() {
        try {
            if (transImage != null) {
                String themeName = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE)
                        .getString("appnewthemename", "turkeyflag");
                String shadowIndex = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE)
                        .getString(themeName, "shadowEffectPortal1");
                int color;
                if (shadowIndex.equals("shadowEffectPortal1")) {
                    Object lock = Constants.lock;
                    color = ContextCompat.getColor(this, R.color.shadow1);
                } else if (shadowIndex.equals("shadowEffectPortal2")) {
                    Object lock = Constants.lock;
                    color = ContextCompat.getColor(this, R.color.shadow2);
                } else if (shadowIndex.equals("shadowEffectPortal3")) {
                    Object lock = Constants.lock;
                    color = ContextCompat.getColor(this, R.color.shadow3);
                } else if (shadowIndex.equals("shadowEffectPortal4")) {
                    Object lock = Constants.lock;
                    color = ContextCompat.getColor(this, R.color.shadow4);
                } else {
                    Object lock = Constants.lock;
                    color = ContextCompat.getColor(this, R.color.shadow5);
                }
                transImage.setBackgroundColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the retry display: it sets retryReset, zeroes seekCounter, hides the bar and its text,
     * and cancels progressAnimator if it is still running.
     */
    public final void resetProgressBar() {
        try {
            retryReset = true;
            seekCounter = 0;
            maintenanceBar.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            Animator animator = progressAnimator;
            if (animator != null && animator.isRunning()) {
                progressAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the banner background to 150 dp; cycleInfoOverlay raises it to 320 dp when the EPG
     * panel opens. At density 2.0, 150 dp is 300 px.
     */
    public final void resizeChannelInfo() {
        try {
            if (channelInfoBackIcon != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) channelInfoBackIcon.getLayoutParams();
                layoutParams.height = (int) (displayMetrics.density * 150.0F);
                channelInfoBackIcon.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the channel panel to the right of the category list (true) or of the sub-category
     * list (false). addRule replaces the earlier RIGHT_OF anchor rather than adding a second one.
     */
    public final void setSubPanelAnchor(boolean attachToCatSelected) {
        try {
            RelativeLayout.LayoutParams layoutParamsAlt;
            if (attachToCatSelected) {
                layoutParamsAlt = (RelativeLayout.LayoutParams) chanListLayout.getLayoutParams();
                layoutParamsAlt.addRule(RelativeLayout.RIGHT_OF, R.id.cat_list_layout);
                chanListLayout.setLayoutParams(layoutParamsAlt);
            } else {
                layoutParamsAlt = (RelativeLayout.LayoutParams) chanListLayout.getLayoutParams();
                layoutParamsAlt.addRule(RelativeLayout.RIGHT_OF, R.id.subcat_list_layout);
                chanListLayout.setLayoutParams(layoutParamsAlt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same show-or-refresh rule as showInfoOrControls, limited to the channel banner and to
     * callers that pass true.
     */
    public final void showInfoBannerIfNeeded(boolean showInfoBanner) {
        if (showInfoBanner) {
            try {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    infoShownAt = SystemClock.uptimeMillis();
                } else {
                    infoAutoHide = false;
                    new Handler().postDelayed(infoHideTask, 1000L);
                    infoShownAt = SystemClock.uptimeMillis();
                    this.channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes and loads the header icon. The archive variant f2_and_rec is 244 x 37 dp, or 183 x 28
     * dp when AppConfig.isPlaying; the plain f2_icon is 120 x 37 dp, or 90 x 28 dp. Sizes are
     * converted with the screen density: 244 dp at density 1.5 is 366 px.
     */
    public final void updateCatLogo(boolean isVodEnabled) {
        try {
            RelativeLayout.LayoutParams layoutParamsAlt = (RelativeLayout.LayoutParams) catSwitchIcon.getLayoutParams();
            RequestBuilder<Drawable> glideRequest;
            if (isVodEnabled) {
                if (AppConfig.isPlaying) {
                    layoutParamsAlt.width = (int) (183 * displayMetrics.density);
                    layoutParamsAlt.height = (int) (28 * displayMetrics.density);
                } else {
                    layoutParamsAlt.width = (int) (244 * displayMetrics.density);
                    layoutParamsAlt.height = (int) (37 * displayMetrics.density);
                }
                catSwitchIcon.setLayoutParams(layoutParamsAlt);
                glideRequest = Glide.with(this).load(R.drawable.f2_and_rec).placeholder(R.drawable.f2_and_rec);
            } else {
                if (AppConfig.isPlaying) {
                    layoutParamsAlt.width = (int) (90 * displayMetrics.density);
                    layoutParamsAlt.height = (int) (28 * displayMetrics.density);
                } else {
                    layoutParamsAlt.width = (int) (120 * displayMetrics.density);
                    layoutParamsAlt.height = (int) (37 * displayMetrics.density);
                }
                catSwitchIcon.setLayoutParams(layoutParamsAlt);
                glideRequest = Glide.with(this).load(R.drawable.f2_icon).placeholder(R.drawable.f2_icon);
            }
            glideRequest.into(catSwitchIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the PIN of an adult category in a full-screen dialog. The system keyboard is
     * suppressed (soft input always hidden, none on focus), and a PinKeyboard types into the field
     * through its InputConnection instead. The completed PIN goes to ActionDispatcher mode 24
     * together with the category and the dialog, and DialogDismissListener3 mode 0 handles
     * dismissal.
     */
    public final void showPinDialog(Category2 category) {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView;
            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField pinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            pinField.setShowSoftInputOnFocus(false);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // This InputConnection is the channel through which PinKeyboard writes digits into the
            // field.
            InputConnection pinConnection = pinField.onCreateInputConnection(new EditorInfo());
            pinField.setOnTextCompleteListener(new ActionDispatcher(24, pinField, this, category, dialog));
            dialog.setOnDismissListener(new DialogDismissListener3(this, 0));
            new PinKeyboard(this, true, false, pinConnection, null, dialogView, pinField, null).show();

            try {
                int dialogWidth = (int) (1f * getResources().getDisplayMetrics().widthPixels);
                int dialogHeight = (int) (1f * getResources().getDisplayMetrics().heightPixels);
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialog.show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Opens the search keyboard as a bottom dialog 98% of the screen wide and 41% high, 1881 x 442
     * px on a 1920 x 1080 screen. KeyboardHelper types into searchEdit, whose AffixTextWatcher was
     * attached in onCreate. The accept area uses M3uCallbacks mode 0, and dismissal uses
     * DialogDismissListener3 mode 1. Opening the dialog also calls startRealtimeUpdates and makes
     * searchEdit visible.
     */
    public final void showSearchKeyboard() {
        try {
            this.searchActive = true;
            this.searchDialog = new Dialog(this, R.style.MenuDialog);
            View findViewById;
            if (AppConfig.isPlaying) {
                findViewById = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                findViewById = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            }
            this.searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.searchDialog.setContentView(findViewById);
            this.searchEdit.onCreateInputConnection(new EditorInfo());
            new KeyboardHelper(this, findViewById, this.searchEdit, this.searchDialog, "XPremiumTvM3uActivity").show();
            try {
                this.searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98d);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41d);
                this.searchDialog.getWindow().setLayout(width, height);
                this.searchDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            RelativeLayout acceptLayout = (RelativeLayout) findViewById.findViewById(R.id.accept_layout);
            acceptLayout.setOnClickListener(new M3uCallbacks(this, 0));

            this.searchDialog.setOnDismissListener(new DialogDismissListener3(this, 1));
            this.searchDialog.show();
            startRealtimeUpdates();
            this.searchEdit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen dialog whose OK and cancel buttons go to DialogButtonListener modes 0 and 1,
     * each given the dialog itself.
     */
    public final void showPermissionDialog() {
        try {
            Dialog dialog2 = new Dialog(this);
            View inflate2;
            if (AppConfig.isPlaying) {
                inflate2 = getLayoutInflater().inflate(R.layout.tvguide_permission_dialog_tv, null);
            } else {
                inflate2 = getLayoutInflater().inflate(R.layout.tvguide_permission_dialog, null);
            }

            Button okBtn = (Button) inflate2.findViewById(R.id.exit_ok_button);
            Button cancelBtn = (Button) inflate2.findViewById(R.id.exit_cancel_button);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(inflate2);
            try {
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            okBtn.setOnClickListener(new DialogButtonListener(this, dialog2, 0));

            cancelBtn.setOnClickListener(new DialogButtonListener(this, dialog2, 1));
            try {
                int width2 = (int) (1f * getResources().getDisplayMetrics().widthPixels);
                int height2 = (int) (1f * getResources().getDisplayMetrics().heightPixels);
                dialog2.getWindow().setLayout(width2, height2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                dialog2.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses names that share a first word (the text before the first space) into one +word
     * marker where the first of them stood. ['News A', 'Sports 1', 'Sports 2'] becomes ['News A',
     * '+Sports']: at index 1 two names share Sports, +Sports is inserted there, and the iterator
     * removes both. The marker's own first word is +Sports, so it never matches and survives. A
     * name with no space is its own first word.
     */
    public final void groupSameNamePrefixes(List list) {
        try {
            String[] titleParts;
            List<String> matches = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                matches.clear();
                titleParts = ((String) list.get(i)).split(" ");
                String currentPrefix = titleParts[0];
                for (Object item : list) {
                    titleParts = ((String) item).split(" ");
                    if (titleParts[0].equals(currentPrefix)) {
                        matches.add((String) item);
                    }
                }
                if (matches.size() > 1) {
                    list.add(i, "+" + currentPrefix);
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        String item = (String) iter.next();
                        titleParts = item.split(" ");
                        if (titleParts[0].equals(currentPrefix)) {
                            iter.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the VOD control bar. If it is already up and focused, only the timestamp is refreshed;
     * otherwise controlsFocused is set and infoHideTask is posted for 200 ms later.
     */
    public final void showPlayerControls() {
        XPremiumTvM3uActivity activityRef = this;
        if (activityRef.playerControls.getVisibility() == View.VISIBLE && controlsFocused) {
            infoShownAt = SystemClock.uptimeMillis();
        } else {
            infoAutoHide = false;
            controlsFocused = true;
            new Handler().postDelayed(infoHideTask, 200L);
            infoShownAt = SystemClock.uptimeMillis();
            playerControls.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the list overlay if it is open. Otherwise it clears the other overlays and opens the
     * channel list, with the playing row selected, when channels has rows. It opens the category
     * list instead, plus the sub-category panel for a +group, when channels is empty. A channel
     * list whose adapter turns out to be empty falls back to the category list the same way.
     */
    public final void toggleCatChanLayout() {
        try {
            if (catChanLayout.getVisibility() == View.VISIBLE) {
                this.catListLayout.setVisibility(View.GONE);
                this.subcatListLayout.setVisibility(View.GONE);
                this.chanListLayout.setVisibility(View.GONE);
                this.catChanLayout.setVisibility(View.GONE);
                catSwitchIcon.setVisibility(View.GONE);
                catChanDtLayout.setVisibility(View.GONE);
                return;
            }
            hideOverlays();
            controlsFocused = false;
            infoAutoHide = true;
            this.catChanLayout.setVisibility(View.VISIBLE);
            if (this.inFavourites) {
                if (!this.channels.isEmpty()) {
                    // The playing row is reselected only if its index still fits the list, which
                    // may have been refilled since that channel started.
                    if (this.currentChannelIndex < this.channels.size()) {
                        this.chanListView.setSelection(this.currentChannelIndex);
                    }
                    this.catListLayout.setVisibility(View.GONE);
                    this.subcatListLayout.setVisibility(View.GONE);
                    this.chanListLayout.setVisibility(View.VISIBLE);
                    this.chanListView.requestFocus();
                    this.catSwitchIcon.setVisibility(View.VISIBLE);
                    this.catChanDtLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.catListLayout.setVisibility(View.VISIBLE);
                this.catListView.requestFocus();
                this.catSwitchIcon.setVisibility(View.GONE);
                this.catChanDtLayout.setVisibility(View.GONE);
            } else if (this.channels.isEmpty()) {
                Log.d("XPremiumTvM3uActivity", "toggleCatChanLayout: in if...");
                this.catListLayout.setVisibility(View.VISIBLE);
                this.catListView.requestFocus();
                this.catSwitchIcon.setVisibility(View.GONE);
                this.catChanDtLayout.setVisibility(View.GONE);
                if (this.selectedCategoryKey != null && this.selectedCategoryKey.startsWith("+")) {
                    this.subcatListLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.currentChannelIndex < this.channels.size()) {
                    this.chanListView.setSelection(this.currentChannelIndex);
                }
                Log.d("XPremiumTvM3uActivity", "toggleCatChanLayout: here..111");
                this.catListLayout.setVisibility(View.GONE);
                this.subcatListLayout.setVisibility(View.GONE);
                this.chanListLayout.setVisibility(View.VISIBLE);
                this.chanListView.requestFocus();
                this.catSwitchIcon.setVisibility(View.VISIBLE);
                this.catChanDtLayout.setVisibility(View.VISIBLE);
                if (this.chanListView.getCount() > 0) {
                    return;
                }
                Log.d("XPremiumTvM3uActivity", "toggleCatChanLayout: " + this.selectedCategoryKey);
                if (this.selectedCategoryKey != null && this.selectedCategoryKey.startsWith("+")) {
                    this.catListLayout.setVisibility(View.VISIBLE);
                    this.subcatListLayout.setVisibility(View.VISIBLE);
                } else {
                    this.catListLayout.setVisibility(View.VISIBLE);
                    this.subcatListLayout.setVisibility(View.GONE);
                }
                this.chanListLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * groupIndex -1 clears the overrides for the renderer, so the selector picks tracks by itself
     * again. Any other value forces the renderer to track 0 of that group in trackGroups.
     */
    public final void setTrackOverride(int groupIndex, TrackGroupArray trackGroups, int rendererIndex) {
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
     * Sets the process-wide default socket factory of HttpsURLConnection to a TLS context built on
     * trustManagers, the platform default trust managers from platformTrustManagers.
     */
    public final void installTrustAllSsl() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives an OkHttp builder a TLS socket factory built on the first platform trust manager;
     * OkHttp takes the X509TrustManager together with the factory. A first entry that is not an
     * X509TrustManager throws ClassCastException into the catch, and the builder keeps its
     * defaults.
     */
    public final void applyTlsSocketFactory(OkHttpClient.Builder builder) {
        try {
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising the default TrustManagerFactory with a null KeyStore uses the system's
     * installed CA certificates. A failure is rethrown unchecked, which makes construction of the
     * activity fail.
     */
    private static TrustManager[] platformTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rebuilds AppCache.favouriteNames from the store, keeping entries of the current token whose
     * stream is loaded. A refresh argument of yes, in any letter case, also redraws the channel
     * list; onCreate passes an empty string, so it only rebuilds.
     */
    public final void updateFavouriteIds(String refresh) {
        try {
            if (favouriteStore != null) {
                AppCache.favouriteNames.clear();
                for (String entry : favouriteStore.getFavourites()) {
                    try {
                        if (entry.startsWith(AppConfig.lastToken)) {
                            HashMap streams = ChannelEntry.streamsByName;
                            String streamName = entry.substring(AppConfig.lastToken.length());
                            if (streams.get(streamName) != null) {
                                AppCache.favouriteNames.add(((ChannelEntry) streams.get(streamName)).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (refresh.equalsIgnoreCase("yes")) {
                Log.d("XPremiumTvM3uActivity", "updateFavouriteChIdsList: called... " + AppCache.favouriteNames.size());
                channelAdapter.notifyDataSetChanged();
                chanListView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the VOD seek preview backwards without seeking: it updates the overlay text, the time
     * bar and the two duration labels for the target, and no seek is made here. Each press
     * subtracts backwardStep seconds from backwardSeconds and shows seekBasePosition plus that
     * offset. A target at or below 0 shows 0:00 with empty labels.
     */
    public final void seekBackward() {
        try {
            channelInfoLayout.setVisibility(View.GONE);
            this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
            this.forwardIcon.setBackgroundResource(R.drawable.forward1);
            backwardPending = true;
            forwardSeconds = 0;
            // When coming from a forward preview, the base becomes the forward target if that
            // preview was active, and the current position otherwise, so the two directions
            // continue from the same point.
            if (forwardPending) {
                if (seekingForward) {
                    seekBasePosition = forwardTarget;
                    Log.d("XPremiumTvM3uActivity",
                            "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(seekBasePosition));
                } else {
                    Log.d("XPremiumTvM3uActivity", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                forwardPending = false;
            }
            seekingForward = false;
            seekingBackward = true;
            showPlayerControls();
            // the step grows while the key is pressed repeatedly
            if (SystemClock.elapsedRealtime() - lastSeekKeyTime < seekRepeatWindowMs) {
                int currentRepeatCount = seekRepeatCount;
                // Steps by repeat count: 0 to 5 gives 10 s, 6 to 10 gives 30 s, 11 to 20 gives 60
                // s, and anything higher 120 s; the count 5 falls in the first range. A gap of 500
                // ms or more resets the step to 10 s and the count to 0. Seven quick presses give
                // six steps of 10 s, then one of 30 s.
                if (currentRepeatCount >= 0 && currentRepeatCount <= 5) {
                    backwardStep = 10;
                } else if (currentRepeatCount >= 5 && currentRepeatCount <= 10) {
                    backwardStep = 30;
                } else if (currentRepeatCount >= 11 && currentRepeatCount <= 20) {
                    backwardStep = 60;
                } else {
                    backwardStep = 120;
                }
            } else {
                backwardStep = 10;
                seekRepeatCount = 0;
            }
            seekRepeatCount++;
            lastSeekKeyTime = SystemClock.elapsedRealtime();
            // If the seek overlay is already showing, only its timestamp is refreshed; otherwise
            // seekBarHideTask is posted for 100 ms later and the overlay revealed.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastKeyUpTime = SystemClock.uptimeMillis();
            } else {
                seekBarHidden = false;
                new Handler().postDelayed(seekBarHideTask, 100L);
                lastKeyUpTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
            }
            // Base 600,000 ms and three quick 10 s presses give backwardSeconds -30 and a target
            // of 570,000 ms.
            int seconds = backwardSeconds -= backwardStep;
            long target = seekBasePosition + seconds * 1000;
            backwardTarget = target;
            if (target > 0L) {
                seekPositionText.setText(ProgressCalculator.formatTime(target) + " / "
                        + ProgressCalculator.formatTime(player.getDuration()));
                liveVodProgressBar.setPosition(target);
                startDurationView.setText(ProgressCalculator.formatTime(target));
                endDurationView.setText(ProgressCalculator.formatTime(player.getDuration() - target));
            } else {
                seekPositionText.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                liveVodProgressBar.setPosition(0L);
                startDurationView.setText("");
                endDurationView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Thursdays only, by the device calendar, posts a device report. The JSON holds the first
     * MAC address, a device string, the isNormal flag and three macid fields. The device string
     * joins app version, SDK level, the literal FPS, the model and the app signature. The macid
     * fields hold the first MAC from its ninth character on, upper-cased. The JSON is XOR-encoded
     * with secretKey and stored under appdata in reportParams before postDeviceReport sends it.
     */
    public final void reportDeviceInfo(boolean normal) {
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
                StringBuilder builder = new StringBuilder().append(AppConfig.appVersion).append("_")
                        .append(Build.VERSION.SDK_INT).append("_FPS_").append(Build.MODEL).append("_");
                String signature = "";
                try {
                    signature = ItemRegistry.appSignature;
                } catch (Exception e) {
                }
                deviceInfo = builder.append(signature).toString();
                try {
                    String[] macIds = DeviceNetworkInfo.getMacAddresses(this);
                    activeMacId = macIds.length > 1 ? macIds[0] : macIds[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject object = new JSONObject();
                object.put("active_macid", activeMacId);
                object.put("device_info", deviceInfo);
                object.put("isNormal", normal);
                try {
                    String[] macAddresses = DeviceNetworkInfo.getMacAddresses(this);
                    object.put("macid", "" + macAddresses[0].toString().substring(8).toUpperCase());
                    object.put("macid2", "" + macAddresses[0].toString().substring(8).toUpperCase());
                    object.put("macid3", "" + macAddresses[0].toString().substring(8).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String payload = xorEncode(object.toString());
                (reportParams = new HashMap<>()).clear();
                reportParams.put("appdata", payload);
                postDeviceReport(prefix + "examplehost" + suffix + HomeActivity.decryptAes("", "".getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the report through the shared Volley queue as an EncryptedRequest that carries the
     * current time and a token. The token is secretKey, the time and macId joined, encrypted by
     * Crypto and Base64-encoded with flags 10 (NO_WRAP and URL_SAFE). If the token cannot be
     * built, it is sent empty. The request has a 10 s timeout and one retry, and M3uCallbacks
     * modes 3 and 4 take the reply and the error.
     */
    public final void postDeviceReport(String url) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token;
            try {
                token = Base64.encodeToString(Crypto.encrypt(secretKey + timeInMillis + macId, Crypto.getKey()).getBytes(), 10);
            } catch (Exception e) {
                e.printStackTrace();
                token = "";
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new EncryptedRequest(this, 1, url, new M3uCallbacks(this, 3),
                    new M3uCallbacks(this, 4), timeInMillis, token, 19);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test on the name, so names such as XXX Movies or Adult 18+ count
     * as adult. A null name throws inside the try and gives false.
     */
    public final boolean isAdultCategory(String categoryName) {
        try {
            return categoryName.toLowerCase().contains("adults")
                    || categoryName.toLowerCase().contains("adult")
                    || categoryName.toLowerCase().contains("xxx")
                    || categoryName.toLowerCase().contains("18+")
                    || categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void resetNumberInput() {
        clearNumberInput();
    }

    /** Short EPG of the playing channel for the info banner (now, next, description). */
    public static void requestStreamInfo(XPremiumTvM3uActivity activity, String url, ChannelEntry channel) {
        requestChannelEpgDetails(activity, url, channel);
    }

    /** Short EPG of the highlighted row of the channel list. */
    public static void fetchStreamInfo(XPremiumTvM3uActivity activity, String url, ChannelEntry channel) {
        requestChannelEpg(activity, url, channel);
    }

    public final void clearNumberInput() {
        numberInputShown = false;
        numberView.setVisibility(View.GONE);
        StringBuffer buffer = this.numberBuffer;
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
    }

    /**
     * Posts the delayed checks once per onCreate. If AppValidator.isValid fails, PlayerUpdateTask
     * 14 runs after 1,560,000 ms (26 min). DelayedCheckTask mode 3 runs at the same moment
     * whatever the result and is given it. PlayerUpdateTask 15 follows at 1,800,000 ms (30 min).
     */
    public final void scheduleSubscriptionChecks() {
        try {
            boolean verified = AppValidator.isValid(this);
            if (!verified) {
                Handler handler = new Handler();
                PlayerUpdateTask task = new PlayerUpdateTask(this, 14);
                String appTag = AppConfig.appTag;
                handler.postDelayed(task, 1560000);
            }
            Handler handler = new Handler();
            DelayedCheckTask check = new DelayedCheckTask(3, this, verified);
            String appTag = AppConfig.appTag;
            handler.postDelayed(check, 1560000);
            new Handler().postDelayed(new PlayerUpdateTask(this, 15), 1800000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts PlayerUpdateTask 11 for 5.5 s and DeferredTask2 mode 10 with the channel for 6.2 s, so
     * the channel task runs 700 ms after the other.
     */
    public final void scheduleAutoPlay(ChannelEntry channel) {
        try {
            new Handler().postDelayed(new PlayerUpdateTask(this, 11), 5500L);
            new Handler().postDelayed(new DeferredTask2(10, this, channel), 6200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also shrinks the banner background back to 150 dp, undoing the 320 dp that cycleInfoOverlay
     * sets when it opens the panel.
     */
    public final void hideChannelEpgLayout() {
        if (channelEpgLayout != null) {
            channelEpgLayout.setVisibility(View.GONE);
        }
        resizeChannelInfo();
    }

    /**
     * Hides the main menu and logo and posts PlayerUpdateTask 8 for 100 ms later. onRestart and
     * the three menu callbacks all end here.
     */
    public final void hideMainMenu() {
        try {
            Log.d("XPremiumTvM3uActivity", "hideMainMenuPlease: called...");
            newMainMenu.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new PlayerUpdateTask(this, 8), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request 12219, from openEpgListings, is handled: the activity is marked visible again
     * and currentChannel is replayed with its banner.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UiHelpers.logResult("onActivityResult req=", requestCode, ", res=", resultCode, "XPremiumTvM3uActivity");
        if (requestCode == 12219) {
            playingFromHome = false;
            activityVisible = true;
            playChannel(currentChannel, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_special_premium_tv_m3u_tv
                : R.layout.activity_special_premium_tv_m3u);
        trackPrefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        // Defaults: banner 3000 ms, retry 3 s, EPG time 10 ms, threshold 0. EPG, the m3u8 format
        // and the numeric keypad default to on; VOD mode, logo, URL drill, M3U strategy, audio
        // passthrough and auto resize default to off.
        bannerTimeoutMs = (bannerPrefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE))
                .getLong("Banner_Time_Pref_IN_MSEC", 3000L);
        retryTimeSec = bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        epgTimeMs = bannerPrefs.getInt("EPG_Time_Pref_IN_MSEC", 10);
        liveVodMode = bannerPrefs.getBoolean("LIVE_VOD_PREF", false);
        logoPref = bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);
        thresholdMs = bannerPrefs.getInt("Threshold_Pref_IN_MSEC", 0);
        smartGroupPrefs = getSharedPreferences("smartGroupingPref", MODE_PRIVATE);
        streamUrlDrill = bannerPrefs.getBoolean("STREAM_URL_DRILL_PREF", false);
        epgEnabled = bannerPrefs.getBoolean("EPG_ON_OFF_PREF", true);
        m3uStrategy = bannerPrefs.getBoolean("M3U_Live_STRATEGY_PREF", false);
        m3u8Format = bannerPrefs.getBoolean("M3U8_FORMAT_PREF", true);
        remoteNumericEnabled = bannerPrefs.getBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", true);
        audioPass = bannerPrefs.getBoolean("AUDIO_PASS", false);
        autoSetLiveTv = bannerPrefs.getBoolean("AUTO_SET_LIVE_TV", false);
        // The early lookups sit in separate try blocks, so failing to bind the menu, the
        // sub-category views or the logo does not stop the rest of onCreate.
        try {
            newMainMenu = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGridView = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            newMainMenu.setVisibility(View.GONE);
            menuController = new MainMenuController(this, bottomSettingsGridView, this, this);
            menuController.setup();
            TextView menuMacText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSnText = (TextView) findViewById(R.id.menu_sn_text);
            appforceLogo = (ImageView) findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            menuController.setInfoViews(menuMacText, menuSnText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RelativeLayout topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            subcatListLayout = (RelativeLayout) findViewById(R.id.subcat_list_layout);
            subCatList = (ListView) findViewById(R.id.sub_cat_list);
            sampleSubcatImg = (ImageView) findViewById(R.id.sample_subcat_img);
            guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ImageView bottomAppLogo = (ImageView) findViewById(R.id.app_logo_tv_iv);
            RequestBuilder<Drawable> logoRequest;
            // AppConfig.language is read as the logo source here. A non-empty value is loaded with
            // the bundled logo as placeholder; otherwise the bundled logo is shown.
            String logoUrl = AppConfig.language;
            if (logoUrl != null && !logoUrl.isEmpty()) {
                logoRequest = Glide.with(this).load(AppConfig.language);
                logoRequest.placeholder(R.drawable.f2_logo_white_org);
            } else {
                logoRequest = Glide.with(this).load(R.drawable.f2_logo_white_org);
            }
            logoRequest.into(bottomAppLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchEdit = (EditText) findViewById(R.id.searchedit);
        searchEdit.setVisibility(View.GONE);
        try {
            searchEdit.addTextChangedListener(new AffixTextWatcher(9, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        numberView = (TextView) findViewById(R.id.number_view);

        this.isTablet = getResources().getBoolean(R.bool.isTablet);

        // Tablets get full screen with the action bar and system UI hidden; other devices get full
        // screen and keep the screen on.
        if (this.isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            if (this.isTablet) {
                HomeActivity.hideSystemUi(this);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        catSwitchIcon = (ImageView) findViewById(R.id.catchan_f2_icon);
        catChanDtLayout = (LinearLayout) findViewById(R.id.cat_chan_dt_layout);
        catChanLayout = (RelativeLayout) findViewById(R.id.cat_chan_layout);

        scheduleSubscriptionChecks();
        // Must run before the clock block below, which writes to liveVodDay, liveVodDate and
        // liveVodTime.
        bindPlayerControlViews();

        playingSample = (ImageView) findViewById(R.id.playing_sample_img);
        listSampleImg = (ImageView) findViewById(R.id.list_sample_img);
        sampleNextPrevImg = (ImageView) findViewById(R.id.sample_nextprevch_img);

        rewindImgLayout = (LinearLayout) findViewById(R.id.rewind_img_layout);
        rewindImgLayout.setVisibility(View.GONE);

        try {
            if (loadingGif != null) {
                loadingGif.setVisibility(View.GONE);
            }
            MainMenuController controller = menuController;
            if (controller != null) {
                controller.stopped = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        channelNum = (TextView) findViewById(R.id.channel_full_num);
        liveQualityFull = (TextView) findViewById(R.id.live_quality_full);
        liveQualityHd = (TextView) findViewById(R.id.live_quality_hd);
        liveQuality4k = (TextView) findViewById(R.id.live_quality_4k);
        epgSampleImg = (ImageView) findViewById(R.id.epg_sample_img);
        currentProgramDesc = (TextView) findViewById(R.id.channel_full_epg_cur_program_desc);
        currentProgramTime = (TextView) findViewById(R.id.current_program_date_time);
        nextProgramName = (TextView) findViewById(R.id.channel_next_full_program);
        nextProgramTime = (TextView) findViewById(R.id.next_program_date_time);

        channelEpgLayout = (LinearLayout) findViewById(R.id.channel_full_epg_layout);
        channelEpgLayout.setVisibility(View.GONE);

        transImage = (ImageView) findViewById(R.id.trans_image);
        applyShadowTheme();

        fullScreenEpgDesc = (TextView) findViewById(R.id.full_screen_epg_desc);
        fullScreenEpgDesc.setVisibility(View.GONE);
        fullScreenDark = (ImageView) findViewById(R.id.full_screen_dark_iv);
        fullScreenDark.setVisibility(View.GONE);
        qualityLayout = (LinearLayout) findViewById(R.id.quality_layout);
        channelInfoBackIcon = (ImageView) findViewById(R.id.channel_info_layout_back_iv);
        // channelInfoBackIcon is bound just above, so this call sets it to 150 dp.
        resizeChannelInfo();

        maintenanceBar = (ProgressBar) findViewById(R.id.maintenance_pb);
        retryText = (TextView) findViewById(R.id.retry_tv);
        sampleNextPrevImg = (ImageView) findViewById(R.id.sample_nextprevch_img);
        channelInfoLayout = (RelativeLayout) findViewById(R.id.channel_info_layout);
        channelFullLogo = (ImageView) findViewById(R.id.channel_full_logo);
        channelFullName = (TextView) findViewById(R.id.channel_full_name);
        channelFullProgram = (TextView) findViewById(R.id.channel_full_program);

        categoryLabel = (TextView) findViewById(R.id.channels_full_category);
        categoryLabel.setSelected(true);
        categoryLabel.setFocusable(false);

        progressSeekBar = (SeekBar) findViewById(R.id.progressBar2);
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax(100);
        timeHelper = new ProgressCalculator(17);
        ready = true;
        forwardSeconds = 0;
        backwardSeconds = 0;
        seekingForward = false;
        seekingBackward = false;
        okEnabled = true;
        subCatsShown = true;
        guideShown = false;
        movedRight = false;

        loadingGif = (ImageView) findViewById(R.id.loading_gif_img);
        loadingGif.setVisibility(View.GONE);
        seekPositionText = (TextView) findViewById(R.id.sec_forward);

        forwardBackwardLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);

        try {
            playingFromHome = false;
            fullscreenLocked = false;
            progressDurationMs = 5000;
            retryIntervalMs = 1000L;
            retryCount = 0;
            connectivityCheckUrl = "http://www.google.com";
            retryLimit = 9;
            retryReset = true;
            // username takes AppConfig.password and password takes AppConfig.deviceId;
            // buildStreamUrl depends on this pairing.
            username = AppConfig.password;
            password = AppConfig.deviceId;
            inFavourites = false;
            activityVisible = true;
            // favouriteStore has to exist before updateFavouriteIds just below, which skips the
            // rebuild when the store is null.
            if (favouriteStore == null) {
                favouriteStore = new ActionDispatcher(this);
            }

            refreshTask = new HistoryDatabase(this, 3);
            epgLoader = new CatchupDbHelper(this, 2);
            updateFavouriteIds("");
            verifyAppSignature();

            MainMenuController controller = this.menuController;
            if (controller != null) {
                controller.refresh();
            }
            // From here to the list listeners everything shares the single catch at the end of
            // this block. A stored colour that Color.parseColor rejects would therefore skip the
            // rest of the view binding and the listener setup.
            SharedPreferences subtitleColorsPref = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
            String forgroundColor = subtitleColorsPref.getString("forgroundColor", "#FCE4EC");
            String backgroundColor = subtitleColorsPref.getString("backgroundColor", "#00000000");
            String windowColor = subtitleColorsPref.getString("windowColor", "#00000000");
            int edgeType = subtitleColorsPref.getInt("edgeType", 0);
            String edgeColor = subtitleColorsPref.getString("edgeColor", "#FCE4EC");
            int fontSize = subtitleColorsPref.getInt("fontSize", 0);

            playerView = (PlayerView) findViewById(R.id.playerView);
            // The built-in controller is turned off; this activity shows its own playerControls
            // layout instead.
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setBackgroundColor(Color.BLACK);

            subtitleView = playerView.getSubtitleView();
            subtitleView.setVisibility(View.GONE);
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(forgroundColor), Color.parseColor(backgroundColor),
                    Color.parseColor(windowColor), edgeType, Color.parseColor(edgeColor), null));
            // fontSize 0 to 4 map to 0.0533 to 0.09 of the view height; other values leave the
            // SubtitleView's own size.
            if (fontSize == 0) {
                subtitleView.setFractionalTextSize(0.0533f);
            } else if (fontSize == 1) {
                subtitleView.setFractionalTextSize(0.06f);
            } else if (fontSize == 2) {
                subtitleView.setFractionalTextSize(0.07f);
            } else if (fontSize == 3) {
                subtitleView.setFractionalTextSize(0.08f);
            } else if (fontSize == 4) {
                subtitleView.setFractionalTextSize(0.09f);
            }

            playerView.clearFocus();
            // The player view is made unfocusable, leaving D-pad focus to the lists.
            playerView.setFocusable(false);

            playerView.setOnClickListener(new M3uCallbacks(this, 1));

            catListView = (ListView) findViewById(R.id.cat_list);
            chanListView = (ListView) findViewById(R.id.chan_list);
            catListLayout = (RelativeLayout) findViewById(R.id.cat_list_layout);
            chanListLayout = (RelativeLayout) findViewById(R.id.chan_list_layout);
            sampleImg = (ImageView) findViewById(R.id.sample_img);
            resolutionText = (TextView) findViewById(R.id.channel_resolution);
            timeshiftLogo = (ImageView) findViewById(R.id.timeshift_logo);
            videoViewLayout = (RelativeLayout) findViewById(R.id.video_view_rl);

            zappingEnabled = false;
            SharedPreferences zapp = getSharedPreferences("ZappingPreferences", MODE_PRIVATE);
            String zappingType = zapp.getString("playerzapping", "nozapping");
            if (zappingType.equals("nozapping")) {
                zappingEnabled = false;
            } else {
                zappingEnabled = true;
            }
            try {
                // RemoteConfig is started only when some network is connected.
                if (isNetworkConnected(this)) {
                    try {
                        new RemoteConfig(this, "XPremiumTvM3uActivity").start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                macId = DeviceNetworkInfo.getMacAddresses(this)[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                secretKey = HomeActivity.decryptedValue;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                vodDay = (TextView) findViewById(R.id.vod_day);
                vodDate = (TextView) findViewById(R.id.vod_date);
                vodTime = (TextView) findViewById(R.id.vod_time);
                vodDayAlt = (TextView) findViewById(R.id.vod_day1);
                vodDateAlt = (TextView) findViewById(R.id.vod_date1);
                vodTimeAlt = (TextView) findViewById(R.id.vod_time1);
                // The three date and time displays are filled once here, and clockUpdateTask is
                // posted for 20 s later.
                Calendar c = Calendar.getInstance();

                dayFormat = new SimpleDateFormat("EEEE");
                dateFormat = new SimpleDateFormat("");
                timeFormat = new SimpleDateFormat("");

                liveVodDay.setText(dayFormat.format(c.getTime()));
                liveVodDate.setText(dateFormat.format(c.getTime()));
                liveVodTime.setText(timeFormat.format(c.getTime()));
                vodDay.setText(dayFormat.format(c.getTime()));
                vodDate.setText(dateFormat.format(c.getTime()));
                vodTime.setText(timeFormat.format(c.getTime()));
                vodDayAlt.setText(dayFormat.format(c.getTime()));
                vodDateAlt.setText(dateFormat.format(c.getTime()));
                vodTimeAlt.setText(timeFormat.format(c.getTime()));
                new Handler().postDelayed(clockUpdateTask, 20000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Listener modes follow the list: 0 for the channel list, 1 for the sub-category list
            // and 2 for the category list, for key, selection and click listeners alike.
            catListView.setOnKeyListener(new RemoteKeyListener(this, 2));
            catListView.setOnItemSelectedListener(new ItemSelectedListener(this, 2));
            catListView.setOnItemClickListener(new M3uItemClickListener(this, 2));
            chanListView.setOnKeyListener(new RemoteKeyListener(this, 0));

            channels.clear();
            seekingForward = false;
            seekingBackward = false;

            // PlayerUpdateTask 10 runs 150 ms later and startupTask (mode 6) 3 s later, both after
            // onCreate has returned.
            new Handler().postDelayed(new PlayerUpdateTask(this, 10), 150L);

            keyRepeatCount = 0;
            pendingSeekCount = 0;
            new Handler().postDelayed(startupTask, 3000L);
            chanListView.setOnItemClickListener(new M3uItemClickListener(this, 0));
            chanListView.setOnItemLongClickListener(new FavouriteLongClickListener(this, 9));
            chanListView.setOnItemSelectedListener(new ItemSelectedListener(this, 0));
            subCatList.setOnItemSelectedListener(new ItemSelectedListener(this, 1));
            subCatList.setOnItemClickListener(new M3uItemClickListener(this, 1));
            subCatList.setOnKeyListener(new RemoteKeyListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so ContentLoader mode 1 starts even when the binding above has thrown.
        new ContentLoader(this, 1).execute(new String[0]);
    }

    /**
     * Stops the menu controller, the realtime connection and the Volley queue, then sets destroyed
     * and releases the player. Failures while releasing are ignored, so super.onDestroy still
     * runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (loadingGif != null) {
                loadingGif.setVisibility(View.GONE);
            }
            MainMenuController controller = menuController;
            if (controller != null) {
                controller.stopped = true;
            }
            if (pusherClient != null) {
                pusherClient.disconnect();
            }
            if (requestQueue != null) {
                requestQueue.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            destroyed = true;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Remote keys while playing. With the lists hidden, up plays the next row of channels and down
     * the previous one. Centre pauses in VOD mode or opens the lists; left previews a backward
     * seek or opens catch-up; right previews a forward seek or opens more options; back closes
     * overlays, then the lists, then opens the menu. Back, and left or right while the lists are
     * open, return true at once; the other paths still go on to super.onKeyDown.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Vector channels = this.channels;
        PlayerUpdateTask hideTask = this.infoHideTask;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && catChanLayout.getVisibility() == View.GONE) {
            try {
                resetProgressBar();
                pendingSeekCount = 0;
                // Index 4 in a 10-row list plays row 5. At row 9 the index stays where it is and
                // currentChannel is replayed.
                playChannel(currentChannelIndex + 1 < channels.size()
                        ? (ChannelEntry) channels.get(++currentChannelIndex) : currentChannel, true);
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    infoShownAt = SystemClock.uptimeMillis();
                } else {
                    infoAutoHide = false;
                    new Handler().postDelayed(hideTask, 1000L);
                    infoShownAt = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && catChanLayout.getVisibility() == View.GONE) {
            try {
                resetProgressBar();
                pendingSeekCount = 0;
                int index = currentChannelIndex;
                // Mirror of the up key: index 4 plays row 3, and at row 0 the current channel is
                // replayed.
                playChannel(index - 1 >= 0 ? (ChannelEntry) channels.get(currentChannelIndex = index - 1) : currentChannel,
                        true);
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    infoShownAt = SystemClock.uptimeMillis();
                } else {
                    infoAutoHide = false;
                    new Handler().postDelayed(hideTask, 1000L);
                    infoShownAt = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && okEnabled) {
            try {
                // Pausing keeps the controls up with the paused backdrop and sets infoAutoHide.
                // Resuming hides the backdrop and shows the controls again with a fresh hide task.
                if (player != null && player.getDuration() > 0L && liveVodMode) {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                        channelInfoLayout.setVisibility(View.GONE);
                        playPauseIcon.setBackgroundResource(R.drawable.play_color2);
                        playerControls.setVisibility(View.VISIBLE);
                        liveVodPauseBack.setVisibility(View.VISIBLE);
                        infoAutoHide = true;
                    } else {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.stop1);
                        liveVodPauseBack.setVisibility(View.GONE);
                        controlsFocused = false;
                        showPlayerControls();
                    }
                } else {
                    toggleCatChanLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            try {
                if (player != null) {
                    if (catChanLayout.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    if (player.getDuration() > 0L && liveVodMode) {
                        seekBackward();
                    } else if (currentChannel.tvArchive.equals("1")
                            && Integer.parseInt(currentChannel.tvArchiveDuration) > 0) {
                        menuController.openCatchUp(currentChannel, currentChannelIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK closes in layers: a visible banner or control bar first, then the open lists,
            // then it opens the main menu. The key is consumed in every case.
            if (channelInfoLayout.getVisibility() != View.VISIBLE && playerControls.getVisibility() != View.VISIBLE) {
                if (catChanLayout.getVisibility() == View.VISIBLE) {
                    toggleCatChanLayout();
                    return true;
                }
                MainMenuController controller = menuController;
                if (controller != null) {
                    controller.showMenu();
                }
                return true;
            }
            hideOverlays();
            controlsFocused = false;
            infoAutoHide = true;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Forward mirror of seekBackward. It adds forwardStep to forwardSeconds with the same
            // step table and 500 ms repeat window, and stops the shown target at the item's
            // duration.
            if (player != null && player.getDuration() > 0L && liveVodMode) {
                if (catChanLayout.getVisibility() == View.VISIBLE) {
                    return true;
                }
                try {
                    channelInfoLayout.setVisibility(View.GONE);
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardPending = true;
                    backwardSeconds = 0;
                    // When coming from a backward preview, the base becomes its target if that
                    // preview was active, and the current position otherwise.
                    if (backwardPending) {
                        String message;
                        if (seekingBackward) {
                            seekBasePosition = backwardTarget;
                            message = "forwardThePlaybackSpeedPlease: if";
                        } else {
                            seekBasePosition = player.getCurrentPosition();
                            message = "forwardThePlaybackSpeedPlease: else";
                        }
                        Log.d("XPremiumTvM3uActivity", message);
                        backwardPending = false;
                    }
                    seekingForward = true;
                    seekingBackward = false;
                    showPlayerControls();
                    // the step grows while the key is pressed repeatedly
                    if (SystemClock.elapsedRealtime() - lastSeekKeyTime < seekRepeatWindowMs) {
                        int currentRepeatCount = seekRepeatCount;
                        if (currentRepeatCount >= 0 && currentRepeatCount <= 5) {
                            forwardStep = 10;
                        } else if (currentRepeatCount >= 5 && currentRepeatCount <= 10) {
                            forwardStep = 30;
                        } else if (currentRepeatCount >= 11 && currentRepeatCount <= 20) {
                            forwardStep = 60;
                        } else {
                            forwardStep = 120;
                        }
                    } else {
                        forwardStep = 10;
                        seekRepeatCount = 0;
                    }
                    seekRepeatCount++;
                    lastSeekKeyTime = SystemClock.elapsedRealtime();
                    if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                        lastKeyUpTime = SystemClock.uptimeMillis();
                    } else {
                        seekBarHidden = false;
                        new Handler().postDelayed(seekBarHideTask, 100L);
                        lastKeyUpTime = SystemClock.uptimeMillis();
                        forwardBackwardLayout.setVisibility(View.VISIBLE);
                    }
                    // Base 600,000 ms and two quick 10 s presses give forwardSeconds 20 and a
                    // target of 620,000 ms.
                    int seconds = forwardSeconds += forwardStep;
                    long target = seekBasePosition + seconds * 1000;
                    forwardTarget = target;
                    // Past the end, the overlay shows duration / duration and an empty remaining
                    // label.
                    if (target > player.getDuration()) {
                        seekPositionText.setText(ProgressCalculator.formatTime(player.getDuration()) + " / "
                                + ProgressCalculator.formatTime(player.getDuration()));
                        liveVodProgressBar.setPosition(player.getDuration());
                        startDurationView.setText(ProgressCalculator.formatTime(player.getDuration()));
                        endDurationView.setText("");
                    } else {
                        seekPositionText.setText(ProgressCalculator.formatTime(target) + " / "
                                + ProgressCalculator.formatTime(player.getDuration()));
                        liveVodProgressBar.setPosition(target);
                        startDurationView.setText(ProgressCalculator.formatTime(target));
                        endDurationView.setText(ProgressCalculator.formatTime(player.getDuration() - target));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (catChanLayout.getVisibility() == View.GONE) {
                showMoreOptions();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the player on every pause. startPlayback builds a new one through initializePlayer
     * when it finds player null, but gives it a source only after onResume or a 12219 result has
     * set activityVisible again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            activityVisible = false;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            resetProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ExoPlayer with an adaptive DefaultTrackSelector, kept in trackSelector for
     * setTrackOverride, a default load control and either the passthrough or the default renderers
     * factory. The player is attached to playerView and prepared with no media yet, and
     * ActivityHolder mode 17 receives its events.
     */
    public final void initializePlayer() {
        AdaptiveTrackSelection.Factory mediaDetails = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, mediaDetails);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        DefaultRenderersFactory renderersFactory;
        if (audioPass) {
            renderersFactory = new AudioPassthroughRenderersFactory(this);
        } else {
            renderersFactory = new DefaultRenderersFactory(this);
        }
        // Mode 2 is EXTENSION_RENDERER_MODE_PREFER: extension decoders are tried before the
        // platform ones.
        renderersFactory.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector selector = trackSelector;
        builder.setTrackSelector(selector);
        builder.setLoadControl(loadControl);
        ExoPlayer created = player = builder.build();

        playerView.setPlayer(created);

        if (autoSetLiveTv) {
            // Resize mode 3 is fill, stretching the video to the view; mode 1 is fixed width.
            playerView.setResizeMode(3);
        } else {
            playerView.setResizeMode(1);
        }
        // prepare runs before any media is set; startPlayback supplies the source later.
        player.prepare();
        player.addListener(new ActivityHolder(this, 17));
    }

    public final void bindPlayerControlViews() {
        try {
            liveVodPauseBack = (ImageView) findViewById(R.id.live_vod_pause_back);
            livePoster = (ImageView) findViewById(R.id.live_poster);
            channelTvResolution = (TextView) findViewById(R.id.channel_tv_resolution);
            playerControls = (RelativeLayout) findViewById(R.id.player_controls_layout);
            liveVodDay = (TextView) findViewById(R.id.live_vod_day);
            liveVodDate = (TextView) findViewById(R.id.live_vod_date);
            liveVodTime = (TextView) findViewById(R.id.live_vod_time);
            liveVodName = (TextView) findViewById(R.id.live_vod_name);
            liveVodGenre = (TextView) findViewById(R.id.live_vod_genre);
            startDurationView = (TextView) findViewById(R.id.start_duration);
            endDurationView = (TextView) findViewById(R.id.end_duration);
            liveVodProgressBar = (DefaultTimeBar) findViewById(R.id.live_vod_progressBar);
            vodQualityFull = (TextView) findViewById(R.id.vod_quality_full);
            vodQualityHd = (TextView) findViewById(R.id.vod_quality_hd);
            vodQuality4k = (TextView) findViewById(R.id.vod_quality_4k);
            playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
            forwardIcon = (ImageView) findViewById(R.id.forward_icon);
            backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares ItemRegistry.appSignature with a string assembled from two string resources. It
     * sets launchDelayMs to 2000 on a match, or to 9000 otherwise, when it also sets
     * signatureMessage. If the resources cannot be read, nothing changes.
     */
    public final void verifyAppSignature() {
        String signature = "";
        String expected;
        try {
            String source = getString(R.string.plp33) + getString(R.string.plp44);
            expected = "" + source.charAt(18) + source.charAt(3) + source.charAt(1) + source.charAt(11)
                    + source.charAt(17) + source.charAt(15) + source.charAt(13) + source.charAt(19) + source.charAt(20)
                    + source.charAt(6) + source.charAt(2) + source.charAt(7) + source.charAt(22) + source.charAt(4)
                    + source.charAt(0) + source.charAt(8) + source.charAt(9) + source.charAt(10) + source.charAt(5)
                    + source.charAt(21) + source.charAt(23) + source.charAt(12) + source.charAt(16) + source.charAt(14);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            signature = ItemRegistry.appSignature;
        } catch (Exception e) {
        }
        try {
            int delay;
            if (expected.equals(signature)) {
                delay = 2000;
            } else {
                byte[] bytes = {};
                signatureMessage = new String(bytes, "UTF-8");
                delay = 9000;
            }
            launchDelayMs = delay;
        } catch (Exception e) {
        }
    }

    @Override
    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * True when any network reported by ConnectivityManager is in the CONNECTED state.
     */
    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only with EPG enabled: shows listSampleImg and posts listSampleHideTask for 200 ms later, or
     * only refreshes listSampleShownAt when the image is already visible.
     */
    public final void flashListSampleImage() {
        try {
            if (epgEnabled) {
                listSampleActive = true;
                if (listSampleImg.getVisibility() == View.VISIBLE) {
                    listSampleShownAt = SystemClock.uptimeMillis();
                } else {
                    listSampleHidden = false;
                    new Handler().postDelayed(listSampleHideTask, 200L);
                    listSampleShownAt = SystemClock.uptimeMillis();
                    listSampleImg.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the first real category. It skips My collection when it heads categoryNames,
     * selects that row and fills channels from it, going through the first sub-category for a
     * +group, under a new ChannelAdapter. Auto-play then follows the fromhome extra. yes and
     * noitsfreshload play the first channel now, noitsfromsettings schedules it (or posts
     * PlayerUpdateTask 1 after 2 s when the list is empty), and other values play nothing. An
     * intent without extras plays at once.
     */
    public final void loadFreshChannels() {
        Vector categories = subCategories;
        try {
            channels.clear();
            int offset;
            // An empty categoryNames makes this lookup throw, and the outer catch ends the load
            // with channels already cleared.
            if (((String) categoryNames.get(0)).equals(getResources().getString(R.string.my_collection))) {
                offset = 1;
            } else {
                offset = 0;
            }

            catListLayout.setVisibility(View.VISIBLE);
            catListView.requestFocus();
            chanListView.setSelection(0);
            try {
                // Adding 0.5 rounds the dp conversion: 96 dp at density 1.33 is 127.68, which
                // becomes 128.
                int pixelOffset = (int) (96 * getResources().getDisplayMetrics().density + 0.5f);
                catListView.setSelectionFromTop(offset, pixelOffset);
            } catch (Exception e) {
            }

            try {
                if (((String) categoryNames.get(offset)).startsWith("+")) {
                    categories.clear();
                    String toCompare = ((String) categoryNames.get(offset)).split("[+]")[1];
                    for (String name : (ArrayList<String>) allCategoryNames) {
                        if (name.split(" ")[0].equals(toCompare)) {
                            categories.add(name);
                        }
                    }

                    subcatListLayout.setVisibility(View.GONE);
                    chanListLayout.setVisibility(View.GONE);
                    CatchUpAdapter adapter;
                    if (AppConfig.isPlaying) {
                        adapter = new CatchUpAdapter(this, categories, R.layout.f2_premium_live_cat_layout_tv);
                    } else {
                        adapter = new CatchUpAdapter(this, categories, R.layout.f2_premium_live_cat_layout);
                    }
                    subCatList.setAdapter(adapter);
                    setSubPanelAnchor(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A +group is looked up through its first sub-category's name. An unknown name returns
            // with channels still empty, after selectedCategoryKey has been set.
            Category2 category2 = AppCache.findCategory((String) (((String) categoryNames.get(offset)).startsWith("+")
                    ? categories.get(0) : categoryNames.get(offset)));
            selectedCategoryKey = (String) categoryNames.get(offset);
            if (category2 == null) {
                return;
            }
            channels.addAll(category2.subcategories);
            currentCategoryId = category2.categoryId;
            currentCategoryName = category2.categoryName;

            ChannelAdapter adapter;
            if (AppConfig.isPlaying) {
                adapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan_tv, channels, logoPref, 1);
            } else {
                adapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan, channels, logoPref, 1);
            }
            channelAdapter = adapter;
            adapter.notifyDataSetChanged();
            chanListView.setAdapter(channelAdapter);
            // Row 0 of the new list becomes the current index, matching the channel played or
            // scheduled below.
            currentChannelIndex = 0;
            flashListSampleImage();

            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    String value = getIntent().getExtras().getString("fromhome", "");
                    if (value.equals("yes") || value.equals("noitsfreshload")) {
                        if (!channels.isEmpty()) {
                            playChannel((ChannelEntry) channels.get(0), true);
                        }
                    } else if (value.equals("noitsfromsettings")) {
                        if (!channels.isEmpty()) {
                            scheduleAutoPlay((ChannelEntry) channels.get(0));
                        } else {
                            new Handler().postDelayed(new PlayerUpdateTask(this, 1), 2000L);
                        }
                    }
                } else {
                    Log.d("XPremiumTvM3uActivity", "loadFreshChannelsPlease: in else");
                    if (!channels.isEmpty()) {
                        playChannel((ChannelEntry) channels.get(0), true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the info overlay while the lists are closed. In VOD mode it toggles the control bar.
     * Otherwise it cycles through four states: nothing, then the banner, then the banner with the
     * EPG panel (background raised to 320 dp). Next comes the banner with the full-screen
     * description over a dark layer and the quality labels hidden, and hideOverlays then returns
     * to nothing.
     */
    public final void cycleInfoOverlay() {
        try {
            if (catChanLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            if (player != null && player.getDuration() > 0 && liveVodMode) {
                channelInfoLayout.setVisibility(View.GONE);
                hideChannelEpgLayout();
                setQualityInfoVisible(true);
                fullScreenEpgDesc.setVisibility(View.GONE);
                fullScreenDark.setVisibility(View.GONE);
                if (playerControls.getVisibility() == View.GONE) {
                    playerControls.setVisibility(View.VISIBLE);
                    infoAutoHide = true;
                } else {
                    playerControls.setVisibility(View.GONE);
                }
            } else {
                if (channelInfoLayout.getVisibility() == View.GONE) {
                    channelInfoLayout.setVisibility(View.VISIBLE);
                    infoAutoHide = true;
                    playerControls.setVisibility(View.GONE);
                    hideChannelEpgLayout();
                    setQualityInfoVisible(true);
                    fullScreenEpgDesc.setVisibility(View.GONE);
                    fullScreenDark.setVisibility(View.GONE);
                } else if (channelInfoLayout.getVisibility() == View.VISIBLE
                        && channelEpgLayout.getVisibility() == View.GONE
                        && fullScreenEpgDesc.getVisibility() == View.GONE) {
                    if (channelEpgLayout != null) {
                        channelEpgLayout.setVisibility(View.VISIBLE);
                    }
                    try {
                        if (channelInfoBackIcon != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) channelInfoBackIcon.getLayoutParams();
                            layoutParams.height = (int) (displayMetrics.density * 320.0F);
                            channelInfoBackIcon.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    infoAutoHide = true;
                    playerControls.setVisibility(View.GONE);
                    setQualityInfoVisible(true);
                    fullScreenEpgDesc.setVisibility(View.GONE);
                    fullScreenDark.setVisibility(View.GONE);
                } else if (channelInfoLayout.getVisibility() == View.VISIBLE
                        && channelEpgLayout.getVisibility() == View.VISIBLE
                        && fullScreenEpgDesc.getVisibility() == View.GONE) {
                    hideChannelEpgLayout();
                    infoAutoHide = true;
                    playerControls.setVisibility(View.GONE);
                    setQualityInfoVisible(false);
                    fullScreenEpgDesc.setVisibility(View.VISIBLE);
                    fullScreenDark.setVisibility(View.VISIBLE);
                } else {
                    hideOverlays();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setQualityInfoVisible(boolean show) {
        try {
            if (resolutionText != null && qualityLayout != null) {
                if (show) {
                    resolutionText.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                } else {
                    resolutionText.setVisibility(View.GONE);
                    qualityLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the overlays as BACK does and opens MoreOptionsDialog mode 0, whose choices go to
     * M3uCallbacks mode 5. The dialog is kept in moreOptionsDialog.
     */
    public final void showMoreOptions() {
        try {
            hideOverlays();
            controlsFocused = false;
            infoAutoHide = true;
            (moreOptionsDialog = new MoreOptionsDialog(0, this, new M3uCallbacks(this, 5))).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMenuClosed() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Switches the on-screen state to a channel. It shows the banner if asked, cancels a pending
     * playbackCheckTask, hides the VOD controls, zeroes the programme bar and makes the channel
     * currentChannel. It then fills in the number, name, logo and archive markers; no stream is
     * loaded here. With a null channel, only ready is set.
     */
    public final void playChannel(ChannelEntry channel, boolean showInfoBanner) {
        if (channel != null) {
            showInfoBannerIfNeeded(showInfoBanner);
            playbackHandler.removeCallbacks(playbackCheckTask);
            playerControls.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            liveVodPauseBack.setVisibility(View.GONE);
            if (progressSeekBar != null) {
                progressSeekBar.setProgress(0);
            }
            // The number comes from currentChannelIndex as the caller left it; up and down update
            // the index before they call in here.
            int chNumber = currentChannelIndex + 1;
            currentChannel = channel;

            try {
                // The next/previous sample image and, from API 26, the playing sample follow the
                // same show-or-refresh pattern, each with its own hide task posted 100 ms out.
                if (sampleNextPrevImg.getVisibility() == View.VISIBLE) {
                    nextPrevShownAt = SystemClock.uptimeMillis();
                } else {
                    nextPrevHidden = false;
                    new Handler().postDelayed(nextPrevHideTask, 100L);
                    nextPrevShownAt = SystemClock.uptimeMillis();
                    sampleNextPrevImg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (playingSample.getVisibility() == View.VISIBLE) {
                        playTime = SystemClock.uptimeMillis();
                    } else {
                        switchRequested = false;
                        new Handler().postDelayed(playingSampleHideTask, 100L);
                        playTime = SystemClock.uptimeMillis();
                        playingSample.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            channelNum.setText(chNumber + ". ");
            channelFullName.setText(channel.name);
            liveVodName.setText(channel.name);

            // An empty icon URL loads the bundled placeholder. With logoPref the logo is decoded
            // at 128 x 128 px; in both URL cases the placeholder also stands in when the load
            // fails.
            try {
                (channel.streamIcon.isEmpty() ? Glide.with(this).load(Integer.valueOf(R.drawable.placefinal2))
                        : logoPref
                        ? ((Glide.with(this).load(channel.streamIcon).override(128, 128))
                        .placeholder(R.drawable.placefinal2)).error(R.drawable.placefinal2)
                        : (Glide.with(this).load(channel.streamIcon).placeholder(R.drawable.placefinal2))
                        .error(R.drawable.placefinal2)).into(channelFullLogo);
                (channel.streamIcon.isEmpty() ? Glide.with(this).load(Integer.valueOf(R.drawable.placefinal2))
                        : logoPref
                        ? ((Glide.with(this).load(channel.streamIcon).override(128, 128))
                        .placeholder(R.drawable.placefinal2)).error(R.drawable.placefinal2)
                        : (Glide.with(this).load(channel.streamIcon).placeholder(R.drawable.placefinal2))
                        .error(R.drawable.placefinal2)).into(livePoster);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            if (timeshiftLogo != null) {
                // Anything but "0" in tvArchive shows the timeshift logo and the rewind hint.
                if (!channel.tvArchive.equals("0")) {
                    timeshiftLogo.setVisibility(View.VISIBLE);
                    rewindImgLayout.setVisibility(View.VISIBLE);
                } else {
                    timeshiftLogo.setVisibility(View.INVISIBLE);
                    rewindImgLayout.setVisibility(View.GONE);
                }
            }
        }
        ready = true;
    }

    /**
     * Loads a stream URL into the player, first creating the player if onPause released it and
     * stopping whatever was playing. The last path segment selects an HLS, a DASH or a progressive
     * source. All three read through a DefaultDataSourceFactory with a bandwidth meter and
     * AppConfig.liveListKey as user agent. A URL with no path segment, or any failure while
     * building, returns without a new source being set.
     */
    public final void startPlayback(String url) {
        MediaSource mediaSource;
        try {
            if (zappingEnabled) {
                RelativeLayout relativeLayout = this.videoViewLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
            if (this.player == null) {
                initializePlayer();
            }
            this.player.stop();
            OkHttpClient.Builder requestBuilder = new OkHttpClient.Builder();
            if (url.startsWith("https://")) {
                applyTlsSocketFactory(requestBuilder);
            }
            OkHttpClient httpDataSourceFactory = requestBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey));
            new DefaultExtractorsFactory().createExtractors();
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment.contains("") || lastPathSegment.contains("")
                    || lastPathSegment.contains("") || lastPathSegment.contains("")) {
                DefaultHlsExtractorFactory connectionSettings = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.setExtractorFactory(connectionSettings);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("") || lastPathSegment.contains("")) {
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                DefaultExtractorsFactory timingHelper = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorsFactory = playerId -> new BundledExtractorsAdapter(timingHelper);
                DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
                // -1 asks DefaultLoadErrorHandlingPolicy for its default retry behaviour.
                // 1,048,576 bytes (1 MiB) is how much the progressive source loads between
                // continue-loading checks.
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory, drmSessionManagerProvider, loadErrorHandlingPolicy, 1048576).createMediaSource(mediaItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // A source is set only while the activity is visible.
            if (activityVisible) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The base context is passed through Preconditions2.wrapContext before the activity uses it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    /**
     * Collects channel digits on key release. Digits go into numberBuffer (up to four, a leading 0
     * ignored) and numberView shows them; DEL removes the last digit. Each digit key or DEL
     * refreshes lastDigitTime. Other keys go to super, and with the numeric keypad disabled every
     * key returns false here.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!remoteNumericEnabled) {
            return false;
        }
        StringBuffer buffer = numberBuffer;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (buffer.length() < 4) {
                // KEYCODE_0 is 7 and the digit codes run in order to KEYCODE_9 (16), so
                // subtracting 7 gives the digit and adding 48 gives its ASCII character. Pressing
                // 1, 2 and 0 builds 120.
                int digit = (char) ((char) keyCode - 7);
                if (digit == 0 && buffer.length() == 0) {
                    return true; // ignore leading zero
                }
                buffer.append((char) (digit + 48));
                numberView.setText(buffer.toString());
                numberView.invalidate();
            }
            // The view is revealed once per entry; later digits only update its text.
            if (!numberInputShown && numberView != null && numberView.getVisibility() != View.VISIBLE) {
                numberInputShown = true;
                numberView.setText(buffer.toString());
                numberView.setVisibility(View.VISIBLE);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Backspace
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
                numberView.setText(buffer.toString());
                numberView.invalidate();
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }

        lastDigitTime = SystemClock.uptimeMillis();
        return true;
    }

    /**
     * On return to a stopped activity, the menu is hidden, retryCount reset and resumeTask posted
     * for 100 ms later.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            hideMainMenu();
            retryCount = 0;
            new Handler().postDelayed(resumeTask, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows startPlayback to hand the player a source again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        activityVisible = true;
    }
}
