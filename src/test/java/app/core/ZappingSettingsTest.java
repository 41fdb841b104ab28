package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The zapping page stores the mode the players read and keeps one box checked. */
@RunWith(RobolectricTestRunner.class)
public class ZappingSettingsTest {
    private static ZappingSettingsFragment open(FragmentActivity activity) {
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        ZappingSettingsFragment page = new ZappingSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void choosingBlackZappingStoresItAndClearsTheOtherBox() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZappingSettingsFragment page = open(activity);
        assertTrue(page.noZappingBox.isChecked());

        page.blackZappingBox.performClick();

        assertEquals("blackzapping", activity.getSharedPreferences("ZappingPreferences", 0).getString("playerzapping", null));
        assertFalse(page.noZappingBox.isChecked());
        assertTrue(open(Robolectric.buildActivity(FragmentActivity.class).setup().get()).blackZappingBox.isChecked());
    }
}
