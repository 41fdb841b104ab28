/*
 * Shows a TV programme guide screen. onCreate picks one of two layouts depending on whether
 * playback is active, sets up a hidden main menu, a clock header and a day list beside a programme
 * list, and then starts an AppAsyncTask. It hands every list, button and key event to the TvGuide
 * listener classes, which receive this activity and work through its public fields. Three
 * TvGuideTimeTask runnables built in the constructor share that same state, and the mode 1 one is
 * posted 20 seconds after creation. Key listeners reach the base-class key handling through
 * callSuperOnKeyDown, and closing either the detail or the settings screen ends in hideMainMenu.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import app.core.AppAsyncTask;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.Channel2;
import androidx.core.content.ContextCompat;
import app.core.DetailCallback;
import app.core.EpgData;
import app.core.EpisodeAdapter5;
import app.core.GuideAdapter;
import app.core.MainMenuController;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.SearchCallback;
import app.core.TvGuideItemClickListener;
import app.core.TvGuideKeyListener;
import app.core.TvGuideNavigationListener;
import app.core.TvGuideSelectionListener;
import app.core.TvGuideTimeTask;
import app.core.ViewFocusListener;

/**
 * The two callback methods below both collapse the main menu, so closing the detail view and
 * closing settings leave the screen in the same state.
 */
