/*
 * Runs a TV-style movie browser: a category list on the left, a seven-column poster grid, a
 * details strip along the top, an info overlay, and a detail section with play, resume and
 * favourite buttons. onCreate binds the views, then either asks the player API for the category
 * list through a Volley queue or, when CategoryEntry.byName is already filled, starts a
 * MovieLoadTask. The numbered MoviesUiTask, MoviesResponseCallback, MovieInfoCallback and listener
 * objects built with this activity call back into the static helpers and instance methods here.
 * Picking a movie runs requestVodInfo, then handleNavigation and searchMovie, then
 * requestTmdbDetails or showDetailFallback. Those steps fill shared String fields (genre, year,
 * runtime, description, tagline, backgroundUrl) that populateDetailText and playMovie read later.
 * The movies Vector holds what the grid shows, and inHistory, inFavourites, searchMode and
 * categoryIndex record which view it holds.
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
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.LeanbackActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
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

import app.core.MoviesUiTask;
import app.core.DatabaseHelper;
import app.core.ItemRegistry;
import app.core.MoviesResponseCallback;
import app.core.PremiumRequest;
import app.core.FocusAnimationListener;
import app.core.PusherClient;
import app.core.MovieInfoCallback;
import app.core.RemoteConfig;
import app.core.EpisodeAdapter;
import app.core.KeyboardHelper;
import app.core.FadeInViewsTask;
import app.core.Crypto;
import app.core.MoviesFadeInRunnable;
import app.core.ProgressCalculator;
import app.core.M3uMoviesListListener;
import app.core.CategoryList;
import app.core.DeviceNetworkInfo;
import app.core.MovieDetails;
import app.core.M3uMoviesListListener;
import app.core.SharedFactoryHolder;
import app.core.M3uMoviesClickListener;
import app.core.PlaybackProgress;
import app.core.Preconditions2;
import app.core.AppConfig;
import androidx.recyclerview.widget.RecyclerView;
import app.core.FocusChangeHandler;
import app.core.PusherOptions;
import app.core.SocketEventListener;
import app.core.ActivityAnimatorListener;
import app.core.DetailFragment;
import app.core.Constants;
import app.core.ActionDispatcher;
import app.core.FadeOutListener;
import app.core.ImageLoadingListener;
import app.core.DetailFragment;
import app.core.DatabaseHelper2;
import app.core.CategoryListAdapter;
import app.core.StateListener;
import app.core.SearchCallback;
import app.core.FocusCallback;
import app.core.DetailCallback;
import app.core.KeyValuePair;
import app.core.MovieLoadTask;
import app.core.MainMenuController;
import app.core.AffixTextWatcher;
import androidx.core.content.ContextCompat;
import app.core.CategoryEntry;
import app.core.MenuCallback;
import app.core.MovieItem;
import app.core.ConnectionHolder;
import app.core.PinKeyboard;
import app.core.SeasonCallback;
import app.core.CategoryDbHelper;
import app.core.PermissionChecker;
import app.core.AppCache;
import app.core.PlaybackCallback;
import app.core.M3uMoviesKeyListener;
import app.core.EncryptedRequest;
import app.core.DismissHandler;
import app.core.ActivityAnimatorListener;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import app.core.ApiClient;

/**
 * DetailFragment and MainMenuController both receive this activity several times over as their
 * listener for these interfaces, so changing an interface method signature affects those classes
 * as well as this one.
 */
