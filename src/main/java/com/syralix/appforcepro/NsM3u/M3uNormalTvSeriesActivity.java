/*
 * Shows M3U series as a two-pane browser, with category names in a list on the left and series
 * posters in a grid on the right. On creation it merges the stored category table for the current
 * token (AppConfig.lastToken) with the categories in AppCache.seriesCategoryNames, hides locked
 * categories, and picks a starting category. It then binds the list and grid adapters and posts
 * delayed M3uListTask runs for setup and the clock. Favourites are kept as token-prefixed series
 * names in the stores, and AppCache.favouriteIds holds the bare names for the current token. Those
 * ids are rebuilt on create and again when a child activity returns with request code 7274.
 */
package com.syralix.appforcepro.NsM3u;

import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import app.core.ActionDispatcher;
import app.core.ActivityTask;
import app.core.M3uListTask;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.CategoryBackKeyListener;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.CategoryDbHelper;
import app.core.Channel;
import app.core.ChannelItem;
import androidx.core.content.ContextCompat;
import app.core.DatabaseHelper;
import app.core.DatabaseHelper2;
import app.core.DetailCallback;
import app.core.FavouriteLongClickListener;
import app.core.M3uSeriesItemClickListener;
import app.core.ItemListAdapter;
import app.core.M3uSelectionListener;
import app.core.MainMenuController;
import app.core.PosterGridAdapter;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.SearchCallback;
import app.core.ViewFocusListener;

/**
 * M3U series browser: categories in a list, series posters in a grid.
 */
public class M3uNormalTvSeriesActivity extends FragmentActivity implements DetailCallback, SearchCallback {

    /**
     * Bottom menu views are found and wired in the first try block of onCreate; hideMainMenu and
     * onSettingsClosed hide them again.
     */
    public HorizontalGridView bottomSettingsGrid;
    public RelativeLayout mainMenuLayout;
    public MainMenuController bottomMenu;
    public ImageView logoImage;
    public RelativeLayout topLayout;

    /**
     * Category names in display order; the list adapter is built over this vector, so its order is
     * the on-screen order.
     */
    public final Vector<String> categoryNames = new Vector<>();
    /**
     * Categories that isAdultCategory flags during the merge; they are written to the store after
     * the other names.
     */
    public final Vector<String> adultCategories = new Vector<>();

    /**
     * Backing data of posterAdapter; it starts empty in onCreate and is replaced with favourite
     * series in onActivityResult.
     */
    public final Vector<Channel> channelList = new Vector<>();

    public boolean initialized, refreshPending;
    public ListView categoryList;
    public GridView channelGrid;
    public PosterGridAdapter posterAdapter;

    public HorizontalScrollView horizontalScroll;
    public LinearLayout bottomColorButtons;

    public TextView categoryText, channelCountText, groupImage;
    public ImageView sampleImage;
    public LinearLayout historyTextLayout;

    /**
     * The lines below hold list and grid state shared with the listener and task objects that
     * receive this activity.
     */
    public int pendingPosition;
    /**
     * Start index chosen in onCreate, which skips a leading collection or history entry.
     */
    public int initialCategoryPosition = 0;
    /**
     * Shown with channelCount in channelCountText as "position / count", for example "1 / 12".
     */
    public int currentChannelPosition = 0;
    public boolean destroyed;
    public int channelCount;
    public long lastEventTime;

    public boolean loading = false;
    public CategoryDbHelper categoryStore;
    public DatabaseHelper seriesDb;
    public ActionDispatcher favouriteDb = null;
    public DatabaseHelper2 favouritesManager;
    /**
     * Chooses the branch in onActivityResult: true rebuilds the grid from favourites, false only
     * refreshes the favourite ids.
     */
    public boolean favouritesDirty = false;

