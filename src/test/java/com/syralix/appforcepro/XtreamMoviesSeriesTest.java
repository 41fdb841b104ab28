package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syralix.appforcepro.ScreenLists.choose;
import static com.syralix.appforcepro.ScreenLists.idle;
import static com.syralix.appforcepro.ScreenLists.idleStep;
import static com.syralix.appforcepro.ScreenLists.key;
import static com.syralix.appforcepro.ScreenLists.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.M3uServersFragment;
import app.core.MovieItem;
import app.core.SeriesEpisode;
import app.core.SharedFactoryHolder;
import app.core.VodItem2;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * On a TV, after an Xtream account logs in on the playlist servers page, the home menu's movies and
 * series entries open the premium Xtream screens, which list the stand-in's categories, and a
 * picked category lists its movies or series. A picked movie opens its details and plays in the
 * movie player; a picked series opens its seasons page, and an episode of it plays in the series
 * player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class XtreamMoviesSeriesTest {
    private ProviderServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        // (The Xtream server store is one per process with five slots: each test starts from a fresh one.)
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null; // (and no portal an earlier test made active)
        home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void moviesAndSeriesListTheStandInsCategoriesAndItems() throws Exception {
        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
        List<String> categories = rows(movies.categoryList);
        assertTrue(categories.toString(), categories.contains("Action") && categories.contains("Drama"));
        choose(movies, movies.categoryList, "Action");
        List<String> names = new ArrayList<>();
        for (Object movie : movies.movies) {
            names.add(((MovieItem) movie).name);
        }
        assertEquals(2, movies.movieGrid.getAdapter().getItemCount());
        assertTrue(names.toString(), names.contains("The Long Road") && names.contains("Night Shift"));

        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        categories = rows(series.categoryList);
        assertTrue(categories.toString(), categories.contains("Crime") && categories.contains("Comedy"));
        choose(series, series.categoryList, "Crime");
        assertEquals(1, series.channelGrid.getAdapter().getItemCount());
        assertEquals("Harbor Lights", ((VodItem2) series.displayedSeries.get(0)).name);

        // The live screen opened after them still lists the account's live categories.
        XPremiumTvM3uActivity live = (XPremiumTvM3uActivity) open(0);
        assertEquals("[My collection, News, Sports, Radio]", rows(live.catListView).toString());

        // Reopened, the movies and series screens list the categories they keep from the first opening.
        categories = rows(((XPremiumM3uMoviesActivity) open(1)).categoryList);
        assertTrue(categories.toString(), categories.contains("Action") && categories.contains("Drama"));
        categories = rows(((XPremiumM3uSeriesActivity) open(2)).categoryList);
        assertTrue(categories.toString(), categories.contains("Crime") && categories.contains("Comedy"));
    }

    @Test
    public void aPickedMovieAndEpisodePlayInTheAppsPlayers() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
        choose(movies, movies.categoryList, "Action");
        // RIGHT to the first card, OK opens its detail with the focus on Play.
        key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ok(movies);
        assertEquals(View.VISIBLE, movies.detailSection.getVisibility());
        assertTrue(movies.playButton.isFocused());
        // Back closes the detail; the second card, focused next, shows its own details and plays its own file.
        key(movies, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, movies.detailSection.getVisibility());
        key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ok(movies);
        assertEquals("A security guard finds out what the night crew really moves.", movies.description);
        key(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        ExoM3uMoviesPlayerActivity moviePlayer = (ExoM3uMoviesPlayerActivity) started(movies);
        assertEquals(base + "/movie/demo/demo-pass/1002.mkv", moviePlayer.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Back closes the detail, Back on the cards brings back the categories, Back there closes the screen.
        key(movies, KeyEvent.KEYCODE_BACK);
        key(movies, KeyEvent.KEYCODE_BACK);
        assertTrue(movies.categoryList.isFocused());
        key(movies, KeyEvent.KEYCODE_BACK);
        assertTrue(movies.isFinishing());

        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        choose(series, series.categoryList, "Crime");
        // RIGHT to the series' card, OK opens its details.
        key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        ok(series);
        assertEquals(View.VISIBLE, series.detailSection.getVisibility());
        // (Its seasons page and an episode: eachSeriesOpensItsOwnSeasonsAndAnEpisodePlays.)
        // Back on the series screen closes the details; Back again, on the grid, brings back the categories,
        // and RIGHT and OK open the series' details again.
        key(series, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, series.detailSection.getVisibility());
        key(series, KeyEvent.KEYCODE_BACK);
        assertTrue(series.categoryList.isFocused());
        key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        ok(series);
        assertEquals(View.VISIBLE, series.detailSection.getVisibility());
    }

    /**
     * The remote on the series screen: DOWN to All, RIGHT onto a series, OK for its details and OK on their seasons
     * button opens the series' seasons page, each with its own seasons (Office Hours one, Harbor Lights two, opened
     * after it); DOWN picks Season 2, RIGHT moves onto its first episode and OK plays it. The seasons, the episode
     * and the series' name stand on the 1920x1080 screen; the settings bar is not shown.
     */
    @Test
    public void eachSeriesOpensItsOwnSeasonsAndAnEpisodePlays() throws Exception {
        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        for (int i = 0; i < 3; i++) {
            ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        PM3uSeriesSeasonDetailActivity seasons = seasons(series);
        assertEquals("[Season 1]", rows(seasons.seasonsListView).toString());
        // Back leaves the page, Back on the screen closes the details, and RIGHT moves onto the next series.
        ScreenLists.key(seasons, KeyEvent.KEYCODE_BACK);
        ScreenLists.key(series, KeyEvent.KEYCODE_BACK);
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        seasons = seasons(series);
        assertEquals("[Season 1, Season 2]", rows(seasons.seasonsListView).toString());
        season2Episode(seasons);
        assertEquals("[50021, 50022]", episodeIds(seasons));
        for (View shown : new View[] {seasons.seasonsListView.getSelectedView(), seasons.channelsListView.getFocusedChild(), seasons.topNameText}) {
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + shown.getWidth() <= 1920 && at[1] + shown.getHeight() <= 1080 && shown.getHeight() > 0);
        }
        assertFalse(seasons.bottomSettingsGrid.isShown());
        ScreenLists.key(seasons, KeyEvent.KEYCODE_DPAD_CENTER);
        ExoTvSeriesPlayerActivity episodePlayer = opened(seasons, ExoTvSeriesPlayerActivity.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/series/demo/demo-pass/50021.mp4", episodePlayer.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /**
     * DOWN along the seasons page's seasons to Season 2 (Robolectric may fill the list before the page's window is
     * attached, with no season selected yet: the first DOWN then selects Season 1), RIGHT onto its first episode.
     */
    private static void season2Episode(PM3uSeriesSeasonDetailActivity seasons) {
        for (int i = 0; i < 2 && seasons.seasonsListView.getSelectedItemPosition() != 1; i++) {
            key(seasons, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        idle(1);
        key(seasons, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(seasons.channelsListView.getFocusedChild() == seasons.channelsListView.findViewHolderForAdapterPosition(0).itemView);
    }

    /** OK on the focused series for its details, OK on their seasons button, and the seasons page it opens. */
    private static PM3uSeriesSeasonDetailActivity seasons(XPremiumM3uSeriesActivity series) throws Exception {
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(2);
        ScreenLists.key(series, KeyEvent.KEYCODE_DPAD_CENTER);
        PM3uSeriesSeasonDetailActivity seasons = opened(series, PM3uSeriesSeasonDetailActivity.class);
        for (int i = 0; i < 50 && (seasons.seasonsListView.getAdapter() == null || seasons.seasonsListView.getCount() == 0); i++) {
            idleStep();
        }
        return seasons;
    }

    /** The screen of that class the app started last (the live screen the login opened may still wait in the app's started list). */
    private static <T extends Activity> T opened(Activity screen, Class<T> type) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(type.getName())) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        T opened = Robolectric.buildActivity(type, next).setup().get();
        idle(5);
        return opened;
    }

    /**
     * The Exo players hand a stream they cannot show (the stand-in's streams hold no picture ExoPlayer decodes)
     * to the app's VLC players, which play it through the libVLC stand-in: the episode in the VLC series
     * player, the movie in the VLC movie player, whose Playing handling runs (first play done, screen sizes
     * listed, "SD", controls shown).
     */
    @Test
    public void aPickedEpisodeAndMovieThatExoCannotShowPlayInTheVlcPlayers() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        choose(series, series.categoryList, "Crime");
        key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        PM3uSeriesSeasonDetailActivity seasons = seasons(series);
        season2Episode(seasons);
        key(seasons, KeyEvent.KEYCODE_DPAD_CENTER);
        ExoTvSeriesPlayerActivity exoEpisode = (ExoTvSeriesPlayerActivity) started(seasons);
        VlcTvSeriesPlayerActivity episodePlayer = (VlcTvSeriesPlayerActivity) started(exoEpisode);
        for (int i = 0; i < 100 && !episodePlayer.mediaPlayer.isPlaying(); i++) {
            idleStep();
        }
        assertEquals(Uri.parse(base + "/series/demo/demo-pass/50021.mp4"), episodePlayer.mediaPlayer.media.uri);
        assertTrue(episodePlayer.mediaPlayer.isPlaying());

        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
        choose(movies, movies.categoryList, "Action");
        key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ok(movies);
        key(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        ExoM3uMoviesPlayerActivity exoMovie = (ExoM3uMoviesPlayerActivity) started(movies);
        // (Built without started's wait: the control bar the first play shows hides three seconds later.)
        VlcM3uMoviesPlayerActivity moviePlayer = Robolectric.buildActivity(VlcM3uMoviesPlayerActivity.class, shadowOf(exoMovie).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && (!moviePlayer.mediaPlayer.isPlaying() || moviePlayer.firstPlayPending); i++) {
            idleStep();
        }
        assertEquals(Uri.parse(base + "/movie/demo/demo-pass/1001.mp4"), moviePlayer.mediaPlayer.media.uri);
        assertTrue(moviePlayer.mediaPlayer.isPlaying());
        // The screen's Playing handling ran: first play done, the screen sizes listed, the quality shown, the controls shown.
        assertFalse(moviePlayer.firstPlayPending);
        assertEquals(5, moviePlayer.screenSizes.size());
        assertEquals("SD", moviePlayer.qualityLabel);
        assertEquals(View.VISIBLE, moviePlayer.controlsLayout.getVisibility());

        // Ten minutes in, Back and the exit dialog's OK store the position; the movie's detail then
        // offers to resume, and the resumed movie starts there in the player that plays it.
        moviePlayer.mediaPlayer.setTime(600000);
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_button) != null); i++) {
            key(moviePlayer, KeyEvent.KEYCODE_BACK);
        }
        Dialog exit = ShadowDialog.getLatestDialog();
        ScreenLists.press(exit.getWindow(), exit.findViewById(R.id.exit_ok_button));
        key(movies, KeyEvent.KEYCODE_BACK);
        ok(movies);
        assertEquals(View.VISIBLE, movies.resumeButton.getVisibility());
        // The arrows to Resume (UP from Play), OK.
        ScreenLists.press(movies.getWindow(), movies.resumeButton);
        VlcM3uMoviesPlayerActivity resumed = (VlcM3uMoviesPlayerActivity) started(started(movies));
        for (int i = 0; i < 100 && !resumed.mediaPlayer.isPlaying(); i++) {
            idleStep();
        }
        idle(1);
        assertEquals(600000, resumed.mediaPlayer.getTime());
    }

    /** A movie in the VLC movie player, left by Home ten minutes in, plays on from there when the user comes back. */
    @Test
    public void aMovieLeftByHomeGoesOnWhereItWasOnReturn() throws Exception {
        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
        choose(movies, movies.categoryList, "Action");
        key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        ok(movies);
        key(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        ExoM3uMoviesPlayerActivity exoMovie = (ExoM3uMoviesPlayerActivity) started(movies);
        ActivityController<VlcM3uMoviesPlayerActivity> player = Robolectric.buildActivity(VlcM3uMoviesPlayerActivity.class, shadowOf(exoMovie).getNextStartedActivity()).setup();
        for (int i = 0; i < 100 && player.get().firstPlayPending; i++) {
            idleStep();
        }
        player.get().mediaPlayer.setTime(600000);
        // Home, then back to the app.
        player.pause().stop();
        player.restart().start().resume();
        for (int i = 0; i < 100 && player.get().firstPlayPending; i++) {
            idleStep();
        }
        idle(1);
        assertTrue(player.get().mediaPlayer.isPlaying());
        assertEquals(600000, player.get().mediaPlayer.getTime());
    }

    /** A long press on a movie card offers "add to favourites"; the screen's "My collection" entry then lists that movie. */
    @Test
    public void aMovieAddedFromItsOptionsIsListedInMyCollection() throws Exception {
        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
        choose(movies, movies.categoryList, "Action");
        key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        idle(2);
        String name = movies.currentMovie.name;
        ScreenLists.longPress(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog options = ShadowDialog.getLatestDialog();
        ScreenLists.press(options.getWindow(), options.findViewById(R.id.add_my_coll_button));
        assertEquals(movies.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        // Back brings back the categories.
        key(movies, KeyEvent.KEYCODE_BACK);
        choose(movies, movies.categoryList, movies.getString(R.string.my_collection));
        List<String> listed = new ArrayList<>();
        for (Object movie : movies.movies) {
            listed.add(((MovieItem) movie).name);
        }
        assertEquals("[" + name + "]", listed.toString());
    }

    /** A long press on a series card offers "add to favourites"; the screen's "My collection" entry then lists that series. */
    @Test
    public void aSeriesAddedFromItsOptionsIsListedInMyCollection() throws Exception {
        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        choose(series, series.categoryList, "Crime");
        // RIGHT to the series' card, a held OK for its options, OK on "add to favourites".
        key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        idle(2);
        ScreenLists.longPress(series, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog options = ShadowDialog.getLatestDialog();
        ScreenLists.press(options.getWindow(), options.findViewById(R.id.add_my_coll_button));
        assertEquals(series.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        // Back brings back the categories.
        key(series, KeyEvent.KEYCODE_BACK);
        choose(series, series.categoryList, "Comedy");
        choose(series, series.categoryList, series.getString(R.string.my_collection));
        assertEquals("[Harbor Lights]", seriesNames(series));
    }

    /** An episode played from a series' seasons page puts the series in the screen's History entry. */
    @Test
    public void aSeriesWhoseEpisodePlayedIsListedInHistory() throws Exception {
        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        choose(series, series.categoryList, "Crime");
        key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        PM3uSeriesSeasonDetailActivity seasons = seasons(series);
        season2Episode(seasons);
        key(seasons, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(started(seasons) instanceof ExoTvSeriesPlayerActivity);
        // Back closes the details, Back on the cards brings back the categories.
        key(series, KeyEvent.KEYCODE_BACK);
        key(series, KeyEvent.KEYCODE_BACK);
        choose(series, series.categoryList, series.getString(R.string.history));
        assertEquals("[Harbor Lights]", seriesNames(series));
    }

    private static String seriesNames(XPremiumM3uSeriesActivity series) {
        List<String> names = new ArrayList<>();
        for (Object item : series.displayedSeries) {
            names.add(((VodItem2) item).name);
        }
        return names.toString();
    }

    @Test
    public void theScreensSearchFindsMoviesAndSeriesByNameAndOpensThePick() throws Exception {
        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
        choose(movies, movies.categoryList, "Action");
        // RIGHT moves from the categories to the cards, UP from their first row to the search field, which opens the keyboard.
        Dialog keyboard = search(movies);
        // Search with the field empty asks for a word; a word without a hit says so and leaves the focus on the field.
        ShadowToast.reset();
        ScreenLists.press(keyboard.getWindow(), keyboard.findViewById(R.id.accept_layout));
        assertEquals(movies.getString(R.string.field_cannot_empty), ShadowToast.getTextOfLatestToast());
        type(keyboard, "zz");
        assertEquals(View.VISIBLE, movies.noSearchText.getVisibility());
        assertTrue(movies.searchEdit.isFocused());
        // OK on the field opens the keyboard again: Delete twice, and a word with a hit.
        key(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(2);
        keyboard = ShadowDialog.getLatestDialog();
        ScreenLists.press(keyboard.getWindow(), keyboard.findViewById(R.id.delete_key_layout));
        ScreenLists.press(keyboard.getWindow(), keyboard.findViewById(R.id.delete_key_layout));
        type(keyboard, "paper");
        assertEquals(1, movies.movieGrid.getAdapter().getItemCount());
        assertEquals("Paper Letters", ((MovieItem) movies.movies.get(0)).name);
        // The focus is on its card: OK opens it, OK on Play plays it.
        ok(movies);
        key(movies, KeyEvent.KEYCODE_DPAD_CENTER);
        ExoM3uMoviesPlayerActivity moviePlayer = (ExoM3uMoviesPlayerActivity) started(movies);
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/demo/demo-pass/1004.avi",
                moviePlayer.player.getCurrentMediaItem().localConfiguration.uri.toString());

        XPremiumM3uSeriesActivity series = (XPremiumM3uSeriesActivity) open(2);
        choose(series, series.categoryList, "Crime");
        type(search(series), "off");
        assertEquals(1, series.channelGrid.getAdapter().getItemCount());
        assertEquals("Office Hours", ((VodItem2) series.displayedSeries.get(0)).name);
        ok(series);
        key(series, KeyEvent.KEYCODE_DPAD_CENTER);
        PM3uSeriesSeasonDetailActivity seasons = (PM3uSeriesSeasonDetailActivity) started(series);
        assertEquals("[Season 1]", rows(seasons.seasonsListView).toString());
    }

    /** RIGHT from the categories to the cards, UP from their first row to the search field: the keyboard it opens. */
    private static Dialog search(Activity screen) {
        key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(screen, KeyEvent.KEYCODE_DPAD_UP);
        idle(2);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text on the search keyboard by keys, waits for the list, then the keyboard's Search. */
    private static void type(Dialog keyboard, String text) {
        ScreenLists.type(keyboard, text.split(""));
        idle(2);
        ScreenLists.press(keyboard.getWindow(), keyboard.findViewById(R.id.accept_layout));
        idle(2);
    }

    /** OK on the focused view, and the replies it asks for. */
    private static void ok(Activity screen) {
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(3);
    }

    /**
     * Settings → Edit groups: Sports moved above News and Radio hidden on the live page, Drama hidden on
     * the movies page, Comedy moved to the top and Crime hidden on the series page; the screens show
     * that, and un-hiding brings Radio back.
     */
    @Test
    public void editedGroupsAreUsedByTheLiveAndMovieScreens() throws Exception {
        RecyclerView live = ScreenLists.editGroups(home, 0);
        assertEquals("[My collection, News, Sports, Radio]", ScreenLists.groups(live).toString());
        ScreenLists.moveUp(live, "Sports");
        ScreenLists.toggle(live, "Radio");
        assertEquals("[My collection, Sports, News]", rows(((XPremiumTvM3uActivity) open(0)).catListView).toString());
        ScreenLists.toggle(ScreenLists.editGroups(home, 0), "Radio");
        assertEquals("[My collection, Sports, News, Radio]", rows(((XPremiumTvM3uActivity) open(0)).catListView).toString());

        ScreenLists.toggle(ScreenLists.editGroups(home, 1), "Drama");
        List<String> movies = rows(((XPremiumM3uMoviesActivity) open(1)).categoryList);
        assertTrue(movies.toString(), movies.contains("Action") && !movies.contains("Drama"));

        RecyclerView series = ScreenLists.editGroups(home, 2);
        ScreenLists.moveUp(series, "Comedy");
        ScreenLists.moveUp(series, "Comedy");
        ScreenLists.toggle(series, "Crime");
        List<String> shown = rows(((XPremiumM3uSeriesActivity) open(2)).categoryList);
        assertEquals(shown.toString(), Arrays.asList("Comedy", "All"), shown.subList(shown.indexOf("Comedy"), shown.size()));
    }

    /**
     * With the TMDB-style host answering (the stand-in on port 443, trusted as README says), a movie's
     * detail rows name its cast and crew; a cast item opens the actor page for that person, and the
     * trailer item, in the row DOWN scrolls in, opens the trailer on YouTube. UP goes back through the
     * rows to Play, and Back then closes the detail with the focus on the movie's card.
     */
    @Test
    public void theDetailsCastOpensTheActorPageAndItsTrailerOpens() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/provider/data/provider.p12")) {
            store.load(in, ProviderServer.KEYSTORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        ProviderServer tmdb = ProviderServer.start(0, 443);
        try {
            XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) open(1);
            choose(movies, movies.categoryList, "Action");
            key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
            ok(movies);
            for (String name : Arrays.asList("Leo Hart", "Ada Brooks", "Sam Ortiz", "Mara Quinn")) {
                assertTrue(name, item(movies, name) != null);
            }
            // From Play, RIGHT to the favourite button, then the arrows down into the rows and along them to the person.
            key(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
            ScreenLists.press(movies.getWindow(), item(movies, "Ada Brooks"));
            Intent actor = shadowOf(movies).getNextStartedActivity();
            assertEquals(PM3uActorDetailActivity.class.getName(), actor.getComponent().getClassName());
            assertEquals("Ada Brooks", SharedFactoryHolder.instance.title);
            // The trailer's row, below the screen's edge, comes in as DOWN scrolls the rows.
            String trailer = "https://i.ytimg.com/vi/trailer1001/hqdefault.jpg";
            for (int i = 0; i < 3 && item(movies, trailer) == null; i++) {
                key(movies, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            ScreenLists.press(movies.getWindow(), item(movies, trailer));
            assertEquals("https://www.youtube.com/watch?v=trailer1001", shadowOf(movies).getNextStartedActivity().getDataString());
            // UP through the rows to the top one, and from its first item to Play.
            for (int i = 0; i < 5 && !movies.playButton.isFocused(); i++) {
                key(movies, KeyEvent.KEYCODE_DPAD_UP);
            }
            assertTrue(movies.playButton.isFocused());
            // Back closes the detail: the focus is on the movie's card, and no search keyboard opens.
            key(movies, KeyEvent.KEYCODE_BACK);
            assertEquals(View.GONE, movies.detailSection.getVisibility());
            assertTrue(movies.movieGrid.getLayoutManager().findViewByPosition(0).hasFocus());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            tmdb.stop();
        }
    }

    /** The detail rows' item showing the caption, or null while its row is not laid out. */
    private static View item(XPremiumM3uMoviesActivity movies, String caption) {
        List<TextView> captions = new ArrayList<>();
        captions(movies.detailFragment.getView(), captions);
        for (TextView text : captions) {
            if (text.getText().toString().equals(caption)) {
                return (View) text.getParent();
            }
        }
        return null;
    }

    private static void captions(View view, List<TextView> captions) {
        if (view instanceof TextView) {
            captions.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                captions(((ViewGroup) view).getChildAt(i), captions);
            }
        }
    }

    /** Builds the activity the screen started last. */
    private static Activity started(Activity screen) throws Exception {
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(5);
        return started;
    }

    private static String episodeIds(PM3uSeriesSeasonDetailActivity seasons) {
        List<String> ids = new ArrayList<>();
        for (Object episode : seasons.episodes) {
            ids.add(((SeriesEpisode) episode).id);
        }
        return ids.toString();
    }

    /** Picks the home menu entry (1 movies, 2 series) and opens the screen it starts. */
    private Activity open(int module) throws Exception {
        return ScreenLists.module(home, module);
    }
}
