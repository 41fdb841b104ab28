package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;


import app.core.ActivityHolder;
import app.core.ChannelEntry;
import app.core.EpgProgram;
import app.core.MoreOptionsDialog;
import app.core.QuickUtilitiesFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * Live TV after an Xtream login: the app's own login on the playlist servers page loads the
 * account's live categories and opens the premium live screen (the one HomeActivity's Live TV
 * entry opens for an Xtream account on a TV); it lists the stand-in's categories and channels,
 * hands the first channel's /live/ stream to its ExoPlayer and shows its now/next short EPG.
 * From there the screen's guide lists the channel's EPG table day by day, and a past programme
 * of an archived channel plays from the provider's /timeshift/ archive in the catch-up player.
 * The home menu's catch-up entry lists the archived channels and opens a channel's guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class LiveTvTest {
    private ProviderServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        // (The Xtream server store is one per process with five slots: each test starts from a fresh one.)
        app.core.ChannelDatabase.instance = null;
        // (Nor a portal an earlier test made active, which the start would connect.)
        app.core.ServerDatabase.instance = null;
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aLiveChannelOfTheAccountPlaysWithItsNowAndNext() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        XPremiumTvM3uActivity screen = openLiveScreen();
        assertEquals("[News, Sports, Radio]", items(screen.catListView.getAdapter()).subList(1, 4).toString());
        List<String> channels = new ArrayList<>();
        for (Object channel : items(screen.chanListView.getAdapter())) {
            channels.add(((ChannelEntry) channel).name);
        }
        assertEquals("[Channel One News, World Report]", channels.toString());
        // The genres and, beside them, the channels stand on the screen.
        ScreenLists.sideBySide(screen.catListView, screen.chanListView);

        assertEquals(base + "/live/demo/demo-pass/101", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(screen.player.getPlayWhenReady());

        JSONArray epg = new JSONObject(get(base + "/player_api.php?username=demo&password=demo-pass&action=get_short_epg&stream_id=101")).getJSONArray("epg_listings");
        assertEquals(title(epg, 0), screen.channelFullProgram.getText().toString());
        assertEquals(title(epg, 1), screen.nextProgramName.getText().toString());
        // Its times: the start and end of the programme on now, as hours and minutes here.
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        JSONObject now = epg.getJSONObject(0);
        assertEquals(hhmm.format(new Date(now.getLong("start_timestamp") * 1000)) + " - " + hhmm.format(new Date(now.getLong("stop_timestamp") * 1000)),
                screen.currentProgramTime.getText().toString());
    }

    /** From the launcher, the number key 2 switches to channel 2; with the list then hidden, OK opens the list, not the settings. */
    @Test
    public void aTypedChannelNumberSwitchesToThatChannel() throws Exception {
        XPremiumTvM3uActivity screen = openLiveScreen();
        ScreenLists.key(screen, KeyEvent.KEYCODE_2);
        idle(30);
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo-pass/102", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.GONE, screen.catChanLayout.getVisibility());
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.catChanLayout.getVisibility());
    }

    /** Right on the channel list opens the guide, whose days (DOWN to each, OK; LEFT back from its programmes) list the channel's programmes of the provider's EPG table. */
    @Test
    public void theGuideOfTheChannelListsItsProgrammesDayByDay() throws Exception {
        XPremiumTvM3uActivity screen = openLiveScreen();
        // OK on the playing channel's category moves onto its channels.
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        EpgListingsActivity guide = openGuide(screen);
        assertEquals("Channel One News", guide.channelName);
        List<String> shown = new ArrayList<>();
        for (String day : ScreenLists.rows(guide.dayList)) {
            ScreenLists.key(guide, KeyEvent.KEYCODE_DPAD_LEFT);
            ScreenLists.choose(guide, guide.dayList, day);
            for (Object programme : items(guide.catchupProgramList.getAdapter())) {
                shown.add(((EpgProgram) programme).title);
            }
        }
        JSONArray table = epgTable();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            titles.add(title(table, i));
        }
        assertEquals(titles, shown);
    }

    /** Left on the playing archived channel opens its catch-up guide; a past programme (OK on its day, DOWN to it, OK) plays from the provider's archive. */
    @Test
    public void aPastProgrammeOfAnArchivedChannelPlaysFromTheArchive() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        XPremiumTvM3uActivity screen = openLiveScreen();
        // OK on the playing channel's category, OK on the playing channel hides the list.
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        EpgListingsActivity guide = openGuide(screen);
        JSONArray table = epgTable();
        int archived = 0;
        while (table.getJSONObject(archived).getInt("has_archive") != 1) {
            archived++;
        }
        JSONObject past = table.getJSONObject(archived);
        EpgProgram programme = (EpgProgram) guide.items.get(archived);
        ScreenLists.choose(guide, guide.dayList, programme.day);
        int row = items(guide.catchupProgramList.getAdapter()).indexOf(programme);
        ScreenLists.choose(guide, guide.catchupProgramList, ScreenLists.rows(guide.catchupProgramList).get(row));
        Intent catchup = shadowOf(guide).getNextStartedActivity();
        CatchupNewPlayerActivity player = Robolectric.buildActivity(CatchupNewPlayerActivity.class, catchup).setup().get();
        long minutes = (past.getLong("stop_timestamp") - past.getLong("start_timestamp")) / 60;
        String start = past.getString("start").substring(0, 10) + ":" + past.getString("start").substring(11, 16).replace(':', '-');
        assertEquals(base + "/timeshift/demo/demo-pass/" + minutes + "/" + start + "/101.m3u8",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.player.getPlayWhenReady());
    }

    /**
     * A channel picked from the list by the remote hides the list; RIGHT then opens the live options, and
     * once the first frame shows, their player settings (DOWN to row 7, OK) open with the tracks the player found.
     */
    @Test
    public void thePlayerSettingsOfTheLiveOptionsOfferThePlayersTracks() throws Exception {
        XPremiumTvM3uActivity screen = openLiveScreen();
        new ActivityHolder(screen, 17).onRenderedFirstFrame();
        // OK on the playing channel's category lists its channels; DOWN, OK plays the second, and OK on it hides the list.
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER}) {
            ScreenLists.key(screen, code);
        }
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo-pass/102", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.GONE, screen.catChanLayout.getVisibility());
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        MoreOptionsDialog options = screen.moreOptionsDialog;
        assertTrue(options != null && options.isShowing());
        for (int i = 0; i < 7; i++) {
            ScreenLists.key(options, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenLists.key(options, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.vod_options_listview) != null);
        assertTrue(screen.menuController.audioTracks == screen.groupedCategories && screen.groupedCategories != null);
    }

    @Test
    public void theHomeCatchUpEntryListsTheArchivedChannelsAndOpensAChannelsGuide() throws Exception {
        openLiveScreen();
        CUPSMwax43 catchUp = (CUPSMwax43) ScreenLists.module(home, 4);
        idle(30);
        // The categories with an archived channel (live.json: News and Sports), and those channels.
        assertEquals("[My collection, History, All, News, Sports]", ScreenLists.rows(catchUp.categoryList).toString());
        assertEquals(2, catchUp.channelGrid.getAdapter().getItemCount());
        // LEFT from the grid's first column shows the categories; DOWN from All picks News, whose one archived channel the grid then shows;
        // RIGHT onto it, OK.
        ScreenLists.key(catchUp, KeyEvent.KEYCODE_DPAD_LEFT);
        ScreenLists.key(catchUp, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(20);
        assertEquals("News", catchUp.currentCategory);
        assertEquals(1, catchUp.channelGrid.getAdapter().getItemCount());
        // The chosen category's row and the grid's tile stand side by side on the screen.
        ScreenLists.sideBySide(catchUp.categoryList.getSelectedView(), ScreenLists.item(catchUp.channelGrid, 0));
        ScreenLists.key(catchUp, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(ScreenLists.item(catchUp.channelGrid, 0).hasFocus());
        ScreenLists.sideBySide(ScreenLists.item(catchUp.channelGrid, 0));
        ScreenLists.key(catchUp, KeyEvent.KEYCODE_DPAD_CENTER);
        EpgListingsActivity guide = openGuide(catchUp);
        assertEquals("101", guide.getIntent().getStringExtra("chid"));
        assertTrue(guide.dayList.getAdapter() != null);
    }

    /**
     * A long press of OK on a channel of the list (OK on the playing channel's category, DOWN to the second) stores it in the
     * favourites, and "My collection" (LEFT to the categories, UP to it, OK) then lists it.
     */
    @Test
    public void aLongPressedChannelIsListedInMyCollection() throws Exception {
        XPremiumTvM3uActivity screen = openLiveScreen();
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, screen.chanListView.getSelectedItemPosition());
        ChannelEntry pressed = (ChannelEntry) screen.chanListView.getAdapter().getItem(1);
        ScreenLists.longPress(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(screen.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        idle(10);
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        ScreenLists.choose(screen, screen.catListView, screen.getString(R.string.my_collection));
        List<Object> listed = items(screen.chanListView.getAdapter());
        assertEquals(1, listed.size());
        assertEquals(pressed.name, ((ChannelEntry) listed.get(0)).name);
    }

    /** The view's place on the 1920x1080 screen, which it has room within. */

    private EpgListingsActivity openGuide(android.app.Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EpgListingsActivity.class.getName(), intent.getComponent().getClassName());
        EpgListingsActivity guide = Robolectric.buildActivity(EpgListingsActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && guide.dayList.getAdapter() == null; i++) {
            idle(1);
        }
        return guide;
    }

    private JSONArray epgTable() throws Exception {
        return new JSONObject(get("http://127.0.0.1:" + server.port() + "/player_api.php?username=demo&password=demo-pass&action=get_simple_data_table&stream_id=101")).getJSONArray("epg_listings");
    }

    /** The app's own Xtream login on the playlist servers page, then the live screen it starts, playing. */
    private XPremiumTvM3uActivity openLiveScreen() {
        String base = "http://127.0.0.1:" + server.port();
        home = ScreenLists.launch();
        liveStrategy();
        SettingActivity settings = ScreenLists.xtreamLogin(home, server.port());
        Intent live = null;
        // (The home's start may open a screen of its own meanwhile.)
        for (int i = 0; i < 200 && (live == null || !live.getComponent().getClassName().equals(XPremiumTvM3uActivity.class.getName())); i++) {
            idle(1);
            live = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(XPremiumTvM3uActivity.class.getName(), live.getComponent().getClassName());

        XPremiumTvM3uActivity screen = Robolectric.buildActivity(XPremiumTvM3uActivity.class, live).setup().get();
        for (int i = 0; i < 100 && (screen.player == null || screen.nextProgramName.getText().length() == 0); i++) {
            idle(1);
        }
        return screen;
    }

    /**
     * The live-stream setting that builds /live/ stream URLs, set as a TV user sets it: settings from home by keys,
     * DOWN to Preferences, RIGHT into its list, DOWN to Quick utilities, RIGHT into its switches, DOWN to the M3U live strategy (row 6), OK.
     */
    private void liveStrategy() {
        SettingActivity settings = ScreenLists.settings(home);
        for (int i = 0; i < 9; i++) {
            ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 7; i++) {
            ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        QuickUtilitiesFragment page = (QuickUtilitiesFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        for (int i = 0; i < 6; i++) {
            ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(6, page.optionList.getChildAdapterPosition(page.optionList.getFocusedChild()));
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(home.getSharedPreferences("Banner_Time_Pref", 0).getBoolean("M3U_Live_STRATEGY_PREF", false));
    }

    private static List<Object> items(ListAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    private static String title(JSONArray listings, int i) throws Exception {
        return new String(Base64.decode(listings.getJSONObject(i).getString("title"), 0), StandardCharsets.UTF_8);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A tenth of a second of the main looper, with a short real sleep for the network replies. */
    private static void idle(int tenths) {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
