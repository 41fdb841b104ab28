/*
 * Listener of the stalker-series actor screen. Mode 0 follows the media grid's selection; the
 * other modes answer its requests: 3 the person details, 5 the profile images, 7 the top movies,
 * and the even modes log the request's error. Replies are decoded with the screen's xorDecrypt.
 */
package app.core;

import com.android.volley.VolleyError;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildSelectedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;
import com.syralix.appforcepro.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActorEventListener implements OnChildSelectedListener, com.android.volley.Response.Listener<String>, ResultCallback7 {
    public final PStalkerTvSeriesActorDetailActivity activity;
    public final int mode;

    public ActorEventListener(PStalkerTvSeriesActorDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        activity.onMediaItemSelected(position);
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
    }

    public final void onResponse(String str) {
        PStalkerTvSeriesActorDetailActivity activity = this.activity;
        // An HTML page or a literal "null" body is ignored.
        if (str == null || str.startsWith("<!doctype") || str.equals("null")) {
            return;
        }
        try {
            String body = activity.xorDecrypt(str);
            switch (mode) {
                case 3: {
                    JSONObject person = new JSONObject(body);
                    if (hasText(person, "name")) {
                        activity.actorName.setText(person.getString("name"));
                        activity.topMoviesTitle.setText(activity.getResources().getString(R.string.all_movies_from) + person.getString("name"));
                    }
                    if (hasText(person, "known_for_department")) {
                        activity.knownFor.setText(person.getString("known_for_department"));
                    }
                    if (hasText(person, "gender")) {
                        int gender = Integer.parseInt(person.getString("gender"));
                        if (gender == 1) {
                            activity.gender.setText(activity.getResources().getString(R.string.female));
                        } else if (gender == 2) {
                            activity.gender.setText(activity.getResources().getString(R.string.male));
                        }
                    }
                    if (hasText(person, "place_of_birth")) {
                        activity.bornIn.setText(person.getString("place_of_birth"));
                    }
                    if (hasText(person, "birthday")) {
                        activity.bornOn.setText(person.getString("birthday"));
                    }
                    if (hasText(person, "biography")) {
                        activity.biography.setText(person.getString("biography"));
                    }
                    if (hasText(person, "profile_path")) {
                        Glide.with(activity).load("https://image.tmdb.org/t/p/w185" + person.getString("profile_path"))
                                .override(240, 320).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.drawable.avatar_movies_series).error(R.drawable.avatar_movies_series)
                                .into(activity.actorImage);
                    }
                    return;
                }
                case 5: {
                    // Entries without file_path are skipped.
                    JSONArray profiles = new JSONObject(body).getJSONArray("profiles");
                    for (int i = 0; i < profiles.length(); i++) {
                        if (profiles.getJSONObject(i).has("file_path")) {
                            activity.mediaItems.add(new ActorItem("https://image.tmdb.org/t/p/w185" + profiles.getJSONObject(i).getString("file_path")));
                        }
                    }
                    activity.setupMediaGrid();
                    return;
                }
                case 7: {
                    // At most 21 titles, each with its release date.
                    JSONArray movies = new JSONArray(body);
                    for (int i = 0; i < movies.length() && i <= 20; i++) {
                        JSONObject movie = movies.getJSONObject(i);
                        LabelHolder2 entry = new LabelHolder2();
                        if (hasText(movie, "title")) {
                            entry.key = movie.getString("title");
                        }
                        if (hasText(movie, "release_date")) {
                            entry.label = movie.getString("release_date");
                        }
                        activity.topMovieItems.add(entry);
                    }
                    PStalkerTvSeriesActorDetailActivity.setupTopMoviesList(activity);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A missing key and JSON null (read back as the text "null") both count as absent.
    public static boolean hasText(JSONObject json, String key) throws Exception {
        return json.has(key) && !json.isNull(key) && !json.getString(key).equals("null");
    }
}
