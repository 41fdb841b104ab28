/*
 * Shows series categories in a list and series posters in a grid, with text fields and a rating
 * bar for the selected entry. onCreate builds the views, wires the list and grid listeners and
 * queues a Volley SeriesRequest for categories. SeriesCallback instances, told apart by a numeric
 * code, handle each response and error, and loadSeriesStreams and reloadCategories queue further
 * requests on the same lazily created queue. Favourites come from a static ActionDispatcher;
 * refreshFavourites and onActivityResult rebuild AppCache.favouriteSeriesIds by stripping a prefix
 * from each stored key and looking it up in VodItem2.seriesMap. onCreate reads the GET or POST
 * mode from shared preferences before it queues its first request.
 */
package com.syralix.appforcepro.Mobile;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import app.core.DelayedActionTask;
import app.core.BackgroundApplier;
import app.core.AppConfig;
import app.core.UiHelpers;
import app.core.ActionDispatcher;
import app.core.SeriesAdapter;
import app.core.FavouriteLongClickListener;
import app.core.ApiClient;
import app.core.DatabaseHelper2;
import app.core.KeyDispatcher;
import androidx.fragment.app.FragmentActivity;
import app.core.TaskHolderA;
import app.core.Preconditions2;
import app.core.SeriesCallback;
import app.core.SeriesRequest;
import app.core.VodItem2;
import app.core.SeriesItemClickListener;
import app.core.SeriesSpinnerListener;
import app.core.PermissionChecker;
import app.core.AppCache;
import androidx.core.content.ContextCompat;

/**
 * Lists series by category with a detail pane and a poster grid. Favourites are stored as
 * "seriesfavourites" plus a key, and each key is looked up in VodItem2.seriesMap.
 */
public class SeriesMobileActivity extends FragmentActivity {
    /**
     * Stripped from each stored favourite entry to get the seriesMap key; entries without it are
     * ignored by both favourite rebuilds.
     */
    public final String favouritePrefix = "seriesfavourites";
    public final String historyPrefix = "serieshistories";
    public final Vector pendingList = new Vector<>();
    public String pendingQuery = "";
    /**
     * Items shown in the grid; onCreate clears it, and onActivityResult refills it with favourites
     * only when showFavouritesOnly is set.
     */
    public final Vector seriesItems = new Vector<>();
    /**
     * Set to true in onDestroy, before the request queue is stopped.
     */
    public boolean destroyed;
    public DisplayMetrics displayMetrics;
    public boolean isTablet;
    public HashMap streamParams;
    public ListView categoryList;
    public boolean loaded = false;
    public GridView seriesGrid;
    public TextView titleView;
    public TextView genreView;
    public TextView ageView;
    public TextView yearView;
    public TextView lengthView;
    public RatingBar ratingBar;
    public TextView directorView;
    public TextView actorsView;
    public TextView descriptionView;
    public ImageView posterView;
    public EditText searchField;
    public ImageButton searchButton;
    public SeriesAdapter seriesAdapter;
    public DatabaseHelper2 dbStore;
    public RelativeLayout topLayout;
    /**
     * Built in onCreate with username, password and the get_series_categories action.
     */
    public HashMap categoryParams;
    public boolean filterActive = false;
    public boolean showFavouritesOnly = false;
    public String selectedCategory = "";
    /** Series id of the entry whose favourite dialog is open; the favourite key is favouritePrefix + selectedId. */
    public String selectedId;
    // 0 = GET, 1 = POST
    public int requestMode = 1;
    public TextView dateTimeView;
    public String sortKey = "";
    public String sortOrder = "";
    public String genreFilter = "";
    public String yearFilter = "";
    public String ratingFilter = "";
    public String ageFilter = "";
    public String lengthFilter = "";
    public String searchText = "";
    /**
     * Static, so it outlives this activity; the first onCreate that finds it null creates it, and
     * later instances reuse it.
     */
    public static ActionDispatcher favouriteStore;
    /**
     * First posted 20 000 ms after onCreate writes the initial clock text.
     */
    public final DelayedActionTask clockUpdater = new DelayedActionTask(27, this);
    /**
     * Created on first use by getQueue and stopped in onDestroy.
     */
    private RequestQueue sharedQueue;

    /**
     * Creates one Volley queue per activity instance on first call, so every request from this
     * screen goes through the same queue and onDestroy can stop them all at once.
     */
    private static RequestQueue getQueue(SeriesMobileActivity activity) {
        if (activity.sharedQueue == null) {
            activity.sharedQueue = Volley.newRequestQueue(activity);
        }
        return activity.sharedQueue;
    }

