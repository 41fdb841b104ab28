/*
 * Turns clicks in a server-setup screen into edits on a shared ServersFragment, using one listener
 * class for every button and telling them apart by an integer action code fixed at construction.
 * Keypad codes choose the target field from the fragment's useFirstView and hasSecondView flags, then
 * append, clear or insert text there. Code 2 builds and shows a language picker whose rows get new
 * listeners with codes 21 to 25. Each of those rows relabels the on-screen keyboard and buttons,
 * records the choice in the "keyboardLanguagePref" preferences and closes the picker. The
 * remaining codes close the input dialog, call sync or shortcode actions on the host
 * SettingActivity, or add a portal while fewer than five exist.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

/**
 * Holds no state of its own beyond the fragment and the code, so any number of instances can share
 * the same fragment. Each click reads and writes the fragment's fields directly.
 */
public final class LanguageDialogClickListener implements View.OnClickListener {


    // Selects which key, button or language entry this listener handles.
    public final int action ;

    /**
     * Fragment whose views, dialogs, focus flags and portal list every branch reads or changes.
     * Its view fields must already be bound before a branch that touches them runs.
     */
    public final ServersFragment fragment ;


    /**
     * Both values are final, so a listener's behaviour is fixed once it is attached to a view.
     */
    public LanguageDialogClickListener(ServersFragment fragment, int action ) {
        this.action = action ;
        this.fragment = fragment;
    }



