package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerServerStoresTest {
    @Test
    public void aMacPortalFillsAPlaceholderRowAndIsListedUntilDeactivated() {
        ChannelDatabase.instance = null;
        ChannelDatabase db = ChannelDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, db.loadServers().size());
        assertEquals(5, ChannelState.registry.size());

        db.updateServer(2, "http://127.0.0.1:8080/portal.php", "Home", "00:1A:79:00:00:02", "demo", "demo-pass", 1, 1);
        db.updateServer(4, "http://127.0.0.1:8080/c/", "NoPass", "00:1A:79:00:00:04", "demo", "", 1, 0);

        Vector servers = db.loadServers();
        assertEquals(2, servers.size());
        ChannelState home = (ChannelState) servers.get(0);
        assertEquals(2, home.pkId);
        assertEquals("00:1A:79:00:00:02", home.mac);
        assertEquals("demo-pass", home.password);
        assertTrue(home.useCredential);
        assertTrue(home.active);
        ChannelState noPass = (ChannelState) servers.get(1);
        assertEquals("", noPass.username);
        assertFalse(noPass.useCredential);

        db.deactivateAll();
        assertFalse(((ChannelState) db.loadCachedServers().get(0)).active);
    }

    @Test
    public void aPlaylistServerIsStoredApartFromThePortals() {
        ServerDatabase2.instance = null;
        ServerDatabase2 db = ServerDatabase2.getInstance(RuntimeEnvironment.getApplication());
        db.updateServer(1, "http://127.0.0.1:8080/get.php", "Playlist", "m3u", "demo", "demo-pass", 0, 1);

        Vector servers = db.loadServerList();
        assertEquals(1, servers.size());
        ServerList saved = (ServerList) servers.get(0);
        assertEquals("http://127.0.0.1:8080/get.php", saved.url);
        assertEquals("demo", saved.username);
        assertFalse(saved.isDefault);
        assertTrue(saved.isActive);

        db.deactivateServer(1);
        assertFalse(((ServerList) db.loadServerList().get(0)).isActive);
    }
}
