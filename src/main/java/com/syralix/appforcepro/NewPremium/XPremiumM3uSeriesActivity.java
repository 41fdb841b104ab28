/*
 * Runs a leanback screen for browsing series fetched from a player API. The screen has a category
 * list, a seven-column poster grid, a header for the focused series, a detail section with play,
 * resume and favourite buttons, and an info overlay. onCreate binds the views and then either
 * requests the series categories or starts CacheLoadTask on data already held in the static
 * caches. initAfterLoad wires adapters and listeners, and the show* methods fill displayedSeries,
 * the list behind the grid, from AppCache. Selecting a series runs loadSeriesDetails, then
 * fetchMovieDetails against TMDB, and finally showFallbackInfo or finishDetailLoading to fill the
 * header. Numbered helper objects call back into the many public fields, and stored favourites,
 * watched marks and category order use keys prefixed with AppConfig.lastToken.
 */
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
import android.text.format.DateFormat;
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
import android.widget.BaseAdapter;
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
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.LeanbackActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.core.ActionClickListener;
import app.core.RemoteConfig;
import app.core.AffixTextWatcher;
import app.core.AnimationListener;
import app.core.KeyValuePair;
import app.core.AnimatorEndListener;
import app.core.ApiRequest2;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.EpisodeLoadListener;
import app.core.CacheLoadTask;
import app.core.SharedFactoryHolder;
import app.core.MovieDetails;
import app.core.CategoryDbHelper;
import app.core.CategoryInfo;
import app.core.CategoryList;
import app.core.CategoryListAdapter;
import app.core.Constants;
import app.core.Crypto;
import app.core.DatabaseHelper;
import app.core.PermissionChecker;
import app.core.PageTask;
import app.core.FocusAnimationListener;
import app.core.DetailCallback;
import app.core.DetailFragment;
import app.core.ShowContentRunnable;
import app.core.DeviceNetworkInfo;
import app.core.DismissHandler;
import androidx.core.content.ContextCompat;
import app.core.EncryptedRequest;
import app.core.FadeOutListener;
import app.core.ActionDispatcher;
import app.core.FocusCallback;
import app.core.HistoryDatabase;
import app.core.ItemClickListener;
import app.core.ItemSelectListener2;
import app.core.KeyHandler3;
import app.core.KeyboardHelper;
import app.core.M3uSeriesFocusListener;
import app.core.MainMenuController;
import app.core.MenuCallback;
import app.core.MenuEntry;
import app.core.PinKeyboard;
import app.core.PlaybackCallback;
import app.core.PlaybackProgress;
import app.core.ProgressCalculator;
import app.core.ConnectionHolder;
import app.core.PusherClient;
import app.core.SeriesSearchCallback;
import app.core.PusherOptions;
import app.core.ResponseDispatcher;
import app.core.ResponseHandlerListener;
import app.core.SearchCallback;
import app.core.SeasonCallback;
import app.core.SeasonData;
import app.core.SeriesEpisode;
import app.core.EpisodeAdapter;
import app.core.EpisodeInfo;
import app.core.VodItem2;
import app.core.StateListener;
import app.core.Preconditions2;
import app.core.DatabaseHelper2;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import app.core.ApiClient;

/**
 * Implements several callback interfaces so that DetailFragment, MainMenuController and the
 * numbered listener objects can all reach the same activity. showDetailFragment, for example,
 * passes this five times into the DetailFragment constructor, once for each role it expects.
 */
public class XPremiumM3uSeriesActivity extends LeanbackActivity implements DetailCallback, SearchCallback, FocusCallback, SeasonCallback, PlaybackCallback, StateListener, MenuCallback {
    public int retryCount;
    public boolean logoReady;
    public boolean autoPlay;
    public boolean subListVisible;
    public String searchForSeries;
    public boolean infoPanelShown;
    public boolean selectionMode;
    public boolean isFocused;
    public boolean panelCollapsed;
    public boolean skipSameItem;
    /**
     * Declared as a compile-time constant of 0; nothing in this class reads it.
     */
    public static final int pendingDelay = 0;
    public TextView taglineTop;
    public ImageView sampleImgSearch;
    public TextView imdbTop;
    public LinearLayout textArea;
    public long searchTime;
    public String currentEpisodeNumber;
    public TextView nameTop;
    public LinearLayout textAreaInfo;
    public boolean searchDone;
    public TextView catName;
    public TextView resumeDetailText;
    public TextView noSearchFound;
    /**
     * Form parameters for the get_series_categories request in onCreate. A new map is created for
     * each request, so an old request never sees later edits.
     */
    public HashMap categoryParams;
    public TextView playDetailText;
    public ImageView logoTop;
    /**
     * Form parameters for the get_series_info request in loadSeriesInfo. Like categoryParams, it
     * is replaced on every call rather than edited in place.
     */
    public HashMap seriesInfoParams;
    public ImageView logoInfo;
    public TextView starDetailText;
    public RelativeLayout noContentFav;
    public ImageView imdbLogoInfo;
    public TextView resumeSeasonText;
    public RelativeLayout noContentHistory;
    public TextView addedTopInfo;
    public ImageView resumeIcon;
    public ImageView sampleImg;
    public DatabaseHelper2 seriesStore;
    public TextView genreTopInfo;
    public ImageView starIcon;
    public long sampleImgTime;
    public TextView catInfo;
    public ImageView playIcon;
    public boolean sampleImgDone;
    public TextView taglineTopInfo;
    public String releaseYear;
    public TextView nameInfo;
    public Dialog searchDialog;
    public TextView descriptionInfo;
    public ImageView sampleImgMedia;
    public TextView imdbInfo;
    public ImageView backImage;
    public long mediaTime;
    public RelativeLayout mainMenu;
    public TextView castInfo;
    public RelativeLayout infoLayout;
    public boolean mediaDone;
    public HorizontalGridView menuGrid;
    public TextView directorInfo;
    /**
     * Application-level preferences. initAfterLoad reads "smartGroupingM3uSeriesSection" from
     * them, and only the exact value "Enabled" switches on groupCategories.
     */
    public SharedPreferences smartGroupingPrefs;
    public ImageView appLogo;
    public RelativeLayout catListLayout;
    public MainMenuController mainMenuController;
    public String plotText;
    public EpisodeAdapter seriesAdapter;
    public View verticalLine;
    public String taglineText;
    /**
     * Shared Volley queue. Every request site creates it lazily if it is still null. onDestroy
     * stops it, so any request added after that point is never dispatched.
     */
    public RequestQueue requestQueue;
    public ListView subCatList;
    public FadingTextView descriptionTop;
    /**
     * Used here only for daysBetween in showNewlyAdded, which decides whether a series still
     * counts as newly added.
     */
    public PermissionChecker dateHelper;
    public TextView resumeSeasonTextTop;
    public RelativeLayout posterSide;
    public String macAddress;
    public RelativeLayout resumeLayoutTop;
    public DatabaseHelper2 watchedStore;
    public HistoryDatabase historyDatabase;
    public boolean largeScreen;
    public boolean active;
    /**
     * Set in onCreate by decrypting encryptedKey with the bytes of keyPart. It stays null if that
     * call throws, and xorWithDecryptedKey then returns null.
     */
    public String decryptedKey;
    public LinearLayout selectSeasonButton;
    public String deviceMac;
    public RelativeLayout detailSection;
    public ListView categoryList;
    public LinearLayout startLayout;
    /**
     * Read from the USE_UTF_8_FORMAT flag in Banner_Time_Pref during onCreate. It defaults to
     * false.
     */
    public boolean useUtf8Format;
    public LinearLayout postersLayout;
    public LinearLayout resumeLayout;
    /**
     * Poster grid with seven columns (set in onCreate). onKeyDown relies on that count: positions
     * 0 to 6 form the first row, and pressing up from there moves to the search field.
     */
    public VerticalGridView channelGrid;
    public String deviceKey;
    public DisplayMetrics displayMetrics;
    public String selectedTitle;
    public FrameLayout fragmentContainer;
    public ImageView netLogo1;
    public boolean destroyed;
    public EditText searchEdit;
    public LinearLayout backImageTrans;
    public ImageView netLogo2;
    public String searchText;
    public LinearLayout castDirectorLayout;
    public ImageView netLogo3;
    public ProgressBar detailProgress;
    public LinearLayout contentLayout;
    public ImageView netLogo1Info;
    public ProgressBar topProgress;
    public ImageView gradientImage;
    public ImageView netLogo2Info;
    public LinearLayout topLayout;
    /**
     * Series currently focused in the grid. Almost every detail, resume and favourite method reads
     * it, and several of them return early while it is null.
     */
    public VodItem2 selectedSeries;
    public ImageView netLogo3Info;
    public GifImageView placeholder1;
    public GifImageView placeholder2;
    public LinearLayout buttonsLayout;
    public GifImageView placeholder3;
    public String selectedCategoryName;
    public GifImageView placeholder4;
    public LinearLayout fullLayout;
    public GifImageView placeholder5;
    public String categoryId;
    public PusherClient pusherClient;
    public GifImageView placeholder1Info;
    public GridLayout skeletonGrid;
    public GifImageView placeholder2Info;
    public FadingTextView1 descriptionTopLong;
    public boolean posterLoaded;
    public GifImageView placeholder3Info;
    public TextView remainingText;
    public ProgressCalculator progressCalculator;
    public GifImageView placeholder4Info;
    public TextView remainingTextTop;
    public ImageView sampleImgSubCat;
    public GifImageView placeholder5Info;
    public TextView longPressIndicator;
    public TextView countText;
    public long subCatTime;
    public GifImageView placeholder6Info;
    public ImageView topResumePoster;
    public boolean subCatDone;
    public GifImageView placeholder7Info;
    public long topResumeTime;
    public GifImageView placeholder8Info;
    public boolean topResumeDone;
    public TextView addedTop;
    /**
     * Fragment created by showDetailFragment. closeDetails drops its adapter, but the fragment
     * itself stays referenced.
     */
    public DetailFragment detailFragment;
    public ImageView samplePoster;
    /**
     * Body parameters for postAppData. sendAppData rebuilds the map right before sending, holding
     * only the XOR-encoded "appdata" entry.
     */
    public HashMap appDataParams;
    public TextView genreTop;
    public long posterTime;
    public String deviceInfo;
    public TextView catNameTop;
    public boolean posterDone;
    public boolean updateReceived;
    /**
     * Seasons of the selected series as EpisodeInfo entries. loadResumeInfo matches the saved
     * season number against each entry's first field.
     */
    public final Vector seasons = new Vector<>();
    /**
     * Episodes of the resumed season as SeriesEpisode entries. loadResumeInfo refills it from
     * AppCache.seasons before choosing selectedEpisodeIndex.
     */
    public final Vector episodes = new Vector<>();
    public int selectedEpisodeIndex = 0;
    /**
     * Built from the int 8, unlike favourites, which is built from this activity in initAfterLoad.
     * The favourite toggles in this class all go through favourites.
     */
    public final ActionDispatcher localFavourites = new ActionDispatcher(8);
    /**
     * Stays null until initAfterLoad runs. That is why every favourite path checks it first;
     * before then, star toggles and list refreshes do nothing.
     */
    public ActionDispatcher favourites = null;
    public final Vector detailCast = new Vector<>();
    public final Vector detailCrew = new Vector<>();
    public final Vector detailLinks = new Vector<>();
    public final Vector detailImages = new Vector<>();
    /**
     * Fixed English locale, so the formatted text does not depend on the device language. It is
     * shared by showNewlyAdded; SimpleDateFormat is not thread-safe, so keep its use on the main
     * thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Labels shown in the category list. buildCategoryList puts Newly Added at index 0, My
     * Collection at 1 and History at 2 ahead of the real categories. Hence index checks of 1 or 2,
     * and of greater than 2, elsewhere in this class.
     */
    public final Vector categoryNames = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    /**
     * Static, so the list of loaded category names outlives this activity instance. onCreate
     * clears it only when CategoryInfo.entries is empty and a fresh fetch is about to start.
     */
    public static final Vector loadedCategories = new Vector<>();
    /**
     * Titles queued for detail lookups. handleSelectionType("repeat") reloads the last entry, and
     * finishDetailLoading empties the list once details arrive.
     */
    public final ArrayList searchHistory = new ArrayList<>();
    /**
     * True while focus is in the poster grid. In that mode "catselection" lookups are skipped,
     * DOWN presses are throttled and UP from the first row reaches the search field.
     */
    public boolean gridMode = false;
    /**
     * Cleared just before this activity opens another screen itself. onStop then leaves
     * detail-section focus alone, and onResume sets it back to true.
     */
    public boolean backEnabled = true;
    public String tmdbId = "";
    public String apiType = "";
    /**
     * Reset to false by closeDetails. No code shown here sets it to true.
     */
    public boolean detailShown = false;
    public String seriesId = "";
    public boolean infoPanelOpen = true;
    /**
     * Raised before programmatic focus moves, such as closing panels, reselecting grid positions
     * or filling the info overlay. The focus and selection listeners can then tell those moves
     * apart from user navigation.
     */
    public boolean suppressFocus = false;
    /**
     * Grid position that closeDetails returns to. If setting it throws, closeDetails falls back to
     * position 0.
     */
    public int savedGridPosition = 0;
    public String countryCode = "";
    /**
     * Starts true. While it is true, picking an adult category opens the PIN dialog instead of the
     * list. Showing a non-adult category, All or Newly Added sets it back to true.
     */
    public boolean categoryLoaded = true;
    public String lastQuery = "";
    /**
     * Set by expandCategoryPanel for the slide animation. onBackPressed and DPAD_UP ignore input
     * while it is true, and it is reset here only if starting the animation throws.
     */
    public boolean animating = false;
    /**
     * Guards fadeOutHeader so the fade runs once per detail load. finishDetailLoading and
     * showFallbackInfo clear it once new header text is ready.
     */
    public boolean headerFaded = false;
    /** Set when the start button's DOWN key has moved the header out (KeyHandler3 mode 2). */
    public boolean headerHidden;
    public PlaybackProgress playbackProgress = null;
    /**
     * Shared main-thread handler. fadeOutHeader and toggleInfoPanel call
     * removeCallbacksAndMessages(null) on it, which also cancels the delayed logo task from
     * fillInfoPanel. Tasks posted through separate new Handler() instances are not cancelled by
     * that.
     */
    public final Handler handler = new Handler();
    public int pageIndex = 0;
    /**
     * Time of the last DOWN press accepted in grid mode, in SystemClock.elapsedRealtime
     * milliseconds. It is updated only when a press is let through.
     */
    public long lastDpadTime = 0L;
    /**
     * Minimum gap between DOWN presses in grid mode. With 200, a press 150 ms after the last
     * accepted one is swallowed, while one 250 ms after it moves the grid.
     */
    public int dpadThrottleMs = 200;
    /**
     * Set by loadResumeInfo. onStateChanged uses it to send focus to the resume button or to the
     * season button.
     */
    public boolean hasResume = false;
    public String logoUrl = "";
    public String backdropUrl = "";
    public boolean isFavourite = false;
    public boolean historyMode = false;
    /**
     * The list behind the poster grid. The show* methods, search and refreshFavourites fill it,
     * and callers must notify seriesAdapter after changing it.
     */
    public final Vector displayedSeries = new Vector<>();
    /**
     * Series ids from favourites that still resolve in VodItem2.seriesMap. initAfterLoad builds it
     * and refreshFavourites rebuilds it.
     */
    public final Vector favouriteIds = new Vector<>();
    public boolean detailsAvailable = true;
    public String networkLogo1 = "";
    public String networkLogo2 = "";
    public String networkLogo3 = "";
    public boolean detailsLoading = false;
    public boolean detailsFetched = false;
    public boolean showingFavourites = false;
    /**
     * Index into categoryNames of the current category. Values 1 and 2 are the collection and
     * history entries, and values above 2 are real categories.
     */
    public int selectedCategoryIndex = 0;
    public int selectedMediaIndex = 0;
    /**
     * Copy of categoryNames taken before groupCategories merges entries, so the ungrouped names
     * stay available.
     */
    public final ArrayList allCategoryNames = new ArrayList<>();
    public final Vector groupedItems = new Vector<>();
    public int groupIndex = 0;
    /**
     * Volley method used for player API calls: 0 (GET) when the USE_GET preference is set,
     * otherwise 1 (POST). Only the GET path passes its parameters through ApiClient.encodeParams.
     */
    public int requestMethod = 1;
    /**
     * Set in onCreate to "2000" or "9000" depending on whether AppConfig.region matches a string
     * built from two resources.
     */
    public String refreshDelay = null;
    /**
     * Decrypted in onCreate with keyPart's bytes to give decryptedKey.
     */
    public final String encryptedKey;
    public final String keyPart;
    /**
     * Decrypted with cipherKey by buildKey(true) to form the middle of the requestRemoteConfig
     * URL.
     */
    public final String urlKeyPart;
    /**
     * Added to keyOffset2 in requestRemoteConfig, and the sum is written into the URL as a decimal
     * number.
     */
    public final int keyOffset1;
    public final int keyOffset2;
    /**
     * Its bytes are the key for every HomeActivity.decryptAes call in buildKey and sendAppData.
     */
    public final String cipherKey;
    /**
     * The reusable PageTask runnables are built once in the constructor, each with its own number.
     * Reposting the same instance lets the show-then-post patterns in this class reuse one object.
     */
    public final PageTask startTask;
    public final PageTask detailRetryTask;
    public final PageTask mediaTask;
    public final PageTask searchTask;
    public final PageTask posterTask;
    public final PageTask topResumeTask;
    public final PageTask subCatTask;
    public String activeMac;
    public final String dataKey;

