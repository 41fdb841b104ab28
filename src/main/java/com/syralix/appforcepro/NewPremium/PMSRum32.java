/*
 * Runs a D-pad driven screen for browsing a series catalogue that draws on a player API, a local
 * category database and TMDB metadata. onCreate binds the views and queues the series-category
 * request. The numbered helper objects (PMSRumTask, PMSRumResponseHandler and the listener
 * classes) are built with this activity and reach its public fields and static helpers such as
 * buildCategoryList, setupScreen and onSeriesLoaded. Those helpers fill categoryNames, wire the
 * category list and the seven-column grid, and load a category. Picking a series runs
 * fetchTmdbSeries and loadTmdbDetails, and showDetailInfo and hidePlaceholders fill the top text
 * area and the info overlay, with favourites, resume points and playback progress coming from
 * ChannelDbHelper, HistoryDatabase and PlaybackProgress. State is shared through this activity's
 * public fields and static fields of AppConfig, AppCache and M3uTvSeriesDetailActivity, so the
 * order in which these methods run decides what each one sees.
 */
package com.syralix.appforcepro.NewPremium;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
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
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;
import com.syralix.appforcepro.R;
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

import app.core.ActionDispatcher;
import app.core.AffixTextWatcher;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.AsyncWorker;
import app.core.CategoryAdapter;
import app.core.CategoryDbHelper;
import app.core.CategoryInfo;
import app.core.CategoryList;
import app.core.ChannelDbHelper;
import app.core.ConnectionHolder;
import app.core.Constants;
import app.core.Crypto;
import app.core.DetailCallback;
import app.core.DetailFragment;
import app.core.DetailRefreshRunnable;
import app.core.DeviceNetworkInfo;
import app.core.DismissHandler;
import androidx.core.content.ContextCompat;
import app.core.EncryptedRequest;
import app.core.EpisodeAdapter;
import app.core.EpisodeInfo;
import app.core.FadeOutListener;
import app.core.FocusAnimationListener;
import app.core.FocusCallback;
import app.core.FocusChangeHandler3;
import app.core.HeaderRequest;
import app.core.HistoryDatabase;
import androidx.fragment.app.FragmentActivity;
import app.core.PMSRumCategoryClickListener;
import app.core.ItemRegistry;
import app.core.KeyValuePair;
import app.core.KeyboardHelper;
import app.core.MainMenuController;
import app.core.MenuCallback;
import app.core.MovieDetails;
import app.core.PMSRumTask;
import app.core.PermissionChecker;
import app.core.PlaybackCallback;
import app.core.PlaybackProgress;
import app.core.DetailFragment;
import app.core.ImageLoadingListener;
import app.core.Preconditions2;
import app.core.SlideAnimListener;
import app.core.ProgressCalculator;
import app.core.PusherClient;
import app.core.PusherOptions;
import androidx.recyclerview.widget.RecyclerView;
import app.core.RemoteConfig;
import app.core.RemoteKeyListener3;
import app.core.PMSRumResponseHandler;
import app.core.ResponseDispatcher;
import app.core.ResponseHandler;
import app.core.SearchCallback;
import app.core.SeasonCallback;
import app.core.SeasonData;
import app.core.SeriesDetailClickListener;
import app.core.SeriesEpisode;
import app.core.VodItem2;
import app.core.SharedFactoryHolder;
import app.core.SlideAnimListener;
import app.core.StateListener;
import app.core.DatabaseHelper;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import app.core.ApiClient;

