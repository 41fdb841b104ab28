package app.core;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * One movie of an Xtream provider, as get_vod_streams lists it. Every parsed movie is registered
 * by its stream id in items, and filed under its CategoryEntry when that category is known.
 */
public final class MovieItem implements Serializable {
    public static final HashMap items = new HashMap();
    // The same index under the names the player screens use.
    public static final HashMap byStreamId = items;
    public static final HashMap moviesMap = items;
    public static final HashMap allItems = items;
    public static final HashMap moviesById = items;
    public static final HashMap byId = items;
    public String num = "";
    public String name = "";
    public String streamId = "";
    public String logo = "";
    public String rating = "";
    public String added = "";
    public String categoryId = "";
    public String categoryName = "";
    public String containerExtension = "";
    /** The extra info line of the M3U movie player's info panel; get_vod_streams gives none, so it stays "". */
    public String info = "";

    /**
     * A key that is missing or JSON null leaves its field "". A parse failure is printed and the
     * movie is returned with the fields read so far, unregistered.
     */
    public static MovieItem fromJson(JSONObject json) {
        MovieItem movie = new MovieItem();
        try {
            movie.num = optString(json, "num");
            movie.name = optString(json, "name");
            movie.streamId = optString(json, "stream_id");
            movie.logo = optString(json, "stream_icon");
            movie.rating = optString(json, "rating");
            movie.added = optString(json, "added");
            movie.categoryId = optString(json, "category_id");
            movie.containerExtension = optString(json, "container_extension");
            CategoryEntry category = (CategoryEntry) CategoryEntry.entries.get(movie.categoryId);
            if (category != null) {
                movie.categoryName = category.name;
                category.movies.add(movie);
            }
            items.put(movie.streamId, movie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return movie;
    }

    private static String optString(JSONObject json, String key) throws Exception {
        return json.has(key) && !json.isNull(key) ? json.getString(key) : "";
    }
}
