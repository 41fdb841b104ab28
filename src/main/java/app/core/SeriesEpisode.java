package app.core;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One episode of an Xtream series, as get_series_info lists it under "episodes". A key that is
 * missing or JSON null leaves its field "".
 */
public final class SeriesEpisode implements Serializable {
    public String id = "";
    public String episodeNumber = "";
    public String title = "";
    public String containerExtension = "";
    public String duration = "";

    /**
     * A parse failure is printed; the episode is returned with the fields read so far.
     */
    public static SeriesEpisode fromJson(JSONObject json) {
        SeriesEpisode episode = new SeriesEpisode();
        try {
            if (json.has("id") && !json.isNull("id")) {
                episode.id = json.getString("id");
            }
            if (json.has("episode_num") && !json.isNull("episode_num")) {
                episode.episodeNumber = json.getString("episode_num");
            }
            if (json.has("title") && !json.isNull("title")) {
                episode.title = json.getString("title");
            }
            if (json.has("container_extension") && !json.isNull("container_extension")) {
                episode.containerExtension = json.getString("container_extension");
            }
            // The running time sits in the nested "info" object, e.g. "00:42:10".
            if (json.has("info") && json.optJSONObject("info") != null) {
                JSONObject info = json.getJSONObject("info");
                if (info.has("duration") && !info.isNull("duration")) {
                    episode.duration = info.getString("duration");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return episode;
    }
}
