package com.syralix.appforcepro.NewPremium;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.Config.FadingTextView;
import com.syralix.appforcepro.Config.FadingTextView1;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.LeanbackActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import app.core.AffixTextWatcher;
import app.core.ApiClient;
import app.core.AppConfig;
import app.core.CategoryDbHelper;
import app.core.PosterListAdapter2;
import app.core.ApiRequest3;
import app.core.ActionDispatcher;
import app.core.PremiumSeriesTask;
import app.core.Crypto;
import app.core.DatabaseHelper;
import app.core.SeriesAnimatorListener;
import app.core.DetailCallback;
import app.core.DetailFragment;
import app.core.ShowSeriesTextRunnable;
import app.core.DeviceNetworkInfo;
import app.core.SeriesDismissListener;
import app.core.DownloadItem;
import app.core.DpadKeyListener;
import app.core.EncryptedRequest;
import app.core.FadeInRunnable;
import app.core.FadeOutListener;
import app.core.FavoriteTvDatabase;
import app.core.FocusAnimationListener;
import app.core.FocusCallback;
import app.core.FocusChangeListener;
import app.core.HistoryDatabase;
import app.core.HistoryDialogClickListener;
import app.core.PremiumSeriesListListener;
import app.core.ItemRegistry;
import app.core.PremiumSeasonClickListener;
import app.core.KeyValuePair;
import app.core.KeyboardHelper;
import app.core.MainMenuController;
import app.core.Channel2;
import app.core.MediaLoadTask2;
import app.core.MenuCallback;
import app.core.MovieDetails;
import app.core.SeriesAnimatorListener2;
import app.core.PermissionChecker;
import app.core.PinKeyboard;
import app.core.PlaybackCallback;
import app.core.PlaybackProgress;
import app.core.PosterAdapter;
import app.core.PremiumSeriesClickListener;
import app.core.ProgressCalculator;
import app.core.ConnectionHolder;
import app.core.PusherOptions;
import app.core.PusherClient;
import app.core.EpisodeAdapter3;
import app.core.RemoteConfig;
import app.core.ResponseDispatcher;
import app.core.SearchCallback;
import app.core.SeasonCallback;
import app.core.SeasonInfo;
import app.core.EpisodeAdapter3;
import app.core.EpisodeInfo2;
import app.core.SeriesInfo;
import app.core.PremiumSeriesLoadTask;
import app.core.SeriesMessageListener;
import app.core.SeriesResponseHandler;
import app.core.SharedFactoryHolder;
import app.core.StateListener;
import app.core.ImageLoadCallback;
import app.core.UiHelpers;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import app.core.Preconditions2;

/**
 * The fields are public and the helper classes receive the activity, so any field below can be
 * changed by those classes as well as by the methods in this file.
 */
public class XPremiumSeriesActivity extends LeanbackActivity implements DetailCallback, SearchCallback, FocusCallback, SeasonCallback, PlaybackCallback, StateListener, MenuCallback {
    public com.android.volley.Request infoRequest;
    public String seriesId;
    public Vector cachedItems;
    public boolean hasMore;
    public boolean categoriesPending = true;
    public boolean remoteFlag;
    public int favoriteCount;
    public long timeStamp;
    public String tmdbSeriesId;
    public boolean busy;
    public boolean posterReady;
    public boolean infoPending;
    public int retryCount;
    public Vector pendingItems;
    public int pageIndex;
    public View filterButton;
    public boolean allCategorySelected;
    public boolean lockEnabled;
    public View sortPanel;
    public View pageIndicator;
    public String filterText;
    public boolean hasSelection;
    public boolean animateHeader;
    public boolean useAltTitle;
    public TextView altTitleView;
    public String currentTitle;
    public String lastSelectedTitle;
    public boolean hasFocus;
    public boolean itemFocused;
    public boolean canLoadMore;
    public int currentPage;
    public boolean searchMoved;
    public boolean compactLayout;
    public boolean overlayActive;
    public boolean panelOpen;
    public boolean episodesVisible;
    public boolean rememberSelection;
    public String savedSeriesId;
    public View loadingView;
    public View dimView;
    public TextView emptyText;
    public boolean infoShown;
    public boolean focusedRight;
    public boolean detailShown;
    public static final int DEFAULT_MODE = 0;
    public GifImageView infoPlaceholder4;
    public FadingTextView1 longDescriptionView;
    public ImageView topResumeImage;
    public SeasonInfo currentSeason;
    public GifImageView infoPlaceholder5;
    public TextView remainingText;
    /**
     * Uptime in milliseconds of the latest request to show topResumeImage. While the image is
     * visible, showTopResumeImage only re-stamps this value and posts nothing new.
     * searchShownTime, mediaShownTime and the other ...ShownTime fields work the same way for
     * their own sample images.
     */
    public long topResumeShownTime;
    public Vector seasons;
    public GifImageView infoPlaceholder6;
    public TextView remainingTopText;
    public boolean topResumeHidden;
    public GifImageView infoPlaceholder7;
    public TextView longPressIndicator;
    public ImageView posterSample;
    public EpisodeAdapter3 seasonAdapter;
    public GifImageView infoPlaceholder8;
    public long posterShownTime;
    public HashMap paramsMap;
    public TextView addedTop;
    public boolean posterHidden;
    public String deviceInfo;
    public HistoryDatabase historyDatabase;
    public TextView genreTopText;
    public ImageView searchSampleImage;
    public boolean suppressHide;
    public String extraUrl;
    public TextView categoryNameTop;
    public DetailFragment detailFragment;
    public long searchShownTime;
    public TextView taglineTop;
    public boolean searchVisible;
    public TextView imdTop;
    public TextView nameTop;
    public ImageView logoTop;
    public ImageView netLogo1;
    public TextView catName;
    public LinearLayout textArea;
    public RelativeLayout noContentFav;
    public ImageView netLogo2;
    public LinearLayout textAreaInfo;
    public RelativeLayout noContentHistory;
    public ImageView netLogo3;
    public ImageView logoInfo;
    public TextView resumeDetailText;
    public ImageView searchImage;
    public ImageView netLogo1Info;
    public ImageView imdbLogoInfo;
    public TextView playDetailText;
    public long searchImageShownTime;
    public ImageView netLogo2Info;
    public TextView addedTopInfo;
    public TextView starDetailText;
    public boolean searchImageHidden;
    public ImageView netLogo3Info;
    public TextView genreTopInfo;
    public TextView resumeSeText;
    /**
     * Favourites store opened in mode 0. It backs the star button, the long-press option and the
     * favourites grid. Every call passes AppConfig.lastToken, so entries are kept separately for
     * each token.
     */
    public FavoriteTvDatabase favouritesDb;
    public TextView categoryInfo;
    public ImageView resumeIcon;
    /**
     * Second store, opened in mode 1. startEpisodePlayer inserts the current series here the first
     * time one of its episodes is played, and checks isFavourite first so the series is not added
     * twice.
     */
    public FavoriteTvDatabase secondaryFavouritesDb;
    public TextView taglineTopInfo;
    public ImageView starIcon;
    public ImageView sampleImageMedia;
    public TextView nameInfo;
    public ImageView playIcon;
    public long mediaShownTime;
    public TextView descriptionInfo;
    public String releaseYear;
    public boolean mediaHidden;
    public TextView imdInfo;
    public boolean downloadRunning;
    public SharedPreferences smartGroupingPrefs;
    public TextView castInfo;
    public Dialog keyboardDialog;
    public RelativeLayout catListLayout;
    public TextView directorInfo;
    public View subcategoryHeader;
    public RelativeLayout newMainMenu;
    public ImageView backImage;
    public ListView subCatList;
    public HorizontalGridView bottomSettingsGrid;
    public String plotText;
    public RelativeLayout infoLayout;
    public ImageView appforceLogo;
    public String taglineText;
    public MainMenuController mainMenuController;
    public FadingTextView descriptionTop;
    public TextView resumeSeTextTop;
    public boolean isTablet;
    public RelativeLayout resumeLayoutTop;
    public PosterAdapter posterAdapter;
    /**
     * Shared Volley queue. Each request method creates it on first use when it is still null, and
     * onDestroy stops it.
     */
    public RequestQueue requestQueue;
    public String versionName;
    /**
     * First address from DeviceNetworkInfo.getMacAddresses with each colon replaced by a space.
     * loadIpInfo appends this value to its lookup query.
     */
    public String macAddress;
    /**
     * Result of decrypting keyMaterialA with keyMaterialB's bytes in onCreate. xorDecrypt uses it
     * as its key and returns null while it is null.
     */
    public String decodedKey;
    public DisplayMetrics displayMetrics;
    /**
     * First MAC address, read in onCreate. postSecureRequest appends it to the text it encrypts
     * into the request signature.
     */
    public String deviceSerial;
    public boolean resumed;
    public ListView categoryList;
    public PermissionChecker permissionChecker;
    public TextView noSearchFound;
    public VerticalGridView channelGrid;
    public RelativeLayout posterSide;
    public RelativeLayout detailSection;
    public LinearLayout postersLayout;
    public FrameLayout fragmentContainer;
    public LinearLayout seasonButton;
    public LinearLayout backImageTrans;
    public LinearLayout startLayout;
    /**
     * The MediaLoadTask2 that is currently running. processDownloadQueue asks it to stop before
     * starting the next one, and onDestroy cancels it.
     */
    public MediaLoadTask2 loadTask;
    public EditText searchEdit;
    public LinearLayout castDirectorLayout;
    public LinearLayout resumeLayout;
    /**
     * Set first in onDestroy. loadChannelPage checks it and stops before touching views once the
     * activity is going away.
     */
    public boolean destroyed;
    public ProgressBar progressDetail;
    public LinearLayout mainLayout;
    public ProgressBar progressTop;
    public ImageView gradientClassic;
    public LinearLayout buttonsLayout;
    public PosterListAdapter2 channelAdapter;
    public LinearLayout topLayout;
    public EpisodeInfo2 currentItem;
    public String searchCategory;
    public GifImageView placeholder1;
    public SeriesInfo currentSeries;
    public GifImageView placeholder2;
    public LinearLayout fullLayout;
    public PusherClient pusherClient;
    public GifImageView placeholder3;
    public GifImageView placeholder4;
    public GridLayout skeleton;
    public GifImageView placeholder5;
    public boolean searchLoaded;
    public ProgressCalculator progressCalc;
    public ImageView sampleSubCat;
    public GifImageView infoPlaceholder1;
    public long subCatShownTime;
    public GifImageView infoPlaceholder2;
    public GifImageView infoPlaceholder3;
    public TextView countText;
    public boolean subCatHidden;
    /**
     * Copied from each loaded SeriesInfo in loadChannelPage and used as the extra width of the
     * range passed to notifyItemRangeChanged, so items appended by a new page are bound.
     */
    public int pageSize = 0;
    /**
     * Episode names of the season chosen for playback. restoreResumeState fills it,
     * startEpisodePlayer passes it to the player as the "series" list, and episodeIndex is an
     * index into it.
     */
    public final ArrayList episodeNames = new ArrayList<>();
    /**
     * Seasons whose episodeCount is not "0". showSeasonDialog rebuilds this list when the keyword
     * string in ApiClient is set, and shows it instead of the full season list.
     */
    public final Vector filteredSeasons = new Vector<>();
    /**
     * Logo URLs for the info panel. fillDetailFields loads each one at 150x41 when it is
     * non-empty, and otherwise shows the 40x40 placeholder drawable.
     */
    public String netLogoUrl1 = "";
    public String netLogoUrl2 = "";
    public String netLogoUrl3 = "";
    /**
     * Cast, director, genre and year lists handed to DetailFragment in showFragmentDetail, and
     * cleared together in resetListState. genreNames holds KeyValuePair items whose key
     * onCategorySelected opens.
     */
    public final ArrayList castNames = new ArrayList<>();
    public final ArrayList directorNames = new ArrayList<>();
    public final ArrayList genreNames = new ArrayList<>();
    public final ArrayList yearNames = new ArrayList<>();
    public final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Names shown in the category list and indexed by categoryIndex. After loadCategories,
     * positions 0, 1 and 2 are the fixed Newly Added, My Collection and History entries, and the
     * server categories start at 3.
     */
    public final Vector categoryNames = new Vector<>();
    /**
     * Server category names that matched isAdultContent during loadCategories. They are collected
     * here and stored after the other names rather than at their server position.
     */
    public final Vector hiddenCategories = new Vector<>();
    /**
     * Category names as sent by the server. loadCategories reconciles them with the stored
     * per-token order.
     */
    public final Vector rawCategories = new Vector<>();
    public final ArrayList recentItems = new ArrayList<>();
    public boolean searchMode = false;
    public boolean firstPage = true;
    /**
     * Cleared before another activity is launched for a result, such as the player or the actor
     * screen. onStop blocks focus inside the detail section only while it is true, and onResume
     * sets it again.
     */
    public boolean canRefresh = true;
    public String tmdbId = "";
    public boolean overlayVisible = false;
    public String streamKey = "";
    public boolean infoMode = true;
    public boolean refreshPending = false;
    /**
     * Grid position that closeDetailView selects again when the detail section closes.
     */
    public int lastSelectedIndex = 0;
    public String countryCode = "";
    public boolean selectionFlag = true;
    public String lastQuery = "";
    public boolean detailsEnabled = true;
    /**
     * Set by hideDetailPanel and restoreMainView while their animations run. Back and DPAD up are
     * ignored while it is set, and hideDetailPanel will not start a second time.
     */
    public boolean detailHiding = false;
    /**
     * Set by fadeOutOverlay so a second call does nothing while the banner is faded out.
     * resetAfterLoad and updateDetailUi clear it once new details are shown.
     */
    public boolean overlayFading = false;
    /**
     * Stored playback positions and durations, keyed by series name + season + episode with no
     * separator. showTopResume and restoreResumeState build the same key to look them up.
     */
    public PlaybackProgress playbackProgress = null;
    /**
     * Handler for delayed UI steps that can be dropped as a group. fadeOutOverlay and
     * toggleInfoPanel call removeCallbacksAndMessages(null) on it, which cancels the mode-4 task
     * that fillDetailFields posts.
     */
    public final Handler uiHandler = new Handler();
    public String selectedSeason = "0";
    public int detailStep = 0;
    /**
     * Together with keyRepeatMs, this limits DPAD down in search mode to one press per 200 ms (see
     * onKeyDown).
     */
    public long lastKeyTime = 0L;
    public int keyRepeatMs = 200;
    public boolean hasResume = false;
    public String timeLeftText = "";
    public String backgroundUrl = "";
    public boolean isFavourite = false;
    public boolean historyMode = false;
    public String searchQuery = "";
    /**
     * Favourite entries for the current token. refreshFavourites reloads it in favourite mode, and
     * an empty list switches several paths to the empty-favourites state.
     */
    public Vector favouriteIds = new Vector<>();
    /**
     * Loaded from favouritesDb.getVodIds and reloaded by every refreshFavourites call, whatever
     * the current mode.
     */
    public Vector historyIds = new Vector<>();
    public int filterIndex = 0;
    public boolean focusRestored = true;
    public boolean detailAnimating = false;
    public boolean listReady = false;
    /**
     * fillDetailFields does nothing until this is true. resetAfterLoad and updateDetailUi set it
     * once the banner details are available, and resetListState checks it before fetching TMDB
     * details without an id.
     */
    public boolean infoLoaded = false;
    public boolean favouriteMode = false;
    public String pendingId = null;
    /**
     * Index into categoryNames. 0 is Newly Added, 1 and 2 get the collection and history handling
     * in loadBackdrop and loadChannelPage, and values above 2 are server categories that show the
     * search field.
     */
    public int categoryIndex = 0;
    public int selectedMediaIndex = 0;
    public final ArrayList subCategories = new ArrayList<>();
    public final Vector subCategoryItems = new Vector<>();
    public int subCategoryIndex = 0;
    /**
     * Set in onCreate to "2000" when the code built from the two string resources equals
     * ItemRegistry.versionName, otherwise to "9000". It stays null if building the code throws.
     */
    public String appCode = null;
    /**
     * Posted by showTopResumeImage. defaultRunnable below uses mode 0 and is not posted anywhere
     * in this file.
     */
    public final PremiumSeriesTask topResumeRunnable = new PremiumSeriesTask(this, 2);
    public final PremiumSeriesTask defaultRunnable = new PremiumSeriesTask(this, 0);
    /**
     * Their product is appended to the token URL in requestAuthToken: 3135 × 14489 = 45423015,
     * which fits in an int.
     */
    public final int hashSeedA;
    public final int hashSeedB;
    /**
     * secretB's bytes are the key that buildSecureKey and sendAppData pass to
     * HomeActivity.decryptAes. secretA is the input decrypted for the primary key.
     */
    public final String secretA;
    public final String secretB;
    /**
     * FIFO of pending page loads. The head stays in the list while its task runs, and
     * loadChannelPage removes it with remove(0) before starting the next job.
     */
    public final ArrayList downloadQueue;
    public boolean firstLoad;
    /**
     * For a searchable category, loadChannelPage resets the counter text to "0/total" once and
     * then clears this flag.
     */
    public boolean zeroCountPending;
    /**
     * Delayed steps with their mode numbers: retry 5, search 6 (posted by clearSearch), season 8
     * (posted by resetListState), channel 9 (posted by onIndexChanged) and delay 12.
     */
    public final PremiumSeriesTask retryRunnable;
    public final PremiumSeriesTask searchRunnable;
    public final PremiumSeriesTask seasonRunnable;
    public final PremiumSeriesTask channelRunnable;
    public final PremiumSeriesTask delayRunnable;
    /**
     * onCreate decrypts keyMaterialA with keyMaterialB's bytes to produce decodedKey.
     */
    public final String keyMaterialA;
    public final String keyMaterialB;
    /**
     * First MAC address, filled in sendAppData and sent as "active_macid".
     */
    public String activeMacId;
    public final String unusedKey;

