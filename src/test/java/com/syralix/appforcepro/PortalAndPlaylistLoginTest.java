package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syralix.appforcepro.HomeActivity;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * A login through the app's own code against the stand-in provider: a playlist URL added on the
 * playlist page.
 */
@RunWith(RobolectricTestRunner.class)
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

    private static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aPlaylistUrlWithAnAccountLogsInAndLoadsItsCategories() throws Exception {
        // The playlist page reads username and password from the URL's query; with them the app
        // asks the server's player_api (its M3U parser is for URLs without them, or when
        // player_api does not answer).
        String url = "http://127.0.0.1:" + server.port() + "/get.php?username=demo&password=demo-pass&type=m3u_plus";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ClickHandlerHost page = new ClickHandlerHost();
        settings.getSupportFragmentManager().beginTransaction().replace(R.id.settings_frame_container, page, "M3uPlaylistFragment").commitNow();
        page.addStalkerLayout.performClick();
        page.nameEditText.setText("Demo list");
        page.hostEditText.setText(url);
        page.doneLayout.performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(settings.getString(R.string.user_successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), Category2.categoriesById.keySet());
        assertEquals(XPremiumTvM3uActivity.class.getName(), next.getComponent().getClassName());
        Playlist stored = (Playlist) PlaylistRepository.getInstance(settings).getAll().get(0);
        assertEquals("Demo list", stored.url);
        assertEquals("demo", stored.logo);

        // At start the home screen activates the stored playlist again (after the maker's licence
        // check, which always refuses here, so from that step): its account's categories reload.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeActivity.clearAllCaches();
        home.activatePlaylist(stored);
        for (int i = 0; i < 100 && Category2.categoriesById.isEmpty(); i++) {
            idle(1);
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), Category2.categoriesById.keySet());
    }
}
