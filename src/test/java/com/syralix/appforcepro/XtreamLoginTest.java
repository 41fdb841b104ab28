package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * An Xtream account added on the M3U / Xtream page (settings from the home screen by keys) logs in
 * against the stand-in provider, every field typed on the page's on-screen keyboard: the app's own
 * user_info check keeps the active account's expiry and refuses the expired one and a wrong password;
 * an empty field is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land-television-xhdpi")
public class XtreamLoginTest {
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
    public void theActiveAccountsExpiryIsKept() {
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port());
        String expiry = home.getSharedPreferences("M3UPreferences", 0).getString("http://127.0.0.1:" + server.port(), "");
        assertEquals(expiry, true, expiry.matches("\\d\\d/\\d\\d/\\d{4} \\w+"));
    }

    @Test
    public void theExpiredAccountIsRefused() {
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port(), "lapsed", "lapsed-pass");
        assertEquals(home.getString(R.string.user_account_is_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordAreRefused() {
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port(), "demo", "");
        assertEquals(home.getString(R.string.input_fields_cant_empty), ShadowToast.getTextOfLatestToast());
        ScreenLists.xtreamLogin(home, server.port(), "demo", "wrong-pass");
        assertEquals(home.getString(R.string.incorrect_username_pass), ShadowToast.getTextOfLatestToast());
    }
}
