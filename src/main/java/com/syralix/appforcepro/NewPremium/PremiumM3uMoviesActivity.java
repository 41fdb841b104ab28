/*
 * Runs a movie-catalogue screen. onCreate builds the views, clears the shared static caches and
 * requests the VOD category list from the player API. The static helpers buildCategoryList and
 * setupCategories turn that list into the category column: two fixed entries come first, so the
 * first server category sits at index 2. Moving focus through the poster grid clears and refills
 * shared metadata fields (genre, releaseYear, runtime, description, tagline, backgroundUrl).
 * Server and TMDB callbacks fill those fields, and applyMovieInfo and populateInfoFields then copy
 * them into the header and info panel. Every network call goes through one Volley queue, created
 * on first use and stopped in onDestroy.
 */
package com.syralix.appforcepro.NewPremium;

import androidx.fragment.app.FragmentTransaction;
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
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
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
import app.core.DetailAnimatorListener;
import app.core.ApiClient;
import app.core.ApiRequest;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.AsyncWorker;
import app.core.CategoryDbHelper;
import app.core.CategoryEntry;
import app.core.CategoryList;
import app.core.ChannelDbHelper;
import app.core.PremiumM3uMoviesClickListener;
import app.core.Constants;
import app.core.Crypto;
import app.core.DatabaseHelper;
import app.core.DelayedUiTask2;
import app.core.DetailAnimatorListener;
import app.core.DetailCallback;
import app.core.DetailFragment;
import app.core.DeviceNetworkInfo;
import app.core.DismissHandler;
import androidx.core.content.ContextCompat;
import app.core.EncryptedRequest;
import app.core.EpisodeAdapter;
import app.core.FadeInListener;
import app.core.FocusAnimationListener;
import app.core.FocusCallback;
import app.core.FocusStyleListener;
import androidx.fragment.app.FragmentActivity;
import app.core.FadeInListener;
import app.core.PremiumM3uCategoryClickListener;
import app.core.ItemRegistry;
import app.core.KeyValuePair;
import app.core.KeyboardHelper;
import app.core.MainMenuController;
import app.core.MenuCallback;
import app.core.MovieDetails;
import app.core.MovieItem;
import app.core.PermissionChecker;
import app.core.PlaybackCallback;
import app.core.PlaybackProgress;
import app.core.PlayerKeyListener;
import app.core.Preconditions2;
import app.core.PremiumCategoryAdapter;
import app.core.PremiumRevealTask;
import app.core.ProgressCalculator;
import app.core.RemoteConfig;
import app.core.ResponseCallback;
import app.core.ResponseHandler2;
import app.core.PremiumMovieInfoCallback;
import app.core.ResultsAnimationListener;
import app.core.SearchCallback;
import app.core.SeasonCallback;
import app.core.SharedFactoryHolder;
import app.core.StateListener;

import app.core.PusherClient;
import app.core.PusherOptions;
import app.core.ConnectionHolder;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The activity passes itself as several callback interfaces, for example five times into
 * DetailFragment and twice into MainMenuController, so those helpers call back into the methods
 * below instead of holding their own state.
 */
public class PremiumM3uMoviesActivity extends FragmentActivity implements DetailCallback, SearchCallback, FocusCallback, SeasonCallback, PlaybackCallback, StateListener, MenuCallback {
    public String lastItemId;
    public boolean isFocused;
    public boolean panelCollapsed;
    public boolean skipSameItem;
    public TextView largeTitleView;
    public boolean useLargeTitle;
    public View fadeOverlay;
    public boolean isAnimating;
    public boolean isTransitioning;
    public View transitionView;
    public boolean remoteFlag;
    public static final int DEFAULT_STATE = 0;

    /**
     * Parameters for the category request. onCreate fills them with the two AppConfig credentials
     * and the get_vod_categories action, then passes them through ApiClient.encodeParams only when
     * requestMode is 0.
     */
    public HashMap apiParams;
    /**
     * requestVodInfo rebuilds this map from scratch for every selected movie, so values from the
     * previous movie never carry over.
     */
    public HashMap vodInfoParams;
    public final ActionDispatcher eventQueue = new ActionDispatcher(8);
    /**
     * Per-movie metadata shared between the info callbacks, the header, the info panel and the
     * player intent. requestVodInfo resets genre, cast and director (with releaseYear, description
     * and runtime) to "" before each request, so a failed request leaves blanks rather than the
     * last movie's values.
     */
    public String genre;
    public String cast;
    public String director;
    public String ageRating;
    /**
     * Appended after a dot to the stream id in playMovie's stream URL, so it must be filled before
     * playback starts.
     */
    public String containerExtension;
    public int categoryCount;
    public int movieCount;
    /**
     * Despite its name, this store holds the favourites. toggleFavorite inserts and removes here,
     * favoriteIds is rebuilt from it, and in sub-category mode the grid shows its contents.
     */
    public ChannelDbHelper libraryStore;
    /**
     * Receives each movie started from playMovie (once per streamId), except when
     * AppCache.currentMovie belongs to an adult category.
     */
    public ChannelDbHelper favoritesStore;
    /**
     * First entry from DeviceNetworkInfo.getMacAddresses, read in onCreate, with its colons kept;
     * sendTimedRequest mixes it into the request token.
     */
    public String macId;
    /**
     * These four lists are cleared together in prepareMovieLoad and handed to each new
     * DetailFragment. onCategorySelected reads itemsRecent entries as KeyValuePair and opens their
     * key.
     */
    public final ArrayList itemsAll = new ArrayList<>();
    public final ArrayList itemsFiltered = new ArrayList<>();
    public final ArrayList itemsRecent = new ArrayList<>();
    public final ArrayList itemsDetail = new ArrayList<>();
    public String decodedKey;
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsLayout;
    public ImageView appForceLogoImage;
    public MainMenuController topMenuController;
    /**
     * Backing list of the category column. After buildCategoryList, index 0 is the collection
     * entry and index 1 the history entry, and those two indexes are treated specially in
     * loadBackdrop and hideDetail.
     */
    public final Vector categoryNames = new Vector<>();
    /**
     * Server categories with no saved position that match isAdultCategory; buildCategoryList
     * writes them after all other names in the rearranged order.
     */
    public final Vector adultCategories = new Vector<>();
    /**
     * Raw server category names in server order. onCreate clears it before the fetch, and
     * buildCategoryList merges it with the saved order.
     */
    public final Vector categoryVector = new Vector<>();
    public String macAddress;
    /**
     * Stack of movie titles; handleActionCommand("repeat") reloads info for the last entry, and
     * hideDetailPlaceholders empties it.
     */
    public final ArrayList backStack = new ArrayList<>();
    public boolean isActivityVisible;
    public boolean isSearchFocused = false;
    public RelativeLayout detailSection;
    public LinearLayout postersLayout;
    public boolean isInForeground = true;
    public String movieId = "";
    public String contentType = "";
    public EditText searchEdit;
    public String searchQuery;
    public ProgressBar detailProgress;
    public ProgressBar detailProgressTop;
    public LinearLayout topLayout;
    public GifImageView placeholder1;
    public GifImageView placeholder2;
    public GifImageView placeholder3;
    public GifImageView placeholder4;
    public GifImageView placeholder5;
    public GifImageView placeholder1Info;
    public GifImageView placeholder2Info;
    public GifImageView placeholder3Info;
    public GifImageView placeholder4Info;
    public GifImageView placeholder5Info;
    public GifImageView placeholder6Info;
    public GifImageView placeholder7Info;
    public GifImageView placeholder8Info;
    public TextView addedTopText;
    public TextView genreTopText;
    public TextView timeTopText;
    public TextView catNameTopText;
    public TextView taglineTopText;
    public TextView imdbTopText;
    public TextView nameTopText;
    public TextView catNameText;
    public boolean isDetailOpen = false;
    public ImageView logoInfoImage;
    public ImageView imdbLogoInfoImage;
    public TextView addedTopInfoText;
    public TextView genreTopInfoText;
    public TextView timeTopInfoText;
    public TextView catInfoText;
    public TextView taglineTopInfoText;
    public TextView nameInfoText;
    public TextView descriptionInfoText;
    public TextView imdbInfoText;
    public TextView castInfoText;
    public TextView directorInfoText;
    public String currentStreamId = "";
    public String description;
    public String tagline;
    public FadingTextView descriptionTopFading;
    public LinearLayout resumeLayoutTop;
    public boolean infoEnabled = true;
    public boolean menuHidden = false;
    /**
     * Grid position that hideDetail restores when the detail view closes; showSubCategory resets
     * it to 0 whenever it starts a fresh sub-category load.
     */
    public int selectedIndex = 0;
    public ListView categoryList;
    public String countryCode = "";
    public VerticalGridView channelGrid;
    /**
     * Starts locked. showCategory asks for a PIN for adult categories while this is true, and
     * opening any non-adult category locks it again, so an unlock lasts only until the user leaves
     * adult categories.
     */
    public boolean adultLocked = true;
    public String pendingUrl = "";
    public FrameLayout fragmentContainer;
    public LinearLayout backImageTransLayout;
    public LinearLayout castDirectorLayout;
    public LinearLayout mainLayout;
    public ImageView gradientClassicImage;
    public MovieItem selectedMovie;
    public boolean isBackBlocked = false;
    public boolean isFadedOut = false;
    /**
     * Resume data keyed by movie name. Position and duration are stored as numeric strings and
     * parsed with Long.parseLong in onActivityResult and updateProgressText.
     */
    public PlaybackProgress resumeStore = null;
    /**
     * Its queue is emptied in bulk by startFadeOut and toggleInfoPanel. Only the delayed title
     * task from populateInfoFields is posted here; tasks posted on fresh Handler instances are not
     * cancelled by those calls.
     */
    public final Handler mainHandler = new Handler();
    public String streamUrl;
    public int focusRetryCount = 0;
    public FadingTextView1 descriptionTopLong;
    public TextView remainingText;
    public TextView remainingTopText;
    public TextView longPressIndicator;
    /**
     * Together with keyRepeatDelay, this limits DPAD_DOWN presses while the search field is
     * focused: a press within 300 ms of the last accepted one is swallowed in onKeyDown.
     */
    public long lastFocusTime = 0L;
    public int keyRepeatDelay = 300;
    /**
     * Decides in onStateChanged whether the resume button or the play button receives focus when
     * the detail buttons appear.
     */
    public boolean hasResumePosition = false;
    public DetailFragment detailFragment;
    public String pendingTitle = "";
    public String backgroundUrl = "";
    public boolean isFavorite = false;
    public LinearLayout textAreaLayout;
    public LinearLayout textAreaInfoLayout;
    public TextView resumeDetailText;
    public TextView playDetailText;
    public TextView starDetailText;
    public ImageView resumeIcon;
    public ImageView starIcon;
    public ImageView playIcon;
    public String releaseYear;
    public String runtime;
    public Dialog searchKeyboardDialog;
    public boolean isSubCategoryLoaded = false;
    public ImageView backgroundImage;
    public RelativeLayout infoLayout;
    /**
     * Movies currently in the poster grid. showCategory, searchMovies and the favourites reloads
     * replace its contents and then notify posterAdapter.
     */
    public final Vector displayedMovies = new Vector<>();
    /**
     * Stream ids of all favourites, rebuilt in full from libraryStore by setupCategories and
     * refreshFavoriteIds rather than patched item by item.
     */
    public final Vector favoriteIds = new Vector<>();
    public EpisodeAdapter posterAdapter;
    public RequestQueue requestQueue;
    public PermissionChecker permissionChecker;
    public RelativeLayout posterSideLayout;
    public boolean autoFocus = true;
    public LinearLayout playLayout;
    public LinearLayout startLayout;
    public LinearLayout resumeLayout;
    public boolean isLoadingDetail = false;
    public LinearLayout buttonsLayout;
    public String panelCategory;
    public LinearLayout fullLayout;
    public boolean isInfoLoaded = false;
    public GridLayout skeletonGrid;
    public ProgressCalculator progressCalculator;
    public boolean isSubCategoryMode = false;
    public TextView countText;
    public ImageView topResumePoster;
    /**
     * The time/flag pairs below share one pattern with their sample ImageView. The first trigger
     * hides nothing, records the time, posts a DelayedUiTask2 and makes the image visible. Later
     * triggers while the image stays visible only move the timestamp forward and post nothing new.
     */
    public long lastResumePosterTime;
    public boolean isResumePosterShown;
    public ImageView samplePosterImage;
    public long lastPosterTime;
    public boolean isPosterOverlayShown;
    public ImageView searchSampleImage;
    public long lastSearchTime;
    public boolean isSearchOverlayShown;
    public TextView noSearchFoundText;
    public ImageView logoTopImage;
    public RelativeLayout noFavoritesLayout;
    public RelativeLayout noHistoryLayout;
    public ImageView sampleImage;
    public long lastSampleTime;
    public boolean isSampleOverlayShown;
    public int selectedCategoryIndex = 0;
    public int selectedMovieIndex = 0;
    public ImageView mediaSampleImage;
    public long lastSelectionTime;
    public boolean isOverlayShown;
    /**
     * Read for the key smartGroupingM3uMoviesSection; only the exact value "Enabled" turns on
     * grouping of categories by first word.
     */
    public SharedPreferences smartGroupingPrefs;
    public RelativeLayout catListLayout;
    public View verticalLineView;
    public ListView subCategoryList;
    /**
     * Copy of categoryNames taken before groupCategories collapses it, so that the members of a
     * "+group" entry can still be found afterwards.
     */
    public final ArrayList allCategoryNames = new ArrayList<>();
    /**
     * Although named for movies, this holds category names: those whose first word matches the
     * chosen "+group" entry. showSubCategory indexes it.
     */
    public final Vector subCategoryMovies = new Vector<>();
    public int selectedSubIndex = 0;
    /**
     * Assigned from MainMenuController.isLargeScreen in onCreate. When true, slideFullLayout
     * always uses the -330 offset.
     */
    public boolean isSmallScreen;
    public boolean useUtf8Format;
    /**
     * 0 when the Banner_Time_Pref flag USE_GET is set, otherwise 1. The value selects
     * ApiClient.encodeParams for the parameter maps and is passed to each ApiRequest.
     */
    public int requestMode = 1;
    /**
     * Set in onCreate to "2000" when the characters picked from two string resources equal
     * ItemRegistry.activationCode, otherwise "9000".
     */
    public String maxResultCount = null;
    public String appVersionText;
    public DisplayMetrics displayMetrics;
    /**
     * Each DelayedUiTask2 wraps this activity and a mode number. Keeping one instance per mode
     * lets the same Runnable be posted again and again.
     */
    public final DelayedUiTask2 resumePosterTask = new DelayedUiTask2(this, 2);
    public final DelayedUiTask2 refreshTask = new DelayedUiTask2(this, 11);
    public PusherClient realtimeClient;
    public final DelayedUiTask2 startupTask = new DelayedUiTask2(this, 0);
    public final DelayedUiTask2 loadMoviesTask = new DelayedUiTask2(this, 1);
    public final DelayedUiTask2 focusTask = new DelayedUiTask2(this, 3);
    public HashMap extraParams;
    public final DelayedUiTask2 catalogTask = new DelayedUiTask2(this, 4);
    public boolean isDestroyed;
    public final String cipherKey = "";
    public final String cipherSalt = "CIPHER_SALT_PLACEHOLDER";
    public final String encryptionKey = "";
    /**
     * sendSignedRequest adds these two values and inserts the sum, 35889881 + 9533134 = 45423015,
     * into the request URL.
     */
    public final int configValueA = 35889881;
    public final int configValueB = 9533134;
    public final String signingKey = "";
    public ImageView subCategorySampleImage;
    public long lastSubCategoryClickTime;
    public boolean subCategoryShown;
    public final DelayedUiTask2 focusDelayTask = new DelayedUiTask2(this, 9);
    public String active_macid = "";
    /**
     * Rebuilt in sendWeeklyDeviceInfo with a single "appdata" entry just before sendTimedRequest
     * is called.
     */
    public HashMap postParams;
    public String deviceInfo;
    /**
     * Set at the start of onDestroy, before the request queue is stopped.
     */
    public boolean isRestoring;
    public final String apiSecret = "";

