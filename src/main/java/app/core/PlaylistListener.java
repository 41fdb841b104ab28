/*
 * Handles the outcome of an account login request for HomeActivity. onResponse parses the JSON
 * reply, where server_info feeds the server URL and AppConfig. user_info then decides between
 * refused credentials, an expired account and success, and each case updates AppConfig.isDebug,
 * the progress UI and a toast. An empty reply falls back to requestAccountData. onResult, the
 * error path, derives AppConfig.lastToken from the playlist name and queues a fresh request built
 * from the session token and AppConfig.playerApiPath.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;


import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class PlaylistListener implements Response.Listener<String>, ResultCallback7 {
    public final HomeActivity activity;
    public final String playlistName;
    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(HomeActivity homeActivity) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(homeActivity.getApplicationContext());
        }
        return requestQueue;
    }

    public PlaylistListener(HomeActivity homeActivity, String name) {
        this.activity = homeActivity;
        this.playlistName = name;
    }

    @Override
    public final void onResponse(String response) {
        final HomeActivity homeActivity = this.activity;
        try {
            // Only an empty string skips parsing and goes to requestAccountData below; a parse
            // failure or a missing user_info key falls to the outer catch and
            // HomeActivity.handleError.
            if (response == null || !response.isEmpty()) {
                JSONObject root = new JSONObject(response);
                JSONObject userInfo = root.getJSONObject("user_info");
                // server_info is optional: its failures are only printed, so the login check still
                // runs.
                try {
                    JSONObject serverInfo = root.getJSONObject("server_info");
                    HomeActivity.buildServerUrl(homeActivity, serverInfo, serverInfo.getString("server_protocol"));
                    AppConfig.baseUrl = serverInfo.getString("timezone");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                homeActivity.findViewById(R.id.connecting_indicator).setVisibility(8);
                // An auth value of "0" is treated as refused credentials: login state is reset and
                // DelayedRunnable3 variant 0 runs one second later.
                if (userInfo.getString("auth").equals("0")) {
                    try {
                        AppConfig.isDebug = false;
                        homeActivity.hideConnectingIndicator();
                        homeActivity.onLoginFailed();
                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.incorrect_username_pass), 1).show();
                        new Handler().postDelayed(new HomeActivityTask(homeActivity, 4), 1000L);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                // Any status other than Expired, compared case-insensitively, counts as success.
                if (!userInfo.getString("status").equalsIgnoreCase("Expired")) {
                    // Stops before touching the UI or AppConfig when the activity is already
                    // destroyed.
                    if (homeActivity.destroyed) {
                        return;
                    }
                    AppConfig.isDebug = true;
                    HomeActivity.isPremiumUnlocked = true;
                    Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.user_successfully_added), 1).show();
                    try {
                        // The expiry is stored per user in M3UPreferences, keyed by
                        // AppConfig.username. A JSON null becomes "Unlimited", and a missing key
                        // stores nothing.
                        if (userInfo.has("exp_date")) {
                            if (userInfo.isNull("exp_date")) {
                                SharedPreferences.Editor edit = homeActivity.getSharedPreferences("M3UPreferences", 0).edit();
                                edit.putString(AppConfig.username, "Unlimited");
                                edit.commit();
                            } else {
                                Locale locale = Locale.ENGLISH;
                                Calendar calendar = Calendar.getInstance(locale);
                                // exp_date is in seconds, hence the factor of 1000; Locale.ENGLISH
                                // keeps the weekday name independent of the device language.
                                calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                String formattedDate = new SimpleDateFormat("dd/MM/yyyy EEEE", locale).format(calendar.getTime());
                                SharedPreferences.Editor edit2 = homeActivity.getSharedPreferences("M3UPreferences", 0).edit();
                                edit2.putString(AppConfig.username, formattedDate);
                                edit2.commit();
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    homeActivity.loadCategoriesFromPortal();
                    homeActivity.hideConnectingIndicator();
                    return;
                }
                // An expired account gets the inactive-account toast, and DelayedRunnable3 variant
                // 1 runs after one second.
                try {
                    AppConfig.isDebug = false;
                    homeActivity.hideConnectingIndicator();
                    homeActivity.onLoginFailed();
                    Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.account_inactive), 1).show();
                    new Handler().postDelayed(new HomeActivityTask(homeActivity, 4), 1000L);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            }
            homeActivity.hideConnectingIndicator();
            HomeActivity.requestAccountData(homeActivity, this.playlistName);
        } catch (Exception e6) {
            e6.printStackTrace();
            HomeActivity.handleError(homeActivity);
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        final HomeActivity homeActivity = this.activity;
        homeActivity.hideConnectingIndicator();
        AppConfig.username = AppConfig.sessionToken;
        String name = this.playlistName;
        boolean isPlaylist = name.equals(homeActivity.apiHost);
        String sessionToken = AppConfig.sessionToken;
        // E.g. with token "abc", a name equal to apiHost gives "abc_playlist", a name equal to
        // apiPath gives "abc_playlist_upload", and any other name gives "abc".
        AppConfig.lastToken = isPlaylist ? sessionToken + "_playlist" : name.equals(homeActivity.apiPath) ? sessionToken + "_playlist_upload" : sessionToken;
        Log.d("HomeActivity", "onErrorResponse: " + AppConfig.username + " " + AppConfig.lastToken);
        try {
            // Credentials are cleared only in apiMode 0; a failure there is printed and the new
            // request is still sent.
            if (homeActivity.apiMode == 0) {
                ApiClient.encodeParams(homeActivity.credentials);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Request request = new PlaylistRequest2(homeActivity, homeActivity.apiMode, new StringBuilder(sessionToken).append(AppConfig.playerApiPath).toString(), new HomeCallback(homeActivity, 22), new HomeCallback(homeActivity, 23), 4);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        getRequestQueue(homeActivity).add(request);
    }
}
