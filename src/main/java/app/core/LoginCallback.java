/*
 * Handles a server reply for a playlist entry, with the mode chosen at construction deciding the
 * work. Mode 0 treats the reply as an account login. An empty reply falls back to fetching server
 * info. Otherwise user_info leads to an incorrect-credentials toast, an expired-account toast, or
 * success, which stores the expiry date, refreshes the server grid and account, and posts a
 * follow-up action 1.5 s later. Any other mode passes the reply to xorEncrypt and then drops the
 * playlist id from the stored id list.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import com.android.volley.Response;

public final class LoginCallback implements Response.Listener<String> {
    public final int mode;
    public final ClickHandlerHost owner;
    public final String playlistId;

    public LoginCallback(ClickHandlerHost clickHandlerHost, String str, int i) {
        this.mode = i;
        this.owner = clickHandlerHost;
        this.playlistId = str;
    }

    @Override
    public final void onResponse(String response) {
        switch (this.mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String response) {
        int currentMode = this.mode;
        String str = this.playlistId;
        ClickHandlerHost clickHandlerHost = this.owner;
        switch (currentMode) {
            case 0:
                try {
                    // Only an empty, non-null reply takes the fallback path. A reply that is not
                    // valid JSON throws from the parser and lands in the outer catch, which just
                    // hides the connecting indicator.
                    if (response != null) {
                        if (response.isEmpty()) {
                            clickHandlerHost.hideConnecting();
                            ClickHandlerHost.fetchServerInfo(clickHandlerHost, str);
                            return;
                        }
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject userInfo = jsonObject.getJSONObject("user_info");
                    // server_info is read in its own try, so a missing or malformed block only
                    // hides the indicator and the user_info checks below still run.
                    try {
                        JSONObject serverInfo = jsonObject.getJSONObject("server_info");
                        ClickHandlerHost.buildServerUrl(clickHandlerHost, serverInfo, serverInfo.getString("server_protocol"));
                        AppConfig.baseUrl = serverInfo.getString("timezone");
                    } catch (Exception e) {
                        clickHandlerHost.hideConnecting();
                        e.printStackTrace();
                    }
                    // An auth value of "0" clears both flags and shows the incorrect
                    // username/password message.
                    if (userInfo.getString("auth").equals("0")) {
                        AppConfig.isDebug = false;
                        ClickHandlerHost.resetHomeFlag(clickHandlerHost);
                        clickHandlerHost.hideConnecting();
                        Toast.makeText(clickHandlerHost.requireActivity(), clickHandlerHost.getResources().getString(R.string.incorrect_username_pass), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Any status other than Expired, compared ignoring case, is handled as a
                    // successful login.
                    if (!userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(clickHandlerHost.requireActivity(), clickHandlerHost.getResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();
                        try {
                            // The expiry is saved under the current AppConfig.username key. A JSON
                            // null is stored as "Unlimited", and an absent key writes nothing.
                            if (userInfo.has("exp_date")) {
                                if (userInfo.isNull("exp_date")) {
                                    SharedPreferences.Editor editor = clickHandlerHost.requireActivity().getSharedPreferences("PlaylistPreferences", 0).edit();
                                    editor.putString(AppConfig.username, "Unlimited");
                                    editor.commit();
                                } else {
                                    Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                                    // exp_date is read as Unix seconds and scaled to milliseconds:
                                    // "86400" becomes 86400000 ms, formatted as "02/01/1970
                                    // Friday" when the default time zone is UTC. A non-numeric
                                    // value throws, and the catch below skips the grid refresh
                                    // while the login still completes.
                                    instance.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                    String format = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(instance.getTime());
                                    SharedPreferences.Editor editor = clickHandlerHost.requireActivity().getSharedPreferences("PlaylistPreferences", 0).edit();
                                    editor.putString(AppConfig.username, format);
                                    editor.commit();
                                }
                            }
                            clickHandlerHost.serverAdapter.notifyDataSetChanged();
                            clickHandlerHost.serverGrid.invalidateViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ClickHandlerHost.refreshAccount(clickHandlerHost);
                        clickHandlerHost.hideConnecting();
                        // The follow-up is posted 1500 ms later on a Handler for the calling
                        // thread's looper, after the indicator is hidden.
                        new Handler().postDelayed(new DelayedAction2(12, this), 1500L);
                        return;
                    }
                    // Reached only when the status is Expired.
                    AppConfig.isDebug = false;
                    ClickHandlerHost.resetHomeFlag(clickHandlerHost);
                    clickHandlerHost.hideConnecting();
                    Toast.makeText(clickHandlerHost.requireActivity(), clickHandlerHost.getResources().getString(R.string.user_account_is_expired), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e) {
                    clickHandlerHost.hideConnecting();
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // If xorEncrypt throws, the catch returns before the id is removed, so the
                    // stored entry survives a failed call.
                    clickHandlerHost.xorEncrypt(response);
                    // apply writes the removal asynchronously, unlike the commit calls used for
                    // the expiry date above.
                    SharedPreferences.Editor editor = clickHandlerHost.getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE).edit();
                    editor.remove(str);
                    editor.apply();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