    /**
     * True only when the object exists, has the key and the value is not JSON null; a present null
     * value counts as missing.
     */
    public static boolean hasValue(PremiumM3uMoviesActivity activity, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    // Merges the server categories with the saved (rearranged) order and the locked categories.
    public static void buildCategoryList(PremiumM3uMoviesActivity activity) {
        CategoryDbHelper categoryDb;
        Vector savedCategories;
        Vector lockedCategories;
        boolean rearranged;
        boolean noSavedOrder;
        try {
            // Locked categories are stored in the "movieptable" table with the current token
            // prepended, for example token T and name Kids become "TKids". The checks below
            // compare and strip that prefix.
            DatabaseHelper lockDb = new DatabaseHelper(activity, 1);
            categoryDb = new CategoryDbHelper(activity, 1);
            savedCategories = categoryDb.getCategories(AppConfig.lastToken);
            lockedCategories = lockDb.getCategories("movieptable");
            rearranged = false;
            try {
                // The rearranged flag is stored per token under token + "m3u_movies". Any failure
                // reading it leaves the default false, which selects the rebuild branch.
                rearranged = activity.getSharedPreferences("Rearrange_F2_Pref", 0)
                        .getBoolean(AppConfig.lastToken + "m3u_movies", false);
            } catch (Exception ignored) {
            }
            noSavedOrder = savedCategories.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector serverCategories = activity.categoryVector;
        Vector categoryNames = activity.categoryNames;
        // The saved order is used only if one exists and the user turned on rearranging; otherwise
        // the stored list is rebuilt from the server order.
        if (!noSavedOrder && rearranged) {
            Vector adultCategories = activity.adultCategories;
            try {
                adultCategories.clear();
                categoryNames.clear();
                // Drops saved names that the server no longer sends, unless they are locked (still
                // needed for the lock lookup) or are the my_all entry kept by the rebuild branch.
                for (String name : (Vector<String>) savedCategories) {
                    if (!serverCategories.contains(name) && !lockedCategories.contains(AppConfig.lastToken + name)
                            && !name.equals(activity.getResources().getString(R.string.my_all))) {
                        categoryDb.removeCategory(name, AppConfig.lastToken);
                    }
                }
                // Re-reads the list after pruning, then wipes the stored copy so that it can be
                // rewritten once in merged order below.
                savedCategories.clear();
                savedCategories.addAll(categoryDb.getCategories(AppConfig.lastToken));
                categoryDb.clearCategories(AppConfig.lastToken);
                // New server names go in at their server index. For example, saved [A,B] with
                // server [A,C,B] gives [A,C,B]. If the index is past the end, for example server
                // [X,Y,Z] with X and Y adult and saved [A], inserting Z at 2 into a list of size 1
                // throws, and Z is appended instead.
                for (int i = 0; i < serverCategories.size(); i++) {
                    String name = (String) serverCategories.get(i);
                    if (!savedCategories.contains(name)) {
                        if (activity.isAdultCategory(name)) {
                            adultCategories.add(name);
                        } else {
                            try {
                                savedCategories.add(i, name);
                            } catch (Exception e) {
                                savedCategories.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Adult names are written after the rest, so they follow every non-adult name in
                // the stored order.
                categoryDb.addCategories(savedCategories, AppConfig.lastToken);
                categoryDb.addCategories(adultCategories, AppConfig.lastToken);
                // The displayed list is read back from the database, then every locked name for
                // this token is removed by stripping the token prefix off each lock entry.
                categoryNames.addAll(categoryDb.getCategories(AppConfig.lastToken));
                try {
                    for (String entry : (Vector<String>) lockedCategories) {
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
            // Rebuild branch: the stored order becomes my_all followed by the server categories,
            // and the displayed list becomes the same.
            try {
                categoryNames.clear();
                categoryDb.clearCategories(AppConfig.lastToken);
                categoryDb.addCategory(activity.getResources().getString(R.string.my_all), AppConfig.lastToken);
                categoryDb.addCategories(serverCategories, AppConfig.lastToken);
                categoryNames.add(0, activity.getResources().getString(R.string.my_all));
                categoryNames.addAll(serverCategories);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Puts collection at 0 and history at 1, then drops my_all. For example, server [Action,
        // Drama] gives [my_all, Action, Drama], then [collection, history, my_all, Action, Drama],
        // then [collection, history, Action, Drama]. In the rearranged branch my_all may be
        // absent, and the removal does nothing.
        try {
            categoryNames.add(0, activity.getResources().getString(R.string.my_collection));
            categoryNames.add(1, activity.getResources().getString(R.string.history));
            categoryNames.remove(activity.getResources().getString(R.string.my_all));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the screen once categoryNames is ready and selects the first server category at
     * index 2. Each sub-step has its own catch so that later steps still run. A failure outside
     * those blocks, for example fewer than three names when index 2 is read, ends the whole setup
     * in the outer catch.
     */
    public static void setupCategories(PremiumM3uMoviesActivity activity) {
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
            activity.libraryStore = new ChannelDbHelper(activity, 0);
            activity.favoritesStore = new ChannelDbHelper(activity, 2);
            activity.resumeStore = new PlaybackProgress(activity, 0);
            try {
                // Seeds favoriteIds from the favourites store before the poster adapter is
                // created, so favourite state is known for the first page.
                if (activity.libraryStore != null) {
                    Vector favoriteIds = activity.favoriteIds;
                    favoriteIds.clear();
                    for (MovieItem item : (Vector<MovieItem>) activity.libraryStore.getItems(AppConfig.lastToken)) {
                        favoriteIds.add(item.streamId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The ungrouped names must be copied before groupCategories rewrites categoryNames in
            // place; the group branch below searches this copy.
            ArrayList allNames = activity.allCategoryNames;
            Vector categoryNames = activity.categoryNames;
            allNames.addAll(categoryNames);
            if (activity.smartGroupingPrefs.getString("smartGroupingM3uMoviesSection", "").equals("Enabled")) {
                activity.groupCategories(categoryNames);
            }
            BaseAdapter adapter = new PremiumCategoryAdapter(activity, activity, categoryNames, 0);
            activity.categoryList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            activity.categoryList.requestFocus();
            try {
                // Converts 96 dp to pixels with rounding, for example density 2.0 gives 192.5,
                // truncated to 192, and places row 2 that far from the top of the list.
                int offset = (int) (96 * activity.getResources().getDisplayMetrics().density + 0.5F);
                activity.categoryList.setSelectionFromTop(2, offset);
            } catch (Exception ignored) {
            }
            activity.posterAdapter = new EpisodeAdapter(activity, 1);
            activity.channelGrid.setAdapter(activity.posterAdapter);
            activity.channelGrid.invalidate();
            try {
                activity.setupListListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Index 2 is the first server category because buildCategoryList reserves 0 and 1.
            // panelCategory records it for the favourites and player logic.
            activity.selectedCategoryIndex = 2;
            activity.panelCategory = (String) categoryNames.get(2);
            // With grouping off, the category is looked up in AppCache and loaded by AsyncWorker
            // mode 7 on the thread pool rather than the UI thread.
            if (!activity.smartGroupingPrefs.getString("smartGroupingM3uMoviesSection", "").equals("Enabled")) {
                CategoryEntry category = AppCache.findCategory((String) categoryNames.get(activity.selectedCategoryIndex));
                new AsyncWorker(7, activity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else if (!((String) categoryNames.get(activity.selectedCategoryIndex)).startsWith("+")) {
                Object lock = Constants.lock;
                activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient));
                activity.verticalLineView.setVisibility(View.GONE);
                activity.subCategoryList.setVisibility(View.GONE);
                CategoryEntry category = AppCache.findCategory((String) categoryNames.get(activity.selectedCategoryIndex));
                new AsyncWorker(7, activity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                Object lock = Constants.lock;
                activity.catListLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.classic_category_gradient2));
                activity.verticalLineView.setVisibility(View.VISIBLE);
                activity.isSubCategoryLoaded = false;
                activity.isSubCategoryMode = false;
                activity.searchEdit.setVisibility(View.VISIBLE);
                activity.searchEdit.setEnabled(false);
                activity.subCategoryList.setVisibility(View.VISIBLE);
                Vector subCategories = activity.subCategoryMovies;
                subCategories.clear();
                String group = ((String) categoryNames.get(activity.selectedCategoryIndex)).split("[+]")[1];
                for (String name : (ArrayList<String>) allNames) {
                    if (name.split(" ")[0].equals(group)) {
                        subCategories.add(name);
                    }
                }
                activity.subCategoryList.setAdapter(new PremiumCategoryAdapter(activity, activity, subCategories, 1));
                activity.subCategoryList.smoothScrollToPosition(0);
                activity.subCategoryList.requestFocus();
                activity.showSubCategory(0);
            }
            try {
                String[] addresses = DeviceNetworkInfo.getMacAddresses(activity);
                // Takes the first reported address and replaces its colons with spaces, for
                // example aa:bb becomes "aa bb". loadCountryCode, called next, sends this value.
                activity.macAddress = (addresses.length > 1 ? addresses[0] : addresses[0]).replace(":", " ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The country code feeds both the TMDB video-language parameter and the iso_code
                // in loadMovieInfo, so it is fetched here before any movie info is requested.
                activity.loadCountryCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Posts DelayedUiTask2 mode 7 to run 8 seconds later and starts RemoteConfig; a
                // failure here does not stop the listener setup below.
                new Handler().postDelayed(new DelayedUiTask2(activity, 7), 8000L);
                new RemoteConfig(activity, "").start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The listener mode numbers pair each button with its case in the shared listener
                // classes: resume uses click 4, key 4 and focus 3; play uses 2, 2 and 1; start
                // uses 3, 3 and 2.
                activity.resumeLayout.setOnFocusChangeListener(new FocusStyleListener(activity, 3));
                activity.resumeLayout.setOnClickListener(new PremiumM3uMoviesClickListener(activity, 4));
                activity.resumeLayout.setOnKeyListener(new PlayerKeyListener(activity, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.playLayout.setOnClickListener(new PremiumM3uMoviesClickListener(activity, 2));
                activity.playLayout.setOnKeyListener(new PlayerKeyListener(activity, 2));
                activity.playLayout.setOnFocusChangeListener(new FocusStyleListener(activity, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.startLayout.setOnKeyListener(new PlayerKeyListener(activity, 3));
                activity.startLayout.setOnFocusChangeListener(new FocusStyleListener(activity, 2));
                activity.startLayout.setOnClickListener(new PremiumM3uMoviesClickListener(activity, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the grid from a loaded category. The sub-category flags are reset first, even when the
     * category is null, so search is disabled but visible in either case.
     */
    public static void showCategory(PremiumM3uMoviesActivity activity, CategoryEntry category) {
        try {
            activity.isSubCategoryLoaded = false;
            activity.isSubCategoryMode = false;
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchEdit.setEnabled(false);
            if (category == null) {
                return;
            }
            boolean adult = activity.isAdultCategory(category.name);
            Vector movies = activity.displayedMovies;
            Vector categoryMovies = category.movies;
            // While locked, an adult category shows the placeholder background and a PIN dialog
            // carrying the category, and the grid is left as it was. The dialog's completion
            // listener gets the category, so it can open it after a correct PIN.
            if (adult) {
                if (activity.adultLocked) {
                    ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate()).into(activity.backgroundImage);
                    activity.nameTopText.setText("");
                    activity.showPinDialog(category);
                    return;
                }
            } else if (!activity.adultLocked) {
                activity.adultLocked = true;
            }
            // The displayed list is replaced rather than appended, then the first poster is
            // selected and the skeleton is swapped for the real grid.
            movies.clear();
            movies.addAll(categoryMovies);
            activity.posterAdapter.notifyDataSetChanged();
            activity.channelGrid.setSelectedPosition(0);
            activity.skeletonGrid.setVisibility(View.GONE);
            activity.channelGrid.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the category and poster column left with a negative X translation. It only runs when
     * something can be shown (not in sub-category mode or the list is non-empty), the search field
     * is not focused, the main menu is hidden and neither empty-state layout is visible.
     */
    public static void slideFullLayout(PremiumM3uMoviesActivity activity, String mode) {
        try {
            if ((!activity.isSubCategoryLoaded && !activity.isSubCategoryMode || !activity.displayedMovies.isEmpty())
                    && !activity.isSearchFocused && activity.mainMenuLayout.getVisibility() == View.GONE
                    && activity.noFavoritesLayout.getVisibility() != View.VISIBLE && activity.noHistoryLayout.getVisibility() != View.VISIBLE) {
                int offset;
                // Offset table: small screens -330; otherwise, when AppConfig.isPlaying is false,
                // 160 dpi gives -340 and anything else -502; when it is true, 213 dpi gives -330,
                // 640 dpi gives -990 and anything else -502. For example, isPlaying with 320 dpi
                // slides by -502.
                if (!activity.isSmallScreen) {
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
                // The 330 ms animation passes the mode string to FocusAnimationListener;
                // slideDetailLayouts later animates the same view back to 0.
                activity.fullLayout.animate().translationX(offset).setDuration(330L)
                        .setListener(new FocusAnimationListener(activity, mode, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the overlay pattern with resumePosterTask after 50 ms; repeated calls while the poster
     * is visible only refresh lastResumePosterTime.
     */
    public static void showResumePoster(PremiumM3uMoviesActivity activity) {
        try {
            if (activity.topResumePoster.getVisibility() == View.VISIBLE) {
                activity.lastResumePosterTime = SystemClock.uptimeMillis();
            } else {
                activity.isResumePosterShown = false;
                new Handler().postDelayed(activity.resumePosterTask, 50L);
                activity.lastResumePosterTime = SystemClock.uptimeMillis();
                activity.topResumePoster.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBackdrop(PremiumM3uMoviesActivity activity) {
        try {
            // For the collection (0) and history (1) entries, an empty list keeps the current
            // background. Errors in this check are printed and the load goes ahead anyway.
            int index = activity.selectedCategoryIndex;
            if (index == 0 || index == 1) {
                Vector movies = activity.displayedMovies;
                if (movies != null && movies.isEmpty()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String url = activity.backgroundUrl;
            RequestBuilder request;
            // The literal text "null" is treated like a missing URL. Real images are fetched at
            // 1280x720, their source bytes are cached on disk, and the try_back drawable is the
            // error fallback.
            if (url != null && !url.equals("null") && !activity.backgroundUrl.isEmpty()) {
                request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(activity.backgroundUrl).override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.DATA)).error(R.drawable.try_back);
                request.listener(new FadeInListener(activity));
            } else {
                request = (RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate();
            }
            request.into(activity.backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a metadata load the same way applyMovieInfo does: marks the info as loaded, fills the
     * info panel if it is open, hides the five header placeholders and posts PremiumRevealTask
     * after 100 ms.
     */
    public static void hideDetailPlaceholders(PremiumM3uMoviesActivity activity) {
        try {
            activity.backStack.clear();
            activity.isInfoLoaded = true;
            if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                activity.menuHidden = true;
                activity.populateInfoFields();
            }
            // Resetting isFadedOut lets the next startFadeOut run again; without it the header
            // would stay faded in for the following selection.
            activity.isFadedOut = false;
            activity.placeholder1.setVisibility(View.GONE);
            activity.placeholder2.setVisibility(View.GONE);
            activity.placeholder3.setVisibility(View.GONE);
            activity.placeholder4.setVisibility(View.GONE);
            activity.placeholder5.setVisibility(View.GONE);
            new Handler().postDelayed(new PremiumRevealTask(activity), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET URL from two fixed groups of characters picked by index from a literal, the two
     * outputs of buildEncryptedParam and the config sum. The response goes to ResponseHandler2
     * mode 9 and errors to mode 10.
     */
    public static void sendSignedRequest(PremiumM3uMoviesActivity activity) {
        try {
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            String prefix = String.valueOf("sharedpkeyboardstgle.".charAt(1))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(6))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(0));
            String suffix = String.valueOf("sharedpkeyboardstgle.".charAt(20))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(11))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(3))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(17));
            // buildEncryptedParam returns "" when decryption fails, so the URL is still assembled
            // and sent, just without that part.
            StringBuilder builder = new StringBuilder().append(prefix).append(activity.buildEncryptedParam(true));
            int sum;
            try {
                sum = activity.configValueA + activity.configValueB;
            } catch (Exception e) {
                e.printStackTrace();
                sum = 0;
            }
            String url = builder.append(sum).append(suffix).append(activity.buildEncryptedParam(false)).toString();
            ResponseHandler2 responseHandler = new ResponseHandler2(activity, 9);
            ResponseHandler2 errorHandler = new ResponseHandler2(activity, 10);
            activity.requestQueue.add(new StringRequest(0, url, responseHandler, errorHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the selected movie as a favourite. The first block acts on the list; the
     * second re-syncs the detail star when the detail view is open. The adult-category refusal and
     * any outer exception return before that second block runs.
     */
    public static void toggleFavorite(PremiumM3uMoviesActivity activity) {
        try {
            if (activity.channelGrid != null && activity.selectedMovie != null && activity.panelCategory != null) {
                // In normal categories this toggles: a movie already in the store is removed,
                // otherwise inserted. Adult categories are refused with a toast and never stored.
                if (!activity.isSubCategoryMode) {
                    try {
                        if (activity.isAdultCategory(activity.panelCategory)) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ChannelDbHelper store = activity.libraryStore;
                        if (store != null) {
                            String message;
                            if (store.containsItem(activity.selectedMovie.streamId, AppConfig.lastToken)) {
                                activity.libraryStore.removeChannel(activity.selectedMovie, AppConfig.lastToken);
                                message = activity.getResources().getString(R.string.removed_from_favourites);
                            } else {
                                activity.libraryStore.insertChannel(activity.selectedMovie, AppConfig.lastToken);
                                message = activity.getResources().getString(R.string.added_to_favourites);
                            }
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            activity.refreshFavoriteIds();
                            // Only the selected cell is rebound, so its favourite mark updates
                            // without reloading the whole grid.
                            if (activity.posterAdapter != null) {
                                activity.posterAdapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (activity.libraryStore != null) {
                    try {
                        // Keeps the previous position so selection can move one step back after
                        // the removal; a removal at position 0 asks for position -1.
                        int position = activity.channelGrid.getSelectedPosition() != -1
                                ? activity.channelGrid.getSelectedPosition() : 0;
                        activity.libraryStore.removeChannel(activity.selectedMovie, AppConfig.lastToken);
                        activity.refreshFavoriteIds();
                        activity.channelGrid.setAdapter(activity.posterAdapter);
                        activity.posterAdapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        try {
                            Vector movies = activity.displayedMovies;
                            if (!movies.isEmpty()) {
                                activity.channelGrid.setSelectedPosition(position - 1);
                            }
                            // Removing the last favourite while the detail view is closed switches
                            // to the no-favourites state, slides the columns back and shows the
                            // count as 0/0.
                            if (movies.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                                ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate())
                                        .into(activity.backgroundImage);
                                activity.gradientClassicImage.setVisibility(View.GONE);
                                activity.noFavoritesLayout.setVisibility(View.VISIBLE);
                                activity.mainLayout.setVisibility(View.GONE);
                                activity.slideDetailLayouts();
                                activity.countText.setText("0/0");
                            }
                            Toast.makeText(activity.getBaseContext(),
                                    activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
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
        try {
            // The star label, icon tint and isFavorite come from the store after the change, not
            // from the action taken, so they match what was actually saved.
            if (activity.detailSection.getVisibility() == View.VISIBLE) {
                ChannelDbHelper store = activity.libraryStore;
                if (store != null) {
                    if (store.containsItem(activity.selectedMovie.streamId, AppConfig.lastToken)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                        activity.isFavorite = true;
                        activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                        if (activity.startLayout.hasFocus()) {
                            activity.starIcon.setColorFilter(Color.parseColor(""));
                        } else {
                            activity.starIcon.setColorFilter(Color.parseColor(""));
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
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
     * Starts the detail load for selectedMovie. The four lists given to DetailFragment are emptied
     * first so stale entries never show.
     */
    public static void prepareMovieLoad(PremiumM3uMoviesActivity activity) {
        try {
            activity.itemsAll.clear();
            activity.itemsFiltered.clear();
            activity.itemsRecent.clear();
            activity.itemsDetail.clear();
            activity.currentStreamId = String.valueOf(activity.selectedMovie.streamId);
            String id = activity.movieId;
            // TMDB is queried at once when a TMDB id is known or the info step has already
            // finished. Otherwise loadMoviesTask is posted to retry after 500 ms, and this repeats
            // until one of those holds.
            if (id != null && !id.equals("") || activity.isInfoLoaded) {
                String name = activity.selectedMovie.name;
                activity.loadTmdbInfo();
            } else {
                new Handler().postDelayed(activity.loadMoviesTask, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests get_vod_info for selectedMovie; with no selection it does nothing. The mode string
     * goes to both PremiumMovieInfoCallback instances (success 0, error 1) so they know how the
     * request was triggered.
     */
    public final void requestVodInfo(String mode) {
        try {
            if (this.selectedMovie != null) {
                vodInfoParams = new HashMap<>();
                vodInfoParams.clear();
                vodInfoParams.put("username", AppConfig.password);
                vodInfoParams.put("password", AppConfig.deviceId);
                vodInfoParams.put("action", "get_vod_info");
                vodInfoParams.put("", this.selectedMovie.streamId);
                try {
                    if (requestMode == 0) {
                        ApiClient.encodeParams(vodInfoParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets the metadata before sending, so a failed request cannot leave the
                // previous movie's genre, year or runtime on screen.
                genre = "";
                releaseYear = "";
                description = "";
                cast = "";
                director = "";
                runtime = "";
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                // requestMode chooses between the plain and the encoded parameter form, and
                // caching is off so every selection asks the server again.
                StringRequest request = new ApiRequest(this, requestMode, AppConfig.serverUrl + AppConfig.playerApiPath,
                        new PremiumMovieInfoCallback(this, mode, 0), new PremiumMovieInfoCallback(this, mode, 1), 2);
                request.setShouldCache(false);
                requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by mode. "catselection" is ignored while search has focus and otherwise shows the
     * title and loads info; "direct" only loads; "repeat" reloads the title on top of backStack;
     * any other mode does nothing. Nothing happens without a selected movie.
     */
    public final void handleActionCommand(String mode) {
        try {
            if (this.selectedMovie == null) {
                return;
            }
            if (mode.equals("catselection")) {
                if (isSearchFocused) {
                    return;
                }
                menuHidden = true;
                nameTopText.setVisibility(View.VISIBLE);
                nameTopText.setText(this.selectedMovie.name);
                loadMovieInfo(AppConfig.movieSearchUrl, this.selectedMovie.name);
                return;
            }
            if (mode.equals("direct")) {
                loadMovieInfo(AppConfig.movieSearchUrl, this.selectedMovie.name);
                return;
            }
            if (!mode.equals("repeat")) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (!backStack.isEmpty()) {
                loadMovieInfo(AppConfig.movieSearchUrl, (String) backStack.get(backStack.size() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the device report once a week, on Fridays.
    public final void sendWeeklyDeviceInfo(boolean isNormal) {
        // Calendar field 7 is DAY_OF_WEEK and 6 is FRIDAY; the weekday is the only gate, so every
        // call made on a Friday sends a report.
        try {
            if (Calendar.getInstance().get(7) == 6) {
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
                // The device description is version, SDK level, "FPS", model and activation code
                // joined by underscores, for example version V, SDK 30, model M and code C give
                // "V_30_FPS_M_C".
                StringBuilder builder = new StringBuilder().append(AppConfig.appVersion).append("_")
                        .append(Build.VERSION.SDK_INT).append("_FPS_").append(Build.MODEL).append("_");
                String code = "";
                try {
                    code = ItemRegistry.activationCode;
                } catch (Exception ignored) {
                }
                deviceInfo = builder.append(code).toString();
                try {
                    String[] addresses = DeviceNetworkInfo.getMacAddresses(this);
                    active_macid = addresses.length > 1 ? addresses[0] : addresses[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The three macid fields each hold the first address from its ninth character on,
                // uppercased, for example "aa:bb:cc:dd:ee:ff" gives ":DD:EE:FF". A failure there
                // still sends the payload without them.
                JSONObject object = new JSONObject();
                object.put("active_macid", active_macid);
                object.put("device_info", deviceInfo);
                object.put("isNormal", isNormal);
                try {
                    String[] macs = DeviceNetworkInfo.getMacAddresses(this);
                    object.put("macid", "" + macs[0].toString().substring(8).toUpperCase());
                    object.put("macid2", "" + macs[0].toString().substring(8).toUpperCase());
                    object.put("macid3", "" + macs[0].toString().substring(8).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The JSON text is XORed with the shared key from HomeActivity, placed in
                // postParams under "appdata" and posted through sendTimedRequest.
                String payload = xorWithKey(object.toString());
                postParams = new HashMap<>();
                postParams.clear();
                postParams.put("appdata", payload);
                sendTimedRequest(prefix + "devicesync" + suffix + HomeActivity.decryptAes(this.apiSecret, signingKey.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the given URL with a time-bound token: the request time in milliseconds,
     * concatenated with the shared value and macId, is encrypted and then Base64-encoded.
     */
    public final void sendTimedRequest(String url) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token;
            try {
                // Base64 flags 10 are NO_WRAP (2) plus URL_SAFE (8), giving a single-line token
                // without + or / characters. If encryption fails the token is "" and the request
                // is still sent.
                token = Base64.encodeToString(
                        Crypto.encrypt(HomeActivity.decryptedValue + timeInMillis + macId, Crypto.getKey()).getBytes(), 10);
            } catch (Exception e) {
                e.printStackTrace();
                token = "";
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // Volley method 1 is POST. The same timestamp used inside the token is passed to
            // EncryptedRequest, so both sides of the request agree on it.
            StringRequest request = new EncryptedRequest(this, 1, url, new ResponseHandler2(this, 11), new ResponseHandler2(this, 12),
                    timeInMillis, token, 12);
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring check, so "Adult Cinema", "XXX Hits" and "Top 18+" all match, as
     * does any name merely containing "adult". A null name raises an exception that is caught, and
     * the result is false.
     */
    public final boolean isAdultCategory(String categoryName) {
        try {
            return categoryName.toLowerCase().contains("adults") || categoryName.toLowerCase().contains("adult")
                    || categoryName.toLowerCase().contains("xxx") || categoryName.toLowerCase().contains("18+")
                    || categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches TMDB details for movieId, with credits, images and videos appended and video
     * languages limited to English plus countryCode. contentType picks the TMDB path segment.
     */
    public final void loadTmdbInfo() {
        try {
            String id = this.movieId;
            if (id != null && !id.isEmpty()) {
                String url = "https://api.themoviedb.org/3/" + contentType + "/" + this.movieId + "?api_key=" + AppConfig.apiSignature
                        + "&append_to_response=credits,images,videos&include_video_language=en," + countryCode;
                try {
                    String category = selectedMovie.categoryName;
                    // Adult categories are skipped silently, with no request and no
                    // onStateChanged, so their buttons are enabled by another path.
                    if (category != null && isAdultCategory(category)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                StringRequest request = new StringRequest(0, url, new ResponseHandler2(this, 0), new ResponseHandler2(this, 1));
                // 6 second timeout, one retry and a backoff multiplier of 1, so the retry waits
                // the same 6 seconds.
                request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } else {
                // With no TMDB id there is nothing to wait for, so the detail buttons are enabled
                // and focused at once.
                onStateChanged(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The full details object cannot travel in the intent extras used here, so it is placed in
     * SharedFactoryHolder.instance for the actor screen. Request code 876 is not handled in
     * onActivityResult.
     */
    public final void onActorSelected(MovieDetails details) {
        try {
            if (panelCategory != null) {
                isInForeground = false;
                SharedFactoryHolder.instance = details;
                Intent intent = new Intent(this, PM3uActorDetailActivity.class);
                intent.putExtra("", panelCategory);
                intent.putExtra("background", backgroundUrl);
                startActivityForResult(intent, 876);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the info lookup for a title. The header is first filled from list data (rating,
     * genre, category) so it shows something while the request runs.
     */
    public final void loadMovieInfo(String baseUrl, String movieTitle) {
        try {
            isLoadingDetail = true;
            contentType = "movie";
            tagline = "";
            backgroundUrl = "";
            pendingTitle = "";
            try {
                descriptionTopLong.setVisibility(View.GONE);
                taglineTopText.setVisibility(View.INVISIBLE);
                logoTopImage.setVisibility(View.GONE);
                String rating = selectedMovie.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    imdbTopText.setText(selectedMovie.rating);
                } else {
                    imdbTopText.setText("");
                }
                String currentGenre = genre;
                if (currentGenre != null && !currentGenre.equals("null") && !genre.isEmpty() && !genre.equalsIgnoreCase("")) {
                    genreTopText.setText(genre);
                } else {
                    genreTopText.setText(getResources().getString(R.string.no_information));
                }
                String category = selectedMovie.categoryName;
                if (category != null) {
                    catNameText.setText(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String category = selectedMovie.categoryName;
            // Adult categories get the placeholder poster through applyMovieInfo(true) and are
            // never sent to the lookup service.
            if (category != null && isAdultCategory(category)) {
                applyMovieInfo(true);
                return;
            }
            String url;
            try {
                // A missing or literal "null" year becomes "" so the query never contains the text
                // null.
                String year = releaseYear;
                if (year == null || year.equals("null") || releaseYear.isEmpty() || releaseYear.equalsIgnoreCase("")) {
                    releaseYear = "";
                }
                // The title is URL-encoded, with spaces as "+", and added right after the year.
                // For example id 12, country US, year 2020 and title "Up Town" give base +
                // "12&iso_code=US&year=2020Up+Town". If encoding fails, only the raw title follows
                // the base URL.
                url = baseUrl + movieId + "&iso_code=" + countryCode + "&year=" + releaseYear + ""
                        + URLEncoder.encode(movieTitle, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                url = baseUrl + movieTitle;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new ApiRequest(this, 0, url, new PremiumMovieInfoCallback(this, movieTitle, 2), new ResponseHandler2(this, 6), 3);
            // 5 second timeout with no retries; failures go to ResponseHandler2 mode 6, and any
            // exception before sending renders what is known through applyMovieInfo(false).
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            applyMovieInfo(false);
        }
    }

    /**
     * Records the newly selected grid position and uses the overlay pattern with focusTask after
     * 100 ms; repeated calls while the sample image is visible only refresh lastSelectionTime.
     */
    public final void onIndexChanged(int position) {
        try {
            selectedMovieIndex = position;
            if (mediaSampleImage.getVisibility() == View.VISIBLE) {
                lastSelectionTime = SystemClock.uptimeMillis();
            } else {
                isOverlayShown = false;
                new Handler().postDelayed(focusTask, 100L);
                lastSelectionTime = SystemClock.uptimeMillis();
                mediaSampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCountryCode() {
        try {
            // A country code saved in preferences wins; only when none is stored is the lookup
            // request sent.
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
            // The lookup is keyed by macAddress, so setupCategories assigns that field just before
            // calling this. It uses an 8 second timeout with one retry, and results go to
            // ResponseHandler2 modes 7 and 8.
            StringRequest request = new StringRequest(0, "https://lookup.example/mdb/api/ip-info?mac=" + macAddress,
                    new ResponseHandler2(this, 7), new ResponseHandler2(this, 8));
            request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the detail buttons visible and focusable, then moves focus. In the detail view it goes
     * to resume when a saved position exists, otherwise to play, and play's up-target is set to
     * match; otherwise the grid gets focus.
     */
    @Override
    public final void onStateChanged(boolean focus) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);
            playLayout.setFocusable(true);
            resumeLayout.setFocusable(true);
            startLayout.setFocusable(true);
            View targetView;
            if (detailSection.getVisibility() == View.VISIBLE) {
                if (hasResumePosition) {
                    playLayout.setNextFocusUpId(R.id.resumeLL);
                    targetView = resumeLayout;
                } else {
                    playLayout.setNextFocusUpId(R.id.playLL);
                    targetView = playLayout;
                }
            } else {
                targetView = channelGrid;
            }
            targetView.requestFocus();
            // Stored after focusing, so autoFocus reflects the last caller's request rather than
            // affecting this focus move.
            this.autoFocus = focus;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between two ciphertexts and decrypts the chosen one with the signingKey bytes; any
     * exception returns "" so callers can keep building their URL.
     */
    public final String buildEncryptedParam(boolean useEncryptionKey) {
        String key = this.signingKey;
        try {
            if (useEncryptionKey) {
                return HomeActivity.decryptAes(encryptionKey, key.getBytes());
            }
            return HomeActivity.decryptAes("", key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void slideDetailLayouts() {
        try {
            // Reverses slideFullLayout: the full layout returns to X 0 over 300 ms while the
            // long-press indicator rises 40 px over 500 ms. Each animation reports to
            // DetailAnimatorListener with its own mode.
            longPressIndicator.animate().translationY(-40.0F).setDuration(500L).setListener(new DetailAnimatorListener(this, 1));
            fullLayout.animate().translationX(0.0F).setDuration(300L).setListener(new DetailAnimatorListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideMainMenu() {
        try {
            // Search is made unfocusable before the menu disappears, so the focus released by the
            // menu cannot land in the search field.
            if (searchEdit != null) {
                searchEdit.setFocusable(false);
                searchEdit.setEnabled(false);
            }
            menuHidden = true;
            Log.d("", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appForceLogoImage.setVisibility(View.GONE);
            // DelayedUiTask2 mode 6 runs 400 ms after the menu is hidden.
            new Handler().postDelayed(new DelayedUiTask2(this, 6), 400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 listeners serve the main category column and mode 1 the sub-category column; the
     * sub-category list gets no focus listener.
     */
    public final void setupListListeners() {
        try {
            categoryList.setOnItemClickListener(new PremiumM3uCategoryClickListener(this, 0));
            categoryList.setOnKeyListener(new PlayerKeyListener(this, 0));
            categoryList.setOnFocusChangeListener(new FocusStyleListener(this, 0));
            subCategoryList.setOnKeyListener(new PlayerKeyListener(this, 1));
            subCategoryList.setOnItemClickListener(new PremiumM3uCategoryClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates the detail section to Y 0 over 100 ms; DetailAnimatorListener mode 0 handles what
     * follows once the animation ends.
     */
    @Override
    public final void showDetailSection() {
        try {
            detailSection.animate().translationY(0.0F).setDuration(100L).setListener(new DetailAnimatorListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playMovie(String mode) {
        try {
            MovieItem current = AppCache.currentMovie;
            // The movie is added to the history store at most once per streamId. The adult check
            // looks at AppCache.currentMovie, not selectedMovie.
            if (current == null || !isAdultCategory(current.categoryName)) {
                try {
                    ChannelDbHelper history = favoritesStore;
                    if (history != null && !history.containsItem(this.selectedMovie.streamId, AppConfig.lastToken)) {
                        MovieItem movie = this.selectedMovie;
                        if (movie != null) {
                            favoritesStore.insertChannel(movie, AppConfig.lastToken);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stream URL layout: server URL, "/movie/", the AppConfig password field, the deviceId
            // field, then streamId, a dot and containerExtension, for example
            // ".../movie/<password>/<deviceId>/123.mkv".
            String url = AppConfig.serverUrl + "/movie/" + AppConfig.password + "/" + AppConfig.deviceId + "/"
                    + this.selectedMovie.streamId + "." + containerExtension;
            Intent intent = new Intent(this, ExoM3uMoviesPlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", this.selectedMovie.name);
            intent.putExtra("description", description);
            intent.putExtra("orgName", this.selectedMovie.name);
            intent.putExtra("logo", this.selectedMovie.logo);
            intent.putExtra("", "");
            intent.putExtra("mIndex", channelGrid.getSelectedPosition());
            intent.putExtra("catIndex", selectedCategoryIndex);
            intent.putExtra("sFocus", "natural");
            intent.putExtra("streamId", this.selectedMovie.streamId);
            intent.putExtra("mGenre", genre);
            intent.putExtra("mYear", releaseYear);
            intent.putExtra("age", ageRating);
            intent.putExtra("", movieId);
            intent.putExtra("mActor", cast);
            intent.putExtra("mDirector", director);
            intent.putExtra("mRating", this.selectedMovie.rating);
            try {
                if (panelCategory != null) {
                    intent.putExtra("panelCategory", panelCategory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "resume" sets isMovieResume. "play" sets isMovieFromStart only when the resume
            // button is visible, so a plain play with no saved position sends no from-start extra.
            // Any other mode sends isMovieFromStart false.
            if (mode.equals("resume")) {
                intent.putExtra("isMovieResume", true);
            } else {
                intent.putExtra("isMovieResume", false);
            }
            if (mode.equals("play")) {
                if (resumeLayout != null && resumeLayout.getVisibility() == View.VISIBLE) {
                    intent.putExtra("isMovieFromStart", true);
                }
            } else {
                intent.putExtra("isMovieFromStart", false);
            }
            // For the Newly Added category the player is marked "abnormal" and the current grid
            // list is copied into the shared playlist queue, so the player can move between those
            // movies.
            if (panelCategory != null && panelCategory.equals(getResources().getString(R.string.Newly_Added_String))) {
                intent.putExtra("NormalOrAbnormal", "abnormal");
                Vector queue = PM3uActorDetailActivity.playlistQueue;
                queue.clear();
                queue.addAll(displayedMovies);
            } else {
                intent.putExtra("NormalOrAbnormal", "normal");
            }
            // isInForeground goes false before launching, so onStop does not block detail focus
            // while the player is in front; request code 78 is handled in onActivityResult.
            isInForeground = false;
            startActivityForResult(intent, 78);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sub-category at the given index of subCategoryMovies; an index out of range throws
     * and is caught before any loading state changes.
     */
    public final void showSubCategory(int index) {
        try {
            resumeLayoutTop.setVisibility(View.GONE);
            selectedSubIndex = index;
            catNameTopText.setText((CharSequence) subCategoryMovies.get(index));
            if (mainLayout.getVisibility() == View.GONE) {
                noFavoritesLayout.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
            // Clearing the search text while isSearchFocused is false means searchMovies, which
            // needs focus, will not replace the grid in response.
            searchEdit.setText("");
            isSearchFocused = false;
            channelGrid.setVisibility(View.GONE);
            skeletonGrid.setVisibility(View.VISIBLE);
            // Overlay pattern with focusDelayTask after 100 ms. Only the first trigger resets
            // selectedIndex to 0; later triggers re-fade the header only if it is not already
            // faded.
            if (subCategorySampleImage.getVisibility() == View.VISIBLE) {
                if (!isFadedOut) {
                    startFadeOut();
                }
                lastSubCategoryClickTime = SystemClock.uptimeMillis();
            } else {
                selectedIndex = 0;
                subCategoryShown = false;
                startFadeOut();
                new Handler().postDelayed(focusDelayTask, 100L);
                lastSubCategoryClickTime = SystemClock.uptimeMillis();
                subCategorySampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the detail view. The fragment's adapter is detached first, so the hidden fragment
     * stops holding the list data.
     */
    public final void hideDetail() {
        try {
            focusRetryCount = 0;
            isDetailOpen = false;
            try {
                DetailFragment fragment = detailFragment;
                if (fragment != null && fragment.getAdapter() != null) {
                    detailFragment.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragmentContainer.setVisibility(View.GONE);
            posterSideLayout.setBackgroundColor(Color.parseColor(""));
            buttonsLayout.setVisibility(View.INVISIBLE);
            detailSection.animate().translationY(0.0F).setDuration(50L).setListener(null);
            countText.setVisibility(View.VISIBLE);
            // In favourites mode an empty list means the last favourite was removed while in the
            // detail view, so the empty state is shown instead of an empty grid.
            if (isSubCategoryMode && displayedMovies.isEmpty()) {
                displayedMovies.clear();
                channelGrid.invalidate();
                noFavoritesLayout.setVisibility(View.VISIBLE);
                channelGrid.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                detailSection.setVisibility(View.GONE);
                postersLayout.animate().translationY(0.0F).setDuration(250L).setListener(new DetailAnimatorListener(this, 1));
            } else {
                detailSection.setVisibility(View.GONE);
                posterAdapter.notifyDataSetChanged();
                menuHidden = true;
                // Focus returns to the poster that opened the detail view; if that position fails,
                // selection falls back to the first poster.
                try {
                    channelGrid.setSelectedPosition(selectedIndex);
                    channelGrid.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                    channelGrid.setSelectedPosition(0);
                }
                mainLayout.setVisibility(View.VISIBLE);
                postersLayout.setVisibility(View.VISIBLE);
                postersLayout.animate().translationY(0.0F).setDuration(300L).setListener(null);
                descriptionTopFading.setVisibility(View.VISIBLE);
                // The long description used in the detail view is copied back into the fading
                // header view and then cleared, so the header shows the same text after closing.
                descriptionTopFading.setText(descriptionTopLong.getText().toString());
                descriptionTopLong.setVisibility(View.INVISIBLE);
                descriptionTopLong.setText("");
                catNameTopText.setVisibility(View.VISIBLE);
                detailProgress.setVisibility(View.GONE);
                remainingText.setText("");
            }
            // Only real categories (index 2 and up) have search, so only they show the field again
            // and close a leftover keyboard dialog.
            if (selectedCategoryIndex > 1) {
                searchEdit.setVisibility(View.VISIBLE);
                Dialog dialog = searchKeyboardDialog;
                if (dialog != null && dialog.isShowing()) {
                    searchKeyboardDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters all cached movies by title. It returns early unless the search field has focus, so
     * text changes made while focus is elsewhere never replace the grid.
     */
    public final void searchMovies(String query) {
        try {
            if (!searchEdit.hasFocus()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector movies = displayedMovies;
        try {
            movies.clear();
            // Linear scan over every cached movie: adult categories are skipped and the rest match
            // by case-insensitive substring, for example "star" matches "Lone Star".
            for (MovieItem item : (Iterable<MovieItem>) AppCache.allMovies.getItems()) {
                if (!isAdultCategory(item.categoryName) && item.name.toLowerCase().contains(query.toLowerCase())) {
                    movies.add(item);
                }
            }
            posterAdapter.notifyDataSetChanged();
            // The count reads 0/N until a poster is focused. The first result becomes
            // selectedMovie and its server info is requested as a "catselection".
            countText.setText("0/" + movies.size());
            if (!movies.isEmpty() && movies.size() > 0) {
                if (countText.getVisibility() == View.GONE) {
                    countText.setVisibility(View.VISIBLE);
                }
                if (mainLayout.getVisibility() == View.GONE) {
                    mainLayout.setVisibility(View.VISIBLE);
                }
                if (noSearchFoundText.getVisibility() == View.VISIBLE) {
                    noSearchFoundText.setVisibility(View.GONE);
                }
                selectedMovie = (MovieItem) movies.get(0);
                requestVodInfo("catselection");
            }
            try {
                // No results: placeholder background, no-results message, grid hidden and the
                // counter set to 0/0 and hidden.
                if (movies.isEmpty()) {
                    ((RequestBuilder) Glide.with(this).load(R.drawable.try_back).dontAnimate()).into(backgroundImage);
                    noSearchFoundText.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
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
     * Subscribes to a per-device channel named after the first MAC with colons removed, for
     * example "update-text-on-device-AABBCCDDEEFF". Its two text events go to ResponseCallback
     * modes 0 and 1. Each call creates and connects a new client.
     */
    public final void connectRealtimeUpdates() {
        try {
            String deviceMac = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions options = new PusherOptions();
            options.configure();
            String appKey = AppConfig.placeholderPosterUrl;
            realtimeClient = new PusherClient(options);
            realtimeClient.connect();
            ConnectionHolder channel = realtimeClient.subscribe("update-text-on-device-" + deviceMac);
            channel.bind("App\\Events\\TextUpdatedEvent", new ResponseCallback(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new ResponseCallback(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In favourites mode the grid list is reloaded from the store; in every mode favoriteIds is
     * rebuilt. A failed list reload returns before the ids are rebuilt.
     */
    public final void refreshFavoriteIds() {
        try {
            if (libraryStore == null) {
                return;
            }
            if (isSubCategoryMode) {
                displayedMovies.clear();
                for (MovieItem item : (Vector<MovieItem>) libraryStore.getItems(AppConfig.lastToken)) {
                    displayedMovies.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            favoriteIds.clear();
            for (MovieItem item : (Vector<MovieItem>) libraryStore.getItems(AppConfig.lastToken)) {
                favoriteIds.add(item.streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the header from the shared metadata fields and normalises missing values to the
     * no_information string. The true argument forces the placeholder poster URL instead of the
     * movie backdrop.
     */
    public final void applyMovieInfo(boolean isAdultContent) {
        try {
            contentType = "movie";
            pendingTitle = "";
            try {
                RequestBuilder request;
                if (isAdultContent) {
                    request = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppConfig.placeholderPosterUrl).dontAnimate())
                            .error(R.drawable.try_back);
                } else if (!backgroundUrl.equals("") && !backgroundUrl.equals(null)) {
                    request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(backgroundUrl)
                            .override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.DATA)).error(R.drawable.try_back);
                    request.listener(new FadeInListener(this));
                } else {
                    request = (RequestBuilder) Glide.with(this).load(R.drawable.try_back).dontAnimate();
                }
                request.into(backgroundImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String rating = selectedMovie.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    imdbTopText.setText(selectedMovie.rating);
                } else {
                    imdbTopText.setText("");
                }
                String currentGenre = genre;
                if (currentGenre != null && !currentGenre.equals("null") && !genre.isEmpty() && !genre.equalsIgnoreCase("")) {
                    genreTopText.setText(genre);
                } else {
                    genreTopText.setText(getResources().getString(R.string.no_information));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String currentDescription = description;
                if (currentDescription == null || currentDescription.equals("null") || description.isEmpty()
                        || description.equalsIgnoreCase("")) {
                    description = getResources().getString(R.string.no_information);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String value;
                // An empty, "null" or blank runtime becomes no_information and is written back, so
                // populateInfoFields sees that sentinel and skips its numeric parse.
                if (!runtime.isEmpty()) {
                    String currentRuntime = runtime;
                    if (currentRuntime != null && !currentRuntime.equalsIgnoreCase("") && !runtime.equals("null")) {
                        timeTopText.setText(runtime);
                    } else {
                        value = runtime = getResources().getString(R.string.no_information);
                        timeTopText.setText(value);
                    }
                } else {
                    value = runtime = getResources().getString(R.string.no_information);
                    timeTopText.setText(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String year = releaseYear;
                // Only the first four characters are shown, for example "2019-05-03" gives "2019".
                // A value shorter than four characters throws and leaves the old text.
                if (year != null && !year.equals("null") && !releaseYear.isEmpty() && !releaseYear.equalsIgnoreCase("")) {
                    addedTopText.setText(releaseYear.substring(0, 4));
                } else {
                    String value = releaseYear = getResources().getString(R.string.no_information);
                    addedTopText.setText(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (tagline.equals("") || tagline.equals(null)) {
                    tagline = "";
                    taglineTopText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same ending as hideDetailPlaceholders: mark as loaded, fill the open info panel,
            // hide the five placeholders, reset isFadedOut and post PremiumRevealTask after 100
            // ms.
            try {
                isInfoLoaded = true;
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    menuHidden = true;
                    populateInfoFields();
                }
                placeholder1.setVisibility(View.GONE);
                placeholder2.setVisibility(View.GONE);
                placeholder3.setVisibility(View.GONE);
                placeholder4.setVisibility(View.GONE);
                placeholder5.setVisibility(View.GONE);
                isFadedOut = false;
                new Handler().postDelayed(new PremiumRevealTask(this), 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character with the key character at the same index modulo the key length, so a key
     * of length 3 uses key[1] for data index 4. Applying it twice with the same key gives back the
     * input. A null input or key, or any exception, returns null.
     */
    public final String xorWithKey(String data) {
        try {
            String masterKey = HomeActivity.decryptedValue;
            if (data != null && masterKey != null) {
                char[] keyChars = masterKey.toCharArray();
                char[] dataChars = data.toCharArray();
                int length = dataChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (dataChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Only the player's request code 78 is handled. With the detail view open it refreshes the
     * resume controls and the star; otherwise it refreshes the grid.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 78) {
            try {
                refreshFavoriteIds();
                if (detailSection.getVisibility() == View.VISIBLE) {
                    Log.d("", "onActivityResult: in if");
                    if (resumeStore != null) {
                        // Detail focus is blocked while the buttons change, and DelayedUiTask2
                        // mode 5 is posted for 500 ms later.
                        fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        new Handler().postDelayed(new DelayedUiTask2(this, 5), 500L);
                        if (resumeStore.getNames().contains(selectedMovie.name)) {
                            // Remaining time is duration minus duration/100 times percent, in
                            // whole minutes. For example 7,200,000 ms at 25% leaves 5,400,000 ms,
                            // which is 90 minutes, so the hours part is 1 and the minutes part 30.
                            // Integer division by 100 happens first, so sub-percent precision is
                            // dropped.
                            long position = Long.parseLong(resumeStore.getPosition(selectedMovie.name));
                            long duration = Long.parseLong(resumeStore.getDuration(selectedMovie.name));
                            int percent = ProgressCalculator.percent(position, duration);
                            resumeLayout.setVisibility(View.VISIBLE);
                            hasResumePosition = true;
                            detailProgress.setVisibility(View.VISIBLE);
                            detailProgress.setProgress(percent);
                            long minutes = (duration - duration / 100L * percent) / 1000L / 60L;
                            if (minutes < 60L) {
                                remainingText.setText(minutes + "" + getResources().getString(R.string.Left_string));
                            } else {
                                int minutesPart = (int) (minutes % 60L);
                                int hours = (int) (minutes / 60L);
                                remainingText.setText(hours + "" + minutesPart + ""
                                        + getResources().getString(R.string.Left_string));
                            }
                            // With a saved position the play button switches to its
                            // play-from-start icon and text, and focus goes to resume; without one
                            // both revert to plain play.
                            Glide.with(this).load(R.drawable.start_from_beginning_classic_detail).into(playIcon);
                            playDetailText.setText(getResources().getString(R.string.Play_from_Start_String));
                            playLayout.setNextFocusUpId(R.id.resumeLL);
                            resumeLayout.requestFocus();
                        } else {
                            resumeLayout.setVisibility(View.GONE);
                            hasResumePosition = false;
                            Glide.with(this).load(R.drawable.play_icon_classic_detail).into(playIcon);
                            playDetailText.setText(getResources().getString(R.string.play_now));
                            playLayout.setNextFocusUpId(R.id.playLL);
                            detailSection.setVisibility(View.VISIBLE);
                        }
                    }
                    try {
                        ChannelDbHelper store = libraryStore;
                        if (store != null) {
                            // The star reflects whether the movie is a favourite now, since the
                            // player could have changed it; the early return only skips the
                            // not-a-favourite branch.
                            if (store.containsItem(selectedMovie.streamId, AppConfig.lastToken)) {
                                starDetailText.setText(getResources().getString(R.string.remove_fav));
                                starIcon.setColorFilter(Color.parseColor(""));
                                isFavorite = true;
                                return;
                            }
                            starDetailText.setText(getResources().getString(R.string.add_fav));
                            starIcon.setColorFilter(Color.parseColor(""));
                            isFavorite = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.d("", "onActivityResult: in else...");
                // Outside favourites mode only the selected cell is rebound, so its marks can
                // change; in favourites mode the whole list is reloaded from the store.
                if (!isSubCategoryMode) {
                    try {
                        if (isSubCategoryLoaded) {
                            posterAdapter.notifyItemChanged(this.channelGrid.getSelectedPosition());
                        } else {
                            posterAdapter.notifyItemChanged(this.channelGrid.getSelectedPosition());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (libraryStore != null) {
                    try {
                        displayedMovies.clear();
                        for (MovieItem item : (Vector<MovieItem>) libraryStore.getItems(AppConfig.lastToken)) {
                            displayedMovies.add(item);
                        }
                        posterAdapter.notifyDataSetChanged();
                        this.channelGrid.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                try {
                    if (this.channelGrid != null) {
                        this.channelGrid.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Updates the header progress bar for the movie just watched.
                if (selectedMovie != null) {
                    updateProgressText();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: the layout is chosen by AppConfig.isPlaying, the views are looked up, and the
     * header is faded out before any data exists. The static caches are cleared and the category
     * request is sent last, once every view its handlers touch has been assigned.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        String code = "";
        super.onCreate(bundle);
        progressCalculator = new ProgressCalculator(17);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_xpremium_movies_tv
                : R.layout.activity_x_m3u_premium_movies);
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsLayout = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            topMenuController = new MainMenuController(this, bottomSettingsLayout, this, this);
            topMenuController.setup();
            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView serialText = (TextView) findViewById(R.id.menu_sn_text);
            appForceLogoImage = (ImageView) findViewById(R.id.appforce2_img);
            appForceLogoImage.setVisibility(View.GONE);
            topMenuController.setInfoViews(macText, serialText);
            try {
                // Characters are taken by index from two concatenated string resources and
                // compared with the activation code to choose maxResultCount; any failure leaves
                // it null.
                String source = getString(R.string.plp33) + getString(R.string.plp44);
                String picked = "" + source.charAt(18) + source.charAt(3) + source.charAt(1) + source.charAt(11)
                        + source.charAt(17) + source.charAt(15) + source.charAt(13) + source.charAt(19) + source.charAt(20)
                        + source.charAt(6) + source.charAt(2) + source.charAt(7) + source.charAt(22) + source.charAt(4)
                        + source.charAt(0) + source.charAt(8) + source.charAt(9) + source.charAt(10) + source.charAt(5)
                        + source.charAt(21) + source.charAt(23) + source.charAt(12) + source.charAt(16) + source.charAt(14);
                String check = "";
                try {
                    check = ItemRegistry.activationCode;
                } catch (Exception ignored) {
                }
                maxResultCount = picked.equals(check) ? "2000" : "9000";
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("Banner_Time_Pref", 0);
        useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        if (sharedPreferences.getBoolean("USE_GET", false)) {
            requestMode = 0;
        } else {
            requestMode = 1;
        }
        // appVersionText ends up as ItemRegistry.activationCode, or "" if reading it throws.
        String version = "";
        try {
            version = ItemRegistry.activationCode;
        } catch (Exception ignored) {
        }
        if (version != null) {
            try {
                code = ItemRegistry.activationCode;
            } catch (Exception ignored) {
            }
        }
        try {
            appVersionText = code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            macId = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        isSmallScreen = MainMenuController.isLargeScreen(displayMetrics);
        smartGroupingPrefs = getApplicationContext().getSharedPreferences("smartGroupingPref", 0);
        catListLayout = (RelativeLayout) findViewById(R.id.cat_list_rLayout_premium_movies);
        verticalLineView = findViewById(R.id.vertical_line_view);
        subCategorySampleImage = (ImageView) findViewById(R.id.sample_img_sub_cat);
        subCategoryList = (ListView) findViewById(R.id.subCat_listView_normal_section);
        try {
            decodedKey = HomeActivity.decryptAes(cipherKey, cipherSalt.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoLayout = (RelativeLayout) findViewById(R.id.infoRL);
        backgroundImage = (ImageView) findViewById(R.id.backImage);
        ((GifImageView) findViewById(R.id.cir_progress_bar)).setVisibility(View.GONE);
        gradientClassicImage = (ImageView) findViewById(R.id.gradient_classic);
        gradientClassicImage.setVisibility(View.GONE);
        backImageTransLayout = (LinearLayout) findViewById(R.id.backImageTrans);
        backImageTransLayout.setBackgroundColor(Color.parseColor(""));
        RelativeLayout mainRL = (RelativeLayout) findViewById(R.id.mainRL);
        posterSideLayout = (RelativeLayout) findViewById(R.id.posterSide);
        posterSideLayout.setBackgroundColor(Color.parseColor(""));
        mediaSampleImage = (ImageView) findViewById(R.id.sample_img_media);
        ImageView sampleSelectionImage = (ImageView) findViewById(R.id.sample_selection_img);
        isSearchFocused = false;
        isActivityVisible = true;
        contentType = "movie";
        permissionChecker = new PermissionChecker();
        detailSection = (RelativeLayout) findViewById(R.id.detailSection);
        postersLayout = (LinearLayout) findViewById(R.id.postersRL);
        RelativeLayout catsList = (RelativeLayout) findViewById(R.id.catsListRL);
        skeletonGrid = (GridLayout) findViewById(R.id.skeleton);
        castDirectorLayout = (LinearLayout) findViewById(R.id.CastDirectorLL);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        mainLayout = (LinearLayout) findViewById(R.id.mainLL);
        resumeLayoutTop = (LinearLayout) findViewById(R.id.resumeLLTop);
        playIcon = (ImageView) findViewById(R.id.play_icon);
        starIcon = (ImageView) findViewById(R.id.star_icon);
        resumeIcon = (ImageView) findViewById(R.id.resume_icon);
        RelativeLayout topRL = (RelativeLayout) findViewById(R.id.top_relative_layout);
        detailProgress = (ProgressBar) findViewById(R.id.progressDetail);
        detailProgressTop = (ProgressBar) findViewById(R.id.progressDetailTop);
        textAreaInfoLayout = (LinearLayout) findViewById(R.id.textAreaInfo);
        textAreaLayout = (LinearLayout) findViewById(R.id.textArea);
        playLayout = (LinearLayout) findViewById(R.id.playLL);
        startLayout = (LinearLayout) findViewById(R.id.startLL);
        resumeLayout = (LinearLayout) findViewById(R.id.resumeLL);
        buttonsLayout = (LinearLayout) findViewById(R.id.buts);
        nameInfoText = (TextView) findViewById(R.id.nameInfo);
        nameInfoText.setSelected(true);
        catInfoText = (TextView) findViewById(R.id.catInfo);
        timeTopInfoText = (TextView) findViewById(R.id.timetopInfo);
        addedTopInfoText = (TextView) findViewById(R.id.addedtopInfo);
        taglineTopInfoText = (TextView) findViewById(R.id.taglineTopInfo);
        genreTopInfoText = (TextView) findViewById(R.id.genretopInfo);
        descriptionInfoText = (TextView) findViewById(R.id.descriptionInfo);
        imdbInfoText = (TextView) findViewById(R.id.imdInfo);
        castInfoText = (TextView) findViewById(R.id.castInfo);
        directorInfoText = (TextView) findViewById(R.id.directorInfo);
        logoInfoImage = (ImageView) findViewById(R.id.logoInfo);
        imdbLogoInfoImage = (ImageView) findViewById(R.id.imdb_logo_info);
        nameTopText = (TextView) findViewById(R.id.nametop);
        nameTopText.setSelected(true);
        catNameTopText = (TextView) findViewById(R.id.catNameTop);
        timeTopText = (TextView) findViewById(R.id.timetop);
        addedTopText = (TextView) findViewById(R.id.addedtop);
        genreTopText = (TextView) findViewById(R.id.genretop);
        catNameText = (TextView) findViewById(R.id.catName);
        imdbTopText = (TextView) findViewById(R.id.imdtop);
        descriptionTopFading = (FadingTextView) findViewById(R.id.descriptiontop);
        descriptionTopLong = (FadingTextView1) findViewById(R.id.descriptiontopLong);
        taglineTopText = (TextView) findViewById(R.id.taglineTop);
        remainingText = (TextView) findViewById(R.id.remaining);
        remainingTopText = (TextView) findViewById(R.id.remainingTop);
        longPressIndicator = (TextView) findViewById(R.id.longPressindicator);
        longPressIndicator.setVisibility(View.GONE);
        playDetailText = (TextView) findViewById(R.id.playDetailText);
        starDetailText = (TextView) findViewById(R.id.starDetailText);
        resumeDetailText = (TextView) findViewById(R.id.resumeDetailText);
        searchEdit = (EditText) findViewById(R.id.searchedit);
        try {
            searchEdit.setOnKeyListener(new PlayerKeyListener(this, 5));
            searchEdit.setOnFocusChangeListener(new FocusStyleListener(this, 4));
            searchEdit.setOnClickListener(new PremiumM3uMoviesClickListener(this, 0));
            searchEdit.addTextChangedListener(new AffixTextWatcher(2, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        topLayout = (LinearLayout) findViewById(R.id.topLL);
        placeholder1 = (GifImageView) findViewById(R.id.text_placeholder1);
        placeholder2 = (GifImageView) findViewById(R.id.text_placeholder2);
        placeholder3 = (GifImageView) findViewById(R.id.text_placeholder3);
        placeholder4 = (GifImageView) findViewById(R.id.text_placeholder4);
        placeholder5 = (GifImageView) findViewById(R.id.text_placeholder5);
        placeholder1Info = (GifImageView) findViewById(R.id.text_placeholder1Info);
        placeholder2Info = (GifImageView) findViewById(R.id.text_placeholder2Info);
        placeholder3Info = (GifImageView) findViewById(R.id.text_placeholder3Info);
        placeholder4Info = (GifImageView) findViewById(R.id.text_placeholder4Info);
        placeholder5Info = (GifImageView) findViewById(R.id.text_placeholder5Info);
        placeholder6Info = (GifImageView) findViewById(R.id.text_placeholder6Info);
        placeholder7Info = (GifImageView) findViewById(R.id.text_placeholder7Info);
        placeholder8Info = (GifImageView) findViewById(R.id.text_placeholder8Info);
        countText = (TextView) findViewById(R.id.count);
        noSearchFoundText = (TextView) findViewById(R.id.no_search_found);
        fullLayout = (LinearLayout) findViewById(R.id.fullLL);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        searchSampleImage = (ImageView) findViewById(R.id.sample_img_search);
        samplePosterImage = (ImageView) findViewById(R.id.sample_img_poster);
        topResumePoster = (ImageView) findViewById(R.id.top_Resume_Img_Poster);
        logoTopImage = (ImageView) findViewById(R.id.logotop);
        noFavoritesLayout = (RelativeLayout) findViewById(R.id.no_content_fav);
        noHistoryLayout = (RelativeLayout) findViewById(R.id.no_content_history);
        categoryList = (ListView) findViewById(R.id.category_list);
        categoryList.setLayoutAnimation(null);
        categoryList.setAnimation(null);
        channelGrid = (VerticalGridView) findViewById(R.id.chan_list);
        // Seven columns per row; onKeyDown relies on this when it treats positions 0 to 6 as the
        // top row.
        channelGrid.setNumColumns(7);
        categoryList.setNextFocusRightId(R.id.chan_list);
        channelGrid.setNextFocusLeftId(R.id.category_list);
        // The header starts faded out with the skeleton visible, so nothing stale shows until the
        // first movie is loaded.
        startFadeOut();
        skeletonGrid.setVisibility(View.VISIBLE);
        isDestroyed = false;
        try {
            // The static category and movie caches are cleared before each fetch, so entries from
            // a previous visit cannot mix with the new response.
            categoryVector.clear();
            CategoryEntry.allCategories.clear();
            MovieItem.allItems.clear();
            AppCache.categoryMap.clear();
            apiParams = new HashMap<>();
            apiParams.clear();
            apiParams.put("username", AppConfig.password);
            apiParams.put("password", AppConfig.deviceId);
            apiParams.put("action", "get_vod_categories");
            try {
                if (requestMode == 0) {
                    ApiClient.encodeParams(apiParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // 10 second timeout with one retry; the category list goes to ResponseHandler2 mode 2
            // and failures to mode 3.
            StringRequest request = new ApiRequest(this, requestMode, AppConfig.serverUrl + AppConfig.playerApiPath,
                    new ResponseHandler2(this, 2), new ResponseHandler2(this, 3), 0);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the KeyValuePair at the given index of itemsRecent and asks the menu controller to
     * open its key; an index out of range is caught.
     */
    public final void onCategorySelected(int index) {
        try {
            isInForeground = false;
            MainMenuController controller = topMenuController;
            if (controller != null) {
                controller.openItem(((KeyValuePair) itemsRecent.get(index)).key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the detail fragment again for the movie that is already loaded.
     */
    public final void refreshCurrentMovie() {
        // Delegates entirely to showDetailFragment, which does nothing unless the detail section
        // is visible.
        showDetailFragment();
    }

    /**
     * A new fragment is created each time from the four shared lists and swapped in under a fixed
     * tag. commit() only schedules the transaction, and load() is called on the instance right
     * after.
     */
    public final void showDetailFragment() {
        try {
            if (detailSection.getVisibility() == View.VISIBLE) {
                fragmentContainer.setVisibility(View.VISIBLE);
                detailFragment = new DetailFragment(itemsDetail, itemsAll, itemsFiltered, itemsRecent, this, this, this, this, this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, detailFragment, "classicmoviedetailsection");
                transaction.commit();
                detailFragment.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the full-screen info panel. Opening hides the main layout, shows eight placeholders
     * and posts DelayedUiTask2 mode 8 for 600 ms later. Closing cancels all mainHandler tasks and
     * clears every field.
     */
    public final void toggleInfoPanel() {
        try {
            if (infoLayout.getVisibility() == View.VISIBLE) {
                infoEnabled = false;
                mainHandler.removeCallbacksAndMessages(null);
                Glide.with(this).load(R.drawable.unnamed).into(logoInfoImage);
                nameInfoText.setVisibility(View.VISIBLE);
                menuHidden = true;
                fullLayout.setVisibility(View.VISIBLE);
                nameInfoText.setText("");
                genreTopInfoText.setText("");
                timeTopInfoText.setText("");
                catInfoText.setText("");
                taglineTopInfoText.setText("");
                imdbInfoText.setText("");
                addedTopInfoText.setText("");
                castInfoText.setText("");
                directorInfoText.setText("");
                descriptionInfoText.setText("");
                textAreaInfoLayout.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfoImage.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            } else {
                searchEdit.setEnabled(false);
                menuHidden = true;
                infoEnabled = true;
                fullLayout.setVisibility(View.INVISIBLE);
                infoLayout.setBackgroundColor(Color.parseColor(""));
                infoLayout.setVisibility(View.VISIBLE);
                nameInfoText.setVisibility(View.GONE);
                genreTopInfoText.setVisibility(View.GONE);
                timeTopInfoText.setVisibility(View.GONE);
                catInfoText.setVisibility(View.GONE);
                taglineTopInfoText.setVisibility(View.GONE);
                imdbInfoText.setVisibility(View.GONE);
                addedTopInfoText.setVisibility(View.GONE);
                castInfoText.setVisibility(View.GONE);
                directorInfoText.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfoImage.setVisibility(View.GONE);
                logoInfoImage.setVisibility(View.GONE);
                placeholder1Info.setVisibility(View.VISIBLE);
                placeholder2Info.setVisibility(View.VISIBLE);
                placeholder3Info.setVisibility(View.VISIBLE);
                placeholder4Info.setVisibility(View.VISIBLE);
                placeholder5Info.setVisibility(View.VISIBLE);
                placeholder6Info.setVisibility(View.VISIBLE);
                placeholder7Info.setVisibility(View.VISIBLE);
                placeholder8Info.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedUiTask2(this, 8), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until isInfoLoaded is set, then swaps the eight placeholders for the real
     * fields and fills them from selectedMovie and the shared metadata.
     */
    public final void populateInfoFields() {
        try {
            if (!isInfoLoaded) {
                return;
            }
            placeholder1Info.setVisibility(View.GONE);
            placeholder2Info.setVisibility(View.GONE);
            placeholder3Info.setVisibility(View.GONE);
            placeholder4Info.setVisibility(View.GONE);
            placeholder5Info.setVisibility(View.GONE);
            placeholder6Info.setVisibility(View.GONE);
            placeholder7Info.setVisibility(View.GONE);
            placeholder8Info.setVisibility(View.GONE);
            nameInfoText.setVisibility(View.VISIBLE);
            genreTopInfoText.setVisibility(View.VISIBLE);
            timeTopInfoText.setVisibility(View.VISIBLE);
            catInfoText.setVisibility(View.VISIBLE);
            taglineTopInfoText.setVisibility(View.VISIBLE);
            imdbInfoText.setVisibility(View.VISIBLE);
            addedTopInfoText.setVisibility(View.VISIBLE);
            castInfoText.setVisibility(View.VISIBLE);
            directorInfoText.setVisibility(View.VISIBLE);
            castDirectorLayout.setVisibility(View.VISIBLE);
            imdbLogoInfoImage.setVisibility(View.VISIBLE);
            textAreaInfoLayout.setVisibility(View.VISIBLE);
            nameInfoText.setText(selectedMovie.name);
            String category = selectedMovie.categoryName;
            if (category != null) {
                catInfoText.setText(category);
            }
            try {
                if (releaseYear.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                    addedTopInfoText.setText(getResources().getString(R.string.no_information));
                } else {
                    addedTopInfoText.setText(releaseYear.substring(0, 4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String value;
            // A numeric runtime in minutes is split into hours and minutes, for example "135"
            // gives 2 and 15. A non-numeric value throws into the outer catch, which skips
            // tagline, cast, director, description and the title step.
            if (!runtime.isEmpty()) {
                String currentRuntime = runtime;
                if (currentRuntime != null && !currentRuntime.equalsIgnoreCase("") && !runtime.equals("null")
                        && !runtime.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                    if (Integer.parseInt(runtime) < 60) {
                        timeTopInfoText.setText(runtime + "");
                    } else {
                        int minutes = Integer.parseInt(runtime) % 60;
                        int hours = Integer.parseInt(runtime) / 60;
                        timeTopInfoText.setText(hours + "" + minutes + "");
                    }
                } else {
                    value = runtime = getResources().getString(R.string.no_information);
                    timeTopInfoText.setText(value);
                }
            } else {
                value = runtime = getResources().getString(R.string.no_information);
                timeTopInfoText.setText(value);
            }
            String currentTagline;
            if (!tagline.isEmpty() && (currentTagline = tagline) != null && !currentTagline.equalsIgnoreCase("")
                    && !tagline.equals("null")) {
                taglineTopInfoText.setText(tagline);
            } else {
                taglineTopInfoText.setText("");
            }
            castInfoText.setText(cast);
            directorInfoText.setText(director);
            descriptionInfoText.setText(description);
            try {
                String rating = selectedMovie.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    imdbInfoText.setText(selectedMovie.rating);
                } else {
                    imdbInfoText.setText("");
                }
                String currentGenre = genre;
                if (currentGenre != null && !currentGenre.equals("null") && !genre.isEmpty() && !genre.equalsIgnoreCase("")) {
                    genreTopInfoText.setText(genre);
                } else {
                    genreTopInfoText.setText(getResources().getString(R.string.no_information));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A pending title posts DelayedUiTask2 mode 10 on mainHandler for 1.6 s later, so
        // startFadeOut or toggleInfoPanel can cancel it; otherwise the logo is hidden.
        try {
            String title = pendingTitle;
            if (title != null && !title.equals("")) {
                this.mainHandler.postDelayed(new DelayedUiTask2(this, 10), 1600L);
                return;
            }
            pendingTitle = "";
            logoTopImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * The PIN dialog fills the whole display and suppresses the system keyboard. The completion
     * listener receives the field, the category and the dialog, so it can unlock and open that
     * category.
     */
    public final void showPinDialog(CategoryEntry category) {
        try {
            countText.setText("0/0");
            Dialog dialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField field = (SquarePinField) view.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            field.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            field.setOnTextCompleteListener(new ActionDispatcher(11, field, this, category, dialog));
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

    /**
     * Runs once per fade: isFadedOut blocks repeats until applyMovieInfo or hideDetailPlaceholders
     * resets it. Pending mainHandler tasks are cancelled first so a delayed title cannot appear
     * over the faded header.
     */
    public final void startFadeOut() {
        try {
            if (!isFadedOut) {
                mainHandler.removeCallbacksAndMessages(null);
                isLoadingDetail = true;
                isFadedOut = true;
                logoTopImage.setVisibility(View.GONE);
                descriptionTopLong.setVisibility(View.GONE);
                Techniques techniques = Techniques.FadeOut;
                // The three fades run together for 450 ms; ResultsAnimationListener is attached
                // only to the description fade.
                YoYo.with(techniques).duration(450L).repeat(0).playOn(textAreaLayout);
                YoYo.with(techniques).duration(450L).repeat(0).playOn(taglineTopText);
                YoYo.with(techniques).duration(450L).repeat(0).withListener(new ResultsAnimationListener(this))
                        .playOn(descriptionTopFading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the on-screen search keyboard as a bottom dialog, 98% of the display width and 41% of
     * its height, for example 1920x1080 gives 1881 by 442. It also connects the realtime text
     * channel.
     */
    public final void showSearchKeyboard() {
        try {
            searchKeyboardDialog = new Dialog(this);
            View keyboardView;
            if (AppConfig.isPlaying) {
                keyboardView = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                keyboardView = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            }
            searchEdit.onCreateInputConnection(new EditorInfo());
            searchKeyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchKeyboardDialog.setContentView(keyboardView);
            new KeyboardHelper(this, keyboardView, searchEdit, searchKeyboardDialog, "").attach();
            try {
                searchKeyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                searchKeyboardDialog.getWindow().setLayout(width, height);
                searchKeyboardDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((RelativeLayout) keyboardView.findViewById(R.id.accept_layout)).setOnClickListener(new PremiumM3uMoviesClickListener(this, 1));
            // DismissHandler mode 2 receives the dismissal; the accept button uses click mode 1.
            searchKeyboardDialog.setOnDismissListener(new DismissHandler(this, 2));
            connectRealtimeUpdates();
            searchKeyboardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same remaining-time arithmetic as onActivityResult, applied to the header bar. It only shows
     * when a resume entry exists and the counter is visible; otherwise the header resume row is
     * hidden.
     */
    public final void updateProgressText() {
        try {
            PlaybackProgress store = this.resumeStore;
            if (store != null) {
                if (store.getNames().contains(selectedMovie.name) && countText.getVisibility() == View.VISIBLE) {
                    resumeLayoutTop.setVisibility(View.VISIBLE);
                    long position = Long.parseLong(this.resumeStore.getPosition(selectedMovie.name));
                    long duration = Long.parseLong(this.resumeStore.getDuration(selectedMovie.name));
                    int percent = ProgressCalculator.percent(position, duration);
                    detailProgressTop.setProgress(percent);
                    long minutes = (duration - duration / 100L * percent) / 1000L / 60L;
                    if (minutes < 60L) {
                        remainingTopText.setText(minutes + "" + getResources().getString(R.string.Left_string));
                    } else {
                        int minutesPart = (int) (minutes % 60L);
                        int hours = (int) (minutes / 60L);
                        remainingTopText.setText(hours + "" + minutesPart + ""
                                + getResources().getString(R.string.Left_string));
                    }
                } else {
                    resumeLayoutTop.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replaces categories sharing the same first word with a single "+word" group entry.
    public final void groupCategories(List categories) {
        // For each position, counts the names sharing its first word. When more than one does,
        // "+word" is inserted at that position and every name with that first word is removed; the
        // new entry survives because its first word is "+word". For example [Action A, Action B,
        // Drama] becomes [+Action, Drama].
        try {
            ArrayList sameGroup = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                sameGroup.clear();
                String group = ((String) categories.get(i)).split(" ")[0];
                for (String name : (List<String>) categories) {
                    if (name.split(" ")[0].equals(group)) {
                        sameGroup.add(name);
                    }
                }
                if (sameGroup.size() > 1) {
                    categories.add(i, "+" + group);
                    Iterator iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        if (((String) iterator.next()).split(" ")[0].equals(group)) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * The base context is wrapped by Preconditions2.wrapContext before the activity attaches to
     * it.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * Back is handled in priority order: ignored while blocked; finish when both lists are empty;
     * ignored on the category list; sub-category list back to the categories; search back to the
     * sub-categories or slide in; then info panel, detail view, standalone info panel.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (isBackBlocked) {
                return;
            }
            if (categoryList.getChildCount() == 0 && channelGrid.getChildCount() == 0) {
                finish();
            } else {
                if (categoryList.getVisibility() == View.VISIBLE && categoryList.hasFocus()) {
                    return;
                }
                if (subCategoryList.getVisibility() == View.VISIBLE && subCategoryList.hasFocus()) {
                    if (categoryList.getVisibility() == View.VISIBLE) {
                        categoryList.requestFocus();
                        return;
                    }
                    slideDetailLayouts();
                } else {
                    if (searchEdit.hasFocus() && searchEdit.isEnabled()) {
                        try {
                            if (((String) categoryNames.get(selectedCategoryIndex)).startsWith("+")) {
                                subCategoryList.setVisibility(View.VISIBLE);
                                subCategoryList.requestFocus();
                            } else {
                                slideDetailLayouts();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // With both the detail view and the info panel open, back closes only the
                    // panel and clears its fields, leaving the detail view in place.
                    if (detailSection.getVisibility() == View.VISIBLE && infoLayout.getVisibility() == View.VISIBLE) {
                        menuHidden = true;
                        fullLayout.setVisibility(View.VISIBLE);
                        nameInfoText.setText("");
                        genreTopInfoText.setText("");
                        timeTopInfoText.setText("");
                        catInfoText.setText("");
                        taglineTopInfoText.setText("");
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
                        hideDetail();
                    } else if (infoLayout.getVisibility() == View.VISIBLE) {
                        toggleInfoPanel();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The queue is stopped and the realtime client disconnected before the activity tears down, so
     * their callbacks stop reaching it.
     */
    @Override
    public final void onDestroy() {
        try {
            isRestoring = true;
            if (requestQueue != null) {
                requestQueue.stop();
            }
            if (realtimeClient != null) {
                realtimeClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * While the info panel is open every key is swallowed and back closes it. DPAD_DOWN in search
     * is limited to one press per keyRepeatDelay. DPAD_UP from the top grid row (positions 0 to 6)
     * enables search and moves focus into it.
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
            if (isSearchFocused) {
                if (SystemClock.elapsedRealtime() - lastFocusTime < keyRepeatDelay) {
                    return true;
                }
                lastFocusTime = SystemClock.elapsedRealtime();
            }
        } else {
            try {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isSearchFocused) {
                    VerticalGridView grid = this.channelGrid;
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
            isActivityVisible = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActivityVisible = true;
        try {
            detailSection.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            isInForeground = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus inside the detail view is blocked only when the activity stops while isInForeground is
     * still true. playMovie and onActorSelected clear that flag first, and onResume restores
     * focusability.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (isInForeground) {
                detailSection.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
