/*
 * Handles Volley responses and errors for a movie player activity, and the mode fixed at
 * construction decides what it does. In mode 1 the body is XOR-encoded JSON of movie details. It
 * is decoded with the activity's key, and the logo, release date, runtime, tagline and overview
 * are copied into the activity's fields. Missing values fall back to a "no information" string or
 * to the activity's fillMissingInfo and defaultPlotIfEmpty helpers. Every other mode reads only an
 * iso_code into languageCode. Errors are logged, and in mode 2 they also trigger fillMissingInfo;
 * all results are written to the activity, not kept here.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import org.json.JSONObject;

public final class LiveRowAdapter implements ResultCallback7, Response.Listener<String> {

    /**
     * The branches below treat 0, 1 and 2 specially; every other value takes the fallback path in
     * each method.
     */
    public final int mode;
    public final ExoM3uMoviesPlayerActivity activity;

    public LiveRowAdapter(ExoM3uMoviesPlayerActivity activity2, int mode2) {
        this.mode = mode2;
        this.activity = activity2;
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        // Mode 0 only logs under a fixed tag, and modes other than 0 and 2 only print the stack
        // trace.
        if (mode == 0) {
            Log.e("ExoNewMoviesPlayerAct", "Volley error : " + volleyError);
        } else if (mode != 2) {
            volleyError.printStackTrace();
        } else {
            volleyError.printStackTrace();
            // A failed request in mode 2 still leaves the activity's movie fields filled, by its
            // own defaults.
            activity.fillMissingInfo();
        }
    }

    @Override
    public final void onResponse(String response) {
        // Both branches call the same method, because handleMovieInfo does its own dispatch on
        // mode.
        if (mode == 1) {
            handleMovieInfo(response);
        } else {
            handleMovieInfo(response);
        }
    }

    public final void handleMovieInfo(String response) {
        String decoded;
        // In any mode but 1, languageCode changes only when the parsed JSON has an iso_code key; a
        // parse failure is printed and leaves the old value.
        if (this.mode != 1) {
            try {
                JSONObject jObj = new JSONObject(response);
                if (jObj.has("iso_code")) {
                    this.activity.languageCode = jObj.getString("iso_code");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A body starting with "<!doctype" (an HTML page) or the literal text "null" is
                // ignored: no field changes and fillMissingInfo is not called.
                if (!response.startsWith("<!doctype")) {
                    if (!response.equals("null")) {
                        // The response body is XOR-encoded with the activity's key
                        try {
                            // With no key, or if decoding throws, decoded stays null. Any
                            // exception from the parse below is then handled by the outer catch,
                            // which calls fillMissingInfo.
                            if (this.activity.encryptedKey != null) {
                                char[] keyChars = this.activity.encryptedKey.toCharArray();
                                char[] dataChars = response.toCharArray();
                                int dataLength = dataChars.length;
                                int keyLength = keyChars.length;
                                char[] decryptedChars = new char[dataLength];
                                for (int idx = 0; idx < dataLength; idx++) {
                                    // The key repeats cyclically over the body. With a 3-character
                                    // key and a 7-character body, positions 0 to 6 use key indices
                                    // 0,1,2,0,1,2,0. Each character is XORed on its own, so the
                                    // output has the same length as the input.
                                    decryptedChars[idx] = (char) (dataChars[idx] ^ keyChars[idx % keyLength]);
                                }
                                decoded = new String(decryptedChars);
                            } else {
                                decoded = null;
                            }
                        } catch (Exception e) {
                            decoded = null;
                        }
                        JSONObject jObj = new JSONObject(decoded);
                        // A "No record found" message, matched in any case, means there is no
                        // data: the activity fills its defaults and none of the fields below are
                        // touched.
                        if (jObj.has("message") && jObj.getString("message").equalsIgnoreCase("No record found")) {
                            this.activity.fillMissingInfo();
                        } else {
                            try {
                                // The logo view is reset to the bundled placeholder and hidden
                                // before the new value is read, so an earlier item's logo is not
                                // left on screen.
                                Glide.with(this.activity).load(R.drawable.unnamed).into(this.activity.logoImage);
                                this.activity.logoImage.setVisibility(View.GONE);
                                if (jObj.has("logo")) {
                                    this.activity.tmdbTitle = jObj.getString("logo");
                                    // An empty, "null" or "N/A" (any case) logo counts as no logo:
                                    // tmdbTitle is cleared and no delayed work is posted.
                                    if (this.activity.tmdbTitle.equals(null) || this.activity.tmdbTitle.equals("") || this.activity.tmdbTitle.equals("null") || this.activity.tmdbTitle.isEmpty() || this.activity.tmdbTitle.equalsIgnoreCase("N/A")) {
                                        this.activity.tmdbTitle = "";
                                    } else {
                                        // A Handler built without arguments binds to the current
                                        // thread's Looper, so DispatchRunnable with code 22 runs
                                        // on that thread 2000 ms later.
                                        new Handler().postDelayed(new DispatchRunnable(22, this), 2000);
                                    }
                                } else {
                                    this.activity.tmdbTitle = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                this.activity.tmdbTitle = "";
                            }
                            try {
                                // The assignment inside the condition stores the release date
                                // before the emptiness test. For example, "" or "N/A" is replaced
                                // by the no_information resource string, while any other text is
                                // kept as given.
                                if (jObj.has("release_date") && !(this.activity.tmdbYear = jObj.getString("release_date")).isEmpty()) {
                                    if (this.activity.tmdbYear == null || this.activity.tmdbYear.equalsIgnoreCase("N/A") || this.activity.tmdbYear.equals("null")) {
                                        this.activity.tmdbYear = this.activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    this.activity.tmdbYear = this.activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                this.activity.tmdbYear = this.activity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // The runtime value is stored in tmdbCast and checked the same way
                                // as the release date, with the same no_information fallback.
                                if (jObj.has("runtime") && !(this.activity.tmdbCast = jObj.getString("runtime")).isEmpty()) {
                                    if (this.activity.tmdbCast == null || this.activity.tmdbCast.equalsIgnoreCase("N/A") || this.activity.tmdbCast.equals("null")) {
                                        this.activity.tmdbCast = this.activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    this.activity.tmdbCast = this.activity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                this.activity.tmdbCast = this.activity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // The tagline is copied as given, with no placeholder. If the key
                                // is absent, tmdbExtra keeps whatever it held before.
                                if (jObj.has("tagline")) {
                                    this.activity.tmdbExtra = jObj.getString("tagline");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A non-empty overview other than "null" is kept and the method
                                // returns. A missing, "null" or empty overview falls through to
                                // defaultPlotIfEmpty.
                                if (jObj.has("overview") && !(this.activity.tmdbPlot = jObj.getString("overview")).equals("null")) {
                                    if (this.activity.tmdbPlot != null && !this.activity.tmdbPlot.isEmpty()) {
                                        return;
                                    }
                                }
                                this.activity.defaultPlotIfEmpty();
                            } catch (Exception e) {
                                e.printStackTrace();
                                this.activity.defaultPlotIfEmpty();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception not handled by the inner blocks, such as a decoded body that is
                // not valid JSON, makes the activity fill its defaults.
                this.activity.fillMissingInfo();
                e.printStackTrace();
            }
        }
    }
}
