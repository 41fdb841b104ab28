/*
 * Serves as the network response and error callback for ActorDetailActivity, with the kind fixed
 * at construction choosing how a response string is handled. Every response kind ignores bodies
 * that start with "<!doctype" or equal "null", passes the rest through the activity's
 * decodeResponse and parses the result as JSON. Kind 1 fills movies and shows them, kind 3 fills
 * allMovies and starts a fresh MediaLoadTask2, kind 5 fills the actor detail views and requests
 * the profile picture, and other kinds collect profile image items. Errors are printed for every
 * kind, and clicks are ignored.
 */
package app.core;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.view.View;
import android.view.ViewGroup;
import androidx.leanback.widget.OnChildSelectedListener;

import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response and error callbacks of {@link ActorDetailActivity}. The kind selects what the
 * response holds: movie lists (1 and 3), actor details (5) or profile images (others).
 */
public final class ResponseListener implements ViewClickListener, Response.Listener<String>, ResultCallback7, OnChildSelectedListener {

    /**
     * Kinds 1, 3 and 5 and the default branch select the response handlers. Kinds 2, 4 and 6
     * appear only in onResult, where they act like every other value.
     */
    public final int kind;
    public final ActorDetailActivity activity;

    public ResponseListener(ActorDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        switch (kind) {
            case 1:
                handleResponse(str);
                break;
            case 3:
                handleResponse(str);
                break;
            case 5:
                handleResponse(str);
                break;
            default:
                handleResponse(str);
                break;
        }
    }

