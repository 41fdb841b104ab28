/*
 * Reply listener of the mobile movies screen's get_vod_info request (MoviesMobileActivity
 * .loadMovieInfo, sent when a movie of the grid is picked). The "info" object gives the poster,
 * genre, plot, cast, rating, director, release date and duration (a missing key gives "n/a"), the
 * "movie_data" object the stream id, name and container extension; they open the movie's detail
 * page, MoviesM3uDetailActivity, with the picked position and the screen's category row. Its
 * result comes back with request code 7274, on which the screen rebuilds its favourites.
 */
package app.core;

import android.content.Intent;

import com.android.volley.Response;
import com.syralix.appforcepro.Mobile.MoviesM3uDetailActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;

import org.json.JSONObject;

public final class MobileMovieInfoListener implements Response.Listener<String> {
    public final int position;
    public final MoviesMobileActivity activity;

    public MobileMovieInfoListener(int position, MoviesMobileActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    private static String text(JSONObject json, String key) throws Exception {
        return json.has(key) ? json.getString(key) : "n/a";
    }

    @Override
    public final void onResponse(String response) {
        MoviesMobileActivity activity = this.activity;
        try {
            JSONObject object = new JSONObject(response);
            JSONObject info = object.getJSONObject("info");
            JSONObject movieData = object.getJSONObject("movie_data");
            Intent intent = new Intent(activity, MoviesM3uDetailActivity.class);
            intent.putExtra("movieImage", text(info, "movie_image"));
            intent.putExtra("movieGenre", text(info, "genre"));
            intent.putExtra("moviePlot", text(info, "plot"));
            intent.putExtra("movieCast", text(info, "cast"));
            intent.putExtra("movieRating", text(info, "rating"));
            intent.putExtra("movieDirector", text(info, "director"));
            intent.putExtra("releaseDate", text(info, "releasedate"));
            intent.putExtra("duration", text(info, "duration"));
            intent.putExtra("streamId", movieData.getString("stream_id"));
            intent.putExtra("name", movieData.getString("name"));
            intent.putExtra("streamExt", movieData.getString("container_extension"));
            intent.putExtra("mIndex", position);
            intent.putExtra("catIndex", activity.selectedPosition);
            activity.startActivityForResult(intent, 7274);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
