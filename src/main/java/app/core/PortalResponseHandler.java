/*
 * Acts as both the success listener and the error callback for network requests made by an
 * M3uServersFragment; the integer given at construction picks which request's reply it handles.
 * Success replies are parsed as JSON, some after the fragment's xorDecode. They update shared
 * preferences, static AppConfig fields and static caches, then drive the fragment: switching
 * servers, refreshing its grid, or starting the M3u activity. Login replies (10 and 17) check
 * user_info for wrong credentials, expiry or success. The category reply (19) fills
 * AppCache.categories and at once requests live streams. On error, selector 3 retries the login
 * against the session url with a new request whose handlers use selectors 10 and 15.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PortalResponseHandler implements Response.Listener<String>, ResultCallback7 {
    // Selects which request of the fragment this handler serves.
    public final int switching_field;
    /**
     * Fragment whose views, fields and static helpers are updated; the requireActivity and
     * resource calls throw if the fragment is detached, and most cases catch that and print it.
     */
    public final M3uServersFragment fragment;
    // Shared by all retries so that worker threads are started once.
    private static RequestQueue retryQueue;

    /**
     * Creates the queue on first use from the application context, so it does not hold on to the
     * fragment's activity; synchronized so two threads calling first still end up with one queue.
     */
    private static synchronized RequestQueue getRetryQueue(Context context) {
        if (retryQueue == null) {
            retryQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return retryQueue;
    }

    /**
     * The arguments come fragment first, then selector, the reverse of the deferred-task
     * constructors.
     */
    public PortalResponseHandler(M3uServersFragment m3uServersFragment, int i) {
        this.switching_field = i;
        this.fragment = m3uServersFragment;
    }

    @Override // app.core.ResponseListener
    public final void onResponse(String message) {
        handleResponse(message);
    }

    public final void handleResponse(String message) {
        switch (this.switching_field) {
            case 0:
                String str = message;
                try {
                    // The decoded reply carries a portal url in "value". A url the fragment
                    // already knows only shows a toast; a new one is saved as hidden and becomes
                    // the server being edited.
                    String stringData = this.fragment.xorDecode(str);
                    JSONObject formData = new JSONObject(stringData);
                    String password = formData.getString("value");
                    if (password != null && !password.isEmpty()) {
                        if (this.fragment.isKnownHost(password)) {
                            Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.portal_already_exist), Toast.LENGTH_SHORT).show();
                        } else {
                            this.fragment.hostHidden = true;
                            // Keys the hidden-portal entry by the url with a fixed marker value;
                            // commit writes synchronously, so the entry is stored before the
                            // server switch below.
                            SharedPreferences.Editor editor = this.fragment.requireActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).edit();
                            editor.putString(password, "yesm3uhide");
                            editor.commit();
                            // playlist and this.fragment.currentPlaylist are the same object, so
                            // the credential flag set below lands on the playlist filled in here.
                            ChannelState playlist = this.fragment.editingServer;
                            playlist.name = this.fragment.userNameEdit.getText().toString();
                            playlist.url = password;
                            String portal_username = this.fragment.userNameEdit.getText().toString();
                            String portal_password = this.fragment.passwordEdit.getText().toString();
                            playlist.username = portal_username;
                            playlist.password = portal_password;
                            this.fragment.editingServer.useCredential = true;
                            // Switches to the edited server with the url and credentials just
                            // filled in, then closes the keyboard dialog if it is still showing.
                            this.fragment.switchToServer(playlist);
                            if (this.fragment.keyboardDialog != null && this.fragment.keyboardDialog.isShowing()) {
                                this.fragment.keyboardDialog.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 14:
            case 16:
            // Used by the listed selectors and any selector with no case of its own. The reply is
            // an array of stream objects, each handed to ChannelEntry.parseStream. A parse error
            // part way leaves the earlier entries parsed and skips the navigation below.
            default:
                String str2 = message;
                try {
                    JSONArray response = new JSONArray(str2);
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        ChannelEntry.parseStream(object);
                    }
                    String str3 = "onResponse: " + ChannelEntry.streamsByName.size();
                    Log.d("M3uServersFragment", str3);
                    this.fragment.hideConnectingIndicator();
                    // Starts the M3u activity and then finishes the host activity, so it is
                    // removed from the back stack and Back does not return to it.
                    Intent intent = new Intent(this.fragment.requireActivity(), (Class<?>) XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload");
                    this.fragment.startActivity(intent);
                    FragmentActivity activity = this.fragment.requireActivity();
                    activity.finish();

                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                return;
            case 4:
                String str4 = message;
                try {
                    String stringData2 = this.fragment.xorDecode(str4);
                    JSONObject result = new JSONObject(stringData2);
                    // Replies carrying an "error" field are ignored. Otherwise the service id and
                    // portal_id are stored under the current AppConfig.username in two preference
                    // files, written asynchronously with apply.
                    if (!result.has("error")) {
                        JSONObject jsonObject = result.getJSONObject("service");
                        if (jsonObject.has("id")) {
                            SharedPreferences.Editor editor2 = this.fragment.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).edit();
                            editor2.putString(AppConfig.username, jsonObject.getString("id"));
                            editor2.apply();
                        }
                        if (jsonObject.has("portal_id")) {
                            SharedPreferences.Editor editor3 = this.fragment.getSafeContext().getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).edit();
                            editor3.putString(AppConfig.username, jsonObject.getString("portal_id"));
                            editor3.apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                String str5 = message;
                try {
                    String stringData3 = this.fragment.xorDecode(str5);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 10:
                String str6 = message;
                try {
                    // A missing user_info throws to the outer catch, which hides the indicator and
                    // ends the case. A failure reading server_info also hides the indicator, yet
                    // the auth checks below still run.
                    JSONObject object2 = new JSONObject(str6);
                    JSONObject jsonObject2 = object2.getJSONObject("user_info");
                    try {
                        JSONObject server_info = object2.getJSONObject("server_info");
                        M3uServersFragment.saveServerInfo(this.fragment, server_info, server_info.getString("server_protocol"));
                        AppConfig.baseUrl = server_info.getString("timezone");
                    } catch (Exception e) {
                        this.fragment.hideConnectingIndicator();
                        e.printStackTrace();
                    }
                    // Checks run in this order: auth "0" means wrong credentials, then a status of
                    // Expired in any letter case means an expired account, and anything else is
                    // success. For example, auth "1" with status "Active" reaches the success
                    // branch.
                    if (jsonObject2.getString("auth").equals("0")) {
                        AppConfig.isDebug = false;
                        M3uServersFragment.onLoginFailed(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.incorrect_username_pass), 1).show();
                    } else if (jsonObject2.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.isDebug = false;
                        M3uServersFragment.onLoginFailed(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.user_account_is_expired), 1).show();
                    } else {
                        AppConfig.isDebug = true;
                        // Success sets static flags that other screens read.
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            // The expiry is stored under the username. A JSON null stores
                            // "Unlimited", and otherwise exp_date is taken as seconds and
                            // multiplied by 1000 for milliseconds. For example, 86400 becomes
                            // 86,400,000 ms, shown as "02/01/1970 Friday" in UTC, though the
                            // device time zone applies. A non-numeric value throws, skips the grid
                            // refresh and is caught, and login still completes below.
                            if (jsonObject2.has("exp_date")) {
                                if (jsonObject2.isNull("exp_date")) {
                                    Context context3 = this.fragment.requireActivity();
                                    SharedPreferences preferences3 = context3.getSharedPreferences("M3UPreferences", 0);
                                    SharedPreferences.Editor editor4 = preferences3.edit();
                                    editor4.putString(AppConfig.username, "Unlimited");
                                    editor4.commit();
                                } else {
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    calendar.setTimeInMillis(Long.parseLong(jsonObject2.getString("exp_date")) * 1000);
                                    String date = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());
                                    Context context4 = this.fragment.requireActivity();
                                    SharedPreferences preferences4 = context4.getSharedPreferences("M3UPreferences", 0);
                                    SharedPreferences.Editor editor5 = preferences4.edit();
                                    editor5.putString(AppConfig.username, date);
                                    editor5.commit();
                                }
                            }
                            this.fragment.serverAdapter.notifyDataSetChanged();
                            this.fragment.serverGrid.invalidateViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        M3uServersFragment.onLoginSucceeded(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        // Runs the selector-23 follow-up 1.5 seconds later on the calling thread's
                        // looper.
                        Handler handler = new Handler();
                        Runnable r = new DelayedAction2(23, this);
                        handler.postDelayed(r, 1500L);
                    }
                } catch (Exception e) {
                    this.fragment.hideConnectingIndicator();
                    e.printStackTrace();
                }
                return;
            case 11:
                String str7 = message;
                try {
                    String stringData4 = this.fragment.xorDecode(str7);
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                return;
            case 13:
                String str8 = message;
                try {
                    String stringData5 = this.fragment.xorDecode(str8);
                } catch (Exception e13) {
                    e13.printStackTrace();
                }
                return;
            case 17:
                String str9 = message;
                try {
                    // Same flow as case 10, except that success also saves USE_GET and sets
                    // requestMethod to 0, an empty exp_date is stored as "", and writes use apply
                    // instead of commit.
                    JSONObject object3 = new JSONObject(str9);
                    JSONObject jsonObject3 = object3.getJSONObject("user_info");
                    try {
                        JSONObject server_info2 = object3.getJSONObject("server_info");
                        M3uServersFragment.saveServerInfo(this.fragment, server_info2, server_info2.getString("server_protocol"));
                        AppConfig.baseUrl = server_info2.getString("timezone");
                    } catch (Exception e2) {
                        this.fragment.hideConnectingIndicator();
                        e2.printStackTrace();
                    }
                    if (jsonObject3.getString("auth").equals("0")) {
                        AppConfig.isDebug = false;
                        M3uServersFragment.onLoginFailed(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.incorrect_username_pass), 1).show();
                    } else if (jsonObject3.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.isDebug = false;
                        M3uServersFragment.onLoginFailed(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.user_account_is_expired), 1).show();
                    } else {
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Context context5 = this.fragment.requireActivity();
                        SharedPreferences preferences5 = context5.getSharedPreferences("Banner_Time_Pref", 0);
                        SharedPreferences.Editor editor6 = preferences5.edit()
                                .putBoolean("USE_GET", true);
                        editor6.apply();

                        // requestMethod 0 is also the value that makes the selector-3 retry encode
                        // the request parameters before resending.
                        this.fragment.requestMethod = 0;
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            if (jsonObject3.has("exp_date")) {
                                if (jsonObject3.isNull("exp_date")) {
                                    Context context6 = this.fragment.requireActivity();
                                    SharedPreferences preferences6 = context6.getSharedPreferences("M3UPreferences", 0);
                                    SharedPreferences.Editor editor7 = preferences6.edit();
                                    editor7.putString(AppConfig.username, "Unlimited");
                                    editor7.commit();
                                } else if (jsonObject3.getString("exp_date").isEmpty()) {
                                    Context context7 = this.fragment.requireActivity();
                                    SharedPreferences preferences7 = context7.getSharedPreferences("M3UPreferences", 0);
                                    SharedPreferences.Editor editor8 = preferences7.edit();
                                    // An empty expiry is stored as an empty string instead of
                                    // being parsed, which would throw NumberFormatException.
                                    editor8.putString(AppConfig.username, "");

                                    editor8.apply();
                                } else {
                                    Calendar calendar2 = Calendar.getInstance(Locale.ENGLISH);
                                    calendar2.setTimeInMillis(Long.parseLong(jsonObject3.getString("exp_date")) * 1000);
                                    String date2 = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar2.getTime());
                                    Context context8 = this.fragment.requireActivity();
                                    SharedPreferences preferences8 = context8.getSharedPreferences("M3UPreferences", 0);
                                    SharedPreferences.Editor editor9 = preferences8.edit();
                                    editor9.putString(AppConfig.username, date2);
                                    editor9.apply();
                                }
                            }
                            this.fragment.serverAdapter.notifyDataSetChanged();
                            this.fragment.serverGrid.invalidateViews();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        M3uServersFragment.onLoginSucceeded(this.fragment);
                        this.fragment.hideConnectingIndicator();
                        Handler handler2 = new Handler();
                        // The same delayed follow-up as case 10, under selector 24.
                        Runnable runnable = new DelayedAction2(24, this);
                        handler2.postDelayed(runnable, 1500L);
                    }
                } catch (Exception ex2) {
                    this.fragment.hideConnectingIndicator();
                    ex2.printStackTrace();
                }
                return;
            case 19:
                String str10 = message;
                try {
                    // When the fragment uses the UTF-8 format the reply is decoded first; if
                    // decoding fails the raw reply is parsed instead.
                    if (this.fragment.useUtf8Format) {
                        str10 = ApiClient.decode(str10);
                    }
                } catch (Exception e14) {
                    // keep the raw response
                }
                try {
                    // Hidden categories are stored as the last token followed by the category id,
                    // e.g. token "T" and id "7" give "T7"; a parsed category whose key is in that
                    // table is skipped.
                    DatabaseHelper dbCategory = new DatabaseHelper(this.fragment.requireActivity(), 1);
                    Vector hiddenCategories = dbCategory.getCategories("catptable");
                    JSONArray response2 = new JSONArray(str10);
                    for (int j = 0; j < response2.length(); j++) {
                        JSONObject object4 = response2.getJSONObject(j);
                        Category2 fromJson = Category2.fromJson(object4);
                        if (!hiddenCategories.contains(AppConfig.lastToken + fromJson.categoryId)) {
                            // Appends to the shared static list; nothing in this case clears it
                            // first.
                            AppCache.categories.add(fromJson);
                        }
                    }
                    HashMap<String, String> hashMap = new HashMap<>();

                    // Replaces the fragment's request parameters with a fresh map filled from
                    // AppConfig.password and AppConfig.deviceId as shown, asking for
                    // get_live_streams, then sends that request through the fragment.
                    this.fragment.requestParams = hashMap;
                    this.fragment.requestParams.clear();
                    this.fragment.requestParams.put("username", AppConfig.password);
                    this.fragment.requestParams.put("password", AppConfig.deviceId);
                    this.fragment.requestParams.put("action", "get_live_streams");
                    M3uServersFragment.requestLiveStreams(this.fragment);
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return;
        }
    }

    @Override // app.core.ResultCallback7
    public final void onResult(VolleyError error) {
        VolleyError error2 = error;
        switch (this.switching_field) {
            case 1:
                return;
            case 2:
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 14:
            case 16:
                error2.printStackTrace();
                return;
            case 3:
                this.fragment.hideConnectingIndicator();
                // Before retrying, username and lastToken both become the session token, which
                // also serves as the base of the retry url.
                AppConfig.username = AppConfig.sessionToken;
                String sessionUrl = AppConfig.lastToken = AppConfig.sessionToken;

                try {
                    // With requestMethod 0 the fragment's parameters are encoded before the new
                    // request is built; a failure there is printed and the retry still goes out.
                    if (this.fragment.requestMethod == 0) {
                        ApiClient.encodeParams(this.fragment.requestParams);
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                try {
                    Context context = this.fragment.requireActivity();
                    // All retries share one request queue.
                    RequestQueue requestQueue = getRetryQueue(context);
                    String url = sessionUrl + AppConfig.playerApiPath;
                    // The retry sends its reply to selector 10, the login handler, and its errors
                    // to selector 15, the failure toast, so a failed retry does not come back here
                    // to case 3.
                    PortalResponseHandler responseHandler = new PortalResponseHandler(this.fragment, 10);
                    PortalResponseHandler errorHandler = new PortalResponseHandler(this.fragment, 15);
                    PortalRequest2 portalRequest = new PortalRequest2(this.fragment, this.fragment.requestMethod, url, responseHandler, errorHandler, 2);

                    // Volley's retry policy grows the timeout by timeout times the multiplier on
                    // each retry, so a multiplier of 1 doubles it: tries wait 10 s, then 20 s,
                    // then 40 s across the initial attempt and 2 retries.
                    portalRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
                    // Caching is off so every retry goes to the network.
                    portalRequest.setShouldCache(false);
                    requestQueue.add(portalRequest);

                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return;
            case 15:
                // The login failed, so the fragment is told, the indicator is hidden and a long
                // error toast is shown.
                M3uServersFragment.onLoginFailed(this.fragment);
                this.fragment.hideConnectingIndicator();
                Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                return;
            case 18:
                // Selectors 18 and 20, and any other unlisted one, only hide the connecting
                // indicator.
                this.fragment.hideConnectingIndicator();
                return;
            case 20:
                this.fragment.hideConnectingIndicator();
                return;
            default:
                this.fragment.hideConnectingIndicator();
                return;
        }
    }
}
