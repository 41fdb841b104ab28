package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import provider.ProviderServer;

/**
 * The radio screen of an Xtream account, opened from the home menu after the login on the
 * playlist servers page: it lists the account's radio streams only and plays the one chosen by the
 * remote's keys in its ExoPlayer, prepared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class RadioPlayerTest {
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
    public void theAccountsRadioStationsArePreparedAndPlay() throws Exception {
        String base = "http://127.0.0.1:" + server.port();
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port());
        RadioPlayerActivity screen = (RadioPlayerActivity) ScreenLists.module(home, 3);
        for (int i = 0; i < 100 && screen.channelGrid.getAdapter() == null; i++) {
            idle(1);
        }
        assertEquals(2, screen.channelGrid.getAdapter().getCount());
        String[] names = {"City Radio", "Coast FM"};
        for (int station = 0; station < 2; station++) {
            ShadowLog.clear();
            // The remote's DOWN or UP along the grid to the station, OK.
            for (int i = 0; i < 4 && !(screen.channelGrid.hasFocus() && screen.channelGrid.getSelectedItemPosition() == station); i++) {
                ScreenLists.key(screen, screen.channelGrid.getSelectedItemPosition() < station ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            }
            assertEquals(station, screen.channelGrid.getSelectedItemPosition());
            // The station's row (48dp high at least) and the playing station's name stand apart on the 1920x1080 screen.
            Rect row = onScreen(screen.channelGrid.getSelectedView());
            assertTrue(row.toShortString(), row.height() >= 96 && !Rect.intersects(row, onScreen(screen.currentChannelText)));
            ScreenLists.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(names[station], screen.currentChannelText.getText().toString());
            assertEquals(base + "/demo/demo-pass/" + (301 + station), screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertTrue(screen.player.getPlayWhenReady());
            // The prepared player buffers the station, and the screen's player listener (ActivityHolder 15) handles that state.
            boolean buffering = false;
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("RadioPlayerActivity")) {
                buffering |= log.msg.equals("onPlaybackStateChanged: " + Player.STATE_BUFFERING);
            }
            assertTrue(buffering);
        }
    }

    /** The view's place on the 1920x1080 screen, which it has room within. */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(place.toShortString(), view.isShown() && !place.isEmpty() && new Rect(0, 0, 1920, 1080).contains(place));
        return place;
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
