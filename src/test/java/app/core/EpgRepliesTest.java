package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide entries of the Xtream-style short EPG and of the portal's EPG pages. */
@RunWith(RobolectricTestRunner.class)
public class EpgRepliesTest {
    private TimeZone deviceZone;

    @Before
    public void serverOneHourAheadOfTheDevice() {
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AppConfig.baseUrl = "Etc/GMT-1";
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    private static String b64(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    @Test
    public void aListingIsDecodedAndMovedIntoTheDeviceZone() throws Exception {
        JSONObject listing = new JSONObject().put("id", "7").put("title", b64("Nachrichten f\u00fcr alle"))
                .put("description", b64("Headlines")).put("start", "2026-12-19 20:00:00")
                .put("end", "2026-12-19 20:30:00").put("has_archive", 1).put("now_playing", 0);

        EpgEvent event = EpgEvent.fromJson(listing);
        assertEquals("Nachrichten f\u00fcr alle", event.title);
        assertEquals("2026-12-19 19:00:00", event.startTime);
        assertEquals("2026-12-19 19:30:00", event.endTime);
        assertEquals(1, event.hasArchive);
        // The timeshift screens read the same reply through VideoItem.
        assertEquals(event.startTime, VideoItem.parseItem(listing).startTime);

        EpgEvent partial = EpgEvent.fromJson(new JSONObject().put("title", b64("Only a title")));
        assertEquals("Only a title", partial.title);
        assertNull(partial.startTime);
    }

    private static JSONObject entry(String realId, String time) throws Exception {
        return new JSONObject().put("name", "News").put("descr", "").put("mark_archive", 1).put("real_id", realId)
                .put("id", "1").put("time", time).put("time_to", "2026-12-19 21:00:00").put("open", 0);
    }

    @Test
    public void aPortalPageKeepsTheArchiveIdAndDropsEntriesWithoutTimes() throws Exception {
        JSONObject page = new JSONObject().put("cur_page", 1).put("selected_item", 0).put("total_items", 2)
                .put("max_page_items", 10)
                .put("data", new JSONArray().put(entry("12_1766170800", "2026-12-19 20:00:00")).put(entry("13_x", "soon")));

        Vector items = VideoItem.parseList(new JSONObject().put("js", page));
        assertEquals(1, items.size());
        VideoItem item = (VideoItem) items.get(0);
        assertEquals("1766170800", item.realId);
        assertEquals(2, item.totalItems);
        assertEquals(0, VideoItem.parseList(new JSONObject()).size());
    }
}
