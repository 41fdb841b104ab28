package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syralix.appforcepro.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

/**
 * An Xtream account typed into the playlist servers page logs in against the stand-in provider:
 * the app's own user_info check accepts the active account and refuses the expired one.
 */
@RunWith(RobolectricTestRunner.class)
public class XtreamLoginTest {
    private ProviderServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String login(String user, String password) throws InterruptedException {
        M3uServersFragment page = new M3uServersFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.addStalkerLayout.performClick();
        page.portalAddressEdit.setText("http://127.0.0.1:" + server.port());
        page.userNameEdit.setText(user);
        page.passwordEdit.setText(password);
        page.keyboardView.findViewById(R.id.accept_button_m3u).performClick();
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theActiveAccountLogsInAndItsExpiryIsKept() throws Exception {
        assertEquals(activity.getString(R.string.user_successfully_added), login("demo", "demo-pass"));
        String expiry = activity.getSharedPreferences("M3UPreferences", 0).getString("http://127.0.0.1:" + server.port(), "");
        assertEquals(expiry, true, expiry.matches("\\d\\d/\\d\\d/\\d{4} \\w+"));
    }

    @Test
    public void theExpiredAccountIsRefused() throws Exception {
        assertEquals(activity.getString(R.string.user_account_is_expired), login("lapsed", "lapsed-pass"));
    }
}
