package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.Category2;
import app.core.Playlist;
import app.core.PlaylistRepository;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * A login through the app's own code against the stand-in provider: a playlist URL added on the
 * playlist page (settings from the home screen by keys, RIGHT into the portals menu, DOWN to it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class PortalAndPlaylistLoginTest {
    private ProviderServer server;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlaylistUrlWithAnAccountLogsInAndLoadsItsCategories() throws Exception {
        // The playlist page reads username and password from the URL's query; with them the app
        // asks the server's player_api (its M3U parser is for URLs without them, or when
        // player_api does not answer).
        String url = "http://127.0.0.1:" + server.port() + "/get.php?username=demo&password=demo-pass&type=m3u_plus";
        // A fresh install's stores (one per process): no account or portal an earlier test made active.
        PlaylistRepository.instance = null;
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null;
        SettingActivity settings = ScreenLists.playlistAdd(ScreenLists.launch(), "demo list", url);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ScreenLists.idleStep();
            next = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(settings.getString(R.string.user_successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), Category2.categoriesById.keySet());
        assertEquals(XPremiumTvM3uActivity.class.getName(), next.getComponent().getClassName());
        List<?> all = PlaylistRepository.getInstance(settings).getAll();
        Playlist stored = (Playlist) all.get(all.size() - 1);
        assertEquals("demo list", stored.url);
        assertEquals("demo", stored.logo);

        // The next launch activates the stored playlist again through its account's player_api.
        HomeActivity.clearAllCaches(); // a new process
        ScreenLists.launch();
        for (int i = 0; i < 100 && Category2.categoriesById.isEmpty(); i++) {
            ScreenLists.idleStep();
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), Category2.categoriesById.keySet());
    }

    /** A URL with only one of the two (here the password) is added and opens the playlist's live screen. */
    @Test
    public void aPlaylistUrlWithOnlyAPasswordOpensItsLiveScreen() throws Exception {
        PlaylistRepository.instance = null;
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null;
        SettingActivity settings = ScreenLists.playlistAdd(ScreenLists.launch(), "pass list", "http://127.0.0.1:" + server.port() + "/demo.m3u?password=demo-pass");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ScreenLists.idleStep();
            next = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(settings.getString(R.string.playlist_successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
