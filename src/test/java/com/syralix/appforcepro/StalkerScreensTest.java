package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syralix.appforcepro.ScreenLists.idle;
import static com.syralix.appforcepro.ScreenLists.idleStep;
import static com.syralix.appforcepro.ScreenLists.item;
import static com.syralix.appforcepro.ScreenLists.key;
import static com.syralix.appforcepro.ScreenLists.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.ApiClient;
import app.core.ApiConfig;
import app.core.AppConfig;
import app.core.Channel2;
import app.core.ItemRegistry;
import app.core.ServerDatabase;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
 * On a TV, after a Stalker portal is added on the Portal page and connected, the home menu's
 * movies and series entries open the portal's movie and series screens, which list the stand-in
 * portal's VOD and series categories and a picked category's items; its live entry opens the
 * portal's live screen, which lists the genres and channels and plays the link create_link gives.
 * A picked movie opens its details and plays the link vod/create_link gives for it; a picked
 * series opens its seasons page, which lists the portal's seasons and a season's episodes, and a
 * picked episode plays the link create_link gives for the season's cmd and episode number. The live
 * screen's options menu opens the TV guide of the playing channel, which lists the portal's week
 * and a day's programmes; a past programme plays the archive link tv_archive/create_link gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class StalkerScreensTest {
    private ProviderServer server;
    private HomeActivity home;
    /** The screen the Portal page's Connect opens. */
    private Intent connected;

    @Before
    public void start() throws Exception {
        // The portal keyboard types the port 8080: the stand-in serves there (busy: the test fails).
        server = ProviderServer.start(8080);
        // A fresh install's portal store: the store is one per process, and its five slots would
        // fill up with the portals every test of the suite adds.
        ServerDatabase.instance = null;
        // Nor a portal session yet.
        ApiConfig.token = null;
        ApiClient.status = -1;
        // The box's MAC comes from its Android id: this one is the stand-in's active account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "000001");
        home = ScreenLists.launch();
        SettingActivity settings = ScreenLists.portalConnect(home, server.port());
        connected = shadowOf(settings).getNextStartedActivity();
        assertEquals(XPremiumTvActivity.class.getName(), connected.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        idle(2);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void moviesAndSeriesListThePortalsCategoriesAndItems() throws Exception {
        XPremiumMoviesActivity movies = (XPremiumMoviesActivity) open(1);
        List<String> categories = rows(movies.categoryList);
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("All", "Action", "Drama")));
        ScreenLists.choose(movies, movies.categoryList, "Action");
        assertEquals(2, movies.channelGrid.getAdapter().getItemCount());
        assertEquals(new HashSet<>(Arrays.asList("The Long Road", "Night Shift")), names(ItemRegistry.findMovieCategory("Action").items));

        XPremiumSeriesActivity series = (XPremiumSeriesActivity) open(2);
        categories = rows(series.categoryList);
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("All", "Crime", "Comedy")));
        ScreenLists.choose(series, series.categoryList, "Crime");
        assertEquals(1, series.channelGrid.getAdapter().getItemCount());
        assertEquals(new HashSet<>(Arrays.asList("Harbor Lights")), names(ItemRegistry.findFilterByName("Crime").items));

        // Reopened, the movies screen lists the portal's categories again, in the order it stored.
        categories = rows(((XPremiumMoviesActivity) open(1)).categoryList);
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("All", "Action", "Drama")));
    }

    @Test
    public void liveListsThePortalsGenresAndChannelsAndPlaysTheLinkItAsksFor() throws Exception {
        XPremiumTvActivity live = Robolectric.buildActivity(XPremiumTvActivity.class, connected).setup().get();
        idle(5);
        for (int i = 0; i < 100 && (live.player == null || live.player.getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        assertEquals(Arrays.asList("My collection", "News", "Sports", "Radio"), rows(live.categoryList));
        assertEquals(Arrays.asList("Channel One News", "World Report"), rows(live.channelList));
        // itv/create_link for the first channel's cmd answers the stand-in's stream of that channel.
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo-pass/101.ts",
                live.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The playing channel's now and next (the account's short EPG of the same data).
        JSONArray epg = new JSONObject(get("http://127.0.0.1:" + server.port() + "/player_api.php?username=demo&password=demo-pass&action=get_short_epg&stream_id=101")).getJSONArray("epg_listings");
        assertEquals(description(epg, 0), live.currentProgramView.getText().toString());
        assertEquals(description(epg, 1), live.nextProgramView.getText().toString());
        // The remote moves onto a genre and OK lists that genre's channels; LEFT from them brings back the genres, beside the channels.
        String[][] genres = {{"Sports", "Sport Arena", "Goal TV"}, {"Radio", "City Radio", "Coast FM"}, {"News", "Channel One News", "World Report"}};
        for (String[] genre : genres) {
            ScreenLists.choose(live, live.categoryList, genre[0]);
            assertEquals(Arrays.asList(genre).subList(1, 3), rows(live.channelList));
            ScreenLists.key(live, KeyEvent.KEYCODE_DPAD_LEFT);
            assertTrue(live.categoryList.isFocused());
            ScreenLists.sideBySide(live.categoryList, live.channelList);
        }
    }

    @Test
    public void aBoxThePortalDoesNotKnowIsRefusedOnThePortalPage() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0000ff");
        // On this box the stored portal is edited (Accept stores it with this box's MAC) and connected.
        SettingActivity settings = ScreenLists.settings(home);
        ScreenLists.portalPage(settings, 2);
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenLists.type(ShadowDialog.getLatestDialog(), "Edit");
        ScreenLists.type(ShadowDialog.getLatestDialog(), "Accept");
        ScreenLists.connect(settings);
        assertEquals(settings.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(2, ApiClient.status);
    }

    @Test
    public void theNextLaunchConnectsTheActivePortalThroughItsWebPage() throws Exception {
        // A new process: no session yet.
        ApiConfig.token = null;
        ApiClient.status = -1;
        ApiClient.portalSession = "";
        home = ScreenLists.launch();
        Intent web = null;
        for (int i = 0; i < 100 && (web == null || !web.getComponent().getClassName().equals(WebViewActivity.class.getName())); i++) {
            idleStep();
            web = shadowOf(home).getNextStartedActivity();
        }
        ScreenLists.webPage(home, web);
        // Logged in (handshake and profile), the home screen opens the portal's live screen.
        Intent live = null;
        for (int i = 0; i < 100 && live == null; i++) {
            idleStep();
            live = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(ApiConfig.token);
        assertEquals(0, ApiClient.status);
        assertEquals(XPremiumTvActivity.class.getName(), live.getComponent().getClassName());
    }

    @Test
    public void aLongPressedChannelIsStoredAndMyCollectionListsIt() throws Exception {
        XPremiumTvActivity live = (XPremiumTvActivity) open(0);
        for (int i = 0; i < 100 && (live.player == null || live.player.getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        // RIGHT from the genres onto the channels; a long press of OK on the selected (first) one adds it to the favourites.
        ScreenLists.key(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(live.channelList.isFocused());
        assertEquals(0, live.channelList.getSelectedItemPosition());
        ScreenLists.longPress(live, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(1);
        // LEFT back to the genres, and OK on "My collection".
        ScreenLists.key(live, KeyEvent.KEYCODE_DPAD_LEFT);
        ScreenLists.choose(live, live.categoryList, "My collection");
        assertEquals(Arrays.asList("Channel One News"), rows(live.channelList));
    }

    @Test
    public void aLongPressedMovieAddedToTheCollectionIsListedThere() throws Exception {
        XPremiumMoviesActivity movies = (XPremiumMoviesActivity) open(1);
        ScreenLists.choose(movies, movies.categoryList, "Action");
        // RIGHT to the first poster and on to the second; a long OK opens the options dialog, whose add button stores the movie.
        ScreenLists.key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.longPress(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog options = ShadowDialog.getLatestDialog();
        ScreenLists.press(options.getWindow(), options.findViewById(R.id.add_my_coll_button));
        idle(1);
        // Back brings back the categories.
        ScreenLists.key(movies, KeyEvent.KEYCODE_BACK);
        ScreenLists.choose(movies, movies.categoryList, "My collection");
        assertEquals(1, movies.channelGrid.getAdapter().getItemCount());
        assertEquals(new HashSet<>(Arrays.asList("Night Shift")), names(movies.favouriteItems));
        // RIGHT reaches the collection's card.
        ScreenLists.key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(item(movies.channelGrid, 0).isFocused());
    }

    @Test
    public void aLongPressedSeriesAddedToTheCollectionIsListedThere() throws Exception {
        XPremiumSeriesActivity series = (XPremiumSeriesActivity) open(2);
        ScreenLists.choose(series, series.categoryList, "Crime");
        // RIGHT to the poster; a long OK opens the options dialog, whose add button stores the series.
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.longPress(series, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog options = ShadowDialog.getLatestDialog();
        ScreenLists.press(options.getWindow(), options.findViewById(R.id.add_my_coll_button));
        idle(1);
        // LEFT on the poster (the grid's first column) brings back the categories.
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(series.categoryList.isFocused());
        ScreenLists.choose(series, series.categoryList, "My collection");
        assertEquals(new HashSet<>(Arrays.asList("Harbor Lights")), names(series.favouriteIds));
    }

    @Test
    public void theLiveScreensGuideListsThePortalsProgrammesAndAPastOnePlaysFromTheArchive() throws Exception {
        // The options menu's TV guide row opens the guide of the playing channel.
        XPremiumTvActivity live = openLiveOption(3);
        assertFalse(live.quickMenuDialog.isShowing());
        TvGuideActivity guide = Robolectric.buildActivity(TvGuideActivity.class, started(TvGuideActivity.class)).setup().get();
        idle(3);
        // epg/get_week lists three days back and three ahead, and the guide opens on today, with the focus on the days.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        assertEquals(7, rows(guide.dayList).size());
        assertEquals(today.toString(), guide.currentCategory);
        assertTrue(guide.dayList.isFocused());
        // UP: yesterday's page (epg/get_simple_data_table) lists the channel's programmes from midnight.
        // (Robolectric fills the list before the window is attached, so today's row may not show as selected yet:
        // the first UP then selects it.)
        for (int i = 0; i < 2 && guide.dayList.getSelectedItemPosition() != 2; i++) {
            ScreenLists.key(guide, KeyEvent.KEYCODE_DPAD_UP);
        }
        idle(2);
        assertEquals(Arrays.asList("Morning Briefing", "News at Noon", "Business Hour", "Documentary: The River"),
                programmes(guide.catchupProgramList).subList(0, 4));
        // RIGHT onto its first programme, which is in the archive, and OK: tv_archive/create_link gives its timeshift
        // link, which the catch-up player is started with (the player falls back to the link's HLS form
        // once the stand-in's stream fails to play).
        ScreenLists.key(guide, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(guide, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(2);
        assertEquals("http://127.0.0.1:" + server.port() + "/timeshift/demo/demo-pass/120/" + today.minusDays(1) + ":00-00/101.ts",
                started(CatchupNewPlayerActivity.class).getStringExtra("url"));
    }

    @Test
    public void aChannelsTimeshiftPlaysThePortalsArchiveLink() throws Exception {
        openLiveOption(5);
        LiveTimeshiftStalkerActivity timeshift = Robolectric.buildActivity(LiveTimeshiftStalkerActivity.class, started(LiveTimeshiftStalkerActivity.class)).setup().get();
        for (int i = 0; i < 100 && (timeshift.player == null || timeshift.player.getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        // With no Xtream account found behind the portal's link for the channel, the screen lists
        // the portal's guide and plays the programme on air from its start: the archive link
        // tv_archive/create_link gives for it.
        String start = timeshift.currentItem.startTime.replace(' ', 'T');
        long minutes = Duration.between(LocalDateTime.parse(start), LocalDateTime.parse(timeshift.currentItem.endTime.replace(' ', 'T'))).toMinutes();
        assertEquals("http://127.0.0.1:" + server.port() + "/timeshift/demo/demo-pass/" + minutes + "/" + start.substring(0, 10) + ":"
                + start.substring(11, 16).replace(':', '-') + "/101.ts", timeshift.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void theMultiscreenListsEachGenreOnceAndPlaysTwoChannelsInTwoTiles() throws Exception {
        openLiveOption(4);
        channels_list_for_multiscreen multi = Robolectric.buildActivity(channels_list_for_multiscreen.class, started(channels_list_for_multiscreen.class)).setup().get();
        idle(3);
        assertEquals(Arrays.asList("My collection", "News", "Sports", "Radio"), rows(multi.categoryListView));
        // RIGHT to the channels: OK on the first gives it to the first tile; OK on the second tile, then on the second channel.
        ScreenLists.key(multi, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(multi.channelListView.isFocused());
        ScreenLists.choose(multi, multi.channelListView, "Channel One News");
        ScreenLists.press(multi.getWindow(), multi.findViewById(R.id.ms_player2));
        assertTrue(multi.channelListView.isFocused());
        ScreenLists.choose(multi, multi.channelListView, "World Report");
        // Each tile plays the link itv/create_link gives for its channel's cmd.
        String base = "http://127.0.0.1:" + server.port();
        assertEquals(base + "/live/demo/demo-pass/101.ts", multi.player1.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(base + "/live/demo/demo-pass/102.ts", multi.player2.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aPickedMovieOpensItsDetailsAndPlaysTheLinkThePortalCreates() throws Exception {
        XPremiumMoviesActivity movies = (XPremiumMoviesActivity) open(1);
        ScreenLists.choose(movies, movies.categoryList, "Action");
        // RIGHT to the first poster and on to the second, OK: its details open on the screen.
        ScreenLists.key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(3);
        assertEquals("Night Shift", movies.currentItem.name);
        assertEquals(View.VISIBLE, movies.detailSection.getVisibility());
        // OK on Play asks vod/create_link for the movie's cmd and hands the link to the movie player.
        ScreenLists.press(movies.getWindow(), movies.playLayout);
        idle(3);
        String link = "http://127.0.0.1:" + server.port() + "/movie/demo/demo-pass/1002.mkv";
        ExoNewMoviesPlayerActivity player = Robolectric.buildActivity(ExoNewMoviesPlayerActivity.class, started(ExoNewMoviesPlayerActivity.class)).setup().get();
        for (int i = 0; i < 50 && (player.player == null || player.player.getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        assertEquals(link, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Back on the screen, the remote's Back closes the details; Back on the posters brings back the
        // categories, and Back there closes the screen.
        ScreenLists.key(movies, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, movies.detailSection.getVisibility());
        ScreenLists.key(movies, KeyEvent.KEYCODE_BACK);
        assertTrue(movies.categoryList.isFocused());
        ScreenLists.key(movies, KeyEvent.KEYCODE_BACK);
        assertTrue(movies.isFinishing());
    }

    @Test
    public void aPickedSeriesOpensItsSeasonsAndEpisodesAndAnEpisodePlays() throws Exception {
        XPremiumSeriesActivity series = (XPremiumSeriesActivity) open(2);
        ScreenLists.choose(series, series.categoryList, "Crime");
        // RIGHT onto the poster and OK: the details open with the portal's seasons of the series; OK on the
        // seasons button opens its page.
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(3);
        assertEquals(View.VISIBLE, series.detailSection.getVisibility());
        ScreenLists.press(series.getWindow(), series.seasonButton);
        idle(1);
        PStalkerTvSeriesSeasonDetailActivity page = Robolectric.buildActivity(PStalkerTvSeriesSeasonDetailActivity.class,
                started(PStalkerTvSeriesSeasonDetailActivity.class)).setup().get();
        idle(3);
        assertEquals(Arrays.asList("Season 1", "Season 2"), rows(page.seasonsList));
        // The remote moves over the seasons: each lists its episodes; RIGHT moves onto Season 2's episodes,
        // DOWN to the second, and OK plays the link create_link gives for it.
        // (Robolectric may fill the list before the page's window is attached, with no season selected yet:
        // the first DOWN then selects Season 1.)
        for (int i = 0; i < 2 && page.seasonsList.getSelectedItemPosition() != 0; i++) {
            ScreenLists.key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(Arrays.asList("1", "2", "3"), page.episodeNames);
        ScreenLists.key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Arrays.asList("1", "2"), page.episodeNames);
        ScreenLists.key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(page.episodesList.getFocusedChild() == page.episodesList.findViewHolderForAdapterPosition(1).itemView);
        ScreenLists.key(page, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(3);
        ExoTvSeriesPlayerActivity player = Robolectric.buildActivity(ExoTvSeriesPlayerActivity.class, started(ExoTvSeriesPlayerActivity.class)).setup().get();
        for (int i = 0; i < 50 && (player.player == null || player.player.getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        assertEquals("http://127.0.0.1:" + server.port() + "/series/demo/demo-pass/50022.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Back on the series screen closes the details, and Back on the poster brings back the categories.
        ScreenLists.key(series, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, series.detailSection.getVisibility());
        ScreenLists.key(series, KeyEvent.KEYCODE_BACK);
        assertTrue(series.categoryList.isFocused());
        // The series screen's History entry now lists the series; Back there closes the screen.
        ScreenLists.choose(series, series.categoryList, "History");
        assertEquals(new HashSet<>(Arrays.asList("Harbor Lights")), names(series.favouriteIds));
        ScreenLists.key(series, KeyEvent.KEYCODE_BACK);
        assertTrue(series.isFinishing());
    }


    /**
     * The live screen playing; the remote picks the playing channel from the list (OK on its genre, OK on it), which
     * hides the list, RIGHT opens the options menu, and DOWN to its row at position and OK pick that row
     * (3 TV guide, 4 multiscreen, 5 timeshift of the playing channel).
     */
    private XPremiumTvActivity openLiveOption(int position) throws Exception {
        XPremiumTvActivity live = (XPremiumTvActivity) open(0);
        for (int i = 0; i < 100 && (live.player == null || live.player.getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        ScreenLists.key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenLists.key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, live.channelOverlay.getVisibility());
        ScreenLists.key(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(live.quickMenuDialog.isShowing());
        for (int i = 0; i < position; i++) {
            ScreenLists.key(live.quickMenuDialog, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenLists.key(live.quickMenuDialog, KeyEvent.KEYCODE_DPAD_CENTER);
        return live;
    }

    private static String description(JSONArray listings, int i) throws Exception {
        return new String(android.util.Base64.decode(listings.getJSONObject(i).getString("description"), 0), StandardCharsets.UTF_8);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> programmes(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.prog_name)).getText().toString());
        }
        return titles;
    }

    private static Set<String> names(List<?> items) {
        Set<String> names = new HashSet<>();
        for (Object item : items) {
            names.add(((Channel2) item).name);
        }
        return names;
    }

    /** The last started screen of the given class (the started list is the whole app's). */
    private static Intent started(Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        assertNotNull(screen.getSimpleName() + " not started", found);
        return found;
    }

    /** Picks the home menu entry (1 movies, 2 series) and opens the screen it starts. */
    private Activity open(int module) throws Exception {
        return ScreenLists.module(home, module);
    }
}
