/*
 * Handles the string body of a network reply for the server list fragment, with kind picking the
 * work. Kind 0 reads a JSON login reply, stores the account's expiry text and reports success or
 * failure; kind 1 decodes a short-code reply and either switches an existing server to its url or
 * offers a new one; kind 2 and above remove the host's stored id from one of two preference files.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;
import com.android.volley.Response;

// Handles server responses for M3uServersFragment
public final class M3uResponseHandler implements Response.Listener<String> {

    /**
     * 0 is a login reply, 1 a short-code reply, 2 an id removal, and any other value a short-code
     * id removal.
     */
    public final int kind;
    public final M3uServersFragment fragment;
    /**
     * The host the request was for; kind 1 matches it against stored values, and kinds 2 and up
     * use it as the key to remove.
     */
    public final String host;

    public M3uResponseHandler(M3uServersFragment fragment, String host, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.host = host;
    }

    @Override
	public final void onResponse(String response) {
        // Every branch calls handleResponse, which does its own switch on kind, so this switch
        // changes nothing.
        switch (kind) {
            case 0:
                handleResponse(response);
                break;
            case 1:
                handleResponse(response);
                break;
            case 2:
                handleResponse(response);
                break;
            default:
                handleResponse(response);
                break;
        }
    }

    public final void handleResponse(String response) {
        switch (kind) {
            case 0: // API response for user
                try {
                    // A non-empty body is parsed; an empty one skips this block, hides the
                    // indicator and reaches the requestFromHost call below.
                    if (response == null || !response.isEmpty()) {
                        JSONObject json = new JSONObject(response);
                        // A missing user_info throws to the outer catch, which only hides the
                        // indicator and logs.
                        JSONObject userInfo = json.getJSONObject("user_info");
                        // server_info is optional: if it or its fields are missing, the indicator
                        // is hidden and the login check continues.
                        try {
                            JSONObject serverInfo = json.getJSONObject("server_info");
                            String protocol = serverInfo.getString("server_protocol");
                            M3uServersFragment.saveServerInfo(this.fragment, serverInfo, protocol);
                            AppConfig.baseUrl = serverInfo.getString("timezone");
                        } catch (Exception e) {
                            this.fragment.hideConnectingIndicator();
                            e.printStackTrace();
                        }
                        String authStatus = userInfo.getString("auth");
                        // An auth of "0" fails the login before status is looked at; the literal
                        // duration 1 is Toast.LENGTH_LONG.
                        if (authStatus.equals("0")) {
                            AppConfig.isDebug = false;
                            M3uServersFragment.onLoginFailed(this.fragment);
                            this.fragment.hideConnectingIndicator();
                            Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.incorrect_username_pass), 1).show();
                            return;
                        }
                        String expStatus = userInfo.getString("status");
                        // Any status other than Expired, compared without case, counts as success,
                        // including an unknown or empty status.
                        if (!expStatus.equalsIgnoreCase("Expired")) {
                            AppConfig.isDebug = true;
                            HomeActivity.isPremiumUnlocked = true;
                            Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();
                            try {
                                // Without an exp_date key nothing is stored; a null value stores
                                // "Unlimited" under the current username key.
                                if (userInfo.has("exp_date")) {
                                    if (userInfo.isNull("exp_date")) {
                                        SharedPreferences pref = this.fragment.requireActivity().getSharedPreferences("M3UPreferences", 0);
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putString(AppConfig.username, "Unlimited");
                                        editor.commit();
                                    } else {
                                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                        // exp_date holds seconds since the epoch, so it is
                                        // multiplied by 1000 for milliseconds and shown as
                                        // day/month/year plus the English weekday name.
                                        cal.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                        String date = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(cal.getTime());
                                        SharedPreferences pref2 = this.fragment.requireActivity().getSharedPreferences("M3UPreferences", 0);
                                        SharedPreferences.Editor editor2 = pref2.edit();
                                        editor2.putString(AppConfig.username, date);
                                        editor2.commit();
                                    }
                                }
                                // The list is redrawn so the new expiry text shows; a failure here
                                // is logged and does not stop the success path.
                                this.fragment.serverAdapter.notifyDataSetChanged();
                                this.fragment.serverGrid.invalidateViews();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            M3uServersFragment.onLoginSucceeded(this.fragment);
                            this.fragment.hideConnectingIndicator();
                            // The follow-up action runs on the current thread's looper 1.5 seconds
                            // later.
                            new Handler().postDelayed(new DelayedAction2(22, this), 1500);
                            return;
                        }
                        // Reached only for an Expired status.
                        AppConfig.isDebug = false;
                        M3uServersFragment.onLoginFailed(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.user_account_is_expired), 1).show();
                        return;
                    }
                    this.fragment.hideConnectingIndicator();
                    M3uServersFragment.requestFromHost(this.fragment, host);
                } catch (Exception e3) {
                    this.fragment.hideConnectingIndicator();
                    e3.printStackTrace();
                }
                break;
            case 1: // Short code check
                try {
                    String decoded = this.fragment.xorDecode(response);
                    // Empty arrays, empty text and HTML pages are ignored; only the "[]" test
                    // trims, so a body of spaces still reaches the parser, throws and is logged.
                    if (decoded.trim().equals("[]") || decoded.isEmpty() || decoded.startsWith("<!DOCTYPE")) {
                        return;
                    }
                    JSONObject json2 = new JSONObject(decoded);
                    if (!json2.has("url")) {
                        return;
                    }
                    final String scUrl = json2.getString("url");
                    SharedPreferences pref3 = this.fragment.requireActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE);
                    final Map<String, ?> allEntries = pref3.getAll();
                    // Collects the key of the first stored entry whose value equals the host;
                    // entries written later in this case map a url to its host, so this finds the
                    // url an earlier reply saved for the host.
                    final StringBuilder key = new StringBuilder();
                    boolean found = false;
                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        if (entry.getValue().toString().equals(host)) {
                            key.append(entry.getKey().toString());
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        Log.d("M3uServersFragment", "onResponse: Match....");
                        // The loop counts every registry entry, null ones too, so index is the
                        // matching entry's position in the registry.
                        Vector<ChannelState> serverList = ChannelState.registry;
                        // The lock is only taken and released; the list is walked outside it.
                        synchronized (serverList) {
                        }
                        Iterator<ChannelState> it = serverList.iterator();
                        int index = 0;
                        while (true) {
                            boolean matches = true;
                            if (!it.hasNext()) {
                                break;
                            }
                            ChannelState settings = it.next();
                            // An entry matches only if its url is non-empty and equals the key
                            // found above.
                            if (settings == null || settings.url == null || settings.url.isEmpty() || !key.toString().equals(settings.url)) {
                                matches = false;
                            }
                            if (matches) {
                                this.fragment.hostHidden = false;
                                this.fragment.fromQrCode = true;
                                // The matched entry's url is replaced with the new url before the
                                // fragment switches to it.
                                settings.url = scUrl;
                                this.fragment.switchToServer(settings);
                                try {
                                    this.fragment.runDelayed(index);
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                                return;
                            }
                            index++;
                        }
                    } else {
                        Log.d("M3uServersFragment", "onResponse: M3U NOT Match....");
                    }
                    // Reached when the host has no stored key or no registry entry uses it: the
                    // url is marked as a short-code host and mapped to this host for the next
                    // lookup.
                    SharedPreferences pref4 = this.fragment.requireActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = pref4.edit();
                    prefsEditor.putBoolean(scUrl, true);
                    prefsEditor.apply();
                    try {
                        SharedPreferences.Editor editor3 = this.fragment.requireActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).edit();
                        editor3.putString(scUrl, host);
                        editor3.apply();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    Vector<ChannelState> serverList2 = this.fragment.activeServers;
                    // Five active servers is the cap; otherwise the dialog opens for the slot at
                    // index size, for example slot 3 when three are active.
                    if (serverList2.size() == 5) {
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        this.fragment.showKeyboardDialog(ChannelState.getByIndex(serverList2.size()), "new", scUrl);
                        return;
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    // Every path in case 1 returns, so control never falls into case 2 despite the
                    // missing break.
                    return;
                }
            case 2: // Forget the stored id for this host
                try {
                    // The encoded result is discarded; if encoding throws, the catch skips the
                    // removal and the id stays stored.
                    this.fragment.xorEncode(response);
                    SharedPreferences succ = this.fragment.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = succ.edit();
                    ed.remove(host);
                    ed.apply();
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            default: // Forget the stored short code id for this host
                try {
                    this.fragment.xorEncode(response);
                    SharedPreferences succ2 = this.fragment.getSafeContext().getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed2 = succ2.edit();
                    // Same as case 2 but in the short-code id file.
                    ed2.remove(host);
                    ed2.apply();
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
        }
    }
}
