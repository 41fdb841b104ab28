/*
 * Volley success and error callbacks for a playlist login screen hosted by ClickHandlerHost, with
 * the mode chosen at construction deciding which step of the flow runs. A mode 0 error retries the
 * login with the session token as base URL. The retry chains new listeners, mode 1 for success and
 * mode 6 for error, through one static request queue that every instance shares. Success modes
 * parse account JSON (1 and 9), category lists (11) or stream lists (the fallback), writing to
 * AppConfig statics, AppCache, preferences and the host's fields. Modes 2 and 4 pass the raw body
 * to a task or to the host. The category step requests live streams, and the stream step opens the
 * TV activity and finishes the current one.
 */
package app.core;

import android.content.Context;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlaylistResponseListener implements ResultCallback7, Response.Listener<String> {

    /**
     * Errors are handled separately for each value from 0 to 12. Success responses are handled by
     * modes 1, 2, 4, 9 and 11, and every other value takes the stream-list path.
     */
    public final int mode;
    public final ClickHandlerHost owner;

    /**
     * Created lazily from the application context on the first mode 0 error and reused by every
     * instance. Using the application context means the queue is not tied to the lifetime of the
     * hosting activity.
     */
    private static RequestQueue sharedQueue;

    public PlaylistResponseListener(ClickHandlerHost owner2, int mode2) {
        this.mode = mode2;
        this.owner = owner2;
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        ClickHandlerHost owner2;
        if (this.mode == 0) {
            owner2 = this.owner;
            owner2.hideConnecting();

            // Both names are derived from sessionToken; for example, a token "abc" gives lastToken
            // "abc_playlist". The same lastToken prefix is used in mode 11 to match hidden
            // categories.
            AppConfig.username = AppConfig.sessionToken;
            AppConfig.lastToken = AppConfig.sessionToken + "_playlist";

            String baseUrl = AppConfig.sessionToken;
            try {
                // Parameters are encoded only for httpMethod 0. If encoding fails, the error is
                // printed and the retry below still goes ahead.
                if (this.owner.httpMethod == 0) {
                    ApiClient.encodeParams(this.owner.requestParams);
                }
            } catch (Exception exception) {
                try {
                    exception.printStackTrace();
                } catch (Exception exception5) {
                    exception5.printStackTrace();
                    return;
                }
            }
            try {
                if (sharedQueue == null) {
                    sharedQueue = Volley.newRequestQueue(this.owner.requireActivity().getApplicationContext());
                }
                RequestQueue requestQueue = sharedQueue;
                owner2 = this.owner;
                // The retry posts to baseUrl plus playerApiPath, sending success to mode 1 and
                // errors to mode 6. DefaultRetryPolicy(10000, 2, 1f) starts with a 10 s timeout
                // and allows 2 retries. Each retry adds the current timeout times the multiplier
                // 1, giving 20 s and then 40 s. Caching is off, so every login reaches the server.
                requestQueue.add(new ParamsRequest(owner2, owner2.httpMethod, baseUrl + AppConfig.playerApiPath, new PlaylistResponseListener(this.owner, 1), new PlaylistResponseListener(this.owner, 6), 1).setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f)).setShouldCache(false));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.mode == 1) {
            // Error modes 1, 2, 4, 9, 10, 11, 12 and every unlisted mode only hide the connecting
            // indicator.
            this.owner.hideConnecting();
        } else if (this.mode == 2) {
            this.owner.hideConnecting();
        } else if (this.mode == 3) {
            // Error modes 3, 5 and 7 only print the error and leave the indicator as it is.
            volleyError.printStackTrace();
        } else if (this.mode == 4) {
            this.owner.hideConnecting();
        } else if (this.mode == 5) {
            volleyError.printStackTrace();
        } else if (this.mode == 6) {
            try {
                this.owner.hideConnecting();
                owner2 = this.owner;
                // The indicator is hidden and shown again so that it stays up while AsyncWorker
                // runs.
                owner2.showConnecting();
                // This is the activated server stored for the current username, or "" when none is
                // stored. It is handed to AsyncWorker on the thread pool executor, so it can run
                // alongside other AsyncTasks.
                String activatedServer = this.owner.requireActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).getString(AppConfig.username, "");
                Log.d("M3uPlaylistFragment", "onErrorResponse: " + activatedServer);
                new AsyncWorker(this.owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activatedServer);
                // The current playlist is marked favorite and saved twice: to the repository, with
                // booleans as 1/0 and the literal "null" in two columns, and through
                // Playlist.update. The list is then reloaded from the repository, so the grid
                // shows the change.
                this.owner.currentPlaylist.favorite = true;
                PlaylistRepository.getInstance(this.owner.requireActivity()).save(this.owner.currentPlaylist.number, this.owner.currentPlaylist.name, this.owner.currentPlaylist.url, this.owner.currentPlaylist.group, "null", "null", this.owner.currentPlaylist.active ? 1 : 0, this.owner.currentPlaylist.favorite ? 1 : 0);
                Playlist playlist = this.owner.currentPlaylist;
                Playlist.update(playlist.number, playlist.name, playlist.url, playlist.group, "null", "null", playlist.active, playlist.favorite);
                this.owner.serverList.clear();
                this.owner.serverList.addAll(PlaylistRepository.getInstance(this.owner.requireActivity()).getAll());
                this.owner.serverAdapter.notifyDataSetChanged();
                this.owner.serverGrid.invalidateViews();
                // password and deviceId become the literal text "null". Mode 11 later sends these
                // as the username and password parameters.
                AppConfig.password = "null";
                AppConfig.deviceId = "null";
                AppConfig.lastToken = AppConfig.username + "_playlist";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.mode == 7) {
            volleyError.printStackTrace();
        } else if (this.mode == 8) {
            try {
                new String(volleyError.networkResponse.data, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            volleyError.printStackTrace();
        } else if (this.mode == 9) {
            this.owner.hideConnecting();
        } else if (this.mode == 10) {
            this.owner.hideConnecting();
        } else if (this.mode == 11) {
            owner2 = this.owner;
            owner2.hideConnecting();
        } else if (this.mode == 12) {
            owner2 = this.owner;
            owner2.hideConnecting();
        } else {
            owner2 = this.owner;
            owner2.hideConnecting();
        }
    }

    @Override
    public final void onResponse(String response) {
        // Every branch calls the same method, which dispatches on mode again. Modes 0, 3, 5, 6, 7,
        // 8, 10 and 12 have no branch there and reach the stream-list handling.
        if (mode == 0) {
            handleServerResponse(response);
        } else if (mode == 1) {
            handleServerResponse(response);
        } else if (mode == 2) {
            handleServerResponse(response);
        } else if (mode == 3) {
            handleServerResponse(response);
        } else if (mode == 4) {
            handleServerResponse(response);
        } else if (mode == 5) {
            handleServerResponse(response);
        } else if (mode == 6) {
            handleServerResponse(response);
        } else if (mode == 7) {
            handleServerResponse(response);
        } else if (mode == 8) {
            handleServerResponse(response);
        } else if (mode == 9) {
            handleServerResponse(response);
        } else if (mode == 10) {
            handleServerResponse(response);
        } else if (mode == 11) {
            handleServerResponse(response);
        } else {
            handleServerResponse(response);
        }
    }

    public final void handleServerResponse(String jsonStr) {
        if (mode == 1) {
            // login response with user_info + server_info
            JSONObject root = null;
            try {
                // A missing user_info throws to the outer catch. A failure in server_info only
                // hides the indicator and prints the error, and the auth check still runs.
                root = new JSONObject(jsonStr);
                JSONObject userInfo = root.getJSONObject("user_info");
                try {
                    JSONObject serverInfoObj = root.getJSONObject("server_info");
                    ClickHandlerHost.buildServerUrl(this.owner, serverInfoObj, serverInfoObj.getString("server_protocol"));
                    // AppConfig.baseUrl receives the server_info timezone string.
                    AppConfig.baseUrl = serverInfoObj.getString("timezone");
                } catch (Exception e) {
                    this.owner.hideConnecting();
                    e.printStackTrace();
                }
                String authStatus = userInfo.getString("auth");
                // An auth value of "0" means bad credentials, and a status of "Expired" (any case)
                // means an expired account. Both clear isDebug, reset the home flag and show a
                // long toast, since duration 1 equals LENGTH_LONG.
                if (authStatus.equals("0")) {
                    AppConfig.isDebug = false;
                    ClickHandlerHost.resetHomeFlag(this.owner);
                    this.owner.hideConnecting();
                    Toast.makeText(this.owner.requireActivity(), this.owner.getResources().getString(R.string.incorrect_username_pass), 1).show();
                } else if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                    AppConfig.isDebug = false;
                    ClickHandlerHost.resetHomeFlag(this.owner);
                    this.owner.hideConnecting();
                    Toast.makeText(this.owner.requireActivity(), this.owner.getResources().getString(R.string.user_account_is_expired), 1).show();
                } else {
                    AppConfig.isDebug = true;
                    HomeActivity.isPremiumUnlocked = true;
                    Toast.makeText(this.owner.requireActivity(), this.owner.getResources().getString(R.string.user_successfully_added), 1).show();
                    try {
                        // A JSON null exp_date is stored as "Unlimited". Otherwise the value is
                        // read as seconds, multiplied by 1000 for milliseconds and formatted as
                        // "dd/MM/yyyy EEEE" in English. It is stored under the current username;
                        // when the key is absent, nothing is stored.
                        if (userInfo.has("exp_date")) {
                            String expDateActivite;
                            if (userInfo.isNull("exp_date")) {
                                SharedPreferences.Editor pref = this.owner.requireActivity().getSharedPreferences("PlaylistPreferences", 0).edit();
                                pref.putString(AppConfig.username, "Unlimited");
                                pref.commit();

                            } else {
                                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                cal.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000L);
                                expDateActivite = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(cal.getTime());
                                SharedPreferences.Editor pref = this.owner.requireActivity().getSharedPreferences("PlaylistPreferences", 0).edit();
                                pref.putString(AppConfig.username, expDateActivite);
                                pref.commit();
                            }
                        }
                        // The list refresh runs only if the expiry handling above did not throw; a
                        // non-numeric exp_date skips it.
                        this.owner.serverAdapter.notifyDataSetChanged();
                        this.owner.serverGrid.invalidateViews();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    ClickHandlerHost.refreshAccount(this.owner);
                    this.owner.hideConnecting();
                    // DelayedAction2 with code 13 runs on this thread 1500 ms after the account
                    // refresh.
                    new Handler().postDelayed(new DelayedAction2(13, this), 1500);
                    return;
                }
            } catch (Exception e3) {
                this.owner.hideConnecting();
                e3.printStackTrace();
            }
        } else if (mode == 2) {
            try {
                new PlaylistTask(this.owner, 1).execute(new String[]{jsonStr});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 4) {
            try {
                this.owner.processResponse(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 9) {
            // M3U auth flow
            JSONObject jsonM3u = null;
            try {
                // Mode 9 follows the same auth steps as mode 1 and differs as noted below.
                jsonM3u = new JSONObject(jsonStr);
                JSONObject userInfoM3u = jsonM3u.getJSONObject("user_info");
                try {
                    JSONObject serverInfoM3u = jsonM3u.getJSONObject("server_info");
                    ClickHandlerHost.buildServerUrl(this.owner, serverInfoM3u, serverInfoM3u.getString("server_protocol"));
                    AppConfig.baseUrl = serverInfoM3u.getString("timezone");
                } catch (Exception e4) {
                    this.owner.hideConnecting();
                    e4.printStackTrace();
                }
                String authM3u = userInfoM3u.getString("auth");
                if (authM3u.equals("0")) {
                    AppConfig.isDebug = false;
                    ClickHandlerHost.resetHomeFlag(this.owner);
                    this.owner.hideConnecting();
                    Toast.makeText(this.owner.requireActivity(), this.owner.getResources().getString(R.string.incorrect_username_pass), 1).show();
                } else if (userInfoM3u.getString("status").equalsIgnoreCase("Expired")) {
                    AppConfig.isDebug = false;
                    ClickHandlerHost.resetHomeFlag(this.owner);
                    this.owner.hideConnecting();
                    Toast.makeText(this.owner.requireActivity(), this.owner.getResources().getString(R.string.user_account_is_expired), 1).show();
                } else {
                    // On success it also sets USE_GET in "Banner_Time_Pref" and sets httpMethod to
                    // 0, so a later mode 0 retry encodes its parameters.
                    this.owner.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit().putBoolean("USE_GET", true).apply();
                    this.owner.httpMethod = 0;
                    AppConfig.isDebug = true;
                    HomeActivity.isPremiumUnlocked = true;
                    Toast.makeText(this.owner.requireActivity(), this.owner.getResources().getString(R.string.user_successfully_added), 1).show();
                    try {
                        if (userInfoM3u.has("exp_date")) {
                            String expDateM3u;
                            if (userInfoM3u.isNull("exp_date")) {
                                // Expiry is written to "M3UPreferences", mostly with asynchronous
                                // apply, and an empty exp_date string is stored as "".
                                SharedPreferences.Editor pref = this.owner.requireActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                pref.putString(AppConfig.username, "Unlimited");
                                pref.commit();

                            } else {

                                if (userInfoM3u.getString("exp_date").isEmpty()) {
                                    SharedPreferences.Editor pref = this.owner.requireActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    pref.putString(AppConfig.username, "");
                                    pref.apply();
                                } else {
                                    Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                    cal.setTimeInMillis(Long.parseLong(userInfoM3u.getString("exp_date")) * 1000L);
                                    expDateM3u = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(cal.getTime());
                                    SharedPreferences.Editor pref = this.owner.requireActivity().getSharedPreferences("M3UPreferences", 0).edit();
                                    pref.putString(AppConfig.username, expDateM3u);
                                    pref.apply();
                                }
                            }
                        }
                        this.owner.serverAdapter.notifyDataSetChanged();
                        this.owner.serverGrid.invalidateViews();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    ClickHandlerHost.refreshAccount(this.owner);
                    this.owner.hideConnecting();
                    // Here the delayed action uses code 16 instead of 13.
                    new Handler().postDelayed(new DelayedAction2(16, this), 1500);
                    return;
                }
            } catch (Exception e7) {
                this.owner.hideConnecting();
                e7.printStackTrace();
            }
        } else if (mode == 11) {
            // category list response
            JSONArray catArr;
            try {
                // The body is decoded only when useUtf8Format is set; if decoding throws, the raw
                // body is parsed as received.
                if (this.owner.useUtf8Format) {
                    jsonStr = ApiClient.decode(jsonStr);
                }
            } catch (Exception e) {
                // ignore utf8 decode failure
            }
            try {
                // A category is skipped when lastToken plus its name is in the stored table. For
                // example, lastToken "abc_playlist" and category "News" match the entry
                // "abc_playlistNews". Every other category is appended to AppCache.categories,
                // after any entries already there.
                Vector<String> tokens = new DatabaseHelper(this.owner.requireActivity(), 1).getTvCategories("catptable");
                catArr = new JSONArray(jsonStr);
                int i3 = 0;
                while (i3 < catArr.length()) {
                    Category2 cat = Category2.fromJson(catArr.getJSONObject(i3));
                    if (tokens.contains(AppConfig.lastToken + cat.categoryName)) {
                        // skip
                    } else {
                        AppCache.categories.add(cat);
                    }
                    i3++;
                }
                // A new map replaces the previous parameters before the live-stream request is
                // built. The username is taken from AppConfig.password and the password from
                // AppConfig.deviceId, and fetchPlaylistInfo sends the next request.
                this.owner.requestParams = new HashMap<>();
                this.owner.requestParams.clear();
                this.owner.requestParams.put("username", AppConfig.password);
                this.owner.requestParams.put("password", AppConfig.deviceId);
                this.owner.requestParams.put("action", "get_live_streams");
                ClickHandlerHost.fetchPlaylistInfo(this.owner);
            } catch (Exception e9) {
                this.owner.hideConnecting();
                e9.printStackTrace();
            }
        } else {
            // stream list response
            try {
                // Each entry goes to ChannelEntry.parseStream, and the size of streamsByName is
                // logged afterwards. If any entry fails to parse, the loop stops, the indicator is
                // hidden and the TV activity is not opened.
                JSONArray streamsArr = new JSONArray(jsonStr);
                for (int i4 = 0; i4 < streamsArr.length(); i4++) {
                    JSONObject streamEntry = streamsArr.getJSONObject(i4);
                    ChannelEntry.parseStream(streamEntry);
                }
                Log.d("M3uPlaylistFragment", "onResponse: " + ChannelEntry.streamsByName.size());
                this.owner.hideConnecting();
                // The TV activity starts with fromhome set to "noitsfreshload", and this activity
                // finishes so Back does not return to it.
                this.owner.launchIntent(new Intent(this.owner.requireActivity(), XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload"));
                this.owner.requireActivity().finish();
            } catch (Exception e10) {
                this.owner.hideConnecting();
                e10.printStackTrace();
            }
        }
    }
}
