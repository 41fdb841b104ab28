package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import app.core.AppConfig;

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
 * The radio screen of an Xtream account (AppConfig set as the playlist servers page's login sets
 * it): it lists the account's radio streams only and plays the chosen one in its ExoPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land-television-xhdpi")
public class RadioPlayerTest {
    private ProviderServer server;

    @Before
    public void start() throws Exception {
        server = ProviderServer.start(0);
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRadioStreamOfTheAccountPlays() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        AppConfig.cacheDir = "M3U";
        AppConfig.username = AppConfig.sessionToken = AppConfig.serverUrl = AppConfig.lastToken = base;
        AppConfig.password = "demo";
        AppConfig.deviceId = "demo-pass";
        RadioPlayerActivity screen = Robolectric.buildActivity(RadioPlayerActivity.class).setup().get();
        for (int i = 0; i < 100 && screen.channelGrid.getAdapter() == null; i++) {
            idle(1);
        }
        assertEquals(1, screen.channelGrid.getAdapter().getCount());
        screen.channelGrid.performItemClick(null, 0, 0);
        idle(5);
        assertEquals("City Radio", screen.currentChannelText.getText().toString());
        assertEquals(base + "/demo/demo-pass/301", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(screen.player.getPlayWhenReady());
    }

    private static void idle(int tenths) {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
