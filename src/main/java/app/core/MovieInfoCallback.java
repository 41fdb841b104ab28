/*
 * Parses a Volley string response describing one movie and writes the results straight into the
 * owning activity's public fields and views. The mode fixed at construction picks the format: mode
 * 0 reads an object with "info" and "movie_data" sections, and any other mode reads a flat object
 * after XOR-ing the body with the activity's decodedKey. requestId is only passed on to
 * activity.handleNavigation, which runs after a mode-0 parse or, through onResult, after a network
 * error. Most sections sit in their own try blocks, so one malformed value falls back to a default
 * without stopping the rest.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MovieInfoCallback implements Response.Listener<String>, ResultCallback7 {

    public final XPremiumM3uMoviesActivity activity;
    /**
     * 0 selects the info/movie_data format; every other value selects the keyed flat format.
     */
    public final int mode;
    public final String requestId;

    /**
     * Both branches do the same thing; the mode check inside parseResponse picks the format.
     */
    @Override
    public final void onResponse(String str) {
        switch (mode) {
            case 0:
                parseResponse(str);
                return;
            default:
                parseResponse(str);
                return;
        }

    }

    /**
     * Results are assigned to activity fields, not returned. The default branch sets view text and
     * visibility, so it relies on running on the UI thread, where Volley delivers responses by
     * default.
     */
    public final void parseResponse(String response) {
        switch (mode) {
            case 0:
                JSONObject json = null;
                // Records whether handleNavigation already ran, so the outer catch does not call
                // it a second time.
                boolean navigated = false;
                try {
                    json = new JSONObject(response);
                    // Failures here, such as a missing "info" object, are swallowed so navigation
                    // below still happens. genre, year and description keep their previous values
                    // when their keys are absent.
                    try {
                        JSONObject info = json.getJSONObject("info");
                        if (info.has("tmdb_id")) {
                            activity.tmdbId = info.getString("tmdb_id");
                        } else {
                            activity.tmdbId = "";
                        }
                        if (info.has("genre")) activity.genre = info.getString("genre");

                        if (info.has("releasedate"))
                            activity.year = info.getString("releasedate");

                        if (info.has("plot"))
                            activity.description = info.getString("plot");
                    } catch (Exception ignored) {
                    }
                    // Runs before movie_data is read, so a response without movie_data still
                    // navigates once: getJSONObject then throws into the outer catch, which skips
                    // the call because navigated is true.
                    activity.handleNavigation(requestId);
                    navigated = true;
                    JSONObject data =json.getJSONObject("movie_data");
                    if (data.has("container_extension")) {
                        activity.containerExtension =data.getString("container_extension");
                    } else {
                        activity.containerExtension = "";
                    }
                    // Second pass over info for age, cast, director and duration. A missing info
                    // object skips all four without any message.
                    try {
                        JSONObject info = json.getJSONObject("info");
                        // Age handling
                        if (info.has("age")) {
                            // Every plus sign is removed, e.g. "16+" becomes "16".
                            activity.age = info.getString("age").replace("+", "");
                        } else {
                            activity.age = "";
                        }

                        // Cast handling
                        if (info.has("cast") && info.getString("cast") != null &&
                                !info.getString("cast").equals("null") && !info.getString("cast").isEmpty()) {
                            // Used only when cast is present, non-empty and not the literal text
                            // "null"; otherwise the localized no_information string is stored.
                            // Director follows the same rule below.
                            activity.actors = info.getString("cast"); // Return actual cast names
                        } else {
                            activity.actors = activity.getResources().getString(R.string.no_information);
                        }

                        // Director handling
                        if (info.has("director") && info.getString("director") != null &&
                                !info.getString("director").equals("null") && !info.getString("director").isEmpty()) {
                            activity.director = info.getString("director"); // Return actual director name
                        } else {
                            activity.director = activity.getResources().getString(R.string.no_information);
                        }
                        // Duration handling with separate hour and minute values
                        try {
                            // duration_secs must be present, non-empty and a positive int; zero,
                            // negative or absent values set runtime to "". A non-numeric value
                            // makes getInt throw, which is only printed and leaves runtime as it
                            // was.
                            if (info.has("duration_secs") && !info.getString("duration_secs").isEmpty() && info.getInt("duration_secs") > 0) {
                                int durationInSeconds = info.getInt("duration_secs");
                                // Integer division drops leftover seconds, e.g. 5430 s gives 90
                                // minutes.
                                int minutes = durationInSeconds / 60;

                                // Calculate hours and minutes separately
                                if (minutes < 60) {
                                    // Under an hour, e.g. 2700 s gives "45 min."; durationHours
                                    // and durationMinutes are not updated on this path.
                                    activity.runtime = minutes + " min.";
                                } else {
                                    // From an hour up, 90 minutes gives durationHours 1,
                                    // durationMinutes 30 and runtime "1h 30min.".
                                    activity.durationMinutes = minutes % 60;
                                    activity.durationHours = minutes / 60;
                                    activity.runtime = activity.durationHours + "h " + activity.durationMinutes + "min.";
                                }

                            } else {
                                activity.runtime = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception ignored) {
                    }
                } catch (Exception e) {
                    // Reached when the failure comes before navigation, e.g. a body that is not
                    // JSON.
                    if (!navigated) {
                        activity.handleNavigation(requestId);
                    }
                    e.printStackTrace();
                }
                return;
            default:
                JSONObject jsonObject = null;
                try {
                    // An HTML page or the literal text null ends handling without showing the
                    // fallback or changing any field.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        return;
                    }
                    // The response is XOR-encoded with the activity's key
                    String decrypted;
                    try {
                        String key = activity.decodedKey;
                        // With a null key the text stays null; the JSONObject constructor cannot
                        // parse it, so control reaches the outer catch and shows the fallback.
                        if (key != null) {
                            char[] keyChars = key.toCharArray();
                            char[] dataChars = response.toCharArray();
                            int length = dataChars.length;
                            int keyLength = keyChars.length;
                            char[] decoded = new char[length];
                            for (int i = 0; i < length; i++) {
                                // The key repeats over the body through i % keyLength, e.g. with a
                                // 3-char key position 4 uses keyChars[1]. An empty key makes the
                                // modulo throw, and the catch turns the result into null.
                                decoded[i] = (char) (dataChars[i] ^ keyChars[i % keyLength]);
                            }
                            decrypted = new String(decoded);
                        } else {
                            decrypted = null;
                        }
                    } catch (Exception e) {
                        decrypted = null;
                    }
                    jsonObject = new JSONObject(decrypted);
                    // "No record found", in any letter case, shows the fallback before any field
                    // is touched.
                    if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("No record found")) {
                        activity.showDetailFallback(false);
                        return;
                    }
                    try {
                        // An empty, "null" or "N/A" (any case) logo is cleared and its image
                        // hidden. Any other value posts UiTaskRunner variant 22 on the activity
                        // handler to run 2 s later.
                        if (jsonObject.has("logo")) {
                            activity.logoUrl = jsonObject.getString("logo");
                            if (activity.logoUrl.equals(null) || activity.logoUrl.equals("") || activity.logoUrl.equals("null")
                                    || activity.logoUrl.isEmpty() || activity.logoUrl.equalsIgnoreCase("N/A")) {
                                activity.logoUrl = "";
                                activity.logoTopImage.setVisibility(View.GONE);
                            } else {
                                activity.handler.postDelayed(new UiTaskRunner(22,this), 2000);
                            }
                        } else {
                            activity.logoUrl = "";
                            activity.logoTopImage.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.logoUrl = "";
                        activity.logoTopImage.setVisibility(View.GONE);
                    }
                    try {
                        // With backdrop_path, the URL is stored before loadBackground is called.
                        // Without it, or on any error, the bundled try_back drawable is shown with
                        // Glide animation turned off.
                        if (jsonObject.has("backdrop_path")) {
                            activity.backgroundUrl = jsonObject.getString("backdrop_path");
                            XPremiumM3uMoviesActivity.loadBackground(activity);
                        } else {
                            Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                    }
                    try {
                        // Defaults are an empty tmdb id and media type "movie", both when the keys
                        // are absent and when reading them fails.
                        if (jsonObject.has("tmdb_id")) {
                            activity.tmdbId = jsonObject.getString("tmdb_id");
                        } else {
                            activity.tmdbId = "";
                        }
                        if (jsonObject.has("media_type")) {
                            activity.mediaType = jsonObject.getString("media_type");
                        } else {
                            activity.mediaType = "movie";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.tmdbId = "";
                        activity.mediaType = "movie";
                    }
                    try {
                        // runtime is read as whole minutes and shown as "45m" for "45" or "1h 35m"
                        // for "95" (95 / 60 = 1, 95 % 60 = 35). The field keeps the raw string;
                        // only missing, empty, "null" or "N/A" values replace it with
                        // no_information.
                        if (jsonObject.has("runtime")) {
                            activity.runtime = jsonObject.getString("runtime");
                            if (activity.runtime.isEmpty() || activity.runtime == null
                                    || activity.runtime.equalsIgnoreCase("N/A")
                                    || activity.runtime.equals("null")) {
                                activity.runtime = activity.getResources().getString(R.string.no_information);
                                activity.durationTopText.setText(activity.runtime);
                            } else {
                                // A non-numeric value such as "1h 30m" makes parseInt throw, and
                                // the catch falls back to no_information for both the field and
                                // the view.
                                try {
                                    if (Integer.parseInt(activity.runtime) < 60) {
                                        activity.durationTopText.setText(activity.runtime + "m");
                                    } else {
                                        int minutes = Integer.parseInt(activity.runtime) % 60;
                                        int hours = Integer.parseInt(activity.runtime) / 60;
                                        activity.durationTopText.setText(hours + "h " + minutes + "m");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.runtime = activity.getResources().getString(R.string.no_information);
                                    activity.durationTopText.setText(activity.runtime);
                                }
                            }
                        } else {
                            activity.runtime = activity.getResources().getString(R.string.no_information);
                            activity.durationTopText.setText(activity.runtime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runtime = activity.getResources().getString(R.string.no_information);
                        activity.durationTopText.setText(activity.runtime);
                    }
                    try {
                        if (jsonObject.has("release_date")) {
                            activity.year = jsonObject.getString("release_date");
                            if (activity.year.isEmpty() || activity.year == null
                                    || activity.year.equalsIgnoreCase("N/A")
                                    || activity.year.equals("null")) {
                                activity.year = activity.getResources().getString(R.string.no_information);
                                activity.addedTopText.setText(activity.year);
                            } else {
                                // Only the first four characters are shown, e.g. "2019-05-01"
                                // shows "2019". A shorter value throws, and the outer catch shows
                                // no_information instead.
                                activity.addedTopText.setText(activity.year.substring(0, 4));
                            }
                        } else {
                            activity.year = activity.getResources().getString(R.string.no_information);
                            activity.addedTopText.setText(activity.year);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.year = activity.getResources().getString(R.string.no_information);
                        activity.addedTopText.setText(activity.year);
                    }
                    // Tagline
                    try {
                        // Unlike runtime and year, a missing or placeholder tagline clears the
                        // view rather than showing no_information. When the key is absent, the
                        // tagline field keeps its old value.
                        if (jsonObject.has("tagline")) {
                            activity.tagline = jsonObject.getString("tagline");
                            if (activity.tagline == null || activity.tagline.isEmpty()
                                    || activity.tagline.equalsIgnoreCase("N/A")
                                    || activity.tagline.equals("null")) {
                                activity.taglineTopText.setText("");
                            } else {
                                activity.taglineTopText.setText(activity.tagline);
                            }
                        } else {
                            activity.taglineTopText.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.taglineTopText.setText("");
                    }
                    try {
                        // A missing overview keeps whatever description is already set, and
                        // replaces it only when that value is null, empty, "null" or "n/a".
                        if (jsonObject.has("overview")) {
                            activity.description = jsonObject.getString("overview");
                            if (activity.description == null || activity.description.equals("null")
                                    || activity.description.isEmpty() || activity.description.equalsIgnoreCase("n/a")) {
                                activity.description = activity.getResources().getString(R.string.no_information);
                            }
                        } else {
                            if (activity.description == null || activity.description.equals("null")
                                    || activity.description.isEmpty() || activity.description.equalsIgnoreCase("n/a")) {
                                activity.description = activity.getResources().getString(R.string.no_information);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Navigation stack handling
                    final ArrayList<String> navigationStack = activity.searchTitles;
                    try {
                        if (navigationStack.isEmpty() || navigationStack == null || navigationStack.size() <= 1) {
                            XPremiumM3uMoviesActivity.finishDetailLoading(activity);
                        } else {
                            try {
                                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                                activity.busy = false;
                                if (!navigationStack.get(navigationStack.size() - 1).equals(activity.currentMovie.streamId)) {
                                    activity.requestVodInfo("repeat");
                                } else {
                                    XPremiumM3uMoviesActivity.finishDetailLoading(activity);
                                }
                                navigationStack.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any failure not handled by a section, including a body that does not parse,
                    // shows the fallback.
                    activity.showDetailFallback(false);
                    e.printStackTrace();
                }
                return;
        }
    }

    public MovieInfoCallback(XPremiumM3uMoviesActivity activity, String requestId, int i) {
        this.mode = i;
        this.activity = activity;
        this.requestId = requestId;
    }

    /**
     * On a network error handleNavigation still runs with the same requestId, so navigation does
     * not wait for a successful response. No movie fields are changed.
     */
    @Override
    public final void onResult(VolleyError requestError) {
        this.activity.handleNavigation(this.requestId);
        requestError.printStackTrace();
    }
}