    /**
     * In GET mode streamParams first go through ApiClient.encodeParams; an exception there is only
     * logged and the request is still queued. Unlike the category requests, this one keeps
     * Volley's default retry policy and cache setting, with callback codes 3 and 4 and request
     * type 2.
     */
    public static void loadSeriesStreams(SeriesMobileActivity activity) {
        try {
            if (activity.requestMode == 0) {
                ApiClient.encodeParams(activity.streamParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getQueue(activity).add(new SeriesRequest(activity, activity.requestMode, AppConfig.username + AppConfig.playerApiPath, new SeriesCallback(activity, 3), new SeriesCallback(activity, 4), 2));
    }

    /** The series selection's name for loadSeriesStreams (get_series_info of streamParams). */
    public static void loadSeries(SeriesMobileActivity activity) {
        loadSeriesStreams(activity);
    }

    /**
     * Repeats the category request from onCreate, but with callback codes 1 and 2 and request type
     * 1, so the callbacks can tell a reload from the first load.
     */
    public static void reloadCategories(SeriesMobileActivity activity) {
        try {
            if (activity.requestMode == 0) {
                ApiClient.encodeParams(activity.categoryParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RequestQueue requestQueue = getQueue(activity);
        StringRequest request = new SeriesRequest(activity, activity.requestMode, AppConfig.username + AppConfig.playerApiPath, new SeriesCallback(activity, 1), new SeriesCallback(activity, 2), 1);
        // 10 000 ms initial timeout and one retry; with a backoff multiplier of 1 Volley adds 10
        // 000 × 1 to the timeout, so the retry waits 20 000 ms. Caching is off so every reload
        // reaches the server.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    // ============================================================== Favourites =============================
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshFavourites(String RefreshNow) {
        // The id list is rebuilt only when favouriteStore exists; otherwise it keeps its old
        // contents. The grid is redrawn only when RefreshNow equals "yes" in any case, which lets
        // onCreate call this before the grid exists.
        try {
            if (favouriteStore != null) {
                // Cleared first so the list is a fresh snapshot of the store rather than a merge
                // with earlier ids.
                AppCache.favouriteSeriesIds.clear();
                Vector refreshFavItems = favouriteStore.getSeriesFavourites();
                for (int i = 0; i < refreshFavItems.size(); i++) {
                    try {
                        String fav = (String) refreshFavItems.get(i);
                        // Example: "seriesfavourites123" gives the key "123". Entries whose key is
                        // not in seriesMap are skipped, and the try around each entry means a
                        // non-String entry skips only that entry.
                        if (fav.startsWith(favouritePrefix)) {
                            if (VodItem2.seriesMap.get(fav.substring(favouritePrefix.length())) != null) {
                                AppCache.favouriteSeriesIds.add(((VodItem2) VodItem2.seriesMap.get(fav.substring(favouritePrefix.length()))).seriesId);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (RefreshNow.equalsIgnoreCase("yes")) {
                Log.d("SeriesMobileActivity", "updateFavouriteChIdsList: called... " + AppCache.favouriteSeriesIds.size());
                seriesAdapter.notifyDataSetChanged();
                seriesGrid.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiHelpers.logTwoValues("onActivityResult req=",
                requestCode, ", res=", resultCode, "SeriesMobileActivity");

        // Only request code 7274 is handled; any other result is just logged above.
        if (requestCode == 7274) {

            try {
                // When the grid shows all series, only the favourite ids and the redraw change. In
                // favourites-only mode the grid's items are rebuilt too, so a series removed from
                // favourites drops out of view.
                if (!showFavouritesOnly) {
                    refreshFavourites("yes");
                } else {
                    try {
                        // Items and ids are cleared together and refilled in the same loop, so
                        // both follow the store's order.
                        seriesItems.clear();
                        AppCache.favouriteSeriesIds.clear();
                        Vector favouriteItems = favouriteStore.getSeriesFavourites();
                        for (int i = 0; i < favouriteItems.size(); i++) {
                            try {
                                String fav = (String) favouriteItems.get(i);
                                if (fav.startsWith(favouritePrefix)) {
                                    if (VodItem2.seriesMap.get(fav.substring(favouritePrefix.length())) != null) {
                                        seriesItems.add(VodItem2.seriesMap.get(fav.substring(favouritePrefix.length())));

                                        AppCache.favouriteSeriesIds.add(((VodItem2) VodItem2.seriesMap.get(fav.substring(favouritePrefix.length()))).seriesId);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        Log.d("SeriesMobileActivity", "onClick: " + seriesItems.size());
                        seriesAdapter.notifyDataSetChanged();
                        seriesGrid.invalidate();
                        categoryList.clearFocus();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = this.getResources().getBoolean(R.bool.isTablet);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.d("SeriesMobileActivity", "onCreate: " + isTablet + " " + displayMetrics.densityDpi + " " + displayMetrics.density + " " + displayMetrics.widthPixels + " " + displayMetrics.heightPixels);

        setContentView(R.layout.activity_tv_series_mobile);

        //check if we have to use Get Method or Post Method
        if (getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("USE_GET", false)) {
            requestMode = 0;
        } else {
            requestMode = 1;
        }

        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            final ActionBar actionBar = getActionBar();
            if (actionBar != null)
                actionBar.hide();
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            topLayout = findViewById(R.id.top_relative_layout);
            // The background image loads asynchronously into a BackgroundApplier; if setting up
            // the load throws, the catch paints a solid colour instead.
            Glide.with(this).load(R.drawable.try_back).into(new BackgroundApplier(9, this));
        } catch (Exception ex) {
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            ex.printStackTrace();
        }

        titleView = findViewById(R.id.movie_name_is);
        genreView = findViewById(R.id.genre);
        ageView = findViewById(R.id.age);
        yearView = findViewById(R.id.year);
        lengthView = findViewById(R.id.length);
        ratingBar = findViewById(R.id.rating_bar);
        directorView = findViewById(R.id.director);
        actorsView = findViewById(R.id.actors);
        descriptionView = findViewById(R.id.description);
        posterView = findViewById(R.id.poster);
        PermissionChecker videoPermissionChecker = new PermissionChecker();

        seriesItems.clear();
        dbStore = new DatabaseHelper2(this);

        // Created before refreshFavourites so that call can fill the favourite ids from the store.
        if (favouriteStore == null) {
            favouriteStore = new ActionDispatcher(this);
        }

        // "no" is needed here because seriesGrid is assigned only further down, so a redraw now
        // would reach a null grid.
        refreshFavourites("no");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        try {
            dateTimeView = findViewById(R.id.vod_date_time);
            Calendar rightNow = Calendar.getInstance();

            // 24-hour hour and minute, then weekday, day, full month name and year, joined by " |
            // ", in the device's default locale.
            SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatDayDate = new SimpleDateFormat("EEEE, dd. MMMM yyyy");

            dateTimeView.setText(formatHour.format(rightNow.getTime()) + " | " + formatDayDate.format(rightNow.getTime()));
            // This Handler is created on the main thread, so clockUpdater runs there.
            new Handler().postDelayed(clockUpdater, 20000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        categoryList = findViewById(R.id.cat_list);
        seriesGrid = findViewById(R.id.vod_chan_list);
        // Key events on the grid go to a KeyDispatcher built with code 12.
        seriesGrid.setOnKeyListener(new KeyDispatcher(12, this));
        // D-pad focus moves right from the category list to the grid and left back again.
        categoryList.setNextFocusRightId(R.id.vod_chan_list);
        seriesGrid.setNextFocusLeftId(R.id.cat_list);


        // The same listener classes are built with 0 for the category list and 1 for the grid, so
        // each can tell which view fired.
        categoryList.setOnItemClickListener(new SeriesItemClickListener(this, 0));
        categoryList.setOnItemSelectedListener(new SeriesSpinnerListener(this, 0));

        seriesGrid.setOnItemClickListener(new SeriesItemClickListener(this, 1));
        // A long press on a poster goes to FavouriteLongClickListener with code 2.
        seriesGrid.setOnItemLongClickListener(new FavouriteLongClickListener(this, 2));
        seriesGrid.setOnItemSelectedListener(new SeriesSpinnerListener(this, 1));

        searchField = findViewById(R.id.search_et);
        searchButton = findViewById(R.id.movie_drama_search_button);

        LinearLayout searchDialog = findViewById(R.id.search_dialog);

        // listener to handle search click
        searchButton.setOnClickListener(new TaskHolderA(8, this));

        // Build parameters for categories API call
        categoryParams = new HashMap<String, String>();
        categoryParams.clear();
        // Values come from AppConfig.password and AppConfig.deviceId under these keys, the same
        // pairing the detail screen uses.
        categoryParams.put("username", AppConfig.password);
        categoryParams.put("password", AppConfig.deviceId);
        categoryParams.put("action", "get_series_categories");
        try {
            if (requestMode == 0) {
                ApiClient.encodeParams(categoryParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        RequestQueue requestQueue = getQueue(SeriesMobileActivity.this);
        // The first category load uses callback codes 5 and 0 and request type 0, unlike
        // reloadCategories, which uses 1, 2 and 1.
        StringRequest request = new SeriesRequest(SeriesMobileActivity.this, requestMode, AppConfig.username + AppConfig.playerApiPath, new SeriesCallback(this, 5), new SeriesCallback(this, 0), 0);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        requestQueue.add(request);


    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));

    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        // Stopping the queue halts its dispatcher threads, so requests still queued from this
        // screen are not processed.
        if (sharedQueue != null) {
            sharedQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; every key, back included, still goes on to the
        // superclass handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                finish();
                break;

            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
