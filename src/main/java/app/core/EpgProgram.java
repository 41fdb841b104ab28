/*
 * One listing of a channel's EPG table (player_api get_simple_data_table, "epg_listings") as the
 * EPG listings screen shows it. Title and description arrive Base64-encoded as UTF-8; start and
 * end are read in the server's time zone (AppConfig.baseUrl holds it). days collects the day
 * labels met while parsing and currentDay is today's label, both in the screen's day format.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONObject;

public final class EpgProgram implements Serializable {
    public static final Vector days = new Vector();
    public static String currentDay = "";
    public String programId;
    public String title;
    public String description;
    // day label (day format), start and end as server time text and as clock text
    public String day;
    public String start;
    public String end;
    public String startText;
    public String endText;
    // start in the timeshift form yyyy-MM-dd:HH-mm
    public String startStamp;
    public int durationMinutes;
    public boolean hasArchive;

    public static EpgProgram fromJson(JSONObject json, SimpleDateFormat dayFormat, SimpleDateFormat dateFormat, SimpleDateFormat dateTimeFormat, SimpleDateFormat timeFormat) {
        EpgProgram program = new EpgProgram();
        try {
            program.programId = json.optString("id");
            program.title = new String(Base64.decode(json.getString("title"), 0), "UTF-8");
            program.description = new String(Base64.decode(json.optString("description"), 0), "UTF-8");
            program.start = json.getString("start");
            program.end = json.getString("end");
            program.hasArchive = json.optInt("has_archive", 0) == 1;
            SimpleDateFormat serverFormat = new SimpleDateFormat(dateTimeFormat.toPattern());
            serverFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
            Date startDate = serverFormat.parse(program.start);
            Date endDate = serverFormat.parse(program.end);
            program.day = dayFormat.format(startDate);
            program.startText = timeFormat.format(startDate);
            program.endText = timeFormat.format(endDate);
            program.durationMinutes = (int) ((endDate.getTime() - startDate.getTime()) / 60000L);
            String[] parts = program.start.split(" ");
            program.startStamp = parts[0] + ":" + parts[1].substring(0, 5).replace(":", "-");
            synchronized (days) {
                if (!days.contains(program.day)) {
                    days.add(program.day);
                }
            }
            currentDay = dayFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return program;
    }
}
