/*
 * Handles taps on an on-screen search keyboard whose buttons, text field and dialogs are fields of
 * a KeyboardHelper. Typing keys read a button's current label at click time and append it to
 * host.searchField, so what a key types follows the layout switches made here. Keys 0 and 1 switch
 * between letter, symbol and digit layouts by testing the toggle buttons' own text, 13 deletes the
 * last character, 14 opens a language picker, and any index outside 0 to 17 closes the keyboard.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;

/**
 * One listener per key. keyIndex picks the action, and all state lives on host, so every listener
 * bound to the same host shares it. Typing keys do nothing while host.inputEnabled is false.
 */
public final class KeyClickListener implements View.OnClickListener {

    /**
     * Values 0 to 17 each have a case in onClick; a listener built with any other value acts as
     * the close key, because the switch sends it to default.
     */
    public final int keyIndex;

    public final KeyboardHelper host;

    public KeyClickListener(KeyboardHelper host, int keyIndex) {
        this.keyIndex = keyIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        KeyboardHelper host = this.host;

        switch (keyIndex) {
            case 7:
                if (host.inputEnabled) {
                    // The label is read on every click, not cached, so after case 0 or 1 relabels
                    // keyModernB this key types the new text; the same holds for the other
                    // button-backed keys below.
                    String modernBText = host.keyModernB.getText().toString();
                    host.searchField.append(modernBText);
                }
                break;

            case 13:
                // Backspace: drop the last character and keep the cursor at the end
                if (host.inputEnabled) {
                    try {
                        StringBuffer deletedAstring = new StringBuffer(host.searchField.getText().toString());
                        // On empty text the index is -1, so deleteCharAt throws
                        // StringIndexOutOfBoundsException and the catch below absorbs it;
                        // backspace on an empty field changes nothing and only prints a stack
                        // trace.
                        deletedAstring.deleteCharAt(host.searchField.getText().toString().length() - 1);
                        host.searchField.setText(deletedAstring);
                        // setSelection places the cursor after the last character of the replaced
                        // text; when the field is now empty there is nothing to place it after, so
                        // the call is skipped.
                        if (host.searchField.getText().toString().length() > 0) {
                            host.searchField.setSelection(host.searchField.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 10:
                if (host.inputEnabled) {
                    String extra10Text = host.keyExtra10.getText().toString();
                    host.searchField.append(extra10Text);
                }
                break;

            case 12:
                if (host.inputEnabled) {
                    String extra12Text = host.keyExtra12.getText().toString();
                    host.searchField.append(extra12Text);
                }
                break;

            case 6:
                if (host.inputEnabled) {
                    String modernAeText = host.keyModernAe.getText().toString();
                    host.searchField.append(modernAeText);
                }
                break;

            // No inputEnabled check here, so layout switches work even while typing is off. The
            // symbol branch relabels the shared keys from string resources and sets modeToggle to
            // R.string.abc and symbolToggle to R.string.at_the_rate; later clicks only switch
            // again if buttonTextEquals matches those texts against "abc" and "@". The "abc"
            // branch restores letters through showLetterLayout and sets the toggles to
            // R.string.hash_at_exclamation and "123".
            case 0:
                if (UiHelpers.buttonTextEquals(host.modeToggle, "#@!")) {
                    host.keyExclamation.setText(R.string.exclamation_mark);
                    host.keyQuote.setText(R.string.single_quote);
                    host.keyHat.setText(R.string.hat);
                    host.keyHash.setText(R.string.hash);
                    host.keyPlus.setText(R.string.plus);
                    host.keyPercent.setText(R.string.percent_sign);
                    host.keyOpenBrace.setText(R.string.small_open_brace);
                    host.keyCloseBrace.setText(R.string.small_close_brace);
                    host.keyEqual.setText(R.string.equal);
                    host.keyAsterisk.setText(R.string.asterisk);
                    host.keyQuestion.setText(R.string.question_mark);
                    host.keyComma.setText(R.string.comma);
                    host.keySemicolon.setText(R.string.semicolon);
                    host.keyDoubleQuote.setText(R.string.double_quotes_open);
                    host.keyTurkishE.setText(R.string.turkish_small_e);
                    host.keyOpenBracket.setText(R.string.square_open_bracket);
                    host.keyCloseBracket.setText(R.string.square_close_bracket);
                    host.keyCurlyOpen.setText(R.string.curly_open_brace);
                    host.keyCurlyClose.setText(R.string.curly_close_brace);
                    host.keyPipe.setText(R.string.vertical_pipe);
                    host.keyGrave.setText(R.string.grave);
                    host.keyTurkishA.setText(R.string.turkish_small_a);
                    host.keyModernS.setText(R.string.modern_S);
                    host.keyOneByTwo.setText(R.string.one_by_two);
                    host.keyDollar.setText(R.string.dollar_symbol);
                    host.keyModernE.setText(R.string.modern_e);
                    host.keyModernAe.setText(R.string.modern_ae);
                    host.keyModernB.setText(R.string.modern_b);
                    host.keyModernF.setText(R.string.modern_f);
                    host.modeToggle.setText(R.string.abc);
                    host.symbolToggle.setText(R.string.at_the_rate);
                } else if (UiHelpers.buttonTextEquals(host.modeToggle, "abc")) {
                    KeyboardHelper.showLetterLayout(host);
                    host.modeToggle.setText(R.string.hash_at_exclamation);
                    host.symbolToggle.setText("123");
                }
                break;

            case 8:
                if (host.inputEnabled) {
                    String modernFText = host.keyModernF.getText().toString();
                    host.searchField.append(modernFText);
                }
                break;

            case 15:
                if (host.inputEnabled) {
                    // A fixed space that does not depend on any button label, so layout switches
                    // never change it.
                    host.searchField.append(" ");
                }
                break;

            case 1:
                // symbolToggle has three states, set by its own label: as "@" it types itself,
                // only while inputEnabled; as "123" it switches to digits; as "abc" it restores
                // letters. A label matching none of these makes the click do nothing.
                if (UiHelpers.buttonTextEquals(host.symbolToggle, "@")) {
                    if (host.inputEnabled) {
                        String atText = host.symbolToggle.getText().toString();
                        host.searchField.append(atText);
                    }
                } else if (UiHelpers.buttonTextEquals(host.symbolToggle, "123")) {
                    // Digit layout: the first ten shared keys get "0" to "9" in order,
                    // keyExclamation "0" through keyAsterisk "9", and the rest take the same
                    // resources as case 0's symbol layout. symbolToggle then shows R.string.abc
                    // and modeToggle R.string.hash_at_exclamation, so the next click on either
                    // leads back to letters or on to symbols.
                    host.keyExclamation.setText("0");
                    host.keyQuote.setText("1");
                    host.keyHat.setText("2");
                    host.keyHash.setText("3");
                    host.keyPlus.setText("4");
                    host.keyPercent.setText("5");
                    host.keyOpenBrace.setText("6");
                    host.keyCloseBrace.setText("7");
                    host.keyEqual.setText("8");
                    host.keyAsterisk.setText("9");
                    host.keyQuestion.setText(R.string.question_mark);
                    host.keyComma.setText(R.string.comma);
                    host.keySemicolon.setText(R.string.semicolon);
                    host.keyDoubleQuote.setText(R.string.double_quotes_open);
                    host.keyTurkishE.setText(R.string.turkish_small_e);
                    host.keyOpenBracket.setText(R.string.square_open_bracket);
                    host.keyCloseBracket.setText(R.string.square_close_bracket);
                    host.keyCurlyOpen.setText(R.string.curly_open_brace);
                    host.keyCurlyClose.setText(R.string.curly_close_brace);
                    host.keyPipe.setText(R.string.vertical_pipe);
                    host.keyGrave.setText(R.string.grave);
                    host.keyTurkishA.setText(R.string.turkish_small_a);
                    host.keyModernS.setText(R.string.modern_S);
                    host.keyOneByTwo.setText(R.string.one_by_two);
                    host.keyDollar.setText(R.string.dollar_symbol);
                    host.keyModernE.setText(R.string.modern_e);
                    host.keyModernAe.setText(R.string.modern_ae);
                    host.keyModernB.setText(R.string.modern_b);
                    host.keyModernF.setText(R.string.modern_f);
                    host.symbolToggle.setText(R.string.abc);
                    host.modeToggle.setText(R.string.hash_at_exclamation);
                } else if (UiHelpers.buttonTextEquals(host.symbolToggle, "abc")) {
                    KeyboardHelper.showLetterLayout(host);
                    // Only symbolToggle is reset here; coming from the digit layout, modeToggle
                    // already holds R.string.hash_at_exclamation.
                    host.symbolToggle.setText("123");
                }
                break;

            case 4:
                if (host.inputEnabled) {
                    String dollarText = host.keyDollar.getText().toString();
                    host.searchField.append(dollarText);
                }
                break;

            case 9:
                if (host.inputEnabled) {
                    // Keys 9, 10, 11, 12, 16 and 17 type from keyExtra buttons that neither layout
                    // switch in this method relabels, so they type whatever text was last set on
                    // them elsewhere.
                    String extra9Text = host.keyExtra9.getText().toString();
                    host.searchField.append(extra9Text);
                }
                break;

            case 16:
                if (host.inputEnabled) {
                    String extra16Text = host.keyExtra16.getText().toString();
                    host.searchField.append(extra16Text);
                }
                break;

            case 3:
                if (host.inputEnabled) {
                    String oneByTwoText = host.keyOneByTwo.getText().toString();
                    host.searchField.append(oneByTwoText);
                }
                break;

            case 2:
                if (host.inputEnabled) {
                    // Keys 2 to 8 type from buttons that the symbol and digit switches give the
                    // same resource, so those two layouts type the same characters on them.
                    String modernSText = host.keyModernS.getText().toString();
                    host.searchField.append(modernSText);
                }
                break;

            case 11:
                if (host.inputEnabled) {
                    String extra11Text = host.keyExtra11.getText().toString();
                    host.searchField.append(extra11Text);
                }
                break;

            case 17:
                if (host.inputEnabled) {
                    String extra17Text = host.keyExtra17.getText().toString();
                    host.searchField.append(extra17Text);
                }
                break;

            case 5:
                if (host.inputEnabled) {
                    String modernEText = host.keyModernE.getText().toString();
                    host.searchField.append(modernEText);
                }
                break;

            case 14:
                // Keyboard language picker; the current language gets focus and a highlighted radio
                View selectedRadio;
                // Every click builds a new Dialog and view and stores them on host in place of the
                // previous references; every row, icon and radio field below is then reassigned
                // from the new view.
                host.languageDialog = new Dialog(host.context);

                // AppConfig.isPlaying picks the TV layout or the regular one; both must contain
                // the five row ids, since setOnClickListener is called on each lookup and a
                // missing id yields null there.
                if (AppConfig.isPlaying) {
                    host.languageView = LayoutInflater.from(host.context).inflate(R.layout.add_portal_language_custom_dialog_tv, null);
                } else {
                    host.languageView = LayoutInflater.from(host.context).inflate(R.layout.add_portal_language_custom_dialog, null);
                }
                // FEATURE_NO_TITLE has to be requested before setContentView, which is the order
                // kept here.
                host.languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                host.languageDialog.setContentView(host.languageView);
                host.languageDialog.setCancelable(true);
                host.engLayout = (RelativeLayout) host.languageView.findViewById(R.id.eng_relative_layout);
                host.deLayout = (RelativeLayout) host.languageView.findViewById(R.id.de_relative_layout);
                host.trLayout = (RelativeLayout) host.languageView.findViewById(R.id.tr_relative_layout);
                host.nlLayout = (RelativeLayout) host.languageView.findViewById(R.id.nl_relative_layout);
                host.ptLayout = (RelativeLayout) host.languageView.findViewById(R.id.pt_relative_layout);

                host.engKeyboardIcon = (ImageView) host.languageView.findViewById(R.id.eng_keyboard_icon_img);
                host.deKeyboardIcon = (ImageView) host.languageView.findViewById(R.id.de_keyboard_icon_img);
                host.trKeyboardIcon = (ImageView) host.languageView.findViewById(R.id.tr_keyboard_icon_img);
                host.nlKeyboardIcon = (ImageView) host.languageView.findViewById(R.id.nl_keyboard_icon_img);
                host.ptKeyboardIcon = (ImageView) host.languageView.findViewById(R.id.pt_keyboard_icon_img);

                host.engRadio = (RelativeLayout) host.languageView.findViewById(R.id.eng_radio_button);
                host.deRadio = (RelativeLayout) host.languageView.findViewById(R.id.de_radio_button);
                host.trRadio = (RelativeLayout) host.languageView.findViewById(R.id.tr_radio_button);
                host.nlRadio = (RelativeLayout) host.languageView.findViewById(R.id.nl_radio_button);
                host.ptRadio = (RelativeLayout) host.languageView.findViewById(R.id.pt_radio_button);

                // Click listeners number the rows 0 to 4 as eng, de, nl, tr, pt, while the focus
                // listeners below number them 2 to 6 as eng, de, tr, nl, pt, so NL and TR fall in
                // a different order in the two schemes; keep both in step when adding a language.
                host.engLayout.setOnClickListener(new LanguageClickListener(host, 0));
                host.deLayout.setOnClickListener(new LanguageClickListener(host, 1));
                host.nlLayout.setOnClickListener(new LanguageClickListener(host, 2));
                host.trLayout.setOnClickListener(new LanguageClickListener(host, 3));
                host.ptLayout.setOnClickListener(new LanguageClickListener(host, 4));

                host.engLayout.setOnFocusChangeListener(new KeyboardFocusListener(host, 2));
                host.deLayout.setOnFocusChangeListener(new KeyboardFocusListener(host, 3));
                host.trLayout.setOnFocusChangeListener(new KeyboardFocusListener(host, 4));
                host.nlLayout.setOnFocusChangeListener(new KeyboardFocusListener(host, 5));
                host.ptLayout.setOnFocusChangeListener(new KeyboardFocusListener(host, 6));
                // Each window change has its own try, so a failure setting the transparent
                // background still lets the size and gravity be applied.
                try {
                    host.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Example: on a 1920 by 1080 display the dialog is 768 wide and 475 high (1080
                    // * 0.44 = 475.2, cut to an int by the cast), placed at the bottom.
                    int width = (int) (host.context.getResources().getDisplayMetrics().widthPixels * 0.4);
                    int height = (int) (host.context.getResources().getDisplayMetrics().heightPixels * 0.44);
                    host.languageDialog.getWindow().setLayout(width, height);
                    host.languageDialog.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                host.languageDialog.show();

                // languageCode is matched null-safely against five uppercase codes; null or any
                // other value leaves through the break with the dialog shown but no row focused
                // and no radio highlighted.
                if (ObjectUtils.areEqual(host.languageCode, "DE")) {
                    host.deLayout.requestFocus();
                    selectedRadio = host.deRadio;
                } else if (ObjectUtils.areEqual(host.languageCode, "TR")) {
                    host.trLayout.requestFocus();
                    selectedRadio = host.trRadio;
                } else if (ObjectUtils.areEqual(host.languageCode, "NL")) {
                    host.nlLayout.requestFocus();
                    selectedRadio = host.nlRadio;
                } else if (ObjectUtils.areEqual(host.languageCode, "PT")) {
                    host.ptLayout.requestFocus();
                    selectedRadio = host.ptRadio;
                } else if (ObjectUtils.areEqual(host.languageCode, "ENG")) {
                    host.engLayout.requestFocus();
                    selectedRadio = host.engRadio;
                } else {
                    break;
                }
                Context context = host.context;
                Object obj = Constants.LOCK;
                // Only the current language's radio gets the green background; the other radios
                // keep the look the layout gives them.
                selectedRadio.setBackground(ContextCompat.getDrawable(context, R.drawable.language_radio_button_style_green));
                break;

            default:
                try {
                    // Close key: dismiss, turn typing off, then reset through resetState. All
                    // three share one try, so if dismiss throws, inputEnabled stays as it was and
                    // the reset is skipped.
                    host.dialog.dismiss();
                    host.inputEnabled = false;
                    KeyboardHelper.resetState(host);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
        }
    }

    // The language-code comparison above: null-safe equality.
    static final class ObjectUtils {
        static boolean areEqual(Object first, Object second) {
            return java.util.Objects.equals(first, second);
        }
    }
}
