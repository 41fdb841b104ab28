package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerDatabaseTest {
    @Test
    public void savesAPortalIntoTheFirstFreeSlotListsFindsAndDeletesIt() {
        ServerDatabase.instance = null;
        ServerDatabase db = ServerDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, db.getFirstEmptyServerId());

        db.updateServer(1, "http://127.0.0.1:8080/portal.php", "Home", "00:1A:79:00:00:01", "demo", "demo-pass", 1, 1);

        assertEquals(2, db.getFirstEmptyServerId());
        Vector servers = db.getAllServers();
        assertEquals(1, servers.size());
        PortalCredentials saved = (PortalCredentials) servers.get(0);
        assertEquals("demo-pass", saved.password);
        assertTrue(saved.loaded);
        assertTrue(saved.refreshed);
        assertEquals(5, PortalCredentials.registry.size());
        assertEquals(1, db.findServerByName("Home").id);
        assertNull(db.findServerByName("Elsewhere"));

        db.deleteServer(1);
        assertEquals(0, db.getAllServers().size());
        assertEquals(2, db.getFirstEmptyServerId());
    }

    @Test
    public void aPlaylistsMovieHistoryKeepsAMovieUnderAUrlWithAQuery() {
        ChannelDbHelper history = new ChannelDbHelper(RuntimeEnvironment.getApplication(), 2);
        String token = "http://127.0.0.1:8080/get.php?username=alice&password=secret&type=m3u_plus_playlist";
        MovieItem movie = new MovieItem();
        movie.streamId = "101";
        movie.name = "News";

        history.insertChannel(movie, token);

        assertTrue(history.containsItem("101", token));
        assertEquals("News", ((MovieItem) history.getHistoryItems(token).get(0)).name);
    }
}
