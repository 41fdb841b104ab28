package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import provider.ProviderServer;

/**
 * On a TV, after an Xtream login, a movie played from the home menu's movies screen by keys (Action,
 * RIGHT to its first card, OK for its details, OK on Play) goes to the Exo movie player, which hands
 * the stream it cannot show to the VLC movie player (switchToVlcPlayer). That plays the stand-in's
 * movie stream through the libVLC stand-in: its MediaPlayer holds the stream and is playing, and the
 * screen's Playing handling ran (first play done, screen sizes listed, controls shown).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class VlcPlayerTest {
    private ProviderServer server;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        app.core.ChannelDatabase.instance = null;
        app.core.ServerDatabase.instance = null; // (and no portal an earlier test made active)
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void movieStreamPlaysInTheVlcMoviePlayer() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/movie/demo/demo-pass/1001.mp4";
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port());
        XPremiumM3uMoviesActivity movies = (XPremiumM3uMoviesActivity) ScreenLists.module(home, 1);
        ScreenLists.choose(movies, movies.categoryList, "Action");
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER}) {
            ScreenLists.key(movies, code);
            ScreenLists.idle(2);
        }
        VlcM3uMoviesPlayerActivity player = started(started(movies, ExoM3uMoviesPlayerActivity.class), VlcM3uMoviesPlayerActivity.class);
        for (int i = 0; i < 100 && player.firstPlayPending; i++) {
            idleStep();
        }
        assertEquals(Uri.parse(url), player.mediaPlayer.media.uri);
        assertTrue(player.mediaPlayer.isPlaying());
        assertFalse(player.firstPlayPending);
        assertEquals(5, player.screenSizes.size());
        assertEquals("SD", player.qualityLabel);
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
    }

    /** The screen of that class the app starts (the live screen the login opened may still wait in the started list), built and resumed. */
    private static <T extends Activity> T started(Activity screen, Class<T> type) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        for (int i = 0; i < 100 && (next == null || !next.getComponent().getClassName().equals(type.getName())); i++) {
            if (next == null) {
                idleStep();
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        T started = Robolectric.buildActivity(type, next).setup().get();
        ScreenLists.idle(1);
        return started;
    }

    private static void idleStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
