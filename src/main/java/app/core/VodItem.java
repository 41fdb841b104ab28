package app.core;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONObject;

/**
 * A node of a Stalker VOD tree as get_ordered_list returns it below a movie: a season, an episode
 * or a file. children is filled as the next level is loaded. An episode keeps the id of the
 * season it belongs to in seasonId.
 */
public final class VodItem implements Serializable {
    public String id = "";
    public String name = "";
    public String cmd = "";
    public String url = "";
    public String type = "";
    public String seasonId = "";
    public boolean isSeason;
    public boolean isEpisode;
    public boolean isFile;
    public VodItem parent;
    public final Vector children = new Vector();

    /**
     * A key that is missing or JSON null leaves its field as it was. A parse failure is printed
     * and null is returned.
     */
    public static VodItem fromJson(JSONObject json, VodItem parent) {
        VodItem item = new VodItem();
        try {
            item.parent = parent;
            if (json.has("id") && !json.isNull("id")) {
                item.id = json.getString("id");
            }
            if (json.has("name") && !json.isNull("name")) {
                item.name = json.getString("name");
            }
            if (json.has("cmd") && !json.isNull("cmd")) {
                item.cmd = json.getString("cmd");
            }
            if (json.has("url") && !json.isNull("url")) {
                item.url = json.getString("url");
            }
            if (json.has("protocol") && !json.isNull("protocol")) {
                item.type = json.getString("protocol");
            }
            item.isSeason = "1".equals(json.optString("is_season"));
            item.isEpisode = "1".equals(json.optString("is_episode"));
            item.isFile = "1".equals(json.optString("is_file"));
            if (item.isEpisode && parent != null) {
                item.seasonId = parent.id;
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
