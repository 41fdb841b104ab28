package com.syralix.appforcepro;

import static com.syralix.appforcepro.ScreenLists.editGroups;
import static com.syralix.appforcepro.ScreenLists.groups;
import static com.syralix.appforcepro.ScreenLists.idle;
import static com.syralix.appforcepro.ScreenLists.move;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

import app.core.ApiClient;
import app.core.ApiConfig;
import app.core.ChannelDatabase;
import app.core.ServerDatabase;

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
 * Settings → Edit groups, opened from home on a TV, moves a group with the remote in rearrange mode (a long
 * press of OK, DOWN or UP, OK): on an Xtream account's movies page and on a Stalker portal's live, movies and series
 * pages; the order stays when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xlarge-land-television-xhdpi")
public class RearrangeGroupsTest {
    private ProviderServer server;

    @Before
    public void start() throws Exception {
        // The Portal page's keyboard types the port 8080: the stand-in serves there (busy: the test fails).
        server = ProviderServer.start(8080);
        // The server stores and a portal session are one per process: each test starts from none.
        ChannelDatabase.instance = null;
        ServerDatabase.instance = null;
        ApiConfig.token = null;
        ApiClient.status = -1;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anXtreamMovieGroupMovesDownAndUpAndStopsAtTheTop() throws Exception {
        HomeActivity home = ScreenLists.launch();
        ScreenLists.xtreamLogin(home, server.port());
        RecyclerView movies = editGroups(home, 1);
        assertEquals("[All, Action, Drama]", groups(movies).toString());
        move(movies, "All", KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[Action, All, Drama]", groups(movies).toString());
        move(movies, "Drama", KeyEvent.KEYCODE_DPAD_UP);
        move(movies, "Action", KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("[Action, Drama, All]", groups(movies).toString());
        // OK leaves the focus on the list, where DOWN outside rearrange mode moves the focus, not the group.
        assertTrue(movies.hasFocus());
        ScreenLists.row(movies, "Action");
        ScreenLists.key((Activity) movies.getContext(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[Action, Drama, All]", groups(editGroups(home, 1)).toString());
    }

    /** Home connected to the stand-in's portal, whose live, movies and series screens have run once. */
    private HomeActivity portal() throws Exception {
        // The box's MAC comes from its Android id: this one is the stand-in's active account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "000001");
        HomeActivity home = ScreenLists.launch();
        Intent connected = shadowOf(ScreenLists.portalConnect(home, server.port())).getNextStartedActivity();
        // The portal's screens store the groups the pages list as they load them.
        Robolectric.buildActivity(XPremiumTvActivity.class, connected).setup();
        idle(5);
        ScreenLists.module(home, 1);
        ScreenLists.module(home, 2);
        return home;
    }

    @Test
    public void aPortalsLiveMovieAndSeriesGroupsMove() throws Exception {
        HomeActivity home = portal();
        RecyclerView live = editGroups(home, 0);
        assertEquals("[My collection, News, Sports, Radio]", groups(live).toString());
        move(live, "Sports", KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[My collection, News, Radio, Sports]", groups(editGroups(home, 0)).toString());
        assertEquals("[My collection, News, Radio, Sports]", ScreenLists.rows(((XPremiumTvActivity) ScreenLists.module(home, 0)).categoryList).toString());

        move(editGroups(home, 1), "Drama", KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("[All, Drama, Action, Crime, Comedy]", groups(editGroups(home, 1)).toString());
        move(editGroups(home, 2), "Crime", KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[All, Comedy, Crime]", groups(editGroups(home, 2)).toString());
    }

    /** OK on a portal's group outside rearrange mode hides it from its live, movies or series screen; OK again brings it back. */
    @Test
    public void aPortalsHiddenGroupsLeaveItsScreensAndComeBack() throws Exception {
        HomeActivity home = portal();
        ScreenLists.toggle(editGroups(home, 0), "Sports");
        ScreenLists.toggle(editGroups(home, 1), "Drama");
        ScreenLists.toggle(editGroups(home, 2), "Crime");
        assertEquals("[My collection, News, Radio]", ScreenLists.rows(((XPremiumTvActivity) ScreenLists.module(home, 0)).categoryList).toString());
        assertFalse(ScreenLists.rows(((XPremiumMoviesActivity) ScreenLists.module(home, 1)).categoryList).contains("Drama"));
        assertFalse(ScreenLists.rows(((XPremiumSeriesActivity) ScreenLists.module(home, 2)).categoryList).contains("Crime"));
        ScreenLists.toggle(editGroups(home, 1), "Drama");
        assertTrue(ScreenLists.rows(((XPremiumMoviesActivity) ScreenLists.module(home, 1)).categoryList).contains("Drama"));
    }
}
