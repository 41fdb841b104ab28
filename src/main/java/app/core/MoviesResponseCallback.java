/*
 * One instance per request kind handles network results for XPremiumM3uMoviesActivity, and type
 * chooses the branch. Successful bodies pass through onResponse to handleResponse. That method
 * parses them, writes the results into the activity's fields and lists, and then calls back into
 * the activity to continue or display. Errors go to onResult, which acts only for its own set of
 * types. Types 0, 3 and 7 feed the category list, the language code and the detail page, and the
 * language code from type 3 decides how type 7 orders trailers.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MoviesResponseCallback implements Response.Listener<String>, ResultCallback7 {
    /**
     * Chooses the branch in both handleResponse and onResult. The two switches handle different
     * numbers, so a type that is handled on success may do nothing on error.
     */
    public final int type;
    public final XPremiumM3uMoviesActivity activity;

    public MoviesResponseCallback(XPremiumM3uMoviesActivity xPremiumM3uMoviesActivity, int i) {
        this.type = i;
        this.activity = xPremiumM3uMoviesActivity;
    }

    @Override // app.core.ResponseListener2
    public final void onResponse(String str) {
        // Every branch makes the same call, so the real dispatch happens inside handleResponse.
        switch (this.type) {
            case 0:
                handleResponse(str);
                break;
            case 3:
                handleResponse(str);
                break;
            case 5:
                handleResponse(str);
                break;
            case 7:
                handleResponse(str);
                break;
            default:
                handleResponse(str);
                break;
        }
    }

    public final void handleResponse(String str) {
        String body = str;
        XPremiumM3uMoviesActivity xPremiumM3uMoviesActivity = this.activity;
        switch (this.type) {
            case 0:
                try {
                    // body starts as the raw response and is replaced only when decoding is
                    // enabled and succeeds.
                    if (xPremiumM3uMoviesActivity.encodedResponses) {
                        body = ApiClient.decode(str);
                    }
                } catch (Exception e) {
                    // fall back to the raw response
                }
                try {
                    // Names saved in "movieptable" under the current token are left out of the
                    // list.
                    Vector hidden = new DatabaseHelper(xPremiumM3uMoviesActivity, 1).getTvCategories("movieptable");
                    JSONArray array = new JSONArray(body);
                    // A parse failure partway through stops the loop. Categories already added are
                    // kept, and MovieLoadTask is not started.
                    for (int i = 0; i < array.length(); i++) {
                        CategoryEntry movie = CategoryEntry.fromJson(array.getJSONObject(i));
                        if (!hidden.contains(AppConfig.lastToken + movie.name)) {
                            // AppCache.movies and the activity's serverCategories are appended
                            // together, so both grow in the same order.
                            AppCache.movies.add(movie);
                            xPremiumM3uMoviesActivity.serverCategories.add(movie.name);
                        }
                    }
                    // Reached only after every entry has been parsed without error.
                    new MovieLoadTask(xPremiumM3uMoviesActivity, 0).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    JSONObject object = new JSONObject(str);
                    // The stored code later decides trailer order in the type 7 branch.
                    if (object.has("iso_code")) {
                        xPremiumM3uMoviesActivity.isoCode = object.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                // Only this branch checks for a null body before parsing.
                if (str != null) {
                    try {
                        JSONObject object = new JSONObject(str);
                        if (object.has("prem_test")) {
                            // Passes the prem_test string through Glide's request calls into
                            // premiumBanner. If the key is missing, the banner is left unchanged.
                            Glide.with(xPremiumM3uMoviesActivity).load(object.getString("prem_test")).into(xPremiumM3uMoviesActivity.brandImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 7:
                try {
                    // Responses that arrive when no details were requested are dropped without
                    // showing anything.
                    if (!xPremiumM3uMoviesActivity.detailRequested) {
                        return;
                    }
                    // An HTML page or the literal text null counts as a failure and is not parsed.
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        xPremiumM3uMoviesActivity.onStateChanged(true);
                        return;
                    }
                    // If this parse fails, the outer catch shows the error. The videos, credits
                    // and images sections each have their own catch, so a fault in one still lets
                    // the others run, and showDetails is still called.
                    JSONObject object = new JSONObject(str);
                    try {
                        if (object.has("videos")) {
                            JSONArray videos = object.getJSONObject("videos").getJSONArray("results");
                            if (videos != null && videos.length() > 0) {
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject video = videos.getJSONObject(i);
                                    KeyValuePair trailer = new KeyValuePair();
                                    // Only YouTube entries are kept. An entry without a key is
                                    // still added, with its key and thumbnail left unset.
                                    if (video.has("site") && video.getString("site").equalsIgnoreCase("YouTube")) {
                                        if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, video, "key")) {
                                            trailer.key = video.getString("key");
                                            trailer.value = "https://i.ytimg.com/vi/" + video.getString("key") + "/hqdefault.jpg";
                                        }
                                        try {
                                            String languageCode = xPremiumM3uMoviesActivity.isoCode;
                                            // trailers in the user's language go first
                                            if (languageCode != null && !languageCode.isEmpty() && video.has("iso_639_1")
                                                    && xPremiumM3uMoviesActivity.isoCode.equalsIgnoreCase(video.getString("iso_639_1"))) {
                                                // Inserting at the front reverses the order of
                                                // matching trailers. For example, matches A then B
                                                // end up as B, A, followed by the other trailers in
                                                // response order.
                                                xPremiumM3uMoviesActivity.videoList.add(0, trailer);
                                            } else {
                                                xPremiumM3uMoviesActivity.videoList.add(trailer);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (object.has("credits")) {
                            JSONObject credits = object.getJSONObject("credits");
                            // getJSONArray throws if cast is missing, which also skips crew for
                            // this response.
                            JSONArray castArray = credits.getJSONArray("cast");
                            if (castArray != null && castArray.length() > 0) {
                                for (int i = 0; i < castArray.length(); i++) {
                                    JSONObject entry = castArray.getJSONObject(i);
                                    MovieDetails member = new MovieDetails();
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "id")) {
                                        member.id = entry.getString("id");
                                    }
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "name")) {
                                        member.title = entry.getString("name");
                                    }
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "character")) {
                                        member.overview = entry.getString("character");
                                    }
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "profile_path")) {
                                        member.setPosterUrl(entry.getString("profile_path"));
                                    }
                                    // Every cast entry is added, even when all of its fields are
                                    // missing.
                                    xPremiumM3uMoviesActivity.castList.add(member);
                                }
                            }
                            JSONArray crewArray = credits.getJSONArray("crew");
                            if (crewArray != null && crewArray.length() > 0) {
                                for (int i = 0; i < crewArray.length(); i++) {
                                    JSONObject entry = crewArray.getJSONObject(i);
                                    MovieDetails member = new MovieDetails();
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "id")) {
                                        member.id = entry.getString("id");
                                    }
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "name")) {
                                        member.title = entry.getString("name");
                                    }
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "job")) {
                                        // Crew members take their role from job, whereas cast
                                        // members use character.
                                        member.overview = entry.getString("job");
                                    }
                                    if (XPremiumM3uMoviesActivity.hasValue(xPremiumM3uMoviesActivity, entry, "profile_path")) {
                                        member.setPosterUrl(entry.getString("profile_path"));
                                    }
                                    // Crew members are added only to directors, and only when
                                    // known_for_department is exactly Directing. Other crew are
                                    // read and then discarded.
                                    if (entry != null && entry.has("known_for_department")
                                            && !entry.isNull("known_for_department")
                                            && !entry.getString("known_for_department").equals("")
                                            && !entry.getString("known_for_department").isEmpty()
                                            && entry.getString("known_for_department").equals("Directing")) {
                                        xPremiumM3uMoviesActivity.crewList.add(member);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (object.has("images")) {
                            JSONObject images = object.getJSONObject("images");
                            if (images.has("backdrops")) {
                                JSONArray backdrops = images.getJSONArray("backdrops");
                                if (backdrops != null && backdrops.length() > 0) {
                                    for (int i = 0; i < backdrops.length(); i++) {
                                        JSONObject backdrop = backdrops.getJSONObject(i);
                                        // Keeps at most the first ten backdrops, indexes 0 to 9.
                                        if (i >= 10) {
                                            break;
                                        }
                                        // A backdrop without file_path throws and ends the loop,
                                        // keeping the backdrops already added.
                                        xPremiumM3uMoviesActivity.imageList.add(new BackdropImage(backdrop.getString("file_path")));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after all three sections, whether or not any of them failed.
                    xPremiumM3uMoviesActivity.showDetailFragment();
                } catch (Exception e) {
                    xPremiumM3uMoviesActivity.onStateChanged(true);
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Unlike type 0, decoding is not optional here, and a failure drops the
                    // response silently.
                    String decoded = xPremiumM3uMoviesActivity.xorEncode(str);
                    JSONObject object = new JSONObject(decoded);
                    // The flag is set only when the key is present; otherwise serverFlag keeps its
                    // previous value.
                    if (object.has("2wfslu4")) {
                        xPremiumM3uMoviesActivity.serverFlag = object.getBoolean("2wfslu4");
                    }
                } catch (Exception e) {
                    // ignore malformed responses
                }
                return;
        }
    }

    @Override // app.core.ResultCallback7
    public final void onResult(VolleyError volleyError) {
        // Types 0, 3, 5 and 7 have no case here, so their errors are ignored entirely.
        int i = this.type;
        XPremiumM3uMoviesActivity xPremiumM3uMoviesActivity = this.activity;
        switch (i) {
            case 1:
                volleyError.printStackTrace();
                break;
            case 2:
                volleyError.printStackTrace();
                // Falls back to the default details, passing false. Type 8 instead shows the error
                // screen.
                xPremiumM3uMoviesActivity.showDetailFallback(false);
                break;
            case 4:
                volleyError.printStackTrace();
                break;
            case 8:
                xPremiumM3uMoviesActivity.onStateChanged(true);
                volleyError.printStackTrace();
                break;
        }
    }
}
