/*
 * Runs the movie browsing screen: a category list beside a poster grid, fed by API requests sent
 * through Volley. onCreate chooses GET or POST from a stored preference, then sets up the
 * window, clock and listeners. It also rebuilds the favourite ids and fires the first category
 * request. loadCategories and loadStreams repeat requests for the listener and handler classes,
 * which receive the activity itself. Favourites come from the static favouriteStore: the
 * moviefavourites prefix is stripped and the rest is looked up in MovieItem.items, with ids kept
 * in AppCache.favouriteIds. onActivityResult rebuilds them when request 7274 returns.
 */
package com.syralix.appforcepro.Mobile;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.DelayedActionTask;
import app.core.BackgroundApplier;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.ClickHandler2;
import app.core.MoviesResponseHandler;
import app.core.MobileMovieInfoListener;
import app.core.MoviesApiRequest;
import app.core.ActionDispatcher;
import app.core.MoviesButtonClickListener;
import app.core.MoviesItemClickListener;
import app.core.FavouriteLongClickListener;
import app.core.ApiClient;
import app.core.MoviesItemSelectedListener;
import app.core.DatabaseHelper2;
import androidx.fragment.app.FragmentActivity;
import app.core.ConfirmClickListener2;
import app.core.PosterListAdapter;
import app.core.CategoryEntry;
import androidx.core.content.ContextCompat;
import app.core.MovieItem;
import app.core.PermissionChecker;
import app.core.AppCache;