    /**
     * Starts the player for one episode of currentItem. It uses the season number and episode
     * index held in StalkerTvSeriesDetailActivity's static fields, which restoreResumeState or the
     * season dialog set. It runs as request code 78, so onActivityResult refreshes the resume
     * button and the star when the player returns. An empty URL or a null currentItem shows a
     * "something went wrong" toast instead.
     */
    public static void startEpisodePlayer(XPremiumSeriesActivity activity, String url, String cmd, String episode) {
        try {
            if (url != null && !url.isEmpty()) {
                EpisodeInfo2 item = activity.currentItem;
                if (item != null) {
                    try {
                        FavoriteTvDatabase db = activity.secondaryFavouritesDb;
                        // The series is inserted into the second store only when it is not already
                        // there, so playing several episodes leaves one entry.
                        if (db != null && !db.isFavourite(item.itemId, AppConfig.lastToken)) {
                            activity.secondaryFavouritesDb.insertEntry(activity.currentItem, AppConfig.lastToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Records the season and episode as the series' last watched position;
                        // showTopResume and restoreResumeState read it back from historyDatabase.
                        activity.addEpisodeEntry(activity.currentItem.name, StalkerTvSeriesDetailActivity.seasonNumber, episode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same concatenation of name, season and episode as the playbackProgress keys,
                    // so the player's title matches the key its progress is later looked up by.
                    String title = activity.currentItem.name + StalkerTvSeriesDetailActivity.seasonNumber + episode;
                    Intent intent = new Intent(activity, ExoTvSeriesPlayerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("description", activity.currentItem.tag);
                    intent.putExtra("logo", activity.currentItem.logo);
                    intent.putExtra("name", title);
                    intent.putExtra("orgName", activity.currentItem.name);
                    intent.putExtra("", "series");
                    intent.putExtra("cmd", cmd);
                    // Index of the episode within episodeNames, which is sent as the "series" list
                    // two lines below.
                    intent.putExtra("epPos", StalkerTvSeriesDetailActivity.episodeIndex);
                    intent.putStringArrayListExtra("series", activity.episodeNames);
                    intent.putExtra("stalkerSeasonNumber", StalkerTvSeriesDetailActivity.seasonNumber);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("isM3uSeries", false);
                    intent.putExtra("seasonIndex", StalkerTvSeriesDetailActivity.seasonIndex);
                    // Cleared so that onStop does not block focus in the detail section while the
                    // player is in front.
                    activity.canRefresh = false;
                    activity.startActivityForResult(intent, 78);
                    return;
                }
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds categoryNames for the current token. It merges the server list (rawCategories), the
     * order saved in CategoryDbHelper, and the token-prefixed names in DatabaseHelper's
     * "seriestable". When nothing is saved yet, the server list is stored and shown unchanged. In
     * every case the three fixed entries are put in front at the end. Any exception leaves the
     * lists as far as they got.
     */
    public static void loadCategories(XPremiumSeriesActivity activity) {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(activity, 0);
            CategoryDbHelper categoryDb = new CategoryDbHelper(activity, 2);
            Vector storedNames = categoryDb.getCategoryNames(AppConfig.lastToken);
            Vector items = dbHelper.getCategories("seriestable");
            Vector raw = activity.rawCategories;
            Vector shown = activity.categoryNames;
            if (!storedNames.isEmpty()) {
                Vector hidden = activity.hiddenCategories;
                hidden.clear();
                shown.clear();
                Iterator it = storedNames.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    // A saved name survives only if the server still sends it or "seriestable"
                    // holds the token followed by that name. Any other saved name is deleted.
                    if (!raw.contains(name) && !items.contains(AppConfig.lastToken + name)) {
                        categoryDb.deleteCategory(name, AppConfig.lastToken);
                    }
                }
                storedNames.clear();
                storedNames.addAll(categoryDb.getCategoryNames(AppConfig.lastToken));
                // The table is cleared and written again below, so the saved order is kept and new
                // server names are placed into it.
                categoryDb.clearTable(AppConfig.lastToken);
                for (int i = 0; i < raw.size(); i++) {
                    String name = (String) raw.get(i);
                    if (!storedNames.contains(name)) {
                        if (activity.isAdultContent(name)) {
                            hidden.add(name);
                        } else {
                            try {
                                // A new name is inserted at its server index, which keeps it near
                                // its server position. For example, server [A, B, C] with saved
                                // [A, C] inserts B at 1 to give [A, B, C]. Hidden names are not
                                // inserted, so the index can pass the list size. Server [Adult 1,
                                // Adult 2, New] with saved [S] sends the first two to hidden, then
                                // add(2) on a one-item list throws, and the catch appends New to
                                // give [S, New].
                                storedNames.add(i, name);
                            } catch (Exception e) {
                                storedNames.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The merged order is stored first and the hidden names after it; shown is then
                // read back from the table.
                categoryDb.insertCategoryNames(storedNames, AppConfig.lastToken);
                categoryDb.insertCategoryNames(hidden, AppConfig.lastToken);
                shown.addAll(categoryDb.getCategoryNames(AppConfig.lastToken));
                try {
                    Iterator it2 = items.iterator();
                    while (it2.hasNext()) {
                        String value = (String) it2.next();
                        if (value.startsWith(AppConfig.lastToken)) {
                            // Each "seriestable" value starting with the token has the token cut
                            // off, and the remaining name is removed from the visible list.
                            shown.remove(value.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                shown.clear();
                categoryDb.clearTable(AppConfig.lastToken);
                categoryDb.insertCategoryNames(raw, AppConfig.lastToken);
                shown.addAll(raw);
            }
            try {
                // These three fixed entries sit at indices 0, 1 and 2 and push every server
                // category to index 3 or higher, which is what the categoryIndex > 2 checks
                // elsewhere rely on.
                shown.add(0, activity.getResources().getString(R.string.Newly_Added_String));
                shown.add(1, activity.getResources().getString(R.string.my_collection));
                shown.add(2, activity.getResources().getString(R.string.history));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows topResumeImage and posts topResumeRunnable after 50 ms. Calls that arrive while the
     * image is already visible only move topResumeShownTime forward, so nothing new is posted
     * until the image is hidden again.
     */
    public static void showTopResumeImage(XPremiumSeriesActivity activity) {
        try {
            if (activity.topResumeImage.getVisibility() == View.VISIBLE) {
                activity.topResumeShownTime = SystemClock.uptimeMillis();
                return;
            }
            activity.topResumeHidden = false;
            new Handler().postDelayed(activity.topResumeRunnable, 50);
            activity.topResumeShownTime = SystemClock.uptimeMillis();
            activity.topResumeImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full-screen long-press dialog, using the TV layout when AppConfig.isPlaying is
     * set. The favourite button reads "remove" or "add" depending on the stored state of
     * currentItem. Each button gets a HistoryDialogClickListener with its own code (0 to 3) that
     * also holds the dialog. Each button is wired in its own try block, so a view missing from one
     * layout does not stop the others from being set up.
     */
    public static void showLongPressOptions(XPremiumSeriesActivity activity) {
        Dialog dialog;
        View inflate;
        try {
            dialog = new Dialog(activity);
            inflate = AppConfig.isPlaying
                    ? activity.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv1, null)
                    : activity.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout1, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Button button = (Button) inflate.findViewById(R.id.add_my_coll_button);
            if (activity.favouritesDb.isFavourite(activity.currentItem.itemId, AppConfig.lastToken)) {
                button.setText(activity.getResources().getString(R.string.remove_fav));
            } else {
                button.setText(activity.getResources().getString(R.string.add_fav));
            }
            button.setOnClickListener(new HistoryDialogClickListener(activity, dialog, 0));
        } catch (Exception ignored) {
        }
        try {
            ((Button) inflate.findViewById(R.id.info_button)).setOnClickListener(new HistoryDialogClickListener(activity, dialog, 1));
        } catch (Exception ignored) {
        }
        try {
            Button clearButton = (Button) inflate.findViewById(R.id.clear_his_button);
            Button clearAllButton = (Button) inflate.findViewById(R.id.clear_all_his_button);
            clearButton.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.GONE);
            // Both clear-history buttons are hidden first and shown again only in history mode.
            if (activity.historyMode) {
                clearButton.setVisibility(View.VISIBLE);
                clearAllButton.setVisibility(View.VISIBLE);
            }
            clearButton.setOnClickListener(new HistoryDialogClickListener(activity, dialog, 2));
            clearAllButton.setOnClickListener(new HistoryDialogClickListener(activity, dialog, 3));
        } catch (Exception ignored) {
        }
    }

    /**
     * With text in the search field: it clears the query and the field, and disables the field. If
     * the search sample image is already visible, a reset is pending and only the timestamp moves.
     * Otherwise it resets the banner, fades it out and posts searchRunnable after 100 ms. With an
     * empty field it just slides the main view back through restoreMainView.
     */
    public static void clearSearch(XPremiumSeriesActivity activity) {
        try {
            if (!activity.searchEdit.getText().toString().isEmpty()) {
                activity.searchQuery = "";
                activity.searchEdit.setText("");
                activity.searchEdit.setEnabled(false);
                activity.searchEdit.setFocusable(false);
                if (activity.searchSampleImage.getVisibility() == View.VISIBLE) {
                    activity.searchShownTime = SystemClock.uptimeMillis();
                    return;
                }
                activity.searchVisible = false;
                activity.nameTop.setText("");
                activity.mainLayout.setVisibility(View.VISIBLE);
                if (activity.noSearchFound.getVisibility() == View.VISIBLE) {
                    activity.noSearchFound.setVisibility(View.GONE);
                }
                activity.fadeOutOverlay();
                new Handler().postDelayed(activity.searchRunnable, 100);
                activity.searchShownTime = SystemClock.uptimeMillis();
                activity.searchSampleImage.setVisibility(View.VISIBLE);
                return;
            }
            activity.restoreMainView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts hiding the detail area: it swaps the short description for the full plot text,
     * removes focus from every button and the search field, and slides the poster row down by 675
     * px over 400 ms. SeriesAnimatorListener2 mode 2 continues when the slide ends. The buttons
     * are made visible again if any step throws.
     */
    public static void hideDetailPanel(XPremiumSeriesActivity activity) {
        try {
            if (activity.detailHiding || activity.suppressHide) {
                return;
            }
            if (activity.historyMode) {
                activity.longPressIndicator.setVisibility(View.GONE);
            }
            activity.detailHiding = true;
            // While detailAnimating is set, the banner texts are mid-fade, so the description swap
            // is skipped.
            if (!activity.detailAnimating) {
                activity.descriptionTop.setVisibility(View.INVISIBLE);
                activity.longDescriptionView.setText(activity.plotText);
                activity.longDescriptionView.setVisibility(View.VISIBLE);
            }
            // Without these, the D-pad could land on buttons that are being hidden during the
            // slide. onStateChanged makes them focusable again.
            activity.seasonButton.setFocusable(false);
            activity.resumeLayout.setFocusable(false);
            activity.startLayout.setFocusable(false);
            activity.searchEdit.setFocusable(false);
            activity.searchEdit.setEnabled(false);
            activity.searchEdit.setVisibility(View.GONE);
            activity.buttonsLayout.setVisibility(View.INVISIBLE);
            activity.resumeLayoutTop.setVisibility(View.GONE);
            activity.postersLayout.animate().translationY(675f).setDuration(400).setListener(new SeriesAnimatorListener2(activity, 2));
        } catch (Exception e) {
            e.printStackTrace();
            activity.buttonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a GET request (Volley method 0) for the token. The URL is made of characters picked
     * from a fixed literal, the decrypted primary key, the hash-seed product, a second picked
     * segment and the decrypted secondary key. The reply goes to SeriesResponseHandler code 0 and
     * errors go to code 1.
     */
    public static void requestAuthToken(XPremiumSeriesActivity activity) {
        try {
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            String seg1 = String.valueOf("sharedpkeyboardstgle.".charAt(1)) + String.valueOf("sharedpkeyboardstgle.".charAt(16)) + String.valueOf("sharedpkeyboardstgle.".charAt(16)) + String.valueOf("sharedpkeyboardstgle.".charAt(6)) + String.valueOf("sharedpkeyboardstgle.".charAt(0));
            String seg2 = String.valueOf("sharedpkeyboardstgle.".charAt(20)) + String.valueOf("sharedpkeyboardstgle.".charAt(11)) + String.valueOf("sharedpkeyboardstgle.".charAt(3)) + String.valueOf("sharedpkeyboardstgle.".charAt(17));
            StringBuilder builder = new StringBuilder().append(seg1).append(activity.buildSecureKey(true));
            int seed;
            try {
                // If the product step fails, 0 is appended instead, so the URL is still built.
                seed = activity.hashSeedA * activity.hashSeedB;
            } catch (Exception e) {
                e.printStackTrace();
                seed = 0;
            }
            String seg3 = builder.append(seed).append(seg2).append(activity.buildSecureKey(false)).toString();
            SeriesResponseHandler listener = new SeriesResponseHandler(activity, 0);
            SeriesResponseHandler errorListener = new SeriesResponseHandler(activity, 1);
            activity.requestQueue.add(new StringRequest(0, seg3, listener, errorListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the resume and season buttons and loads the series again through
     * PremiumSeriesLoadTask. contains("") is true for any string, so mode 0 runs whenever
     * ApiClient.blockedKeywords is non-null and non-empty, and mode 1 runs otherwise, the same
     * test showSeasonDialog uses.
     */
    public static void refreshSeriesList(XPremiumSeriesActivity activity) {
        try {
            activity.resumeLayout.setVisibility(View.GONE);
            activity.seasonButton.setVisibility(View.GONE);
            String keywords = ApiClient.blockedKeywords;
            if (keywords != null && !keywords.isEmpty() && ApiClient.blockedKeywords.contains("")) {
                new PremiumSeriesLoadTask(activity, activity.currentSeries, activity.currentItem, 0).execute(new Integer[0]);
            } else {
                new PremiumSeriesLoadTask(activity, activity.currentSeries, activity.currentItem, 1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a TMDB lookup for currentItem. It clears the four detail lists and sets streamKey
     * to the item id. If the item has a TMDB id, that id is taken and fetched at once. If it has
     * none and the banner details are not loaded yet, it retries through seasonRunnable after 500
     * ms. Otherwise it fetches with whatever tmdbId is already set, and fetchTmdbDetails falls
     * back to onStateChanged(true) when that value is empty.
     */
    public static void resetListState(XPremiumSeriesActivity activity) {
        try {
            activity.castNames.clear();
            activity.directorNames.clear();
            activity.genreNames.clear();
            activity.yearNames.clear();
            activity.streamKey = String.valueOf(activity.currentItem.itemId);
            String id = activity.currentItem.tmdbId;
            if (id != null && !id.equals("")) {
                activity.tmdbId = activity.currentItem.tmdbId;
                String portalUrl = AppConfig.portalUrl;
            } else {
                if (!activity.infoLoaded) {
                    new Handler().postDelayed(activity.seasonRunnable, 500);
                    return;
                }
                String portalUrl = AppConfig.portalUrl;
                String title = activity.currentItem.name;
            }
            activity.fetchTmdbDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the season picker for currentSeries. It returns when seasons is null. With the
     * ApiClient keyword string set, it lists only seasons whose episodeCount is not "0", through
     * filteredSeasons. A click goes to PremiumSeasonClickListener, which also holds the dialog,
     * and dismissal goes to SeriesDismissListener mode 1.
     */
    public static void showSeasonDialog(XPremiumSeriesActivity activity) {
        Dialog dialog;
        ListView listView;
        try {
            if (activity.seasons == null) {
                return;
            }
            dialog = new Dialog(activity);
            View inflate = activity.getLayoutInflater().inflate(R.layout.series_season_listview, null);
            listView = (ListView) inflate.findViewById(R.id.series_ep_listview);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setOnDismissListener(new SeriesDismissListener(activity, 1));
            String keywords = ApiClient.blockedKeywords;
            if (keywords == null || keywords.isEmpty() || !ApiClient.blockedKeywords.contains("")) {
                activity.seasonAdapter = new EpisodeAdapter3(activity, activity.seasons);
            } else {
                activity.filteredSeasons.clear();
                for (Object season : activity.seasons) {
                    SeasonInfo next = (SeasonInfo) season;
                    if (!next.episodeCount.equalsIgnoreCase("0")) {
                        activity.filteredSeasons.add(next);
                    }
                }
                activity.seasonAdapter = new EpisodeAdapter3(activity, activity.filteredSeasons);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            listView.setAdapter(activity.seasonAdapter);
            listView.setOnItemClickListener(new PremiumSeasonClickListener(activity, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the object exists, has the key and the value is not JSON null; for
     * {"a":null}, key "a" gives false.
     */
    public static boolean hasJsonValue(XPremiumSeriesActivity activity, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    /** The history dialog's name for restoreMainView, run once the history is empty. */
    public final void showEmptyHistory() {
        restoreMainView();
    }

    /**
     * Toggles currentItem in the favourites store. In favourite mode the item is removed and the
     * grid is rebuilt, and an empty list with the detail section hidden switches to the
     * empty-favourites view. In other modes a locked series (locked == 1) is refused with a toast;
     * otherwise the stored state is flipped and only the selected grid cell is redrawn.
     * Afterwards, if the detail section is visible, the star text and isFavourite are set again
     * from the store.
     */
    public static void toggleFavourite(XPremiumSeriesActivity activity) {
        try {
            VerticalGridView grid = activity.channelGrid;
            if (grid != null) {
                EpisodeInfo2 episode = activity.currentItem;
                if (episode != null) {
                    SeriesInfo series = activity.currentSeries;
                    try {
                        if (activity.favouriteMode) {
                            if (activity.favouritesDb != null) {
                                // The position is read before the rebuild, because setting a new
                                // adapter resets the grid selection.
                                int cursor = grid.getSelectedPosition() != -1 ? activity.channelGrid.getSelectedPosition() : 0;
                                activity.favouritesDb.deleteFavorite(episode, AppConfig.lastToken);
                                activity.refreshFavourites();
                                activity.posterAdapter = new PosterAdapter(activity, false, 1);
                                activity.channelGrid.setAdapter(activity.posterAdapter);
                                activity.posterAdapter.notifyDataSetChanged();
                                activity.channelGrid.invalidate();
                                if (!activity.favouriteIds.isEmpty()) {
                                    // The selection moves one above the removed item; for example,
                                    // removing the item at position 3 leaves position 2 selected.
                                    activity.channelGrid.setSelectedPosition(cursor - 1);
                                }
                                if (activity.favouriteIds.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                                    Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                                    activity.gradientClassic.setVisibility(View.GONE);
                                    activity.noContentFav.setVisibility(View.VISIBLE);
                                    activity.mainLayout.setVisibility(View.GONE);
                                    activity.restoreMainView();
                                    activity.countText.setText("0/0");
                                }
                                Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (series != null && series.locked == 1) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (activity.favouritesDb != null) {
                                String message;
                                if (activity.favouritesDb.isFavourite(episode.itemId, AppConfig.lastToken)) {
                                    activity.favouritesDb.deleteFavorite(episode, AppConfig.lastToken);
                                    message = activity.getResources().getString(R.string.removed_from_favourites);
                                } else {
                                    activity.favouritesDb.insertEntry(episode, AppConfig.lastToken);
                                    message = activity.getResources().getString(R.string.added_to_favourites);
                                }
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                activity.refreshFavourites();
                                // History mode draws with posterAdapter and the normal grid with
                                // channelAdapter, so the matching adapter is told about the
                                // changed cell.
                                if (activity.historyMode && activity.posterAdapter != null && activity.channelGrid != null && activity.channelGrid.getSelectedPosition() != -1) {
                                    activity.posterAdapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                                } else if (activity.channelAdapter != null) {
                                    if (activity.channelGrid != null && activity.channelGrid.getSelectedPosition() != -1) {
                                        Log.d("XPremiumSeriesActivity", "addToFavFromRemote: " + activity.channelGrid.getSelectedPosition());
                                        activity.channelAdapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The store is queried again here, not inferred from the branch above, so the detail
            // buttons follow what was actually saved.
            if (activity.detailSection.getVisibility() == View.VISIBLE && activity.favouritesDb != null) {
                if (activity.favouritesDb.isFavourite(activity.currentItem.itemId, AppConfig.lastToken)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    activity.isFavourite = true;
                    activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                    if (activity.startLayout.hasFocus()) {
                        activity.starIcon.setColorFilter(Color.parseColor(""));
                    } else {
                        activity.starIcon.setColorFilter(Color.parseColor(""));
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    activity.isFavourite = false;
                    activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                    if (activity.startLayout.hasFocus()) {
                        activity.starIcon.setColorFilter(Color.parseColor(""));
                    } else {
                        activity.starIcon.setColorFilter(Color.parseColor(""));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the whole layout left by a density-dependent offset to reveal the category panel. It
     * does so only when there is something to browse: not searching, the menu closed, the list
     * loaded, no empty-state view showing, and not an empty favourites or history list. The
     * FocusAnimationListener (mode 5) receives value when the slide ends.
     */
    public static void slideCategoryPanel(XPremiumSeriesActivity activity, String value) {
        try {
            if ((!activity.historyMode && !activity.favouriteMode || !activity.favouriteIds.isEmpty()) && !activity.searchMode
                    && activity.newMainMenu.getVisibility() == View.GONE && activity.listReady
                    && activity.noContentFav.getVisibility() != View.VISIBLE
                    && activity.noContentHistory.getVisibility() != View.VISIBLE) {
                // Offsets in px: tablets -330; otherwise -340 at 160 dpi when not playing, -330 at
                // 213 dpi or -990 at 640 dpi while playing, and -502 in any other case.
                int i = -502;
                if (!activity.isTablet) {
                    if (!AppConfig.isPlaying && activity.displayMetrics.densityDpi == 160) {
                        i = -340;
                    } else if (AppConfig.isPlaying && activity.displayMetrics.densityDpi == 213) {
                        i = -330;
                    } else if (AppConfig.isPlaying && activity.displayMetrics.densityDpi == 640) {
                        i = -990;
                    }
                } else {
                    i = -330;
                }
                activity.fullLayout.animate().translationX(i).setDuration(330).setListener(new FocusAnimationListener(activity, value, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static forms so that helper objects holding only the activity can start a detail load or
     * apply details.
     */
    public static void setDetailText(XPremiumSeriesActivity activity, String baseUrl, String title) {
        activity.loadItemDetails(baseUrl, title);
    }

    public static void applyDetailsNow(XPremiumSeriesActivity activity) {
        activity.updateDetailUi();
    }

    /**
     * Loads the backdrop from backgroundUrl, capped at 1280x720 with DATA disk caching and
     * try_back as the error image. It does nothing for the collection or history categories (index
     * 1 or 2) while favouriteIds is empty, because those show the empty-state view. An empty value
     * or the text "null" loads try_back directly.
     */
    public static void loadBackdrop(XPremiumSeriesActivity activity) {
        try {
            if ((activity.categoryIndex == 1 || activity.categoryIndex == 2) && activity.favouriteIds != null && activity.favouriteIds.isEmpty()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String url = activity.backgroundUrl;
            RequestBuilder request;
            if (url != null && !url.equals("null") && !activity.backgroundUrl.isEmpty()) {
                request = Glide.with(activity).load(activity.backgroundUrl).override(1280, 720).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.try_back);
                request.listener(new ImageLoadCallback(activity));
            } else {
                request = Glide.with(activity).load(R.drawable.try_back).dontAnimate();
            }
            request.into(activity.backImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the banner details arrive. It marks them loaded, fills the info panel if that
     * panel is open, hides the five banner placeholders and posts FadeInRunnable after 100 ms.
     */
    public static void resetAfterLoad(XPremiumSeriesActivity activity) {
        try {
            activity.recentItems.clear();
            activity.infoLoaded = true;
            if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                activity.refreshPending = true;
                activity.fillDetailFields();
            }
            activity.overlayFading = false;
            activity.placeholder1.setVisibility(View.GONE);
            activity.placeholder2.setVisibility(View.GONE);
            activity.placeholder3.setVisibility(View.GONE);
            activity.placeholder4.setVisibility(View.GONE);
            activity.placeholder5.setVisibility(View.GONE);
            new Handler().postDelayed(new FadeInRunnable(activity), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the banner texts out over 450 ms, and FadeOutListener on descriptionTop takes over
     * when that fade ends. The overlayFading guard makes repeated calls harmless until a load
     * clears it. Pending uiHandler steps are dropped first so a delayed logo step cannot show the
     * logo again during the fade.
     */
    public final void fadeOutOverlay() {
        try {
            if (!this.overlayFading) {
                this.uiHandler.removeCallbacksAndMessages(null);
                this.detailAnimating = true;
                this.overlayFading = true;
                this.logoTop.setVisibility(View.GONE);
                this.longDescriptionView.setVisibility(View.GONE);
                Techniques techniques = Techniques.FadeOut;
                YoYo.with(techniques).duration(450L).repeat(0).playOn(this.textArea);
                YoYo.with(techniques).duration(450L).repeat(0).playOn(this.taglineTop);
                YoYo.with(techniques).duration(450L).repeat(0).withListener(new FadeOutListener(this)).playOn(this.descriptionTop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the on-screen search keyboard as a dialog at the bottom of the screen, using the TV
     * layout when AppConfig.isPlaying is set. KeyboardHelper types into searchEdit. The accept
     * button goes to PremiumSeriesClickListener mode 1 and dismissal to SeriesDismissListener mode
     * 0. connectPusher also runs, so remote text events can reach the field while the keyboard is
     * open.
     */
    public final void showSearchKeyboard() {
        try {
            this.keyboardDialog = new Dialog(this);
            View view = AppConfig.isPlaying
                    ? getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null)
                    : getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            this.searchEdit.onCreateInputConnection(new EditorInfo());
            this.keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.keyboardDialog.setContentView(view);
            new KeyboardHelper(this, view, this.searchEdit, this.keyboardDialog, "XPremiumSeriesActivity").show();
            try {
                this.keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 98% of the width and 41% of the height; on a 1920x1080 screen the casts give
                // 1881x442.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                this.keyboardDialog.getWindow().setLayout(width, height);
                this.keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((RelativeLayout) view.findViewById(R.id.accept_layout)).setOnClickListener(new PremiumSeriesClickListener(this, 1));
            this.keyboardDialog.setOnDismissListener(new SeriesDismissListener(this, 0));
            connectPusher();
            this.keyboardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the banner's resume strip from the last watched season and episode of currentItem. It
     * appears only when progress is stored under that key, the counter is visible, and both season
     * and episode are non-empty.
     */
    public final void showTopResume() {
        try {
            HistoryDatabase db = this.historyDatabase;
            if (db != null && this.currentItem != null) {
                String season = db.getSeason(this.currentItem.name);
                String episode = this.historyDatabase.getEpisode(this.currentItem.name);
                String key = this.currentItem.name + season + episode;
                PlaybackProgress progress = this.playbackProgress;
                if (progress != null && progress.getKeys().contains(key) &&
                        this.countText.getVisibility() == View.VISIBLE &&
                        !season.isEmpty() && !episode.isEmpty()) {
                    this.resumeLayoutTop.setVisibility(View.VISIBLE);
                    this.resumeSeTextTop.setText(season + " Episode " + episode);
                    long pos = Long.parseLong(this.playbackProgress.getPosition(key));
                    long dur = Long.parseLong(this.playbackProgress.getDuration(key));
                    Log.d("XPremiumSeriesActivity", "showTopResume: time totalTime " + pos + dur + key);
                    // Remaining minutes are (dur - dur/100 × percent) / 1000 / 60. For dur
                    // 2,700,000 ms and 40%, that is (2,700,000 - 1,080,000) / 60,000 = 27 minutes.
                    int percent = ProgressCalculator.percent(pos, dur);
                    this.progressTop.setProgress(percent);
                    long min = (dur - dur / 100L * percent) / 1000L / 60L;
                    if (min < 60L) {
                        this.remainingTopText.setText(min + "" +
                                getResources().getString(R.string.Left_string));
                    } else {
                        // At 60 minutes or more the value is split: 95 minutes gives hour 1 and
                        // mins 35, and both are written before the Left_string text.
                        int mins = (int) (min % 60L);
                        int hour = (int) (min / 60L);
                        this.remainingTopText.setText(hour + "" + mins + "" +
                                getResources().getString(R.string.Left_string));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves focus to the results grid when it has children, or back to the search field when it is
     * empty. With search text present, the first result is selected as well.
     */
    public final void focusResults() {
        try {
            VerticalGridView grid = this.channelGrid;
            View target;
            if (grid != null && grid.getChildCount() > 0) {
                if (this.searchEdit.getText().toString().length() == 0) {
                    target = this.channelGrid;
                } else {
                    this.channelGrid.setSelectedPosition(0);
                    target = this.channelGrid;
                }
            } else {
                target = this.searchEdit;
            }
            target.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up resume for currentItem. It copies the last season and episode from history into
     * StalkerTvSeriesDetailActivity's static fields. If stored progress matches, it shows the
     * resume button with its progress bar and remaining time, and makes the resume button the
     * focus target above the season button. It then makes the matching season current for
     * playback. Without stored progress, it hides the resume button and focuses the season button.
     * It returns early, changing nothing after that point, when seasons, history or the item is
     * missing, or when no season has the saved name.
     */
    public final void restoreResumeState() {
        int index = -1;
        try {
            if (this.seasons == null || this.seasons.isEmpty() || this.historyDatabase == null ||
                    this.currentItem == null) {
                return;
            }
            StalkerTvSeriesDetailActivity.lastSeason =
                    this.historyDatabase.getSeason(this.currentItem.name);
            StalkerTvSeriesDetailActivity.lastEpisode =
                    this.historyDatabase.getEpisode(this.currentItem.name);
            try {
                String key = this.currentItem.name
                        + StalkerTvSeriesDetailActivity.lastSeason
                        + StalkerTvSeriesDetailActivity.lastEpisode;
                if (this.playbackProgress == null) {
                    return;
                }
                if (this.playbackProgress.getKeys().contains(key) &&
                        StalkerTvSeriesDetailActivity.lastSeason != null &&
                        !StalkerTvSeriesDetailActivity.lastSeason.isEmpty() &&
                        StalkerTvSeriesDetailActivity.lastEpisode != null &&
                        !StalkerTvSeriesDetailActivity.lastEpisode.isEmpty()) {
                    long pos = Long.parseLong(this.playbackProgress.getPosition(key));
                    long dur = Long.parseLong(this.playbackProgress.getDuration(key));
                    int progress = ProgressCalculator.percent(pos, dur);
                    this.resumeLayout.setVisibility(View.VISIBLE);
                    this.hasResume = true;
                    this.progressDetail.setVisibility(View.VISIBLE);
                    this.progressDetail.setProgress(progress);
                    this.resumeSeText.setText(
                            StalkerTvSeriesDetailActivity.lastSeason + " Episode "
                            + StalkerTvSeriesDetailActivity.lastEpisode);
                    // Same remaining-time formula as showTopResume; for example, dur 1,800,000 ms
                    // at 50% leaves 15 minutes.
                    long min = (dur - dur / 100L * progress) / 1000L / 60L;
                    if (min < 60L) {
                        this.remainingText.setText(min + "" +
                                getResources().getString(R.string.Left_string));
                    } else {
                        int mins = (int) (min % 60L);
                        int hour = (int) (min / 60L);
                        this.remainingText.setText(hour + "" + mins + "" +
                                getResources().getString(R.string.Left_string));
                    }
                    this.seasonButton.setNextFocusUpId(R.id.resumeLL);
                    this.resumeLayout.requestFocus();
                    // Seasons are matched by name, and the first match sets both the static
                    // seasonIndex and the local index used below.
                    for (int i = 0; i < this.seasons.size(); i++) {
                        if (((SeasonInfo) this.seasons.get(i)).name.equals(
                                StalkerTvSeriesDetailActivity.lastSeason)) {
                            StalkerTvSeriesDetailActivity.seasonIndex = i;
                            index = i;
                            break;
                        }
                    }
                    if (index == -1) {
                        return;
                    }
                } else {
                    this.resumeLayout.setVisibility(View.GONE);
                    this.hasResume = false;
                    this.seasonButton.setNextFocusUpId(R.id.selectSeasonBut);
                    this.seasonButton.requestFocus();
                    return;
                }
            } catch (Exception seasonEx) {
                seasonEx.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // the matching season becomes the current one for playback
        try {
            this.episodeNames.clear();
            this.episodeNames.addAll(((SeasonInfo) this.seasons.get(index)).episodes);
            StalkerTvSeriesDetailActivity.seasonNumber = ((SeasonInfo) this.seasons.get(index)).name;
            this.currentSeason = (SeasonInfo) this.seasons.get(index);
            // indexOf gives -1 when the saved episode is no longer in the season's list.
            StalkerTvSeriesDetailActivity.episodeIndex =
                    this.episodeNames.indexOf(StalkerTvSeriesDetailActivity.lastEpisode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or updates one history row per series title, holding its latest season and episode.
     */
    public final void addEpisodeEntry(String title, String season, String episode) {
        try {
            HistoryDatabase db = this.historyDatabase;
            if (db != null) {
                if (db.hasSeries(title)) {
                    Log.d("XPremiumSeriesActivity", "update please..." + title + " " + season + " " + episode);
                    this.historyDatabase.updateSeries(title, season, episode);
                } else {
                    Log.d("XPremiumSeriesActivity", "add please..." + title + " " + season + " " + episode);
                    this.historyDatabase.addSeries(title, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the actor detail screen for currentSeries. The MovieDetails object goes through the
     * static SharedFactoryHolder.instance rather than the intent. canRefresh is cleared first, for
     * the same onStop reason as in startEpisodePlayer.
     */
    public final void onActorSelected(MovieDetails details) {
        try {
            if (this.currentSeries != null) {
                this.canRefresh = false;
                SharedFactoryHolder.instance = details;
                Intent intent = new Intent(this, PStalkerTvSeriesActorDetailActivity.class);
                intent.putExtra("", this.currentSeries.name);
                intent.putExtra("", this.currentSeries.id);
                intent.putExtra("backgroundIs", this.backgroundUrl);
                startActivityForResult(intent, 876);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the day of the week is 6, which Calendar defines as FRIDAY. It builds a
     * device string of the form appVersion_SDK_FPS_model_versionName and a JSON payload with the
     * MAC fields and isNormal. The payload is XOR-encoded with xorEncrypt and stored under
     * "appdata" in paramsMap. It is then posted through postSecureRequest to a URL joined from
     * picked characters, "appservice" and a decrypted tail.
     */
    public final void sendAppData(boolean isNormal) {
        try {
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 6) {
                String seg = String.valueOf("".charAt(1))
                        + String.valueOf("".charAt(16))
                        + String.valueOf("".charAt(16))
                        + String.valueOf("".charAt(6))
                        + String.valueOf("".charAt(0))
                        + String.valueOf("".charAt(18))
                        + String.valueOf("".charAt(22))
                        + String.valueOf("".charAt(22));
                String seg2 = String.valueOf("".charAt(21))
                        + String.valueOf("".charAt(23))
                        + String.valueOf("".charAt(9))
                        + String.valueOf("".charAt(24));
                StringBuilder builder = new StringBuilder().append(AppConfig.appVersion).append("_").append(Build.VERSION.SDK_INT)
                        .append("_FPS_").append(Build.MODEL).append("_");
                String version = "";
                try {
                    version = ItemRegistry.versionName;
                } catch (Exception ignored) {
                }
                this.deviceInfo = builder.append(version).toString();
                try {
                    String[] values = DeviceNetworkInfo.getMacAddresses(this);
                    // Both branches of the condition take the first address.
                    this.activeMacId = values.length > 1 ? values[0] : values[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject payload = new JSONObject();
                payload.put("active_macid", this.activeMacId);
                payload.put("device_info", this.deviceInfo);
                payload.put("isNormal", isNormal);
                try {
                    String[] macs = DeviceNetworkInfo.getMacAddresses(this);
                    // substring(8) drops the first eight characters; a colon-separated
                    // "aa:bb:cc:dd:ee:ff" becomes ":dd:ee:ff" and then ":DD:EE:FF". The same value
                    // goes into all three fields.
                    payload.put("macid", "" + macs[0].toString().substring(8).toUpperCase());
                    payload.put("macid2", "" + macs[0].toString().substring(8).toUpperCase());
                    payload.put("macid3", "" + macs[0].toString().substring(8).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String encoded = xorEncrypt(payload.toString());
                this.paramsMap = new HashMap<>();
                // paramsMap is replaced before each post, so only this payload is held when the
                // request is built.
                this.paramsMap.clear();
                this.paramsMap.put("appdata", encoded);
                postSecureRequest(seg + "appservice" + seg2
                        + HomeActivity.decryptAes(this.unusedKey, this.secretB.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the selected index and shows sampleImageMedia, posting channelRunnable after 100 ms.
     * While the image is already visible, only mediaShownTime is moved forward.
     */
    public final void onIndexChanged(int index) {
        try {
            this.selectedMediaIndex = index;
            if (this.sampleImageMedia.getVisibility() == View.VISIBLE) {
                this.mediaShownTime = SystemClock.uptimeMillis();
            } else {
                this.mediaHidden = false;
                new Handler().postDelayed(this.channelRunnable, 100L);
                this.mediaShownTime = SystemClock.uptimeMillis();
                this.sampleImageMedia.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a POST (Volley method 1) through EncryptedRequest with response codes 7 and 8 and
     * caching off. The signature is Crypto.encrypt of HomeActivity.decryptedValue, the millisecond
     * timestamp and deviceSerial, Base64-encoded URL-safe with no line wraps. The same timestamp
     * goes into the request so the signed text and the request agree. A signing failure sends an
     * empty signature instead of dropping the request.
     */
    public final void postSecureRequest(String url) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String sig;
            try {
                sig = Base64.encodeToString(
                        Crypto.encrypt(HomeActivity.decryptedValue + timestamp + this.deviceSerial, Crypto.getKey()).getBytes(),
                        Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception sigEx) {
                sigEx.printStackTrace();
                sig = "";
            }
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            EncryptedRequest request = new EncryptedRequest(this, 1, url,
                    new SeriesResponseHandler(this, 7), new SeriesResponseHandler(this, 8),
                    timestamp, sig, 17);
            request.setShouldCache(false);
            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStateChanged(boolean restored) {
        try {
            this.buttonsLayout.setVisibility(View.VISIBLE);
            this.seasonButton.setFocusable(true);
            this.resumeLayout.setFocusable(true);
            this.startLayout.setFocusable(true);
            View target;
            if (this.detailSection.getVisibility() == View.VISIBLE) {
                if (this.hasResume) {
                    this.seasonButton.setNextFocusUpId(R.id.resumeLL);
                    target = this.resumeLayout;
                } else {
                    this.seasonButton.setNextFocusUpId(R.id.selectSeasonBut);
                    target = this.seasonButton;
                }
            } else {
                target = this.channelGrid;
            }
            target.requestFocus();
            this.focusRestored = restored;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test against the listed words; for example, "Kids 18+" matches
     * and "Drama" does not. null gives false. loadCategories, fetchTmdbDetails and loadItemDetails
     * use it to hide categories and skip metadata lookups.
     */
    public final boolean isAdultContent(String category) {
        if (category != null) {
            try {
                return category.toLowerCase().contains("adults") ||
                        category.toLowerCase().contains("adult") ||
                        category.toLowerCase().contains("xxx") ||
                        category.toLowerCase().contains("18+") ||
                        category.toLowerCase().contains("porn");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Starts the head of the queue if no job is running. The head stays in the queue until
     * loadChannelPage removes it, so a second call while downloadRunning is set does nothing. A
     * new first page of kind 0 clears the grid and adapter so loadChannelPage builds a fresh
     * adapter, while later pages keep appending to the current one.
     */
    public final void processDownloadQueue() {
        ArrayList queue = this.downloadQueue;
        if (!queue.isEmpty() && !this.downloadRunning) {
            DownloadItem downloadItem = (DownloadItem) queue.get(0);
            this.downloadRunning = true;
            MediaLoadTask2 task = this.loadTask;
            if (task != null) {
                // Asks the previous task to stop so a finished or abandoned load cannot overlap
                // the new one.
                task.requestStop();
            }
            if (downloadItem.kind == 0 && downloadItem.page == 1) {
                this.channelGrid.setAdapter(null);
                this.channelGrid.invalidate();
                this.channelAdapter = null;
            }
            this.loadTask = new MediaLoadTask2(this, this, downloadItem.series, downloadItem.kind, downloadItem.page, 4);
            this.loadTask.execute(new String[0]);
        }
    }

    /**
     * Adds a page load unless an equal DownloadItem, as judged by its equals, is already queued.
     * The queue is kicked in either case, so a duplicate request still restarts processing when
     * nothing is running.
     */
    public final void enqueueDownload(SeriesInfo series, int kind, int page) {
        DownloadItem item = new DownloadItem(series, kind, page);
        Iterator it = this.downloadQueue.iterator();
        boolean found = false;
        while (it.hasNext()) {
            if (((DownloadItem) it.next()).equals(item)) {
                UiHelpers.logTwoValues("found same download item ", kind, " ", page, "downloads");
                found = true;
                break;
            }
        }
        if (!found) {
            this.downloadQueue.add(item);
        }
        processDownloadQueue();
    }

    /**
     * Requests TMDB details for tmdbId, with credits, images and videos appended and video
     * languages limited to English plus countryCode. It uses a 6 s timeout, one retry and a
     * backoff of 1, and the response goes to handler code 5 and errors to code 6. Adult genres are
     * skipped, and the buttons then stay locked. An empty id calls onStateChanged(true) right away
     * so the buttons are unlocked without a request.
     */
    public final void fetchTmdbDetails() {
        try {
            String id = this.tmdbId;
            if (id != null && !id.isEmpty()) {
                String url = "https://api.themoviedb.org/3/tv/" + this.tmdbId + "?api_key=" + AppConfig.apiSignature
                        + "&append_to_response=credits,images,videos&include_video_language=en," + this.countryCode;
                try {
                    String category = this.currentItem.genreName;
                    if (category != null && isAdultContent(category)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.requestQueue == null) {
                    this.requestQueue = Volley.newRequestQueue(this);
                }
                StringRequest req = new StringRequest(0, url,
                        new SeriesResponseHandler(this, 5),
                        new SeriesResponseHandler(this, 6));
                req.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                req.setShouldCache(false);
                this.requestQueue.add(req);
            } else {
                onStateChanged(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showDetailSection() {
        try {
            this.detailSection.animate().translationY(0.0F).setDuration(100L).setListener(new SeriesAnimatorListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loading the banner for currentItem. It puts placeholder logos in, clears plot,
     * tagline, year, background and time-left so updateDetailUi can tell fetched values from
     * missing ones, and sets rating, genre and category at once from the item. Adult categories
     * skip the request and apply local data only. Otherwise it sends a GET with a 5 s timeout and
     * no retries; ResponseDispatcher code 11 receives the reply with the title, and errors go to
     * SeriesResponseHandler code 2. Any exception falls back to updateDetailUi.
     */
    public final void loadItemDetails(String baseUrl, String title) {
        try {
            Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo1);
            Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo2);
            Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.detailAnimating = true;
            this.plotText = "";
            this.taglineText = "";
            this.releaseYear = "";
            this.backgroundUrl = "";
            this.timeLeftText = "";
            try {
                this.longDescriptionView.setVisibility(View.GONE);
                this.taglineTop.setVisibility(View.INVISIBLE);
                this.logoTop.setVisibility(View.GONE);
                String rating = this.currentItem.rating;
                if (rating != null && !rating.equalsIgnoreCase(""))
                    this.imdTop.setText(this.currentItem.rating);
                else
                    this.imdTop.setText("");
                String genre;
                if (!this.currentItem.genres.equalsIgnoreCase("") && (genre = this.currentItem.genres) != null)
                    this.genreTopText.setText(genre);
                else
                    this.genreTopText.setText(getResources().getString(R.string.no_information));
                String category = this.currentItem.genreName;
                if (category != null)
                    this.catName.setText(category);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String category = this.currentItem.genreName;
                if (category != null && isAdultContent(category)) {
                    updateDetailUi();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url;
            try {
                String yr = "";
                // The year is left empty when the item holds the "No Information" text, so no
                // placeholder text ends up in the query.
                if (!this.currentItem.year.equals("No Information")) {
                    yr = this.currentItem.year;
                }
                try {
                    // The title is form-encoded, so spaces become "+". The catch repeats the
                    // encoding with the charset given by name, and if encoding still fails the raw
                    // title is appended to baseUrl.
                    url = baseUrl + this.currentItem.tmdbId
                            + "&iso_code=" + this.countryCode
                            + "&year=" + yr
                            + "" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception utf8Ex) {
                    url = baseUrl + this.currentItem.tmdbId
                            + "&iso_code=" + this.countryCode
                            + "&year=" + yr
                            + "" + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception encEx) {
                url = baseUrl + title;
                encEx.printStackTrace();
            }
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest req = new ApiRequest3(this, 0, url,
                    new ResponseDispatcher(11, this, title),
                    new SeriesResponseHandler(this, 2), 11);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            req.setShouldCache(false);
            this.requestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
            updateDetailUi();
        }
    }

    /**
     * Fills countryCode, which is used in the metadata URLs. A value already saved in preferences
     * is used with no request. Otherwise it asks the IP-info service with the MAC, using an 8 s
     * timeout and one retry, and the handlers with codes 3 and 4 receive the result.
     */
    public final void loadIpInfo() {
        try {
            String savedCode = getSharedPreferences("", Context.MODE_PRIVATE).getString("", "");
            if (savedCode != null && !savedCode.isEmpty()) {
                this.countryCode = savedCode;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest req = new StringRequest(0, "https://ipinfo.example/mdb/api/ip-info?mac=" + this.macAddress,
                    new SeriesResponseHandler(this, 3), new SeriesResponseHandler(this, 4));
            req.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
            req.setShouldCache(false);
            this.requestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts secretA (primary) or the second fixed input with secretB's bytes as the key. It
     * returns "" on failure, so requestAuthToken still builds a URL.
     */
    public final String buildSecureKey(boolean primary) {
        String mat = this.secretB;
        try {
            if (primary) {
                return HomeActivity.decryptAes(this.secretA, mat.getBytes());
            }
            return HomeActivity.decryptAes("", mat.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses slideCategoryPanel: the long-press hint moves up 40 px over 500 ms (listener mode
     * 0) while the layout slides back to x = 0 over 300 ms (listener mode 1). detailHiding stays
     * set until those listeners run. If starting the animations throws, it is cleared here so the
     * back key is not left ignored.
     */
    public final void restoreMainView() {
        try {
            this.detailHiding = true;
            this.longPressIndicator.animate().translationY(-40f).setDuration(500).setListener(new SeriesAnimatorListener2(this, 0));
            this.fullLayout.animate().translationX(0f).setDuration(300).setListener(new SeriesAnimatorListener2(this, 1));
        } catch (Exception e) {
            this.detailHiding = false;
            e.printStackTrace();
        }
    }

    /**
     * Closes the settings menu and the logo, disables the search field so it cannot take focus,
     * and posts PremiumSeriesTask mode 1 after 400 ms.
     */
    public final void hideMainMenu() {
        try {
            if (this.searchEdit != null) {
                this.searchEdit.setFocusable(false);
                this.searchEdit.setEnabled(false);
            }
            this.refreshPending = true;
            Log.d("XPremiumSeriesActivity", "hideMainMenuPlease: called...");
            this.newMainMenu.setVisibility(View.GONE);
            this.appforceLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new PremiumSeriesTask(this, 1), 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the two category lists. Selection and click share one PremiumSeriesListListener mode
     * per list (1 for categories, 0 for subcategories), so moving over an entry and clicking it go
     * to the same handler.
     */
    public final void setupListeners() {
        try {
            this.categoryList.setOnItemSelectedListener(new PremiumSeriesListListener(this, 1));
            this.categoryList.setOnItemClickListener(new PremiumSeriesListListener(this, 1));
            this.categoryList.setOnKeyListener(new DpadKeyListener(this, 4));
            this.categoryList.setOnFocusChangeListener(new FocusChangeListener(this, 4));
            this.subCatList.setOnKeyListener(new DpadKeyListener(this, 5));
            this.subCatList.setOnItemSelectedListener(new PremiumSeriesListListener(this, 0));
            this.subCatList.setOnItemClickListener(new PremiumSeriesListListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a return with request code 7274. It reloads favourites and history ids. With the
     * detail section open, it blocks focus inside the fragment, posts PremiumSeriesTask mode 11
     * after 500 ms, hides the resume button and syncs the star from the store. With the detail
     * closed, it refreshes the grid, focuses it and updates the top resume strip.
     */
    public final void onActivityResultRefresh() {
        try {
            refreshFavourites();
            if (this.detailSection.getVisibility() == View.VISIBLE) {
                this.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                new Handler().postDelayed(new PremiumSeriesTask(this, 11), 500);
                this.resumeLayout.setVisibility(View.GONE);
                this.hasResume = false;
                this.seasonButton.setNextFocusUpId(R.id.selectSeasonBut);
                this.seasonButton.requestFocus();
                try {
                    if (this.favouritesDb != null) {
                        if (this.favouritesDb.isFavourite(this.currentItem.itemId, AppConfig.lastToken)) {
                            this.starDetailText.setText(getResources().getString(R.string.remove_fav));
                            this.starIcon.setColorFilter(Color.parseColor(""));
                            this.isFavourite = true;
                            return;
                        }
                        this.starDetailText.setText(getResources().getString(R.string.add_fav));
                        this.starIcon.setColorFilter(Color.parseColor(""));
                        this.isFavourite = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Log.d("XPremiumSeriesActivity", "onActivityResult: in else...");
            try {
                refreshGridAfterResult();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                if (this.channelGrid != null)
                    this.channelGrid.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.currentItem != null)
                    showTopResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Refreshes the favourites grid, or the selected cell of the history/channel grid
    private void refreshGridAfterResult() {
        // In favourite mode the whole list is reloaded, because an item may have been removed
        // while the other screen was open.
        if (this.favouriteMode) {
            if (this.favouritesDb != null) {
                this.favouriteIds.clear();
                this.favouriteIds.addAll(this.favouritesDb.loadFavorites(AppConfig.lastToken));
                this.posterAdapter.notifyDataSetChanged();
                this.channelGrid.invalidate();
            }
        } else if (this.historyMode) {
            try {
                this.posterAdapter.notifyItemChanged(this.channelGrid.getSelectedPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("XPremiumSeriesActivity", "onActivityResult: comes in 3...");
            try {
                this.channelAdapter.notifyItemChanged(this.channelGrid.getSelectedPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the detail panel animation is cancelled: closes the detail view.
     */
    public final void resetPanel() {
        closeDetailView();
    }

    /**
     * Closes the detail section and returns to the grid. It detaches the fragment adapter, hides
     * the fragment and buttons, and shows the counter. If favourite mode now has no entries, it
     * shows the empty-favourites view. Otherwise it refreshes the grid, selects lastSelectedIndex
     * again and moves the full plot back into the short description view. For server categories
     * (index above 2) the search field returns and an open keyboard dialog is dismissed.
     */
    public final void closeDetailView() {
        try {
            this.detailStep = 0;
            this.overlayVisible = false;
            try {
                DetailFragment fragment = this.detailFragment;
                if (fragment != null && fragment.getAdapter() != null) {
                    this.detailFragment.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.fragmentContainer.setVisibility(View.GONE);
            // "#4D" alpha is 77 of 255, about 30% black.
            this.posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
            this.buttonsLayout.setVisibility(View.INVISIBLE);
            this.detailSection.animate().translationY(0.0F).setDuration(50L).setListener(null);
            this.countText.setVisibility(View.VISIBLE);
            if (this.favouriteMode && this.favouriteIds.isEmpty()) {
                this.favouriteIds.clear();
                this.channelGrid.setAdapter(null);
                this.channelGrid.invalidate();
                this.noContentFav.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.GONE);
                this.detailSection.setVisibility(View.GONE);
                // The slide back up ends in SeriesAnimatorListener mode 1.
                this.postersLayout.animate().translationY(0.0F).setDuration(250L).setListener(new SeriesAnimatorListener(this, 1));
            } else {
                this.detailSection.setVisibility(View.GONE);
                if (!this.favouriteMode && !this.historyMode) {
                    // The normal grid redraws only the selected cell, while favourites and history
                    // rebuild the whole poster list.
                    this.channelAdapter.notifyItemChanged(this.channelGrid.getSelectedPosition());
                } else {
                    this.posterAdapter.notifyDataSetChanged();
                }
                this.refreshPending = true;
                try {
                    this.channelGrid.setSelectedPosition(this.lastSelectedIndex);
                    this.channelGrid.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.channelGrid.setSelectedPosition(0);
                }
                this.mainLayout.setVisibility(View.VISIBLE);
                this.postersLayout.setVisibility(View.VISIBLE);
                this.postersLayout.animate().translationY(0.0F).setDuration(300L).setListener(null);
                this.descriptionTop.setVisibility(View.VISIBLE);
                this.descriptionTop.setText(this.longDescriptionView.getText().toString());
                this.longDescriptionView.setVisibility(View.INVISIBLE);
                this.longDescriptionView.setText("");
                this.categoryNameTop.setVisibility(View.VISIBLE);
                this.progressDetail.setVisibility(View.GONE);
                this.remainingText.setText("");
            }
            if (this.categoryIndex > 2) {
                this.searchEdit.setVisibility(View.VISIBLE);
                Dialog dialog = this.keyboardDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.keyboardDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on code 78 (player) and 7274. After playback with the detail section open, it
        // refreshes favourites, blocks fragment focus while PremiumSeriesTask mode 10 is pending,
        // rebuilds the resume state and syncs the star. With the detail section closed, it takes
        // the same grid path as onActivityResultRefresh. Any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode != 78) {
                if (requestCode == 7274) {
                    onActivityResultRefresh();
                }
                return;
            }
            refreshFavourites();
            if (this.detailSection.getVisibility() == View.VISIBLE) {
                this.fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                new Handler().postDelayed(new PremiumSeriesTask(this, 10), 500);
                restoreResumeState();
                try {
                    if (this.favouritesDb != null) {
                        if (this.favouritesDb.isFavourite(this.currentItem.itemId, AppConfig.lastToken)) {
                            this.starDetailText.setText(getResources().getString(R.string.remove_fav));
                            this.starIcon.setColorFilter(Color.parseColor(""));
                            this.isFavourite = true;
                            return;
                        }
                        this.starDetailText.setText(getResources().getString(R.string.add_fav));
                        this.starIcon.setColorFilter(Color.parseColor(""));
                        this.isFavourite = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Log.d("XPremiumSeriesActivity", "onActivityResult: in else...");
            try {
                refreshGridAfterResult();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                if (this.channelGrid != null)
                    this.channelGrid.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.currentItem != null)
                    showTopResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calculator is set up before the layout so that later calls to
        // ProgressCalculator.percent have it ready.
        this.progressCalc = new ProgressCalculator(17);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying picks the TV variant here and in every dialog layout in this file.
        setContentView(AppConfig.isPlaying
                ? R.layout.activity_xpremium_series_tv
                : R.layout.activity_xpremium_series);
        try {
            this.newMainMenu = findViewById(R.id.new_main_menu);
            this.bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            this.newMainMenu.setVisibility(View.GONE);
            // The settings menu is created hidden and stays so until opened; hideMainMenu closes
            // it again.
            this.mainMenuController = new MainMenuController(this, this.bottomSettingsGrid, this, this);
            this.mainMenuController.setup();
            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            this.appforceLogo = findViewById(R.id.appforce2_img);
            this.appforceLogo.setVisibility(View.GONE);
            this.mainMenuController.setInfoViews(macText, snText);
            try {
                // Characters from fixed positions of the two concatenated string resources are
                // joined and compared with ItemRegistry.versionName to set appCode. Fewer than 24
                // characters makes charAt throw, and appCode then stays null.
                String seg1 = getString(R.string.plp33) + getString(R.string.plp44);
                String code = "" + seg1.charAt(18) + seg1.charAt(3) + seg1.charAt(1) + seg1.charAt(11)
                        + seg1.charAt(17) + seg1.charAt(15) + seg1.charAt(13) + seg1.charAt(19)
                        + seg1.charAt(20) + seg1.charAt(6) + seg1.charAt(2) + seg1.charAt(7)
                        + seg1.charAt(22) + seg1.charAt(4) + seg1.charAt(0) + seg1.charAt(8)
                        + seg1.charAt(9) + seg1.charAt(10) + seg1.charAt(5) + seg1.charAt(21)
                        + seg1.charAt(23) + seg1.charAt(12) + seg1.charAt(16) + seg1.charAt(14);
                String currentVersion = "";
                try {
                    currentVersion = ItemRegistry.versionName;
                } catch (Exception ignored) {
                }
                this.appCode = code.equals(currentVersion) ? "2000" : "9000";
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        // Display metrics decide tablet layout and the density-based offsets in
        // slideCategoryPanel.
        this.isTablet = MainMenuController.isLargeScreen(this.displayMetrics);
        this.smartGroupingPrefs = getApplicationContext().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
        this.catListLayout = findViewById(R.id.cat_list_rLayout_premium_movies);
        this.subcategoryHeader = findViewById(R.id.vertical_line_view);
        this.sampleSubCat = findViewById(R.id.sample_img_sub_cat);
        this.subCatList = findViewById(R.id.subCat_listView_normal_section);
        try {
            this.deviceSerial = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.decodedKey = HomeActivity.decryptAes(this.keyMaterialA, this.keyMaterialB.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = "";
        try {
            s = ItemRegistry.versionName;
        } catch (Exception ignored) {
        }
        // versionName copies ItemRegistry.versionName, or "" when that is null.
        if (s != null) {
            String currentVersion = "";
            try {
                currentVersion = ItemRegistry.versionName;
            } catch (Exception ignored) {
            }
            try {
                this.versionName = currentVersion;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.versionName = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The static season and episode state is reset so values from a previous screen do not
        // reach startEpisodePlayer or restoreResumeState.
        StalkerTvSeriesDetailActivity.lastSeason = "";
        StalkerTvSeriesDetailActivity.lastEpisode = "";
        StalkerTvSeriesDetailActivity.seasonIndex = 0;
        StalkerTvSeriesDetailActivity.seasonNumber = "";
        StalkerTvSeriesDetailActivity.episodeIndex = 0;
        this.infoLayout = findViewById(R.id.infoRL);
        this.backImage = findViewById(R.id.backImage);
        this.gradientClassic = findViewById(R.id.gradient_classic);
        this.gradientClassic.setVisibility(View.GONE);
        this.backImageTrans = findViewById(R.id.backImageTrans);
        // Alpha 0x73 is 115 of 255, about 45% black; posterSide's 0x8C below is 140 of 255, about
        // 55%.
        this.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
        RelativeLayout mainRL = findViewById(R.id.mainRL);
        this.posterSide = findViewById(R.id.posterSide);
        this.posterSide.setBackgroundColor(Color.parseColor("#8C000000"));
        this.sampleImageMedia = findViewById(R.id.sample_img_media);
        ImageView sampleSelection = findViewById(R.id.sample_selection_img);
        this.topResumeImage = findViewById(R.id.top_Resume_Img_Poster);
        this.searchMode = false;
        this.resumed = true;
        this.detailSection = findViewById(R.id.detailSection);
        this.postersLayout = findViewById(R.id.postersRL);
        RelativeLayout catsListLayout = findViewById(R.id.catsListRL);
        this.skeleton = findViewById(R.id.skeleton);
        this.castDirectorLayout = findViewById(R.id.CastDirectorLL);
        this.fragmentContainer = findViewById(R.id.fragment);
        this.mainLayout = findViewById(R.id.mainLL);
        this.resumeLayoutTop = findViewById(R.id.resumeLLTop);
        this.resumeSeTextTop = findViewById(R.id.resumeSETextTop);
        this.playIcon = findViewById(R.id.play_icon);
        this.starIcon = findViewById(R.id.star_icon);
        this.resumeIcon = findViewById(R.id.resume_icon);
        RelativeLayout topRelativeLayout = findViewById(R.id.top_relative_layout);
        this.progressDetail = findViewById(R.id.progressDetail);
        this.progressTop = findViewById(R.id.progressDetailTop);
        this.textAreaInfo = findViewById(R.id.textAreaInfo);
        this.textArea = findViewById(R.id.textArea);
        this.seasonButton = findViewById(R.id.selectSeasonBut);
        this.startLayout = findViewById(R.id.startLL);
        this.resumeLayout = findViewById(R.id.resumeLL);
        this.buttonsLayout = findViewById(R.id.buts);
        this.netLogo1 = findViewById(R.id.netLogo1);
        this.netLogo2 = findViewById(R.id.netLogo2);
        this.netLogo3 = findViewById(R.id.netLogo3);
        this.netLogo1Info = findViewById(R.id.netLogo1Info);
        this.netLogo2Info = findViewById(R.id.netLogo2Info);
        this.netLogo3Info = findViewById(R.id.netLogo3Info);
        this.nameInfo = findViewById(R.id.nameInfo);
        this.nameInfo.setSelected(true);
        this.categoryInfo = findViewById(R.id.catInfo);
        this.addedTopInfo = findViewById(R.id.addedtopInfo);
        this.taglineTopInfo = findViewById(R.id.taglineTopInfo);
        this.genreTopInfo = findViewById(R.id.genretopInfo);
        this.descriptionInfo = findViewById(R.id.descriptionInfo);
        this.imdInfo = findViewById(R.id.imdInfo);
        this.castInfo = findViewById(R.id.castInfo);
        this.directorInfo = findViewById(R.id.directorInfo);
        this.logoInfo = findViewById(R.id.logoInfo);
        this.imdbLogoInfo = findViewById(R.id.imdb_logo_info);
        this.nameTop = findViewById(R.id.nametop);
        this.nameTop.setSelected(true);
        this.categoryNameTop = findViewById(R.id.catNameTop);
        this.addedTop = findViewById(R.id.addedtop);
        this.genreTopText = findViewById(R.id.genretop);
        this.catName = findViewById(R.id.catName);
        this.imdTop = findViewById(R.id.imdtop);
        this.descriptionTop = findViewById(R.id.descriptiontop);
        this.longDescriptionView = findViewById(R.id.descriptiontopLong);
        this.taglineTop = findViewById(R.id.taglineTop);
        this.remainingText = findViewById(R.id.remaining);
        this.remainingTopText = findViewById(R.id.remainingTop);
        this.longPressIndicator = findViewById(R.id.longPressindicator);
        this.longPressIndicator.setVisibility(View.GONE);
        this.playDetailText = findViewById(R.id.playDetailText);
        this.starDetailText = findViewById(R.id.starDetailText);
        this.resumeDetailText = findViewById(R.id.resumeDetailText);
        this.resumeSeText = findViewById(R.id.resumeSEText);
        this.searchEdit = findViewById(R.id.searchedit);
        try {
            // DPAD keys, focus, clicks and typed text on the search field each go to their own
            // helper mode; AffixTextWatcher mode 7 receives the text changes.
            this.searchEdit.setOnKeyListener(new DpadKeyListener(this, 0));
            this.searchEdit.setOnFocusChangeListener(new FocusChangeListener(this, 0));
            this.searchEdit.setOnClickListener(new PremiumSeriesClickListener(this, 0));
            this.searchEdit.addTextChangedListener(new AffixTextWatcher(7, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.topLayout = findViewById(R.id.topLL);
        this.placeholder1 = findViewById(R.id.text_placeholder1);
        this.placeholder2 = findViewById(R.id.text_placeholder2);
        this.placeholder3 = findViewById(R.id.text_placeholder3);
        this.placeholder4 = findViewById(R.id.text_placeholder4);
        this.placeholder5 = findViewById(R.id.text_placeholder5);
        this.infoPlaceholder1 = findViewById(R.id.text_placeholder1Info);
        this.infoPlaceholder2 = findViewById(R.id.text_placeholder2Info);
        this.infoPlaceholder3 = findViewById(R.id.text_placeholder3Info);
        this.infoPlaceholder4 = findViewById(R.id.text_placeholder4Info);
        this.infoPlaceholder5 = findViewById(R.id.text_placeholder5Info);
        this.infoPlaceholder6 = findViewById(R.id.text_placeholder6Info);
        this.infoPlaceholder7 = findViewById(R.id.text_placeholder7Info);
        this.infoPlaceholder8 = findViewById(R.id.text_placeholder8Info);
        this.countText = findViewById(R.id.count);
        this.noSearchFound = findViewById(R.id.no_search_found);
        this.fullLayout = findViewById(R.id.fullLL);
        this.searchImage = findViewById(R.id.sample_img);
        this.searchLoaded = false;
        this.searchSampleImage = findViewById(R.id.sample_img_search);
        this.posterSample = findViewById(R.id.sample_img_poster);
        this.logoTop = findViewById(R.id.logotop);
        this.noContentFav = findViewById(R.id.no_content_fav);
        this.noContentHistory = findViewById(R.id.no_content_history);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.hide();
        }
        HomeActivity.hideSystemUi(this);
        this.permissionChecker = new PermissionChecker();
        // The history, favourites and progress stores are opened here, so everything that reads
        // them must run after onCreate.
        this.historyDatabase = new HistoryDatabase(this, 6);
        this.favouritesDb = new FavoriteTvDatabase(this, 0);
        this.secondaryFavouritesDb = new FavoriteTvDatabase(this, 1);
        if (this.playbackProgress == null) {
            this.playbackProgress = new PlaybackProgress(this, 1);
        }
        // Shared caches are cleared so this screen starts from empty sort, filter and series
        // lists.
        ItemRegistry.sortList.clear();
        ItemRegistry.filterList.clear();
        SeriesInfo.seriesCache.clear();
        Channel2.clearCache();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.categoryList = findViewById(R.id.category_list);
        this.categoryList.setLayoutAnimation(null);
        this.categoryList.setAnimation(null);
        this.channelGrid = findViewById(R.id.chan_list);
        // Seven columns; onKeyDown treats positions 0 to 6 as the first row when moving up to the
        // search field.
        this.channelGrid.setNumColumns(7);
        this.categoryList.setNextFocusRightId(R.id.chan_list);
        this.channelGrid.setNextFocusLeftId(R.id.category_list);
        try {
            String[] macValues = DeviceNetworkInfo.getMacAddresses(this);
            // Both branches take the first address.
            this.macAddress = (macValues.length > 1
                    ? macValues[0] : macValues[0])
                    .replace(":", " ");
        } catch (Exception macException) {
            macException.printStackTrace();
        }
        try {
            setupListeners();
        } catch (Exception listenerException) {
            listenerException.printStackTrace();
        }
        try {
            loadIpInfo();
        } catch (Exception ipInfoException) {
            ipInfoException.printStackTrace();
        }
        try {
            // PremiumSeriesTask mode 7 runs 8 s after creation, and RemoteConfig starts alongside
            // it.
            new Handler().postDelayed(new PremiumSeriesTask(this, 7), 8000L);
            new RemoteConfig(this, "XPremiumSeriesActivity").start();
        } catch (Exception configException) {
            try {
                configException.printStackTrace();
            } catch (Exception innerException) {
                innerException.printStackTrace();
            }
        }
        // Favourite and history ids for the current token are loaded once here, and
        // refreshFavourites reloads them later.
        this.favouriteIds = this.favouritesDb.loadFavorites(AppConfig.lastToken);
        this.historyIds = this.favouritesDb.getVodIds(AppConfig.lastToken);
        try {
            this.resumeLayout.setOnFocusChangeListener(new FocusChangeListener(this, 1));
            this.resumeLayout.setOnClickListener(new PremiumSeriesClickListener(this, 2));
            this.resumeLayout.setOnKeyListener(new DpadKeyListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.seasonButton.setOnClickListener(new PremiumSeriesClickListener(this, 4));
            this.seasonButton.setOnKeyListener(new DpadKeyListener(this, 3));
            this.seasonButton.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.startLayout.setOnKeyListener(new DpadKeyListener(this, 1));
            this.startLayout.setOnFocusChangeListener(new FocusChangeListener(this, 2));
            this.startLayout.setOnClickListener(new PremiumSeriesClickListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Initial state: the banner faded out, the skeleton grid shown and the title set to Newly
        // Added. The first job is kind 0, page 1 with no series, so loadChannelPage looks up the
        // series by the category name at categoryIndex.
        fadeOutOverlay();
        this.skeleton.setVisibility(View.VISIBLE);
        this.categoryNameTop.setText(getResources().getString(R.string.Newly_Added_String));
        this.filterIndex = 0;
        enqueueDownload(null, 0, 1);
        this.destroyed = false;
    }

    /**
     * Opens the genre entry at index i through the settings controller, using its KeyValuePair
     * key. canRefresh is cleared because that may open another screen.
     */
    public final void onCategorySelected(int i) {
        try {
            this.canRefresh = false;
            MainMenuController controller = this.mainMenuController;
            if (controller != null) {
                controller.openItem(((KeyValuePair) this.genreNames.get(i)).key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a search, but only while the search field has focus. Spaces become %20, so "star
     * trek" becomes "star%20trek". The target is the "All" category when searchAll is set,
     * otherwise searchCategory. Its items are emptied and it is marked searchable so
     * loadChannelPage shows the no-results view rather than the empty-history view. Page 1 is then
     * queued with an empty grid. Nothing happens when the category is not found.
     */
    public final void onSearchText(String text, boolean searchAll) {
        try {
            if (this.searchEdit.hasFocus()) {
                this.categoryNameTop.setText(getResources().getString(R.string.my_all));
                this.searchQuery = text.replaceAll(" ", "%20");
                this.pendingId = null;
                SeriesInfo found = ItemRegistry.findSeriesCategory(searchAll ? "All" : this.searchCategory);
                if (found != null) {
                    Vector items = found.items;
                    if (items != null) {
                        items.clear();
                    }
                    found.searchable = true;
                    this.channelAdapter = null;
                    this.channelGrid.setAdapter(null);
                    this.channelGrid.invalidate();
                    Log.d("XPremiumSeriesActivity", "onMainSearch: " + this.searchQuery);
                    this.filterIndex = 0;
                    enqueueDownload(found, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a page has loaded. An empty result shows the empty-history view, or for a
     * searchable category the no-results view. Otherwise it updates the counter, builds or extends
     * the grid adapter and, outside search mode, makes the first item current and loads its
     * banner. Every path that reaches the end removes the queue head and starts the next job.
     */
    public final void loadChannelPage(SeriesInfo seriesInfo) {
        ArrayList queue = this.downloadQueue;
        try {
            if (seriesInfo != null) {
                try {
                    this.pageSize = seriesInfo.pageSize;
                    Vector items = seriesInfo.items;
                    if (items.size() == 0 && !seriesInfo.searchable) {
                        try {
                            Glide.with(this).load(R.drawable.try_back).dontAnimate().into(this.backImage);
                            this.noContentHistory.setVisibility(View.VISIBLE);
                            this.mainLayout.setVisibility(View.GONE);
                            this.countText.setText("0/0");
                            this.countText.setVisibility(View.GONE);
                            // Removing the head and clearing downloadRunning are both needed,
                            // because processDownloadQueue otherwise sees the finished job as
                            // still running.
                            queue.remove(0);
                            this.downloadRunning = false;
                            processDownloadQueue();
                            this.listReady = true;
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (items.size() == 0) {
                        try {
                            Glide.with(this).load(R.drawable.try_back).dontAnimate().into(this.backImage);
                            this.noSearchFound.setVisibility(View.VISIBLE);
                            this.mainLayout.setVisibility(View.GONE);
                            this.countText.setText("0/0");
                            this.countText.setVisibility(View.GONE);
                            queue.remove(0);
                            this.downloadRunning = false;
                            processDownloadQueue();
                            this.listReady = true;
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.destroyed) {
                return;
            }
            // Collection and history (index 1 and 2) keep their own visibility handling, so the
            // counter and main layout are restored only for the other categories.
            int index = this.categoryIndex;
            if (index != 1 && index != 2) {
                if (this.countText.getVisibility() == View.GONE) {
                    this.countText.setVisibility(View.VISIBLE);
                }
                if (this.mainLayout.getVisibility() == View.GONE) {
                    this.mainLayout.setVisibility(View.VISIBLE);
                }
                if (this.noSearchFound.getVisibility() == View.VISIBLE) {
                    this.noSearchFound.setVisibility(View.GONE);
                }
            }
            Dialog dialog = this.keyboardDialog;
            try {
                if (dialog != null && dialog.isShowing()) {
                    // The counter resets to "0/total" while the keyboard is open, once per search
                    // (zeroCountPending), or on the first page of Newly Added (index 0) or a
                    // server category. Newly Added counts the items it holds rather than the
                    // reported total.
                    this.countText.setText("0/" + seriesInfo.totalCount);
                } else if (seriesInfo != null && seriesInfo.searchable) {
                    if (this.zeroCountPending) {
                        this.countText.setText("0/" + seriesInfo.totalCount);
                        this.zeroCountPending = false;
                    }
                } else if (this.categoryIndex == 0 && this.firstPage) {
                    if (seriesInfo != null)
                        this.countText.setText("0/" + seriesInfo.items.size());
                } else if (this.categoryIndex > 2 && this.firstPage && seriesInfo != null) {
                    this.countText.setText("0/" + seriesInfo.totalCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.skeleton.setVisibility(View.GONE);
            try {
                if (this.channelAdapter == null) {
                    if (seriesInfo == null) {
                        seriesInfo = ItemRegistry.findSeriesCategory((String) this.categoryNames.get(this.categoryIndex));
                    }
                    // A new adapter is built only when none exists and the grid is empty;
                    // otherwise the current adapter is told about the range past its item count so
                    // appended items are bound.
                    if (seriesInfo != null && this.channelGrid.getChildCount() == 0) {
                        this.channelAdapter = new PosterListAdapter2(this, this, seriesInfo, 1);
                        this.channelGrid.setAdapter(this.channelAdapter);
                        this.channelGrid.invalidate();
                        this.channelAdapter.notifyItemRangeChanged(this.channelAdapter.getItemCount(), this.channelAdapter.getItemCount() + this.pageSize);
                    }
                } else {
                    this.channelGrid.invalidate();
                    this.channelAdapter.notifyItemRangeChanged(this.channelAdapter.getItemCount(), this.channelAdapter.getItemCount() + this.pageSize);
                }
                try {
                    if (!this.searchMode && seriesInfo != null) {
                        Vector items = seriesInfo.items;
                        // The first item becomes currentItem here, which is what the banner and
                        // later detail actions work on until the selection changes.
                        if (items != null && items.size() > 0 && !items.isEmpty()
                                && (this.currentItem = (EpisodeInfo2) items.get(0)) != null) {
                            this.refreshPending = true;
                            this.nameTop.setVisibility(View.VISIBLE);
                            this.nameTop.setText(this.currentItem.name);
                            loadItemDetails(AppConfig.tvSearchUrl, this.currentItem.name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                queue.remove(0);
                this.downloadRunning = false;
                processDownloadQueue();
                this.listReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to the device's text channel, named with the first MAC address without colons.
     * SeriesMessageListener mode 0 receives text updates and mode 1 the end of an update. A new
     * client is created and connected on each call.
     */
    public final void connectPusher() {
        try {
            String macAddresses = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions pushOptions = new PusherOptions();
            pushOptions.configure();
            String portalUrl = AppConfig.portalUrl;
            this.pusherClient = new PusherClient(pushOptions);
            this.pusherClient.connect();
            ConnectionHolder channel = this.pusherClient.subscribe("update-text-on-device-" + macAddresses);
            channel.bind("App\\Events\\TextUpdatedEvent", new SeriesMessageListener(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new SeriesMessageListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Reloads favourite ids only in favourite mode, but always reloads history ids from getVodIds.
     */
    public final void refreshFavourites() {
        try {
            if (this.favouriteMode) {
                this.favouriteIds.clear();
                this.favouriteIds.addAll(this.favouritesDb.loadFavorites(AppConfig.lastToken));
            }
            this.historyIds.clear();
            this.historyIds.addAll(this.favouritesDb.getVodIds(AppConfig.lastToken));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the banner with whatever is known once the metadata request has finished or failed.
     * Plot, year and tagline are set only when still empty, so values set by the response handler
     * are kept, and the item's own fields are used otherwise. Then it marks details loaded, fills
     * the info panel if it is open, hides the placeholders and posts ShowSeriesTextRunnable after
     * 100 ms.
     */
    public final void updateDetailUi() {
        try {
            this.timeLeftText = "";
            try {
                RequestBuilder request;
                if (!this.backgroundUrl.equals("") && !this.backgroundUrl.equals(null)) {
                    request = Glide.with(this).load(this.backgroundUrl)
                            .override(1280, 720)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.try_back);
                    request.listener(new ImageLoadCallback(this));
                } else {
                    request = Glide.with(this).load(R.drawable.try_back).dontAnimate();
                }
                request.into(this.backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String rating = this.currentItem.rating;
                if (rating != null && !rating.equalsIgnoreCase(""))
                    this.imdTop.setText(this.currentItem.rating);
                else
                    this.imdTop.setText("");
                if (!this.currentItem.genres.equalsIgnoreCase("")) {
                    String genre = this.currentItem.genres;
                    if (genre != null)
                        this.genreTopText.setText(genre);
                    else
                        this.genreTopText.setText(getResources().getString(R.string.no_information));
                } else {
                    this.genreTopText.setText(getResources().getString(R.string.no_information));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.plotText.equals("") || this.plotText.equals(null)) {
                    String description = this.currentItem.tag;
                    String text;
                    if (description != null && !description.isEmpty() && !this.currentItem.tag.equalsIgnoreCase("")) {
                        text = this.currentItem.tag;
                    } else {
                        text = getResources().getString(R.string.no_information);
                    }
                    this.plotText = text;
                    this.descriptionTop.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.releaseYear.equals("") || this.releaseYear.equals(null)) {
                    String year;
                    if (!this.currentItem.year.isEmpty() && (year = this.currentItem.year) != null &&
                            !year.equalsIgnoreCase("") &&
                            !this.currentItem.year.equals("null")) {
                        this.releaseYear = this.currentItem.year;
                        // Only the first four characters are shown; for example "2019-05-01" gives
                        // "2019".
                        this.addedTop.setText(this.releaseYear.substring(0, 4));
                    } else {
                        String noInfo = getResources().getString(R.string.no_information);
                        this.releaseYear = noInfo;
                        this.addedTop.setText(noInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.taglineText.equals("") || this.taglineText.equals(null)) {
                    this.taglineText = "";
                    this.taglineTop.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.infoLoaded = true;
                if (this.infoLayout.getVisibility() == View.VISIBLE) {
                    this.refreshPending = true;
                    fillDetailFields();
                }
                this.placeholder1.setVisibility(View.GONE);
                this.placeholder2.setVisibility(View.GONE);
                this.placeholder3.setVisibility(View.GONE);
                this.placeholder4.setVisibility(View.GONE);
                this.placeholder5.setVisibility(View.GONE);
                this.overlayFading = false;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo1);
            Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo2);
            Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ShowSeriesTextRunnable(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the text with the key char by char (the same call both encodes and decodes)
    public final String xorEncrypt(String text) {
        try {
            String key = HomeActivity.decryptedValue;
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
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Same XOR loop as xorEncrypt, but keyed with decodedKey instead of
     * HomeActivity.decryptedValue.
     */
    public final String xorDecrypt(String text) {
        try {
            String key = this.decodedKey;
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
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Builds the detail fragment from the current cast, director, genre and year lists, but only
     * while the detail section is visible. The tag "classicmoviedetailsection" identifies it in
     * the fragment manager.
     */
    public final void showFragmentDetail() {
        try {
            if (this.detailSection.getVisibility() == View.VISIBLE) {
                this.fragmentContainer.setVisibility(View.VISIBLE);
                this.detailFragment = new DetailFragment(
                        this.yearNames, this.castNames, this.directorNames,
                        this.genreNames, this, this, this, this, this);
                FragmentManager registry = getSupportFragmentManager();
                FragmentTransaction ops = registry.beginTransaction();
                ops.replace(R.id.fragment, this.detailFragment, "classicmoviedetailsection");
                ops.commit();
                this.detailFragment.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The history dialog's first option: same as toggleFavourite. */
    public static void handleFirstOption(XPremiumSeriesActivity activity) {
        toggleFavourite(activity);
    }

    /** The history dialog's second option: same as toggleInfoPanel. */
    public final void handleSecondOption() {
        toggleInfoPanel();
    }

    /**
     * Toggles the info overlay. Closing drops pending uiHandler steps, clears every info field,
     * resets the logos and shows the main layout again. Opening disables the search field, hides
     * the main layout, shows the overlay with its eight placeholders and posts PremiumSeriesTask
     * mode 3 after 600 ms.
     */
    public final void toggleInfoPanel() {
        try {
            if (this.infoLayout.getVisibility() == View.VISIBLE) {
                this.infoMode = false;
                this.uiHandler.removeCallbacksAndMessages(null);
                Glide.with(this).load(R.drawable.unnamed).into(this.logoInfo);
                this.nameInfo.setVisibility(View.VISIBLE);
                this.refreshPending = true;
                this.fullLayout.setVisibility(View.VISIBLE);
                this.nameInfo.setText("");
                this.genreTopInfo.setText("");
                this.categoryInfo.setText("");
                this.taglineTopInfo.setText("");
                this.imdInfo.setText("");
                this.addedTopInfo.setText("");
                this.castInfo.setText("");
                this.directorInfo.setText("");
                this.descriptionInfo.setText("");
                this.textAreaInfo.setVisibility(View.GONE);
                this.castDirectorLayout.setVisibility(View.GONE);
                this.imdbLogoInfo.setVisibility(View.GONE);
                try {
                    Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo1Info);
                    Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo2Info);
                    Glide.with(this).load(R.drawable.unnamed).override(40, 40).into(this.netLogo3Info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.infoLayout.setVisibility(View.GONE);
            } else {
                this.searchEdit.setFocusable(false);
                this.searchEdit.setEnabled(false);
                this.refreshPending = true;
                this.infoMode = true;
                this.fullLayout.setVisibility(View.INVISIBLE);
                this.infoLayout.setBackgroundColor(Color.parseColor(""));
                this.infoLayout.setVisibility(View.VISIBLE);
                this.nameInfo.setVisibility(View.GONE);
                this.genreTopInfo.setVisibility(View.GONE);
                this.categoryInfo.setVisibility(View.GONE);
                this.taglineTopInfo.setVisibility(View.GONE);
                this.imdInfo.setVisibility(View.GONE);
                this.addedTopInfo.setVisibility(View.GONE);
                this.castInfo.setVisibility(View.GONE);
                this.directorInfo.setVisibility(View.GONE);
                this.castDirectorLayout.setVisibility(View.GONE);
                this.imdbLogoInfo.setVisibility(View.GONE);
                this.logoInfo.setVisibility(View.GONE);
                this.infoPlaceholder1.setVisibility(View.VISIBLE);
                this.infoPlaceholder2.setVisibility(View.VISIBLE);
                this.infoPlaceholder3.setVisibility(View.VISIBLE);
                this.infoPlaceholder4.setVisibility(View.VISIBLE);
                this.infoPlaceholder5.setVisibility(View.VISIBLE);
                this.infoPlaceholder6.setVisibility(View.VISIBLE);
                this.infoPlaceholder7.setVisibility(View.VISIBLE);
                this.infoPlaceholder8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PremiumSeriesTask(this, 3), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onMainMenuDismissed() {
        hideMainMenu();
    }

    /**
     * Replaces the info panel placeholders with real fields and does nothing until infoLoaded is
     * set. The text comes from currentItem plus the plot, year and tagline left by updateDetailUi
     * or the response handlers, with the no-information text when a field is empty or "null". A
     * non-empty timeLeftText posts PremiumSeriesTask mode 4 on uiHandler after 1600 ms, which
     * fadeOutOverlay or toggleInfoPanel can still cancel; otherwise the top logo is hidden.
     */
    public final void fillDetailFields() {
        try {
            if (!this.infoLoaded) return;
            this.infoPlaceholder1.setVisibility(View.GONE);
            this.infoPlaceholder2.setVisibility(View.GONE);
            this.infoPlaceholder3.setVisibility(View.GONE);
            this.infoPlaceholder4.setVisibility(View.GONE);
            this.infoPlaceholder5.setVisibility(View.GONE);
            this.infoPlaceholder6.setVisibility(View.GONE);
            this.infoPlaceholder7.setVisibility(View.GONE);
            this.infoPlaceholder8.setVisibility(View.GONE);
            this.nameInfo.setVisibility(View.VISIBLE);
            this.genreTopInfo.setVisibility(View.VISIBLE);
            this.categoryInfo.setVisibility(View.VISIBLE);
            this.taglineTopInfo.setVisibility(View.VISIBLE);
            this.imdInfo.setVisibility(View.VISIBLE);
            this.addedTopInfo.setVisibility(View.VISIBLE);
            this.castInfo.setVisibility(View.VISIBLE);
            this.directorInfo.setVisibility(View.VISIBLE);
            this.castDirectorLayout.setVisibility(View.VISIBLE);
            this.imdbLogoInfo.setVisibility(View.VISIBLE);
            this.textAreaInfo.setVisibility(View.VISIBLE);
            this.nameInfo.setText(this.currentItem.name);
            try {
                String category = this.currentItem.genreName;
                if (category != null)
                    this.categoryInfo.setText(category);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // releaseYear holds either the no-information text or a date string, and only the
                // date gets cut to its first four characters.
                if (this.releaseYear.equalsIgnoreCase(getResources().getString(R.string.no_information)))
                    this.addedTopInfo.setText(getResources().getString(R.string.no_information));
                else
                    this.addedTopInfo.setText(this.releaseYear.substring(0, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tagline;
            if (!this.taglineText.isEmpty() && (tagline = this.taglineText) != null &&
                    !tagline.equalsIgnoreCase("") &&
                    !this.taglineText.equals("null"))
                this.taglineTopInfo.setText(this.taglineText);
            else
                this.taglineTopInfo.setText("");
            String cast = this.currentItem.actors;
            if (!cast.isEmpty() && !cast.equalsIgnoreCase("") && !cast.equals("null"))
                this.castInfo.setText(cast);
            else
                this.castInfo.setText(getResources().getString(R.string.no_information));
            String director = this.currentItem.director;
            if (!director.isEmpty() && !director.equalsIgnoreCase("") && !director.equals("null"))
                this.directorInfo.setText(director);
            else
                this.directorInfo.setText(getResources().getString(R.string.no_information));
            this.descriptionInfo.setText(this.plotText);
            try {
                if (this.netLogoUrl1 != null && !this.netLogoUrl1.isEmpty())
                    Glide.with(this).load(this.netLogoUrl1).override(150, 41).into(this.netLogo1Info);
                else
                    Glide.with(this).load(Integer.valueOf(R.drawable.unnamed)).override(40, 40).into(this.netLogo1Info);
                if (this.netLogoUrl2 != null && !this.netLogoUrl2.isEmpty())
                    Glide.with(this).load(this.netLogoUrl2).override(150, 41).into(this.netLogo2Info);
                else
                    Glide.with(this).load(Integer.valueOf(R.drawable.unnamed)).override(40, 40).into(this.netLogo2Info);
                if (this.netLogoUrl3 != null && !this.netLogoUrl3.isEmpty())
                    Glide.with(this).load(this.netLogoUrl3).override(150, 41).into(this.netLogo3Info);
                else
                    Glide.with(this).load(Integer.valueOf(R.drawable.unnamed)).override(40, 40).into(this.netLogo3Info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String rating = this.currentItem.rating;
            if (rating != null)
                this.imdInfo.setText(rating);
            else
                this.imdInfo.setText("");
            if (!this.currentItem.genres.equalsIgnoreCase("") && !this.currentItem.genres.equals(null) &&
                    !this.currentItem.genres.equalsIgnoreCase("Null") && !this.currentItem.genres.isEmpty())
                this.genreTopInfo.setText(this.currentItem.genres);
            else
                this.genreTopInfo.setText(getResources().getString(R.string.no_information));
            String logoUrl = this.timeLeftText;
            if (logoUrl != null && !logoUrl.equals("")) {
                this.uiHandler.postDelayed(new PremiumSeriesTask(this, 4), 1600);
            } else {
                this.timeLeftText = "";
                this.logoTop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the PIN dialog for a locked series using the app's PinKeyboard; the system keyboard is
     * suppressed on the window and the field. A completed PIN goes to ActionDispatcher code 16
     * with the field, series and dialog. The dialog fills the whole screen.
     */
    public final void showPinDialog(SeriesInfo series) {
        try {
            Dialog dialog = new Dialog(this);
            View inflate = AppConfig.isPlaying ?
                    getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null) :
                    getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            SquarePinField squarePinField = (SquarePinField) inflate.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputConnection inputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ActionDispatcher(16, squarePinField, this, series, dialog));
            new PinKeyboard(this, true, false, inputConnection, null, inflate, squarePinField, null).show();
            try {
                dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 1, getResources().getDisplayMetrics().heightPixels * 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the fixed seeds and key inputs, creates the empty download queue, and builds the
     * delayed-step runnables with their mode numbers. firstLoad and zeroCountPending start as
     * true.
     */
    public XPremiumSeriesActivity() {
        this.hashSeedA = 3135;
        this.hashSeedB = 14489;
        this.secretA = "";
        this.secretB = "";
        this.downloadQueue = new ArrayList<>();
        this.firstLoad = true;
        this.zeroCountPending = true;
        this.retryRunnable = new PremiumSeriesTask(this, 5);
        this.searchRunnable = new PremiumSeriesTask(this, 6);
        this.seasonRunnable = new PremiumSeriesTask(this, 8);
        this.channelRunnable = new PremiumSeriesTask(this, 9);
        this.delayRunnable = new PremiumSeriesTask(this, 12);
        this.keyMaterialA = "";
        this.keyMaterialB = "YOUR_CIPHER_KEY_";
        this.activeMacId = "";
        this.unusedKey = "";
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * Back is handled in order. It is ignored during a hide animation, and it finishes the
     * activity when nothing has loaded. It clears a failed search, does nothing on the category
     * list, and leaves the search field for the subcategory list or the main view. It closes the
     * info overlay or the detail section, and goes from the subcategory list to the category list.
     * What remains slides the main view back.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (this.detailHiding) {
                return;
            }
            // With both lists empty there is nothing to go back to inside the screen, so the
            // activity closes.
            if (this.categoryList.getChildCount() == 0 && this.channelGrid.getChildCount() == 0) {
                finish();
                return;
            }
            if (this.noSearchFound.getVisibility() == View.VISIBLE && this.searchEdit.hasFocus()) {
                this.searchEdit.setText("");
            } else {
                if (this.categoryList.getVisibility() == View.VISIBLE && this.categoryList.hasFocus()) {
                    return;
                }
                if (this.subCatList.getVisibility() != View.VISIBLE || !this.subCatList.hasFocus()) {
                    if (this.searchEdit.hasFocus() && this.searchEdit.isEnabled()) {
                        try {
                            // Category names starting with "+" have a subcategory list, so back
                            // from the search field returns there instead of closing the panel.
                            if (((String) this.categoryNames.get(this.categoryIndex)).startsWith("+")) {
                                this.subCatList.setVisibility(View.VISIBLE);
                                this.subCatList.requestFocus();
                            } else {
                                restoreMainView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // The info overlay over an open detail section is closed by itself and the
                    // detail section stays open.
                    if (this.detailSection.getVisibility() == View.VISIBLE && this.infoLayout.getVisibility() == View.VISIBLE) {
                        this.refreshPending = true;
                        this.fullLayout.setVisibility(View.VISIBLE);
                        this.nameInfo.setText("");
                        this.genreTopInfo.setText("");
                        this.categoryInfo.setText("");
                        this.taglineTopInfo.setText("");
                        this.imdInfo.setText("");
                        this.addedTopInfo.setText("");
                        this.castInfo.setText("");
                        this.directorInfo.setText("");
                        this.logoInfo.setVisibility(View.GONE);
                        this.descriptionInfo.setText("");
                        this.textAreaInfo.setVisibility(View.GONE);
                        this.castDirectorLayout.setVisibility(View.GONE);
                        this.imdbLogoInfo.setVisibility(View.GONE);
                        this.infoLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (this.detailSection.getVisibility() == View.VISIBLE) {
                        closeDetailView();
                        return;
                    }
                    if (this.infoLayout.getVisibility() == View.VISIBLE) {
                        toggleInfoPanel();
                    }
                    return;
                }
                // Back from the subcategory list moves focus to the category list when that list
                // is visible.
                if (this.categoryList.getVisibility() == View.VISIBLE) {
                    this.categoryList.requestFocus();
                    return;
                }
            }
            restoreMainView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The flag is set first, so loadChannelPage calls that arrive after this point return
            // early.
            this.destroyed = true;
            if (this.loadTask != null) {
                this.loadTask.cancel(true);
            }
            this.loadTask = null;
            if (this.requestQueue != null) {
                this.requestQueue.stop();
            }
            if (this.pusherClient != null) {
                this.pusherClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the info overlay is open, back closes it and every other key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.infoLayout.getVisibility() == View.VISIBLE) {
            toggleInfoPanel();
            return true;
        }
        if (this.infoLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (this.searchMode) {
                // DPAD down in search mode is throttled. Presses at 0, 150 and 260 ms: the 150 ms
                // press is dropped (150 < 200), and the 260 ms press passes because only passing
                // presses move lastKeyTime.
                if (SystemClock.elapsedRealtime() - this.lastKeyTime < this.keyRepeatMs) {
                    return true;
                }
                this.lastKeyTime = SystemClock.elapsedRealtime();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                if (this.detailHiding) {
                    return true;
                }
                // Moving up from the first grid row (positions 0 to 6 in the 7-column grid) in
                // search mode makes the search field focusable and focuses it, before the default
                // key handling runs.
                if (this.searchMode && this.channelGrid != null
                        && this.channelGrid.getSelectedPosition() != -1
                        && this.channelGrid.getSelectedPosition() < 7) {
                    Log.d("XPremiumSeriesActivity", "onKeyDown: inside...");
                    this.searchEdit.setEnabled(true);
                    this.searchEdit.setFocusable(true);
                    this.searchEdit.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Cleared when paused and set again in onResume.
            this.resumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        try {
            // Focus inside the detail section is allowed again when the screen returns.
            this.detailSection.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.canRefresh = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (this.canRefresh) {
                // Focus inside the detail section is blocked only when canRefresh is still set, so
                // it stays unblocked while the player or actor screen is in front.
                this.detailSection.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
