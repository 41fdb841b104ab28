/*
 * Serves the series player activity as key listener, response listener and error callback at once,
 * and `mode` picks which handling a response or error gets. Mode 1 reads identifiers and either
 * requests season details or falls back to non-TMDB content. Mode 4 stores a language code. Other
 * modes fill the title, year, cast, director, rating, genre and plot fields, calling the
 * activity's fill-missing methods for gaps. The error modes mirror these fallbacks.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TvSeriesAdapter implements KeyListener2, Response.Listener<String>, ResultCallback7 {
    public final int mode;
    public final ExoTvSeriesPlayerActivity activity;

    public TvSeriesAdapter(ExoTvSeriesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(KeyEvent keyEvent) {
        // Key code 21 is D-pad Left and action 0 is ACTION_DOWN. Focus moves to the episode list
        // in every mode, and returning false leaves default handling in place.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                this.activity.seasonList.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final void onResponse(String string) {
        // Every mode goes to `handleResponse`, which does the actual branching on `mode`.
        switch (mode) {
            case 1:
                handleResponse(string);
                return;
            case 4:
                handleResponse(string);
                return;
            default:
                handleResponse(string);
                return;
        }
    }

    public void handleResponse(String string) {

        switch (mode) {
            case 1 -> {
                try {
                    String exception = "";
                    // A body that starts with "<!doctype" or is the literal "null" counts as no
                    // data. `startsWith` is case-sensitive, so "<!DOCTYPE" goes on to be decoded.
                    if (string.startsWith("<!doctype") || string.equals("null")) {
                        exception = "doctype";
                        int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    } else {
                        // The body is passed through `activity.xorTransform` before parsing. A
                        // parse failure reaches the outer catch, which falls back with "onresponse
                        // catch".
                        String xorTransform = activity.xorDecode(string);
                        JSONObject jSONObject = new JSONObject(xorTransform);
                        if (jSONObject.has("message") && jSONObject.getString("message").equalsIgnoreCase("No record found")) {
                            exception = "no record found";
                        } else {
                            // tmdb_id and id are read separately, and a missing key becomes "". If
                            // either read throws, both are blanked.
                            try {
                                if (jSONObject.has("tmdb_id")) {
                                    activity.mediaType = jSONObject.getString("tmdb_id");
                                } else {
                                    activity.mediaType = "";
                                }
                                if (jSONObject.has("id")) {
                                    activity.tmdbMediaId = jSONObject.getString("id");
                                } else {
                                    activity.tmdbMediaId = "";
                                }
                            } catch (Exception exception2) {
                                exception2.printStackTrace();
                                activity.mediaType = "";
                                activity.tmdbMediaId = "";
                            }
                            // Only the presence of id decides the next step. For example,
                            // {"id":"42"} gives `mediaApiType` "" and `tmdbMediaId` "42", then
                            // requests season details and returns before the fallback below.
                            if (!jSONObject.has("id")) {
                                exception = "id not found";
                            } else {
                                ExoTvSeriesPlayerActivity.loadSeasonDetails(activity);
                                return;
                            }
                        }
                    }
                    // Every path that doesn't request season details ends here, with a reason
                    // string describing why.
                    activity.loadNonTmdbContent(exception);
                } catch (Exception exception3) {
                    int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    activity.loadNonTmdbContent("onresponse catch");
                    exception3.printStackTrace();
                }
            }
            case 4 -> {
                try {
                    // Mode 4 parses the raw body without `xorTransform`. `languageCode` keeps its
                    // old value if the key is missing or parsing fails.
                    JSONObject jSONObject2 = new JSONObject(string);
                    if (jSONObject2.has("iso_code")) {
                        activity.language = jSONObject2.getString("iso_code");
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            }
            default -> {
                try {
                    // In the default mode, an HTML or "null" body calls no fallback at all, so
                    // every info field keeps its previous value.
                    if (!string.startsWith("<!doctype") && !string.equals("null")) {
                        String xorTransform2 = activity.xorDecode(string);
                        JSONObject jSONObject3 = new JSONObject(xorTransform2);
                        if (!jSONObject3.has("message") || !jSONObject3.getString("message").equalsIgnoreCase("No record found")) {
                            try {
                                // The logo view is reset to the placeholder and hidden before
                                // "logo" is read.
                                Glide.with(activity).load(R.drawable.unnamed).into(activity.playerLogo);
                                activity.playerLogo.setVisibility(View.GONE);
                                if (jSONObject3.has("logo")) {
                                    activity.infoTitle = jSONObject3.getString("logo");
                                    // A logo that is empty, "null" or "N/A" in any case becomes
                                    // "". Any other value posts a `DispatchRunnable` holding this
                                    // adapter after 2 seconds.
                                    if (activity.infoTitle.equals(null)
                                            || activity.infoTitle.equals("")
                                            || activity.infoTitle.equals("null")
                                            || activity.infoTitle.isEmpty()
                                            || activity.infoTitle.equalsIgnoreCase("N/A")) {
                                        activity.infoTitle = "";
                                    } else {
                                        new Handler().postDelayed(new DispatchRunnable(26, this), 2000);
                                    }
                                } else {
                                    activity.infoTitle = "";
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                activity.infoTitle = "";
                            }
                            try {
                                if (jSONObject3.has("release_date")) {
                                    activity.infoYear = jSONObject3.getString("release_date");
                                    // A release date that is empty, "null" or "N/A" is replaced by
                                    // the localized no-information text.
                                    if (activity.infoYear.isEmpty()
                                            || activity.infoYear == null
                                            || activity.infoYear.equalsIgnoreCase("N/A")
                                            || activity.infoYear.equals("null")) {
                                        activity.infoYear = activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    activity.infoYear = activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e42) {
                                e42.printStackTrace();
                                activity.infoYear = activity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // The three fields are cleared first, so a short array leaves the
                                // rest empty. For example, ["A","B"] gives `castInfo` "A",
                                // `directorInfo` "B" and `ratingInfo` "". Entries past the third
                                // are ignored.
                                activity.infoCast = "";
                                activity.infoDirector = "";
                                activity.infoRating = "";
                                if (jSONObject3.has("networks")) {
                                    JSONArray jSONArray2 = jSONObject3.getJSONArray("networks");
                                    for (int iii = 0; iii < jSONArray2.length(); iii++) {
                                        if (iii == 0) {
                                            activity.infoCast = jSONArray2.getString(iii);
                                        } else if (iii == 1) {
                                            activity.infoDirector = jSONArray2.getString(iii);
                                        } else if (iii == 2) {
                                            activity.infoRating = jSONArray2.getString(iii);
                                        }
                                    }
                                }
                            } catch (Exception exception211) {
                                exception211.printStackTrace();
                            }
                            try {
                                // `genreInfo` changes only when "tagline" is present, and
                                // otherwise keeps its earlier value.
                                if (jSONObject3.has("tagline")) {
                                    activity.infoGenre = jSONObject3.getString("tagline");
                                }
                            } catch (Exception exception222) {
                                exception222.printStackTrace();
                            }
                            try {
                                if (jSONObject3.has("tmdb_id")) {
                                    activity.mediaType = jSONObject3.getString("tmdb_id");
                                } else {
                                    activity.mediaType = "";
                                }
                            } catch (Exception exception233) {
                                exception233.printStackTrace();
                                activity.mediaType = "";
                            }
                            try {
                                // Each field has its own try, so one bad field doesn't block the
                                // rest. An overview that is present and not "null" or empty is
                                // kept. Otherwise `fillMissingPlot` runs.
                                if (jSONObject3.has("overview")) {
                                    activity.infoPlot = jSONObject3.getString("overview");
                                    if (activity.infoPlot.equals("null")
                                            || activity.infoPlot == null
                                            || activity.infoPlot.isEmpty()) {
                                        activity.fillPlotInfo();
                                        return;
                                    }
                                    return;
                                }
                                activity.fillPlotInfo();
                            } catch (Exception exception244) {
                                exception244.printStackTrace();
                                activity.fillPlotInfo();
                            }
                        } else {
                            // A "No record found" message skips all field parsing and fills every
                            // field through `fillMissingInfo`.
                            activity.fillMissingInfo();
                        }
                        return;
                    }
                } catch (Exception k) {
                    // Any failure outside the per-field tries, such as a decode or parse error,
                    // ends in `fillMissingInfo`.
                    int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    activity.fillMissingInfo();
                    k.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        int mode = this.mode;
        ExoTvSeriesPlayerActivity activity = this.activity;
        // Mode 2 mirrors the mode 1 fallback and mode 3 loads default content. Mode 5 only logs.
        // Other modes fill missing info, like the default response path.
        switch (mode) {
            case 2: {
                int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                activity.loadNonTmdbContent("onerror");
                volleyError.printStackTrace();
                return;
            }
            case 3: {
                int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                activity.loadDefaultContent("fetchEpisodesDetailVolley volley error");
                volleyError.printStackTrace();
                return;
            }
            case 5:
                volleyError.printStackTrace();
                return;
            default: {
                volleyError.printStackTrace();
                int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                activity.fillMissingInfo();
                return;
            }
        }
    }
}
