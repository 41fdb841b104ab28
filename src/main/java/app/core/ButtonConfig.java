/*
 * A Fragment that lists the saved servers in a grid, lets the user edit a server through a custom
 * on-screen keyboard dialog, and switches the app over to a chosen server. onCreateView reads the
 * request settings from preferences, loads the server rows from PortalRepository into
 * activeServers, binds a ServerAdapter and the grid listeners, and records which server is active.
 * showKeyboardDialog inflates the keyboard, attaches numbered focus, click and long-click
 * handlers, and styles it through applyKeyboardLanguage and the light or dark helpers.
 * switchServer rewrites the static AppConfig and ApiConfig state, stores the new active flag,
 * clears the static caches and schedules refresh tasks. The network methods send Volley requests,
 * most of them carrying a timestamped token from buildRequestToken; the listener and callback
 * classes read and write this fragment's public fields directly.
 */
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
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.content.ContextCompat;

public class ButtonConfig extends Fragment {
    /** The context this page is attached to (the hosting activity). */
    public final android.content.Context getHostContext() {
        // Unlike requireContext, getContext returns null when the fragment is not attached instead
        // of throwing, so a caller of this accessor has to allow for a null result.
        return getContext();
    }

    /**
     * Assigned 0 by the static initializer below rather than inline; being static final, it cannot
     * change once the class has loaded.
     */
    public static final int DEFAULT_MODE_VALUE;
    /**
     * Servers shown in the grid. ServerAdapter is handed this same Vector, and the field is final,
     * so onCreateView and switchServer refill it in place with clear then addAll and then notify
     * the adapter; swapping in a new list would leave the adapter showing the old one.
     */
    public final Vector activeServers = new Vector<>();
    /**
     * Keyboard controls that are layouts rather than buttons (accept, delete, language, space,
     * shift, delete-all, light mode); each is paired with a caption TextView and, for most, an
     * icon ImageView declared below. shortcodeLayout is the exception: it belongs to the fragment
     * view and is bound in bindShortcodeLayout.
     */
    public RelativeLayout acceptLayout, deleteLayout, engLayout, spaceLayout, shiftLayout, shortcodeLayout, deleteAllLayout, lightModeLayout;
    public TextView lightModeText, acceptText, deleteText, engText, spaceText, deleteAllText;
    /**
     * Keys of the on-screen keyboard. They are looked up from the inflated keyboard view in
     * showKeyboardDialog and stay null until then, so clearKeyboardText, applyKeyboardLanguage and
     * the four styling methods may only run after that method has bound them, or they throw
     * NullPointerException.
     */
    public Button
            numericOneButton,
            numericTwoButton,
            numericThreeButton,
            numericFourButton,
            numericFiveButton,
            numericSixButton,
            numericSevenButton,
            numericEightButton,
            numericNineButton,
            numericLessThanButton,
            numericZeroButton,
            dotButton,
            colonButton,
            forwardSlashButton,
            httpButton,
            colon8080Button,
            slashWithCButton,
            hashAtExclamationButton,
            atTheRateButton,
            numericGreaterThanButton,
            dashButton,
            tripleWButton,
            backButton,
            smallQ,
            smallW,
            smallE,
            smallR,
            smallT,
            smallY,
            smallU,
            smallI,
            smallO,
            smallP,
            leftSmallBracesButton,
            smallA,
            smallS,
            smallD,
            smallF,
            smallG,
            smallH,
            smallJ,
            smallK,
            smallL,
            semicolonButton,
            rightBracesButton,
            smallZButton,
            smallXButton,
            smallCButton,
            smallVButton,
            smallBButton,
            smallNButton,
            smallMButton;
    /**
     * Checked state follows the stored "lightModeTv" preference in applyKeyboardLanguage: checked
     * for "Dark Mode", unchecked for "Light Mode".
     */
    public SwitchCompat lightModeSwitch;
    /**
     * The server currently marked active. onCreateView takes the first active entry of
     * ServerList.servers; switchServer falls back to ApiConfig.activeChannels when this is still
     * null, clears the old one's flag and then replaces this with the newly chosen server.
     */
    public ServerList activeServer;
    // Grid position of the last selected and of the last clicked server.
    public int selectedPosition, clickedPosition;
    /**
     * selectionInitialized and pendingLoad are reset to false and true on every onCreateView.
     * pendingLoad lets only the first switchServer of a view call fetchBaseDetails. The three
     * focus flags pick which field the styling methods highlight, tested in the order address,
     * username, password.
     */
    public boolean selectionInitialized, pendingLoad, addressFocused = false, usernameFocused = false,
            passwordFocused = false;
    /**
     * Connections obtained from each field in showKeyboardDialog. The system soft keyboard is
     * turned off for these fields, so these connections are the handle through which text can be
     * sent into them without it.
     */
    public InputConnection addressInputConnection;
    public InputConnection usernameInputConnection;
    public InputConnection passwordInputConnection;
    public ImageView deleteIcon, shiftIcon, acceptIcon, deleteAllIcon, engIcon, spaceIcon;
    /**
     * A new Dialog is created on every showKeyboardDialog call; this field always points at the
     * most recently opened one.
     */
    public Dialog keyboardDialog;
    public EditText addressField;
    public EditText usernameField;
    public EditText passwordField;
    /**
     * The fragment's own inflated view, set in onCreateView. The connecting indicator is looked up
     * from it in several places, always inside try/catch, because it is null when onCreateView
     * returned early.
     */
    public View rootView;
    public RelativeLayout keyboardRoot;
    public GridView serverList;
    /**
     * The server and label passed to the most recent showKeyboardDialog call, kept here so
     * listeners attached to the keyboard can read them.
     */
    public ServerList selectedServer;
    public String serverLabel;
    public ServerAdapter serverAdapter;
    /**
     * Read from the "USE_UTF_8_FORMAT" flag in the "Banner_Time_Pref" preferences each time the
     * view is created; defaults to false.
     */
    public boolean useUtf8;
    /**
     * The first entry returned by DeviceNetworkInfo.getMacAddresses, stored in onCreateView
     * exactly as returned.
     */
    public String serverHost = "";
    /**
     * 1 by default, 0 when the "USE_GET" preference is set. It is passed to FormUrlEncodedRequest
     * as its first number, and in mode 0 the parameter map is first run through
     * ApiClient.encodeParams.
     */
    public int requestMode = 1;
    /**
     * Posted 1000 ms after each switchServer call; one instance is reused for every switch.
     */
    public final ServerRefreshTask refreshTask = new ServerRefreshTask(this, 1);
    public int pageIndex;
    /**
     * First serial number from DeviceNetworkInfo, appended to the token plaintext in
     * buildRequestToken; refreshed in onCreateView and again in fetchBaseDetails.
     */
    public String secretSuffix = "";
    /**
     * Taken from HomeActivity.decryptedValue in onCreateView; it prefixes the token plaintext and
     * is the repeating key in xorWithKey, both of which misbehave or return null if it is never
     * set.
     */
    public String secretKey;
    public Dialog spareDialog;
    /**
     * Form parameters for the player API request; openPlaylistOrLoad builds a new map each time,
     * and loadLiveCategories reuses whatever map is current.
     */
    public HashMap requestParams;
    public View spareView;
    public RelativeLayout spareLayoutA, spareLayoutB, spareLayoutC, spareLayoutD, spareLayoutE, spareLayoutF, spareLayoutG, spareLayoutH, spareLayoutI, spareLayoutJ;
    public ImageView spareImageA, spareImageB, spareImageC, spareImageD, spareImageE;
    public View keyboardView;

    static {
        // Runs once when the class is loaded, before any instance exists.
        DEFAULT_MODE_VALUE = 0;
    }

