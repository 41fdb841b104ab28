/*
 * Handles responses and errors for a movie details request and an ISO code request, selected by
 * type, and writes the results onto ExoVivaMoviesPlayerActivity. For type 0 the body is
 * XOR-decoded with activity.responseKey, parsed as JSON, and copied field by field into logoUrl,
 * releaseDate, runtime, tagline and overview, with the no_information string or the activity's
 * fill methods as fallbacks. Other types read iso_code from plain JSON. Errors trigger
 * fillMissingInfo only for type 1.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import android.os.Handler;
import android.view.View;

import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import org.json.JSONObject;

public final class MovieAdapter implements Response.Listener<String>, app.core.ResultCallback7 {
    public final int type;
    public final ExoVivaMoviesPlayerActivity activity;

    public MovieAdapter(ExoVivaMoviesPlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Both switch arms call handleResponse; the type is resolved there.
     */
    @Override
    public final void onResponse(String response) {
        switch (type) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String response) {
        int type = this.type;
        ExoVivaMoviesPlayerActivity activity = this.activity;
        switch (type) {
            case 0:
                try {
                    // A body starting with "<!doctype" or equal to "null" is ignored outright: no
                    // field changes and no fallback runs.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        String decoded;
                        // The response body is XOR-encoded with the activity's key
                        try {
                            // Each character is XORed with the key character at i % keyLength, so
                            // with a four-character key position 9 uses key character 1. A null
                            // key or any failure leaves decoded null; the JSON parse that follows
                            // then fails into the outer catch, which calls fillMissingInfo.
                            String key = activity.responseKey;
                            if (key != null) {
                                char[] keyChars = key.toCharArray();
                                char[] dataChars = response.toCharArray();
                                int length = dataChars.length;
                                int keyLength = keyChars.length;
                                char[] result = new char[length];
                                for (int i = 0; i < length; i++) {
                                    result[i] = (char) (dataChars[i] ^ keyChars[i % keyLength]);
                                }
                                decoded = new String(result);
                            } else {
                                decoded = null;
                            }
                        } catch (Exception e) {
                            decoded = null;
                        }
                        JSONObject object = new JSONObject(decoded);
                        // A "No record found" message in any letter case stops processing and lets
                        // the activity fill its missing information.
                        if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                            activity.fillMissingInfo();
                        } else {
                            try {
                                Glide.with(activity).load(R.drawable.unnamed).into(activity.logoView);
                                // The logo view is hidden first; a usable logo is acted on only
                                // later, by DispatchRunnable 28 after a 2000 ms delay.
                                activity.logoView.setVisibility(View.GONE);
                                // A logo counts as usable when present, non-empty, not "null" and
                                // not any case of "N/A"; otherwise logoUrl becomes empty.
                                if (object.has("logo") && !(activity.logoUrl = object.getString("logo")).equals(null)
                                        && !activity.logoUrl.equals("") && !activity.logoUrl.equals("null") && !activity.logoUrl.isEmpty()
                                        && !activity.logoUrl.equalsIgnoreCase("N/A")) {
                                    new Handler().postDelayed(new DispatchRunnable(28, this), 2000L);
                                } else {
                                    activity.logoUrl = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.logoUrl = "";
                            }
                            // Each field sits in its own try, so a bad value only resets that
                            // field and the rest still load.
                            try {
                                // A missing, empty, "null" or any-case "N/A" release date becomes
                                // the no_information string; runtime below follows the same rule.
                                if (object.has("release_date") && !(activity.releaseDate = object.getString("release_date")).isEmpty()) {
                                    String releaseDate = activity.releaseDate;
                                    if (releaseDate == null || releaseDate.equalsIgnoreCase("N/A") || activity.releaseDate.equals("null")) {
                                        activity.releaseDate = activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    activity.releaseDate = activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.releaseDate = activity.getResources().getString(R.string.no_information);
                            }
                            try {
                                if (object.has("runtime") && !(activity.runtime = object.getString("runtime")).isEmpty()) {
                                    String runtime = activity.runtime;
                                    if (runtime == null || runtime.equalsIgnoreCase("N/A") || activity.runtime.equals("null")) {
                                        activity.runtime = activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    activity.runtime = activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.runtime = activity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // Tagline is copied as given with no fallback; if absent, the
                                // earlier value stays.
                                if (object.has("tagline")) {
                                    activity.tagline = object.getString("tagline");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A present, non-empty overview other than "null" is kept and the
                                // method returns; every other case, including a thrown exception,
                                // calls fillMissingOverview.
                                if (object.has("overview") && !(activity.overview = object.getString("overview")).equals("null")) {
                                    String overview = activity.overview;
                                    if (overview != null && !overview.isEmpty()) {
                                        return;
                                    }
                                }
                                activity.fillMissingOverview();
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.fillMissingOverview();
                            }
                        }
                    }
                } catch (Exception e) {
                    activity.fillMissingInfo();
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // This body is parsed directly, without the XOR step, and only iso_code is
                    // read; failures are only printed.
                    JSONObject object = new JSONObject(response);
                    if (object.has("iso_code")) {
                        activity.isoCode = object.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        // Only type 1 falls back to fillMissingInfo on an error; other types just print it.
        switch (this.type) {
            case 1:
                error.printStackTrace();
                this.activity.fillMissingInfo();
                return;
            default:
                error.printStackTrace();
                return;
        }
    }
}
