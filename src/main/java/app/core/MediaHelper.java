/*
 * Reply listener of ExoM3uMoviesPlayerActivity's get_vod_info request (requestVodInfo). The
 * "info" object gives the poster, genre, plot, release date, age, cast, director, rating and
 * tmdb id (a missing key gives "n/a", or "" for age and tmdb id), stored on the activity; the
 * "movie_data" object gives the stream id, name and container extension, from which the stream
 * address serverUrl/movie/username/password/streamId.extension is built and the activity
 * restarts with that movie. The action ("nextmovie" or "previousmovie") travels along as the
 * focus mode. kind only tells the request apart in logs.
 */
package app.core;

import com.android.volley.Response;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;

import org.json.JSONObject;

public final class MediaHelper implements Response.Listener<String> {
    public final ExoM3uMoviesPlayerActivity activity;
    public final String action;
    public final int kind;

    public MediaHelper(ExoM3uMoviesPlayerActivity activity, String action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    private static String text(JSONObject json, String key, String fallback) throws Exception {
        return json.has(key) ? json.getString(key) : fallback;
    }

    @Override
    public final void onResponse(String response) {
        ExoM3uMoviesPlayerActivity host = this.activity;
        JSONObject object;
        try {
            object = new JSONObject(response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            JSONObject info = object.getJSONObject("info");
            host.logoUrl = text(info, "movie_image", "n/a");
            host.genre = text(info, "genre", "n/a");
            host.description = text(info, "plot", "n/a");
            host.year = text(info, "releasedate", "n/a");
            host.minimumAge = text(info, "age", "");
            host.actor = text(info, "cast", "n/a");
            host.director = text(info, "director", "n/a");
            host.rating = text(info, "rating", "n/a");
            host.tmdbId = text(info, "tmdb_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject movieData = object.getJSONObject("movie_data");
            host.streamId = movieData.getString("stream_id");
            String name = movieData.getString("name");
            String extension = movieData.getString("container_extension");
            String streamUrl = AppConfig.serverUrl + "/movie/" + host.username + "/" + host.password + "/" + host.streamId + "." + extension;
            host.restartWithMovie(streamUrl, host.description, host.logoUrl, name, this.action, host.streamId, host.genre, host.year, host.minimumAge, host.actor, host.director, host.rating, host.tmdbId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