    public TextView dayText, dateText, timeText;
    /**
     * Both tasks receive this activity; clockUpdater is posted 20 seconds after onCreate, and a
     * third task with argument 2 is posted after 200 ms.
     */
    public final M3uListTask initRunnable = new M3uListTask(this, 1);
    public final M3uListTask clockUpdater = new M3uListTask(this, 0);

    /**
     * Stores the favourite key as token plus series name. For example, token "ab" and name "Show"
     * give "abShow". The key is added only if it is not already present, so repeated calls add no
     * duplicates, and any store failure is swallowed.
     */
    public static void addToFavourites(M3uNormalTvSeriesActivity activity, final Channel channel) {
        try {
            if (activity.favouritesManager != null && !activity.favouritesManager.getFavourites().contains(AppConfig.lastToken + channel.name)) {
                activity.favouritesManager.addFavourite(AppConfig.lastToken + channel.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a series channel by its id in the shared {@link AppCache#channels} cache.
     */
    public static ChannelItem findChannelByName(String channelName) {
        // Linear search that returns the first entry whose id equals the argument, or null when
        // none matches or the cache is empty.
        ChannelItem chanItem = null;
        for (ChannelItem chan : (Vector<ChannelItem>) AppCache.channels) {
            if (chan.id.equals(channelName)) {
                chanItem = chan;
                break;
            }
        }
        return chanItem;
    }

    /**
     * Checks whether a category name looks like an adult category.
     */
    public final boolean isAdultCategory(String channelCat) {
        boolean isAdultChannel;
        try {
            // The match is case-insensitive on substrings, so "Adult Drama" and "XXX Hot" count as
            // adult, while "Drama" does not. A null name throws inside the try and yields false.
            isAdultChannel = (channelCat.toLowerCase().contains("adults")
                    || channelCat.toLowerCase().contains("adult") || channelCat
                    .toLowerCase().contains("xxx")
                    || channelCat.toLowerCase().contains("18+") || channelCat
                    .toLowerCase().contains("porn"));
        } catch (Exception e) {
            isAdultChannel = false;
            e.printStackTrace();
        }
        return isAdultChannel;
    }

    /**
     * Reloads favourite series ids from the store and optionally refreshes the poster grid.
     */
    public final void refreshFavourites(String action) {
        // When favouriteDb is null the cached ids are left untouched. Pass "yes" to also redraw
        // the grid; onCreate passes "no" because posterAdapter is not created yet at that point.
        try {
            if (favouriteDb != null) {
                // The id set is cleared before reloading, so removed favourites disappear. Entries
                // stored under another token, or missing from Channel.seriesChannels, are skipped.
                AppCache.favouriteIds.clear();
                Vector<String> favChIds = favouriteDb.getSeriesFavourites();
                for (String favId : favChIds) {
                    try {
                        if (favId.startsWith(AppConfig.lastToken)) {
                            // The token prefix is stripped before the lookup: with token "ab",
                            // "abShow" looks up "Show" and adds that channel's name. Any failure
                            // on one entry only skips that entry.
                            if (Channel.seriesChannels.get(favId.substring(AppConfig.lastToken.length())) != null) {
                                AppCache.favouriteIds.add(Channel.seriesChannels.get(favId.substring(AppConfig.lastToken.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any action other than "yes" (compared ignoring case) leaves the grid alone.
            if (action.equalsIgnoreCase("yes")) {
                Log.d("M3uNormalTvSeriesAct", "updateFavouriteChIdsList: called... " + AppCache.favouriteIds.size());
                posterAdapter.notifyDataSetChanged();
                channelGrid.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //this is for showing the favourites updated.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("M3uNormalTvSeriesAct", "onActivityResult req=" + requestCode + ", res=" + resultCode);
        // Only results for request code 7274 touch favourites, but the system UI is hidden again
        // for every result.
        if (requestCode == 7274) {
            try {
                if (favouritesDirty) {
                    if (favouriteDb != null) {
                        // The grid content is replaced by the current token's favourite series in
                        // store order, and the id set is rebuilt from the same entries.
                        channelList.clear();
                        AppCache.favouriteIds.clear();
                        Vector<String> favChIds = favouriteDb.getSeriesFavourites();
                        for (String favId : favChIds) {
                            try {
                                if (favId.startsWith(AppConfig.lastToken)) {
                                    if (Channel.seriesChannels.get(favId.substring(AppConfig.lastToken.length())) != null) {
                                        channelList.add(Channel.seriesChannels.get(favId.substring(AppConfig.lastToken.length())));
                                        AppCache.favouriteIds.add(Channel.seriesChannels.get(favId.substring(AppConfig.lastToken.length())).name);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        posterAdapter.notifyDataSetChanged();
                        channelGrid.invalidate();
                        categoryList.clearFocus();
                        try {
                            // The counter is reset to the first item, for example "1 / 5" for five
                            // favourites; it is not updated when channelList is empty.
                            currentChannelPosition = 1;
                            channelCount = channelList.size();
                            if (channelCountText != null) {
                                channelCountText.setText(currentChannelPosition + " / " + channelCount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    refreshFavourites("yes");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HomeActivity.hideSystemUi(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        int selectedIndex = 0;
        super.onCreate(savedInstanceState);
        // ProgressCalculator is initialised before any layout is inflated.
        ProgressCalculator.init(this);

        // AppConfig.isPlaying picks the tv layout variant here; the same flag picks the matching
        // poster layout further down.
        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_m3u_normal_tv_series_tv);
        } else {
            setContentView(R.layout.activity_m3u_normal_tv_series);
        }
        try {
            // Bottom main menu
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            bottomMenu = new MainMenuController(this, bottomSettingsGrid, this, this);
            bottomMenu.setup();
            TextView menuMacText1 = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSnText = (TextView) findViewById(R.id.menu_sn_text);
            logoImage = (ImageView) findViewById(R.id.appforce2_img);
            // The logo starts hidden together with the menu; both are hidden again by hideMainMenu
            // and onSettingsClosed.
            logoImage.setVisibility(View.GONE);
            bottomMenu.setInfoViews(menuMacText1, menuSnText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // topLayout is found before the Glide call, so the catch block can fall back to a
            // plain background colour.
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            ((RequestBuilder) Glide.with(this).load(R.drawable.try_back).dontAnimate()).into(new BackgroundApplier(16, this));

        } catch (Exception e) {

            // If finding topLayout itself failed, this line throws outside any handler.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        try {

            seriesDb = new DatabaseHelper(this, 1);
            categoryStore = new CategoryDbHelper(this, 0);
            // catsLocksList holds locked category keys, each prefixed with the token, from the
            // seriesptable table.
            Vector<String> fetchedCategoryNamesFromDb = categoryStore.getCategoryNames(AppConfig.lastToken);
            Vector<String> catsLocksList = seriesDb.getTableEntries("seriesptable");
            // Stored categories are reconciled with AppCache.seriesCategoryNames. First, stored names that
            // are neither in the cache nor locked are deleted, except the three fixed entries.
            // Then the table is rewritten with any new cache categories merged in.
            if (!fetchedCategoryNamesFromDb.isEmpty()) {

                // Worked example: store [All, Collection, History, News, Gone], cache [News,
                // Sports, XXX Hot], no locks. "Gone" is deleted, the table is cleared and then
                // rebuilt. "Sports" is inserted at its cache index 1, giving [All, Sports,
                // Collection, History, News], and "XXX Hot" goes to adultCategories and is written
                // last.
                adultCategories.clear();
                categoryNames.clear();
                for (String s1 : fetchedCategoryNamesFromDb) {
                    if (!AppCache.seriesCategoryNames.contains(s1)
                            && !catsLocksList.contains(AppConfig.lastToken + s1)) {

                        if (!s1.equals(getResources().getString(R.string.my_all))) {
                            if (!s1.equals(getResources().getString(R.string.my_collection))) {
                                if (!s1.equals(getResources().getString(R.string.history))) {
                                    categoryStore.deleteCategory(s1, AppConfig.lastToken);
                                }
                            }
                        }
                    }
                }

                fetchedCategoryNamesFromDb.clear();
                fetchedCategoryNamesFromDb.addAll(categoryStore.getCategoryNames(AppConfig.lastToken));
                // The whole token table is rewritten, so the insertion order below becomes the
                // stored and displayed order.
                categoryStore.clearTable(AppConfig.lastToken);

                for (int i = 0; i < AppCache.seriesCategoryNames.size(); i++) {

                    String string = AppCache.seriesCategoryNames.get(i);
                    if (!fetchedCategoryNamesFromDb.contains(string)) {

                        if (isAdultCategory(string)) {

                            adultCategories.add(string);
                        } else {

                            try {

                                // Inserts at the cache index to keep the cache's relative
                                // position. An index past the end throws
                                // IndexOutOfBoundsException, and the catch appends the name
                                // instead.
                                fetchedCategoryNamesFromDb.add(i, string);

                            } catch (Exception e) {

                                fetchedCategoryNamesFromDb.add(string);
                                e.printStackTrace();
                            }
                        }
                    }
                }

                categoryStore.insertCategoryNames(fetchedCategoryNamesFromDb, AppConfig.lastToken);
                categoryStore.insertCategoryNames(adultCategories, AppConfig.lastToken);
                categoryNames.addAll(categoryStore.getCategoryNames(AppConfig.lastToken));
                try {

                    // Locked names stay in the store but are removed from the displayed list; only
                    // lock keys with the current token are considered.
                    for (String s : catsLocksList) {
                        if (s.startsWith(AppConfig.lastToken)) {

                            categoryNames.remove(s.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else {

                // First run for this token: the store is seeded with the three fixed entries
                // followed by every cache category. Adult names are not separated in this branch.
                categoryNames.clear();

                categoryStore.clearTable(AppConfig.lastToken);
                categoryStore.insertCategory(getResources().getString(R.string.my_all), AppConfig.lastToken);
                categoryStore.insertCategory(getResources().getString(R.string.my_collection), AppConfig.lastToken);
                categoryStore.insertCategory(getResources().getString(R.string.history), AppConfig.lastToken);
                categoryStore.insertCategoryNames(AppCache.seriesCategoryNames, AppConfig.lastToken);
                categoryNames.add(0, getResources().getString(R.string.my_all));
                categoryNames.add(1, getResources().getString(R.string.my_collection));
                categoryNames.add(2, getResources().getString(R.string.history));

                categoryNames.addAll(AppCache.seriesCategoryNames);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The poster grid starts empty; the adapter set below shows whatever channelList holds
        // later, after notifyDataSetChanged.
        channelList.clear();
        initialized = true;

        categoryText = (TextView) findViewById(R.id.channels_category);
        // Tablets also get the immersive system UI treatment; other devices only get fullscreen
        // and keep-screen-on.
        if (getResources().getBoolean(R.bool.isTablet)) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            HomeActivity.hideSystemUi(this);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        try {

            dayText = (TextView) findViewById(R.id.vod_day);
            dateText = (TextView) findViewById(R.id.vod_date);
            timeText = (TextView) findViewById(R.id.vod_time);
            Calendar c = Calendar.getInstance();
            // Day name, day plus month and year, and 24-hour time are taken from one Calendar
            // reading. postDelayed runs clockUpdater once after 20 seconds, and any later updates
            // are up to that task.
            SimpleDateFormat s1 = new SimpleDateFormat("EEEE");
            SimpleDateFormat s2 = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat s3 = new SimpleDateFormat("HH:mm");
            dayText.setText(s1.format(c.getTime()));
            dateText.setText(s2.format(c.getTime()));
            timeText.setText(s3.format(c.getTime()));

            Handler handler = new Handler();
            handler.postDelayed(clockUpdater, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        historyTextLayout = (LinearLayout) findViewById(R.id.history_text_layout);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.hor_scroll_view);
        groupImage = (TextView) findViewById(R.id.group_img);
        groupImage.setVisibility(View.GONE);
        bottomColorButtons = (LinearLayout) findViewById(R.id.vod_bottom_colorful_buttons);
        bottomColorButtons.setVisibility(View.GONE);
        TextView moviesImg = (TextView) findViewById(R.id.movies_img);
        moviesImg.setVisibility(View.VISIBLE);
        // The favourites store is created only if it is missing, so refreshFavourites below has a
        // source to read.
        if (favouriteDb == null) {
            favouriteDb = new ActionDispatcher(this);
        }
        favouritesManager = new DatabaseHelper2(this);
        refreshFavourites("no");
        categoryList = (ListView) findViewById(R.id.cat_list);
        channelGrid = (GridView) findViewById(R.id.vod_chan_list);
        channelCountText = (TextView) findViewById(R.id.channels_count);
        try {

            // Skip leading "my collection" / "history" entries when picking the first category
            if (categoryNames.get(0).equals(getResources().getString(R.string.my_collection)) || categoryNames.get(0).equals(getResources().getString(R.string.history))) {
                if (!categoryNames.get(1).equals(getResources().getString(R.string.my_collection)) && !categoryNames.get(1).equals(getResources().getString(R.string.history))) {
                    selectedIndex = 1;
                } else {

                    selectedIndex = 2;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        initialCategoryPosition = selectedIndex;
        // The grid is not focusable at first, so D-pad focus stays on the category list; the ids
        // below link right from the list to the grid and left from the grid back to the list.
        channelGrid.setFocusable(false);
        final Handler handler = new Handler();
        handler.postDelayed(new M3uListTask(this, 2), 200);
        categoryList.setOnKeyListener(new CategoryBackKeyListener(14, this));
        categoryList.setOnFocusChangeListener(new ViewFocusListener(15, this));
        categoryList.setNextFocusRightId(R.id.vod_chan_list);
        channelGrid.setNextFocusLeftId(R.id.cat_list);
        // The list adapter is set before setSelection so the selected index refers to rows that
        // exist.
        categoryList.setAdapter(new ItemListAdapter(this, categoryNames, 3));
        categoryList.requestFocus();
        categoryList.setSelection(selectedIndex);

        if (AppConfig.isPlaying) {

            posterAdapter = new PosterGridAdapter(this, R.layout.m3u_movies_series_poster_layout_tv, channelList, 1);

        } else {

            posterAdapter = new PosterGridAdapter(this, R.layout.m3u_movies_series_poster_layout, channelList, 1);
        }

        posterAdapter.notifyDataSetChanged();
        channelGrid.setAdapter(posterAdapter);

        // Selection and click listeners get this activity and share its fields; the integer
        // argument picks each listener's role.
        categoryList.setOnItemSelectedListener(new M3uSelectionListener(this, 1));
        categoryList.setOnItemClickListener(new M3uSeriesItemClickListener(this, 0));
        channelGrid.setOnItemClickListener(new M3uSeriesItemClickListener(this, 1));
        channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(this, 6));
        channelGrid.setOnItemSelectedListener(new M3uSelectionListener(this, 0));
    }

    /**
     * Swallows the exception when the menu views were never found because the first setup block in
     * onCreate failed.
     */
    public final void hideMainMenu() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the context returned by
        // Preconditions2.wrapContext.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    @Override
    public final void onDestroy() {
        try {
            // The flag is set before the framework teardown in super.onDestroy runs.
            destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int kc, KeyEvent e) {
        // Back finishes the activity, and the event is still passed to the superclass, whose
        // result is returned.
        if (kc == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(kc, e);
    }

}
