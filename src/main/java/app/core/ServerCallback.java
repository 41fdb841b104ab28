package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Reply and error side of ButtonConfig's requests, one mode per request (LoginResponseHandler does
 * the same for ActivityIntentHandler). Replies: 8 the Xtream login (AppAsyncTask 1), 1 the live
 * categories (openPlaylistOrLoad), 3 the live streams (loadLiveCategories), 6 the base details
 * (fetchBaseDetails). Errors: 9, 2, 4, 7 for those, and 5 for the code lookup of
 * requestAccountInfo. Every branch catches its own exceptions and only logs them.
 */
public final class ServerCallback implements Response.Listener<String>, ResultCallback7 {
    public final ButtonConfig fragment;
    public final int mode;

    public ServerCallback(ButtonConfig fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        ButtonConfig fragment = this.fragment;
        switch (mode) {
            case 1:
                try {
                    // A category is skipped when lastToken followed by its id is in catptable.
                    Vector hidden = new DatabaseHelper(fragment.getActivity(), 1).getCategories("catptable");
                    JSONArray categories = new JSONArray(response);
                    for (int i = 0; i < categories.length(); i++) {
                        Category2 category = Category2.fromJson(categories.getJSONObject(i));
                        if (!hidden.contains(AppConfig.lastToken + category.categoryId)) {
                            AppCache.categories.add(category);
                        }
                    }
                    fragment.requestParams = new HashMap();
                    fragment.requestParams.clear();
                    fragment.requestParams.put("username", AppConfig.password);
                    fragment.requestParams.put("password", AppConfig.deviceId);
                    fragment.requestParams.put("action", "get_live_streams");
                    ButtonConfig.loadLiveCategories(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    JSONArray streams = new JSONArray(response);
                    for (int i = 0; i < streams.length(); i++) {
                        ChannelEntry.parseStream(streams.getJSONObject(i));
                    }
                    Log.d("M3uFIIDirectFragment", "onResponse: " + ChannelEntry.streamsByName.size());
                    fragment.hideConnectingIndicator();
                    fragment.startActivity(new Intent(fragment.getActivity(), XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload"));
                    fragment.getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                handleLogin(response);
                return;
            default:
                Log.d("M3uFIIDirectFragment", "onResponse: " + response);
        }
    }

    /**
     * auth "0" is a wrong login and status "Expired" an expired account; anything else is a
     * success: the expiry is stored under AppConfig.username and the playlist opens 1.5 s later.
     */
    private void handleLogin(String response) {
        ButtonConfig fragment = this.fragment;
        try {
            JSONObject json = new JSONObject(response);
            JSONObject userInfo = json.getJSONObject("user_info");
            try {
                JSONObject serverInfo = json.getJSONObject("server_info");
                ButtonConfig.applyServerUrl(fragment, serverInfo, serverInfo.getString("server_protocol"));
                AppConfig.baseUrl = serverInfo.getString("timezone");
            } catch (Exception e) {
                fragment.hideConnectingIndicator();
                e.printStackTrace();
            }
            if (userInfo.getString("auth").equals("0")) {
                AppConfig.isDebug = false;
                HomeActivity.isPremiumUnlocked = false;
                fragment.hideConnectingIndicator();
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.incorrect_username_pass), Toast.LENGTH_LONG).show();
                return;
            }
            if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                AppConfig.isDebug = false;
                HomeActivity.isPremiumUnlocked = false;
                fragment.hideConnectingIndicator();
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.user_account_is_expired), Toast.LENGTH_LONG).show();
                return;
            }
            AppConfig.isDebug = true;
            HomeActivity.isPremiumUnlocked = true;
            try {
                if (userInfo.has("exp_date")) {
                    String expiry;
                    if (userInfo.isNull("exp_date")) {
                        expiry = "Unlimited";
                    } else {
                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                        calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                        expiry = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());
                    }
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("M3UPreferences", 0).edit();
                    editor.putString(AppConfig.username, expiry);
                    editor.commit();
                }
                fragment.serverAdapter.notifyDataSetChanged();
                fragment.serverList.invalidateViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.hideConnectingIndicator();
            new Handler().postDelayed(fragment::openPlaylistOrLoad, 1500);
        } catch (Exception e) {
            fragment.hideConnectingIndicator();
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        switch (mode) {
            case 9:
                fragment.hideConnectingIndicator();
                HomeActivity.isPremiumUnlocked = false;
                return;
            case 7:
                error.printStackTrace();
                return;
            default:
                error.printStackTrace();
                fragment.hideConnectingIndicator();
        }
    }
}
