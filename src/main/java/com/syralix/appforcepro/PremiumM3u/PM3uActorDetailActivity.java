/*
 * Shows an actor's detail screen, in a TV or a phone layout, with a row of that actor's movies
 * taken from the local catalogue. onCreate binds the views, reads the background and favourites,
 * asks the server for actor info through a Volley queue, and posts three delayed loaders.
 * searchMovie matches the names in searchNames against AppCache.allMovies and puts the hits in the
 * static searchResults list, which the movie grid shows. Selecting a card records selectedMovie,
 * and a click sends a get_vod_info request for it. onPause, onResume and onDestroy set the active
 * and destroyed flags, which cut the search short, and onDestroy also stops both queues.
 */
package com.syralix.appforcepro.PremiumM3u;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import app.core.ItemRegistry;
import app.core.ScrollDispatcher;
import app.core.ActorDetailRequest;
import app.core.ActorDetailCallback;
import app.core.ActorItem;
import app.core.ImageLoadTarget;
import app.core.ActorDetailKeyListener;
import app.core.ActorDetailLoader;
import app.core.ProgressCalculator;
import app.core.CastAdapter;
import app.core.MovieDetails;
import app.core.ItemClickCallback;
import app.core.MovieGridAdapter;
import app.core.SharedFactoryHolder;
import app.core.ViewCallback;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.ActorCallback;
import app.core.Constants;
import app.core.CatchUpAdapter;
import app.core.ActionDispatcher;
import app.core.MovieFocusListener;
import app.core.MovieSelectListener;
import app.core.MovieClickListener;
import app.core.MovieNavigationListener;
import app.core.DelayedRunnable2;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.DatabaseHelper2;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import app.core.CategoryEntry;
import androidx.core.content.ContextCompat;
import app.core.MovieItem;
import app.core.ItemClickDispatcher;
import app.core.AppCache;
import app.core.DeviceNetworkInfo;
import app.core.ApiClient;
import com.syralix.appforcepro.HomeActivity;

/**
 * The activity implements many listener interfaces so that the adapters, grids and menu controller
 * can all be handed `this` as their callback.
 */
public class PM3uActorDetailActivity extends FragmentActivity implements DetailCallback, SearchCallback, MovieFocusListener, MovieSelectListener, MovieClickListener, MovieNavigationListener, ActorCallback, ItemClickCallback, ViewCallback {
    /**
     * onCreate decrypts this with the bytes of keySeed into decodeKey, which decodeWithKey then
     * uses.
     */
    public final String encryptedKey;
    public ActionDispatcher actionDispatcher;
    /**
     * Backs the cast grid that setupCastGrid builds. onCastItemBound reads the imageUrl of an
     * entry by its index.
     */
    public final Vector castList;
    public CastAdapter castAdapter;
    public String catName;
    public ImageView backgroundImage;
    public String background;
    public String password;
    public String deviceId;
    /**
     * A new map is built on each click. requestVodInfo encodes it first, but only when requestMode
     * is 0.
     */
    public HashMap params;
    /**
     * Set to "2000" when the rebuilt code equals ItemRegistry.signature, otherwise to "9000". It
     * stays null if an exception is thrown before that step.
     */
    public String modeCode;
    public final String keySeed;
    public String decodeKey;
    public TextView topMoviesLabel;
    public ListView topMoviesList;
    /**
     * Backs the top movies list. setupTopMovies does nothing while this is empty.
     */
    public final Vector topMovies;
    public MovieGridAdapter gridAdapter;
    /**
     * Names that searchMovie looks for in the movie cache. Each name adds at most one result.
     */
    public final Vector searchNames;
    public String appSignature;
    public String deviceMac;
    /**
     * Stream ids of the favourites for the current AppConfig.lastToken, handed to the grid
     * adapter.
     */
    public final Vector favouriteTitles;
    /**
     * Set to false by onPause and onDestroy. searchMovie checks it before each name and stops once
     * it is false.
     */
    public boolean active;
    /**
     * Set once, in onDestroy. searchMovie stops once it is true.
     */
    public boolean destroyed;
    public HorizontalGridView mediaGrid;
    public HorizontalGridView gridView;
    public TextView actorNameView;
    public TextView knownForView;
    public TextView genderView;
    public TextView bornInView;
    public TextView bornOnView;
    public TextView biographyView;
    public ImageView actorImageView;
    public RelativeLayout topLayout;
    public ImageView transImage;
    public ScrollView scrollView;
    public MovieItem selectedMovie;
    /**
     * Static, so it outlives this instance. Both onCreate and onResume clear it before they use
     * it.
     */
    public static final Vector searchResults = new Vector<>();
    // The same list under the names the movie players use.
    public static final Vector actorMovies = searchResults;
    public static final Vector movies = searchResults;
    // The premium movie screens fill the same list before opening the player.
    public static final Vector playlistQueue = searchResults;
    public static final Vector sharedMovies = searchResults;
    public int selectedPosition;
    public DatabaseHelper2 databaseHelper;
    /**
     * Set from the USE_GET preference: 0 when that preference is true, otherwise 1. requestVodInfo
     * passes it to ActorDetailRequest.
     */
    public int requestMode;
    /**
     * Created on the first requestActorInfo call and stopped in onDestroy.
     */
    public RequestQueue queue;
    /**
     * Created on the first requestVodInfo call and stopped in onDestroy.
     */
    public RequestQueue detailQueue;
    /**
     * One scroll listener shared by the movie grid and the cast grid.
     */
    public final ScrollDispatcher scrollListener;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public MainMenuController mainMenuController;
    public ImageView logoImage;