    public final void handleResponse(String str) {
        int kind = this.kind;
        ActorDetailActivity actorDetailActivity = activity;
        switch (kind) {
            case 1:
                try {
                    // HTML pages and the literal string null are skipped silently, leaving movies
                    // unchanged and showMovies uncalled.
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        JSONArray jSONArray = new JSONArray(actorDetailActivity.xorDecode(str));
                        // The bound i <= 20 caps the loop at 21 entries, so a 50-item array adds
                        // items 0 to 20.
                        for (int i = 0; i < jSONArray.length() && i <= 20; i++) {
                            LabelHolder2 labelHolder = new LabelHolder2();
                            // title and release_date are copied only when hasField accepts them,
                            // so a LabelHolder2 may be added with its key or label left unset.
                            if (ActorDetailActivity.hasJsonValue(actorDetailActivity, jSONArray.getJSONObject(i), "title")) {
                                labelHolder.key = jSONArray.getJSONObject(i).getString("title");
                            }
                            if (ActorDetailActivity.hasJsonValue(actorDetailActivity, jSONArray.getJSONObject(i), "release_date")) {
                                labelHolder.label = jSONArray.getJSONObject(i).getString("release_date");
                            }
                            // Items are appended rather than replaced, so a repeated kind 1
                            // response adds to the earlier list.
                            actorDetailActivity.topMovies.add(labelHolder);
                        }
                        ActorDetailActivity.setupTopMoviesList(actorDetailActivity);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        return;
                    }
                    JSONArray jSONArray = new JSONArray(actorDetailActivity.xorDecode(str));
                    for (int i = 0; i < jSONArray.length() && i <= 20; i++) {
                        LabelHolder2 labelHolder = new LabelHolder2();
                        if (ActorDetailActivity.hasJsonValue(actorDetailActivity, jSONArray.getJSONObject(i), "title")) {
                            labelHolder.key = jSONArray.getJSONObject(i).getString("title");
                        }
                        if (ActorDetailActivity.hasJsonValue(actorDetailActivity, jSONArray.getJSONObject(i), "release_date")) {
                            labelHolder.label = jSONArray.getJSONObject(i).getString("release_date");
                        }
                        actorDetailActivity.detailItems.add(labelHolder);
                    }
                    // The adapter is given the allMovies vector itself, so later changes to
                    // allMovies show through the adapter.
                    actorDetailActivity.gridAdapter.items = actorDetailActivity.detailItems;
                    try {
                        // Any earlier moviesTask is told to stop before a new MediaLoadTask2 is
                        // created and executed with an empty argument array.
                        MediaLoadTask2 mediaLoadTask2 = actorDetailActivity.requestHandler;
                        if (mediaLoadTask2 != null) {
                            mediaLoadTask2.requestStop();
                        }
                        CategoryEntry2 gifImageView = actorDetailActivity.placeholder;
                        actorDetailActivity.requestHandler = new MediaLoadTask2(actorDetailActivity, actorDetailActivity, gifImageView, 0, 0, 0);
                        actorDetailActivity.requestHandler.execute(new String[0]);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        return;
                    }
                    // Each text view is set only when its key exists. Department, birth place,
                    // birthday and biography must also differ from the string null, while name and
                    // gender have no such check.
                    JSONObject jSONObject = new JSONObject(actorDetailActivity.xorDecode(str));
                    if (jSONObject.has("name")) {
                        actorDetailActivity.actorName.setText(jSONObject.getString("name"));
                        // The heading is the all_movies_from string followed directly by the name,
                        // with no separator added here.
                        actorDetailActivity.topMoviesText.setText(actorDetailActivity.getResources().getString(R.string.all_movies_from) + jSONObject.getString("name"));
                    }
                    if (jSONObject.has("known_for_department") && jSONObject.getString("known_for_department") != null && !jSONObject.getString("known_for_department").equals("null")) {
                        actorDetailActivity.knownFor.setText(jSONObject.getString("known_for_department"));
                    }
                    if (jSONObject.has("gender")) {
                        // gender is parsed as an integer: 1 shows the female label, 2 the male
                        // label, and any other number leaves genderText as it was. A non-numeric
                        // value throws into the outer catch, so the fields after it are not set.
                        int parseInt = Integer.parseInt(jSONObject.getString("gender"));
                        if (parseInt == 1) {
                            actorDetailActivity.gender.setText(actorDetailActivity.getResources().getString(R.string.female));
                        }
                        if (parseInt == 2) {
                            actorDetailActivity.gender.setText(actorDetailActivity.getResources().getString(R.string.male));
                        }
                    }
                    if (jSONObject.has("place_of_birth") && jSONObject.getString("place_of_birth") != null && !jSONObject.getString("place_of_birth").equals("null")) {
                        actorDetailActivity.bornIn.setText(jSONObject.getString("place_of_birth"));
                    }
                    if (jSONObject.has("birthday") && jSONObject.getString("birthday") != null && !jSONObject.getString("birthday").equals("null")) {
                        actorDetailActivity.bornOn.setText(jSONObject.getString("birthday"));
                    }
                    if (jSONObject.has("biography") && jSONObject.getString("biography") != null && !jSONObject.getString("biography").equals("null")) {
                        actorDetailActivity.biography.setText(jSONObject.getString("biography"));
                    }
                    if (jSONObject.has("profile_path")) {
                        // The profile picture request has its own catch, so a failure while
                        // building it is printed without undoing the text already set.
                        try {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(actorDetailActivity)
                                    .load("https://image.tmdb.org/t/p/w185" + jSONObject.getString("profile_path"))
                                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).override(240, 320)).diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .placeholder(R.drawable.avatar_movies_series)).error(R.drawable.avatar_movies_series)).into(actorDetailActivity.actorImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        return;
                    }
                    JSONObject jSONObject = new JSONObject(actorDetailActivity.xorDecode(str));
                    // A missing profiles key makes getJSONArray throw into the catch, so
                    // showProfileImages is not called for that response.
                    JSONArray profiles = jSONObject.getJSONArray("profiles");
                    if (profiles != null) {
                        for (int i = 0; i < profiles.length(); i++) {
                            // Entries without file_path are skipped. Each remaining path is
                            // appended to a fixed prefix to build an ActorItem, which is added to
                            // profileImages alongside any earlier items.
                            if (profiles.getJSONObject(i).has("file_path")) {
                                Vector vector = actorDetailActivity.mediaItems;
                                ActorItem actorItem = new ActorItem("https://images.example/mdb/" + profiles.getJSONObject(i).getString("file_path"));
                                vector.add(actorItem);
                            }
                        }
                    }
                    // showProfileImages runs once after the loop, even when no item was added.
                    actorDetailActivity.setupMediaGrid();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Kind 0 follows the media grid (the poster changes with the selected image), kind 7 the movie
     * grid (the selected movie is remembered for a later click).
     */
    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        if (kind == 0) {
            activity.onMediaFocused(position);
        } else if (kind == 7) {
            activity.onMovieFocused(position);
        }
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        switch (kind) {
            case 2:
                volleyError.printStackTrace();
                break;
            case 4:
                volleyError.printStackTrace();
                break;
            case 6:
                volleyError.printStackTrace();
                break;
            default:
                volleyError.printStackTrace();
                break;
        }
    }
}
