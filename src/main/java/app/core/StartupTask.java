/*
 * Runs one of several jobs on an AsyncTask, chosen by mode. Mode 0 hashes the installed package
 * file and then sends a signed check request through Volley. Mode 1, and any mode other than 0 to
 * 3, resolves a series episode URL and relaunches the Exo or VLC series player with it. Modes 2
 * and 3 clear sets of database tables and history, then swap a fragment in SettingActivity.
 * runInBackground works off the main thread, and handleResult acts on its string result on the
 * main thread. The four Object fields carry values between those phases, and their types depend on
 * the mode, so every cast has to match the mode that filled them.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class StartupTask extends AsyncTask {
    public final Context context;
    public final int mode;
    public Object focus;
    public Object seasonNumber;
    public Object command;
    public Object extra;

    /**
     * Mode 0 constructor. focus and seasonNumber start as empty strings, and command and extra
     * stay null until sendCheckRequest fills them.
     */
    public StartupTask(FragmentActivity baseActivity) {
        super();
        this.mode = 0;
        this.focus = "";
        this.seasonNumber = "";
        this.context = baseActivity;
    }
    /**
     * Series-player constructor. focus, the season number and the episode list are kept so that
     * handleResult can pass them on as the sFocus, stalkerSeasonNumber and series extras.
     */
    public StartupTask(FragmentActivity baseActivity, String focus, String seasonNumber, ArrayList series, int mode) {
        super();
        this.mode = mode;
        this.context = baseActivity;
        this.focus = focus;
        this.seasonNumber = seasonNumber;
        this.extra = series;
    }
    /**
     * Used for modes 2 and 3, where the context is cast to SettingActivity. The Object fields
     * start null and runInBackground fills them with database helpers.
     */
    public StartupTask(SettingActivity settingActivity, int mode) {
        super();
        this.mode = mode;
        this.context = settingActivity;
    }
    // XORs the input with the shared key; returns null when either is missing.
    public static String xorDecode(String str) {
        try {
            String key = HomeActivity.decryptedValue;
            if (str != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] inputChars = str.toCharArray();
                int length = inputChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                // Each character is XORed with the key character at i modulo the key length. With
                // a 3-character key, input index 3 uses key index 0 (3 % 3 = 0), and the output is
                // always as long as the input. An empty key makes the modulo throw, and the catch
                // turns that into null.
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (inputChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
    /**
     * Feeds the file at the given path through a MessageDigest in 1024-byte chunks and returns the
     * digest bytes formatted one by one into a string. Any failure, such as an unknown algorithm
     * name, a short seasonNumber or an unreadable file, prints the trace and returns an empty
     * string.
     */
    public final String hashFile(String str) {
        try {
            String empty = "";
            // The digest algorithm name is assembled from characters of seasonNumber.
            String algorithm = empty + ((String) this.seasonNumber).charAt(6) + ((String) this.seasonNumber).charAt(13) + ((String) this.seasonNumber).charAt(3) + ((String) this.seasonNumber).charAt(2) + ((String) this.seasonNumber).charAt(16) + ((String) this.seasonNumber).charAt(18) + ((String) this.seasonNumber).charAt(14);
            Locale locale = Locale.ENGLISH;
            // Upper-casing with Locale.ENGLISH keeps the algorithm name the same whatever the
            // device locale; under a Turkish locale, for example, a lowercase i would otherwise
            // map to a dotted capital.
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm.toUpperCase(locale));
            try (FileInputStream fileInputStream = new FileInputStream(str)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Only the count just read is fed to the digest, so a short final chunk adds
                    // no leftover bytes from the previous read.
                    messageDigest.update(buffer, 0, read);
                }
            }
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte value : digest) {
                sb.append(String.format(empty, new Object[]{Byte.valueOf(value)}));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Puts the first MAC address in extra and the shared decrypted value in command, because
     * buildSignature concatenates command, the timestamp and extra. It then queues an
     * EncryptedRequest whose response goes to CheckResponseListener along with the hash string,
     * and whose errors go to ErrorCallback.
     */
    public final void sendCheckRequest(String str) {
        Context context = this.context;
        try {
            // If the MAC lookup throws, extra keeps its previous value and the request is still
            // built and sent.
            this.extra = DeviceNetworkInfo.getMacAddresses(context)[0];
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            try {
                this.command = HomeActivity.decryptedValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            // The same millisecond timestamp goes into the signature and into the request, so both
            // carry one value.
            long timeInMillis = instance.getTimeInMillis();
            String signature = buildSignature(timeInMillis);
            RequestQueue dispatcher = Volley.newRequestQueue(context);
            Request encryptedRequest = new EncryptedRequest(
                this,
                0, 
                HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes()) + HomeActivity.decryptAes("", "".getBytes()) + AppConfig.checkPath, 
                new CheckResponseListener(this, str, 28), 
                new ErrorCallback(this, 0), 
                timeInMillis, 
                signature, 
                0
            );
            // A 5000 ms timeout with zero retries and a backoff multiplier of 1, plus no response
            // caching, so each check is attempted once and its answer is not kept for later.
            encryptedRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            encryptedRequest.setShouldCache(false);
            dispatcher.add(encryptedRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Mode 0 returns the hash of the file at the installed package's sourceDir, or an empty string
     * if the lookup fails. Every other mode returns an empty string after its side effects.
     */
    public final String runInBackground(String[] strArr) {
        Context context = this.context;
        switch (this.mode) {
            case 0:
                try {
                    return hashFile(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.sourceDir);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return "";
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return null;
                    }
                }
            case 1:
                try {
                    // Needs strArr to hold at least two strings. The resolved URL is stored on the
                    // activity and strArr[0] in command, because handleResult reads both when it
                    // builds the relaunch Intent.
                    String url = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, strArr[0], strArr[1]);
                    ((ExoTvSeriesPlayerActivity) context).streamUrl = url;
                    this.command = strArr[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            case 2:
                try {
                    // Mode 2 opens two DatabaseHelper and two CategoryDbHelper instances with
                    // different numeric arguments. It clears the catptable, movieptable and
                    // seriesptable tables in the first one, and the AppConfig.lastToken table in
                    // the other three. The helpers remain in the fields afterwards.
                    this.focus = new DatabaseHelper((SettingActivity) context, 1);
                    this.seasonNumber = new DatabaseHelper((SettingActivity) context, 2);
                    this.command = new CategoryDbHelper((SettingActivity) context, 1);
                    this.extra = new CategoryDbHelper((SettingActivity) context, 0);
                    ((DatabaseHelper) this.focus).clearTable("catptable");
                    ((DatabaseHelper) this.focus).clearTable("movieptable");
                    ((DatabaseHelper) this.focus).clearTable("seriesptable");
                    ((DatabaseHelper) this.seasonNumber).clearTable(AppConfig.lastToken);
                    ((CategoryDbHelper) this.command).clearTable(AppConfig.lastToken);
                    ((CategoryDbHelper) this.extra).clearTable(AppConfig.lastToken);
                    SettingActivity settingActivity = (SettingActivity) context;
                    int lastPosition = SettingActivity.INITIAL_STATE;
                    settingActivity.getClass();
                    try {
                        // A failure while resetting history is caught on its own, so it is only
                        // logged and leaves the tables already cleared as they are.
                        new HistoryDatabase(settingActivity, 3).reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            case 3:
                try {
                    // Mode 3 follows mode 2 with the cattable, movietable and seriestable tables,
                    // other helper arguments and HistoryDatabase argument 2.
                    this.extra = new DatabaseHelper((SettingActivity) context, 0);
                    this.focus = new CategoryDbHelper((SettingActivity) context, 3);
                    this.seasonNumber = new CategoryDbHelper((SettingActivity) context, 4);
                    this.command = new CategoryDbHelper((SettingActivity) context, 2);
                    ((DatabaseHelper) this.extra).clearTable("cattable");
                    ((DatabaseHelper) this.extra).clearTable("movietable");
                    ((DatabaseHelper) this.extra).clearTable("seriestable");
                    ((CategoryDbHelper) this.focus).clearTable(AppConfig.lastToken);
                    ((CategoryDbHelper) this.seasonNumber).clearTable(AppConfig.lastToken);
                    ((CategoryDbHelper) this.command).clearTable(AppConfig.lastToken);
                    SettingActivity settingActivity2 = (SettingActivity) context;
                    int lastPosition2 = SettingActivity.INITIAL_STATE;
                    settingActivity2.getClass();
                    try {
                        new HistoryDatabase(settingActivity2, 2).reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            default:
                try {
                    // Any mode other than 0 to 3 does the mode 1 work but targets
                    // VlcTvSeriesPlayerActivity.
                    String url = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, strArr[0], strArr[1]);
                    ((VlcTvSeriesPlayerActivity) context).streamUrl = url;
                    this.command = strArr[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
        }
    }
    /**
     * Encrypts command + time + extra with Crypto.getKey() and Base64-encodes the result's bytes
     * with flags 10, which is URL_SAFE plus NO_WRAP, giving a single-line URL-safe string. For
     * command abc, time 1000 and extra x, the plain text is abc1000x. A null command or extra
     * becomes the text null, and any failure returns an empty string.
     */
    public final String buildSignature(long time) {
        try {
            return Base64.encodeToString(Crypto.encrypt((String) this.command + time + (String) this.extra, Crypto.getKey()).getBytes(), 10);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Mode 0 hands the hash to sendCheckRequest. Mode 1 and the default relaunch their series
     * player with the resolved URL and the stored values. Modes 2 and 3 reset the settings list
     * selection, replace the settings container fragment and post a TaskDispatcher to run 5
     * seconds later.
     */
    public final void handleResult(String str) {
        Context context = this.context;
        switch (this.mode) {
            case 0:
                try {
                    sendCheckRequest(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // The Intent targets the same activity class, so the player restarts with the
                    // new url and cmd. finish() then removes the current instance, leaving only
                    // the relaunched one.
                    Intent intent = new Intent((ExoTvSeriesPlayerActivity) context, ExoTvSeriesPlayerActivity.class);
                    intent.putExtra("url", ((ExoTvSeriesPlayerActivity) context).streamUrl);
                    intent.putExtra("description", "description");
                    intent.putExtra("logo", ((ExoTvSeriesPlayerActivity) context).logo);
                    intent.putExtra("name", ((ExoTvSeriesPlayerActivity) context).itemName);
                    intent.putExtra("orgName", ((ExoTvSeriesPlayerActivity) context).orgName);
                    intent.putExtra("", "series");
                    intent.putExtra("cmd", (String) this.command);
                    intent.putExtra("epPos", ((ExoTvSeriesPlayerActivity) context).episodePosition);
                    intent.putStringArrayListExtra("series", (ArrayList) this.extra);
                    intent.putExtra("stalkerSeasonNumber", (String) this.seasonNumber);
                    intent.putExtra("sFocus", (String) this.focus);
                    ((ExoTvSeriesPlayerActivity) context).startActivityForResult(intent, 1002);
                    ((ExoTvSeriesPlayerActivity) context).finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    SettingActivity settingActivity = (SettingActivity) context;
                    // settingsList is touched only when it is present; the fragment swap happens
                    // either way.
                    if (settingActivity.settingsList != null) {
                        settingActivity.settingsList.setSelection(0);
                        settingActivity.settingsList.requestFocus();
                    }
                    LiveFragment liveFragment = new LiveFragment();
                    FragmentManager fragmentHost = settingActivity.getSupportFragmentManager();
                    fragmentHost.getClass();
                    FragmentTransaction fragmentOperation = fragmentHost.beginTransaction();
                    fragmentOperation.replace(R.id.settings_frame_container, liveFragment, "");
                    fragmentOperation.commit();
                    // new Handler() binds to the looper of the thread running onPostExecute, which
                    // is the main thread, and TaskDispatcher code 5 runs there after 5000 ms.
                    new Handler().postDelayed(new TaskDispatcher(5, this), 5000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    SettingActivity settingActivity2 = (SettingActivity) context;
                    settingActivity2.settingsList.setSelection(0);
                    settingActivity2.settingsList.requestFocus();
                    SetupHeadingHolder setupHeadingHolder = new SetupHeadingHolder();
                    FragmentManager fragmentHost2 = settingActivity2.getSupportFragmentManager();
                    fragmentHost2.getClass();
                    FragmentTransaction fragmentOperation2 = fragmentHost2.beginTransaction();
                    // The fragment is tagged fragmentLiveEditGroups so it can be looked up by that
                    // tag, and TaskDispatcher code 6 follows after 5000 ms.
                    fragmentOperation2.replace(R.id.settings_frame_container, setupHeadingHolder, "fragmentLiveEditGroups");
                    fragmentOperation2.commit();
                    new Handler().postDelayed(new TaskDispatcher(6, this), 5000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    Intent intent2 = new Intent((VlcTvSeriesPlayerActivity) context, VlcTvSeriesPlayerActivity.class);
                    intent2.putExtra("url", ((VlcTvSeriesPlayerActivity) context).streamUrl);
                    intent2.putExtra("description", "description");
                    intent2.putExtra("logo", ((VlcTvSeriesPlayerActivity) context).logoUrl);
                    intent2.putExtra("name", ((VlcTvSeriesPlayerActivity) context).channelName);
                    intent2.putExtra("orgName", ((VlcTvSeriesPlayerActivity) context).seriesName);
                    intent2.putExtra("", "series");
                    intent2.putExtra("cmd", (String) this.command);
                    intent2.putExtra("epPos", ((VlcTvSeriesPlayerActivity) context).episodePosition);
                    intent2.putStringArrayListExtra("series", (ArrayList) this.extra);
                    intent2.putExtra("stalkerSeasonNumber", (String) this.seasonNumber);
                    intent2.putExtra("sFocus", (String) this.focus);
                    ((VlcTvSeriesPlayerActivity) context).startActivityForResult(intent2, 1002);
                    ((VlcTvSeriesPlayerActivity) context).finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
    @Override
    public final Object doInBackground(Object[] objArr) {
        // The array given to execute arrives here and is cast to String[] before runInBackground
        // sees it.
        return runInBackground((String[]) objArr);
    }
    @Override
    public final void onPostExecute(Object obj) {
        // The background string comes back on the main thread and goes straight to handleResult.
        handleResult((String) obj);
    }
    @Override
    public final void onPreExecute() {
        // Every mode calls the superclass hook. Modes 2 and 3 also cast the context to
        // SettingActivity, which throws before any background work if the task was built with
        // another activity.
        Context context = this.context;
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                return;
            case 1:
                super.onPreExecute();
                return;
            case 2:
                super.onPreExecute();
                SettingActivity settingActivity = (SettingActivity) context;
                int lastPosition = SettingActivity.INITIAL_STATE;
                settingActivity.getClass();
                return;
            case 3:
                super.onPreExecute();
                SettingActivity settingActivity2 = (SettingActivity) context;
                int lastPosition2 = SettingActivity.INITIAL_STATE;
                settingActivity2.getClass();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
