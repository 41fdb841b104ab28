package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.syralix.appforcepro.ScreenLists.idle;
import static com.syralix.appforcepro.ScreenLists.idleStep;
import static com.syralix.appforcepro.ScreenLists.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppCache;
import app.core.AppForceLiveStyleFragment;
import app.core.AppConfig;
import app.core.Channel;
import app.core.PlaylistRepository;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import provider.ProviderServer;

/**
 * A playlist URL without an account, added on the playlist page, is loaded by the app's M3U
 * parser; the home menu's movies and series entries then open the plain-M3U screens, which list
 * the playlist's groups, and a picked group lists its entries; its live entry opens the live
 * screen of the chosen style, which lists the live groups and plays the first channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class M3uPlaylistScreensTest {
    private ProviderServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        // A fresh install's playlist store: the store is one per process, and its five slots would
        // fill up with the playlists every test adds.
        PlaylistRepository.instance = null;
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null; // (and no account or portal an earlier test made active)
        home = ScreenLists.launch();
        ScreenLists.playlistAdd(home, server.port());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void moviesAndSeriesListThePlaylistsGroupsAndEntries() throws Exception {
        M3uNormalMoviesActivity movies = (M3uNormalMoviesActivity) open(1);
        List<String> categories = rows(movies.categoryList);
        assertTrue(categories.toString(), categories.contains("Action") && categories.contains("Drama"));
        ScreenLists.choose(movies, movies.categoryList, "Action");
        assertEquals(2, movies.channelGrid.getAdapter().getCount());
        // The groups and, beside them, the grid's entries side by side stand on the screen.
        ScreenLists.sideBySide(movies.categoryList, movies.channelGrid.getChildAt(0), movies.channelGrid.getChildAt(1));

        M3uNormalTvSeriesActivity series = (M3uNormalTvSeriesActivity) open(2);
        categories = rows(series.categoryList);
        assertTrue(categories.toString(), categories.contains("Crime") && categories.contains("Comedy"));
        // A playlist has no series records: the group lists each episode's entry (5 of one series).
        ScreenLists.choose(series, series.categoryList, "Crime");
        assertEquals(5, series.channelGrid.getAdapter().getCount());
        ScreenLists.sideBySide(series.categoryList, series.channelGrid.getChildAt(0), series.channelGrid.getChildAt(1));
    }

    @Test
    public void liveInEachStyleListsTheGroupsAndPlaysTheFirstChannel() throws Exception {
        style("normalstyle");
        M3uNormalTvPlayerActivity normal = (M3uNormalTvPlayerActivity) open(0);
        assertPlaysTheFirstChannel(normal.categoryList, normal.channelList, () -> normal.player);
        // The groups, the channels and the video's place (covered until the stream is ready) stand side by side.
        ScreenLists.sideBySide(normal.categoryList, normal.channelList, normal.videoLayout);
        // The info (device ID, serial, channel number; name and seek bar beside them) stands beside the channels, below the video, over no row.
        for (int id : new int[] {R.id.menu_mac_text1, R.id.menu_sn_text, R.id.channel_full_num, R.id.channel_full_name, R.id.progressBar}) {
            ScreenLists.sideBySide(normal.channelList, normal.findViewById(id));
        }
        style("classicstyle");
        M3uClassicTvPlayerActivity classic = (M3uClassicTvPlayerActivity) open(0);
        assertPlaysTheFirstChannel(classic.categoryList, classic.channelList, () -> classic.player);
        // Opened after a channel played, it starts in full screen: Back (the channel's banner, then full screen) shows the lists.
        for (int i = 0; i < 2 && classic.fullScreenMode; i++) {
            ScreenLists.key(classic, KeyEvent.KEYCODE_BACK);
        }
        ScreenLists.sideBySide(classic.categoryList, classic.channelList, classic.videoViewLayout);
        for (int id : new int[] {R.id.menu_mac_text1, R.id.menu_sn_text, R.id.channel_full_num, R.id.channel_full_name, R.id.progressBar}) {
            ScreenLists.sideBySide(classic.channelList, classic.findViewById(id));
        }
        style("premiumstyle");
        M3uPremiumTvPlayerActivity premium = (M3uPremiumTvPlayerActivity) open(0);
        assertPlaysTheFirstChannel(premium.categoryList, premium.channelList, () -> premium.player);
        ScreenLists.sideBySide(premium.categoryList, premium.channelList);
    }

    /** OK on a group's entry (RIGHT from the groups into the grid, along it to the entry) plays it, and History lists it. */
    @Test
    public void aPlayedEntryIsListedInTheHistoryAndACollectedOneInMyCollection() throws Exception {
        M3uNormalMoviesActivity movies = (M3uNormalMoviesActivity) open(1);
        play(movies, movies.categoryList, movies.channelGrid, "Action", "Night Shift", "/movie/demo/demo-pass/1002.mkv");
        assertEquals(Arrays.asList("Night Shift"), names(movies.movieItems));
        // The screen and its player only read the collection (vodfavourite, token + name); one is stored as the movie players store it.
        movies.preferenceStore.addVodFavourite(AppConfig.lastToken + "The Long Road");
        ScreenLists.choose(movies, movies.categoryList, "Favourites");
        assertEquals(Arrays.asList("The Long Road"), names(movies.movieItems));
        M3uNormalTvSeriesActivity series = (M3uNormalTvSeriesActivity) open(2);
        play(series, series.categoryList, series.channelGrid, "Crime", "Harbor Lights S01 E02", "/series/demo/demo-pass/50012.mkv");
        assertEquals(Arrays.asList("Harbor Lights S01 E02"), names(series.channelList));
    }

    /** OK on News, RIGHT into its channels, DOWN to the second, OK held: LEFT back to the groups, My collection lists it. */
    @Test
    public void aLongPressedLiveChannelIsListedInMyCollection() throws Exception {
        style("normalstyle");
        M3uNormalTvPlayerActivity normal = (M3uNormalTvPlayerActivity) open(0);
        ScreenLists.choose(normal, normal.categoryList, "News");
        ScreenLists.key(normal, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(normal, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(normal.channelList.hasFocus() && normal.channelList.getSelectedItemPosition() == 1);
        ScreenLists.longPress(normal, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(2);
        ScreenLists.key(normal, KeyEvent.KEYCODE_DPAD_LEFT);
        ScreenLists.choose(normal, normal.categoryList, "My collection");
        assertEquals(Arrays.asList("World Report"), rows(normal.channelList));
    }

    /**
     * Live opened again from home after a channel played (Back on the first screen) starts in full screen; in the Normal and
     * Classic styles the focus is on the player there, not on the hidden menu's settings bar or the programme's seek bar, and
     * UP and DOWN zap to the next and previous channel.
     */
    @Test
    public void fullScreenLiveKeepsTheFocusOnThePlayerAndZaps() throws Exception {
        style("normalstyle");
        ScreenLists.key(open(0), KeyEvent.KEYCODE_BACK);
        M3uNormalTvPlayerActivity normal = (M3uNormalTvPlayerActivity) open(0);
        assertZaps(normal, () -> normal.player);
        style("classicstyle");
        ScreenLists.key(open(0), KeyEvent.KEYCODE_BACK);
        M3uClassicTvPlayerActivity classic = (M3uClassicTvPlayerActivity) open(0);
        assertZaps(classic, () -> classic.player);
    }

    /** In the Classic style the channel UP zaps to is prepared, so it plays rather than staying idle after the zap's stop. */
    @Test
    public void aChannelZappedToInFullScreenIsPrepared() throws Exception {
        style("classicstyle");
        ScreenLists.key(open(0), KeyEvent.KEYCODE_BACK);
        M3uClassicTvPlayerActivity classic = (M3uClassicTvPlayerActivity) open(0);
        ScreenLists.key(classic, KeyEvent.KEYCODE_DPAD_UP);
        // Prepared, it leaves the idle state or fails to load the test stream; never prepared, it stays idle with no error.
        assertTrue(classic.player.getPlaybackState() != Player.STATE_IDLE || classic.player.getPlayerError() != null);
    }

    /** As XtreamMoviesSeriesTest.editedGroupsAreUsedByTheLiveAndMovieScreens, for the playlist's parsed groups. */
    @Test
    public void editedGroupsAreUsedByTheLiveAndMovieScreens() throws Exception {
        style("normalstyle");
        RecyclerView live = ScreenLists.editGroups(home, 0);
        assertEquals("[My collection, News, Sports, Radio]", ScreenLists.groups(live).toString());
        ScreenLists.moveUp(live, "Sports");
        ScreenLists.toggle(live, "Radio");
        assertEquals("[My collection, Sports, News]", rows(((M3uNormalTvPlayerActivity) open(0)).categoryList).toString());
        ScreenLists.toggle(ScreenLists.editGroups(home, 0), "Radio");
        assertEquals("[My collection, Sports, News, Radio]", rows(((M3uNormalTvPlayerActivity) open(0)).categoryList).toString());

        ScreenLists.toggle(ScreenLists.editGroups(home, 1), "Drama");
        assertFalse(rows(((M3uNormalMoviesActivity) open(1)).categoryList).contains("Drama"));
        RecyclerView movies = ScreenLists.editGroups(home, 1);
        ScreenLists.toggle(movies, "Drama");
        ScreenLists.moveUp(movies, "Drama");
        List<String> shown = rows(((M3uNormalMoviesActivity) open(1)).categoryList);
        assertEquals(shown.toString(), Arrays.asList("Drama", "Action"), shown.subList(shown.indexOf("Drama"), shown.size()));
        // The series page lists the playlist's series groups before its screen has run, and the screen takes their order.
        ScreenLists.moveUp(ScreenLists.editGroups(home, 2), "Comedy");
        shown = rows(((M3uNormalTvSeriesActivity) open(2)).categoryList);
        assertEquals(shown.toString(), Arrays.asList("Comedy", "Crime"), shown.subList(shown.indexOf("Comedy"), shown.size()));
    }

    /** The next launch activates the stored playlist as the start goes on past the refused licence service: home's Live, by keys, lists its groups. */
    @Test
    public void aSecondLaunchReactivatesThePlaylist() throws Exception {
        HomeActivity.clearAllCaches(); // a new process
        home = ScreenLists.launch();
        for (int i = 0; i < 100 && AppCache.liveCategoryNames.isEmpty(); i++) {
            idle(1);
        }
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        M3uNormalTvPlayerActivity live = Robolectric.buildActivity(M3uNormalTvPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(3);
        assertEquals(Arrays.asList("My collection", "News", "Sports", "Radio"), rows(live.categoryList));
    }

    /**
     * On the screen by keys: OK on the group, RIGHT into the grid, DOWN or UP to the entry's row and RIGHT or LEFT along it
     * to the entry, OK: the player it starts plays the entry's URL; LEFT along the row back to the groups, OK on History.
     */
    private void play(Activity screen, ListView groups, GridView grid, String group, String entry, String path) {
        ScreenLists.choose(screen, groups, group);
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            entries.add(((Channel) grid.getAdapter().getItem(i)).name);
        }
        int target = entries.indexOf(entry);
        for (int i = 0; i < 10 && grid.getSelectedItemPosition() != target; i++) {
            int row = grid.getSelectedItemPosition() / grid.getNumColumns() - target / grid.getNumColumns();
            int code = grid.getSelectedItemPosition() < target ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            ScreenLists.key(screen, row < 0 ? KeyEvent.KEYCODE_DPAD_DOWN : row > 0 ? KeyEvent.KEYCODE_DPAD_UP : code);
        }
        assertTrue(entries.toString(), grid.hasFocus() && grid.getSelectedItemPosition() == target);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // (screens started before, such as the live screen the playlist page started)
        }
        ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertNotNull("OK on " + entry + " starts the player", player);
        assertEquals(M3uExoMoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.port() + path, player.getStringExtra("url"));
        for (int i = 0; i < 5 && !groups.hasFocus(); i++) {
            ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        }
        ScreenLists.choose(screen, groups, "History");
    }

    private static List<String> names(List<?> channels) {
        List<String> names = new ArrayList<>();
        for (Object channel : channels) {
            names.add(((Channel) channel).name);
        }
        return names;
    }

    /** The live style picked in settings, opened from home by keys: DOWN to Style, RIGHT twice into its live styles list, DOWN or UP to the style, OK. */
    private void style(String style) {
        SettingActivity settings = ScreenLists.settings(home);
        for (int i = 0; i < 3; i++) {
            ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        ListView list = ((AppForceLiveStyleFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container)).styleList;
        int row = Arrays.asList(AppForceLiveStyleFragment.VALUES).indexOf(style);
        for (int i = 0; i < 3 && list.getSelectedItemPosition() != row; i++) {
            ScreenLists.key(settings, list.getSelectedItemPosition() < row ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
        }
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(style, home.getSharedPreferences("Preferences", 0).getString("tvstyleis", ""));
    }

    private void assertPlaysTheFirstChannel(ListView categories, ListView channels, Supplier<ExoPlayer> player) {
        for (int i = 0; i < 100 && (player.get() == null || player.get().getCurrentMediaItem() == null); i++) {
            idleStep();
        }
        assertEquals(Arrays.asList("My collection", "News", "Sports", "Radio"), rows(categories));
        assertEquals(Arrays.asList("Channel One News", "World Report"), rows(channels));
        assertNotNull(player.get());
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo-pass/101.ts",
                player.get().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    private void assertZaps(Activity screen, Supplier<ExoPlayer> player) {
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN}) {
            ScreenLists.key(screen, code);
            assertEquals(screen.findViewById(R.id.playerView), screen.getWindow().getCurrentFocus());
            assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo-pass/" + (code == KeyEvent.KEYCODE_DPAD_UP ? 102 : 101) + ".ts",
                    player.get().getCurrentMediaItem().localConfiguration.uri.toString());
        }
    }

    /** Picks the home menu entry (0 live, 1 movies, 2 series) and opens the screen it starts. */
    private Activity open(int module) throws Exception {
        return ScreenLists.module(home, module);
    }
}
