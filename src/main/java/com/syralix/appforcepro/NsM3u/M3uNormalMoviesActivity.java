/*
 * Shows the movie categories of the current playlist in a list and their titles in a poster grid,
 * with a PIN dialog, favourites and a main menu panel. onCreate reconciles the category order
 * saved in CategoryDbHelper with AppCache.movieCategoryNames and fills categoryNames. It then
 * creates adapters and listeners that work on the activity's own Vectors, so other code changes
 * those Vectors in place and notifies the adapters. Favourites are entries made of
 * AppConfig.lastToken followed by a movie key. updateFavouriteList and onActivityResult resolve
 * them through Channel.movieChannels into AppCache.favouriteIds, and onActivityResult also puts
 * them into movieItems. posterAdapter and channelGrid must exist before updateFavouriteList("yes")
 * or the favourites branch of onActivityResult runs.
 */
package com.syralix.appforcepro.NsM3u;

import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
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
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import app.core.ItemListAdapter;
import app.core.DatabaseHelper;
import app.core.Playlist2;
import app.core.ProgressCalculator;
import app.core.BackgroundApplier;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.UiHelpers;
import androidx.core.content.ContextCompat;
import app.core.Channel;
import app.core.ActionDispatcher;
import app.core.DatabaseHelper2;
import app.core.FavouriteLongClickListener;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import app.core.CategoryBackKeyListener;
import app.core.ImageRequest;
import androidx.fragment.app.FragmentActivity;
import app.core.ViewFocusListener;
import app.core.M3uNormalMoviesTask;
import app.core.SpinnerSelectionListener;
import app.core.M3uMovieItemClickListener;
import app.core.PinKeyboard;
import app.core.CategoryDbHelper;
import app.core.AppCache;
import app.core.PosterGridAdapter;

/**
 * Movie screen for the current playlist: a category list (categoryList) on the left and a poster
 * grid (channelGrid) backed by movieItems. Both lists are Vectors that the adapters hold directly,
 * so they are cleared and refilled in place rather than replaced.
 */
