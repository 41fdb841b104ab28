package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import provider.ProviderServer;

/**
 * The program's start, as a TV starts it: the stand-in provider server runs on this machine, the
 * launcher intent opens HomeActivity through the app's own manifest and Application, and the
 * start-up work runs for a while. The screen's visible text is printed and its picture written to
 * target/start.png. Run alone, with D-pad keys to press (through the screen's window) after the start:
 *   mvn -B test -Dtest=HomeStartTest -Dstart.keys=DPAD_DOWN,DPAD_CENTER
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {
    private ProviderServer server;

    @Before
    public void startServer() throws Exception {
        server = ProviderServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherReachesItsHomeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClassName("com.syralix.appforcepro", HomeActivity.class.getName());
        // A TV is driven by its remote, not touched, and reports the television UI mode (4), which
        // picks the app's TV layouts.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Activity screen = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        idle(5);
        assertTrue(screen.findViewById(R.id.mac_id).isShown());
        for (String key : System.getProperty("start.keys", "").split(",")) {
            if (!key.isEmpty()) {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
                ScreenLists.key(screen, code);
                idle(1);
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    idle(5);
                }
            }
        }
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + String.join("\n", texts));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.toString(), texts.size() > 0);
    }

    @Test
    public void theTopIconsOpenTheAccountDialogAndMoveTheHomeScreenToTheNextTheme() {
        HomeActivity home = ScreenLists.launch();
        idle(1);
        // The theme images are on the maker's host, which does not resolve here: the screen shows the app's own copy of the stored theme.
        assertEquals(0xFF69994C, ((GradientDrawable) home.adLayout.getBackground()).getColor().getDefaultColor());
        // Up from the menu to the top icons, right to the account icon: OK opens its dialog; Back, right to the theme icon, OK.
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_UP);
        for (int i = 0; i < 8 && !home.accountInfoIcon.isFocused(); i++) {
            ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ScreenLists.key(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_BACK);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(home.iconImage2.isFocused());
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(3);
        assertEquals(1, home.getSharedPreferences("PremiumThemePref", 0).getInt("ui1", 0));
        assertEquals(0xFF99834C, ((GradientDrawable) home.adLayout.getBackground()).getColor().getDefaultColor());
    }

    /**
     * After an Xtream login (settings opened from home by keys), the next launch activates the stored
     * account as the start goes on past the refused licence service: home's Live lists its categories.
     */
    @Test
    public void aSecondLaunchReactivatesTheStoredXtreamAccount() {
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null; // (and no portal an earlier test made active)
        ScreenLists.xtreamLogin(ScreenLists.launch(), server.port());
        HomeActivity.clearAllCaches(); // a new process
        HomeActivity home = ScreenLists.launch();
        for (int i = 0; i < 100 && !"M3U".equals(app.core.AppConfig.cacheDir); i++) {
            idle(1);
        }
        idle(5);
        assertEquals(View.GONE, home.findViewById(R.id.connecting_indicator).getVisibility());
        assertFalse(home.introVideo.isShown());
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN to the settings bar (Portals) and DOWN again: the trial banner's button, hidden with the banner, takes no focus; UP and DOWN reach the module menu.
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(home.bottomSettingsGrid.hasFocus());
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_UP);
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(home.findViewById(R.id.module_list_view).hasFocus());
        ScreenLists.key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = shadowOf(home).getNextStartedActivity();
        XPremiumTvM3uActivity live = Robolectric.buildActivity(XPremiumTvM3uActivity.class, next).setup().get();
        idle(3);
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < live.catListView.getAdapter().getCount(); i++) {
            categories.add(String.valueOf(live.catListView.getAdapter().getItem(i)));
        }
        assertTrue(categories.toString(), categories.containsAll(java.util.Arrays.asList("News", "Sports", "Radio")));
    }

    private static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
    }
}
