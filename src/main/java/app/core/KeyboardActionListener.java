package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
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
 * Each instance handles one on-screen action, chosen by the index fixed at construction; onClick
 * dispatches on it, and any index the switch does not name (0–28) falls to addServer.
 */
public final class KeyboardActionListener implements View.OnClickListener {
    public final int index;
    public final M3uServersFragment fragment;

    /**
     * The index picks the action for the instance's whole life; a view that needs another action
     * needs its own listener.
     */
    public KeyboardActionListener(M3uServersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Switches the on-screen keyboard and field hints to Turkish, saves the choice, and closes the
     * language dialog, which must already be open.
     */
    private void applyTurkishLayout() {
        M3uServersFragment f = this.fragment;
        f.languageLabel.setText("TR");
        f.trRadio.setBackground(
                ContextCompat.getDrawable(f.requireActivity(), R.drawable.language_radio_button_style_green));

        f.urlEdit.setHint("http://");
        f.usernameEdit.setHint("Kullanıcı Adı Girin");
        f.passwordEdit.setHint("Parola Girin");
        f.deleteButton.setText("Sil");
        f.acceptButton.setText("Tamam");
        f.deleteAllButton.setText("Hepsini Sil");
        // Text sizes come from getDimensionPixelSize, which already returns pixels, so they are
        // set with COMPLEX_UNIT_PX to keep them from being scaled a second time. The _tv
        // dimensions are used while AppConfig.isPlaying is set.
        if (AppConfig.isPlaying) {
            f.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            f.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
            f.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            f.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32));
            f.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_32));
            f.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        f.backButton.setText("Geri");
        f.spaceButton.setText("Boşluk");
        f.keyQ.setText("q");
        f.keyW.setText("w");
        f.keyE.setText("e");
        f.keyR.setText("r");
        f.keyT.setText("t");
        f.keyY.setText("y");
        f.keyU.setText("u");
        // In this layout keyI carries the dotless ı and the dotted i moves to keyExtra3, so
        // neither slot can be assumed to hold a plain Latin letter.
        f.keyI.setText("ı");
        f.keyO.setText("o");
        f.keyP.setText("p");
        f.keyExtra1.setText("ğ");
        f.keyA.setText("a");
        f.keyS.setText("s");
        f.keyD.setText("d");
        f.keyF.setText("f");
        f.keyG.setText("g");
        f.keyH.setText("h");
        f.keyJ.setText("j");
        f.keyK.setText("k");
        f.keyL.setText("l");
        f.keyExtra2.setText("ş");
        f.keyExtra3.setText("i");
        f.keySymbols.setText("#@!");
        f.keyZ.setText("z");
        f.keyX.setText("x");
        f.keyC.setText("c");
        f.keyV.setText("v");
        f.keyB.setText("b");
        f.keyN.setText("n");
        f.keyM.setText("m");
        f.keyDash.setText("-");
        f.keyDot.setText(".");

        // All five languages write the same "keyboardLanguagePref" file, so whatever reads it back
        // must go by these keys, not by which method wrote them.
        SharedPreferences.Editor editor = f.requireActivity().getSharedPreferences("keyboardLanguagePref", 0).edit();
        // Exactly one of the five *Selected flags is true after any language change; each branch
        // writes all five so an earlier choice never stays set.
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", true);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", false);

        // The keys name a fixed slot, not the language it came from. "deTv" holds the label text
        // ("TR" here), and the turkish* keys hold whatever each extra key shows in the current
        // layout.
        UiHelpers.saveTextViewText(f.languageLabel, editor, "deTv");
        UiHelpers.saveTextViewText(f.deleteButton, editor, "loschenTv");
        UiHelpers.saveTextViewText(f.acceptButton, editor, "fertigTv");
        UiHelpers.saveTextViewText(f.deleteAllButton, editor, "alleLoschenTv");
        UiHelpers.saveButtonText(f.backButton, editor, "abbrechenBtn");
        UiHelpers.saveTextViewText(f.spaceButton, editor, "leerzeichenTv");
        UiHelpers.saveButtonText(f.keyZ, editor, "zBtn");
        UiHelpers.saveButtonText(f.keyI, editor, "iBtn");
        UiHelpers.saveButtonText(f.keyExtra1, editor, "turkishUBtn");
        UiHelpers.saveButtonText(f.keyExtra2, editor, "turkishSmallOBtn");
        UiHelpers.saveButtonText(f.keyExtra3, editor, "turkishSmallABtn");
        // This call comes last so that every put above is already in the editor when it is
        // applied.
        UiHelpers.saveButtonTextAndApply(f.keyY, editor, "yBtn");

        // The dialog is dismissed only after the labels and preferences are updated, so closing it
        // never leaves a half-switched keyboard.
        f.dialog.dismiss();
    }

    /**
     * Portuguese counterpart of applyTurkishLayout, with the same order of steps: relabel, resize,
     * relayout, persist, dismiss.
     */
    private void applyPortugueseLayout() {
        M3uServersFragment f = this.fragment;
        f.languageLabel.setText("PT");
        f.trRadio.setBackground(
                ContextCompat.getDrawable(f.requireActivity(), R.drawable.language_radio_button_style_green));

        f.urlEdit.setHint("http://");
        f.usernameEdit.setHint("Digite o nome de usuário");
        f.passwordEdit.setHint("Digite a senha");
        f.deleteButton.setText("Excluir");
        f.acceptButton.setText("Aceitar");
        f.deleteAllButton.setText("Excluir Tudo");
        if (AppConfig.isPlaying) {
            f.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            f.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            f.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            f.deleteButton
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            f.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            f.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            f.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    f.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        f.backButton.setText("De Volta");
        f.spaceButton.setText("Espaço");
        f.keyQ.setText("q");
        f.keyW.setText("w");
        f.keyE.setText("e");
        f.keyR.setText("r");
        f.keyT.setText("t");
        f.keyY.setText("y");
        f.keyU.setText("u");
        f.keyI.setText("i");
        f.keyO.setText("o");
        f.keyP.setText("p");
        // The three extra slots take "+", "ç" and "^" here, so code reading keyExtra1–3 must not
        // expect letters only.
        f.keyExtra1.setText("+");
        f.keyA.setText("a");
        f.keyS.setText("s");
        f.keyD.setText("d");
        f.keyF.setText("f");
        f.keyG.setText("g");
        f.keyH.setText("h");
        f.keyJ.setText("j");
        f.keyK.setText("k");
        f.keyL.setText("l");
        f.keyExtra2.setText("ç");
        f.keyExtra3.setText("^");
        f.keySymbols.setText("#@!");
        f.keyZ.setText("z");
        f.keyX.setText("x");
        f.keyC.setText("c");
        f.keyV.setText("v");
        f.keyB.setText("b");
        f.keyN.setText("n");
        f.keyM.setText("m");
        f.keyDash.setText("-");
        f.keyDot.setText(".");

        SharedPreferences.Editor editor = f.requireActivity().getSharedPreferences("keyboardLanguagePref", 0).edit();
        editor.putBoolean("engSelected", false);
        editor.putBoolean("deSelected", false);
        editor.putBoolean("trSelected", false);
        editor.putBoolean("nlSelected", false);
        editor.putBoolean("ptSelected", true);

        UiHelpers.saveTextViewText(f.languageLabel, editor, "deTv");
        UiHelpers.saveTextViewText(f.deleteButton, editor, "loschenTv");
        UiHelpers.saveTextViewText(f.acceptButton, editor, "fertigTv");
        UiHelpers.saveTextViewText(f.deleteAllButton, editor, "alleLoschenTv");
        UiHelpers.saveButtonText(f.backButton, editor, "abbrechenBtn");
        UiHelpers.saveTextViewText(f.spaceButton, editor, "leerzeichenTv");
        // This layout saves the z and i keys under "zBtnM3u" and "iBtnM3u", unlike the other
        // layouts, which use "zBtn" and "iBtn".
        UiHelpers.saveButtonText(f.keyZ, editor, "zBtnM3u");
        UiHelpers.saveButtonText(f.keyI, editor, "iBtnM3u");
        UiHelpers.saveButtonText(f.keyExtra1, editor, "turkishUBtn");
        UiHelpers.saveButtonText(f.keyExtra2, editor, "turkishSmallOBtn");
        UiHelpers.saveButtonText(f.keyExtra3, editor, "turkishSmallABtn");
        UiHelpers.saveButtonTextAndApply(f.keyY, editor, "yBtn");

        f.dialog.dismiss();
    }

    /**
     * Opens the server dialog for a new entry unless five servers already exist. Any exception is
     * printed and swallowed, so a failed add leaves the list as it was.
     */
    private void addServer() {
        try {
            String name = AppConfig.placeholderPosterUrl;
            M3uServersFragment f = this.fragment;
            // Five servers is the cap, and the check is for a size of exactly five; at that size
            // only a short toast is shown.
            if (f.servers.size() == 5) {
                Toast.makeText(f.requireActivity(), f.l().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                return;
            }
            // The current count, 0 to 4 once past the cap check, is passed to ChannelState.create,
            // so the first server gets 0 and the fifth gets 4.
            ChannelState channel = ChannelState.create(f.servers.size());
            Log.d("M3uServersFragment", "add server name: " + channel.name);
            f.showServerDialog(channel, "new", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0-2: append a key's text to the focused field
    // 3: empty the focused field
    // 4: show the keyboard language dialog

    @Override
    public final void onClick(View v) {
        // Beyond the cases listed above, 5–9 and 12–23 append fixed text, 10 opens the m3u
        // section, 11 closes the keyboard, and 24–28 pick a language.
        int index = this.index;
        M3uServersFragment fragment = this.fragment;
        switch (index) {
            case 0:
                EditText targetField_dot = null;
                // When more than one focus flag is set, the URL field wins over username, and
                // username over password. With no flag set the key does nothing.
                if (fragment.urlFocused) { targetField_dot = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_dot = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_dot = fragment.passwordEdit; }
                else return;
                // The key's current label is appended, so what this inserts follows the active
                // language layout, not a fixed character.
                UiHelpers.appendButtonText(fragment.keyDot, targetField_dot);
                return;
            case 1:
                EditText targetField_slash = null;
                if (fragment.urlFocused) { targetField_slash = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_slash = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_slash = fragment.passwordEdit; }
                else return;
                UiHelpers.appendButtonText(fragment.keySlash, targetField_slash);
                return;
            case 2:
                EditText targetField_colon = null;
                if (fragment.urlFocused) { targetField_colon = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_colon = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_colon = fragment.passwordEdit; }
                else return;
                UiHelpers.appendButtonText(fragment.keyColon, targetField_colon);
                return;
            case 3:
                TextView clearTarget = null;
                if (fragment.urlFocused) { clearTarget = fragment.urlEdit; }
                else if (fragment.userFocused) { clearTarget = fragment.usernameEdit; }
                else if (fragment.passFocused) { clearTarget = fragment.passwordEdit; }
                else return;
                // Only the focused field is cleared; the other two keep their text.
                clearTarget.setText("");
                return;
            case 4:
                int DIALOG_ID = M3uServersFragment.DIALOG_ID;
                // A new Dialog is built on every open, and every dialog-related field is rebound
                // below, so views from an earlier open are not reused.
                fragment.dialog = new Dialog(fragment.requireActivity());
                boolean isPlaying = AppConfig.isPlaying;
                // Button setup runs before the new view is inflated and assigned to dialogView.
                fragment.initDialogButtons();
                // The _tv layout is used while AppConfig.isPlaying is set, the same flag that
                // picks the _tv text sizes.
                fragment.dialogView = (isPlaying
                        ? LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.m3u_custom_language_dialog_tv, null)
                        : LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.m3u_custom_language_dialog, null));
                fragment.dialog.requestWindowFeature(1);
                fragment.dialog.setContentView(fragment.dialogView);
                fragment.dialog.setCancelable(true);
                // Each lookup must match an id in both layout variants; a missing id leaves the
                // field null and the setOnClickListener calls below would throw.
                fragment.engLayout = (RelativeLayout) fragment.dialogView.findViewById(R.id.eng_relative_layout_m3u);
                fragment.deLayout = (RelativeLayout) fragment.dialogView.findViewById(R.id.de_relative_layout_m3u);
                fragment.trLayout = (RelativeLayout) fragment.dialogView.findViewById(R.id.tr_relative_layout_m3u);
                fragment.nlLayout = (RelativeLayout) fragment.dialogView.findViewById(R.id.nl_relative_layout_m3u);
                fragment.ptLayout = (RelativeLayout) fragment.dialogView.findViewById(R.id.pt_relative_layout_m3u);
                fragment.engIcon = (ImageView) fragment.dialogView.findViewById(R.id.eng_keyboard_icon_img_m3u);
                fragment.deIcon = (ImageView) fragment.dialogView.findViewById(R.id.de_keyboard_icon_img_m3u);
                fragment.trIcon = (ImageView) fragment.dialogView.findViewById(R.id.tr_keyboard_icon_img_m3u);
                fragment.nlIcon = (ImageView) fragment.dialogView.findViewById(R.id.nl_keyboard_icon_img_m3u);
                fragment.ptIcon = (ImageView) fragment.dialogView.findViewById(R.id.pt_keyboard_icon_img_m3u);
                fragment.engRadio = (RelativeLayout) fragment.dialogView.findViewById(R.id.eng_radio_button_m3u);
                fragment.deRadio = (RelativeLayout) fragment.dialogView.findViewById(R.id.de_radio_button_m3u);
                fragment.trRadio = (RelativeLayout) fragment.dialogView.findViewById(R.id.tr_radio_button_m3u);
                fragment.nlRadio = (RelativeLayout) fragment.dialogView.findViewById(R.id.nl_radio_button_m3u);
                fragment.ptRadio = (RelativeLayout) fragment.dialogView.findViewById(R.id.pt_radio_button_m3u);
                // Click indices map to languages as eng 24, de 25, nl 26, tr 27, pt 28, and they
                // must stay in step with the cases further down.
                fragment.engLayout.setOnClickListener(new KeyboardActionListener(fragment, 24));
                fragment.deLayout.setOnClickListener(new KeyboardActionListener(fragment, 25));
                fragment.nlLayout.setOnClickListener(new KeyboardActionListener(fragment, 26));
                fragment.trLayout.setOnClickListener(new KeyboardActionListener(fragment, 27));
                fragment.ptLayout.setOnClickListener(new KeyboardActionListener(fragment, 28));
                // The focus-listener indices run eng 2, de 3, tr 4, nl 5, pt 6; tr and nl are in
                // the opposite order from the click indices above, so neither numbering can be
                // derived from the other.
                fragment.engLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 2));
                fragment.deLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 3));
                fragment.trLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 4));
                fragment.nlLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 5));
                fragment.ptLayout.setOnFocusChangeListener(new FocusChangeListener(fragment, 6));
                try {
                    // Window styling is wrapped on its own, so a failure here still leaves the
                    // dialog sized and shown.
                    fragment.dialog.getWindow().setBackgroundDrawableResource(17170445);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The size is a fraction of the screen, cut down to whole pixels: on 1920×1080
                    // the dialog is 768 px wide (1920 × 0.4) and 475 px tall (1080 × 0.44 =
                    // 475.2).
                    int width = (int)(fragment.getResources().getDisplayMetrics().widthPixels * 0.4);
                    int height = (int)(fragment.getResources().getDisplayMetrics().heightPixels * 0.44);
                    fragment.dialog.getWindow().setLayout(width, height);
                    fragment.dialog.getWindow().setGravity(80);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog is shown before focus is moved, so the focus request below applies to
                // views already in the shown dialog.
                fragment.dialog.show();
                // Focus the row of the current language and highlight its radio button
                boolean currentIsDe = StringUtils.textEquals(fragment.languageLabel, "DE");
                View targetLayout = null;
                View targetRadio = null;
                if (currentIsDe) { targetLayout = fragment.deLayout; targetRadio = fragment.deRadio; }
                else if (StringUtils.textEquals(fragment.languageLabel, "TR")) {
                    targetLayout = fragment.trLayout;
                    targetRadio = fragment.trRadio;
                }
                else if (StringUtils.textEquals(fragment.languageLabel, "NL")) {
                    targetLayout = fragment.nlLayout;
                    targetRadio = fragment.nlRadio;
                }
                else if (StringUtils.textEquals(fragment.languageLabel, "PT")) {
                    targetLayout = fragment.ptLayout;
                    targetRadio = fragment.ptRadio;
                }
                else if (StringUtils.textEquals(fragment.languageLabel, "ENG")) {
                    targetLayout = fragment.engLayout;
                    targetRadio = fragment.engRadio;
                }
                // If the label matches none of the five codes, the dialog opens with no row
                // focused and no radio button highlighted.
                if (targetLayout != null) {
                    targetLayout.requestFocus();
                    targetRadio.setBackground(
                            ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                }
                return;
            case 5:
                TextView targetField_www = null;
                if (fragment.urlFocused) { targetField_www = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_www = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_www = fragment.passwordEdit; }
                else return;
                // Cases 5–9 append fixed strings that do not depend on the language layout, for
                // typing URL parts in one press.
                targetField_www.append("www.");
                return;
            case 6:
                TextView targetField_space = null;
                if (fragment.urlFocused) { targetField_space = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_space = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_space = fragment.passwordEdit; }
                else return;
                targetField_space.append(" ");
                return;
            case 7:
                TextView targetField_http = null;
                if (fragment.urlFocused) { targetField_http = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_http = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_http = fragment.passwordEdit; }
                else return;
                targetField_http.append("http://");
                return;
            case 8:
                TextView targetField_port = null;
                if (fragment.urlFocused) { targetField_port = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_port = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_port = fragment.passwordEdit; }
                else return;
                targetField_port.append(":8080");
                return;
            case 9:
                TextView targetField_slash2 = null;
                if (fragment.urlFocused) { targetField_slash2 = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_slash2 = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_slash2 = fragment.passwordEdit; }
                else return;
                targetField_slash2.append("/c");
                return;
            case 10:
                if ((SettingActivity) fragment.requireActivity() != null) {
                    ((SettingActivity) fragment.requireActivity()).openSection("m3u");
                }
                return;
            case 11:
                // All three focus flags are cleared along with the dismiss, so later key presses
                // find no target and return without effect.
                fragment.keyboardDialog.dismiss();
                fragment.urlFocused = false;
                fragment.userFocused = false;
                fragment.passFocused = false;
                return;
            case 12:
                TextView targetField_1 = null;
                if (fragment.urlFocused) { targetField_1 = fragment.urlEdit; }
                else if (fragment.userFocused) { targetField_1 = fragment.usernameEdit; }
                else if (fragment.passFocused) { targetField_1 = fragment.passwordEdit; }
                else return;
                // Cases 12–20 append the digits 1–9, case 22 appends 0, and cases 21 and 23 append
                // "<" and ">".
                targetField_1.append("1");
                return;
            case 13:
                TextView appendTarget2 = null;
                if (fragment.urlFocused) { appendTarget2 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget2 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget2 = fragment.passwordEdit; }
                else return;
                appendTarget2.append("2");
                return;
            case 14:
                TextView appendTarget3 = null;
                if (fragment.urlFocused) { appendTarget3 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget3 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget3 = fragment.passwordEdit; }
                else return;
                appendTarget3.append("3");
                return;
            case 15:
                TextView appendTarget4 = null;
                if (fragment.urlFocused) { appendTarget4 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget4 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget4 = fragment.passwordEdit; }
                else return;
                appendTarget4.append("4");
                return;
            case 16:
                TextView appendTarget5 = null;
                if (fragment.urlFocused) { appendTarget5 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget5 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget5 = fragment.passwordEdit; }
                else return;
                appendTarget5.append("5");
                return;
            case 17:
                TextView appendTarget6 = null;
                if (fragment.urlFocused) { appendTarget6 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget6 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget6 = fragment.passwordEdit; }
                else return;
                appendTarget6.append("6");
                return;
            case 18:
                TextView appendTarget7 = null;
                if (fragment.urlFocused) { appendTarget7 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget7 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget7 = fragment.passwordEdit; }
                else return;
                appendTarget7.append("7");
                return;
            case 19:
                TextView appendTarget8 = null;
                if (fragment.urlFocused) { appendTarget8 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget8 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget8 = fragment.passwordEdit; }
                else return;
                appendTarget8.append("8");
                return;
            case 20:
                TextView appendTarget9 = null;
                if (fragment.urlFocused) { appendTarget9 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget9 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget9 = fragment.passwordEdit; }
                else return;
                appendTarget9.append("9");
                return;
            case 21:
                TextView appendTarget10 = null;
                if (fragment.urlFocused) { appendTarget10 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget10 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget10 = fragment.passwordEdit; }
                else return;
                appendTarget10.append("<");
                return;
            case 22:
                TextView appendTarget11 = null;
                if (fragment.urlFocused) { appendTarget11 = fragment.urlEdit; }
                else if (fragment.userFocused) { appendTarget11 = fragment.usernameEdit; }
                else if (fragment.passFocused) { appendTarget11 = fragment.passwordEdit; }
                else return;
                appendTarget11.append("0");
                return;
            case 23:
                TextView instance = null;
                if (fragment.urlFocused) { instance = fragment.urlEdit; }
                else if (fragment.userFocused) { instance = fragment.usernameEdit; }
                else if (fragment.passFocused) { instance = fragment.passwordEdit; }
                else return;
                instance.append(">");
                return;
            case 24:
                // ENG
                fragment.languageLabel.setText("ENG");
                fragment.trRadio.setBackground(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));

                fragment.urlEdit.setHint("http://");
                fragment.usernameEdit.setHint("Enter Username");
                fragment.passwordEdit.setHint("Enter Password");
                fragment.deleteButton.setText("Delete");
                fragment.acceptButton.setText("Accept");
                fragment.deleteAllButton.setText("Delete All");
                // English uses fertig_26 for the Delete All button, unlike the de_alles_loschen_25
                // size used by TR and PT.
                if (AppConfig.isPlaying) {
                    fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.deleteButton
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.backButton.setText("Back");
                fragment.spaceButton.setText("Space");
                fragment.keyQ.setText("q");
                fragment.keyW.setText("w");
                fragment.keyE.setText("e");
                fragment.keyR.setText("r");
                fragment.keyT.setText("t");
                fragment.keyY.setText("y");
                fragment.keyU.setText("u");
                fragment.keyI.setText("i");
                fragment.keyO.setText("o");
                fragment.keyP.setText("p");
                // The extra slots take "(", ";" and ")" in English.
                fragment.keyExtra1.setText("(");
                fragment.keyA.setText("a");
                fragment.keyS.setText("s");
                fragment.keyD.setText("d");
                fragment.keyF.setText("f");
                fragment.keyG.setText("g");
                fragment.keyH.setText("h");
                fragment.keyJ.setText("j");
                fragment.keyK.setText("k");
                fragment.keyL.setText("l");
                fragment.keyExtra2.setText(";");
                fragment.keyExtra3.setText(")");
                fragment.keySymbols.setText("#@!");
                fragment.keyZ.setText("z");
                fragment.keyX.setText("x");
                fragment.keyC.setText("c");
                fragment.keyV.setText("v");
                fragment.keyB.setText("b");
                fragment.keyN.setText("n");
                fragment.keyM.setText("m");
                fragment.keyDash.setText("-");
                fragment.keyDot.setText(".");

                // Persist the language selection
                SharedPreferences engSharedPrefs = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", 0);
                SharedPreferences.Editor engPrefsEditor = engSharedPrefs.edit();

                // Same one-true-flag rule as in applyTurkishLayout.
                engPrefsEditor.putBoolean("engSelected", true);
                engPrefsEditor.putBoolean("deSelected", false);
                engPrefsEditor.putBoolean("trSelected", false);
                engPrefsEditor.putBoolean("nlSelected", false);
                engPrefsEditor.putBoolean("ptSelected", false);

                UiHelpers.saveTextViewText(fragment.languageLabel, engPrefsEditor, "deTv");
                UiHelpers.saveTextViewText(fragment.deleteButton, engPrefsEditor, "loschenTv");
                UiHelpers.saveTextViewText(fragment.acceptButton, engPrefsEditor, "fertigTv");
                UiHelpers.saveTextViewText(fragment.deleteAllButton, engPrefsEditor, "alleLoschenTv");
                UiHelpers.saveButtonText(fragment.backButton, engPrefsEditor, "abbrechenBtn");
                UiHelpers.saveTextViewText(fragment.spaceButton, engPrefsEditor, "leerzeichenTv");
                UiHelpers.saveButtonText(fragment.keyZ, engPrefsEditor, "zBtn");
                UiHelpers.saveButtonText(fragment.keyI, engPrefsEditor, "iBtn");
                UiHelpers.saveButtonText(fragment.keyExtra1, engPrefsEditor, "turkishUBtn");
                UiHelpers.saveButtonText(fragment.keyExtra2, engPrefsEditor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(fragment.keyExtra3, engPrefsEditor, "turkishSmallABtn");
                // Kept last for the same reason as in applyTurkishLayout.
                UiHelpers.saveButtonTextAndApply(fragment.keyY, engPrefsEditor, "yBtn");

                fragment.dialog.dismiss();
                return;

            case 25:
                // DE
                fragment.languageLabel.setText("DE");
                fragment.engRadio.setBackground(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));

                fragment.urlEdit.setHint("http://");
                fragment.usernameEdit.setHint("Benutzernamen eingeben");
                fragment.passwordEdit.setHint("Passwort eingeben");
                fragment.deleteButton.setText("Löschen");
                fragment.acceptButton.setText("Fertig");
                fragment.deleteAllButton.setText("Alles Löschen");
                if (AppConfig.isPlaying) {
                    // German sizes the accept, delete-all and back buttons but not the delete
                    // button. The delete button keeps the size the previous language left, and the
                    // back button keeps this size after switching away.
                    fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.alles_24));
                    fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                // The back button's size is set in the branch above; the text is set here.
                fragment.backButton.setText("Abbrechen");
                fragment.spaceButton.setText("Leerzeichen");
                fragment.keyQ.setText("q");
                fragment.keyW.setText("w");
                fragment.keyE.setText("e");
                fragment.keyR.setText("r");
                fragment.keyT.setText("t");
                // The German layout swaps y and z: keyY shows "z" and keyZ shows "y". The saved
                // "yBtn" and "zBtn" values follow the swap.
                fragment.keyY.setText("z");
                fragment.keyU.setText("u");
                fragment.keyI.setText("i");
                fragment.keyO.setText("o");
                fragment.keyP.setText("p");
                // German fills the three extra slots with ü, ö and ä.
                fragment.keyExtra1.setText("ü");
                fragment.keyA.setText("a");
                fragment.keyS.setText("s");
                fragment.keyD.setText("d");
                fragment.keyF.setText("f");
                fragment.keyG.setText("g");
                fragment.keyH.setText("h");
                fragment.keyJ.setText("j");
                fragment.keyK.setText("k");
                fragment.keyL.setText("l");
                fragment.keyExtra2.setText("ö");
                fragment.keyExtra3.setText("ä");
                fragment.keySymbols.setText("#@!");
                fragment.keyZ.setText("y");
                fragment.keyX.setText("x");
                fragment.keyC.setText("c");
                fragment.keyV.setText("v");
                fragment.keyB.setText("b");
                fragment.keyN.setText("n");
                fragment.keyM.setText("m");
                fragment.keyDash.setText("-");
                fragment.keyDot.setText(".");

                // Persist the language selection values
                SharedPreferences deSharedPrefs = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", 0);
                SharedPreferences.Editor deEditor = deSharedPrefs.edit();

                deEditor.putBoolean("engSelected", false);
                deEditor.putBoolean("deSelected", true);
                deEditor.putBoolean("trSelected", false);
                deEditor.putBoolean("nlSelected", false);
                deEditor.putBoolean("ptSelected", false);

                UiHelpers.saveTextViewText(fragment.languageLabel, deEditor, "deTv");
                UiHelpers.saveTextViewText(fragment.deleteButton, deEditor, "loschenTv");
                UiHelpers.saveTextViewText(fragment.acceptButton, deEditor, "fertigTv");
                UiHelpers.saveTextViewText(fragment.deleteAllButton, deEditor, "alleLoschenTv");
                UiHelpers.saveButtonText(fragment.backButton, deEditor, "abbrechenBtn");
                UiHelpers.saveTextViewText(fragment.spaceButton, deEditor, "leerzeichenTv");
                UiHelpers.saveButtonText(fragment.keyZ, deEditor, "zBtn");
                UiHelpers.saveButtonText(fragment.keyI, deEditor, "iBtn");
                UiHelpers.saveButtonText(fragment.keyExtra1, deEditor, "turkishUBtn");
                UiHelpers.saveButtonText(fragment.keyExtra2, deEditor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(fragment.keyExtra3, deEditor, "turkishSmallABtn");
                UiHelpers.saveButtonTextAndApply(fragment.keyY, deEditor, "yBtn");

                fragment.dialog.dismiss();
                return;

            // Dutch layout, with the same order of steps as the other languages.
            case 26:
                // NL
                fragment.languageLabel.setText("NL");
                fragment.trRadio.setBackground(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));

                fragment.urlEdit.setHint("http://");
                fragment.usernameEdit.setHint("Voer gebruikersnaam in");
                fragment.passwordEdit.setHint("Voer wachtwoord in");
                fragment.deleteButton.setText("Verwijderen");
                fragment.acceptButton.setText("Accepteren");
                fragment.deleteAllButton.setText("Alles Verwijderen");
                // Dutch uses the _27 and nl_alles_loschen_21 sizes, the smallest here, for its
                // longer button words.
                if (AppConfig.isPlaying) {
                    fragment.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    fragment.deleteButton
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }
                fragment.backButton.setText("Terug");
                fragment.spaceButton.setText("Spatie");
                fragment.keyQ.setText("q");
                fragment.keyW.setText("w");
                fragment.keyE.setText("e");
                fragment.keyR.setText("r");
                fragment.keyT.setText("t");
                fragment.keyY.setText("y");
                fragment.keyU.setText("u");
                fragment.keyI.setText("i");
                fragment.keyO.setText("o");
                fragment.keyP.setText("p");
                // The extra slots in this layout hold two-character strings, so a key press may
                // append two characters.
                fragment.keyExtra1.setText("‘‘");
                fragment.keyA.setText("a");
                fragment.keyS.setText("s");
                fragment.keyD.setText("d");
                fragment.keyF.setText("f");
                fragment.keyG.setText("g");
                fragment.keyH.setText("h");
                fragment.keyJ.setText("j");
                fragment.keyK.setText("k");
                fragment.keyL.setText("l");
                fragment.keyExtra2.setText(";");
                fragment.keyExtra3.setText("’’");
                fragment.keySymbols.setText("#@!");
                fragment.keyZ.setText("z");
                fragment.keyX.setText("x");
                fragment.keyC.setText("c");
                fragment.keyV.setText("v");
                fragment.keyB.setText("b");
                fragment.keyN.setText("n");
                fragment.keyM.setText("m");
                fragment.keyDash.setText("-");
                fragment.keyDot.setText(".");

                SharedPreferences nlSharedPrefs = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", 0);
                SharedPreferences.Editor nlEditor = nlSharedPrefs.edit();

                nlEditor.putBoolean("engSelected", false);
                nlEditor.putBoolean("deSelected", false);
                nlEditor.putBoolean("trSelected", false);
                nlEditor.putBoolean("nlSelected", true);
                nlEditor.putBoolean("ptSelected", false);

                UiHelpers.saveTextViewText(fragment.languageLabel, nlEditor, "deTv");
                UiHelpers.saveTextViewText(fragment.deleteButton, nlEditor, "loschenTv");
                UiHelpers.saveTextViewText(fragment.acceptButton, nlEditor, "fertigTv");
                UiHelpers.saveTextViewText(fragment.deleteAllButton, nlEditor, "alleLoschenTv");
                UiHelpers.saveButtonText(fragment.backButton, nlEditor, "abbrechenBtn");
                UiHelpers.saveTextViewText(fragment.spaceButton, nlEditor, "leerzeichenTv");
                UiHelpers.saveButtonText(fragment.keyZ, nlEditor, "zBtn");
                UiHelpers.saveButtonText(fragment.keyI, nlEditor, "iBtn");
                UiHelpers.saveButtonText(fragment.keyExtra1, nlEditor, "turkishUBtn");
                UiHelpers.saveButtonText(fragment.keyExtra2, nlEditor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(fragment.keyExtra3, nlEditor, "turkishSmallABtn");
                UiHelpers.saveButtonTextAndApply(fragment.keyY, nlEditor, "yBtn");

                fragment.dialog.dismiss();
                return;

            case 27:
                applyTurkishLayout();
                return;
            case 28:
                applyPortugueseLayout();
                return;
            default:
                // Any index not handled above, including those outside 0–28, adds a server.
                addServer();
                return;
        }
    }
}
