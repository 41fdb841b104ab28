package com.syralix.appforcepro;

import static com.syralix.appforcepro.ScreenLists.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import provider.ProviderServer;

/**
 * The settings screen, opened from the launcher's home screen by keys on a TV, shows each page of
 * its menus as the remote moves along them: DOWN on a menu, RIGHT into a sub-menu, LEFT back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class SettingsPagesTest {
    private HomeActivity home;
    private SettingActivity settings;
    private ProviderServer server;

    @Before
    public void launch() {
        home = ScreenLists.launch();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * DOWN on the main menu reaches each entry's page (About shows the version); RIGHT into the
     * preferences, Style, Edit groups (entered once an Xtream account was added) and portals menus,
     * DOWN reaches each of theirs.
     */
    @Test
    public void eachMenuEntryShowsItsPage() throws Exception {
        server = ProviderServer.start(0);
        ScreenLists.xtreamLogin(home, server.port());
        settings = ScreenLists.settings(home);
        List<String> wrong = new ArrayList<>();
        walk(wrong, "main", -1, MobileOptionsFragment.class, LiveFragment.class, LanguageFragment.class, AppForceLiveStyleFragment.class,
                PasscodeFragment.class, ParentalControlFragment.class, ApkDownloadActivity.class, AboutFragment.class);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version_name)).getText().toString());
        walk(wrong, "main", KeyEvent.KEYCODE_DPAD_DOWN, AccountInfoFragment.class, AudioLanguagesFragment.class);
        walk(wrong, "preferences", KeyEvent.KEYCODE_DPAD_RIGHT, AudioLanguagesFragment.class, SubtitleLanguageFragment.class,
                AspectRatioFragment.class, BannerTimeFragment.class, RetryTimeFragment.class, LiveEpgOffsetFragment.class,
                ThreshHoldFragment.class, QuickUtilitiesFragment.class, GeneralUtilitiesFragment.class, DeleteCacheFragment.class,
                ClearHistoryFragment.class, BackupRestoreFragment.class, ResetSettingsFragment.class);
        up(6);
        walk(wrong, "style", KeyEvent.KEYCODE_DPAD_RIGHT, AppForceLiveStyleFragment.class, AppForceMovieStyleFragment.class,
                AppForceTvSeriesStyleFragment.class, AppForceZappingStyleFragment.class);
        up(2);
        walk(wrong, "edit groups", KeyEvent.KEYCODE_DPAD_RIGHT, LiveFragment.class, SeriesFragment.class, ChannelFragment.class);
        up(1);
        walk(wrong, "portals", KeyEvent.KEYCODE_DPAD_RIGHT, MobileOptionsFragment.class, QrCodeOptionsFragment.class,
                ServersFragment.class, M3uServersFragment.class, ClickHandlerHost.class, ActivityIntentHandler.class,
                ButtonConfig.class, PlayerHost2.class, SearchView2.class);
        assertEquals(String.join("\n", wrong), 0, wrong.size());
    }

    /** LEFT from the Portal page's entry back to the main menu and RIGHT again: the page's buttons can take the focus again. */
    @Test
    public void aPageTakesFocusAgainAfterTheMenuMovesRight() {
        settings = ScreenLists.settings(home);
        ServersFragment page = (ServersFragment) ScreenLists.portalPage(settings, 2);
        key(settings, KeyEvent.KEYCODE_DPAD_LEFT);
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(settings.portalsList.hasFocus());
        assertTrue(page.addButton.isFocusable() && page.saveButton.isFocusable());
    }

    /** Language (DOWN twice), RIGHT into its list, DOWN to Deutsch, OK: the screen restarts on that row. */
    @Test
    public void aPickedLanguageRestartsTheScreenOnItsRow() {
        settings = ScreenLists.settings(home);
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            key(settings, code);
        }
        ScreenLists.idle(2);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertTrue(settings.isFinishing());
        settings = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        ScreenLists.idle(2);
        LanguageFragment page = (LanguageFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        assertEquals(1, page.languageList.getSelectedPosition());
    }

    /** Parental control (DOWN five times), RIGHT onto its PIN field, OK opens its keypad, whose keys type the PIN. */
    @Test
    public void theParentalPinIsTypedOnItsKeypad() {
        settings = ScreenLists.settings(home);
        for (int i = 0; i < 5; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        ParentalControlFragment page = (ParentalControlFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER}) {
            key(keypad, code);
        }
        assertEquals("1254", page.pinField.getText().toString());
    }

    /** About (DOWN seven times), RIGHT onto its EULA button, which shows a word; OK on it opens the EULA, whose OK, a word with the focus, closes it. */
    @Test
    public void aboutsEulaButtonTakesTheFocusAndOpensTheEula() {
        settings = ScreenLists.settings(home);
        for (int i = 0; i < 7; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        TextView eula = settings.findViewById(R.id.read_eula_bt);
        assertTrue(eula.isFocused() && eula.getHeight() > 0 && eula.getText().toString().matches("[A-Za-z ]+"));
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.eula_doc_ok_tv);
        assertTrue(dialog.isShowing() && ok.isFocused() && ok.getWidth() > 0 && ok.getText().toString().matches("[A-Za-z]+"));
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(dialog.isShowing());
    }

    /** UP on the main menu, as many times. */
    private void up(int times) {
        for (int i = 0; i < times; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_UP);
        }
    }

    /**
     * The menu's first page after the key that enters it (-1: none, the page shown), then DOWN
     * along it to each next page; LEFT back to the main menu after a sub-menu (entered by RIGHT).
     */
    private void walk(List<String> wrong, String menu, int enter, Class<?>... pages) {
        if (enter != -1) {
            key(settings, enter);
        }
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
            if (page == null || page.getClass() != pages[i] || !page.isVisible()) {
                wrong.add(menu + "[" + i + "]: " + pages[i].getSimpleName() + " expected, shown "
                        + (page == null ? "nothing" : page.getClass().getSimpleName() + (page.isVisible() ? "" : " (not visible)")));
            }
        }
        if (enter == KeyEvent.KEYCODE_DPAD_RIGHT) {
            key(settings, KeyEvent.KEYCODE_DPAD_LEFT);
        }
    }
}