    /**
     * Lists every series from AppCache.allSeries in the grid, with the search field visible but
     * disabled. If allSeries is null nothing changes and the skeleton stays in place. As in most
     * methods here, exceptions are printed and swallowed.
     */
    public static void showAllSeries(XPremiumM3uSeriesActivity activity) {
        try {
            activity.historyMode = false;
            activity.showingFavourites = false;
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchEdit.setEnabled(false);
            CategoryList allSeries = AppCache.allSeries;
            if (allSeries != null) {
                if (!activity.categoryLoaded) {
                    activity.categoryLoaded = true;
                }
                // Items are added to displayedSeries as it already stands; this method does not
                // empty it first.
                activity.displayedSeries.addAll(allSeries.getItems());
                activity.seriesAdapter.notifyDataSetChanged();
                // Selecting position 0 before the grid is shown makes the first poster the initial
                // focus target.
                activity.channelGrid.setSelectedPosition(0);
                activity.skeletonGrid.setVisibility(View.GONE);
                activity.channelGrid.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The category step's name for showCategorySeries (any category but "All"). */
    public static void openActionsBottomDialog(XPremiumM3uSeriesActivity activity) {
        showCategorySeries(activity);
    }

    /**
     * Lists the series of the category at selectedCategoryIndex, looking it up by its display
     * name. A name that AppCache.findSeriesCategory does not know gives null and ends the method
     * with nothing listed.
     */
    public static void showCategorySeries(XPremiumM3uSeriesActivity activity) {
        try {
            activity.historyMode = false;
            activity.showingFavourites = false;
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchEdit.setEnabled(false);
            CategoryInfo category = AppCache.findSeriesCategory((String) activity.categoryNames.get(activity.selectedCategoryIndex));
            if (category == null) {
                return;
            }
            // Decided from the category's own name, so the PIN check follows the same word rules
            // as isAdultContent.
            boolean adult = activity.isAdultContent(category.name);
            Vector displayed = activity.displayedSeries;
            CategoryList series = category.cache;
            // Adult categories skip the list while categoryLoaded is true. The backdrop falls back
            // to try_back, the header title is blanked, and showPinDialog takes over.
            if (adult && activity.categoryLoaded) {
                // adult categories are locked behind a PIN
                ((RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                        .into(activity.backImage);
                activity.nameTop.setText("");
                activity.showPinDialog(category);
                return;
            }
            // A non-adult category puts categoryLoaded back to true, so the next adult category
            // asks for the PIN again.
            if (!adult && !activity.categoryLoaded) {
                activity.categoryLoaded = true;
            }
            // If the category's cache is null this throws; the outer catch prints the error and
            // leaves the grid unchanged.
            displayed.addAll(series.getItems());
            activity.seriesAdapter.notifyDataSetChanged();
            activity.channelGrid.setSelectedPosition(0);
            activity.skeletonGrid.setVisibility(View.GONE);
            activity.channelGrid.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides fullLayout left so that mostly the poster grid stays on screen. action is passed on
     * to FocusAnimationListener variant 3 once the 330 ms animation ends.
     */
    public static void collapseCategoryPanel(XPremiumM3uSeriesActivity activity, String action) {
        try {
            // Runs only when there is something to show: a normal category, or a collection or
            // history list that is not empty. Grid mode must be off, the main menu gone and
            // neither no-content view visible.
            if ((!activity.historyMode && !activity.showingFavourites || !activity.displayedSeries.isEmpty())
                    && !activity.gridMode
                    && activity.mainMenu.getVisibility() == View.GONE
                    && activity.noContentFav.getVisibility() != View.VISIBLE
                    && activity.noContentHistory.getVisibility() != View.VISIBLE) {
                int offset;
                // Offsets by screen class: a large screen gives -330. Otherwise a non-TV screen at
                // 160 dpi gives -340 and any other non-TV screen -502. A TV screen gives -330 at
                // 213 dpi, -990 at 640 dpi and -502 at any other density.
                if (!activity.largeScreen) {
                    boolean tv = AppConfig.isPlaying;
                    if (!tv && activity.displayMetrics.densityDpi == 160) {
                        offset = -340;
                    } else if (!tv || activity.displayMetrics.densityDpi != 213) {
                        offset = tv && activity.displayMetrics.densityDpi == 640 ? -990 : -502;
                    } else {
                        offset = -330;
                    }
                } else {
                    offset = -330;
                }
                activity.fullLayout.animate().translationX(offset).setDuration(330L)
                        .setListener(new FocusAnimationListener(activity, action, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the seasons of selectedSeries with the get_series_info action. The resume and
     * season buttons are hidden and AppCache.seasons is emptied first, so nothing from the
     * previous series shows while the reply is pending.
     */
    public static void loadSeriesInfo(XPremiumM3uSeriesActivity activity) {
        activity.resumeLayout.setVisibility(View.GONE);
        activity.selectSeasonButton.setVisibility(View.GONE);
        AppCache.seasons.clear();
        (activity.seriesInfoParams = new HashMap<>()).clear();
        // The "username" value comes from AppConfig.password and the "password" value from
        // AppConfig.deviceId, as written here. onCreate pairs them the same way for the category
        // request.
        activity.seriesInfoParams.put("username", AppConfig.password);
        activity.seriesInfoParams.put("password", AppConfig.deviceId);
        activity.seriesInfoParams.put("action", "get_series_info");
        activity.seriesInfoParams.put("series_id", activity.selectedSeries.seriesId);
        try {
            // Only the GET path passes its parameters through ApiClient.encodeParams; a failure
            // there is printed and the request is still sent.
            if (activity.requestMethod == 0) {
                ApiClient.encodeParams(activity.seriesInfoParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity);
        }
        // The endpoint is AppConfig.username followed by AppConfig.playerApiPath.
        // ResponseHandlerListener variant 5 handles the reply, variant 6 the error, and the
        // trailing 1 is passed to ApiRequest2.
        activity.requestQueue.add(new ApiRequest2(activity, activity.requestMethod,
                AppConfig.username + AppConfig.playerApiPath, new ResponseHandlerListener(activity, 5),
                new ResponseHandlerListener(activity, 6), 1));
    }

    /**
     * Resets the detail collections and seriesId for selectedSeries, then asks fetchMovieDetails
     * for TMDB data.
     */
    public static void loadDetails(XPremiumM3uSeriesActivity activity) {
        try {
            // the seasons page reuses AppCache.seasons while it holds any: they must be this series'
            AppCache.seasons.clear();
            activity.detailCast.clear();
            activity.detailCrew.clear();
            activity.detailLinks.clear();
            activity.detailImages.clear();
            activity.seriesId = String.valueOf(activity.selectedSeries.seriesId);
            String tmdbId = activity.tmdbId;
            // While no TMDB id is known and no details have arrived yet, detailRetryTask is
            // reposted after 500 ms. Once detailsFetched is true, an empty id falls through and
            // fetchMovieDetails goes straight to onStateChanged(true).
            if (tmdbId == null || tmdbId.equals("")) {
                if (!activity.detailsFetched) {
                    new Handler().postDelayed(activity.detailRetryTask, 500L);
                    return;
                }
            }
            String portal = AppConfig.portal;
            String name = activity.selectedSeries.name;
            activity.fetchMovieDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when object is not null, has the key and the value there is not JSON null. The
     * activity parameter is not used.
     */
    public static boolean hasValue(XPremiumM3uSeriesActivity activity, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    /**
     * Fills categoryNames from the loaded categories. It follows the stored order when the user
     * has rearranged them, and always puts the three fixed entries at the top. The stored order
     * table is rewritten on every call.
     */
    public static void buildCategoryList(XPremiumM3uSeriesActivity activity) {
        try {
            DatabaseHelper hiddenDb = new DatabaseHelper(activity, 1);
            CategoryDbHelper orderDb = new CategoryDbHelper(activity, 0);
            // The stored order and the hidden list are both keyed by AppConfig.lastToken. Hidden
            // entries are stored as lastToken plus the category name.
            Vector savedOrder = orderDb.getCategoryNames(AppConfig.lastToken);
            Vector hidden = hiddenDb.getCategories("seriesptable");
            boolean rearranged = false;
            // The rearranged flag lives in Rearrange_F2_Pref under lastToken plus "m3u_series". If
            // reading it fails, the default order is used.
            try {
                rearranged = activity.getSharedPreferences("Rearrange_F2_Pref", 0)
                        .getBoolean(AppConfig.lastToken + "m3u_series", false);
            } catch (Exception ignored) {
            }
            Vector loaded = activity.loadedCategories;
            Vector names = activity.categoryNames;
            String allLabel = activity.getResources().getString(com.syralix.appforcepro.R.string.my_all);
            // The stored order is used only if it exists and the user has rearranged it; otherwise
            // the table is rebuilt from the loaded order.
            if (!savedOrder.isEmpty() && rearranged) {
                Vector adult = activity.adultCategories;
                adult.clear();
                names.clear();
                // drop saved entries that no longer exist
                for (String name : (Vector<String>) savedOrder) {
                    if (!loaded.contains(name) && !hidden.contains(AppConfig.lastToken + name)
                            && !name.equals(activity.getResources().getString(com.syralix.appforcepro.R.string.my_all))) {
                        orderDb.deleteCategory(name, AppConfig.lastToken);
                    }
                }
                // Re-reads the pruned order, then empties the table; it is written back in full
                // below.
                savedOrder.clear();
                savedOrder.addAll(orderDb.getCategoryNames(AppConfig.lastToken));
                orderDb.clearTable(AppConfig.lastToken);
                // new categories go to their loaded position, adult ones to the end
                for (int i = 0; i < loaded.size(); i++) {
                    String name = (String) loaded.get(i);
                    if (!savedOrder.contains(name)) {
                        if (activity.isAdultContent(name)) {
                            adult.add(name);
                        } else {
                            try {
                                // If i is beyond the current size (say size 3 and i 5), add throws
                                // IndexOutOfBoundsException and the name is appended at the end
                                // instead.
                                savedOrder.add(i, name);
                            } catch (Exception e) {
                                savedOrder.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                orderDb.insertCategoryNames(savedOrder, AppConfig.lastToken);
                // Adult categories are written after all others, so they always sort last in the
                // rebuilt order.
                orderDb.insertCategoryNames(adult, AppConfig.lastToken);
                names.addAll(orderDb.getCategoryNames(AppConfig.lastToken));
                try {
                    // Hidden names are removed from the shown list after the prefix is stripped.
                    // With lastToken "p1", a hidden entry "p1Sports" removes "Sports".
                    for (String name : (Vector<String>) hidden) {
                        if (name.startsWith(AppConfig.lastToken)) {
                            names.remove(name.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Default order: the table is reset to the All label followed by every loaded
                // category, and the shown list matches it.
                names.clear();
                orderDb.clearTable(AppConfig.lastToken);
                orderDb.insertCategory(allLabel, AppConfig.lastToken);
                orderDb.insertCategoryNames(loaded, AppConfig.lastToken);
                names.add(0, activity.getResources().getString(com.syralix.appforcepro.R.string.my_all));
                names.addAll(loaded);
            }
            // The three fixed entries go in front of everything else, so the indexes used
            // elsewhere (1 collection, 2 history, above 2 real categories) hold in both branches.
            names.add(0, activity.getResources().getString(com.syralix.appforcepro.R.string.Newly_Added_String));
            names.add(1, activity.getResources().getString(com.syralix.appforcepro.R.string.my_collection));
            names.add(2, activity.getResources().getString(com.syralix.appforcepro.R.string.history));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads backdropUrl into the background image, or the try_back drawable when there is no
     * usable URL. For the collection and history entries with nothing listed, the current
     * background is left untouched.
     */
    public static void loadBackdrop(XPremiumM3uSeriesActivity activity) {
        try {
            int index = activity.selectedCategoryIndex;
            if (index == 1 || index == 2) {
                Vector displayed = activity.displayedSeries;
                if (displayed != null && displayed.isEmpty()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String url = activity.backdropUrl;
            RequestBuilder request;
            // The string "null" counts as no URL as well as null and empty. A real URL is loaded
            // at 1280x720 with full disk caching, falls back to try_back on error, and reports to
            // EpisodeLoadListener.
            if (url != null && !url.equals("null") && !activity.backdropUrl.isEmpty()) {
                request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(activity.backdropUrl).override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .error(com.syralix.appforcepro.R.drawable.try_back);
                request.listener(new EpisodeLoadListener(activity));
            } else {
                request = (RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate();
            }
            request.into(activity.backImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the detail load as finished: it empties the pending-title queue, fills the info
     * overlay if it is open, and hides the five header placeholders. ShowContentRunnable runs 100
     * ms later.
     */
    public static void finishDetailLoading(XPremiumM3uSeriesActivity activity) {
        try {
            activity.searchHistory.clear();
            activity.detailsFetched = true;
            if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                // Raised before filling the overlay so the focus changes it causes are treated as
                // programmatic.
                activity.suppressFocus = true;
                activity.fillInfoPanel();
            }
            // Clearing headerFaded lets the next selection fade the header out again.
            activity.headerFaded = false;
            activity.placeholder1.setVisibility(View.GONE);
            activity.placeholder2.setVisibility(View.GONE);
            activity.placeholder3.setVisibility(View.GONE);
            activity.placeholder4.setVisibility(View.GONE);
            activity.placeholder5.setVisibility(View.GONE);
            new Handler().postDelayed(new ShowContentRunnable(activity), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records selectedSeries as watched under lastToken plus its id, adding the key only if the
     * store does not already contain it.
     */
    public static void markWatched(XPremiumM3uSeriesActivity activity) {
        try {
            if (activity.selectedSeries != null) {
                DatabaseHelper2 store = activity.watchedStore;
                if (store != null && !store.getAll().contains(AppConfig.lastToken + activity.selectedSeries.seriesId)) {
                    activity.watchedStore.add(AppConfig.lastToken + activity.selectedSeries.seriesId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the last season and episode for a series by name: an existing row is updated,
     * otherwise a new row is added. Nothing happens while historyDatabase is null.
     */
    public static void saveProgress(XPremiumM3uSeriesActivity activity, String name, String season, String episode) {
        try {
            HistoryDatabase history = activity.historyDatabase;
            if (history != null) {
                if (history.exists(name)) {
                    Log.d("XPremiumM3uSeriesAct", "update please..." + name + " " + season + " " + episode);
                    activity.historyDatabase.update(name, season, episode);
                } else {
                    Log.d("XPremiumM3uSeriesAct", "add please..." + name + " " + season + " " + episode);
                    activity.historyDatabase.add(name, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the favourite state of selectedSeries and then syncs the detail-section star. The
     * first part acts on the grid, and the second runs only while the detail section is visible.
     */
    public static void toggleFavourite(XPremiumM3uSeriesActivity activity) {
        try {
            VerticalGridView grid = activity.channelGrid;
            if (grid != null && activity.selectedSeries != null && activity.selectedCategoryName != null) {
                // Outside the favourites list the key is toggled. Series from adult categories are
                // refused with a not_allowed toast before any change.
                if (!activity.showingFavourites) {
                    if (activity.isAdultContent(activity.selectedCategoryName)) {
                        Toast.makeText(activity,
                                activity.getResources().getString(com.syralix.appforcepro.R.string.not_allowed),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ActionDispatcher favs = activity.favourites;
                    if (favs != null) {
                        String message;
                        // Keys are lastToken plus seriesId, the same form that initAfterLoad and
                        // refreshFavourites strip when they resolve ids.
                        if (favs.getSeriesFavourites().contains(AppConfig.lastToken + activity.selectedSeries.seriesId)) {
                            activity.favourites.removeSeriesFavourite(AppConfig.lastToken + activity.selectedSeries.seriesId);
                            message = activity.getResources()
                                    .getString(com.syralix.appforcepro.R.string.removed_from_favourites);
                        } else {
                            activity.favourites.addSeriesFavourite(AppConfig.lastToken + activity.selectedSeries.seriesId);
                            message = activity.getResources()
                                    .getString(com.syralix.appforcepro.R.string.added_to_favourites);
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        // refreshFavourites runs before the selected cell is notified, so
                        // favouriteIds already holds the new state when that cell is redrawn.
                        activity.refreshFavourites();
                        EpisodeAdapter adapter = activity.seriesAdapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                        }
                    }
                } else if (activity.favourites != null) {
                    // Inside the favourites list the series can only be removed. The old position
                    // is kept so that the selection can move to the entry before it.
                    int position = grid.getSelectedPosition() != -1 ? activity.channelGrid.getSelectedPosition() : 0;
                    activity.favourites.removeSeriesFavourite(AppConfig.lastToken + activity.selectedSeries.seriesId);
                    activity.refreshFavourites();
                    // Setting the adapter again and notifying makes the grid rebuild from the
                    // shrunken displayedSeries.
                    activity.channelGrid.setAdapter(activity.seriesAdapter);
                    activity.seriesAdapter.notifyDataSetChanged();
                    activity.channelGrid.invalidate();
                    Vector displayed = activity.displayedSeries;
                    if (!displayed.isEmpty()) {
                        activity.channelGrid.setSelectedPosition(position - 1);
                    }
                    // When the last favourite is gone and no detail is open, the screen switches
                    // to the no-content view: background reset, content hidden, category panel
                    // expanded and count "0/0".
                    if (displayed.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                        ((RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                                .into(activity.backImage);
                        activity.gradientImage.setVisibility(View.GONE);
                        activity.noContentFav.setVisibility(View.VISIBLE);
                        activity.contentLayout.setVisibility(View.GONE);
                        activity.expandCategoryPanel();
                        activity.countText.setText("0/0");
                    }
                    Toast.makeText(activity.getBaseContext(),
                            activity.getResources().getString(com.syralix.appforcepro.R.string.removed_from_favourites),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With the detail section open, the star label and toast follow the favourite state
            // after the change above.
            if (activity.detailSection.getVisibility() == View.VISIBLE) {
                ActionDispatcher favs = activity.favourites;
                if (favs != null) {
                    ImageView icon;
                    String color;
                    if (favs.getSeriesFavourites().contains(AppConfig.lastToken + activity.selectedSeries.seriesId)) {
                        Toast.makeText(activity,
                                activity.getResources().getString(com.syralix.appforcepro.R.string.added_to_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavourite = true;
                        activity.starDetailText.setText(activity.getResources()
                                .getString(com.syralix.appforcepro.R.string.remove_fav));
                        if (activity.startLayout.hasFocus()) {
                            icon = activity.starIcon;
                            color = "";
                        } else {
                            icon = activity.starIcon;
                            color = "";
                        }
                    } else {
                        Toast.makeText(activity,
                                activity.getResources().getString(com.syralix.appforcepro.R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavourite = false;
                        activity.starDetailText.setText(activity.getResources()
                                .getString(com.syralix.appforcepro.R.string.add_fav));
                        if (activity.startLayout.hasFocus()) {
                            icon = activity.starIcon;
                            color = "";
                        } else {
                            icon = activity.starIcon;
                            color = "";
                        }
                    }
                    icon.setColorFilter(Color.parseColor(color));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes setup after the category data has loaded. It sets the window flags, creates the
     * stores, builds favouriteIds, fills the category and grid adapters, wires the detail buttons
     * and posts the first delayed tasks. Everything after the first block is skipped if that block
     * throws.
     */
    public static void initAfterLoad(XPremiumM3uSeriesActivity activity) {
        try {
            activity.skeletonGrid.setVisibility(View.GONE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.prepareWindow(activity);
            // The favourites store and the series store are created here, so favourite-related
            // code before this point sees null and does nothing.
            activity.favourites = new ActionDispatcher(activity);
            activity.seriesStore = new DatabaseHelper2(activity);
            activity.playbackProgress = new PlaybackProgress(activity, 1);
            Vector ids = activity.favouriteIds;
            ids.clear();
            // Each key with the lastToken prefix is stripped and looked up in VodItem2.seriesMap.
            // Keys for series not in the map are skipped, so favouriteIds lists only series that
            // can be shown.
            for (String key : activity.favourites.getSeriesFavourites()) {
                try {
                    if (key.startsWith(AppConfig.lastToken)) {
                        HashMap map = VodItem2.seriesMap;
                        if (map.get(key.substring(AppConfig.lastToken.length())) != null) {
                            ids.add(((VodItem2) map.get(key.substring(AppConfig.lastToken.length()))).seriesId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            ArrayList all = activity.allCategoryNames;
            Vector names = activity.categoryNames;
            // The full list is copied before grouping, so allCategoryNames keeps the names that
            // groupCategories merges away.
            all.addAll(names);
            if (activity.smartGroupingPrefs.getString("smartGroupingM3uSeriesSection", "").equals("Enabled")) {
                activity.groupCategories(names);
            }
            BaseAdapter adapter = new CategoryListAdapter(activity, activity, names, 0);
            activity.categoryList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            activity.categoryList.requestFocus();
            activity.categoryList.setSelection(0);
            // The grid adapter is created once here; the show* methods change displayedSeries and
            // notify this same adapter.
            EpisodeAdapter gridAdapter = activity.seriesAdapter = new EpisodeAdapter(activity, 4);
            activity.channelGrid.setAdapter(gridAdapter);
            activity.channelGrid.invalidate();
            try {
                activity.setupListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // PageTask 0 runs 1.5 s after setup, and PageTask 1 runs after 8 s below.
            new Handler().postDelayed(new PageTask(activity, 0), 1500L);
            try {
                String[] macs = DeviceNetworkInfo.getMacAddresses(activity);
                // Takes the first reported address and turns its colons into spaces. This must run
                // before loadCountryCode below, which puts macAddress into the country-lookup
                // query.
                activity.macAddress = (macs.length > 1 ? macs[0] : macs[0]).replace(":", " ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // A failure in the main setup block ends the method here, skipping the country lookup,
            // remote config and button listeners.
            e.printStackTrace();
            return;
        }
        try {
            activity.loadCountryCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new PageTask(activity, 1), 8000L);
            new RemoteConfig(activity, "XPremiumM3uSeriesActivity").start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each detail button gets its own numbered focus, click and key handler: 4 for resume,
            // 3 for season select and 2 for start.
            activity.resumeLayout.setOnFocusChangeListener(new M3uSeriesFocusListener(activity, 4));
            activity.resumeLayout.setOnClickListener(new ActionClickListener(activity, 4));
            activity.resumeLayout.setOnKeyListener(new KeyHandler3(activity, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.selectSeasonButton.setOnClickListener(new ActionClickListener(activity, 3));
            activity.selectSeasonButton.setOnKeyListener(new KeyHandler3(activity, 4));
            activity.selectSeasonButton.setOnFocusChangeListener(new M3uSeriesFocusListener(activity, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.startLayout.setOnKeyListener(new KeyHandler3(activity, 2));
            activity.startLayout.setOnFocusChangeListener(new M3uSeriesFocusListener(activity, 2));
            activity.startLayout.setOnClickListener(new ActionClickListener(activity, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only series modified within the last six days, with the search field hidden. The
     * category background and sub-category list are reset for this view. Nothing changes if
     * AppCache.allSeries is null.
     */
    public static void showNewlyAdded(XPremiumM3uSeriesActivity activity) {
        try {
            View layout = activity.catListLayout;
            Object lock = Constants.LOCK;
            layout.setBackground(ContextCompat.getDrawable(activity, com.syralix.appforcepro.R.drawable.classic_category_gradient));
            activity.verticalLine.setVisibility(View.GONE);
            activity.subCatList.setVisibility(View.GONE);
            activity.historyMode = false;
            activity.showingFavourites = false;
            activity.searchEdit.setEnabled(false);
            activity.searchEdit.setVisibility(View.GONE);
            activity.logoTop.setVisibility(View.INVISIBLE);
            CategoryList allSeries = AppCache.allSeries;
            if (allSeries == null) {
                return;
            }
            if (!activity.categoryLoaded) {
                activity.categoryLoaded = true;
            }
            Locale locale = Locale.ENGLISH;
            Calendar now = Calendar.getInstance(locale);
            Calendar added = Calendar.getInstance(locale);
            Vector displayed = activity.displayedSeries;
            SimpleDateFormat format = activity.dateFormat;
            // stops at the first series older than six days
            for (Object item : allSeries.getItems()) {
                VodItem2 series = (VodItem2) item;
                if (series.lastModified == null) {
                    continue;
                }
                String today = format.format(now.getTime());
                // lastModified holds seconds since the epoch, so it is multiplied by 1000 for
                // Calendar. A non-numeric value throws and ends the method through the catch.
                added.setTimeInMillis(Long.parseLong(series.lastModified) * 1000L);
                String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", added).toString();
                // Both dates go through the same pattern, so daysBetween compares like with like;
                // a result of 6 or more ends the list.
                if (activity.dateHelper.daysBetween(addedDate, today, format) >= 6L) {
                    break;
                }
                displayed.add(series);
            }
            activity.seriesAdapter.notifyDataSetChanged();
            activity.channelGrid.setSelectedPosition(0);
            activity.skeletonGrid.setVisibility(View.GONE);
            activity.channelGrid.setVisibility(View.VISIBLE);
            // An empty result shows the no-content view instead of an empty grid.
            if (displayed.isEmpty()) {
                ((RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                        .into(activity.backImage);
                activity.noContentFav.setVisibility(View.VISIBLE);
                activity.noContentHistory.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET request whose URL is built from characters picked out of a literal, the two
     * buildKey parts and the sum of the key offsets. ResponseHandlerListener variant 7 gets the
     * reply and variant 10 the error.
     */
    public static void requestRemoteConfig(XPremiumM3uSeriesActivity activity) {
        try {
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            String scheme = String.valueOf("sharedpkeyboardstgle.".charAt(1))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(6))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(0));
            String suffix = String.valueOf("sharedpkeyboardstgle.".charAt(20))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(11))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(3))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(17));
            StringBuilder builder = new StringBuilder().append(scheme).append(activity.buildKey(true));
            int offset;
            try {
                // If the addition fails, 0 is used, so the URL is still built.
                offset = activity.keyOffset1 + activity.keyOffset2;
            } catch (Exception e) {
                e.printStackTrace();
                offset = 0;
            }
            // The URL is assembled in this order: scheme, buildKey(true), the offset number,
            // suffix, buildKey(false).
            String url = builder.append(offset).append(suffix).append(activity.buildKey(false)).toString();
            ResponseHandlerListener listener = new ResponseHandlerListener(activity, 7);
            ResponseHandlerListener errorListener = new ResponseHandlerListener(activity, 10);
            activity.requestQueue.add(new StringRequest(0, url, listener, errorListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The poster's visibility marks a pending run of topResumeTask. While the poster is visible,
     * repeat calls only move topResumeTime forward. Otherwise the done flag is cleared and the
     * task is posted after 50 ms.
     */
    public static void showTopResumePoster(XPremiumM3uSeriesActivity activity) {
        try {
            if (activity.topResumePoster.getVisibility() == View.VISIBLE) {
                activity.topResumeTime = SystemClock.uptimeMillis();
            } else {
                activity.topResumeDone = false;
                new Handler().postDelayed(activity.topResumeTask, 50L);
                activity.topResumeTime = SystemClock.uptimeMillis();
                activity.topResumePoster.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With text in the search field, clears it, restores the header and, unless a refresh is
     * already pending, posts searchTask after 100 ms. With the field already empty, it only
     * expands the category panel.
     */
    public static void clearSearch(XPremiumM3uSeriesActivity activity) {
        try {
            if (!activity.searchEdit.getText().toString().isEmpty()) {
                activity.searchText = "";
                activity.searchEdit.setText("");
                activity.searchEdit.setEnabled(false);
                activity.searchEdit.setFocusable(false);
                // The visibility of sampleImgSearch marks a pending search refresh, so repeated
                // clears move searchTime forward instead of posting again.
                if (activity.sampleImgSearch.getVisibility() == View.VISIBLE) {
                    activity.searchTime = SystemClock.uptimeMillis();
                } else {
                    activity.searchDone = false;
                    activity.nameTop.setText("");
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    if (activity.noSearchFound.getVisibility() == View.VISIBLE) {
                        activity.noSearchFound.setVisibility(View.GONE);
                    }
                    // The header is faded before searchTask runs, so the old series text does not
                    // stay on screen while the list reloads.
                    activity.fadeOutHeader();
                    new Handler().postDelayed(activity.searchTask, 100L);
                    activity.searchTime = SystemClock.uptimeMillis();
                    activity.sampleImgSearch.setVisibility(View.VISIBLE);
                }
            } else {
                activity.expandCategoryPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // merges categories sharing a first word into a single "+word" entry
    public final void groupCategories(List list) {
        try {
            ArrayList matches = new ArrayList<>();
            // Works in place on the list it is given. Example: for ["Action A","Action
            // B","Drama"], index 0 yields prefix "Action" with two matches. "+Action" is inserted
            // at 0 and every entry whose first word is "Action" is removed, giving
            // ["+Action","Drama"].
            for (int i = 0; i < list.size(); i++) {
                matches.clear();
                String prefix = ((String) list.get(i)).split(" ")[0];
                for (String name : (List<String>) list) {
                    if (name.split(" ")[0].equals(prefix)) {
                        matches.add(name);
                    }
                }
                if (matches.size() > 1) {
                    list.add(i, "+" + prefix);
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // The "+prefix" entry itself survives because its first word carries the
                        // plus sign. When the loop later reaches it, it matches only itself and is
                        // left alone.
                        if (((String) iterator.next()).split(" ")[0].equals(prefix)) {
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
     * Sends focus to the search field when the grid is empty or the no-results message is showing.
     * Otherwise focus goes to the grid, first moving to position 0 when a search term is present.
     */
    public final void restoreFocus() {
        try {
            ViewGroup grid = this.channelGrid;
            View target;
            if (grid != null && grid.getChildCount() > 0) {
                if (noSearchFound.getVisibility() == View.VISIBLE) {
                    target = this.searchEdit;
                } else if (this.searchEdit.getText().toString().length() == 0) {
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
     * Shows the resume button for the last watched episode of selectedSeries, and records season
     * and episode in M3uTvSeriesDetailActivity's static fields. Without any of progress, seasons,
     * history or a series it returns quietly.
     */
    public final void loadResumeInfo() {
        try {
            if (playbackProgress == null) {
                return;
            }
            Vector seasonList = seasons;
            if (seasonList == null || seasonList.isEmpty()) {
                return;
            }
            HistoryDatabase history = historyDatabase;
            if (history == null) {
                return;
            }
            VodItem2 series = this.selectedSeries;
            if (series == null) {
                return;
            }
            // The history is looked up by series name, and M3uTvSeriesDetailActivity's savedTitle
            // and savedImage fields carry the season and episode.
            M3uTvSeriesDetailActivity.savedTitle = history.getSeason(series.name);
            M3uTvSeriesDetailActivity.savedImage = historyDatabase.getEpisode(this.selectedSeries.name);
            // The playback-progress key is the name, season and episode joined with nothing
            // between them: "Dark" with season "1" and episode "3" gives "Dark13".
            String key = this.selectedSeries.name + M3uTvSeriesDetailActivity.savedTitle
                    + M3uTvSeriesDetailActivity.savedImage;
            boolean contains = playbackProgress.getKeys().contains(key);
            String season = M3uTvSeriesDetailActivity.savedTitle;
            String episode = M3uTvSeriesDetailActivity.savedImage;
            // Without a saved position, or with an empty season or episode, the resume button is
            // hidden. Up-focus from the season button then points to the button itself, and focus
            // goes there.
            if (!contains || season == null || season.isEmpty() || episode == null || episode.isEmpty()) {
                resumeLayout.setVisibility(View.GONE);
                hasResume = false;
                selectSeasonButton.setNextFocusUpId(com.syralix.appforcepro.R.id.selectSeasonBut);
                selectSeasonButton.requestFocus();
                return;
            }
            // Both values are stored as strings and parsed here; a non-numeric value throws and
            // ends the method through the catch.
            long position = Long.parseLong(playbackProgress.getPosition(key));
            long duration = Long.parseLong(playbackProgress.getDuration(key));
            int percent = ProgressCalculator.percent(position, duration);
            resumeLayout.setVisibility(View.VISIBLE);
            hasResume = true;
            detailProgress.setVisibility(View.VISIBLE);
            detailProgress.setProgress(percent);
            resumeSeasonText.setText("Season " + M3uTvSeriesDetailActivity.savedTitle + " Episode "
                    + M3uTvSeriesDetailActivity.savedImage);
            // Remaining minutes come from the percentage, not the raw position. With a duration of
            // 3,000,000 ms and 40 percent: 3,000,000 / 100 × 40 = 1,200,000 ms watched, leaving
            // 1,800,000 ms, which is 30 minutes.
            long minutesLeft = (duration - duration / 100L * percent) / 1000L / 60L;
            if (minutesLeft < 60L) {
                remainingText.setText(minutesLeft + "" + getResources()
                        .getString(com.syralix.appforcepro.R.string.Left_string));
            } else {
                // Sixty minutes or more are split into hours and minutes; 150 minutes gives hours
                // 2 and minutes 30, written one after the other before the Left_string text.
                int minutes = (int) (minutesLeft % 60L);
                int hours = (int) (minutesLeft / 60L);
                remainingText.setText(hours + "" + minutes + "" + getResources()
                        .getString(com.syralix.appforcepro.R.string.Left_string));
            }
            // With resume available, up-focus from the season button leads to the resume button,
            // which takes focus now.
            selectSeasonButton.setNextFocusUpId(com.syralix.appforcepro.R.id.resumeLL);
            resumeLayout.requestFocus();
            boolean found = false;
            // The saved season is parsed as an int and matched against each EpisodeInfo's first
            // value. On a match, its index and id go into the detail activity's static fields.
            // With no match the method ends here.
            for (int i = 0; i < seasonList.size(); i++) {
                if (((EpisodeInfo) seasonList.get(i)).first
                        == Integer.parseInt(M3uTvSeriesDetailActivity.savedTitle)) {
                    M3uTvSeriesDetailActivity.selectedSeasonPosition = i;
                    M3uTvSeriesDetailActivity.seasonId = ((EpisodeInfo) seasonList.get(i)).first;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return;
            }
            Vector episodeList = episodes;
            episodeList.clear();
            SeasonData seasonData = (SeasonData) AppCache.seasons.get(M3uTvSeriesDetailActivity.seasonId);
            // The episode list is rebuilt from AppCache.seasons for the matched season id,
            // replacing whatever was loaded before.
            for (int i = 0; i < seasonData.episodes.size(); i++) {
                episodeList.add((SeriesEpisode) seasonData.episodes.get(i));
            }
            // Every match is checked and the last one wins. If no episode number matches,
            // selectedEpisodeIndex keeps its previous value.
            for (int i = 0; i < episodeList.size(); i++) {
                if (((SeriesEpisode) episodeList.get(i)).episodeNumber.equals(M3uTvSeriesDetailActivity.savedImage)) {
                    selectedEpisodeIndex = i;
                }
            }
            currentEpisodeNumber = ((SeriesEpisode) episodeList.get(selectedEpisodeIndex)).episodeNumber;
            M3uTvSeriesDetailActivity.episodePosition = selectedEpisodeIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the actor detail screen for member, which is handed over through the static
     * SharedFactoryHolder.instance. Nothing happens while selectedCategoryName is null.
     */
    public final void onActorSelected(MovieDetails member) {
        try {
            if (selectedCategoryName != null) {
                // Cleared so that onStop does not block focus in the detail section while the
                // actor screen is on top.
                backEnabled = false;
                SharedFactoryHolder.instance = member;
                Intent intent = new Intent(this, PStalkerTvSeriesActorDetailActivity.class);
                intent.putExtra("", selectedCategoryName);
                intent.putExtra("backgroundIs", backdropUrl);
                // Started with request code 876; onActivityResult here acts only on code 78.
                startActivityForResult(intent, 876);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a detail lookup for one of three modes. "catselection" (ignored in grid mode) also
     * writes the title into the header. "direct" only looks up. "repeat" looks up the last queued
     * title. Any other string does nothing.
     */
    public final void handleSelectionType(String str) {
        try {
            if (selectedSeries == null) {
                return;
            }

            if (str.equals("catselection")) {
                if (gridMode) return;

                suppressFocus = true;

                nameTop.setVisibility(View.VISIBLE);
                nameTop.setText(selectedSeries.name);

                loadSeriesDetails(AppConfig.tvSearchUrl, selectedSeries.name);
            } else if (str.equals("direct")) {
                loadSeriesDetails(AppConfig.tvSearchUrl, selectedSeries.name);
            } else if (str.equals("repeat")) {
                if (!searchHistory.isEmpty()) {
                    loadSeriesDetails(AppConfig.tvSearchUrl, (String) searchHistory.get(searchHistory.size() - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the chosen media index. mediaTask is posted after 100 ms only when sampleImgMedia is
     * hidden. While it is visible, repeat calls just move mediaTime forward.
     */
    public final void onIndexChanged(int index) {
        try {
            selectedMediaIndex = index;
            if (sampleImgMedia.getVisibility() == View.VISIBLE) {
                mediaTime = SystemClock.uptimeMillis();
            } else {
                mediaDone = false;
                new Handler().postDelayed(mediaTask, 100L);
                mediaTime = SystemClock.uptimeMillis();
                sampleImgMedia.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only on Fridays, by the device calendar, builds a JSON report of device details and
     * MAC-derived ids. It XOR-encodes the report with HomeActivity.appKey and posts it through
     * postAppData.
     */
    public final void sendAppData(boolean normal) {
        try {
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                String scheme = String.valueOf("".charAt(1))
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
                // deviceInfo is the app name, SDK level, "_FPS_", device model and region joined
                // with underscores, for example "App_30_FPS_X1_" followed by the region.
                StringBuilder builder = new StringBuilder().append(AppConfig.appName).append("_")
                        .append(Build.VERSION.SDK_INT).append("_FPS_").append(Build.MODEL).append("_");
                String key = "";
                try {
                    key = AppConfig.region;
                } catch (Exception ignored) {
                }
                deviceInfo = builder.append(key).toString();
                try {
                    String[] macs = DeviceNetworkInfo.getMacAddresses(this);
                    activeMac = macs.length > 1 ? macs[0] : macs[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject object = new JSONObject();
                object.put("active_macid", activeMac);
                object.put("device_info", deviceInfo);
                object.put("isNormal", normal);
                try {
                    String[] ids = DeviceNetworkInfo.getMacAddresses(this);
                    // Each of the three id fields gets the first address with its first eight
                    // characters dropped and the rest upper-cased.
                    object.put("macid", "" + ids[0].toString().substring(8).toUpperCase());
                    object.put("macid2", "" + ids[0].toString().substring(8).toUpperCase());
                    object.put("macid3", "" + ids[0].toString().substring(8).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Encoded first, then stored as the single "appdata" entry of a new appDataParams
                // map before the request is built.
                String data = xorWithHomeKey(object.toString());
                (appDataParams = new HashMap<>()).clear();
                appDataParams.put("appdata", data);
                postAppData(scheme + "sample" + suffix + HomeActivity.decryptAes(dataKey, cipherKey.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the detail buttons visible and focusable, then moves focus. In the detail section it
     * goes to resume or season select depending on hasResume; otherwise it goes to the grid.
     * Finally it records whether details are available.
     */
    @Override
    public final void onStateChanged(boolean available) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);
            selectSeasonButton.setFocusable(true);
            this.resumeLayout.setFocusable(true);
            startLayout.setFocusable(true);
            View target;
            if (detailSection.getVisibility() == View.VISIBLE) {
                if (hasResume) {
                    selectSeasonButton.setNextFocusUpId(com.syralix.appforcepro.R.id.resumeLL);
                    target = this.resumeLayout;
                } else {
                    selectSeasonButton.setNextFocusUpId(com.syralix.appforcepro.R.id.selectSeasonBut);
                    target = selectSeasonButton;
                }
            } else {
                target = channelGrid;
            }
            target.requestFocus();
            detailsAvailable = available;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs to url with a token made from appKey, the current time in milliseconds and deviceMac.
     * The token is encrypted and then Base64-encoded. Listener variants 8 and 9 handle reply and
     * error.
     */
    public final void postAppData(String url) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token;
            try {
                // Flag value 10 is Base64.URL_SAFE (8) plus NO_WRAP (2). The token has no line
                // breaks and uses URL-safe characters. If encryption fails, an empty token is
                // sent.
                token = Base64.encodeToString(Crypto.encrypt(HomeActivity.appKey + timeInMillis + deviceMac, Crypto.getKey())
                        .getBytes(), 10);
            } catch (Exception e) {
                e.printStackTrace();
                token = "";
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new EncryptedRequest(this, 1, url, new ResponseHandlerListener(this, 8),
                    new ResponseHandlerListener(this, 9), timeInMillis, token, 15);
            // Caching is off so each report reaches the server.
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test on the category name for any of the listed words, so "Adult
     * Drama" and "18+ Movies" both match. A null name throws inside the try and yields false.
     */
    public final boolean isAdultContent(String categoryName) {
        try {
            return categoryName.toLowerCase().contains("adults") ||
                    categoryName.toLowerCase().contains("adult") ||
                    categoryName.toLowerCase().contains("xxx") ||
                    categoryName.toLowerCase().contains("18+") ||
                    categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests TMDB details for apiType and tmdbId, asking for credits, images and videos in
     * English plus the country code. Without an id it calls onStateChanged(true) at once, so the
     * buttons still become usable.
     */
    public final void fetchMovieDetails() {
        try {
            String currentTmdbId = this.tmdbId;
            if (currentTmdbId != null && !currentTmdbId.isEmpty()) {
                String apiToUse = "https://api.themoviedb.org/3/" + apiType + "/" + this.tmdbId + "?api_key=" + AppConfig.apiSignature + "&append_to_response=credits,images,videos&include_video_language=en," + countryCode;

                try {
                    // Adult categories return before any request is sent, and onStateChanged is
                    // not called on this path.
                    String categoryName = selectedSeries.categoryName;
                    if (categoryName != null && isAdultContent(categoryName)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                StringRequest jsonObjectRequest2 = new StringRequest(0, apiToUse, new ResponseHandlerListener(this, 2), new ResponseHandlerListener(this, 3));
                // Each attempt waits up to 6000 ms, with one retry and a backoff multiplier of 1;
                // listener variants 2 and 3 receive reply and error.
                jsonObjectRequest2.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                jsonObjectRequest2.setShouldCache(false);
                requestQueue.add(jsonObjectRequest2);
            } else {
                onStateChanged(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the detail lookup for title. It resets the derived fields, fills the header from
     * selectedSeries, and sends a search request built from key, the TMDB id, country, year and
     * title. Adult categories and any setup failure go to showFallbackInfo instead.
     */
    public final void loadSeriesDetails(String key, String title) {
        String year = "";
        try {
            ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(this.netLogo1);
            ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo2);
            ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The text and URL fields are emptied here; showFallbackInfo and fillInfoPanel treat
            // empty values as "not loaded".
            detailsLoading = true;
            apiType = "";
            plotText = "";
            taglineText = "";
            releaseYear = "";
            backdropUrl = "";
            logoUrl = "";
            try {
                descriptionTopLong.setVisibility(View.GONE);
                taglineTop.setVisibility(View.INVISIBLE);
                logoTop.setVisibility(View.GONE);
                String rating = this.selectedSeries.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    imdbTop.setText(this.selectedSeries.rating);
                } else {
                    imdbTop.setText("");
                }
                String genre;
                if (!this.selectedSeries.genre.equalsIgnoreCase("") && (genre = this.selectedSeries.genre) != null) {
                    genreTop.setText(genre);
                } else {
                    genreTop.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                }
                String categoryName = this.selectedSeries.categoryName;
                if (categoryName != null) {
                    catName.setText(categoryName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Adult series skip the network lookup and go straight to showFallbackInfo, which uses
            // only local data.
            String categoryName = this.selectedSeries.categoryName;
            if (categoryName != null && isAdultContent(categoryName)) {
                showFallbackInfo();
                return;
            }

            String formattedUrl;
            try {
                VodItem2 series = this.selectedSeries;
                tmdbId = series.tmdbId;
                // The year is added to the query only when releaseDate holds something other than
                // "No Information".
                if (!series.releaseDate.equals("No Information")) {
                    year = this.selectedSeries.releaseDate;
                }
                try {
                    // The title is URL-encoded, so "Dark Matter" becomes "Dark+Matter". The second
                    // form passes the charset by name for the encode overload that takes a String.
                    // If building the query fails, only key and title are used.
                    formattedUrl = key + tmdbId + "&iso_code=" + countryCode + "&year=" + year + "" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    formattedUrl = key + tmdbId + "&iso_code=" + countryCode + "&year=" + year + "" + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                formattedUrl = key + title;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            // ResponseDispatcher variant 9 receives the reply along with the title, and
            // ResponseHandlerListener variant 4 receives errors.
            StringRequest jsonObjectRequest = new ApiRequest2(this, 0, formattedUrl, new ResponseDispatcher(9, this, title), new ResponseHandlerListener(this, 4), 0);
            // Waits up to 5000 ms with no retry; caching is off so each lookup reaches the server.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            jsonObjectRequest.setShouldCache(false);
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            showFallbackInfo();
        }
    }

    /**
     * Animates the detail section to translation 0 over 100 ms; AnimationListener variant 0
     * handles the end.
     */
    @Override
    public final void showDetailSection() {
        try {
            detailSection.animate().translationY(0.0F).setDuration(100L).setListener(new AnimationListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the saved country code if one is stored. Otherwise it sends a lookup that includes
     * macAddress, with listener variants 0 and 1. initAfterLoad sets macAddress just before
     * calling this.
     */
    public final void loadCountryCode() {
        try {
            String saved = getSharedPreferences("", 0).getString("", "");
            if (saved != null && !saved.isEmpty()) {
                countryCode = saved;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new StringRequest(0, "https://geo.example/mdb/api/ip-info?mac=" + macAddress,
                    new ResponseHandlerListener(this, 0), new ResponseHandlerListener(this, 1));
            // Waits up to 8000 ms with one retry and a backoff multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of two decrypted parts keyed with cipherKey's bytes: urlKeyPart when first is
     * true, the other literal otherwise. Any failure gives an empty string.
     */
    public final String buildKey(boolean first) {
        String key = this.cipherKey;
        try {
            if (first) {
                return HomeActivity.decryptAes(urlKeyPart, key.getBytes());
            }
            return HomeActivity.decryptAes("", key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Slides fullLayout back to translation 0 over 300 ms and moves the long-press hint up by 40
     * over 500 ms. Both animations report to AnimatorEndListener. animating stays true from here
     * until something else clears it.
     */
    public final void expandCategoryPanel() {
        try {
            animating = true;
            longPressIndicator.animate().translationY(-40.0F).setDuration(500L).setListener(new AnimatorEndListener(this, 0));
            searchEdit.setEnabled(false);
            fullLayout.animate().translationX(0.0F).setDuration(300L).setListener(new AnimatorEndListener(this, 1));
        } catch (Exception e) {
            animating = false;
            e.printStackTrace();
        }
    }

    /**
     * Closes the settings menu and app logo, disabling the search field so it cannot take focus.
     * PageTask 3 follows after 400 ms.
     */
    public final void hideMainMenu() {
        try {
            View edit = this.searchEdit;
            if (edit != null) {
                edit.setFocusable(false);
                this.searchEdit.setEnabled(false);
            }
            suppressFocus = true;
            Log.d("XPremiumM3uSeriesAct", "hideMainMenuPlease: called...");
            mainMenu.setVisibility(View.GONE);
            appLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new PageTask(this, 3), 400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the category list and the sub-category list their numbered selection, click and key
     * handlers. Only the category list also gets a focus listener.
     */
    public final void setupListeners() {
        try {
            categoryList.setOnItemSelectedListener(new ItemSelectListener2(this, 0));
            categoryList.setOnItemClickListener(new ItemClickListener(this, 0));
            categoryList.setOnKeyListener(new KeyHandler3(this, 0));
            categoryList.setOnFocusChangeListener(new M3uSeriesFocusListener(this, 0));

            subCatList.setOnKeyListener(new KeyHandler3(this, 1));
            subCatList.setOnItemSelectedListener(new ItemSelectListener2(this, 1));
            subCatList.setOnItemClickListener(new ItemClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the detail section and goes back to the grid. Position 0 is reset, the fragment's
     * adapter is dropped and the header text is restored. With an empty favourites list, the
     * no-content view is shown instead of the grid.
     */
    public final void closeDetails() {
        try {
            pageIndex = 0;
            detailShown = false;
            try {
                DetailFragment fragment = this.detailFragment;
                if (fragment != null && fragment.getAdapter() != null) {
                    this.detailFragment.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragmentContainer.setVisibility(View.GONE);
            posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
            buttonsLayout.setVisibility(View.INVISIBLE);
            detailSection.animate().translationY(0.0F).setDuration(50L).setListener(null);
            countText.setVisibility(View.VISIBLE);
            Vector displayed = displayedSeries;
            // The favourites list can have emptied while the detail section was open, for example
            // through toggleFavourite.
            if (showingFavourites && displayed.isEmpty()) {
                displayed.clear();
                channelGrid.invalidate();
                noContentFav.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                detailSection.setVisibility(View.GONE);
                postersLayout.animate().translationY(0.0F).setDuration(250L).setListener(new AnimationListener(this, 1));
            } else {
                detailSection.setVisibility(View.GONE);
                seriesAdapter.notifyDataSetChanged();
                suppressFocus = true;
                try {
                    // Returns to the grid position saved when the detail was opened; the raised
                    // suppressFocus flag marks the move as programmatic.
                    channelGrid.setSelectedPosition(savedGridPosition);
                    channelGrid.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    channelGrid.setSelectedPosition(0);
                }
                contentLayout.setVisibility(View.VISIBLE);
                postersLayout.setVisibility(View.VISIBLE);
                postersLayout.animate().translationY(0.0F).setDuration(300L).setListener(null);
                descriptionTop.setVisibility(View.VISIBLE);
                // The long description shown in the detail section is copied into the short header
                // field and then cleared.
                descriptionTop.setText(descriptionTopLong.getText().toString());
                descriptionTopLong.setVisibility(View.INVISIBLE);
                descriptionTopLong.setText("");
                catNameTop.setVisibility(View.VISIBLE);
                detailProgress.setVisibility(View.GONE);
                remainingText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // For real categories (index above 2) the search field comes back and any open search
            // keyboard dialog is closed.
            if (selectedCategoryIndex > 2) {
                searchEdit.setVisibility(View.VISIBLE);
                Dialog dialog = searchDialog;
                if (dialog != null && dialog.isShowing()) {
                    searchDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters all series by a case-insensitive substring of the name and leaves out adult
     * categories. The first hit is selected and loaded into the header. Nothing happens unless the
     * search field has focus.
     */
    public final void search(String query) {
        try {
            if (!searchEdit.hasFocus()) {
                return;
            }
            catNameTop.setText(getResources().getString(com.syralix.appforcepro.R.string.my_all));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector displayed = displayedSeries;
        try {
            displayed.clear();
            for (VodItem2 series : (Iterable<VodItem2>) AppCache.allSeries.getItems()) {
                if (series.name.toLowerCase().contains(query.toLowerCase())) {
                    String categoryName = series.categoryName;
                    if (categoryName == null || !isAdultContent(categoryName)) {
                        displayed.add(series);
                    }
                }
            }
            seriesAdapter.notifyDataSetChanged();
            // The count label shows "0/" and the number of hits; an empty result switches to the
            // no-results view below.
            countText.setText("0/" + displayed.size());
            if (!displayed.isEmpty() && displayed.size() > 0) {
                if (countText.getVisibility() == View.GONE) {
                    countText.setVisibility(View.VISIBLE);
                }
                if (contentLayout.getVisibility() == View.GONE) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                if (noSearchFound.getVisibility() == View.VISIBLE) {
                    noSearchFound.setVisibility(View.GONE);
                }
                // The first hit becomes selectedSeries so the header matches the top of the
                // filtered grid.
                selectedSeries = (VodItem2) displayed.get(0);
                handleSelectionType("catselection");
            }
            try {
                if (displayed.isEmpty()) {
                    ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate()).into(backImage);
                    noSearchFound.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    countText.setText("0/0");
                    countText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects a Pusher client and subscribes to a channel named after the first MAC address with
     * its colons removed. Text-updated and text-ended events go to SeriesSearchCallback variants 0
     * and 1. onDestroy disconnects the client stored here.
     */
    public final void connectPusher() {
        try {
            String mac = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions options = new PusherOptions();
            options.configure();
            String portal = AppConfig.portal;
            (pusherClient = new PusherClient(options)).connect();
            ConnectionHolder channel = pusherClient.subscribe("update-text-on-device-" + mac);
            channel.bind("App\\Events\\TextUpdatedEvent", new SeriesSearchCallback(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new SeriesSearchCallback(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the return from request code 78 only. In the detail section it refreshes resume info
     * and the star. Otherwise it redraws the affected grid cell or favourites list and the top
     * resume bar.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 78) {
            try {
                refreshFavourites();
                if (detailSection.getVisibility() == View.VISIBLE) {
                    Log.d("XPremiumM3uSeriesAct", "onActivityResult: in if");
                    // Focus inside the fragment is blocked for now; PageTask 11 runs 500 ms later.
                    fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    new Handler().postDelayed(new PageTask(this, 11), 500L);
                    loadResumeInfo();
                    ActionDispatcher favs = favourites;
                    if (favs != null) {
                        if (favs.getSeriesFavourites().contains(AppConfig.lastToken + selectedSeries.seriesId)) {
                            starDetailText.setText(getResources()
                                    .getString(com.syralix.appforcepro.R.string.remove_fav));
                            starIcon.setColorFilter(Color.parseColor(""));
                            isFavourite = true;
                            return;
                        }
                        starDetailText.setText(getResources().getString(com.syralix.appforcepro.R.string.add_fav));
                        starIcon.setColorFilter(Color.parseColor(""));
                        isFavourite = false;
                    }
                    return;
                }
                Log.d("XPremiumM3uSeriesAct", "onActivityResult: in else...");
                // Outside favourites only the selected cell is redrawn. Both branches use the same
                // adapter and position.
                if (!showingFavourites) {
                    try {
                        EpisodeAdapter adapter;
                        int selectedPosition;
                        if (historyMode) {
                            adapter = seriesAdapter;
                            selectedPosition = this.channelGrid.getSelectedPosition();
                        } else {
                            adapter = seriesAdapter;
                            selectedPosition = this.channelGrid.getSelectedPosition();
                        }
                        adapter.notifyItemChanged(selectedPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (favourites != null) {
                    // In favourites the list is rebuilt from the store, so a favourite removed on
                    // the other screen disappears here.
                    Vector displayed = displayedSeries;
                    displayed.clear();
                    for (String key : favourites.getSeriesFavourites()) {
                        try {
                            if (key.startsWith(AppConfig.lastToken)) {
                                HashMap map = VodItem2.seriesMap;
                                if (map.get(key.substring(AppConfig.lastToken.length())) != null) {
                                    displayed.add((VodItem2) map.get(key.substring(AppConfig.lastToken.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    seriesAdapter.notifyDataSetChanged();
                    this.channelGrid.invalidate();
                }
                try {
                    View grid = this.channelGrid;
                    if (grid != null) {
                        grid.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedSeries != null) {
                    updateTopResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view of the chosen layout and reads the request-method and grouping preferences.
     * It resets the static resume fields, then either fetches categories or reloads from cache.
     * Which layout is used depends on AppConfig.isPlaying.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        progressCalculator = new ProgressCalculator(17);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? com.syralix.appforcepro.R.layout.activity_xpremium_series_tv
                : com.syralix.appforcepro.R.layout.activity_x_m3u_premium_series);
        try {
            mainMenu = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.new_main_menu);
            menuGrid = (HorizontalGridView) findViewById(com.syralix.appforcepro.R.id.bottom_settings_horizontal_gridview);
            mainMenu.setVisibility(View.GONE);
            (mainMenuController = new MainMenuController(this, menuGrid, this, this)).setup();
            TextView macText = (TextView) findViewById(com.syralix.appforcepro.R.id.menu_mac_text1);
            TextView snText = (TextView) findViewById(com.syralix.appforcepro.R.id.menu_sn_text);
            (appLogo = (ImageView) findViewById(com.syralix.appforcepro.R.id.appforce2_img)).setVisibility(View.GONE);
            mainMenuController.setInfoViews(macText, snText);
            try {
                String s = getString(com.syralix.appforcepro.R.string.plp33)
                        + getString(com.syralix.appforcepro.R.string.plp44);
                // The comparison string is built from 24 characters of the two joined resources in
                // a fixed order. It is compared with AppConfig.region to choose refreshDelay.
                String expected = "" + s.charAt(18) + s.charAt(3) + s.charAt(1) + s.charAt(11) + s.charAt(17) + s.charAt(15)
                        + s.charAt(13) + s.charAt(19) + s.charAt(20) + s.charAt(6) + s.charAt(2) + s.charAt(7)
                        + s.charAt(22) + s.charAt(4) + s.charAt(0) + s.charAt(8) + s.charAt(9) + s.charAt(10)
                        + s.charAt(5) + s.charAt(21) + s.charAt(23) + s.charAt(12) + s.charAt(16) + s.charAt(14);
                String key = "";
                try {
                    key = AppConfig.region;
                } catch (Exception ignored) {
                }
                refreshDelay = expected.equals(key) ? "2000" : "9000";
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("Banner_Time_Pref", 0);
        useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        // USE_GET in Banner_Time_Pref switches player API calls from POST to GET.
        if (sharedPreferences.getBoolean("USE_GET", false)) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }
        String key = "";
        try {
            key = AppConfig.region;
        } catch (Exception ignored) {
        }
        if (key != null) {
            String currentKey = "";
            try {
                currentKey = AppConfig.region;
            } catch (Exception ignored) {
            }
            deviceKey = currentKey;
        } else {
            deviceKey = "";
        }
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        largeScreen = MainMenuController.isLargeScreen(this.displayMetrics);
        smartGroupingPrefs = getApplicationContext().getSharedPreferences("smartGroupingPref", 0);
        catListLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.cat_list_rLayout_premium_movies);
        verticalLine = findViewById(com.syralix.appforcepro.R.id.vertical_line_view);
        sampleImgSubCat = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_sub_cat);
        subCatList = (ListView) findViewById(com.syralix.appforcepro.R.id.subCat_listView_normal_section);
        try {
            deviceMac = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Needs keyPart set in the constructor; a failure leaves decryptedKey null.
            decryptedKey = HomeActivity.decryptAes(encryptedKey, keyPart.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static resume fields shared with M3uTvSeriesDetailActivity are cleared, so nothing
        // from an earlier visit is shown as resumable.
        M3uTvSeriesDetailActivity.savedTitle = "";
        M3uTvSeriesDetailActivity.savedImage = "";
        M3uTvSeriesDetailActivity.selectedSeasonPosition = 0;
        M3uTvSeriesDetailActivity.seasonId = 0;
        M3uTvSeriesDetailActivity.episodePosition = 0;
        historyDatabase = new HistoryDatabase(this, 4);
        watchedStore = new DatabaseHelper2(this);
        infoLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.infoRL);
        backImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.backImage);
        (gradientImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.gradient_classic)).setVisibility(View.GONE);
        (backImageTrans = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.backImageTrans))
                .setBackgroundColor(Color.parseColor("#8C000000"));
        RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.mainRL);
        (posterSide = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.posterSide))
                .setBackgroundColor(Color.parseColor("#73000000"));
        sampleImgMedia = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_media);
        ImageView sampleSelectionImg = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_selection_img);
        gridMode = false;
        active = true;
        apiType = "";
        posterLoaded = false;
        dateHelper = new PermissionChecker();
        detailSection = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.detailSection);
        postersLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.postersRL);
        RelativeLayout catsListLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.catsListRL);
        skeletonGrid = (GridLayout) findViewById(com.syralix.appforcepro.R.id.skeleton);
        castDirectorLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.CastDirectorLL);
        fragmentContainer = (FrameLayout) findViewById(com.syralix.appforcepro.R.id.fragment);
        contentLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.mainLL);
        resumeLayoutTop = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.resumeLLTop);
        resumeSeasonTextTop = (TextView) findViewById(com.syralix.appforcepro.R.id.resumeSETextTop);
        playIcon = (ImageView) findViewById(com.syralix.appforcepro.R.id.play_icon);
        starIcon = (ImageView) findViewById(com.syralix.appforcepro.R.id.star_icon);
        resumeIcon = (ImageView) findViewById(com.syralix.appforcepro.R.id.resume_icon);
        RelativeLayout topRelativeLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.top_relative_layout);
        detailProgress = (ProgressBar) findViewById(com.syralix.appforcepro.R.id.progressDetail);
        topProgress = (ProgressBar) findViewById(com.syralix.appforcepro.R.id.progressDetailTop);
        textAreaInfo = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.textAreaInfo);
        textArea = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.textArea);
        this.netLogo1 = (ImageView) findViewById(com.syralix.appforcepro.R.id.netLogo1);
        netLogo2 = (ImageView) findViewById(com.syralix.appforcepro.R.id.netLogo2);
        netLogo3 = (ImageView) findViewById(com.syralix.appforcepro.R.id.netLogo3);
        netLogo1Info = (ImageView) findViewById(com.syralix.appforcepro.R.id.netLogo1Info);
        netLogo2Info = (ImageView) findViewById(com.syralix.appforcepro.R.id.netLogo2Info);
        netLogo3Info = (ImageView) findViewById(com.syralix.appforcepro.R.id.netLogo3Info);
        selectSeasonButton = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.selectSeasonBut);
        startLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.startLL);
        resumeLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.resumeLL);
        buttonsLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.buts);
        (nameInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.nameInfo)).setSelected(true);
        catInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.catInfo);
        addedTopInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.addedtopInfo);
        taglineTopInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.taglineTopInfo);
        genreTopInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.genretopInfo);
        descriptionInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.descriptionInfo);
        imdbInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.imdInfo);
        castInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.castInfo);
        directorInfo = (TextView) findViewById(com.syralix.appforcepro.R.id.directorInfo);
        logoInfo = (ImageView) findViewById(com.syralix.appforcepro.R.id.logoInfo);
        imdbLogoInfo = (ImageView) findViewById(com.syralix.appforcepro.R.id.imdb_logo_info);
        (nameTop = (TextView) findViewById(com.syralix.appforcepro.R.id.nametop)).setSelected(true);
        catNameTop = (TextView) findViewById(com.syralix.appforcepro.R.id.catNameTop);
        addedTop = (TextView) findViewById(com.syralix.appforcepro.R.id.addedtop);
        genreTop = (TextView) findViewById(com.syralix.appforcepro.R.id.genretop);
        catName = (TextView) findViewById(com.syralix.appforcepro.R.id.catName);
        imdbTop = (TextView) findViewById(com.syralix.appforcepro.R.id.imdtop);
        descriptionTop = (FadingTextView) findViewById(com.syralix.appforcepro.R.id.descriptiontop);
        descriptionTopLong = (FadingTextView1) findViewById(com.syralix.appforcepro.R.id.descriptiontopLong);
        taglineTop = (TextView) findViewById(com.syralix.appforcepro.R.id.taglineTop);
        remainingText = (TextView) findViewById(com.syralix.appforcepro.R.id.remaining);
        this.remainingTextTop = (TextView) findViewById(com.syralix.appforcepro.R.id.remainingTop);
        (longPressIndicator = (TextView) findViewById(com.syralix.appforcepro.R.id.longPressindicator)).setVisibility(View.GONE);
        playDetailText = (TextView) findViewById(com.syralix.appforcepro.R.id.playDetailText);
        starDetailText = (TextView) findViewById(com.syralix.appforcepro.R.id.starDetailText);
        resumeDetailText = (TextView) findViewById(com.syralix.appforcepro.R.id.resumeDetailText);
        resumeSeasonText = (TextView) findViewById(com.syralix.appforcepro.R.id.resumeSEText);
        // The search field gets key handler 3, focus listener 1, click handler 0 and an
        // AffixTextWatcher.
        EditText edit = searchEdit = (EditText) findViewById(com.syralix.appforcepro.R.id.searchedit);
        try {
            edit.setOnKeyListener(new KeyHandler3(this, 3));
            searchEdit.setOnFocusChangeListener(new M3uSeriesFocusListener(this, 1));
            searchEdit.setOnClickListener(new ActionClickListener(this, 0));
            searchEdit.addTextChangedListener(new AffixTextWatcher(5, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        topLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.topLL);
        placeholder1 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder1);
        placeholder2 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder2);
        placeholder3 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder3);
        placeholder4 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder4);
        placeholder5 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder5);
        placeholder1Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder1Info);
        placeholder2Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder2Info);
        placeholder3Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder3Info);
        placeholder4Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder4Info);
        placeholder5Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder5Info);
        placeholder6Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder6Info);
        placeholder7Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder7Info);
        placeholder8Info = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder8Info);
        countText = (TextView) findViewById(com.syralix.appforcepro.R.id.count);
        noSearchFound = (TextView) findViewById(com.syralix.appforcepro.R.id.no_search_found);
        fullLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.fullLL);
        sampleImg = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img);
        sampleImgSearch = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_search);
        samplePoster = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_poster);
        topResumePoster = (ImageView) findViewById(com.syralix.appforcepro.R.id.top_Resume_Img_Poster);
        logoTop = (ImageView) findViewById(com.syralix.appforcepro.R.id.logotop);
        noContentFav = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.no_content_fav);
        noContentHistory = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.no_content_history);
        (categoryList = (ListView) findViewById(com.syralix.appforcepro.R.id.category_list)).setLayoutAnimation(null);
        categoryList.setAnimation(null);
        (channelGrid = (VerticalGridView) findViewById(com.syralix.appforcepro.R.id.chan_list)).setNumColumns(7);
        // Focus moves right from the category list to the grid and left from the grid back to the
        // list.
        categoryList.setNextFocusRightId(com.syralix.appforcepro.R.id.chan_list);
        channelGrid.setNextFocusLeftId(com.syralix.appforcepro.R.id.category_list);
        fadeOutHeader();
        skeletonGrid.setVisibility(View.VISIBLE);
        selectedCategoryName = getResources().getString(com.syralix.appforcepro.R.string.Newly_Added_String);
        destroyed = false;
        HashMap categories = CategoryInfo.entries;
        // With no categories held, every static cache is emptied and the categories are requested
        // again. Otherwise CacheLoadTask rebuilds the screen from what is already in memory.
        if (categories.isEmpty()) {
            try {
                loadedCategories.clear();
                categories.clear();
                VodItem2.seriesMap.clear();
                AppCache.categoryMap.clear();
                AppCache.allSeries.clear();
                (categoryParams = new HashMap<>()).clear();
                categoryParams.put("username", AppConfig.password);
                categoryParams.put("password", AppConfig.deviceId);
                categoryParams.put("action", "get_series_categories");
                try {
                    if (requestMethod == 0) {
                        ApiClient.encodeParams(categoryParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                StringRequest request = new ApiRequest2(this, requestMethod, AppConfig.username + AppConfig.playerApiPath,
                        new ResponseHandlerListener(this, 11), new ResponseHandlerListener(this, 12), 2);
                // Waits up to 10000 ms with one retry; listener variants 11 and 12 handle the
                // reply and the error, and the trailing 2 goes to ApiRequest2.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new CacheLoadTask(this, 1).execute(new String[0]);
        }
    }

    /**
     * Opens the menu item whose key sits at index in detailLinks. backEnabled is cleared first so
     * onStop leaves detail focus alone.
     */
    public final void onCategorySelected(int index) {
        try {
            backEnabled = false;
            MainMenuController controller = mainMenuController;
            if (controller != null) {
                controller.openItem(((KeyValuePair) detailLinks.get(index)).key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the favourites list shown in the grid, but only in favourites mode. It then always
     * rebuilds favouriteIds from the same store.
     */
    public final void refreshFavourites() {
        try {
            if (favourites == null) {
                // While favourites is null (before initAfterLoad), favouriteIds is not rebuilt
                // either.
                return;
            }
            if (showingFavourites) {
                Vector displayed = displayedSeries;
                displayed.clear();
                for (String key : favourites.getSeriesFavourites()) {
                    try {
                        if (key.startsWith(AppConfig.lastToken)) {
                            HashMap map = VodItem2.seriesMap;
                            if (map.get(key.substring(AppConfig.lastToken.length())) != null) {
                                displayed.add((VodItem2) map.get(key.substring(AppConfig.lastToken.length())));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector ids = favouriteIds;
        try {
            ids.clear();
            for (String key : favourites.getSeriesFavourites()) {
                try {
                    if (key.startsWith(AppConfig.lastToken)) {
                        HashMap map = VodItem2.seriesMap;
                        if (map.get(key.substring(AppConfig.lastToken.length())) != null) {
                            ids.add(((VodItem2) map.get(key.substring(AppConfig.lastToken.length()))).seriesId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the selectedSeries record alone, without network data: backdrop,
     * rating, genre, plot, year and tagline. It marks details as fetched and then runs
     * ShowContentRunnable after 100 ms, as finishDetailLoading does.
     */
    public final void showFallbackInfo() {
        try {
            apiType = "";
            logoUrl = "";
            try {
                RequestBuilder request;
                if (!backdropUrl.equals("") && !backdropUrl.equals(null)) {
                    request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(backdropUrl)
                            .override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .error(com.syralix.appforcepro.R.drawable.try_back);
                    request.listener(new EpisodeLoadListener(this));
                } else {
                    request = (RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate();
                }
                request.into(backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String rating = selectedSeries.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    imdbTop.setText(selectedSeries.rating);
                } else {
                    imdbTop.setText("");
                }
                if (!selectedSeries.genre.equalsIgnoreCase("")) {
                    String genre = selectedSeries.genre;
                    if (genre != null) {
                        genreTop.setText(genre);
                    } else {
                        genreTop.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                    }
                } else {
                    genreTop.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only empty fields are filled, so values already set from a network reply are
                // kept.
                if (plotText.equals("") || plotText.equals(null)) {
                    String plot = selectedSeries.plot;
                    String text;
                    if (plot != null && !plot.isEmpty() && !selectedSeries.plot.equalsIgnoreCase("")) {
                        text = selectedSeries.plot;
                        plotText = text;
                    } else {
                        text = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                        plotText = text;
                    }
                    descriptionTop.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (releaseYear.equals("") || releaseYear.equals(null)) {
                    String releaseDate;
                    TextView target;
                    String text;
                    if (!selectedSeries.releaseDate.isEmpty() && (releaseDate = selectedSeries.releaseDate) != null
                            && !releaseDate.equalsIgnoreCase("") && !selectedSeries.releaseDate.equals("null")) {
                        String year = releaseYear = selectedSeries.releaseDate;
                        target = this.addedTop;
                        // The header shows only the first four characters of the release date, the
                        // year part, while releaseYear keeps the full value for fillInfoPanel.
                        text = year.substring(0, 4);
                    } else {
                        text = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                        releaseYear = text;
                        target = this.addedTop;
                    }
                    target.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (taglineText.equals("") || taglineText.equals(null)) {
                    taglineText = "";
                    taglineTop.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            detailsFetched = true;
            if (infoLayout.getVisibility() == View.VISIBLE) {
                suppressFocus = true;
                fillInfoPanel();
            }
            placeholder1.setVisibility(View.GONE);
            placeholder2.setVisibility(View.GONE);
            placeholder3.setVisibility(View.GONE);
            placeholder4.setVisibility(View.GONE);
            placeholder5.setVisibility(View.GONE);
            // Cleared so the next selection's fadeOutHeader runs again.
            headerFaded = false;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(this.netLogo1);
            ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo2);
            ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ShowContentRunnable(this), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character of text with the key character at the same index modulo the key length.
     * For a key of length 3 and a text of length 5, key positions 0,1,2,0,1 are used. Applying it
     * twice gives the original text. A null text or key gives null.
     */
    public final String xorWithHomeKey(String text) {
        try {
            String key = HomeActivity.appKey;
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
     * Backing out of the menu closes it the same way as closing settings.
     */
    public final void onMenuBack() {
        hideMainMenu();
    }

    /**
     * Same XOR as xorWithHomeKey, but keyed with decryptedKey, so it returns null if decryption in
     * onCreate failed.
     */
    public final String xorWithDecryptedKey(String text) {
        try {
            String key = decryptedKey;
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
     * Builds a DetailFragment over the detail collections and puts it into the fragment container,
     * only while the detail section is visible. The transaction is committed before load is
     * called.
     */
    public final void showDetailFragment() {
        try {
            if (detailSection.getVisibility() == View.VISIBLE) {
                fragmentContainer.setVisibility(View.VISIBLE);
                detailFragment = new DetailFragment(detailImages, detailCast, detailCrew, detailLinks, this, this, this, this, this);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(com.syralix.appforcepro.R.id.fragment, detailFragment, "classicmoviedetailsection");
                transaction.commit();
                detailFragment.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the info overlay if it is open: its fields are cleared, pending tasks on the shared
     * handler are cancelled and the logos are reset. Otherwise it opens the overlay with
     * placeholders and runs PageTask 7 600 ms later.
     */
    public final void toggleInfoPanel() {
        try {
            if (infoLayout.getVisibility() == View.VISIBLE) {
                infoPanelOpen = false;
                // Cancels everything posted on the shared handler, including the delayed logo task
                // from fillInfoPanel, so it cannot act on a closed overlay.
                handler.removeCallbacksAndMessages(null);
                Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).into(logoInfo);
                nameInfo.setVisibility(View.VISIBLE);
                suppressFocus = true;
                fullLayout.setVisibility(View.VISIBLE);
                nameInfo.setText("");
                genreTopInfo.setText("");
                catInfo.setText("");
                taglineTopInfo.setText("");
                imdbInfo.setText("");
                addedTopInfo.setText("");
                castInfo.setText("");
                directorInfo.setText("");
                descriptionInfo.setText("");
                textAreaInfo.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfo.setVisibility(View.GONE);
                try {
                    ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo1Info);
                    ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo2Info);
                    ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).override(40, 40)).into(netLogo3Info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoLayout.setVisibility(View.GONE);
            } else {
                searchEdit.setFocusable(false);
                searchEdit.setEnabled(false);
                suppressFocus = true;
                infoPanelOpen = true;
                fullLayout.setVisibility(View.INVISIBLE);
                infoLayout.setBackgroundColor(Color.parseColor(""));
                infoLayout.setVisibility(View.VISIBLE);
                nameInfo.setVisibility(View.GONE);
                genreTopInfo.setVisibility(View.GONE);
                catInfo.setVisibility(View.GONE);
                taglineTopInfo.setVisibility(View.GONE);
                imdbInfo.setVisibility(View.GONE);
                addedTopInfo.setVisibility(View.GONE);
                castInfo.setVisibility(View.GONE);
                directorInfo.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfo.setVisibility(View.GONE);
                logoInfo.setVisibility(View.GONE);
                placeholder1Info.setVisibility(View.VISIBLE);
                placeholder2Info.setVisibility(View.VISIBLE);
                placeholder3Info.setVisibility(View.VISIBLE);
                placeholder4Info.setVisibility(View.VISIBLE);
                placeholder5Info.setVisibility(View.VISIBLE);
                placeholder6Info.setVisibility(View.VISIBLE);
                placeholder7Info.setVisibility(View.VISIBLE);
                placeholder8Info.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PageTask(this, 7), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the info overlay from selectedSeries and the fetched text, replacing its placeholders;
     * it does nothing until detailsFetched is true. "null" strings and empty values show the
     * no_information text or nothing.
     */
    public final void fillInfoPanel() {
        try {
            if (detailsFetched) {
                placeholder1Info.setVisibility(View.GONE);
                placeholder2Info.setVisibility(View.GONE);
                placeholder3Info.setVisibility(View.GONE);
                placeholder4Info.setVisibility(View.GONE);
                placeholder5Info.setVisibility(View.GONE);
                placeholder6Info.setVisibility(View.GONE);
                placeholder7Info.setVisibility(View.GONE);
                placeholder8Info.setVisibility(View.GONE);
                nameInfo.setVisibility(View.VISIBLE);
                genreTopInfo.setVisibility(View.VISIBLE);
                catInfo.setVisibility(View.VISIBLE);
                taglineTopInfo.setVisibility(View.VISIBLE);
                imdbInfo.setVisibility(View.VISIBLE);
                addedTopInfo.setVisibility(View.VISIBLE);
                castInfo.setVisibility(View.VISIBLE);
                directorInfo.setVisibility(View.VISIBLE);
                castDirectorLayout.setVisibility(View.VISIBLE);
                imdbLogoInfo.setVisibility(View.VISIBLE);
                textAreaInfo.setVisibility(View.VISIBLE);
                nameInfo.setText(selectedSeries.name);
                String categoryName = selectedSeries.categoryName;
                if (categoryName != null) {
                    catInfo.setText(categoryName);
                }
                try {
                    // When releaseYear holds the no_information text it is shown as is; otherwise
                    // its first four characters are shown.
                    if (releaseYear.equalsIgnoreCase(getResources().getString(com.syralix.appforcepro.R.string.no_information))) {
                        addedTopInfo.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                    } else {
                        addedTopInfo.setText(releaseYear.substring(0, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String tagline;
                if (!taglineText.isEmpty() && (tagline = taglineText) != null && !tagline.equalsIgnoreCase("")
                        && !taglineText.equals("null")) {
                    taglineTopInfo.setText(taglineText);
                } else {
                    taglineTopInfo.setText("");
                }
                String cast = selectedSeries.cast;
                if (!cast.isEmpty() && !cast.equalsIgnoreCase("") && !cast.equals("null")) {
                    castInfo.setText(cast);
                } else {
                    castInfo.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                }
                String director = selectedSeries.director;
                if (!director.isEmpty() && !director.equalsIgnoreCase("") && !director.equals("null")) {
                    directorInfo.setText(director);
                } else {
                    directorInfo.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                }
                descriptionInfo.setText(plotText);
                try {
                    String logo1 = this.networkLogo1;
                    (logo1 != null && !logo1.isEmpty() ? (RequestBuilder) Glide.with(this).load(this.networkLogo1).override(150, 41)
                            : (RequestBuilder) Glide.with(this).load(Integer.valueOf(com.syralix.appforcepro.R.drawable.unnamed))
                            .override(40, 40)).into(netLogo1Info);
                    String logo2 = this.networkLogo2;
                    (logo2 != null && !logo2.isEmpty() ? (RequestBuilder) Glide.with(this).load(this.networkLogo2).override(150, 41)
                            : (RequestBuilder) Glide.with(this).load(Integer.valueOf(com.syralix.appforcepro.R.drawable.unnamed))
                            .override(40, 40)).into(netLogo2Info);
                    String logo3 = this.networkLogo3;
                    (logo3 != null && !logo3.isEmpty() ? (RequestBuilder) Glide.with(this).load(this.networkLogo3).override(150, 41)
                            : (RequestBuilder) Glide.with(this).load(Integer.valueOf(com.syralix.appforcepro.R.drawable.unnamed))
                            .override(40, 40)).into(netLogo3Info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String rating = selectedSeries.rating;
                    if (rating != null && !rating.equalsIgnoreCase("")) {
                        imdbInfo.setText(selectedSeries.rating);
                    } else {
                        imdbInfo.setText("");
                    }
                    if (!selectedSeries.genre.equalsIgnoreCase("") && !selectedSeries.genre.equals(null)
                            && !selectedSeries.genre.equalsIgnoreCase("Null") && !selectedSeries.genre.isEmpty()) {
                        genreTopInfo.setText(selectedSeries.genre);
                    } else {
                        genreTopInfo.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With a logo URL, PageTask 8 runs 1.6 s later on the shared handler, where
                // fadeOutHeader and toggleInfoPanel can cancel it.
                String logo = this.logoUrl;
                if (logo != null && !logo.equals("")) {
                    handler.postDelayed(new PageTask(this, 8), 1600L);
                } else {
                    this.logoUrl = "";
                    logoTop.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen PIN dialog for category, with the app's own PinKeyboard typing into the
     * pin field. The system keyboard is kept hidden. When entry completes, ActionDispatcher
     * variant 14 gets the field, this activity, the category and the dialog.
     */
    public final void showPinDialog(CategoryInfo category) {
        try {
            Dialog dialog = new Dialog(this);
            View view = AppConfig.isPlaying
                    ? getLayoutInflater().inflate(com.syralix.appforcepro.R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(com.syralix.appforcepro.R.layout.pass_lock_dialog_1, null);
            SquarePinField field = (SquarePinField) view.findViewById(com.syralix.appforcepro.R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The system soft keyboard is suppressed because PinKeyboard types through the
            // InputConnection created just below.
            field.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputConnection connection = field.onCreateInputConnection(new EditorInfo());
            field.setOnTextCompleteListener(new ActionDispatcher(14, field, this, category, dialog));
            new PinKeyboard(this, true, false, connection, null, view, field, null).show();
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The search step's name for fadeOutHeader. */
    public final void hideView() {
        fadeOutHeader();
    }

    /**
     * Fades the header text out over 450 ms and cancels tasks on the shared handler. The fade runs
     * once until headerFaded is cleared again; FadeOutListener is attached to the description fade
     * only.
     */
    public final void fadeOutHeader() {
        try {
            if (!headerFaded) {
                handler.removeCallbacksAndMessages(null);
                detailsLoading = true;
                headerFaded = true;
                logoTop.setVisibility(View.GONE);
                descriptionTopLong.setVisibility(View.GONE);
                Techniques techniques = Techniques.FadeOut;
                YoYo.with(techniques).duration(450L).repeat(0).playOn(textArea);
                YoYo.with(techniques).duration(450L).repeat(0).playOn(taglineTop);
                YoYo.with(techniques).duration(450L).repeat(0).withListener(new FadeOutListener(this)).playOn(descriptionTop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing settings closes the menu through hideMainMenu.
     */
    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Opens the on-screen search keyboard in a dialog 98 percent of the screen wide and 41 percent
     * high, at the bottom. On 1920x1080 that is 1881 by 442 pixels. Each time it opens, the Pusher
     * connection is set up again.
     */
    public final void showSearchKeyboard() {
        try {
            searchDialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater()
                        .inflate(com.syralix.appforcepro.R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                view = getLayoutInflater()
                        .inflate(com.syralix.appforcepro.R.layout.f2_modern_live_search_keyboard, null);
            }
            searchEdit.onCreateInputConnection(new EditorInfo());
            searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchDialog.setContentView(view);
            new KeyboardHelper(this, view, searchEdit, searchDialog, "XPremiumM3uSeriesActivity").show();
            try {
                searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                searchDialog.getWindow().setLayout(width, height);
                searchDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((RelativeLayout) view.findViewById(com.syralix.appforcepro.R.id.accept_layout))
                    .setOnClickListener(new ActionClickListener(this, 1));
            // DismissHandler variant 5 runs when the dialog closes; the accept button uses click
            // handler 1.
            searchDialog.setOnDismissListener(new DismissHandler(this, 5));
            connectPusher();
            searchDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the top resume bar for selectedSeries when progress exists for its last episode and
     * the count label is visible; otherwise the bar is hidden. The key and the remaining time are
     * worked out as in loadResumeInfo.
     */
    public final void updateTopResume() {
        try {
            HistoryDatabase history = historyDatabase;
            if (history != null) {
                VodItem2 series = this.selectedSeries;
                if (series != null) {
                    String season = history.getSeason(series.name);
                    String episode = historyDatabase.getEpisode(this.selectedSeries.name);
                    String key = this.selectedSeries.name + season + episode;
                    PlaybackProgress progress = this.playbackProgress;
                    if (progress != null) {
                        if (progress.getKeys().contains(key) && countText.getVisibility() == View.VISIBLE) {
                            // With progress saved but an empty season or episode, the bar keeps
                            // whatever visibility it had.
                            if (!season.isEmpty() && !episode.isEmpty()) {
                                resumeLayoutTop.setVisibility(View.VISIBLE);
                                resumeSeasonTextTop.setText("Season " + season + " Episode " + episode);
                                long position = Long.parseLong(this.playbackProgress.getPosition(key));
                                long duration = Long.parseLong(this.playbackProgress.getDuration(key));
                                int percent = ProgressCalculator.percent(position, duration);
                                topProgress.setProgress(percent);
                                long minutesLeft = (duration - duration / 100L * percent) / 1000L / 60L;
                                if (minutesLeft < 60L) {
                                    this.remainingTextTop.setText(minutesLeft + ""
                                            + getResources().getString(com.syralix.appforcepro.R.string.Left_string));
                                } else {
                                    int minutes = (int) (minutesLeft % 60L);
                                    int hours = (int) (minutesLeft / 60L);
                                    this.remainingTextTop.setText(hours + "" + minutes + ""
                                            + getResources().getString(com.syralix.appforcepro.R.string.Left_string));
                                }
                            }
                        } else {
                            resumeLayoutTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the key fields and builds the reusable PageTask runnables, numbers 2, 4, 5, 6, 9, 10
     * and 12. The other numbers are created wherever they are posted.
     */
    public XPremiumM3uSeriesActivity() {
        encryptedKey = "";
        keyPart = "PLACEHOLDER_KEY";
        urlKeyPart = "";
        keyOffset1 = 35889881;
        keyOffset2 = 9533134;
        cipherKey = "";
        startTask = new PageTask(this, 2);
        detailRetryTask = new PageTask(this, 4);
        mediaTask = new PageTask(this, 5);
        searchTask = new PageTask(this, 6);
        posterTask = new PageTask(this, 9);
        topResumeTask = new PageTask(this, 10);
        subCatTask = new PageTask(this, 12);
        activeMac = "";
        dataKey = "";
    }

    /**
     * The base context is wrapped through Preconditions2 before the activity uses it.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * Back is handled from the innermost state outward: no-results search, sub-category list,
     * search field, info overlay inside details, details, then the info overlay. Each step returns
     * once it has acted; states that match none of these end by expanding the category panel.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (animating) {
                return;
            }
            // With both lists empty there is nothing to step back through, so the activity
            // finishes.
            if (categoryList.getChildCount() == 0 && channelGrid.getChildCount() == 0) {
                finish();
            } else {
                if (noSearchFound.getVisibility() == View.VISIBLE && searchEdit.hasFocus()) {
                    searchEdit.setText("");
                } else {
                    // Back is ignored while the category list has focus.
                    if (categoryList.getVisibility() == View.VISIBLE && categoryList.hasFocus()) {
                        return;
                    }
                    if (subCatList.getVisibility() != View.VISIBLE || !subCatList.hasFocus()) {
                        if (searchEdit.hasFocus() && searchEdit.isEnabled()) {
                            try {
                                // From the search field, a grouped "+word" category returns to its
                                // sub-category list and any other category expands the panel.
                                if (((String) categoryNames.get(selectedCategoryIndex)).startsWith("+")) {
                                    subCatList.setVisibility(View.VISIBLE);
                                    subCatList.requestFocus();
                                } else {
                                    expandCategoryPanel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        if (detailSection.getVisibility() == View.VISIBLE && infoLayout.getVisibility() == View.VISIBLE) {
                            suppressFocus = true;
                            fullLayout.setVisibility(View.VISIBLE);
                            nameInfo.setText("");
                            genreTopInfo.setText("");
                            catInfo.setText("");
                            taglineTopInfo.setText("");
                            imdbInfo.setText("");
                            addedTopInfo.setText("");
                            castInfo.setText("");
                            directorInfo.setText("");
                            logoInfo.setVisibility(View.GONE);
                            descriptionInfo.setText("");
                            textAreaInfo.setVisibility(View.GONE);
                            castDirectorLayout.setVisibility(View.GONE);
                            imdbLogoInfo.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            return;
                        }
                        if (detailSection.getVisibility() == View.VISIBLE) {
                            closeDetails();
                            return;
                        }
                        if (infoLayout.getVisibility() == View.VISIBLE) {
                            toggleInfoPanel();
                        }
                        return;
                    }
                    if (categoryList.getVisibility() == View.VISIBLE) {
                        categoryList.requestFocus();
                        return;
                    }
                }
                expandCategoryPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the activity as destroyed, stops the request queue and disconnects Pusher before the
     * base class finishes destroying it.
     */
    @Override
    public final void onDestroy() {
        try {
            destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (pusherClient != null) {
            pusherClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * While the info overlay is open, BACK closes it and every other key is swallowed. In grid
     * mode, DOWN presses closer together than dpadThrottleMs are dropped, and UP from the first
     * row moves focus to the search field.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && infoLayout.getVisibility() == View.VISIBLE) {
            toggleInfoPanel();
            return true;
        }
        if (infoLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (gridMode) {
                // throttle fast scrolling down the grid
                if (SystemClock.elapsedRealtime() - lastDpadTime < dpadThrottleMs) {
                    return true;
                }
                lastDpadTime = SystemClock.elapsedRealtime();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                if (animating) {
                    return true;
                }
                if (gridMode) {
                    VerticalGridView grid = this.channelGrid;
                    // moving up from the first row focuses the search field
                    if (grid != null && grid.getSelectedPosition() != -1 && this.channelGrid.getSelectedPosition() < 7) {
                        searchEdit.setEnabled(true);
                        searchEdit.setFocusable(true);
                        searchEdit.requestFocus();
                    }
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
            active = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the detail section take focus again and sets backEnabled back to true after returning
     * from another screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        active = true;
        try {
            detailSection.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            backEnabled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks focus inside the detail section while stopped, except when this activity opened the
     * next screen itself and cleared backEnabled first.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (backEnabled) {
                detailSection.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
