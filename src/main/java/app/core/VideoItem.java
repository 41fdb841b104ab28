/*
 * Parses TV guide entries from two JSON shapes into VideoItem objects that hold a title,
 * description, times, archive mark, id and a now-playing flag. Each item has its own date formats,
 * so setting a time zone on one item leaves the others untouched.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoItem implements Serializable {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public String title;
    public int archiveMark;
    public String realId;
    public String startTime;
    public String endTime;
    public String description;
    public String id;
    public int nowPlaying;
    public int totalItems;

    /**
     * Reads the "js" object and its "data" array. Each entry is parsed inside its own try, so one
     * bad entry is skipped and the rest still load. If "js" or "data" is missing, the result is an
     * empty Vector.
     */
    public static Vector parseList(JSONObject jSONObject) {
        JSONArray jAList;
        Vector arrayList = new Vector();
        try {
            JSONObject jObj = jSONObject.getJSONObject("js");
            jAList = jObj.getJSONArray("data");
            for (int i = 0; i < jAList.length(); i++) {
                try {
                    VideoItem mItem = new VideoItem();
                    mItem.dateFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                    int cur_page = jObj.getInt("cur_page");
                    int selected_item = jObj.getInt("selected_item");
                    // Every item copies the total count from the page object; the page numbers and
                    // item limit are read but not stored.
                    mItem.totalItems = jObj.getInt("total_items");
                    int max_page_items = jObj.getInt("max_page_items");
                    JSONObject jObj2 = jAList.getJSONObject(i);
                    mItem.title = jObj2.getString("name");
                    mItem.description = jObj2.getString("descr");
                    mItem.archiveMark = jObj2.getInt("mark_archive");
                    mItem.realId = jObj2.getString("real_id");
                    // Keeps only the part after the first underscore: "12_345" gives "345", and
                    // "789" with no underscore gives an empty string.
                    String[] realIdList = mItem.realId.split("_");
                    mItem.realId = realIdList.length > 1 ? realIdList[1] : "";
                    mItem.id = jObj2.getString("id");
                    mItem.startTime = jObj2.getString("time");
                    mItem.endTime = jObj2.getString("time_to");
                    mItem.nowPlaying = jObj2.getInt("open");
                    // The entry is added only after both times parse, so an entry with a bad time
                    // never reaches the list.
                    Date timeDate = mItem.dateFormat.parse(mItem.startTime);
                    Date endDate = mItem.dateFormat.parse(mItem.endTime);
                    long timeMlSec = endDate.getTime() - timeDate.getTime();
                    long hour = timeMlSec / 3600000;
                    long minutes = (timeMlSec / 60000) % 60;
                    arrayList.add(mItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Title and description arrive Base64 encoded (flag 0 is DEFAULT) and are decoded as UTF-8.
     * Start and end are parsed in the time zone set on dateFormat and rewritten through
     * outputFormat, which keeps the default zone. On any error the item is still returned, with
     * only the fields set before the failure.
     */
    public static VideoItem parseItem(JSONObject jSONObject) {
        VideoItem cEpgItem = new VideoItem();
        try {
            cEpgItem.title = new String(Base64.decode(jSONObject.getString("title"), 0), "UTF-8");
            cEpgItem.description = new String(Base64.decode(jSONObject.getString("description"), 0), "UTF-8");
            cEpgItem.archiveMark = jSONObject.getInt("has_archive");
            cEpgItem.id = jSONObject.getString("id");
            DateFormat simpleDateFormat = cEpgItem.dateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
            DateFormat simpleDateFormat2 = cEpgItem.outputFormat;
            cEpgItem.startTime = simpleDateFormat2.format(simpleDateFormat.parse(jSONObject.getString("start")));
            cEpgItem.endTime = simpleDateFormat2.format(simpleDateFormat.parse(jSONObject.getString("end")));
            cEpgItem.nowPlaying = jSONObject.getInt("now_playing");
            Date parse = simpleDateFormat.parse(cEpgItem.startTime);
            Date parse2 = simpleDateFormat.parse(cEpgItem.endTime);
            long time = parse2.getTime() - parse.getTime();
            long j = time / 3600000;
            long j2 = (time / 60000) % 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cEpgItem;
    }
}
