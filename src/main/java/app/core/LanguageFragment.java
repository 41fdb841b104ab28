/*
 * Shows a one-column list of languages and keeps the chosen one in preferences. onCreateView picks
 * a layout from AppConfig.isPlaying and stores the first entry from
 * DeviceNetworkInfo.getMacAddresses plus HomeActivity.decryptedValue for later requests. It then
 * fills the list and looks up a saved code in a preferences file. If a code is saved, it finds the
 * matching row. If not, it tries the device language: it writes keyboard labels, saves the code,
 * builds a localized context and asks SettingActivity to show its loading image. uploadAppLanguage
 * reports a code to the service through a Volley request that carries a timestamp and encoded
 * data.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;
import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

public class LanguageFragment extends Fragment {
    /**
     * Found in the inflated view; the adapter and the selected position are set on it once the
     * languages are loaded.
     */
    public PrefAudioTrackLv languageList;
    public OptionsAdapter languageAdapter;
    /**
     * Holds LanguageItem entries. Their order in populateLanguages fixes the positions used by
     * applyKeyboardLanguage, selectedIndex and the adapter.
     */
    public final Vector languages = new Vector();
    /**
     * Row to highlight; it stays 0 unless a saved code matches a later row.
     */
    public int selectedIndex = 0;

    /** Remembers the row the user picked as the selected one. */
    public final void markSelected(int position) {
        this.selectedIndex = position;
    }
    public String appToken;
    public String countryCode = "";

    public final void populateLanguages() {
        // Clearing first keeps the list at eleven entries when the view is built again, instead of
        // appending duplicates.
        languages.clear();
        languages.add(new LanguageItem("English", ""));
        languages.add(new LanguageItem("Deutsch", ""));
        languages.add(new LanguageItem("", ""));
        languages.add(new LanguageItem("Nederlands", ""));
        languages.add(new LanguageItem("Português", ""));
        languages.add(new LanguageItem("Italiano", ""));
        languages.add(new LanguageItem("", ""));
        languages.add(new LanguageItem("EX-YU (Balkan)", ""));
        languages.add(new LanguageItem("Spanish", ""));
        languages.add(new LanguageItem("Polska", ""));
        languages.add(new LanguageItem("Français", ""));
    }

    /**
     * Reads the item at position and compares its code with each branch's constant in turn. Only
     * the first match writes to keyboardLanguagePref and then stops. Each branch sets exactly one
     * of the five flags to true and the other four to false, then writes that language's key
     * labels. If nothing matches, nothing is written. A position outside 0..size-1 throws inside
     * the try, and the exception is printed rather than passed to the caller.
     */
    public final void applyKeyboardLanguage(final int position) {
        Vector languages = this.languages;
        try {
            if (((LanguageItem) languages.get(position)).code.equals("")) {
                SharedPreferences.Editor editor = requireContext().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "Delete");
                editor.putString("fertigTv", "Accept");
                editor.putString("alleLoschenTv", "Delete All");
                editor.putString("abbrechenBtn", "Back");
                editor.putString("leerzeichenTv", "Space");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "(");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", ")");
                editor.putString("yBtn", "");
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, so later reads see the new labels straight away.
                editor.apply();
                return;
            }
            if (((LanguageItem) languages.get(position)).code.equals("")) {
                SharedPreferences.Editor editor = requireContext().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "Löschen");
                editor.putString("fertigTv", "Fertig");
                editor.putString("alleLoschenTv", "Alles Löschen");
                editor.putString("abbrechenBtn", "Abbrechen");
                editor.putString("leerzeichenTv", "Leerzeichen");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "");
                editor.putString("turkishSmallOBtn", "");
                editor.putString("turkishSmallABtn", "");
                editor.putString("yBtn", "");
                editor.apply();
                return;
            }
            if (((LanguageItem) languages.get(position)).code.equals("")) {
                SharedPreferences.Editor editor = requireContext().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", true);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "Verwijderen");
                editor.putString("fertigTv", "Accepteren");
                editor.putString("alleLoschenTv", "Alles Verwijderen");
                editor.putString("abbrechenBtn", "Terug");
                editor.putString("leerzeichenTv", "Spatie");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "‘‘");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", "’’");
                editor.putString("yBtn", "");
                editor.apply();
                return;
            }
            if (((LanguageItem) languages.get(position)).code.equals("")) {
                SharedPreferences.Editor editor = requireContext().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", true);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "");
                editor.putString("fertigTv", "Tamam");
                editor.putString("alleLoschenTv", "Hepsini Sil");
                editor.putString("abbrechenBtn", "Geri");
                editor.putString("leerzeichenTv", "Boşluk");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "");
                editor.putString("turkishSmallOBtn", "");
                editor.putString("turkishSmallABtn", "");
                editor.putString("yBtn", "");
                editor.apply();
                return;
            }
            // This last branch has no return because nothing follows it inside the try.
            if (((LanguageItem) languages.get(position)).code.equals("")) {
                SharedPreferences.Editor editor = requireContext().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", true);
                editor.putString("", "");
                editor.putString("loschenTv", "Excluir");
                editor.putString("fertigTv", "Aceitar");
                editor.putString("alleLoschenTv", "Excluir Tudo");
                editor.putString("abbrechenBtn", "De Volta");
                editor.putString("leerzeichenTv", "");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "+");
                editor.putString("turkishSmallOBtn", "");
                editor.putString("turkishSmallABtn", "^");
                editor.putString("yBtn", "");
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Applies the chosen app language by reporting it to the service. */
    public final void applyLanguage(String code) {
        uploadAppLanguage(code);
    }

    /**
     * Builds the plaintext as appToken, then the millisecond timestamp, then countryCode; for
     * example "abc" + "123" + "xy" gives "abc123xy". It encrypts that text and Base64-encodes the
     * bytes in URL-safe form without line breaks. If encryption throws, encodedData stays "" and
     * the request is still sent. The request uses method 0 (GET in Volley) on the base URL plus
     * "app-language/" plus the code. The same timestamp and the encoded string go to
     * EncryptedRequest.
     */
    public final void uploadAppLanguage(String s) {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long s1 = cal.getTimeInMillis();
            String encodedData = "";
            try { encodedData = Base64.encodeToString(Crypto.encrypt(appToken + s1 + countryCode, Crypto.getKey()).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE); }
            catch (Exception e) { e.printStackTrace(); }
            // A new queue is created on each call; requireContext() throws if the fragment is
            // detached, and the outer catch absorbs that.
            RequestQueue poolStats = Volley.newRequestQueue(requireContext());
            StringRequest m = new EncryptedRequest(
                    this,
                    0,
                    HomeActivity.decryptAes("", "".getBytes()) + "app-language/" + s,
                    new LanguageActionListener(this),
                    new LanguageActionListener(this),
                    s1,
                    encodedData,
                    7
            );
            // The timeout starts at 5000 ms with one retry and a multiplier of 1. Volley adds
            // timeout × multiplier before retrying, so the retry waits up to 10000 ms.
            m.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            // Turns off Volley's response cache so every call reaches the server.
            m.setShouldCache(false);
            poolStats.add(m);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflater.inflate(R.layout.fragment_multi_language, container, false);
        // The layout is chosen from AppConfig.isPlaying at the moment the view is created.
        final int settingLayoutId = AppConfig.isPlaying ? R.layout.fragment_multi_language_tv : R.layout.fragment_multi_language;
        View multiLangFragmentView = inflater.inflate(settingLayoutId, container, false);
        try {
            // An empty array or a lookup failure leaves countryCode at its "" default.
            this.countryCode = DeviceNetworkInfo.getMacAddresses(requireContext())[0];
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            this.appToken = HomeActivity.decryptedValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Resetting here means a recreated view starts from the first row unless a saved code
            // is found below.
            this.selectedIndex = 0;
            this.languageList = (PrefAudioTrackLv) multiLangFragmentView.findViewById(R.id.custom_lv);
            this.languageList.setNumColumns(1);
            this.languageList.setOnUnhandledKeyListener(new LanguageActionListener(this));
            ListHolder.attach(this.languageList).listener = new MultiListener(1, this);
            // Must run before the preference lookups, because both search loops walk this list.
            populateLanguages();
            // The same file and key are written further down, so a code saved on first open is
            // read back in the else branch the next time.
            SharedPreferences sp = requireContext().getSharedPreferences("", Context.MODE_PRIVATE);
            try {
                String currentLang = sp.getString("", "");
                if (currentLang == null || currentLang.isEmpty()) {
                    // Nothing saved yet: take the device language if it is in the list
                    try {
                        // Locale.getLanguage() returns a lowercase language code. A row is used
                        // only if its code equals that value exactly.
                        String deviceLang = Locale.getDefault().getLanguage();
                        if (deviceLang != null && !deviceLang.isEmpty()) {
                            int i = 0;
                            while (true) {
                                Vector languages = this.languages;
                                if (i >= languages.size()) {
                                    break;
                                }
                                // On the first matching row, the code writes the keyboard labels,
                                // saves the code and loads resources for that locale. It then
                                // stops searching. This path leaves selectedIndex as it was.
                                if (((LanguageItem) languages.get(i)).code.equals(deviceLang)) {
                                    applyKeyboardLanguage(i);
                                    SharedPreferences.Editor editor = requireContext().getSharedPreferences("", Context.MODE_PRIVATE).edit();
                                    editor.putString("", ((LanguageItem) this.languages.get(i)).code);
                                    editor.apply();
                                    Preconditions2.localizedContext(requireContext(), ((LanguageItem) this.languages.get(i)).code).getResources();
                                    // The cast throws if the host context is not a
                                    // SettingActivity; the catch below prints the error, and the
                                    // code already saved stays saved.
                                    if ((SettingActivity) requireContext() != null) {
                                        ((SettingActivity) requireContext()).showLoadingGifDelayed(999);
                                    }
                                    break;
                                }
                                i++;
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    // Linear search over the list; the first row whose code equals the saved one
                    // becomes selectedIndex, and no match keeps 0.
                    int i2 = 0;
                    while (true) {
                        Vector languages2 = this.languages;
                        if (i2 >= languages2.size()) {
                            break;
                        }
                        if (((LanguageItem) languages2.get(i2)).code.equals(currentLang)) {
                            this.selectedIndex = i2;
                            break;
                        }
                        i2++;
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            // The adapter gets the same list and preference object, so it reads the same saved
            // code this method used.
            this.languageAdapter = new OptionsAdapter(requireContext(), this.languages, sp, 6);
            this.languageList.setAdapter(this.languageAdapter);
            // Set after setAdapter so the position refers to rows the adapter now supplies.
            this.languageList.setSelectedPosition(this.selectedIndex);
        } catch (Exception e5) {
            e5.printStackTrace();
            // The inflated view is still returned when list setup fails, so the fragment shows its
            // layout even without rows.
            return multiLangFragmentView;
        }
        return multiLangFragmentView;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
