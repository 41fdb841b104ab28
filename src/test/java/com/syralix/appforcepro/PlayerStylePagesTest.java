package com.syralix.appforcepro;

import static com.syralix.appforcepro.ScreenLists.key;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Style pages that pick the live player's style and zapping, reached from home's settings by
 * keys, store what the players read and show it checked when settings open the page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class PlayerStylePagesTest {
    private HomeActivity home;
    private SettingActivity settings;

    @Before
    public void launch() {
        home = ScreenLists.launch();
    }

    /** Settings from home, DOWN to Style, RIGHT into its menu, DOWN to the entry, RIGHT into the page's list (on its first row). */
    private ListView stylePage(int entry) {
        settings = ScreenLists.settings(home);
        for (int i = 0; i < 3; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < entry; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        return (ListView) settings.getWindow().getDecorView().findFocus();
    }

    @Test
    public void blackZappingIsStoredAndCheckedWhenThePageOpensAgain() {
        assertEquals(0, stylePage(3).getCheckedItemPosition());
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("blackzapping", settings.getSharedPreferences("ZappingPreferences", 0).getString("playerzapping", null));
        assertEquals(1, stylePage(3).getCheckedItemPosition());
    }

    @Test
    public void theClassicStyleIsStoredAndCheckedWhenThePageOpensAgain() {
        assertEquals(2, stylePage(0).getCheckedItemPosition()); // the first start stores the premium style
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("classicstyle", settings.getSharedPreferences("Preferences", 0).getString("tvstyleis", null));
        assertEquals(0, stylePage(0).getCheckedItemPosition());
    }
}