public class M3uNormalMoviesActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    /**
     * Created in onCreate only when it is still null. It supplies getVodFavourites to
     * updateFavouriteList and onActivityResult, and while it is null both of them skip the
     * rebuild.
     */
    public ActionDispatcher preferenceStore = null;
    /**
     * Emptied at the end of category loading in onCreate, so the grid starts with no posters.
     */
    public final Vector movieItems;
    public ListView categoryList;
    public TextView categoryText;
    public GridView channelGrid;
    public HorizontalGridView settingsGridView;
    public HorizontalScrollView horizontalScroll;
    public boolean isResumed;
    public boolean initialized;
    /**
     * Rows shown in categoryList. The my_all, my_collection and history entries come first only
     * when the list is built fresh for a token.
     */
    public final Vector categoryNames;
    /**
     * Adult-named categories found while reconciling. They are written to the category table after
     * all other categories, so they end up last.
     */
    public final Vector adultCategories;
    /**
     * Row selected in categoryList at startup, chosen in onCreate.
     */
    public int itemIndex;
    /**
     * currentPosition and channelCount feed the "position / count" text in channelsCountText. For
     * example, 1 and 12 give "1 / 12".
     */
    public int currentPosition;
    public int channelCount;
    public int pendingIndex;
    public long lastUpdateTime;
    public boolean destroyed;
    public DatabaseHelper dbHelper;
    public CategoryDbHelper categoryDb;
    public PosterGridAdapter posterAdapter;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public TextView groupImage;
    public TextView channelsCountText;
    public LinearLayout historyTextLayout;
    public ImageView logoBackground;
    public ImageView sampleImage;
    public MainMenuController navigationHub;
    public boolean pinVerified;
    public boolean filterActive;
    public boolean categoryApplied;
    public boolean firstLoadDone;
    public boolean isHistory;
    public boolean isCollection;
    /**
     * Created in onCreate. Until then addToFavourites does nothing.
     */
    public DatabaseHelper2 favouritesStore;
    public LinearLayout bottomButtonsLayout;
    public RelativeLayout rootLayout;
    public RelativeLayout mainMenuLayout;
    /**
     * Both task fields are final, so the same instances are reused whenever they are posted.
     * onCreate first posts clockRunnable with a 20 second delay.
     */
    public final M3uNormalMoviesTask scrollRunnable;
    public final M3uNormalMoviesTask clockRunnable;

    /**
     * Only sets field defaults. Views, databases and adapters are created later in onCreate, so
     * nothing that touches them may run before it.
     */
    public M3uNormalMoviesActivity() {
        categoryNames = new Vector();
        movieItems = new Vector();
        adultCategories = new Vector();
        filterActive = false;
        pinVerified = false;
        currentPosition = 0;
        scrollRunnable = new M3uNormalMoviesTask(this, 1);
        clockRunnable = new M3uNormalMoviesTask(this, 0);
        itemIndex = 0;
    }

    /**
     * Favourites are stored as AppConfig.lastToken followed by the channel id. The contains
     * check keeps one entry per channel. Nothing happens when favouritesStore is null, and any
     * exception is only logged.
     */
    public static void addToFavourites(M3uNormalMoviesActivity activity, Channel channel) {
        try {
            // The key joins lastToken and channel.name. With token "abc" and name "Movie" the key
            // is "abcMovie", and it is added only when getKeys does not already hold it.
            if (activity.favouritesStore != null && !activity.favouritesStore.getKeys().contains(AppConfig.lastToken + channel.name))
                activity.favouritesStore.addEntry(AppConfig.lastToken + channel.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Helper method to check if a category name indicates adult content
    public final boolean isAdultCategory(String category) {
        try {
            // Each name is lowercased first, so matching is by substring and ignores case: "Adult
            // Movies" and "XXX Hot" return true, "Drama" returns false. A null category throws
            // inside the try, is logged, and the method returns false.
            return category.toLowerCase().contains("adults") ||
                    category.toLowerCase().contains("adult") ||
                    category.toLowerCase().contains("xxx") ||
                    category.toLowerCase().contains("18+") ||
                    category.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void showPinDialog(final Playlist2 video) {
        try {
            Dialog dpass_dialog = new Dialog(M3uNormalMoviesActivity.this);
            View pass_dialog_views;
            // The TV layout is used when AppConfig.isPlaying is set, the other layout otherwise.
            // Both layouts must contain f2_squareField.
            if (AppConfig.isPlaying) {
                pass_dialog_views = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                pass_dialog_views = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField squarePinField = pass_dialog_views.findViewById(R.id.f2_squareField);

            dpass_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dpass_dialog.setContentView(pass_dialog_views);
            // Soft input is hidden for the window and is not shown on focus, so the PinKeyboard
            // built below is the only way to type into the field.
            Objects.requireNonNull(dpass_dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // to prevent the soft keyboard when you clicked a EditText
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                dpass_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The InputConnection comes from the pin field itself, so keys pressed on PinKeyboard
            // are written into squarePinField.
            InputConnection ic = squarePinField.onCreateInputConnection(new EditorInfo());
            // When the field is complete, ActionDispatcher variant 18 is called with the field,
            // this activity, the chosen video and the dialog.
            squarePinField.setOnTextCompleteListener(new ActionDispatcher(18, squarePinField, M3uNormalMoviesActivity.this, video, dpass_dialog));
            PinKeyboard inputmethod = new PinKeyboard(M3uNormalMoviesActivity.this, true, false, ic, null, pass_dialog_views, squarePinField, null);
            inputmethod.show();
            try {
                // The dialog takes the full display size in pixels, for example 1920 by 1080 on a
                // 1080p screen.
                int width = (getResources().getDisplayMetrics().widthPixels);
                int height = (getResources().getDisplayMetrics().heightPixels);
                Objects.requireNonNull(dpass_dialog.getWindow()).setLayout((1 * width), (1 * height));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // If any earlier step throws, the outer catch logs it and the dialog is never shown.
            dpass_dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds AppCache.favouriteIds from the stored VOD favourites. Pass "yes" only once
     * posterAdapter and channelGrid exist. Any other value just rebuilds the ids.
     */
    public final void updateFavouriteList(String add) {
        try {
            if (preferenceStore != null) {
                AppCache.favouriteIds.clear();
                Vector vector = (Vector) preferenceStore.getVodFavourites();
                // With token "abc", the entry "abcTitan" is cut to "Titan" and looked up in
                // Channel.movieChannels, and that channel's name is added. Entries with another
                // token, or keys with no matching channel, are skipped.
                for (Object elementd : vector) {
                    // The per-entry try means one bad entry, such as a non-String, is logged while
                    // the remaining entries are still processed.
                    try {
                        String element = (String) elementd;
                        if (element.startsWith(AppConfig.lastToken)) {
                            if (Channel.movieChannels.get(element.substring((AppConfig.lastToken).length())) != null) {
                                AppCache.favouriteIds.add(Channel.movieChannels.get(element.
                                        substring((AppConfig.lastToken).length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The comparison ignores case, so "YES" also refreshes. A null argument throws there
            // and is only logged.
            if (add.equalsIgnoreCase("yes")) {
                Log.d("M3uNormalMoviesActivity", "updateFavouriteChIdsList: called... " +
                        AppCache.favouriteIds.size());
                // Notifying the adapter makes the grid redraw against the rebuilt
                // AppCache.favouriteIds.
                posterAdapter.notifyDataSetChanged();
                channelGrid.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear scan of AppCache.movieCategories with an exact, case-sensitive name match. The first match
     * wins, and null is returned when nothing matches.
     */
    public static Playlist2 findChannel(String s) {
        Iterator itr = AppCache.movieCategories.iterator();
        Playlist2 cb;
        while (itr.hasNext()) {
            cb = (Playlist2) itr.next();
            if (cb.name.equals(s))
                return cb;
        }
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiHelpers.logTwoValues("onActivityResult req=", requestCode, ", res=", resultCode, "M3uNormalMoviesActivity");
        try {
            // Only request 7274 is handled. When pinVerified is set, the grid is replaced by
            // the favourites list. Otherwise only the favourite ids are refreshed.
            if (requestCode == 7274) {
                if (pinVerified) {
                    if (preferenceStore != null) {
                        // movieItems and favouriteIds are rebuilt from the same entries. The grid
                        // therefore shows exactly those favourites whose keys still resolve in
                        // Channel.movieChannels.
                        movieItems.clear();
                        AppCache.favouriteIds.clear();
                        Vector vector = (Vector) preferenceStore.getVodFavourites();
                        for (Object elementd : vector) {
                            try {
                                String element = (String) elementd;
                                if (element.startsWith(AppConfig.lastToken)) {
                                    if (Channel.movieChannels.get(element.substring((AppConfig.lastToken).length()))
                                            != null) {
                                        movieItems.add(Channel.movieChannels.get(element
                                                .substring((AppConfig.lastToken).length())));
                                        AppCache.favouriteIds.add(Channel.movieChannels.get(element
                                                .substring((AppConfig.lastToken).length())).name);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        posterAdapter.notifyDataSetChanged();
                        channelGrid.invalidate();
                        // Focus is taken off categoryList once the favourites are in the grid.
                        categoryList.clearFocus();

                        try {
                            // The counter is reset to the first item, so three favourites give "1
                            // / 3".
                            currentPosition = 1;
                            channelCount = movieItems.size();
                            if (channelsCountText != null) {
                                channelsCountText.setText((currentPosition)
                                        + " / " + (channelCount));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                } else {
                    updateFavouriteList("yes");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the system UI is hidden again after every result,
        // including request codes that are not handled.
        HomeActivity.hideSystemUi(M3uNormalMoviesActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window;

        ProgressCalculator.init(M3uNormalMoviesActivity.this);
        // The TV layout is used when AppConfig.isPlaying is set. The same view ids are looked up
        // below in either case.
        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_m3u_normal_movies_tv);
        } else {
            setContentView(R.layout.activity_m3u_normal_movies);
        }

        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            settingsGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            // The main menu panel starts hidden, and closeMainMenu and onSettingsClosed hide it
            // again.
            mainMenuLayout.setVisibility(View.GONE);
            // This activity is passed both as the context and as the callbacks. The info views are
            // handed to the controller only after setup.
            navigationHub = new MainMenuController(this, settingsGridView,
                    this, this);
            navigationHub.setup();

            TextView macText1 = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            logoBackground = findViewById(R.id.appforce2_img);
            logoBackground.setVisibility(View.GONE);
            navigationHub.setInfoViews(macText1, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // rootLayout is found before the Glide call, so the catch can fall back to a plain
            // background colour if loading throws.
            rootLayout = findViewById(R.id.top_relative_layout);
            ((RequestBuilder) Glide.with(M3uNormalMoviesActivity.this)
                    .load(R.drawable.try_back).dontAnimate()).into(new BackgroundApplier(14,
                    M3uNormalMoviesActivity.this));
        } catch (Exception e) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(M3uNormalMoviesActivity.this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        // GET ALL CATEGORY FROM DATA TABLE
        try {
            Object categoryObject;
            dbHelper = new DatabaseHelper(M3uNormalMoviesActivity.this, 1);
            categoryDb = new CategoryDbHelper(M3uNormalMoviesActivity.this, 1);
            // storedCategories is the saved order for this playlist token. favoriteCategories
            // holds movieptable entries, and those with the token prefix are later removed from
            // the shown list.
            final Vector storedCategories = categoryDb.getCategoryNames(AppConfig.lastToken);
            final Vector favoriteCategories = dbHelper.getTableEntries("movieptable");
            // When a stored category order exists, it is reconciled with AppCache.movieCategoryNames.
            // Otherwise the list is built fresh.
            if (!storedCategories.isEmpty()) {
                categoryObject = storedCategories;

                adultCategories.clear();
                categoryNames.clear();
                Iterator iter = ((Vector) categoryObject).iterator();
                while (iter.hasNext()) {
                    String element = (String) iter.next();
                    // A stored name is deleted only when it is no longer in
                    // AppCache.movieCategoryNames, is not a movieptable entry for this token, and
                    // is not one of the three fixed entries. Those entries keep their place after
                    // a playlist refresh.
                    if (!AppCache.movieCategoryNames.contains(element) &&
                            !favoriteCategories.contains(AppConfig.lastToken + element) &&
                            !element.equals(getResources()
                                    .getString(R.string.my_all)) &&
                            !element.equals(getResources()
                                    .getString(R.string.my_collection))
                            && !element.equals(getResources()
                            .getString(R.string.history))
                    ) {
                        categoryDb.deleteCategory(element, AppConfig.lastToken);
                    }
                }

                ((Vector) categoryObject).clear();
                ((Vector) categoryObject).addAll(categoryDb.getCategoryNames(AppConfig.lastToken));
                // The table is emptied and then rewritten from the reconciled Vector, so its order
                // becomes the order of categoryObject.
                categoryDb.clearTable(AppConfig.lastToken);
                for (int k = 0; k < AppCache.movieCategoryNames.size(); ++k) {
                    final String category = AppCache.movieCategoryNames.get(k);
                    // New categories are inserted at their index in AppCache.movieCategoryNames.
                    // Vector.add(index) throws when the index is past the end, so the category is
                    // appended instead. For example, with 2 stored entries and k = 5, it is
                    // appended at position 2.
                    if (!((Vector) categoryObject).contains(category)) {
                        // Adult categories are held back here instead of being inserted at their
                        // index.
                        if (isAdultCategory(category)) {
                            adultCategories.add(category);
                        } else {
                            try {
                                ((Vector) categoryObject).add(k, category);
                            } catch (Exception e) {
                                ((Vector) categoryObject).add(category);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The adult categories are inserted after all others, so they follow every other
                // category.
                categoryDb.insertCategoryNames(((Vector) categoryObject), AppConfig.lastToken);

                categoryDb.insertCategoryNames(adultCategories, AppConfig.lastToken);
                // The list is read back from the table, then each movieptable entry for this token
                // is removed from it. For example, "abcSports" removes "Sports".
                categoryNames.addAll(categoryDb.getCategoryNames(AppConfig.lastToken));
                try {
                    for (String favgroup : (Vector<String>) favoriteCategories) {
                        if (favgroup.startsWith(AppConfig.lastToken)) {
                            categoryNames.remove(favgroup.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On the first run for a token, the three fixed entries are written before all of
                // AppCache.movieCategoryNames, and categoryNames follows the same order. In this
                // branch adult names are not separated and no movieptable entries are removed.
                categoryNames.clear();
                categoryDb.clearTable(AppConfig.lastToken);
                categoryDb.insertCategory(getResources()
                        .getString(R.string.my_all), AppConfig.lastToken);
                categoryDb.insertCategory(getResources()
                        .getString(R.string.my_collection), AppConfig.lastToken);
                categoryDb.insertCategory(getResources()
                        .getString(R.string.history), AppConfig.lastToken);

                categoryDb.insertCategoryNames(AppCache.movieCategoryNames, AppConfig.lastToken);
                categoryNames.add(0, getResources().getString(R.string.my_all));
                categoryNames.add(1, getResources().getString(R.string.my_collection));
                categoryNames.add(2, getResources().getString(R.string.history));

                categoryNames.addAll(AppCache.movieCategoryNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Emptied so the grid starts with no posters.
        movieItems.clear();
        initialized = true;

        categoryText = findViewById(R.id.channels_category);
        // Tablets also hide the action bar and the system UI. Other devices only get fullscreen
        // and keep-screen-on.
        if (getResources().getBoolean(R.bool.isTablet)) {
            window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar ac = getActionBar();
            if (ac != null)
                ac.hide();
            HomeActivity.hideSystemUi(M3uNormalMoviesActivity.this);

        } else {
            window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            dayText = findViewById(R.id.vod_day);
            dateText = findViewById(R.id.vod_date);
            timeText = findViewById(R.id.vod_time);
            // The day name, the "dd.MMMM yyyy" date and the "HH:mm" time all come from one
            // Calendar reading, so the three agree. clockRunnable is posted 20 seconds later.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            java.text.DateFormat simpDate = new java.text.SimpleDateFormat("EEEE");
            java.text.DateFormat date = new java.text.SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat simpTime = new java.text.SimpleDateFormat("HH:mm");
            dayText.setText(simpDate.format(cal.getTime()));
            dateText.setText(date.format(cal.getTime()));
            timeText.setText(simpTime.format(cal.getTime()));
            new Handler().postDelayed(clockRunnable, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        historyTextLayout = findViewById(R.id.history_text_layout);
        sampleImage = findViewById(R.id.sample_img);
        horizontalScroll = findViewById(R.id.hor_scroll_view);
        groupImage = findViewById(R.id.group_img);
        groupImage.setVisibility(View.GONE);
        bottomButtonsLayout = findViewById(R.id.vod_bottom_colorful_buttons);
        bottomButtonsLayout.setVisibility(View.GONE);
        TextView dayLabel = findViewById(R.id.movies_img);
        dayLabel.setVisibility(View.VISIBLE);

        // An existing preferenceStore is kept. It must exist before the updateFavouriteList call
        // below.
        if (preferenceStore == null) {
            preferenceStore = new ActionDispatcher(M3uNormalMoviesActivity.this);
        }
        favouritesStore = new DatabaseHelper2(M3uNormalMoviesActivity.this);
        // "no" is passed because posterAdapter and channelGrid do not exist yet, so only the ids
        // are rebuilt.
        updateFavouriteList("no");

        categoryList = (ListView) findViewById(R.id.cat_list);
        channelGrid = (GridView) findViewById(R.id.vod_chan_list);
        channelsCountText = (TextView) findViewById(R.id.channels_count);
        try {
            // itemIndex becomes the first of rows 0 and 1 whose name is neither my_collection nor
            // history, otherwise 2. [my_all, ...] gives 0, and [my_collection, history, Drama]
            // gives 2. An empty list throws, is logged, and leaves itemIndex at 0.
            if (!((String) categoryNames.get(0)).equals(getResources().getString(R.string.my_collection))
                    && !((String) categoryNames.get(0)).equals(getResources().getString(R.string.history))) {
                itemIndex = 0;
            } else if (!((String) categoryNames.get(1)).equals(getResources().getString(R.string.my_collection))
                    && !((String) categoryNames.get(1)).equals(getResources().getString(R.string.history))) {
                itemIndex = 1;
            } else {
                itemIndex = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid is not focusable at first, so focus stays on categoryList. Task variant 2 is
        // posted 200 ms later.
        channelGrid.setFocusable(false);
        new Handler().postDelayed(new M3uNormalMoviesTask(this, 2), 200);


        categoryList.setOnKeyListener(new CategoryBackKeyListener(13, M3uNormalMoviesActivity.this));
        categoryList.setOnFocusChangeListener(new ViewFocusListener(14, M3uNormalMoviesActivity.this));

        // With the D-pad, right from the list goes to the grid and left from the grid goes back to
        // the list.
        categoryList.setNextFocusRightId(R.id.vod_chan_list);
        channelGrid.setNextFocusLeftId(R.id.cat_list);

        // The adapter shares categoryNames, so later changes to that Vector show up without a new
        // adapter.
        ItemListAdapter adapter = new ItemListAdapter(M3uNormalMoviesActivity.this, categoryNames, 3);
        categoryList.setAdapter(adapter);
        categoryList.requestFocus();
        categoryList.setSelection(itemIndex);


        if (AppConfig.isPlaying) {
            // PosterGridAdapter holds movieItems itself. Clears and adds made by other methods
            // show in the grid after notifyDataSetChanged.
            this.posterAdapter = new PosterGridAdapter(this,
                    R.layout.m3u_movies_series_poster_layout_tv, movieItems, 0);
        } else {
            this.posterAdapter = new PosterGridAdapter(this,
                    R.layout.m3u_movies_series_poster_layout, movieItems, 0);
        }
        posterAdapter.notifyDataSetChanged();
        channelGrid.setAdapter(posterAdapter);

        // The list and the grid each get a selection listener and a click listener, told apart by
        // the variant number.
        categoryList.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

        categoryList.setOnItemClickListener(new M3uMovieItemClickListener(this, 0));


        channelGrid.setOnItemClickListener(new M3uMovieItemClickListener(this, 1));
        channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(
                M3uNormalMoviesActivity.this, 4));

        channelGrid.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The wrapping happens before super, so resource lookups, including the getString calls in
        // onCreate, go through the context that Preconditions2.wrapContext returns.
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    @Override
    public final void onDestroy() {
        try {
            // Set before super.onDestroy, so it is already true while the activity is being torn
            // down.
            this.destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // Back finishes the activity, and like every other key the event is still passed to
            // super afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void closeMainMenu() {
        try {
            // If this is called before onCreate has found these views, the null access is logged
            // and nothing else happens.
            mainMenuLayout.setVisibility(View.GONE);
            logoBackground.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        // Takes the same steps as closeMainMenu, as the callback that runs when settings close.
        try {
            mainMenuLayout.setVisibility(View.GONE);
            logoBackground.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