public class TvGuideActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    /**
     * Created in onCreate rather than in the constructor, so it is null until onCreate has run.
     */
    public Vector pendingItems;
    public ListView catchupProgramList;
    public ImageView logoImage;
    public ImageView sampleImage;
    public TextView timeText;
    public TextView dateText;
    public TextView dayText;
    public TextView headerText;
    public RelativeLayout topLayout;
    public ListView dayList;
    /**
     * Both indexes start at 0 in the constructor and are set to 0 again in onCreate.
     */
    public int currentIndex;
    public int currentDayPosition;
    /**
     * These are 12-hour formats with English AM/PM markers, so 14:05 renders as 02:05 in
     * timeFormat and as 02:05 PM in timeAmPmFormat.
     */
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat timeAmPmFormat;
    public GuideAdapter programData;
    public Button prevButton;
    public Button nextButton;
    public boolean isFirstRun = true;
    public String currentCategory;
    public int focusState;
    public final String directionUp;
    public final String directionDown;
    public final String directionNoFlow;
    public int selectedDayIndex;
    public EpisodeAdapter5 channelAdapter;
    public int selectedTabIndex;
    public int selectedChannelIndex;
    public RelativeLayout mainMenuLayout;
    public boolean isChannelSelected;
    /**
     * A no-argument Handler binds to the looper of the thread running the constructor, which for
     * an activity is the main thread, so anything posted through it runs on the UI thread.
     */
    public final Handler uiHandler;
    public String selectedDate;
    public boolean isReady;
    public boolean isLoading;
    public long pendingRequests;
    public long lastUpdateTime;
    public String lastChannelId;
    public String lastProgramId;
    public String channelCategory;
    public String channelNumber;
    public String channelName;
    /** Text put between the channel name and the programme time in the catch-up player's name. */
    public String channelTag = "";
    /** Length of the opened programme, sent to the catch-up player as selProgramDuration. */
    public int programDuration;
    public Channel2 currentChannel;
    public EpgData epgManager;
    /**
     * Only ever set to true, in onDestroy, and never reset.
     */
    public boolean isDestroyed;
    public TextView pagesText;
    public int retryCount;
    public long lastClickTime;
    public boolean isScrolling;
    public HorizontalGridView bottomSettingsGrid;
    // page of the programme list shown, and the number of pages of the selected day
    public int currentPage;
    public int pageCount;
    // the page last loaded for the selected day, and the page, position and day it first opened
    // with, so going back to that page highlights the programme running now
    public EpgData guideData;
    public boolean isFirstLoad = true;
    public int initialPage;
    public int initialPosition;
    public String initialCategory = "";
    // row of the programme list highlighted as running now, -1 for none
    public int highlightPosition = -1;
    // cleared once a reload of the current page has been shown
    public boolean isReloading;

    // Lets the key listeners reach the base class key handling.
    public static boolean callSuperOnKeyDown(TvGuideActivity activity, int keyCode, KeyEvent event) {
        // Going through superOnKeyDown skips this class's onKeyDown override, so a forwarded key
        // code 4 reaches the base handling without the extra finish() call.
        return activity.superOnKeyDown(keyCode, event);
    }

    /**
     * Gives fields their starting values before any view exists. onCreate resets most of them
     * again, so changing a default here alone does not change behaviour after onCreate.
     */
    public TvGuideActivity() {
        this.timeFormat = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
        this.timeAmPmFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        this.isFirstRun = true;
        this.currentDayPosition = 0;
        this.currentIndex = 0;
        this.currentCategory = "";
        this.focusState = 0;
        this.directionUp = "up";
        this.directionDown = "down";
        this.directionNoFlow = "noflow";
        this.selectedTabIndex = 0;
        this.uiHandler = new Handler();
        this.pendingRequests = 0;
        this.lastChannelId = "";
        this.lastProgramId = "";
        this.channelCategory = "";
        this.isDestroyed = false;
        // The three runnables differ only in the mode number passed with this activity.
        this.reloadTask = new TvGuideTimeTask(this, 3);
        this.scrollTask = new TvGuideTimeTask(this, 0);
        this.timeUpdateTask = new TvGuideTimeTask(this, 1);
    }

    /**
     * Declared after the constructor, but as final instance fields they are still assigned there
     * exactly once.
     */
    public final TvGuideTimeTask scrollTask;
    public final TvGuideTimeTask reloadTask;
    public final TvGuideTimeTask timeUpdateTask;

    @Override
    public final void attachBaseContext(Context base) {
        // The incoming context is wrapped before the base class stores it, so everything resolved
        // through this activity's base context goes through the wrapper.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    @Override
    public final void onDestroy() {
        // The flag is set before super.onDestroy, so it is already true while the base teardown
        // runs.
        try {
            this.isDestroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void onDetailClosed() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    public final void hideMainMenu() {
        try {
            Log.d("TvGuideActivity", "hideMainMenuPlease: called...");
            // View.GONE makes the logo and menu stop taking layout space. The mode 2 task then
            // runs 100 ms later on a fresh Handler bound to the calling thread. Any exception is
            // logged and swallowed, including one from these views being null because the lookups
            // in onCreate failed.
            this.logoImage.setVisibility(View.GONE);
            this.mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new TvGuideTimeTask(this, 2), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying selects the listings layout used during playback, and the same flag
        // later hides the page buttons. Every view id looked up below must exist in whichever
        // layout is chosen.
        setContentView(AppConfig.isPlaying ? R.layout.activity_epg_listings_tv : R.layout.activity_tv_guide);
        try {
            // Menu setup has its own try, so a missing menu view only logs and the guide is still
            // built. The controller gets this activity as context and as both callback receivers,
            // and the menu and logo start hidden.
            this.mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            this.bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            this.mainMenuLayout.setVisibility(View.GONE);
            MainMenuController mainMenuController = new MainMenuController(this, this.bottomSettingsGrid, this, this);
            mainMenuController.setup();
            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView txtSn = (TextView) findViewById(R.id.menu_sn_text);
            this.logoImage = (ImageView) findViewById(R.id.appforce2_img);
            this.logoImage.setVisibility(View.GONE);
            mainMenuController.setInfoViews(macText, txtSn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        try {
            Glide.with(this).load(R.drawable.tvguide_back).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(new BackgroundApplier(19, this));

        } catch (Exception e) {
            // Any failure while starting the background load falls back to a solid
            // setting-background colour on the top layout.
            this.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        try {
            this.dateText = (TextView) findViewById(R.id.radio_date);
            this.dayText = (TextView) findViewById(R.id.radio_day);
            this.timeText = (TextView) findViewById(R.id.radio_time);
            // Day, date and clock are all formatted once from the same Calendar instant in the
            // default locale. At 14:05 the clock shows 14:05 in 24-hour form, the day shows the
            // full weekday name, and the date shows a two-digit day, a dot and the full month
            // name, followed by the year.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDayFormat = new SimpleDateFormat("EEEE");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
            this.dayText.setText(simpleDayFormat.format(calendar.getTime()));
            this.dateText.setText(simpleDateFormat.format(calendar.getTime()));
            this.timeText.setText(simpleTimeFormat.format(calendar.getTime()));
            Handler dateTimeHandler = new Handler();
            // The mode 1 task is posted only once here, 20 seconds after creation.
            dateTimeHandler.postDelayed(this.timeUpdateTask, 20000L);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        LinearLayout tvGuideLayout = (LinearLayout) findViewById(R.id.tv_guide_layout);
        TextView tv_guide_text = (TextView) findViewById(R.id.tv_guide_text);
        this.nextButton = (Button) findViewById(R.id.next_button);
        this.prevButton = (Button) findViewById(R.id.prev_button);
        // Branch order matters, because during playback the tablet flag is ignored. Playback and
        // tablets both hide the page buttons and go fullscreen with the action bar and system UI
        // hidden. A phone outside playback keeps its buttons and only adds FLAG_FULLSCREEN (1024)
        // and FLAG_KEEP_SCREEN_ON (128).
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (AppConfig.isPlaying) {
            this.nextButton.setVisibility(View.GONE);
            this.prevButton.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else if (!isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.nextButton.setVisibility(View.GONE);
            this.prevButton.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar2 = getActionBar();
            if (actionBar2 != null) {
                actionBar2.hide();
            }
            HomeActivity.hideSystemUi(this);
        }
        this.dayList = (ListView) findViewById(R.id.day_list);
        this.catchupProgramList = (ListView) findViewById(R.id.catchup_program_list);
        this.pagesText = (TextView) findViewById(R.id.pages);
        this.dayList.setOnKeyListener(new TvGuideKeyListener(this, 1));
        // The list always starts empty. The assignments after it repeat the constructor defaults
        // and mark the screen ready before the list listeners are attached further down.
        this.pendingItems = new Vector<>();
        this.pendingItems.clear();
        this.isFirstRun = true;
        this.currentIndex = 0;
        this.currentDayPosition = 0;
        this.isLoading = false;
        this.selectedDayIndex = 0;
        this.selectedChannelIndex = 0;
        this.selectedDate = "";
        this.selectedTabIndex = 0;
        this.lastChannelId = "";
        this.lastProgramId = "";
        this.isScrolling = false;
        this.isReady = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.sampleImage = (ImageView) findViewById(R.id.sample_img);
        // Mode 0 is wired to the next button and mode 1 to the previous button.
        this.nextButton.setOnClickListener(new TvGuideNavigationListener(this, 0));
        this.prevButton.setOnClickListener(new TvGuideNavigationListener(this, 1));
        try {
            // Both reads share one try, so missing extras only log here. channelNumber is set only
            // when the key exists, and String.valueOf turns an int extra of 12 into "12".
            this.channelCategory = getIntent().getExtras().getString("channelCategoryObj", "");
            if (getIntent().getExtras().containsKey("chNumberIs")) {
                this.channelNumber = String.valueOf(getIntent().getExtras().get("chNumberIs"));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // This read is outside the try, so the launching intent must carry extras or this line
        // throws. A missing channel leaves channelName null.
        this.currentChannel = (Channel2) getIntent().getExtras().getSerializable("currentChannelObj");
        if (this.currentChannel != null) {
            this.channelName = this.currentChannel.name;
        }
        new AppAsyncTask(12, this).execute(new String[0]);
        // Mode numbers are not consistent across event types. Selection uses 1 for the programme
        // list and 0 for the day list, while click and key use 0 for the programme list and 1 for
        // the day list, so check each constructor call before changing one.
        this.catchupProgramList.setOnItemSelectedListener(new TvGuideSelectionListener(this, 1));
        this.catchupProgramList.setOnItemClickListener(new TvGuideItemClickListener(this, 0));
        this.catchupProgramList.setOnFocusChangeListener(new ViewFocusListener(20, this));
        this.dayList.setOnItemClickListener(new TvGuideItemClickListener(this, 1));
        this.dayList.setOnItemSelectedListener(new TvGuideSelectionListener(this, 0));
        ListView listView = this.catchupProgramList;
        if (listView != null) {
            listView.setOnKeyListener(new TvGuideKeyListener(this, 0));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. The activity is finished, and the event still goes to the
        // base class, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Private so that only callSuperOnKeyDown reaches it; a static method cannot call super
     * directly.
     */
    private boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
