/*
 * Handles Volley results for the home screen, with a fixed mode number choosing what each result
 * does. Successful responses go from onResponse to handleResponse. For most modes that method
 * decrypts the body with the activity's xorDecrypt, then applies settings, stores passcodes or
 * credentials, loads images, shows update details or records a login. Failures go to onResult,
 * which for several modes repeats the follow-up of the nearby even success mode: modes 0 and 1
 * both post ActionRunnable 18 after 1500 ms, and modes 12 and 13 both call scheduleDelayedChecks.
 * Shared state lives in the HomeActivity instance and in static AppConfig and HomeActivity flags.
 * The class also moves focus on unhandled D-pad keys.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import androidx.leanback.widget.BaseGridView;
import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * One instance serves one request, and the same mode value picks both the success branch in
 * handleResponse and the failure branch in onResult. When adding or renumbering a mode, keep the
 * two switches in step.
 */
public final class HomeCallback implements Response.Listener<String>, ResultCallback7, BaseGridView.OnUnhandledKeyListener {
    /**
     * Selects the branch in each switch. A value that a switch does not list falls to that
     * switch's default branch.
     */
    public final int mode;
    /**
     * Receives every UI update, preference write and retry. ActionRunnable instances are built
     * with this callback, not the activity, as their argument.
     */
    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.core.ResponseListener2
    public final void onResponse(String str) {
        // Every listed case and the default make the same call, so all modes reach handleResponse
        // and the real dispatch happens there.
        switch (mode) {
            case 0:
                handleResponse(str);
                return;
            case 1:
            default:
                handleResponse(str);
                return;
            case 2:
                handleResponse(str);
                return;
            case 4:
                handleResponse(str);
                return;
            case 6:
                handleResponse(str);
                return;
            case 8:
                handleResponse(str);
                return;
            case 10:
                handleResponse(str);
                return;
            case 12:
                handleResponse(str);
                return;
            case 14:
                handleResponse(str);
                return;
            case 16:
                handleResponse(str);
                return;
            case 20:
                handleResponse(str);
                return;
            case 22:
                handleResponse(str);
                return;
            case 25:
                handleResponse(str);
                return;
        }
    }

