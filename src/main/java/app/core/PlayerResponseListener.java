/*
 * Response and error listener of the VLC series player activity; mode picks the handling. Mode 1
 * reads the series ids and requests the season details, or falls back to the plain episode list.
 * Mode 4 stores the language code. The other modes fill the info fields (logo, year, networks,
 * tagline, plot), calling the activity's fill-default methods for gaps. The error modes mirror
 * these fallbacks: 2 the plain list, 3 the default content, 5 only logs, the rest default info.
 * Run posts the logo found by the info response into the player's logo view.
 */
package app.core;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlayerResponseListener implements Response.Listener<String>, ResultCallback7, Runnable {
    public final VlcTvSeriesPlayerActivity activity;
    public final int mode;

    public PlayerResponseListener(VlcTvSeriesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String string) {
        VlcTvSeriesPlayerActivity activity = this.activity;
        switch (mode) {
            case 1: {
                try {
                    String reason = "";
                    // An HTML page or the literal "null" counts as no data.
                    if (string.startsWith("<!doctype") || string.equals("null")) {
                        reason = "doctype";
                    } else {
                        JSONObject json = new JSONObject(activity.xorDecrypt(string));
                        if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                            reason = "no record found";
                        } else {
                            try {
                                activity.mediaType = json.has("tmdb_id") ? json.getString("tmdb_id") : "";
                                activity.tmdbSeriesId = json.has("id") ? json.getString("id") : "";
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.mediaType = "";
                                activity.tmdbSeriesId = "";
                            }
                            if (!json.has("id")) {
                                reason = "id not found";
                            } else {
                                VlcTvSeriesPlayerActivity.loadSeasonDetails(activity);
                                return;
                            }
                        }
                    }
                    activity.loadNonTmdbContent(reason);
                } catch (Exception e) {
                    activity.loadNonTmdbContent("onresponse catch");
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                try {
                    // The language answer is plain JSON; languageCode keeps its value without
                    // "iso_code".
                    JSONObject json = new JSONObject(string);
                    if (json.has("iso_code")) {
                        activity.languageCode = json.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // An HTML page or "null" leaves every info field as it was.
                    if (string.startsWith("<!doctype") || string.equals("null")) {
                        return;
                    }
                    JSONObject json = new JSONObject(activity.xorDecrypt(string));
                    if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                        activity.fillDefaultInfo();
                        return;
                    }
                    try {
                        activity.logoImage.setVisibility(View.GONE);
                        activity.infoTitle = json.has("logo") ? json.getString("logo") : "";
                        if (activity.infoTitle == null || activity.infoTitle.isEmpty()
                                || activity.infoTitle.equals("null") || activity.infoTitle.equalsIgnoreCase("N/A")) {
                            activity.infoTitle = "";
                        } else {
                            new Handler().postDelayed(this, 2000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.infoTitle = "";
                    }
                    try {
                        activity.infoYear = json.has("release_date") ? json.getString("release_date") : "";
                        if (activity.infoYear == null || activity.infoYear.isEmpty()
                                || activity.infoYear.equalsIgnoreCase("N/A") || activity.infoYear.equals("null")) {
                            activity.infoYear = activity.getResources().getString(R.string.no_information);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.infoYear = activity.getResources().getString(R.string.no_information);
                    }
                    try {
                        // Up to three networks: cast, director and rating images, in that order.
                        activity.infoCast = "";
                        activity.infoDirector = "";
                        activity.infoRating = "";
                        if (json.has("networks")) {
                            JSONArray networks = json.getJSONArray("networks");
                            for (int i = 0; i < networks.length() && i < 3; i++) {
                                if (i == 0) {
                                    activity.infoCast = networks.getString(i);
                                } else if (i == 1) {
                                    activity.infoDirector = networks.getString(i);
                                } else {
                                    activity.infoRating = networks.getString(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (json.has("tagline")) {
                            activity.infoGenre = json.getString("tagline");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        activity.mediaType = json.has("tmdb_id") ? json.getString("tmdb_id") : "";
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.mediaType = "";
                    }
                    try {
                        if (json.has("overview")) {
                            activity.infoPlot = json.getString("overview");
                            if (activity.infoPlot == null || activity.infoPlot.isEmpty() || activity.infoPlot.equals("null")) {
                                activity.fillDefaultPlot();
                            }
                            return;
                        }
                        activity.fillDefaultPlot();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.fillDefaultPlot();
                    }
                } catch (Exception e) {
                    activity.fillDefaultInfo();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        VlcTvSeriesPlayerActivity activity = this.activity;
        switch (mode) {
            case 2:
                activity.loadNonTmdbContent("onerror");
                volleyError.printStackTrace();
                return;
            case 3:
                activity.loadDefaultContent("fetchEpisodesDetailVolley volley error");
                volleyError.printStackTrace();
                return;
            case 5:
                volleyError.printStackTrace();
                return;
            default:
                volleyError.printStackTrace();
                activity.fillDefaultInfo();
        }
    }

    /** Shows the logo read by the info response, if the activity is still open. */
    @Override
    public final void run() {
        try {
            if (activity.isFinishing() || activity.infoTitle == null || activity.infoTitle.isEmpty()) {
                return;
            }
            Glide.with(activity).load(activity.infoTitle).into(activity.logoImage);
            activity.logoImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
