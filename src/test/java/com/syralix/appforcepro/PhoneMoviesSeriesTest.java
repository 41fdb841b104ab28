package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syralix.appforcepro.ScreenLists.idle;
import static com.syralix.appforcepro.ScreenLists.idleStep;
import static com.syralix.appforcepro.ScreenLists.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.AppForceMovieStyleFragment;
import app.core.AspectRatioFragment;
import app.core.ClickHandlerHost;
import app.core.M3uServersFragment;
import app.core.SeriesFragment;
import app.core.ServersFragment;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.Mobile.MoviesM3uDetailActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * On a phone, after an Xtream account logs in on the playlist servers page, the home menu's movies
 * and series entries open the mobile screens, which list the stand-in's categories, and a picked category lists
 * its movies or series; a picked movie or episode opens its detail page and plays in the mobile player, and
 * the live entry opens the mobile channels screen, which lists the live categories and plays a picked channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "normal-port-xhdpi")
public class PhoneMoviesSeriesTest {
    private ProviderServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        // (The Xtream server store is one per process with five slots: each test starts from a fresh one.)
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null; // (and no portal an earlier test made active)
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.syralix.appforcepro", HomeActivity.class.getName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        idle(3);
        ScreenLists.xtreamLogin(home, server.port());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void moviesAndSeriesListTheStandInsCategoriesAndItems() throws Exception {
        MoviesMobileActivity movies = (MoviesMobileActivity) open(1);
        List<String> categories = rows(movies.categoryList);
        assertTrue(categories.toString(), categories.contains("Action") && categories.contains("Drama"));
        tap(movies.categoryList, "Action");
        assertEquals(2, movies.channelGrid.getAdapter().getCount());

        SeriesMobileActivity series = (SeriesMobileActivity) open(2);
        categories = rows(series.categoryList);
        assertTrue(categories.toString(), categories.contains("Crime") && categories.contains("Comedy"));
        tap(series.categoryList, "Crime");
        assertEquals(1, series.seriesGrid.getAdapter().getCount());
    }