public class XPremiumM3uMoviesActivity extends LeanbackActivity implements DetailCallback, SearchCallback, FocusCallback, SeasonCallback, PlaybackCallback, StateListener, MenuCallback {
    public boolean loading;
    public boolean busy;
    public int durationHours;
    public int durationMinutes;
    public boolean serverFlag;
    public boolean encodedResponses;
    public boolean showLongDescription;
    public boolean showDescription;
    public String selectedTitle;
    public boolean isFocused;
    public boolean panelCollapsed;
    public boolean skipSameItem;
    public boolean autoRefresh;
    public boolean navigating;
    public TextView detailText;
    public boolean resumeShown;
    public boolean backdropReady;
    public int scrollIndex;
    public boolean posterActive;
    public String pendingUrl;
    public static final int INITIAL_STATE;
    public HashMap categoryParams;
    public TextView genreTopText;
    public DetailFragment detailFragment;
    public RelativeLayout noHistoryLayout;
    public HashMap vodInfoParams;
    public TextView durationTopText;
    public ImageView sampleImage;
    public TextView categoryNameTopText;
    public long sampleTime;
    public String genre;
    public TextView taglineTopText;
    public boolean sampleDone;
    public String actors;
    public TextView ratingTopText;
    public LinearLayout textArea;
    public String director;
    public TextView nameTopText;
    public LinearLayout textAreaInfo;
    public String age;
    public TextView categoryNameText;
    public TextView resumeDetailText;
    public ImageView sampleMediaImage;
    public String containerExtension;
    public TextView playDetailText;
    public long mediaSampleTime;
    public int pageIndex;
    public ImageView logoInfoImage;
    public TextView starDetailText;
    public boolean mediaSampleDone;
    public int pageCount;
    public ImageView imdbLogoInfo;
    public ImageView resumeIcon;
    public SharedPreferences smartGroupingPrefs;
    public TextView addedInfoText;
    public ImageView starIcon;
    public RelativeLayout categoryListLayout;
    public DatabaseHelper2 history;
    public TextView genreInfoText;
    public ImageView playIcon;
    public View verticalLine;
    public TextView durationInfoText;
    public String year;
    public ListView subCategoryList;
    public TextView categoryInfoText;
    public String runtime;
    public TextView taglineInfoText;
    public Dialog keyboardDialog;
    public TextView nameInfoText;
    public TextView descriptionInfoText;
    public ImageView backgroundImage;
    public boolean compactScreen;
    public RelativeLayout mainMenu;
    public TextView ratingInfoText;
    public RelativeLayout infoLayout;
    public boolean useUtf8;
    public HorizontalGridView settingsGrid;
    public TextView castInfoText;
    public ImageView brandImage;
    public TextView directorInfoText;
    public MainMenuController menuController;
    public EpisodeAdapter movieAdapter;
    public String deviceCode;
    public String description;
    public RequestQueue requestQueue;
    public DisplayMetrics displayMetrics;
    public String tagline;
    public String decodedKey;
    public FadingTextView descriptionTopText;
    public String macAddress;
    public String deviceMac;
    public LinearLayout resumeTopLayout;
    public PermissionChecker dateHelper;
    public RelativeLayout posterSide;
    public PusherClient pusherClient;
    public boolean isActive;
    public LinearLayout playButton;
    public boolean destroyed;
    public RelativeLayout detailSection;
    public ListView categoryList;
    public LinearLayout favouriteButton;
    public LinearLayout postersLayout;
    public LinearLayout resumeButton;
    public VerticalGridView movieGrid;
    public LinearLayout buttonsLayout;
    public String selectedCategory;
    public EditText searchEdit;
    public FrameLayout fragmentContainer;
    public LinearLayout fullLayout;
    public String searchText;
    public LinearLayout backgroundOverlay;
    public ProgressBar detailProgress;
    public LinearLayout castDirectorLayout;
    public GridLayout skeleton;
    public ProgressBar topProgress;
    public LinearLayout mainLayout;
    public boolean contentLoaded;
    public ImageView subCategorySampleImage;
    public LinearLayout topLayout;
    public ImageView gradientImage;
    public ProgressCalculator progressCalculator;
    public long subCategorySampleTime;
    public GifImageView textPlaceholder1;
    public MovieItem currentMovie;
    public boolean subCategorySampleDone;
    public GifImageView textPlaceholder2;
    public TextView countText;
    public GifImageView textPlaceholder3;
    public ImageView resumePosterImage;
    public GifImageView textPlaceholder4;
    public long resumeSampleTime;
    public HashMap appDataParams;
    public GifImageView textPlaceholder5;
    public boolean resumeSampleDone;
    public String deviceInfo;
    public GifImageView infoPlaceholder1;
    public String streamUrl;
    public ImageView posterSampleImage;
    public boolean reportSent;
    public GifImageView infoPlaceholder2;
    public long posterSampleTime;
    public GifImageView infoPlaceholder3;
    public FadingTextView1 descriptionLongText;
    public boolean posterSampleDone;
    public GifImageView infoPlaceholder4;
    public TextView remainingText;
    public ImageView searchSampleImage;
    public GifImageView infoPlaceholder5;
    public TextView remainingTopText;
    public long searchSampleTime;
    public GifImageView infoPlaceholder6;
    public TextView longPressIndicator;
    public boolean searchSampleDone;
    public GifImageView infoPlaceholder7;
    public TextView noSearchText;
    public GifImageView infoPlaceholder8;
    public ImageView logoTopImage;
    public TextView addedTopText;
    public RelativeLayout noFavouritesLayout;
    public final ActionDispatcher defaultDispatcher = new ActionDispatcher(8);
    /**
     * Stays null until initViews creates it, which is why every favourites path below tests it
     * before use. Keys in its VOD favourites are AppConfig.lastToken followed by the stream id.
     */
    public ActionDispatcher favourites = null;
    public final ArrayList castList = new ArrayList<>();
    public final ArrayList crewList = new ArrayList<>();
    public final ArrayList videoList = new ArrayList<>();
    public final ArrayList imageList = new ArrayList<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Names shown in the category list. buildCategories always finishes by putting three fixed
     * entries at indices 0, 1 and 2 (newly added, collection, history) ahead of the rest. That is
     * why loadBackground treats categoryIndex 1 and 2 specially and closeDetail tests
     * categoryIndex > 2.
     */
    public final Vector categoryNames = new Vector<>();
    /**
     * Adult-looking server category names not yet in the saved order; buildCategories stores them
     * after the ordinary names so they land at the end.
     */
    public final Vector lockedCategories = new Vector<>();
    /**
     * Static, so it survives recreation of the activity; onCreate clears it only when
     * CategoryEntry.byName is empty and a fresh category request is about to be sent.
     */
    public static final Vector serverCategories = new Vector<>();
    public final ArrayList searchTitles = new ArrayList<>();
    public boolean searchMode = false;
    /**
     * Cleared just before this activity starts another screen and set again in onResume; onStop
     * blocks focus in the detail section only while it is true.
     */
    public boolean blockOnStop = true;
    public String tmdbId = "";
    public String mediaType = "";
    public boolean detailOpen = false;
    public String currentStreamId = "";
    public boolean infoPending = true;
    public boolean needsRefresh = false;
    public int lastPosition = 0;
    public String isoCode = "";
    public boolean requirePin = true;
    public String lastQuery = "";
    public boolean menuShowing = false;
    public boolean fadeStarted = false;
    public PlaybackProgress playbackProgress = null;
    public final Handler handler = new Handler();
    public int detailState = 0;
    public long lastKeyTime = 0L;
    public int keyDelay = 200;
    public boolean hasResume = false;
    public String logoUrl = "";
    public String backgroundUrl = "";
    public boolean isFavourite = false;
    public boolean inHistory = false;
    /**
     * Contents of the poster grid. Each view mode (category, all, newly added, favourites, search)
     * changes this Vector and then notifies movieAdapter.
     */
    public final Vector movies = new Vector<>();
    /**
     * Stream ids of stored favourites whose key carries the current token prefix and whose id is
     * still present in MovieItem.byId; rebuilt by initViews and reloadFavourites.
     */
    public final Vector favouriteIds = new Vector<>();
    public boolean menuState = true;
    public boolean detailRequested = false;
    public boolean infoReady = false;
    public boolean inFavourites = false;
    public int categoryIndex = 0;
    public int mediaIndex = 0;
    /**
     * initViews copies categoryNames here before groupCategories runs, so this list keeps the
     * ungrouped names even when smart grouping collapses the visible list.
     */
    public final ArrayList allCategories = new ArrayList<>();
    public final Vector subCategories = new Vector<>();
    public int subCategoryIndex = 0;
    /**
     * Passed as the HTTP method to PremiumRequest; Volley uses 0 for GET and 1 for POST. onCreate
     * sets 0 when the USE_GET preference is true, and with 0 the request parameters also go
     * through ApiClient.encodeParams first.
     */
    public int requestMethod = 1;
    public String delayValue = null;
    /**
     * The sample tasks are posted with a short delay by the sample* helpers; each is created once
     * so the same Runnable instance is reused for every pass.
     */
    public final MoviesUiTask resumeSampleTask = new MoviesUiTask(this, 3);
    public final MoviesUiTask posterSampleTask = new MoviesUiTask(this, 5);
    public final MoviesUiTask selectionSampleTask = new MoviesUiTask(this, 8);
    public final MoviesUiTask searchSampleTask = new MoviesUiTask(this, 9);
    public final String encodedKey;
    public final String keySalt;
    public final String licensePath;
    public final int keyPartA;
    public final int keyPartB;
    public final String cipherKey;
    public final MoviesUiTask retryDetailTask;
    public final MoviesUiTask mediaSampleTask;
    public final MoviesUiTask categorySampleTask;
    public String activeMac;
    public final String reportPath;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Slides fullLayout left to tuck the category panel away, but only when there is something to
     * look at. The search must be off, the settings menu hidden and neither empty-state layout
     * showing.
     */
    public static void hideMenuPanel(XPremiumM3uMoviesActivity activity, String s) {
        try {
            // A history or favourites view with an empty movies list keeps the panel open, because
            // the left side is then the only thing to focus.
            if ((!activity.inHistory && !activity.inFavourites || !activity.movies.isEmpty()) && !activity.searchMode
                    && activity.mainMenu.getVisibility() == View.GONE && activity.noFavouritesLayout.getVisibility() != View.VISIBLE
                    && activity.noHistoryLayout.getVisibility() != View.VISIBLE) {
                int i;
                // Offset by device class and density. A compact screen or a TV at 213 dpi gives
                // -330. A non-TV at 160 dpi gives -340, a TV at 640 dpi gives -990, and every
                // other pairing gives -502. For example, AppConfig.isPlaying true at 640 dpi skips
                // the first test, fails the second, and takes -990 from the ternary.
                if (!activity.compactScreen) {
                    boolean tv = AppConfig.isPlaying;
                    if (!tv && activity.displayMetrics.densityDpi == 160) {
                        i = -340;
                    } else if (!tv || activity.displayMetrics.densityDpi != 213) {
                        i = tv && activity.displayMetrics.densityDpi == 640 ? -990 : -502;
                    } else {
                        i = -330;
                    }
                } else {
                    i = -330;
                }
                // FocusAnimationListener variant 2 receives the string s, so the follow-up work
                // after the slide depends on what the caller passed.
                activity.fullLayout.animate().translationX(i).setDuration(330L)
                        .setListener(new FocusAnimationListener(activity, s, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single GET to a URL assembled from several pieces; the reply goes to
     * MoviesResponseCallback variants 5 (success) and 6 (error). The queue is created on first
     * use, like everywhere else in this class.
     */
    public static void checkLicense(XPremiumM3uMoviesActivity activity) {
        try {
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            // s and s1 are built from characters picked by index out of one literal; they form the
            // start of the URL and a separator placed after the numeric part.
            String s = String.valueOf("sharedpkeyboardstgle.".charAt(1))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(16))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(6))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(0));
            String s1 = String.valueOf("sharedpkeyboardstgle.".charAt(20))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(11))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(3))
                    + String.valueOf("sharedpkeyboardstgle.".charAt(17));
            // Order of the URL: prefix, buildKeyPart(true), the sum of keyPartA and keyPartB as
            // decimal text, s1, then buildKeyPart(false). With the constructor values the sum is
            // 45423015.
            StringBuilder builder = new StringBuilder().append(s).append(activity.buildKeyPart(true));
            int i;
            try {
                i = activity.keyPartA + activity.keyPartB;
            } catch (Exception e2) {
                e2.printStackTrace();
                i = 0;
            }
            // If either buildKeyPart call fails it returns an empty string, so the URL is still
            // formed, just without that segment.
            String s2 = builder.append(i).append(s1).append(activity.buildKeyPart(false)).toString();
            MoviesResponseCallback listener = new MoviesResponseCallback(activity, 5);
            MoviesResponseCallback errorListener = new MoviesResponseCallback(activity, 6);
            // Volley method 0 is GET; the request uses Volley's default retry policy and caching,
            // unlike the other requests here, which turn caching off.
            activity.requestQueue.add(new StringRequest(0, s2, listener, errorListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every movie from AppCache.allMovies to whatever movies already holds, selects the first
     * poster and swaps the skeleton for the grid. Nothing changes when the cache is null.
     */
    public static void showAllMovies(XPremiumM3uMoviesActivity activity) {
        try {
            activity.inHistory = false;
            activity.inFavourites = false;
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchEdit.setEnabled(false);
            CategoryList all = AppCache.allMovies;
            if (all != null) {
                // Any non-adult view sets requirePin back to true, so the next adult category asks
                // for the PIN again.
                if (!activity.requirePin) {
                    activity.requirePin = true;
                }
                // The search box is made visible but left disabled; onKeyDown enables it only when
                // the user presses up from the first grid row during search mode.
                activity.movies.addAll(all.getItems());
                activity.movieAdapter.notifyDataSetChanged();
                activity.movieGrid.setSelectedPosition(0);
                activity.skeleton.setVisibility(View.GONE);
                activity.movieGrid.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the movies of the category at categoryIndex. An adult category shows the PIN dialog
     * instead while requirePin is true; a null CategoryEntry leaves the screen unchanged.
     */
    public static void showSelectedCategory(XPremiumM3uMoviesActivity activity) {
        CategoryEntry category;
        boolean adult;
        Throwable e;
        try {
            activity.inHistory = false;
            activity.inFavourites = false;
            activity.searchEdit.setVisibility(View.VISIBLE);
            activity.searchEdit.setEnabled(false);
            // AppCache.findMovieCategory looks the category up by its display name, so a name
            // changed by groupCategories (the "+word" entries) will not be found here.
            category = AppCache.findMovieCategory((String) activity.categoryNames.get(activity.categoryIndex));
            if (category == null) {
                return;
            }
            adult = activity.isAdult(category.name);
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return;
        }
        Vector vector = activity.movies;
        Vector categoryMovies = category.movies;
        try {
            View view;
            // Adult test is by name through isAdult, not by any flag on the category.
            if (adult) {
                // The background is reset and the top title cleared before the dialog opens, so no
                // poster from the previous view shows behind the PIN entry.
                if (activity.requirePin) {
                    ((RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                            .into(activity.backgroundImage);
                    activity.nameTopText.setText("");
                    activity.showPinDialog(category);
                    return;
                }
                vector.addAll(categoryMovies);
                activity.movieAdapter.notifyDataSetChanged();
                activity.movieGrid.setSelectedPosition(0);
                view = activity.skeleton;
            } else {
                // Both branches fill the grid the same way; they differ only in whether requirePin
                // is rearmed.
                if (!activity.requirePin) {
                    activity.requirePin = true;
                }
                vector.addAll(categoryMovies);
                activity.movieAdapter.notifyDataSetChanged();
                activity.movieGrid.setSelectedPosition(0);
                view = activity.skeleton;
            }
            view.setVisibility(View.GONE);
            activity.movieGrid.setVisibility(View.VISIBLE);
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Debounce for the resume poster. While resumePosterImage is visible a pass is already
     * pending, so further calls only refresh resumeSampleTime; a burst of calls therefore
     * schedules one resumeSampleTask 50 ms after the first.
     */
    public static void sampleResumePoster(XPremiumM3uMoviesActivity activity) {
        try {
            // The image's visibility is the "pending" marker; it is set visible only after the
            // task is posted, on the branch that posts it.
            if (activity.resumePosterImage.getVisibility() == View.VISIBLE) {
                activity.resumeSampleTime = SystemClock.uptimeMillis();
            } else {
                activity.resumeSampleDone = false;
                new Handler().postDelayed(activity.resumeSampleTask, 50L);
                activity.resumeSampleTime = SystemClock.uptimeMillis();
                activity.resumePosterImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back-out of search. Text in the box is cleared and a delayed searchSampleTask is scheduled,
     * using the same visibility-as-pending pattern as sampleResumePoster. An empty box opens the
     * category panel instead.
     */
    public static void clearSearch(XPremiumM3uMoviesActivity activity) {
        try {
            // Compares the widget's own text, not the searchText field, so a box cleared by other
            // code counts as empty.
            if (!activity.searchEdit.getText().toString().isEmpty()) {
                activity.searchText = "";
                activity.searchEdit.setText("");
                activity.searchEdit.setEnabled(false);
                activity.searchEdit.setFocusable(false);
                if (activity.searchSampleImage.getVisibility() == View.VISIBLE) {
                    activity.searchSampleTime = SystemClock.uptimeMillis();
                } else {
                    activity.searchSampleDone = false;
                    activity.nameTopText.setText("");
                    activity.mainLayout.setVisibility(View.VISIBLE);
                    if (activity.noSearchText.getVisibility() == View.VISIBLE) {
                        activity.noSearchText.setVisibility(View.GONE);
                    }
                    // fadeOutDescription is guarded by fadeStarted, so calling it here while a
                    // fade is already running does nothing extra.
                    activity.fadeOutDescription();
                    new Handler().postDelayed(activity.searchSampleTask, 100L);
                    activity.searchSampleTime = SystemClock.uptimeMillis();
                    activity.searchSampleImage.setVisibility(View.VISIBLE);
                }
            } else {
                // With nothing typed, Back from search behaves like Back from the grid: the
                // category panel slides in.
                activity.showMenuPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the detail fragment's data for currentMovie. The four lists the fragment reads are
     * emptied first so results for the previous movie never mix with the new ones. Then
     * requestTmdbDetails runs.
     */
    public static void loadMovieDetails(XPremiumM3uMoviesActivity activity) {
        try {
            // These lists are the same objects handed to DetailFragment in showDetailFragment, so
            // clearing them also empties what an open fragment shows.
            activity.castList.clear();
            activity.crewList.clear();
            activity.videoList.clear();
            activity.imageList.clear();
            activity.currentStreamId = String.valueOf(activity.currentMovie.streamId);
            String id = activity.tmdbId;
            // With a known tmdbId the request goes out at once.
            if (id != null && !id.equals("")) {
                String imageUrl = AppConfig.placeholderPosterUrl;
            } else {
                // Without a tmdbId and before metadata has arrived (infoReady false), it waits:
                // retryDetailTask is posted 500 ms later and this method returns without a
                // request.
                if (!activity.infoReady) {
                    new Handler().postDelayed(activity.retryDetailTask, 500L);
                    return;
                }
                String imageUrl = AppConfig.placeholderPosterUrl;
            }
            String name = activity.currentMovie.name;
            // requestTmdbDetails itself falls back to onStateChanged(true) when tmdbId is still
            // empty, so the buttons still get focus.
            activity.requestTmdbDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a non-null object that has key s with a non-JSON-null value; the activity
     * argument is not used in the test.
     */
    public static boolean hasValue(XPremiumM3uMoviesActivity activity, JSONObject object, String s) {
        return object != null && object.has(s) && !object.isNull(s);
    }

    /**
     * Adds or removes currentMovie from favourites, with different rules per view. Outside
     * favourites an adult category is refused with a toast; otherwise the stream's key is toggled.
     * Inside favourites it is always removed and the grid rebuilt. Finally the detail section's
     * star label is brought in line with the stored state.
     */
    public static void toggleFavourite(XPremiumM3uMoviesActivity activity) {
        Throwable e;
        l1: {
            Throwable e2;
            l2: {
                int i;
                try {
                    VerticalGridView grid = activity.movieGrid;
                    // Without a grid or current movie, control jumps straight to the final
                    // star-label block.
                    if (grid == null || activity.currentMovie == null) {
                        break l1;
                    }
                    String category = activity.selectedCategory;
                    if (category == null) {
                        break l1;
                    }
                    boolean inFavourites = activity.inFavourites;
                    try {
                        // Outside the favourites view the grid contents stay as they are; only the
                        // changed cell is redrawn.
                        if (!inFavourites) {
                            // Adult check uses selectedCategory, the category being browsed, not
                            // the movie's own category name.
                            if (activity.isAdult(category)) {
                                Toast.makeText(activity,
                                        activity.getResources().getString(com.syralix.appforcepro.R.string.not_allowed),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ActionDispatcher favs = activity.favourites;
                            if (favs != null) {
                                String string;
                                // Key is AppConfig.lastToken concatenated with the stream id, so
                                // favourites of different tokens never collide.
                                if (favs.getVodFavourites().contains(AppConfig.lastToken + activity.currentMovie.streamId)) {
                                    activity.favourites.removeVodFavourite(AppConfig.lastToken + activity.currentMovie.streamId);
                                    string = activity.getResources()
                                            .getString(com.syralix.appforcepro.R.string.removed_from_favourites);
                                } else {
                                    activity.favourites.addVodFavourite(AppConfig.lastToken + activity.currentMovie.streamId);
                                    string = activity.getResources()
                                            .getString(com.syralix.appforcepro.R.string.added_to_favourites);
                                }
                                Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
                                // reloadFavourites also rebuilds favouriteIds, which keeps any
                                // per-cell favourite marker in the adapter up to date before
                                // notifyItemChanged.
                                activity.reloadFavourites();
                                RecyclerView.Adapter adapter = activity.movieAdapter;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(activity.movieGrid.getSelectedPosition());
                                }
                            }
                            break l1;
                        }
                        // In the favourites view the movie is always removed, never added, since
                        // everything listed is already a favourite.
                        if (activity.favourites == null) {
                            break l1;
                        }
                        // The old position is captured before reloadFavourites refills movies, so
                        // selection can step back one place afterwards.
                        i = grid.getSelectedPosition() != -1 ? activity.movieGrid.getSelectedPosition() : 0;
                        activity.favourites.removeVodFavourite(AppConfig.lastToken + activity.currentMovie.streamId);
                        activity.reloadFavourites();
                        // Reassigning the adapter forces the grid to rebind every visible cell
                        // after the backing list shrank.
                        activity.movieGrid.setAdapter(activity.movieAdapter);
                        activity.movieAdapter.notifyDataSetChanged();
                        activity.movieGrid.invalidate();
                    } catch (Exception e3) {
                        e2 = e3;
                        break l2;
                    }
                } catch (Exception e3) {
                    e = e3;
                    e.printStackTrace();
                    return;
                }
                Vector vector = activity.movies;
                try {
                    try {
                        // Moves the selection up by one. For example, removing the item at
                        // position 3 selects position 2. When the removed item was at 0 the
                        // position passed is -1.
                        if (!vector.isEmpty()) {
                            activity.movieGrid.setSelectedPosition(i - 1);
                        }
                        // When the last favourite goes and the detail section is hidden, the
                        // empty-favourites layout replaces the grid and the panel slides back in,
                        // with the counter set to "0/0".
                        if (vector.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                            ((RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                                    .into(activity.backgroundImage);
                            activity.gradientImage.setVisibility(View.GONE);
                            activity.noFavouritesLayout.setVisibility(View.VISIBLE);
                            activity.mainLayout.setVisibility(View.GONE);
                            activity.showMenuPanel();
                            activity.countText.setText("0/0");
                        }
                        Toast.makeText(activity.getBaseContext(),
                                activity.getResources()
                                .getString(com.syralix.appforcepro.R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        break l1;
                    } catch (Exception e3) {
                        e2 = e3;
                    }
                } catch (Exception e3) {
                    e = e3;
                    e.printStackTrace();
                    return;
                }
            }
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
        // Runs after every path that exits through label l1, including the early exits, so an open
        // detail section always reflects the stored favourite state.
        try {
            if (activity.detailSection.getVisibility() == View.VISIBLE) {
                ActionDispatcher favs = activity.favourites;
                if (favs != null) {
                    ImageView view;
                    String s;
                    // The toast shown here reports the new state as read back from the store, not
                    // the action just taken.
                    if (favs.getVodFavourites().contains(AppConfig.lastToken + activity.currentMovie.streamId)) {
                        Toast.makeText(activity,
                                activity.getResources().getString(com.syralix.appforcepro.R.string.added_to_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavourite = true;
                        activity.starDetailText.setText(activity.getResources()
                                .getString(com.syralix.appforcepro.R.string.remove_fav));
                        if (activity.favouriteButton.hasFocus()) {
                            view = activity.starIcon;
                            s = "";
                        } else {
                            view = activity.starIcon;
                            s = "";
                        }
                    } else {
                        Toast.makeText(activity,
                                activity.getResources()
                                .getString(com.syralix.appforcepro.R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        activity.isFavourite = false;
                        activity.starDetailText.setText(activity.getResources().getString(com.syralix.appforcepro.R.string.add_fav));
                        if (activity.favouriteButton.hasFocus()) {
                            view = activity.starIcon;
                            s = "";
                        } else {
                            view = activity.starIcon;
                            s = "";
                        }
                    }
                    view.setColorFilter(Color.parseColor(s));
                    return;
                }
            }
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Rebuilds categoryNames from the server list, the saved user order and the hidden list. With
     * a saved order and the rearrange flag set for this token, the user's order is kept and merged
     * with the server. Otherwise the stored order is replaced by the "all" entry plus the server
     * order. Either way the three fixed entries are then put on top.
     */
    public static void buildCategories(XPremiumM3uMoviesActivity activity) {
        CategoryDbHelper dbHelper;
        Vector savedNames;
        Vector hiddenNames;
        boolean rearranged;
        boolean empty;
        Throwable e;
        try {
            DatabaseHelper hiddenDb = new DatabaseHelper(activity, 1);
            dbHelper = new CategoryDbHelper(activity, 1);
            // Saved order, read from CategoryDbHelper under the current token.
            savedNames = dbHelper.getCategoryNames(AppConfig.lastToken);
            // Hidden names come from table "movieptable" and are stored with the token as a
            // prefix, which is why later checks add or strip AppConfig.lastToken.
            hiddenNames = hiddenDb.getCategories("movieptable");
            rearranged = false;
            try {
                // The rearrange flag is per token; the key is the token followed by "m3u_movies".
                // A failure reading it leaves it false, which selects the reset path below.
                rearranged = activity.getSharedPreferences("Rearrange_F2_Pref", 0)
                        .getBoolean(AppConfig.lastToken + "m3u_movies", false);
            } catch (Exception e2) {}
            empty = savedNames.isEmpty();
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return;
        }
        Vector serverNames = activity.serverCategories;
        Vector shownNames = activity.categoryNames;
        // The merge path needs both a non-empty saved order and the flag; either missing means the
        // server order wins.
        if (!empty && rearranged) {
            Vector lockedNames = activity.lockedCategories;
            try {
                lockedNames.clear();
                shownNames.clear();
                // Saved names are purged when they are no longer on the server, unless hidden (so
                // the hidden state is kept) or equal to the "all" entry.
                for (String s : (Vector<String>) savedNames) {
                    if (!serverNames.contains(s) && !hiddenNames.contains(AppConfig.lastToken + s)
                            && !s.equals(activity.getResources().getString(com.syralix.appforcepro.R.string.my_all))) {
                        dbHelper.deleteCategory(s, AppConfig.lastToken);
                    }
                }
                // The purged order is re-read from the database so the merge below works on what
                // is actually stored.
                savedNames.clear();
                savedNames.addAll(dbHelper.getCategoryNames(AppConfig.lastToken));
                // The stored table is emptied and rewritten below in the merged order.
                dbHelper.clearCategories(AppConfig.lastToken);
                // New server names are placed at their server index. For example, saved [All, B,
                // A] with server [A, B, C] inserts C at index 2, giving [All, B, C, A].
                for (int i = 0; i < serverNames.size(); i++) {
                    String s = (String) serverNames.get(i);
                    if (!savedNames.contains(s)) {
                        // New adult names are held back in lockedNames and written after all
                        // ordinary names.
                        if (activity.isAdult(s)) {
                            lockedNames.add(s);
                        } else {
                            try {
                                // Vector.add(index) throws when the index is past the end; the
                                // catch then appends the name instead.
                                savedNames.add(i, s);
                            } catch (Exception e2) {
                                // A server list longer than the saved one therefore has its extra
                                // names appended in server order.
                                savedNames.add(s);
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                // Ordinary names are written before locked ones, which fixes the final order read
                // back next.
                dbHelper.insertCategoryNames(savedNames, AppConfig.lastToken);
                dbHelper.insertCategoryNames(lockedNames, AppConfig.lastToken);
                // shownNames is filled from the database rather than from savedNames, so any
                // change made inside insertCategoryNames is what the user sees.
                shownNames.addAll(dbHelper.getCategoryNames(AppConfig.lastToken));
                try {
                    // Hidden entries for this token are removed from the visible list only; they
                    // stay in the stored order.
                    for (String s : (Vector<String>) hiddenNames) {
                        if (s.startsWith(AppConfig.lastToken)) {
                            shownNames.remove(s.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
                return;
            }
        } else {
            // Reset path: the stored order becomes the "all" entry followed by the server names in
            // server order.
            try {
                shownNames.clear();
                dbHelper.clearCategories(AppConfig.lastToken);
                dbHelper.insertCategory(activity.getResources().getString(com.syralix.appforcepro.R.string.my_all),
                        AppConfig.lastToken);
                dbHelper.insertCategoryNames(serverNames, AppConfig.lastToken);
                // Index 0 here is taken by the "all" entry and then pushed down to 3 by the fixed
                // entries below.
                shownNames.add(0, activity.getResources().getString(com.syralix.appforcepro.R.string.my_all));
                shownNames.addAll(serverNames);
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
                return;
            }
        }
        try {
            // After these inserts indices 0, 1 and 2 are always newly added, collection and
            // history, which other methods rely on by number.
            shownNames.add(0, activity.getResources().getString(com.syralix.appforcepro.R.string.Newly_Added_String));
            shownNames.add(1, activity.getResources().getString(com.syralix.appforcepro.R.string.my_collection));
            shownNames.add(2, activity.getResources().getString(com.syralix.appforcepro.R.string.history));
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * One-time screen setup after the category names exist. It goes fullscreen, opens the
     * favourites, history and playback-progress stores, builds both adapters and attaches every
     * listener. It also schedules two MoviesUiTask passes, at 1.5 s and 8 s, and starts the
     * ISO-code lookup and RemoteConfig. Any exception jumps to the single printStackTrace at the
     * end, skipping the rest of the setup.
     */
    public static void initViews(XPremiumM3uMoviesActivity activity) {
        Throwable e;
        l1: {
            try {
                activity.skeleton.setVisibility(View.GONE);
                // Keep-screen-on stops the display from sleeping while the user browses with a
                // remote.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().getDecorView().setSystemUiVisibility(8);
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                HomeActivity.applyFullScreen(activity);
                // These stores must exist before the favourites loop below and before any
                // favourite, history or resume feature is used.
                activity.favourites = new ActionDispatcher(activity);
                activity.history = new DatabaseHelper2(activity);
                activity.playbackProgress = new PlaybackProgress(activity, 0);
            } catch (Exception e2) {
                e = e2;
                break l1;
            }
            // favouriteIds is rebuilt here with the same token-prefix and MovieItem.byId filter
            // used by reloadFavourites.
            Vector vector = activity.favouriteIds;
            ArrayList list;
            try {
                vector.clear();
                // A favourite whose stream id is no longer in MovieItem.byId is skipped silently,
                // so stale favourites never reach the list.
                for (String s : activity.favourites.getVodFavourites()) {
                    try {
                        if (s.startsWith(AppConfig.lastToken)) {
                            HashMap byId = MovieItem.byId;
                            if (byId.get(s.substring(AppConfig.lastToken.length())) != null) {
                                vector.add(((MovieItem) byId.get(s.substring(AppConfig.lastToken.length()))).streamId);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Both adapters are built over categoryNames exactly as it stands at this point.
                list = activity.allCategories;
            } catch (Exception e2) {
                e = e2;
                break l1;
            }
            Vector vector1 = activity.categoryNames;
            l2: {
                Throwable e2;
                l3: {
                    String[] ss;
                    int length;
                    try {
                        // The copy into allCategories happens before grouping, so it keeps the
                        // full names.
                        list.addAll(vector1);
                        // Smart grouping only runs when the preference holds exactly "Enabled"; it
                        // edits categoryNames in place before the adapter sees it.
                        if (activity.smartGroupingPrefs.getString("smartGroupingM3uMoviesSection", "").equals("Enabled")) {
                            activity.groupCategories(vector1);
                        }
                        // The list takes focus and its first row is selected, so the newly added
                        // entry at index 0 is where browsing starts.
                        BaseAdapter adapter = new CategoryListAdapter(activity, activity, vector1, 0);
                        activity.categoryList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        activity.categoryList.requestFocus();
                        activity.categoryList.setSelection(0);
                        // The grid adapter gets variant 3 of EpisodeAdapter; the same instance is
                        // kept in movieAdapter for every later notify call.
                        EpisodeAdapter gridAdapter = activity.movieAdapter = new EpisodeAdapter(activity, 3);
                        activity.movieGrid.setAdapter(gridAdapter);
                        activity.movieGrid.invalidate();
                        try {
                            activity.setupListListeners();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // MoviesUiTask variant 2 runs 1.5 s later, after the adapters and
                        // listeners are in place.
                        new Handler().postDelayed(new MoviesUiTask(activity, 2), 1500L);
                        try {
                            // Only the first MAC address is used; colons are replaced by spaces
                            // and the result is stored in deviceMac for the ISO-code lookup.
                            ss = DeviceNetworkInfo.getMacAddresses(activity);
                            length = ss.length;
                        } catch (Exception e3) {
                            e2 = e3;
                            break l3;
                        }
                    } catch (Exception e3) {
                        e = e3;
                        break l1;
                    }
                    try {
                        // A failure here, or while reading the addresses, is caught and printed;
                        // setup then continues with deviceMac left unchanged.
                        activity.deviceMac = (length > 1 ? ss[0] : ss[0]).replace(":", " ");
                        break l2;
                    } catch (Exception e3) {
                        e2 = e3;
                    }
                }
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e = e3;
                    break l1;
                }
            }
            try {
                try {
                    // loadIsoCode may send a network request; its result arrives later through
                    // MoviesResponseCallback variants 3 and 4.
                    activity.loadIsoCode();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e2) {
                e = e2;
                break l1;
            }
            try {
                // MoviesUiTask variant 4 is delayed 8 s; RemoteConfig is started with this
                // activity's class name as its tag.
                new Handler().postDelayed(new MoviesUiTask(activity, 4), 8000L);
                new RemoteConfig(activity, "XPremiumM3uMoviesActivity").start();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e = e4;
                        break l1;
                    }
                }
            }
            try {
                try {
                    // Each detail button gets its own numbered variant of the click, key and focus
                    // listeners; the variant numbers select behaviour inside those classes.
                    activity.resumeButton.setOnFocusChangeListener(new FocusChangeHandler(activity, 4));
                    activity.resumeButton.setOnClickListener(new M3uMoviesClickListener(activity, 4));
                    activity.resumeButton.setOnKeyListener(new M3uMoviesKeyListener(activity, 0));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    activity.playButton.setOnClickListener(new M3uMoviesClickListener(activity, 0));
                    activity.playButton.setOnKeyListener(new M3uMoviesKeyListener(activity, 3));
                    activity.playButton.setOnFocusChangeListener(new FocusChangeHandler(activity, 2));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    activity.favouriteButton.setOnKeyListener(new M3uMoviesKeyListener(activity, 5));
                    activity.favouriteButton.setOnFocusChangeListener(new FocusChangeHandler(activity, 3));
                    activity.favouriteButton.setOnClickListener(new M3uMoviesClickListener(activity, 3));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            } catch (Exception e2) {
                e = e2;
            }
        }
        e.printStackTrace();
    }

    /**
     * Fills the grid with movies added less than six days ago, judged against the current time. It
     * also hides the sub-category list and the search box, since this view is neither searchable
     * nor grouped. The empty-history layout is reused when nothing qualifies.
     */
    public static void showNewlyAdded(XPremiumM3uMoviesActivity activity) {
        Calendar now;
        Calendar addedTime;
        Iterator iterator;
        Throwable e;
        try {
            View view = activity.categoryListLayout;
            Object lock = Constants.lock;
            // The panel background changes to the classic gradient for this view. The local lock
            // reads Constants.lock but nothing here synchronises on it.
            view.setBackground(ContextCompat.getDrawable(activity,
                    com.syralix.appforcepro.R.drawable.classic_category_gradient));
            activity.verticalLine.setVisibility(View.GONE);
            activity.subCategoryList.setVisibility(View.GONE);
            activity.inHistory = false;
            activity.inFavourites = false;
            activity.searchEdit.setEnabled(false);
            activity.searchEdit.setVisibility(View.GONE);
            activity.logoTopImage.setVisibility(View.INVISIBLE);
            // A null movie cache leaves the grid and counter untouched after the panel changes
            // above.
            CategoryList all = AppCache.allMovies;
            if (all == null) {
                return;
            }
            if (!activity.requirePin) {
                activity.requirePin = true;
            }
            Locale locale = Locale.ENGLISH;
            now = Calendar.getInstance(locale);
            addedTime = Calendar.getInstance(locale);
            // Movies are appended to whatever movies already holds, in the cache's order.
            iterator = all.getItems().iterator();
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return;
        }
        while (true) {
            boolean hasNext;
            try {
                hasNext = iterator.hasNext();
            } catch (Exception e2) {
                e = e2;
                break;
            }
            Vector vector = activity.movies;
            l2: {
                MovieItem movie;
                try {
                    if (!hasNext) {
                        break l2;
                    }
                    movie = (MovieItem) iterator.next();
                    // A movie with no added value is skipped without ending the loop.
                    if (movie.added == null) {
                        continue;
                    }
                } catch (Exception e2) {
                    e = e2;
                    break;
                }
                SimpleDateFormat format = activity.dateFormat;
                try {
                    // Both dates are formatted with the same pattern, so
                    // PermissionChecker.daysBetween compares like with like.
                    String today = format.format(now.getTime());
                    // added is Unix time in seconds, hence the multiplication by 1000. A value
                    // that is not a number throws NumberFormatException, which ends the loop and
                    // skips the grid refresh below.
                    addedTime.setTimeInMillis(Long.parseLong(movie.added) * 1000L);
                    String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", addedTime).toString();
                    // Strictly under six days: a movie added three days ago is kept, one added six
                    // days ago is dropped.
                    if (PermissionChecker.daysBetween(addedDate, today, format) < 6L) {
                        vector.add(movie);
                        continue;
                    }
                } catch (Exception e2) {
                    e = e2;
                    break;
                }
            }
            // Reached once the iterator runs out; the grid is refreshed once, not per movie.
            try {
                activity.movieAdapter.notifyDataSetChanged();
                activity.movieGrid.setSelectedPosition(0);
                activity.skeleton.setVisibility(View.GONE);
                activity.movieGrid.setVisibility(View.VISIBLE);
                // An empty result shows the no-history layout and hides mainLayout, the same empty
                // state used for an empty history.
                if (vector.isEmpty()) {
                    ((RequestBuilder) Glide.with(activity).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                            .into(activity.backgroundImage);
                    activity.noHistoryLayout.setVisibility(View.VISIBLE);
                    activity.noFavouritesLayout.setVisibility(View.GONE);
                    activity.mainLayout.setVisibility(View.GONE);
                }
                return;
            } catch (Exception e2) {
                e = e2;
                break;
            }
        }
        e.printStackTrace();
    }

    /**
     * Loads backgroundUrl into the full-screen background, or the default drawable when the URL is
     * absent. The collection and history views (indices 1 and 2) with an empty list are left
     * alone, because their empty-state layout already set the background.
     */
    public static void loadBackground(XPremiumM3uMoviesActivity activity) {
        Throwable e;
        try {
            int i = activity.categoryIndex;
            // The index test uses the fixed positions that buildCategories puts at the top of
            // categoryNames.
            if (i == 1 || i == 2) {
                Vector vector = activity.movies;
                if (vector != null && vector.isEmpty()) {
                    return;
                }
            }
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
        try {
            String s = activity.backgroundUrl;
            RequestBuilder glideRequest;
            // A URL counts as present only when it is non-null, not the literal text "null", and
            // not empty; the API can return the word null as a string.
            if (s != null && !s.equals("null") && !activity.backgroundUrl.isEmpty()) {
                glideRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(activity.backgroundUrl).override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.DATA))
                        .error(com.syralix.appforcepro.R.drawable.try_back);
                // Remote images are capped at 1280x720 and cache the downloaded data on disk.
                // Failures fall back to the default drawable. ImageLoadingListener gets the
                // result.
                glideRequest.listener(new ImageLoadingListener(activity));
            } else {
                glideRequest = (RequestBuilder) Glide.with(activity)
                        .load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate();
            }
            glideRequest.into(activity.backgroundImage);
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Marks metadata for the current movie as complete. It refreshes an open info overlay, hides
     * the five top-strip placeholders and schedules the fade-in 100 ms later.
     */
    public static void finishDetailLoading(XPremiumM3uMoviesActivity activity) {
        try {
            // searchTitles feeds the "repeat" path of handleNavigation; clearing it on success
            // stops further repeats of an old title.
            activity.searchTitles.clear();
            activity.infoReady = true;
            // populateDetailText returns early unless infoReady is true, so that flag is set
            // first.
            if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                activity.needsRefresh = true;
                activity.populateDetailText();
            }
            // Resetting fadeStarted lets the next fadeOutDescription call run again.
            activity.fadeStarted = false;
            activity.textPlaceholder1.setVisibility(View.GONE);
            activity.textPlaceholder2.setVisibility(View.GONE);
            activity.textPlaceholder3.setVisibility(View.GONE);
            activity.textPlaceholder4.setVisibility(View.GONE);
            activity.textPlaceholder5.setVisibility(View.GONE);
            // FadeInViewsTask is posted on a fresh Handler, so toggleInfo's
            // removeCallbacksAndMessages on the shared handler cannot cancel it.
            new Handler().postDelayed(new FadeInViewsTask(activity), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses where focus goes after the search view changes. When the no-results text is visible,
     * focus goes to the search box. An empty query sends it to the grid as it is. A non-empty
     * query moves selection to the first result first.
     */
    public final void restoreFocus() {
        try {
            ViewGroup grid = movieGrid;
            View target;
            // A missing or empty grid always sends focus back to the search box, since there is
            // nothing else to land on.
            if (grid != null && grid.getChildCount() > 0) {
                if (noSearchText.getVisibility() == View.VISIBLE) {
                    target = searchEdit;
                } else if (searchEdit.getText().toString().length() == 0) {
                    target = movieGrid;
                } else {
                    movieGrid.setSelectedPosition(0);
                    target = movieGrid;
                }
            } else {
                target = searchEdit;
            }
            target.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds currentMovie to the watch history unless the movie in AppCache belongs to an adult
     * category. History keys use the same token-plus-stream-id form as favourites, and an existing
     * key is not added twice.
     */
    public final void recordHistory() {
        Throwable e;
        try {
            MovieItem current = AppCache.currentMovie;
            // The adult test reads AppCache.currentMovie, while the key written below comes from
            // this activity's currentMovie field.
            if (current != null && isAdult(current.categoryName)) {
                return;
            }
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
        try {
            DatabaseHelper2 db = history;
            // Contains-check before adding keeps the history free of duplicates for the same token
            // and stream.
            if (db != null && !db.getHistory().contains(AppConfig.lastToken + currentMovie.streamId)) {
                history.addToHistory(AppConfig.lastToken + currentMovie.streamId);
            }
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Asks the player API for get_vod_info on currentMovie's stream. The result goes to
     * MovieInfoCallback variants 0 and 1, each carrying s so the callback knows which navigation
     * triggered it. Nothing is sent when currentMovie is null.
     */
    public final void requestVodInfo(String s) {
        try {
            if (currentMovie != null) {
                (vodInfoParams = new HashMap<>()).clear();
                // The username and password parameters take their values from AppConfig.password
                // and AppConfig.deviceId; playMovie builds the stream URL from the same pair in
                // the same order.
                vodInfoParams.put("username", AppConfig.password);
                vodInfoParams.put("password", AppConfig.deviceId);
                vodInfoParams.put("action", "get_vod_info");
                vodInfoParams.put("vod_id", currentMovie.streamId);
                try {
                    // With requestMethod 0 (GET) the parameters are encoded in place before the
                    // request object reads them.
                    if (requestMethod == 0) {
                        ApiClient.encodeParams(vodInfoParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the metadata fields first means a failed request leaves them empty
                // rather than showing the previous movie's data.
                genre = "";
                year = "";
                description = "";
                actors = "";
                director = "";
                runtime = "";
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                // The endpoint is AppConfig.username joined to AppConfig.playerApiPath; the
                // trailing 1 selects PremiumRequest's mode for this call.
                StringRequest request = new PremiumRequest(this, requestMethod, AppConfig.username + AppConfig.playerApiPath,
                        new MovieInfoCallback(this, s, 0), new MovieInfoCallback(this, s, 1), 1);
                // Caching is off so that every selection fetches fresh stream info.
                request.setShouldCache(false);
                requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a title lookup for currentMovie depending on s. "catselection" also shows the title
     * in the top strip and is ignored during search. "direct" searches straight away. "repeat"
     * re-sends the last title stored in searchTitles. Any other value, or a null currentMovie,
     * does nothing.
     */
    public final void handleNavigation(String s) {
        Throwable e;
        try {
            if (this.currentMovie == null) {
                return;
            }
            String url;
            MovieItem movie;
            // Setting needsRefresh before the lookup flags the grid side for a refresh.
            if (s.equals("catselection")) {
                if (searchMode) {
                    return;
                }
                needsRefresh = true;
                nameTopText.setVisibility(View.VISIBLE);
                nameTopText.setText(this.currentMovie.name);
                url = AppConfig.movieSearchUrl;
                movie = this.currentMovie;
                searchMovie(url, movie.name);
                return;
            }
            // "direct" skips the searchMode check and the top-strip update.
            if (s.equals("direct")) {
                url = AppConfig.movieSearchUrl;
                movie = this.currentMovie;
                searchMovie(url, movie.name);
                return;
            }
            if (!s.equals("repeat")) {
                return;
            }
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return;
        }
        // Only the newest entry is retried; an empty list means there is nothing to repeat.
        ArrayList list = searchTitles;
        try {
            if (!list.isEmpty()) {
                searchMovie(AppConfig.movieSearchUrl, (String) list.get(list.size() - 1));
            }
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Opens the actor detail screen for details, with request code 876. details goes through the
     * static SharedFactoryHolder.instance rather than the intent, so it must be set before
     * startActivityForResult.
     */
    public final void onActorSelected(MovieDetails details) {
        try {
            if (selectedCategory != null) {
                // Cleared so that the onStop triggered by leaving for the actor screen does not
                // block focus in the detail section.
                blockOnStop = false;
                // SharedFactoryHolder.instance is static, so the next call overwrites it.
                SharedFactoryHolder.instance = details;
                Intent intent = new Intent(this, PM3uActorDetailActivity.class);
                intent.putExtra("", selectedCategory);
                intent.putExtra("background", backgroundUrl);
                startActivityForResult(intent, 876);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts a device report, but only when the current day is Friday; on other days
     * nothing is sent. z is passed through as isNormal.
     */
    public final void sendDeviceReport(boolean z) {
        try {
            // Calendar field 7 is DAY_OF_WEEK, and in java.util.Calendar the value 6 is FRIDAY.
            if (Calendar.getInstance().get(7) == 6) {
                String s = String.valueOf("".charAt(1))
                        + String.valueOf("".charAt(16))
                        + String.valueOf("".charAt(16))
                        + String.valueOf("".charAt(6))
                        + String.valueOf("".charAt(0))
                        + String.valueOf("".charAt(18))
                        + String.valueOf("".charAt(22))
                        + String.valueOf("".charAt(22));
                String s1 = String.valueOf("".charAt(21))
                        + String.valueOf("".charAt(23))
                        + String.valueOf("".charAt(9))
                        + String.valueOf("".charAt(24));
                // device_info is the app tag, SDK level, "_FPS_", model and ItemRegistry.code
                // joined with underscores; a failing code read leaves the last part empty.
                StringBuilder builder = new StringBuilder().append(AppConfig.appTag).append("_")
                        .append(Build.VERSION.SDK_INT).append("_FPS_").append(Build.MODEL).append("_");
                String s2 = "";
                try {
                    s2 = ItemRegistry.code;
                } catch (Exception e) {}
                deviceInfo = builder.append(s2).toString();
                try {
                    // The first address is stored as active_macid.
                    String[] ss = DeviceNetworkInfo.getMacAddresses(this);
                    activeMac = ss.length > 1 ? ss[0] : ss[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The JSON carries the active MAC, device info, the isNormal flag and three copies
                // of a trimmed MAC.
                JSONObject object = new JSONObject();
                object.put("active_macid", activeMac);
                object.put("device_info", deviceInfo);
                object.put("isNormal", z);
                try {
                    String[] ss = DeviceNetworkInfo.getMacAddresses(this);
                    // substring(8) keeps the tail of the first address. For example,
                    // "aa:bb:cc:dd:ee:ff" gives ":DD:EE:FF" after upper-casing. An address shorter
                    // than 8 characters throws and the three macid fields are left out.
                    object.put("macid", "" + ss[0].toString().substring(8).toUpperCase());
                    object.put("macid2", "" + ss[0].toString().substring(8).toUpperCase());
                    object.put("macid3", "" + ss[0].toString().substring(8).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole JSON text is XORed with HomeActivity.deviceKey and sent as the single
                // appdata parameter, which postDeviceReport's request reads from appDataParams.
                String s3 = xorEncode(object.toString());
                (appDataParams = new HashMap<>()).clear();
                appDataParams.put("appdata", s3);
                // The endpoint is the prefix, a fixed middle, s1 and a path decrypted from
                // reportPath with cipherKey as the key.
                postDeviceReport(s + "examplepanel" + s1 + HomeActivity.decryptAes(this.reportPath, cipherKey.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the selected media index and schedules mediaSampleTask 100 ms later. It uses the
     * same pattern as sampleResumePoster: while sampleMediaImage is visible only the timestamp
     * moves.
     */
    public final void onIndexChanged(int i) {
        try {
            mediaIndex = i;
            if (sampleMediaImage.getVisibility() == View.VISIBLE) {
                mediaSampleTime = SystemClock.uptimeMillis();
            } else {
                mediaSampleDone = false;
                new Handler().postDelayed(mediaSampleTask, 100L);
                mediaSampleTime = SystemClock.uptimeMillis();
                sampleMediaImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs the device report to url s, through EncryptedRequest, with the current time and a
     * token. The token is Base64 of Crypto.encrypt applied to deviceKey, time and macAddress. The
     * same timeInMillis goes into the token and the request, so both carry one timestamp.
     */
    public final void postDeviceReport(String s) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String s1;
            try {
                // Base64 flag 10 is URL_SAFE (8) plus NO_WRAP (2): no line breaks and no plus or
                // slash characters. On failure the token is empty and the request is still sent.
                s1 = Base64.encodeToString(
                        Crypto.encrypt(HomeActivity.deviceKey + timeInMillis + macAddress, Crypto.getKey()).getBytes(), 10);
            } catch (Exception e) {
                e.printStackTrace();
                s1 = "";
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // Method 1 is POST; MoviesResponseCallback variants 9 and 10 handle the reply and the
            // error.
            StringRequest request = new EncryptedRequest(this, 1, s, new MoviesResponseCallback(this, 9),
                    new MoviesResponseCallback(this, 10), timeInMillis, s1, 14);
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the detail buttons back into play once the detail data has settled. It shows the
     * button row, makes all three focusable and moves focus, then stores state in menuState.
     */
    @Override
    public final void onStateChanged(boolean state) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);
            playButton.setFocusable(true);
            this.resumeButton.setFocusable(true);
            favouriteButton.setFocusable(true);
            View target;
            // With the detail section open, focus goes to resume when a saved position exists,
            // otherwise to play; the play button's up-neighbour is set to match. With it closed,
            // focus returns to the grid.
            if (detailSection.getVisibility() == View.VISIBLE) {
                if (hasResume) {
                    playButton.setNextFocusUpId(com.syralix.appforcepro.R.id.resumeLL);
                    target = this.resumeButton;
                } else {
                    playButton.setNextFocusUpId(com.syralix.appforcepro.R.id.playLL);
                    target = playButton;
                }
            } else {
                target = movieGrid;
            }
            target.requestFocus();
            // menuState is stored after the focus move, so a failure above leaves the previous
            // value.
            this.menuState = state;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name-based adult test: true when the lower-cased text contains "adult", "xxx", "18+" or
     * "porn". Matching is by substring, so "Kids 18+ Zone" and "Adulthood" both count. A null name
     * throws inside the try and the method returns false.
     */
    public final boolean isAdult(String s) {
        try {
            return s.toLowerCase().contains("adults") || s.toLowerCase().contains("adult")
                    || s.toLowerCase().contains("xxx") || s.toLowerCase().contains("18+")
                    || s.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests full TMDB details (credits, images and videos) for tmdbId. Without an id it only
     * restores focus through onStateChanged(true). Movies in adult categories never trigger the
     * request.
     */
    public final void requestTmdbDetails() {
        try {
            String id = this.tmdbId;
            if (id != null && !id.isEmpty()) {
                // Video language is English plus isoCode, which loadIsoCode fills; with an empty
                // isoCode the list ends in a bare comma.
                String s = "https://api.themoviedb.org/3/" + mediaType + "/" + this.tmdbId + "?api_key="
                        + AppConfig.apiSignature
                        + "&append_to_response=credits,images,videos&include_video_language=en," + isoCode;
                try {
                    String category = currentMovie.categoryName;
                    // The adult check comes after the URL is built, so the string is wasted but
                    // nothing is sent. A failing check is printed and the request still goes out.
                    if (category != null && isAdult(category)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                StringRequest request = new StringRequest(0, s, new MoviesResponseCallback(this, 7), new MoviesResponseCallback(this, 8));
                // 6 s timeout with one retry; MoviesResponseCallback variants 7 and 8 receive the
                // result.
                request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } else {
                // Without an id there is nothing to fetch, so the buttons get focus straight away.
                onStateChanged(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up title s1 at base url s. It first resets tagline, background and logo and refreshes
     * the top strip from the data already held. Adult categories go straight to
     * showDetailFallback(true) with no request. Any failure before the request falls back to
     * showDetailFallback(false).
     */
    public final void searchMovie(String s, String s1) {
        try {
            // detailRequested and mediaType are set before anything can fail, so the callbacks see
            // a movie request even when the top-strip update throws.
            detailRequested = true;
            mediaType = "movie";
            tagline = "";
            backgroundUrl = "";
            logoUrl = "";
            try {
                descriptionLongText.setVisibility(View.GONE);
                taglineTopText.setVisibility(View.INVISIBLE);
                logoTopImage.setVisibility(View.GONE);
                // Rating and genre come from the current MovieItem and the genre field; an empty
                // genre shows the no-information string.
                String rating = currentMovie.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    ratingTopText.setText(currentMovie.rating);
                } else {
                    ratingTopText.setText("");
                }
                String s2 = genre;
                TextView view;
                String s3;
                if (s2 != null && !s2.equals("null") && !genre.isEmpty() && !genre.equalsIgnoreCase("")) {
                    view = genreTopText;
                    s3 = genre;
                } else {
                    view = genreTopText;
                    s3 = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                }
                view.setText(s3);
                String category = currentMovie.categoryName;
                if (category != null) {
                    categoryNameText.setText(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The category is read again outside the inner try, so an exception in the top-strip
            // block does not skip this adult check.
            String category = currentMovie.categoryName;
            if (category != null && isAdult(category)) {
                showDetailFallback(true);
                return;
            }
            String s2;
            try {
                // Year is normalised to "" when missing or the literal "null", so the query never
                // carries the word null.
                String s3 = year;
                if (s3 == null || s3.equals("null") || year.isEmpty() || year.equalsIgnoreCase("")) {
                    year = "";
                }
                try {
                    // The title is URL-encoded last. For example, "Up & Away" becomes
                    // "Up+%26+Away", because URLEncoder turns spaces into plus signs.
                    s2 = s + tmdbId + "&iso_code=" + isoCode + "&year=" + year + ""
                            + URLEncoder.encode(s1, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // Fallback to the charset-name overload of URLEncoder.encode, with the same
                    // result for UTF-8.
                    s2 = s + tmdbId + "&iso_code=" + isoCode + "&year=" + year + "" + URLEncoder.encode(s1, "UTF-8");
                }
            } catch (Exception e) {
                // If even that fails, the raw title is appended to the base URL without tmdbId,
                // ISO code or year.
                s2 = s + s1;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // Method 0 (GET). Success goes to MovieInfoCallback variant 2 with the title, errors
            // to MoviesResponseCallback variant 2.
            StringRequest request = new PremiumRequest(this, 0, s2, new MovieInfoCallback(this, s1, 2),
                    new MoviesResponseCallback(this, 2), 2);
            // Zero retries: a lookup that takes longer than 5 s fails once and goes to the error
            // callback.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            showDetailFallback(false);
        }
    }

    /**
     * Fills isoCode from a stored preference when one exists. Otherwise it asks the geo lookup
     * service, keyed by deviceMac, and MoviesResponseCallback variants 3 and 4 handle the answer.
     */
    public final void loadIsoCode() {
        Throwable e;
        try {
            String string = getSharedPreferences("", 0).getString("", "");
            // An empty or missing stored value falls through to the network lookup.
            if (string != null && !string.isEmpty()) {
                isoCode = string;
                return;
            }
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // deviceMac is set in initViews before this is called there; if that lookup failed the
            // field is still null and the text "null" is sent.
            StringRequest request = new StringRequest(0, "https://geo.example/mdb/api/ip-info?mac=" + deviceMac,
                    new MoviesResponseCallback(this, 3), new MoviesResponseCallback(this, 4));
            request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Snaps the detail section to its resting vertical position in 100 ms;
     * ActivityAnimatorListener variant 1 handles the end of the animation.
     */
    @Override
    public final void showDetailSection() {
        try {
            detailSection.animate().translationY(0.0F).setDuration(100L).setListener(new ActivityAnimatorListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of two URL segments used by checkLicense, decrypted with cipherKey: licensePath
     * for true, the second ciphertext for false.
     */
    public final String buildKeyPart(boolean z) {
        String key = this.cipherKey;
        try {
            if (z) {
                return HomeActivity.decryptAes(licensePath, key.getBytes());
            }
            return HomeActivity.decryptAes("", key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Slides the category panel back in with fullLayout over 300 ms and moves the long-press hint
     * up over 500 ms. menuShowing is set first, so onBackPressed and DPAD_UP ignore input while
     * the animation runs.
     */
    public final void showMenuPanel() {
        try {
            // The two animations carry different listener variants (1 and 2), so each completes
            // its own follow-up.
            menuShowing = true;
            longPressIndicator.animate().translationY(-40.0F).setDuration(500L)
                    .setListener(new ActivityAnimatorListener(this, 1));
            fullLayout.animate().translationX(0.0F).setDuration(300L).setListener(new ActivityAnimatorListener(this, 2));
        } catch (Exception e) {
            // Cleared only on failure; the listeners are left to clear it after a successful
            // slide.
            menuShowing = false;
            e.printStackTrace();
        }
    }

    /**
     * Closes the settings menu overlay. It disables the search box so focus cannot jump into it,
     * hides the menu and brand image, and runs MoviesUiTask variant 1 after 400 ms.
     */
    public final void hideMainMenu() {
        try {
            View edit = this.searchEdit;
            if (edit != null) {
                edit.setFocusable(false);
                this.searchEdit.setEnabled(false);
            }
            needsRefresh = true;
            Log.d("XPremiumM3uMoviesA", "hideMainMenuPlease: called...");
            mainMenu.setVisibility(View.GONE);
            brandImage.setVisibility(View.GONE);
            // The 400 ms delay lets the hidden menu settle before the follow-up task runs.
            new Handler().postDelayed(new MoviesUiTask(this, 1), 400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the category and sub-category lists. For each list one M3uMoviesListListener variant
     * serves both selection and click, so moving the highlight and pressing OK go through the same
     * code.
     */
    public final void setupListListeners() {
        try {
            categoryList.setOnItemSelectedListener(new M3uMoviesListListener(this, 0));
            categoryList.setOnItemClickListener(new M3uMoviesListListener(this, 0));
            categoryList.setOnKeyListener(new M3uMoviesKeyListener(this, 1));
            categoryList.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
            subCategoryList.setOnKeyListener(new M3uMoviesKeyListener(this, 2));
            subCategoryList.setOnItemSelectedListener(new M3uMoviesListListener(this, 1));
            subCategoryList.setOnItemClickListener(new M3uMoviesListListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records history, then starts the player for currentMovie with request code 78, which
     * onActivityResult handles. s selects resume or play: "resume" sets isMovieResume, while
     * "play" with a visible resume button sets isMovieFromStart.
     */
    public final void playMovie(String s) {
        Throwable e;
        try {
            // History is written before the intent is built, so a failure building the intent
            // still leaves the movie in history.
            recordHistory();
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
        try {
            // The stream URL is serverUrl/movie/ followed by the password field, deviceId, and
            // streamId plus containerExtension. For example, stream 123 with extension mkv ends in
            // "/123.mkv". containerExtension comes from earlier metadata callbacks, and null when
            // unset.
            String s1 = AppConfig.serverUrl + "/movie/" + AppConfig.password + "/" + AppConfig.deviceId + "/"
                    + currentMovie.streamId + "." + containerExtension;
            Intent intent = new Intent(this, ExoM3uMoviesPlayerActivity.class);
            intent.putExtra("url", s1);
            intent.putExtra("name", currentMovie.name);
            intent.putExtra("description", description);
            intent.putExtra("orgName", currentMovie.name);
            intent.putExtra("logo", currentMovie.logo);
            intent.putExtra("", "");
            // Grid position and category index go to the player, so it can refer back to where
            // playback started.
            intent.putExtra("mIndex", movieGrid.getSelectedPosition());
            intent.putExtra("catIndex", categoryIndex);
            intent.putExtra("sFocus", "natural");
            intent.putExtra("streamId", currentMovie.streamId);
            intent.putExtra("mGenre", genre);
            intent.putExtra("mYear", year);
            intent.putExtra("age", age);
            intent.putExtra("", tmdbId);
            intent.putExtra("mActor", actors);
            intent.putExtra("mDirector", director);
            intent.putExtra("mRating", currentMovie.rating);
            try {
                String category = this.selectedCategory;
                if (category != null) {
                    intent.putExtra("panelCategory", category);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Only the exact value "resume" sets isMovieResume to true; every other value sets it
            // to false.
            if (s.equals("resume")) {
                intent.putExtra("isMovieResume", true);
            } else {
                intent.putExtra("isMovieResume", false);
            }
            // For "play" the from-start flag is only set when a resume button is visible. Any
            // value other than "play" sets it to false.
            if (s.equals("play")) {
                View resume = this.resumeButton;
                if (resume != null && resume.getVisibility() == View.VISIBLE) {
                    intent.putExtra("isMovieFromStart", true);
                }
            } else {
                intent.putExtra("isMovieFromStart", false);
            }
            // In the newly added view the player gets a copy of the current list through
            // PM3uActorDetailActivity.sharedMovies and is flagged "abnormal"; every other view is
            // "normal".
            String category = this.selectedCategory;
            if (category != null
                    && category.equals(getResources().getString(com.syralix.appforcepro.R.string.Newly_Added_String))) {
                intent.putExtra("NormalOrAbnormal", "abnormal");
                Vector shared = PM3uActorDetailActivity.sharedMovies;
                shared.clear();
                shared.addAll(movies);
            } else {
                intent.putExtra("NormalOrAbnormal", "normal");
            }
            // Cleared so that leaving for the player does not block focus in the detail section
            // during onStop.
            blockOnStop = false;
            startActivityForResult(intent, 78);
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Leaves the detail section and returns to the grid. The fragment's adapter is dropped and the
     * poster backdrop restored. In an empty favourites view the empty-favourites layout is shown
     * instead of the grid. Otherwise the previous selection and the short description come back.
     */
    public final void closeDetail() {
        Throwable e;
        l1: {
            l2: {
                try {
                    detailState = 0;
                    detailOpen = false;
                    try {
                        // Dropping the fragment's adapter first stops it holding on to the cast,
                        // crew, image and video lists that loadMovieDetails clears for the next
                        // movie.
                        DetailFragment host = detailFragment;
                        if (host != null && host.getAdapter() != null) {
                            detailFragment.setAdapter(null);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    fragmentContainer.setVisibility(View.GONE);
                    // Restores the translucent poster backdrop, which the detail view replaces.
                    posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    buttonsLayout.setVisibility(View.INVISIBLE);
                    detailSection.animate().translationY(0.0F).setDuration(50L).setListener(null);
                    countText.setVisibility(View.VISIBLE);
                    // Outside favourites, control goes straight to restoring the grid.
                    if (!inFavourites) {
                        break l2;
                    }
                } catch (Exception e2) {
                    e = e2;
                    e.printStackTrace();
                    return;
                }
                Vector vector = movies;
                try {
                    // Favourites can have been emptied from the detail view through
                    // toggleFavourite; in that case the empty state is shown and the grid hidden.
                    if (vector.isEmpty()) {
                        vector.clear();
                        movieGrid.invalidate();
                        noFavouritesLayout.setVisibility(View.VISIBLE);
                        movieGrid.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.GONE);
                        detailSection.setVisibility(View.GONE);
                        postersLayout.animate().translationY(0.0F).setDuration(250L)
                                .setListener(new ActivityAnimatorListener(this, 0));
                        break l1;
                    }
                } catch (Exception e2) {
                    e = e2;
                    e.printStackTrace();
                    return;
                }
            }
            // Normal return path. The detail section is hidden, the adapter notified and the grid
            // shown again.
            try {
                detailSection.setVisibility(View.GONE);
                movieAdapter.notifyDataSetChanged();
                needsRefresh = true;
                postersLayout.setVisibility(View.VISIBLE);
                try {
                    // lastPosition is the grid position to go back to; if setting it throws, the
                    // first poster is selected instead.
                    movieGrid.setSelectedPosition(lastPosition);
                    movieGrid.requestFocus();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    movieGrid.setSelectedPosition(0);
                }
                mainLayout.setVisibility(View.VISIBLE);
                postersLayout.animate().translationY(0.0F).setDuration(300L).setListener(null);
                // The long description shown in the detail view is copied back into the short
                // top-strip field, then the long field is emptied.
                descriptionTopText.setVisibility(View.VISIBLE);
                descriptionTopText.setText(descriptionLongText.getText().toString());
                descriptionLongText.setVisibility(View.INVISIBLE);
                descriptionLongText.setText("");
                categoryNameTopText.setVisibility(View.VISIBLE);
                detailProgress.setVisibility(View.GONE);
                remainingText.setText("");
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
                return;
            }
        }
        try {
            // Only real categories (index above the three fixed entries) show the search box
            // again. An open search keyboard is dismissed on the way out.
            if (categoryIndex > 2) {
                searchEdit.setVisibility(View.VISIBLE);
                Dialog dialog = keyboardDialog;
                if (dialog != null && dialog.isShowing()) {
                    keyboardDialog.dismiss();
                    return;
                }
            }
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Live search over all cached movies. It runs only while the search box has focus, so text set
     * from code while the box is unfocused is ignored. Matches are case-insensitive substrings of
     * the name, and movies with no category or an adult category are left out.
     */
    public final void filterMovies(String s) {
        Throwable e;
        try {
            // Without focus nothing changes, not even the category label set next.
            if (!searchEdit.hasFocus()) {
                return;
            }
            categoryNameTopText.setText(getResources().getString(com.syralix.appforcepro.R.string.my_all));
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return;
        }
        Vector vector = movies;
        try {
            // The previous grid contents are discarded on every keystroke.
            vector.clear();
            for (MovieItem movie : (Iterable<MovieItem>) AppCache.allMovies.getItems()) {
                // For example, "star" matches "Lone Star" and "STARGATE".
                if (movie.name.toLowerCase().contains(s.toLowerCase())) {
                    String category = movie.categoryName;
                    if (category != null && !isAdult(category)) {
                        vector.add(movie);
                    }
                }
            }
            movieAdapter.notifyDataSetChanged();
            // Counter starts at 0 of the match count; the grid selection handlers update the first
            // number.
            countText.setText("0/" + vector.size());
            if (!vector.isEmpty() && vector.size() > 0) {
                if (countText.getVisibility() == View.GONE) {
                    countText.setVisibility(View.VISIBLE);
                }
                if (mainLayout.getVisibility() == View.GONE) {
                    mainLayout.setVisibility(View.VISIBLE);
                }
                if (noSearchText.getVisibility() == View.VISIBLE) {
                    noSearchText.setVisibility(View.GONE);
                }
                // The first match becomes currentMovie and its stream info is requested straight
                // away, so the top strip follows the typed text.
                currentMovie = (MovieItem) vector.get(0);
                requestVodInfo("catselection");
            }
            try {
                // No matches gives the no-results text, the default background and a hidden
                // counter; restoreFocus then sends focus to the search box.
                if (vector.isEmpty()) {
                    ((RequestBuilder) Glide.with(this).load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate())
                            .into(backgroundImage);
                    noSearchText.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    countText.setText("0/0");
                    countText.setVisibility(View.GONE);
                }
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Opens a socket client and subscribes to a channel named after the first MAC address with
     * colons removed. Two text events are bound to SocketEventListener variants 0 and 1. onDestroy
     * disconnects the client kept in pusherClient.
     */
    public final void subscribeTextUpdates() {
        try {
            // Index 0 of an empty address array throws and ends the method before any connection
            // is made.
            String s = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions options = new PusherOptions();
            options.configure();
            String imageUrl = AppConfig.placeholderPosterUrl;
            (pusherClient = new PusherClient(options)).connect();
            // The channel name is "update-text-on-device-" followed by the colon-free address, so
            // each device listens only to its own channel.
            ConnectionHolder channel = pusherClient.subscribe("update-text-on-device-" + s);
            channel.bind("App\\Events\\TextUpdatedEvent", new SocketEventListener(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new SocketEventListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles return from the player (request code 78). Favourites are reloaded first. With the
     * detail section open, the resume button, remaining time and star label are refreshed from
     * playback progress and the favourites store. With it closed, the grid is refreshed and focus
     * returned to it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, including 876 from the actor screen, only reach the super call.
        if (requestCode == 78) {
            Throwable e;
            l1: {
                Throwable e2;
                l2: {
                    l3: {
                        try {
                            // Reloading first lets favourite changes made in the player show up
                            // before anything reads the list.
                            reloadFavourites();
                            if (detailSection.getVisibility() == View.VISIBLE) {
                                Log.d("XPremiumM3uMoviesA", "onActivityResult: in if");
                                if (playbackProgress != null) {
                                    // Focus inside the fragment is blocked while MoviesUiTask
                                    // variant 0 runs 500 ms later.
                                    fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                    new Handler().postDelayed(new MoviesUiTask(this, 0), 500L);
                                    // Progress is stored under the movie's name, not its stream
                                    // id.
                                    if (playbackProgress.getNames().contains(currentMovie.name)) {
                                        long position = Long.parseLong(playbackProgress.getPosition(currentMovie.name));
                                        long duration = Long.parseLong(playbackProgress.getDuration(currentMovie.name));
                                        int percent = ProgressCalculator.percent(position, duration);
                                        resumeButton.setVisibility(View.VISIBLE);
                                        hasResume = true;
                                        detailProgress.setVisibility(View.VISIBLE);
                                        detailProgress.setProgress(percent);
                                        // duration/100 is taken before multiplying, in integer
                                        // steps. For example, with duration 7,200,000 ms and a
                                        // percent of 50, 3,600,000 ms is counted as watched. That
                                        // leaves 3,600,000 ms, which is 60 minutes and takes the
                                        // hours branch.
                                        long minutesLeft = (duration - duration / 100L * percent) / 1000L / 60L;
                                        if (minutesLeft < 60L) {
                                            remainingText.setText(minutesLeft + "" + getResources()
                                                    .getString(com.syralix.appforcepro.R.string.Left_string));
                                        } else {
                                            int minutes = (int) (minutesLeft % 60L);
                                            int hours = (int) (minutesLeft / 60L);
                                            remainingText.setText(hours + "" + minutes + "" + getResources()
                                                    .getString(com.syralix.appforcepro.R.string.Left_string));
                                        }
                                        Glide.with(this)
                                                .load(com.syralix.appforcepro.R.drawable.start_from_beginning_classic_detail)
                                                .into(playIcon);
                                        playDetailText.setText(getResources()
                                                .getString(com.syralix.appforcepro.R.string.Play_from_Start_String));
                                        playButton.setNextFocusUpId(com.syralix.appforcepro.R.id.resumeLL);
                                        resumeButton.requestFocus();
                                    } else {
                                        resumeButton.setVisibility(View.GONE);
                                        hasResume = false;
                                        Glide.with(this)
                                                .load(com.syralix.appforcepro.R.drawable.play_icon_classic_detail).into(playIcon);
                                        playDetailText.setText(getResources().getString(com.syralix.appforcepro.R.string.play_now));
                                        playButton.setNextFocusUpId(com.syralix.appforcepro.R.id.playLL);
                                        detailSection.setVisibility(View.VISIBLE);
                                    }
                                }
                                try {
                                    ActionDispatcher favs = favourites;
                                    if (favs != null) {
                                        // Star label and isFavourite follow the stored state for
                                        // this token and stream.
                                        if (favs.getVodFavourites().contains(AppConfig.lastToken + currentMovie.streamId)) {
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
                                } catch (Exception e3) {
                                    e2 = e3;
                                    break l2;
                                }
                            }
                            // Reached when the detail section is hidden.
                            Log.d("XPremiumM3uMoviesA", "onActivityResult: in else...");
                            try {
                                // Outside favourites only the selected cell is redrawn, so any
                                // progress or favourite marker on it updates.
                                if (!inFavourites) {
                                    boolean showingHistory = inHistory;
                                    try {
                                        RecyclerView.Adapter adapter;
                                        int selectedPosition;
                                        if (showingHistory) {
                                            adapter = movieAdapter;
                                            selectedPosition = movieGrid.getSelectedPosition();
                                        } else {
                                            adapter = movieAdapter;
                                            selectedPosition = movieGrid.getSelectedPosition();
                                        }
                                        adapter.notifyItemChanged(selectedPosition);
                                        break l3;
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                        break l3;
                                    }
                                }
                                if (favourites == null) {
                                    break l3;
                                }
                            } catch (Exception e3) {
                                e2 = e3;
                                break l2;
                            }
                        } catch (Exception e3) {
                            e = e3;
                            break l1;
                        }
                        // In favourites the list is rebuilt from the store, because the player may
                        // have removed the current movie.
                        Vector vector = movies;
                        try {
                            try {
                                vector.clear();
                                for (String s : favourites.getVodFavourites()) {
                                    try {
                                        if (s.startsWith(AppConfig.lastToken)) {
                                            HashMap byId = MovieItem.byId;
                                            if (byId.get(s.substring(AppConfig.lastToken.length())) != null) {
                                                vector.add((MovieItem) byId.get(s.substring(AppConfig.lastToken.length())));
                                            }
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                }
                                movieAdapter.notifyDataSetChanged();
                                movieGrid.invalidate();
                            } catch (Exception e3) {
                                e2 = e3;
                                break l2;
                            }
                        } catch (Exception e3) {
                            e = e3;
                            break l1;
                        }
                    }
                    try {
                        try {
                            try {
                                View grid = movieGrid;
                                if (grid != null) {
                                    grid.requestFocus();
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            // The top resume strip is refreshed only when there is a current movie
                            // to read progress for.
                            if (currentMovie != null) {
                                updateResumeProgress();
                            }
                            return;
                        } catch (Exception e3) {
                            e2 = e3;
                        }
                    } catch (Exception e3) {
                        e = e3;
                        break l1;
                    }
                }
                try {
                    e2.printStackTrace();
                    return;
                } catch (Exception e3) {
                    e = e3;
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen. It picks the TV or non-TV layout, sets up the settings menu, reads
     * request preferences and binds every view. It then either requests the VOD category list or,
     * when CategoryEntry.byName is already filled, starts MovieLoadTask. The grid has seven
     * columns, which onKeyDown relies on to detect the first row.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        String s = "";
        super.onCreate(bundle);
        progressCalculator = new ProgressCalculator(17);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying selects the TV layout here, and the same flag chooses TV dialogs and
        // density offsets elsewhere in this class.
        setContentView(AppConfig.isPlaying ? com.syralix.appforcepro.R.layout.activity_xpremium_movies_tv
                : com.syralix.appforcepro.R.layout.activity_x_m3u_premium_movies);
        l1: {
            try {
                mainMenu = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.new_main_menu);
                settingsGrid = (HorizontalGridView) findViewById(com.syralix.appforcepro.R.id.bottom_settings_horizontal_gridview);
                mainMenu.setVisibility(View.GONE);
                (menuController = new MainMenuController(this, settingsGrid, this, this)).setup();
                TextView view = (TextView) findViewById(com.syralix.appforcepro.R.id.menu_mac_text1);
                TextView view1 = (TextView) findViewById(com.syralix.appforcepro.R.id.menu_sn_text);
                (brandImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.appforce2_img)).setVisibility(View.GONE);
                menuController.setInfoViews(view, view1);
            } catch (Exception e) {
                e.printStackTrace();
                break l1;
            }
            try {
                // delayValue becomes "2000" when a string built by reordering characters of two
                // resources equals ItemRegistry.code, otherwise "9000". Any failure leaves it
                // null.
                String s1 = getString(com.syralix.appforcepro.R.string.plp33)
                        + getString(com.syralix.appforcepro.R.string.plp44);
                String s2 = "" + s1.charAt(18) + s1.charAt(3) + s1.charAt(1) + s1.charAt(11) + s1.charAt(17)
                        + s1.charAt(15) + s1.charAt(13) + s1.charAt(19) + s1.charAt(20) + s1.charAt(6) + s1.charAt(2)
                        + s1.charAt(7) + s1.charAt(22) + s1.charAt(4) + s1.charAt(0) + s1.charAt(8) + s1.charAt(9)
                        + s1.charAt(10) + s1.charAt(5) + s1.charAt(21) + s1.charAt(23) + s1.charAt(12) + s1.charAt(16)
                        + s1.charAt(14);
                String s3 = "";
                try {
                    s3 = ItemRegistry.code;
                } catch (Exception e) {}
                delayValue = s2.equals(s3) ? "2000" : "9000";
            } catch (Exception e) {}
        }
        // Both request options live in "Banner_Time_Pref". USE_GET true selects method 0, which
        // also encodes the parameters.
        SharedPreferences sharedPreferences = getSharedPreferences("Banner_Time_Pref", 0);
        useUtf8 = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        // With the preference missing, requestMethod stays at 1 (POST).
        if (sharedPreferences.getBoolean("USE_GET", false)) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }
        String s1 = "";
        try {
            s1 = ItemRegistry.code;
        } catch (Exception e) {}
        if (s1 != null) {
            try {
                s = ItemRegistry.code;
            } catch (Exception e) {}
        }
        try {
            deviceCode = s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // compactScreen takes the value of MainMenuController.isLargeScreen; hideMenuPanel uses it
        // to choose the -330 offset.
        compactScreen = MainMenuController.isLargeScreen(displayMetrics);
        smartGroupingPrefs = getApplicationContext().getSharedPreferences("smartGroupingPref", 0);
        categoryListLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.cat_list_rLayout_premium_movies);
        verticalLine = findViewById(com.syralix.appforcepro.R.id.vertical_line_view);
        subCategorySampleImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_sub_cat);
        subCategoryList = (ListView) findViewById(com.syralix.appforcepro.R.id.subCat_listView_normal_section);
        try {
            // macAddress feeds the token in postDeviceReport; an empty address array leaves it
            // null.
            macAddress = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // decodedKey is decrypted from encodedKey using the bytes of keySalt as the key.
            decodedKey = HomeActivity.decryptAes(encodedKey, keySalt.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.infoRL);
        backgroundImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.backImage);
        (gradientImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.gradient_classic)).setVisibility(View.GONE);
        (backgroundOverlay = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.backImageTrans))
                .setBackgroundColor(Color.parseColor("#8C000000"));
        RelativeLayout layout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.mainRL);
        (posterSide = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.posterSide))
                .setBackgroundColor(Color.parseColor("#73000000"));
        sampleMediaImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_media);
        ImageView view = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_selection_img);
        // State reset: search off, activity active, media type movie, nothing loaded yet.
        searchMode = false;
        isActive = true;
        mediaType = "movie";
        contentLoaded = false;
        dateHelper = new PermissionChecker();
        detailSection = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.detailSection);
        postersLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.postersRL);
        RelativeLayout layout1 = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.catsListRL);
        skeleton = (GridLayout) findViewById(com.syralix.appforcepro.R.id.skeleton);
        castDirectorLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.CastDirectorLL);
        fragmentContainer = (FrameLayout) findViewById(com.syralix.appforcepro.R.id.fragment);
        mainLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.mainLL);
        resumeTopLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.resumeLLTop);
        playIcon = (ImageView) findViewById(com.syralix.appforcepro.R.id.play_icon);
        starIcon = (ImageView) findViewById(com.syralix.appforcepro.R.id.star_icon);
        resumeIcon = (ImageView) findViewById(com.syralix.appforcepro.R.id.resume_icon);
        RelativeLayout layout2 = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.top_relative_layout);
        detailProgress = (ProgressBar) findViewById(com.syralix.appforcepro.R.id.progressDetail);
        topProgress = (ProgressBar) findViewById(com.syralix.appforcepro.R.id.progressDetailTop);
        textAreaInfo = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.textAreaInfo);
        textArea = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.textArea);
        playButton = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.playLL);
        favouriteButton = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.startLL);
        resumeButton = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.resumeLL);
        buttonsLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.buts);
        (nameInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.nameInfo)).setSelected(true);
        categoryInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.catInfo);
        durationInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.timetopInfo);
        addedInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.addedtopInfo);
        taglineInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.taglineTopInfo);
        genreInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.genretopInfo);
        descriptionInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.descriptionInfo);
        ratingInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.imdInfo);
        castInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.castInfo);
        directorInfoText = (TextView) findViewById(com.syralix.appforcepro.R.id.directorInfo);
        logoInfoImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.logoInfo);
        imdbLogoInfo = (ImageView) findViewById(com.syralix.appforcepro.R.id.imdb_logo_info);
        (nameTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.nametop)).setSelected(true);
        categoryNameTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.catNameTop);
        durationTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.timetop);
        addedTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.addedtop);
        genreTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.genretop);
        categoryNameText = (TextView) findViewById(com.syralix.appforcepro.R.id.catName);
        ratingTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.imdtop);
        descriptionTopText = (FadingTextView) findViewById(com.syralix.appforcepro.R.id.descriptiontop);
        descriptionLongText = (FadingTextView1) findViewById(com.syralix.appforcepro.R.id.descriptiontopLong);
        taglineTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.taglineTop);
        remainingText = (TextView) findViewById(com.syralix.appforcepro.R.id.remaining);
        remainingTopText = (TextView) findViewById(com.syralix.appforcepro.R.id.remainingTop);
        (longPressIndicator = (TextView) findViewById(com.syralix.appforcepro.R.id.longPressindicator)).setVisibility(View.GONE);
        playDetailText = (TextView) findViewById(com.syralix.appforcepro.R.id.playDetailText);
        starDetailText = (TextView) findViewById(com.syralix.appforcepro.R.id.starDetailText);
        resumeDetailText = (TextView) findViewById(com.syralix.appforcepro.R.id.resumeDetailText);
        // Search box listeners: key variant 4, focus variant 1, click variant 1, and an
        // AffixTextWatcher that reacts to typing.
        EditText text = searchEdit = (EditText) findViewById(com.syralix.appforcepro.R.id.searchedit);
        try {
            text.setOnKeyListener(new M3uMoviesKeyListener(this, 4));
            searchEdit.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
            searchEdit.setOnClickListener(new M3uMoviesClickListener(this, 1));
            searchEdit.addTextChangedListener(new AffixTextWatcher(4, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        topLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.topLL);
        textPlaceholder1 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder1);
        textPlaceholder2 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder2);
        textPlaceholder3 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder3);
        textPlaceholder4 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder4);
        textPlaceholder5 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder5);
        infoPlaceholder1 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder1Info);
        infoPlaceholder2 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder2Info);
        infoPlaceholder3 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder3Info);
        infoPlaceholder4 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder4Info);
        infoPlaceholder5 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder5Info);
        infoPlaceholder6 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder6Info);
        infoPlaceholder7 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder7Info);
        infoPlaceholder8 = (GifImageView) findViewById(com.syralix.appforcepro.R.id.text_placeholder8Info);
        countText = (TextView) findViewById(com.syralix.appforcepro.R.id.count);
        noSearchText = (TextView) findViewById(com.syralix.appforcepro.R.id.no_search_found);
        fullLayout = (LinearLayout) findViewById(com.syralix.appforcepro.R.id.fullLL);
        sampleImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img);
        searchSampleImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_search);
        posterSampleImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.sample_img_poster);
        this.resumePosterImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.top_Resume_Img_Poster);
        logoTopImage = (ImageView) findViewById(com.syralix.appforcepro.R.id.logotop);
        noFavouritesLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.no_content_fav);
        noHistoryLayout = (RelativeLayout) findViewById(com.syralix.appforcepro.R.id.no_content_history);
        (categoryList = (ListView) findViewById(com.syralix.appforcepro.R.id.category_list)).setLayoutAnimation(null);
        categoryList.setAnimation(null);
        (movieGrid = (VerticalGridView) findViewById(com.syralix.appforcepro.R.id.chan_list)).setNumColumns(7);
        categoryList.setNextFocusRightId(com.syralix.appforcepro.R.id.chan_list);
        movieGrid.setNextFocusLeftId(com.syralix.appforcepro.R.id.category_list);
        // Called while fadeStarted is still false, so the description fade runs once at start-up.
        fadeOutDescription();
        skeleton.setVisibility(View.VISIBLE);
        // Newly added is the default selected category, matching index 0 of categoryNames.
        selectedCategory = getResources().getString(com.syralix.appforcepro.R.string.Newly_Added_String);
        destroyed = false;
        HashMap byName = CategoryEntry.byName;
        // An empty category map means no catalogue is loaded yet, so all shared caches are cleared
        // before the fresh request.
        if (byName.isEmpty()) {
            try {
                serverCategories.clear();
                byName.clear();
                MovieItem.byId.clear();
                // AppCache.allMovies is cleared here, so any other screen reading it sees it empty
                // until the reload finishes.
                AppCache.movies.clear();
                AppCache.allMovies.clear();
                (categoryParams = new HashMap<>()).clear();
                categoryParams.put("username", AppConfig.password);
                categoryParams.put("password", AppConfig.deviceId);
                // Parameters mirror requestVodInfo, with action get_vod_categories;
                // MoviesResponseCallback variants 0 and 1 handle the reply.
                categoryParams.put("action", "get_vod_categories");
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
                StringRequest request = new PremiumRequest(this, requestMethod, AppConfig.username + AppConfig.playerApiPath,
                        new MoviesResponseCallback(this, 0), new MoviesResponseCallback(this, 1), 0);
                // Categories get the longest timeout here, 10 s, plus one retry.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With the catalogue already in memory, MovieLoadTask variant 1 rebuilds the screen
            // from it instead of requesting it again.
            new MovieLoadTask(this, 1).execute(new String[0]);
        }
    }

    /**
     * Opens the key of the i-th entry of videoList through the settings controller. blockOnStop is
     * cleared first, so leaving the screen does not block detail focus.
     */
    public final void onCategorySelected(int i) {
        try {
            blockOnStop = false;
            MainMenuController controller = menuController;
            if (controller != null) {
                controller.openItem(((KeyValuePair) videoList.get(i)).key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes favourites data from the store. In the favourites view movies is rebuilt.
     * favouriteIds is rebuilt in every case except when favourites is null, which returns before
     * either.
     */
    public final void reloadFavourites() {
        Throwable e;
        l1: {
            try {
                // favourites is null until initViews runs, so early calls do nothing.
                if (favourites == null) {
                    return;
                }
                if (!inFavourites) {
                    break l1;
                }
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
                return;
            }
            Vector vector = movies;
            try {
                vector.clear();
                for (String s : favourites.getVodFavourites()) {
                    try {
                        if (s.startsWith(AppConfig.lastToken)) {
                            HashMap byId = MovieItem.byId;
                            if (byId.get(s.substring(AppConfig.lastToken.length())) != null) {
                                vector.add((MovieItem) byId.get(s.substring(AppConfig.lastToken.length())));
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
                return;
            }
        }
        // Reached by both paths, so the id list stays current even when the grid shows another
        // view.
        Vector vector = favouriteIds;
        try {
            vector.clear();
            for (String s : favourites.getVodFavourites()) {
                try {
                    if (s.startsWith(AppConfig.lastToken)) {
                        HashMap byId = MovieItem.byId;
                        if (byId.get(s.substring(AppConfig.lastToken.length())) != null) {
                            vector.add(((MovieItem) byId.get(s.substring(AppConfig.lastToken.length()))).streamId);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Fills the top strip without TMDB data. Every missing field becomes the no-information text,
     * the placeholders are hidden and a fade-in is scheduled. For an adult category the background
     * is the placeholder poster instead of the movie's artwork.
     */
    public final void showDetailFallback(boolean adultCategory) {
        try {
            mediaType = "movie";
            logoUrl = "";
            try {
                RequestBuilder glideRequest;
                // An adult category always uses AppConfig.placeholderPosterUrl, with the default
                // drawable on error.
                if (adultCategory) {
                    glideRequest = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppConfig.placeholderPosterUrl).dontAnimate())
                            .error(com.syralix.appforcepro.R.drawable.try_back);
                } else if (!backgroundUrl.equals("") && !backgroundUrl.equals(null)) {
                    glideRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                            .load(backgroundUrl).override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.DATA))
                            .error(com.syralix.appforcepro.R.drawable.try_back);
                    glideRequest.listener(new ImageLoadingListener(this));
                } else {
                    glideRequest = (RequestBuilder) Glide.with(this)
                            .load(com.syralix.appforcepro.R.drawable.try_back).dontAnimate();
                }
                glideRequest.into(backgroundImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rating and genre are written just as searchMovie does.
            try {
                String rating = currentMovie.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    ratingTopText.setText(currentMovie.rating);
                } else {
                    ratingTopText.setText("");
                }
                String s = genre;
                TextView view;
                String s1;
                if (s != null && !s.equals("null") && !genre.isEmpty() && !genre.equalsIgnoreCase("")) {
                    view = genreTopText;
                    s1 = genre;
                } else {
                    view = genreTopText;
                    s1 = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                }
                view.setText(s1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The normalised description is kept in the field, so playMovie and populateDetailText
            // read the no-information text too.
            try {
                String s = description;
                if (s == null || s.equals("null") || description.isEmpty() || description.equalsIgnoreCase("")) {
                    description = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // runtime is rewritten to the no-information text when empty or "null";
            // populateDetailText compares against that same text before parsing it as a number.
            try {
                String s;
                if (!runtime.isEmpty()) {
                    String s1 = runtime;
                    if (s1 != null && !s1.equalsIgnoreCase("") && !runtime.equals("null")) {
                        durationTopText.setText(runtime);
                    } else {
                        s = runtime = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                        durationTopText.setText(s);
                    }
                } else {
                    s = runtime = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                    durationTopText.setText(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String s = year;
                if (s != null && !s.equals("null") && !year.isEmpty() && !year.equalsIgnoreCase("")) {
                    // The first four characters of year are shown, so "2019-05-01" shows 2019. A
                    // value shorter than four characters throws and is printed, leaving the old
                    // text in place.
                    addedTopText.setText(year.substring(0, 4));
                } else {
                    String s1 = year = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                    addedTopText.setText(s1);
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
            // infoReady must be true before populateDetailText, which returns early otherwise.
            try {
                infoReady = true;
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    needsRefresh = true;
                    populateDetailText();
                }
                textPlaceholder1.setVisibility(View.GONE);
                textPlaceholder2.setVisibility(View.GONE);
                textPlaceholder3.setVisibility(View.GONE);
                textPlaceholder4.setVisibility(View.GONE);
                textPlaceholder5.setVisibility(View.GONE);
                fadeStarted = false;
                // MoviesFadeInRunnable is posted on a fresh Handler, so toggleInfo's cancel of the
                // shared handler does not stop it.
                new Handler().postDelayed(new MoviesFadeInRunnable(this), 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character of s with the key character at the same position modulo the key length;
     * for a three-character key, character 4 uses key character 1. The result has the same length
     * as s and may contain unprintable characters. A null input or key returns null.
     */
    public final String xorEncode(String s) {
        try {
            String key = HomeActivity.deviceKey;
            if (s != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] chars = s.toCharArray();
                int length = chars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                // An empty key makes i % keyLength throw ArithmeticException on the first
                // character, which the empty catch turns into null. An empty s skips the loop and
                // returns an empty string.
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (chars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {}
        // Reached only on null input or an exception.
        return null;
    }

    /**
     * Closing settings and hiding the menu (onMenuHidden) both end in hideMainMenu.
     */
    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Shows the fragment of cast, crew, images and videos inside the open detail section; it does
     * nothing when the section is hidden. A new DetailFragment replaces any earlier one under the
     * same tag.
     */
    public final void showDetailFragment() {
        try {
            if (detailSection.getVisibility() == View.VISIBLE) {
                fragmentContainer.setVisibility(View.VISIBLE);
                // The fragment receives the four shared lists themselves, so results added to them
                // later by the response callbacks reach the fragment without another call.
                detailFragment = new DetailFragment(imageList, castList, crewList, videoList, this, this, this, this, this);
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
     * Opens or closes the info overlay. Closing cancels everything posted on the shared handler
     * and clears every info field. Opening hides the panel and fields, shows eight placeholders
     * and fills in the real text through MoviesUiTask variant 6 after 600 ms.
     */
    public final void toggleInfo() {
        try {
            if (infoLayout.getVisibility() == View.VISIBLE) {
                infoPending = false;
                // removeCallbacksAndMessages(null) clears every task on the shared handler,
                // including the delayed logo task from populateDetailText; tasks posted on fresh
                // Handler objects are not affected.
                handler.removeCallbacksAndMessages(null);
                Glide.with(this).load(com.syralix.appforcepro.R.drawable.unnamed).into(logoInfoImage);
                nameInfoText.setVisibility(View.VISIBLE);
                needsRefresh = true;
                fullLayout.setVisibility(View.VISIBLE);
                nameInfoText.setText("");
                genreInfoText.setText("");
                durationInfoText.setText("");
                categoryInfoText.setText("");
                taglineInfoText.setText("");
                ratingInfoText.setText("");
                addedInfoText.setText("");
                castInfoText.setText("");
                directorInfoText.setText("");
                descriptionInfoText.setText("");
                textAreaInfo.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfo.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            } else {
                // The search box is locked while the overlay is open, so key presses cannot reach
                // it behind the overlay.
                searchEdit.setFocusable(false);
                searchEdit.setEnabled(false);
                needsRefresh = true;
                infoPending = true;
                fullLayout.setVisibility(View.INVISIBLE);
                infoLayout.setBackgroundColor(Color.parseColor(""));
                infoLayout.setVisibility(View.VISIBLE);
                nameInfoText.setVisibility(View.GONE);
                genreInfoText.setVisibility(View.GONE);
                durationInfoText.setVisibility(View.GONE);
                categoryInfoText.setVisibility(View.GONE);
                taglineInfoText.setVisibility(View.GONE);
                ratingInfoText.setVisibility(View.GONE);
                addedInfoText.setVisibility(View.GONE);
                castInfoText.setVisibility(View.GONE);
                directorInfoText.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogoInfo.setVisibility(View.GONE);
                logoInfoImage.setVisibility(View.GONE);
                infoPlaceholder1.setVisibility(View.VISIBLE);
                infoPlaceholder2.setVisibility(View.VISIBLE);
                infoPlaceholder3.setVisibility(View.VISIBLE);
                infoPlaceholder4.setVisibility(View.VISIBLE);
                infoPlaceholder5.setVisibility(View.VISIBLE);
                infoPlaceholder6.setVisibility(View.VISIBLE);
                infoPlaceholder7.setVisibility(View.VISIBLE);
                infoPlaceholder8.setVisibility(View.VISIBLE);
                // The 600 ms task is on a fresh Handler, so closing the overlay quickly does not
                // cancel it.
                new Handler().postDelayed(new MoviesUiTask(this, 6), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current metadata into the info overlay once infoReady is set. It swaps
     * placeholders for fields, formats year and runtime, and schedules the logo after 1.6 s when a
     * logo URL exists. A runtime that is not a number throws and abandons the remaining fields and
     * the logo step.
     */
    public final void populateDetailText() {
        Throwable e;
        l1: {
            Throwable e2;
            l2: {
                String rating;
                try {
                    // Without finished metadata nothing changes; finishDetailLoading and
                    // showDetailFallback call this again after setting infoReady.
                    if (!infoReady) {
                        return;
                    }
                    infoPlaceholder1.setVisibility(View.GONE);
                    infoPlaceholder2.setVisibility(View.GONE);
                    infoPlaceholder3.setVisibility(View.GONE);
                    infoPlaceholder4.setVisibility(View.GONE);
                    infoPlaceholder5.setVisibility(View.GONE);
                    infoPlaceholder6.setVisibility(View.GONE);
                    infoPlaceholder7.setVisibility(View.GONE);
                    infoPlaceholder8.setVisibility(View.GONE);
                    nameInfoText.setVisibility(View.VISIBLE);
                    genreInfoText.setVisibility(View.VISIBLE);
                    durationInfoText.setVisibility(View.VISIBLE);
                    categoryInfoText.setVisibility(View.VISIBLE);
                    taglineInfoText.setVisibility(View.VISIBLE);
                    ratingInfoText.setVisibility(View.VISIBLE);
                    addedInfoText.setVisibility(View.VISIBLE);
                    castInfoText.setVisibility(View.VISIBLE);
                    directorInfoText.setVisibility(View.VISIBLE);
                    castDirectorLayout.setVisibility(View.VISIBLE);
                    imdbLogoInfo.setVisibility(View.VISIBLE);
                    textAreaInfo.setVisibility(View.VISIBLE);
                    nameInfoText.setText(currentMovie.name);
                    String category = currentMovie.categoryName;
                    if (category != null) {
                        categoryInfoText.setText(category);
                    }
                    try {
                        // A year already replaced by the no-information text is shown as is;
                        // otherwise only its first four characters are shown.
                        if (year.equalsIgnoreCase(getResources()
                                .getString(com.syralix.appforcepro.R.string.no_information))) {
                            addedInfoText.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                        } else {
                            addedInfoText.setText(year.substring(0, 4));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    String s;
                    if (!runtime.isEmpty()) {
                        String s1 = runtime;
                        if (s1 != null && !s1.equalsIgnoreCase("") && !runtime.equals("null")
                                && !runtime.equalsIgnoreCase(getResources().getString(com.syralix.appforcepro.R.string.no_information))) {
                            // Runtime is taken as minutes: under 60 it is shown as is.
                            if (Integer.parseInt(runtime) < 60) {
                                durationInfoText.setText(runtime + "");
                            } else {
                                // From 60 up it is split into hours and minutes; 135 gives 2 and
                                // 15.
                                int i = Integer.parseInt(runtime) % 60;
                                int i1 = Integer.parseInt(runtime) / 60;
                                durationInfoText.setText(i1 + "" + i + "");
                            }
                        } else {
                            s = runtime = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                            durationInfoText.setText(s);
                        }
                    } else {
                        s = runtime = getResources().getString(com.syralix.appforcepro.R.string.no_information);
                        durationInfoText.setText(s);
                    }
                    String s1;
                    // A tagline that is empty or the literal "null" shows as an empty line.
                    if (!tagline.isEmpty() && (s1 = tagline) != null && !s1.equalsIgnoreCase("") && !tagline.equals("null")) {
                        taglineInfoText.setText(tagline);
                    } else {
                        taglineInfoText.setText("");
                    }
                    castInfoText.setText(actors);
                    directorInfoText.setText(director);
                    descriptionInfoText.setText(description);
                    try {
                        rating = currentMovie.rating;
                    } catch (Exception e3) {
                        e2 = e3;
                        break l2;
                    }
                } catch (Exception e3) {
                    e = e3;
                    e.printStackTrace();
                    return;
                }
                try {
                    if (rating != null && !rating.equalsIgnoreCase("")) {
                        ratingInfoText.setText(currentMovie.rating);
                    } else {
                        ratingInfoText.setText("");
                    }
                    String s = genre;
                    if (s != null && !s.equals("null") && !genre.isEmpty() && !genre.equalsIgnoreCase("")) {
                        genreInfoText.setText(genre);
                        break l1;
                    }
                    genreInfoText.setText(getResources().getString(com.syralix.appforcepro.R.string.no_information));
                    break l1;
                } catch (Exception e3) {
                    e2 = e3;
                }
            }
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
        // The logo task is posted on the shared handler, so toggleInfo and fadeOutDescription can
        // cancel it before it fires.
        try {
            String s = logoUrl;
            if (s != null && !s.equals("")) {
                handler.postDelayed(new MoviesUiTask(this, 7), 1600L);
                return;
            }
            logoUrl = "";
            logoTopImage.setVisibility(View.GONE);
            return;
        } catch (Exception e2) {
            e = e2;
        }
        e.printStackTrace();
    }

    /**
     * Opens a full-screen PIN dialog for an adult category. It uses an on-screen PinKeyboard
     * instead of the system keyboard, and the counter is cleared to "0/0" behind it.
     * ActionDispatcher variant 13 handles the completed PIN with the field, this activity, the
     * category and the dialog.
     */
    public final void showPinDialog(CategoryEntry category) {
        try {
            countText.setText("0/0");
            Dialog dialog = new Dialog(this);
            View view = AppConfig.isPlaying
                    ? getLayoutInflater().inflate(com.syralix.appforcepro.R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(com.syralix.appforcepro.R.layout.pass_lock_dialog_1, null);
            SquarePinField field = (SquarePinField) view.findViewById(com.syralix.appforcepro.R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            // The system keyboard is kept hidden and suppressed on focus, so only PinKeyboard can
            // type into the field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            field.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputConnection connection = field.onCreateInputConnection(new EditorInfo());
            // Completion is handled by the dispatcher; the dialog itself has no other way to
            // accept a PIN.
            field.setOnTextCompleteListener(new ActionDispatcher(13, field, this, category, dialog));
            new PinKeyboard(this, true, false, connection, null, view, field, null).show();
            try {
                // Width and height are the full display size, so the dialog covers the whole
                // screen.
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
     * Fades out the top-strip text before new metadata arrives. It runs once until fadeStarted is
     * reset by finishDetailLoading or showDetailFallback. The shared handler is cleared first,
     * cancelling any pending logo task.
     */
    public final void fadeOutDescription() {
        try {
            if (!fadeStarted) {
                // Everything posted on the shared handler is dropped here, the same as when the
                // info overlay closes.
                handler.removeCallbacksAndMessages(null);
                detailRequested = true;
                fadeStarted = true;
                logoTopImage.setVisibility(View.GONE);
                descriptionLongText.setVisibility(View.GONE);
                Techniques techniques = Techniques.FadeOut;
                // All three fades take 450 ms; only the description fade has a listener, so
                // FadeOutListener fires once per fade.
                YoYo.with(techniques).duration(450L).repeat(0).playOn(textArea);
                YoYo.with(techniques).duration(450L).repeat(0).playOn(taglineTopText);
                YoYo.with(techniques).duration(450L).repeat(0).withListener(new FadeOutListener(this))
                        .playOn(descriptionTopText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the search keyboard as a dialog along the bottom of the screen, driven by
     * KeyboardHelper and typing into searchEdit. It also subscribes to device text updates before
     * showing the dialog.
     */
    public final void showKeyboard() {
        try {
            keyboardDialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater()
                        .inflate(com.syralix.appforcepro.R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                view = getLayoutInflater()
                        .inflate(com.syralix.appforcepro.R.layout.f2_modern_live_search_keyboard, null);
            }
            // Creating an input connection on searchEdit prepares it for KeyboardHelper; the
            // returned connection itself is not kept.
            searchEdit.onCreateInputConnection(new EditorInfo());
            keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            keyboardDialog.setContentView(view);
            new KeyboardHelper(this, view, searchEdit, keyboardDialog, "XPremiumM3uMoviesActivity").show();
            try {
                keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 98% of the width and 41% of the height; a 1920x1080 display gives 1881x442 after
                // truncation.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                keyboardDialog.getWindow().setLayout(width, height);
                keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((RelativeLayout) view.findViewById(com.syralix.appforcepro.R.id.accept_layout))
                    .setOnClickListener(new M3uMoviesClickListener(this, 2));
            // DismissHandler variant 4 handles closing the dialog, including Back.
            keyboardDialog.setOnDismissListener(new DismissHandler(this, 4));
            // Each keyboard opening calls subscribeTextUpdates, which connects a new client and
            // stores it in pusherClient.
            subscribeTextUpdates();
            keyboardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same exit as onSettingsClosed.
     */
    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Shows the top resume strip with progress and time left for currentMovie. It appears only
     * when a saved position exists and the counter is visible, otherwise it is hidden. It does
     * nothing while playbackProgress is null.
     */
    public final void updateResumeProgress() {
        try {
            PlaybackProgress progress = this.playbackProgress;
            if (progress != null) {
                // Entries are looked up by movie name, like the detail-section progress in
                // onActivityResult.
                if (progress.getNames().contains(currentMovie.name) && countText.getVisibility() == View.VISIBLE) {
                    resumeTopLayout.setVisibility(View.VISIBLE);
                    long position = Long.parseLong(this.playbackProgress.getPosition(currentMovie.name));
                    long duration = Long.parseLong(this.playbackProgress.getDuration(currentMovie.name));
                    int percent = ProgressCalculator.percent(position, duration);
                    topProgress.setProgress(percent);
                    // Same integer arithmetic as onActivityResult: duration/100 times percent is
                    // the watched part, and the rest is turned into whole minutes.
                    long minutesLeft = (duration - duration / 100L * percent) / 1000L / 60L;
                    if (minutesLeft < 60L) {
                        remainingTopText.setText(minutesLeft + ""
                                + getResources().getString(com.syralix.appforcepro.R.string.Left_string));
                    } else {
                        int minutes = (int) (minutesLeft % 60L);
                        int hours = (int) (minutesLeft / 60L);
                        remainingTopText.setText(hours + "" + minutes + ""
                                + getResources().getString(com.syralix.appforcepro.R.string.Left_string));
                    }
                } else {
                    resumeTopLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Collapses categories sharing the same first word into a single "+word" group entry. */
    public final void groupCategories(List list) {
        // Works in place on list, so the caller's Vector itself changes.
        try {
            ArrayList matches = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                matches.clear();
                // The first word is the text before the first space; a name without spaces is its
                // own first word.
                String firstWord = ((String) list.get(i)).split(" ")[0];
                for (String category : (List<String>) list) {
                    if (category.split(" ")[0].equals(firstWord)) {
                        matches.add(category);
                    }
                }
                // Only words shared by two or more names form a group. For example, [A x, A y, B]
                // becomes [+A, B]: "+A" goes in at index 0, then both A names are removed.
                if (matches.size() > 1) {
                    list.add(i, "+" + firstWord);
                    // Removal uses an Iterator so items can be deleted during the scan; the new
                    // "+word" entry survives because its first word includes the plus sign.
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (((String) iterator.next()).split(" ")[0].equals(firstWord)) {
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
     * Fixed values for the key and path fields and the three numbered tasks; they are set here
     * because the fields are final.
     */
    public XPremiumM3uMoviesActivity() {
        encodedKey = "";
        keySalt = "ambientlighthere";
        licensePath = "";
        keyPartA = 35889881;
        keyPartB = 9533134;
        cipherKey = "";
        retryDetailTask = new MoviesUiTask(this, 10);
        mediaSampleTask = new MoviesUiTask(this, 11);
        categorySampleTask = new MoviesUiTask(this, 12);
        activeMac = "";
        reportPath = "";
    }

    /**
     * Wraps the base context through Preconditions2.wrapContext before the activity is attached,
     * so resources and configuration come from the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * Back key handling, checked in order. Input is ignored while the panel slides in. With both
     * lists empty the activity finishes. In search with no results the text is cleared. Otherwise
     * focus moves outward step by step: sub-category list, then category list, then the panel,
     * with the info overlay and detail section closed first.
     */
    @Override
    public final void onBackPressed() {
        try {
            // Ignored while showMenuPanel's animation runs.
            if (menuShowing) {
                return;
            }
            // With nothing in either list there is nowhere to go back to inside the screen.
            if (categoryList.getChildCount() == 0 && movieGrid.getChildCount() == 0) {
                finish();
            } else {
                // Clearing the text restarts the search rather than leaving it.
                if (noSearchText.getVisibility() == View.VISIBLE && searchEdit.hasFocus()) {
                    searchEdit.setText("");
                } else {
                    // Back on the category list is swallowed; finishing happens only through the
                    // empty-lists case.
                    if (categoryList.getVisibility() == View.VISIBLE && categoryList.hasFocus()) {
                        return;
                    }
                    if (subCategoryList.getVisibility() != View.VISIBLE || !subCategoryList.hasFocus()) {
                        // From an enabled search box, Back returns to the sub-category list when
                        // the current category is a "+" group from groupCategories, otherwise it
                        // opens the panel.
                        if (searchEdit.hasFocus() && searchEdit.isEnabled()) {
                            try {
                                // The "+" prefix is the group marker that groupCategories adds.
                                if (((String) categoryNames.get(categoryIndex)).startsWith("+")) {
                                    subCategoryList.setVisibility(View.VISIBLE);
                                    subCategoryList.requestFocus();
                                } else {
                                    showMenuPanel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // Info overlay over the detail section: only the overlay closes and its
                        // fields are cleared; the detail section stays open.
                        if (detailSection.getVisibility() == View.VISIBLE && infoLayout.getVisibility() == View.VISIBLE) {
                            needsRefresh = true;
                            fullLayout.setVisibility(View.VISIBLE);
                            nameInfoText.setText("");
                            genreInfoText.setText("");
                            durationInfoText.setText("");
                            categoryInfoText.setText("");
                            taglineInfoText.setText("");
                            ratingInfoText.setText("");
                            addedInfoText.setText("");
                            castInfoText.setText("");
                            directorInfoText.setText("");
                            logoInfoImage.setVisibility(View.GONE);
                            descriptionInfoText.setText("");
                            textAreaInfo.setVisibility(View.GONE);
                            castDirectorLayout.setVisibility(View.GONE);
                            imdbLogoInfo.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Detail section alone: closeDetail returns to the grid.
                        if (detailSection.getVisibility() == View.VISIBLE) {
                            closeDetail();
                            return;
                        }
                        if (infoLayout.getVisibility() == View.VISIBLE) {
                            toggleInfo();
                        }
                        return;
                    }
                    // Back on the sub-category list returns focus to the category list when it is
                    // shown.
                    if (categoryList.getVisibility() == View.VISIBLE) {
                        categoryList.requestFocus();
                        return;
                    }
                }
                // Reached when the search box has no results but lacks focus, or when the
                // sub-category list has focus and the category list is hidden.
                showMenuPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the activity destroyed, stops the Volley queue's dispatchers and disconnects the
     * socket client before the super call.
     */
    @Override
    public final void onDestroy() {
        try {
            destroyed = true;
            if (requestQueue != null) {
                requestQueue.stop();
            }
            if (pusherClient != null) {
                pusherClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The info overlay swallows every key, and Back closes it. In search mode DPAD_DOWN is
     * throttled to one press per keyDelay (200 ms): presses at 0 and 150 ms let only the first
     * through, and a press at 250 ms passes. DPAD_UP is ignored while the panel animates.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // Back on the overlay is handled here, before onBackPressed sees it.
        if (i == KeyEvent.KEYCODE_BACK && infoLayout.getVisibility() == View.VISIBLE) {
            toggleInfo();
            return true;
        }
        if (infoLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        // Throttling applies only in search mode, where each move can trigger a new lookup.
        if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (searchMode) {
                if (SystemClock.elapsedRealtime() - lastKeyTime < keyDelay) {
                    return true;
                }
                lastKeyTime = SystemClock.elapsedRealtime();
            }
        } else if (i == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                if (menuShowing) {
                    return true;
                }
                if (searchMode) {
                    VerticalGridView grid = movieGrid;
                    // Up from the first grid row (positions 0 to 6 with seven columns) enables the
                    // search box and moves focus there; other rows fall through to normal
                    // navigation.
                    if (grid != null && grid.getSelectedPosition() != -1 && movieGrid.getSelectedPosition() < 7) {
                        searchEdit.setEnabled(true);
                        searchEdit.setFocusable(true);
                        searchEdit.requestFocus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(i, event);
    }

    /**
     * isActive tracks whether the screen is in the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isActive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores normal focus in the detail section and rearms blockOnStop, which the methods that
     * start other screens clear.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
        try {
            detailSection.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            blockOnStop = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the screen stops for any other reason than one of its own launches, focus inside the
     * detail section is blocked until onResume restores it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (blockOnStop) {
                detailSection.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
