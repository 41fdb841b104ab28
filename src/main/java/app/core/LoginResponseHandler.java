/*
 * Handles string responses and request errors for a login and playlist loading flow, with the int
 * mode chosen at construction deciding what each callback does. onResponse hands every mode to
 * handleResponse, where mode 0 and the default branch parse an account reply, mode 2 stores
 * categories and asks for live streams, mode 4 parses streams and opens the player screen, mode 6
 * starts two playlist tasks and mode 9 forwards the text to the owner. onResult reacts to a
 * VolleyError, and its default branch sends a new request whose replies come back to fresh
 * instances in modes 0 and 1. State is shared through static fields of AppConfig, AppCache and
 * HomeActivity and through the owner's fields.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Acts as a Volley success listener through onResponse and as an error callback through onResult;
 * the same class fills both roles, and only mode tells them apart.
 */
public final class LoginResponseHandler implements Response.Listener<String>, ResultCallback7 {
    /**
     * Selects the branch in both handleResponse and onResult; in the request built by onResult,
     * mode 0 is passed as the success listener and mode 1 as the error listener.
     */
    public final int mode;
    public final ActivityIntentHandler owner;
    /**
     * Shared by every instance and created on first use in onResult.
     */
    private static RequestQueue loginQueue;

    public LoginResponseHandler(ActivityIntentHandler ActivityIntentHandler2, int i) {
        this.mode = i;
        this.owner = ActivityIntentHandler2;
    }