    /**
     * Creates Handlers with the no-argument constructor and touches views and Toasts. It therefore
     * relies on running on a thread with a Looper, such as the main thread where Volley delivers
     * responses.
     */
    public final void handleResponse(String response) {
        int mode = this.mode;
        HomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // Mode 0 treats a body that is empty, an empty JSON array or an HTML page as
                    // no data, and schedules the 1500 ms ActionRunnable 18 follow-up.
                    if (!response.trim().equals("[]") && !response.isEmpty() && !response.startsWith("<!DOCTYPE") && !response.startsWith(" <!DOCTYPE html>")) {
                        String xorDecrypt = activity.xorDecrypt(response);
                        // Spaces are stripped only for the null check; the untrimmed decrypted
                        // text is what applyServerSettings receives. For example, " null " becomes
                        // "null" and takes the follow-up path.
                        String currencies = xorDecrypt.trim().replace(" ", "");
                        if (currencies == null || currencies == "null" || currencies.equals("null")) {
                            new Handler().postDelayed(new ActionRunnable(18, this), 1500L);
                            return;
                        }
                        Log.e("HomeActivity", "Paa:");
                        HomeActivity.applyServerSettings(activity, xorDecrypt);
                        return;
                    }
                    new Handler().postDelayed(new ActionRunnable(18, this), 1500L);
                    return;
                } catch (Exception e) {
                    new Handler().postDelayed(new ActionRunnable(18, this), 1500L);
                    e.printStackTrace();
                    return;
                }
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 18:
            case 19:
            case 21:
            case 23:
            case 24:
            case 26:
            default:
                try {
                    // The decrypted body must be a JSON object. If applyLanguageSetting returns
                    // true, the activity restarts itself. Otherwise the optional password field
                    // updates the stored passcode.
                    String decrypted = activity.xorDecrypt(response);
                    JSONObject json = new JSONObject(decrypted);
                    if (HomeActivity.applyLanguageSetting(activity, json)) {
                        // The loading dialog is dismissed before finish so it is not left showing
                        // over a finished activity.
                        Dialog dialog = activity.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        // Relaunches HomeActivity with the given flags and finishes the current
                        // instance, so the screen reloads under the new setting.
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.setFlags(268468224);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    // Without a password key nothing else changes.
                    if (!json.has("password")) {
                        return;
                    }
                    // The passcode is kept under apppasscodeis in apppasscodepref, the same place
                    // mode 16 reads it back from.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("apppasscodepref", 0);
                    // A non-null password replaces both the in-memory currentCode and the stored
                    // copy, without a restart.
                    if (!json.isNull("password")) {
                        String password = json.getString("password");
                        activity.currentCode = password;
                        sharedPreferences.edit().putString("apppasscodeis", activity.currentCode).apply();
                        return;
                    }
                    // An explicit JSON null clears the stored passcode, then restarts the activity
                    // as in the language case.
                    sharedPreferences.edit().remove("apppasscodeis").apply();
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.setFlags(268468224);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Mode 2 checks the same no-data patterns as mode 0. But no data, or a
                    // decrypted null, falls through to scheduleDelayedTask instead of an
                    // ActionRunnable follow-up.
                    if (response.trim().equals("[]") || response.isEmpty() || response.startsWith("<!DOCTYPE") || response.startsWith(" <!DOCTYPE html>")) {
                        boolean unlocked = HomeActivity.isPremiumUnlocked;
                    } else {
                        String xorDecrypt = activity.xorDecrypt(response);
                        String currencies = xorDecrypt.trim().replace(" ", "");
                        if (currencies != null && currencies != "null" && !currencies.equals("null")) {
                            Log.d("HomeActivity", "Pb:");
                            HomeActivity.applyServerSettings(activity, xorDecrypt);
                            return;
                        }
                    }
                    // Reached only when no usable settings came back.
                    activity.scheduleDelayedTask();
                    return;
                } catch (Exception e) {
                    boolean unlocked = HomeActivity.isPremiumUnlocked;
                    activity.scheduleDelayedTask();
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // getString throws when value is missing, so a missing field and a parse error
                    // both end in scheduleDelayedTask, just like an empty value. Only a non-empty
                    // value reaches storeEncryptedCredentials.
                    String value = new JSONObject(activity.xorDecrypt(response)).getString("value");
                    if (value != null && !value.isEmpty()) {
                        activity.storeEncryptedCredentials(value);
                        return;
                    } else {
                        activity.scheduleDelayedTask();
                        return;
                    }
                } catch (Exception e) {
                    boolean unlocked = HomeActivity.isPremiumUnlocked;
                    activity.scheduleDelayedTask();
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // In mode 6, no data leads to scheduleDelayedTask. A usable body is parsed
                    // here and handed to LoadTask.
                    if (response.trim().equals("[]") || response.isEmpty() || response.startsWith("<!DOCTYPE") || response.startsWith(" <!DOCTYPE html>")) {
                        boolean unlocked = HomeActivity.isPremiumUnlocked;
                        activity.scheduleDelayedTask();
                        return;
                    }
                    JSONObject json = new JSONObject(activity.xorDecrypt(response));
                    // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                    // instead of queuing on the default serial executor.
                    new LoadTask(activity, json).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    return;
                } catch (Exception e) {
                    boolean unlocked = HomeActivity.isPremiumUnlocked;
                    activity.scheduleDelayedTask();
                    e.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // Mode 8 only logs the decrypted body. A decrypt failure is printed and
                    // ignored.
                    Log.e("HomeActivity", "onResponse runSyncConfVolley: " + activity.xorDecrypt(response));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                // Mode 10 ignores the response entirely.
                return;
            case 12:
                try {
                    // The decrypted text is discarded. scheduleDelayedChecks runs whether
                    // decryption succeeds or throws, just as failure mode 13 does.
                    activity.xorDecrypt(response);
                    HomeActivity.scheduleDelayedChecks(activity);
                    return;
                } catch (Exception e) {
                    HomeActivity.scheduleDelayedChecks(activity);
                    return;
                }
            case 14:
                try {
                    // Mode 14 stops once the activity is marked destroyed or when no body arrived.
                    // This body is plain JSON and is not decrypted.
                    if (activity.destroyed || response == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(response);
                    // The key name comes from the plhome string resource. When present, Glide
                    // loads its value into focusImage with loading_14 as the placeholder. Any
                    // error is dropped silently.
                    if (json.has(activity.getResources().getString(R.string.plhome))) {
                        RequestBuilder<Drawable> request = Glide.with(activity).load(json.getString(activity.getResources().getString(R.string.plhome)));
                        request.placeholder(R.drawable.loading_14);
                        request.into(activity.focusImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 16:
                try {
                    // In mode 16 an empty or HTML body means no update information, and the method
                    // returns.
                    if (response.trim().equals("[]") || response.isEmpty() || response.startsWith("<!DOCTYPE") || response.startsWith(" <!DOCTYPE html>")) {
                        return;
                    }
                    // The decrypted text is trimmed once and checked again with the same no-data
                    // rules as the raw body.
                    String updateInfo = activity.xorDecrypt(response).trim();
                    Log.e("HomeActivity", "onResponse update: " + updateInfo);
                    if (!updateInfo.trim().equals("[]") && !updateInfo.isEmpty() && !updateInfo.startsWith("<!DOCTYPE") && !updateInfo.startsWith(" <!DOCTYPE html>")) {
                        try {
                            // Setting destroyed makes later mode 14 responses, and the success
                            // paths of modes 20 and 22, return early.
                            activity.destroyed = true;
                            // Shows the bottom layout and swaps the logo for the update background
                            // before any JSON is read.
                            activity.bottomLayout.setVisibility(0);
                            Glide.with(activity).load(R.drawable.f2_update_back).into(activity.logoView);
                            JSONObject json = new JSONObject(updateInfo);
                            if (json.has("features")) {
                                activity.titleLabel.setText(json.getString("features"));
                            }
                            // The version line needs both fields. For example, latest_version 2.1
                            // produces "Version 2.1 from " followed by the release_date text.
                            if (json.has("latest_version") && json.has("release_date")) {
                                activity.expiryText.setText("Version " + json.getString("latest_version") + " from " + json.getString("release_date"));
                            }
                            // If file is missing, getString throws and the inner catch ends the
                            // flow after the views have already changed. Otherwise the value is
                            // kept in lastKey and passed to AsyncWorker mode 5.
                            activity.lastKey = json.getString("file");
                            new AsyncWorker(5, activity, activity).execute(activity.lastKey);
                            return;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return;
                        }
                    }
                    // Reached only when the decrypted text is empty, an empty array or HTML. In
                    // that case a stored non-empty passcode opens the password dialog.
                    String passcode = activity.getSharedPreferences("apppasscodepref", 0).getString("apppasscodeis", "");
                    if (passcode == null || passcode.isEmpty()) {
                        return;
                    }
                    activity.showPasswordDialog(passcode);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    // Mode 20 reads a plain JSON login reply. user_info is required; if it or its
                    // auth or status field is missing, the outer catch calls handleError.
                    JSONObject json = new JSONObject(response);
                    JSONObject userInfo = json.getJSONObject("user_info");
                    // Problems with server_info are printed and skipped, so the login result is
                    // still processed. buildServerUrl receives the object with its
                    // server_protocol, and the timezone value goes into AppConfig.baseUrl.
                    try {
                        JSONObject serverInfo = json.getJSONObject("server_info");
                        HomeActivity.buildServerUrl(activity, serverInfo, serverInfo.getString("server_protocol"));
                        AppConfig.baseUrl = serverInfo.getString("timezone");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The connecting indicator view is hidden before the auth result is checked,
                    // whatever that result turns out to be.
                    activity.findViewById(R.id.connecting_indicator).setVisibility(8);
                    // An auth value of 0 clears AppConfig.isDebug and calls onLoginFailed. It then
                    // shows the incorrect credentials message and posts ActionRunnable 19 after
                    // 1000 ms.
                    if (userInfo.getString("auth").equals("0")) {
                        try {
                            AppConfig.isDebug = false;
                            activity.hideConnectingIndicator();
                            boolean unlocked = HomeActivity.isPremiumUnlocked;
                            activity.onLoginFailed();
                            Toast.makeText(activity, activity.getResources().getString(R.string.incorrect_username_pass), 1).show();
                            new Handler().postDelayed(new ActionRunnable(19, this), 1000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        try {
                            AppConfig.isDebug = false;
                            activity.hideConnectingIndicator();
                            activity.onLoginFailed();
                            Toast.makeText(activity, activity.getResources().getString(R.string.account_inactive), 1).show();
                            new Handler().postDelayed(new ActionRunnable(19, this), 1000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // The success path is skipped entirely once the activity is marked
                        // destroyed. Otherwise both static flags are switched on.
                        if (activity.destroyed) {
                            return;
                        }
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(activity, activity.getResources().getString(R.string.user_successfully_added), 1).show();
                        int actionFrom = SettingActivity.INITIAL_STATE;
                        // This branch also sets USE_GET in Banner_Time_Pref and resets retryCount,
                        // which mode 22 does not do.
                        activity.getSharedPreferences("Banner_Time_Pref", 0).edit().putBoolean("USE_GET", true).apply();
                        activity.retryCount = 0;
                        try {
                            // The expiry is stored in M3UPreferences under the current
                            // AppConfig.username key. A JSON null becomes Unlimited, an empty
                            // string is stored as empty, and any other value is read as Unix
                            // seconds.
                            if (userInfo.has("exp_date")) {
                                if (userInfo.isNull("exp_date")) {
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("M3UPreferences", 0).edit();
                                    editor.putString(AppConfig.username, "Unlimited");
                                    editor.commit();
                                } else if (!userInfo.getString("exp_date").isEmpty()) {
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    // Seconds times 1000 gives milliseconds; for example, 86400
                                    // becomes 86400000, one day after the epoch. A non-numeric
                                    // value throws into the catch below, so no expiry is written.
                                    calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                    String expiry = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("M3UPreferences", 0).edit();
                                    editor.putString(AppConfig.username, expiry);
                                    editor.apply();
                                } else {
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("M3UPreferences", 0).edit();
                                    editor.putString(AppConfig.username, "");
                                    editor.apply();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Categories load whether or not the expiry could be stored.
                        activity.loadCategoriesFromPortal();
                        activity.hideConnectingIndicator();
                        return;
                    }
                } catch (Exception e) {
                    HomeActivity.handleError(activity);
                    e.printStackTrace();
                    return;
                }
            case 22:
                try {
                    // Mode 22 repeats mode 20 with two differences: it leaves Banner_Time_Pref and
                    // retryCount alone, and it prints the error before calling handleError when
                    // the reply cannot be parsed.
                    JSONObject json = new JSONObject(response);
                    JSONObject userInfo = json.getJSONObject("user_info");
                    try {
                        JSONObject serverInfo = json.getJSONObject("server_info");
                        HomeActivity.buildServerUrl(activity, serverInfo, serverInfo.getString("server_protocol"));
                        AppConfig.baseUrl = serverInfo.getString("timezone");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.findViewById(R.id.connecting_indicator).setVisibility(8);
                    if (userInfo.getString("auth").equals("0")) {
                        try {
                            AppConfig.isDebug = false;
                            activity.hideConnectingIndicator();
                            boolean unlocked = HomeActivity.isPremiumUnlocked;
                            activity.onLoginFailed();
                            Toast.makeText(activity, activity.getResources().getString(R.string.incorrect_username_pass), 1).show();
                            new Handler().postDelayed(new ActionRunnable(19, this), 1000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                        try {
                            AppConfig.isDebug = false;
                            activity.hideConnectingIndicator();
                            activity.onLoginFailed();
                            Toast.makeText(activity, activity.getResources().getString(R.string.account_inactive), 1).show();
                            new Handler().postDelayed(new ActionRunnable(19, this), 1000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        if (activity.destroyed) {
                            return;
                        }
                        AppConfig.isDebug = true;
                        HomeActivity.isPremiumUnlocked = true;
                        Toast.makeText(activity, activity.getResources().getString(R.string.user_successfully_added), 1).show();
                        try {
                            if (userInfo.has("exp_date")) {
                                if (userInfo.isNull("exp_date")) {
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("M3UPreferences", 0).edit();
                                    editor.putString(AppConfig.username, "Unlimited");
                                    editor.commit();
                                } else {
                                    // Unlike mode 20, an empty exp_date reaches Long.parseLong
                                    // here and throws. The catch only prints it, so no new expiry
                                    // is stored.
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                                    String expiry = new SimpleDateFormat("dd/MM/yyyy EEEE", Locale.ENGLISH).format(calendar.getTime());
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("M3UPreferences", 0).edit();
                                    editor.putString(AppConfig.username, expiry);
                                    editor.commit();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.loadCategoriesFromPortal();
                        activity.hideConnectingIndicator();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HomeActivity.handleError(activity);
                    return;
                }
            case 25:
                try {
                    // The decrypted body must be a JSON array of objects that each have url and
                    // shortcode. Each pair is written to both preference files keyed by url, so a
                    // repeated url keeps its last shortcode.
                    JSONArray array = new JSONArray(activity.xorDecrypt(response));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        SharedPreferences.Editor xtreamEditor = activity.getSharedPreferences("FII_M3u_xtream_Codes_1", 0).edit();
                        xtreamEditor.putString(item.getString("url"), item.getString("shortcode"));
                        xtreamEditor.apply();
                        SharedPreferences.Editor directEditor = activity.getSharedPreferences("FII_Direct_Codes_1", 0).edit();
                        directEditor.putString(item.getString("url"), item.getString("shortcode"));
                        directEditor.apply();
                    }
                    // The good marker is set only after the whole array is stored. An item missing
                    // a field aborts through the catch first, though earlier items stay saved.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("Preferences801", 0).edit();
                    editor.putString("setM3uLinkCodes2", "good");
                    editor.apply();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        HomeActivity homeActivity = this.activity;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            homeActivity.arrowLeft.requestFocus();
            return false;
        } else if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || homeActivity.splashLayout.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            homeActivity.actionButton2.requestFocus();
            return false;
        }
    }

    @Override // app.core.ResultCallback7
    public final void onResult(VolleyError error) {
        int mode = this.mode;
        HomeActivity activity = this.activity;
        switch (mode) {
            case 1:
                // Same 1500 ms ActionRunnable 18 follow-up as the no-data path of mode 0.
                new Handler().postDelayed(new ActionRunnable(18, this), 1500L);
                return;
            case 3:
                boolean unlocked = HomeActivity.isPremiumUnlocked;
                activity.scheduleDelayedTask();
                return;
            case 4:
            case 6:
            case 8:
            case 10:
            default:
                // Modes 4, 6, 8 and 10, and any unlisted value, only print the error.
                error.printStackTrace();
                return;
            case 5:
                boolean unlockedAfterTimeout = HomeActivity.isPremiumUnlocked;
                activity.scheduleDelayedTask();
                return;
            case 7:
                boolean unlockedAfterError = HomeActivity.isPremiumUnlocked;
                activity.scheduleDelayedTask();
                error.printStackTrace();
                return;
            case 9:
                error.printStackTrace();
                return;
            case 11:
                error.printStackTrace();
                return;
            case 13:
                // Matches the success path of mode 12, so the checks are rescheduled either way.
                HomeActivity.scheduleDelayedChecks(activity);
                return;
            case 15:
                return;
            case 16:
                error.printStackTrace();
                return;
            case 17:
                error.printStackTrace();
                return;
            case 18:
                // Modes 18 and 19 hide the indicator and pass the error to LogUtil with a "Volley
                // error : " prefix.
                activity.hideConnectingIndicator();
                LogUtil.logError(error, new StringBuilder("Volley error : "), "mylog");
                return;
            case 19:
                activity.hideConnectingIndicator();
                LogUtil.logError(error, new StringBuilder("Volley error : "), "mylog");
                return;
            case 21:
                // Same handleError call that mode 20 makes when its reply cannot be parsed.
                HomeActivity.handleError(activity);
                return;
            case 23:
                try {
                    // A network failure during login follows the rejected-login path, showing the
                    // error_occured message and posting the 1000 ms ActionRunnable 19.
                    activity.hideConnectingIndicator();
                    activity.onLoginFailed();
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_occured), 1).show();
                    new Handler().postDelayed(new ActionRunnable(19, this), 1000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                error.printStackTrace();
                return;
            case 26:
                error.printStackTrace();
                return;
        }
    }
}
