package app.core;

import androidx.fragment.app.FragmentActivity;
import android.content.res.Resources;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class ClickHandlerHost extends Fragment {


    public static final int DEFAULT_MODE = 0;
    /**
     * Raw Vector of the rows shown in the grid. onCreateView and selectPlaylist clear it before
     * refilling it from PlaylistRepository.getAll(), so repeated loads never duplicate rows.
     * Because the field is final, ServerAdapter holds this same object, which is why
     * selectPlaylist only needs notifyDataSetChanged after a refill.
     */
    public final Vector serverList = new Vector();
    /**
     * Key used on update paths to look up the service id stored in the "M3u_playlist_ids_pref"
     * file. showKeyboardDialog sets it to the edited playlist's name and leaves it untouched when
     * the playlist has no name, so a new playlist keeps the previous value.
     */
    public String activePlaylistId = "";
    public RelativeLayout syncFromServerLayout;
    public RelativeLayout syncToServerLayout;
    public GridView serverGrid;
    public ServerAdapter serverAdapter;
    public RelativeLayout addStalkerLayout;
    /**
     * Query parameters for the player API requests. openTvPlayer rebuilds the map with username,
     * password and action, and when httpMethod is 0, ApiClient.encodeParams runs over it before
     * the request is queued.
     */
    public HashMap requestParams;
    /**
     * Form body of the signed service requests. Each sender replaces it with a fresh map that
     * holds only the XOR-encoded payload under "appdata", so its content belongs to the request
     * built most recently.
     */
    public HashMap requestBody;
    public EditText nameEditText, hostEditText;
    public RelativeLayout keyboardMainLayout;
    public RelativeLayout deleteLayout, shiftLayout, doneLayout, allDeleteLayout, engLayout, spaceLayout;
    public LinearLayout lightModeLayout;
    public TextView deleteText, lightModeText, doneText, allDeleteText, engText, spaceText;
    public ImageView deleteIcon, shiftIcon, doneIcon, allDeleteIcon, engIcon, spaceIcon;
    public View rootView;
    /**
     * First entry returned by DeviceNetworkInfo.getMacAddresses in onCreateView; it stays "" when
     * that lookup throws or returns an empty array.
     */
    public String serverAddress = "";
    /**
     * Playlist being edited, set by showKeyboardDialog. When no service id is stored, updateOrSave
     * and activateIfNeeded fall back to a search by its url, and they skip that search when this
     * field is null.
     */
    public Playlist currentPlaylist;
    /**
     * Passed with cipherKeySalt to HomeActivity.decryptAes to produce the service base address;
     * each service path, such as "services/M3UPLAYLIST", is appended to that result.
     */
    public final String cipherKeyMaterial = "NZ1YdrOfZ3edwtfj7bN10av-_tpZX3AKph5n8uHIqJxH59w467nAGt5MK3FpMGwm";
    /**
     * Passed as the second argument of each decryptAes call, as bytes from getBytes(), which uses
     * the platform default charset.
     */
    public final String cipherKeySalt = "YOUR_16_CHAR_KEY";
    /**
     * Volley request method handed to ParamsRequest. onCreateView sets 0 when the "USE_GET"
     * preference is true and 1 otherwise. With 0, the parameters are run through
     * ApiClient.encodeParams; only with 1 is AppConfig.playerApiPath forced to "/player_api.php".
     */
    public int httpMethod = 1;
    /**
     * Runnable that selectPlaylist posts 1000 ms after a playlist is picked; it differs from the
     * PlaylistStarter posted there after 3000 ms only in its code, 1 here against 0.
     */
    public final PlaylistStarter refreshTask = new PlaylistStarter(this, 1);
    /// ADVANCE KEYBOARD
    public Button smallQButton, smallWButton, smallEButton, smallRButton, smallTButton, smallZButton, smallUButton, smallIButton, smallOButton, smallPButton, smallTurkishUButton, smallTurkishOButton, smallTurkishAButton, hashButton, atButton, smallYButton, smallXButton, smallCButton, smallVButton, smallBButton, smallNButton, smallMButton, dashButton, dotButton, colonButton, slashButton, tripleWButton, httpButton, colon8080Button, slashWithCButton, cancelButton;
    public Button smallAButton, smallSButton, smallDButton, smallFButton, smallGButton, smallHButton, smallJButton, smallKButton, smallLButton;
    public Button numericOneButton, numericTwoButton, numericThreeButton, numericFourButton, numericFiveButton, numericSixButton, numericSevenButton, numericEightButton, numericNineButton, lessThanButton, greaterThanButton, numericZeroButton;
    /**
     * Obtained from the two fields in showKeyboardDialog right after they are bound. Each dialog
     * inflates new EditText instances, so these are replaced on every opening and refer to the
     * current dialog's fields only.
     */
    public InputConnection nameInputConnection, hostInputConnection;
    /**
     * Decides which entry field the style methods highlight. showKeyboardDialog starts with
     * nameFocused true; when both flags are false, both fields get the unfocused look.
     */
    public boolean nameFocused = false;
    public boolean hostFocused = false;
    /// keyboard dialog
    public Dialog keyboardDialog;
    /**
     * Mode passed to showKeyboardDialog. activateIfNeeded treats "new" as a fresh save and any
     * other value, null included, as an update.
     */
    public String openMode;
    public SwitchCompat darkModeSwitch;
    public View keyboardView;
    public int pendingMode;
    // Grid position of the last selected and of the last clicked playlist.
    public int selectedPosition, clickedPosition;
    /**
     * Loaded from "USE_UTF_8_FORMAT" in the "Banner_Time_Pref" file each time the view is created;
     * it is false when that preference is absent.
     */
    public boolean useUtf8Format;
    /**
     * Signing key, copied from HomeActivity.decryptedValue in onCreateView. buildSignature puts it
     * before the timestamp, and xorEncrypt uses it as the XOR key; xorEncrypt returns null while
     * the key is null.
     */
    public String encryptionKey;
    /**
     * Appended after the timestamp by buildSignature. It is set to the first entry of
     * DeviceNetworkInfo.getMacAddresses and stays "" if that lookup fails.
     */
    public String encryptionSalt = "";
    /**
     * Gate for activateIfNeeded: while it is false, that call sends nothing. The call then sets it
     * back to true, so a false value suppresses exactly one run.
     */
    public boolean shouldLoad = true;
    public Dialog secondaryDialog;
    public View secondaryView;
    public RelativeLayout engLanguageLayout, deLanguageLayout, trLanguageLayout, nlLanguageLayout, ptLanguageLayout;
    public RelativeLayout engRadioButton, deRadioButton, trRadioButton, nlRadioButton, ptRadioButton;
    public ImageView engKeyboardIcon, deKeyboardIcon, trKeyboardIcon, nlKeyboardIcon, ptKeyboardIcon;
    /**
     * Set to true by each onCreateView. selectPlaylist runs activateIfNeeded and posts the delayed
     * PlaylistStarter only while this is true and then clears it, so activation happens once per
     * created view.
     */
    public boolean needsActivate;
    /**
     * Selects the activate path in activateIfNeeded. showKeyboardDialog resets it to false, so
     * activation is requested only if the flag is set after the dialog opens.
     */
    public boolean isActivating;
    /** Cleared when a playlist is picked from the settings screen, as in ServersFragment. */
    public boolean pendingEdit;

    public ClickHandlerHost() {
    }

    /**
     * Returns the letter keys to lowercase. Plain letters get a fixed label. Keys whose lowercase
     * form depends on the language first read their current label; for symbol-page labels they
     * also read the language code shown in engText. A key whose label matches none of the tested
     * cases, or whose code is not ENG, DE, TR, NL or PT, keeps its label. The number keys and the
     * remaining symbol keys are not touched here.
     */
    public static void applyKeyLabels(ClickHandlerHost host) {
        host.smallAButton.setText("a");
        host.smallBButton.setText("b");
        host.smallCButton.setText("c");
        host.smallDButton.setText("d");
        host.smallEButton.setText("e");
        host.smallFButton.setText("f");
        host.smallGButton.setText("g");
        host.smallHButton.setText("h");
        host.dotButton.setText(".");
        if (UiHelpers.buttonTextEquals(host.smallIButton, "I")) {
            if (StringUtils.textEquals(host.engText, "ENG") || StringUtils.textEquals(host.engText, "DE")) {
                host.smallIButton.setText("i");
            } else if (StringUtils.textEquals(host.engText, "TR")) {
                host.smallIButton.setText("ı");
            } else if (StringUtils.textEquals(host.engText, "NL") || StringUtils.textEquals(host.engText, "PT")) {
                host.smallIButton.setText("i");
            }
        } else if (UiHelpers.buttonTextEquals(host.smallIButton, "İ")) {
            host.smallIButton.setText("i");
        } else if (UiHelpers.buttonTextEquals(host.smallIButton, ")")) {
            if (StringUtils.textEquals(host.engText, "DE")) {
                host.smallIButton.setText("i");
            } else if (StringUtils.textEquals(host.engText, "TR")) {
                host.smallIButton.setText("ı");
            } else if (StringUtils.textEquals(host.engText, "NL") || StringUtils.textEquals(host.engText, "PT") || StringUtils.textEquals(host.engText, "ENG")) {
                host.smallIButton.setText("i");
            }
        }
        host.smallJButton.setText("j");
        host.smallKButton.setText("k");
        host.smallLButton.setText("l");
        host.smallMButton.setText("m");
        host.dashButton.setText("-");
        host.smallNButton.setText("n");
        host.smallOButton.setText("o");
        host.smallPButton.setText("p");
        host.smallQButton.setText("q");
        host.smallRButton.setText("r");
        host.smallSButton.setText("s");
        host.smallTButton.setText("t");
        host.smallUButton.setText("u");
        host.smallVButton.setText("v");
        host.smallWButton.setText("w");
        host.smallXButton.setText("x");
        // The Y and Z keys swap by language. "Y" and "Z" are simply lowercased. The symbol label
        // "§" gives "y" for DE and "z" for TR, NL, PT and ENG. smallZButton mirrors this from "%"
        // with the letters reversed, so DE keeps y and z on their own keys while the other
        // languages swap them.
        if (UiHelpers.buttonTextEquals(host.smallYButton, "Y")) {
            host.smallYButton.setText("y");
        } else if (UiHelpers.buttonTextEquals(host.smallYButton, "Z")) {
            host.smallYButton.setText("z");
        } else if (UiHelpers.buttonTextEquals(host.smallYButton, "§")) {
            if (StringUtils.textEquals(host.engText, "DE")) {
                host.smallYButton.setText("y");
            } else if (StringUtils.textEquals(host.engText, "TR") || StringUtils.textEquals(host.engText, "NL") || StringUtils.textEquals(host.engText, "PT") || StringUtils.textEquals(host.engText, "ENG")) {
                host.smallYButton.setText("z");
            }
        }
        if (UiHelpers.buttonTextEquals(host.smallZButton, "Z")) {
            host.smallZButton.setText("z");
        } else if (UiHelpers.buttonTextEquals(host.smallZButton, "Y")) {
            host.smallZButton.setText("y");
        } else if (UiHelpers.buttonTextEquals(host.smallZButton, "%")) {
            if (StringUtils.textEquals(host.engText, "DE")) {
                host.smallZButton.setText("z");
            } else if (StringUtils.textEquals(host.engText, "TR") || StringUtils.textEquals(host.engText, "NL") || StringUtils.textEquals(host.engText, "PT") || StringUtils.textEquals(host.engText, "ENG")) {
                host.smallZButton.setText("y");
            }
        }
        // The first extra key holds a different character per language. Its capital forms are
        // lowercased, and the labels "‘‘", "+" and "(" are kept. Its symbol label "?" becomes ü
        // for DE, ğ for TR, "‘‘" for NL, "+" for PT and "(" for ENG.
        if (UiHelpers.buttonTextEquals(host.smallTurkishUButton, "Ü")) {
            host.smallTurkishUButton.setText("ü");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishUButton, "Ğ")) {
            host.smallTurkishUButton.setText("ğ");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishUButton, "‘‘")) {
            host.smallTurkishUButton.setText("‘‘");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishUButton, "+")) {
            host.smallTurkishUButton.setText("+");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishUButton, "(")) {
            host.smallTurkishUButton.setText("(");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishUButton, "?")) {
            if (StringUtils.textEquals(host.engText, "DE")) {
                host.smallTurkishUButton.setText("ü");
            } else if (StringUtils.textEquals(host.engText, "TR")) {
                host.smallTurkishUButton.setText("ğ");
            } else if (StringUtils.textEquals(host.engText, "NL")) {
                host.smallTurkishUButton.setText("‘‘");
            } else if (StringUtils.textEquals(host.engText, "PT")) {
                host.smallTurkishUButton.setText("+");
            } else if (StringUtils.textEquals(host.engText, "ENG")) {
                host.smallTurkishUButton.setText("(");
            }
        }
        // The second extra key follows the same scheme: Ö, Ş and Ç are lowercased and ";" is kept.
        // The symbol label "`" is mapped by language, with NL and ENG both getting ";".
        if (UiHelpers.buttonTextEquals(host.smallTurkishOButton, "Ö")) {
            host.smallTurkishOButton.setText("ö");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishOButton, "Ş")) {
            host.smallTurkishOButton.setText("ş");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishOButton, ";")) {
            host.smallTurkishOButton.setText(";");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishOButton, "Ç")) {
            host.smallTurkishOButton.setText("ç");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishOButton, "`")) {
            if (StringUtils.textEquals(host.engText, "DE")) {
                host.smallTurkishOButton.setText("ö");
            } else if (StringUtils.textEquals(host.engText, "TR")) {
                host.smallTurkishOButton.setText("ş");
            } else if (StringUtils.textEquals(host.engText, "NL")) {
                host.smallTurkishOButton.setText(";");
            } else if (StringUtils.textEquals(host.engText, "PT")) {
                host.smallTurkishOButton.setText("ç");
            } else if (StringUtils.textEquals(host.engText, "ENG")) {
                host.smallTurkishOButton.setText(";");
            }
        }
        // Third extra key: "Ä" is lowercased, "İ" becomes "i" and the neutral labels are kept. A
        // lowercase "ä" already on the key is remapped from engText, so with "TR" it becomes "i"
        // and with "ENG" it becomes ")".
        if (UiHelpers.buttonTextEquals(host.smallTurkishAButton, "Ä")) {
            host.smallTurkishAButton.setText("ä");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishAButton, "İ")) {
            host.smallTurkishAButton.setText("i");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishAButton, "’’")) {
            host.smallTurkishAButton.setText("’’");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishAButton, "^")) {
            host.smallTurkishAButton.setText("^");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishAButton, ")")) {
            host.smallTurkishAButton.setText(")");
        } else if (UiHelpers.buttonTextEquals(host.smallTurkishAButton, "ä")) {
            if (StringUtils.textEquals(host.engText, "DE")) {
                host.smallTurkishAButton.setText("ä");
            } else if (StringUtils.textEquals(host.engText, "TR")) {
                host.smallTurkishAButton.setText("i");
            } else if (StringUtils.textEquals(host.engText, "NL")) {
                host.smallTurkishAButton.setText("’’");
            } else if (StringUtils.textEquals(host.engText, "PT")) {
                host.smallTurkishAButton.setText("^");
            } else if (StringUtils.textEquals(host.engText, "ENG")) {
                host.smallTurkishAButton.setText(")");
            }
        }
    }

    /**
     * Static variant of the save-or-update flow for callers that hold a host reference; it posts
     * the playlist JSON to the service, with listener codes 2 and 3. For an update, it first needs
     * a service id stored under the playlist key in "M3u_playlist_ids_pref" and silently returns
     * when there is none; unlike updateOrSave, it has no search fallback. Any failure, including a
     * null context from a detached fragment, is only printed.
     */
    public static void postPlaylistData(ClickHandlerHost host, boolean isUpdate) {
        try {
            // Milliseconds since the epoch; the locale does not change this value. The same number
            // is both signed and passed to the request, so both describe one instant.
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = host.buildSignature(now);
            Context ctx = host.getSafeContext();
            if (isUpdate) {
                String targetId = AppConfig.username.equals(host.activePlaylistId) ? AppConfig.username : host.activePlaylistId;
                String existingId = ctx.getSharedPreferences("M3u_playlist_ids_pref", 0).getString(targetId, "");
                if (existingId == null || existingId.isEmpty()) {
                    return;
                }
            }
            // Built only after the id check, so an update without a stored id sends nothing; on
            // update the JSON includes the stored id.
            String encrypted = host.buildPlaylistJson(isUpdate);
            host.requestBody = new HashMap();
            host.requestBody.clear();
            host.requestBody.put("appdata", encrypted);
            RequestQueue queue = Volley.newRequestQueue(ctx);
            // The request gets the host, the decrypted base address plus "services/M3UPLAYLIST",
            // the success and error listeners, and the timestamp and signature computed above.
            Request req = new RequestHeaders(host, 1, HomeActivity.decryptAes(host.cipherKeyMaterial, host.cipherKeySalt.getBytes()).concat("services/M3UPLAYLIST"), new PlaylistResponseListener(host, 2), new PlaylistResponseListener(host, 3), now, signature, 1);
            // Volley retry policy: the first attempt times out after 5000 ms and one retry is
            // allowed. With backoff multiplier 1, the retry's timeout grows to 5000 + 5000 × 1 =
            // 10000 ms.
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            // Turns off Volley's response cache, so each call reaches the service.
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the player API at a given base address. Unlike fetchPlaylistInfo, it always runs
     * ApiClient.encodeParams and passes 0 where that method passes httpMethod. A failed encoding
     * is printed and the request is still sent. Replies go to listener codes 9 and 10.
     */
    public static void fetchServerInfo(ClickHandlerHost host, String baseUrl) {
        try {
            ApiClient.encodeParams(host.requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(host.requireActivity());
        Request req = new ParamsRequest(host, 0, LogUtil.builderOf(baseUrl).append(AppConfig.playerApiPath).toString(), new PlaylistResponseListener(host, 9), new PlaylistResponseListener(host, 10), 2);
        // Ten-second first timeout with two retries. Backoff 1 doubles the timeout each time, so
        // the attempts time out at 10, 20 and 40 seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
        req.setShouldCache(false);
        queue.add(req);
    }

    public static void buildServerUrl(ClickHandlerHost host, JSONObject info, String scheme) {
        try {
            String s = "";
            try {
                s = info.getString("url");
                if (s.startsWith("http") || s.startsWith("https")) {
                    s = new URL(s).getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder builder;
            String port;
            if (scheme.equals("http")) {
                builder = new StringBuilder("http://");
                builder.append(s);
                builder.append(":");
                port = info.getString("port");
            } else if (scheme.equals("https")) {
                builder = new StringBuilder("https://");
                builder.append(s);
                builder.append(":");
                port = info.getString("https_port");
            } else {
                builder = new StringBuilder("http://");
                builder.append(s);
                builder.append(":");
                port = info.getString("port");
            }
            AppConfig.serverUrl = builder.append(port).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A loaded M3U playlist refreshes the account, as a successful login does.
    public static void onPlaylistLoaded(ClickHandlerHost host) {
        refreshAccount(host);
    }

    // A playlist that loaded nothing resets the home flag, as a refused login does.
    public static void onPlaylistFailed(ClickHandlerHost host) {
        resetHomeFlag(host);
    }

    /**
     * Clears the static HomeActivity.isPremiumUnlocked; the host argument is not read.
     */
    public static void resetHomeFlag(ClickHandlerHost host) {
        HomeActivity.isPremiumUnlocked = false;
    }

    /**
     * Resets the history database opened with code 3. A failure, such as requireActivity throwing
     * on a detached fragment, is printed and ignored.
     */
    public static void refreshAccount(ClickHandlerHost host) {
        try {
            new HistoryDatabase(host.requireActivity(), 3).reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the player API for the active playlist. The address is AppConfig.username followed by
     * AppConfig.playerApiPath and the method is httpMethod, so AppConfig.username must already be
     * filled, as selectPlaylist does. Parameters are encoded only for method 0. Replies go to
     * listener codes 13 and 14; the first attempt waits 10 s and the single retry 20 s.
     */
    public static void fetchPlaylistInfo(ClickHandlerHost host) {
        try {
            if (host.httpMethod == 0) {
                ApiClient.encodeParams(host.requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(host.requireActivity());
        Request req = new ParamsRequest(host, host.httpMethod, AppConfig.username + AppConfig.playerApiPath, new PlaylistResponseListener(host, 13), new PlaylistResponseListener(host, 14), 4);
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        req.setShouldCache(false);
        queue.add(req);
    }

    /**
     * Opens the custom keyboard dialog for one playlist; mode "new" later means a fresh save. The
     * order matters: the layout is inflated first, then bindKeyboardViews fills the fields that
     * the focus, click and long-click setup use. applyLanguageText runs only after the entry
     * fields are filled, because the style methods test whether they are empty. Any exception,
     * such as one from a detached fragment, is printed and the dialog is not shown.
     */
    public final void showKeyboardDialog(Playlist playlist, String mode) {
        try {
            // Reset on every opening, so activateIfNeeded takes the save or update path unless
            // something sets this flag afterwards.
            isActivating = false;
            EditText hostField;
            EditText nameField;
            openMode = mode;
            currentPlaylist = playlist;
            keyboardDialog = new Dialog(requireActivity());
            // TV layout while AppConfig.isPlaying is true, phone layout otherwise; both layouts
            // must define every id that bindKeyboardViews looks up.
            if (AppConfig.isPlaying) {
                // requireHost throws IllegalStateException when the fragment is not attached; the
                // outer catch prints it before anything is inflated.
                requireHost();
                keyboardView = LayoutInflater.from(requireActivity()).inflate(R.layout.add_m3u_playlists_custom_keyboard_tv, null);
            } else {
                requireHost();
                keyboardView = LayoutInflater.from(requireActivity()).inflate(R.layout.add_m3u_playlists_custom_keyboard, null);
            }
            bindKeyboardViews();
            linkFocusNeighbors();
            setFocusListeners();
            setClickListeners();
            assignKeyIndices();
            nameFocused = true;
            nameEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            // The name field is filled from playlist.url, with the cursor moved to the end. A null
            // or empty url leaves the layout's text.
            if (playlist.url != null && !playlist.url.isEmpty()) {
                nameEditText.setText(playlist.url);
                nameField = nameEditText;
                nameField.setSelection(nameField.getText().length());
            }
            if (playlist.name != null && !playlist.name.isEmpty()) {
                // For a named playlist, the host field shows the value saved under that name in
                // "Server_Activated_Playlist_Pref", or "" when none is saved, with the cursor at
                // the end.
                activePlaylistId = playlist.name;
                String savedHost = requireActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).getString(playlist.name, "");
                hostField = hostEditText;
                hostField.setText(savedHost);
                hostField = hostEditText;
                hostField.setSelection(hostField.getText().length());
            } else {
                hostEditText.setText("http://");
                hostField = hostEditText;
                hostField.setSelection(7);
            }
            applyLanguageText();
            // Stops the system keyboard from opening when a field gains focus, so input comes only
            // from the custom keys.
            nameEditText.setShowSoftInputOnFocus(false);

            hostEditText.setShowSoftInputOnFocus(false);

            nameInputConnection = nameEditText.onCreateInputConnection(new EditorInfo());
            hostInputConnection = hostEditText.onCreateInputConnection(new EditorInfo());


            keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            keyboardDialog.setContentView(keyboardView);

            keyboardDialog.setCancelable(true);
            try {
                // A transparent window background lets the layout's own background show. A failure
                // here is caught without stopping the sizing and showing below.
                keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The dialog spans 99% of the screen width and 53% of its height, truncated to
                // whole pixels; on a 1920×1080 display that is 1900 by 572.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);

                keyboardDialog.getWindow().setLayout(width, height);
                // Anchored to the bottom edge of the screen.
                keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);

            } catch (Exception e) {
                e.printStackTrace();
            }

            keyboardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the service to activate the entry with the given id, by requesting
     * "services/M3UPLAYLIST/<id>/activate" under the decrypted base address. Replies go to
     * listener codes 4 and 5; the timing is 5 s, then one retry at 10 s. This method does not set
     * requestBody.
     */
    public final void activatePlaylist(String id) {
        try {
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(now);
            RequestQueue queue = Volley.newRequestQueue(getSafeContext());
            Request req = new RequestHeaders(this, 0, HomeActivity.decryptAes(cipherKeyMaterial, cipherKeySalt.getBytes()) + "services/M3UPLAYLIST/" + id + "/activate", new PlaylistResponseListener(this, 4), new PlaylistResponseListener(this, 5), now, signature, 2);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the playlist JSON built from the two entry fields. Unlike postPlaylistData, it does
     * not check for a stored id first, so with isUpdate true and no stored id the JSON simply has
     * no "id". Both the success reply and the error reply go to a SavePlaylistResponseListener
     * that carries the same isUpdate flag.
     */
    public final void savePlaylist(boolean isUpdate) {
        try {
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(now);
            Context ctx = getSafeContext();

            String encrypted = buildPlaylistJson(isUpdate);

            requestBody = new HashMap();
            requestBody.clear();
            requestBody.put("appdata", encrypted);

            RequestQueue queue = Volley.newRequestQueue(ctx);
            Request req = new RequestHeaders(this, 1, HomeActivity.decryptAes(cipherKeyMaterial, cipherKeySalt.getBytes()).concat("services/M3UPLAYLIST"), new SavePlaylistResponseListener(this, isUpdate), new SavePlaylistResponseListener(this, isUpdate), now, signature, 0);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides how to store the dialog's content. A new playlist is saved directly. For an update,
     * the method looks for the service id under the playlist key: if there is one, it saves with
     * that id. If not, it searches the service by the current playlist's url with action "update"
     * and leaves the follow-up to the search listener. If no playlist is being edited, it does
     * nothing.
     */
    public final void updateOrSave(boolean isUpdate) {
        try {
            Context ctx = getSafeContext();
            if (isUpdate) {
                String targetId = AppConfig.username.equals(activePlaylistId)
                        ? AppConfig.username
                        : activePlaylistId;
                SharedPreferences prefs = ctx.getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                String existingId = prefs.getString(targetId, "");

                if (existingId != null && !existingId.isEmpty()) {
                    savePlaylist(true);
                    return;
                }

                if (currentPlaylist != null) {
                    searchPlaylist(currentPlaylist.url, targetId, "update");
                }
                return;
            }

            savePlaylist(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Same as hideConnecting. */
    public final void hideProgress() {
        hideConnecting();
    }

    /**
     * Hides the connecting indicator. Before onCreateView sets rootView, the NullPointerException
     * is caught and printed.
     */
    public final void hideConnecting() {
        try {
            this.rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the static content collections so the next load starts empty. All the clears share
     * one try, so if one throws, the ones after it are skipped.
     */
    public final void clearCaches() {
        try {
            Category2.categoriesById.clear();
            ChannelEntry.streamsByName.clear();
            MapRegistry.entries.clear();
            MapRegistry.lookup.clear();
            CategoryEntry.entries.clear();
            MovieItem.items.clear();
            VodItem2.seriesMap.clear();
            CategoryInfo.entries.clear();
            AppCache.clear();
            CategoryItem.cache.clear();
            Playlist2.cache.clear();
            NameRegistry.registry.clear();
            Channel.liveChannels.clear();
            Channel.movieChannels.clear();
            Channel.seriesChannels.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dark keyboard look, which applyLanguageText applies when the stored mode text is "Light
     * Mode". The focused field gets the portal_et_back background and white text; the other gets
     * search_et_back with dimmed text and hint. With no field focused, both get search_et_back and
     * the name text stays white. Letter keys get q_button_bg and the number pad
     * numeric_number_oval_bg. Key text colors are not set here; they come from applyDimmedColors.
     */
    public final void applyDarkKeyboardStyle() {
        this.keyboardMainLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.background_new_keyboard));
        if (this.nameFocused) {
            if (UiHelpers.isTextEmpty(this.nameEditText)) {
                StringUtils.setEditTextColorK(this, R.color.white, this.nameEditText);
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.nameEditText);
                this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_et_back));
                this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.search_et_back));
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.hostEditText);
                this.hostEditText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
            } else {
                StringUtils.setEditTextColorK(this, R.color.white, this.nameEditText);
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.nameEditText);
                this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_et_back));
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.hostEditText);
                StringUtils.setEditTextColorK(this, R.color.transparent60, this.hostEditText);
                this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.search_et_back));
            }
        } else if (this.hostFocused) {
            if (!UiHelpers.isTextEmpty(this.hostEditText)) {
                StringUtils.setEditTextColorK(this, R.color.white, this.hostEditText);
                this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_et_back));
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.nameEditText);
                StringUtils.setEditTextColorK(this, R.color.transparent60, this.nameEditText);
                this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.search_et_back));
            } else {
                StringUtils.setEditTextColorK(this, R.color.white, this.hostEditText);
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.hostEditText);
                this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_et_back));
                StringUtils.setEditHintColorK(this, R.color.transparent60, this.nameEditText);
                this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.search_et_back));
                this.nameEditText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
            }
        } else {
            StringUtils.setEditHintColorK(this, R.color.transparent60, this.nameEditText);
            StringUtils.setEditTextColorK(this, R.color.white, this.nameEditText);
            this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.search_et_back));
            StringUtils.setEditHintColorK(this, R.color.transparent60, this.hostEditText);
            StringUtils.setEditTextColorK(this, R.color.transparent60, this.hostEditText);
            this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.search_et_back));
        }

        this.deleteLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.q_button_bg));
        this.lightModeLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.q_button_bg));

        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallQButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallWButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallEButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallRButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallTButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallZButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallUButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallIButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallOButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallPButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallTurkishUButton);

        this.shiftLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.q_button_bg));
        this.shiftIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.grow_icon));

        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallAButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallSButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallDButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallFButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallGButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallHButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallJButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallKButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallLButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallTurkishOButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallTurkishAButton);

        // The done key uses its own unfocused background and icon rather than q_button_bg.
        this.doneLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.fertig_unfocus));
        this.doneIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.accept_icon_dark_mode_unfocus));

        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.hashButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.atButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallYButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallXButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallCButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallVButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallBButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallNButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.smallMButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.dashButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.dotButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.colonButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.slashButton);
        this.allDeleteLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.q_button_bg));
        this.allDeleteIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.delete_icon));
        this.engLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.q_button_bg));
        this.engIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.dark_mode_unfocus_eng_icon));

        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.tripleWButton);

        this.spaceLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.q_button_bg));
        this.spaceIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.space_icon_dark_mode_unfocus));

        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.httpButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.colon8080Button);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.slashWithCButton);
        StringUtils.setButtonBackground(this, R.drawable.q_button_bg, this.cancelButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericOneButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericTwoButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericThreeButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericFourButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericFiveButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericSixButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericSevenButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericEightButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericNineButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.lessThanButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericZeroButton);
        StringUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.greaterThanButton);
    }


    /**
     * Dimmed text and hints for the dark look. Every key label except the Q key is set to
     * transparent60, and the delete icon is reset. applyLanguageText colors the Q key itself right
     * after this call.
     */
    public final void applyDimmedColors() {
        this.nameEditText.setHintTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
        StringUtils.setEditHintColorK(this, R.color.transparent60, this.hostEditText);

        this.deleteText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
        this.deleteIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.delete_icon));

        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallWButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallEButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallRButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallTButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallZButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallUButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallIButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallOButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallPButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallTurkishUButton);

        this.doneText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallAButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallSButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallDButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallFButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallGButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallHButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallJButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallKButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallLButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallTurkishOButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallTurkishAButton);

        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.hashButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.atButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallYButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallXButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallCButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallVButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallBButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallNButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.smallMButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.dashButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.dotButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.colonButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.slashButton);

        this.allDeleteText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
        this.engText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.tripleWButton);

        this.spaceText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.transparent60));
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.httpButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.colon8080Button);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.slashWithCButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.cancelButton);

        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericOneButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericTwoButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericThreeButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericFourButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericFiveButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericSixButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericSevenButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericEightButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericNineButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.lessThanButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.numericZeroButton);
        StringUtils.setButtonTextColorK(this, R.color.transparent60, this.greaterThanButton);
    }

    public final void renamePlaylist(String id, String name) {
        try {
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(now);
            RequestQueue queue = Volley.newRequestQueue(getSafeContext());
            Request req = new RequestHeaders(this, 3, HomeActivity.decryptAes(cipherKeyMaterial, cipherKeySalt.getBytes()) + "services/M3UPLAYLIST/" + id, new LoginCallback(this, name, 1), new PlaylistResponseListener(this, 7), now, signature, 3);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends whatever the dialog's state calls for: activation when isActivating is set, a new save
     * when openMode is "new", and otherwise an update. Activation uses the id stored under
     * AppConfig.username in "M3u_playlist_ids_pref" and falls back to a search by the current
     * playlist's url with action "activate". Nothing is sent while shouldLoad is false, and
     * shouldLoad is set back to true once the branches finish.
     */
    public final void activateIfNeeded() {
        try {
            if (shouldLoad) {
                if (isActivating) {
                    try {
                        Context ctx = getSafeContext();
                        String savedId = ctx.getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE)
                                .getString(AppConfig.username, "");
                        if (savedId != null && !savedId.isEmpty()) {
                            activatePlaylist(savedId);
                        } else if (currentPlaylist != null) {
                            searchPlaylist(currentPlaylist.url, currentPlaylist.name, "activate");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (openMode != null && openMode.equals("new")) {
                    updateOrSave(false);
                } else {
                    updateOrSave(true);
                }
            }
            shouldLoad = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Signs the request timestamp with the device key and salt.
    public final String buildSignature(long timestamp) {
        String hash = "";
        try {
            // For example, key "k", timestamp 123 and salt "s" give "k123s" before encryption; a
            // null key or salt is joined as the text "null".
            String raw = encryptionKey + timestamp + encryptionSalt;
            // Flags 10 are Base64.URL_SAFE (8) plus NO_WRAP (2): '-' and '_' replace '+' and '/',
            // and no line break is added. The encrypted string is first turned into bytes with the
            // platform default charset. Any failure returns "".
            hash = Base64.encodeToString(
                    Crypto.encrypt(raw, Crypto.getKey())
                            .getBytes(), 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Returns the attached activity. When the fragment is detached, requireActivity throws
     * IllegalStateException, which is printed, and null is returned; callers then fail inside
     * their own try blocks and send nothing.
     */
    public final Context getSafeContext() {
        Context ctx = null;
        try {
            ctx = requireActivity();
            if (ctx == null && HomeActivity.instance != null) {
                ctx = HomeActivity.instance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ctx;
    }

    /**
     * Looks a playlist up on the service by posting {"q": query}, XOR-encoded, to
     * "services/M3UPLAYLIST/search". The playlist id and the action go to the
     * PlaylistSearchListener with code 23, which handles the reply; updateOrSave passes "update"
     * and activateIfNeeded passes "activate". Errors go to listener code 8. The first attempt
     * times out after 5 s and the one retry after 10 s.
     */
    public final void searchPlaylist(String query, String playlistId, String action) {
        try {
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(now);
            Context ctx = getSafeContext();

            JSONObject body = new JSONObject();
            body.put("q", query);
            String encrypted = xorEncrypt(body.toString());

            requestBody = new HashMap();
            requestBody.clear();
            requestBody.put("appdata", encrypted);

            RequestQueue queue = Volley.newRequestQueue(ctx);
            Request req = new RequestHeaders(this, 1,
                    HomeActivity.decryptAes(cipherKeyMaterial, cipherKeySalt.getBytes()).concat("services/M3UPLAYLIST/search"),
                    new PlaylistSearchListener(23, this, playlistId, action),
                    new PlaylistResponseListener(this, 8),
                    now, signature, 4);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the scheme, host and port of a 301/302 redirect target, "" if there is none.
    public final String resolveRedirectUrl(String urlStr) {
        try {
            if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://")) {
                urlStr = "http://" + urlStr;
            }
            // Opens a blocking connection, so Android requires this to be called off the main
            // thread. Both the connect and the read time out after 5000 ms.
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            // Redirects are not followed, so the 301 or 302 response itself is seen and its
            // Location header read.
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();
            if (code == 301 || code == 302) {
                String location = conn.getHeaderField("Location");
                URL redirect = new URL(location);
                if (location.startsWith("http://")) {
                    if (redirect.getPort() == -1) {
                        return "http://" + redirect.getHost() + ":80";
                    }
                    return "http://" + redirect.getHost() + ":" + redirect.getPort();
                } else {
                    if (redirect.getPort() == -1) {
                        return "https://" + redirect.getHost() + ":443";
                    }
                    return "https://" + redirect.getHost() + ":" + redirect.getPort();
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields the literal "exception" rather than "", including a redirect with
            // no Location header or with a relative one that new URL rejects.
            return "exception";
        }
    }

    /**
     * Looks up every keyboard view in the newly inflated keyboardView. It must run after inflation
     * and before any listener, style or label method, since those use these fields. findViewById
     * returns null for an id the chosen layout lacks; that null fails only later, when the field
     * is used.
     */
    public final void bindKeyboardViews() {
        keyboardMainLayout = keyboardView.findViewById(R.id.m3u_playlists_keyboard_main_layout);
        nameEditText = keyboardView.findViewById(R.id.app_force2_portal_name);
        hostEditText = keyboardView.findViewById(R.id.app_force2_portal_host);
        deleteLayout = keyboardView.findViewById(R.id.loschen_layout);
        deleteText = keyboardView.findViewById(R.id.loschen_tv);
        deleteIcon = keyboardView.findViewById(R.id.loschen_img);
        lightModeLayout = keyboardView.findViewById(R.id.light_mode_layout);
        lightModeText = keyboardView.findViewById(R.id.light_mode_tv);
        darkModeSwitch = keyboardView.findViewById(R.id.dark_mode_switch);
        smallQButton = keyboardView.findViewById(R.id.small_q);
        smallWButton = keyboardView.findViewById(R.id.small_w);
        smallEButton = keyboardView.findViewById(R.id.small_e);
        smallRButton = keyboardView.findViewById(R.id.small_r);
        smallTButton = keyboardView.findViewById(R.id.small_t);
        smallZButton = keyboardView.findViewById(R.id.small_z);
        smallUButton = keyboardView.findViewById(R.id.small_u);
        smallIButton = keyboardView.findViewById(R.id.small_i);
        smallOButton = keyboardView.findViewById(R.id.small_o);
        smallPButton = keyboardView.findViewById(R.id.small_p);
        smallTurkishUButton = keyboardView.findViewById(R.id.small_turkish_u);
        shiftLayout = keyboardView.findViewById(R.id.shift_layout);
        shiftIcon = keyboardView.findViewById(R.id.shift_img);
        smallAButton = keyboardView.findViewById(R.id.small_a);
        smallSButton = keyboardView.findViewById(R.id.small_s);
        smallDButton = keyboardView.findViewById(R.id.small_d);
        smallFButton = keyboardView.findViewById(R.id.small_f);
        smallGButton = keyboardView.findViewById(R.id.small_g);
        smallHButton = keyboardView.findViewById(R.id.small_h);
        smallJButton = keyboardView.findViewById(R.id.small_j);
        smallKButton = keyboardView.findViewById(R.id.small_k);
        smallLButton = keyboardView.findViewById(R.id.small_l);
        smallTurkishOButton = keyboardView.findViewById(R.id.small_turkish_o);
        smallTurkishAButton = keyboardView.findViewById(R.id.small_turkish_a);
        doneLayout = keyboardView.findViewById(R.id.fertig_button);
        doneText = keyboardView.findViewById(R.id.fertig_tv);
        doneIcon = keyboardView.findViewById(R.id.fertig_img);
        hashButton = keyboardView.findViewById(R.id.hash_at_exclamation_button);
        atButton = keyboardView.findViewById(R.id.at_the_rate_button);
        smallYButton = keyboardView.findViewById(R.id.small_y_button);
        smallXButton = keyboardView.findViewById(R.id.small_x);
        smallCButton = keyboardView.findViewById(R.id.small_c);
        smallVButton = keyboardView.findViewById(R.id.small_v);
        smallBButton = keyboardView.findViewById(R.id.small_b);
        smallNButton = keyboardView.findViewById(R.id.small_n);
        smallMButton = keyboardView.findViewById(R.id.small_m);
        dashButton = keyboardView.findViewById(R.id.dash_button);
        dotButton = keyboardView.findViewById(R.id.dot_button);
        colonButton = keyboardView.findViewById(R.id.colon_button);
        slashButton = keyboardView.findViewById(R.id.forward_slash_button);
        allDeleteLayout = keyboardView.findViewById(R.id.alle_loschen_layout);
        allDeleteText = keyboardView.findViewById(R.id.alle_loschen_tv);
        allDeleteIcon = keyboardView.findViewById(R.id.alle_loschen_img);
        engLayout = keyboardView.findViewById(R.id.eng_layout);
        engText = keyboardView.findViewById(R.id.eng_tv);
        engIcon = keyboardView.findViewById(R.id.eng_icon);
        tripleWButton = keyboardView.findViewById(R.id.triple_w_button);
        spaceLayout = keyboardView.findViewById(R.id.leerzeichen_layout);
        spaceText = keyboardView.findViewById(R.id.leerzeichen_tv);
        spaceIcon = keyboardView.findViewById(R.id.leerzeichen_img);
        httpButton = keyboardView.findViewById(R.id.http_button);
        colon8080Button = keyboardView.findViewById(R.id.colon_8080_button);
        slashWithCButton = keyboardView.findViewById(R.id.slash_with_c_button);
        cancelButton = keyboardView.findViewById(R.id.abbrechen_button);
        numericOneButton = keyboardView.findViewById(R.id.numeric_button_one);
        numericTwoButton = keyboardView.findViewById(R.id.numeric_button_two);
        numericThreeButton = keyboardView.findViewById(R.id.numeric_button_three);
        numericFourButton = keyboardView.findViewById(R.id.numeric_button_four);
        numericFiveButton = keyboardView.findViewById(R.id.numeric_button_five);
        numericSixButton = keyboardView.findViewById(R.id.numeric_button_six);
        numericSevenButton = keyboardView.findViewById(R.id.numeric_button_seven);
        numericEightButton = keyboardView.findViewById(R.id.numeric_button_eight);
        numericNineButton = keyboardView.findViewById(R.id.numeric_button_nine);
        lessThanButton = keyboardView.findViewById(R.id.numeric_button_less_than);
        numericZeroButton = keyboardView.findViewById(R.id.numeric_button_zero);
        greaterThanButton = keyboardView.findViewById(R.id.numeric_button_greater_than);
    }

    /**
     * Text colors and unfocused icons for the light look, all set to light_mode_text_color. It
     * skips the Q key, which applyLanguageText colors black. Unlike applyDimmedColors, it also
     * sets the done key's background.
     */
    public final void applyLightTextColors() {
        this.deleteText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.light_mode_text_color));
        this.deleteIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.delete_light_mode_unfocus));
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallWButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallEButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallRButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallTButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallZButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallUButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallIButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallOButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallPButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallTurkishUButton);

        this.doneText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.light_mode_text_color));
        this.doneLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        this.doneIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.accept_icon_light_mode_unfocus));
        this.shiftIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.shift_unfocus_light_mode));
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallAButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallSButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallDButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallFButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallGButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallHButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallJButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallKButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallLButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallTurkishOButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallTurkishAButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.hashButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.atButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallYButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallXButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallCButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallVButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallBButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallNButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.smallMButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.dashButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.dotButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.colonButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.slashButton);
        this.allDeleteText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.light_mode_text_color));
        this.allDeleteIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.delete_light_mode_unfocus));
        this.engText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.light_mode_text_color));
        this.engIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.eng_nonfoccus_light_mode));
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.tripleWButton);
        this.spaceText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.light_mode_text_color));
        this.spaceIcon.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), R.drawable.space_icon_light_mode_unfocus));
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.httpButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.colon8080Button);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.slashWithCButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.cancelButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericOneButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericTwoButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericThreeButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericFourButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericFiveButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericSixButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericSevenButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericEightButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericNineButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.lessThanButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.numericZeroButton);
        StringUtils.setButtonTextColorK(this, R.color.light_mode_text_color, this.greaterThanButton);
    }

    /**
     * Light keyboard look, which applyLanguageText applies when the stored mode text is "Dark
     * Mode". The focused field gets portal_edt_light_mode_focus and black text; the other field
     * gets light_mode_text_color, and its unfocus_edit_text_light_mode background is set once
     * after each branch. Letter keys use light_mode_bg and the number pad
     * light_mode_numeric_number_bg.
     */
    public final void applyLightKeyboardStyle() {
        this.keyboardMainLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_background_img));
        if (this.nameFocused) {
            if (UiHelpers.isTextEmpty(this.nameEditText)) {
                StringUtils.setEditTextColorK(this, R.color.black, this.nameEditText);
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.nameEditText);
                this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                StringUtils.setEditTextColorK(this, R.color.light_mode_text_color, this.hostEditText);
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.hostEditText);
            } else {
                StringUtils.setEditTextColorK(this, R.color.black, this.nameEditText);
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.nameEditText);
                this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.hostEditText);
                StringUtils.setEditTextColorK(this, R.color.light_mode_text_color, this.hostEditText);
            }
            this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.unfocus_edit_text_light_mode));
        } else if (this.hostFocused) {
            if (!UiHelpers.isTextEmpty(this.hostEditText)) {
                StringUtils.setEditTextColorK(this, R.color.black, this.hostEditText);
                this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.hostEditText);
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.nameEditText);
                StringUtils.setEditTextColorK(this, R.color.light_mode_text_color, this.nameEditText);
            } else {
                StringUtils.setEditTextColorK(this, R.color.black, this.hostEditText);
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.hostEditText);
                this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                StringUtils.setEditTextColorK(this, R.color.light_mode_text_color, this.nameEditText);
                StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.nameEditText);
            }
            this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.unfocus_edit_text_light_mode));
        } else {
            StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.nameEditText);
            StringUtils.setEditTextColorK(this, R.color.light_mode_text_color, this.nameEditText);
            this.nameEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.unfocus_edit_text_light_mode));
            StringUtils.setEditHintColorK(this, R.color.light_mode_text_color, this.hostEditText);
            StringUtils.setEditTextColorK(this, R.color.light_mode_text_color, this.hostEditText);
            this.hostEditText.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.unfocus_edit_text_light_mode));
        }
        this.deleteLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_bg));
        this.lightModeLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_bg));

        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallQButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallWButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallEButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallRButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallTButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallZButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallUButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallIButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallOButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallPButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallTurkishUButton);

        this.shiftLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_bg));

        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallAButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallSButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallDButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallFButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallGButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallHButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallJButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallKButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallLButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallTurkishOButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallTurkishAButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.hashButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.atButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallYButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallXButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallCButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallVButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallBButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallNButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.smallMButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.dashButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.dotButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.colonButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.slashButton);
        this.allDeleteLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_bg));
        this.engLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_bg));

        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.tripleWButton);
        this.spaceLayout.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.light_mode_bg));

        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.httpButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.colon8080Button);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.slashWithCButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_bg, this.cancelButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericOneButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericTwoButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericThreeButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericFourButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericFiveButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericSixButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericSevenButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericEightButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericNineButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.lessThanButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericZeroButton);
        StringUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.greaterThanButton);
    }

    /** Starts the given activity from this fragment's host. */
    public final void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /** Same as launchActivity. */
    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Starts the TV screen for the active playlist along one of three paths. If AppConfig.password
     * and AppConfig.deviceId are both null, or both the text "null", it opens the M3U player in
     * the style stored under "tvstyleis". Otherwise, if live categories are already cached, it
     * opens XPremiumTvM3uActivity. Otherwise it shows the connecting indicator and requests the
     * live categories; the replies go to listener codes 11 and 12.
     */
    public final void openTvPlayer() {
        // Mixed values do not match this test: password null with deviceId "abc", or one value
        // null and the other "null", goes to the later branches.
        if ((AppConfig.password == null && AppConfig.deviceId == null) || ("null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId))) {
            // The "Preferences" file chooses the player. A missing value counts as "normalstyle",
            // "classicstyle" picks the classic player, and any other value the premium one.
            String playerStyle = requireActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("tvstyleis", "normalstyle");
            Intent playerIntent;
            if (playerStyle.equals("normalstyle")) {
                playerIntent = new Intent(requireActivity(), M3uNormalTvPlayerActivity.class);
            } else if (playerStyle.equals("classicstyle")) {
                playerIntent = new Intent(requireActivity(), M3uClassicTvPlayerActivity.class);
            } else {
                playerIntent = new Intent(requireActivity(), M3uPremiumTvPlayerActivity.class);
            }
            // Each player launch carries the extra "fromhome" with the value "noitsfreshload".
            playerIntent.putExtra("fromhome", "noitsfreshload");
            launchActivity(playerIntent);
            // The fragment's activity is finished after the player starts, and
            // overridePendingTransition(0, 0) removes the transition animation.
            requireActivity().finish();
            requireActivity().overridePendingTransition(0, 0);
        } else if (!Category2.categoriesById.isEmpty()) {
            Intent tvIntent = new Intent(requireActivity(), XPremiumTvM3uActivity.class)
                    .putExtra("fromhome", "noitsfreshload");
            launchActivity(tvIntent);
            requireActivity().finish();
        } else {
            showConnecting();
            requestParams = new HashMap();
            requestParams.clear();
            // After selectPlaylist, these two fields hold the playlist's logo and epg values,
            // which are sent as username and password for the "get_live_categories" action.
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_live_categories");
            try {
                if (httpMethod == 0) {
                    ApiClient.encodeParams(requestParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RequestQueue queue = Volley.newRequestQueue(requireActivity());
                // Same address scheme as fetchPlaylistInfo: AppConfig.username followed by
                // AppConfig.playerApiPath, with httpMethod as the method. The first attempt times
                // out after 10 s and the one retry after 20 s.
                Request req = new ParamsRequest(this, httpMethod, AppConfig.username + AppConfig.playerApiPath,
                        new PlaylistResponseListener(this, 11), new PlaylistResponseListener(this, 12), 3);
                req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                req.setShouldCache(false);
                queue.add(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes each letter key to StringUtils.setButtonLongClick with an index in alphabetical order
     * of the key names, from a = 0 to z = 25; the three extra keys get 26, 27 and 28.
     */
    public final void assignKeyIndices() {
        StringUtils.setButtonLongClick(this, 0, this.smallAButton);
        StringUtils.setButtonLongClick(this, 1, this.smallBButton);
        StringUtils.setButtonLongClick(this, 2, this.smallCButton);
        StringUtils.setButtonLongClick(this, 3, this.smallDButton);
        StringUtils.setButtonLongClick(this, 4, this.smallEButton);
        StringUtils.setButtonLongClick(this, 5, this.smallFButton);
        StringUtils.setButtonLongClick(this, 6, this.smallGButton);
        StringUtils.setButtonLongClick(this, 7, this.smallHButton);
        StringUtils.setButtonLongClick(this, 8, this.smallIButton);
        StringUtils.setButtonLongClick(this, 9, this.smallJButton);
        StringUtils.setButtonLongClick(this, 10, this.smallKButton);
        StringUtils.setButtonLongClick(this, 11, this.smallLButton);
        StringUtils.setButtonLongClick(this, 12, this.smallMButton);
        StringUtils.setButtonLongClick(this, 13, this.smallNButton);
        StringUtils.setButtonLongClick(this, 14, this.smallOButton);
        StringUtils.setButtonLongClick(this, 15, this.smallPButton);
        StringUtils.setButtonLongClick(this, 16, this.smallQButton);
        StringUtils.setButtonLongClick(this, 17, this.smallRButton);
        StringUtils.setButtonLongClick(this, 18, this.smallSButton);
        StringUtils.setButtonLongClick(this, 19, this.smallTButton);
        StringUtils.setButtonLongClick(this, 20, this.smallUButton);
        StringUtils.setButtonLongClick(this, 21, this.smallVButton);
        StringUtils.setButtonLongClick(this, 22, this.smallWButton);
        StringUtils.setButtonLongClick(this, 23, this.smallXButton);
        StringUtils.setButtonLongClick(this, 24, this.smallYButton);
        StringUtils.setButtonLongClick(this, 25, this.smallZButton);
        StringUtils.setButtonLongClick(this, 26, this.smallTurkishUButton);
        StringUtils.setButtonLongClick(this, 27, this.smallTurkishOButton);
        StringUtils.setButtonLongClick(this, 28, this.smallTurkishAButton);
    }

    /**
     * Turns focusability on or off together for the grid, the add layout and both sync layouts.
     * These views are set in onCreateView and bindSyncLayouts; calling this earlier hits a null,
     * which is printed, and the remaining views are left unchanged.
     */
    public final void setViewsFocusable(boolean focus) {
        try {
            this.addStalkerLayout.setFocusable(focus);
            this.syncToServerLayout.setFocusable(focus);
            this.syncFromServerLayout.setFocusable(focus);
            this.serverGrid.setFocusable(focus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Binds the two sync layouts and gives each the shared click, focus and key listener classes.
     * The listeners of the two layouts differ only in the integer passed with them: 25 and 28 for
     * clicks, 6 and 0 for focus, 0 and 1 for keys.
     */
    public final void bindSyncLayouts(View rootView) {
        try {
            this.syncFromServerLayout = rootView.findViewById(R.id.sync_from_server_layout);
            this.syncToServerLayout = rootView.findViewById(R.id.sync_to_server_layout);
            this.syncFromServerLayout.setOnClickListener(new KeyboardClickListener(this, 25));
            this.syncToServerLayout.setOnClickListener(new KeyboardClickListener(this, 28));
            this.syncFromServerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 6));
            this.syncToServerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 0));
            this.syncFromServerLayout.setOnKeyListener(new SettingKeyListener4(this, 0));
            this.syncToServerLayout.setOnKeyListener(new SettingKeyListener4(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle container) {
        // The TV layout is used while AppConfig.isPlaying is true. Passing false as the third
        // argument means the container only supplies layout parameters, and the fragment manager
        // attaches the returned view.
        View rootView = inflater.inflate(AppConfig.isPlaying ? R.layout.fragment_m3u_playlist_tv : R.layout.fragment_m3u_playlist, parent, false);
        try {
            this.rootView = rootView;
            // Both flags are set again for each created view: the next activateIfNeeded may send,
            // and the next selectPlaylist may trigger activation once.
            this.shouldLoad = true;
            this.needsActivate = true;
            try {
                Context ctx = this.requireActivity();
                if (ctx != null) {
                    // Missing preferences read as false for both keys, which gives method 1 and no
                    // UTF-8 flag.
                    SharedPreferences prefs = ctx.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                    this.useUtf8Format = prefs.getBoolean("USE_UTF_8_FORMAT", false);
                    if (prefs.getBoolean("USE_GET", false)) {
                        this.httpMethod = 0;
                    } else {
                        this.httpMethod = 1;
                    }
                }
                // Only method 1 forces the API path; with method 0, AppConfig.playerApiPath keeps
                // whatever value it already had.
                if (this.httpMethod == 1) {
                    AppConfig.playerApiPath = "/player_api.php";
                }
                // Both branches leave serverAddress equal to the first entry. An empty array
                // throws here; the catch prints it and serverAddress stays "".
                String[] ips = DeviceNetworkInfo.getMacAddresses(this.requireActivity());
                if (ips.length > 1) {
                    ips[0].replace(":", "%3A");
                    ApiConfig.getHost();
                    this.serverAddress = ips[0];
                } else {
                    this.serverAddress = ips[0];
                    this.serverAddress.replace(":", "%3A");
                    ApiConfig.getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The same list is read again for the signing salt; on failure, encryptionSalt
                // keeps its default of "".
                this.encryptionSalt = DeviceNetworkInfo.getMacAddresses(this.requireActivity())[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Copied once per created view, so a key that HomeActivity sets later is not used
                // until the view is recreated.
                this.encryptionKey = HomeActivity.decryptedValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView msgview = rootView.findViewById(R.id.connecting_msg);
            LinearLayout loading = rootView.findViewById(R.id.connecting_indicator);
            // Cleared before refilling, so recreating the view does not duplicate rows.
            this.serverList.clear();
            this.serverList.addAll(PlaylistRepository
                    .getInstance(this.requireActivity())
                    .getAll());
            Log.d("M3uPlaylistFragment", "onCreate: active servers are: " + this.serverList.size());
            LoadingDialog loadingDialog = new LoadingDialog(this.requireActivity(), 1);
            this.serverGrid = rootView.findViewById(R.id.player_server_list);
            // The adapter is given the serverList object itself, so later refills show up through
            // notifyDataSetChanged.
            this.serverAdapter = new ServerAdapter(this.requireActivity(), this.serverList, 2);
            this.serverGrid.setAdapter(serverAdapter);
            this.serverGrid.invalidate();
            this.serverGrid.setOnFocusChangeListener(new SelectionFocusListener(1, this));
            this.serverGrid.setOnItemClickListener(new ItemClickDispatcher(10, this));
            this.serverGrid.setOnItemSelectedListener(new ItemSelectListener(6, this));
            // SettingKeyListener4 codes 0 to 3 are spread over this screen: 0 and 1 on the sync
            // layouts, 2 on the grid and 3 on the add layout.
            this.serverGrid.setOnKeyListener(new SettingKeyListener4(this, 2));
            this.addStalkerLayout = rootView.findViewById(R.id.add_stalker_layout);
            this.addStalkerLayout.setOnClickListener(new KeyboardClickListener(this, 24));
            this.addStalkerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 7));
            this.addStalkerLayout.setOnKeyListener(new SettingKeyListener4(this, 3));
            this.bindSyncLayouts(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Makes a playlist the active source. It clears the M3U recall history, stores the playlist in
     * AppConfig and in "Server_Activated_Playlist_Pref", marks it favorite and empties the static
     * caches. It then schedules refreshTask, shows the connecting indicator, deactivates every
     * other kind of source and saves the favorite flag. If any of that throws, the method returns
     * before touching the grid. Otherwise the grid is reloaded and, once per created view,
     * activation runs and a second PlaylistStarter is posted after 3 s.
     */
    public final void selectPlaylist(Playlist playlist) {
        try {
            try {
                CatchupDbHelper catchupDb = new CatchupDbHelper(this.requireActivity(), 2);
                String url = AppConfig.placeholderPosterUrl;
                // History and channel loading have their own try, so a failure there does not stop
                // the playlist from being selected.
                catchupDb.clearTable("recallM3uhistory");
                ChannelLoader channelLoader = new ChannelLoader(this.requireActivity(), 1);
                channelLoader.load();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The playlist's fields are copied into AppConfig: name into username and
            // sessionToken, logo into password, and epg into deviceId; this is how openTvPlayer
            // later reads them.
            AppConfig.cacheDir = "PLAYLIST";
            AppConfig.username = playlist.name;
            AppConfig.password = playlist.logo;
            AppConfig.deviceId = playlist.epg;
            AppConfig.sessionToken = AppConfig.username;
            SharedPreferences activePrefs = this.requireActivity()
                    .getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = activePrefs.edit();
            editor.putString("Server_Activated_Playlist_Pref_Name", AppConfig.username);
            // commit writes synchronously, so the active name is on disk before the steps that
            // follow.
            editor.commit();
            playlist.favorite = true;
            clearCaches();
            // new Handler() binds to the calling thread's looper, so refreshTask runs about one
            // second later on that thread, after the caches were emptied above.
            new Handler().postDelayed(refreshTask, 1000);
            showConnecting();
            try {
                // Each static reference is cleared together with deactivating its database, so no
                // other source stays marked active alongside this playlist.
                ApiConfig.portal = null;
                ServerDatabase.getInstance(requireActivity()).deactivateAllServers();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(requireActivity()).deactivateAll();
                ApiConfig.activeServer = null;
                ServerDatabase2.getInstance(requireActivity()).deactivateAll();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(requireActivity()).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PlaylistRepository playlistRepository = PlaylistRepository.getInstance(this.requireActivity());
            playlist.favorite = true;
            // Booleans are stored as 1 or 0; the repository and the static Playlist copy get the
            // same values.
            playlistRepository.update(playlist.number, playlist.name, playlist.url, playlist.group, playlist.logo, playlist.epg, playlist.active ? 1 : 0, playlist.favorite ? 1 : 0);
            Playlist.update(playlist.number, playlist.name, playlist.url, playlist.group, playlist.logo, playlist.epg, playlist.active, playlist.favorite);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Reloaded from the repository so the grid shows the new favorite state.
            this.serverList.clear();
            this.serverList.addAll(PlaylistRepository
                    .getInstance(this.requireActivity())
                    .getAll());
            this.serverAdapter.notifyDataSetChanged();
            this.serverGrid.invalidateViews();
            // The flag is cleared after the first run, so further picks in the same view skip
            // activation and the 3-second PlaylistStarter.
            if (this.needsActivate) {
                this.activateIfNeeded();
                this.needsActivate = false;
                new Handler().postDelayed(new PlaylistStarter(this, 0), 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the payload sent by savePlaylist and postPlaylistData. It holds "url" from the host
     * field and "name" from the name field, both trimmed; "active" as the string "true"; "expiry"
     * from "PlaylistPreferences" under AppConfig.username; and, on update, the numeric "id" stored
     * for the playlist key. For example, before encoding:
     * {"url":"x","name":"Home","active":"true","expiry":"","id":42}. The result is XOR-encoded. It
     * is "" when anything throws, such as a non-numeric stored id in Integer.parseInt, and null
     * when encryptionKey is null.
     */
    public final String buildPlaylistJson(boolean update) {
        String result = "";
        try {
            Context ctx = this.getSafeContext();
            String expiry = ctx.getSharedPreferences("PlaylistPreferences", 0)
                    .getString(AppConfig.username, "");
            JSONObject body = new JSONObject();
            body.put("url", hostEditText.getText().toString().trim());
            body.put("name", nameEditText.getText().toString().trim());
            body.put("active", "true");
            body.put("expiry", expiry);
            if (update) {
                String targetId = AppConfig.username.equals(activePlaylistId) ? AppConfig.username : activePlaylistId;
                String existingId = ctx.getSharedPreferences("M3u_playlist_ids_pref", 0).getString(targetId, "");
                if (existingId != null && !existingId.isEmpty()) {
                    body.put("id", Integer.parseInt(existingId));
                }
            }
            result = xorEncrypt(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // XORs the input with the encryption key; null when input or key is missing.
    public final String xorEncrypt(String input) {
        try {
            String key = this.encryptionKey;
            // With non-empty input, an empty key makes the modulo below divide by zero. The
            // ArithmeticException is swallowed and null is returned, the same result as a null
            // key.
            if (input != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] inputChars = input.toCharArray();
                int inputLen = inputChars.length;
                int keyLen = keyChars.length;
                char[] result = new char[inputLen];
                for (int i = 0; i < inputLen; i++) {
                    // The key repeats over the input: with a 3-character key and a 5-character
                    // input, positions 0 to 4 use key characters 0, 1, 2, 0, 1. Applying XOR again
                    // with the same key restores the original, which is why replies are decoded
                    // with this same method.
                    result[i] = (char) (inputChars[i] ^ keyChars[i % keyLen]);
                }
                return new String(result);
            }
        } catch (Exception e) {
        }
        return null;
    }

    // Reply of activatePlaylist: it is decoded like the service's other replies; nothing in it is
    // used further.
    public final void processResponse(String response) {
        try {
            xorEncrypt(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes a playlist's entry from the app's service; the reply drops the id kept under the
    // playlist name in "M3u_playlist_ids_pref".
    public final void deletePlaylistWithIds(String id, final String name) {
        try {
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(now);
            RequestQueue queue = Volley.newRequestQueue(getSafeContext());
            // The success handler is written inline because, besides decoding the reply, it must
            // drop the stored id. Error replies go to listener code 7, the same code
            // renamePlaylist uses.
            Request req = new RequestHeaders(this, 3, HomeActivity.decryptAes(cipherKeyMaterial, cipherKeySalt.getBytes()) + "services/M3UPLAYLIST/" + id,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                xorEncrypt(response);
                                // The local id is removed only after a successful reply, under the
                                // name the caller gave; apply writes it asynchronously. A failed
                                // request keeps the stored id.
                                getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", 0).edit().remove(name).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new PlaylistResponseListener(this, 7), now, signature, 3);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Action "delete" looks the playlist URL up on the service, as searchPlaylist does, and removes
    // the entry found; any other action is searchPlaylist's.
    public final void requestPlaylistAction(String url, final String name, String action) {
        if (!"delete".equals(action)) {
            searchPlaylist(url, name, action);
            return;
        }
        try {
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(now);
            JSONObject body = new JSONObject();
            body.put("q", url);
            requestBody = new HashMap();
            requestBody.put("appdata", xorEncrypt(body.toString()));
            // The search listener is built only to reuse its findId parser. It is never registered
            // with the request, so its usual follow-up for the action does not run.
            final PlaylistSearchListener search = new PlaylistSearchListener(23, this, name, action);
            RequestQueue queue = Volley.newRequestQueue(getSafeContext());
            Request req = new RequestHeaders(this, 1,
                    HomeActivity.decryptAes(cipherKeyMaterial, cipherKeySalt.getBytes()).concat("services/M3UPLAYLIST/search"),
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            String id = search.findId(response);
                            // If the reply contains no id, nothing is deleted and no further
                            // request is sent.
                            if (id != null && !id.isEmpty()) {
                                deletePlaylistWithIds(id, name);
                            }
                        }
                    }, new PlaylistResponseListener(this, 8), now, signature, 4);
            req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            req.setShouldCache(false);
            queue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Drops the loaded lists of the playlist that was active.
    public final void clearActivePlaylist() {
        clearCaches();
    }

    /**
     * Sets the D-pad neighbors of the keyboard. Left from the first key of some rows moves into
     * the number pad, and right from the pad's last column moves back. The top key row moves up to
     * the host field, and the bottom row moves down to the name field or the delete key. The pad
     * wraps vertically: down from "<" lands on "1" and up from "1" on "<".
     */
    public final void linkFocusNeighbors() {
        this.lightModeLayout.setNextFocusLeftId(R.id.numeric_button_three);
        this.shiftLayout.setNextFocusLeftId(R.id.numeric_button_six);
        this.hashButton.setNextFocusLeftId(R.id.numeric_button_nine);
        this.engLayout.setNextFocusLeftId(R.id.numeric_button_greater_than);

        this.numericThreeButton.setNextFocusRightId(R.id.light_mode_layout);
        this.numericSixButton.setNextFocusRightId(R.id.shift_layout);
        this.numericNineButton.setNextFocusRightId(R.id.hash_at_exclamation_button);
        this.greaterThanButton.setNextFocusRightId(R.id.eng_layout);

        this.nameEditText.setNextFocusUpId(R.id.eng_layout);
        this.deleteLayout.setNextFocusUpId(R.id.abbrechen_button);
        this.numericOneButton.setNextFocusUpId(R.id.numeric_button_less_than);
        this.numericTwoButton.setNextFocusUpId(R.id.numeric_button_zero);
        this.numericThreeButton.setNextFocusUpId(R.id.numeric_button_greater_than);
        this.lightModeLayout.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallQButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallWButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallEButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallRButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallTButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallUButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallIButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallOButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallPButton.setNextFocusUpId(R.id.app_force2_portal_host);
        this.smallTurkishUButton.setNextFocusUpId(R.id.app_force2_portal_host);

        this.engLayout.setNextFocusDownId(R.id.app_force2_portal_name);
        this.tripleWButton.setNextFocusDownId(R.id.app_force2_portal_name);
        this.spaceLayout.setNextFocusDownId(R.id.app_force2_portal_name);
        this.httpButton.setNextFocusDownId(R.id.app_force2_portal_name);
        this.colon8080Button.setNextFocusDownId(R.id.app_force2_portal_name);
        this.slashWithCButton.setNextFocusDownId(R.id.loschen_layout);
        this.cancelButton.setNextFocusDownId(R.id.loschen_layout);
        this.lessThanButton.setNextFocusDownId(R.id.numeric_button_one);
        this.numericZeroButton.setNextFocusDownId(R.id.numeric_button_two);
        this.greaterThanButton.setNextFocusDownId(R.id.numeric_button_three);
    }

    /**
     * Wires each key's click to one of four listener kinds, each taking this fragment and an
     * index. Indices are unique only within a kind: 0 is the light-mode layout in
     * KeyboardModeClickListener, the O key through UiHelpers.setClickAction, and the language key
     * in KeyboardClickListener. Changing a key's behavior therefore means changing the pair of
     * kind and index, not just the number.
     */
    public final void setClickListeners() {
        // KeyboardClickListener shares its index range with the playlist screen: 24, 25 and 28
        // belong to the add and sync layouts, 26 and 27 to these two fields, and 29 to the delete
        // key.
        this.nameEditText.setOnClickListener(new KeyboardClickListener(this, 26));
        this.hostEditText.setOnClickListener(new KeyboardClickListener(this, 27));
        this.deleteLayout.setOnClickListener(new KeyboardClickListener(this, 29));
        this.lightModeLayout.setOnClickListener(new KeyboardModeClickListener(this, 0));
        this.smallQButton.setOnClickListener(new KeyboardModeClickListener(this, 1));
        this.smallWButton.setOnClickListener(new KeyboardModeClickListener(this, 2));
        this.smallEButton.setOnClickListener(new KeyboardModeClickListener(this, 3));
        this.smallRButton.setOnClickListener(new KeyboardModeClickListener(this, 4));
        this.smallTButton.setOnClickListener(new KeyboardModeClickListener(this, 5));
        this.smallZButton.setOnClickListener(new KeyboardModeClickListener(this, 6));
        this.smallUButton.setOnClickListener(new KeyboardModeClickListener(this, 7));
        this.smallIButton.setOnClickListener(new KeyboardModeClickListener(this, 8));
        UiHelpers.setClickAction(this, 0, this.smallOButton);
        UiHelpers.setClickAction(this, 1, this.smallPButton);
        UiHelpers.setClickAction(this, 2, this.smallTurkishUButton);
        this.shiftLayout.setOnClickListener(new ButtonClickAction(this, 3));
        UiHelpers.setClickAction(this, 4, this.smallAButton);
        UiHelpers.setClickAction(this, 5, this.smallSButton);
        UiHelpers.setClickAction(this, 6, this.smallDButton);
        UiHelpers.setClickAction(this, 7, this.smallFButton);
        UiHelpers.setClickAction(this, 8, this.smallGButton);
        UiHelpers.setClickAction(this, 9, this.smallHButton);
        UiHelpers.setClickAction(this, 10, this.smallJButton);
        UiHelpers.setClickAction(this, 11, this.smallKButton);
        UiHelpers.setClickAction(this, 12, this.smallLButton);
        UiHelpers.setClickAction(this, 13, this.smallTurkishOButton);
        UiHelpers.setClickAction(this, 14, this.smallTurkishAButton);
        this.doneLayout.setOnClickListener(new ButtonClickAction(this, 15));
        UiHelpers.setClickAction(this, 16, this.hashButton);
        UiHelpers.setClickAction(this, 17, this.atButton);
        UiHelpers.setClickAction(this, 18, this.smallYButton);
        UiHelpers.setClickAction(this, 19, this.smallXButton);
        UiHelpers.setClickAction(this, 20, this.smallCButton);
        UiHelpers.setClickAction(this, 21, this.smallVButton);
        UiHelpers.setClickAction(this, 22, this.smallBButton);
        UiHelpers.setClickAction(this, 23, this.smallNButton);
        UiHelpers.setClickAction(this, 24, this.smallMButton);
        UiHelpers.setClickAction(this, 25, this.dashButton);
        UiHelpers.setClickAction(this, 26, this.dotButton);
        UiHelpers.setClickAction(this, 27, this.colonButton);
        UiHelpers.setClickAction(this, 28, this.slashButton);
        this.allDeleteLayout.setOnClickListener(new ButtonClickAction(this, 29));
        this.engLayout.setOnClickListener(new KeyboardClickListener(this, 0));
        this.tripleWButton.setOnClickListener(new KeyboardClickListener(this, 1));
        this.spaceLayout.setOnClickListener(new KeyboardClickListener(this, 2));
        this.httpButton.setOnClickListener(new KeyboardClickListener(this, 3));
        this.colon8080Button.setOnClickListener(new KeyboardClickListener(this, 4));
        this.slashWithCButton.setOnClickListener(new KeyboardClickListener(this, 5));
        this.cancelButton.setOnClickListener(new KeyboardClickListener(this, 6));
        this.numericOneButton.setOnClickListener(new KeyboardClickListener(this, 7));
        this.numericTwoButton.setOnClickListener(new KeyboardClickListener(this, 8));
        this.numericThreeButton.setOnClickListener(new KeyboardClickListener(this, 9));
        this.numericFourButton.setOnClickListener(new KeyboardClickListener(this, 10));
        this.numericFiveButton.setOnClickListener(new KeyboardClickListener(this, 11));
        this.numericSixButton.setOnClickListener(new KeyboardClickListener(this, 12));
        this.numericSevenButton.setOnClickListener(new KeyboardClickListener(this, 13));
        this.numericEightButton.setOnClickListener(new KeyboardClickListener(this, 14));
        this.numericNineButton.setOnClickListener(new KeyboardClickListener(this, 15));
        this.lessThanButton.setOnClickListener(new KeyboardClickListener(this, 16));
        this.numericZeroButton.setOnClickListener(new KeyboardClickListener(this, 17));
        this.greaterThanButton.setOnClickListener(new KeyboardClickListener(this, 18));
    }

    /**
     * Focus handling uses three index ranges. setButtonFocusK covers the top rows from 8 to 29,
     * setButtonFocusG continues from 0 with the third extra key, and KeyboardFocusListener serves
     * the layouts and the last number keys. A key's focus behavior is the pair of kind and index.
     */
    public final void setFocusListeners() {
        this.deleteLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 6));
        this.lightModeLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 7));
        StringUtils.setButtonFocusK(this, 8, this.smallQButton);
        StringUtils.setButtonFocusK(this, 9, this.smallWButton);
        StringUtils.setButtonFocusK(this, 10, this.smallEButton);
        StringUtils.setButtonFocusK(this, 11, this.smallRButton);
        StringUtils.setButtonFocusK(this, 12, this.smallTButton);
        StringUtils.setButtonFocusK(this, 13, this.smallZButton);
        StringUtils.setButtonFocusK(this, 14, this.smallUButton);
        StringUtils.setButtonFocusK(this, 15, this.smallIButton);
        StringUtils.setButtonFocusK(this, 16, this.smallOButton);
        StringUtils.setButtonFocusK(this, 17, this.smallPButton);
        StringUtils.setButtonFocusK(this, 18, this.smallTurkishUButton);
        this.shiftLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 19));
        StringUtils.setButtonFocusK(this, 20, this.smallAButton);
        StringUtils.setButtonFocusK(this, 21, this.smallSButton);
        StringUtils.setButtonFocusK(this, 22, this.smallDButton);
        StringUtils.setButtonFocusK(this, 23, this.smallFButton);
        StringUtils.setButtonFocusK(this, 24, this.smallGButton);
        StringUtils.setButtonFocusK(this, 25, this.smallHButton);
        StringUtils.setButtonFocusK(this, 26, this.smallJButton);
        StringUtils.setButtonFocusK(this, 27, this.smallKButton);
        StringUtils.setButtonFocusK(this, 28, this.smallLButton);
        StringUtils.setButtonFocusK(this, 29, this.smallTurkishOButton);
        StringUtils.setButtonFocusG(this, 0, this.smallTurkishAButton);
        this.doneLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
        StringUtils.setButtonFocusG(this, 2, this.hashButton);
        StringUtils.setButtonFocusG(this, 3, this.atButton);
        StringUtils.setButtonFocusG(this, 4, this.smallYButton);
        StringUtils.setButtonFocusG(this, 5, this.smallXButton);
        StringUtils.setButtonFocusG(this, 6, this.smallCButton);
        StringUtils.setButtonFocusG(this, 8, this.smallVButton);
        StringUtils.setButtonFocusG(this, 9, this.smallBButton);
        StringUtils.setButtonFocusG(this, 10, this.smallNButton);
        StringUtils.setButtonFocusG(this, 11, this.smallMButton);
        StringUtils.setButtonFocusG(this, 12, this.dashButton);
        StringUtils.setButtonFocusG(this, 13, this.dotButton);
        StringUtils.setButtonFocusG(this, 14, this.colonButton);
        StringUtils.setButtonFocusG(this, 15, this.slashButton);
        this.allDeleteLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 16));
        this.engLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 17));
        StringUtils.setButtonFocusG(this, 18, this.tripleWButton);
        this.spaceLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 19));
        StringUtils.setButtonFocusG(this, 20, this.httpButton);
        StringUtils.setButtonFocusG(this, 21, this.colon8080Button);
        StringUtils.setButtonFocusG(this, 22, this.slashWithCButton);
        StringUtils.setButtonFocusG(this, 23, this.cancelButton);
        StringUtils.setButtonFocusG(this, 24, this.numericOneButton);
        StringUtils.setButtonFocusG(this, 25, this.numericTwoButton);
        StringUtils.setButtonFocusG(this, 26, this.numericThreeButton);
        StringUtils.setButtonFocusG(this, 27, this.numericFourButton);
        StringUtils.setButtonFocusG(this, 28, this.numericFiveButton);
        StringUtils.setButtonFocusG(this, 29, this.numericSixButton);
        this.numericSevenButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 0));
        this.numericEightButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
        this.numericNineButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 2));
        this.lessThanButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 3));
        this.numericZeroButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 4));
        this.greaterThanButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 5));
    }

    /**
     * Shows the indicator that hideConnecting hides; the same NullPointerException is caught if
     * rootView does not exist yet.
     */
    public final void showConnecting() {
        try {
            this.rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the keyboard's look and labels from the "keyboardLanguagePref" file. The stored
     * text "Dark Mode" turns the switch on and applies the light style, "Light Mode" turns it off
     * and applies the dark style, and any other value leaves the layout's look. Then the first set
     * flag among deSelected, trSelected, nlSelected, ptSelected and engSelected, checked in that
     * order, sets the hint and the key labels. With no flag set, the labels stay as inflated.
     */
    public final void applyLanguageText() {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("lightModeTv", "").equals("Dark Mode")) {
            lightModeText.setText("Dark Mode");
            lightModeText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
            darkModeSwitch.setChecked(true);
            applyLightKeyboardStyle();
            applyLightTextColors();
            // Both text-color methods skip the Q key, so it is colored here: black in the light
            // look and white in the dark one.
            smallQButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack));
        } else if (sharedPreferences.getString("lightModeTv", "").equals("Light Mode")) {
            lightModeText.setText("Light Mode");
            lightModeText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
            darkModeSwitch.setChecked(false);
            applyDarkKeyboardStyle();
            applyDimmedColors();
            smallQButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
        if (sharedPreferences.getBoolean("deSelected", false)) {
            // Each language branch reads the language-key label from "deTv" and the other labels
            // from the same keys, each defaulting to ""; only the hint text and the label sizes
            // differ by language.
            engText.setText(sharedPreferences.getString("deTv", ""));
            nameEditText.setHint("Namen der Wiedergabeliste eingeben...");
            deleteText.setText(sharedPreferences.getString("loschenTv", ""));
            doneText.setText(sharedPreferences.getString("fertigTv", ""));
            allDeleteText.setText(sharedPreferences.getString("alleLoschenTv", ""));
            // TV layouts use the _tv dimensions. Sizes are applied in raw pixels from
            // getDimensionPixelSize, which already converts the dimension to pixels. For DE, the
            // done, all-delete and cancel labels are resized; the other languages resize delete,
            // done and all-delete instead.
            if (AppConfig.isPlaying) {
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24));
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
            cancelButton.setText(sharedPreferences.getString("abbrechenBtn", ""));
            spaceText.setText(sharedPreferences.getString("leerzeichenTv", ""));
            smallZButton.setText(sharedPreferences.getString("zBtn", ""));
            smallIButton.setText(sharedPreferences.getString("iBtn", ""));
            smallTurkishUButton.setText(sharedPreferences.getString("turkishUBtn", ""));
            smallTurkishOButton.setText(sharedPreferences.getString("turkishSmallOBtn", ""));
            smallTurkishAButton.setText(sharedPreferences.getString("turkishSmallABtn", ""));
            smallYButton.setText(sharedPreferences.getString("yBtn", ""));

        } else if (sharedPreferences.getBoolean("trSelected", false)) {
            engText.setText(sharedPreferences.getString("deTv", ""));
            nameEditText.setHint("Oynatma Listesi Adını Girin...");
            deleteText.setText(sharedPreferences.getString("loschenTv", ""));
            doneText.setText(sharedPreferences.getString("fertigTv", ""));
            allDeleteText.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }

            cancelButton.setText(sharedPreferences.getString("abbrechenBtn", ""));
            spaceText.setText(sharedPreferences.getString("leerzeichenTv", ""));
            smallZButton.setText(sharedPreferences.getString("zBtn", ""));
            smallIButton.setText(sharedPreferences.getString("iBtn", ""));
            smallTurkishUButton.setText(sharedPreferences.getString("turkishUBtn", ""));
            smallTurkishOButton.setText(sharedPreferences.getString("turkishSmallOBtn", ""));
            smallTurkishAButton.setText(sharedPreferences.getString("turkishSmallABtn", ""));
            smallYButton.setText(sharedPreferences.getString("yBtn", ""));
        } else if (sharedPreferences.getBoolean("nlSelected", false)) {
            engText.setText(sharedPreferences.getString("deTv", ""));
            nameEditText.setHint("Voer de naam van de afspeellijst in...");
            deleteText.setText(sharedPreferences.getString("loschenTv", ""));
            doneText.setText(sharedPreferences.getString("fertigTv", ""));
            allDeleteText.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
            }
            cancelButton.setText(sharedPreferences.getString("abbrechenBtn", ""));
            spaceText.setText(sharedPreferences.getString("leerzeichenTv", ""));
            smallZButton.setText(sharedPreferences.getString("zBtn", ""));
            smallIButton.setText(sharedPreferences.getString("iBtn", ""));
            smallTurkishUButton.setText(sharedPreferences.getString("turkishUBtn", ""));
            smallTurkishOButton.setText(sharedPreferences.getString("turkishSmallOBtn", ""));
            smallTurkishAButton.setText(sharedPreferences.getString("turkishSmallABtn", ""));
            smallYButton.setText(sharedPreferences.getString("yBtn", ""));
        } else if (sharedPreferences.getBoolean("ptSelected", false)) {
            engText.setText(sharedPreferences.getString("deTv", ""));
            nameEditText.setHint("Digite o nome da lista de reprodução...");
            deleteText.setText(sharedPreferences.getString("loschenTv", ""));
            doneText.setText(sharedPreferences.getString("fertigTv", ""));
            allDeleteText.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }
            cancelButton.setText(sharedPreferences.getString("abbrechenBtn", ""));
            spaceText.setText(sharedPreferences.getString("leerzeichenTv", ""));
            smallZButton.setText(sharedPreferences.getString("zBtn", ""));
            smallIButton.setText(sharedPreferences.getString("iBtn", ""));
            smallTurkishUButton.setText(sharedPreferences.getString("turkishUBtn", ""));
            smallTurkishOButton.setText(sharedPreferences.getString("turkishSmallOBtn", ""));
            smallTurkishAButton.setText(sharedPreferences.getString("turkishSmallABtn", ""));
            smallYButton.setText(sharedPreferences.getString("yBtn", ""));
        } else if (sharedPreferences.getBoolean("engSelected", false)) {
            engText.setText(sharedPreferences.getString("deTv", ""));
            nameEditText.setHint("Enter Playlist Name...");
            deleteText.setText(sharedPreferences.getString("loschenTv", ""));
            doneText.setText(sharedPreferences.getString("fertigTv", ""));
            allDeleteText.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
            cancelButton.setText(sharedPreferences.getString("abbrechenBtn", ""));
            spaceText.setText(sharedPreferences.getString("leerzeichenTv", ""));
            smallZButton.setText(sharedPreferences.getString("zBtn", ""));
            smallIButton.setText(sharedPreferences.getString("iBtn", ""));
            smallTurkishUButton.setText(sharedPreferences.getString("turkishUBtn", ""));
            smallTurkishOButton.setText(sharedPreferences.getString("turkishSmallOBtn", ""));
            smallTurkishAButton.setText(sharedPreferences.getString("turkishSmallABtn", ""));
            smallYButton.setText(sharedPreferences.getString("yBtn", ""));
        }
    }


    /** The activity this fragment is attached to. */
    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /**
     * Returns the same object as getFragmentResources; both call the fragment's getResources().
     */
    public final Resources getHostResources() {
        return getResources();
    }

    public final Resources getFragmentResources() {
        return getResources();
    }

    public final LayoutInflater getInflater() {
        return getLayoutInflater();
    }
}
