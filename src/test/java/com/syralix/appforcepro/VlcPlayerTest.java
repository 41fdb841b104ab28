package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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
 * On a TV, the VLC movie player screen, opened with the extras the Exo movie player hands it
 * (switchToVlcPlayer, for a movie the Xtream movies screen started), plays the stand-in's movie
 * stream through the libVLC stand-in: its MediaPlayer holds the stream and is playing, and the
 * screen's Playing handling ran (first play done, screen sizes listed, controls shown).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class VlcPlayerTest {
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
    public void movieStreamPlaysInTheVlcMoviePlayer() {
        String url = "http://127.0.0.1:" + server.port() + "/movie/demo/demo-pass/1001.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VlcM3uMoviesPlayerActivity.class)
                .putExtra("mIndex", 0).putExtra("catIndex", 0)
                .putExtra("url", url).putExtra("description", "A courier crosses a continent with a parcel everyone wants.")
                .putExtra("name", "The Long Road").putExtra("orgName", "The Long Road").putExtra("logo", "")
                .putExtra("sFocus", "natural").putExtra("age", "12+").putExtra("mActor", "Leo Hart, Ada Brooks, Sam Ortiz")
                .putExtra("mDirector", "Mara Quinn").putExtra("mRating", "7.4").putExtra("NormalOrAbnormal", "normal")
                .putExtra("panelCategory", "Action").putExtra("isMovieResume", false).putExtra("isMovieFromStart", false);
        VlcM3uMoviesPlayerActivity player = Robolectric.buildActivity(VlcM3uMoviesPlayerActivity.class, intent).setup().get();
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

    private static void idleStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
