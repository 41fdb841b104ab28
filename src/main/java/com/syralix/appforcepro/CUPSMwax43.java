/*
 * Runs a catch-up screen with a category list, a seven-column channel grid, a search box with an
 * on-screen keyboard dialog, and a bottom menu. On start it either runs CatchUpTask mode 2 on a
 * background thread or calls loadCategories. loadCategories fills the list and grid from cached
 * category data, or, when Category2.categoriesById is empty, builds requestParams and sends a
 * request through one static Volley queue whose results go to StreamListLoader. State is kept in
 * public fields (the categoryNames and channels vectors, requestMode, requestParams), which the
 * helper classes given this activity can use. requestParams must be set before a request method
 * runs.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Vector;

import app.core.TextUpdateListener;
import app.core.PusherClient;
import app.core.EpisodeAdapter;
import app.core.KeyboardHelper;
import app.core.ItemSelectListener;
import app.core.ProgressCalculator;
import app.core.BackgroundApplier;
import app.core.CatchupDbHelper;
import app.core.AppConfig;
import app.core.CatchUpAdapter;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import app.core.AffixTextWatcher;
import app.core.GridPostTask;
import app.core.StreamListLoader;
import app.core.ViewFocusListener;
import app.core.CatchUpApiRequest;
import app.core.CatchUpTask;
import androidx.core.content.ContextCompat;
import app.core.Category2;
import app.core.KeyHandler4;
import app.core.ConnectionHolder;
import app.core.ItemClickDispatcher;
import app.core.SearchClickListener;
import app.core.AppCache;
import app.core.DismissHandler;

import app.core.PusherOptions;
import app.core.ApiClient;
import app.core.DeviceNetworkInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Both callback methods, onDetailDismissed and onSettingsClosed, end in hideMainMenu, so closing a
 * detail view or the settings hides the menu the same way.
 */
public class CUPSMwax43 extends FragmentActivity implements DetailCallback, SearchCallback {
    /** User and password read from a catch-up archive link (PlaybackTaskRunnable). */
    public String archiveUsername;
    public String archivePassword;

    /**
     * Compared with requestMode before each request; only this mode passes requestParams through
     * ApiClient.encodeParams. onCreate picks it when the USE_GET preference is true.
     */
    public static final int DEFAULT_MODE = 0;

    public boolean categoriesLoaded;
    /** Cleared when a new category is selected, until its channels have been loaded again. */
    public boolean channelsLoaded;
    /**
     * Starts true from the constructor; showCategories clears it after the first opening, so only
     * that opening forces the selection.
     */
    public boolean firstSelection;
    public boolean isTablet;
    public boolean menuVisible;
    public boolean particularDay;
    public boolean searchFocused;
    /**
     * Read in onCreate from the USE_UTF_8_FORMAT preference, false when the key is absent.
     */
    public boolean useUtf8;
    public DisplayMetrics displayMetrics;
    public EditText searchEdit;
    public Dialog keyboardDialog;
    public EpisodeAdapter channelGridAdapter;
    /**
     * Raw map rebuilt by loadCategories before each category request; requestChannels and
     * requestCategories read it but do not build it.
     */
    public HashMap requestParams;
    public HorizontalGridView bottomMenuGrid;
    public ImageView logoImage;
    public ImageView sampleImage;
    public ListView categoryList;
    public MainMenuController bottomMenu;
    public RelativeLayout categoryListLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout mainMenuLayout;
    public TextView categoryNameView;
    public TextView channelNameView;
    public TextView countText;
    public VerticalGridView channelGrid;

    /**
     * Static, so every instance of this activity shares one queue; it is created lazily by
     * getQueue.
     */
    private static RequestQueue sharedQueue;

