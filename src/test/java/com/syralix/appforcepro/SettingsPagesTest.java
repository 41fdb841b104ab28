package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.core.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen, opened on a TV as HomeActivity opens it ("go to portal"), shows each page of
 * its menus when an entry is chosen: the selection goes through the lists' own listeners and the
 * screen's delayed page switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land-television-xhdpi")
public class SettingsPagesTest {
    private SettingActivity screen;

    @Test
    public void eachMenuEntryShowsItsPage() {
        open();
        List<String> wrong = new ArrayList<>();
        check(wrong, screen.settingsList, MobileOptionsFragment.class, LiveFragment.class, LanguageFragment.class,
                AppForceLiveStyleFragment.class, PasscodeFragment.class, ParentalControlFragment.class, ApkDownloadActivity.class,
                AboutFragment.class, AccountInfoFragment.class, AudioLanguagesFragment.class);
        check(wrong, screen.portalsList, MobileOptionsFragment.class, QrCodeOptionsFragment.class, ServersFragment.class,
                M3uServersFragment.class, ClickHandlerHost.class, ActivityIntentHandler.class, ButtonConfig.class, PlayerHost2.class,
                SearchView2.class);
        check(wrong, screen.stylesList, AppForceLiveStyleFragment.class, AppForceMovieStyleFragment.class,
                AppForceTvSeriesStyleFragment.class, AppForceZappingStyleFragment.class);
        check(wrong, screen.editGroupsList, LiveFragment.class, SeriesFragment.class, ChannelFragment.class);
        check(wrong, screen.prefList, AudioLanguagesFragment.class, SubtitleLanguageFragment.class, AspectRatioFragment.class,
                BannerTimeFragment.class, RetryTimeFragment.class, LiveEpgOffsetFragment.class, ThreshHoldFragment.class,
                QuickUtilitiesFragment.class, GeneralUtilitiesFragment.class, DeleteCacheFragment.class, ClearHistoryFragment.class,
                BackupRestoreFragment.class, ResetSettingsFragment.class);
        assertEquals(String.join("\n", wrong), 0, wrong.size());
    }

    /** On a TV, settings open from the home screen's icon by keys, and DOWN on the main menu reaches each entry's page. */
    @Test
    public void settingsOpenFromHomeByKeysAndDownReachesEachEntry() {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle(3);
        screen = ScreenLists.settings(home);
        assertTrue(screen.settingsList.hasFocus());
        Class<?>[] pages = {LiveFragment.class, LanguageFragment.class, AppForceLiveStyleFragment.class, PasscodeFragment.class,
                ParentalControlFragment.class, ApkDownloadActivity.class, AboutFragment.class, AccountInfoFragment.class, AudioLanguagesFragment.class};
        for (Class<?> page : pages) {
            ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_DOWN);
            assertTrue(screen.settingsList.hasFocus());
            assertEquals(page, screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container).getClass());
        }
        assertEquals(pages.length, screen.settingsList.getSelectedItemPosition());
    }

    @Test
    public void aPageTakesFocusAgainAfterTheMenuMovesRight() {
        open();
        List<String> wrong = new ArrayList<>();
        check(wrong, screen.portalsList, MobileOptionsFragment.class, QrCodeOptionsFragment.class, ServersFragment.class);
        ServersFragment page = (ServersFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        // Right on the main menu's portals entry hands focus to the portals menu; the page's own
        // views are made unfocusable meanwhile and focusable again 100 ms later.
        screen.settingsList.setSelection(0);
        screen.portalsList.setSelection(2);
        screen.settingsList.requestFocus();
        screen.settingsList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(1);
        assertTrue(page.addButton.isFocusable() && page.saveButton.isFocusable());

        // The same on first entering Style: Right on the styles menu then puts the focus on the live styles list.
        screen.settingsList.requestFocus();
        screen.settingsList.setSelection(3);
        idle(1);
        screen.settingsList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(1);
        screen.stylesList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        AppForceLiveStyleFragment styles = (AppForceLiveStyleFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        assertTrue(styles.styleList.hasFocus());
    }

    @Test
    public void aPickedLanguageRestartsTheScreenOnItsRow() {
        open();
        List<String> wrong = new ArrayList<>();
        check(wrong, screen.settingsList, MobileOptionsFragment.class, LiveFragment.class, LanguageFragment.class);
        LanguageFragment page = (LanguageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        page.languageList.findViewHolderForAdapterPosition(1).itemView.performClick(); // Deutsch
        idle(3);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        idle(2);
        page = (LanguageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        assertEquals(1, page.languageList.getSelectedPosition());
    }

    @Test
    public void aboutShowsTheVersion() {
        open();
        List<String> wrong = new ArrayList<>();
        check(wrong, screen.settingsList, MobileOptionsFragment.class, LiveFragment.class, LanguageFragment.class,
                AppForceLiveStyleFragment.class, PasscodeFragment.class, ParentalControlFragment.class, ApkDownloadActivity.class, AboutFragment.class);
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
    }

    /** On a TV, OK on the parental control page's PIN field opens its keypad, whose keys type the PIN. */
    @Test
    public void theParentalPinIsTypedOnItsKeypad() {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Robolectric.buildActivity(HomeActivity.class).setup(); // on a TV it picks the TV layouts
        open();
        screen.settingsList.requestFocus();
        screen.settingsList.setSelection(5);
        idle(1);
        screen.settingsList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(1);
        ParentalControlFragment page = (ParentalControlFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
        press(screen, page.pinField);
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (String digit : new String[] {"1", "2", "3", "4"}) {
            ArrayList<View> keys = new ArrayList<>();
            page.keyboardView.findViewsWithText(keys, digit, View.FIND_VIEWS_WITH_TEXT);
            press(keypad, keys.get(0));
        }
        assertEquals("1234", page.pinField.getText().toString());
    }

    /** OK on a view: the focus goes to it, and the key to the window that holds it. */
    private static void press(Window.Callback window, View view) {
        view.requestFocus();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        idle(1);
    }

    private void open() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        screen = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        idle(2);
        AppConfig.cacheDir = "M3U"; // as after an Xtream account was added
    }

    private void check(List<String> wrong, ListView menu, Class<?>... pages) {
        // The first selection a list reports (its own, as it is laid out) only arms it.
        menu.getOnItemSelectedListener().onItemSelected(menu, null, 0, 0);
        for (int i = 0; i < pages.length; i++) {
            menu.getOnItemSelectedListener().onItemSelected(menu, null, i, i);
            idle(1);
            Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
            if (page == null || page.getClass() != pages[i] || !page.isVisible()) {
                wrong.add(menu.getResources().getResourceEntryName(menu.getId()) + "[" + i + "]: " + pages[i].getSimpleName()
                        + " expected, shown " + (page == null ? "nothing" : page.getClass().getSimpleName() + (page.isVisible() ? "" : " (not visible)")));
            }
        }
    }

    private static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
