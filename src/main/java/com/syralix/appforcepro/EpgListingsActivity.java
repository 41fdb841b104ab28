/*
 * Shows one channel's programme listings by day, with a clock header, an optional bottom main menu
 * and catch-up playback. onCreate reads settings and the launching intent, then starts
 * EpgLoadTask2 in mode 1 when AppConfig.cacheDir is "stalker" and mode 0 otherwise. requestEpg
 * sends the guide request through a Volley queue shared by all instances, and PlayerController
 * objects are passed to it as callbacks. Selecting a programme leads to launchCatchupPlayer, which
 * may first record the channel in the catch-up database and then opens CatchupNewPlayerActivity
 * with the programme details.
 */
package com.syralix.appforcepro;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.ActivityRunner;
import app.core.ApiRequest3;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.CatchupDbHelper;
import app.core.EpgLoadTask2;
import androidx.core.content.ContextCompat;
import app.core.MainMenuController;
import app.core.DetailCallback;
import app.core.ListItemClickListener;
import app.core.ListItemSelectedListener;
import app.core.ListKeyListener;
import app.core.EpgListingsKeyListener;
import app.core.ChannelEntry;
import app.core.LogUtil;
import app.core.PlaybackState;
import app.core.Preconditions2;
import app.core.ProgramListAdapter;
import app.core.ProgressCalculator;
import com.android.volley.RequestQueue;
import app.core.PlayerController;
import com.android.volley.RetryPolicy;
import app.core.SearchCallback;
import app.core.StringUtils;
import app.core.ViewFocusListener;
import com.android.volley.toolbox.Volley;
import app.core.ApiClient;

