/*
 * Serializable programme-guide entry built from JSON by fromJson. Title and description arrive
 * Base64-encoded and are decoded as UTF-8, and the archive flag and id are read directly. Start
 * and end are parsed in the configured time zone and re-formatted in the device default zone.
 * Parsing stops at the first failure but still returns the partly filled event, so callers must
 * expect null or zero fields.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public final class EpgEvent implements Serializable {

    public String description;
    public int hasArchive;
    public int nowPlaying;
    public String id;
    public String startTime;
    public String endTime;
    public String title;
    /**
     * Both formats share one pattern. fromJson gives dateFormat the configured zone, while
     * outputFormat keeps the default zone. SimpleDateFormat is not thread-safe, so each event owns
     * its own pair.
     */
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat outputFormat;

    public EpgEvent() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static EpgEvent fromJson(final JSONObject jsonObject) {
        EpgEvent epgEvent = new EpgEvent();
        byte[] decoded;

        try {
            // Flag 0 is Base64.DEFAULT. A missing key or invalid Base64 jumps to the catch, which
            // returns the event with the later fields unset.
            decoded = Base64.decode(jsonObject.getString("title"), 0);
            epgEvent.title = new String(decoded, "UTF-8");
            decoded = Base64.decode(jsonObject.getString("description"), 0);
            epgEvent.description = new String(decoded, "UTF-8");
            epgEvent.hasArchive = jsonObject.getInt("has_archive");
            epgEvent.id = jsonObject.getString("id");
        } catch (Exception exception) {
            exception.printStackTrace();
            return epgEvent;
        }

        SimpleDateFormat parse = epgEvent.dateFormat;
        try {
            // getTimeZone falls back to GMT for an unknown id instead of throwing.
            parse.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
        } catch (Exception exception2) {
            exception2.printStackTrace();
            return epgEvent;
        }

        SimpleDateFormat format = epgEvent.outputFormat;
        try {
            // Converts each time between zones. For example, with the configured zone one hour
            // ahead of the device zone, a start of 20:00:00 is stored as 19:00:00.
            epgEvent.startTime = format.format(parse.parse(jsonObject.getString("start")));
            epgEvent.endTime = format.format(parse.parse(jsonObject.getString("end")));
            epgEvent.nowPlaying = jsonObject.getInt("now_playing");
            Date startDate = parse.parse(epgEvent.startTime);
            Date endDate = parse.parse(epgEvent.endTime);
            long durationMillis = endDate.getTime() - startDate.getTime();
            long totalHours = durationMillis / 3600000L;
            long totalMinutes = durationMillis / 60000L % 60L;
            return epgEvent;
        } catch (Exception exception3) {
            exception3.printStackTrace();
            return epgEvent;
        }
    }
}
