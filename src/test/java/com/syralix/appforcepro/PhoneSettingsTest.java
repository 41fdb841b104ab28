package com.syralix.appforcepro;

import static com.syralix.appforcepro.ScreenLists.idle;
import static com.syralix.appforcepro.ScreenLists.item;
import static com.syralix.appforcepro.ScreenLists.scrollTo;
import static com.syralix.appforcepro.ScreenLists.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.core.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a phone, settings opened by a tap on the home screen's settings bar: one tap on each main menu row opens its
 * page or shows its sub-menu, and one tap on each sub-menu row opens that row's page, the menus keeping their room
 * while the tall pages (Edit groups, Preferences) show; a tap on a row of such a page acts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "normal-port-xhdpi")
public class PhoneSettingsTest {

    @Test
    public void oneTapOnEachMenuRowOpensItsPage() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.syralix.appforcepro", HomeActivity.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        idle(3);
        SettingActivity settings = ScreenLists.tappedSettings(home);
        // Main menu row, its sub-menu (none: the row opens its page), and the page each row opens.
        Object[][] menus = {
                {1, settings.editGroupsList, LiveFragment.class, SeriesFragment.class, ChannelFragment.class},
                {9, settings.prefList, AudioLanguagesFragment.class, SubtitleLanguageFragment.class, AspectRatioFragment.class,
                        BannerTimeFragment.class, RetryTimeFragment.class, LiveEpgOffsetFragment.class, ThreshHoldFragment.class,
                        QuickUtilitiesFragment.class, GeneralUtilitiesFragment.class, DeleteCacheFragment.class,
                        ClearHistoryFragment.class, BackupRestoreFragment.class, ResetSettingsFragment.class},
                {3, settings.stylesList, AppForceLiveStyleFragment.class, AppForceMovieStyleFragment.class,
                        AppForceTvSeriesStyleFragment.class, AppForceZappingStyleFragment.class},
                {2, null, LanguageFragment.class}, {4, null, PasscodeFragment.class}, {5, null, ParentalControlFragment.class},
                {6, null, ApkDownloadActivity.class}, {7, null, AboutFragment.class}, {8, null, AccountInfoFragment.class},
                {0, settings.portalsList, MobileOptionsFragment.class, QrCodeOptionsFragment.class, ServersFragment.class,
                        M3uServersFragment.class, ClickHandlerHost.class, ActivityIntentHandler.class, ButtonConfig.class,
                        PlayerHost2.class, SearchView2.class}};
        for (Object[] menu : menus) {
            tapRow(settings.settingsList, (Integer) menu[0]);
            ListView sub = (ListView) menu[1];
            if (sub == null) {
                assertEquals(menu[2], page(settings).getClass());
                continue;
            }
            assertEquals(View.VISIBLE, sub.getVisibility());
            for (int row = 0; row < menu.length - 2; row++) {
                tapRow(sub, row);
                assertEquals(menu[row + 2], page(settings).getClass());
            }
        }

        // Preferences -> Aspect ratio, and a tap on its Fill the screen row chooses it.
        tapRow(settings.settingsList, 9);
        tapRow(settings.prefList, 2);
        tap(item(((AspectRatioFragment) page(settings)).listView, 3));
        assertEquals("Fill The Screen", settings.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).getString("selectedScreenSize", null));
    }

    /** The list dragged by a finger until the row stands whole in it, if it has to be, and a tap on the row. */
    private static void tapRow(ListView list, int row) {
        scrollTo(list, row);
        tap(list, row);
    }

    private static androidx.fragment.app.Fragment page(SettingActivity settings) {
        return settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
    }
}
