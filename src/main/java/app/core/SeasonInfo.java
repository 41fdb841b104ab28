package app.core;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One season of a Stalker series: its id (used as the command id of the season), name, command,
 * and the episode numbers the portal lists under "series". episodeCount stays null until a count
 * is known.
 */
public final class SeasonInfo implements Serializable {
    public String id;
    public String name;
    public String cmd;
    public String episodeCount;
    public final Vector episodes = new Vector();
    /** The season's folder name on the portal, kept as the file name of its recordings. */
    public String folderName;
    /** The ids of the season's episodes, as the portal lists them. */
    public final Vector episodeIds = new Vector();

    /**
     * A season as the portal lists it under its series (get_ordered_list with movie_id): id, name,
     * the cmd its episodes are linked by, and its episode numbers ("series") with their count.
     */
    public static SeasonInfo fromJson(JSONObject o) {
        SeasonInfo season = new SeasonInfo();
        season.id = o.optString("id");
        season.name = o.optString("name");
        season.cmd = o.optString("cmd");
        JSONArray numbers = o.optJSONArray("series");
        for (int i = 0; numbers != null && i < numbers.length(); i++) {
            season.episodes.add(numbers.optString(i));
        }
        season.episodeCount = String.valueOf(season.episodes.size());
        return season;
    }
}