    /**
     * Every branch catches its own exceptions, so no parse error reaches the caller; the account,
     * category and stream branches also hide the owner's connecting indicator when they fail.
     */
    public final void handleResponse(String response) {
        String str = response;
        int i = mode;
        ActivityIntentHandler xtremSplActivity = owner;
        switch (i) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // user_info is required: getJSONObject throws if it is missing, and the outer
                    // catch then hides the indicator without showing any toast.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("user_info");
                    try {
                        // A failure while reading server_info hides the indicator, but handling of
                        // user_info still continues below.
                        JSONObject jSONObject3 = jSONObject.getJSONObject("server_info");
                        ActivityIntentHandler.applyServerUrl(xtremSplActivity, jSONObject3, jSONObject3.getString("server_protocol"));
                        AppConfig.baseUrl = jSONObject3.getString("timezone");
                    } catch (Exception e2) {
                        xtremSplActivity.hideConnectingIndicator();
                        e2.printStackTrace();
                    }
                    // auth is compared as text, so only the exact value "0" counts as a rejected
                    // login; any other value moves on to the status check.
                    if (jSONObject2.getString("auth").equals("0")) {
                        AppConfig.isDebug = false;
                        int i2 = ActivityIntentHandler.MODE_DEFAULT;
                        xtremSplActivity.getClass();
                        HomeActivity.isPremiumUnlocked = false;
                        xtremSplActivity.hideConnectingIndicator();
                        Toast.makeText(xtremSplActivity.getActivity(), xtremSplActivity.getResources().getString(R.string.incorrect_username_pass), 1).show();
                        return;
                    } else if (jSONObject2.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.isDebug = false;
                        int i3 = ActivityIntentHandler.MODE_DEFAULT;
                        xtremSplActivity.getClass();
                        HomeActivity.isPremiumUnlocked = false;
                        xtremSplActivity.hideConnectingIndicator();
                        Toast.makeText(xtremSplActivity.getActivity(), xtremSplActivity.getResources().getString(R.string.user_account_is_expired), 1).show();
                        return;
                    } else {
                        // Both flags are set before the expiry is stored, so a failure in the
                        // expiry block below still leaves the account marked as logged in.
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(xtremSplActivity.getActivity(), xtremSplActivity.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            String str2;
                            // The expiry text is saved in M3UPreferences under the key held in
                            // AppConfig.username. Nothing is written when exp_date is absent, and
                            // a JSON null is stored as "Unlimited".
                            if (jSONObject2.has("exp_date")) {
                                if (jSONObject2.isNull("exp_date")) {
                                    str2 = "Unlimited";
                                    SharedPreferences.Editor edit = xtremSplActivity.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit.putString(AppConfig.username, str2);
                                    edit.commit();
                                } else {
                                    Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                                    // exp_date holds seconds, so it is multiplied by 1000 to get
                                    // milliseconds: "86400" becomes 86400000. A non-numeric value
                                    // throws NumberFormatException, which is caught below and
                                    // skips both the save and the grid refresh.
                                    instance.setTimeInMillis(Long.parseLong(jSONObject2.getString("exp_date")) * 1000);
                                    str2 = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(instance.getTime());
                                    SharedPreferences.Editor edit2 = xtremSplActivity.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit2.putString(AppConfig.username, str2);
                                    edit2.commit();
                                }
                            }
                            // Refreshes the owner's server list so the saved expiry text shows at
                            // once.
                            xtremSplActivity.serverAdapter.notifyDataSetChanged();
                            xtremSplActivity.serverGrid.invalidateViews();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // History is cleared and progress hidden before the next step.
                        // DelayedAction2 runs that step with code 19 after 1500 ms, on a Handler
                        // bound to the calling thread's Looper.
                        ActivityIntentHandler.clearHistory(xtremSplActivity);
                        xtremSplActivity.hideConnectingIndicator();
                        new Handler().postDelayed(new DelayedAction2(19, this), 1500);
                        return;
                    }
                } catch (Exception e4) {
                    xtremSplActivity.hideConnectingIndicator();
                    e4.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Decoding is best effort: if ApiClient.decode throws, the raw response is
                    // parsed instead.
                    if (xtremSplActivity.useUtf8Format) {
                        str = ApiClient.decode(str);
                    }
                } catch (Exception e5) {
                }
                try {
                    // Category keys stored in catptable are matched against AppConfig.lastToken
                    // followed by the category id. With lastToken "abc" and id "5", the key "abc5"
                    // is looked up, and a match keeps that category out of AppCache.categories.
                    Vector u = new DatabaseHelper(xtremSplActivity.getActivity(), 1).getCategories("catptable");
                    JSONArray jSONArray = new JSONArray(str);
                    // Categories are appended one at a time, so any added before a failing entry
                    // stay in AppCache.categories after the catch.
                    for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                        Category2 category = Category2.fromJson(jSONArray.getJSONObject(i4));
                        if (!u.contains(AppConfig.lastToken + category.categoryId)) {
                            AppCache.categories.add(category);
                        }
                    }
                    // requestParams is replaced with a new map before the live stream action is
                    // set, so no parameters from earlier requests carry over.
                    xtremSplActivity.requestParams = new HashMap();
                    xtremSplActivity.requestParams.clear();
                    xtremSplActivity.requestParams.put("username", AppConfig.password);
                    xtremSplActivity.requestParams.put("password", AppConfig.deviceId);
                    xtremSplActivity.requestParams.put("action", "get_live_streams");
                    // The live stream request is sent only after every category has parsed. A bad
                    // entry stops the chain and hides the progress.
                    ActivityIntentHandler.requestLiveCategories(xtremSplActivity);
                    return;
                } catch (Exception e6) {
                    xtremSplActivity.hideConnectingIndicator();
                    e6.printStackTrace();
                    return;
                }
            case 4:
                try {
                    JSONArray jSONArray2 = new JSONArray(response);
                    for (int i5 = 0; i5 < jSONArray2.length(); i5++) {
                        // Every stream must parse before the player screen opens. Any failure
                        // hides progress and returns.
                        ChannelEntry.parseStream(jSONArray2.getJSONObject(i5));
                    }
                    Log.d("M3uPlaylistUploadFrag", "onResponse: " + ChannelEntry.streamsByName.size());
                    xtremSplActivity.hideConnectingIndicator();
                    // The player screen gets the fresh-load extra and this activity is finished,
                    // so back navigation does not return to it.
                    xtremSplActivity.startActivity(new Intent(xtremSplActivity.getActivity(), XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload"));
                    xtremSplActivity.getActivity().finish();
                    return;
                } catch (Exception e7) {
                    xtremSplActivity.hideConnectingIndicator();
                    e7.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // Both tasks go to the shared thread pool, so they can run in parallel with no
                    // order between them; only the mode 1 task receives the response text.
                    new PlaylistTask2(xtremSplActivity, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    new PlaylistTask2(xtremSplActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 9:
                try {
                    // The owner handles the raw response; exceptions are only printed, and no
                    // indicator is hidden here.
                    xtremSplActivity.xorCipher(response);
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            // Any mode without its own case repeats the mode 0 account handling; the only
            // difference is the DelayedAction2 code 21 used at the end.
            default:
                try {
                    JSONObject jSONObject3 = new JSONObject(response);
                    JSONObject jSONObject4 = jSONObject3.getJSONObject("user_info");
                    try {
                        JSONObject jSONObject5 = jSONObject3.getJSONObject("server_info");
                        ActivityIntentHandler.applyServerUrl(xtremSplActivity, jSONObject5, jSONObject5.getString("server_protocol"));
                        AppConfig.baseUrl = jSONObject5.getString("timezone");
                    } catch (Exception e10) {
                        xtremSplActivity.hideConnectingIndicator();
                        e10.printStackTrace();
                    }
                    if (jSONObject4.getString("auth").equals("0")) {
                        AppConfig.isDebug = false;
                        int i6 = ActivityIntentHandler.MODE_DEFAULT;
                        xtremSplActivity.getClass();
                        HomeActivity.isPremiumUnlocked = false;
                        xtremSplActivity.hideConnectingIndicator();
                        Toast.makeText(xtremSplActivity.getActivity(), xtremSplActivity.getResources().getString(R.string.incorrect_username_pass), 1).show();
                        return;
                    } else if (jSONObject4.getString("status").equalsIgnoreCase("Expired")) {
                        AppConfig.isDebug = false;
                        int i7 = ActivityIntentHandler.MODE_DEFAULT;
                        xtremSplActivity.getClass();
                        HomeActivity.isPremiumUnlocked = false;
                        xtremSplActivity.hideConnectingIndicator();
                        Toast.makeText(xtremSplActivity.getActivity(), xtremSplActivity.getResources().getString(R.string.user_account_is_expired), 1).show();
                        return;
                    } else {
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(xtremSplActivity.getActivity(), xtremSplActivity.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            String str3;
                            if (jSONObject4.has("exp_date")) {
                                if (jSONObject4.isNull("exp_date")) {
                                    str3 = "Unlimited";
                                    SharedPreferences.Editor edit3 = xtremSplActivity.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit3.putString(AppConfig.username, str3);
                                    edit3.commit();
                                } else {
                                    Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                                    instance2.setTimeInMillis(Long.parseLong(jSONObject4.getString("exp_date")) * 1000);
                                    str3 = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(instance2.getTime());
                                    SharedPreferences.Editor edit4 = xtremSplActivity.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    edit4.putString(AppConfig.username, str3);
                                    edit4.commit();
                                }
                            }
                            xtremSplActivity.serverAdapter.notifyDataSetChanged();
                            xtremSplActivity.serverGrid.invalidateViews();
                        } catch (Exception e11) {
                            e11.printStackTrace();
                        }
                        ActivityIntentHandler.clearHistory(xtremSplActivity);
                        xtremSplActivity.hideConnectingIndicator();
                        new Handler().postDelayed(new DelayedAction2(21, this), 1500);
                        return;
                    }
                } catch (Exception e12) {
                    xtremSplActivity.hideConnectingIndicator();
                    e12.printStackTrace();
                    return;
                }
        }
    }

    @Override // app.core.ResponseListener2
    public final void onResponse(String str) {
        // Every mode reaches handleResponse; the case list only groups the modes that have their
        // own branch there.
        switch (mode) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 9:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    @Override // app.core.ResultCallback7
    public final void onResult(VolleyError error) {
        switch (mode) {
            // Mode 1 is the error listener of the request built below, so a failed account request
            // ends with the premium flag off.
            case 1:
                owner.hideConnectingIndicator();
                HomeActivity.isPremiumUnlocked = false;
                return;
            case 3:
                owner.hideConnectingIndicator();
                return;
            case 5:
                owner.hideConnectingIndicator();
                return;
            case 7:
                error.printStackTrace();
                return;
            case 8:
                error.printStackTrace();
                return;
            case 10:
                error.printStackTrace();
                return;
            case 11:
                error.printStackTrace();
                return;
            // Any other mode, such as 0, switches AppConfig.username to the session token and
            // passes that token with the "_playlist_upload" suffix to LogUtil.concat to set
            // lastToken. It then requests AppConfig.playerApiPath appended to the token.
            default:
                owner.hideConnectingIndicator();
                AppConfig.username = AppConfig.sessionToken;
                AppConfig.lastToken = LogUtil.concat(new StringBuilder(), AppConfig.sessionToken, "_playlist_upload");
                String str = AppConfig.sessionToken;
                try {
                    // Parameters pass through ApiClient.encodeParams only for method 0.
                    if (owner.requestMethod == 0) {
                        ApiClient.encodeParams(owner.requestParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Because the queue is static, later owners reuse the queue built from the first
                // owner's application context.
                if (loginQueue == null) {
                    loginQueue = Volley.newRequestQueue(owner.getActivity().getApplicationContext());
                }
                RequestQueue queue = loginQueue;
                // Replies go to new handlers: a success reaches the account branch of
                // handleResponse in mode 0, and a failure reaches onResult case 1.
                Request request = new PlaylistRequest(owner, owner.requestMethod, LogUtil.builderOf(str).append(AppConfig.playerApiPath).toString(), new LoginResponseHandler(owner, 0), new LoginResponseHandler(owner, 1), 1);
                // 10000 ms initial timeout and up to 2 retries. With a backoff multiplier of 1,
                // Volley doubles the timeout on each retry: 10000, then 20000, then 40000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
                // Caching is off, so every login reaches the server.
                request.setShouldCache(false);
                queue.add(request);
                return;
        }
    }
}
