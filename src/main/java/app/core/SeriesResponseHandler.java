/*
 * Handles Volley responses and errors for the series detail screen, with the constructor's mode
 * deciding what each response means. Mode 0 loads a logo image URL, and mode 3 stores a country
 * code. Mode 5 fills the activity's trailer, cast, director and backdrop lists from a details
 * JSON, then shows the detail view. Any other mode reads a boolean into remoteFlag after the
 * activity's xorDecrypt. Errors are handled only in modes 2, 4 and 6, so an instance in a response
 * mode ignores its errors.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesResponseHandler implements Response.Listener<String>, ResultCallback7 {
    public final XPremiumSeriesActivity activity;

    /**
     * Fixed at construction; the same value drives both onResponse and onResult.
     */
    public final int mode;

    public SeriesResponseHandler(XPremiumSeriesActivity xPremiumSeriesActivity, int mode) {
        this.mode = mode;
        this.activity = xPremiumSeriesActivity;
    }

    @Override
    public final void onResponse(String response) {
        // Every branch calls handleResponse, which switches on mode again to pick the actual
        // handling.
        switch (mode) {
            case 0 -> handleResponse(response);
            case 3 -> handleResponse(response);
            case 5 ->{handleResponse(response);}
            default ->
                handleResponse(response);
        }
    }

    public final void handleResponse(String response) {

        switch (mode){
            case 0 ->{
                // A null body is ignored, and a body without prem_test changes nothing.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("prem_test")) {
                            String childNode = jsonObject.getString("prem_test");
                            Glide.with(activity).load(childNode).into(activity.appforceLogo);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            case 3 ->{
                // There is no null check here; a null response makes parsing throw, and the
                // exception is caught and printed.
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.has("iso_code")) {
                        // Mode 5 later compares this value with each trailer's iso_639_1 to decide
                        // its position in the list.
                        activity.countryCode = jo.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 5 ->{
                try {
                    // When the activity's resumed flag is false, the response is dropped without
                    // touching any list.
                    if (!activity.resumed) {
                        return;
                    }

                    // An HTML page or the literal text null is treated as a failed lookup and
                    // reported through onStateChanged(true) instead of being parsed.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        activity.onStateChanged(true);
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(response);
                    // Videos, credits and images each have their own try, so a malformed section
                    // is printed and skipped while the other sections and showFragmentDetail still
                    // run.
                    try {
                        if (jsonObject.has("videos")) {
                            JSONObject videos = jsonObject.getJSONObject("videos");
                            JSONArray jsonArray = videos.getJSONArray("results");
                            if (jsonArray != null) {
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        JSONObject childNode = jsonArray.getJSONObject(i);
                                        KeyValuePair keyValuePair = new KeyValuePair();
                                        // Only entries whose site is YouTube become trailers; each
                                        // gets its key and a thumbnail URL built by inserting that
                                        // key into the image path.
                                        boolean youtube = childNode.has("site") && childNode.getString("site").equalsIgnoreCase("YouTube");
                                        if ((youtube)) {
                                            if (XPremiumSeriesActivity.hasJsonValue(activity, childNode, "key")) {
                                                keyValuePair.key = childNode.getString("key");
                                                keyValuePair.value = "https://i.ytimg.com/vi/" + childNode.getString("key") + "/hqdefault.jpg";
                                            }
                                            try {
                                                // Trailers in the user's language go first
                                                if (activity.countryCode != null && !activity.countryCode.isEmpty() && childNode.has("iso_639_1") && (activity.countryCode.equalsIgnoreCase(childNode.getString("iso_639_1")))) {
                                                    activity.genreNames.add(0, keyValuePair);
                                                } else {
                                                    activity.genreNames.add(keyValuePair);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (jsonObject.has("credits")) {
                            JSONObject credit = jsonObject.getJSONObject("credits");
                            // getJSONArray throws when cast is missing, and because cast and crew
                            // share this try, the crew list is skipped as well.
                            JSONArray castJsonArray = credit.getJSONArray("cast");
                            JSONObject castObject;
                            MovieDetails movies;
                            if (castJsonArray != null) {
                                if (castJsonArray.length() > 0) {
                                    // Each cast member becomes a MovieDetails with the character
                                    // name stored as its overview.
                                    for (int k = 0; k < castJsonArray.length(); ++k) {
                                        castObject = castJsonArray.getJSONObject(k);
                                        movies = new MovieDetails();
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "id")) {
                                            movies.id = castObject.getString("id");
                                        }
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "name")) {
                                            movies.title = castObject.getString("name");
                                        }
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "character")) {
                                            movies.overview = castObject.getString("character");
                                        }
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "profile_path")) {
                                            movies.setPosterUrl(castObject.getString("profile_path"));
                                        }
                                        activity.castNames.add(movies);
                                    }
                                }
                            }
                            // Crew entries also become MovieDetails with the job as overview, but
                            // only those whose known_for_department is exactly Directing are
                            // added; the rest are built and dropped.
                            JSONArray crewJsonArray = credit.getJSONArray("crew");
                            if (crewJsonArray != null) {
                                if (crewJsonArray.length() > 0) {
                                    for (int k = 0; k < crewJsonArray.length(); ++k) {
                                        castObject = crewJsonArray.getJSONObject(k);
                                        movies = new MovieDetails();
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "id")) {
                                            movies.id = castObject.getString("id");
                                        }
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "name")) {
                                            movies.title = castObject.getString("name");
                                        }
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "job")) {
                                            movies.overview = castObject.getString("job");
                                        }
                                        if (XPremiumSeriesActivity.hasJsonValue(activity, castObject, "profile_path")) {
                                            movies.setPosterUrl(castObject.getString("profile_path"));
                                        }
                                        if (castObject.has("known_for_department") && !castObject.isNull("known_for_department") && !castObject.getString("known_for_department").equals("") && !castObject.getString("known_for_department").isEmpty()) {
                                            if (castObject.getString("known_for_department").equals("Directing")) {
                                                activity.directorNames.add(movies);
                                            }
                                        } else {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (jsonObject.has("images")) {
                            JSONObject imagesObject = jsonObject.getJSONObject("images");
                            if (imagesObject.has("backdrops")) {
                                JSONArray backdropJsonArray = imagesObject.getJSONArray("backdrops");
                                if (backdropJsonArray != null) {
                                    if (backdropJsonArray.length() > 0) {
                                        for (int k = 0; k < backdropJsonArray.length(); ++k) {
                                            JSONObject backdropObject = backdropJsonArray.getJSONObject(k);
                                            // At most ten backdrops are kept: with fifteen
                                            // entries, indices 0 to 9 are added and the loop
                                            // breaks at 10.
                                            if (k < 10) {
                                                // file_path is read with getString, so a backdrop
                                                // without it throws and ends the whole images
                                                // section.
                                                BackdropImage image = new BackdropImage(backdropObject.getString("file_path"));
                                                activity.yearNames.add(image);
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs after all three sections, whether or not any of them failed.
                    activity.showFragmentDetail();
                } catch (Exception ex) {
                    // Reached for failures outside the section tries, such as unparseable JSON or
                    // a null response, and reported as a failed state.
                    activity.onStateChanged(true);
                    ex.printStackTrace();
                }
            }
            default ->{
                try {
                    // The body first goes through the activity's xorDecrypt; any failure there or
                    // in parsing is ignored, and remoteFlag keeps its old value.
                    String decryptedData = activity.xorDecrypt(response);
                    JSONObject jsonObject = new JSONObject(decryptedData);
                    if (jsonObject.has("2wfslu4")) {
                        activity.remoteFlag = jsonObject.getBoolean("2wfslu4");
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onResult(VolleyError error) {

        // Only modes 2, 4 and 6 react to errors; every other mode ignores them.
        switch (mode){
            case 2 ->{
                error.printStackTrace();
                int getVarabled = XPremiumSeriesActivity.DEFAULT_MODE;
                // Mode 2 prints the error and still refreshes the detail UI.
                activity.updateDetailUi();
            }
            case 4 ->{
                error.printStackTrace();
            }
            case 6->{
                // Mode 6 reports a failed state through the same onStateChanged(true) call that
                // the mode 5 failures use, then prints the error.
                activity.onStateChanged(true);
                error.printStackTrace();
            }
        }
    }
}
