package app.core;

import android.content.res.Resources;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;
import app.core.*;
import app.core.AppConfig;
import androidx.core.content.ContextCompat;
import app.core.UiHelpers;
import app.core.StringUtils;
import androidx.fragment.app.FragmentActivity;
import app.core.DeviceNetworkInfo;
import app.core.ApiClient;
import app.core.ApiConfig;
import androidx.fragment.app.Fragment;
import app.core.Crypto;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class M3uServersFragment extends Fragment {
    public static final int DEFAULT_INDEX;
    public EditText portalAddressEdit;
    public Button buttonV;
    public EditText fakePortalAddressEdit;
    public Button buttonB;
    /**
     * Body of the current remote-service request: a fresh map with a single "appdata" entry
     * holding an XOR-encoded JSON string. syncPortalsToServer, submitPortal and searchServers each
     * replace it when they run, so it only ever holds the body of the most recent of those calls.
     */
    public HashMap appParams;
    public EditText userNameEdit;
    public Button buttonN;
    /**
     * Key for xorEncode and xorDecode, and the first part of the text buildSignature encrypts. It
     * is copied from HomeActivity.sessionKey in onCreateView. While it is null, xorEncode returns
     * null and Java string concatenation makes buildSignature's input start with the text "null".
     */
    public String xorKey;
    public EditText passwordEdit;
    public Button buttonM;
    public Button dashButton;
    public Button dotButton;
    public Button colonButton;
    /**
     * portalInputConnection, userInputConnection and passwordInputConnection are created from the
     * three edit fields in showKeyboardDialog. The fields have the system keyboard turned off, so
     * these connections are the path through which the dialog's own keys put text into them.
     */
    public InputConnection portalInputConnection;
    public Button slashButton;
    public InputConnection userInputConnection;
    public RelativeLayout engLayout;
    public InputConnection passwordInputConnection;
    public TextView engTv;
    public RelativeLayout deleteLayout;
    public ImageView engIcon;
    public RelativeLayout deleteAllLayout;
    public RelativeLayout spaceLayout;
    public RelativeLayout keyboardRootLayout;
    public TextView spaceTv;
    public TextView deleteTv;
    public ImageView spaceImg;
    public TextView deleteAllTv;
    public Button tripleWButton;
    public ImageView deleteImg;
    public Button httpButton;
    public ImageView deleteAllImg;
    public Button colon8080Button;
    public LinearLayout lightModeLayout;
    public Button slashWithCButton;
    public TextView lightModeTv;
    public Button backButton;
    public SwitchCompat lightModeSwitch;
    public Button numericOneButton;
    public Button buttonQ;
    public Button numericTwoButton;
    public Button buttonW;
    public Button numericThreeButton;
    public Button buttonE;
    public Button numericFourButton;
    public Button buttonR;
    public Button numericFiveButton;
    public Button buttonT;
    public Button numericSixButton;
    public Button buttonY;
    public Button numericSevenButton;
    public Button buttonU;
    public Button numericEightButton;
    public Button buttonI;
    public Button numericNineButton;
    public Button buttonO;
    public Button numericLessThanButton;
    public Button buttonP;
    public Button numericGreaterThanButton;
    public Button buttonLeftBrace;
    public Button numericZeroButton;
    public RelativeLayout acceptLayout;
    /**
     * Mode string passed to showKeyboardDialog. runQrCodeFunction creates a new remote entry when
     * it equals "new"; any other value, null included, takes the update or short-code sync path.
     */
    public String openMode;
    public RelativeLayout shiftLayout;
    public ChannelState editingServer;
    public RelativeLayout addStalkerLayout;
    public TextView acceptTv;
    public RelativeLayout syncToServerLayout;
    public ImageView acceptImg;
    public ImageView spareImageA;
    public RelativeLayout syncFromServerLayout;
    public ImageView shiftImg;
    public ImageView spareImageB;
    public RelativeLayout shortcodeLayout;
    public Button buttonA;
    public ImageView spareImageC;
    /**
     * Grid of saved servers, bound in onCreateView; selectByNumber and setViewsFocusable also act
     * on it.
     */
    public GridView serverGrid;
    public Button buttonS;
    public ImageView spareImageD;
    /**
     * Adapter over activeServers; reloadServers and switchToServer call notifyDataSetChanged on it
     * after refilling that Vector.
     */
    public ServerAdapter serverAdapter;
    public Button buttonD;
    public ImageView spareImageE;
    public Button buttonF;
    public RelativeLayout spareLayoutA;
    /**
     * Set true in onCreateView. switchToServer runs runQrCodeFunction and posts the delayed
     * playlist sync only while it is true and then clears it, so that happens once per created
     * view.
     */
    public boolean autoConnect;
    public Button buttonG;
    public RelativeLayout spareLayoutB;
    public boolean selectionInitialized;
    // Grid position of the last selected and of the last clicked server.
    public int selectedServer, clickedPosition;
    public Button buttonH;
    public RelativeLayout spareLayoutC;
    /**
     * Index handed to ChannelState.getByIndex by openHostSettings to pick the server whose hide
     * preference is read.
     */
    public int serverIndex;
    public Button buttonJ;
    public RelativeLayout spareLayoutD;
    /**
     * Query parameters for the player API calls. loadPortals builds a fresh map; requestFromHost
     * and requestLiveStreams send the map as they find it, so they depend on it having been filled
     * first.
     */
    public HashMap requestParams;
    public Button buttonK;
    public RelativeLayout spareLayoutE;
    public Button buttonL;
    public RelativeLayout spareLayoutF;
    /**
     * Server this fragment treats as active. onCreateView takes the first active entry of
     * ChannelState.registry, switchToServer falls back to ApiConfig.activePlaylist when it is
     * still null, and switchToServer replaces it with the newly chosen server at its end.
     */
    public ChannelState activeServer;
    public Button buttonSemicolon;
    public RelativeLayout spareLayoutG;
    public View fragmentView;
    public Button buttonRightBrace;
    public RelativeLayout spareLayoutH;
    /**
     * Copied from the USE_UTF_8_FORMAT flag of "Banner_Time_Pref" in onCreateView.
     */
    public boolean useUtf8Format;
    public Button hashAtExclamationButton;
    public RelativeLayout spareLayoutI;
    public Button atTheRateButton;
    public RelativeLayout spareLayoutJ;
    public Button buttonZ;
    public Dialog spareDialog;
    public Dialog keyboardDialog;
    public Button buttonX;
    public View spareView;
    public View keyboardView;
    public Button buttonC;
    /**
     * Chooses runQrCodeFunction's activation path instead of its save path. showKeyboardDialog
     * clears it each time the keyboard opens.
     */
    public boolean fromQrCode;
    /**
     * Backing list of the server grid. The ServerAdapter made in onCreateView receives this same
     * Vector, and the field is final, so refills clear and add into it and then notify the
     * adapter.
     */
    public final Vector activeServers = new Vector<>();
    /**
     * First string from DeviceNetworkInfo.getMacAddresses, stored in onCreateView; it stays empty
     * if that call fails or returns nothing.
     */
    public String serverId = "";
    /**
     * 1 unless the USE_GET preference is set, then 0. These match Volley's Request.Method codes
     * for GET (0) and POST (1), and the field is passed to PortalRequest2 in the same position as
     * requestFromHost's literal 0. With 0, loadPortals and requestLiveStreams run requestParams
     * through ApiClient.encodeParams before sending.
     */
    public int requestMethod = 1;
    /**
     * Posted 1000 ms after each switchToServer, once the caches have been cleared and the new
     * server marked active.
     */
    public final PlaylistSyncRunnable refreshRunnable = new PlaylistSyncRunnable(this, 1);
    /**
     * Set once showKeyboardDialog has bound its views. While true, applyDefaultBackgrounds and
     * applyLightModeBackgrounds highlight the portal address field and do not look at userFocused
     * or passwordFocused.
     */
    public boolean keyboardInitialized = false;
    /**
     * userFocused and passwordFocused pick the highlighted field in the two background methods
     * when keyboardInitialized is false; userFocused is checked first, so it wins when both are
     * set.
     */
    public boolean userFocused = false;
    public boolean passwordFocused = false;
    /**
     * URL the keyboard was opened with for an existing server. submitOrUpdatePortal and
     * readyAllParams look the server's remote id up under it, so an edited address still finds the
     * id stored for the old one.
     */
    public String previousHost = "";
    /**
     * Last part of buildSignature's input, taken from the first string of
     * DeviceNetworkInfo.getMacAddresses in onCreateView.
     */
    public String signatureSalt = "";
    /**
     * Key bytes that fetchBaseDetails uses to decrypt the path part of its URL.
     */
    public final String encryptionKey;
    /**
     * Sent to the remote service as the "ishosthidden" field, as the text "true" or "false", by
     * readyAllParams.
     */
    public boolean hostHidden;
    /**
     * Gate read by runQrCodeFunction: while false the call does nothing and sets it back to true,
     * so clearing it skips exactly one run.
     */
    public boolean canActivate;
    /** Cleared when a login starts from the settings screen, as in ServersFragment. */
    public boolean pendingEdit;
    /**
     * Encrypted text that HomeActivity.decryptAes, keyed with apiSecret's bytes, turns into the
     * prefix for the "services/M3UXTREAM" and "portals/" paths of the remote service.
     */
    public final String apiKey;
    public final String apiSecret;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Only the final key fields and two flags are set here; views, the XOR key and the salt are
     * filled in later by onCreateView and showKeyboardDialog.
     */
    public M3uServersFragment() {
        encryptionKey = "DETAILS_KEY_0001";
        hostHidden = false;
        canActivate = true;
        apiKey = "NZ1BfsYuB5agnfoi1aD35ak-_fwXI6EVrz2i1sBSnQoO72z358nFUs3DA4DuNKnq";
        apiSecret = "BASE_URL_KEY_000";
    }

    /**
     * Looks up the remote portal id saved for a short code in "M3u_xtream_sc_ids_pref" and, when
     * one exists, sends a request with method code 3 to "portals/<id>", handing the code to the
     * M3uResponseHandler. An unknown code sends nothing. Any failure, a detached fragment
     * included, ends in the catch block and is only logged.
     */
    public static void loadPortalByCode(M3uServersFragment fragment, String code) {
        try {
            // The timestamp that goes into the signature is also passed to the request, so both
            // must come from this one value.
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = fragment.buildSignature(timestamp);
            // getSafeContext returns null for a detached fragment; the getSharedPreferences call
            // then throws and the catch below ends the method.
            Context context = fragment.getSafeContext();
            String id = context.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).getString(code, "");
            // An empty string is the default when the code has no entry, so this check is what
            // skips the request for unknown codes.
            if (id != null && !id.isEmpty()) {
                // Decrypting apiKey with apiSecret's bytes gives the base that "portals/" and the
                // id are appended to.
                String baseUrl = HomeActivity.decryptAes(fragment.apiKey, fragment.apiSecret.getBytes());
                RequestQueue queue = Volley.newRequestQueue(context);
                Request request = new HeaderRequest3(fragment, 3, baseUrl + "portals/" + id,
                        new M3uResponseHandler(fragment, code, 3), new PortalResponseHandler(fragment, 16), timestamp,
                        signature, 11);
                // Volley's DefaultRetryPolicy with 5000 ms, one retry and multiplier 1. On each
                // retry the timeout grows by itself times the multiplier, so the first try waits
                // 5000 ms and the retry 10000 ms, about 15 s at worst.
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
                // Volley neither stores nor serves this response from its cache, so every call
                // reaches the server.
                request.setShouldCache(false);
                queue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the keyboard's labels to lower case. Plain letters are set directly. Keys whose glyph
     * depends on the language shown in engTv (ENG, DE, TR, NL, PT) are matched on their current
     * label, which is either an upper-case letter or the label of the symbol layout, and given
     * that language's lower-case glyph. A key whose label matches no branch, for example one
     * already in lower case, keeps its text.
     */
    public static void setKeyLabels(M3uServersFragment fragment) {
        fragment.buttonA.setText("a");
        fragment.buttonB.setText("b");
        fragment.buttonC.setText("c");
        fragment.buttonD.setText("d");
        fragment.buttonE.setText("e");
        fragment.buttonF.setText("f");
        fragment.buttonG.setText("g");
        fragment.buttonH.setText("h");
        fragment.dotButton.setText(".");
        if (UiHelpers.buttonTextEquals(fragment.buttonI, "I")) {
            if (StringUtils.textEquals(fragment.engTv, "ENG") || StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonI.setText("i");
            } else if (StringUtils.textEquals(fragment.engTv, "TR")) {
                fragment.buttonI.setText("\u0131");
            } else if (StringUtils.textEquals(fragment.engTv, "NL") || StringUtils.textEquals(fragment.engTv, "PT")) {
                fragment.buttonI.setText("i");
            }
        } else if (UiHelpers.buttonTextEquals(fragment.buttonI, "\u0130")) {
            fragment.buttonI.setText("i");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonI, ")")) {
            if (StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonI.setText("i");
            } else if (StringUtils.textEquals(fragment.engTv, "TR")) {
                fragment.buttonI.setText("\u0131");
            } else if (StringUtils.textEquals(fragment.engTv, "NL") || StringUtils.textEquals(fragment.engTv, "PT")
                    || StringUtils.textEquals(fragment.engTv, "ENG")) {
                fragment.buttonI.setText("i");
            }
        }
        fragment.buttonJ.setText("j");
        fragment.buttonK.setText("k");
        fragment.buttonL.setText("l");
        fragment.buttonM.setText("m");
        fragment.dashButton.setText("-");
        fragment.buttonN.setText("n");
        fragment.buttonO.setText("o");
        fragment.buttonP.setText("p");
        fragment.buttonQ.setText("q");
        fragment.buttonR.setText("r");
        fragment.buttonS.setText("s");
        fragment.buttonT.setText("t");
        fragment.buttonU.setText("u");
        fragment.buttonV.setText("v");
        fragment.buttonW.setText("w");
        fragment.buttonX.setText("x");

        // German keyboards swap Y and Z, so on the DE layout this key shows Y. An upper-case label
        // only loses its case; a "§" label is mapped back by language, y for DE and z for the
        // others.
        if (UiHelpers.buttonTextEquals(fragment.buttonZ, "Y")) {
            fragment.buttonZ.setText("y");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonZ, "Z")) {
            fragment.buttonZ.setText("z");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonZ, "\u00a7")) {
            if (StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonZ.setText("y");
            } else if (StringUtils.textEquals(fragment.engTv, "TR") || StringUtils.textEquals(fragment.engTv, "NL")
                    || StringUtils.textEquals(fragment.engTv, "PT") || StringUtils.textEquals(fragment.engTv, "ENG")) {
                fragment.buttonZ.setText("z");
            }
        }

        // Mirror of buttonZ: with a "%" label, DE gets z and the other languages y.
        if (UiHelpers.buttonTextEquals(fragment.buttonY, "Z")) {
            fragment.buttonY.setText("z");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonY, "Y")) {
            fragment.buttonY.setText("y");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonY, "%")) {
            if (StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonY.setText("z");
            } else if (StringUtils.textEquals(fragment.engTv, "TR") || StringUtils.textEquals(fragment.engTv, "NL")
                    || StringUtils.textEquals(fragment.engTv, "PT") || StringUtils.textEquals(fragment.engTv, "ENG")) {
                fragment.buttonY.setText("y");
            }
        }

        // Ü and Ğ get their lower-case forms, labels without case are written back unchanged, and
        // a "?" label is resolved per language: ü for DE, ğ for TR, the double opening quote for
        // NL, "+" for PT and "(" for ENG.
        if (UiHelpers.buttonTextEquals(fragment.buttonLeftBrace, "\u00dc")) {
            fragment.buttonLeftBrace.setText("\u00fc");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonLeftBrace, "\u011e")) {
            fragment.buttonLeftBrace.setText("\u011f");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonLeftBrace, "\u2018\u2018")) {
            fragment.buttonLeftBrace.setText("\u2018\u2018");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonLeftBrace, "+")) {
            fragment.buttonLeftBrace.setText("+");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonLeftBrace, "(")) {
            fragment.buttonLeftBrace.setText("(");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonLeftBrace, "?")) {
            if (StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonLeftBrace.setText("\u00fc");
            } else if (StringUtils.textEquals(fragment.engTv, "TR")) {
                fragment.buttonLeftBrace.setText("\u011f");
            } else if (StringUtils.textEquals(fragment.engTv, "NL")) {
                fragment.buttonLeftBrace.setText("\u2018\u2018");
            } else if (StringUtils.textEquals(fragment.engTv, "PT")) {
                fragment.buttonLeftBrace.setText("+");
            } else if (StringUtils.textEquals(fragment.engTv, "ENG")) {
                fragment.buttonLeftBrace.setText("(");
            }
        }

        // Ö, Ş and Ç get their lower-case forms and ";" stays. A "`" label is resolved per
        // language: ö for DE, ş for TR, ";" for NL and ENG, ç for PT.
        if (UiHelpers.buttonTextEquals(fragment.buttonSemicolon, "\u00d6")) {
            fragment.buttonSemicolon.setText("\u00f6");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonSemicolon, "\u015e")) {
            fragment.buttonSemicolon.setText("\u015f");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonSemicolon, ";")) {
            fragment.buttonSemicolon.setText(";");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonSemicolon, "\u00c7")) {
            fragment.buttonSemicolon.setText("\u00e7");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonSemicolon, "`")) {
            if (StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonSemicolon.setText("\u00f6");
            } else if (StringUtils.textEquals(fragment.engTv, "TR")) {
                fragment.buttonSemicolon.setText("\u015f");
            } else if (StringUtils.textEquals(fragment.engTv, "NL")) {
                fragment.buttonSemicolon.setText(";");
            } else if (StringUtils.textEquals(fragment.engTv, "PT")) {
                fragment.buttonSemicolon.setText("\u00e7");
            } else if (StringUtils.textEquals(fragment.engTv, "ENG")) {
                fragment.buttonSemicolon.setText(";");
            }
        }

        // Ä becomes ä and Turkish İ becomes i, while quote, "^" and ")" labels stay. An "ä" label
        // is resolved per language: ä for DE, i for TR, the double closing quote for NL, "^" for
        // PT and ")" for ENG.
        if (UiHelpers.buttonTextEquals(fragment.buttonRightBrace, "\u00c4")) {
            fragment.buttonRightBrace.setText("\u00e4");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonRightBrace, "\u0130")) {
            fragment.buttonRightBrace.setText("i");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonRightBrace, "\u2019\u2019")) {
            fragment.buttonRightBrace.setText("\u2019\u2019");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonRightBrace, "^")) {
            fragment.buttonRightBrace.setText("^");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonRightBrace, ")")) {
            fragment.buttonRightBrace.setText(")");
        } else if (UiHelpers.buttonTextEquals(fragment.buttonRightBrace, "\u00e4")) {
            if (StringUtils.textEquals(fragment.engTv, "DE")) {
                fragment.buttonRightBrace.setText("\u00e4");
            } else if (StringUtils.textEquals(fragment.engTv, "TR")) {
                fragment.buttonRightBrace.setText("i");
            } else if (StringUtils.textEquals(fragment.engTv, "NL")) {
                fragment.buttonRightBrace.setText("\u2019\u2019");
            } else if (StringUtils.textEquals(fragment.engTv, "PT")) {
                fragment.buttonRightBrace.setText("^");
            } else if (StringUtils.textEquals(fragment.engTv, "ENG")) {
                fragment.buttonRightBrace.setText(")");
            }
        }
    }

    /**
     * Sends a player API request with method code 0 to host plus AppConfig.playerApiPath, using
     * requestParams as last filled. Unlike loadPortals and requestLiveStreams, it runs
     * ApiClient.encodeParams whatever requestMethod holds.
     */
    public static void requestFromHost(M3uServersFragment fragment, String host) {
        try {
            // A failed encode is only logged; the request is still sent with the map as it is.
            ApiClient.encodeParams(fragment.requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(fragment.requireActivity());
        Request request = new PortalRequest2(fragment, 0,
                new StringBuilder(host).append(AppConfig.playerApiPath).toString(),
                new PortalResponseHandler(fragment, 17), new PortalResponseHandler(fragment, 18), 1);
        // Timeout 10000 ms with two retries and multiplier 1, so the attempts wait 10, 20 and 40
        // s, about 70 s at worst.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Builds AppConfig.serverUrl as scheme, host and port from a server-info JSON object. The
     * scheme argument picks both the prefix and the port field: "https" uses "https_port", while
     * "http" and any other value give an http address with "port".
     */
    public static void saveServerInfo(M3uServersFragment fragment, JSONObject object, String scheme) {
        String host = "";
        try {
            try {
                host = object.getString("url");
                // A url with a scheme is cut down to its bare host name by java.net.URL, and one
                // without a scheme is used as it is. Values starting with "https" already pass the
                // "http" prefix test, so the second test adds nothing.
                if (host.startsWith("http") || host.startsWith("https")) {
                    host = new URL(host).getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder builder;
            String port;
            if (scheme.equals("http")) {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = object.getString("port");
            } else if (scheme.equals("https")) {
                builder = new StringBuilder("https://");
                builder.append(host);
                builder.append(":");
                port = object.getString("https_port");
            } else {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = object.getString("port");
            }
            AppConfig.serverUrl = builder.append(port).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears HomeActivity.isPremiumUnlocked and does nothing else.
     */
    public static void onLoginFailed(M3uServersFragment fragment) {
        HomeActivity.isPremiumUnlocked = false;
    }

    /**
     * Resets the HistoryDatabase opened with argument 3 on the fragment's activity. Failures, a
     * detached fragment included, are only logged.
     */
    public static void onLoginSucceeded(M3uServersFragment fragment) {
        try {
            new HistoryDatabase(fragment.requireActivity(), 3).reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a player API request with the current requestMethod to AppConfig.username plus the API
     * path; AppConfig.username holds the active server's URL, see switchToServer. requestParams
     * are sent as they stand, so the caller must have put the wanted action and credentials there
     * first. With GET they pass through ApiClient.encodeParams before the request is built.
     */
    public static void requestLiveStreams(M3uServersFragment fragment) {
        try {
            if (fragment.requestMethod == 0) {
                ApiClient.encodeParams(fragment.requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(fragment.requireActivity());
        Request request = new PortalRequest2(fragment, fragment.requestMethod,
                AppConfig.username + AppConfig.playerApiPath, new PortalResponseHandler(fragment, 21),
                new PortalResponseHandler(fragment, 22), 4);
        // 10000 ms with one retry at multiplier 1, so the retry waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }

    // XOR of the text with the session key, repeated over its length
    public final String xorDecode(String text) {
        // XOR is its own inverse, so with an unchanged xorKey this gives back what went into
        // xorEncode. For example, 'A' (0x41) with key char 'k' (0x6B) gives 0x2A, and 0x2A with
        // 'k' gives 0x41 again. Null text or a null key returns null, as does any exception.
        try {
            String key = xorKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {}
        return null;
    }

    // XOR of the text with the session key, repeated over its length
    public final String xorEncode(String text) {
        // The key char is picked by index modulo the key length, so key "ab" over text "xyz" uses
        // a, b, a. Each result char is a 16-bit XOR, so the output has the same length as the
        // input and can hold control or other unprintable characters. Null text or a null xorKey
        // returns null.
        try {
            String key = xorKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Applies the saved theme and keyboard language from "keyboardLanguagePref" to the dialog's
     * views, so it may only run after showKeyboardDialog has bound them. A stored "Dark Mode"
     * value selects the light-mode backgrounds and colors and checks the switch; "Light Mode"
     * selects the default ones, and any other value leaves the theme alone. The first true flag
     * among deSelected, trSelected, nlSelected, ptSelected and engSelected sets hints and text
     * sizes; with none set, the method returns before the shared labels at the end.
     */
    public final void applyKeyboardSettings() {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("lightModeTv", "").equals("Dark Mode")) {
            lightModeTv.setText("Dark Mode");
            lightModeTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
            lightModeSwitch.setChecked(true);
            applyLightModeBackgrounds();
            applyLightModeColors();
            // buttonQ is left out of applyLightModeColors, so its text color is set here.
            buttonQ.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack));
        } else if (sharedPreferences.getString("lightModeTv", "").equals("Light Mode")) {
            lightModeTv.setText("Light Mode");
            lightModeTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
            lightModeSwitch.setChecked(false);
            applyDefaultBackgrounds();
            applyDefaultColors();
            // buttonQ is also missing from applyDefaultColors, so the default theme colors it here
            // too.
            buttonQ.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }
        // All language branches read the same keys ("deTv", "loschenTv", "fertigTv",
        // "alleLoschenTv"), which hold the labels of whichever language was saved; only the field
        // hints and the text sizes are coded per language.
        if (sharedPreferences.getBoolean("deSelected", false)) {
            engTv.setText(sharedPreferences.getString("deTv", ""));
            portalAddressEdit.setHint("http://");
            userNameEdit.setHint("Benutzernamen eingeben");
            passwordEdit.setHint("Passwort eingeben");
            deleteTv.setText(sharedPreferences.getString("loschenTv", ""));
            acceptTv.setText(sharedPreferences.getString("fertigTv", ""));
            deleteAllTv.setText(sharedPreferences.getString("alleLoschenTv", ""));
            // AppConfig.isPlaying also chooses the _tv layouts in showKeyboardDialog and
            // onCreateView, so the _tv dimensions here go with those layouts.
            if (AppConfig.isPlaying) {
                // The DE branch sizes the back button and leaves deleteTv at its current size,
                // unlike the other language branches.
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
        } else if (sharedPreferences.getBoolean("trSelected", false)) {
            engTv.setText(sharedPreferences.getString("deTv", ""));
            portalAddressEdit.setHint("http://");
            userNameEdit.setHint("Kullan\u0131c\u0131 Ad\u0131 Girin");
            passwordEdit.setHint("Parola Girin");
            deleteTv.setText(sharedPreferences.getString("loschenTv", ""));
            acceptTv.setText(sharedPreferences.getString("fertigTv", ""));
            deleteAllTv.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }
        } else if (sharedPreferences.getBoolean("nlSelected", false)) {
            engTv.setText(sharedPreferences.getString("deTv", ""));
            portalAddressEdit.setHint("http://");
            userNameEdit.setHint("Voer gebruikersnaam in");
            passwordEdit.setHint("Voer wachtwoord in");
            deleteTv.setText(sharedPreferences.getString("loschenTv", ""));
            acceptTv.setText(sharedPreferences.getString("fertigTv", ""));
            deleteAllTv.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
            } else {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
            }
        } else if (sharedPreferences.getBoolean("ptSelected", false)) {
            engTv.setText(sharedPreferences.getString("deTv", ""));
            portalAddressEdit.setHint("http://");
            userNameEdit.setHint("Digite o nome de usu\u00e1rio");
            passwordEdit.setHint("Digite a senha");
            deleteTv.setText(sharedPreferences.getString("loschenTv", ""));
            acceptTv.setText(sharedPreferences.getString("fertigTv", ""));
            deleteAllTv.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }
        } else if (sharedPreferences.getBoolean("engSelected", false)) {
            engTv.setText(sharedPreferences.getString("deTv", ""));
            portalAddressEdit.setHint("http://");
            userNameEdit.setHint("Enter Username");
            passwordEdit.setHint("Enter Password");
            deleteTv.setText(sharedPreferences.getString("loschenTv", ""));
            acceptTv.setText(sharedPreferences.getString("fertigTv", ""));
            deleteAllTv.setText(sharedPreferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
        } else {
            // No language flag is stored, so the key labels keep what the layout or an earlier
            // call set.
            return;
        }
        // Labels for the language-dependent keys also come from the preferences. setKeyLabels
        // later matches on these labels to tell which glyph each key shows.
        backButton.setText(sharedPreferences.getString("abbrechenBtn", ""));
        spaceTv.setText(sharedPreferences.getString("leerzeichenTv", ""));
        buttonZ.setText(sharedPreferences.getString("zBtn", ""));
        buttonI.setText(sharedPreferences.getString("iBtn", ""));
        buttonLeftBrace.setText(sharedPreferences.getString("turkishUBtn", ""));
        buttonSemicolon.setText(sharedPreferences.getString("turkishSmallOBtn", ""));
        buttonRightBrace.setText(sharedPreferences.getString("turkishSmallABtn", ""));
        buttonY.setText(sharedPreferences.getString("yBtn", ""));
    }

    /**
     * Posts a PlaybackTaskRunnable built from the value, 7 and this fragment, to run after 1000
     * ms. new Handler() binds to the calling thread's Looper, so this must be called on a thread
     * that has one, such as the main thread; otherwise the constructor throws and the catch only
     * logs it.
     */
    public final void runDelayed(int value) {
        try {
            new Handler().postDelayed(new PlaybackTaskRunnable(value, 7, this), 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a server registered through a short code, sends the edited user name, password and
     * stored expiry to "portals/save-xtream" with method code 1. The remote portal id comes from
     * "M3u_xtream_sc_ids_pref" under the current server URL, and without one nothing is sent.
     */
    public final void syncPortalsToServer() {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            Context context = getSafeContext();
            String portalId = context.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).getString(AppConfig.username, "");
            if (portalId != null && !portalId.isEmpty()) {
                // buildXtreamParams returns an empty string for a non-numeric id, and that empty
                // body is still sent.
                String appData = buildXtreamParams(portalId);
                appParams = new HashMap<>();
                appParams.clear();
                appParams.put("appdata", appData);
                String baseUrl = HomeActivity.decryptAes(apiKey, apiSecret.getBytes());
                RequestQueue queue = Volley.newRequestQueue(context);
                Request request = new HeaderRequest3(this, 1, baseUrl.concat("portals/save-xtream"),
                        new PortalResponseHandler(this, 11), new PortalResponseHandler(this, 12), timestamp, signature, 9);
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
                request.setShouldCache(false);
                queue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends method code 0 to "services/M3UXTREAM/<id>/activate". runQrCodeFunction passes the id
     * read from "M3u_xtream_ids_pref", and it is used in the path as given.
     */
    public final void activateService(String id) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            RequestQueue queue = Volley.newRequestQueue(getSafeContext());
            Request request = new HeaderRequest3(this, 0,
                    HomeActivity.decryptAes(apiKey, apiSecret.getBytes()) + "services/M3UXTREAM/" + id + "/activate",
                    new PortalResponseHandler(this, 6), new PortalResponseHandler(this, 7), timestamp, signature, 3);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short-code counterpart of activateService. The id comes from "M3u_xtream_sc_ids_pref" under
     * the current server URL and the path is "portals/<id>/activate"; without a stored id nothing
     * is sent.
     */
    public final void activatePortal() {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            Context context = getSafeContext();
            String id = context.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).getString(AppConfig.username, "");
            if (id != null && !id.isEmpty()) {
                String baseUrl = HomeActivity.decryptAes(apiKey, apiSecret.getBytes());
                RequestQueue queue = Volley.newRequestQueue(context);
                Request request = new HeaderRequest3(this, 0, baseUrl + "portals/" + id + "/activate",
                        new PortalResponseHandler(this, 13), new PortalResponseHandler(this, 14), timestamp, signature, 10);
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
                request.setShouldCache(false);
                queue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showKeyboardDialog(ChannelState server, String mode, String shortCode) {
        fromQrCode = false;
        this.editingServer = server;
        this.openMode = mode;
        keyboardDialog = new Dialog(requireActivity());
        boolean isTv = AppConfig.isPlaying;
        requireContext();
        // Both layouts must hold every id looked up below; a missing one makes findViewById return
        // null, and the first call on that field then throws out of this method.
        if (isTv) {
            keyboardView = LayoutInflater.from(requireActivity()).inflate(R.layout.add_m3u_keyboard_tv, null);
        } else {
            keyboardView = LayoutInflater.from(requireActivity()).inflate(R.layout.add_m3u_keyboard, null);
        }
        keyboardRootLayout = (RelativeLayout) keyboardView.findViewById(R.id.m3u_xtream_keyboard_main_relative);
        portalAddressEdit = (EditText) keyboardView.findViewById(R.id.m3u_portal_address_edt);
        fakePortalAddressEdit = (EditText) keyboardView.findViewById(R.id.m3u_fake_portal_address_edt);
        // The second address field stays hidden unless the short-code branch below shows it in
        // place of the real one.
        fakePortalAddressEdit.setVisibility(View.GONE);
        userNameEdit = (EditText) keyboardView.findViewById(R.id.enter_user_name_m3u_edt);
        passwordEdit = (EditText) keyboardView.findViewById(R.id.enter_password_m3u_edt);
        deleteLayout = (RelativeLayout) keyboardView.findViewById(R.id.delete_layout_m3u);
        deleteTv = (TextView) keyboardView.findViewById(R.id.delete_tv_m3u);
        deleteImg = (ImageView) keyboardView.findViewById(R.id.delete_img_m3u);
        lightModeLayout = (LinearLayout) keyboardView.findViewById(R.id.light_mode_layout_m3u);
        lightModeTv = (TextView) keyboardView.findViewById(R.id.light_mode_tv_m3u);
        lightModeSwitch = (SwitchCompat) keyboardView.findViewById(R.id.light_mode_switch_m3u);
        buttonQ = (Button) keyboardView.findViewById(R.id.small_q_m3u);
        buttonW = (Button) keyboardView.findViewById(R.id.small_w_m3u);
        buttonE = (Button) keyboardView.findViewById(R.id.small_e_m3u);
        buttonR = (Button) keyboardView.findViewById(R.id.small_r_m3u);
        buttonT = (Button) keyboardView.findViewById(R.id.small_t_m3u);
        buttonY = (Button) keyboardView.findViewById(R.id.small_y_m3u);
        buttonU = (Button) keyboardView.findViewById(R.id.small_u_m3u);
        buttonI = (Button) keyboardView.findViewById(R.id.small_i_m3u);
        buttonO = (Button) keyboardView.findViewById(R.id.small_o_m3u);
        buttonP = (Button) keyboardView.findViewById(R.id.small_p_m3u);
        buttonLeftBrace = (Button) keyboardView.findViewById(R.id.left_small_braces_m3u);
        shiftLayout = (RelativeLayout) keyboardView.findViewById(R.id.shift_layout_m3u);
        shiftImg = (ImageView) keyboardView.findViewById(R.id.shift_img_m3u);
        buttonA = (Button) keyboardView.findViewById(R.id.small_a_m3u);
        buttonS = (Button) keyboardView.findViewById(R.id.small_s_m3u);
        buttonD = (Button) keyboardView.findViewById(R.id.small_d_m3u);
        buttonF = (Button) keyboardView.findViewById(R.id.small_f_m3u);
        buttonG = (Button) keyboardView.findViewById(R.id.small_g_m3u);
        buttonH = (Button) keyboardView.findViewById(R.id.small_h_m3u);
        buttonJ = (Button) keyboardView.findViewById(R.id.small_j_m3u);
        buttonK = (Button) keyboardView.findViewById(R.id.small_k_m3u);
        buttonL = (Button) keyboardView.findViewById(R.id.small_l_m3u);
        buttonSemicolon = (Button) keyboardView.findViewById(R.id.semicolon_m3u_btn);
        buttonRightBrace = (Button) keyboardView.findViewById(R.id.right_braces_m3u_btn);
        acceptLayout = (RelativeLayout) keyboardView.findViewById(R.id.accept_button_m3u);
        acceptTv = (TextView) keyboardView.findViewById(R.id.accept_tv_m3u);
        acceptImg = (ImageView) keyboardView.findViewById(R.id.accept_img_m3u);
        hashAtExclamationButton = (Button) keyboardView.findViewById(R.id.hash_at_exclamation_m3u_btn);
        atTheRateButton = (Button) keyboardView.findViewById(R.id.at_the_rate_button_m3u);
        buttonZ = (Button) keyboardView.findViewById(R.id.small_z_button_m3u);
        buttonX = (Button) keyboardView.findViewById(R.id.small_x_m3u);
        buttonC = (Button) keyboardView.findViewById(R.id.small_c_m3u);
        buttonV = (Button) keyboardView.findViewById(R.id.small_v_m3u);
        buttonB = (Button) keyboardView.findViewById(R.id.small_b_m3u);
        buttonN = (Button) keyboardView.findViewById(R.id.small_n_m3u);
        buttonM = (Button) keyboardView.findViewById(R.id.small_m_m3u);
        dashButton = (Button) keyboardView.findViewById(R.id.dash_button_m3u);
        dotButton = (Button) keyboardView.findViewById(R.id.dot_button_m3u);
        colonButton = (Button) keyboardView.findViewById(R.id.colon_button_m3u);
        slashButton = (Button) keyboardView.findViewById(R.id.forward_slash_button_m3u);
        deleteAllLayout = (RelativeLayout) keyboardView.findViewById(R.id.delete_all_layout_m3u);
        deleteAllTv = (TextView) keyboardView.findViewById(R.id.delete_all_tv_m3u);
        deleteAllImg = (ImageView) keyboardView.findViewById(R.id.delete_all_img_m3u);
        engLayout = (RelativeLayout) keyboardView.findViewById(R.id.eng_layout_m3u);
        engTv = (TextView) keyboardView.findViewById(R.id.eng_tv_m3u);
        engIcon = (ImageView) keyboardView.findViewById(R.id.eng_icon_m3u);
        tripleWButton = (Button) keyboardView.findViewById(R.id.triple_w_btn_m3u);
        spaceLayout = (RelativeLayout) keyboardView.findViewById(R.id.space_layout_m3u);
        spaceTv = (TextView) keyboardView.findViewById(R.id.space_tv_m3u);
        spaceImg = (ImageView) keyboardView.findViewById(R.id.space_img_m3u);
        httpButton = (Button) keyboardView.findViewById(R.id.http_button_m3u);
        colon8080Button = (Button) keyboardView.findViewById(R.id.colon_8080_btn_m3u);
        slashWithCButton = (Button) keyboardView.findViewById(R.id.slash_with_c_btn_m3u);
        backButton = (Button) keyboardView.findViewById(R.id.back_btn_m3u);
        numericOneButton = (Button) keyboardView.findViewById(R.id.numeric_btn_one_m3u);
        numericTwoButton = (Button) keyboardView.findViewById(R.id.numeric_btn_two_m3u);
        numericThreeButton = (Button) keyboardView.findViewById(R.id.numeric_btn_three_m3u);
        numericFourButton = (Button) keyboardView.findViewById(R.id.numeric_btn_four_m3u);
        numericFiveButton = (Button) keyboardView.findViewById(R.id.numeric_btn_five_m3u);
        numericSixButton = (Button) keyboardView.findViewById(R.id.numeric_btn_six_m3u);
        numericSevenButton = (Button) keyboardView.findViewById(R.id.numeric_btn_seven_m3u);
        numericEightButton = (Button) keyboardView.findViewById(R.id.numeric_btn_eight_m3u);
        numericNineButton = (Button) keyboardView.findViewById(R.id.numeric_btn_nine_m3u);
        numericLessThanButton = (Button) keyboardView.findViewById(R.id.numeric_btn_less_than_m3u);
        numericZeroButton = (Button) keyboardView.findViewById(R.id.numeric_btn_zero_m3u);
        numericGreaterThanButton = (Button) keyboardView.findViewById(R.id.numeric_btn_greater_than_m3u);

        // D-pad focus links. The numeric pad and the keys at its edge are joined left and right,
        // the pad's top and bottom rows wrap into each other, and keys on the top letter row move
        // up into the user name and password fields.
        lightModeLayout.setNextFocusLeftId(R.id.numeric_btn_three_m3u);
        shiftLayout.setNextFocusLeftId(R.id.numeric_btn_six_m3u);
        hashAtExclamationButton.setNextFocusLeftId(R.id.numeric_btn_nine_m3u);
        engLayout.setNextFocusLeftId(R.id.numeric_btn_greater_than_m3u);
        numericThreeButton.setNextFocusRightId(R.id.light_mode_layout_m3u);
        numericSixButton.setNextFocusRightId(R.id.shift_layout_m3u);
        numericNineButton.setNextFocusRightId(R.id.hash_at_exclamation_m3u_btn);
        numericGreaterThanButton.setNextFocusRightId(R.id.eng_layout_m3u);
        portalAddressEdit.setNextFocusUpId(R.id.eng_layout_m3u);
        deleteLayout.setNextFocusUpId(R.id.back_btn_m3u);
        numericOneButton.setNextFocusUpId(R.id.numeric_btn_less_than_m3u);
        numericTwoButton.setNextFocusUpId(R.id.numeric_btn_zero_m3u);
        numericThreeButton.setNextFocusUpId(R.id.numeric_btn_greater_than_m3u);
        buttonR.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        buttonT.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        buttonY.setNextFocusUpId(R.id.enter_password_m3u_edt);
        buttonU.setNextFocusUpId(R.id.enter_password_m3u_edt);
        buttonI.setNextFocusUpId(R.id.enter_password_m3u_edt);
        buttonO.setNextFocusUpId(R.id.enter_password_m3u_edt);
        buttonP.setNextFocusUpId(R.id.enter_password_m3u_edt);
        buttonLeftBrace.setNextFocusUpId(R.id.enter_password_m3u_edt);
        // The bottom keyboard row moves down to the portal address field, and that field moves up
        // to the language key, so Down and Up cycle between the field and the bottom row.
        engLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        tripleWButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        spaceLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        httpButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        colon8080Button.setNextFocusDownId(R.id.m3u_portal_address_edt);
        slashWithCButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        backButton.setNextFocusDownId(R.id.delete_layout_m3u);
        numericLessThanButton.setNextFocusDownId(R.id.numeric_btn_one_m3u);
        numericZeroButton.setNextFocusDownId(R.id.numeric_btn_two_m3u);
        numericGreaterThanButton.setNextFocusDownId(R.id.numeric_btn_three_m3u);

        // The listener classes and StringUtils helpers each receive this fragment and an integer.
        // What each integer selects is decided inside those classes, so an index here should only
        // change together with them.
        deleteLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 7));
        lightModeLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 8));
        StringUtils.setButtonFocusChangeY(this, 9, buttonQ);
        StringUtils.setButtonFocusChangeY(this, 10, buttonW);
        StringUtils.setButtonFocusChangeY(this, 11, buttonE);
        StringUtils.setButtonFocusChangeY(this, 12, buttonR);
        StringUtils.setButtonFocusChangeY(this, 13, buttonT);
        StringUtils.setButtonFocusChangeY(this, 14, buttonY);
        StringUtils.setButtonFocusChangeY(this, 15, buttonU);
        StringUtils.setButtonFocusChangeY(this, 16, buttonI);
        StringUtils.setButtonFocusChangeY(this, 17, buttonO);
        StringUtils.setButtonFocusChangeY(this, 18, buttonP);
        StringUtils.setButtonFocusChangeY(this, 19, buttonLeftBrace);
        shiftLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 20));
        StringUtils.setButtonFocusChangeY(this, 21, buttonA);
        StringUtils.setButtonFocusChangeY(this, 22, buttonS);
        StringUtils.setButtonFocusChangeY(this, 23, buttonD);
        StringUtils.setButtonFocusChangeY(this, 24, buttonF);
        StringUtils.setButtonFocusChangeY(this, 25, buttonG);
        StringUtils.setButtonFocusChangeY(this, 26, buttonH);
        StringUtils.setButtonFocusChangeY(this, 27, buttonJ);
        StringUtils.setButtonFocusChangeY(this, 28, buttonK);
        StringUtils.setButtonFocusChangeY(this, 29, buttonL);
        StringUtils.setButtonFocusYY(this, 0, buttonSemicolon);
        StringUtils.setButtonFocusYY(this, 1, buttonRightBrace);
        acceptLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 2));
        StringUtils.setButtonFocusYY(this, 3, hashAtExclamationButton);
        StringUtils.setButtonFocusYY(this, 4, atTheRateButton);
        StringUtils.setButtonFocusYY(this, 6, buttonZ);
        StringUtils.setButtonFocusYY(this, 7, buttonX);
        StringUtils.setButtonFocusYY(this, 8, buttonC);
        StringUtils.setButtonFocusYY(this, 9, buttonV);
        StringUtils.setButtonFocusYY(this, 10, buttonB);
        StringUtils.setButtonFocusYY(this, 11, buttonN);
        StringUtils.setButtonFocusYY(this, 12, buttonM);
        StringUtils.setButtonFocusYY(this, 13, dashButton);
        StringUtils.setButtonFocusYY(this, 14, dotButton);
        StringUtils.setButtonFocusYY(this, 15, colonButton);
        StringUtils.setButtonFocusYY(this, 16, slashButton);
        deleteAllLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 17));
        engLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 18));
        StringUtils.setButtonFocusYY(this, 19, tripleWButton);
        spaceLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 20));
        StringUtils.setButtonFocusYY(this, 21, httpButton);
        StringUtils.setButtonFocusYY(this, 22, colon8080Button);
        StringUtils.setButtonFocusYY(this, 23, slashWithCButton);
        StringUtils.setButtonFocusYY(this, 24, backButton);
        StringUtils.setButtonFocusYY(this, 25, numericOneButton);
        StringUtils.setButtonFocusYY(this, 26, numericTwoButton);
        StringUtils.setButtonFocusYY(this, 27, numericThreeButton);
        StringUtils.setButtonFocusYY(this, 28, numericFourButton);
        StringUtils.setButtonFocusYY(this, 29, numericFiveButton);
        numericSixButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 0));
        numericSevenButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
        numericEightButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 2));
        numericNineButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 3));
        numericLessThanButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 4));
        numericZeroButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 5));
        numericGreaterThanButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 6));

        // The three fields take clicks through ModeToggleListener; the short-code branch below
        // relies on this by calling performClick on the user name field, which runs that listener.
        portalAddressEdit.setOnClickListener(new ModeToggleListener(this, 2));
        userNameEdit.setOnClickListener(new ModeToggleListener(this, 3));
        passwordEdit.setOnClickListener(new ModeToggleListener(this, 4));
        deleteLayout.setOnClickListener(new ModeToggleListener(this, 5));
        lightModeLayout.setOnClickListener(new ModeToggleListener(this, 6));
        buttonQ.setOnClickListener(new ModeToggleListener(this, 7));
        buttonW.setOnClickListener(new ModeToggleListener(this, 8));
        buttonE.setOnClickListener(new ModeToggleListener(this, 9));
        buttonR.setOnClickListener(new ModeToggleListener(this, 10));
        StringUtils.setButtonClick(this, 0, buttonT);
        StringUtils.setButtonClick(this, 1, buttonY);
        StringUtils.setButtonClick(this, 2, buttonU);
        StringUtils.setButtonClick(this, 3, buttonI);
        StringUtils.setButtonClick(this, 4, buttonO);
        StringUtils.setButtonClick(this, 5, buttonP);
        StringUtils.setButtonClick(this, 6, buttonLeftBrace);
        shiftLayout.setOnClickListener(new KeyboardClickListener3(this, 7));
        StringUtils.setButtonClick(this, 8, buttonA);
        StringUtils.setButtonClick(this, 9, buttonS);
        StringUtils.setButtonClick(this, 10, buttonD);
        StringUtils.setButtonClick(this, 11, buttonF);
        StringUtils.setButtonClick(this, 12, buttonG);
        StringUtils.setButtonClick(this, 13, buttonH);
        StringUtils.setButtonClick(this, 14, buttonJ);
        StringUtils.setButtonClick(this, 15, buttonK);
        StringUtils.setButtonClick(this, 16, buttonL);
        StringUtils.setButtonClick(this, 17, buttonSemicolon);
        StringUtils.setButtonClick(this, 18, buttonRightBrace);
        acceptLayout.setOnClickListener(new KeyboardClickListener3(this, 19));
        StringUtils.setButtonClick(this, 20, hashAtExclamationButton);
        StringUtils.setButtonClick(this, 21, atTheRateButton);
        StringUtils.setButtonClick(this, 22, buttonZ);
        StringUtils.setButtonClick(this, 23, buttonX);
        StringUtils.setButtonClick(this, 24, buttonC);
        StringUtils.setButtonClick(this, 25, buttonV);
        StringUtils.setButtonClick(this, 26, buttonB);
        StringUtils.setButtonClick(this, 27, buttonN);
        StringUtils.setButtonClick(this, 28, buttonM);
        StringUtils.setButtonClick(this, 29, dashButton);
        StringUtils.setButtonClickYY(this, 0, dotButton);
        StringUtils.setButtonClickYY(this, 1, colonButton);
        StringUtils.setButtonClickYY(this, 2, slashButton);
        deleteAllLayout.setOnClickListener(new KeyboardActionListener(this, 3));
        engLayout.setOnClickListener(new KeyboardActionListener(this, 4));
        StringUtils.setButtonClickYY(this, 5, tripleWButton);
        spaceLayout.setOnClickListener(new KeyboardActionListener(this, 6));
        StringUtils.setButtonClickYY(this, 7, httpButton);
        StringUtils.setButtonClickYY(this, 8, colon8080Button);
        StringUtils.setButtonClickYY(this, 9, slashWithCButton);
        StringUtils.setButtonClickYY(this, 11, backButton);
        StringUtils.setButtonClickYY(this, 12, numericOneButton);
        StringUtils.setButtonClickYY(this, 13, numericTwoButton);
        StringUtils.setButtonClickYY(this, 14, numericThreeButton);
        StringUtils.setButtonClickYY(this, 15, numericFourButton);
        StringUtils.setButtonClickYY(this, 16, numericFiveButton);
        StringUtils.setButtonClickYY(this, 17, numericSixButton);
        StringUtils.setButtonClickYY(this, 18, numericSevenButton);
        StringUtils.setButtonClickYY(this, 19, numericEightButton);
        StringUtils.setButtonClickYY(this, 20, numericNineButton);
        StringUtils.setButtonClickYY(this, 21, numericLessThanButton);
        StringUtils.setButtonClickYY(this, 22, numericZeroButton);
        StringUtils.setButtonClickYY(this, 23, numericGreaterThanButton);
        // Long-click handlers for the 29 letter and accented keys, indices 0 to 28.
        StringUtils.setButtonLongClickY(this, 0, buttonA);
        StringUtils.setButtonLongClickY(this, 1, buttonB);
        StringUtils.setButtonLongClickY(this, 2, buttonC);
        StringUtils.setButtonLongClickY(this, 3, buttonD);
        StringUtils.setButtonLongClickY(this, 4, buttonE);
        StringUtils.setButtonLongClickY(this, 5, buttonF);
        StringUtils.setButtonLongClickY(this, 6, buttonG);
        StringUtils.setButtonLongClickY(this, 7, buttonH);
        StringUtils.setButtonLongClickY(this, 8, buttonI);
        StringUtils.setButtonLongClickY(this, 9, buttonJ);
        StringUtils.setButtonLongClickY(this, 10, buttonK);
        StringUtils.setButtonLongClickY(this, 11, buttonL);
        StringUtils.setButtonLongClickY(this, 12, buttonM);
        StringUtils.setButtonLongClickY(this, 13, buttonN);
        StringUtils.setButtonLongClickY(this, 14, buttonO);
        StringUtils.setButtonLongClickY(this, 15, buttonP);
        StringUtils.setButtonLongClickY(this, 16, buttonQ);
        StringUtils.setButtonLongClickY(this, 17, buttonR);
        StringUtils.setButtonLongClickY(this, 18, buttonS);
        StringUtils.setButtonLongClickY(this, 19, buttonT);
        StringUtils.setButtonLongClickY(this, 20, buttonU);
        StringUtils.setButtonLongClickY(this, 21, buttonV);
        StringUtils.setButtonLongClickY(this, 22, buttonW);
        StringUtils.setButtonLongClickY(this, 23, buttonX);
        StringUtils.setButtonLongClickY(this, 24, buttonY);
        StringUtils.setButtonLongClickY(this, 25, buttonZ);
        StringUtils.setButtonLongClickY(this, 26, buttonLeftBrace);
        StringUtils.setButtonLongClickY(this, 27, buttonSemicolon);
        StringUtils.setButtonLongClickY(this, 28, buttonRightBrace);
        keyboardInitialized = true;
        // Typed address text starts white; the theme methods called from applyKeyboardSettings may
        // recolor it.
        portalAddressEdit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        if (server != null) {
            if (server.url != null && !server.url.isEmpty()) {
                previousHost = server.url;
                portalAddressEdit.setText(server.url);
                portalAddressEdit.setSelection(portalAddressEdit.getText().length());
            } else {
                portalAddressEdit.setText("http://");
                portalAddressEdit.setSelection(7);
            }
            // User name and password are filled only when non-empty, with the cursor placed at the
            // end of the text.
            if (server.username != null && !server.username.isEmpty()) {
                userNameEdit.setText(server.username);
                userNameEdit.setSelection(userNameEdit.getText().length());
            }
            if (server.password != null && !server.password.isEmpty()) {
                passwordEdit.setText(server.password);
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        }
        // Must follow the view binding and keyboardInitialized above: applyKeyboardSettings calls
        // the background methods, which branch on keyboardInitialized and write to the fields.
        applyKeyboardSettings();
        // setShowSoftInputOnFocus(false) keeps the system keyboard from opening when a field gains
        // focus, so this dialog's keys are the only input.
        portalAddressEdit.setShowSoftInputOnFocus(false);
        userNameEdit.setShowSoftInputOnFocus(false);
        passwordEdit.setShowSoftInputOnFocus(false);
        portalInputConnection = portalAddressEdit.onCreateInputConnection(new EditorInfo());
        userInputConnection = userNameEdit.onCreateInputConnection(new EditorInfo());
        passwordInputConnection = passwordEdit.onCreateInputConnection(new EditorInfo());
        // requestWindowFeature(1) is Window.FEATURE_NO_TITLE. Android only accepts window features
        // before content is added, so this stays ahead of setContentView.
        keyboardDialog.requestWindowFeature(1);
        keyboardDialog.setContentView(keyboardView);
        keyboardDialog.setCancelable(true);
        // A short code counts only when its host flag is true; an unknown or empty code keeps the
        // normal address field.
        if (shortCode != null && !shortCode.isEmpty()
                && requireActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).getBoolean(shortCode, false)) {
            portalAddressEdit.setText(shortCode);
            portalAddressEdit.setSelection(portalAddressEdit.getText().length());
            // Focus goes to the user name field because the address is already set and hidden.
            userNameEdit.performClick();
            fakePortalAddressEdit.setVisibility(View.VISIBLE);
            portalAddressEdit.setVisibility(View.GONE);
            if (requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).getString("lightModeTv", "").equals("Dark Mode")) {
                StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, fakePortalAddressEdit);
                fakePortalAddressEdit.setHintTextColor(-16777216);
            } else {
                StringUtils.setEditBackground(this, R.drawable.search_et_back, fakePortalAddressEdit);
                fakePortalAddressEdit.setHintTextColor(getResources().getColor(R.color.transparent60));
            }
            // Up from the user name and password fields now points at themselves, so focus cannot
            // move to the hidden address field.
            userNameEdit.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
            passwordEdit.setNextFocusUpId(R.id.enter_password_m3u_edt);
        }
        try {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Size is taken from the display metrics; on 1920 by 1080 pixels the dialog is 1900 by
            // 572, because 1900.8 and 572.4 are truncated by the int casts, and it sits at the
            // bottom.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);
            keyboardDialog.getWindow().setLayout(width, height);
            keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        keyboardDialog.show();
    }

    /**
     * Sends the dialog's server to "services/M3UXTREAM" with method code 1. With withId true,
     * readyAllParams adds the remote id stored for previousHost to the body; with false the body
     * has no id.
     */
    public final void submitPortal(boolean withId) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            Context context = getSafeContext();
            String appData = readyAllParams(withId);
            appParams = new HashMap<>();
            appParams.clear();
            appParams.put("appdata", appData);
            RequestQueue queue = Volley.newRequestQueue(context);
            Request request = new HeaderRequest3(this, 1,
                    HomeActivity.decryptAes(apiKey, apiSecret.getBytes()).concat("services/M3UXTREAM"),
                    new PortalResponseHandler(this, 4), new PortalResponseHandler(this, 5), timestamp, signature, 2);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With orUpdate false, goes straight to submitPortal(false). With true, it first needs the
     * remote id stored in "M3u_xtream_ids_pref". If none is found, it calls searchServers with the
     * code "update" and sends nothing else here; otherwise it calls submitPortal(true).
     */
    public final void submitOrUpdatePortal(boolean orUpdate) {
        try {
            Context context = getSafeContext();
            if (orUpdate) {
                String hostKey;
                // hostKey equals previousHost in both branches, so the id is looked up under the
                // URL the dialog was opened with even if the field was edited.
                if (AppConfig.username.equals(previousHost)) {
                    hostKey = AppConfig.username;
                } else {
                    hostKey = previousHost;
                }
                String id = context.getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).getString(hostKey, "");
                if (id == null || id.isEmpty()) {
                    searchServers(hostKey, "update");
                    return;
                }
            }
            submitPortal(orUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The indicator lives in the fragment's own view; before onCreateView, fragmentView is null
     * and the resulting exception is only logged.
     */
    public final void hideConnectingIndicator() {
        try {
            fragmentView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when ChannelDatabase's saved server URLs contain exactly this string.
     * Vector.contains compares with equals, so case, trailing slashes and port text must all
     * match. Any error gives false.
     */
    public final boolean isKnownHost(String host) {
        try {
            Vector urls = ChannelDatabase.getInstance(requireActivity()).loadServerUrls();
            if (!urls.isEmpty() && urls.contains(host)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the static collections on Category2, ChannelEntry, CategoryEntry, MovieItem,
     * VodItem2, CategoryInfo and MapRegistry, then AppCache. loadPortals opens the player activity
     * without a request whenever Category2.categoriesById is non-empty, so this clear is what
     * makes it fetch again for a new server. All clears share one try, so a throw skips the ones
     * after it.
     */
    public final void clearCaches() {
        try {
            Category2.categoriesById.clear();
            ChannelEntry.streamsByName.clear();
            CategoryEntry.entries.clear();
            MovieItem.items.clear();
            VodItem2.seriesMap.clear();
            CategoryInfo.entries.clear();
            MapRegistry.entries.clear();
            MapRegistry.lookup.clear();
            AppCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default theme: sets the keyboard background, styles the three fields so the chosen one looks
     * focused with white text and portal_et_back, and gives every key its normal background. The
     * highlighted field is picked in the order keyboardInitialized (portal address), userFocused
     * (user name), passwordFocused (password), and otherwise none.
     */
    public final void applyDefaultBackgrounds() {
        keyboardRootLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_new_keyboard));
        View lastEdit;
        if (keyboardInitialized) {
            // Both sides of each emptiness test apply the same colors and drawables in a different
            // order, so whether the field holds text does not change the result.
            if (!UiHelpers.isTextEmpty(portalAddressEdit)) {
                StringUtils.applyEditTextColor(this, R.color.white, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_et_back, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.search_et_back, userNameEdit);
            } else {
                StringUtils.applyEditTextColor(this, R.color.white, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_et_back, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.search_et_back, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, userNameEdit);
            }
            StringUtils.setEditHintColorY(this, R.color.transparent60, passwordEdit);
            StringUtils.applyEditTextColor(this, R.color.transparent60, passwordEdit);
            // lastEdit is the field whose background the branch left unset, and it gets the plain
            // background after the branches. It is the password field except in the
            // password-focused branch, where it is the user name.
            lastEdit = passwordEdit;
        } else if (!userFocused) {
            if (passwordFocused) {
                if (!UiHelpers.isTextEmpty(passwordEdit)) {
                    StringUtils.applyEditTextColor(this, R.color.white, passwordEdit);
                    StringUtils.setEditBackground(this, R.drawable.portal_et_back, passwordEdit);
                    StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                    StringUtils.applyEditTextColor(this, R.color.transparent60, portalAddressEdit);
                    StringUtils.setEditBackground(this, R.drawable.search_et_back, portalAddressEdit);
                } else {
                    StringUtils.applyEditTextColor(this, R.color.white, passwordEdit);
                    StringUtils.setEditHintColorY(this, R.color.transparent60, passwordEdit);
                    StringUtils.setEditBackground(this, R.drawable.portal_et_back, passwordEdit);
                    StringUtils.setEditBackground(this, R.drawable.search_et_back, portalAddressEdit);
                    StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                    StringUtils.applyEditTextColor(this, R.color.transparent60, portalAddressEdit);
                }
                StringUtils.setEditHintColorY(this, R.color.transparent60, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, userNameEdit);
                lastEdit = userNameEdit;
            } else {
                StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.search_et_back, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.search_et_back, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, passwordEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, passwordEdit);
                lastEdit = passwordEdit;
            }
        } else {
            if (!UiHelpers.isTextEmpty(userNameEdit)) {
                StringUtils.applyEditTextColor(this, R.color.white, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_et_back, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.search_et_back, portalAddressEdit);
            } else {
                StringUtils.applyEditTextColor(this, R.color.white, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_et_back, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.search_et_back, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.transparent60, portalAddressEdit);
                StringUtils.applyEditTextColor(this, R.color.transparent60, portalAddressEdit);
            }
            StringUtils.setEditHintColorY(this, R.color.transparent60, passwordEdit);
            StringUtils.applyEditTextColor(this, R.color.transparent60, passwordEdit);
            lastEdit = passwordEdit;
        }
        lastEdit.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.search_et_back));
        deleteLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        lightModeLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonQ);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonW);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonE);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonR);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonT);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonY);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonU);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonI);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonO);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonP);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonLeftBrace);
        shiftLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        // The shift icon goes back to its default drawable, which applyLightModeColors replaces
        // for the light theme.
        shiftImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.grow_icon));
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonA);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonS);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonD);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonF);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonG);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonH);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonJ);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonK);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonL);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonSemicolon);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonRightBrace);
        // The accept key has its own unfocused background and icon instead of the common key
        // drawable.
        acceptLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.fertig_unfocus));
        acceptImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.accept_icon_dark_mode_unfocus));
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, hashAtExclamationButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, atTheRateButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonZ);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonX);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonC);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonV);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonB);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonN);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, buttonM);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, dashButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, dotButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, colonButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, slashButton);
        deleteAllLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        deleteAllImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_icon));
        engLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        engIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.dark_mode_unfocus_eng_icon));
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, tripleWButton);
        spaceLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        spaceImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.space_icon_dark_mode_unfocus));
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, httpButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, colon8080Button);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, slashWithCButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.q_button_bg, backButton);
        // The numeric pad uses an oval drawable instead of the key background.
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericOneButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericTwoButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericThreeButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericFourButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericFiveButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericSixButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericSevenButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericEightButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericNineButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericLessThanButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericZeroButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.numeric_number_oval_bg, numericGreaterThanButton);
    }

    /**
     * Text and hint colors for the default theme. buttonQ is not in this list;
     * applyKeyboardSettings colors it right after calling this.
     */
    public final void applyDefaultColors() {
        portalAddressEdit.setHintTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        StringUtils.setEditHintColorY(this, R.color.transparent60, userNameEdit);
        StringUtils.setEditHintColorY(this, R.color.transparent60, passwordEdit);
        deleteTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        deleteImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_icon));
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonW);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonE);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonR);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonT);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonY);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonU);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonI);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonO);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonP);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonLeftBrace);
        acceptTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonA);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonS);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonD);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonF);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonG);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonH);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonJ);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonK);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonL);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonSemicolon);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonRightBrace);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, hashAtExclamationButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, atTheRateButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonZ);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonX);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonC);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonV);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonB);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonN);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, buttonM);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, dashButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, dotButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, colonButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, slashButton);
        deleteAllTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        engTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        StringUtils.setButtonTextColorY(this, R.color.transparent60, tripleWButton);
        spaceTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        StringUtils.setButtonTextColorY(this, R.color.transparent60, httpButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, colon8080Button);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, slashWithCButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, backButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericOneButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericTwoButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericThreeButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericFourButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericFiveButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericSixButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericSevenButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericEightButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericNineButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericLessThanButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericZeroButton);
        StringUtils.setButtonTextColorY(this, R.color.transparent60, numericGreaterThanButton);
    }

    /**
     * Sends method code 3 to "services/M3UXTREAM/<id>". The M3uResponseHandler receives from
     * together with mode 2, and PortalResponseHandler mode 8 is the second handler.
     */
    public final void requestActivation(String id, String from) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            RequestQueue queue = Volley.newRequestQueue(getSafeContext());
            Request request = new HeaderRequest3(this, 3,
                    HomeActivity.decryptAes(apiKey, apiSecret.getBytes()) + "services/M3UXTREAM/" + id,
                    new M3uResponseHandler(this, from, 2), new PortalResponseHandler(this, 8), timestamp, signature, 4);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which remote call follows a save or a scan. With fromQrCode: a short-code host is
     * activated through activatePortal, and any other server through activateService when its id
     * is known, or a search with "activate" when it is not. Without fromQrCode: mode "new" creates
     * a record, a short-code host is synced with syncPortalsToServer, and anything else is updated
     * through submitOrUpdatePortal(true).
     */
    public final void runQrCodeFunction() {
        try {
            if (canActivate) {
                if (fromQrCode) {
                    // "M3u_xtream_portal_short_code_hosts" marks, per server URL, whether the
                    // server came from a short code; such servers keep their remote id in
                    // "M3u_xtream_sc_ids_pref" instead of "M3u_xtream_ids_pref".
                    if (requireActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).getBoolean(AppConfig.username, false)) {
                        activatePortal();
                    } else {
                        try {
                            // The id is stored under the current server URL, AppConfig.username;
                            // an empty default means none has been recorded yet.
                            String id = getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).getString(AppConfig.username, "");
                            if (id != null && !id.isEmpty()) {
                                activateService(id);
                            } else {
                                searchServers(AppConfig.username, "activate");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String mode = this.openMode;
                    if (mode != null && mode.equals("new")) {
                        submitOrUpdatePortal(false);
                    } else {
                        boolean isShortCodeActivation = requireActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE)
                                .getBoolean(AppConfig.username, false);
                        Log.e("M3uServersFragment", "doQrCodeFunction: " + isShortCodeActivation);
                        if (isShortCodeActivation) {
                            syncPortalsToServer();
                        } else {
                            submitOrUpdatePortal(true);
                        }
                    }
                }
            }
            // Re-arms the gate after any path, including the skipped one. An exception thrown
            // directly in this block skips it, but most called methods catch their own errors.
            canActivate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts xorKey, timestamp and signatureSalt joined as text with Crypto.getKey. For example,
     * key "k", timestamp 123 and salt "s" give the input "k123s". The result is turned into bytes
     * and Base64-encoded URL-safe without wrapping, so it contains no '+', '/' or line breaks. Any
     * failure returns an empty string, and the request is still sent with it.
     */
    public final String buildSignature(long timestamp) {
        String signature;
        try {
            signature = Base64.encodeToString(Crypto.encrypt(xorKey + timestamp + signatureSalt, Crypto.getKey()).getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            signature = "";
        }
        return signature;
    }

    /** ResponseHandler3's name for getSafeContext. */
    public final Context getAppContext() {
        return getSafeContext();
    }

    /**
     * requireActivity throws IllegalStateException rather than returning null when the fragment is
     * detached. That exception is caught here, so a detached fragment yields null, and callers'
     * following calls on the context throw into their own catch blocks.
     */
    public final Context getSafeContext() {
        FragmentActivity host = null;
        try {
            host = requireActivity();
            if (host == null) {
                HomeActivity activity = HomeActivity.instance;
                if (activity != null) {
                    host = activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * Sends method code 0 to a URL joined from two decrypted parts: a host decrypted from
     * CatchUpExoPlayerActivity.playbackKey and a path decrypted with encryptionKey. Both
     * ResponseHandler3 instances receive channelState, with modes 0 and 1. Timeout 6000 ms with
     * one retry at 12000 ms.
     */
    public final void fetchBaseDetails(ChannelState channelState) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            Request request = new HeaderRequest3(this, 0,
                    HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "HOST_KEY_0000001".getBytes())
                            .concat(HomeActivity.decryptAes("GwZoGZIhyx8cx0F1UDhHGBGSsv7ARHCs0pO0NX-0yxI=", encryptionKey.getBytes())),
                    new ResponseHandler3(this, channelState, 0), new ResponseHandler3(this, channelState, 1), timestamp, signature, 6);
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks "/services/M3UXTREAM/search" for records matching query, sent with method code 1 as
     * {"q": query} XOR-encoded under "appdata". The MultiCallback receives both query and code;
     * callers in this class pass "update" from submitOrUpdatePortal and "activate" from
     * runQrCodeFunction.
     */
    public final void searchServers(String query, String code) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            Context context = getSafeContext();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("q", query);
            // A null xorKey makes xorEncode return null, and that null is then stored as the
            // "appdata" value.
            String encodedParams = xorEncode(jsonObject.toString());
            appParams = new HashMap<>();
            appParams.clear();
            appParams.put("appdata", encodedParams);
            RequestQueue queue = Volley.newRequestQueue(context);
            Request request = new HeaderRequest3(this, 1,
                    HomeActivity.decryptAes(apiKey, apiSecret.getBytes()).concat("/services/M3UXTREAM/search"),
                    new MultiCallback(25, this, query, code), new PortalResponseHandler(this, 9), timestamp, signature, 5);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns "scheme://host:port" of a 301/302 redirect target, "" when there is none
    public final String resolveRedirect(String url) {
        // Makes a blocking HTTP call, so it must run off the main thread; on Android a network
        // call on the main thread throws NetworkOnMainThreadException, which lands in the catch
        // and returns "exception". Callers can therefore see three outcomes: a rebuilt origin, ""
        // when the status is anything but 301 or 302, and "exception" for any failure.
        try {
            String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://".concat(url) : url;
            HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Redirects are not followed, so the 301 or 302 status and its Location header are
            // visible here.
            connection.setInstanceFollowRedirects(false);
            int responseCode = connection.getResponseCode();
            if (responseCode != 301 && responseCode != 302) {
                return "";
            }
            // A missing Location gives null, and new URL(null) throws, so that case also returns
            // "exception", as does a relative Location.
            String location = connection.getHeaderField("Location");
            URL redirectUrl = new URL(location);
            if (location.startsWith("http://")) {
                if (redirectUrl.getPort() == -1) {
                    return "http://" + redirectUrl.getHost() + ":80";
                }
                return "http://" + redirectUrl.getHost() + ":" + redirectUrl.getPort();
            }
            if (redirectUrl.getPort() == -1) {
                return "https://" + redirectUrl.getHost() + ":443";
            }
            return "https://" + redirectUrl.getHost() + ":" + redirectUrl.getPort();
        } catch (Exception e) {
            e.printStackTrace();
            return "exception";
        }
    }

    /**
     * Text colors and unfocused icons for the light theme. buttonQ is not in this list;
     * applyKeyboardSettings sets it black right after calling this.
     */
    public final void applyLightModeColors() {
        deleteTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        deleteImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_light_mode_unfocus));
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonW);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonE);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonR);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonT);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonY);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonU);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonI);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonO);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonP);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonLeftBrace);
        acceptTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        acceptLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        acceptImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.accept_icon_light_mode_unfocus));
        shiftImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shift_unfocus_light_mode));
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonA);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonS);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonD);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonF);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonG);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonH);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonJ);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonK);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonL);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonSemicolon);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonRightBrace);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, hashAtExclamationButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, atTheRateButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonZ);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonX);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonC);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonV);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonB);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonN);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, buttonM);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, dashButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, dotButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, colonButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, slashButton);
        deleteAllTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        deleteAllImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_light_mode_unfocus));
        engTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        engIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.eng_nonfoccus_light_mode));
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, tripleWButton);
        spaceTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        spaceImg.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.space_icon_light_mode_unfocus));
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, httpButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, colon8080Button);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, slashWithCButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, backButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericOneButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericTwoButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericThreeButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericFourButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericFiveButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericSixButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericSevenButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericEightButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericNineButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericLessThanButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericZeroButton);
        StringUtils.setButtonTextColorY(this, R.color.light_mode_text_color, numericGreaterThanButton);
    }

    /**
     * Light theme: sets the light keyboard background, gives the chosen field black text and the
     * focused light drawable, and gives every key the light background. The same flag order as
     * applyDefaultBackgrounds picks the highlighted field, and lastEdit again takes the field each
     * branch leaves without a background.
     */
    public final void applyLightModeBackgrounds() {
        keyboardRootLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_background_img));
        View lastEdit;
        if (keyboardInitialized) {
            // Both sides of this emptiness test apply the same styles in a different order.
            if (UiHelpers.isTextEmpty(portalAddressEdit)) {
                StringUtils.applyEditTextColor(this, R.color.black, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, portalAddressEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, passwordEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, passwordEdit);
            } else {
                StringUtils.applyEditTextColor(this, R.color.black, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, passwordEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, passwordEdit);
            }
            lastEdit = passwordEdit;
        } else if (userFocused) {
            if (!UiHelpers.isTextEmpty(userNameEdit)) {
                StringUtils.applyEditTextColor(this, R.color.black, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, portalAddressEdit);
            } else {
                StringUtils.applyEditTextColor(this, R.color.black, userNameEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, userNameEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, userNameEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
            }
            StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, portalAddressEdit);
            StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, passwordEdit);
            StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, passwordEdit);
            lastEdit = passwordEdit;
        } else if (passwordFocused) {
            if (!UiHelpers.isTextEmpty(passwordEdit)) {
                StringUtils.applyEditTextColor(this, R.color.black, passwordEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, passwordEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, passwordEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, portalAddressEdit);
            } else {
                StringUtils.applyEditTextColor(this, R.color.black, passwordEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, passwordEdit);
                StringUtils.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, passwordEdit);
                StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, portalAddressEdit);
                StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
            }
            StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, portalAddressEdit);
            StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, userNameEdit);
            StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, userNameEdit);
            lastEdit = userNameEdit;
        } else {
            StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, portalAddressEdit);
            StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, portalAddressEdit);
            StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, portalAddressEdit);
            StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, userNameEdit);
            StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, userNameEdit);
            StringUtils.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, userNameEdit);
            StringUtils.setEditHintColorY(this, R.color.light_mode_text_color, passwordEdit);
            StringUtils.applyEditTextColor(this, R.color.light_mode_text_color, passwordEdit);
            lastEdit = passwordEdit;
        }
        lastEdit.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.unfocus_edit_text_light_mode));
        deleteLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        lightModeLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonQ);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonW);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonE);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonR);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonT);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonY);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonU);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonI);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonO);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonP);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonLeftBrace);
        shiftLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonA);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonS);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonD);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonF);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonG);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonH);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonJ);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonK);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonL);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonSemicolon);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonRightBrace);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, hashAtExclamationButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, atTheRateButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonZ);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonX);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonC);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonV);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonB);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonN);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, buttonM);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, dashButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, dotButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, colonButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, slashButton);
        deleteAllLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        engLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, tripleWButton);
        spaceLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, httpButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, colon8080Button);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, slashWithCButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_bg, backButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericOneButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericTwoButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericThreeButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericFourButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericFiveButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericSixButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericSevenButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericEightButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericNineButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericLessThanButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericZeroButton);
        StringUtils.setButtonBackgroundY(this, R.drawable.light_mode_numeric_number_bg, numericGreaterThanButton);
    }

    /**
     * Looks a short portal code up on a second service: the base decrypted from playbackKey, a
     * decrypted path, then "/" and the code. An empty code returns without a request; the
     * timestamp and signature are made before that check. A null code throws, which the catch only
     * logs. The handlers receive channelState with modes 2 and 3.
     */
    public final void fetchBaseDetailsByCode(ChannelState channelState, String shortPortalCode) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            if (shortPortalCode.isEmpty()) {
                return;
            }
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "HOST_KEY_0000001".getBytes());
            String url = baseUrl
                    + HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PATH_KEY_0000001".getBytes())
                    + "/" + shortPortalCode;
            ResponseHandler3 listener = new ResponseHandler3(this, channelState, 2);
            ResponseHandler3 errorListener = new ResponseHandler3(this, channelState, 3);
            Request request = new HeaderRequest3(this, 0, url, listener, errorListener, timestamp, signature, 7);
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args != null) {
            args.getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Same URL and timeouts as fetchBaseDetailsByCode. Only the handler modes (4 and 5) and the
     * request's last argument (8 instead of 7) differ, so the two differ only in how their
     * handlers treat the reply.
     */
    public final void fetchBaseDetailsAlt(ChannelState channelState, String shortPortalCode) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            if (shortPortalCode.isEmpty()) {
                return;
            }
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "HOST_KEY_0000001".getBytes());
            String url = baseUrl
                    + HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PATH_KEY_0000001".getBytes())
                    + "/" + shortPortalCode;
            ResponseHandler3 listener = new ResponseHandler3(this, channelState, 4);
            ResponseHandler3 errorListener = new ResponseHandler3(this, channelState, 5);
            Request request = new HeaderRequest3(this, 0, url, listener, errorListener, timestamp, signature, 8);
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // AppConfig.isPlaying picks the TV layout, the same flag that picks the TV keyboard in
        // showKeyboardDialog.
        int layout = AppConfig.isPlaying ? R.layout.fragment_m3u_servers_tv : R.layout.fragment_m3u_servers;
        int selectedIndex = 0;
        View view = inflater.inflate(layout, group, false);
        try {
            if (requireActivity() != null) {
                // "Banner_Time_Pref" holds the transport choices: text format and whether player
                // API calls go out as GET.
                SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
                if (sharedPreferences.getBoolean("USE_GET", false)) {
                    requestMethod = 0;
                } else {
                    requestMethod = 1;
                }
            }
            // With POST the player API path is forced to "/player_api.php"; with GET, whatever
            // AppConfig.playerApiPath already held is kept.
            if (requestMethod == 1) {
                AppConfig.playerApiPath = "/player_api.php";
            }
            fragmentView = view;
            // These flags are reset each time the view is built, so a recreated view connects
            // again on its next server switch.
            selectionInitialized = false;
            canActivate = true;
            autoConnect = true;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
        try {
            // A call that returns an empty array or fails leaves serverId as the empty string and
            // is only logged.
            String[] identifiers = DeviceNetworkInfo.getMacAddresses(requireActivity());
            if (identifiers.length > 1) {
                identifiers[0].replace(":", "%3A");
                ApiConfig.getHost();
                serverId = identifiers[0];
            } else {
                serverId = identifiers[0];
                serverId.replace(":", "%3A");
                ApiConfig.getHost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            try {
                // signatureSalt and xorKey must be set before any request method runs, since
                // buildSignature and xorEncode read them; a failure here leaves the salt empty or
                // the key null and is only logged.
                signatureSalt = DeviceNetworkInfo.getMacAddresses(requireActivity())[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                xorKey = HomeActivity.sessionKey;
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView connectingMsg = (TextView) view.findViewById(R.id.connecting_msg);
            LinearLayout connectingIndicator = (LinearLayout) view.findViewById(R.id.connecting_indicator);
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
        // servers is the same Vector as activeServers, so the adapter made below sees every later
        // refill.
        Vector servers = this.activeServers;
        try {
            servers.clear();
            servers.addAll(ChannelDatabase.getInstance(requireActivity()).loadServers());
            Log.d("M3uServersFragment", "onCreate: active servers are: " + servers.size());
            // The first server flagged active is preselected only when AppConfig.cacheDir is
            // non-empty (switchToServer sets it to "M3U"); otherwise the grid starts at position
            // 0.
            String serverType = AppConfig.cacheDir;
            if (serverType != null && !serverType.isEmpty()) {
                for (int i = 0; i < servers.size(); i++) {
                    if (((ChannelState) servers.get(i)).active) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            serverGrid = (GridView) view.findViewById(R.id.player_server_list);
            // The adapter holds the activeServers Vector itself, so reloadServers and
            // switchToServer only need to refill it and call notifyDataSetChanged.
            ServerAdapter adapter = serverAdapter = new ServerAdapter(requireActivity(), servers, 1);
            serverGrid.setAdapter(adapter);
            serverGrid.invalidate();
            try {
                serverGrid.setSelection(selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            serverGrid.setOnFocusChangeListener(new SelectionFocusListener(3, this));
            serverGrid.setOnItemClickListener(new ItemClickDispatcher(12, this));
            serverGrid.setOnItemSelectedListener(new ItemSelectListener(8, this));
            // activeServer is taken from ChannelState.registry, the first entry whose active flag
            // is set; with none it stays null until switchToServer fills it.
            Vector allServers = ChannelState.registry;
            synchronized (allServers) {}
            for (ChannelState server : (Vector<ChannelState>) allServers) {
                if (server.active) {
                    activeServer = server;
                    break;
                }
            }
            serverGrid.setOnKeyListener(new KeyHandler(this, 3));
            addStalkerLayout = (RelativeLayout) view.findViewById(R.id.add_stalker_layout);
            addStalkerLayout.setOnClickListener(new KeyboardActionListener(this, 29));
            addStalkerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 5));
            addStalkerLayout.setOnKeyListener(new KeyHandler(this, 4));
            // Wires the sync and short-code buttons; setViewsFocusable needs the fields this
            // fills.
            bindSyncViews(view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Same short-code URL as fetchBaseDetailsByCode, but answered by an M3uResponseHandler that
     * receives the code with mode 1, with PortalResponseHandler mode 2 as the second handler and a
     * 10000 ms timeout. An empty code sends nothing.
     */
    public final void fetchPortalDetails(String code) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            if (code.isEmpty()) {
                return;
            }
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "HOST_KEY_0000001".getBytes());
            String url = baseUrl
                    + HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PATH_KEY_0000001".getBytes())
                    + "/" + code;
            M3uResponseHandler listener = new M3uResponseHandler(this, code, 1);
            PortalResponseHandler errorListener = new PortalResponseHandler(this, 2);
            Request request = new HeaderRequest3(this, 0, url, listener, errorListener, timestamp, signature, 1);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Skips the network when categories are already cached: it opens the M3U TV activity and
     * finishes the current one. Otherwise it shows the connecting indicator and asks the active
     * server for its live categories. clearCaches, run by switchToServer, is what sends a freshly
     * chosen server down the request path.
     */
    public final void loadPortals() {
        if (!Category2.categoriesById.isEmpty()) {
            // The "fromhome" extra is set to "noitsfreshload" before the host activity is
            // finished.
            startActivity(new Intent(requireActivity(), XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload"));
            requireActivity().finish();
        } else {
            try {
                fragmentView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestParams = new HashMap<>();
            requestParams.clear();
            // AppConfig.password holds the server's user name and AppConfig.deviceId its password
            // (set in switchToServer); the map is kept in the field so requestFromHost and
            // requestLiveStreams can reuse it.
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_live_categories");
            try {
                if (requestMethod == 0) {
                    ApiClient.encodeParams(requestParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RequestQueue queue = Volley.newRequestQueue(requireActivity());
                // AppConfig.username holds the server URL, so the player API path is appended
                // straight to it.
                Request request = new PortalRequest2(this, requestMethod, AppConfig.username + AppConfig.playerApiPath,
                        new PortalResponseHandler(this, 19), new PortalResponseHandler(this, 20), 3);
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                request.setShouldCache(false);
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns focus on or off for the five main-screen controls together. If bindSyncViews has not
     * run, the first null view throws; the views before it have already changed and the rest keep
     * their state.
     */
    public final void setViewsFocusable(boolean focusable) {
        try {
            if (focusable) {
                shortcodeLayout.setFocusable(true);
                addStalkerLayout.setFocusable(true);
                syncToServerLayout.setFocusable(true);
                syncFromServerLayout.setFocusable(true);
                serverGrid.setFocusable(true);
            } else {
                shortcodeLayout.setFocusable(false);
                addStalkerLayout.setFocusable(false);
                syncToServerLayout.setFocusable(false);
                syncFromServerLayout.setFocusable(false);
                serverGrid.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "hideM3uPortalPref" under the URL of the server at serverIndex. The default
     * "nom3uhide" means no entry, and then the settings activity's onSettingFocused runs; any
     * stored value opens its delete panel instead. Hosting in any other activity makes the cast
     * throw, which is only logged.
     */
    public final void openHostSettings() {
        try {
            ChannelState server = ChannelState.getByIndex(serverIndex);
            if (requireActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(server.url, "nom3uhide").equals("nom3uhide")) {
                if ((SettingActivity) requireActivity() != null) {
                    ((SettingActivity) requireActivity()).onSettingFocused();
                }
            } else if ((SettingActivity) requireActivity() != null) {
                ((SettingActivity) requireActivity()).showDeletePanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the sync-from, sync-to and short-code buttons of the main view and attaches their
     * click, focus and key listeners. Failures are only logged, leaving later fields null.
     */
    public final void bindSyncViews(View view) {
        try {
            syncFromServerLayout = (RelativeLayout) view.findViewById(R.id.sync_from_server_layout);
            syncToServerLayout = (RelativeLayout) view.findViewById(R.id.sync_to_server_layout);
            shortcodeLayout = (RelativeLayout) view.findViewById(R.id.shortcode_layout);
            syncFromServerLayout.setOnClickListener(new ModeToggleListener(this, 0));
            syncToServerLayout.setOnClickListener(new ModeToggleListener(this, 1));
            syncFromServerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 7));
            syncToServerLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 0));
            syncFromServerLayout.setOnKeyListener(new KeyHandler(this, 0));
            syncToServerLayout.setOnKeyListener(new KeyHandler(this, 1));
            shortcodeLayout.setOnClickListener(new KeyboardActionListener(this, 10));
            shortcodeLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
            shortcodeLayout.setOnKeyListener(new KeyHandler(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes server the active M3U source. It clears the recall history, points AppConfig at the
     * server, marks it active in memory, clears caches, posts a refresh after 1000 ms, deactivates
     * every other kind of server, persists the new and old active flags, and refills the grid. The
     * first switch after onCreateView also runs runQrCodeFunction and a sync 3000 ms later.
     */
    public final void switchToServer(ChannelState server) {
        try {
            // The recall history of the previous server is cleared before anything else changes; a
            // failure here does not stop the switch.
            CatchupDbHelper historyStore = new CatchupDbHelper(requireActivity(), 2);
            historyStore.clearTable("recallM3uhistory");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Field names do not match their content: AppConfig.username gets the server's URL,
            // password its user name and deviceId its password, and sessionToken also gets the
            // URL. The request methods in this class read them in that sense.
            AppConfig.cacheDir = "M3U";
            String url = AppConfig.username = server.url;
            AppConfig.password = server.username;
            AppConfig.deviceId = server.password;
            AppConfig.sessionToken = url;
            // With no active server known to this fragment, the globally active playlist is
            // treated as the previous one so it can be cleared below.
            if (this.activeServer == null) {
                this.activeServer = ApiConfig.activePlaylist;
            }
            ChannelState previous = this.activeServer;
            if (previous != null) {
                previous.active = false;
            }
            ApiConfig.activePlaylist = server;
            server.active = true;
            // Caches are cleared before the refresh is posted, so nothing from the previous server
            // is left when it runs a second later.
            clearCaches();
            new Handler().postDelayed(refreshRunnable, 1000L);
            try {
                fragmentView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Clears the active marks in the other server stores, the saved activated-playlist
                // name and the matching ApiConfig pointers, so the M3U server is the only active
                // source afterwards.
                ApiConfig.activeServer = null;
                ServerDatabase2.getInstance(requireActivity()).deactivateAll();
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                ApiConfig.portal = null;
                ServerDatabase.getInstance(requireActivity()).deactivateAllServers();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(requireActivity()).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            server.active = true;
            // Writes the new server's row with active = 1 to ChannelDatabase and updates
            // ChannelState's cached copy with the same values, keeping the two in step.
            ChannelDatabase.getInstance(requireActivity()).updateServer(server.pkId, server.url, server.name, server.mac,
                    server.username, server.password, server.useCredential ? 1 : 0, server.active ? 1 : 0);
            ChannelState.updateCached(server.pkId, server.url, server.name, server.mac, server.username, server.password,
                    server.useCredential, server.active);
            ChannelState oldActive = this.activeServer;
            // The previous server is persisted as inactive only when it is a different row;
            // choosing the server that is already active skips this, so its row keeps active = 1.
            if (oldActive != null && oldActive.pkId != server.pkId) {
                oldActive.active = false;
                ChannelDatabase database = ChannelDatabase.getInstance(requireActivity());
                ChannelState old = this.activeServer;
                database.updateServer(old.pkId, old.url, old.name, old.mac, old.username, old.password,
                        old.useCredential ? 1 : 0, old.active ? 1 : 0);
                ChannelState cached = this.activeServer;
                ChannelState.updateCached(cached.pkId, cached.url, cached.name, cached.mac, cached.username,
                        cached.password, cached.useCredential, cached.active);
            }
            this.activeServer = server;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector servers = this.activeServers;
        try {
            servers.clear();
            servers.addAll(ChannelDatabase.getInstance(requireActivity()).loadServers());
            serverAdapter.notifyDataSetChanged();
            serverGrid.invalidateViews();
            // Only the first switch after the view is created runs the save or activation step and
            // posts the 3000 ms sync; clearing autoConnect keeps later switches from doing it
            // again.
            if (autoConnect) {
                runQrCodeFunction();
                autoConnect = false;
                new Handler().postDelayed(new PlaylistSyncRunnable(this, 0), 3000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the XOR-encoded JSON body for submitPortal from the dialog: url, username, password,
     * active, name (the user name again), expiry, ishosthidden and fastcode, plus id when withId
     * is true. The expiry and the fast code are looked up in preferences, expiry under the current
     * server URL and the fast code under the address being sent. Any exception returns an empty
     * string.
     */
    public final String readyAllParams(boolean withId) {
        String allParams = "";
        try {
            Context context = getSafeContext();
            String expDate = context.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).getString(AppConfig.username, "");
            String url = portalAddressEdit.getText().toString().trim();
            if (url.equals("http://") && editingServer != null && editingServer.url != null && !editingServer.url.isEmpty()) {
                url = editingServer.url;
            }
            String isHostHidden = hostHidden ? "true" : "false";
            // With no stored fast code this is null, and org.json's put removes the key for a null
            // value, so the body then has no "fastcode" field.
            String fastCode = requireActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).getString(url, null);
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("url", url);
            jsonParams.put("username", userNameEdit.getText().toString().trim());
            jsonParams.put("password", passwordEdit.getText().toString().trim());
            jsonParams.put("active", "true");
            jsonParams.put("name", userNameEdit.getText().toString().trim());
            jsonParams.put("expiry", expDate);
            jsonParams.put("ishosthidden", isHostHidden);
            jsonParams.put("fastcode", fastCode);
            if (withId) {
                String hostKey;
                if (AppConfig.username.equals(previousHost)) {
                    hostKey = AppConfig.username;
                } else {
                    hostKey = previousHost;
                }
                String id = context.getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).getString(hostKey, "");
                Log.d("M3uServersFragment", "readyAllParams: " + AppConfig.username + " " + previousHost + " = " + hostKey + " " + id);
                if (id != null && !id.isEmpty()) {
                    // Integer.parseInt throws on a non-numeric id, which skips the encoding below
                    // and makes the method return an empty string.
                    jsonParams.put("id", Integer.parseInt(id));
                }
            }
            allParams = xorEncode(jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allParams;
    }

    /**
     * Builds the XOR-encoded body for "portals/save-xtream": the numeric portal id plus user name,
     * password, active, name and expiry. A non-numeric or null portalId throws in parseInt and the
     * method returns an empty string.
     */
    public final String buildXtreamParams(String portalId) {
        String params = "";
        try {
            String expDate = getSafeContext().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).getString(AppConfig.username, "");
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("portal_id", Integer.parseInt(portalId));
            jsonParams.put("username", userNameEdit.getText().toString().trim());
            jsonParams.put("password", passwordEdit.getText().toString().trim());
            jsonParams.put("active", "true");
            jsonParams.put("name", userNameEdit.getText().toString().trim());
            jsonParams.put("expiry", expDate);
            params = xorEncode(jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // Fills the grid again with the M3U servers that hold a server.
    public final void reloadServers() {
        activeServers.clear();
        activeServers.addAll(ChannelDatabase.getInstance(requireActivity()).loadServers());
        serverAdapter.notifyDataSetChanged();
        serverGrid.invalidateViews();
    }

    /** The activity this fragment is attached to. */
    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final Resources getHostResources() {
        return getResources();
    }

    public final Resources getFragmentResources() {
        return getResources();
    }

    public final LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /** A number typed on the remote: selects and focuses server number n (1-based) of the grid. */
    public final void selectByNumber(String number) {
        try {
            // Example: "3" selects position 2. "0" gives -1 and anything past the grid's count is
            // ignored, while text that is not a number throws in parseInt and is only logged.
            int position = Integer.parseInt(number.trim()) - 1;
            if (serverGrid != null && position >= 0 && position < serverGrid.getCount()) {
                serverGrid.setSelection(position);
                serverGrid.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