    /**
     * Run for code 25. It relabels the keyboard and buttons for Portuguese, saves the new labels
     * and flags, and then closes the language picker. Code 2 must have run first, because the
     * radio button and languageDialog it uses are created there.
     */
    private void applyPortugueseLayout() {

        // The text set here is stored under "deTv" further down. Code 2 compares it with "DE",
        // "TR", "NL", "PT" and "ENG" to decide which picker row gets focus when the picker is next
        // opened.
        this.fragment.languageLabel.setText("PT");
        this.fragment.trRadioButton.setBackground(
                ContextCompat.getDrawable(this.fragment.getHostActivity(),
                        R.drawable.language_radio_button_style_green));
        this.fragment.nameInput.setHint("Digite o nome do portal...");
        this.fragment.deleteButton.setText("Excluir");
        this.fragment.acceptButton.setText("Aceitar");
        this.fragment.deleteAllButton.setText("Excluir Tudo");

        // Two sets of dimension resources exist: the "_tv" set when AppConfig.isPlaying is true
        // and the plain set otherwise. getDimensionPixelSize already returns pixels, so
        // COMPLEX_UNIT_PX stops Android from scaling the value a second time.
        if (AppConfig.isPlaying) {
            this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
            this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
            this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        this.fragment.backButton.setText("De Volta");
        this.fragment.spaceButton.setText("Espaço");

        // Every key is set, including ones whose letter is the same in every language. This undoes
        // swaps left by another layout, such as the German one, where keyZ shows "y".
        this.fragment.keyQ.setText("q");
        this.fragment.keyW.setText("w");
        this.fragment.keyE.setText("e");
        this.fragment.keyR.setText("r");
        this.fragment.keyT.setText("t");
        this.fragment.keyZ.setText("z");

        this.fragment.keyU.setText("u");
        this.fragment.keyI.setText("i");
        this.fragment.keyO.setText("o");
        this.fragment.keyP.setText("p");
        // The three keyExtra slots hold the characters that differ between languages. Here they
        // are "+", "ç" and "^".
        this.fragment.keyExtra1.setText("+");

        this.fragment.keyA.setText("a");
        this.fragment.keyS.setText("s");
        this.fragment.keyD.setText("d");
        this.fragment.keyF.setText("f");
        this.fragment.keyG.setText("g");
        this.fragment.keyH.setText("h");

        this.fragment.keyJ.setText("j");
        this.fragment.keyK.setText("k");
        this.fragment.keyL.setText("l");
        this.fragment.keyExtra2.setText("ç");
        this.fragment.keyExtra3.setText("^");

        this.fragment.keySymbols.setText("#@!");
        this.fragment.keyY.setText("y");
        this.fragment.keyX.setText("x");
        this.fragment.keyC.setText("c");
        this.fragment.keyV.setText("v");
        this.fragment.keyB.setText("b");

        this.fragment.keyN.setText("n");
        this.fragment.keyM.setText("m");
        this.fragment.keyDash.setText("-");
        this.fragment.keyDot.setText(".");


        // All language branches write to this same private preferences file, so the last language
        // chosen replaces the earlier one.
        SharedPreferences preferences = this.fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Exactly one of the five flags is true after each language branch. Any new language needs
        // a new flag here and a matching false in every other branch.
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", true);

        // The keys are fixed names that do not depend on the language. For example, the label "PT"
        // is stored under "deTv" and keyExtra2's "ç" under "turkishSmallOBtn".
        UiHelpers.saveTextViewText(this.fragment.languageLabel, editor, "deTv");
        UiHelpers.saveTextViewText(this.fragment.deleteButton, editor, "loschenTv");
        UiHelpers.saveTextViewText(this.fragment.acceptButton, editor, "fertigTv");
        UiHelpers.saveTextViewText(this.fragment.deleteAllButton, editor, "alleLoschenTv");
        UiHelpers.saveButtonText(this.fragment.backButton, editor, "abbrechenBtn");
        UiHelpers.saveTextViewText(this.fragment.spaceButton, editor, "leerzeichenTv");
        UiHelpers.saveButtonText(this.fragment.keyZ, editor, "zBtn");
        UiHelpers.saveButtonText(this.fragment.keyI, editor, "iBtn");
        UiHelpers.saveButtonText(this.fragment.keyExtra1, editor, "turkishUBtn");
        UiHelpers.saveButtonText(this.fragment.keyExtra2, editor, "turkishSmallOBtn");
        UiHelpers.saveButtonText(this.fragment.keyExtra3, editor, "turkishSmallABtn");
        // Editor puts stay pending until apply or commit runs, and this method never calls either
        // directly. This call therefore stays last, after every other value has been staged on the
        // same editor.
        UiHelpers.saveButtonTextAndApply(this.fragment.keyY, editor, "yBtn");


        // Closes the picker only after the preferences have been saved.
        this.fragment.languageDialog.dismiss();
    }



    /**
     * Run for code 24. It follows the same steps as the Portuguese branch with Turkish text: the
     * label "TR", Turkish button captions and sizes, and the trSelected flag set to true.
     */
    private void applyTurkishLayout() {
        this.fragment.languageLabel.setText("TR");
        this.fragment.trRadioButton.setBackground(
                ContextCompat.getDrawable(this.fragment.getHostActivity(),
                        R.drawable.language_radio_button_style_green));
        this.fragment.nameInput.setHint("Portal Adını Girin...");
        this.fragment.deleteButton.setText("Sil");
        this.fragment.acceptButton.setText("Tamam");
        this.fragment.deleteAllButton.setText("Hepsini Sil");

        // Turkish captions use the 32 size for deleteButton and acceptButton in both modes, not
        // the 34 size used by the Portuguese and English branches.
        if (AppConfig.isPlaying) {
            this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_32));
            this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_32));
            this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        this.fragment.backButton.setText("Geri");
        this.fragment.spaceButton.setText("Boşluk");

        this.fragment.keyQ.setText("q");
        this.fragment.keyW.setText("w");
        this.fragment.keyE.setText("e");
        this.fragment.keyR.setText("r");
        this.fragment.keyT.setText("t");
        this.fragment.keyZ.setText("z");

        this.fragment.keyU.setText("u");
        // keyI shows the dotless "ı", and keyExtra3 below shows the dotted "i", so both Turkish
        // forms of i can be typed.
        this.fragment.keyI.setText("ı");
        this.fragment.keyO.setText("o");
        this.fragment.keyP.setText("p");
        this.fragment.keyExtra1.setText("ğ");

        this.fragment.keyA.setText("a");
        this.fragment.keyS.setText("s");
        this.fragment.keyD.setText("d");
        this.fragment.keyF.setText("f");
        this.fragment.keyG.setText("g");
        this.fragment.keyH.setText("h");

        this.fragment.keyJ.setText("j");
        this.fragment.keyK.setText("k");
        this.fragment.keyL.setText("l");
        this.fragment.keyExtra2.setText("ş");
        this.fragment.keyExtra3.setText("i");

        this.fragment.keySymbols.setText("#@!");
        this.fragment.keyY.setText("y");
        this.fragment.keyX.setText("x");
        this.fragment.keyC.setText("c");
        this.fragment.keyV.setText("v");
        this.fragment.keyB.setText("b");

        this.fragment.keyN.setText("n");
        this.fragment.keyM.setText("m");
        this.fragment.keyDash.setText("-");
        this.fragment.keyDot.setText(".");


        // Same preferences file and key names as the other language branches. Only the values and
        // the selected flag differ.
        SharedPreferences preferences = this.fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        // trSelected is the only flag set to true here. The other four are cleared so that no
        // earlier choice survives.
        editor.putBoolean("trSelected", true);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);

        UiHelpers.saveTextViewText(this.fragment.languageLabel, editor, "deTv");
        UiHelpers.saveTextViewText(this.fragment.deleteButton, editor, "loschenTv");
        UiHelpers.saveTextViewText(this.fragment.acceptButton, editor, "fertigTv");
        UiHelpers.saveTextViewText(this.fragment.deleteAllButton, editor, "alleLoschenTv");
        UiHelpers.saveButtonText(this.fragment.backButton, editor, "abbrechenBtn");
        UiHelpers.saveTextViewText(this.fragment.spaceButton, editor, "leerzeichenTv");
        UiHelpers.saveButtonText(this.fragment.keyZ, editor, "zBtn");
        UiHelpers.saveButtonText(this.fragment.keyI, editor, "iBtn");
        UiHelpers.saveButtonText(this.fragment.keyExtra1, editor, "turkishUBtn");
        UiHelpers.saveButtonText(this.fragment.keyExtra2, editor, "turkishSmallOBtn");
        UiHelpers.saveButtonText(this.fragment.keyExtra3, editor, "turkishSmallABtn");
        // Kept last so that the flags and every saved text are already staged on the editor.
        UiHelpers.saveButtonTextAndApply(this.fragment.keyY, editor, "yBtn");

        // languageDialog is the instance that code 2 created most recently.
        this.fragment.languageDialog.dismiss();

    }

    /**
     * Dispatches on the action code alone and ignores the clicked view. Every branch returns
     * straight away, so codes never fall through into each other. Keypad branches do nothing when
     * neither input field is flagged as focused.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Passes confirmButton and the focused field to UiHelpers.appendButtonText. The target
            // is resolved in the same way as in the keypad branches below.
            case 0: {
                
                EditText text;
                // useFirstView is checked before hasSecondView. If both flags are true, the name field
                // wins; if neither is true, the click is ignored.
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                UiHelpers.appendButtonText(this.fragment.confirmButton, text);
            }
                return;


            // Empties the focused field entirely rather than removing one character. With no field
            // focused, nothing is cleared.
            case 1: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                // setText("") replaces the content, so any earlier input in that field is lost.
                text.setText("");
            }
                return;


            // Builds the language picker from scratch on each click and stores the dialog, its
            // view, its rows, its icons and its radio buttons on the fragment. The language
            // branches later use those fields.
            case 2: {

                // A new Dialog replaces the reference in fragment.languageDialog. Later dismiss
                // calls act only on this newest instance.
                fragment.languageDialog = new Dialog(fragment.getHostActivity());


                if (AppConfig.isPlaying) {
                    // prepareDialogState runs in both branches before the layout is inflated. Only
                    // the layout resource differs: the "_tv" layout is used when
                    // AppConfig.isPlaying is true.
                    fragment.prepareDialogState();

                    // Inflating with a null parent gives a detached view tree. setContentView then
                    // attaches it to the dialog.
                    fragment.languageDialogView = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.add_portal_language_custom_dialog_tv, null);
                } else {
                    fragment.prepareDialogState();

                    fragment.languageDialogView = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.add_portal_language_custom_dialog, null);
                }
                // Android requires window features to be requested before content is set, so this
                // line must stay above setContentView.
                fragment.languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                fragment.languageDialog.setContentView(fragment.languageDialogView);


                // Back or an outside tap closes the picker without any language branch running, so
                // labels and preferences stay as they were.
                fragment.languageDialog.setCancelable(true);

                // These lookups only work after languageDialogView has been inflated. Their ids
                // must exist in both layouts, or the later calls on these fields fail with a null
                // reference.
                fragment.engLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.eng_relative_layout);

                fragment.deLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.de_relative_layout);
                fragment.trLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.tr_relative_layout);
                fragment.nlLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.nl_relative_layout);
                fragment.ptLayout = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.pt_relative_layout);

                fragment.engKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.eng_keyboard_icon_img);
                fragment.deKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.de_keyboard_icon_img);
                fragment.trKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.tr_keyboard_icon_img);
                fragment.nlKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.nl_keyboard_icon_img);
                fragment.ptKeyboardIcon = (ImageView) fragment.languageDialogView.findViewById(R.id.pt_keyboard_icon_img);

                fragment.engRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.eng_radio_button);
                fragment.deRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.de_radio_button);
                fragment.trRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.tr_radio_button);
                fragment.nlRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.nl_radio_button);
                fragment.ptRadioButton = (RelativeLayout) fragment.languageDialogView.findViewById(R.id.pt_radio_button);


                // Row listeners map to codes 21 ENG, 22 DE, 23 NL, 24 TR and 25 PT. The NL row
                // gets 23 and the TR row gets 24, even though TR is looked up before NL above.
                fragment.engLayout.setOnClickListener(new LanguageDialogClickListener(fragment, 21));
                fragment.deLayout.setOnClickListener(new LanguageDialogClickListener(fragment, 22));
                fragment.nlLayout.setOnClickListener(new LanguageDialogClickListener(fragment, 23));
                fragment.trLayout.setOnClickListener(new LanguageDialogClickListener(fragment, 24));
                fragment.ptLayout.setOnClickListener(new LanguageDialogClickListener(fragment, 25));


                // Focus listeners get their own indices, 0 to 4 in the order eng, de, tr, nl, pt.
                // These do not match the click codes.
                fragment.engLayout.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 0));
                fragment.deLayout.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 1));
                fragment.trLayout.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 2));
                fragment.nlLayout.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 3));
                fragment.ptLayout.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 4));


                // Each window change sits in its own try block, so a failure is only printed and
                // the dialog is still shown.
                try {
                    fragment.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                } catch (Exception e) {

                    e.printStackTrace();

                }

                try {
                    // The picker takes a fraction of the display. On a 1920×1080 screen this gives
                    // (int)(1920*0.4)=768 pixels wide and (int)(1080*0.44)=(int)475.2=475 pixels
                    // high, because the cast drops the fraction.
                    int width = (int) (fragment.resources().getDisplayMetrics().widthPixels * 0.4);
                    int height = (int) (fragment.resources().getDisplayMetrics().heightPixels * 0.44);
                    fragment.languageDialog.getWindow().setLayout(width, height);
                    // Anchors the picker to the bottom edge of the screen.
                    fragment.languageDialog.getWindow().setGravity(Gravity.BOTTOM);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The dialog is shown before focus is requested, because its rows must be on
                // screen to take focus.
                fragment.languageDialog.show();
                // Matches the fragment's current label text against each language tag. The
                // matching row gets focus and a green radio background. If the label is none of
                // these five tags, no row is focused or marked.
                if (StringUtils.textEquals(fragment.languageLabel, "DE")) {
                    fragment.deLayout.requestFocus();
                    fragment.deRadioButton.setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));

                } else if (StringUtils.textEquals(fragment.languageLabel, "TR")) {
                    fragment.trLayout.requestFocus();
                    fragment.trRadioButton.setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));

                } else if (StringUtils.textEquals(fragment.languageLabel, "NL")) {
                    fragment.nlLayout.requestFocus();
                    fragment.nlRadioButton.setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));

                } else if (StringUtils.textEquals(fragment.languageLabel, "PT")) {
                    fragment.ptLayout.requestFocus();
                    fragment.ptRadioButton.setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));

                } else if (StringUtils.textEquals(fragment.languageLabel, "ENG")) {
                    fragment.engLayout.requestFocus();
                    fragment.engRadioButton.setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.language_radio_button_style_green));

                }


            }
                return;


            case 3: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append("www.");
            }
                return;

            // Appends one space. Like every keypad branch, it does nothing unless a field is
            // flagged as focused.
            case 4: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append(" ");
            }
                return;


            case 5: {

                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append("http://");
            }
                return;


            case 6: {

                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append(":8080");
            }
                return;


            // Appends "/c" to the focused field.
            case 7: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append("/c");
            }
                return;

            // Closes the input dialog and clears both focus flags. Keypad codes pressed after this
            // are ignored until a field is flagged as focused again.
            case 8:
                this.fragment.inputDialog.dismiss();
                this.fragment.hasSecondView = false;
                this.fragment.useFirstView = false;

                return;


            // Codes 9 to 17 append the digits "1" to "9", code 19 appends "0", and codes 18 and 20
            // append "<" and ">". Each uses the same name-then-url target choice.
            case 9: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                // append adds to the end of the current text. For example, "abc" becomes "abc1".
                text.append("1");
            }
                return;


            case 10: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append("2");
            }
                return;


            case 11: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }

                text.append("3");
            }
                return;


            case 12: {
                
                TextView text;
                if (this.fragment.useFirstView) {
                    text = this.fragment.nameInput;
                } else {
                    if (!this.fragment.hasSecondView) {
                        return;
                    }
                    text = this.fragment.urlInput;
                }
                text.append("4");
            }
                return;


            // Code 13 appends "5" in the same way.
            case 13: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append("5");
            }
                return;


            case 14: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append("6");
            }
                return;


            case 15: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }

                text.append("7");
            }
                return;


            case 16: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append("8");
            }
                return;


            case 17: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append("9");
            }
                return;

            // Code 18 appends a literal "<" character.
            case 18: {

                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append("<");
            }
                return;

            // Code 19 appends "0". It sits between the bracket codes 18 and 20, not after "9".
            case 19: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append("0");
            }
                return;

            // Code 20 appends a literal ">" character.
            case 20: {
                
                TextView text;
                if (fragment.useFirstView) {
                    text = fragment.nameInput;
                } else {
                    if (!fragment.hasSecondView) {
                        return;
                    }
                    text = fragment.urlInput;
                }
                text.append(">");
            }
                return;

            // English layout. It follows the same steps as applyTurkishLayout: relabel, resize,
            // set every key, save the flags and labels on one editor, then close the picker.
            case 21: {


                this.fragment.languageLabel.setText("ENG");
                this.fragment.trRadioButton.setBackground(
                        ContextCompat.getDrawable(this.fragment.getHostActivity(),
                                R.drawable.language_radio_button_style_green));
                this.fragment.nameInput.setHint("Enter Portal Name...");
                this.fragment.deleteButton.setText("Delete");
                this.fragment.acceptButton.setText("Accept");
                this.fragment.deleteAllButton.setText("Delete All");

                // The English captions use the 34 size for deleteButton and acceptButton.
                // deleteAllButton gets fertig_26_tv in both modes.
                if (AppConfig.isPlaying) {
                    this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
                    this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_34));
                    this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                }

                this.fragment.backButton.setText("Back");
                this.fragment.spaceButton.setText("Space");

                this.fragment.keyQ.setText("q");
                this.fragment.keyW.setText("w");
                this.fragment.keyE.setText("e");
                this.fragment.keyR.setText("r");
                this.fragment.keyT.setText("t");
                this.fragment.keyZ.setText("z");

                this.fragment.keyU.setText("u");
                this.fragment.keyI.setText("i");
                this.fragment.keyO.setText("o");
                this.fragment.keyP.setText("p");
                // The extra slots show "(", ";" and ")" in place of accented letters.
                this.fragment.keyExtra1.setText("(");

                this.fragment.keyA.setText("a");
                this.fragment.keyS.setText("s");
                this.fragment.keyD.setText("d");
                this.fragment.keyF.setText("f");
                this.fragment.keyG.setText("g");
                this.fragment.keyH.setText("h");

                this.fragment.keyJ.setText("j");
                this.fragment.keyK.setText("k");
                this.fragment.keyL.setText("l");
                this.fragment.keyExtra2.setText(";");
                this.fragment.keyExtra3.setText(")");

                this.fragment.keySymbols.setText("#@!");
                this.fragment.keyY.setText("y");
                this.fragment.keyX.setText("x");
                this.fragment.keyC.setText("c");
                this.fragment.keyV.setText("v");
                this.fragment.keyB.setText("b");

                this.fragment.keyN.setText("n");
                this.fragment.keyM.setText("m");
                this.fragment.keyDash.setText("-");
                this.fragment.keyDot.setText(".");


                // Same file and keys as the other languages, with engSelected as the only flag set
                // to true.
                SharedPreferences preferences = this.fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);

                UiHelpers.saveTextViewText(this.fragment.languageLabel, editor, "deTv");
                UiHelpers.saveTextViewText(this.fragment.deleteButton, editor, "loschenTv");
                UiHelpers.saveTextViewText(this.fragment.acceptButton, editor, "fertigTv");
                UiHelpers.saveTextViewText(this.fragment.deleteAllButton, editor, "alleLoschenTv");
                UiHelpers.saveButtonText(this.fragment.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(this.fragment.spaceButton, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(this.fragment.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(this.fragment.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra1, editor, "turkishUBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra2, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra3, editor, "turkishSmallABtn");
                // Kept last so that every value is staged on the editor before this call.
                UiHelpers.saveButtonTextAndApply(this.fragment.keyY, editor, "yBtn");


                // Closes the picker after saving. The labels already set on screen stay in place
                // either way.
                this.fragment.languageDialog.dismiss();
            }
                return;

            // German layout. Unlike the other languages, it resizes acceptButton, deleteAllButton
            // and backButton, and leaves deleteButton at its current size.
            case 22: {

                this.fragment.languageLabel.setText("DE");
                this.fragment.engRadioButton.setBackground(
                        ContextCompat.getDrawable(this.fragment.getHostActivity(),
                                R.drawable.language_radio_button_style_green));
                this.fragment.nameInput.setHint("Portalnamen eingeben...");
                this.fragment.deleteButton.setText("Löschen");
                this.fragment.acceptButton.setText("Fertig");
                this.fragment.deleteAllButton.setText("Alles Löschen");

                // The German sizes are fertig_38, alles_24 and fertig_26, each with a "_tv"
                // variant chosen when AppConfig.isPlaying is true.
                if (AppConfig.isPlaying) {
                    this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    this.fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_38));
                    this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.alles_24));
                    this.fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_26));
                }

                this.fragment.backButton.setText("Abbrechen");
                this.fragment.spaceButton.setText("Leerzeichen");

                this.fragment.keyQ.setText("q");
                this.fragment.keyW.setText("w");
                this.fragment.keyE.setText("e");
                this.fragment.keyR.setText("r");
                this.fragment.keyT.setText("t");
                // keyZ and keyY swap letters here: keyZ shows "y" and keyY below shows "z". The
                // values are still saved under "zBtn" and "yBtn", so those keys record the key
                // position, not the letter.
                this.fragment.keyZ.setText("y");

                this.fragment.keyU.setText("u");
                this.fragment.keyI.setText("i");
                this.fragment.keyO.setText("o");
                this.fragment.keyP.setText("p");
                // The extra slots show "ü", "ö" and "ä".
                this.fragment.keyExtra1.setText("ü");

                this.fragment.keyA.setText("a");
                this.fragment.keyS.setText("s");
                this.fragment.keyD.setText("d");
                this.fragment.keyF.setText("f");
                this.fragment.keyG.setText("g");
                this.fragment.keyH.setText("h");

                this.fragment.keyJ.setText("j");
                this.fragment.keyK.setText("k");
                this.fragment.keyL.setText("l");
                this.fragment.keyExtra2.setText("ö");
                this.fragment.keyExtra3.setText("ä");

                this.fragment.keySymbols.setText("#@!");
                this.fragment.keyY.setText("z");
                this.fragment.keyX.setText("x");
                this.fragment.keyC.setText("c");
                this.fragment.keyV.setText("v");
                this.fragment.keyB.setText("b");

                this.fragment.keyN.setText("n");
                this.fragment.keyM.setText("m");
                this.fragment.keyDash.setText("-");
                this.fragment.keyDot.setText(".");


                // The same five flags are written with deSelected set to true. The "DE" label
                // saved under "deTv" is what code 2 matches to focus the DE row.
                SharedPreferences preferences = this.fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);

                UiHelpers.saveTextViewText(this.fragment.languageLabel, editor, "deTv");
                UiHelpers.saveTextViewText(this.fragment.deleteButton, editor, "loschenTv");
                UiHelpers.saveTextViewText(this.fragment.acceptButton, editor, "fertigTv");
                UiHelpers.saveTextViewText(this.fragment.deleteAllButton, editor, "alleLoschenTv");
                UiHelpers.saveButtonText(this.fragment.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(this.fragment.spaceButton, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(this.fragment.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(this.fragment.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra1, editor, "turkishUBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra2, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra3, editor, "turkishSmallABtn");
                UiHelpers.saveButtonTextAndApply(this.fragment.keyY, editor, "yBtn");

                // Closes the picker after the editor has been handed to saveButtonTextAndApply.
                this.fragment.languageDialog.dismiss();
            }
                return;

            // Dutch layout. It uses the 27 size for deleteButton and acceptButton and
            // nl_alles_loschen_21 for deleteAllButton, because "Alles Verwijderen" is the longest
            // delete-all caption.
            case 23: {


                this.fragment.languageLabel.setText("NL");
                this.fragment.trRadioButton.setBackground(
                        ContextCompat.getDrawable(this.fragment.getHostActivity(),
                                R.drawable.language_radio_button_style_green));
                this.fragment.nameInput.setHint("Voer de portaalnaam in...");
                this.fragment.deleteButton.setText("Verwijderen");
                this.fragment.acceptButton.setText("Accepteren");
                this.fragment.deleteAllButton.setText("Alles Verwijderen");

                if (AppConfig.isPlaying) {
                    this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    this.fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_27));
                    this.fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.fertig_27));
                    this.fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.resources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }

                this.fragment.backButton.setText("Terug");
                this.fragment.spaceButton.setText("Spatie");

                this.fragment.keyQ.setText("q");
                this.fragment.keyW.setText("w");
                this.fragment.keyE.setText("e");
                this.fragment.keyR.setText("r");
                this.fragment.keyT.setText("t");
                this.fragment.keyZ.setText("z");

                this.fragment.keyU.setText("u");
                this.fragment.keyI.setText("i");
                this.fragment.keyO.setText("o");
                this.fragment.keyP.setText("p");
                // keyExtra1 and keyExtra3 each hold a two-character string. One press on such a
                // key carries both characters.
                this.fragment.keyExtra1.setText("‘‘");

                this.fragment.keyA.setText("a");
                this.fragment.keyS.setText("s");
                this.fragment.keyD.setText("d");
                this.fragment.keyF.setText("f");
                this.fragment.keyG.setText("g");
                this.fragment.keyH.setText("h");

                this.fragment.keyJ.setText("j");
                this.fragment.keyK.setText("k");
                this.fragment.keyL.setText("l");
                this.fragment.keyExtra2.setText(";");
                this.fragment.keyExtra3.setText("’’");

                this.fragment.keySymbols.setText("#@!");
                this.fragment.keyY.setText("y");
                this.fragment.keyX.setText("x");
                this.fragment.keyC.setText("c");
                this.fragment.keyV.setText("v");
                this.fragment.keyB.setText("b");

                this.fragment.keyN.setText("n");
                this.fragment.keyM.setText("m");
                this.fragment.keyDash.setText("-");
                this.fragment.keyDot.setText(".");


                SharedPreferences preferences = this.fragment.getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                // nlSelected is the only flag set to true. The NL label saved under "deTv" lets
                // code 2 focus the NL row next time.
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", true);
                editor.putBoolean("ptSelected", false);

                UiHelpers.saveTextViewText(this.fragment.languageLabel, editor, "deTv");
                UiHelpers.saveTextViewText(this.fragment.deleteButton, editor, "loschenTv");
                UiHelpers.saveTextViewText(this.fragment.acceptButton, editor, "fertigTv");
                UiHelpers.saveTextViewText(this.fragment.deleteAllButton, editor, "alleLoschenTv");
                UiHelpers.saveButtonText(this.fragment.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(this.fragment.spaceButton, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(this.fragment.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(this.fragment.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra1, editor, "turkishUBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra2, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(this.fragment.keyExtra3, editor, "turkishSmallABtn");
                UiHelpers.saveButtonTextAndApply(this.fragment.keyY, editor, "yBtn");

                this.fragment.languageDialog.dismiss();
            }


                return;

            // Turkish and Portuguese are handled by the private methods above, which run the same
            // sequence as the inline English, German and Dutch branches.
            case 24:
                applyTurkishLayout();
                return;

            case 25:
                applyPortugueseLayout();
                return;

            // Calls runSyncFromServer on the host activity. A missing host skips the call, and any
            // exception, including a failed cast to SettingActivity, is only printed.
            case 26:
                try {
                    if (fragment.getHostActivity() != null) {
                        ((SettingActivity) fragment.getHostActivity()).runSyncFromServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            // Calls runSyncToServer in the same guarded way as code 26.
            case 27:
                try {
                    if (fragment.getHostActivity() != null) {
                        ((SettingActivity) fragment.getHostActivity()).runSyncToServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            // Opens the shortcode dialog with the argument "stalker" when a host activity exists.
            // This branch has no try block.
            case 28:
                if ((SettingActivity) fragment.getHostActivity() != null) {
                    ((SettingActivity) fragment.getHostActivity()).showShortcodeDialog("stalker");
                }
                return;

            // Every code not handled above, including negative ones and codes above 28, lands here
            // and runs the add-portal path.
            default:
                try {
                    String posterUrl = AppConfig.placeholderPosterUrl;

                    // Five portals is the limit checked here. At that size a short toast is shown
                    // and nothing is added; any other size goes on to add one.
                    if (fragment.portals.size() == 5) {

                        Toast.makeText(fragment.getHostActivity(), fragment.resources().getString(R.string.cant_add_portal), Toast.LENGTH_SHORT).show();


                    } else {
                        int size = fragment.portals.size();
                        // Uses the current list size as the index. For example, with three
                        // portals, getAt(3) is read and selectedIndex becomes 3, the position the
                        // new entry would take.
                        PortalCredentials creds = PortalCredentials.getAt(size);
                        Log.d("ServersFragment", "add server name: " + creds.url + "-" + size);
                        // selectedIndex is set before savePortal runs, so savePortal sees the
                        // index of the portal being added.
                        fragment.selectedIndex = fragment.portals.size();
                        fragment.openEditDialog(creds, "new");
                    }
                } catch (Exception e) {
                    // Any exception in the add path is printed and swallowed, so the click ends
                    // quietly without adding a portal.
                    e.printStackTrace();
                }
                return;

        }
    }
}