public class MoviesMobileActivity extends FragmentActivity {
    public Vector categoryNames = new Vector();
    public boolean showingFavorites;
    public boolean showingRecent;
    /**
     * Static, so it outlives any one activity and is shared by later instances; onCreate creates
     * it only while it is still null.
     */
    public static ActionDispatcher favouriteStore;
    /**
     * Prefix on favourite entries; e.g. "moviefavourites42" maps to the MovieItem.items key "42".
     */
    public final String mPrefix = "moviefavourites";
    public final String historyPrefix = "moviehistories";
    // id of the movie the favourite dialog acts on, set on a long press
    public String selectedId;
    public boolean isTablet;
    public String filter = "";
    public PosterListAdapter adapter;
    public final Vector<MovieItem> favouriteChannels = new Vector();
    public final Vector<MovieItem> filteredMovies = new Vector<>();
    public RelativeLayout topLayout;
    public TextView dateTimeView;
    public boolean loading = false;
    public boolean pendingRefresh = false;
    /**
     * When true, a returning 7274 result replaces filteredMovies with the favourites rather than
     * only refreshing the ids.
     */
    public boolean refreshed = false;
    public DatabaseHelper2 databaseHelper2;
    public ListView categoryList;
    public GridView channelGrid;
    public int selectedPosition;
    public EditText searchBox;
    public ImageButton searchButton;
    public String sortBy = "";
    /**
     * Holds the category query built in onCreate; loadCategories resends it, so onCreate must have
     * run first.
     */
    public HashMap categoryParams;
    /**
     * Not filled anywhere in this class; it must hold the stream query before loadStreams is
     * called.
     */
    public HashMap requestParams;
    // 0 sends the requests as GET, 1 as POST
    public int requestMethod = 1;
    /**
     * Set first in onDestroy, so it is already true while the superclass tears down.
     */
    public boolean destroyed;
    // One request queue per activity, stopped in onDestroy.
    private RequestQueue requestQueue;
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        setContentView(R.layout.activity_movies_m3u_mobile);
        SharedPreferences tpref = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        // The preference defaults to false, so without a stored USE_GET value requests go out as
        // POST.
        if (tpref.getBoolean("USE_GET", false)) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }
        try {
            topLayout = findViewById(R.id.top_relative_layout);
            // A failure here falls back to a plain background colour; topLayout is assigned first
            // so the catch can use it.
            Glide.with(MoviesMobileActivity.this).load(R.drawable.try_back)
                    .into(new BackgroundApplier(8, MoviesMobileActivity.this));
        } catch (Exception e) {
            topLayout.setBackgroundColor(ContextCompat.getColor(MoviesMobileActivity.this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        TextView title = findViewById(R.id.movie_name_is);
        TextView genre = findViewById(R.id.genre);
        TextView age = findViewById(R.id.age);
        TextView year = findViewById(R.id.year);
        TextView length = findViewById(R.id.length);
        RatingBar ratingBar = (RatingBar)findViewById(R.id.rating_bar);
        TextView Director = findViewById(R.id.director);
        TextView actors = findViewById(R.id.actors);
        TextView description = findViewById(R.id.description);
        ImageView poster = findViewById(R.id.poster);
        new PermissionChecker();
        filteredMovies.clear();
        // Both branches keep the screen on and go fullscreen; tablets also hide the action bar and
        // system UI.
        if (isTablet) {
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);

            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(MoviesMobileActivity.this);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            dateTimeView = findViewById(R.id.vod_date_time);
            Calendar cal = Calendar.getInstance();
            // Both formats use the default locale. A time of 14:05 shows as "14:05 | " followed by
            // weekday, day, month name and year, and the text is set only once here.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
            dateTimeView.setText(timeFormat.format(cal.getTime()) + " | " + dateFormat.format(cal.getTime()));

            // The handler binds to the looper of the thread running onCreate, and refreshTask runs
            // once after 20000 ms. It is already built, because instance initializers run at
            // construction.
            new android.os.Handler().postDelayed(refreshTask, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (favouriteStore == null) {
            favouriteStore = new ActionDispatcher(this);
        }
        databaseHelper2 = new DatabaseHelper2(this);
        // Passing "no" rebuilds the ids without touching adapter or channelGrid, which are not yet
        // assigned at this point.
        refreshFavourites("no");
        final Button mSort = (Button) findViewById(R.id.sort_btn);
        mSort.setOnClickListener(new MoviesButtonClickListener(MoviesMobileActivity.this, 0));

        categoryList = (ListView) findViewById(R.id.cat_list);
        channelGrid = (GridView) findViewById(R.id.vod_chan_list);
        // Right from the category list moves into the grid and left from the grid moves back, so
        // D-pad focus can cross between them.
        categoryList.setNextFocusRightId(R.id.vod_chan_list);
        channelGrid.setNextFocusLeftId(R.id.cat_list);
        // Each listener class gets the activity plus an int that tells its uses apart, e.g. 0 for
        // the category list and 1 for the grid.
        categoryList.setOnItemClickListener(new MoviesItemClickListener(MoviesMobileActivity.this, 0));
        categoryList.setOnItemSelectedListener(new MoviesItemSelectedListener(MoviesMobileActivity.this, 0));
        channelGrid.setOnItemClickListener(new MoviesItemClickListener(MoviesMobileActivity.this, 1));
        channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(MoviesMobileActivity.this,1));
        channelGrid.setOnItemSelectedListener(new MoviesItemSelectedListener(MoviesMobileActivity.this, 1));

        searchBox = (EditText) findViewById(R.id.search_et);
        searchButton = (ImageButton) findViewById(R.id.movie_drama_search_button);

        final LinearLayout searchRel = (LinearLayout) findViewById(R.id.search_dialog);

        searchButton.setOnClickListener(new MoviesButtonClickListener(MoviesMobileActivity.this, 1));

        categoryParams = new HashMap();
        categoryParams.clear();
        categoryParams.put("username", AppConfig.password);
        categoryParams.put("password", AppConfig.deviceId);
        categoryParams.put("action", "get_vod_categories");
        try {
            // In GET mode the map goes through ApiClient.encodeParams before the request is
            // built; a failure there is printed and the request is still sent.
            if (requestMethod == 0) {
                ApiClient.encodeParams(categoryParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Handlers 4 and 0 with a final 0 mark this first load; loadCategories passes 1, 2 and 1
        // instead.
        StringRequest cRequest = new MoviesApiRequest(MoviesMobileActivity.this, requestMethod, AppConfig.username + AppConfig.playerApiPath,
                new MoviesResponseHandler(MoviesMobileActivity.this, 4), new MoviesResponseHandler(MoviesMobileActivity.this, 0), 0);
        cRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        cRequest.setShouldCache(false);
        getRequestQueue().add(cRequest);
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Clears and refills AppCache.favouriteIds from favouriteStore on every call. Entries without
     * the mPrefix prefix, or whose remainder is not in MovieItem.items, are skipped, and one bad
     * entry is caught without ending the loop. With mFlag "yes" (any case), the adapter and grid
     * are refreshed as well.
     */
    public final void refreshFavourites(final String mFlag) {
        try {
            if (favouriteStore != null) {
                AppCache.favouriteIds.clear();
                for (String forChannelId : favouriteStore.getVodFavourites()) {
                    try {
                        if (forChannelId.startsWith(mPrefix)) {
                            // E.g. "moviefavourites42" is cut to "42", while a "moviehistories42"
                            // entry fails startsWith and is never looked up.
                            if (MovieItem.items.get(forChannelId.substring(mPrefix.length())) != null) {
                                AppCache.favouriteIds.add(((MovieItem) MovieItem.items
                                        .get(forChannelId.substring(mPrefix.length()))).streamId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (mFlag.equalsIgnoreCase("yes")) {
                Log.d("MoviesMobileActivity", "updateFavouriteChIdsList: called... " + AppCache.favouriteIds.size());
                // adapter must be assigned by now; otherwise the outer catch absorbs the failure
                // after the ids were already rebuilt.
                adapter.notifyDataSetChanged();
                channelGrid.invalidate();
            }

        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MoviesMobileActivity", "onActivityResult req=" + requestCode + ", res=" + resultCode);
        // Only request code 7274 is handled, whatever the resultCode; other requests just reach
        // the superclass.
        if (requestCode == 7274) {
            try {
                if (!refreshed) {
                    refreshFavourites("yes");
                } else if (favouriteStore != null) {
                    // Both collections are cleared and filled together, so each favourite that
                    // resolves adds its MovieItem to filteredMovies and its id to
                    // AppCache.favouriteIds in the same order.
                    filteredMovies.clear();
                    AppCache.favouriteIds.clear();
                    for (String forChannelId : favouriteStore.getVodFavourites()) {
                        try {
                            if (forChannelId.startsWith(mPrefix)) {
                                if (MovieItem.items.get(forChannelId.substring(mPrefix.length())) != null) {
                                    filteredMovies.add((MovieItem) MovieItem.items
                                            .get(forChannelId.substring(mPrefix.length())));
                                    AppCache.favouriteIds.add(((MovieItem) MovieItem.items
                                            .get(forChannelId.substring(mPrefix.length()))).streamId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    channelGrid.invalidate();
                    categoryList.clearFocus();

                    try {
                        filteredMovies.size();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Builds a PIN dialog for mCat. The lock layout's OK button gets ConfirmClickListener2 with
     * the entry field, category and dialog, and cancel gets ClickHandler2 with the dialog.
     * Background and size are set in their own try blocks, so either can fail and the dialog still
     * shows.
     */
    public final void showPinDialog(final CategoryEntry mCat) {
        try {
            final Dialog dialog = new Dialog(MoviesMobileActivity.this);
            View inflate = getLayoutInflater().inflate(R.layout.lock_dialog, null);
            final EditText mEt = (EditText) inflate.findViewById(R.id.lock_et);
            Button mOk = (Button) inflate.findViewById(R.id.lock_ok_button);
            Button mCl = (Button) inflate.findViewById(R.id.lock_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            mOk.setOnClickListener(new ConfirmClickListener2(MoviesMobileActivity.this, mEt, mCat, dialog, 2));

            mCl.setOnClickListener(new ClickHandler2(5, MoviesMobileActivity.this,dialog));
            try {
                // Multiplying by 1 sizes the dialog to the full display width and height.
                dialog.getWindow().setLayout((int) ((((double) getResources().getDisplayMetrics().widthPixels) * 1))
                        , (int) ((((double) getResources().getDisplayMetrics().heightPixels) * 1)));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            dialog.show();
        } catch (Exception e42) {
            e42.printStackTrace();
        }
    }

    /**
     * Sends the stream request built from requestParams, with MoviesResponseHandler mode armStreams
     * as the first handler and MoviesResponseHandler mode 3 as the second. Unlike the category
     * requests, no retry policy or cache flag is set.
     */
    public static void loadStreams(MoviesMobileActivity mobileActivity, int armStreams) {
        try {
            if (mobileActivity.requestMethod == 0) {
                ApiClient.encodeParams(mobileActivity.requestParams);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        mobileActivity.getRequestQueue().add(new MoviesApiRequest(mobileActivity, mobileActivity.requestMethod, AppConfig.username + AppConfig.playerApiPath, new MoviesResponseHandler(mobileActivity, armStreams), new MoviesResponseHandler(mobileActivity, 3), 2));
    }

    /**
     * Sends the get_vod_info request the grid's click listener built in requestParams; the reply
     * goes to MobileMovieInfoListener with the picked position, which opens the detail page.
     */
    public static void loadMovieInfo(MoviesMobileActivity mobileActivity, int position) {
        try {
            if (mobileActivity.requestMethod == 0) {
                ApiClient.encodeParams(mobileActivity.requestParams);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        mobileActivity.getRequestQueue().add(new MoviesApiRequest(mobileActivity, mobileActivity.requestMethod, AppConfig.username + AppConfig.playerApiPath, new MobileMovieInfoListener(position, mobileActivity), new MoviesResponseHandler(mobileActivity, 3), 2));
    }

    /**
     * Resends categoryParams as built in onCreate, with handlers 1 and 2 and a final 1, a retry
     * policy of 10000 and 1, and caching off.
     */
    public static void loadCategories(MoviesMobileActivity mobileActivity) {
        try {
            if (mobileActivity.requestMethod == 0) {
                ApiClient.encodeParams(mobileActivity.categoryParams);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        StringRequest jsonObjectRequest = new MoviesApiRequest(mobileActivity, mobileActivity.requestMethod, AppConfig.username + AppConfig.playerApiPath,
                new MoviesResponseHandler(mobileActivity, 1), new MoviesResponseHandler(mobileActivity, 2), 1);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        jsonObjectRequest.setShouldCache(false);
        mobileActivity.getRequestQueue().add(jsonObjectRequest);
    }

    public final DelayedActionTask refreshTask;

    {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Assigned in an instance initializer so the final field is set before onCreate posts it.
        refreshTask = new DelayedActionTask(26,this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back finishes the activity, and the key is still passed to the superclass, whose
            // return value is used.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