    public PM3uActorDetailActivity() {
        encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        keySeed = "REPLACE_WITH_KEY";
        actionDispatcher = null;
        castList = new Vector();
        topMovies = new Vector();
        // This is only a starting value; onCreate resets it from preferences.
        requestMode = 1;
        searchNames = new Vector();
        favouriteTitles = new Vector();
        modeCode = null;
        scrollListener = new ScrollDispatcher(10, this);
    }

    /**
     * Static helper that takes the activity as a parameter. It uses the _tv row layout when
     * AppConfig.isPlaying is true, the same flag onCreate uses to pick the screen layout. Any
     * failure is caught, and topMoviesList then stays null or has no adapter.
     */
    public static void setupTopMovies(PM3uActorDetailActivity activity) {
        if (activity.topMovies != null && !activity.topMovies.isEmpty()) {
            try {
                activity.topMoviesList = activity.findViewById(R.id.actor_topmovies_listview);
                if (AppConfig.isPlaying) {
                    activity.topMoviesList.setAdapter(new CatchUpAdapter((Context) activity, R.layout.top_actor_movies_tv, (AbstractList) activity.topMovies, 0));
                } else {
                    activity.topMoviesList.setAdapter(new CatchUpAdapter((Context) activity, R.layout.top_actor_movies, (AbstractList) activity.topMovies, 0));
                }
                activity.topMoviesList.setOnKeyListener(new ActorDetailKeyListener(activity, 0));
                activity.topMoviesList.setOnItemClickListener(new ItemClickDispatcher(20, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context before the activity's resources are resolved, so everything
        // inflated later sees the wrapped context.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String str;
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying picks the TV layout, and every findViewById below relies on the
        // chosen layout having the same ids.
        setContentView(
                AppConfig.isPlaying ? R.layout.activity_pm3u_actor_detail_tv : R.layout.activity_pm3u_actor_detail);
        // requestMode becomes 0 when Banner_Time_Pref has USE_GET set to true, and 1 when it is
        // false or missing.
        if (getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("USE_GET", false)) {
            requestMode = 0;
        } else {
            requestMode = 1;
        }
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            // The main menu starts hidden; hideMenu hides it again after it has been shown.
            mainMenuLayout.setVisibility(View.GONE);
            mainMenuController = new MainMenuController(this, bottomSettingsGrid, this, this);
            mainMenuController.setup();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            logoImage = findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);
            mainMenuController.setInfoViews(macText, snText);

            // Expected code is rebuilt by reordering the characters of two string resources
            String combined = getString(R.string.plp33) + getString(R.string.plp44);
            // Every index up to 23 is read, so the two resources joined must hold at least 24
            // characters. If they hold fewer, charAt throws, the outer catch runs, and modeCode
            // stays null.
            String generated = "" + combined.charAt(18) + combined.charAt(3) + combined.charAt(1) + combined.charAt(11) + combined.charAt(17) + combined.charAt(15) + combined.charAt(13) + combined.charAt(19) + combined.charAt(20) + combined.charAt(6) + combined.charAt(2) + combined.charAt(7) + combined.charAt(22) + combined.charAt(4) + combined.charAt(0) + combined.charAt(8) + combined.charAt(9) + combined.charAt(10) + combined.charAt(5) + combined.charAt(21) + combined.charAt(23) + combined.charAt(12) + combined.charAt(16) + combined.charAt(14);
            try {
                // A failure reading the signature falls back to the empty string, which then
                // cannot match the rebuilt code unless that code is empty too.
                str = ItemRegistry.signature;
            } catch (Exception e) {
                str = "";
            }
            try {
                modeCode = generated.equals(str) ? "2000" : "9000";
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        actionDispatcher = new ActionDispatcher(this);
        databaseHelper = new DatabaseHelper2(this);
        try {
            // If the intent has no extras, getExtras() returns null and the catch runs. catName
            // and background then stay null and loadBackground is not called at all.
            catName = getIntent().getExtras().getString("catName", "");
            background = getIntent().getExtras().getString("background", "");
            loadBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // On failure decodeKey stays null, and decodeWithKey then returns null for every
            // input.
            decodeKey = HomeActivity.decryptAes(encryptedKey, keySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // appSignature holds the signature, or the empty string when the signature is null.
            if (ItemRegistry.signature == null) {
                str = "";
            } else {
                str = ItemRegistry.signature;
            }
            appSignature = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only the first address is kept. An empty array throws here, and deviceMac stays
            // null.
            deviceMac = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Favourites are stored as token plus id. For example, with token "u1" the entry
            // "u1123" gives the id "123", and the entry is kept only if MovieItem.moviesById knows
            // that id. Entries carrying another token are skipped.
            favouriteTitles.clear();
            Iterator it = actionDispatcher.getVodFavourites().iterator();
            while (it.hasNext()) {
                String entry = (String) it.next();
                try {
                    if (entry.startsWith(AppConfig.lastToken) && MovieItem.moviesById.get(entry.substring(AppConfig.lastToken.length())) != null) {
                        favouriteTitles.add(((MovieItem) MovieItem.moviesById.get(entry.substring(AppConfig.lastToken.length()))).streamId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        password = AppConfig.password;
        deviceId = AppConfig.deviceId;
        active = true;
        destroyed = false;
        // These lists may still hold the previous actor's data, and searchResults is shared with
        // other screens, so all four are emptied before the views are bound.
        searchNames.clear();
        castList.clear();
        topMovies.clear();
        searchResults.clear();
        backgroundImage = (ImageView) findViewById(R.id.actor_background_iv);
        topMoviesLabel = (TextView) findViewById(R.id.actor_topmovies_tv);
        actorNameView = (TextView) findViewById(R.id.actorName);
        knownForView = (TextView) findViewById(R.id.knownFor);
        genderView = (TextView) findViewById(R.id.gender);
        bornInView = (TextView) findViewById(R.id.bornIn);
        bornOnView = (TextView) findViewById(R.id.bornOn);
        biographyView = (TextView) findViewById(R.id.biography);
        actorImageView = (ImageView) findViewById(R.id.actorImage);
        topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        transImage = (ImageView) findViewById(R.id.trans_image);
        scrollView = (ScrollView) findViewById(R.id.actor_detail_scrollview);
        // Key listener variant 1 handles keys on the transparent overlay image.
        transImage.setOnKeyListener(new ActorDetailKeyListener(this, 1));
        try {
            // The adapter reads the static searchResults directly, so searchMovie only has to call
            // refresh after it changes the list.
            gridAdapter = new MovieGridAdapter(searchResults, this, this, this, this, this, favouriteTitles);
            gridView = (HorizontalGridView) findViewById(R.id.gridview);
            gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
            // With both-edge alignment and a 35 percent offset, the focused card sits about a
            // third of the way across, except near either end of the row.
            gridView.setWindowAlignmentOffsetPercent(35.0f);
            gridView.setOnChildSelectedListener(new ActorDetailCallback(this, 9));
            gridView.setHasFixedSize(true);
            gridView.setItemAnimator(null);
            gridAdapter.setStableIds(true);
            gridView.setAdapter(gridAdapter);
            gridView.setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If SharedFactoryHolder.instance is null, reading its id throws and the catch runs; the
        // loaders below still receive the null value.
        MovieDetails movieDetails = SharedFactoryHolder.instance;
        try {
            // The actor's id is appended directly to AppConfig.personUrl to form the request URL.
            requestActorInfo(AppConfig.personUrl + movieDetails.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The loaders are staggered at 1, 2 and 3 seconds with variants 0, 1 and 2. onDestroy
            // sets flags and stops the queues, so work they trigger depends on checks such as those in
            // searchMovie.
            new Handler().postDelayed(new ActorDetailLoader(this, movieDetails, 0), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ActorDetailLoader(this, movieDetails, 1), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ActorDetailLoader(this, movieDetails, 2), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemSelected(int position) {
        // A position outside the list throws inside the try, and the previous selection is then
        // kept.
        if (searchResults != null) {
            try {
                if (!searchResults.isEmpty()) {
                    selectedMovie = (MovieItem) searchResults.get(position);
                    selectedPosition = position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onItemClicked(int i) {
        // The position argument is ignored; the request uses the movie recorded by the last
        // onItemSelected, so nothing happens before any card has been selected.
        if (selectedMovie != null) {
            try {
                params = new HashMap();
                params.clear();
                params.put("username", AppConfig.password);
                params.put("password", AppConfig.deviceId);
                params.put("action", "get_vod_info");
                params.put("vod_id", selectedMovie.streamId);
                requestVodInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A picked cast card shows that picture, as selecting it does.
     */
    public final void onMediaItemSelected(int i) {
        onCastItemBound(i);
    }

    public final void onMenuDismissed() {
        hideMenu();
    }

    @Override
    public final void onCastItemBound(int i) {
        // An index past the end of castList throws, and the catch runs, so no image changes.
        if (castList != null) {
            try {
                if (!castList.isEmpty()) {
                    loadActorImage(((ActorItem) castList.get(i)).imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The flags are set before the queues are stopped, so a searchMovie loop or callback that
        // runs late sees destroyed as true.
        try {
            active = false;
            destroyed = true;
            if (queue != null) {
                queue.stop();
            }
            if (detailQueue != null) {
                detailQueue.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onSettingsClosed() {
        hideMenu();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Pausing stops a running searchMovie loop. onResume sets active again and runs the
            // search anew.
            active = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollDown() {
        try {
            // Scrolls the detail view 550 pixels further down, by that amount from wherever it is
            // now.
            scrollView.scrollBy(0, 550);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToDetails() {
        try {
            // Jumps to the 270-pixel offset first, so the smooth scroll that follows has no
            // distance to animate.
            scrollView.scrollTo(0, 270);
            scrollView.smoothScrollTo(0, 270);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToTop() {
        try {
            // The smooth scroll then settles at 0.
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.smoothScrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void focusTopMovies() {
        try {
            // The list is focused only once setupTopMovies has created it.
            scrollView.fullScroll(View.FOCUS_DOWN);
            scrollView.scrollBy(0, 540);
            if (topMoviesList != null) {
                topMoviesList.setSelection(0);
                topMoviesList.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        // The results are cleared and the search run again on every resume, so the list reflects
        // whatever names are in searchNames at that moment.
        super.onResume();
        active = true;
        searchResults.clear();
        searchMovie();
    }

    /**
     * Sends the actor info request with method argument 0 and callback variants 5 and 6. The retry
     * policy allows a 5000 ms timeout with 0 retries, and caching is off, so each call goes to the
     * server.
     */
    public final void requestActorInfo(String str) {
        try {
            if (queue == null) {
                queue = Volley.newRequestQueue(this);
            }
            StringRequest request = new ActorDetailRequest(this, 0, str, new ActorDetailCallback(this, 5), new ActorDetailCallback(this, 6), 3);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper. Movies in a category whose name contains "adult", in any letter case, are
     * never added. If the category lookup throws, the check is skipped and the movie is added. The
     * entry is stored as lastToken plus streamId, and the contains check stops a duplicate from
     * being added.
     */
    public static void addFavouriteIfAllowed(PM3uActorDetailActivity activity) {
        try {
            if (activity.selectedMovie != null) {
                try {
                    if (CategoryEntry.categories != null && CategoryEntry.categories.size() > 0) {
                        CategoryEntry category = CategoryEntry.findById(activity.selectedMovie.categoryId);
                        if (category != null && category.name != null && (category.name.toLowerCase().contains("adults") || category.name.toLowerCase().contains("adult"))) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DatabaseHelper2 databaseHelper = activity.databaseHelper;
                if (databaseHelper != null && !databaseHelper.getEntries().contains(AppConfig.lastToken + activity.selectedMovie.streamId)) {
                    activity.databaseHelper.addEntry(AppConfig.lastToken + activity.selectedMovie.streamId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends to AppConfig.username plus AppConfig.playerApiPath with callback variants 7 and 8. No
     * retry policy is set, so Volley's default applies, and caching is off.
     */
    public final void requestVodInfo() {
        if (requestMode == 0) {
            try {
                ApiClient.encodeParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (detailQueue == null) {
                detailQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new ActorDetailRequest(this, requestMode, AppConfig.username + AppConfig.playerApiPath, new ActorDetailCallback(this, 7), new ActorDetailCallback(this, 8), 4);
            request.setShouldCache(false);
            detailQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the menu and the logo at once, then posts DelayedRunnable2 variant 23 to run 100 ms
     * later.
     */
    public final void hideMenu() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new DelayedRunnable2(23, this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set up the same way as the movie grid in onCreate, except the child-selected listener uses
     * variant 0; both grids share scrollListener.
     */
    public final void setupCastGrid() {
        try {
            castAdapter = new CastAdapter(castList, this, this, this, this);
            mediaGrid = (HorizontalGridView) findViewById(R.id.actor_media_gridview);
            mediaGrid.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
            mediaGrid.setWindowAlignmentOffsetPercent(35.0f);
            mediaGrid.setOnChildSelectedListener(new ActorDetailCallback(this, 0));
            mediaGrid.setHasFixedSize(true);
            mediaGrid.setItemAnimator(null);
            castAdapter.setStableIds(true);
            mediaGrid.setAdapter(castAdapter);
            mediaGrid.setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the input with the decoded key, repeating the key as needed
    public final String decodeWithKey(String str) {
        // XOR undoes itself, so applying this twice with the same key gives back the input. For a
        // three-character input and a two-character key, the key indices used are 0, 1, 0. An
        // empty decodeKey makes i % keyLength divide by zero, and the catch then returns null.
        try {
            if (str == null || decodeKey == null) {
                return null;
            }
            char[] keyChars = decodeKey.toCharArray();
            char[] inputChars = str.toCharArray();
            int length = inputChars.length;
            int keyLength = keyChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (inputChars[i] ^ keyChars[i % keyLength]);
            }
            return new String(result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For each name, in order, the method scans AppCache.allMovies and adds the first movie whose
     * name contains that name, ignoring letter case, whose category is found, and whose category
     * name has no "adult" in it. The size check runs before each name, so the list holds at most
     * 10. For example, twelve names that each match stop after the tenth is added. If no
     * categories are loaded, nothing is added. A movie that matches two names is added twice. If
     * an exception occurs, for example a movie with a null name, the catch runs and refresh is
     * skipped.
     */
    public final void searchMovie() {
        try {
            Log.d("PM3uActorDetail", "searchMovie: " + searchNames.size());
            if (searchNames.isEmpty()) {
                gridAdapter.refresh();
                return;
            }

            for (int i = 0; i < searchNames.size(); i++) {
                Log.d("PM3uActorDetail", "searchMovie: outer loop " + i);
                if (searchResults.size() > 9 || !active || destroyed) {
                    break;
                }
                Iterator it = ((Iterable) AppCache.allMovies.getItems()).iterator();
                while (true) {
                    if (it.hasNext()) {
                        MovieItem movieItem = (MovieItem) it.next();
                        if (movieItem.name.toLowerCase().contains(((String) searchNames.get(i)).toLowerCase()) && CategoryEntry.categories != null && CategoryEntry.categories.size() > 0) {
                            CategoryEntry category = CategoryEntry.findById(movieItem.categoryId);
                            if (category != null && category.name != null && !category.name.toLowerCase().contains("adults") && !category.name.toLowerCase().contains("adult")) {
                                searchResults.add(movieItem);
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            gridAdapter.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadBackground() {
        try {
            // A missing value, the literal string "null", and an empty string all fall back to the
            // bundled try_back drawable, which goes to target variant 3.
            if (background == null || background.equals("null") || background.isEmpty()) {
                ((RequestBuilder) Glide.with(this).load(R.drawable.try_back)).into(new ImageLoadTarget(this, 3));
            } else {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(background).dontTransform()).diskCacheStrategy(DiskCacheStrategy.DATA)).override(1280, 720)).into(new ImageLoadTarget(this, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A URL makes two loads of the same image: a 3 by 5 copy into target variant 0, and a 500 by
     * 720 copy into backgroundImage. A null URL loads the default drawable into target variant 1.
     * If either load throws, topLayout gets the settings background colour instead.
     */
    public final void loadActorImage(String str) {
        try {
            if (str != null) {
                ((RequestBuilder) Glide.with(this).load(str).override(3, 5)).into(new ImageLoadTarget(this, 0));
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(str).dontTransform()).diskCacheStrategy(DiskCacheStrategy.DATA)).override(500, 720)).into(backgroundImage);
            } else {
                ((RequestBuilder) Glide.with(this).load(R.drawable.try_back)).into(new ImageLoadTarget(this, 1));
            }
        } catch (Exception e) {
            RelativeLayout layout = topLayout;
            Object lock = Constants.LOCK;
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
    }

}
