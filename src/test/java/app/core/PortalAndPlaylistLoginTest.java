package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.syralix.appforcepro.HomeActivity;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.WebViewActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * The other two logins through the app's own code against the stand-in provider: a Stalker portal
 * typed into the portals page, connected, and logged in by the home screen (handshake and
 * profile), and a playlist URL added on the playlist page.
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
    public void aTypedPortalConnectsAndLogsInWithTheBoxMac() throws Exception {
        // The box's MAC comes from its Android id: this one is the stand-in's active account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "000001");
        String portal = "http://127.0.0.1:" + server.port() + "/portal.php";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServersFragment page = new ServersFragment();
        settings.getSupportFragmentManager().beginTransaction().replace(R.id.settings_frame_container, page, "ServersFragment").commitNow();
        page.addButton.performClick();
        page.nameInput.setText("Demo portal");
        page.urlInput.setText(portal);
        page.keyboardView.findViewById(R.id.accept_layout_portal).performClick();
        page.listView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.connect_btn).performClick();
        idle(20);
        PortalCredentials stored = (PortalCredentials) ServerDatabase.getInstance(settings).getValidServers().get(0);
        assertEquals(portal, stored.url);
        assertEquals("00:1A:79:00:00:01", stored.username);
        assertEquals(true, stored.refreshed);
        Intent live = shadowOf(settings).getNextStartedActivity();
        assertEquals(XPremiumTvActivity.class.getName(), live.getComponent().getClassName());

        // The next launch's start, past the refused licence service, connects the active portal (HomeActivityTask 24).
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClassName("com.syralix.appforcepro", HomeActivity.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Intent web = null;
        for (int i = 0; i < 30 && (web == null || !web.getComponent().getClassName().equals(WebViewActivity.class.getName())); i++) {
            idle(1);
            web = shadowOf(home).getNextStartedActivity();
        }
        // The login web view opens the portal page and notes the API address from its requests;
        // Robolectric's WebView loads nothing, so its client is handed the page's request.
        WebViewActivity webView = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) webView.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(shadowOf(view).getLastLoadedUrl()));
        shadowOf(home).receiveResult(web, shadowOf(webView).getResultCode(), null);
        for (int i = 0; i < 100 && (ApiConfig.token == null || ApiClient.status == -1); i++) {
            idle(1);
        }
        assertNotNull(ApiConfig.token);
        assertEquals(0, ApiClient.status);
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

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }
}