public class EpgListingsActivity extends FragmentActivity implements
        DetailCallback, SearchCallback {
    public SharedPreferences prefs;
    public TextView timeView, dayView, dateView;
    public SimpleDateFormat sdf, sdf1, timeFormat;
    public final Vector items = new Vector();
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat dayDateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat apiDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public HashMap channelCache;
    public int selectedIndex;
    public HorizontalGridView bottomSettingsGrid;
    public RelativeLayout mainMenuLayout;
    public MainMenuController bottomMenu;
    public TextView menuMacText;
    public String channelId, channelLogo, channelNumber, channelName, catchupKey;
    public ListView dayList, catchupProgramList;
    public boolean m3u8Format;
    public ProgramListAdapter programAdapter;
    public String sourceScreen;
    public ImageView appforceLogo;
    public boolean destroyed = false;
    public final Vector pendingItems = new Vector();
    public long lastTick, startTime;
    public RelativeLayout topLayout;
    public boolean hasData = false;
    public int selectedProgramDuration = 0;
    public String channelCategory = "";
    public boolean ready;
    public ImageView sampleSelectionImage;
    public boolean isCatchup;
    /**
     * ActivityRunner instances run the mode given as their second argument: 0 updates the clock, 1
     * hides the menu and 3 scrolls the day list; hideMainMenu creates a mode-2 one on demand.
     */
    public final ActivityRunner dayScrollTask = new ActivityRunner(this, 3);
    // 0 sends the EPG request as GET, 1 as POST-style request
    public int method = 1;
    public String selectedProgramTime = "";
    public final ActivityRunner clockUpdater = new ActivityRunner(this, 0);
    public final Handler handler = new Handler();
    /**
     * Static, so one Volley queue, built from the application context, serves every instance of
     * this activity.
     */
    private static RequestQueue epgQueue;
    public final ActivityRunner hideMenuTask = new ActivityRunner(this, 1);

    public final void onMainMenuCancelled() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Hides the logo and menu at once, then runs mode 2 of ActivityRunner 100 ms later. Any
     * failure, such as views left null by a failed menu setup, is only logged.
     */
    public final void hideMainMenu() {
        try {
            Log.d("EpgListingsActivity", "hideMainMenuPlease: called...");
            appforceLogo.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            (new Handler()).postDelayed(new ActivityRunner(this, 2), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestEpg(EpgListingsActivity epglistingsactivity, String s) {
        try {
            int m = epglistingsactivity.method;
            int n = 0;

            // method 0 is the GET mode. Only in that mode is channelCache passed to
            // ApiClient.encodeParams, and a failure there is logged so the request still goes out.
            if (m == n) {
                ApiClient.encodeParams(epglistingsactivity.channelCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (epgQueue == null) {
            epgQueue = Volley.newRequestQueue(epglistingsactivity.getApplicationContext());
        }
        RequestQueue queue = epgQueue;
        int i = epglistingsactivity.method;
        StringBuilder stringbuilder = LogUtil.builderOf(s);
        Request baserequest2 = new ApiRequest3(epglistingsactivity, i, stringbuilder.append(AppConfig.playerApiPath).toString(), new PlayerController(epglistingsactivity), new PlayerController(epglistingsactivity), 1);
        // 10000 ms timeout, one retry and backoff multiplier 1, so the retry also gets 10 s, about
        // 20 s at worst. Response caching is turned off below.
        baserequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        baserequest2.setShouldCache(false);
        queue.add(baserequest2);
    }

    public final void launchCatchupPlayer(String s, String s1, String s2, String s3, String s4) {
        String s5;
        try {
            // sourceScreen is "" unless the launch carried "fromWhere". Only those launches
            // register the channel, and only when it is absent for the current token and a
            // ChannelEntry of that name is known.
            if (!sourceScreen.isEmpty()) {
                CatchupDbHelper catchupHelper = new CatchupDbHelper(this, 1);

                if (!catchupHelper.containsChannel(channelId, AppConfig.lastToken)) {
                    ChannelEntry livestream = ChannelEntry.streamsByName.get(channelName);
                    if (livestream == null) ;
                    else {
                        catchupHelper.insertChannel(livestream, AppConfig.lastToken);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Display name is orgName_catchupKey_s3_s4. For example s2 "News", catchupKey "k", s3 "20"
        // and s4 "30" give "News_k_20_30"; orgName keeps the plain s2.
        s5 = StringUtils.concatToBuilder(s2, "_").append(catchupKey).append("_").append(s3).append("_").append(s4).toString();
        Intent intent = new Intent(this, CatchupNewPlayerActivity.class);
        intent.putExtra("url", s);
        intent.putExtra("description", s1);
        intent.putExtra("logo", channelLogo);
        intent.putExtra("name", s5);
        intent.putExtra("orgName", s2);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("chCategory", channelCategory);
        intent.putExtra("selProgramTime", selectedProgramTime);
        intent.putExtra("chNumberIs", channelNumber);
        intent.putExtra("chNameIs", channelName);
        intent.putExtra("selProgramDuration", selectedProgramDuration);
        // Request code 7645 identifies this launch when the player activity returns a result.
        startActivityForResult(intent, 7645);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Initialised before the layout is inflated.
        ProgressCalculator.init(this);

        // The TV layout is used while AppConfig.isPlaying is set, otherwise the regular one.
        if (AppConfig.isPlaying)
            setContentView(R.layout.activity_epg_listings_tv);
        else
            setContentView(R.layout.activity_epg_listings);

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            bottomMenu = new MainMenuController(this, bottomSettingsGrid, this, this);
            bottomMenu.setup();
            // These menu text views are locals handed straight to bottomMenu.setInfoViews.
            TextView menuMacText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSnText = (TextView) findViewById(R.id.menu_sn_text);
            appforceLogo = (ImageView) findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            bottomMenu.setInfoViews(menuMacText, menuSnText);

        } catch (Exception e) {
            e.printStackTrace();
        }

        prefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        m3u8Format = prefs.getBoolean("M3U8_FORMAT_PREF", true);
        // USE_GET defaults to false, so the request method is 1 unless the preference selects GET
        // (0). M3U8_FORMAT_PREF defaults to true.
        boolean flag = prefs.getBoolean("USE_GET", false);
        method = 1;
        if (flag) method = 0;

        try {
            // Set before the extras are read, so sourceScreen is "" rather than null even when the
            // intent has no extras and the lookup throws.
            sourceScreen = "";
            if (getIntent().getExtras().containsKey("fromWhere"))
                sourceScreen = getIntent().getExtras().getString("fromWhere");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            Glide.with(this).load(R.drawable.tvguide_back).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new BackgroundApplier(4, this));
        } catch (Exception e) {
            // Fallback when the Glide background fails: a plain black background on topLayout.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            e.printStackTrace();
        }

        if (getResources().getBoolean(R.bool.isTablet)) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar actionbar;
            if ((actionbar = getActionBar()) != null)
                actionbar.hide();

            HomeActivity.hideSystemUi(this);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            dayView = (TextView) findViewById(R.id.radio_day);
            dateView = (TextView) findViewById(R.id.radio_date);
            timeView= (TextView) findViewById(R.id.radio_time);
            Calendar calendar = Calendar.getInstance();
            sdf = new SimpleDateFormat("EEEE");
            sdf1 = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");

            dayView.setText(sdf.format(calendar.getTime()));
            dateView.setText(sdf1.format(calendar.getTime()));
            timeView.setText(timeFormat.format(calendar.getTime()));
            // The first clock text is set here; clockUpdater first runs 20 seconds later.
            new Handler().postDelayed(clockUpdater,20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sampleSelectionImage = (ImageView) findViewById(R.id.sample_selection_img);
        // Resets per-screen state before loading: no pending items, no selected programme time,
        // ready without data, and the shared PlaybackState url cleared.
        pendingItems.clear();
        selectedProgramTime = "";
        ready = true;
        hasData = false;
        PlaybackState.currentUrl = "";

        dayList = (ListView) findViewById(R.id.day_list);
        catchupProgramList = (ListView) findViewById(R.id.catchup_program_list);

        try {
            channelId = getIntent().getExtras().getString("chid");
            if (getIntent().getExtras().containsKey("logo")) {
                channelLogo = getIntent().getExtras().getString("logo");
            } else {
                channelLogo = "";
            }
            if (getIntent().getExtras().containsKey("chNumberIs")) {
                // Read with get() and String.valueOf, so a number or a string extra both work;
                // channelNumber and channelName stay null when their keys are absent.
                channelNumber = String.valueOf(getIntent().getExtras().get("chNumberIs"));
            }
            if (getIntent().getExtras().containsKey("chNameIs")) {
                channelName = getIntent().getExtras().getString("chNameIs");
            }
            channelCategory = getIntent().getExtras().getString("chCategory", "");
            Log.d("EpgListingsActivity", "onCreate: " + channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppConfig.cacheDir.equals("stalker")) {
            // String.valueOf turns a missing channel id into the text "null" instead of passing
            // null to the task.
            new EpgLoadTask2(this, 1).execute(new String[]{String.valueOf(channelId)});
        } else {
            new EpgLoadTask2(this, 0).execute(new String[]{String.valueOf(channelId)});
        }

        // Listener mode 0 is for the day list and mode 1 for the programme list; the programme
        // list also gets a focus listener.
        dayList.setOnKeyListener(new EpgListingsKeyListener(this, 0));
        dayList.setOnItemClickListener(new ListItemClickListener(this, 0));
        dayList.setOnItemSelectedListener(new ListItemSelectedListener(this, 0));
        catchupProgramList.setOnItemSelectedListener(new ListItemSelectedListener(this, 1));
        catchupProgramList.setOnItemClickListener(new ListItemClickListener(this, 1));
        catchupProgramList.setOnKeyListener(new EpgListingsKeyListener(this, 1));
        catchupProgramList.setOnFocusChangeListener(new ViewFocusListener(3, this));
    }

    @Override
    public final void onDestroy() {
        try {
            // Set before super.onDestroy, so the flag already reads true while the platform tears
            // the activity down.
            destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Back finishes the activity, but the event still reaches super.onKeyDown, whose result is
        // returned.
        if (i == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(i, keyevent);
    }
}