    @Test
    public void aPickedMovieOpensItsDetailPageAndPlays() throws Exception {
        MoviesMobileActivity movies = (MoviesMobileActivity) open(1);
        tap(movies.categoryList, "Action");
        ScreenLists.tap(movies.channelGrid, 1);
        MoviesM3uDetailActivity detail = started(MoviesM3uDetailActivity.class);
        assertEquals("Night Shift", detail.title.getText().toString());
        ScreenLists.tap(detail.pButton);
        M3uExoMoviesMobilePlayer player = started(M3uExoMoviesMobilePlayer.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/demo/demo-pass/1002.mkv", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void aPickedSeriesListsItsSeasonsAndAnEpisodePlays() throws Exception {
        SeriesMobileActivity series = (SeriesMobileActivity) open(2);
        tap(series.categoryList, "Crime");
        ScreenLists.tap(series.seriesGrid, 0);
        TvSeriesMobileDetailActivity detail = started(TvSeriesMobileDetailActivity.class);
        assertEquals(2, detail.seasonsList.getAdapter().getCount());
        assertEquals(3, detail.episodesList.getAdapter().getCount());
        ScreenLists.tap(detail.seasonsList, 1);
        assertEquals(2, detail.episodesList.getAdapter().getCount());
        ScreenLists.tap(detail.episodesList, 1);
        M3uExoMoviesMobilePlayer player = started(M3uExoMoviesMobilePlayer.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/series/demo/demo-pass/50022.mp4", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void theLiveEntryListsTheChannelsAndPlaysOne() throws Exception {
        ExoMobileChannelsActivity live = (ExoMobileChannelsActivity) open(0);
        assertEquals("[My Collection, News, Sports, Radio]", rows(live.categoryList).toString());
        assertEquals("[Channel One News, World Report]", rows(live.channelList).toString());
        tap(live.categoryList, "Sports");
        assertEquals("[Sport Arena, Goal TV]", rows(live.channelList).toString());
        ScreenLists.tap(live.channelList, 1);
        // This screen plays the Xtream short stream form, server/user/password/stream id.
        assertEquals("http://127.0.0.1:" + server.port() + "/demo/demo-pass/202", live.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(live.player.getPlayWhenReady());
    }

    /** Home's module tiles: a tap on each opens its screen. */
    @Test
    public void aTapOnEachModuleTileOpensItsScreen() throws Exception {
        Class<?>[] screens = {ExoMobileChannelsActivity.class, MoviesMobileActivity.class, SeriesMobileActivity.class,
                RadioPlayerActivity.class, CUPSMwax43.class};
        for (int module = 0; module < screens.length; module++) {
            assertEquals(screens[module], open(module).getClass());
        }
    }

    /** The home menu's catch-up: one tap on a category lists its archived channels, one on a channel's tile opens its guide. */
    @Test
    public void aTapOnACatchUpCategoryAndOnItsChannelOpensTheGuide() throws Exception {
        CUPSMwax43 catchUp = (CUPSMwax43) open(4);
        tap(catchUp.categoryList, "News");
        assertEquals(1, catchUp.channelGrid.getAdapter().getItemCount());
        ScreenLists.tap(ScreenLists.item(catchUp.channelGrid, 0));
        Intent guide = shadowOf(catchUp).getNextStartedActivity();
        assertEquals(EpgListingsActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("101", guide.getStringExtra("chid"));
    }

    /**
     * The add forms of the M3U / Xtream, M3U playlist and Portal pages: one tap on a field that
     * is not the one typed in, then one on a key, types the key there.
     */
    @Test
    public void oneTapOnAnAddFormsFieldMovesTheTypingThere() {
        M3uServersFragment xtream = (M3uServersFragment) ScreenLists.tappedPortalPage(home, 3);
        ScreenLists.tap(xtream.addStalkerLayout);
        typedAfterOneTap(xtream.keyboardDialog, xtream.passwordEdit, xtream.portalAddressEdit);
        ClickHandlerHost playlists = (ClickHandlerHost) ScreenLists.tappedPortalPage(home, 4);
        ScreenLists.tap(playlists.addStalkerLayout);
        typedAfterOneTap(playlists.keyboardDialog, playlists.hostEditText, playlists.nameEditText);
        ServersFragment portals = (ServersFragment) ScreenLists.tappedPortalPage(home, 2);
        ScreenLists.tap(portals.addButton);
        typedAfterOneTap(portals.inputDialog, portals.urlInput, portals.nameInput);
    }

    /** The phone movies: once the live screen has run, and each time they open, they list the movie categories once. */
    @Test
    public void moviesListTheirCategoriesAfterTheLiveScreenRan() throws Exception {
        open(0);
        MoviesMobileActivity movies = (MoviesMobileActivity) open(1);
        assertEquals("[ALL, FAVORITE, History, Action, Drama]", rows(movies.categoryList).toString());
        movies = (MoviesMobileActivity) open(1);
        assertEquals("[ALL, FAVORITE, History, Action, Drama]", rows(movies.categoryList).toString());
        tap(movies.categoryList, "Drama");
        assertEquals(2, movies.channelGrid.getAdapter().getCount());
    }

    /** A tap on the field, one on the key "1": the key's text ends the field's, and the other field keeps its own. */
    private static void typedAfterOneTap(Dialog form, TextView field, TextView other) {
        String kept = other.getText().toString();
        ScreenLists.tap(field);
        ScreenLists.tap(ScreenLists.keyOf(form.getWindow(), "1"));
        assertTrue(field.getText().toString(), field.getText().toString().endsWith("1"));
        assertEquals(kept, other.getText().toString());
    }

    /** A tap on the list's row that shows the text. */
    private static void tap(ListView list, String row) {
        ScreenLists.tap(list, rows(list).indexOf(row));
        idle(2);
    }

    /** Taps the home menu entry (0 live, 1 movies, 2 series, 3 radio, 4 catch-up) and opens the screen it starts. */
    private Activity open(int module) throws Exception {
        return ScreenLists.module(home, module);
    }

    /** Waits up to 10 s for the app to start a screen of the given class (skipping others), and builds it. */
    private static <T extends Activity> T started(Class<T> kind) {
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || !kind.getName().equals(next.getComponent().getClassName())); i++) {
            idleStep();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(kind.getName(), next == null ? null : next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(kind, next).setup().get();
        idle(2);
        return screen;
    }
}