    /**
     * Synchronized so two callers racing on a null field still create only one queue; the
     * application context keeps the static queue from holding on to an activity.
     */
    private static synchronized RequestQueue getQueue(CUPSMwax43 activity) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Filled only by refreshChannels, from liveSource.
     */
    public final Vector channels = new Vector<>();
    /**
     * loadCategories fills this from AppCache.archiveChannels, not from getCategoryNames;
     * updateCount measures positions against it.
     */
    public final Vector categoryNames = new Vector<>();
    /**
     * This CatchUpTask is mode 1 and lives as long as the activity; hideMainMenu and onCreate
     * create their own tasks with modes 0 and 2.
     */
    public final CatchUpTask keyHandler = new CatchUpTask(this, 1);
    /** The same task as keyHandler, posted 100 ms after a category is selected (ItemSelectListener 2). */
    public final Runnable selectionRunnable = keyHandler;

    public PusherClient eventClient;
    public CatchupDbHelper liveSource;
    public CatchupDbHelper vodSource;

    public int requestMode;
    public int selectedChannel;
    public long lastEventTime;
    public String currentCategory;
    public String lastQuery;
    public String lastSearch;
    public String searchQuery;

    /**
     * The string fields start empty rather than null.
     */
    public CUPSMwax43() {
        currentCategory = "";
        lastQuery = "";
        lastSearch = "";
        firstSelection = true;
    }

