/*
 * On-screen search keyboard of the screens' search dialogs. The screen inflates the keyboard
 * layout (f2_modern_live_search_keyboard), puts it in its dialog and hands both over together with
 * the search field; attach (or show) binds every key. Letter keys go to KeyClickListener3, the
 * symbol, space, delete and language keys to KeyClickListener, and the long press on i to
 * KeyLongClickListener. A key types its current label, so relabelling a key changes what it
 * types. The labels of the last chosen keyboard language and the light or dark mode are restored
 * from the "keyboardLanguagePref" preferences, which those listeners write.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.HashMap;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

public final class KeyboardHelper {

    public final Activity context;
    public final View view;
    public final EditText searchField;
    public final Dialog dialog;
    public final String tag;
    // Keys type only while this is set; it is cleared when the dialog closes.
    public boolean inputEnabled;
    // Code of the keyboard language shown on the language key: ENG, DE, TR, NL or PT.
    public String languageCode = "ENG";
    // Labels of the symbol slots as the layout defines them, restored by showLetterLayout.
    public final HashMap<Button, CharSequence> letterLabels = new HashMap<>();

    public Button keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM;
    public Button keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ;
    public Button keyDash, keyOpenBracket, keySemicolon, keyQuote, keyNumbers, keySymbols;
    public Button keyExclamation, keyHat, keyHash, keyPlus, keyPercent, keyOpenBrace, keyCloseBrace;
    public Button keyEqual, keyAsterisk, keyQuestion, keyComma, keyDoubleQuote, keyTurkishE;
    public Button keyCloseBracket, keyCurlyOpen, keyCurlyClose, keyPipe, keyGrave, keyTurkishA;
    public Button keyModernS, keyModernE, keyModernAe, keyModernB, keyModernF, keyOneByTwo, keyDollar;
    public Button keyExtra9, keyExtra10, keyExtra11, keyExtra12, keyExtra16, keyExtra17;
    public Button modeToggle, symbolToggle, backButton;
    public TextView deleteText, spaceText, searchText, languageText, themeModeText;
    public View shiftKey, deleteKey, spaceKey, languageKey, themeKey, keyboardRoot;
    public View languageOption, germanOption;
    public SwitchCompat themeSwitch;
    // The language dialog; KeyClickListener builds it and fills these views.
    public Dialog languageDialog;
    public View languageView;
    public RelativeLayout engLayout, deLayout, trLayout, nlLayout, ptLayout;
    public RelativeLayout engRadio, deRadio, trRadio, nlRadio, ptRadio;
    public ImageView engKeyboardIcon, deKeyboardIcon, trKeyboardIcon, nlKeyboardIcon, ptKeyboardIcon;

    public KeyboardHelper(Activity context, View view, EditText searchField, Dialog dialog, String tag) {
        this.context = context;
        this.view = view;
        this.searchField = searchField;
        this.dialog = dialog;
        this.tag = tag;
    }

    public final void show() {
        attach();
    }

    public final void attach() {
        keyQ = key(R.id.key_q); keyW = key(R.id.key_w); keyE = key(R.id.key_e); keyR = key(R.id.key_r);
        keyT = key(R.id.key_t); keyY = key(R.id.key_y); keyU = key(R.id.key_u); keyI = key(R.id.key_i);
        keyO = key(R.id.key_o); keyP = key(R.id.key_p); keyOpenBracket = key(R.id.key_open_bracket);
        keyA = key(R.id.key_a); keyS = key(R.id.key_s); keyD = key(R.id.key_d); keyF = key(R.id.key_f);
        keyG = key(R.id.key_g); keyH = key(R.id.key_h); keyJ = key(R.id.key_j); keyK = key(R.id.key_k);
        keyL = key(R.id.key_l); keySemicolon = key(R.id.key_semicolon); keyQuote = key(R.id.key_quote);
        keyZ = key(R.id.key_z); keyX = key(R.id.key_x); keyC = key(R.id.key_c); keyV = key(R.id.key_v);
        keyB = key(R.id.key_b); keyN = key(R.id.key_n); keyM = key(R.id.key_m); keyDash = key(R.id.key_dash);
        keyNumbers = key(R.id.key_numbers); keySymbols = key(R.id.key_symbols);
        keyExclamation = key(R.id.key_exclamation); keyHat = key(R.id.key_hat); keyHash = key(R.id.key_hash);
        keyPlus = key(R.id.key_plus); keyPercent = key(R.id.key_percent); keyOpenBrace = key(R.id.key_open_brace);
        keyCloseBrace = key(R.id.key_close_brace); keyEqual = key(R.id.key_equal); keyAsterisk = key(R.id.key_asterisk);
        keyQuestion = key(R.id.key_question); keyComma = key(R.id.key_comma); keyDoubleQuote = key(R.id.key_double_quote);
        keyTurkishE = key(R.id.key_turkish_e); keyCloseBracket = key(R.id.key_close_bracket);
        keyCurlyOpen = key(R.id.key_curly_open); keyCurlyClose = key(R.id.key_curly_close);
        keyPipe = key(R.id.key_pipe); keyGrave = key(R.id.key_grave); keyTurkishA = key(R.id.key_turkish_a);
        keyModernS = key(R.id.key_modern_s); keyModernE = key(R.id.key_modern_e); keyModernAe = key(R.id.key_modern_ae);
        keyModernB = key(R.id.key_modern_b); keyModernF = key(R.id.key_modern_f);
        keyOneByTwo = key(R.id.key_one_by_two); keyDollar = key(R.id.key_dollar);
        keyExtra9 = key(R.id.key_extra9); keyExtra10 = key(R.id.key_extra10); keyExtra11 = key(R.id.key_extra11);
        keyExtra12 = key(R.id.key_extra12); keyExtra16 = key(R.id.key_extra16); keyExtra17 = key(R.id.key_extra17);
        modeToggle = key(R.id.key_mode_toggle); symbolToggle = key(R.id.key_symbol_toggle);
        backButton = key(R.id.key_back);
        deleteText = view.findViewById(R.id.delete_key_tv);
        spaceText = view.findViewById(R.id.space_key_tv);
        searchText = view.findViewById(R.id.search_key_tv);
        languageText = view.findViewById(R.id.language_key_tv);
        themeModeText = view.findViewById(R.id.theme_mode_tv);
        themeSwitch = view.findViewById(R.id.theme_mode_switch);
        shiftKey = view.findViewById(R.id.key_shift);
        deleteKey = view.findViewById(R.id.delete_key_layout);
        spaceKey = view.findViewById(R.id.space_key_layout);
        languageKey = view.findViewById(R.id.language_key_layout);
        themeKey = view.findViewById(R.id.theme_mode_layout);
        keyboardRoot = view;

        // Letter rows: actions 6 to 16, 18 to 25 and 26 to 28 of KeyClickListener3, 17 is shift.
        Button[] top = {keyQ, keyW, keyE, keyR, keyT, keyY, keyU, keyI, keyO, keyP, keyOpenBracket};
        for (int i = 0; i < top.length; i++) {
            ViewHelper.bindKeyboardClick(this, 6 + i, top[i]);
        }
        Button[] middle = {keyA, keyS, keyD, keyF, keyG, keyH, keyJ, keyK, keyL, keySemicolon, keyQuote};
        for (int i = 0; i < middle.length; i++) {
            ViewHelper.bindKeyboardClick(this, 18 + i, middle[i]);
        }
        shiftKey.setOnClickListener(new KeyClickListener3(this, 17));
        themeKey.setOnClickListener(new KeyClickListener3(this, 5));
        keyI.setOnLongClickListener(new KeyLongClickListener(this, 0));

        // Symbol and special keys: the indexes of KeyClickListener.
        Button[] special = {modeToggle, symbolToggle, keyModernS, keyOneByTwo, keyDollar, keyModernE,
                keyModernAe, keyModernB, keyModernF, keyExtra9, keyExtra10, keyExtra11, keyExtra12};
        for (int i = 0; i < special.length; i++) {
            special[i].setOnClickListener(new KeyClickListener(this, i));
        }
        deleteKey.setOnClickListener(new KeyClickListener(this, 13));
        languageKey.setOnClickListener(new KeyClickListener(this, 14));
        spaceKey.setOnClickListener(new KeyClickListener(this, 15));
        keyExtra16.setOnClickListener(new KeyClickListener(this, 16));
        keyExtra17.setOnClickListener(new KeyClickListener(this, 17));
        backButton.setOnClickListener(new KeyClickListener(this, 18));

        // The remaining keys have no listener index of their own and type their label.
        View.OnClickListener typeLabel = new View.OnClickListener() {
            @Override
            public void onClick(View key) {
                if (inputEnabled) {
                    searchField.append(((TextView) key).getText());
                }
            }
        };
        Button[] plain = {keyZ, keyX, keyC, keyV, keyB, keyN, keyM, keyDash, keyNumbers, keySymbols,
                keyExclamation, keyHat, keyHash, keyPlus, keyPercent, keyOpenBrace, keyCloseBrace,
                keyEqual, keyAsterisk, keyQuestion, keyComma, keyDoubleQuote, keyTurkishE,
                keyCloseBracket, keyCurlyOpen, keyCurlyClose, keyPipe, keyGrave, keyTurkishA};
        for (Button key : plain) {
            key.setOnClickListener(typeLabel);
        }
        Button[] slots = {keyExclamation, keyQuote, keyHat, keyHash, keyPlus, keyPercent, keyOpenBrace,
                keyCloseBrace, keyEqual, keyAsterisk, keyQuestion, keyComma, keySemicolon, keyDoubleQuote,
                keyTurkishE, keyOpenBracket, keyCloseBracket, keyCurlyOpen, keyCurlyClose, keyPipe, keyGrave,
                keyTurkishA, keyModernS, keyOneByTwo, keyDollar, keyModernE, keyModernAe, keyModernB,
                keyModernF, symbolToggle, modeToggle};
        for (Button key : slots) {
            letterLabels.put(key, key.getText());
        }
        restoreSettings();
        inputEnabled = true;
        searchField.requestFocus();
    }

    public final Button key(int id) {
        return (Button) view.findViewById(id);
    }

    // Relabels the keys with the last saved keyboard language and applies the saved light or dark mode.
    public final void restoreSettings() {
        SharedPreferences prefs = context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        String language = prefs.getString("deTv", "");
        if (!language.isEmpty()) {
            languageText.setText(language);
            languageCode = language;
        }
        setSaved(prefs, "loschenTv", deleteText);
        setSaved(prefs, "abbrechenBtn", backButton);
        setSaved(prefs, "leerzeichenTv", spaceText);
        setSaved(prefs, "zBtn", keyZ);
        setSaved(prefs, "iBtn", keyI);
        setSaved(prefs, "turkishUBtn", keyOpenBracket);
        setSaved(prefs, "turkishSmallOBtn", keySemicolon);
        setSaved(prefs, "turkishSmallABtn", keyQuote);
        setSaved(prefs, "yBtn", keyY);
        setSaved(prefs, "dashBtn", keyDash);
        if (prefs.getString("lightModeTv", "").equals("Dark Mode")) {
            themeModeText.setText(R.string.dark_mode);
            themeModeText.setTextColor(ContextCompat.getColor(context, R.color.black));
            themeSwitch.setChecked(true);
            themeSwitch.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.track_new_keyboard_black));
            applyDarkModeColors();
            applyDarkModeDrawables();
        }
    }

    public static void setSaved(SharedPreferences prefs, String key, TextView view) {
        String label = prefs.getString(key, "");
        if (!label.isEmpty()) {
            view.setText(label);
        }
    }

    // Puts the letter labels back on the slots the 123 layout relabelled.
    public static void showLetterLayout(KeyboardHelper helper) {
        for (Button key : helper.letterLabels.keySet()) {
            key.setText(helper.letterLabels.get(key));
        }
    }

    public static void showLowercaseKeys(KeyboardHelper helper) {
        Button[] letters = {helper.keyA, helper.keyB, helper.keyC, helper.keyD, helper.keyE, helper.keyF,
                helper.keyG, helper.keyH, helper.keyI, helper.keyJ, helper.keyK, helper.keyL, helper.keyM,
                helper.keyN, helper.keyO, helper.keyP, helper.keyQ, helper.keyR, helper.keyS, helper.keyT,
                helper.keyU, helper.keyV, helper.keyW, helper.keyX, helper.keyY, helper.keyZ,
                helper.keyOpenBracket, helper.keySemicolon, helper.keyQuote, helper.keyDash};
        for (Button key : letters) {
            key.setText(key.getText().toString().toLowerCase());
        }
    }

    // After the dialog closes the keyboard starts again in letter layout, lower case.
    public static void resetState(KeyboardHelper helper) {
        showLetterLayout(helper);
        showLowercaseKeys(helper);
    }

    public final Button[] allKeys() {
        return new Button[]{keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM,
                keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ, keyDash,
                keyOpenBracket, keySemicolon, keyQuote, keyNumbers, keySymbols, keyExclamation, keyHat,
                keyHash, keyPlus, keyPercent, keyOpenBrace, keyCloseBrace, keyEqual, keyAsterisk,
                keyQuestion, keyComma, keyDoubleQuote, keyTurkishE, keyCloseBracket, keyCurlyOpen,
                keyCurlyClose, keyPipe, keyGrave, keyTurkishA, keyModernS, keyModernE, keyModernAe,
                keyModernB, keyModernF, keyOneByTwo, keyDollar, keyExtra9, keyExtra10, keyExtra11,
                keyExtra12, keyExtra16, keyExtra17, modeToggle, symbolToggle, backButton};
    }

    public final void applyTextColor(int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (Button key : allKeys()) {
            key.setTextColor(color);
        }
        deleteText.setTextColor(color);
        spaceText.setTextColor(color);
        searchText.setTextColor(color);
        languageText.setTextColor(color);
    }

    // The label names the mode shown: "Dark Mode" puts dark key text on the light background,
    // "Light Mode" light key text on the dark background.
    public final void applyDarkModeColors() {
        applyTextColor(R.color.light_mode_text_color);
        searchField.setTextColor(ContextCompat.getColor(context, R.color.black));
        searchField.setHintTextColor(ContextCompat.getColor(context, R.color.light_mode_text_color));
    }

    public final void applyLightModeColors() {
        applyTextColor(R.color.white);
        searchField.setTextColor(ContextCompat.getColor(context, R.color.white));
        searchField.setHintTextColor(ContextCompat.getColor(context, R.color.transparent60));
    }

    public final void applyDarkModeDrawables() {
        keyboardRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.light_mode_background_img));
        searchField.setBackground(ContextCompat.getDrawable(context, R.drawable.portal_edt_light_mode_focus));
    }

    public final void applyLightModeDrawables() {
        keyboardRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.background_new_keyboard));
        searchField.setBackground(ContextCompat.getDrawable(context, R.drawable.portal_et_back));
    }
}
