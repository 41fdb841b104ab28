/*
 * Handles clicks for the fragment's on-screen keyboard, its keyboard-language picker and its
 * add-server action, with each instance bound to a fixed index that onClick switches on. Typing
 * keys choose a target field from three fragment flags in a fixed order and append to or clear it;
 * index 11 closes the keyboard dialog and resets those flags. Index 4 builds the language dialog,
 * stores its views in the fragment and wires new instances with indexes 24 to 28 to its rows.
 * Those language cases relabel the keyboard, save the choice to preferences and dismiss that
 * dialog; unmatched indexes add a server.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.core.content.ContextCompat;

/**
 * One instance is made per key or dialog row, and instances share state only through the fragment
 * they are given. They read its focus flags and write its views and spare fields directly, so
 * renaming or re-creating those fragment fields changes every case that uses them.
 */
public final class KeyboardActionListener implements View.OnClickListener {
    /**
     * Set at construction and never changed; onClick switches on it, so the same class acts as a
     * different key depending on this value, for example 6 types a space and 27 applies the
     * Turkish layout.
     */
    public final int index;
    /**
     * Holds the views, flags and dialogs that the cases read or write; the listener keeps no state
     * of its own beyond this reference and the index.
     */
    public final M3uServersFragment fragment;

    /**
     * The language dialog setup in case 4 calls this with 24 to 28, so each row of that dialog
     * applies one language when clicked.
     */
    public KeyboardActionListener(M3uServersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Switches the keyboard to Turkish: relabels the language chip, hints, action labels and keys,
     * resizes the three action labels, saves the choice, then closes the language dialog. It runs
     * only from case 27, so spareDialog and spareLayoutC are the ones set by the latest run of
     * case 4.
     */
    private void applyTurkishLayout() {
        M3uServersFragment f = this.fragment;
        // engTv's caption is what case 4 later compares with DE, TR, NL, PT and ENG to pick the
        // row to focus, so the code written here must be one of those five.
        f.engTv.setText("TR");
        // spareLayoutC is the radio found under the TR row's id in case 4, so the Turkish row is
        // painted as selected.
        f.spareLayoutC.setBackground(
                ContextCompat.getDrawable(f.requireActivity(), R.drawable.language_radio_button_style_green));

        // The address hint is the same in every language; only the username and password hints are
        // translated.
        f.portalAddressEdit.setHint("http://");
        f.userNameEdit.setHint("Kullanıcı Adı Girin");
        f.passwordEdit.setHint("Parola Girin");
        f.deleteTv.setText("Sil");
        f.acceptTv.setText("Tamam");
        f.deleteAllTv.setText("Hepsini Sil");
        // When AppConfig.isPlaying is true the dimens ending in _tv are used, the same flag that
        // makes case 4 inflate the _tv dialog layout.
        if (AppConfig.isPlaying) {
            // getDimensionPixelSize already returns whole pixels, so the size is set with
            // COMPLEX_UNIT_PX; the one-argument setTextSize would read the value as scaled pixels
            // and enlarge it again on dense screens.
            f.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            f.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            f.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            f.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32));
            f.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32));
            f.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        // Back and space captions are translated, and every letter key below is reset, so captions
        // left by another layout, such as German's swapped y and z, are overwritten.
        f.backButton.setText("Geri");
        f.spaceTv.setText("Boşluk");
        f.buttonQ.setText("q");
        f.buttonW.setText("w");
        f.buttonE.setText("e");
        f.buttonR.setText("r");
        f.buttonT.setText("t");
        f.buttonY.setText("y");
        f.buttonU.setText("u");
        // buttonI shows the dotless ı here, while the dotted i moves to buttonRightBrace further
        // down.
        f.buttonI.setText("ı");
        f.buttonO.setText("o");
        f.buttonP.setText("p");
        // buttonLeftBrace and buttonSemicolon carry ğ and ş in this layout.
        f.buttonLeftBrace.setText("ğ");
        f.buttonA.setText("a");
        f.buttonS.setText("s");
        f.buttonD.setText("d");
        f.buttonF.setText("f");
        f.buttonG.setText("g");
        f.buttonH.setText("h");
        f.buttonJ.setText("j");
        f.buttonK.setText("k");
        f.buttonL.setText("l");
        f.buttonSemicolon.setText("ş");
        f.buttonRightBrace.setText("i");
        // hashAtExclamationButton, dashButton and dotButton get the same captions in every layout.
        f.hashAtExclamationButton.setText("#@!");
        f.buttonZ.setText("z");
        f.buttonX.setText("x");
        f.buttonC.setText("c");
        f.buttonV.setText("v");
        f.buttonB.setText("b");
        f.buttonN.setText("n");
        f.buttonM.setText("m");
        f.dashButton.setText("-");
        f.dotButton.setText(".");

        // All five language cases write to this same private preferences file under the same keys,
        // so whichever language was applied last decides what is stored.
        SharedPreferences.Editor editor = f.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
        // Exactly one of the five flags is written true, trSelected, and the other four false, so
        // a reader of the file sees a single selected language.
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", true);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);

        // These saves run after the captions above are set, so they store the Turkish texts;
        // moving them before the setText calls would store the previous layout. Each key is shared
        // by every language, e.g. engTv's text always goes under deTv.
        UiHelpers.saveTextViewText(f.engTv, editor, "deTv");
        UiHelpers.saveTextViewText(f.deleteTv, editor, "loschenTv");
        UiHelpers.saveTextViewText(f.acceptTv, editor, "fertigTv");
        UiHelpers.saveTextViewText(f.deleteAllTv, editor, "alleLoschenTv");
        UiHelpers.saveButtonText(f.backButton, editor, "abbrechenBtn");
        UiHelpers.saveTextViewText(f.spaceTv, editor, "leerzeichenTv");
        UiHelpers.saveButtonText(f.buttonZ, editor, "zBtn");
        UiHelpers.saveButtonText(f.buttonI, editor, "iBtn");
        // The three accent slots are saved under turkishUBtn, turkishSmallOBtn and
        // turkishSmallABtn whatever the layout, so here they hold ğ, ş and i.
        UiHelpers.saveButtonText(f.buttonLeftBrace, editor, "turkishUBtn");
        UiHelpers.saveButtonText(f.buttonSemicolon, editor, "turkishSmallOBtn");
        UiHelpers.saveButtonText(f.buttonRightBrace, editor, "turkishSmallABtn");
        // No commit or apply call on this editor appears here except through this helper, so it
        // stays after every put and save above.
        UiHelpers.saveButtonTextAndApply(f.buttonY, editor, "yBtn");

        // The language dialog is closed only after the keyboard and the preferences have been
        // updated.
        f.spareDialog.dismiss();
    }

    /**
     * Same steps as the Turkish method with Portuguese texts and the fertig_34 sizes; reached only
     * from case 28, the PT row of the language dialog.
     */
    private void applyPortugueseLayout() {
        M3uServersFragment f = this.fragment;
        // PT is the code case 4 matches to focus spareLayoutJ and highlight spareLayoutE the next
        // time the dialog opens.
        f.engTv.setText("PT");
        f.spareLayoutC.setBackground(
                ContextCompat.getDrawable(f.requireActivity(), R.drawable.language_radio_button_style_green));

        f.portalAddressEdit.setHint("http://");
        f.userNameEdit.setHint("Digite o nome de usuário");
        f.passwordEdit.setHint("Digite a senha");
        f.deleteTv.setText("Excluir");
        f.acceptTv.setText("Aceitar");
        f.deleteAllTv.setText("Excluir Tudo");
        if (AppConfig.isPlaying) {
            f.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            f.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            f.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            f.deleteTv
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            f.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            f.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            f.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        f.backButton.setText("De Volta");
        f.spaceTv.setText("Espaço");
        f.buttonQ.setText("q");
        f.buttonW.setText("w");
        f.buttonE.setText("e");
        f.buttonR.setText("r");
        f.buttonT.setText("t");
        f.buttonY.setText("y");
        f.buttonU.setText("u");
        // buttonI goes back to a dotted i, replacing the Turkish ı if that layout was active.
        f.buttonI.setText("i");
        f.buttonO.setText("o");
        f.buttonP.setText("p");
        // In this layout buttonLeftBrace, buttonSemicolon and buttonRightBrace show +, ç and ^.
        f.buttonLeftBrace.setText("+");
        f.buttonA.setText("a");
        f.buttonS.setText("s");
        f.buttonD.setText("d");
        f.buttonF.setText("f");
        f.buttonG.setText("g");
        f.buttonH.setText("h");
        f.buttonJ.setText("j");
        f.buttonK.setText("k");
        f.buttonL.setText("l");
        f.buttonSemicolon.setText("ç");
        f.buttonRightBrace.setText("^");
        f.hashAtExclamationButton.setText("#@!");
        f.buttonZ.setText("z");
        f.buttonX.setText("x");
        f.buttonC.setText("c");
        f.buttonV.setText("v");
        f.buttonB.setText("b");
        f.buttonN.setText("n");
        f.buttonM.setText("m");
        f.dashButton.setText("-");
        f.dotButton.setText(".");

        SharedPreferences.Editor editor = f.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        // ptSelected is the only flag written true; the other four are cleared.
        editor.putBoolean("ptSelected", true);

        // Saved after the captions are set, so each key holds the Portuguese text, for example
        // Excluir under loschenTv and De Volta under abbrechenBtn.
        UiHelpers.saveTextViewText(f.engTv, editor, "deTv");
        UiHelpers.saveTextViewText(f.deleteTv, editor, "loschenTv");
        UiHelpers.saveTextViewText(f.acceptTv, editor, "fertigTv");
        UiHelpers.saveTextViewText(f.deleteAllTv, editor, "alleLoschenTv");
        UiHelpers.saveButtonText(f.backButton, editor, "abbrechenBtn");
        UiHelpers.saveTextViewText(f.spaceTv, editor, "leerzeichenTv");
        UiHelpers.saveButtonText(f.buttonZ, editor, "zBtnM3u");
        UiHelpers.saveButtonText(f.buttonI, editor, "iBtnM3u");
        UiHelpers.saveButtonText(f.buttonLeftBrace, editor, "turkishUBtn");
        UiHelpers.saveButtonText(f.buttonSemicolon, editor, "turkishSmallOBtn");
        UiHelpers.saveButtonText(f.buttonRightBrace, editor, "turkishSmallABtn");
        // Kept last, after every put and save on this editor.
        UiHelpers.saveButtonTextAndApply(f.buttonY, editor, "yBtn");

        f.spareDialog.dismiss();
    }

    /**
     * Opens the keyboard dialog for a new server entry unless five servers are already active. The
     * ChannelState is chosen from the current count and passed, with the string new and an empty
     * string, to showKeyboardDialog.
     */
    private void addServer() {
        try {
            String name = AppConfig.placeholderPosterUrl;
            M3uServersFragment f = this.fragment;
            // At exactly five active servers a short toast from the cannot_add_more_m3u string is
            // shown and no dialog is opened.
            if (f.activeServers.size() == 5) {
                Toast.makeText(f.requireActivity(), f.getResources().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                return;
            }
            // The current count, 0 to 4 once past the cap check, is passed to ChannelState.getByIndex,
            // so the first server gets 0 and the fifth gets 4.
            ChannelState channel = ChannelState.getByIndex(f.activeServers.size());
            // Logs the name of the channel picked for the new slot under the M3uServersFragment
            // tag.
            Log.d("M3uServersFragment", "add server name: " + channel.name);
            f.showKeyboardDialog(channel, "new", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0-2: append a key's text to the focused field
    // 3: empty the focused field
    // 4: show the keyboard language dialog

    @Override
    public final void onClick(View v) {
        // Every typing case picks its field the same way: the address field when
        // keyboardInitialized is set, else the username field when userFocused is set, else the
        // password field when passwordFocused is set, else it returns without editing.
        int index = this.index;
        M3uServersFragment fragment = this.fragment;
        switch (index) {
            case 0:
                // When more than one flag is set the earlier one in this order wins; for example
                // keyboardInitialized and userFocused both true sends the dot to the address
                // field.
                EditText targetField_dot = null;
                if (fragment.keyboardInitialized) { targetField_dot = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_dot = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_dot = fragment.passwordEdit; }
                else return;
                // UiHelpers.appendButtonText receives the dot key's view and the chosen field;
                // every language case sets that key's caption to a period.
                UiHelpers.appendButtonText(fragment.dotButton, targetField_dot);
                return;
            case 1:
                EditText targetField_slash = null;
                if (fragment.keyboardInitialized) { targetField_slash = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_slash = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_slash = fragment.passwordEdit; }
                else return;
                UiHelpers.appendButtonText(fragment.colonButton, targetField_slash);
                return;
            case 2:
                EditText targetField_colon = null;
                if (fragment.keyboardInitialized) { targetField_colon = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_colon = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_colon = fragment.passwordEdit; }
                else return;
                UiHelpers.appendButtonText(fragment.slashButton, targetField_colon);
                return;
            case 3:
                TextView clearTarget = null;
                if (fragment.keyboardInitialized) { clearTarget = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { clearTarget = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { clearTarget = fragment.passwordEdit; }
                else return;
                // Sets empty text on the chosen field only; the other two fields keep their
                // contents.
                clearTarget.setText("");
                return;
            case 4:
                int DIALOG_ID = M3uServersFragment.DEFAULT_INDEX;
                // A new Dialog is created on every click and stored in fragment.spareDialog,
                // replacing the reference to any earlier one; the language cases dismiss whatever
                // this field holds.
                fragment.spareDialog = new Dialog(fragment.requireActivity());
                boolean isPlaying = AppConfig.isPlaying;
                fragment.requireContext();
                // The _tv layout is inflated when AppConfig.isPlaying is true. Both layouts must
                // contain every id looked up below, since findViewById returns null for a missing
                // id and the listener calls that follow would then throw.
                fragment.spareView = (isPlaying
                        ? LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.m3u_custom_language_dialog_tv, null)
                        : LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.m3u_custom_language_dialog, null));
                fragment.spareDialog.requestWindowFeature(1);
                fragment.spareDialog.setContentView(fragment.spareView);
                // Cancelable, so the back key closes the dialog without changing the language.
                fragment.spareDialog.setCancelable(true);
                // Row containers go to spareLayoutF to J, keyboard icons to spareImageA to E and
                // radio indicators to spareLayoutA to E, each in the order ENG, DE, TR, NL, PT;
                // the language cases and the focus code below rely on this mapping.
                fragment.spareLayoutF = (RelativeLayout) fragment.spareView.findViewById(R.id.eng_relative_layout_m3u);
                fragment.spareLayoutG = (RelativeLayout) fragment.spareView.findViewById(R.id.de_relative_layout_m3u);
                fragment.spareLayoutH = (RelativeLayout) fragment.spareView.findViewById(R.id.tr_relative_layout_m3u);
                fragment.spareLayoutI = (RelativeLayout) fragment.spareView.findViewById(R.id.nl_relative_layout_m3u);
                fragment.spareLayoutJ = (RelativeLayout) fragment.spareView.findViewById(R.id.pt_relative_layout_m3u);
                fragment.spareImageA = (ImageView) fragment.spareView.findViewById(R.id.eng_keyboard_icon_img_m3u);
                fragment.spareImageB = (ImageView) fragment.spareView.findViewById(R.id.de_keyboard_icon_img_m3u);
                fragment.spareImageC = (ImageView) fragment.spareView.findViewById(R.id.tr_keyboard_icon_img_m3u);
                fragment.spareImageD = (ImageView) fragment.spareView.findViewById(R.id.nl_keyboard_icon_img_m3u);
                fragment.spareImageE = (ImageView) fragment.spareView.findViewById(R.id.pt_keyboard_icon_img_m3u);
                fragment.spareLayoutA = (RelativeLayout) fragment.spareView.findViewById(R.id.eng_radio_button_m3u);
                fragment.spareLayoutB = (RelativeLayout) fragment.spareView.findViewById(R.id.de_radio_button_m3u);
                fragment.spareLayoutC = (RelativeLayout) fragment.spareView.findViewById(R.id.tr_radio_button_m3u);
                fragment.spareLayoutD = (RelativeLayout) fragment.spareView.findViewById(R.id.nl_radio_button_m3u);
                fragment.spareLayoutE = (RelativeLayout) fragment.spareView.findViewById(R.id.pt_radio_button_m3u);
                // Note the pairing: ENG row F gets 24, DE row G 25, NL row I 26, TR row H 27 and
                // PT row J 28, matching the NL, Turkish and Portuguese cases in onClick.
                fragment.spareLayoutF.setOnClickListener(new KeyboardActionListener(fragment, 24));
                fragment.spareLayoutG.setOnClickListener(new KeyboardActionListener(fragment, 25));
                fragment.spareLayoutI.setOnClickListener(new KeyboardActionListener(fragment, 26));
                fragment.spareLayoutH.setOnClickListener(new KeyboardActionListener(fragment, 27));
                fragment.spareLayoutJ.setOnClickListener(new KeyboardActionListener(fragment, 28));
                // Focus listeners get 2 to 6 in row order F, G, H, I, J, that is ENG, DE, TR, NL,
                // PT.
                fragment.spareLayoutF.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 2));
                fragment.spareLayoutG.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 3));
                fragment.spareLayoutH.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 4));
                fragment.spareLayoutI.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 5));
                fragment.spareLayoutJ.setOnFocusChangeListener(new KeyboardFocusListener(fragment, 6));
                // Each window step has its own try block, so a failure while styling the
                // background still lets the sizing and the show call run.
                try {
                    fragment.spareDialog.getWindow().setBackgroundDrawableResource(17170445);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The dialog takes 40% of the display width and 44% of its height, truncated
                    // to int; a display reporting 1920 by 1080 gives 768 by 475 pixels, since 1080
                    // × 0.44 is 475.2.
                    int width = (int)(fragment.getResources().getDisplayMetrics().widthPixels * 0.4);
                    int height = (int)(fragment.getResources().getDisplayMetrics().heightPixels * 0.44);
                    fragment.spareDialog.getWindow().setLayout(width, height);
                    // Anchors the dialog to the bottom edge of the screen.
                    fragment.spareDialog.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After showing, the row for the current language is picked from engTv's caption,
                // which only the language cases set.
                fragment.spareDialog.show();
                // Focus the row of the current language and highlight its radio button
                boolean currentIsDe = StringUtils.textEquals(fragment.engTv, "DE");
                // Only the five codes written by the language cases are matched; any other caption
                // leaves both targets null.
                View targetLayout = null;
                View targetRadio = null;
                // Example: engTv showing TR focuses spareLayoutH and paints spareLayoutC green.
                if (currentIsDe) { targetLayout = fragment.spareLayoutG; targetRadio = fragment.spareLayoutB; }
                else if (StringUtils.textEquals(fragment.engTv, "TR")) {
                    targetLayout = fragment.spareLayoutH;
                    targetRadio = fragment.spareLayoutC;
                }
                else if (StringUtils.textEquals(fragment.engTv, "NL")) {
                    targetLayout = fragment.spareLayoutI;
                    targetRadio = fragment.spareLayoutD;
                }
                else if (StringUtils.textEquals(fragment.engTv, "PT")) {
                    targetLayout = fragment.spareLayoutJ;
                    targetRadio = fragment.spareLayoutE;
                }
                else if (StringUtils.textEquals(fragment.engTv, "ENG")) {
                    targetLayout = fragment.spareLayoutF;
                    targetRadio = fragment.spareLayoutA;
                }
                // targetRadio is assigned together with targetLayout in each branch, so checking
                // one covers both; with no match the dialog opens with no row focused or
                // highlighted.
                if (targetLayout != null) {
                    targetLayout.requestFocus();
                    targetRadio.setBackground(
                            ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                }
                return;
            case 5:
                TextView targetField_www = null;
                if (fragment.keyboardInitialized) { targetField_www = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_www = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_www = fragment.passwordEdit; }
                else return;
                targetField_www.append("www.");
                return;
            case 6:
                TextView targetField_space = null;
                if (fragment.keyboardInitialized) { targetField_space = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_space = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_space = fragment.passwordEdit; }
                else return;
                // Adds a single space to the chosen field, including the password field when it is
                // the target.
                targetField_space.append(" ");
                return;
            case 7:
                TextView targetField_http = null;
                if (fragment.keyboardInitialized) { targetField_http = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_http = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_http = fragment.passwordEdit; }
                else return;
                targetField_http.append("http://");
                return;
            case 8:
                TextView targetField_port = null;
                if (fragment.keyboardInitialized) { targetField_port = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_port = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_port = fragment.passwordEdit; }
                else return;
                targetField_port.append(":8080");
                return;
            case 9:
                TextView targetField_slash2 = null;
                if (fragment.keyboardInitialized) { targetField_slash2 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_slash2 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_slash2 = fragment.passwordEdit; }
                else return;
                targetField_slash2.append("/c");
                return;
            case 10:
                // Casts the hosting activity to SettingActivity and asks it for its shortcode
                // dialog with the tag m3u.
                if ((SettingActivity) fragment.requireActivity() != null) {
                    ((SettingActivity) fragment.requireActivity()).showShortcodeDialog("m3u");
                }
                return;
            case 11:
                // Closes the keyboard and clears all three flags, so until one is set again every
                // typing case returns at its final else without editing.
                fragment.keyboardDialog.dismiss();
                fragment.keyboardInitialized = false;
                fragment.userFocused = false;
                fragment.passwordFocused = false;
                return;
            case 12:
                // Indexes 12 to 20 append the digits 1 to 9, 22 appends 0, and 21 and 23 append <
                // and >; all use the same field choice described above.
                TextView targetField_1 = null;
                if (fragment.keyboardInitialized) { targetField_1 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { targetField_1 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { targetField_1 = fragment.passwordEdit; }
                else return;
                targetField_1.append("1");
                return;
            case 13:
                TextView appendTarget2 = null;
                if (fragment.keyboardInitialized) { appendTarget2 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget2 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget2 = fragment.passwordEdit; }
                else return;
                appendTarget2.append("2");
                return;
            case 14:
                TextView appendTarget3 = null;
                if (fragment.keyboardInitialized) { appendTarget3 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget3 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget3 = fragment.passwordEdit; }
                else return;
                appendTarget3.append("3");
                return;
            case 15:
                TextView appendTarget4 = null;
                if (fragment.keyboardInitialized) { appendTarget4 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget4 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget4 = fragment.passwordEdit; }
                else return;
                appendTarget4.append("4");
                return;
            case 16:
                TextView appendTarget5 = null;
                if (fragment.keyboardInitialized) { appendTarget5 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget5 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget5 = fragment.passwordEdit; }
                else return;
                appendTarget5.append("5");
                return;
            case 17:
                TextView appendTarget6 = null;
                if (fragment.keyboardInitialized) { appendTarget6 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget6 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget6 = fragment.passwordEdit; }
                else return;
                appendTarget6.append("6");
                return;
            case 18:
                TextView appendTarget7 = null;
                if (fragment.keyboardInitialized) { appendTarget7 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget7 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget7 = fragment.passwordEdit; }
                else return;
                appendTarget7.append("7");
                return;
            case 19:
                TextView appendTarget8 = null;
                if (fragment.keyboardInitialized) { appendTarget8 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget8 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget8 = fragment.passwordEdit; }
                else return;
                appendTarget8.append("8");
                return;
            case 20:
                TextView appendTarget9 = null;
                if (fragment.keyboardInitialized) { appendTarget9 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget9 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget9 = fragment.passwordEdit; }
                else return;
                appendTarget9.append("9");
                return;
            case 21:
                TextView appendTarget10 = null;
                if (fragment.keyboardInitialized) { appendTarget10 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget10 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget10 = fragment.passwordEdit; }
                else return;
                appendTarget10.append("<");
                return;
            case 22:
                TextView appendTarget11 = null;
                if (fragment.keyboardInitialized) { appendTarget11 = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { appendTarget11 = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { appendTarget11 = fragment.passwordEdit; }
                else return;
                // The 0 key is index 22, between the < key at 21 and the > key at 23.
                appendTarget11.append("0");
                return;
            case 23:
                TextView instance = null;
                if (fragment.keyboardInitialized) { instance = fragment.portalAddressEdit; }
                else if (fragment.userFocused) { instance = fragment.userNameEdit; }
                else if (fragment.passwordFocused) { instance = fragment.passwordEdit; }
                else return;
                instance.append(">");
                return;
            case 24:
                // ENG
                fragment.engTv.setText("ENG");
                fragment.spareLayoutC.setBackground(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));

                fragment.portalAddressEdit.setHint("http://");
                fragment.userNameEdit.setHint("Enter Username");
                fragment.passwordEdit.setHint("Enter Password");
                fragment.deleteTv.setText("Delete");
                fragment.acceptTv.setText("Accept");
                fragment.deleteAllTv.setText("Delete All");
                // English sizes the delete and accept labels with fertig_34 and delete-all with
                // fertig_26, each in its _tv form when AppConfig.isPlaying is true.
                if (AppConfig.isPlaying) {
                    fragment.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.deleteTv
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.backButton.setText("Back");
                fragment.spaceTv.setText("Space");
                fragment.buttonQ.setText("q");
                fragment.buttonW.setText("w");
                fragment.buttonE.setText("e");
                fragment.buttonR.setText("r");
                fragment.buttonT.setText("t");
                fragment.buttonY.setText("y");
                fragment.buttonU.setText("u");
                // buttonI is reset to a dotted i, undoing the Turkish ı.
                fragment.buttonI.setText("i");
                fragment.buttonO.setText("o");
                fragment.buttonP.setText("p");
                // The three accent slots show (, ; and ) in English.
                fragment.buttonLeftBrace.setText("(");
                fragment.buttonA.setText("a");
                fragment.buttonS.setText("s");
                fragment.buttonD.setText("d");
                fragment.buttonF.setText("f");
                fragment.buttonG.setText("g");
                fragment.buttonH.setText("h");
                fragment.buttonJ.setText("j");
                fragment.buttonK.setText("k");
                fragment.buttonL.setText("l");
                fragment.buttonSemicolon.setText(";");
                fragment.buttonRightBrace.setText(")");
                fragment.hashAtExclamationButton.setText("#@!");
                fragment.buttonZ.setText("z");
                fragment.buttonX.setText("x");
                fragment.buttonC.setText("c");
                fragment.buttonV.setText("v");
                fragment.buttonB.setText("b");
                fragment.buttonN.setText("n");
                fragment.buttonM.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // Persist the language selection
                SharedPreferences engSharedPrefs = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor engPrefsEditor = engSharedPrefs.edit();

                engPrefsEditor.putBoolean("engSelected", true);
                engPrefsEditor.putBoolean("deSelected", false);
                engPrefsEditor.putBoolean("trSelected", false);
                engPrefsEditor.putBoolean("nlSelected", false);
                engPrefsEditor.putBoolean("ptSelected", false);

                // Stores the English captions just set, e.g. Delete under loschenTv and Back under
                // abbrechenBtn.
                UiHelpers.saveTextViewText(fragment.engTv, engPrefsEditor, "deTv");
                UiHelpers.saveTextViewText(fragment.deleteTv, engPrefsEditor, "loschenTv");
                UiHelpers.saveTextViewText(fragment.acceptTv, engPrefsEditor, "fertigTv");
                UiHelpers.saveTextViewText(fragment.deleteAllTv, engPrefsEditor, "alleLoschenTv");
                UiHelpers.saveButtonText(fragment.backButton, engPrefsEditor, "abbrechenBtn");
                UiHelpers.saveTextViewText(fragment.spaceTv, engPrefsEditor, "leerzeichenTv");
                UiHelpers.saveButtonText(fragment.buttonZ, engPrefsEditor, "zBtn");
                UiHelpers.saveButtonText(fragment.buttonI, engPrefsEditor, "iBtn");
                UiHelpers.saveButtonText(fragment.buttonLeftBrace, engPrefsEditor, "turkishUBtn");
                UiHelpers.saveButtonText(fragment.buttonSemicolon, engPrefsEditor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(fragment.buttonRightBrace, engPrefsEditor, "turkishSmallABtn");
                // Kept after every put and save on this editor.
                UiHelpers.saveButtonTextAndApply(fragment.buttonY, engPrefsEditor, "yBtn");

                // Dismisses the dialog most recently built by case 4.
                fragment.spareDialog.dismiss();
                return;

            case 25:
                // DE
                fragment.engTv.setText("DE");
                fragment.spareLayoutA.setBackground(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));

                fragment.portalAddressEdit.setHint("http://");
                // The username and password hints are translated; the address hint is unchanged.
                fragment.userNameEdit.setHint("Benutzernamen eingeben");
                fragment.passwordEdit.setHint("Passwort eingeben");
                fragment.deleteTv.setText("Löschen");
                fragment.acceptTv.setText("Fertig");
                fragment.deleteAllTv.setText("Alles Löschen");
                if (AppConfig.isPlaying) {
                    // German sizes the delete, accept and delete-all buttons, like the other
                    // languages; the back button keeps its layout size.
                    fragment.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    fragment.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    fragment.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                } else {
                    fragment.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    fragment.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.alles_24));
                    fragment.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                }
                // The back button keeps its layout size; only the text is set here.
                fragment.backButton.setText("Abbrechen");
                fragment.spaceTv.setText("Leerzeichen");
                fragment.buttonQ.setText("q");
                fragment.buttonW.setText("w");
                fragment.buttonE.setText("e");
                fragment.buttonR.setText("r");
                fragment.buttonT.setText("t");
                // buttonY shows z and buttonZ shows y, the German QWERTZ swap; every other layout
                // sets them back to y and z.
                fragment.buttonY.setText("z");
                fragment.buttonU.setText("u");
                fragment.buttonI.setText("i");
                fragment.buttonO.setText("o");
                fragment.buttonP.setText("p");
                // The accent slots carry ü, ö and ä in this layout.
                fragment.buttonLeftBrace.setText("ü");
                fragment.buttonA.setText("a");
                fragment.buttonS.setText("s");
                fragment.buttonD.setText("d");
                fragment.buttonF.setText("f");
                fragment.buttonG.setText("g");
                fragment.buttonH.setText("h");
                fragment.buttonJ.setText("j");
                fragment.buttonK.setText("k");
                fragment.buttonL.setText("l");
                fragment.buttonSemicolon.setText("ö");
                fragment.buttonRightBrace.setText("ä");
                fragment.hashAtExclamationButton.setText("#@!");
                fragment.buttonZ.setText("y");
                fragment.buttonX.setText("x");
                fragment.buttonC.setText("c");
                fragment.buttonV.setText("v");
                fragment.buttonB.setText("b");
                fragment.buttonN.setText("n");
                fragment.buttonM.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // Persist the language selection values
                SharedPreferences deSharedPrefs = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor deEditor = deSharedPrefs.edit();

                deEditor.putBoolean("engSelected", false);
                deEditor.putBoolean("deSelected", true);
                deEditor.putBoolean("trSelected", false);
                deEditor.putBoolean("nlSelected", false);
                deEditor.putBoolean("ptSelected", false);

                // Saved after the captions are set, so yBtn stores z and zBtn stores y for this
                // layout.
                UiHelpers.saveTextViewText(fragment.engTv, deEditor, "deTv");
                UiHelpers.saveTextViewText(fragment.deleteTv, deEditor, "loschenTv");
                UiHelpers.saveTextViewText(fragment.acceptTv, deEditor, "fertigTv");
                UiHelpers.saveTextViewText(fragment.deleteAllTv, deEditor, "alleLoschenTv");
                UiHelpers.saveButtonText(fragment.backButton, deEditor, "abbrechenBtn");
                UiHelpers.saveTextViewText(fragment.spaceTv, deEditor, "leerzeichenTv");
                UiHelpers.saveButtonText(fragment.buttonZ, deEditor, "zBtn");
                UiHelpers.saveButtonText(fragment.buttonI, deEditor, "iBtn");
                UiHelpers.saveButtonText(fragment.buttonLeftBrace, deEditor, "turkishUBtn");
                UiHelpers.saveButtonText(fragment.buttonSemicolon, deEditor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(fragment.buttonRightBrace, deEditor, "turkishSmallABtn");
                // Kept last, after every put and save on this editor.
                UiHelpers.saveButtonTextAndApply(fragment.buttonY, deEditor, "yBtn");

                fragment.spareDialog.dismiss();
                return;

            case 26:
                // NL
                fragment.engTv.setText("NL");
                fragment.spareLayoutC.setBackground(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));

                fragment.portalAddressEdit.setHint("http://");
                fragment.userNameEdit.setHint("Voer gebruikersnaam in");
                fragment.passwordEdit.setHint("Voer wachtwoord in");
                fragment.deleteTv.setText("Verwijderen");
                fragment.acceptTv.setText("Accepteren");
                fragment.deleteAllTv.setText("Alles Verwijderen");
                // Dutch uses fertig_27 for delete and accept and nl_alles_loschen_21 for
                // delete-all, in the _tv forms when AppConfig.isPlaying is true.
                if (AppConfig.isPlaying) {
                    fragment.deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    fragment.deleteTv
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.acceptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.deleteAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }
                fragment.backButton.setText("Terug");
                fragment.spaceTv.setText("Spatie");
                fragment.buttonQ.setText("q");
                fragment.buttonW.setText("w");
                fragment.buttonE.setText("e");
                fragment.buttonR.setText("r");
                fragment.buttonT.setText("t");
                fragment.buttonY.setText("y");
                fragment.buttonU.setText("u");
                fragment.buttonI.setText("i");
                fragment.buttonO.setText("o");
                fragment.buttonP.setText("p");
                // The bracket slots hold two-character strings of typographic quotes, ‘‘ here and
                // ’’ on buttonRightBrace, not single characters.
                fragment.buttonLeftBrace.setText("‘‘");
                fragment.buttonA.setText("a");
                fragment.buttonS.setText("s");
                fragment.buttonD.setText("d");
                fragment.buttonF.setText("f");
                fragment.buttonG.setText("g");
                fragment.buttonH.setText("h");
                fragment.buttonJ.setText("j");
                fragment.buttonK.setText("k");
                fragment.buttonL.setText("l");
                fragment.buttonSemicolon.setText(";");
                fragment.buttonRightBrace.setText("’’");
                fragment.hashAtExclamationButton.setText("#@!");
                fragment.buttonZ.setText("z");
                fragment.buttonX.setText("x");
                fragment.buttonC.setText("c");
                fragment.buttonV.setText("v");
                fragment.buttonB.setText("b");
                fragment.buttonN.setText("n");
                fragment.buttonM.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // nlSelected is the only flag written true; the other four are cleared.
                SharedPreferences nlSharedPrefs = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor nlEditor = nlSharedPrefs.edit();

                nlEditor.putBoolean("engSelected", false);
                nlEditor.putBoolean("deSelected", false);
                nlEditor.putBoolean("trSelected", false);
                nlEditor.putBoolean("nlSelected", true);
                nlEditor.putBoolean("ptSelected", false);

                // Stores the Dutch captions just set, for example Verwijderen under loschenTv and
                // Terug under abbrechenBtn.
                UiHelpers.saveTextViewText(fragment.engTv, nlEditor, "deTv");
                UiHelpers.saveTextViewText(fragment.deleteTv, nlEditor, "loschenTv");
                UiHelpers.saveTextViewText(fragment.acceptTv, nlEditor, "fertigTv");
                UiHelpers.saveTextViewText(fragment.deleteAllTv, nlEditor, "alleLoschenTv");
                UiHelpers.saveButtonText(fragment.backButton, nlEditor, "abbrechenBtn");
                UiHelpers.saveTextViewText(fragment.spaceTv, nlEditor, "leerzeichenTv");
                UiHelpers.saveButtonText(fragment.buttonZ, nlEditor, "zBtn");
                UiHelpers.saveButtonText(fragment.buttonI, nlEditor, "iBtn");
                UiHelpers.saveButtonText(fragment.buttonLeftBrace, nlEditor, "turkishUBtn");
                UiHelpers.saveButtonText(fragment.buttonSemicolon, nlEditor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(fragment.buttonRightBrace, nlEditor, "turkishSmallABtn");
                // Kept last, after every put and save on this editor.
                UiHelpers.saveButtonTextAndApply(fragment.buttonY, nlEditor, "yBtn");

                fragment.spareDialog.dismiss();
                return;

            case 27:
                // Turkish and Portuguese run through helper methods that follow the same steps as
                // the inline language cases.
                applyTurkishLayout();
                return;
            case 28:
                applyPortugueseLayout();
                return;
            default:
                // Any index without its own case, including negative ones, falls through to
                // addServer.
                addServer();
                return;
        }
    }
}