    // Shows "position/total" for the grid items, or nothing when the list is empty
    public static void updateCount(CUPSMwax43 activity, int position) {
        // The count is measured against categoryNames, which loadCategories fills from
        // AppCache.archiveChannels. Position is zero-based: position 4 of 20 items shows "5/20".
        Vector items = activity.categoryNames;
        try {
            if (!items.isEmpty()) {
                activity.countText.setText(position + 1 + "/" + items.size());
            } else {
                // An empty list clears the text, which differs from the "0/0" onCreate shows
                // before any count is set.
                activity.countText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static twin of requestCategories: the same URL, queue and retry rules, but the request gets
     * StreamListLoader modes 3 and 0 and a final argument of 0. A failing encodeParams is only
     * logged, and the request is still sent.
     */
    public static void requestChannels(CUPSMwax43 activity) {
        try {
            if (activity.requestMode == DEFAULT_MODE) {
                ApiClient.encodeParams(activity.requestParams);
            }
        } catch (Exception e) { e.printStackTrace(); }

        String url = AppConfig.username + AppConfig.playerApiPath;
        RequestQueue queue = getQueue(activity);
        Request request = new CatchUpApiRequest(activity, activity.requestMode, url,
                new StreamListLoader(activity, 3), new StreamListLoader(activity, 0), 0);
        // DefaultRetryPolicy starts with a 10 000 ms timeout and allows one retry; with multiplier
        // 1 the timeout grows by 10 000 × 1, so the retry waits up to 20 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        // With caching off, each call goes to the network instead of reusing a stored Volley
        // response.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Sends the category request with StreamListLoader modes 1 and 2 and a final argument of 1. It
     * expects requestParams to have been filled, as loadCategories does just before calling it.
     */
    public final void requestCategories() {
        try {
            if (requestMode == DEFAULT_MODE) {
                ApiClient.encodeParams(requestParams);
            }
        } catch (Exception e) { e.printStackTrace(); }

        String url = AppConfig.username + AppConfig.playerApiPath;
        RequestQueue queue = getQueue(this);
        Request request = new CatchUpApiRequest(this, requestMode, url,
                new StreamListLoader(this, 1), new StreamListLoader(this, 2), 1);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Any exception, such as a missing view, is logged and ignored.
     */
    public final void hideConnectingIndicator() {
        try {
            findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer layout fades in while the list runs its own show animation, and focus moves to the
     * list so D-pad keys go there.
     */
    public final void showCategories() {
        try {
            categoryListLayout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_show_cat);
            Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_new_cat);
            categoryListLayout.startAnimation(anim2);
            categoryList.startAnimation(anim);
            categoryList.setVisibility(View.VISIBLE);
            categoryList.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Kept in a separate try so that an animation failure returns early without touching
        // firstSelection.
        try {
            if (firstSelection) {
                // Row 2 is the third entry getCategoryNames builds, the my_all string, which
                // matches the category onCreate preselects.
                categoryList.setSelection(2);
            }
            firstSelection = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirror of showCategories using the hide animations.
     */
    public final void hideCategories() {
        try {
            categoryListLayout.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_hide_cat);
            Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_new_cat);
            categoryListLayout.startAnimation(anim2);
            categoryList.startAnimation(anim);
            categoryList.setVisibility(View.GONE);
            categoryList.requestFocus();
            // Posting defers GridPostTask mode 0 until the grid's queued UI work has run, after
            // the visibility changes above.
            channelGrid.post(new GridPostTask(0, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The search box is disabled and made unfocusable so D-pad moves cannot land on it while the
     * menu goes away. onKeyDown enables it again.
     */
    public final void hideMainMenu() {
        try {
            if (searchEdit != null) {
                searchEdit.setFocusable(false);
                searchEdit.setEnabled(false);
            }
            Log.d("CUPSMwax43", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);

            // Handler() binds to the calling thread's looper, so this must be called on the UI
            // thread; CatchUpTask mode 0 runs 400 ms later.
            new Handler().postDelayed(new CatchUpTask(this, 0), 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCategories() {
        try {
            // A non-empty category map means the data is already loaded, so no network request is
            // made.
            if (!Category2.categoriesById.isEmpty()) {
                // AppConfig.isPlaying picks the row layout here, as it picks the screen and
                // keyboard layouts in onCreate and showKeyboard.
                if (AppConfig.isPlaying) {
                    categoryList.setAdapter(new CatchUpAdapter(this, R.layout.catch_cat_layout_tv, getCategoryNames(), 2));
                } else {
                    categoryList.setAdapter(new CatchUpAdapter(this, R.layout.catch_cat_layout, getCategoryNames(), 2));
                }
                // The vector is replaced in place, and the grid adapter is notified right after so
                // the grid redraws with the new contents.
                categoryNames.clear();
                categoryNames.addAll(AppCache.archiveChannels);
                channelGridAdapter.notifyDataSetChanged();
                channelGrid.invalidate();
            } else {
                try {
                    findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
                } catch (Exception e) { e.printStackTrace(); }
                // Only these three keys are sent; in mode 0 requestCategories encodes them before
                // queuing the request.
                requestParams = new HashMap();
                requestParams.clear();
                requestParams.put("username", AppConfig.password);
                requestParams.put("password", AppConfig.deviceId);
                requestParams.put("action", "get_live_categories");
                requestCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If getStreamIds throws after the clear, channels is left empty rather than holding the old
     * entries.
     */
    public final void refreshChannels() {
        try {
            channels.clear();
            channels.addAll(liveSource.getStreamIds(AppConfig.lastToken));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Vector on every call: three fixed entries at indexes 0 to 2, then one name per
     * archived category id. onCreate relies on index 2.
     */
    public final Vector getCategoryNames() {
        Vector names = new Vector();
        try {
            names.add(getResources().getString(R.string.my_collection));
            names.add(getResources().getString(R.string.history));
            names.add(getResources().getString(R.string.my_all));

            // Keeps the order of AppCache.categoryIdsWithArchive. A key with no map entry throws here, and
            // the list stops at that point.
            for (String key : (Vector<String>) AppCache.categoryIdsWithArchive) {
                Category2 cat = (Category2) Category2.categoriesById.get(key);
                names.add(cat.categoryName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Subscribes to a per-device channel named from the first MAC address with its colons removed,
     * and binds the text-updated and text-update-ended events to TextUpdateListener modes 0 and 1.
     * If no address is returned, indexing [0] throws and the catch skips the subscription.
     */
    public final void subscribeTextUpdates() {
        try {
            String deviceId = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");

            PusherOptions options = new PusherOptions();
            options.configure();

            String cluster = AppConfig.placeholderPosterUrl;

            // A new client is created and connected on each call, and it replaces any earlier one
            // in eventClient.
            eventClient = new PusherClient(options);
            eventClient.connect();
            ConnectionHolder channel = eventClient.subscribe("update-text-on-device-" + deviceId);
            channel.bind("App\\Events\\TextUpdatedEvent", new TextUpdateListener(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new TextUpdateListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new bottom-anchored dialog on each call, with the TV or standard keyboard layout.
     * KeyboardHelper wires it to searchEdit, the accept area uses SearchClickListener mode 1, and
     * dismissal goes to DismissHandler mode 0.
     */
    public final void showKeyboard() {
        try {
            keyboardDialog = new Dialog(this);

            View view = AppConfig.isPlaying
                    ? getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null)
                    : getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);

            searchEdit.onCreateInputConnection(new EditorInfo());
            keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            keyboardDialog.setContentView(view);

            new KeyboardHelper(this, view, searchEdit, keyboardDialog, "CUPSMwax43").attach();

            // Transparent dialog background
            try {
                keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) { e.printStackTrace(); }

            // Nearly full width, about the lower 41% of the screen
            try {
                android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
                // On a 1920 × 1080 screen this gives 1920 × 0.98 = 1881.6 → 1881 px wide and 1080
                // × 0.41 = 442.8 → 442 px high; the casts truncate.
                int w = (int) (dm.widthPixels * 0.98);
                int h = (int) (dm.heightPixels * 0.41);
                keyboardDialog.getWindow().setLayout(w, h);
                keyboardDialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
            } catch (Exception e) { e.printStackTrace(); }

            RelativeLayout acceptLayout = (RelativeLayout) view.findViewById(R.id.accept_layout);
            acceptLayout.setOnClickListener(new SearchClickListener(this, 1));

            keyboardDialog.setOnDismissListener(new DismissHandler(this, 0));
            // The subscription is made before show, so events can arrive while the keyboard is on
            // screen.
            subscribeTextUpdates();
            keyboardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes only when both the list and the grid have no child views. Otherwise Back does
     * nothing here, because super.onBackPressed is not called.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (categoryList.getChildCount() == 0 && channelGrid.getChildCount() == 0) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ProgressCalculator.init runs before setContentView and before any view lookups.
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.a_c_cups_tv : R.layout.a_c_cups);

        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        useUtf8 = prefs.getBoolean("USE_UTF_8_FORMAT", false);
        boolean isGetMode = prefs.getBoolean("USE_GET", false);

        // With the USE_GET preference true, requestMode is 0 (DEFAULT_MODE, parameters encoded);
        // with it false or absent, requestMode is 1.
        requestMode = isGetMode ? 0 : 1;

        particularDay = false;
        menuVisible = false;
        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        UiModeManager uiManager = (UiModeManager) getSystemService("uimode");
        // Tablets also hide the action bar and system UI; other devices stay full screen and keep
        // the screen on.
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            ImageView appLogo = (ImageView) findViewById(R.id.app_logo_cup_iv);
            RequestBuilder<Drawable> logoRequest;
            // When AppConfig.language is non-null and non-empty it is loaded as the logo, with the
            // bundled drawable shown until it arrives; otherwise only the bundled drawable is
            // used.
            if (AppConfig.language != null && !AppConfig.language.isEmpty()) {
                logoRequest = Glide.with(this).load(AppConfig.language);
                logoRequest.placeholder(R.drawable.f2_logo_white_main);
            } else {
                logoRequest = Glide.with(this).load(R.drawable.f2_logo_white_main);
            }
            logoRequest.into(appLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mainLayout = (RelativeLayout) findViewById(R.id.main_relative_layout);
            Glide.with(this).load(R.drawable.tv_back).into(new BackgroundApplier(1, this));
        } catch (Exception e) {
            // If Glide setup throws, a plain background color is used instead.
            mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        countText = (TextView) findViewById(R.id.count);
        // Stays "0/0" until updateCount first runs.
        countText.setText("0/0");
        searchEdit = (EditText) findViewById(R.id.searchedit);

        try {
            searchEdit.setOnKeyListener(new KeyHandler4(this, 0));
            searchEdit.setOnFocusChangeListener(new ViewFocusListener(1, this));
            searchEdit.setOnClickListener(new SearchClickListener(this, 0));
            searchEdit.addTextChangedListener(new AffixTextWatcher(1, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // liveSource (mode 0) feeds refreshChannels; vodSource uses mode 1.
        liveSource = new CatchupDbHelper(this, 0);
        vodSource = new CatchupDbHelper(this, 1);

        categoryListLayout = (RelativeLayout) findViewById(R.id.cat_list_layout);
        categoryListLayout.setVisibility(View.GONE);
        categoryNameView = (TextView) findViewById(R.id.catNameTop);
        channelNameView = (TextView) findViewById(R.id.chan_name_tv);
        categoryList = (ListView) findViewById(R.id.cat_list);
        channelGrid = (VerticalGridView) findViewById(R.id.chan_list);
        // Seven columns means positions 0 to 6 form the top row, which onKeyDown checks before
        // moving focus to the search box.
        channelGrid.setNumColumns(7);
        channelGrid.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_LOW_EDGE);
        channelGrid.setWindowAlignmentOffsetPercent(0.0f);
        channelGrid.setWindowAlignmentOffset(0);
        channelGrid.setItemAlignmentOffsetPercent(0.0f);
        channelGrid.setItemAlignmentOffset(0);
        channelGrid.setItemAlignmentOffsetWithPadding(true);
        channelGrid.setPadding(70, 18, 0, 0);
        channelGrid.setClipToPadding(false);
        // This second call overrides the 0 set above, so the window offset matches the 18 px top
        // padding and the first row sits just below it.
        channelGrid.setWindowAlignmentOffset(18);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        categoriesLoaded = false;
        // ItemSelectListener mode 2 is the listener that posts selectionRunnable when a category
        // is selected.
        categoryList.setOnKeyListener(new KeyHandler4(this, 1));
        categoryList.setOnItemSelectedListener(new ItemSelectListener(2, this));
        categoryList.setOnItemClickListener(new ItemClickDispatcher(2, this));

        try {
            channelGridAdapter = new EpisodeAdapter(this, 0);
            channelGrid.setAdapter(channelGridAdapter);
            channelGrid.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Index 2 is the my_all entry. If getCategoryNames stopped before three entries,
            // get(2) throws and the rest of this block, including currentCategory, is skipped.
            categoryNameView.setText((CharSequence) getCategoryNames().get(2));
            categoryList.setSelection(2);
            searchEdit.setVisibility(View.VISIBLE);
            // The search box is shown but disabled until onKeyDown enables it from the grid's top
            // row.
            searchEdit.setEnabled(false);
            currentCategory = (String) getCategoryNames().get(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomMenuGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            bottomMenu = new MainMenuController(this, bottomMenuGrid, this, this);
            bottomMenu.setup();

            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView snText = (TextView) findViewById(R.id.menu_sn_text);

            logoImage = (ImageView) findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);

            bottomMenu.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = this.displayMetrics;
        MainMenuController.isLargeScreen(metrics);

        // In "stalker" mode, categories come from CatchUpTask mode 2 on a plain thread, and
        // loadCategories is not called.
        if (AppConfig.cacheDir.equals("stalker")) {
            new Thread(new CatchUpTask(this, 2)).start();
            return;
        }

        loadCategories();
    }

    /**
     * With the category panel hidden, D-pad Up from any of the top-row positions 0 to 6 moves
     * focus to the search box; for example, from position 3 it jumps to search, while from
     * position 7 the grid handles the move. The -1 check skips the case where nothing is selected,
     * and the key is always passed on to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && categoryListLayout.getVisibility() == View.GONE) {
                if (channelGrid != null && channelGrid.getSelectedPosition() != -1 && channelGrid.getSelectedPosition() < 7) {
                    searchEdit.setEnabled(true);
                    searchEdit.setFocusable(true);
                    searchEdit.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Disconnects the most recent event client before the activity is torn down.
        try {
            if (eventClient != null) {
                eventClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void onDetailDismissed() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }
}
