package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.Window;

import app.core.ChannelDatabase;
import app.core.ChannelState;
import app.core.M3uServersFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * An Xtream account added on the M3U / Xtream page (settings from the home screen by keys) logs in
 * against the stand-in provider, every field typed on the page's on-screen keyboard: the app's own
 * user_info check keeps the active account's expiry and refuses the expired one and a wrong password;
 * an empty field is refused before any request. RIGHT reaches the stored rows, and OK on one offers
 * Connect, Edit and Delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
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
    public void theActiveAccountsExpiryIsKeptAndItsRowOffersConnectEditDelete() {
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port());
        String expiry = home.getSharedPreferences("M3UPreferences", 0).getString("http://127.0.0.1:" + server.port(), "");
        assertEquals(expiry, true, expiry.matches("\\d\\d/\\d\\d/\\d{4} \\w+"));

        // The page again: RIGHT from the portals menu lands on the stored rows, OK on one offers its actions.
        SettingActivity settings = ScreenLists.settings(home);
        M3uServersFragment page = (M3uServersFragment) ScreenLists.portalPage(settings, 3);
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(true, page.serverGrid.hasFocus());
        ScreenLists.key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog actions = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.connect_btn, R.id.edit_btn, R.id.delete_btn}) {
            assertEquals(true, actions.isShowing() && actions.findViewById(id).isShown());
        }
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

    /** Three accounts added one after another on the same page: only the last one's row stays marked active. */
    @Test
    public void onlyTheLastOfThreeAccountsAddedInARowStaysActive() {
        ChannelDatabase.instance = null; // (a fresh store: the Xtream server store is one per process)
        HomeActivity home = ScreenLists.launch();
        M3uServersFragment page = (M3uServersFragment) ScreenLists.portalPage(ScreenLists.settings(home), 3);
        ScreenLists.key(page.requireActivity(), KeyEvent.KEYCODE_DPAD_RIGHT);
        String[][] accounts = {{"127.0.0.1", "demo", "wrong-pass"}, {"api.example", "lapsed", "lapsed-pass"}, {"media.example", "demo", "demo-pass"}};
        for (String[] account : accounts) {
            ScreenLists.press(page.requireActivity().getWindow(), page.addStalkerLayout);
            Window form = page.keyboardDialog.getWindow();
            ScreenLists.type(form, page.portalAddressEdit, "http://" + account[0] + ":" + server.port());
            ScreenLists.type(form, page.userNameEdit, account[1]);
            ScreenLists.type(form, page.passwordEdit, account[2]);
            ShadowToast.reset();
            ScreenLists.press(form, page.acceptLayout);
            for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
                ScreenLists.idleStep();
            }
        }
        List<String> active = new ArrayList<>();
        for (Object row : ChannelDatabase.getInstance(home).loadServers()) {
            if (((ChannelState) row).active) {
                active.add(((ChannelState) row).url);
            }
        }
        ChannelDatabase.instance = null; // (the three accounts stay out of the later tests)
        assertEquals(Arrays.asList("http://media.example:" + server.port()), active);
    }
}
