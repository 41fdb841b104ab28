/*
 * Handles Volley string responses and request errors for one PremiumM3uMoviesActivity, with kind
 * choosing the branch. All bodies pass through handleResponse: kind 0 fills the activity's
 * trailer, cast, director and backdrop lists and then shows the detail fragment; kind 2 collects
 * categories and starts a FetchTask; kind 4 hands the raw body to a FetchTask; kind 7 stores a
 * country code; kind 9 loads an image; other kinds set a flag. Kinds share state through the
 * activity, so kind 0 orders trailers by country only if kind 7 has already finished.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler2 implements Response.Listener<String>, ResultCallback7 {
    // Selects which request of the activity this handler serves
    public final int kind;
    public final PremiumM3uMoviesActivity activity;

    public ResponseHandler2(PremiumM3uMoviesActivity premiumM3uMoviesActivity, int kind) {
        this.kind = kind;
        this.activity = premiumM3uMoviesActivity;
    }

    /**
     * Every kind, listed in the switch or not, makes the same handleResponse call, so all dispatch
     * on kind happens there.
     */
    @Override
    public final void onResponse(String response) {
        switch (this.kind) {
            case 0:
                handleResponse(response);
                return;
            case 2:
                handleResponse(response);
                return;
            case 4:
                handleResponse(response);
                return;
            case 7:
                handleResponse(response);
                return;
            case 9:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (this.kind) {
            case 0:
                try {
                    // A response for an activity that is no longer visible is dropped, with no
                    // state change and no list update.
                    if (!this.activity.isActivityVisible) {
                        return;
                    }
                    // An HTML page (lowercase prefix only) or the literal text null counts as a
                    // failed lookup and is reported as onStateChanged(true) without parsing.
                    if (str.startsWith("<!doctype") || str.equals("null")) {
                        this.activity.onStateChanged(true);
                        return;
                    }
                    // If the body is not a JSON object, the outer catch reports
                    // onStateChanged(true); past this point each section has its own try, so one
                    // bad section does not stop the others.
                    JSONObject response = new JSONObject(str);
                    // A broken trailer entry ends the trailer list; a failed insert only skips that entry
                    try {
                        if (response.has("videos")) {
                            JSONArray videos = response.getJSONObject("videos").getJSONArray("results");
                            if (videos != null && videos.length() > 0) {
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject video = videos.getJSONObject(i);
                                    KeyValuePair keyValuePair = new KeyValuePair();
                                    // Only entries whose site matches YouTube, ignoring case, are
                                    // added; one without a usable key is still added, with key and
                                    // value left as KeyValuePair's constructor set them.
                                    if (video.has("site") && video.getString("site").equalsIgnoreCase("YouTube")) {
                                        if (PremiumM3uMoviesActivity.hasValue(this.activity, video, "key")) {
                                            keyValuePair.key = video.getString("key");
                                            keyValuePair.value = "https://i.ytimg.com/vi/" + video.getString("key") + "/hqdefault.jpg";
                                        }
                                        try {
                                            String language = this.activity.countryCode;
                                            // Matching trailers are inserted at index 0, so they
                                            // lead the list in reverse order: with countryCode us,
                                            // matches A and B and a non-match C arriving as A, B,
                                            // C give B, A, C. A null or empty countryCode, such as
                                            // before kind 7 has answered, keeps arrival order.
                                            if (language != null && !language.isEmpty() && video.has("iso_639_1") && this.activity.countryCode.equalsIgnoreCase(video.getString("iso_639_1"))) {
                                                this.activity.itemsRecent.add(0, keyValuePair);
                                            } else {
                                                this.activity.itemsRecent.add(keyValuePair);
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
                        if (response.has("credits")) {
                            JSONObject credits = response.getJSONObject("credits");
                            JSONArray cast = credits.getJSONArray("cast");
                            // Every cast entry goes into itemsAll even with fields missing; a
                            // failure here also skips the crew list, since both share this try.
                            if (cast != null && cast.length() > 0) {
                                for (int i = 0; i < cast.length(); i++) {
                                    JSONObject castMember = cast.getJSONObject(i);
                                    MovieDetails movieDetails = new MovieDetails();
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, castMember, "id")) {
                                        movieDetails.id = castMember.getString("id");
                                    }
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, castMember, "name")) {
                                        movieDetails.title = castMember.getString("name");
                                    }
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, castMember, "character")) {
                                        movieDetails.overview = castMember.getString("character");
                                    }
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, castMember, "profile_path")) {
                                        movieDetails.setPosterUrl(castMember.getString("profile_path"));
                                    }
                                    this.activity.itemsAll.add(movieDetails);
                                }
                            }
                            // getJSONArray throws if crew is absent, which leaves the cast entries
                            // already added.
                            JSONArray crew = credits.getJSONArray("crew");
                            if (crew != null && crew.length() > 0) {
                                for (int i = 0; i < crew.length(); i++) {
                                    JSONObject crewMember = crew.getJSONObject(i);
                                    MovieDetails crewDetails = new MovieDetails();
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, crewMember, "id")) {
                                        crewDetails.id = crewMember.getString("id");
                                    }
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, crewMember, "name")) {
                                        crewDetails.title = crewMember.getString("name");
                                    }
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, crewMember, "job")) {
                                        crewDetails.overview = crewMember.getString("job");
                                    }
                                    if (PremiumM3uMoviesActivity.hasValue(this.activity, crewMember, "profile_path")) {
                                        crewDetails.setPosterUrl(crewMember.getString("profile_path"));
                                    }
                                    // Only crew whose known_for_department is exactly Directing,
                                    // case-sensitive, reach itemsFiltered; other crew entries are
                                    // built and discarded.
                                    if ((crewMember != null && crewMember.has("known_for_department") && !crewMember.isNull("known_for_department") && !crewMember.getString("known_for_department").equals("") && !crewMember.getString("known_for_department").isEmpty()) && crewMember.getString("known_for_department").equals("Directing")) {
                                        this.activity.itemsFiltered.add(crewDetails);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (response.has("images")) {
                            JSONObject images = response.getJSONObject("images");
                            if (images.has("backdrops")) {
                                JSONArray backdrops = images.getJSONArray("backdrops");
                                if (backdrops != null && backdrops.length() > 0) {
                                    for (int i = 0; i < backdrops.length(); i++) {
                                        JSONObject backdrop = backdrops.getJSONObject(i);
                                        // Caps backdrops at ten, indices 0 to 9; a backdrop
                                        // without file_path throws and ends the loop, keeping the
                                        // earlier ones.
                                        if (i >= 10) {
                                            break;
                                        }
                                        BackdropImage backdropImage = new BackdropImage(backdrop.getString("file_path"));
                                        this.activity.itemsDetail.add(backdropImage);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whenever the top-level object parsed, even if every section failed or
                    // was absent.
                    this.activity.showDetailFragment();
                    return;
                } catch (Exception e) {
                    this.activity.onStateChanged(true);
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // A failed decode is ignored and parsing continues with the undecoded body.
                    if (this.activity.useUtf8Format) {
                        str = ApiClient.decode(str);
                    }
                } catch (Exception unused) {
                }
                try {
                    // The excluded names are read once before the loop; a category is skipped when
                    // AppConfig.lastToken followed by its name is in that table.
                    Vector queryTable = new DatabaseHelper(this.activity, 1).queryTable("movieptable");
                    JSONArray categories = new JSONArray(str);
                    for (int i = 0; i < categories.length(); i++) {
                        CategoryEntry entry = CategoryEntry.fromJson(categories.getJSONObject(i));
                        // The name is rewritten before the exclusion check, so with the preference
                        // Enabled, Sports+ becomes Sports Plus and is looked up as lastToken plus
                        // Sports Plus.
                        if (this.activity.smartGroupingPrefs.getString("smartGroupingM3uSeriesSection", "").equals("Enabled")) {
                            String name = entry.name;
                            entry.name = name.replace("+", " Plus");
                        }
                        if (!queryTable.contains(AppConfig.lastToken + entry.name)) {
                            AppCache.entries.add(entry);
                            this.activity.categoryVector.add(entry.name);
                        }
                    }
                    PremiumM3uMoviesActivity premiumM3uMoviesActivity = this.activity;
                    // Runs only after the whole array has parsed; any exception keeps the
                    // categories added so far in AppCache.entries and categoryVector but starts no
                    // FetchTask.
                    new FetchTask(premiumM3uMoviesActivity, 1).execute(new String[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    PremiumM3uMoviesActivity premiumM3uMoviesActivity = this.activity;
                    // The body goes to the task unparsed.
                    new FetchTask(premiumM3uMoviesActivity, 0).execute(str);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    JSONObject object = new JSONObject(str);
                    // Without iso_code, any earlier countryCode stays.
                    if (object.has("iso_code")) {
                        this.activity.countryCode = object.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                // A null body is ignored; otherwise Glide loads the string under prem_test into
                // gradientClassicImage, and a body without that key changes nothing.
                if (str != null) {
                    try {
                        JSONObject object = new JSONObject(str);
                        if (object.has("prem_test")) {
                            Glide.with(this.activity).load(object.getString("prem_test")).into(this.activity.gradientClassicImage);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                try {
                    // Every kind not named above lands here: the body first passes through the
                    // activity's xorWithKey, and any decode or parse failure silently leaves
                    // remoteFlag as it was.
                    String decoded = this.activity.xorWithKey(str);
                    JSONObject object = new JSONObject(decoded);
                    if (object.has("2wfslu4")) {
                        this.activity.remoteFlag = object.getBoolean("2wfslu4");
                    }
                } catch (Exception unused) {
                }
                return;
        }
    }

    @Override
    public final void onResult(VolleyError requestError) {
        int i = this.kind;
        switch (i) {
            case 1:
                this.activity.onStateChanged(true);
                requestError.printStackTrace();
                return;
            case 2:
            case 4:
            case 7:
            default:
                return;
            case 3:
            case 5:
            case 8:
                requestError.printStackTrace();
                return;
            case 6:
                requestError.printStackTrace();
                int sharedCounter = PremiumM3uMoviesActivity.DEFAULT_STATE;
                this.activity.applyMovieInfo(false);
                return;
        }
    }
}