    /**
     * Rewrites key captions back to the base layout. Most letter keys get a fixed caption, and dot
     * and dash get "." and "-". The keys whose caption changes with the chosen language (smallI,
     * smallZButton, smallY and the three bracket keys) get a caption chosen from their current
     * text and from engText, which applyKeyboardLanguage fills from preferences. All buttons must
     * already be bound by showKeyboardDialog, otherwise the first setText throws.
     */
    public static void clearKeyboardText(ButtonConfig fragment) {
        fragment.smallA.setText("");
        fragment.smallBButton.setText("");
        fragment.smallCButton.setText("");
        fragment.smallD.setText("");
        fragment.smallE.setText("");
        fragment.smallF.setText("");
        fragment.smallG.setText("");
        fragment.smallH.setText("");
        fragment.dotButton.setText(".");
        // smallI is branched on its current caption first; within the chosen branch engText then
        // decides which replacement caption, if any, is written.
        if (UiHelpers.buttonTextEquals(fragment.smallI, "")) {
            if (!StringUtils.textEquals(fragment.engText, "") && !StringUtils.textEquals(fragment.engText, "")) {
                if (!StringUtils.textEquals(fragment.engText, "")) {
                    if (StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "")) {
                        fragment.smallI.setText("");
                    }
                } else {
                    fragment.smallI.setText("");
                }
            } else {
                fragment.smallI.setText("");
            }
        } else if (UiHelpers.buttonTextEquals(fragment.smallI, "")) {
            fragment.smallI.setText("");
        } else if (UiHelpers.buttonTextEquals(fragment.smallI, ")")) {
            if (!StringUtils.textEquals(fragment.engText, "")) {
                if (!StringUtils.textEquals(fragment.engText, "")) {
                    if (StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "")) {
                        fragment.smallI.setText("");
                    }
                } else {
                    fragment.smallI.setText("");
                }
            } else {
                fragment.smallI.setText("");
            }
        }

        // Plain letter keys need no case analysis and are reset unconditionally in the same way as
        // the first group.
        fragment.smallJ.setText("");
        fragment.smallK.setText("");
        fragment.smallL.setText("");
        fragment.smallMButton.setText("");
        fragment.dashButton.setText("-");
        fragment.smallNButton.setText("");
        fragment.smallO.setText("");
        fragment.smallP.setText("");
        fragment.smallQ.setText("");
        fragment.smallR.setText("");
        fragment.smallS.setText("");
        fragment.smallT.setText("");
        fragment.smallU.setText("");
        fragment.smallVButton.setText("");
        fragment.smallW.setText("");
        fragment.smallXButton.setText("");
        // smallZButton follows the same pattern as smallI: its own caption selects a branch, and
        // engText then selects the caption written; when no engText test matches, the key keeps
        // its current text.
        if (!UiHelpers.buttonTextEquals(fragment.smallZButton, "")) {
            if (UiHelpers.buttonTextEquals(fragment.smallZButton, "")) {
                fragment.smallZButton.setText("");
            } else if (UiHelpers.buttonTextEquals(fragment.smallZButton, "")) {
                if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.smallZButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "")) {
                    fragment.smallZButton.setText("");
                }
            }
        } else {
            fragment.smallZButton.setText("");
        }

        // smallY is handled like smallZButton, with "%" as the caption that defers the choice to
        // engText.
        if (!UiHelpers.buttonTextEquals(fragment.smallY, "")) {
            if (UiHelpers.buttonTextEquals(fragment.smallY, "")) {
                fragment.smallY.setText("");
            } else if (UiHelpers.buttonTextEquals(fragment.smallY, "%")) {
                if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.smallY.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "") || StringUtils.textEquals(fragment.engText, "")) {
                    fragment.smallY.setText("");
                }
            }
        } else {
            fragment.smallY.setText("");
        }

        // A left bracket key already showing ‘‘, + or ( is written back with the same caption, so
        // it keeps that symbol; only the "?" caption falls through to the engText checks, which
        // can switch it to one of those symbols.
        if (!UiHelpers.buttonTextEquals(fragment.leftSmallBracesButton, "")) {
            if (UiHelpers.buttonTextEquals(fragment.leftSmallBracesButton, "")) {
                fragment.leftSmallBracesButton.setText("");
            } else if (UiHelpers.buttonTextEquals(fragment.leftSmallBracesButton, "\u2018\u2018")) {
                fragment.leftSmallBracesButton.setText("\u2018\u2018");
            } else if (UiHelpers.buttonTextEquals(fragment.leftSmallBracesButton, "+")) {
                fragment.leftSmallBracesButton.setText("+");
            } else if (UiHelpers.buttonTextEquals(fragment.leftSmallBracesButton, "(")) {
                fragment.leftSmallBracesButton.setText("(");
            } else if (UiHelpers.buttonTextEquals(fragment.leftSmallBracesButton, "?")) {
                if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.leftSmallBracesButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.leftSmallBracesButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.leftSmallBracesButton.setText("\u2018\u2018");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.leftSmallBracesButton.setText("+");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.leftSmallBracesButton.setText("(");
                }
            }
        } else {
            fragment.leftSmallBracesButton.setText("");
        }

        // For the semicolon key a ";" caption is kept as is, while a "`" caption defers to
        // engText; the nested test inside the negated check only sets ";" when its own comparison
        // matches.
        if (!UiHelpers.buttonTextEquals(fragment.semicolonButton, "")) {
            if (UiHelpers.buttonTextEquals(fragment.semicolonButton, "")) {
                fragment.semicolonButton.setText("");
            } else if (UiHelpers.buttonTextEquals(fragment.semicolonButton, ";")) {
                fragment.semicolonButton.setText(";");
            } else if (UiHelpers.buttonTextEquals(fragment.semicolonButton, "")) {
                fragment.semicolonButton.setText("");
            } else if (UiHelpers.buttonTextEquals(fragment.semicolonButton, "`")) {
                if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.semicolonButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.semicolonButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.semicolonButton.setText(";");
                } else if (!StringUtils.textEquals(fragment.engText, "")) {
                    if (StringUtils.textEquals(fragment.engText, "")) {
                        fragment.semicolonButton.setText(";");
                    }
                } else {
                    fragment.semicolonButton.setText("");
                }
            }
        } else {
            fragment.semicolonButton.setText("");
        }

        // The right bracket key mirrors the left one: ’’, ^ and ) are kept, and one caption defers
        // to engText to pick among them.
        if (!UiHelpers.buttonTextEquals(fragment.rightBracesButton, "")) {
            if (UiHelpers.buttonTextEquals(fragment.rightBracesButton, "")) {
                fragment.rightBracesButton.setText("");
            } else if (UiHelpers.buttonTextEquals(fragment.rightBracesButton, "\u2019\u2019")) {
                fragment.rightBracesButton.setText("\u2019\u2019");
            } else if (UiHelpers.buttonTextEquals(fragment.rightBracesButton, "^")) {
                fragment.rightBracesButton.setText("^");
            } else if (UiHelpers.buttonTextEquals(fragment.rightBracesButton, ")")) {
                fragment.rightBracesButton.setText(")");
            } else if (UiHelpers.buttonTextEquals(fragment.rightBracesButton, "")) {
                if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.rightBracesButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.rightBracesButton.setText("");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.rightBracesButton.setText("\u2019\u2019");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.rightBracesButton.setText("^");
                } else if (StringUtils.textEquals(fragment.engText, "")) {
                    fragment.rightBracesButton.setText(")");
                }
            }
        } else {
            fragment.rightBracesButton.setText("");
        }
    }

    public static void applyServerUrl(ButtonConfig fragment, JSONObject serverInfo, String protocol) {
        String host = "";
        try {
            // A failure reading or parsing "url" is only logged: host stays "" if the key is
            // missing, or keeps the raw string if URL parsing fails, and building continues with
            // that value.
            try {
                host = serverInfo.getString("url");
                if (host.startsWith("http") || host.startsWith("https")) {
                    host = new URL(host).getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            StringBuilder builder;
            String port;
            // Any protocol other than "http" or "https" falls back to the http form with the
            // "port" key.
            if (protocol.equals("http")) {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = serverInfo.getString("port");
            } else if (protocol.equals("https")) {
                builder = new StringBuilder("https://");
                builder.append(host);
                builder.append(":");
                port = serverInfo.getString("https_port");
            } else {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = serverInfo.getString("port");
            }
            // serverUrl is written only here, after the port was read; if the port key is missing
            // the outer catch leaves the previous serverUrl untouched.
            AppConfig.serverUrl = builder.append(port).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the player API form request a second way, using the map already held in requestParams,
     * which openPlaylistOrLoad fills; calling it before that method has run passes a null map. The
     * URL is AppConfig.username followed by AppConfig.playerApiPath, and switchServer stores the
     * server's url in AppConfig.username. Response and error go to ServerCallback instances built
     * with 3 and 4. Each call creates its own Volley queue.
     */
    public static void loadLiveCategories(ButtonConfig fragment) {
        try {
            if (fragment.requestMode == 0) {
                // In mode 0 the map is passed to ApiClient.encodeParams before sending; an
                // exception there is logged and the request is still sent.
                ApiClient.encodeParams(fragment.requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = Volley.newRequestQueue(fragment.requireActivity());
        Request request = new FormUrlEncodedRequest(fragment, fragment.requestMode, AppConfig.username + AppConfig.playerApiPath, new ServerCallback(fragment, 3), new ServerCallback(fragment, 4), 2);
        // 10000 ms initial timeout and one retry; Volley adds timeout times multiplier on each
        // retry, so with 1f the retry waits 20000 ms. Caching is off so each call reaches the
        // network.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }

    public final void showKeyboardDialog(ServerList server, String label, String address) {
        this.selectedServer = server;
        this.serverLabel = label;
        this.keyboardDialog = new Dialog(requireActivity());
        boolean tvLayout = AppConfig.isPlaying;
        // The returned context is not used; requireContext throws IllegalStateException when the
        // fragment is detached, so the method stops here before building anything.
        requireContext();
        LayoutInflater inflater;
        int layout;
        if (tvLayout) {
            inflater = LayoutInflater.from(requireActivity());
            layout = R.layout.add_f2_direct_keyboard_tv;
        } else {
            inflater = LayoutInflater.from(requireActivity());
            layout = R.layout.add_f2_direct_keyboard;
        }
        // Inflated with a null parent because the view becomes dialog content; the root's layout
        // attributes are therefore not applied, and the window size is set explicitly near the
        // end.
        this.keyboardView = inflater.inflate(layout, null);

        this.keyboardRoot = this.keyboardView.findViewById(R.id.m3u_xtream_keyboard_main_relative);
        this.addressField = this.keyboardView.findViewById(R.id.m3u_portal_address_edt);
        // The address field is hidden yet still filled, styled and used as a focus target below.
        this.addressField.setVisibility(View.GONE);
        this.usernameField = this.keyboardView.findViewById(R.id.enter_user_name_m3u_edt);
        this.passwordField = this.keyboardView.findViewById(R.id.enter_password_m3u_edt);
        this.deleteLayout = this.keyboardView.findViewById(R.id.delete_layout_m3u);
        this.deleteText = this.keyboardView.findViewById(R.id.delete_tv_m3u);
        this.deleteIcon = this.keyboardView.findViewById(R.id.delete_img_m3u);
        this.lightModeLayout = this.keyboardView.findViewById(R.id.light_mode_layout_m3u);
        this.lightModeText = this.keyboardView.findViewById(R.id.light_mode_tv_m3u);
        this.lightModeSwitch = this.keyboardView.findViewById(R.id.light_mode_switch_m3u);
        this.smallQ = this.keyboardView.findViewById(R.id.small_q_m3u);
        this.smallW = this.keyboardView.findViewById(R.id.small_w_m3u);
        this.smallE = this.keyboardView.findViewById(R.id.small_e_m3u);
        this.smallR = this.keyboardView.findViewById(R.id.small_r_m3u);
        this.smallT = this.keyboardView.findViewById(R.id.small_t_m3u);
        this.smallY = this.keyboardView.findViewById(R.id.small_y_m3u);
        this.smallU = this.keyboardView.findViewById(R.id.small_u_m3u);
        this.smallI = this.keyboardView.findViewById(R.id.small_i_m3u);
        this.smallO = this.keyboardView.findViewById(R.id.small_o_m3u);
        this.smallP = this.keyboardView.findViewById(R.id.small_p_m3u);
        this.leftSmallBracesButton = this.keyboardView.findViewById(R.id.left_small_braces_m3u);
        this.shiftLayout = this.keyboardView.findViewById(R.id.shift_layout_m3u);
        this.shiftIcon = this.keyboardView.findViewById(R.id.shift_img_m3u);
        this.smallA = this.keyboardView.findViewById(R.id.small_a_m3u);
        this.smallS = this.keyboardView.findViewById(R.id.small_s_m3u);
        this.smallD = this.keyboardView.findViewById(R.id.small_d_m3u);
        this.smallF = this.keyboardView.findViewById(R.id.small_f_m3u);
        this.smallG = this.keyboardView.findViewById(R.id.small_g_m3u);
        this.smallH = this.keyboardView.findViewById(R.id.small_h_m3u);
        this.smallJ = this.keyboardView.findViewById(R.id.small_j_m3u);
        this.smallK = this.keyboardView.findViewById(R.id.small_k_m3u);
        this.smallL = this.keyboardView.findViewById(R.id.small_l_m3u);
        this.semicolonButton = this.keyboardView.findViewById(R.id.semicolon_m3u_btn);
        this.rightBracesButton = this.keyboardView.findViewById(R.id.right_braces_m3u_btn);
        this.acceptLayout = this.keyboardView.findViewById(R.id.accept_button_m3u);
        this.acceptText = this.keyboardView.findViewById(R.id.accept_tv_m3u);
        this.acceptIcon = this.keyboardView.findViewById(R.id.accept_img_m3u);
        this.hashAtExclamationButton = this.keyboardView.findViewById(R.id.hash_at_exclamation_m3u_btn);
        this.atTheRateButton = this.keyboardView.findViewById(R.id.at_the_rate_button_m3u);
        this.smallZButton = this.keyboardView.findViewById(R.id.small_z_button_m3u);
        this.smallXButton = this.keyboardView.findViewById(R.id.small_x_m3u);
        this.smallCButton = this.keyboardView.findViewById(R.id.small_c_m3u);
        this.smallVButton = this.keyboardView.findViewById(R.id.small_v_m3u);
        this.smallBButton = this.keyboardView.findViewById(R.id.small_b_m3u);
        this.smallNButton = this.keyboardView.findViewById(R.id.small_n_m3u);
        this.smallMButton = this.keyboardView.findViewById(R.id.small_m_m3u);
        this.dashButton = this.keyboardView.findViewById(R.id.dash_button_m3u);
        this.dotButton = this.keyboardView.findViewById(R.id.dot_button_m3u);
        this.colonButton = this.keyboardView.findViewById(R.id.colon_button_m3u);
        this.forwardSlashButton = this.keyboardView.findViewById(R.id.forward_slash_button_m3u);
        this.deleteAllLayout = this.keyboardView.findViewById(R.id.delete_all_layout_m3u);
        this.deleteAllText = this.keyboardView.findViewById(R.id.delete_all_tv_m3u);
        this.deleteAllIcon = this.keyboardView.findViewById(R.id.delete_all_img_m3u);
        this.engLayout = this.keyboardView.findViewById(R.id.eng_layout_m3u);
        this.engText = this.keyboardView.findViewById(R.id.eng_tv_m3u);
        this.engIcon = this.keyboardView.findViewById(R.id.eng_icon_m3u);
        this.tripleWButton = this.keyboardView.findViewById(R.id.triple_w_btn_m3u);
        this.spaceLayout = this.keyboardView.findViewById(R.id.space_layout_m3u);
        this.spaceText = this.keyboardView.findViewById(R.id.space_tv_m3u);
        this.spaceIcon = this.keyboardView.findViewById(R.id.space_img_m3u);
        this.httpButton = this.keyboardView.findViewById(R.id.http_button_m3u);
        this.colon8080Button = this.keyboardView.findViewById(R.id.colon_8080_btn_m3u);
        this.slashWithCButton = this.keyboardView.findViewById(R.id.slash_with_c_btn_m3u);
        this.backButton = this.keyboardView.findViewById(R.id.back_btn_m3u);
        this.numericOneButton = this.keyboardView.findViewById(R.id.numeric_btn_one_m3u);
        this.numericTwoButton = this.keyboardView.findViewById(R.id.numeric_btn_two_m3u);
        this.numericThreeButton = this.keyboardView.findViewById(R.id.numeric_btn_three_m3u);
        this.numericFourButton = this.keyboardView.findViewById(R.id.numeric_btn_four_m3u);
        this.numericFiveButton = this.keyboardView.findViewById(R.id.numeric_btn_five_m3u);
        this.numericSixButton = this.keyboardView.findViewById(R.id.numeric_btn_six_m3u);
        this.numericSevenButton = this.keyboardView.findViewById(R.id.numeric_btn_seven_m3u);
        this.numericEightButton = this.keyboardView.findViewById(R.id.numeric_btn_eight_m3u);
        this.numericNineButton = this.keyboardView.findViewById(R.id.numeric_btn_nine_m3u);
        this.numericLessThanButton = this.keyboardView.findViewById(R.id.numeric_btn_less_than_m3u);
        this.numericZeroButton = this.keyboardView.findViewById(R.id.numeric_btn_zero_m3u);
        this.numericGreaterThanButton = this.keyboardView.findViewById(R.id.numeric_btn_greater_than_m3u);
        // Explicit D-pad links join the numeric pad to the letter grid: right from numeric 3, 6, 9
        // and > goes to the light-mode, shift, hash and language keys, and left from those keys
        // comes back to the same numeric key.
        this.lightModeLayout.setNextFocusLeftId(R.id.numeric_btn_three_m3u);
        this.shiftLayout.setNextFocusLeftId(R.id.numeric_btn_six_m3u);
        this.hashAtExclamationButton.setNextFocusLeftId(R.id.numeric_btn_nine_m3u);
        this.engLayout.setNextFocusLeftId(R.id.numeric_btn_greater_than_m3u);
        this.numericThreeButton.setNextFocusRightId(R.id.light_mode_layout_m3u);
        this.numericSixButton.setNextFocusRightId(R.id.shift_layout_m3u);
        this.numericNineButton.setNextFocusRightId(R.id.hash_at_exclamation_m3u_btn);
        this.numericGreaterThanButton.setNextFocusRightId(R.id.eng_layout_m3u);
        // Up from the hidden address field goes to the language key, and up from the top numeric
        // row wraps to the bottom row (1 to <, 2 to 0, 3 to >).
        this.addressField.setNextFocusUpId(R.id.eng_layout_m3u);
        this.deleteLayout.setNextFocusUpId(R.id.back_btn_m3u);
        this.numericOneButton.setNextFocusUpId(R.id.numeric_btn_less_than_m3u);
        this.numericTwoButton.setNextFocusUpId(R.id.numeric_btn_zero_m3u);
        this.numericThreeButton.setNextFocusUpId(R.id.numeric_btn_greater_than_m3u);
        // Up from the top letter row reaches the input fields: R and T go to the username field, Y
        // through the left bracket go to the password field.
        this.smallR.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        this.smallT.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        this.smallY.setNextFocusUpId(R.id.enter_password_m3u_edt);
        this.smallU.setNextFocusUpId(R.id.enter_password_m3u_edt);
        this.smallI.setNextFocusUpId(R.id.enter_password_m3u_edt);
        this.smallO.setNextFocusUpId(R.id.enter_password_m3u_edt);
        this.smallP.setNextFocusUpId(R.id.enter_password_m3u_edt);
        this.leftSmallBracesButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        // Down from the bottom row leads to the address field, down from back goes to delete, and
        // down from <, 0 and > wraps to 1, 2 and 3, closing the loops set above.
        this.engLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        this.tripleWButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        this.spaceLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        this.httpButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        this.colon8080Button.setNextFocusDownId(R.id.m3u_portal_address_edt);
        this.slashWithCButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        this.backButton.setNextFocusDownId(R.id.delete_layout_m3u);
        this.numericLessThanButton.setNextFocusDownId(R.id.numeric_btn_one_m3u);
        this.numericZeroButton.setNextFocusDownId(R.id.numeric_btn_two_m3u);
        this.numericGreaterThanButton.setNextFocusDownId(R.id.numeric_btn_three_m3u);
        // Focus handlers each receive this fragment and a code number. The same number recurs
        // across classes, for example 8 is used for smallQ with setButtonFocusAction and for
        // smallBButton with setButtonFocusHandler, so a code identifies a handler only together
        // with its class; a new key needs a code not already taken in its class.
        this.deleteLayout.setOnFocusChangeListener(new FocusChangeAction(this, 6));
        this.lightModeLayout.setOnFocusChangeListener(new FocusChangeAction(this, 7));
        UiHelpers.setButtonFocusAction(this, 8, this.smallQ);
        UiHelpers.setButtonFocusAction(this, 9, this.smallW);
        UiHelpers.setButtonFocusAction(this, 10, this.smallE);
        UiHelpers.setButtonFocusAction(this, 11, this.smallR);
        UiHelpers.setButtonFocusAction(this, 12, this.smallT);
        UiHelpers.setButtonFocusAction(this, 13, this.smallY);
        UiHelpers.setButtonFocusAction(this, 14, this.smallU);
        UiHelpers.setButtonFocusAction(this, 15, this.smallI);
        UiHelpers.setButtonFocusAction(this, 16, this.smallO);
        UiHelpers.setButtonFocusAction(this, 17, this.smallP);
        UiHelpers.setButtonFocusAction(this, 18, this.leftSmallBracesButton);
        this.shiftLayout.setOnFocusChangeListener(new FocusChangeAction(this, 19));
        UiHelpers.setButtonFocusAction(this, 20, this.smallA);
        UiHelpers.setButtonFocusAction(this, 21, this.smallS);
        UiHelpers.setButtonFocusAction(this, 22, this.smallD);
        UiHelpers.setButtonFocusAction(this, 23, this.smallF);
        UiHelpers.setButtonFocusAction(this, 24, this.smallG);
        UiHelpers.setButtonFocusAction(this, 25, this.smallH);
        UiHelpers.setButtonFocusAction(this, 26, this.smallJ);
        UiHelpers.setButtonFocusAction(this, 27, this.smallK);
        UiHelpers.setButtonFocusAction(this, 28, this.smallL);
        UiHelpers.setButtonFocusAction(this, 29, this.semicolonButton);
        // setButtonFocusHandler and KeyboardFocusListener start again from 0, continuing through
        // the lower rows and then the numeric pad, with KeyboardFocusListener taking over at
        // numeric 8.
        UiHelpers.setButtonFocusHandler(this, 0, this.rightBracesButton);
        this.acceptLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
        UiHelpers.setButtonFocusHandler(this, 2, this.hashAtExclamationButton);
        UiHelpers.setButtonFocusHandler(this, 3, this.atTheRateButton);
        UiHelpers.setButtonFocusHandler(this, 4, this.smallZButton);
        UiHelpers.setButtonFocusHandler(this, 5, this.smallXButton);
        UiHelpers.setButtonFocusHandler(this, 6, this.smallCButton);
        UiHelpers.setButtonFocusHandler(this, 7, this.smallVButton);
        UiHelpers.setButtonFocusHandler(this, 8, this.smallBButton);
        UiHelpers.setButtonFocusHandler(this, 9, this.smallNButton);
        UiHelpers.setButtonFocusHandler(this, 10, this.smallMButton);
        UiHelpers.setButtonFocusHandler(this, 11, this.dashButton);
        UiHelpers.setButtonFocusHandler(this, 12, this.dotButton);
        UiHelpers.setButtonFocusHandler(this, 13, this.colonButton);
        UiHelpers.setButtonFocusHandler(this, 14, this.forwardSlashButton);
        this.deleteAllLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 15));
        this.engLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 16));
        UiHelpers.setButtonFocusHandler(this, 17, this.tripleWButton);
        this.spaceLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 18));
        UiHelpers.setButtonFocusHandler(this, 19, this.httpButton);
        UiHelpers.setButtonFocusHandler(this, 20, this.colon8080Button);
        UiHelpers.setButtonFocusHandler(this, 21, this.slashWithCButton);
        UiHelpers.setButtonFocusHandler(this, 22, this.backButton);
        UiHelpers.setButtonFocusHandler(this, 23, this.numericOneButton);
        UiHelpers.setButtonFocusHandler(this, 24, this.numericTwoButton);
        UiHelpers.setButtonFocusHandler(this, 25, this.numericThreeButton);
        UiHelpers.setButtonFocusHandler(this, 26, this.numericFourButton);
        UiHelpers.setButtonFocusHandler(this, 27, this.numericFiveButton);
        UiHelpers.setButtonFocusHandler(this, 28, this.numericSixButton);
        UiHelpers.setButtonFocusHandler(this, 29, this.numericSevenButton);
        this.numericEightButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 0));
        this.numericNineButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 1));
        this.numericLessThanButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 2));
        this.numericZeroButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 3));
        this.numericGreaterThanButton.setOnFocusChangeListener(new KeyboardFocusListener(this, 4));
        // Click handlers use the same class-plus-code scheme: RadioClickListener 17–29 for the
        // fields, delete, light mode and the keys Q to I; KeyClickListener2 0–7;
        // setButtonClickAction 0–29 with PortalDialogClickListener at 7, 21, 22 and 24 for the
        // layout keys; then RadioClickListener 0–10 for the numeric pad. RadioClickListener 16 is
        // taken by bindShortcodeLayout.
        this.addressField.setOnClickListener(new RadioClickListener(this, 17));
        this.usernameField.setOnClickListener(new RadioClickListener(this, 18));
        this.passwordField.setOnClickListener(new RadioClickListener(this, 19));
        this.deleteLayout.setOnClickListener(new RadioClickListener(this, 20));
        this.lightModeLayout.setOnClickListener(new RadioClickListener(this, 21));
        this.smallQ.setOnClickListener(new RadioClickListener(this, 22));
        this.smallW.setOnClickListener(new RadioClickListener(this, 23));
        this.smallE.setOnClickListener(new RadioClickListener(this, 24));
        this.smallR.setOnClickListener(new RadioClickListener(this, 25));
        this.smallT.setOnClickListener(new RadioClickListener(this, 26));
        this.smallY.setOnClickListener(new RadioClickListener(this, 27));
        this.smallU.setOnClickListener(new RadioClickListener(this, 28));
        this.smallI.setOnClickListener(new RadioClickListener(this, 29));
        this.smallO.setOnClickListener(new KeyClickListener2(this, 0));
        this.smallP.setOnClickListener(new KeyClickListener2(this, 1));
        this.leftSmallBracesButton.setOnClickListener(new KeyClickListener2(this, 2));
        this.shiftLayout.setOnClickListener(new KeyClickListener2(this, 3));
        this.smallA.setOnClickListener(new KeyClickListener2(this, 4));
        this.smallS.setOnClickListener(new KeyClickListener2(this, 5));
        this.smallD.setOnClickListener(new KeyClickListener2(this, 6));
        this.smallF.setOnClickListener(new KeyClickListener2(this, 7));
        UiHelpers.setButtonClickAction(this, 0, this.smallG);
        UiHelpers.setButtonClickAction(this, 1, this.smallH);
        UiHelpers.setButtonClickAction(this, 2, this.smallJ);
        UiHelpers.setButtonClickAction(this, 3, this.smallK);
        UiHelpers.setButtonClickAction(this, 4, this.smallL);
        UiHelpers.setButtonClickAction(this, 5, this.semicolonButton);
        UiHelpers.setButtonClickAction(this, 6, this.rightBracesButton);
        this.acceptLayout.setOnClickListener(new PortalDialogClickListener(this, 7));
        UiHelpers.setButtonClickAction(this, 8, this.hashAtExclamationButton);
        UiHelpers.setButtonClickAction(this, 9, this.atTheRateButton);
        UiHelpers.setButtonClickAction(this, 10, this.smallZButton);
        UiHelpers.setButtonClickAction(this, 11, this.smallXButton);
        UiHelpers.setButtonClickAction(this, 12, this.smallCButton);
        UiHelpers.setButtonClickAction(this, 13, this.smallVButton);
        UiHelpers.setButtonClickAction(this, 14, this.smallBButton);
        UiHelpers.setButtonClickAction(this, 15, this.smallNButton);
        UiHelpers.setButtonClickAction(this, 16, this.smallMButton);
        UiHelpers.setButtonClickAction(this, 17, this.dashButton);
        UiHelpers.setButtonClickAction(this, 18, this.dotButton);
        UiHelpers.setButtonClickAction(this, 19, this.colonButton);
        UiHelpers.setButtonClickAction(this, 20, this.forwardSlashButton);
        this.deleteAllLayout.setOnClickListener(new PortalDialogClickListener(this, 21));
        this.engLayout.setOnClickListener(new PortalDialogClickListener(this, 22));
        UiHelpers.setButtonClickAction(this, 23, this.tripleWButton);
        this.spaceLayout.setOnClickListener(new PortalDialogClickListener(this, 24));
        UiHelpers.setButtonClickAction(this, 25, this.httpButton);
        UiHelpers.setButtonClickAction(this, 26, this.colon8080Button);
        UiHelpers.setButtonClickAction(this, 27, this.slashWithCButton);
        UiHelpers.setButtonClickAction(this, 28, this.backButton);
        UiHelpers.setButtonClickAction(this, 29, this.numericOneButton);
        this.numericTwoButton.setOnClickListener(new RadioClickListener(this, 0));
        this.numericThreeButton.setOnClickListener(new RadioClickListener(this, 1));
        this.numericFourButton.setOnClickListener(new RadioClickListener(this, 2));
        this.numericFiveButton.setOnClickListener(new RadioClickListener(this, 3));
        this.numericSixButton.setOnClickListener(new RadioClickListener(this, 4));
        this.numericSevenButton.setOnClickListener(new RadioClickListener(this, 5));
        this.numericEightButton.setOnClickListener(new RadioClickListener(this, 6));
        this.numericNineButton.setOnClickListener(new RadioClickListener(this, 7));
        this.numericLessThanButton.setOnClickListener(new RadioClickListener(this, 8));
        this.numericZeroButton.setOnClickListener(new RadioClickListener(this, 9));
        this.numericGreaterThanButton.setOnClickListener(new RadioClickListener(this, 10));
        // Long-click codes follow the letters alphabetically, A as 0 through Z as 25, then the
        // left bracket, semicolon and right bracket as 26–28.
        UiHelpers.setLongClickAction(0, this, this.smallA);
        UiHelpers.setLongClickAction(1, this, this.smallBButton);
        UiHelpers.setLongClickAction(2, this, this.smallCButton);
        UiHelpers.setLongClickAction(3, this, this.smallD);
        UiHelpers.setLongClickAction(4, this, this.smallE);
        UiHelpers.setLongClickAction(5, this, this.smallF);
        UiHelpers.setLongClickAction(6, this, this.smallG);
        UiHelpers.setLongClickAction(7, this, this.smallH);
        UiHelpers.setLongClickAction(8, this, this.smallI);
        UiHelpers.setLongClickAction(9, this, this.smallJ);
        UiHelpers.setLongClickAction(10, this, this.smallK);
        UiHelpers.setLongClickAction(11, this, this.smallL);
        UiHelpers.setLongClickAction(12, this, this.smallMButton);
        UiHelpers.setLongClickAction(13, this, this.smallNButton);
        UiHelpers.setLongClickAction(14, this, this.smallO);
        UiHelpers.setLongClickAction(15, this, this.smallP);
        UiHelpers.setLongClickAction(16, this, this.smallQ);
        UiHelpers.setLongClickAction(17, this, this.smallR);
        UiHelpers.setLongClickAction(18, this, this.smallS);
        UiHelpers.setLongClickAction(19, this, this.smallT);
        UiHelpers.setLongClickAction(20, this, this.smallU);
        UiHelpers.setLongClickAction(21, this, this.smallVButton);
        UiHelpers.setLongClickAction(22, this, this.smallW);
        UiHelpers.setLongClickAction(23, this, this.smallXButton);
        UiHelpers.setLongClickAction(24, this, this.smallY);
        UiHelpers.setLongClickAction(25, this, this.smallZButton);
        UiHelpers.setLongClickAction(26, this, this.leftSmallBracesButton);
        UiHelpers.setLongClickAction(27, this, this.semicolonButton);
        UiHelpers.setLongClickAction(28, this, this.rightBracesButton);
        // The styling methods test addressFocused before the other two flags, so setting it here
        // makes the address field the highlighted one even if usernameFocused or passwordFocused
        // are still true from an earlier dialog.
        this.addressFocused = true;
        this.addressField.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        if (server != null) {
            String url = server.url;
            if (url != null && !url.isEmpty()) {
                this.addressField.setText(server.url);
                // Moving the selection to the text length puts the cursor after the loaded value,
                // so typing appends.
                this.addressField.setSelection(this.addressField.getText().length());
            } else {
                this.addressField.setText("http://");
                this.addressField.setSelection(7);
            }

            String username = server.username;
            if (username != null && !username.isEmpty()) {
                this.usernameField.setText(server.username);
                this.usernameField.setSelection(this.usernameField.getText().length());
            }

            String password = server.password;
            if (password != null && !password.isEmpty()) {
                this.passwordField.setText(server.password);
                this.passwordField.setSelection(this.passwordField.getText().length());
            }
        }

        // Styling runs after the fields are filled because the background helpers check whether
        // each field's text is empty.
        this.applyKeyboardLanguage();
        // Keeps the system soft keyboard from opening when these fields gain focus, so only the
        // dialog's own keys edit them.
        this.addressField.setShowSoftInputOnFocus(false);
        this.usernameField.setShowSoftInputOnFocus(false);
        this.passwordField.setShowSoftInputOnFocus(false);
        // Each connection is created from a fresh EditorInfo straight from its field, independent
        // of the input method framework.
        this.addressInputConnection = this.addressField.onCreateInputConnection(new EditorInfo());
        this.usernameInputConnection = this.usernameField.onCreateInputConnection(new EditorInfo());
        this.passwordInputConnection = this.passwordField.onCreateInputConnection(new EditorInfo());
        // Feature 1 is Window.FEATURE_NO_TITLE; Android requires window features to be requested
        // before setContentView, so this order must stay.
        this.keyboardDialog.requestWindowFeature(1);
        this.keyboardDialog.setContentView(this.keyboardView);
        this.keyboardDialog.setCancelable(true);
        // An address passed in wins over the server's url; performClick on the username field then
        // runs its click handler as if the user had chosen that field.
        if (address != null && !address.isEmpty()) {
            this.addressField.setText(address);
            this.addressField.setSelection(this.addressField.getText().length());
            this.usernameField.performClick();
            // Each field's up target is set to itself, so pressing Up while in a field keeps focus
            // there.
            this.usernameField.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
            this.passwordField.setNextFocusUpId(R.id.enter_password_m3u_edt);
        }

        try {
            // A transparent window background lets the layout's own rounded background show; any
            // failure is only logged and the dialog still opens.
            this.keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The window takes 99% of the screen width and 53% of the height, truncated to whole
            // pixels: on 1920×1080 that is 1900×572, anchored to the bottom edge.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);
            this.keyboardDialog.getWindow().setLayout(width, height);
            this.keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.keyboardDialog.show();
    }

    /**
     * Hides the connecting indicator in the fragment view; a null rootView or missing view is
     * caught and logged, leaving the indicator as it was.
     */
    public final void hideConnectingIndicator() {
        try {
            this.rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static collections of categories, streams, movies and series plus AppCache. The
     * clears run in one try block, so an exception in one of them skips every clear after it.
     */
    public final void clearCaches() {
        try {
            Category2.categoriesById.clear();
            ChannelEntry.streamsByName.clear();
            CategoryEntry.entries.clear();
            MovieItem.items.clear();
            VodItem2.seriesMap.clear();
            CategoryInfo.entries.clear();
            AppCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the dark keyboard theme. The highlighted field is address if addressFocused, else
     * username if usernameFocused, else password if passwordFocused; it gets white text and
     * portal_et_back, while the others get dimmed transparent60 text. With no flag set all three
     * fields are dimmed. Every key then gets q_button_bg, numeric keys the oval background, and
     * the icons their dark-mode images.
     */
    public final void applyDarkModeBackgrounds() {
        this.keyboardRoot.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_new_keyboard));
        EditText unfocusedField;
        if (this.addressFocused) {
            if (!UiHelpers.isTextEmpty(this.addressField)) {
                UiHelpers.setEditTextColor(this, R.color.white, this.addressField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.portal_et_back, this.addressField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.usernameField);
            } else {
                UiHelpers.setEditTextColor(this, R.color.white, this.addressField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.portal_et_back, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.usernameField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.usernameField);
            }

            UiHelpers.setHintColor(this, R.color.transparent60, this.passwordField);
            UiHelpers.setEditTextColor(this, R.color.transparent60, this.passwordField);
            unfocusedField = this.passwordField;
        } else if (!this.usernameFocused) {
            if (this.passwordFocused) {
                if (!UiHelpers.isTextEmpty(this.passwordField)) {
                    UiHelpers.setEditTextColor(this, R.color.white, this.passwordField);
                    UiHelpers.setEditBackground(this, R.drawable.portal_et_back, this.passwordField);
                    UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                    UiHelpers.setEditTextColor(this, R.color.transparent60, this.addressField);
                    UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.addressField);
                } else {
                    UiHelpers.setEditTextColor(this, R.color.white, this.passwordField);
                    UiHelpers.setHintColor(this, R.color.transparent60, this.passwordField);
                    UiHelpers.setEditBackground(this, R.drawable.portal_et_back, this.passwordField);
                    UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.addressField);
                    UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                    UiHelpers.setEditTextColor(this, R.color.transparent60, this.addressField);
                }

                UiHelpers.setHintColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.usernameField);
                unfocusedField = this.usernameField;
            } else {
                UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.addressField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.usernameField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.passwordField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.passwordField);
                unfocusedField = this.passwordField;
            }
        } else {
            if (!UiHelpers.isTextEmpty(this.usernameField)) {
                UiHelpers.setEditTextColor(this, R.color.white, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.portal_et_back, this.usernameField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.addressField);
            } else {
                UiHelpers.setEditTextColor(this, R.color.white, this.usernameField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.portal_et_back, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.search_et_back, this.addressField);
                UiHelpers.setHintColor(this, R.color.transparent60, this.addressField);
                UiHelpers.setEditTextColor(this, R.color.transparent60, this.addressField);
            }

            UiHelpers.setHintColor(this, R.color.transparent60, this.passwordField);
            UiHelpers.setEditTextColor(this, R.color.transparent60, this.passwordField);
            unfocusedField = this.passwordField;
        }

        // unfocusedField is the field the chosen branch did not style itself: password in the
        // address, username and no-focus cases, username in the password case. Together with the
        // branch's own calls, every field except the highlighted one ends with search_et_back.
        unfocusedField.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.search_et_back));
        this.deleteLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        this.lightModeLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallQ);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallW);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallE);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallR);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallT);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallY);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallU);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallI);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallO);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallP);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.leftSmallBracesButton);
        this.shiftLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        this.shiftIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.grow_icon));
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallA);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallS);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallD);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallF);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallG);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallH);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallJ);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallK);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallL);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.semicolonButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.rightBracesButton);
        this.acceptLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.fertig_unfocus));
        this.acceptIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.accept_icon_dark_mode_unfocus));
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.hashAtExclamationButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.atTheRateButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallZButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallXButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallCButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallVButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallBButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallNButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.smallMButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.dashButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.dotButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.colonButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.forwardSlashButton);
        this.deleteAllLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        this.deleteAllIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_icon));
        this.engLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        this.engIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.dark_mode_unfocus_eng_icon));
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.tripleWButton);
        this.spaceLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.q_button_bg));
        this.spaceIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.space_icon_dark_mode_unfocus));
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.httpButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.colon8080Button);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.slashWithCButton);
        UiHelpers.setButtonBackground(this, R.drawable.q_button_bg, this.backButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericOneButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericTwoButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericThreeButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericFourButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericFiveButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericSixButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericSevenButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericEightButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericNineButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericLessThanButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericZeroButton);
        UiHelpers.setButtonBackground(this, R.drawable.numeric_number_oval_bg, this.numericGreaterThanButton);
    }

    /**
     * Sets every key caption and field hint to transparent60 for the dark theme. smallQ is left
     * out here; applyKeyboardLanguage sets its color itself right after calling this.
     */
    public final void applyDarkModeTextColors() {
        this.addressField.setHintTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        UiHelpers.setHintColor(this, R.color.transparent60, this.usernameField);
        UiHelpers.setHintColor(this, R.color.transparent60, this.passwordField);
        this.deleteText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        this.deleteIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_icon));
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallW);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallE);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallR);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallT);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallY);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallU);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallI);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallO);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallP);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.leftSmallBracesButton);
        this.acceptText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallA);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallS);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallD);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallF);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallG);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallH);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallJ);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallK);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallL);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.semicolonButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.rightBracesButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.hashAtExclamationButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.atTheRateButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallZButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallXButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallCButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallVButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallBButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallNButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.smallMButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.dashButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.dotButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.colonButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.forwardSlashButton);
        this.deleteAllText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        this.engText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.tripleWButton);
        this.spaceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.httpButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.colon8080Button);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.slashWithCButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.backButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericOneButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericTwoButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericThreeButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericFourButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericFiveButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericSixButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericSevenButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericEightButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericNineButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericLessThanButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericZeroButton);
        UiHelpers.setButtonTextColor(this, R.color.transparent60, this.numericGreaterThanButton);
    }

    /**
     * Sends an authenticated request built by AuthHeaderRequest with code 3, carrying the current
     * timestamp and the token derived from it; response and error go to ServerCallback 6 and 7.
     * The URL is the concatenation of two decryptAes results. Timeout is 5000 ms with one retry.
     * Any exception is logged and no request is sent.
     */
    public final void fetchBaseDetails() {
        try {
            // Calendar.getInstance(...).getTimeInMillis() is epoch milliseconds and does not
            // depend on the locale; the same value goes into the token and into the request, so
            // the two agree.
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = buildRequestToken(timeInMillis);
            FragmentActivity activity = null;
            try {
                // If requireActivity throws, the exception is logged and activity stays null for
                // the calls below.
                activity = requireActivity();
                if (activity == null) {
                    HomeActivity home = HomeActivity.instance;
                    if (home != null) {
                        activity = home;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String[] addresses = DeviceNetworkInfo.getMacAddresses(activity);
                String[] hosts = DeviceNetworkInfo.getSerialNumbers(activity);
                // secretSuffix is refreshed from the first serial number whatever the number of
                // addresses; if either lookup throws, the previous suffix is kept.
                secretSuffix = addresses.length > 1 ? hosts[0] : hosts[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestQueue queue = Volley.newRequestQueue(activity);
            Request request = new AuthHeaderRequest(this, 3,
                    HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                            .concat(HomeActivity.decryptAes("", "".getBytes())),
                    new ServerCallback(this, 6), new ServerCallback(this, 7), timeInMillis, token, 3);
            // 5000 ms first timeout, one retry after 10000 ms as Volley grows it by timeout times
            // multiplier; no response caching.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the URL-safe Base64 request token from the key, the timestamp and the device suffix.
    public final String buildRequestToken(long timeInMillis) {
        // The plaintext is secretKey, then the decimal milliseconds, then secretSuffix; key K,
        // time 12345 and suffix S give "K12345S", and a null key contributes the text "null".
        // Base64 flag 10 is NO_WRAP (2) plus URL_SAFE (8): no line breaks, '-' and '_' instead of
        // '+' and '/', padding kept. Any failure yields "".
        String token;
        try {
            token = Base64.encodeToString(Crypto.encrypt(secretKey + timeInMillis + secretSuffix, Crypto.getKey()).getBytes(), 10);
        } catch (Exception e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }

    // Follows a single 301/302 redirect and returns the scheme, host and port it points to.
    public final String resolveRedirectHost(String address) {
        try {
            String url = !address.startsWith("http://") && !address.startsWith("https://") ? "http://".concat(address) : address;
            // This is blocking network I/O; on Android's main thread it throws
            // NetworkOnMainThreadException, which the catch turns into "".
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Redirects are not followed so the 301 or 302 status and its Location header stay
            // visible to this method.
            connection.setInstanceFollowRedirects(false);
            int responseCode = connection.getResponseCode();
            // Only 301 and 302 produce a result; 200, 307 or any other code returns "". A missing
            // Location header makes new URL throw, which also returns "".
            if (responseCode == 301 || responseCode == 302) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets key captions to light_mode_text_color for the light theme and swaps the delete, accept,
     * shift, delete-all, language and space icons to their light variants; the accept key also
     * gets its light background here rather than in applyLightModeBackgrounds. As in the dark
     * version, smallQ is colored by applyKeyboardLanguage.
     */
    public final void applyLightModeTextColors() {
        this.deleteText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        this.deleteIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_light_mode_unfocus));
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallW);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallE);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallR);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallT);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallY);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallU);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallI);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallO);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallP);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.leftSmallBracesButton);
        this.acceptText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        this.acceptLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        this.acceptIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.accept_icon_light_mode_unfocus));
        this.shiftIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shift_unfocus_light_mode));
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallA);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallS);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallD);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallF);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallG);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallH);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallJ);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallK);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallL);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.semicolonButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.rightBracesButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.hashAtExclamationButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.atTheRateButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallZButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallXButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallCButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallVButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallBButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallNButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.smallMButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.dashButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.dotButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.colonButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.forwardSlashButton);
        this.deleteAllText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        this.deleteAllIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_light_mode_unfocus));
        this.engText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        this.engIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.eng_nonfoccus_light_mode));
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.tripleWButton);
        this.spaceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
        this.spaceIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.space_icon_light_mode_unfocus));
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.httpButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.colon8080Button);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.slashWithCButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.backButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericOneButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericTwoButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericThreeButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericFourButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericFiveButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericSixButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericSevenButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericEightButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericNineButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericLessThanButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericZeroButton);
        UiHelpers.setButtonTextColor(this, R.color.light_mode_text_color, this.numericGreaterThanButton);
    }

    /**
     * Applies the light keyboard theme with the same priority as the dark one: address, then
     * username, then password. The highlighted field gets black text and
     * portal_edt_light_mode_focus_tv; the rest get light_mode_text_color. All keys then get
     * light_mode_bg and numeric keys light_mode_numeric_number_bg.
     */
    public final void applyLightModeBackgrounds() {
        this.keyboardRoot.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_background_img));
        EditText unfocusedField;
        if (this.addressFocused) {
            if (UiHelpers.isTextEmpty(this.addressField)) {
                UiHelpers.setEditTextColor(this, R.color.black, this.addressField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, this.addressField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.usernameField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.passwordField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.passwordField);
            } else {
                UiHelpers.setEditTextColor(this, R.color.black, this.addressField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, this.addressField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.usernameField);
                UiHelpers.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, this.usernameField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.passwordField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.passwordField);
            }
            unfocusedField = this.passwordField;
        } else if (!this.usernameFocused && this.passwordFocused) {
            if (!UiHelpers.isTextEmpty(this.passwordField)) {
                UiHelpers.setEditTextColor(this, R.color.black, this.passwordField);
                UiHelpers.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, this.passwordField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.passwordField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.addressField);
            } else {
                UiHelpers.setEditTextColor(this, R.color.black, this.passwordField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.passwordField);
                UiHelpers.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, this.passwordField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.addressField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
            }

            UiHelpers.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, this.addressField);
            UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.usernameField);
            UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.usernameField);
            unfocusedField = this.usernameField;
        } else {
            // lastField is address when username is highlighted and username when nothing is;
            // combined with unfocusedField, each field other than the highlighted one ends with
            // unfocus_edit_text_light_mode_tv.
            EditText lastField;
            if (this.usernameFocused) {
                if (!UiHelpers.isTextEmpty(this.usernameField)) {
                    UiHelpers.setEditTextColor(this, R.color.black, this.usernameField);
                    UiHelpers.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, this.usernameField);
                    UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.usernameField);
                    UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
                    UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.addressField);
                } else {
                    UiHelpers.setEditTextColor(this, R.color.black, this.usernameField);
                    UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.usernameField);
                    UiHelpers.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, this.usernameField);
                    UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.addressField);
                    UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
                }
                lastField = this.addressField;
            } else {
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.addressField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.addressField);
                UiHelpers.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, this.addressField);
                UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.usernameField);
                UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.usernameField);
                lastField = this.usernameField;
            }

            UiHelpers.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, lastField);
            UiHelpers.setHintColor(this, R.color.light_mode_text_color, this.passwordField);
            UiHelpers.setEditTextColor(this, R.color.light_mode_text_color, this.passwordField);
            unfocusedField = this.passwordField;
        }

        unfocusedField.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.unfocus_edit_text_light_mode_tv));
        this.deleteLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        this.lightModeLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallQ);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallW);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallE);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallR);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallT);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallY);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallU);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallI);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallO);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallP);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.leftSmallBracesButton);
        this.shiftLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallA);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallS);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallD);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallF);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallG);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallH);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallJ);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallK);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallL);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.semicolonButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.rightBracesButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.hashAtExclamationButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.atTheRateButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallZButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallXButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallCButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallVButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallBButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallNButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.smallMButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.dashButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.dotButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.colonButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.forwardSlashButton);
        this.deleteAllLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        this.engLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.tripleWButton);
        this.spaceLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.light_mode_bg));
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.httpButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.colon8080Button);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.slashWithCButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_bg, this.backButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericOneButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericTwoButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericThreeButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericFourButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericFiveButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericSixButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericSevenButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericEightButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericNineButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericLessThanButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericZeroButton);
        UiHelpers.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, this.numericGreaterThanButton);
    }

    /**
     * Checks a server through an authenticated request whose URL is two decryptAes results, a
     * slash and portalUrl. Response and error go to ServerCheckCallback 0 and 1, both given
     * portalConfig. An empty portalUrl returns before any request, though the token is already
     * built. Timeout 6000 ms, one retry.
     */
    public final void checkServerLogin(ServerList portalConfig, String portalUrl) {
        try {
            long unixTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hashedPortal = buildRequestToken(unixTime);
            if (portalUrl.isEmpty()) {
                return;
            }
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            String vpnBase = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    + HomeActivity.decryptAes("", "HowAreYouMyFrend".getBytes()) + "/" + portalUrl;
            ServerCheckCallback callback = new ServerCheckCallback(this, portalConfig, 0);
            ServerCheckCallback error = new ServerCheckCallback(this, portalConfig, 1);
            Request request = new AuthHeaderRequest(this, 0, vpnBase, callback, error, unixTime, hashedPortal, 1);
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request pattern for an account path. The success listener, ResponseDispatcher with code
     * 2, is handed accountPath along with this fragment; errors go to ServerCallback 5. An empty
     * path sends nothing. Timeout 10000 ms, one retry, AuthHeaderRequest final code 0.
     */
    public final void requestAccountInfo(String accountPath) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = this.buildRequestToken(timeInMillis);
            if (accountPath.isEmpty()) {
                return;
            }
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    + HomeActivity.decryptAes("", "HowAreYouMyFrend".getBytes()) + "/" + accountPath;
            ResponseDispatcher listener = new ResponseDispatcher(2, this, accountPath);
            ServerCallback errorListener = new ServerCallback(this, 5);
            Request request = new AuthHeaderRequest(this, 0, url, listener, errorListener, timeInMillis, token, 0);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for a status path, with ServerCheckCallback 2 and 3 both carrying server. An
     * empty path sends nothing. Timeout 5000 ms, one retry, AuthHeaderRequest final code 2.
     */
    public final void requestServerStatus(ServerList server, String statusPath) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = this.buildRequestToken(timeInMillis);
            if (statusPath.isEmpty()) {
                return;
            }
            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    + HomeActivity.decryptAes("", "HowAreYouMyFrend".getBytes()) + "/" + statusPath;
            ServerCheckCallback listener = new ServerCheckCallback(this, server, 2);
            ServerCheckCallback errorListener = new ServerCheckCallback(this, server, 3);
            Request request = new AuthHeaderRequest(this, 0, url, listener, errorListener, timeInMillis, token, 2);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If categories are already cached, starts the playlist activity with "fromhome" set to
     * "noitsfreshload" and finishes the host activity. Otherwise shows the connecting indicator
     * and posts the "get_live_categories" form request, with ServerCallback 1 and 2 handling the
     * result.
     */
    public final void openPlaylistOrLoad() {
        if (!Category2.categoriesById.isEmpty()) {
            startActivity(new Intent(requireActivity(), XPremiumTvM3uActivity.class).putExtra("fromhome", "noitsfreshload"));
            requireActivity().finish();
        } else {
            try {
                this.rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.requestParams = new HashMap<>();
            this.requestParams.clear();
            // The keys look crossed but line up with switchServer, which stores the server's
            // username in AppConfig.password and its password in AppConfig.deviceId; so "username"
            // and "password" carry the selected server's own credentials.
            this.requestParams.put("username", AppConfig.password);
            this.requestParams.put("password", AppConfig.deviceId);
            this.requestParams.put("action", "get_live_categories");

            try {
                if (this.requestMode == 0) {
                    ApiClient.encodeParams(this.requestParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestQueue queue = Volley.newRequestQueue(requireActivity());
            // The endpoint is AppConfig.username, which holds the server url after switchServer,
            // followed by playerApiPath, which onCreateView sets to "/player_api.php" in mode 1.
            Request request = new FormUrlEncodedRequest(this, this.requestMode, AppConfig.username + AppConfig.playerApiPath, new ServerCallback(this, 1), new ServerCallback(this, 2), 1);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        }
    }

    /**
     * Binds the shortcode layout's click, focus and key handlers. If the view lacks it,
     * findViewById returns null, the first listener call throws, and the exception is only logged
     * with no handlers attached.
     */
    public final void bindShortcodeLayout(View view) {
        try {
            this.shortcodeLayout = view.findViewById(R.id.shortcode_layout);
            this.shortcodeLayout.setOnClickListener(new RadioClickListener(this, 16));
            this.shortcodeLayout.setOnFocusChangeListener(new FocusChangeAction(this, 5));
            this.shortcodeLayout.setOnKeyListener(new KeyPressListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores a server whose address was changed in place back to the servers table.
    public final void updatePlaylist(ServerList server) {
        // Booleans are stored as 1 or 0 because updateServer takes integers for the default and
        // active columns.
        PortalRepository.getInstance(requireActivity()).updateServer(server.id, server.url, server.name, server.serverType,
                server.username, server.password, server.isDefault ? 1 : 0, server.isActive ? 1 : 0);
    }

    /**
     * Makes server the active one. It clears a table through CatchupDbHelper, copies the server's
     * url, username and password into the AppConfig globals, and marks the previous server
     * inactive. It then clears caches, clears other active selections, stores the new active flag,
     * and reloads the grid. If the main block throws, the method returns before the grid is
     * reloaded.
     */
    public final void switchServer(ServerList server) {
        try {
            // A failure clearing this table is only logged; switching goes on regardless.
            CatchupDbHelper dbHelper = new CatchupDbHelper(requireActivity(), 2);
            dbHelper.clearTable("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Global mapping used by the request builders: url goes to AppConfig.username and
            // sessionToken, username to AppConfig.password, password to AppConfig.deviceId.
            // Emptying cacheDir also makes the next onCreateView keep grid selection 0.
            AppConfig.cacheDir = "";
            AppConfig.username = server.url;
            AppConfig.password = server.username;
            AppConfig.deviceId = server.password;
            AppConfig.sessionToken = server.url;
            // When no active server has been recorded yet, the one held in
            // ApiConfig.activeChannels is treated as the previous active server.
            if (this.activeServer == null) {
                this.activeServer = ApiConfig.activeChannels;
            }

            ServerList previous = this.activeServer;
            if (previous != null) {
                // The previous server's flag is cleared in memory before the new one is set, so
                // the write-back below stores it as inactive.
                previous.isActive = false;
            }

            ApiConfig.activeChannels = server;
            server.isActive = true;
            this.clearCaches();
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread with one; refreshTask runs 1000 ms later.
            new Handler().postDelayed(this.refreshTask, 1000L);

            try {
                this.rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Clears the active selections kept elsewhere (portal, playlist, channel rows, the
                // saved playlist name and the other server table) so only the new server stays
                // active; commit writes the preference synchronously.
                ApiConfig.portal = null;
                ServerDatabase.getInstance(requireActivity()).deactivateAllServers();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(requireActivity()).deactivateAll();
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                ApiConfig.activeServer = null;
                ServerDatabase2.getInstance(requireActivity()).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The new server is persisted active in the repository and in ServerList's cached
            // copy.
            server.isActive = true;
            PortalRepository.getInstance(requireActivity()).updateServer(server.id, server.url, server.name, server.serverType,
                    server.username, server.password, server.isDefault ? 1 : 0, server.isActive ? 1 : 0);
            ServerList.updateCached(server.id, server.url, server.name, server.serverType,
                    server.username, server.password, server.isDefault, server.isActive);
            ServerList oldServer = this.activeServer;
            // The old server is written back only when its id differs; for example switching from
            // id 3 to id 5 stores row 3 inactive and row 5 active, while picking id 5 again skips
            // this so row 5 stays active.
            if (oldServer != null && oldServer.id != server.id) {
                oldServer.isActive = false;
                PortalRepository repository = PortalRepository.getInstance(requireActivity());
                ServerList current = this.activeServer;
                repository.updateServer(current.id, current.url, current.name, current.serverType,
                        current.username, current.password, current.isDefault ? 1 : 0, current.isActive ? 1 : 0);
                ServerList saved = this.activeServer;
                ServerList.updateCached(saved.id, saved.url, saved.name, saved.serverType,
                        saved.username, saved.password, saved.isDefault, saved.isActive);
            }
            this.activeServer = server;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // The grid list is reloaded from the repository and the adapter notified so the new
            // active flags show.
            this.activeServers.clear();
            this.activeServers.addAll(PortalRepository.getInstance(requireActivity()).loadServerList());
            this.serverAdapter.notifyDataSetChanged();
            this.serverList.invalidateViews();
            // pendingLoad is true after onCreateView, so only the first switch per view runs
            // fetchBaseDetails and posts ServerRefreshTask with code 0 after 3000 ms.
            if (this.pendingLoad) {
                this.fetchBaseDetails();
                this.pendingLoad = false;
                new Handler().postDelayed(new ServerRefreshTask(this, 0), 3000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the input with the repeating secret key; null when either is missing.
    public final String xorWithKey(String input) {
        // Each output char is the input char XOR the key char at i modulo the key length: key "ab"
        // and input "abc" use key chars a, b, a. XOR undoes itself, so applying this twice with
        // the same key returns the input. An empty key makes i % 0 throw ArithmeticException,
        // caught here, giving null; an empty input gives "".
        try {
            String key = this.secretKey;
            if (input != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] inputChars = input.toCharArray();
                int length = inputChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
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
     * Styles the keyboard from "keyboardLanguagePref". A stored "lightModeTv" of "Dark Mode"
     * applies the light helpers and checks the switch; "Light Mode" applies the dark helpers and
     * unchecks it; any other value leaves the styling untouched. Language flags are tested in the
     * order de, tr, nl, pt, eng, and the first true one sets the hints, captions and text sizes;
     * with none set, captions keep their layout values.
     */
    public final void applyKeyboardLanguage() {
        SharedPreferences preferences = requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        if (preferences.getString("lightModeTv", "").equals("Dark Mode")) {
            this.lightModeText.setText("Dark Mode");
            this.lightModeText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.light_mode_text_color));
            this.lightModeSwitch.setChecked(true);
            this.applyLightModeBackgrounds();
            this.applyLightModeTextColors();
            // smallQ's color is set here because the two text color helpers skip that key.
            this.smallQ.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack));
        } else if (preferences.getString("lightModeTv", "").equals("Light Mode")) {
            this.lightModeText.setText("Light Mode");
            this.lightModeText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.transparent60));
            this.lightModeSwitch.setChecked(false);
            this.applyDarkModeBackgrounds();
            this.applyDarkModeTextColors();
            this.smallQ.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        }

        // The German branch sizes the accept, delete-all and back texts; the other branches size
        // delete, accept and delete-all instead, each from a dimension with a _tv variant when
        // AppConfig.isPlaying is true.
        if (preferences.getBoolean("deSelected", false)) {
            this.engText.setText(preferences.getString("", ""));
            this.addressField.setHint("http://");
            this.usernameField.setHint("Benutzernamen eingeben");
            this.passwordField.setHint("Passwort eingeben");
            this.deleteText.setText(preferences.getString("loschenTv", ""));
            this.acceptText.setText(preferences.getString("fertigTv", ""));
            this.deleteAllText.setText(preferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                this.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24));
                this.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }

            // Caption texts come from stored preference strings; a missing key yields "" from
            // getString's default.
            this.backButton.setText(preferences.getString("abbrechenBtn", ""));
            this.spaceText.setText(preferences.getString("leerzeichenTv", ""));
            this.smallZButton.setText(preferences.getString("zBtn", ""));
            this.smallI.setText(preferences.getString("iBtn", ""));
            this.leftSmallBracesButton.setText(preferences.getString("turkishUBtn", ""));
            this.semicolonButton.setText(preferences.getString("turkishSmallOBtn", ""));
            this.rightBracesButton.setText(preferences.getString("turkishSmallABtn", ""));
            this.smallY.setText(preferences.getString("yBtn", ""));
        } else if (preferences.getBoolean("trSelected", false)) {
            this.engText.setText(preferences.getString("", ""));
            this.addressField.setHint("http://");
            this.usernameField.setHint("Kullanıcı Adı Girin");
            this.passwordField.setHint("Parola Girin");
            this.deleteText.setText(preferences.getString("loschenTv", ""));
            this.acceptText.setText(preferences.getString("fertigTv", ""));
            this.deleteAllText.setText(preferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }

            this.backButton.setText(preferences.getString("abbrechenBtn", ""));
            this.spaceText.setText(preferences.getString("leerzeichenTv", ""));
            this.smallZButton.setText(preferences.getString("zBtn", ""));
            this.smallI.setText(preferences.getString("iBtn", ""));
            this.leftSmallBracesButton.setText(preferences.getString("turkishUBtn", ""));
            this.semicolonButton.setText(preferences.getString("turkishSmallOBtn", ""));
            this.rightBracesButton.setText(preferences.getString("turkishSmallABtn", ""));
            this.smallY.setText(preferences.getString("yBtn", ""));
        } else if (preferences.getBoolean("nlSelected", false)) {
            this.engText.setText(preferences.getString("", ""));
            this.addressField.setHint("http://");
            this.usernameField.setHint("Voer gebruikersnaam in");
            this.passwordField.setHint("Voer wachtwoord in");
            this.deleteText.setText(preferences.getString("loschenTv", ""));
            this.acceptText.setText(preferences.getString("fertigTv", ""));
            this.deleteAllText.setText(preferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
            } else {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
            }

            this.backButton.setText(preferences.getString("abbrechenBtn", ""));
            this.spaceText.setText(preferences.getString("leerzeichenTv", ""));
            this.smallZButton.setText(preferences.getString("zBtn", ""));
            this.smallI.setText(preferences.getString("iBtn", ""));
            this.leftSmallBracesButton.setText(preferences.getString("turkishUBtn", ""));
            this.semicolonButton.setText(preferences.getString("turkishSmallOBtn", ""));
            this.rightBracesButton.setText(preferences.getString("turkishSmallABtn", ""));
            this.smallY.setText(preferences.getString("yBtn", ""));
        } else if (preferences.getBoolean("ptSelected", false)) {
            this.engText.setText(preferences.getString("", ""));
            this.addressField.setHint("http://");
            this.usernameField.setHint("Digite o nome de usuário");
            this.passwordField.setHint("Digite a senha");
            this.deleteText.setText(preferences.getString("loschenTv", ""));
            this.acceptText.setText(preferences.getString("fertigTv", ""));
            this.deleteAllText.setText(preferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }

            this.backButton.setText(preferences.getString("abbrechenBtn", ""));
            this.spaceText.setText(preferences.getString("leerzeichenTv", ""));
            this.smallZButton.setText(preferences.getString("zBtn", ""));
            this.smallI.setText(preferences.getString("iBtn", ""));
            this.leftSmallBracesButton.setText(preferences.getString("turkishUBtn", ""));
            this.semicolonButton.setText(preferences.getString("turkishSmallOBtn", ""));
            this.rightBracesButton.setText(preferences.getString("turkishSmallABtn", ""));
            this.smallY.setText(preferences.getString("yBtn", ""));
        } else if (preferences.getBoolean("engSelected", false)) {
            this.engText.setText(preferences.getString("", ""));
            this.addressField.setHint("http://");
            this.usernameField.setHint("Enter Username");
            this.passwordField.setHint("Enter Password");
            this.deleteText.setText(preferences.getString("loschenTv", ""));
            this.acceptText.setText(preferences.getString("fertigTv", ""));
            this.deleteAllText.setText(preferences.getString("alleLoschenTv", ""));
            if (AppConfig.isPlaying) {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                this.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                this.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                this.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }

            this.backButton.setText(preferences.getString("abbrechenBtn", ""));
            this.spaceText.setText(preferences.getString("leerzeichenTv", ""));
            this.smallZButton.setText(preferences.getString("zBtn", ""));
            this.smallI.setText(preferences.getString("iBtn", ""));
            this.leftSmallBracesButton.setText(preferences.getString("turkishUBtn", ""));
            this.semicolonButton.setText(preferences.getString("turkishSmallOBtn", ""));
            this.rightBracesButton.setText(preferences.getString("turkishSmallABtn", ""));
            this.smallY.setText(preferences.getString("yBtn", ""));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without arguments; the two string
        // reads only run when a Bundle is present.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks the TV layout when AppConfig.isPlaying is true; attachToRoot is false because the
        // fragment manager adds the view itself.
        View view = inflater.inflate(AppConfig.isPlaying ? R.layout.fragment_m3u_f2_direct_servers_tv
                : R.layout.fragment_m3u_f2_direct_servers, container, false);

        try {
            if (requireActivity() != null) {
                SharedPreferences preferences = requireActivity().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                this.useUtf8 = preferences.getBoolean("USE_UTF_8_FORMAT", false);
                // USE_GET selects mode 0; its absence or false keeps mode 1.
                if (preferences.getBoolean("USE_GET", false)) {
                    this.requestMode = 0;
                } else {
                    this.requestMode = 1;
                }
            }

            // The API path is set only in mode 1; in mode 0 playerApiPath keeps whatever value it
            // already had.
            if (this.requestMode == 1) {
                AppConfig.playerApiPath = "/player_api.php";
            }

            this.rootView = view;
            // Reset on every view creation, so a recreated view again lets its first switchServer
            // call fetchBaseDetails.
            this.selectionInitialized = false;
            this.pendingLoad = true;

            try {
                String[] addresses = DeviceNetworkInfo.getMacAddresses(requireActivity());
                // In both branches serverHost ends up with the first address exactly as returned.
                if (addresses.length > 1) {
                    addresses[0].replace(":", "");
                    ApiConfig.getHost();
                    this.serverHost = addresses[0];
                } else {
                    this.serverHost = addresses[0];
                    this.serverHost.replace(":", "");
                    ApiConfig.getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in the preference or setup block returns the bare view, skipping the
            // grid and listener setup below.
            return view;
        }

        try {
            try {
                // secretSuffix and secretKey feed buildRequestToken; each read failure is logged,
                // leaving the earlier value.
                this.secretSuffix = DeviceNetworkInfo.getSerialNumbers(requireActivity())[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.secretKey = HomeActivity.decryptedValue;
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView connectingMessage = view.findViewById(R.id.connecting_msg);
            LinearLayout connectingIndicator = view.findViewById(R.id.connecting_indicator);
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }

        try {
            this.activeServers.clear();
            this.activeServers.addAll(PortalRepository.getInstance(requireActivity()).loadServerList());
            Log.d("M3uFIIDirectFrag", "onCreate: active servers are: " + this.activeServers.size());
            // Selection starts at 0 and moves to the first active server only when
            // AppConfig.cacheDir is non-empty; switchServer empties it, so after a switch the grid
            // starts at the top.
            int selection = 0;
            String cacheDir = AppConfig.cacheDir;
            if (cacheDir != null && !cacheDir.isEmpty()) {
                for (int i = 0; i < this.activeServers.size(); i++) {
                    if (((ServerList) this.activeServers.get(i)).isActive) {
                        selection = i;
                        break;
                    }
                }
            }

            this.serverList = view.findViewById(R.id.player_server_list);
            // The adapter shares activeServers, which is why switchServer refills that Vector
            // rather than replacing it.
            this.serverAdapter = new ServerAdapter(requireActivity(), this.activeServers, 0);
            this.serverList.setAdapter(this.serverAdapter);
            this.serverList.invalidate();

            try {
                // setSelection failing is logged without aborting the rest of the setup.
                this.serverList.setSelection(selection);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Grid focus, item click and item selection handlers, built with codes 0, 9 and 5.
            this.serverList.setOnFocusChangeListener(new SelectionFocusListener(0, this));
            this.serverList.setOnItemClickListener(new ItemClickDispatcher(9, this));
            this.serverList.setOnItemSelectedListener(new ItemSelectListener(5, this));
            Vector portals = ServerList.servers;
            // Iteration locks the shared Vector: a Vector's iterator does not lock by itself, and
            // Vector methods synchronize on the same object, so other threads' changes wait until
            // the loop ends.
            synchronized (portals) {
                for (ServerList portal : (Vector<ServerList>) portals) {
                    if (portal.isActive) {
                        this.activeServer = portal;
                        break;
                    }
                }
            }
            this.serverList.setOnKeyListener(new KeyPressListener(this, 1));
            this.bindShortcodeLayout(view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /** The activity this fragment is attached to. */
    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /**
     * getResources goes through requireContext, so this throws IllegalStateException when the
     * fragment is detached.
     */
    public final Resources getHostResources() {
        return getResources();
    }

    /**
     * Returns the same Resources as getHostResources, with the same attached-only requirement.
     */
    public final Resources getFragmentResources() {
        return getResources();
    }

    /**
     * Fragment.getLayoutInflater returns the inflater cached for this fragment, creating it on
     * first use.
     */
    public final LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /** A number typed on the remote: selects and focuses server number n (1-based) of the list. */
    public final void filterByNumber(String number) {
        try {
            // " 3 " trims to "3" and selects position 2; "0" gives -1 and is ignored, as is any
            // number past the grid's count. Non-numeric text throws NumberFormatException, which
            // is caught and logged.
            int position = Integer.parseInt(number.trim()) - 1;
            if (serverList != null && position >= 0 && position < serverList.getCount()) {
                serverList.setSelection(position);
                serverList.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
