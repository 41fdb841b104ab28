/*
 * Handles Volley string replies and errors for XPremiumMoviesActivity, and the kind field picks
 * the branch. Kind 0 loads a logo image into appLogo and kind 2 stores a country code. Kind 4
 * fills four of the activity's item lists from a movie details JSON with YouTube videos, cast,
 * directors and backdrops, then shows the detail fragment. Every other success kind passes the
 * body through xorEncrypt and reads a boolean into serverFlag. On errors, kind 5 reports a state
 * change, kind 6 reloads the details panel, kind 3 only prints, and other kinds do nothing.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PremiumMoviesResponseHandler implements Response.Listener<String>, ResultCallback7 {
    public final XPremiumMoviesActivity activity;

    public PremiumMoviesResponseHandler(XPremiumMoviesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kinds 0, 2 and 4 have their own success handling, and every other kind takes the default
     * decoding branch. Only kinds 3, 5 and 6 act in onResult.
     */
    public final int kind;

    @Override
    public final void onResponse(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        switch (kind) {
            case 0: {
                try {
                    // A null body is skipped, and the logo is loaded only when the reply has
                    // prem_test.
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("prem_test")) {
                            Glide.with(activity).load(jsonObject.getString("prem_test")).into(this.activity.appLogo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 2: {
                XPremiumMoviesActivity activity = this.activity;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("iso_code")) {
                        // Kind 4 compares countryCode with each video's iso_639_1. This reply must
                        // therefore arrive before the details reply to affect video order.
                        activity.countryCode = jsonObject.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 4: {
                XPremiumMoviesActivity activity = this.activity;
                try {
                    // A reply that arrives after the activity stopped being resumed is dropped,
                    // and the lists are left untouched.
                    if (!activity.isResumed) {
                        return;
                    }
                    // An HTML page or the literal body null means there are no details, so
                    // onStateChanged(true) is called instead. A null body throws here and reaches
                    // the outer catch, which makes the same call.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        activity.onStateChanged(true);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    // The videos, credits and images sections each have their own try. A malformed
                    // section is printed and skipped, the other sections still fill their lists,
                    // and showDetailFragment still runs.
                    try {
                        if (jsonObject.has("videos")) {
                            JSONArray videos = jsonObject.getJSONObject("videos").getJSONArray("results");
                            if (videos != null && videos.length() > 0) {
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject video = videos.getJSONObject(i);
                                    KeyValuePair videoPair = new KeyValuePair();
                                    // Only entries whose site equals YouTube, ignoring case, are
                                    // kept. The pair holds the video key and its hqdefault
                                    // thumbnail URL, and it is added empty when hasJsonValue
                                    // rejects the key.
                                    if (!video.has("site") || !video.getString("site").equalsIgnoreCase("YouTube")) {
                                        continue;
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, video, "key")) {
                                        videoPair.key = video.getString("key");
                                        videoPair.value = "https://i.ytimg.com/vi/" + video.getString("key") + "/hqdefault.jpg";
                                    }
                                    // Videos in the user's language are put first
                                    try {
                                        String countryCode = activity.countryCode;
                                        // With countryCode "en" and a video whose iso_639_1 is
                                        // "EN", the pair is inserted at index 0. Later matches
                                        // therefore end up ahead of earlier ones, and all other
                                        // videos are appended in order.
                                        if (countryCode != null && !countryCode.isEmpty() && video.has("iso_639_1") && activity.countryCode.equalsIgnoreCase(video.getString("iso_639_1"))) {
                                            activity.itemsTertiary.add(0, videoPair);
                                        } else {
                                            activity.itemsTertiary.add(videoPair);
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    try {
                        if (jsonObject.has("credits")) {
                            JSONObject credits = jsonObject.getJSONObject("credits");
                            JSONArray cast = credits.getJSONArray("cast");
                            if (cast != null && cast.length() > 0) {
                                for (int i = 0; i < cast.length(); i++) {
                                    JSONObject castItem = cast.getJSONObject(i);
                                    MovieDetails credit = new MovieDetails();
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, castItem, "id")) {
                                        credit.id = castItem.getString("id");
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, castItem, "name")) {
                                        credit.title = castItem.getString("name");
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, castItem, "character")) {
                                        credit.overview = castItem.getString("character");
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, castItem, "profile_path")) {
                                        credit.setPosterUrl(castItem.getString("profile_path"));
                                    }
                                    // Every cast entry is added to itemsPrimary even when fields
                                    // are missing. Its name becomes the title and its character
                                    // becomes the overview.
                                    activity.itemsPrimary.add(credit);
                                }
                            }
                            JSONArray crew = credits.getJSONArray("crew");
                            if (crew != null && crew.length() > 0) {
                                for (int i = 0; i < crew.length(); i++) {
                                    JSONObject crewItem = crew.getJSONObject(i);
                                    MovieDetails credit = new MovieDetails();
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, crewItem, "id")) {
                                        credit.id = crewItem.getString("id");
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, crewItem, "name")) {
                                        credit.title = crewItem.getString("name");
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, crewItem, "job")) {
                                        credit.overview = crewItem.getString("job");
                                    }
                                    if (XPremiumMoviesActivity.hasJsonValue(activity, crewItem, "profile_path")) {
                                        credit.setPosterUrl(crewItem.getString("profile_path"));
                                    }
                                    // A crew entry goes to itemsSecondary only when
                                    // known_for_department is present, not JSON null, not empty
                                    // and exactly Directing. Its job becomes the overview.
                                    boolean isDirector = crewItem != null && crewItem.has("known_for_department") && !crewItem.isNull("known_for_department") && !crewItem.getString("known_for_department").equals("") && !crewItem.getString("known_for_department").isEmpty();
                                    if (isDirector && crewItem.getString("known_for_department").equals("Directing")) {
                                        activity.itemsSecondary.add(credit);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (jsonObject.has("images")) {
                            JSONObject images = jsonObject.getJSONObject("images");
                            if (images.has("backdrops")) {
                                JSONArray backdrops = images.getJSONArray("backdrops");
                                if (backdrops != null && backdrops.length() > 0) {
                                    for (int i = 0; i < backdrops.length(); i++) {
                                        JSONObject backdrop = backdrops.getJSONObject(i);
                                        // Only indices 0 to 9 are added, so at most ten backdrops
                                        // reach itemsQuaternary.
                                        if (i >= 10) {
                                            break;
                                        }
                                        BackdropImage backdropImage = new BackdropImage(backdrop.getString("file_path"));
                                        activity.itemsQuaternary.add(backdropImage);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.showDetailFragment();
                    return;
                } catch (Exception exception) {
                    activity.onStateChanged(true);
                    exception.printStackTrace();
                    return;
                }
            }

            default: {
                try {
                    // The body goes through the activity's xorEncrypt before parsing. A failure at
                    // any step is swallowed, and serverFlag keeps its previous value.
                    String decrypted = activity.xorEncrypt(response);
                    JSONObject jsonObject = new JSONObject(decrypted);
                    if (jsonObject.has("2wfslu4")) {
                        activity.serverFlag = jsonObject.getBoolean("2wfslu4");
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        switch (kind) {
            case 3: {
                error.printStackTrace();
                break;
            }

            case 5: {
                XPremiumMoviesActivity activity = this.activity;
                // Kind 5 failures make the same onStateChanged(true) call that kind 4 makes for an
                // empty or unparsable details body.
                activity.onStateChanged(true);
                error.printStackTrace();
                break;
            }

            case 6: {
                XPremiumMoviesActivity activity = this.activity;
                error.printStackTrace();
                int ignored = XPremiumMoviesActivity.DEFAULT_SELECTION;
                activity.loadDetailsPanel(false);
                break;
            }
        }
    }
}
