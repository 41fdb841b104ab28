/*
 * Routes callbacks from the actor detail screen's grids and network requests back into
 * PM3uActorDetailActivity. The integer given at construction chooses which handler each instance
 * acts as. Selection events from the cast and movie grids are forwarded to the activity, response
 * bodies go through handleResponse, and Volley errors go to onResult. Most response branches
 * decode the body with decodeWithKey, parse it as JSON, fill the activity's lists or views, and
 * then ask the activity to rebuild the matching grid. One branch instead reads a plain movie info
 * response and starts the player for that movie.
 */
package app.core;

import com.bumptech.glide.load.resource.gif.GifOptions;
import android.view.ViewGroup;
import androidx.leanback.widget.OnChildSelectedListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.content.Intent;
import android.view.View;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.syralix.appforcepro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActorDetailCallback implements ViewClickListener, Response.Listener<String>, ResultCallback7, OnChildSelectedListener {
    /**
     * Screen whose lists, views and helper methods every branch reads or writes; this callback
     * keeps no other state.
     */
    public final PM3uActorDetailActivity activity;
    /**
     * Fixed role selector. onChildSelected acts on 0 and 9. handleResponse has branches for 1, 3,
     * 5 and 7, and every other value falls to the profile-image branch. onResult treats 8 apart.
     */
    public final int discriminant;

    public ActorDetailCallback(PM3uActorDetailActivity act, int i6) {
        this.discriminant = i6;
        this.activity = act;
    }

    /**
     * Clicks are accepted but ignored for every role.
     */
    @Override
    public final void onClick(View v6) {
    }

    /**
     * Discriminant 0 follows the cast grid (the actor image changes with the selected cast card),
     * 9 the movie grid (the selected movie is remembered for a later click).
     */
    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // Any other discriminant, including the response and error roles, ignores selection
        // events.
        if (this.discriminant == 0) {
            this.activity.onCastItemBound(position);
        } else if (this.discriminant == 9) {
            this.activity.onItemSelected(position);
        }
    }

    @Override
    public final void onResponse(String s) {
        // Every case forwards the raw body unchanged, so the real branching by discriminant
        // happens inside handleResponse.
        switch (this.discriminant) {
            case 1: {
                handleResponse(s);
                return;
            }
            case 3: {
                handleResponse(s);
                return;
            }
            case 5: {
                handleResponse(s);
                return;
            }
            case 7: {
                handleResponse(s);
                return;
            }
            default: {
                handleResponse(s);
                return;
            }
        }
    }

    /**
     * Parse failures are printed and swallowed, so the activity keeps whatever was appended before
     * the failure. Branches 5 and 7 touch views and start an activity directly, which relies on
     * Volley delivering responses on the main thread.
     */
    public final void handleResponse(String str) {
        int i = this.discriminant;
        PM3uActorDetailActivity mActor = this.activity;
        switch (i) {
            case 1: {
                try {
                    // An HTML page starting with the lowercase doctype, or the literal text null,
                    // counts as no data: the method returns without touching the activity, so
                    // setupTopMovies is not called.
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        String baler22 = mActor.decodeWithKey(str);
                        JSONArray creditsArray = new JSONArray(baler22.toString());
                        // The bound i <= 20 caps the batch at 21 entries: a 30-element array adds
                        // indexes 0 through 20 and drops the rest.
                        for (int fStatic = 0; fStatic < creditsArray.length() && fStatic <= 20; fStatic++) {
                            LabelHolder2 credit = new LabelHolder2();
                            boolean hasTitle = false;
                            JSONObject composer = creditsArray.getJSONObject(fStatic);
                            // A missing or JSON-null title leaves credit.key unset instead of
                            // failing; release_date below is handled the same way.
                            if (composer != null && composer.has("title") && !composer.isNull("title")) {
                                hasTitle = true;
                            }
                            if (hasTitle) {
                                credit.key = creditsArray.getJSONObject(fStatic).getString("title");
                            }
                            boolean hasReleaseDate = false;
                            JSONObject composer2 = creditsArray.getJSONObject(fStatic);
                            if (composer2 != null && composer2.has("release_date") && !composer2.isNull("release_date")) {
                                hasReleaseDate = true;
                            }
                            if (hasReleaseDate) {
                                credit.label = creditsArray.getJSONObject(fStatic).getString("release_date");
                            }
                            // Every inspected element is appended, even one with neither field,
                            // and topMovies is not cleared first.
                            mActor.topMovies.add(credit);
                        }
                        PM3uActorDetailActivity.setupTopMovies(mActor);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                try {
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        String baler44 = mActor.decodeWithKey(str);
                        JSONArray titlesArray = new JSONArray(baler44.toString());
                        for (int i2 = 0; i2 < titlesArray.length() && i2 <= 20; i2++) {
                            // Unlike the credits branch, a missing title throws into the catch,
                            // keeping the names already added and skipping searchMovie.
                            mActor.searchNames.add(titlesArray.getJSONObject(i2).getString("title"));
                        }
                        mActor.searchMovie();
                        return;
                    }
                    return;
                } catch (JSONException e23) {
                    e23.printStackTrace();
                    return;
                }
            }
            case 5: {
                try {
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        String baler33 = mActor.decodeWithKey(str);
                        JSONObject personJson = new JSONObject(baler33.toString());
                        if (personJson.has("name")) {
                            String rage33 = personJson.getString("name");
                            // The name also completes the label above the movie grid, appended
                            // directly after the all_movies_from string.
                            mActor.actorNameView.setText(rage33);
                            mActor.topMoviesLabel.setText(mActor.getResources().getString(R.string.all_movies_from) + rage33);
                        }
                        boolean stage33 = personJson.has("known_for_department");
                        // org.json returns a JSON null as the text null, so that text is filtered
                        // out and the view keeps its previous text; birth place, birthday and
                        // biography use the same check.
                        if (stage33 && personJson.getString("known_for_department") != null && !personJson.getString("known_for_department").equals("null")) {
                            mActor.knownForView.setText(personJson.getString("known_for_department"));
                        }
                        if (personJson.has("gender")) {
                            // Gender 1 shows the female label and 2 the male label; any other
                            // number leaves the view untouched. A non-numeric value throws into
                            // the outer catch, skipping the remaining fields and the image.
                            int fStatic = Integer.parseInt(personJson.getString("gender"));
                            if (fStatic == 1) {
                                mActor.genderView.setText(mActor.getResources().getString(R.string.female));
                            }
                            if (fStatic == 2) {
                                mActor.genderView.setText(mActor.getResources().getString(R.string.male));
                            }
                        }
                        boolean stage332 = personJson.has("place_of_birth");
                        if (stage332 && personJson.getString("place_of_birth") != null && !personJson.getString("place_of_birth").equals("null")) {
                            mActor.bornInView.setText(personJson.getString("place_of_birth"));
                        }
                        boolean stage333 = personJson.has("birthday");
                        if (stage333 && personJson.getString("birthday") != null && !personJson.getString("birthday").equals("null")) {
                            mActor.bornOnView.setText(personJson.getString("birthday"));
                        }
                        boolean stage334 = personJson.has("biography");
                        if (stage334 && personJson.getString("biography") != null && !personJson.getString("biography").equals("null")) {
                            mActor.biographyView.setText(personJson.getString("biography"));
                        }
                        if (personJson.has("profile_path")) {
                            try {
                                // The profile path is appended to a fixed image URL prefix and
                                // loaded at 240 by 320 with animation off. The retrieved data is
                                // cached on disk, and the avatar drawable is shown while loading
                                // and on error.
                                Glide.with(mActor).load("https://image.tmdb.org/t/p/w185" + personJson.getString("profile_path")).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).override(240, 320).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.avatar_movies_series).error(R.drawable.avatar_movies_series).into(mActor.actorImageView);
                                return;
                            } catch (Exception imageError) {
                                imageError.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 7: {
                try {
                    // This body is parsed directly, without decodeWithKey or the doctype and null
                    // checks the other branches use.
                    JSONObject movieJson = new JSONObject(str);
                    String Be = "";
                    String Hobar = "";
                    String Shode = "";
                    String mActor3 = "";
                    String rate = "";
                    String releaseDate77 = "";
                    String genre = "";
                    String plot = "";
                    // Missing or malformed info leaves the remaining fields empty
                    try {
                        JSONObject baler77 = movieJson.getJSONObject("info");
                        Be = baler77.has("cast") ? baler77.getString("cast") : "";
                        Hobar = baler77.has("director") ? baler77.getString("director") : "";
                        Shode = baler77.has("movie_image") ? baler77.getString("movie_image") : "";
                        // A plus sign is removed from the age, so 16+ is passed on as 16.
                        mActor3 = baler77.has("age") ? baler77.getString("age").replace("+", "") : "";
                        rate = baler77.has("rating") ? baler77.getString("rating") : "";
                        boolean date = baler77.has("releasedate");
                        // Release date, genre and plot fall back to the no_information string when
                        // missing, JSON-null or empty. Cast, director, image, age and rating fall
                        // back to an empty string.
                        if (date && baler77.getString("releasedate") != null && !baler77.getString("releasedate").equals("null") && !baler77.getString("releasedate").isEmpty()){
                            releaseDate77 = baler77.getString("releasedate");
                        } else {
                            releaseDate77 = mActor.getResources().getString(R.string.no_information);
                        }
                        if (baler77.has("genre") && baler77.getString("genre") != null && !baler77.getString("genre").equals("null") && !baler77.getString("genre").isEmpty()) {
                            genre = baler77.getString("genre");
                        } else {
                            genre = mActor.getResources().getString(R.string.no_information);
                        }
                        if (baler77.has("plot") && baler77.getString("plot") != null && !baler77.getString("plot").equals("null") && !baler77.getString("plot").isEmpty()) {
                            plot = baler77.getString("plot");
                        } else {
                            plot = mActor.getResources().getString(R.string.no_information);
                        }
                    } catch (Exception dRASTIK) {
                        dRASTIK.printStackTrace();
                    }
                    // movie_data and its three fields are required: a missing one throws to the
                    // outer catch, and no player is started.
                    JSONObject movieData = movieJson.getJSONObject("movie_data");
                    String aApp = movieData.getString("container_extension");
                    String xApp = movieData.getString("stream_id");
                    String postNew = movieData.getString("name");
                    try {
                        // A failure while adding the favourite is printed and ignored, so playback
                        // still starts.
                        PM3uActorDetailActivity.addFavouriteIfAllowed(mActor);
                    } catch (Exception m2) {
                        m2.printStackTrace();
                    }
                    // The URL joins the server base, the activity's password and device id, then
                    // streamId.extension. For stream_id 123 and container_extension mkv it ends in
                    // /123.mkv.
                    String movieUrl = AppConfig.serverUrl + "/movie/" + mActor.password + "/" + mActor.deviceId + "/" + xApp + "." + aApp;
                    Intent mActor2 = new Intent(mActor, ExoM3uMoviesPlayerActivity.class);
                    mActor2.putExtra("url", movieUrl);
                    mActor2.putExtra("vodOrSeries", "vod");
                    mActor2.putExtra("mIndex", mActor.selectedPosition);
                    mActor2.putExtra("catIndex", 0);
                    mActor2.putExtra("sFocus", "natural");
                    mActor2.putExtra("premiumCat", mActor.catName);
                    mActor2.putExtra("logo", Shode);
                    mActor2.putExtra("name", postNew);
                    mActor2.putExtra("orgName", postNew);
                    mActor2.putExtra("streamId", xApp);
                    mActor2.putExtra("mRating", rate);
                    mActor2.putExtra("mActor", Be);
                    mActor2.putExtra("mDirector", Hobar);
                    mActor2.putExtra("description", plot);
                    mActor2.putExtra("mYear", releaseDate77);
                    mActor2.putExtra("age", mActor3);
                    mActor2.putExtra("mGenre", genre);
                    mActor2.putExtra("NormalOrAbnormal", "abnormal");
                    // Request code 78 identifies this launch when the player returns its result to
                    // the activity.
                    mActor.startActivityForResult(mActor2, 78);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        String decodedBody = mActor.decodeWithKey(str);
                        JSONObject responseJson = new JSONObject(decodedBody.toString());
                        // A missing profiles array throws to the catch, so setupCastGrid is not
                        // called.
                        JSONArray profiles = responseJson.getJSONArray("profiles");
                        if (profiles != null) {
                            for (int rocket = 0; rocket < profiles.length(); rocket++) {
                                // Entries without file_path are skipped. Each kept entry becomes
                                // an ActorItem whose image URL is the fixed prefix plus that path.
                                if (profiles.getJSONObject(rocket).has("file_path")) {
                                    mActor.castList.add(new ActorItem("https://media.example/profiles/" + profiles.getJSONObject(rocket).getString("file_path")));
                                }
                            }
                        }
                        // The cast grid is rebuilt once, after all profiles are appended to
                        // castList.
                        mActor.setupCastGrid();
                        return;
                    }
                    return;
                } catch (Exception geometry) {
                    geometry.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public final void onResult(VolleyError anArgument) {
        // Only discriminant 8 logs through LogUtil with the screen's tag; every other value just
        // prints the stack trace.
        switch (this.discriminant) {
            case 2: {
                anArgument.printStackTrace();
                return;
            }
            case 4: {
                anArgument.printStackTrace();
                return;
            }
            case 6: {
                anArgument.printStackTrace();
                return;
            }
            case 8: {
                VolleyError subtitle = anArgument;
                LogUtil.logError(subtitle, new StringBuilder("Volley error : "), "PM3uActorDetail");
                return;
            }
            default: {
                anArgument.printStackTrace();
                return;
            }
        }
    }
}