public class PMSRum32 extends FragmentActivity implements DetailCallback, SearchCallback, FocusCallback, SeasonCallback,
        PlaybackCallback, StateListener, MenuCallback {
    public int favoriteCount;
    public boolean headerHidden;
    public boolean isDetailTransition;
    public boolean isFocused;
    public String lastItemId;
    public boolean panelCollapsed;
    public TextView seasonText;
    public boolean skipSameItem;
    public boolean unusedFlag;
    public static final int DEFAULT_ZERO = 0;
    public TextView genreTopText;
    public ImageView sampleSearchImage;
    public TextView catNameTopText;
    public long lastSearchTime;
    public String resumeEpisodeNumber;
    public TextView taglineTopText;
    public boolean isSearchShown;
    public TextView imdbTopText;
    public LinearLayout textAreaLayout;
    public TextView noSearchFoundText;
    /**
     * Parameters for the get_series_categories call built in onCreate. When requestMethod is 0
     * they go through ApiClient.encodeParams before the request is queued.
     */
    public HashMap requestParams;
    public TextView nameTopText;
    public LinearLayout textAreaInfoLayout;
    public ImageView logoTopImage;
    /**
     * Parameters for get_series_info. requestSeriesInfo replaces this with a new map for each
     * series and takes series_id from selectedSeries.
     */
    public HashMap seriesParams;
    public TextView catNameText;
    public TextView resumeDetailText;
    public RelativeLayout noFavContentLayout;
    public TextView playDetailText;
    public RelativeLayout noHistoryContentLayout;
    public ChannelDbHelper favouritesDb;
    public ImageView logoInfoImage;
    public TextView starDetailText;
    public ImageView sampleImage;
    public ChannelDbHelper seriesDb;
    public ImageView imdbLogoInfoImage;
    public TextView resumeSeasonEpisodeText;
    public long lastFocusTime;
    public TextView addedTopInfoText;
    public ImageView resumeIcon;
    public boolean isThumbPending;
    public TextView genreInfoText;
    public ImageView starIcon;
    public TextView catInfoText;
    public ImageView playIcon;
    public TextView taglineInfoText;
    /**
     * Holds either the full release date copied from selectedSeries or the no_information resource
     * text. hidePlaceholders compares against that text to decide whether to cut out the first
     * four characters.
     */
    public String releaseYear;
    public ImageView mediaSampleImage;
    /**
     * Key for xorWithKey. onCreate produces it with HomeActivity.decryptAes from cryptoPassword
     * and cryptoSecret's bytes. If that call throws it stays null, and xorWithKey then returns
     * null.
     */
    public String xorKey;
    public TextView nameInfoText;
    public Dialog searchDialog;
    public long lastTickTime;
    public TextView descriptionInfoText;
    public boolean isScrollPending;
    public RelativeLayout mainMenuLayout;
    public TextView imdbInfoText;
    public ImageView backImage;
    /**
     * Holds smartGroupingM3uSeriesSection. The value "Enabled" makes setupScreen group categories
     * by their first word and open "+" groups in the sub-category column.
     */
    public SharedPreferences smartGroupingPrefs;
    public HorizontalGridView bottomSettingsGrid;
    public TextView castInfoText;
    public RelativeLayout infoLayout;
    public RelativeLayout catListLayout;
    public ImageView appforce2Image;
    public TextView directorInfoText;
    public View verticalLineView;
    public MainMenuController mainMenuHelper;
    public ListView subCategoryList;
    public String plotText;
    public EpisodeAdapter gridAdapter;
    public String taglineText;
    public RequestQueue requestQueue;
    public FadingTextView descriptionTopText;
    public PermissionChecker permissionChecker;
    public String macAddress;
    public TextView resumeSeasonTopText;
    public RelativeLayout posterSideLayout;
    public boolean isTablet;
    public RelativeLayout resumeTopLayout;
    /**
     * Resume points per series. updateResumeProgress and updateEpisodeResume read the saved season
     * and episode from it by series name.
     */
    public HistoryDatabase resumeStore;
    public boolean useUtf8Format;
    public boolean isVisible;
    public LinearLayout selectSeasonButton;
    public RelativeLayout detailSection;
    public LinearLayout startLayout;
    public String appVersionKey;
    public LinearLayout postersLayout;
    public ListView categoryList;
    public LinearLayout resumeLayout;
    public DisplayMetrics displayMetrics;
    public VerticalGridView channelGrid;
    public HashMap extraParams;
    public String categoryId;
    public ImageView netLogo1Image;
    public String deviceId;
    public FrameLayout fragmentContainer;
    public ImageView netLogo2Image;
    public boolean isDestroyed;
    public EditText searchEdit;
    public LinearLayout backImageTransLayout;
    public ImageView netLogo3Image;
    public String searchQuery;
    public LinearLayout castDirectorLayout;
    public ImageView netLogo1InfoImage;
    public ProgressBar detailProgressBar;
    public LinearLayout mainLayout;
    public ImageView netLogo2InfoImage;
    public ProgressBar detailTopProgressBar;
    public ImageView gradientImage;
    public ImageView netLogo3InfoImage;
    public LinearLayout topLayout;
    /**
     * Series that is currently focused or opened. The detail, favourite and resume methods read
     * its id, name, category, rating, genre and release date, and several return early when it is
     * null.
     */
    public VodItem2 selectedSeries;
    public GifImageView textPlaceholder1;
    public LinearLayout buttonsLayout;
    public GifImageView textPlaceholder2;
    public String selectedCategoryId;
    public PusherClient pusherClient;
    public GifImageView textPlaceholder3;
    public LinearLayout fullLayout;
    public GifImageView textPlaceholder4;
    public GifImageView textPlaceholder5;
    public String pendingSearch;
    public GridLayout skeletonGrid;
    public GifImageView textPlaceholder1Info;
    public ProgressCalculator progressCalculator;
    public ImageView subCategoryImage;
    public GifImageView textPlaceholder2Info;
    public FadingTextView1 descriptionTopLongText;
    public long lastRefreshTime;
    public GifImageView textPlaceholder3Info;
    public TextView remainingText;
    public TextView countText;
    public boolean isAnimating;
    public GifImageView textPlaceholder4Info;
    public TextView remainingTopText;
    public ImageView topResumePosterImage;
    public GifImageView textPlaceholder5Info;
    public TextView longPressIndicatorText;
    public long lastShowTime;
    public GifImageView textPlaceholder6Info;
    public boolean isHideScheduled;
    /**
     * Form data sent alongside sendRequest. sendDeviceReport replaces it with a new map that holds
     * only the appdata entry.
     */
    public HashMap postParams;
    public GifImageView textPlaceholder7Info;
    public ImageView samplePosterImage;
    public String deviceInfo;
    public GifImageView textPlaceholder8Info;
    public long lastPosterTime;
    public boolean isRequestPending;
    public TextView addedTopText;
    public DetailFragment detailFragment;
    public boolean isPosterPending;
    /**
     * Season entries (EpisodeInfo) of the opened series. updateEpisodeResume compares each one's
     * first value with the saved season number and stops at the first match.
     */
    public final Vector seasonList = new Vector<>();
    /**
     * Episodes of the resume season. updateEpisodeResume refills it from AppCache.seasons so that
     * selectedEpisodeIndex can point into it.
     */
    public final Vector episodeList = new Vector<>();
    public int selectedEpisodeIndex = 0;
    public final ActionDispatcher actionDispatcher = new ActionDispatcher(8);
    public final Vector castItems = new Vector<>();
    public final Vector directorItems = new Vector<>();
    public final Vector keyItems = new Vector<>();
    public final Vector videoItems = new Vector<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Names shown in the category list. After buildCategoryList, index 0 is the collection entry,
     * index 1 is the history entry, and real categories start at index 2.
     */
    public final Vector categoryNames = new Vector<>();
    /**
     * Adult category names that buildCategoryList keeps out of the rearranged order and writes
     * back after every other name.
     */
    public final Vector adultCategoryNames = new Vector<>();
    /**
     * Category names as fetched, cleared in onCreate before the category request.
     * buildCategoryList compares the saved order against this list.
     */
    public final Vector allCategoryNames = new Vector<>();
    /**
     * Titles for handleSelection("repeat"), which refetches metadata for the last entry.
     * resetDetailState empties it.
     */
    public final ArrayList searchHistory = new ArrayList<>();
    public boolean isSearching = false;
    public boolean isResumed = true;
    /**
     * TMDB id of the selected series, copied from selectedSeries in fetchTmdbSeries. An empty
     * value makes loadTmdbDetails skip the network and go straight to onStateChanged(true).
     */
    public String tmdbId = "";
    public String mediaType = "";
    public boolean isDetailVisible = false;
    public String seriesIdString = "";
    public boolean isInfoShown = true;
    public boolean isDetailPending = false;
    public int savedFocusIndex = 0;
    /**
     * Country code added to TMDB requests. fetchIpInfo takes it from saved preferences when one is
     * present; otherwise it stays empty until the lookup reply sets it.
     */
    public String countryCode = "";
    /**
     * Gate for adult categories in onSeriesLoaded. While it is true, opening such a category shows
     * the PIN dialog instead of the list, and opening any non-adult category sets it back to true.
     */
    public boolean isUnlocked = true;
    public String lastCategoryName = "";
    public boolean isBackBlocked = false;
    public boolean isFadingOut = false;
    /**
     * Store of watched positions, created in setupScreen. The resume helpers look up keys built as
     * series name + season + episode, and return early while this is null.
     */
    public PlaybackProgress playbackProgress = null;
    /**
     * Shared handler. startFadeOut and toggleInfoPanel can cancel everything posted through it in
     * one call, which does not reach tasks posted through a new Handler().
     */
    public final Handler handler = new Handler();
    public int retryCount = 0;
    public long lastKeyTime = 0L;
    /**
     * Minimum gap in milliseconds between accepted DPAD_DOWN presses while isSearching is set; see
     * onKeyDown.
     */
    public int keyRepeatInterval = 300;
    /**
     * Set by updateEpisodeResume. onStateChanged uses it to choose between the resume button and
     * the season button as the focus target.
     */
    public boolean isResumeAvailable = false;
    /**
     * A non-empty value makes hidePlaceholders schedule PMSRumTask 5. fetchTmdbSeries and
     * showDetailInfo clear it.
     */
    public String pendingTitle = "";
    public String backgroundUrl = "";
    public boolean isFavorite = false;
    public boolean isFilterActive = false;
    /**
     * Series list that the grid adapter is notified about. onSeriesLoaded, filterSeries,
     * refreshSeriesList and onActivityResult clear and refill this one final Vector rather than
     * replacing it, then notify gridAdapter.
     */
    public final Vector filteredSeries = new Vector<>();
    /**
     * Ids of the favourite series for the current token. setupScreen and refreshSeriesList rebuild
     * it from favouritesDb.
     */
    public final Vector favouriteSeriesIds = new Vector<>();
    public boolean pendingFocusFlag = true;
    public String posterUrl = "";
    public String posterUrl2 = "";
    public String posterUrl3 = "";
    public boolean isDetailLoaded = false;
    public boolean isInfoLoading = false;
    /**
     * While true, refreshSeriesList and onActivityResult reload filteredSeries from the favourites
     * table and toggleFavourite only removes entries. A list emptied in this mode shows
     * noFavContentLayout.
     */
    public boolean isSubCategoryMode = false;
    /**
     * Index into categoryNames. Values 0 and 1 are the collection and history entries, which
     * loadBackdrop and hideDetailSection treat differently from real categories.
     */
    public int selectedCategoryIndex = 0;
    public int selectedPosition = 0;
    public final ArrayList allCategoryList = new ArrayList<>();
    /**
     * Members of the open "+" group. setupScreen fills it from allCategoryList, and
     * showSubCategory indexes into it.
     */
    public final Vector subCategoryItems = new Vector<>();
    public int subCategoryIndex = 0;
    /**
     * Volley method code passed to HeaderRequest. It is 0 (GET) when the USE_GET preference is
     * set, which also makes the request builders encode their parameter maps, and 1 (POST)
     * otherwise.
     */
    public int requestMethod = 1;
    /**
     * onCreate sets this to "2000" when the reordered resource string equals ItemRegistry.token
     * and to "9000" otherwise. It stays null if building that string throws.
     */
    public String checkCode = null;
    /**
     * Reusable delayed tasks, each posted as the same instance every time. resetSeriesLists posts
     * delayedRefreshRunnable and onIndexChanged posts delayedPosterRunnable.
     */
    public final PMSRumTask searchRunnable = new PMSRumTask(this, 11);
    public final PMSRumTask delayedRefreshRunnable = new PMSRumTask(this, 0);
    public final PMSRumTask delayedPosterRunnable = new PMSRumTask(this, 1);
    /**
     * Inputs for HomeActivity.decryptAes. cryptoPassword with cryptoSecret's bytes yields xorKey,
     * apiSecret with cipherSecret's bytes yields buildCipherPart(true), and cipherKey with
     * cipherSecret's bytes yields the endpoint tail in sendDeviceReport.
     */
    public final String cryptoPassword;
    public final String cryptoSecret;
    public final String apiSecret;
    /**
     * sendEncodedRequest adds these two and appends the sum to its URL as decimal digits: 35889881
     * + 9533134 = 45423015.
     */
    public final int checksumBaseA;
    public final int checksumBaseB;
    public final String cipherSecret;
    /**
     * These tasks need this, so the constructor creates them. markUpdateTime posts
     * hideArrowRunnable and showSubCategory posts showFocusRunnable.
     */
    public final PMSRumTask deferredRunnable;
    public final PMSRumTask refreshRunnable;
    public final PMSRumTask hideArrowRunnable;
    public final PMSRumTask showFocusRunnable;
    /**
     * First MAC address, which sendDeviceReport reports as active_macid. It is empty until that
     * method reads it.
     */
    public String activeMacId;
    public final String cipherKey;

    /**
     * Merges the fetched category names with the order saved in CategoryDbHelper for the current
     * token and writes the result to categoryNames. If a saved order exists and the
     * Rearrange_F2_Pref flag for token + "m3u_series" is set, the saved order wins: names the
     * server dropped are deleted unless hidden or the all entry, new names go in at their fetched
     * index, and hidden names are filtered out. Otherwise the table is rewritten in fetched order.
     */
    public static void buildCategoryList(PMSRum32 activity) {
        CategoryDbHelper database;
        Vector savedNames;
        Vector hiddenEntries;
        boolean isRearranged;
        boolean isEmpty;
        try {
            // A failure while opening the tables or reading the saved state returns before
            // categoryNames is touched, so the earlier list stays in place.
            DatabaseHelper tableCreator = new DatabaseHelper(activity, 1);
            database = new CategoryDbHelper(activity, 0);
            savedNames = database.getCategoryNames(AppConfig.lastToken);
            // Hidden categories are stored in seriesptable as the token followed by the name. That
            // is why the lookups below prefix the token and the removal loop strips it.
            hiddenEntries = tableCreator.getCategories("seriesptable");
            isRearranged = false;
            // A missing or unreadable preference leaves isRearranged false, which selects the
            // rewrite path.
            try {
                isRearranged = activity.getSharedPreferences("Rearrange_F2_Pref", Context.MODE_PRIVATE)
                        .getBoolean(AppConfig.lastToken + "m3u_series", false);
            } catch (Exception e) {
            }
            isEmpty = savedNames.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector fetchedNames = activity.allCategoryNames;
        Vector categoryNames = activity.categoryNames;
        if (!isEmpty && isRearranged) {
            Vector adultNames = activity.adultCategoryNames;
            try {
                adultNames.clear();
                categoryNames.clear();
                // Deletes saved names the server no longer sends, so stale rows leave the saved
                // order. Hidden names and the all entry are kept.
                for (String name : (Vector<String>) savedNames) {
                    if (!fetchedNames.contains(name) && !hiddenEntries.contains(AppConfig.lastToken + name)
                            && !name.equals(activity.getResources().getString(R.string.my_all))) {
                        database.deleteCategory(name, AppConfig.lastToken);
                    }
                }
                // Reloads the saved order after the deletions, then clears the table so the merged
                // list can be written back in one pass.
                savedNames.clear();
                savedNames.addAll(database.getCategoryNames(AppConfig.lastToken));
                database.clearTable(AppConfig.lastToken);
                // Each new name goes in at its index in the fetched list. For example, saved [C,
                // A] with fetched [A, B, C] inserts B at index 1, giving [C, B, A]. When that
                // index is past the end of the saved list, add throws and the catch appends the
                // name instead.
                for (int i = 0; i < fetchedNames.size(); i++) {
                    String name = (String) fetchedNames.get(i);
                    if (!savedNames.contains(name)) {
                        // New adult names are held apart here and stored after all other names.
                        if (activity.isAdultContent(name)) {
                            adultNames.add(name);
                        } else {
                            try {
                                savedNames.add(i, name);
                            } catch (Exception e) {
                                savedNames.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Writes the merged names first and the adult names after them, so adult
                // categories that are new since the last visit land at the end of the stored
                // order.
                database.insertCategoryNames(savedNames, AppConfig.lastToken);
                database.insertCategoryNames(adultNames, AppConfig.lastToken);
                categoryNames.addAll(database.getCategoryNames(AppConfig.lastToken));
                try {
                    // Entries hidden for this token are removed only from the display list; they
                    // stay in the stored order.
                    for (String entry : (Vector<String>) hiddenEntries) {
                        if (entry.startsWith(AppConfig.lastToken)) {
                            categoryNames.remove(entry.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // On the rewrite path, the table gets the all entry followed by the fetched names, and
            // the display list mirrors that order.
            try {
                categoryNames.clear();
                database.clearTable(AppConfig.lastToken);
                database.insertCategory(activity.getResources().getString(R.string.my_all), AppConfig.lastToken);
                database.insertCategoryNames(fetchedNames, AppConfig.lastToken);
                categoryNames.add(0, activity.getResources().getString(R.string.my_all));
                categoryNames.addAll(fetchedNames);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Collection and history become indices 0 and 1. Removing the all entry then leaves the
        // first real category at index 2, which is the index setupScreen selects.
        try {
            categoryNames.add(0, activity.getResources().getString(R.string.my_collection));
            categoryNames.add(1, activity.getResources().getString(R.string.history));
            categoryNames.remove(activity.getResources().getString(R.string.my_all));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the browsing screen from categoryNames, expecting collection and history at 0 and 1
     * and real categories from 2 on. It switches the window to full-screen keep-awake mode, opens
     * the favourites, series and progress stores, fills the category list, selects index 2 and
     * starts loading it, then starts the IP lookup and remote config and wires the buttons. Inner
     * failures are logged and later steps still run. A failure outside the inner try blocks skips
     * everything after it.
     */
    public static void setupScreen(PMSRum32 activity) {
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
            activity.favouritesDb = new ChannelDbHelper(activity, 1);
            activity.seriesDb = new ChannelDbHelper(activity, 3);
            activity.playbackProgress = new PlaybackProgress(activity, 1);
            try {
                if (activity.favouritesDb != null) {
                    // Seeds favouriteSeriesIds from the favourites table for the current token. A
                    // read failure leaves it empty.
                    Vector favouriteIds = activity.favouriteSeriesIds;
                    favouriteIds.clear();
                    for (VodItem2 series : (Vector<VodItem2>) activity.favouritesDb.getMovies(AppConfig.lastToken)) {
                        favouriteIds.add(series.seriesId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The ungrouped names are copied into allCategoryList before groupSeriesBySeason
            // collapses categoryNames in place. The "+" branch below searches this copy for the
            // members of a group.
            ArrayList categoryVector = activity.allCategoryList;
            Vector realCategoryVector = activity.categoryNames;
            categoryVector.addAll(realCategoryVector);
            if (activity.smartGroupingPrefs.getString("smartGroupingM3uSeriesSection", "").equals("Enabled")) {
                activity.groupSeriesBySeason(realCategoryVector);
            }
            BaseAdapter categoryAdapter = new CategoryAdapter(activity, activity, realCategoryVector, 0);
            activity.categoryList.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
            activity.categoryList.requestFocus();
            try {
                // Converts 96 dp to pixels with rounding. For example, density 2.0 gives 96 * 2.0
                // + 0.5 = 192.5, which truncates to 192, and position 2 is placed that far from
                // the top of the list.
                int offset = (int) (96 * activity.getResources().getDisplayMetrics().density + 0.5F);
                activity.categoryList.setSelectionFromTop(2, offset);
            } catch (Exception e) {
            }
            activity.gridAdapter = new EpisodeAdapter(activity, 2);
            activity.channelGrid.setAdapter(activity.gridAdapter);
            activity.channelGrid.invalidate();
            try {
                activity.setupListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Starts on index 2, the first real category. With fewer than three entries, get(2)
            // throws into the outer catch and the rest of this method is skipped.
            activity.selectedCategoryIndex = 2;
            activity.selectedCategoryId = (String) realCategoryVector.get(2);
            // Without grouping, or when the entry is a plain category, AsyncWorker task 8 loads
            // the cached CategoryInfo for that name on the shared thread pool.
            if (!activity.smartGroupingPrefs.getString("smartGroupingM3uSeriesSection", "").equals("Enabled")) {
                CategoryInfo category = AppCache.findCategory((String) realCategoryVector.get(activity.selectedCategoryIndex));
                new AsyncWorker(8, activity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else if (!((String) realCategoryVector.get(activity.selectedCategoryIndex)).startsWith("+")) {
                CategoryInfo category = AppCache.findCategory((String) realCategoryVector.get(activity.selectedCategoryIndex));
                new AsyncWorker(8, activity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                // A "+" group entry opens the sub-category column instead. The search box is shown
                // but disabled, and subCategoryItems is filled with every ungrouped name whose
                // first word matches the group.
                View layout = activity.catListLayout;
                Object lock = Constants.lock;
                layout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient2));
                activity.verticalLineView.setVisibility(View.VISIBLE);
                activity.isFilterActive = false;
                activity.isSubCategoryMode = false;
                activity.searchEdit.setVisibility(View.VISIBLE);
                activity.searchEdit.setEnabled(false);
                activity.subCategoryList.setVisibility(View.VISIBLE);
                Vector subCategoryItems = activity.subCategoryItems;
                subCategoryItems.clear();
                // Grouped entries are named "+<prefix>"; collect the categories sharing that prefix
                String prefix = ((String) realCategoryVector.get(activity.selectedCategoryIndex)).split("[+]")[1];
                // For "+Kids", splitting on "+" gives ["", "Kids"], so names such as "Kids Drama"
                // and "Kids Comedy" are collected from allCategoryList.
                for (String category : (ArrayList<String>) categoryVector) {
                    if (category.split(" ")[0].equals(prefix)) {
                        subCategoryItems.add(category);
                    }
                }
                activity.subCategoryList.setAdapter(new CategoryAdapter(activity, activity, subCategoryItems, 1));
                activity.subCategoryList.smoothScrollToPosition(0);
                activity.subCategoryList.requestFocus();
                // Opens the first member, which shows the skeleton in place of the grid.
                activity.showSubCategory(0);
            }
            try {
                // macAddress keeps the first reported MAC with its colons turned into spaces, so
                // "AA:BB:CC" becomes "AA BB CC". fetchIpInfo below puts this value into its lookup
                // URL, so this step has to come first.
                String[] macIDs = DeviceNetworkInfo.getMacAddresses(activity);
                activity.macAddress = (macIDs.length > 1 ? macIDs[0] : macIDs[0]).replace(":", " ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.fetchIpInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // PMSRumTask 10 runs eight seconds later, while RemoteConfig starts at once.
                new Handler().postDelayed(new PMSRumTask(activity, 10), 8000L);
                new RemoteConfig(activity, "").start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each of the three detail buttons gets a focus handler, a click listener and a
                // key listener. Each shared listener class is built with a different number for
                // each button.
                activity.resumeLayout.setOnFocusChangeListener(new FocusChangeHandler3(activity, 4));
                activity.resumeLayout.setOnClickListener(new SeriesDetailClickListener(activity, 4));
                activity.resumeLayout.setOnKeyListener(new RemoteKeyListener3(activity, 5));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.selectSeasonButton.setOnClickListener(new SeriesDetailClickListener(activity, 3));
                activity.selectSeasonButton.setOnKeyListener(new RemoteKeyListener3(activity, 4));
                activity.selectSeasonButton.setOnFocusChangeListener(new FocusChangeHandler3(activity, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.startLayout.setOnKeyListener(new RemoteKeyListener3(activity, 2));
                activity.startLayout.setOnFocusChangeListener(new FocusChangeHandler3(activity, 1));
                activity.startLayout.setOnClickListener(new SeriesDetailClickListener(activity, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the whole content layout left by a screen-dependent offset over 330 ms and hands
     * `from` to the FocusAnimationListener attached to that animation. It does nothing while
     * searching, while the main menu or an empty favourites or history message is shown, or when a
     * filter or sub-category mode is active with no series to show. hideSearchPanel slides the
     * layout back to 0.
     */
    public static void slideFullLayout(PMSRum32 activity, String from) {
        try {
            if ((!activity.isFilterActive && !activity.isSubCategoryMode || !activity.filteredSeries.isEmpty())
                    && !activity.isSearching
                    && activity.mainMenuLayout.getVisibility() == View.GONE
                    && activity.noFavContentLayout.getVisibility() != View.VISIBLE
                    && activity.noHistoryContentLayout.getVisibility() != View.VISIBLE) {
                // Slide distance depends on the screen size and density
                int offset;
                // Offsets are in pixels. Tablets use -330. With AppConfig.isPlaying false, 160 dpi
                // uses -340 and every other density uses -502. With it true, 213 dpi uses -330,
                // 640 dpi uses -990, and the rest use -502.
                if (!activity.isTablet) {
                    boolean isTv = AppConfig.isPlaying;
                    if (!isTv && activity.displayMetrics.densityDpi == 160) {
                        offset = -340;
                    } else if (!isTv || activity.displayMetrics.densityDpi != 213) {
                        offset = isTv && activity.displayMetrics.densityDpi == 640 ? -990 : -502;
                    } else {
                        offset = -330;
                    }
                } else {
                    offset = -330;
                }
                activity.fullLayout.animate().translationX(offset).setDuration(330L)
                        .setListener(new FocusAnimationListener(activity, from, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the player API for the seasons and episodes of the selected series, with response
     * handler 8 and error handler 9. The resume and season buttons are hidden and AppCache.seasons
     * is cleared first, so the previous series' seasons are gone before the reply arrives.
     * selectedSeries must be non-null, because reading its id here has no try around it.
     */
    public static void requestSeriesInfo(PMSRum32 activity) {
        activity.resumeLayout.setVisibility(View.GONE);
        activity.selectSeasonButton.setVisibility(View.GONE);
        AppCache.seasons.clear();
        (activity.seriesParams = new HashMap<>()).clear();
        // The values come from the AppConfig fields exactly as named. In GET mode the map is
        // encoded before it is sent.
        activity.seriesParams.put("username", AppConfig.password);
        activity.seriesParams.put("password", AppConfig.deviceId);
        activity.seriesParams.put("action", "get_series_info");
        activity.seriesParams.put("series_id", activity.selectedSeries.seriesId);
        try {
            if (activity.requestMethod == 0) {
                ApiClient.encodeParams(activity.seriesParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The queue is created lazily, as in the other request methods, so whichever request runs
        // first creates it.
        if (activity.requestQueue == null) activity.requestQueue = Volley.newRequestQueue(activity);
        activity.requestQueue.add(new HeaderRequest(activity, activity.requestMethod,
                AppConfig.username + AppConfig.playerApiPath, new PMSRumResponseHandler(activity, 8),
                new PMSRumResponseHandler(activity, 9), 3));
    }

    /**
     * Clears the cast, director, key and video lists that ShowSeriesDetailFragment hands to the
     * fragment, and records the series id as text. If a TMDB id is known or isInfoLoading is
     * already set, it calls loadTmdbDetails at once; otherwise it posts delayedRefreshRunnable
     * after 500 ms. With isInfoLoading set but tmdbId empty, loadTmdbDetails falls through to
     * onStateChanged(true).
     */
    public static void resetSeriesLists(PMSRum32 activity) {
        try {
            activity.castItems.clear();
            activity.directorItems.clear();
            activity.keyItems.clear();
            activity.videoItems.clear();
            activity.seriesIdString = String.valueOf(activity.selectedSeries.seriesId);
            String tmdbId = activity.tmdbId;
            if (tmdbId != null && !tmdbId.equals("") || activity.isInfoLoading) {
                String seriesName = activity.selectedSeries.name;
                activity.loadTmdbDetails();
            } else {
                new Handler().postDelayed(activity.delayedRefreshRunnable, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the object exists and holds the key with a value other than JSON
     * null. A missing key and {"a": null} both give false for "a".
     */
    public static boolean hasNonNullKey(PMSRum32 activity, JSONObject obj, String key) {
        return obj != null
                && obj.has(key)
                && !obj.isNull(key);
    }

    /**
     * Loads backgroundUrl into backImage at 1280x720, with try_back as the error image. An empty
     * value or the literal text "null" shows try_back centre-cropped instead. In the collection or
     * history entry (index 0 or 1) with no series listed, it returns without touching the
     * backdrop.
     */
    public static void loadBackdrop(PMSRum32 activity) {
        try {
            int index = activity.selectedCategoryIndex;
            if (index == 0 || index == 1) {
                Vector filtered = activity.filteredSeries;
                if (filtered != null && filtered.isEmpty()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String url = activity.backgroundUrl;
            RequestBuilder request;
            // The source data is cached on disk (DiskCacheStrategy.DATA), and ImageLoadingListener
            // is attached only for remote images.
            if (url != null && !url.equals("null") && !activity.backgroundUrl.isEmpty()) {
                request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(activity.backgroundUrl).override(1280, 720))
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                        .error(R.drawable.try_back);
                request.addListener(new ImageLoadingListener(activity));
            } else {
                request = (RequestBuilder) Glide.with(activity).load(R.drawable.try_back).centerCrop();
            }
            request.into(activity.backImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the top area for new metadata. It clears searchHistory, marks info as loading,
     * refreshes the info overlay if it is open, hides the five skeleton placeholders, and posts a
     * DetailRefreshRunnable after 100 ms.
     */
    public static void resetDetailState(PMSRum32 activity) {
        try {
            activity.searchHistory.clear();
            // isInfoLoading must be set before the hidePlaceholders call, because that method does
            // nothing while the flag is false.
            activity.isInfoLoading = true;
            if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                activity.isDetailPending = true;
                activity.hidePlaceholders();
            }
            // Clearing isFadingOut lets the next startFadeOut run its animation again.
            activity.isFadingOut = false;
            activity.textPlaceholder1.setVisibility(View.GONE);
            activity.textPlaceholder2.setVisibility(View.GONE);
            activity.textPlaceholder3.setVisibility(View.GONE);
            activity.textPlaceholder4.setVisibility(View.GONE);
            activity.textPlaceholder5.setVisibility(View.GONE);
            new Handler().postDelayed(new DetailRefreshRunnable(activity), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts the resume point for the given series key: it updates when HistoryDatabase already
     * holds the key and inserts otherwise. A null store is ignored, and failures are only logged.
     */
    public static void saveResumeProgress(PMSRum32 activity, String seriesId, String seasonId, String episodeId) {
        try {
            HistoryDatabase resumeStore = activity.resumeStore;
            if (resumeStore != null) {
                if (resumeStore.contains(seriesId)) {
                    Log.d("", "update please..." + seriesId + " " + seasonId + " " + episodeId);
                    activity.resumeStore.update(seriesId, seasonId, episodeId);
                } else {
                    Log.d("", "add please..." + seriesId + " " + seasonId + " " + episodeId);
                    activity.resumeStore.insert(seriesId, seasonId, episodeId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes selectedSeries in the favourites table for the current token, then, if the
     * detail section is open, syncs its star label and isFavorite with the table. In normal
     * browsing it toggles membership and redraws one grid cell. In isSubCategoryMode it only
     * removes the entry and rebuilds the grid. While an adult category is selected, normal
     * browsing stops with a not_allowed toast and skips the detail sync as well.
     */
    public static void toggleFavourite(PMSRum32 activity) {
        try {
            VerticalGridView grid = activity.channelGrid;
            if (grid != null && activity.selectedSeries != null && activity.selectedCategoryId != null) {
                try {
                    if (!activity.isSubCategoryMode) {
                        if (activity.isAdultContent(activity.selectedCategoryId)) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ChannelDbHelper database = activity.favouritesDb;
                        if (database != null) {
                            String message;
                            // Membership decides the direction: a present entry is removed and an
                            // absent one is added. refreshSeriesList then rebuilds
                            // favouriteSeriesIds before the changed cell is redrawn.
                            if (database.containsChannel(activity.selectedSeries.seriesId, AppConfig.lastToken)) {
                                activity.favouritesDb.removeMovie(activity.selectedSeries, AppConfig.lastToken);
                                message = activity.getResources().getString(R.string.removed_from_favourites);
                            } else {
                                activity.favouritesDb.insertMovie(activity.selectedSeries, AppConfig.lastToken);
                                message = activity.getResources().getString(R.string.added_to_favourites);
                            }
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            activity.refreshSeriesList();
                            RecyclerView.Adapter adapter = activity.gridAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                            }
                        }
                    } else if (activity.favouritesDb != null) {
                        // Remembers the selected position, using 0 when nothing is selected (-1),
                        // and after removal moves the selection one place up, so removing the item
                        // at 3 selects 2.
                        int position = grid.getSelectedPosition() != -1 ? activity.channelGrid.getSelectedPosition() : 0;
                        activity.favouritesDb.removeMovie(activity.selectedSeries, AppConfig.lastToken);
                        activity.refreshSeriesList();
                        activity.channelGrid.setAdapter(activity.gridAdapter);
                        activity.gridAdapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        Vector filtered = activity.filteredSeries;
                        if (!filtered.isEmpty()) {
                            activity.channelGrid.setSelectedPosition(position - 1);
                        }
                        // When the last favourite is removed while the detail view is closed, the
                        // screen switches to the empty-favourites state with the default backdrop
                        // and a 0/0 count.
                        if (filtered.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                            ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).centerCrop())
                                    .into(activity.backImage);
                            activity.gradientImage.setVisibility(View.GONE);
                            activity.noFavContentLayout.setVisibility(View.VISIBLE);
                            activity.mainLayout.setVisibility(View.GONE);
                            activity.hideSearchPanel();
                            activity.countText.setText("0/0");
                        }
                        Toast.makeText(activity.getBaseContext(),
                                activity.getResources().getString(R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This runs even when the guarded block above was skipped, and it reads the table
            // again so the detail buttons match what is stored.
            if (activity.detailSection.getVisibility() == View.VISIBLE) {
                ChannelDbHelper database = activity.favouritesDb;
                if (database != null) {
                    if (database.containsChannel(activity.selectedSeries.seriesId, AppConfig.lastToken)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavorite = true;
                        activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                        if (activity.startLayout.hasFocus()) {
                            activity.starIcon.setColorFilter(Color.parseColor(""));
                        } else {
                            activity.starIcon.setColorFilter(Color.parseColor(""));
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavorite = false;
                        activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                        if (activity.startLayout.hasFocus()) {
                            activity.starIcon.setColorFilter(Color.parseColor(""));
                        } else {
                            activity.starIcon.setColorFilter(Color.parseColor(""));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loaded category's series in the grid. Both filter flags are reset and the search box
     * is shown disabled first, even when categoryData is null. Non-adult categories fill
     * filteredSeries from the category cache, select position 0 and swap the skeleton for the
     * grid. Adult categories do the same only once isUnlocked is false; otherwise the title is
     * cleared, the default backdrop is shown, and the PIN dialog opens for that category.
     */
    public static void onSeriesLoaded(PMSRum32 activity, CategoryInfo categoryData) {
        try {
            activity.isFilterActive = false;
            activity.isSubCategoryMode = false;
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchEdit.setEnabled(false);
            if (categoryData == null) return;
            boolean adultCategory = activity.isAdultContent(categoryData.name);
            Vector seriesFilteredVector = activity.filteredSeries;
            CategoryList categoryList = categoryData.cache;
            if (adultCategory) {
                if (activity.isUnlocked) {
                    ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).centerCrop())
                            .into(activity.backImage);
                    activity.nameTopText.setText("");
                    activity.showPassLockDialog(categoryData);
                    return;
                } else {
                    seriesFilteredVector.clear();
                    seriesFilteredVector.addAll(categoryList.getItems());
                    activity.gridAdapter.notifyDataSetChanged();
                    activity.channelGrid.setSelectedPosition(0);
                    activity.skeletonGrid.setVisibility(View.GONE);
                    activity.channelGrid.setVisibility(View.VISIBLE);
                }
            } else {
                // Opening a non-adult category re-arms the PIN prompt for the next adult one.
                if (!activity.isUnlocked) {
                    activity.isUnlocked = true;
                }
                seriesFilteredVector.clear();
                seriesFilteredVector.addAll(categoryList.getItems());
                activity.gridAdapter.notifyDataSetChanged();
                activity.channelGrid.setSelectedPosition(0);
                activity.skeletonGrid.setVisibility(View.GONE);
                activity.channelGrid.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request URL from pieces in a fixed order: a short prefix picked character by
     * character from a literal, buildCipherPart(true), the checksumBaseA + checksumBaseB sum, a
     * second picked piece, and buildCipherPart(false). The URL is sent as a GET with no body, and
     * response handler 4 and error handler 5 take the reply. Any failure while building is logged,
     * and nothing is sent.
     */
    public static void sendEncodedRequest(PMSRum32 activity) {
        try {
            if (activity.requestQueue == null) activity.requestQueue = Volley.newRequestQueue(activity);
            String host = String.valueOf("sharedpkeyboardstgle.".charAt(1))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(6))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(0));
            String token = String.valueOf("sharedpkeyboardstgle.".charAt(20))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(11))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(3))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(17));
            StringBuilder builder = new StringBuilder().append(host).append(activity.buildCipherPart(true));
            int checksum;
            try {
                checksum = activity.checksumBaseA + activity.checksumBaseB;
            } catch (Exception e) {
                e.printStackTrace();
                checksum = 0;
            }
            String endpoint = builder.append(checksum).append(token).append(activity.buildCipherPart(false)).toString();
            PMSRumResponseHandler onResponse = new PMSRumResponseHandler(activity, 4);
            PMSRumResponseHandler onError = new PMSRumResponseHandler(activity, 5);
            activity.requestQueue.add(new StringRequest(0, endpoint, onResponse, onError));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes lastShowTime on every call. Only when topResumePosterImage is hidden does it also
     * show the image and post hideArrowRunnable after 50 ms, so calls made while the image is
     * visible post no extra task.
     */
    public static void markUpdateTime(PMSRum32 activity) {
        try {
            if (activity.topResumePosterImage.getVisibility() == View.VISIBLE) {
                activity.lastShowTime = SystemClock.uptimeMillis();
            } else {
                activity.isHideScheduled = false;
                new Handler().postDelayed(activity.hideArrowRunnable, 50L);
                activity.lastShowTime = SystemClock.uptimeMillis();
                activity.topResumePosterImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches TMDB metadata for selectedSeries by mode. "catselection" also shows the series name
     * at once and marks detail as pending, but is ignored while isSearching. "direct" only
     * fetches. "repeat" refetches with the last title in searchHistory and does nothing when the
     * list is empty. Any other mode, or a null selection, does nothing.
     */
    public final void handleSelection(String mode) {
        try {
            if (selectedSeries == null) return;
            switch (mode) {
                case "catselection":
                    if (isSearching) return;
                    isDetailPending = true;
                    nameTopText.setVisibility(View.VISIBLE);
                    nameTopText.setText(selectedSeries.name);
                    fetchTmdbSeries(AppConfig.tvSearchUrl, selectedSeries.name);
                    break;
                case "direct":
                    fetchTmdbSeries(AppConfig.tvSearchUrl, selectedSeries.name);
                    break;
                case "repeat":
                    if (!searchHistory.isEmpty())
                        fetchTmdbSeries(
                                AppConfig.tvSearchUrl,
                                (String) searchHistory.get(searchHistory.size() - 1));
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Reports the device details on Fridays only
    public final void sendDeviceReport(boolean isNormal) {
        try {
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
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
                // deviceInfo takes the form appVersion_SDK_FPS_model_token. For example, version
                // V, SDK 30, model M and token T give V_30_FPS_M_T.
                StringBuilder builder = new StringBuilder().append(AppConfig.appVersion).append("_")
                        .append(Build.VERSION.SDK_INT).append("_FPS_").append(Build.MODEL).append("_");
                String token = "";
                try {
                    token = ItemRegistry.token;
                } catch (Exception e) {
                }
                deviceInfo = builder.append(token).toString();
                try {
                    String[] macIDs = DeviceNetworkInfo.getMacAddresses(this);
                    activeMacId = macIDs.length > 1 ? macIDs[0] : macIDs[0];
                } catch (Exception e) { e.printStackTrace(); }
                // The payload records the active MAC, deviceInfo and isNormal, plus three copies
                // of the first MAC from its ninth character on, upper-cased; for aa:bb:cc:dd:ee:ff
                // that is ":DD:EE:FF". If reading the MAC fails, those three keys are left out.
                JSONObject innerBody = new JSONObject();
                innerBody.put("active_macid", activeMacId);
                innerBody.put("device_info", deviceInfo);
                innerBody.put("isNormal", isNormal);
                try {
                    String[] macIDs = DeviceNetworkInfo.getMacAddresses(this);
                    innerBody.put("macid", "" + macIDs[0].toString().substring(8).toUpperCase());
                    innerBody.put("macid2", "" + macIDs[0].toString().substring(8).toUpperCase());
                    innerBody.put("macid3", "" + macIDs[0].toString().substring(8).toUpperCase());
                } catch (Exception e) { e.printStackTrace(); }
                // The JSON text is XORed with the app key and stored as the only entry of
                // postParams before sendRequest is called.
                String appDataStr = xorWithAppKey(innerBody.toString());
                (postParams = new HashMap<>()).clear();
                postParams.put("appdata", appDataStr);
                sendRequest(prefix + "gerceksmart" + suffix
                        + HomeActivity.decryptAes(cipherKey, cipherSecret.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one uncached EncryptedRequest, with method code 1, to endpoint. It passes the current
     * time in milliseconds and a token built from that time, and response handler 11 and error
     * handler 12 receive the result.
     */
    public final void sendRequest(String endpoint) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String timeStamp;
            try {
                // The token is the encrypted text of appKey + time + deviceId, Base64-encoded
                // URL-safe without line breaks. If encryption fails, the request still goes out
                // with an empty token.
                timeStamp = Base64.encodeToString(Crypto.encrypt(
                        HomeActivity.appKey + timeInMillis + deviceId, Crypto.getKey()).getBytes(),
                        Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception e) {
                e.printStackTrace();
                timeStamp = "";
            }
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new EncryptedRequest(this, 1, endpoint, new PMSRumResponseHandler(this, 11),
                    new PMSRumResponseHandler(this, 12), timeInMillis, timeStamp, 13);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Case-insensitive substring test against a fixed word list; "XXX Series" lowercases to "xxx
     * series" and matches. Because "adult" is in the list, any name containing "adults" also
     * matches. A null name throws inside the try and yields false.
     */
    public final boolean isAdultContent(String catname) {
        try {
            return catname.toLowerCase().contains("adults")
                    || catname.toLowerCase().contains("adult")
                    || catname.toLowerCase().contains("xxx")
                    || catname.toLowerCase().contains("18+")
                    || catname.toLowerCase().contains("porn");
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }

    /**
     * Opens the actor detail screen. details goes through the static SharedFactoryHolder.instance,
     * and the category id and current backdrop URL go as extras. isResumed is cleared first, so
     * onStop leaves the detail section's focus setting alone. Nothing happens until a category is
     * selected. The request code is 876, and onActivityResult acts only on 78.
     */
    public final void onActorSelected(MovieDetails details) {
        try {
            if (selectedCategoryId != null) {
                isResumed = false;
                SharedFactoryHolder.instance = details;
                Intent actorIntent = new Intent(this, PStalkerTvSeriesActorDetailActivity.class);
                actorIntent.putExtra("", selectedCategoryId);
                actorIntent.putExtra("backgroundIs", backgroundUrl);
                startActivityForResult(actorIntent, 876);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadTmdbDetails() {
        try {
            String tmdbId = this.tmdbId;
            if (tmdbId != null && !tmdbId.isEmpty()) {
                String url = "https://api.themoviedb.org/3/" + mediaType + "/" + this.tmdbId + "?api_key="
                        + AppConfig.apiSignature
                        + "&append_to_response=credits,images,videos&include_video_language=en," + countryCode;
                try {
                    String categoryName = selectedSeries.categoryName;
                    if (categoryName != null && isAdultContent(categoryName)) return;
                } catch (Exception e) { e.printStackTrace(); }
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
                StringRequest fh = new StringRequest(0, url,
                        new PMSRumResponseHandler(this, 1),
                        new PMSRumResponseHandler(this, 2));
                fh.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                fh.setShouldCache(false);
                requestQueue.add(fh);
            } else {
                onStateChanged(true);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Stores the grid position and debounces poster work the same way markUpdateTime does. While
     * mediaSampleImage is visible only lastTickTime moves; otherwise delayedPosterRunnable is
     * posted after 100 ms and the image is shown.
     */
    public final void onIndexChanged(int position) {
        try {
            selectedPosition = position;
            if (mediaSampleImage.getVisibility() == View.VISIBLE) {
                lastTickTime = SystemClock.uptimeMillis();
            } else {
                isScrollPending = false;
                new Handler().postDelayed(delayedPosterRunnable, 100L);
                lastTickTime = SystemClock.uptimeMillis();
                mediaSampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Starts loading metadata for selectedSeries. The network logos go back to the placeholder,
     * the TMDB-derived fields are emptied, and rating, genre and category go into the top area
     * from the IPTV record. Adult categories stop there and get showDetailInfo. Otherwise it
     * copies tmdbId from the series and queues a search for ResponseDispatcher 8 with the title
     * (error handler 6, 5 s timeout, no retries). Any exception while preparing falls back to
     * showDetailInfo.
     */
    public final void fetchTmdbSeries(String searchUrl, String title) {
        try {
            ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo1Image);
            ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo2Image);
            ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo3Image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // showDetailInfo fills plot, tagline and year only while these fields are empty, so
            // emptying them here makes it use the IPTV values unless something sets them first.
            isDetailLoaded = true;
            mediaType = "";
            plotText = "";
            taglineText = "";
            releaseYear = "";
            backgroundUrl = "";
            pendingTitle = "";
            try {
                descriptionTopLongText.setVisibility(View.GONE);
                taglineTopText.setVisibility(View.INVISIBLE);
                logoTopImage.setVisibility(View.GONE);
                String rating = selectedSeries.rating;
                if (rating != null && !rating.equalsIgnoreCase(""))
                    imdbTopText.setText(selectedSeries.rating);
                else
                    imdbTopText.setText("");
                String genre;
                if (!selectedSeries.genre.equalsIgnoreCase("") && (genre = selectedSeries.genre) != null)
                    genreTopText.setText(genre);
                else
                    genreTopText.setText(getResources().getString(R.string.no_information));
                String categoryName = selectedSeries.categoryName;
                if (categoryName != null)
                    catNameText.setText(categoryName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String categoryName = selectedSeries.categoryName;
            if (categoryName != null && isAdultContent(categoryName)) {
                showDetailInfo();
                return;
            }
            String tmdbDetailPath;
            try {
                VodItem2 series = selectedSeries;
                tmdbId = series.tmdbId;
                // A release date of "No Information" is sent as an empty year, and the title is
                // URL-encoded as UTF-8, so spaces become +. If building fails, the raw title is
                // appended to searchUrl instead.
                String release_date_s = !series.releaseDate.equals("No Information") ? selectedSeries.releaseDate : "";
                tmdbDetailPath = searchUrl + tmdbId + "&iso_code=" + countryCode + "&year=" + release_date_s + ""
                        + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                tmdbDetailPath = searchUrl + title;
                e.printStackTrace();
            }
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new HeaderRequest(this, 0, tmdbDetailPath,
                    new ResponseDispatcher(8, this, title), new PMSRumResponseHandler(this, 6), 2);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            showDetailInfo();
        }
    }

    /**
     * Enables the detail buttons and moves focus. With the detail section open, focus goes to the
     * resume button when a resume point exists and to the season button otherwise; with it closed,
     * focus goes to the grid. Without a resume point, the season button's up-focus points at
     * itself, so pressing Up stays there. isSelected is stored in pendingFocusFlag after focus
     * moves.
     */
    @Override
    public final void onStateChanged(boolean isSelected) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);
            selectSeasonButton.setFocusable(true);
            resumeLayout.setFocusable(true);
            startLayout.setFocusable(true);
            View itemToFocus;
            if (detailSection.getVisibility() == View.VISIBLE) {
                if (isResumeAvailable) {
                    selectSeasonButton.setNextFocusUpId(R.id.resumeLL);
                    itemToFocus = resumeLayout;
                } else {
                    selectSeasonButton.setNextFocusUpId(R.id.selectSeasonBut);
                    itemToFocus = selectSeasonButton;
                }
            } else {
                itemToFocus = channelGrid;
            }
            itemToFocus.requestFocus();
            pendingFocusFlag = isSelected;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills countryCode from saved preferences and returns when a value is found. Only when
     * nothing is saved does it query the lookup service with macAddress, using handler 7, error
     * handler 10, an 8 s timeout and one retry.
     */
    public final void fetchIpInfo() {
        try {
            String saved = getSharedPreferences("", Context.MODE_PRIVATE).getString("", "");
            if (saved != null && !saved.isEmpty()) {
                countryCode = saved;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(this);
            StringRequest fh = new StringRequest(0, "https://geo-lookup.example/mdb/api/ip-info?mac=" + macAddress,
                    new PMSRumResponseHandler(this, 7), new PMSRumResponseHandler(this, 10));
            fh.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
            fh.setShouldCache(false);
            requestQueue.add(fh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of two decrypted strings, both keyed with cipherSecret's bytes; true selects
     * apiSecret. On any decryption error it returns an empty string, so the caller's URL is built
     * without that piece.
     */
    public final String buildCipherPart(boolean addAppSecret) {
        String appSecret = this.cipherSecret;
        try {
            if (addAppSecret) {
                return HomeActivity.decryptAes(apiSecret, appSecret.getBytes());
            }
            return HomeActivity.decryptAes("", appSecret.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses slideFullLayout. The long-press indicator moves up 40 px over 500 ms, the search
     * box is disabled, and fullLayout slides back to x = 0 over 300 ms, with SlideAnimListener 0
     * and 1 on the two animations.
     */
    public final void hideSearchPanel() {
        try {
            longPressIndicatorText.animate().translationY(-40.0F).setDuration(500L)
                    .setListener(new SlideAnimListener(this, 0));
            searchEdit.setEnabled(false);
            fullLayout.animate().translationX(0.0F).setDuration(300L).setListener(
                    new SlideAnimListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the main menu. The search box is made non-focusable and disabled so focus cannot land
     * on it, the menu and logo image are hidden, and PMSRumTask 2 runs 400 ms later.
     * onSettingsClosed and onMenuHidden both call this.
     */
    public final void hideMainMenu() {
        try {
            View search = searchEdit;
            if (search != null) {
                search.setFocusable(false);
                searchEdit.setEnabled(false);
            }
            isDetailPending = true;
            Log.d("", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appforce2Image.setVisibility(View.GONE);
            new Handler().postDelayed(new PMSRumTask(this, 2), 400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates the detail section to y = 0 over 100 ms with SlideAnimListener 0 attached.
     */
    @Override
    public final void showDetailSection() {
        try {
            detailSection.animate().translationY(0.0F).setDuration(100L).setListener(new SlideAnimListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires click and key listeners on both category lists and a focus listener on the main one.
     * The number given to each shared listener class differs between the two lists. setupScreen
     * calls this after the category adapter is set.
     */
    public final void setupListeners() {
        try {
            categoryList.setOnItemClickListener(new PMSRumCategoryClickListener(this, 0));
            categoryList.setOnKeyListener(new RemoteKeyListener3(this, 0));
            categoryList.setOnFocusChangeListener(new FocusChangeHandler3(this, 0));
            subCategoryList.setOnKeyListener(new RemoteKeyListener3(this, 1));
            subCategoryList.setOnItemClickListener(new PMSRumCategoryClickListener(this, 1));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Opens sub-category subCategoryIndex. It hides the top resume strip, shows the name in the
     * header, restores the main layout if an empty-state message replaced it, clears the search,
     * and swaps the grid for the skeleton. Loading is debounced through subCategoryImage and
     * lastRefreshTime as in markUpdateTime, with showFocusRunnable posted after 100 ms only when
     * the image was hidden. An index past the list throws right after the resume strip is hidden.
     */
    public final void showSubCategory(int subCategoryIndex) {
        try {
            resumeTopLayout.setVisibility(View.GONE);
            this.subCategoryIndex = subCategoryIndex;
            catNameTopText.setText((CharSequence) subCategoryItems.get(subCategoryIndex));
            if (mainLayout.getVisibility() == View.GONE) {
                noFavContentLayout.setVisibility(View.GONE);
                noHistoryContentLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
            searchEdit.setText("");
            isSearching = false;
            channelGrid.setVisibility(View.GONE);
            skeletonGrid.setVisibility(View.VISIBLE);
            if (subCategoryImage.getVisibility() == View.VISIBLE) {
                if (!isFadingOut) {
                    startFadeOut();
                }
                lastRefreshTime = SystemClock.uptimeMillis();
            } else {
                // savedFocusIndex goes back to 0, so hideDetailSection later returns to the first
                // cell of the new list.
                savedFocusIndex = 0;
                isAnimating = false;
                startFadeOut();
                new Handler().postDelayed(showFocusRunnable, 100L);
                lastRefreshTime = SystemClock.uptimeMillis();
                subCategoryImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Closes the series detail view and returns to the grid: the fragment loses its adapter and is
     * hidden, the buttons become invisible, and the count reappears. In isSubCategoryMode with no
     * series left, the empty-favourites layout replaces the grid. Otherwise the grid is refreshed,
     * focus returns to savedFocusIndex (0 if that fails), and the long description moves back into
     * the short one. For real categories (index 2 and up), the search box shows again and any open
     * search dialog is dismissed.
     */
    public final void hideDetailSection() {
        try {
            retryCount = 0;
            isDetailVisible = false;
            try {
                DetailFragment fragment = detailFragment;
                if (fragment != null && fragment.getAdapter() != null) {
                    detailFragment.setAdapter(null);
                }
            } catch (Exception e) { e.printStackTrace(); }
            fragmentContainer.setVisibility(View.GONE);
            posterSideLayout.setBackgroundColor(Color.parseColor(""));
            buttonsLayout.setVisibility(View.INVISIBLE);
            detailSection.animate().translationY(0.0F).setDuration(50L).setListener(null);
            countText.setVisibility(View.VISIBLE);
            if (isSubCategoryMode && filteredSeries.isEmpty()) {
                filteredSeries.clear();
                channelGrid.invalidate();
                noFavContentLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                detailSection.setVisibility(View.GONE);
                postersLayout.animate().translationY(0.0F).setDuration(250L).setListener(
                        new SlideAnimListener(this, 1));
            } else {
                detailSection.setVisibility(View.GONE);
                gridAdapter.notifyDataSetChanged();
                isDetailPending = true;
                try {
                    channelGrid.setSelectedPosition(savedFocusIndex);
                    channelGrid.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    channelGrid.setSelectedPosition(0);
                }
                mainLayout.setVisibility(View.VISIBLE);
                postersLayout.setVisibility(View.VISIBLE);
                postersLayout.animate().translationY(0.0F).setDuration(300L).setListener(null);
                descriptionTopText.setVisibility(View.VISIBLE);
                descriptionTopText.setText(descriptionTopLongText.getText().toString());
                descriptionTopLongText.setVisibility(View.INVISIBLE);
                descriptionTopLongText.setText("");
                catNameTopText.setVisibility(View.VISIBLE);
                detailProgressBar.setVisibility(View.GONE);
                remainingText.setText("");
            }
            if (selectedCategoryIndex > 1) {
                searchEdit.setVisibility(View.VISIBLE);
                Dialog dialog = searchDialog;
                if (dialog != null && dialog.isShowing()) {
                    searchDialog.dismiss();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Live search over every cached series for the text t. Calls made while the search box lacks
     * focus return at once. Adult categories are skipped, and matching is a case-insensitive
     * substring test, so "off" matches "The Office", while an empty t matches every non-adult
     * series. With results, the count shows 0/N and the first hit is selected and fetched; with
     * none, the no-results message replaces the main layout.
     */
    public final void filterSeries(String t) {
        try {
            if (!searchEdit.hasFocus()) return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Vector seriesFilteredVector = filteredSeries;
            seriesFilteredVector.clear();
            for (VodItem2 series : (Iterable<VodItem2>) AppCache.allSeries.getItems()) {
                if (!isAdultContent(series.categoryName) && series.name.toLowerCase().contains(t.toLowerCase())) {
                    seriesFilteredVector.add(series);
                }
            }
            gridAdapter.notifyDataSetChanged();
            countText.setText("0/" + seriesFilteredVector.size());
            if (!seriesFilteredVector.isEmpty() && seriesFilteredVector.size() > 0) {
                if (countText.getVisibility() == View.GONE)
                    countText.setVisibility(View.VISIBLE);
                if (mainLayout.getVisibility() == View.GONE)
                    mainLayout.setVisibility(View.VISIBLE);
                if (noSearchFoundText.getVisibility() == View.VISIBLE)
                    noSearchFoundText.setVisibility(View.GONE);
                selectedSeries = (VodItem2) seriesFilteredVector.get(0);
                handleSelection("catselection");
            }
            try {
                if (seriesFilteredVector.isEmpty()) {
                    ((RequestBuilder) Glide.with(this).load(R.drawable.try_back).centerCrop()).into(backImage);
                    noSearchFoundText.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    countText.setText("0/0");
                    countText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Connects a PusherClient and subscribes to a per-device channel named after the first MAC
     * without colons, so AA:BB:CC:DD:EE:FF gives update-text-on-device-AABBCCDDEEFF.
     * TextUpdatedEvent and TextUpdateEndedEvent go to ResponseHandler 0 and 1. showSearchKeyboard
     * calls this each time it opens, and onDestroy disconnects the client held in pusherClient.
     */
    public final void startSocket() {
        try {
            String deviceKey = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions options = new PusherOptions();
            options.configure();
            String appKey = AppConfig.placeholderPosterUrl;
            (pusherClient = new PusherClient(options)).connect();
            ConnectionHolder channel = pusherClient.subscribe("update-text-on-device-" + deviceKey);
            channel.bind("App\\Events\\TextUpdatedEvent", new ResponseHandler(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new ResponseHandler(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the favourites table for the current token. In isSubCategoryMode it replaces
     * filteredSeries with the favourites, and in every mode it rebuilds favouriteSeriesIds. It
     * does not notify the adapter, which the callers do, and it does nothing while favouritesDb is
     * null.
     */
    public final void refreshSeriesList() {
        try {
            if (favouritesDb == null) return;
            if (isSubCategoryMode) {
                Vector seriesFilteredVector = filteredSeries;
                seriesFilteredVector.clear();
                for (VodItem2 series : (Vector<VodItem2>) favouritesDb.getMovies(AppConfig.lastToken)) {
                    seriesFilteredVector.add(series);
                }
            }
            Vector favouriteIds = favouriteSeriesIds;
            favouriteIds.clear();
            for (VodItem2 series : (Vector<VodItem2>) favouritesDb.getMovies(AppConfig.lastToken)) {
                favouriteIds.add(series.seriesId);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Fills the top area from the IPTV record: backdrop from backgroundUrl or try_back, rating and
     * genre, and plot, year and tagline only where those fields are still empty, so values already
     * set are kept. Then, like resetDetailState, it resets the skeleton placeholders and network
     * logos and posts a DetailRefreshRunnable after 100 ms.
     */
    public final void showDetailInfo() {
        try {
            mediaType = "";
            pendingTitle = "";
            try {
                RequestBuilder request;
                if (!backgroundUrl.equals("") && !backgroundUrl.equals(null)) {
                    request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                            .load(backgroundUrl).override(1280, 720))
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .error(R.drawable.try_back);
                    request.addListener(new ImageLoadingListener(this));
                } else {
                    request = (RequestBuilder) Glide.with(this).load(R.drawable.try_back).centerCrop();
                }
                request.into(backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String rating = selectedSeries.rating;
                if (rating != null && !rating.equalsIgnoreCase(""))
                    imdbTopText.setText(selectedSeries.rating);
                else
                    imdbTopText.setText("");
                if (!selectedSeries.genre.equalsIgnoreCase("")) {
                    String genre = selectedSeries.genre;
                    if (genre != null) {
                        genreTopText.setText(genre);
                    } else {
                        genreTopText.setText(getResources().getString(R.string.no_information));
                    }
                } else {
                    genreTopText.setText(getResources().getString(R.string.no_information));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (plotText.equals("") || plotText.equals(null)) {
                    String plot = selectedSeries.plot;
                    String text;
                    if (plot != null && !plot.isEmpty() && !selectedSeries.plot.equalsIgnoreCase("")) {
                        text = selectedSeries.plot;
                        plotText = text;
                    } else {
                        text = getResources().getString(R.string.no_information);
                        plotText = text;
                    }
                    descriptionTopText.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (releaseYear.equals("") || releaseYear.equals(null)) {
                    String releaseDate;
                    String text;
                    if (!selectedSeries.releaseDate.isEmpty() && (releaseDate = selectedSeries.releaseDate) != null
                            && !releaseDate.equalsIgnoreCase("") && !selectedSeries.releaseDate.equals("null")) {
                        // releaseYear keeps the full date while the view shows its first four
                        // characters, so 2019-05-01 shows 2019. With no date, both become the
                        // no_information text.
                        String year = releaseYear = selectedSeries.releaseDate;
                        text = year.substring(0, 4);
                    } else {
                        text = getResources().getString(R.string.no_information);
                        releaseYear = text;
                    }
                    addedTopText.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (taglineText.equals("") || taglineText.equals(null)) {
                    taglineText = "";
                    taglineTopText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // isInfoLoading is set before hidePlaceholders, which needs it to do anything.
                isInfoLoading = true;
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    isDetailPending = true;
                    hidePlaceholders();
                }
                textPlaceholder1.setVisibility(View.GONE);
                textPlaceholder2.setVisibility(View.GONE);
                textPlaceholder3.setVisibility(View.GONE);
                textPlaceholder4.setVisibility(View.GONE);
                textPlaceholder5.setVisibility(View.GONE);
                isFadingOut = false;
                try {
                    ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo1Image);
                    ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo2Image);
                    ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo3Image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler().postDelayed(new DetailRefreshRunnable(this), 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // XORs the text with the decoded key; null when either is missing
    public final String xorWithKey(String message) {
        try {
            String key = this.xorKey;
            if (message != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] msgChars = message.toCharArray();
                int msgLen = msgChars.length;
                int keyLen = keyChars.length;
                char[] output = new char[msgLen];
                // Each character is XORed with the key character at the same position modulo the
                // key length, so key "ab" over "ABC" uses a, b, a. Applying the same key again
                // restores the input, and an empty message gives an empty string.
                for (int i = 0; i < msgLen; i++) {
                    output[i] = (char) (msgChars[i] ^ keyChars[i % keyLen]);
                }
                return new String(output);
            }
        } catch (Exception e) { }
        return null;
    }

    /**
     * Acts only on request code 78, and reloads favourites first. With the detail section open, it
     * blocks focus in the fragment, runs PMSRumTask 8 after 500 ms, recomputes the resume button
     * and syncs the star label with the table. With it closed, it redraws the current grid cell,
     * or in isSubCategoryMode reloads the favourites into the grid, then gives the grid focus and
     * recomputes the top resume strip.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 78) return;
        try {
            refreshSeriesList();
            if (detailSection.getVisibility() == View.VISIBLE) {
                Log.d("", "onActivityResult: in if");
                fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                new Handler().postDelayed(new PMSRumTask(this, 8), 500L);
                updateEpisodeResume();
                try {
                    ChannelDbHelper database = favouritesDb;
                    if (database != null) {
                        if (database.containsChannel(selectedSeries.seriesId, AppConfig.lastToken)) {
                            starDetailText.setText(getResources().getString(R.string.remove_fav));
                            starIcon.setColorFilter(Color.parseColor(""));
                            isFavorite = true;
                        } else {
                            starDetailText.setText(getResources().getString(R.string.add_fav));
                            starIcon.setColorFilter(Color.parseColor(""));
                            isFavorite = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("", "onActivityResult: in else...");
                try {
                    if (!isSubCategoryMode) {
                        if (isFilterActive) {
                            try {
                                gridAdapter.notifyItemChanged(channelGrid.getSelectedPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                gridAdapter.notifyItemChanged(channelGrid.getSelectedPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (favouritesDb != null) {
                        Vector seriesFilteredVector = filteredSeries;
                        seriesFilteredVector.clear();
                        for (VodItem2 series : (Vector<VodItem2>) favouritesDb.getMovies(AppConfig.lastToken)) {
                            seriesFilteredVector.add(series);
                        }
                        gridAdapter.notifyDataSetChanged();
                        channelGrid.invalidate();
                    }
                    try {
                        View grid = channelGrid;
                        if (grid != null) {
                            grid.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedSeries != null) {
                        updateResumeProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Builds the screen and starts the category request. AppConfig.isPlaying picks the TV or touch
     * layout. The menu and check code are set up, preferences pick UTF-8 handling and the request
     * method, and every view reference is bound. Static caches and the resume selection in
     * M3uTvSeriesDetailActivity are reset so nothing carries over. The last step queues
     * get_series_categories with handler 0, error handler 3, a 10 s timeout and one retry.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressCalculator = new ProgressCalculator(17);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ?
                R.layout.activity_xpremium_series_tv :
                R.layout.activity_x_m3u_premium_series);
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            (mainMenuHelper = new MainMenuController(this, bottomSettingsGrid, this, this)).setup();
            TextView macMyText1 = (TextView) findViewById(R.id.menu_mac_text1);
            TextView snMyText = (TextView) findViewById(R.id.menu_sn_text);
            (appforce2Image = (ImageView) findViewById(R.id.appforce2_img)).setVisibility(View.GONE);
            mainMenuHelper.setInfoViews(macMyText1, snMyText);
            try {
                String resourceText = getString(R.string.plp33) + getString(R.string.plp44);
                // Reorders the characters of the two resource strings
                String cc = "" + resourceText.charAt(18) + resourceText.charAt(3) + resourceText.charAt(1)
                        + resourceText.charAt(11) + resourceText.charAt(17) + resourceText.charAt(15)
                        + resourceText.charAt(13) + resourceText.charAt(19) + resourceText.charAt(20)
                        + resourceText.charAt(6) + resourceText.charAt(2) + resourceText.charAt(7)
                        + resourceText.charAt(22) + resourceText.charAt(4) + resourceText.charAt(0)
                        + resourceText.charAt(8) + resourceText.charAt(9) + resourceText.charAt(10)
                        + resourceText.charAt(5) + resourceText.charAt(21) + resourceText.charAt(23)
                        + resourceText.charAt(12) + resourceText.charAt(16) + resourceText.charAt(14);
                String token = "";
                try {
                    token = ItemRegistry.token;
                } catch (Exception e) {
                }
                // checkCode becomes "2000" on a match and "9000" otherwise. A joined string
                // shorter than 24 characters throws before this line and leaves checkCode null.
                checkCode = cc.equals(token) ? "2000" : "9000";
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Banner_Time_Pref holds the UTF-8 and GET switches. GET sets requestMethod to 0, which
        // also makes the request builders encode their parameters.
        SharedPreferences sharedPreferences = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        if (sharedPreferences.getBoolean("USE_GET", false)) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }
        String token = "";
        try {
            token = ItemRegistry.token;
        } catch (Exception e) {
        }
        // appVersionKey mirrors ItemRegistry.token and falls back to an empty string when the
        // token is null.
        if (token != null) {
            String versionKey = "";
            try {
                versionKey = ItemRegistry.token;
            } catch (Exception e) {
            }
            appVersionKey = versionKey;
        } else {
            appVersionKey = "";
        }
        try {
            // deviceId is the first reported MAC, and sendRequest builds it into its time token.
            deviceId = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // isTablet feeds slideFullLayout, which uses a fixed -330 offset on large screens.
        isTablet = MainMenuController.isLargeScreen(displayMetrics);
        smartGroupingPrefs = getApplicationContext().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
        catListLayout = (RelativeLayout) findViewById(R.id.cat_list_rLayout_premium_movies);
        verticalLineView = findViewById(R.id.vertical_line_view);
        subCategoryImage = (ImageView) findViewById(R.id.sample_img_sub_cat);
        subCategoryList = (ListView) findViewById(R.id.subCat_listView_normal_section);
        try {
            xorKey = HomeActivity.decryptAes(cryptoPassword, cryptoSecret.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the static resume selection in M3uTvSeriesDetailActivity, so a season or episode
        // from a previous series is not reused before updateEpisodeResume sets new values.
        M3uTvSeriesDetailActivity.savedTitle = "";
        M3uTvSeriesDetailActivity.savedImage = "";
        M3uTvSeriesDetailActivity.selectedSeasonPosition = 0;
        M3uTvSeriesDetailActivity.seasonId = 0;
        M3uTvSeriesDetailActivity.episodePosition = 0;
        resumeStore = new HistoryDatabase(this, 4);
        infoLayout = (RelativeLayout) findViewById(R.id.infoRL);
        backImage = (ImageView) findViewById(R.id.backImage);
        (gradientImage = (ImageView) findViewById(R.id.gradient_classic)).setVisibility(View.GONE);
        ((GifImageView) findViewById(R.id.cir_progress_bar)).setVisibility(View.GONE);
        (backImageTransLayout = (LinearLayout) findViewById(R.id.backImageTrans))
                .setBackgroundColor(Color.parseColor(""));
        RelativeLayout mainRL = (RelativeLayout) findViewById(R.id.mainRL);
        (posterSideLayout = (RelativeLayout) findViewById(R.id.posterSide))
                .setBackgroundColor(Color.parseColor(""));
        mediaSampleImage = (ImageView) findViewById(R.id.sample_img_media);
        ImageView selectionImage = (ImageView) findViewById(R.id.sample_selection_img);
        isSearching = false;
        isVisible = true;
        mediaType = "";
        permissionChecker = new PermissionChecker();
        detailSection = (RelativeLayout) findViewById(R.id.detailSection);
        postersLayout = (LinearLayout) findViewById(R.id.postersRL);
        RelativeLayout catsListLayout = (RelativeLayout) findViewById(R.id.catsListRL);
        skeletonGrid = (GridLayout) findViewById(R.id.skeleton);
        castDirectorLayout = (LinearLayout) findViewById(R.id.CastDirectorLL);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        mainLayout = (LinearLayout) findViewById(R.id.mainLL);
        resumeTopLayout = (RelativeLayout) findViewById(R.id.resumeLLTop);
        resumeSeasonTopText = (TextView) findViewById(R.id.resumeSETextTop);
        playIcon = (ImageView) findViewById(R.id.play_icon);
        starIcon = (ImageView) findViewById(R.id.star_icon);
        resumeIcon = (ImageView) findViewById(R.id.resume_icon);
        RelativeLayout topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        detailProgressBar = (ProgressBar) findViewById(R.id.progressDetail);
        detailTopProgressBar = (ProgressBar) findViewById(R.id.progressDetailTop);
        textAreaInfoLayout = (LinearLayout) findViewById(R.id.textAreaInfo);
        textAreaLayout = (LinearLayout) findViewById(R.id.textArea);
        netLogo1Image = (ImageView) findViewById(R.id.netLogo1);
        netLogo2Image = (ImageView) findViewById(R.id.netLogo2);
        netLogo3Image = (ImageView) findViewById(R.id.netLogo3);
        netLogo1InfoImage = (ImageView) findViewById(R.id.netLogo1Info);
        netLogo2InfoImage = (ImageView) findViewById(R.id.netLogo2Info);
        netLogo3InfoImage = (ImageView) findViewById(R.id.netLogo3Info);
        selectSeasonButton = (LinearLayout) findViewById(R.id.selectSeasonBut);
        startLayout = (LinearLayout) findViewById(R.id.startLL);
        resumeLayout = (LinearLayout) findViewById(R.id.resumeLL);
        buttonsLayout = (LinearLayout) findViewById(R.id.buts);
        nameInfoText = (TextView) findViewById(R.id.nameInfo);
        nameInfoText.setSelected(true);
        catInfoText = (TextView) findViewById(R.id.catInfo);
        addedTopInfoText = (TextView) findViewById(R.id.addedtopInfo);
        taglineInfoText = (TextView) findViewById(R.id.taglineTopInfo);
        genreInfoText = (TextView) findViewById(R.id.genretopInfo);
        descriptionInfoText = (TextView) findViewById(R.id.descriptionInfo);
        imdbInfoText = (TextView) findViewById(R.id.imdInfo);
        castInfoText = (TextView) findViewById(R.id.castInfo);
        directorInfoText = (TextView) findViewById(R.id.directorInfo);
        logoInfoImage = (ImageView) findViewById(R.id.logoInfo);
        imdbLogoInfoImage = (ImageView) findViewById(R.id.imdb_logo_info);
        nameTopText = (TextView) findViewById(R.id.nametop);
        nameTopText.setSelected(true);
        catNameTopText = (TextView) findViewById(R.id.catNameTop);
        addedTopText = (TextView) findViewById(R.id.addedtop);
        genreTopText = (TextView) findViewById(R.id.genretop);
        catNameText = (TextView) findViewById(R.id.catName);
        imdbTopText = (TextView) findViewById(R.id.imdtop);
        descriptionTopText = (FadingTextView) findViewById(R.id.descriptiontop);
        descriptionTopLongText = (FadingTextView1) findViewById(R.id.descriptiontopLong);
        taglineTopText = (TextView) findViewById(R.id.taglineTop);
        remainingText = (TextView) findViewById(R.id.remaining);
        remainingTopText = (TextView) findViewById(R.id.remainingTop);
        longPressIndicatorText = (TextView) findViewById(R.id.longPressindicator);
        longPressIndicatorText.setVisibility(View.GONE);
        playDetailText = (TextView) findViewById(R.id.playDetailText);
        starDetailText = (TextView) findViewById(R.id.starDetailText);
        resumeDetailText = (TextView) findViewById(R.id.resumeDetailText);
        resumeSeasonEpisodeText = (TextView) findViewById(R.id.resumeSEText);

        // The search box gets key, focus, click and text-change listeners, and AffixTextWatcher 3
        // sees every edit.
        EditText editText = searchEdit = (EditText) findViewById(R.id.searchedit);
        try {
            editText.setOnKeyListener(new RemoteKeyListener3(this, 3));
            searchEdit.setOnFocusChangeListener(new FocusChangeHandler3(this, 2));
            searchEdit.setOnClickListener(new SeriesDetailClickListener(this, 1));
            searchEdit.addTextChangedListener(new AffixTextWatcher(3, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        topLayout = (LinearLayout) findViewById(R.id.topLL);
        textPlaceholder1 = (GifImageView) findViewById(R.id.text_placeholder1);
        textPlaceholder2 = (GifImageView) findViewById(R.id.text_placeholder2);
        textPlaceholder3 = (GifImageView) findViewById(R.id.text_placeholder3);
        textPlaceholder4 = (GifImageView) findViewById(R.id.text_placeholder4);
        textPlaceholder5 = (GifImageView) findViewById(R.id.text_placeholder5);
        textPlaceholder1Info = (GifImageView) findViewById(R.id.text_placeholder1Info);
        textPlaceholder2Info = (GifImageView) findViewById(R.id.text_placeholder2Info);
        textPlaceholder3Info = (GifImageView) findViewById(R.id.text_placeholder3Info);
        textPlaceholder4Info = (GifImageView) findViewById(R.id.text_placeholder4Info);
        textPlaceholder5Info = (GifImageView) findViewById(R.id.text_placeholder5Info);
        textPlaceholder6Info = (GifImageView) findViewById(R.id.text_placeholder6Info);
        textPlaceholder7Info = (GifImageView) findViewById(R.id.text_placeholder7Info);
        textPlaceholder8Info = (GifImageView) findViewById(R.id.text_placeholder8Info);
        countText = (TextView) findViewById(R.id.count);
        noSearchFoundText = (TextView) findViewById(R.id.no_search_found);
        fullLayout = (LinearLayout) findViewById(R.id.fullLL);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        sampleSearchImage = (ImageView) findViewById(R.id.sample_img_search);
        samplePosterImage = (ImageView) findViewById(R.id.sample_img_poster);
        topResumePosterImage = (ImageView) findViewById(R.id.top_Resume_Img_Poster);
        logoTopImage = (ImageView) findViewById(R.id.logotop);
        noFavContentLayout = (RelativeLayout) findViewById(R.id.no_content_fav);
        noHistoryContentLayout = (RelativeLayout) findViewById(R.id.no_content_history);
        categoryList = (ListView) findViewById(R.id.category_list);
        categoryList.setLayoutAnimation(null);
        categoryList.setAnimation(null);
        channelGrid = (VerticalGridView) findViewById(R.id.chan_list);
        // Seven columns per row. onKeyDown treats positions 0 to 6 as the top row when deciding
        // whether Up moves to the search box.
        channelGrid.setNumColumns(7);
        // The left and right focus links join the category list and the grid directly.
        categoryList.setNextFocusRightId(R.id.chan_list);
        channelGrid.setNextFocusLeftId(R.id.category_list);
        // The description starts faded out, and the skeleton stays visible until setupScreen hides
        // it.
        startFadeOut();
        skeletonGrid.setVisibility(View.VISIBLE);
        isDestroyed = false;
        try {
            // The static caches are emptied before the new category request, so entries from an
            // earlier load do not mix with this one.
            allCategoryNames.clear();
            CategoryInfo.entries.clear();
            VodItem2.seriesMap.clear();
            AppCache.categoryMap.clear();
            (requestParams = new HashMap<>()).clear();
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_series_categories");
            try {
                if (requestMethod == 0) {
                    ApiClient.encodeParams(requestParams);
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new HeaderRequest(this, requestMethod,
                    AppConfig.username + AppConfig.playerApiPath,
                    new PMSRumResponseHandler(this, 0), new PMSRumResponseHandler(this, 3), 1);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the menu item keyed by keyItems[position] through mainMenuHelper, clearing isResumed
     * first so onStop leaves the detail section's focus setting alone. An out-of-range position is
     * caught and logged.
     */
    public final void onCategorySelected(int position) {
        try {
            isResumed = false;
            MainMenuController menu = mainMenuHelper;
            if (menu != null) {
                menu.openItem(((KeyValuePair) keyItems.get(position)).key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the text with the application key; null when either is missing
    public final String xorWithAppKey(String message) {
        try {
            String key = HomeActivity.appKey;
            if (message != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] msgChars = message.toCharArray();
                int msgLen = msgChars.length;
                int keyLen = keyChars.length;
                char[] output = new char[msgLen];
                // This is the same position-modulo XOR as xorWithKey but with HomeActivity.appKey;
                // sendDeviceReport applies it to its JSON payload.
                for (int i = 0; i < msgLen; i++) {
                    output[i] = (char) (msgChars[i] ^ keyChars[i % keyLen]);
                }
                return new String(output);
            }
        } catch (Exception e) { }
        return null;
    }

    /**
     * Works only while the detail section is visible. It shows the container, puts a new
     * DetailFragment there under the tag classicmoviedetailsection with the video, cast, director
     * and key lists and this activity in five callback roles, and calls load on it. The replace
     * drops any earlier fragment in that container.
     */
    public final void ShowSeriesDetailFragment() {
        try {
            if (detailSection.getVisibility() == View.VISIBLE) {
                fragmentContainer.setVisibility(View.VISIBLE);
                detailFragment = new DetailFragment(videoItems, castItems, directorItems, keyItems,
                        this, this, this, this, this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, detailFragment, "classicmoviedetailsection");
                fragmentTransaction.commit();
                detailFragment.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens or closes the info overlay. Closing stops everything posted through the shared
     * handler, such as hidePlaceholders' logo task, clears every info text, resets the logos and
     * shows fullLayout again. Opening hides fullLayout, shows eight skeleton placeholders in place
     * of the texts and posts PMSRumTask 4 after 600 ms. Tasks posted through a new Handler() are
     * untouched by the removal here.
     */
    public final void toggleInfoPanel() {
        try {
            if (infoLayout.getVisibility() == View.VISIBLE) {
                isInfoShown = false;
                handler.removeCallbacksAndMessages(null);
                Glide.with(this).load(R.drawable.unnamed).into(logoInfoImage);
                nameInfoText.setVisibility(View.VISIBLE);
                isDetailPending = true;
                fullLayout.setVisibility(View.VISIBLE);
                nameInfoText.setText("");
                genreInfoText.setText("");
                catInfoText.setText("");
                taglineInfoText.setText("");
                imdbInfoText.setText("");
                addedTopInfoText.setText("");
                castInfoText.setText("");
                directorInfoText.setText("");
                descriptionInfoText.setText("");
                textAreaInfoLayout.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfoImage.setVisibility(View.GONE);
                try {
                    ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo1InfoImage);
                    ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo2InfoImage);
                    ((RequestBuilder) Glide.with(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo3InfoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoLayout.setVisibility(View.GONE);
            } else {
                searchEdit.setEnabled(false);
                isDetailPending = true;
                isInfoShown = true;
                fullLayout.setVisibility(View.INVISIBLE);
                infoLayout.setBackgroundColor(Color.parseColor(""));
                infoLayout.setVisibility(View.VISIBLE);
                nameInfoText.setVisibility(View.GONE);
                genreInfoText.setVisibility(View.GONE);
                catInfoText.setVisibility(View.GONE);
                taglineInfoText.setVisibility(View.GONE);
                imdbInfoText.setVisibility(View.GONE);
                addedTopInfoText.setVisibility(View.GONE);
                castInfoText.setVisibility(View.GONE);
                directorInfoText.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfoImage.setVisibility(View.GONE);
                logoInfoImage.setVisibility(View.GONE);
                textPlaceholder1Info.setVisibility(View.VISIBLE);
                textPlaceholder2Info.setVisibility(View.VISIBLE);
                textPlaceholder3Info.setVisibility(View.VISIBLE);
                textPlaceholder4Info.setVisibility(View.VISIBLE);
                textPlaceholder5Info.setVisibility(View.VISIBLE);
                textPlaceholder6Info.setVisibility(View.VISIBLE);
                textPlaceholder7Info.setVisibility(View.VISIBLE);
                textPlaceholder8Info.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new PMSRumTask(this, 4), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Swaps the info overlay's skeletons for real text filled from selectedSeries and the
     * TMDB-derived fields, and does nothing unless isInfoLoading is set. Empty or literal "null"
     * cast and director show no_information, and such a tagline shows blank. If pendingTitle is
     * set, PMSRumTask 5 runs after 1600 ms on the shared handler, where toggleInfoPanel or
     * startFadeOut can cancel it; otherwise the top logo is hidden.
     */
    public final void hidePlaceholders() {
        try {
            if (isInfoLoading) {
                textPlaceholder1Info.setVisibility(View.GONE);
                textPlaceholder2Info.setVisibility(View.GONE);
                textPlaceholder3Info.setVisibility(View.GONE);
                textPlaceholder4Info.setVisibility(View.GONE);
                textPlaceholder5Info.setVisibility(View.GONE);
                textPlaceholder6Info.setVisibility(View.GONE);
                textPlaceholder7Info.setVisibility(View.GONE);
                textPlaceholder8Info.setVisibility(View.GONE);
                nameInfoText.setVisibility(View.VISIBLE);
                genreInfoText.setVisibility(View.VISIBLE);
                catInfoText.setVisibility(View.VISIBLE);
                taglineInfoText.setVisibility(View.VISIBLE);
                imdbInfoText.setVisibility(View.VISIBLE);
                addedTopInfoText.setVisibility(View.VISIBLE);
                castInfoText.setVisibility(View.VISIBLE);
                directorInfoText.setVisibility(View.VISIBLE);
                castDirectorLayout.setVisibility(View.VISIBLE);
                imdbLogoInfoImage.setVisibility(View.VISIBLE);
                textAreaInfoLayout.setVisibility(View.VISIBLE);
                nameInfoText.setText(selectedSeries.name);
                String categoryName = selectedSeries.categoryName;
                if (categoryName != null)
                    catInfoText.setText(categoryName);
                try {
                    // releaseYear is either the no_information text, shown as is, or a date whose
                    // first four characters are shown, so 2019-05-01 gives 2019. A value shorter
                    // than four characters throws here and is only logged.
                    if (releaseYear.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                        addedTopInfoText.setText(getResources().getString(R.string.no_information));
                    } else {
                        addedTopInfoText.setText(releaseYear.substring(0, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String tagline;
                if (!taglineText.isEmpty() && (tagline = taglineText) != null && !tagline.equalsIgnoreCase("")
                        && !taglineText.equals("null")) {
                    taglineInfoText.setText(taglineText);
                } else {
                    taglineInfoText.setText("");
                }
                String currentCast = selectedSeries.cast;
                if (!currentCast.isEmpty() && !currentCast.equalsIgnoreCase("") && !currentCast.equals("null")) {
                    castInfoText.setText(currentCast);
                } else {
                    castInfoText.setText(getResources().getString(R.string.no_information));
                }
                String currentDirector = selectedSeries.director;
                if (!currentDirector.isEmpty() && !currentDirector.equalsIgnoreCase("") && !currentDirector.equals("null")) {
                    directorInfoText.setText(currentDirector);
                } else {
                    directorInfoText.setText(getResources().getString(R.string.no_information));
                }
                descriptionInfoText.setText(plotText);
                try {
                    // Each of the three network logos loads its URL at 150x41, or falls back to
                    // the placeholder at 40x40.
                    if (posterUrl != null && !posterUrl.isEmpty()) {
                        ((RequestBuilder) Glide.with(this).load(posterUrl).override(150, 41)).into(netLogo1InfoImage);
                    } else {
                        ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.unnamed))
                                .override(40, 40)).into(netLogo1InfoImage);
                    }
                    if (posterUrl2 != null && !posterUrl2.isEmpty()) {
                        ((RequestBuilder) Glide.with(this).load(posterUrl2).override(150, 41)).into(netLogo2InfoImage);
                    } else {
                        ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.unnamed))
                                .override(40, 40)).into(netLogo2InfoImage);
                    }
                    if (posterUrl3 != null && !posterUrl3.isEmpty()) {
                        ((RequestBuilder) Glide.with(this).load(posterUrl3).override(150, 41)).into(netLogo3InfoImage);
                    } else {
                        ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.unnamed))
                                .override(40, 40)).into(netLogo3InfoImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String rating = selectedSeries.rating;
                    if (rating != null && !rating.equalsIgnoreCase(""))
                        imdbInfoText.setText(selectedSeries.rating);
                    else
                        imdbInfoText.setText("");
                    if (!selectedSeries.genre.equalsIgnoreCase("") && !selectedSeries.genre.equals(null)
                            && !selectedSeries.genre.equalsIgnoreCase("Null") && !selectedSeries.genre.isEmpty()) {
                        genreInfoText.setText(selectedSeries.genre);
                    } else {
                        genreInfoText.setText(getResources().getString(R.string.no_information));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String logo = pendingTitle;
                if (logo != null && !logo.equals("")) {
                    handler.postDelayed(new PMSRumTask(this, 5), 1600L);
                } else {
                    pendingTitle = "";
                    logoTopImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen PIN dialog for an adult category, with the count set to 0/0 and the
     * system keyboard kept hidden so only the on-screen pin field is used. When the PIN is
     * complete, ActionDispatcher 12 receives the field, this activity, the category and the
     * dialog.
     */
    public final void showPassLockDialog(CategoryInfo categoryData) {
        try {
            countText.setText("0/0");
            Dialog dialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField squareField = (SquarePinField) view.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squareField.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            squareField.setOnTextCompleteListener(new ActionDispatcher(12, squareField, this, categoryData, dialog));
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Fades out the text area, tagline and short description over 450 ms, with FadeOutListener on
     * the description. The isFadingOut guard makes repeated calls do nothing until
     * resetDetailState or showDetailInfo clears it. It also cancels every task on the shared
     * handler and hides the logo and long description at once.
     */
    public final void startFadeOut() {
        try {
            if (!isFadingOut) {
                handler.removeCallbacksAndMessages(null);
                isDetailLoaded = true;
                isFadingOut = true;
                logoTopImage.setVisibility(View.GONE);
                descriptionTopLongText.setVisibility(View.GONE);
                Techniques technique = Techniques.FadeOut;
                YoYo.with(technique).duration(450L).repeat(0).playOn(textAreaLayout);
                YoYo.with(technique).duration(450L).repeat(0).playOn(taglineTopText);
                YoYo.with(technique).duration(450L).repeat(0).withListener(new FadeOutListener(this))
                        .playOn(descriptionTopText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the custom search keyboard as a bottom dialog 98% of the screen wide and 41% tall, so
     * 1920x1080 gives 1881x442 after truncation. KeyboardHelper gets the view, searchEdit and the
     * dialog, the accept area uses SeriesDetailClickListener 2, and DismissHandler 3 is attached.
     * The socket starts before the dialog shows, and each call stores a new dialog in
     * searchDialog.
     */
    public final void showSearchKeyboard() {
        try {
            searchDialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            }
            searchEdit.onCreateInputConnection(new EditorInfo());
            searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchDialog.setContentView(view);
            new KeyboardHelper(this, view, searchEdit, searchDialog, "").show();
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
            ((RelativeLayout) view.findViewById(R.id.accept_layout)).setOnClickListener(new SeriesDetailClickListener(this, 2));
            searchDialog.setOnDismissListener(new DismissHandler(this, 3));
            startSocket();
            searchDialog.show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Fills the top resume strip for selectedSeries from the stored season and episode and the
     * matching PlaybackProgress entry, keyed by name + season + episode, so Dark + 1 + 3 gives
     * Dark13. The strip appears only when that key exists and the count text is visible, and it is
     * hidden when the key is missing. If the key exists but the season or episode is empty, the
     * strip is left as it was.
     */
    public final void updateResumeProgress() {
        try {
            HistoryDatabase store = resumeStore;
            if (store != null) {
                VodItem2 series = this.selectedSeries;
                if (series != null) {
                    String seasonNumber = store.getSeason(series.name);
                    String episodeNumber = resumeStore.getEpisode(this.selectedSeries.name);
                    String episodeSeries = this.selectedSeries.name + seasonNumber + episodeNumber;
                    PlaybackProgress progress = this.playbackProgress;
                    if (progress != null) {
                        if (progress.getKeys().contains(episodeSeries) && countText.getVisibility() == View.VISIBLE) {
                            if (!seasonNumber.isEmpty() && !episodeNumber.isEmpty()) {
                                resumeTopLayout.setVisibility(View.VISIBLE);
                                resumeSeasonTopText.setText("Season " + seasonNumber + " Episode " + episodeNumber);
                                long durationMS = Long.parseLong(this.playbackProgress.getDuration(episodeSeries));
                                long endPositionMS = Long.parseLong(this.playbackProgress.getPosition(episodeSeries));
                                int resumeProgress = ProgressCalculator.percent(endPositionMS, durationMS);
                                detailTopProgressBar.setProgress(resumeProgress);
                                // Remaining minutes come from the unwatched share. For 3,000,000
                                // ms at 40%, 3,000,000 / 100 * 40 = 1,200,000 ms is watched,
                                // leaving 1,800,000 ms, or 30 minutes. From 60 minutes on, the
                                // value is split into hours and minutes.
                                long minutes = (durationMS - durationMS / 100L * resumeProgress) / 1000L / 60L;
                                if (minutes < 60L) {
                                    remainingTopText.setText(minutes + ""
                                            + getResources().getString(R.string.Left_string));
                                } else {
                                    int remainingMinutes = (int) (minutes % 60L);
                                    int hours = (int) (minutes / 60L);
                                    remainingTopText.setText(hours + "" + remainingMinutes + ""
                                            + getResources().getString(R.string.Left_string));
                                }
                            }
                        } else {
                            resumeTopLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Categories sharing the same first word are collapsed into one "+<word>" entry
    public final void groupSeriesBySeason(List categories) {
        try {
            ArrayList temporarySeriesArrayList = new ArrayList<>();
            // The list is changed while it is walked. [Kids Drama, Kids Comedy, News] at index 0
            // finds two names starting with Kids, inserts +Kids at 0 and removes both members,
            // giving [+Kids, News]. The marker survives because its first word is +Kids, and the
            // loop goes on at index 1 with News, which stands alone and stays.
            for (int icat1 = 0; icat1 < categories.size(); icat1++) {
                temporarySeriesArrayList.clear();
                String s1 = ((String) categories.get(icat1)).split(" ")[0];
                for (String S_cat : (List<String>) categories) {
                    if (S_cat.split(" ")[0].equals(s1)) {
                        temporarySeriesArrayList.add(S_cat);
                    }
                }
                if (temporarySeriesArrayList.size() > 1) {
                    categories.add(icat1, "+" + s1);
                    Iterator iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        if (((String) iterator.next()).split(" ")[0].equals(s1)) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Sets up the resume button in the detail section for selectedSeries. The saved season and
     * episode go into the static M3uTvSeriesDetailActivity.savedTitle and savedImage. If
     * PlaybackProgress has an entry for name + season + episode, the button shows progress and
     * remaining time and takes focus; otherwise it hides and the season button takes focus. The
     * matching season then sets selectedSeasonPosition and seasonId, and its episodes set
     * selectedEpisodeIndex, episodePosition and resumeEpisodeNumber.
     */
    public final void updateEpisodeResume() {
        if (playbackProgress == null) return;
        Vector seasons = seasonList;
        if (seasons == null) return;
        try {
            if (seasons.isEmpty() || resumeStore == null || selectedSeries == null)
                return;

            M3uTvSeriesDetailActivity.savedTitle = resumeStore.getSeason(this.selectedSeries.name);
            M3uTvSeriesDetailActivity.savedImage = resumeStore.getEpisode(this.selectedSeries.name);
            String episodeSeries = this.selectedSeries.name + M3uTvSeriesDetailActivity.savedTitle
                    + M3uTvSeriesDetailActivity.savedImage;

            boolean shouldResume = playbackProgress.getKeys().contains(episodeSeries) &&
                    M3uTvSeriesDetailActivity.savedTitle != null &&
                    !M3uTvSeriesDetailActivity.savedTitle.isEmpty() &&
                    M3uTvSeriesDetailActivity.savedImage != null &&
                    !M3uTvSeriesDetailActivity.savedImage.isEmpty();

            if (!shouldResume) {
                resumeLayout.setVisibility(View.GONE);
                isResumeAvailable = false;
                selectSeasonButton.setNextFocusUpId(R.id.selectSeasonBut);
                selectSeasonButton.requestFocus();
                return;
            }

            long lastWatchedDuration = Long.parseLong(playbackProgress.getDuration(episodeSeries));
            long lastWatchedPosition = Long.parseLong(playbackProgress.getPosition(episodeSeries));
            int resumeProgressPercentage = ProgressCalculator.percent(lastWatchedPosition, lastWatchedDuration);

            resumeLayout.setVisibility(View.VISIBLE);
            isResumeAvailable = true;
            detailProgressBar.setVisibility(View.VISIBLE);
            detailProgressBar.setProgress(resumeProgressPercentage);

            resumeSeasonEpisodeText.setText("Season " + M3uTvSeriesDetailActivity.savedTitle + " Episode "
                    + M3uTvSeriesDetailActivity.savedImage);

            long remainingMinutes = (lastWatchedDuration - lastWatchedDuration / 100L * resumeProgressPercentage) / 1000L / 60L;

            if (remainingMinutes < 60L) {
                remainingText.setText(remainingMinutes + ""
                        + getResources().getString(R.string.Left_string));
            } else {
                int minutesOnly = (int) (remainingMinutes % 60L);
                int hours = (int) (remainingMinutes / 60L);
                remainingText.setText(hours + "" + minutesOnly + ""
                        + getResources().getString(R.string.Left_string));
            }

            selectSeasonButton.setNextFocusUpId(R.id.resumeLL);
            resumeLayout.requestFocus();

            // Seasons are matched by number, not position: with seasons numbered 2, 3 and 5 and a
            // saved season of 3, selectedSeasonPosition becomes 1 and seasonId 3. With no match,
            // the method returns with the button shown but no episode chosen.
            boolean seasonFound = false;
            for (int i = 0; i < seasons.size(); i++) {
                if (((EpisodeInfo) seasons.get(i)).first
                        == Integer.parseInt(M3uTvSeriesDetailActivity.savedTitle)) {
                    M3uTvSeriesDetailActivity.selectedSeasonPosition = i;
                    M3uTvSeriesDetailActivity.seasonId = ((EpisodeInfo) seasons.get(i)).first;
                    seasonFound = true;
                    break;
                }
            }
            if (!seasonFound) return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Vector episodes = this.episodeList;
            episodes.clear();
            SeasonData seasonData = (SeasonData) AppCache.seasons.get(M3uTvSeriesDetailActivity.seasonId);
            for (int i = 0; i < seasonData.episodes.size(); i++) {
                episodes.add((SeriesEpisode) seasonData.episodes.get(i));
            }
            // The loop does not stop at a match, so the last episode with the saved number wins;
            // episodes numbered 1, 2 and 3 with a saved 2 give index 1. With no match,
            // selectedEpisodeIndex keeps its previous value.
            for (int i = 0; i < episodes.size(); i++) {
                if (((SeriesEpisode) episodes.get(i)).episodeNumber.equals(M3uTvSeriesDetailActivity.savedImage)) {
                    selectedEpisodeIndex = i;
                }
            }
            resumeEpisodeNumber = ((SeriesEpisode) episodes.get(selectedEpisodeIndex)).episodeNumber;
            M3uTvSeriesDetailActivity.episodePosition = selectedEpisodeIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the final key material and creates the tasks that need this; every other field keeps
     * its declared initial value.
     */
    public PMSRum32() {
        cryptoPassword = "";
        cryptoSecret = "YOUR_16_CHAR_KEY";
        apiSecret = "";
        checksumBaseA = 35889881;
        checksumBaseB = 9533134;
        cipherSecret = "";
        deferredRunnable = new PMSRumTask(this, 3);
        refreshRunnable = new PMSRumTask(this, 6);
        hideArrowRunnable = new PMSRumTask(this, 7);
        showFocusRunnable = new PMSRumTask(this, 9);
        activeMacId = "";
        cipherKey = "";
    }

    /**
     * Every resource and preference lookup of this activity goes through the context returned by
     * Preconditions2.wrapContext.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    /**
     * Handles Back in priority order. It is ignored while isBackBlocked. It finishes when both
     * lists are empty. It does nothing with the category list focused. From the sub-category list
     * it returns to the category list or closes the search panel. From an enabled, focused search
     * box it returns to a "+" group's list or closes the panel. It then closes the info overlay
     * over the detail section, the detail section, or the overlay alone. super.onBackPressed is
     * never called.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (isBackBlocked) return;
            if (categoryList.getChildCount() == 0
                    && channelGrid.getChildCount() == 0) {
                finish();
            } else {
                if (categoryList.getVisibility() == View.VISIBLE
                        && categoryList.hasFocus()
                ) return;
                if (subCategoryList.getVisibility() == View.VISIBLE
                        && subCategoryList.hasFocus()
                ) {
                    if (categoryList.getVisibility() == View.VISIBLE)
                        categoryList.requestFocus();
                    else hideSearchPanel();
                } else if (searchEdit.hasFocus() && searchEdit.isEnabled()) {
                    try {
                        if (((String) categoryNames.get(selectedCategoryIndex)).startsWith("+")) {
                            subCategoryList.setVisibility(View.VISIBLE);
                            subCategoryList.requestFocus();
                        } else {
                            hideSearchPanel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (detailSection.getVisibility() == View.VISIBLE && infoLayout.getVisibility() == View.VISIBLE) {
                    isDetailPending = true;
                    fullLayout.setVisibility(View.VISIBLE);
                    nameInfoText.setText("");
                    genreInfoText.setText("");
                    catInfoText.setText("");
                    taglineInfoText.setText("");
                    imdbInfoText.setText("");
                    addedTopInfoText.setText("");
                    castInfoText.setText("");
                    directorInfoText.setText("");
                    logoInfoImage.setVisibility(View.GONE);
                    descriptionInfoText.setText("");
                    textAreaInfoLayout.setVisibility(View.GONE);
                    castDirectorLayout.setVisibility(View.GONE);
                    imdbLogoInfoImage.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                } else if (detailSection.getVisibility() == View.VISIBLE) {
                    hideDetailSection();
                } else if (infoLayout.getVisibility() == View.VISIBLE) {
                    toggleInfoPanel();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Sets isDestroyed, stops the Volley queue's dispatchers and disconnects the socket held in
     * pusherClient before the framework teardown.
     */
    @Override
    public final void onDestroy() {
        try {
            isDestroyed = true;
            if (requestQueue != null) requestQueue.stop();
            if (pusherClient != null) pusherClient.disconnect();
        } catch (Exception e) { e.printStackTrace(); }
        super.onDestroy();
    }

    /**
     * While the info overlay is open, every key is consumed and Back closes the overlay. During a
     * search, Down presses closer than keyRepeatInterval to the last accepted one are swallowed;
     * with 300 ms, presses at 1000, 1200 and 1350 ms are accepted, swallowed and accepted, since
     * only accepted presses move lastKeyTime. Up from the grid's top row (positions 0 to 6) while
     * searching moves focus to the search box and still passes to the framework.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && infoLayout.getVisibility() == View.VISIBLE) {
            toggleInfoPanel();
            return true;
        } else if (infoLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (isSearching) {
                if (SystemClock.elapsedRealtime() - lastKeyTime < keyRepeatInterval)
                    return true;
                lastKeyTime = SystemClock.elapsedRealtime();
            }
        } else {
            try {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isSearching) {
                    VerticalGridView grid = channelGrid;
                    if (grid != null && grid.getSelectedPosition() != -1 && channelGrid.getSelectedPosition() < 7) {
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

    /**
     * isVisible tracks whether the screen is in the foreground, and onResume sets it back.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isVisible = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets focus enter the detail section again and marks the activity as resumed, undoing what
     * onStop may have blocked.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isVisible = true;
        try {
            detailSection.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            isResumed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks focus inside the detail section only when isResumed is still true. onActorSelected
     * and onCategorySelected clear that flag before leaving, so stopping for those screens leaves
     * the section's focus setting as it was.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (isResumed)
                detailSection.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
