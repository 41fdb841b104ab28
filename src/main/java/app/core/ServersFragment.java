/*
 * Settings page of the Stalker portals (tag "ServersFragment"). The grid shows the five portal
 * slots of ServerDatabase; a click opens the portal dialog (ItemClickDispatcher 13), the buttons
 * above add a portal, sync the portals to and from the app's service and open the shortcode
 * dialog (LanguageDialogClickListener). A portal is added or edited in a dialog with a name and an
 * address field and an on-screen keyboard whose keys go to KeyboardClickListener2,
 * SearchModeClickListener, LanguageDialogClickListener and LetterLongClickListener3; keys type into
 * the name field while useFirstView is set and into the address field while hasSecondView is set.
 * Connecting to a portal finds its API address as the start does (HomeActivity.useAjaxLoader,
 * else the portal's page in WebViewActivity), logs in, makes it the active one and restarts
 * the live screen.
 * Several listeners name the same view differently; those fields hold the same view.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.WebViewActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public class ServersFragment extends Fragment {

    public static int instanceCount;
    public static int stateFlag;
    public static int defaultMode;

    public View contentView;
    public GridView listView, serversList, serverList, serverSpinner;
    public BaseAdapter adapter, serversAdapter;
    public final Vector servers = new Vector();
    public final Vector portals = servers;
    public Button addButton, saveButton, editButton, removeButton;
    public View progressView;

    public int selectedIndex, selectedPosition, selectedServer, clickedPosition;
    public boolean selectionInitialized, editing, pendingRefresh, pendingEdit, fromSettings;
    public String shortcode = "";
    public PortalCredentials previousServer;
    // The portal the keyboard dialog edits, and "new" or "exist" for how it was opened.
    public PortalCredentials currentPortal;
    public String mode = "new";
    public String portalType = "stalker";

    // Connecting: UiActionTask 0 polls the loader until it is done, 1 retries.
    public boolean checkingLoad, loadBusy, retrying, retryLimitReached;
    public int retryCount;
    public final Loader loader = new Loader();
    public final Runnable loadCheckRunnable = new UiActionTask(this, 0);

    // Headers and form parameters of ApiRequest5.
    public String macAddress = "";
    public HashMap formParams = new HashMap();
    public HashMap requestParams = new HashMap();
    public String xorKey;

    // The keyboard dialog.
    public Dialog editDialog, inputDialog;
    public View keyboardView, keyboardRoot;
    public EditText firstInput, nameInput, firstView;
    public EditText secondInput, urlInput, secondView;
    public InputConnection firstInputConnection, secondInputConnection;
    public boolean useFirstView, hasSecondView;
    public Button keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM;
    public Button keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ;
    public Button letterA, letterB, letterC, letterD, letterE, letterF, letterG, letterH, letterI;
    public Button letterJ, letterK, letterL, letterM, letterN, letterO, letterP, letterQ, letterR;
    public Button letterS, letterT, letterU, letterV, letterW, letterX, letterYOrZ, letterZOrY;
    public Button firstKey, secondKey, thirdKey, fourthKey, fifthKey, sixthKey;
    public Button keyUUmlaut, keyOUmlaut, keyAUmlaut, keyExtra1, keyExtra2, keyExtra3;
    public Button specialLetter26, specialLetter27, specialLetter28;
    public Button keyUnderscore, keyAmpersand, keyDash, keyDot, keySpecial19, keySpecialDefault;
    public Button symbolToggle, keySymbols, confirmButton, backButton;
    public TextView acceptButton, deleteButton, deleteAllButton, spaceButton;
    public TextView language, languageLabel, themeModeLabel;
    public SwitchCompat themeSwitch;
    public final HashMap<Button, CharSequence> letterLabels = new HashMap<>();

    // The keyboard language dialog; LanguageDialogClickListener builds it and fills these views.
    public Dialog languageDialog;
    public View languageDialogView;
    public RelativeLayout engLayout, deLayout, trLayout, nlLayout, ptLayout;
    public RelativeLayout engRadioButton, deRadioButton, trRadioButton, nlRadioButton, ptRadioButton;
    public ImageView engKeyboardIcon, deKeyboardIcon, trKeyboardIcon, nlKeyboardIcon, ptKeyboardIcon;

    // The job that loads a portal; UiActionTask 0 waits while its thread is alive.
    public static final class Loader implements Runnable {
        public Thread thread;
        public ServersFragment fragment;

        // The login at the portal's API address, found as the start finds it (the ajax loader,
        // else the portal's page in the web view). An active account unlocks the portal's
        // screens, as HomeActivity.handleLoginResult does; a refused one ends the wait and goes
        // to onServerError, which tries again and then tells the user.
        @Override
        public void run() {
            PortalCredentials portal = ApiConfig.portal;
            if (ApiConfig.login(fragment.getHostActivity(), ApiConfig.endpoint()) == 0) {
                AppConfig.isDebug = true;
                HomeActivity.isPremiumUnlocked = true;
            } else {
                fragment.checkingLoad = false;
                fragment.getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onServerError(portal);
                    }
                });
            }
        }
    }

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final Context getActivityContext() {
        return requireActivity();
    }

    public final Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    public final Resources getHostResources() {
        return getResources();
    }

    public final Resources resources() {
        return getResources();
    }

    public final Resources getFragmentResources() {
        return getResources();
    }

    public final LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servers, container, false);
        contentView = view;
        instanceCount++;
        try {
            macAddress = DeviceNetworkInfo.getMacAddresses(requireActivity())[0];
            xorKey = HomeActivity.decryptedValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressView = view.findViewById(R.id.connecting_indicator_player);
        addButton = view.findViewById(R.id.add_portal_button);
        saveButton = view.findViewById(R.id.sync_to_server_button);
        editButton = view.findViewById(R.id.sync_from_server_button);
        removeButton = view.findViewById(R.id.shortcode_button);
        listView = serversList = serverList = serverSpinner = view.findViewById(R.id.servers_grid);
        adapter = serversAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return servers.size();
            }

            @Override
            public Object getItem(int position) {
                return servers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView != null ? (TextView) convertView
                        : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                PortalCredentials portal = (PortalCredentials) servers.get(position);
                cell.setText(portal.refreshed ? "\u2713 " + portal.name : portal.name);
                return cell;
            }
        };
        listView.setAdapter(adapter);
        reloadServers();
        listView.setOnItemClickListener(new ItemClickDispatcher(13, this));
        listView.setOnItemSelectedListener(new ItemSelectListener(9, this));
        listView.setOnFocusChangeListener(new SelectionFocusListener(4, this));
        listView.setOnKeyListener(new KeyNavigationListener2(this, 3));
        addButton.setOnClickListener(new LanguageDialogClickListener(this, 29));
        editButton.setOnClickListener(new LanguageDialogClickListener(this, 26));
        saveButton.setOnClickListener(new LanguageDialogClickListener(this, 27));
        removeButton.setOnClickListener(new LanguageDialogClickListener(this, 28));
        addButton.setOnKeyListener(new KeyNavigationListener2(this, 4));
        editButton.setOnKeyListener(new KeyNavigationListener2(this, 0));
        saveButton.setOnKeyListener(new KeyNavigationListener2(this, 1));
        removeButton.setOnKeyListener(new KeyNavigationListener2(this, 2));
        return view;
    }

    // Fills the grid with the portal slots that hold a portal.
    public final void reloadServers() {
        servers.clear();
        servers.addAll(ServerDatabase.getInstance(getHostActivity()).getAllServers());
        adapter.notifyDataSetChanged();
        listView.invalidateViews();
    }

    public final void refreshPortals(boolean focus) {
        reloadServers();
        if (focus) {
            listView.requestFocus();
        }
    }

    // ActionRunnable 3 and 4 (posted by RetryingCallback) name refreshPortals so.
    public static void applyRefresh(ServersFragment fragment, boolean focus) {
        fragment.refreshPortals(focus);
    }

    public final void onServerFocused() {
        if (selectedPosition >= 0 && selectedPosition < servers.size()) {
            listView.setSelection(selectedPosition);
        }
    }

    public final void setViewsFocusable(boolean focusable) {
        addButton.setFocusable(focusable);
        saveButton.setFocusable(focusable);
        editButton.setFocusable(focusable);
        removeButton.setFocusable(focusable);
        listView.setFocusable(focusable);
    }

    public final boolean nameExists(String name) {
        for (Object stored : ServerDatabase.getInstance(getHostActivity()).getServerNames()) {
            if (((String) stored).equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    // Writes the portal into its slot; a new portal gets the device MAC and is not the active one.
    public final void savePortal(PortalCredentials portal) {
        ServerDatabase.getInstance(getHostActivity()).updateServer(portal.id, portal.name, portal.url, macAddress,
                portal.username, portal.password, portal.loaded ? 1 : 0, portal.refreshed ? 1 : 0);
        reloadServers();
    }

    // The secret code 7866 shows the hidden portals again.
    public final void onSecretCode() {
        getHostActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).edit().clear().apply();
        getHostActivity().getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).edit().clear().apply();
        reloadServers();
    }

    public final void unhidePortal(String name) {
        getHostActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).edit().remove(name).apply();
        getHostActivity().getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).edit().remove(name).apply();
    }

    // Forgets what is stored about a removed portal; a copy kept by the app's service is deleted.
    public final void removePortalEntry(String name) {
        SharedPreferences ids = getHostActivity().getSharedPreferences("Stalker_portal_ids_pref_is", 0);
        String id = ids.getString(name, "");
        getHostActivity().getSharedPreferences("shortcodePortalPref", 0).edit().remove(name).apply();
        if (!id.isEmpty()) {
            deletePortal(id, name);
        }
    }

    public static void onServerRemoved(ServersFragment fragment, PortalCredentials portal, String hideState) {
        if (ApiConfig.portal != null && ApiConfig.portal.id == portal.id) {
            ApiConfig.portal = null;
        }
        fragment.selectedPosition = 0;
        if (!fragment.servers.isEmpty()) {
            fragment.listView.setSelection(0);
        }
    }

    // Logs in to the portal; UiActionTask 0 then makes it the active one and restarts the live screen.
    public final void connectToServer(PortalCredentials portal) {
        for (Object server : servers) {
            if (((PortalCredentials) server).refreshed) {
                previousServer = (PortalCredentials) server;
            }
        }
        ApiConfig.portal = portal;
        // The MAC as HomeActivity.connectToServer sends it.
        ApiConfig.macAddress = portal.username.toUpperCase().replace(":", "%3A");
        setViewsFocusable(false);
        progressView.setVisibility(View.VISIBLE);
        checkingLoad = true;
        loader.fragment = this;
        if (HomeActivity.useAjaxLoader(getHostActivity(), portal)) {
            startLoader();
        } else {
            // As HomeActivity.openWebView: the portal's page names its API address; the wait
            // goes on until the web view's result starts the login.
            loadBusy = true;
            ApiClient.portalSession = "";
            String address = portal.url.startsWith("http://") || portal.url.startsWith("https://") ? portal.url : "http://" + portal.url;
            startActivityForResult(new Intent(getHostActivity(), WebViewActivity.class).putExtra("portalUrl", address).putExtra("mac", portal.username), 111);
        }
        new Handler().postDelayed(loadCheckRunnable, 1000);
    }

    public final void startLoader() {
        loader.thread = new Thread(loader);
        loader.thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            startLoader();
            loadBusy = false;
        }
    }

    public static void applyServer(ServersFragment fragment, PortalCredentials portal) {
        fragment.checkingLoad = false;
        AppConfig.cacheDir = "stalker";
        ServerDatabase store = ServerDatabase.getInstance(fragment.getHostActivity());
        store.deactivateAllServers();
        portal.refreshed = true;
        fragment.savePortal(portal);
        new Handler().postDelayed(new UiActionTask(fragment, 2), 500);
    }

    public final void onServerError(PortalCredentials portal) {
        progressView.setVisibility(View.GONE);
        if (retryLimitReached) {
            Toast.makeText(getHostActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new UiActionTask(this, 5), 500);
        } else {
            new Handler().postDelayed(new UiActionTask(this, 1), 1000);
        }
    }

    public final void showError(String message, boolean hideIndicator) {
        if (hideIndicator) {
            progressView.setVisibility(View.GONE);
        }
        Toast.makeText(getHostActivity(), message.isEmpty() ? getResources().getString(R.string.something_went_wrong) : message, Toast.LENGTH_SHORT).show();
    }

    // Replies of the app's service are XOR-coded with the app key.
    public final String decodeResponse(String text) {
        if (text == null || xorKey == null) {
            return null;
        }
        char[] key = xorKey.toCharArray();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }

    // A reply naming the service entry of the current portal; its id is kept for later calls.
    public final void applyResponse(String response) {
        try {
            JSONObject json = new JSONObject(decodeResponse(response));
            if (json.has("service") && json.getJSONObject("service").has("id")) {
                getAppContext().getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit()
                        .putString(AppConfig.lastToken, json.getJSONObject("service").getString("id")).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyPortalObject(ServersFragment fragment, JSONObject portal) {
        try {
            if (portal.has("id")) {
                fragment.getHostActivity().getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit()
                        .putString(portal.getString("portal_name"), portal.getString("id")).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A shortcode resolved by the app's service: the portal is stored under its name, in the slot
    // of the portal edited or in the first free one, and the code is kept with it.
    public static void applyPortalStatus(ServersFragment fragment, String status, String address, String name, String code) {
        if (!status.equals("1") && !status.equalsIgnoreCase("true") && !status.equalsIgnoreCase("active")) {
            fragment.showError("", true);
            return;
        }
        ServerDatabase store = ServerDatabase.getInstance(fragment.getHostActivity());
        PortalCredentials portal = store.findServerByName(name);
        if (portal == null && fragment.editing && fragment.currentPortal != null) {
            portal = fragment.currentPortal;
        }
        if (portal == null) {
            int slot = store.getFirstEmptyServerId();
            if (slot <= 0) {
                Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.cant_add_portal), Toast.LENGTH_SHORT).show();
                return;
            }
            portal = new PortalCredentials(slot, name, address, fragment.macAddress);
        }
        portal.name = name;
        portal.url = address;
        fragment.getHostActivity().getSharedPreferences("shortcodePortalPref", 0).edit().putString(name, code).apply();
        fragment.editing = false;
        fragment.savePortal(portal);
    }

    public final void addShortcodeServer(String code) {
        editing = false;
        requestPortalByCode(code);
    }

    public final void updateShortcodeServer(String code, String name) {
        editing = true;
        currentPortal = ServerDatabase.getInstance(getHostActivity()).findServerByName(name);
        requestPortalByCode(code);
    }

    public final void openWithShortcode(String code, String name, PortalCredentials portal) {
        shortcode = code;
        currentPortal = portal;
        ((SettingActivity) getHostActivity()).showShortcodeDialog("stalker");
    }

    public final String buildToken(long timestamp) {
        try {
            return Base64.encodeToString(Crypto.encrypt(xorKey + timestamp + macAddress, Crypto.getKey()).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String serviceUrl() throws Exception {
        return HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "HOST_KEY_0000001".getBytes());
    }

    // Asks the app's service for the portal of a shortcode; PlayerResponseHandler applies the reply.
    public final void requestPortalByCode(String code) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String url = serviceUrl() + HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PATH_KEY_0000001".getBytes()) + "/" + code;
            progressView.setVisibility(View.VISIBLE);
            send(new ApiRequest5(this, 0, url, new PlayerResponseHandler(this, 1), new PlayerResponseHandler(this, 9), timestamp, buildToken(timestamp), 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void activatePortal(String id) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            send(new ApiRequest5(this, 0, serviceUrl() + "portals/" + id + "/activate",
                    new PlayerResponseHandler(this, 3), new PlayerResponseHandler(this, 2), timestamp, buildToken(timestamp), 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deletePortal(String id, String name) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            send(new ApiRequest5(this, Request.Method.DELETE, serviceUrl() + "portals/" + id,
                    new PlayerResponseHandler(this, 5), new PlayerResponseHandler(this, 4), timestamp, buildToken(timestamp), 6));
            getHostActivity().getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit().remove(name).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void send(Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        request.setShouldCache(false);
        Volley.newRequestQueue(getHostActivity()).add(request);
    }

    // Before the language dialog opens, typing stops until a field is chosen again.
    public final void prepareDialogState() {
        useFirstView = false;
        hasSecondView = false;
    }

    // Opens the keyboard dialog on the portal; mode "new" adds it, "exist" edits it.
    public final void openEditDialog(PortalCredentials portal, String mode) {
        currentPortal = portal;
        this.mode = mode;
        editDialog = inputDialog = new Dialog(getHostActivity());
        keyboardView = keyboardRoot = LayoutInflater.from(getHostActivity()).inflate(R.layout.add_portal_keyboard, null);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editDialog.setContentView(keyboardView);
        firstInput = nameInput = firstView = keyboardView.findViewById(R.id.portal_name_edt);
        secondInput = urlInput = secondView = keyboardView.findViewById(R.id.portal_url_edt);
        firstInput.setShowSoftInputOnFocus(false);
        secondInput.setShowSoftInputOnFocus(false);
        firstInputConnection = firstInput.onCreateInputConnection(new EditorInfo());
        secondInputConnection = secondInput.onCreateInputConnection(new EditorInfo());
        if (mode.equals("exist")) {
            firstInput.setText(portal.name);
            secondInput.setText(portal.url);
        }
        bindKeys();
        firstInput.setOnClickListener(new SearchModeClickListener(this, 0));
        secondInput.setOnClickListener(new SearchModeClickListener(this, 1));
        SearchModeClickListener selectFirst = new SearchModeClickListener(this, 0);
        selectFirst.onClick(firstInput);
        try {
            editDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            editDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editDialog.show();
    }

    public final Button key(int id) {
        return (Button) keyboardView.findViewById(id);
    }

    public final void bindKeys() {
        keyQ = letterQ = firstKey = key(R.id.key_q);
        keyW = letterW = secondKey = key(R.id.key_w);
        keyE = letterE = thirdKey = key(R.id.key_e);
        keyR = letterR = fourthKey = key(R.id.key_r);
        keyT = letterT = fifthKey = key(R.id.key_t);
        keyZ = letterZOrY = sixthKey = key(R.id.key_z);
        keyU = letterU = key(R.id.key_u); keyI = letterI = key(R.id.key_i);
        keyO = letterO = key(R.id.key_o); keyP = letterP = key(R.id.key_p);
        keyA = letterA = key(R.id.key_a); keyS = letterS = key(R.id.key_s);
        keyD = letterD = key(R.id.key_d); keyF = letterF = key(R.id.key_f);
        keyG = letterG = key(R.id.key_g); keyH = letterH = key(R.id.key_h);
        keyJ = letterJ = key(R.id.key_j); keyK = letterK = key(R.id.key_k);
        keyL = letterL = key(R.id.key_l); keyY = letterYOrZ = key(R.id.key_y);
        keyX = letterX = key(R.id.key_x); keyC = letterC = key(R.id.key_c);
        keyV = letterV = key(R.id.key_v); keyB = letterB = key(R.id.key_b);
        keyN = letterN = key(R.id.key_n); keyM = letterM = key(R.id.key_m);
        keyUUmlaut = keyExtra1 = specialLetter26 = key(R.id.key_u_umlaut);
        keyOUmlaut = keyExtra2 = specialLetter27 = key(R.id.key_o_umlaut);
        keyAUmlaut = keyExtra3 = specialLetter28 = key(R.id.key_a_umlaut);
        keyUnderscore = key(R.id.key_underscore);
        keyAmpersand = key(R.id.key_ampersand);
        keyDash = keySpecial19 = key(R.id.key_dash);
        keyDot = keySpecialDefault = key(R.id.key_dot);
        symbolToggle = keySymbols = key(R.id.key_symbols);
        confirmButton = key(R.id.key_confirm);
        backButton = key(R.id.key_back);
        acceptButton = keyboardView.findViewById(R.id.accept_tv_portal);
        deleteButton = keyboardView.findViewById(R.id.delete_tv_portal);
        deleteAllButton = keyboardView.findViewById(R.id.delete_all_tv_portal);
        spaceButton = keyboardView.findViewById(R.id.space_tv_portal);
        language = languageLabel = keyboardView.findViewById(R.id.language_tv_portal);
        themeModeLabel = keyboardView.findViewById(R.id.theme_mode_tv_portal);
        themeSwitch = keyboardView.findViewById(R.id.theme_mode_switch_portal);

        // Typing keys of KeyboardClickListener2, by its key codes.
        Button[] typed = {keyU, keyI, keyO, keyP, keyUUmlaut, null, keyA, keyS, keyD, keyF, keyG, keyH, keyJ, keyK,
                keyL, keyOUmlaut, keyAUmlaut, null, symbolToggle, keyDash, keyY, keyX, keyC, keyV, keyB, keyN, keyM,
                keyUnderscore, keyAmpersand, keyDot};
        for (int i = 0; i < typed.length; i++) {
            if (typed[i] != null) {
                ViewHelper.bindClick(this, i, typed[i]);
            }
        }
        keyboardView.findViewById(R.id.key_shift).setOnClickListener(new KeyboardClickListener2(this, 5));
        keyboardView.findViewById(R.id.accept_layout_portal).setOnClickListener(new KeyboardClickListener2(this, 17));
        // Q, W, E, R, T and Z type through SearchModeClickListener 4 to 9.
        Button[] first = {firstKey, secondKey, thirdKey, fourthKey, fifthKey, sixthKey};
        for (int i = 0; i < first.length; i++) {
            first[i].setOnClickListener(new SearchModeClickListener(this, 4 + i));
        }
        keyboardView.findViewById(R.id.delete_layout_portal).setOnClickListener(new SearchModeClickListener(this, 2));
        keyboardView.findViewById(R.id.theme_mode_layout_portal).setOnClickListener(new SearchModeClickListener(this, 3));
        // Fixed texts, digits, clearing, language and back: LanguageDialogClickListener codes.
        confirmButton.setOnClickListener(new LanguageDialogClickListener(this, 0));
        keyboardView.findViewById(R.id.delete_all_layout_portal).setOnClickListener(new LanguageDialogClickListener(this, 1));
        keyboardView.findViewById(R.id.language_layout_portal).setOnClickListener(new LanguageDialogClickListener(this, 2));
        key(R.id.key_www).setOnClickListener(new LanguageDialogClickListener(this, 3));
        keyboardView.findViewById(R.id.space_layout_portal).setOnClickListener(new LanguageDialogClickListener(this, 4));
        key(R.id.key_http).setOnClickListener(new LanguageDialogClickListener(this, 5));
        key(R.id.key_port).setOnClickListener(new LanguageDialogClickListener(this, 6));
        key(R.id.key_c_path).setOnClickListener(new LanguageDialogClickListener(this, 7));
        backButton.setOnClickListener(new LanguageDialogClickListener(this, 8));
        int[] digits = {R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7,
                R.id.key_8, R.id.key_9, R.id.key_less, R.id.key_0, R.id.key_greater};
        for (int i = 0; i < digits.length; i++) {
            key(digits[i]).setOnClickListener(new LanguageDialogClickListener(this, 9 + i));
        }
        // A long press types the capital letter: LetterLongClickListener3 0 to 25 in alphabet order.
        Button[] alphabet = {keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM,
                keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ,
                specialLetter26, specialLetter27, specialLetter28};
        for (int i = 0; i < alphabet.length; i++) {
            ViewHelper.bindLongClick(this, i, alphabet[i]);
            letterLabels.put(alphabet[i], alphabet[i].getText());
        }
        letterLabels.put(keyUnderscore, keyUnderscore.getText());
        letterLabels.put(keyAmpersand, keyAmpersand.getText());
        String savedLanguage = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).getString("deTv", "");
        if (!savedLanguage.isEmpty()) {
            languageLabel.setText(savedLanguage);
        }
        if (getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).getString("lightModeTv", "").equals("Dark Mode")) {
            themeModeLabel.setText("Dark Mode");
            themeSwitch.setChecked(true);
            applyLightTheme();
            applyLightKeyboardTheme();
        }
    }

    // Puts the letter labels back after the symbol layout.
    public static void resetLetters(ServersFragment fragment) {
        for (Button key : fragment.letterLabels.keySet()) {
            key.setText(fragment.letterLabels.get(key));
        }
    }

    public final void setKeyColor(int colorRes) {
        int color = ContextCompat.getColor(getHostActivity(), colorRes);
        for (Button key : letterLabels.keySet()) {
            key.setTextColor(color);
        }
        acceptButton.setTextColor(color);
        deleteButton.setTextColor(color);
        deleteAllButton.setTextColor(color);
        spaceButton.setTextColor(color);
        languageLabel.setTextColor(color);
    }

    // "Dark Mode" on the label: dark keys on the light background; "Light Mode" the reverse.
    public final void applyLightTheme() {
        keyboardRoot.setBackground(ContextCompat.getDrawable(getHostActivity(), R.drawable.light_mode_background_img));
    }

    public final void applyLightKeyboardTheme() {
        setKeyColor(R.color.light_mode_text_color);
    }

    public final void applyDarkTheme() {
        keyboardRoot.setBackground(ContextCompat.getDrawable(getHostActivity(), R.drawable.background_new_keyboard));
    }

    public final void applyDarkKeyboardTheme() {
        setKeyColor(R.color.white);
    }
}
