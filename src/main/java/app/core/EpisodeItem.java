/*
 * Builds an EpisodeItem from a JSON object, copying 'id' and 'series_number' as strings when
 * present and leaving absent ones null. Any JSON error is printed and null is returned.
 */
package app.core;

import org.json.JSONObject;

public final class EpisodeItem {
    public String seriesId;
    public String seriesNumber;
    /** The season's display name (the "name" key). */
    public String title;

    public static EpisodeItem fromJson(JSONObject o) {
        try {
            EpisodeItem s = new EpisodeItem();
            if (o.has("name")) {
                s.title = o.getString("name");
            }
            if (o.has("id")) {
                s.seriesId = o.getString("id");
            }
            if (o.has("series_number")) {
                s.seriesNumber = o.getString("series_number");
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
