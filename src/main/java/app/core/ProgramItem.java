/*
 * One listing of a channel's short EPG (player_api get_short_epg, "epg_listings"). Title and
 * description arrive Base64-encoded as UTF-8. The start and end times are read in the server's
 * time zone (AppConfig.baseUrl holds it) and kept as text in the caller's format.
 */
package app.core;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONObject;

public final class ProgramItem {
    public String title;
    public String description;
    public String programId;
    public String startText;
    public String endText;
    /** The same texts as startText and endText, under the names XPremiumTvM3uActivity reads. */
    public String start;
    public String end;

    /** The listing in json with its times in format, or null when it cannot be read. */
    public static ProgramItem fromJson(JSONObject json, SimpleDateFormat format) {
        try {
            ProgramItem item = new ProgramItem();
            item.title = new String(Base64.decode(json.getString("title"), 0), "UTF-8");
            item.description = new String(Base64.decode(json.getString("description"), 0), "UTF-8");
            item.programId = json.getString("id");
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
            item.startText = item.start = format.format(serverFormat.parse(json.getString("start")));
            item.endText = item.end = format.format(serverFormat.parse(json.getString("end")));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
