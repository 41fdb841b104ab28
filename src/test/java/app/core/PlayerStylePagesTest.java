package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings pages that pick the live player's style and zapping store what the players read. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStylePagesTest {
    private FragmentActivity activity;

    private <T extends Fragment> T open(T page) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void choosingBlackZappingStoresItAndClearsTheOtherBox() {
        ZappingSettingsFragment page = open(new ZappingSettingsFragment());
        assertTrue(page.noZappingBox.isChecked());

        page.blackZappingBox.performClick();

        assertEquals("blackzapping", activity.getSharedPreferences("ZappingPreferences", 0).getString("playerzapping", null));
        assertFalse(page.noZappingBox.isChecked());
        assertTrue(open(new ZappingSettingsFragment()).blackZappingBox.isChecked());
    }

    @Test
    public void choosingAStyleStoresItAndClearsBothOtherBoxes() {
        SettingsScreen page = open(new SettingsScreen());
        assertTrue(page.normalBox.isChecked());

        page.classicBox.performClick();
        page.premiumBox.performClick();

        assertEquals("premiumstyle", activity.getSharedPreferences("Preferences", 0).getString("tvstyleis", null));
        assertFalse(page.classicBox.isChecked());
        assertFalse(page.normalBox.isChecked());
        assertTrue(open(new SettingsScreen()).premiumBox.isChecked());
    }
}
