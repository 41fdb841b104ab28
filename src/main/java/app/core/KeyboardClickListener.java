/*
 * Handles every click on a custom on-screen keyboard and its language chooser through one listener
 * class, where the integer action picks the behaviour. Each instance holds a host object and
 * changes that host's views, focus flags and dialogs directly, so instances share state only
 * through the host. Action 0 builds the language chooser and attaches new instances with actions
 * 19 to 23 to its rows. Those branches relabel the keyboard, store the choice in SharedPreferences
 * and close the chooser. Other actions type text into the focused field, delete, restyle the two
 * fields, add a playlist or start a server sync.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.core.content.ContextCompat;

/**
 * One listener is created for each wired view and action, and it keeps no state beyond its two
 * final fields. Any action outside 0 to 28 falls through to the default branch, so an unknown code
 * deletes one character instead of doing nothing.
 */
public final class KeyboardClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Codes 19 to 23 are attached only inside branch 0, to the chooser
     * rows. For example, the NL row gets 21 and the TR row gets 22, the reverse of their
     * focus-listener codes 4 and 3.
     */
    public final int action;
    /**
     * Host whose public view fields, focus flags and dialogs every branch reads and writes. The
     * listener keeps no copy of them, so a change made here is seen at once by the host and by
     * every other listener built on the same host.
     */
    public final ClickHandlerHost playlistFragment;

    /**
     * Stores both values without checking them. A null host is only noticed when a click arrives
     * and the branch dereferences it.
     */
    public KeyboardClickListener(ClickHandlerHost host, int action) {
        this.action = action;
        this.playlistFragment = host;
    }

    /**
     * Does for code PT what the four inline language branches do for theirs: relabels the
     * keyboard, resizes three labels, writes the language flags and key labels to preferences, and
     * closes the chooser. It depends on branch 0 having run, because trRadioButton and
     * secondaryDialog are assigned only there.
     */
    private void applyPortugueseLayout() {
        TextView languageLabel = playlistFragment.engText;
        // The code written to engText is what branch 0 compares against to decide which chooser
        // row to focus next time, so it must stay exactly PT.
        languageLabel.setText("PT");
        playlistFragment.trRadioButton.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.language_radio_button_style_green));

        TextView playlistNameLabel = playlistFragment.nameEditText;
        // The hint is not among the values saved to preferences further down; only labels and
        // selected keys are stored.
        playlistNameLabel.setHint("Digite o nome da lista de reprodução...");

        TextView deleteLabel = playlistFragment.deleteText;
        deleteLabel.setText("Excluir");
        TextView confirmLabel = playlistFragment.doneText;
        confirmLabel.setText("Aceitar");
        TextView deleteAllLabel = playlistFragment.allDeleteText;
        deleteAllLabel.setText("Excluir Tudo");

        // Sizes come from getDimensionPixelSize, which already returns pixels, so the
        // COMPLEX_UNIT_PX unit stops setTextSize from scaling them again. The _tv variants are
        // used when AppConfig.isPlaying is true, the same flag that picks the dialog layout in
        // branch 0. cancelButton gets new text in this branch but keeps its previous size.
        if (AppConfig.isPlaying) {
            playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
            playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
        } else {
            playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
            playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
        }

        Button cancelLabel = playlistFragment.cancelButton;
        cancelLabel.setText("De Volta");
        TextView spacLabel = playlistFragment.spaceText;
        spacLabel.setText("Espaço");

        // Every key is rewritten, even keys whose label is the same in every language, so that any
        // label set by the previous language is replaced. For example, after DE the smallZButton
        // shows y, and this line puts z back.
        playlistFragment.smallQButton.setText("q");
        playlistFragment.smallWButton.setText("w");
        playlistFragment.smallEButton.setText("e");
        playlistFragment.smallRButton.setText("r");
        playlistFragment.smallTButton.setText("t");
        playlistFragment.smallZButton.setText("z");
        playlistFragment.smallUButton.setText("u");
        playlistFragment.smallIButton.setText("i");
        playlistFragment.smallOButton.setText("o");
        playlistFragment.smallPButton.setText("p");

        // These three keys get punctuation in this branch. DE, TR and NL put letters or other
        // marks on the same keys.
        playlistFragment.smallTurkishUButton.setText("+");
        playlistFragment.smallAButton.setText("a");
        playlistFragment.smallSButton.setText("s");
        playlistFragment.smallDButton.setText("d");
        playlistFragment.smallFButton.setText("f");
        playlistFragment.smallGButton.setText("g");
        playlistFragment.smallHButton.setText("h");
        playlistFragment.smallJButton.setText("j");
        playlistFragment.smallKButton.setText("k");
        playlistFragment.smallLButton.setText("l");

        playlistFragment.smallTurkishOButton.setText("ç");
        playlistFragment.smallTurkishAButton.setText("^");
        playlistFragment.hashButton.setText("#@!");

        playlistFragment.smallYButton.setText("y");
        playlistFragment.smallXButton.setText("x");
        playlistFragment.smallCButton.setText("c");
        playlistFragment.smallVButton.setText("v");
        playlistFragment.smallBButton.setText("b");
        playlistFragment.smallNButton.setText("n");
        playlistFragment.smallMButton.setText("m");
        playlistFragment.dashButton.setText("-");
        playlistFragment.dotButton.setText(".");

        // All five language branches use this same private preferences file and the same keys, so
        // the latest choice overwrites the earlier one.
        SharedPreferences keyboardLanguagePref = (playlistFragment.requireActivity()).getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = keyboardLanguagePref.edit();

        // Each branch writes exactly one of the five flags as true, here ptSelected. A new
        // language needs its own key, plus a false write for it in every other branch, to keep
        // that rule.
        prefEditor.putBoolean("engSelected", false);
        prefEditor.putBoolean("deSelected", false);
        prefEditor.putBoolean("trSelected", false);
        prefEditor.putBoolean("nlSelected", false);
        prefEditor.putBoolean("ptSelected", true);

        // The saves run after the labels are set, so whatever the helpers read from the views is
        // already the Portuguese text. The key names are shared with every branch, so deTv holds
        // the language code for whichever language is chosen, not only DE.
        TextView languageLabelConfirmed = playlistFragment.engText;
        UiHelpers.saveTextViewText(languageLabelConfirmed, prefEditor, "deTv");
        TextView deleteLabelConfirmed = playlistFragment.deleteText;
        UiHelpers.saveTextViewText(deleteLabelConfirmed, prefEditor, "loschenTv");
        TextView confirmLabelConfirmed = playlistFragment.doneText;
        UiHelpers.saveTextViewText(confirmLabelConfirmed, prefEditor, "fertigTv");
        TextView deleteAllLabelConfirmed = playlistFragment.allDeleteText;
        UiHelpers.saveTextViewText(deleteAllLabelConfirmed, prefEditor, "alleLoschenTv");
        Button cancelLabelConfirmed = playlistFragment.cancelButton;
        UiHelpers.saveButtonText(cancelLabelConfirmed, prefEditor, "abbrechenBtn");
        TextView spacLabelConfirmed = playlistFragment.spaceText;
        UiHelpers.saveTextViewText(spacLabelConfirmed, prefEditor, "leerzeichenTv");

        // Only six keys are saved: z, i, the three Turkish-named keys and y. Checked across all
        // five branches, these are exactly the keys whose labels differ between languages. Every
        // other key shows the same text in every branch.
        Button extraKey1Confirmed = playlistFragment.smallZButton;
        UiHelpers.saveButtonText(extraKey1Confirmed, prefEditor, "zBtn");
        Button extraKey2Confirmed = playlistFragment.smallIButton;
        UiHelpers.saveButtonText(extraKey2Confirmed, prefEditor, "iBtn");
        Button extraKey3Confirmed = playlistFragment.smallTurkishUButton;
        UiHelpers.saveButtonText(extraKey3Confirmed, prefEditor, "turkishUBtn");

        Button extraKey4Confirmed = playlistFragment.smallTurkishOButton;
        UiHelpers.saveButtonText(extraKey4Confirmed, prefEditor, "turkishSmallOBtn");
        Button extraKey5Confirmed = playlistFragment.smallTurkishAButton;
        UiHelpers.saveButtonText(extraKey5Confirmed, prefEditor, "turkishSmallABtn");

        // This method never calls commit or apply on prefEditor itself, and this last call is the
        // only one that uses the AndApply helper variant. Any new put or save therefore belongs
        // before this line.
        Button extraKey6Confirmed = playlistFragment.smallYButton;
        UiHelpers.saveButtonTextAndApply(extraKey6Confirmed, prefEditor, "yBtn");

        // Closes the chooser built in branch 0. keyboardDialog is not dismissed, so the keyboard
        // stays open with its new labels.
        playlistFragment.secondaryDialog.dismiss();
    }

    /**
     * Opens the keyboard dialog for a new playlist unless five already exist. Any exception from
     * the lookup or the dialog is printed and swallowed, so a failure leaves the screen unchanged
     * and shows the user no message.
     */
    private void addPlaylist() {
        try {
            String placeholderUrl = AppConfig.placeholderPosterUrl;
            // The limit is an exact equality test against 5. With 5 entries the toast is shown and
            // nothing else happens.
            if (playlistFragment.serverList.size() == 5) {
                Toast.makeText(playlistFragment.requireActivity(), playlistFragment.getResources().getString(R.string.cannot_add_more_playlists), Toast.LENGTH_SHORT).show();
            } else {
                // The next playlist is looked up by the current count. With 3 entries in
                // serverList the call is findById(3), one past the last existing index.
                Playlist playlist = Playlist.findById(playlistFragment.serverList.size());
                // Reading playlist.name here means that if findById returns null, the
                // NullPointerException is caught below and the dialog is not shown.
                Log.d("M3uPlaylistFragment", "add server name: " + playlist.name);
                // Passes the playlist together with the mode string new to the host's keyboard
                // dialog.
                playlistFragment.showKeyboardDialog(playlist, "new");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a sync from the server through the host's activity. The cast expects the host to sit
     * inside SettingActivity. In any other activity the ClassCastException is caught and printed,
     * and no sync runs.
     */
    private void openSettingsTop() {
        try {
            if (playlistFragment.requireActivity() == null) {
                return;
            }
            ((SettingActivity) playlistFragment.requireActivity()).runSyncFromServer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as openSettingsTop, but asks the activity to sync to the server instead. The same
     * cast requirement and catch-and-print handling apply.
     */
    private void openSettingsBottom() {
        try {
            if (playlistFragment.requireActivity() == null) {
                return;
            }
            ((SettingActivity) playlistFragment.requireActivity()).runSyncToServer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the name field the target of the custom keyboard. It sets nameFocused, clears
     * hostFocused (the two flags the typing and delete branches read), then gives the name field
     * the focused look and the host field the unfocused look. The drawables and colours depend on
     * the exact text of lightModeText.
     */
    private void styleNameField() {
        // When lightModeText reads Light Mode, the focused field gets portal_et_back with white
        // text and the other field gets search_et_back with transparent60 text.
        if (StringUtils.textEquals(playlistFragment.lightModeText, "Light Mode")) {

            // Both flags are set together so that at most one is true. The typing branches test
            // nameFocused first, so if both were ever true, only the name field would receive
            // input.
            playlistFragment.nameFocused = true;
            playlistFragment.hostFocused = false;
            // Only the field gaining focus has its input type set. The other field keeps whatever
            // input type it had.
            playlistFragment.nameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            playlistFragment.nameEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.portal_et_back));
            StringUtils.setEditTextColorK(playlistFragment, R.color.white, playlistFragment.nameEditText);

            playlistFragment.hostEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.search_et_back));
            StringUtils.setEditTextColorK(playlistFragment, R.color.transparent60, playlistFragment.hostEditText);
        } else if (StringUtils.textEquals(playlistFragment.lightModeText, "Dark Mode")) {
            playlistFragment.nameFocused = true;
            playlistFragment.hostFocused = false;
            playlistFragment.nameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            playlistFragment.nameEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.portal_edt_light_mode_focus));
            StringUtils.setEditTextColorK(playlistFragment, R.color.black, playlistFragment.nameEditText);

            playlistFragment.hostEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.unfocus_edit_text_light_mode));
            StringUtils.setEditTextColorK(playlistFragment, R.color.light_mode_text_color, playlistFragment.hostEditText);
        }
    }

    /**
     * Counterpart of styleNameField with the roles swapped. hostFocused becomes true and
     * nameFocused false, the host field gets the focused styling, and the name field gets the
     * unfocused styling.
     */
    private void styleUrlField() {
        if (StringUtils.textEquals(playlistFragment.lightModeText, "Light Mode")) {

            playlistFragment.nameFocused = false;
            playlistFragment.hostFocused = true;
            playlistFragment.hostEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            playlistFragment.hostEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.portal_et_back));
            StringUtils.setEditTextColorK(playlistFragment, R.color.white, playlistFragment.hostEditText);

            playlistFragment.nameEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.search_et_back));
            StringUtils.setEditTextColorK(playlistFragment, R.color.transparent60, playlistFragment.nameEditText);
        } else if (StringUtils.textEquals(playlistFragment.lightModeText, "Dark Mode")) {

            playlistFragment.nameFocused = false;
            playlistFragment.hostFocused = true;
            playlistFragment.hostEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            playlistFragment.hostEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.portal_edt_light_mode_focus));
            StringUtils.setEditTextColorK(playlistFragment, R.color.black, playlistFragment.hostEditText);

            playlistFragment.nameEditText.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.unfocus_edit_text_light_mode));
            StringUtils.setEditTextColorK(playlistFragment, R.color.light_mode_text_color, playlistFragment.nameEditText);

        }
    }

    // Removes the character before the cursor in whichever field has keyboard focus
    private void deleteCharacter() {
        // The name field is checked first, so it wins when both flags are set. With neither flag
        // set, for example right after branch 6, a delete press does nothing. Deletion goes
        // through the input connections and acts at the cursor, whereas the typing branches append
        // at the end of the text.
        if (playlistFragment.nameFocused) {
            playlistFragment.nameInputConnection.deleteSurroundingText(1, 0);
        } else if (playlistFragment.hostFocused) {
            playlistFragment.hostInputConnection.deleteSurroundingText(1, 0);
        }
    }

    /**
     * Dispatches on the action fixed at construction, and every branch returns right away. Codes 0
     * to 28 have explicit branches and every other value reaches default. All branches expect the
     * host's views to exist, and codes 19 to 23 also expect branch 0 to have built the chooser.
     */
    @Override
    public void onClick(View view) {

        // Key presses (1-18) append text to the field that currently has keyboard focus
        switch (action) {
            // Builds a fresh chooser on every press. The new Dialog and inflated view replace the
            // host's previous secondaryDialog and secondaryView, and the row, icon and
            // radio-button fields below are all reassigned from the new view.
            case 0: {
                playlistFragment.secondaryDialog = new Dialog(playlistFragment.requireActivity());
                boolean tvLayout = AppConfig.isPlaying;
                playlistFragment.requireContext();
                LayoutInflater inflater;
                int layoutId;
                // Both paths build the same inflater; only the layout resource differs. The _tv
                // layout is chosen when AppConfig.isPlaying is true, the same flag the language
                // branches use to pick text sizes.
                if (tvLayout) {
                    inflater = LayoutInflater.from(playlistFragment.requireActivity());
                    layoutId = R.layout.add_portal_language_custom_dialog_tv;
                } else {
                    inflater = LayoutInflater.from(playlistFragment.requireActivity());
                    layoutId = R.layout.add_portal_language_custom_dialog;
                }
                // The view is inflated with a null parent, so layout parameters on the resource's
                // root are not applied. The window size set further down decides the dialog's
                // dimensions.
                playlistFragment.secondaryView = inflater.inflate(layoutId, null);
                // requestWindowFeature must come before setContentView, or Android throws an
                // AndroidRuntimeException, so these two calls must stay in this order.
                playlistFragment.secondaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                playlistFragment.secondaryDialog.setContentView(playlistFragment.secondaryView);
                playlistFragment.secondaryDialog.setCancelable(true);

                // These lookups rely on the same ids existing in both layouts. A missing id gives
                // null, and the setOnClickListener calls below would then throw.
                playlistFragment.engLanguageLayout = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.eng_relative_layout);
                playlistFragment.deLanguageLayout = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.de_relative_layout);
                playlistFragment.trLanguageLayout = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.tr_relative_layout);
                playlistFragment.nlLanguageLayout = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.nl_relative_layout);
                playlistFragment.ptLanguageLayout = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.pt_relative_layout);

                playlistFragment.engKeyboardIcon = (ImageView) playlistFragment.secondaryView.findViewById(R.id.eng_keyboard_icon_img);
                playlistFragment.deKeyboardIcon = (ImageView) playlistFragment.secondaryView.findViewById(R.id.de_keyboard_icon_img);
                playlistFragment.trKeyboardIcon = (ImageView) playlistFragment.secondaryView.findViewById(R.id.tr_keyboard_icon_img);
                playlistFragment.nlKeyboardIcon = (ImageView) playlistFragment.secondaryView.findViewById(R.id.nl_keyboard_icon_img);
                playlistFragment.ptKeyboardIcon = (ImageView) playlistFragment.secondaryView.findViewById(R.id.pt_keyboard_icon_img);

                playlistFragment.engRadioButton = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.eng_radio_button);
                playlistFragment.deRadioButton = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.de_radio_button);
                playlistFragment.trRadioButton = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.tr_radio_button);
                playlistFragment.nlRadioButton = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.nl_radio_button);
                playlistFragment.ptRadioButton = (RelativeLayout) playlistFragment.secondaryView.findViewById(R.id.pt_radio_button);

                // Click codes map rows to language branches: ENG 19, DE 20, NL 21, TR 22, PT 23.
                // Each row gets its own new listener instance on the same host.
                playlistFragment.engLanguageLayout.setOnClickListener(new KeyboardClickListener(playlistFragment, 19));
                playlistFragment.deLanguageLayout.setOnClickListener(new KeyboardClickListener(playlistFragment, 20));
                playlistFragment.nlLanguageLayout.setOnClickListener(new KeyboardClickListener(playlistFragment, 21));
                playlistFragment.trLanguageLayout.setOnClickListener(new KeyboardClickListener(playlistFragment, 22));
                playlistFragment.ptLanguageLayout.setOnClickListener(new KeyboardClickListener(playlistFragment, 23));

                // Focus codes follow a different order from the click codes: ENG 1, DE 2, TR 3, NL
                // 4, PT 5. Renumbering either set means matching the cases of the class that
                // receives them.
                playlistFragment.engLanguageLayout.setOnFocusChangeListener(new KeyboardFocusListener(playlistFragment, 1));
                playlistFragment.deLanguageLayout.setOnFocusChangeListener(new KeyboardFocusListener(playlistFragment, 2));
                playlistFragment.trLanguageLayout.setOnFocusChangeListener(new KeyboardFocusListener(playlistFragment, 3));
                playlistFragment.nlLanguageLayout.setOnFocusChangeListener(new KeyboardFocusListener(playlistFragment, 4));
                playlistFragment.ptLanguageLayout.setOnFocusChangeListener(new KeyboardFocusListener(playlistFragment, 5));

                // Each window call has its own try block, so a failure in one, such as getWindow
                // returning null, is printed and the dialog is still shown.
                try {
                    playlistFragment.secondaryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The dialog takes 40 percent of the screen width and 44 percent of its
                    // height, truncated to int. On a 1920 by 1080 screen that is 768 by 475
                    // pixels, since 1080 times 0.44 is 475.2. The gravity call then anchors it to
                    // the bottom edge.
                    int dialogWidth = (int) (playlistFragment.getResources().getDisplayMetrics().widthPixels * 0.4);
                    int dialogHeight = (int) (playlistFragment.getResources().getDisplayMetrics().heightPixels * 0.44);
                    playlistFragment.secondaryDialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    playlistFragment.secondaryDialog.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Showing happens before the row selection below, so the dialog still appears even
                // when engText matches no code and the method returns early.
                playlistFragment.secondaryDialog.show();

                // Focus and highlight the entry of the currently selected keyboard language
                View selectedRadioButton;
                // engText holds the code last written by a language branch, so these comparisons
                // must use the same strings those branches set: DE, TR, NL, PT and ENG.
                if (StringUtils.textEquals(playlistFragment.engText, "DE")) {
                    playlistFragment.deLanguageLayout.requestFocus();
                    selectedRadioButton = playlistFragment.deRadioButton;
                } else if (StringUtils.textEquals(playlistFragment.engText, "TR")) {
                    playlistFragment.trLanguageLayout.requestFocus();
                    selectedRadioButton = playlistFragment.trRadioButton;
                } else if (StringUtils.textEquals(playlistFragment.engText, "NL")) {
                    playlistFragment.nlLanguageLayout.requestFocus();
                    selectedRadioButton = playlistFragment.nlRadioButton;
                } else if (StringUtils.textEquals(playlistFragment.engText, "PT")) {
                    playlistFragment.ptLanguageLayout.requestFocus();
                    selectedRadioButton = playlistFragment.ptRadioButton;
                } else {
                    // Any other text, including an empty label, returns without focusing or
                    // highlighting a row, and the dialog stays open with nothing marked.
                    if (!StringUtils.textEquals(playlistFragment.engText, "ENG")) {
                        return;
                    }
                    playlistFragment.engLanguageLayout.requestFocus();
                    selectedRadioButton = playlistFragment.engRadioButton;
                }
                // Only the selected row's radio button gets the green style. The others keep the
                // background from the freshly inflated layout.
                selectedRadioButton.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.language_radio_button_style_green));
                return;
            }
            case 1:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("www.");
                    }
                } else {
                    playlistFragment.nameEditText.append("www.");
                }
                return;
            case 2:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append(" ");
                    }
                } else {
                    playlistFragment.nameEditText.append(" ");
                }
                return;
            case 3:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("http://");
                    }
                } else {
                    playlistFragment.nameEditText.append("http://");
                }
                return;
            case 4:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append(":8080");
                    }
                } else {
                    playlistFragment.nameEditText.append(":8080");
                }
                return;
            case 5:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("/c");
                    }
                } else {
                    playlistFragment.nameEditText.append("/c");
                }
                return;
            case 6:
                // Closes the keyboard dialog and clears both focus flags. Until something sets a
                // flag again, for example branch 26 or 27, the typing and delete branches have no
                // target.
                playlistFragment.keyboardDialog.dismiss();
                playlistFragment.nameFocused = false;
                playlistFragment.hostFocused = false;
                return;
            // Codes 7 to 15 type the digits 1 to 9 (code minus 6), code 17 types 0, and codes 16
            // and 18 type the angle brackets. All use the same name-first focus test as the
            // branches above.
            case 7:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("1");
                    }
                } else {
                    playlistFragment.nameEditText.append("1");
                }
                return;
            case 8:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("2");
                    }
                } else {
                    playlistFragment.nameEditText.append("2");
                }
                return;
            case 9:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("3");
                    }
                } else {
                    playlistFragment.nameEditText.append("3");
                }
                return;
            case 10:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("4");
                    }
                } else {
                    playlistFragment.nameEditText.append("4");
                }
                return;
            case 11:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("5");
                    }
                } else {
                    playlistFragment.nameEditText.append("5");
                }
                return;
            case 12:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("6");
                    }
                } else {
                    playlistFragment.nameEditText.append("6");
                }
                return;
            case 13:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("7");
                    }
                } else {
                    playlistFragment.nameEditText.append("7");
                }
                return;
            case 14:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("8");
                    }
                } else {
                    playlistFragment.nameEditText.append("8");
                }
                return;
            case 15:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("9");
                    }
                } else {
                    playlistFragment.nameEditText.append("9");
                }
                return;
            case 16:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("<");
                    }
                } else {
                    playlistFragment.nameEditText.append("<");
                }
                return;
            case 17:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append("0");
                    }
                } else {
                    playlistFragment.nameEditText.append("0");
                }
                return;
            case 18:
                if (!playlistFragment.nameFocused) {
                    if (playlistFragment.hostFocused) {
                        playlistFragment.hostEditText.append(">");
                    }
                } else {
                    playlistFragment.nameEditText.append(">");
                }
                return;
            // Switches to English with the same steps as applyPortugueseLayout: ENG labels,
            // engSelected true, and fertig_26 sizes for the delete-all label. Branch 0 checks the
            // ENG code last, after the four others.
            case 19: {

                playlistFragment.engText.setText("ENG");
                playlistFragment.trRadioButton.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.language_radio_button_style_green));

                TextView nameLabel = playlistFragment.nameEditText;
                nameLabel.setHint("Enter Playlist Name...");

                TextView deleteLabel = playlistFragment.deleteText;
                deleteLabel.setText("Delete");
                TextView confirmLabel = playlistFragment.doneText;
                confirmLabel.setText("Accept");
                TextView deleteAllLabel = playlistFragment.allDeleteText;
                deleteAllLabel.setText("Delete All");

                // Sizes for the delete, accept and delete-all labels are reset here.
                // cancelButton's size is not touched, so a size set by the DE branch remains after
                // switching to English.
                if (AppConfig.isPlaying) {
                    playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }

                Button backLabel = playlistFragment.cancelButton;
                backLabel.setText("Back");
                TextView spacelabel = playlistFragment.spaceText;
                spacelabel.setText("Space");

                playlistFragment.smallQButton.setText("q");
                playlistFragment.smallWButton.setText("w");
                playlistFragment.smallEButton.setText("e");
                playlistFragment.smallRButton.setText("r");
                playlistFragment.smallTButton.setText("t");
                playlistFragment.smallZButton.setText("z");
                playlistFragment.smallUButton.setText("u");
                playlistFragment.smallIButton.setText("i");
                playlistFragment.smallOButton.setText("o");
                playlistFragment.smallPButton.setText("p");

                // English puts brackets and a semicolon on the three Turkish-named keys. Those
                // keys are among the six saved to preferences below.
                playlistFragment.smallTurkishUButton.setText("(");
                playlistFragment.smallAButton.setText("a");
                playlistFragment.smallSButton.setText("s");
                playlistFragment.smallDButton.setText("d");
                playlistFragment.smallFButton.setText("f");
                playlistFragment.smallGButton.setText("g");
                playlistFragment.smallHButton.setText("h");
                playlistFragment.smallJButton.setText("j");
                playlistFragment.smallKButton.setText("k");
                playlistFragment.smallLButton.setText("l");

                playlistFragment.smallTurkishOButton.setText(";");
                playlistFragment.smallTurkishAButton.setText(")");
                playlistFragment.hashButton.setText("#@!");

                playlistFragment.smallYButton.setText("y");
                playlistFragment.smallXButton.setText("x");
                playlistFragment.smallCButton.setText("c");
                playlistFragment.smallVButton.setText("v");
                playlistFragment.smallBButton.setText("b");
                playlistFragment.smallNButton.setText("n");
                playlistFragment.smallMButton.setText("m");
                playlistFragment.dashButton.setText("-");
                playlistFragment.dotButton.setText(".");

                // Same preferences file and keys as the other language branches. The save order
                // and the final AndApply call are the same as in applyPortugueseLayout.
                SharedPreferences keyboardLanguagePref = (playlistFragment.requireActivity()).getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = keyboardLanguagePref.edit();

                // engSelected is the only flag written true here. The other four are written false
                // explicitly so that the previous selection is cleared.
                prefEditor.putBoolean("engSelected", true);
                prefEditor.putBoolean("deSelected", false);
                prefEditor.putBoolean("trSelected", false);
                prefEditor.putBoolean("nlSelected", false);
                prefEditor.putBoolean("ptSelected", false);


                TextView languageLabelConfirmed = playlistFragment.engText;
                UiHelpers.saveTextViewText(languageLabelConfirmed, prefEditor, "deTv");

                TextView deleteLabelConfirmed = playlistFragment.deleteText;
                UiHelpers.saveTextViewText(deleteLabelConfirmed, prefEditor, "loschenTv");

                TextView confirmlabelConfirmed = playlistFragment.doneText;
                UiHelpers.saveTextViewText(confirmlabelConfirmed, prefEditor, "fertigTv");

                TextView deleteAllLabelConfirmed = playlistFragment.allDeleteText;
                UiHelpers.saveTextViewText(deleteAllLabelConfirmed, prefEditor, "alleLoschenTv");

                Button cancelLabelConfirmed = playlistFragment.cancelButton;
                UiHelpers.saveButtonText(cancelLabelConfirmed, prefEditor, "abbrechenBtn");

                TextView spacLabelConfirmed = playlistFragment.spaceText;
                UiHelpers.saveTextViewText(spacLabelConfirmed, prefEditor, "leerzeichenTv");

                Button extraKey1Confirmed = playlistFragment.smallZButton;
                UiHelpers.saveButtonText(extraKey1Confirmed, prefEditor, "zBtn");

                Button extraKey2Confirmed = playlistFragment.smallIButton;
                UiHelpers.saveButtonText(extraKey2Confirmed, prefEditor, "iBtn");

                Button extraKey3Confirmed = playlistFragment.smallTurkishUButton;
                UiHelpers.saveButtonText(extraKey3Confirmed, prefEditor, "turkishUBtn");

                Button extraKey4Confirmed = playlistFragment.smallTurkishOButton;
                UiHelpers.saveButtonText(extraKey4Confirmed, prefEditor, "turkishSmallOBtn");

                Button extraKey5Confirmed = playlistFragment.smallTurkishAButton;
                UiHelpers.saveButtonText(extraKey5Confirmed, prefEditor, "turkishSmallABtn");

                Button extraKey6Confirmed = playlistFragment.smallYButton;
                UiHelpers.saveButtonTextAndApply(extraKey6Confirmed, prefEditor, "yBtn");

                // Closes the chooser that branch 0 created. This branch is reachable only from
                // that chooser's ENG row.
                playlistFragment.secondaryDialog.dismiss();
                return;
            }
            // Switches to German. Besides relabelling, it swaps the letters on two keys, so
            // smallZButton shows y and smallYButton shows z. It also puts umlauts on the three
            // Turkish-named keys.
            case 20: {
                playlistFragment.engText.setText("DE");
                playlistFragment.engRadioButton.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.language_radio_button_style_green));

                TextView playlistNameLabel = playlistFragment.nameEditText;
                playlistNameLabel.setHint("Namen der Wiedergabeliste eingeben...");

                TextView deleteLabel = playlistFragment.deleteText;
                deleteLabel.setText("Löschen");
                TextView confirmLabel = playlistFragment.doneText;
                confirmLabel.setText("Fertig");
                TextView deleteAllLabel = playlistFragment.allDeleteText;
                deleteAllLabel.setText("Alles Löschen");

                Button cancelLabel = playlistFragment.cancelButton;
                cancelLabel.setText("Abbrechen");

                // Unlike the other language branches, this one resizes doneText, allDeleteText and
                // cancelButton. deleteText keeps whatever size the previous language set.
                if (AppConfig.isPlaying) {
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    playlistFragment.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.alles_24));
                    playlistFragment.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }

                TextView spacLabel = playlistFragment.spaceText;
                spacLabel.setText("Leerzeichen");

                playlistFragment.smallQButton.setText("q");
                playlistFragment.smallWButton.setText("w");
                playlistFragment.smallEButton.setText("e");
                playlistFragment.smallRButton.setText("r");
                playlistFragment.smallTButton.setText("t");
                // Label text does not follow the field name: smallZButton now shows y. The saves
                // below store these labels under the usual zBtn and yBtn keys, so readers of those
                // keys get the swapped letters.
                playlistFragment.smallZButton.setText("y");
                playlistFragment.smallUButton.setText("u");
                playlistFragment.smallIButton.setText("i");
                playlistFragment.smallOButton.setText("o");
                playlistFragment.smallPButton.setText("p");

                playlistFragment.smallTurkishUButton.setText("ü");
                playlistFragment.smallAButton.setText("a");
                playlistFragment.smallSButton.setText("s");
                playlistFragment.smallDButton.setText("d");
                playlistFragment.smallFButton.setText("f");
                playlistFragment.smallGButton.setText("g");
                playlistFragment.smallHButton.setText("h");
                playlistFragment.smallJButton.setText("j");
                playlistFragment.smallKButton.setText("k");
                playlistFragment.smallLButton.setText("l");

                playlistFragment.smallTurkishOButton.setText("ö");
                playlistFragment.smallTurkishAButton.setText("ä");
                playlistFragment.hashButton.setText("#@!");

                playlistFragment.smallYButton.setText("z");
                playlistFragment.smallXButton.setText("x");
                playlistFragment.smallCButton.setText("c");
                playlistFragment.smallVButton.setText("v");
                playlistFragment.smallBButton.setText("b");
                playlistFragment.smallNButton.setText("n");
                playlistFragment.smallMButton.setText("m");
                playlistFragment.dashButton.setText("-");
                playlistFragment.dotButton.setText(".");

                // Same preferences file and key set as the other branches. Only the deSelected
                // flag and the saved label text differ.
                SharedPreferences keyboardLanguagePref = (playlistFragment.requireActivity()).getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = keyboardLanguagePref.edit();

                prefEditor.putBoolean("engSelected", false);
                prefEditor.putBoolean("deSelected", true);
                prefEditor.putBoolean("trSelected", false);
                prefEditor.putBoolean("nlSelected", false);
                prefEditor.putBoolean("ptSelected", false);


                TextView languageLabelConfirmed = playlistFragment.engText;
                UiHelpers.saveTextViewText(languageLabelConfirmed, prefEditor, "deTv");

                TextView deleteLabelConfirmed = playlistFragment.deleteText;
                UiHelpers.saveTextViewText(deleteLabelConfirmed, prefEditor, "loschenTv");

                TextView confirmlabelConfirmed = playlistFragment.doneText;
                UiHelpers.saveTextViewText(confirmlabelConfirmed, prefEditor, "fertigTv");

                TextView deleteAllLabelConfirmed = playlistFragment.allDeleteText;
                UiHelpers.saveTextViewText(deleteAllLabelConfirmed, prefEditor, "alleLoschenTv");

                Button cancelLabelConfirmed = playlistFragment.cancelButton;
                UiHelpers.saveButtonText(cancelLabelConfirmed, prefEditor, "abbrechenBtn");

                TextView spacLabelConfirmed = playlistFragment.spaceText;
                UiHelpers.saveTextViewText(spacLabelConfirmed, prefEditor, "leerzeichenTv");

                // These six saves cover the keys that change between languages, including the
                // swapped smallZButton and smallYButton labels.
                Button extraKey1Confirmed = playlistFragment.smallZButton;
                UiHelpers.saveButtonText(extraKey1Confirmed, prefEditor, "zBtn");

                Button extraKey2Confirmed = playlistFragment.smallIButton;
                UiHelpers.saveButtonText(extraKey2Confirmed, prefEditor, "iBtn");

                Button extraKey3Confirmed = playlistFragment.smallTurkishUButton;
                UiHelpers.saveButtonText(extraKey3Confirmed, prefEditor, "turkishUBtn");

                Button extraKey4Confirmed = playlistFragment.smallTurkishOButton;
                UiHelpers.saveButtonText(extraKey4Confirmed, prefEditor, "turkishSmallOBtn");

                Button extraKey5Confirmed = playlistFragment.smallTurkishAButton;
                UiHelpers.saveButtonText(extraKey5Confirmed, prefEditor, "turkishSmallABtn");

                Button extraKey6Confirmed = playlistFragment.smallYButton;
                UiHelpers.saveButtonTextAndApply(extraKey6Confirmed, prefEditor, "yBtn");

                playlistFragment.secondaryDialog.dismiss();
                return;
            }
            // Switches to Dutch with the same steps and preference keys as the English branch. It
            // writes NL to engText and sets nlSelected true.
            case 21: {
                playlistFragment.engText.setText("NL");
                playlistFragment.trRadioButton.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.language_radio_button_style_green));

                TextView nameLabel = playlistFragment.nameEditText;
                nameLabel.setHint("Voer de naam van de afspeellijst in...");

                TextView deleteLabel = playlistFragment.deleteText;
                deleteLabel.setText("Verwijderen");
                TextView confirmLabel = playlistFragment.doneText;
                confirmLabel.setText("Accepteren");
                TextView deleteAllLabel = playlistFragment.allDeleteText;
                deleteAllLabel.setText("Alles Verwijderen");

                // Dutch uses the fertig_27 sizes for the delete and accept labels and
                // nl_alles_loschen_21 for the delete-all label. Here too cancelButton keeps its
                // previous size.
                if (AppConfig.isPlaying) {
                    playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }

                Button backLabel = playlistFragment.cancelButton;
                backLabel.setText("Terug");
                TextView spacelabel = playlistFragment.spaceText;
                spacelabel.setText("Spatie");

                playlistFragment.smallQButton.setText("q");
                playlistFragment.smallWButton.setText("w");
                playlistFragment.smallEButton.setText("e");
                playlistFragment.smallRButton.setText("r");
                playlistFragment.smallTButton.setText("t");
                playlistFragment.smallZButton.setText("z");
                playlistFragment.smallUButton.setText("u");
                playlistFragment.smallIButton.setText("i");
                playlistFragment.smallOButton.setText("o");
                playlistFragment.smallPButton.setText("p");

                // smallTurkishUButton and smallTurkishAButton get two-character labels here. Those
                // strings are saved unchanged under turkishUBtn and turkishSmallABtn.
                playlistFragment.smallTurkishUButton.setText("‘‘");
                playlistFragment.smallAButton.setText("a");
                playlistFragment.smallSButton.setText("s");
                playlistFragment.smallDButton.setText("d");
                playlistFragment.smallFButton.setText("f");
                playlistFragment.smallGButton.setText("g");
                playlistFragment.smallHButton.setText("h");
                playlistFragment.smallJButton.setText("j");
                playlistFragment.smallKButton.setText("k");
                playlistFragment.smallLButton.setText("l");

                playlistFragment.smallTurkishOButton.setText(";");
                playlistFragment.smallTurkishAButton.setText("’’");
                playlistFragment.hashButton.setText("#@!");

                playlistFragment.smallYButton.setText("y");
                playlistFragment.smallXButton.setText("x");
                playlistFragment.smallCButton.setText("c");
                playlistFragment.smallVButton.setText("v");
                playlistFragment.smallBButton.setText("b");
                playlistFragment.smallNButton.setText("n");
                playlistFragment.smallMButton.setText("m");
                playlistFragment.dashButton.setText("-");
                playlistFragment.dotButton.setText(".");


                // Same preferences file and keys as the other branches. Only nlSelected is written
                // true.
                SharedPreferences keyboardLanguagePref = (playlistFragment.requireActivity()).getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = keyboardLanguagePref.edit();

                prefEditor.putBoolean("engSelected", false);
                prefEditor.putBoolean("deSelected", false);
                prefEditor.putBoolean("trSelected", false);
                prefEditor.putBoolean("nlSelected", true);
                prefEditor.putBoolean("ptSelected", false);


                TextView languageLabelConfirmed = playlistFragment.engText;
                UiHelpers.saveTextViewText(languageLabelConfirmed, prefEditor, "deTv");

                TextView deleteLabelConfirmed = playlistFragment.deleteText;
                UiHelpers.saveTextViewText(deleteLabelConfirmed, prefEditor, "loschenTv");

                TextView confirmlabelConfirmed = playlistFragment.doneText;
                UiHelpers.saveTextViewText(confirmlabelConfirmed, prefEditor, "fertigTv");

                TextView deleteAllLabelConfirmed = playlistFragment.allDeleteText;
                UiHelpers.saveTextViewText(deleteAllLabelConfirmed, prefEditor, "alleLoschenTv");

                Button cancelLabelConfirmed = playlistFragment.cancelButton;
                UiHelpers.saveButtonText(cancelLabelConfirmed, prefEditor, "abbrechenBtn");

                TextView spacLabelConfirmed = playlistFragment.spaceText;
                UiHelpers.saveTextViewText(spacLabelConfirmed, prefEditor, "leerzeichenTv");

                Button extraKey1Confirmed = playlistFragment.smallZButton;
                UiHelpers.saveButtonText(extraKey1Confirmed, prefEditor, "zBtn");

                Button extraKey2Confirmed = playlistFragment.smallIButton;
                UiHelpers.saveButtonText(extraKey2Confirmed, prefEditor, "iBtn");

                Button extraKey3Confirmed = playlistFragment.smallTurkishUButton;
                UiHelpers.saveButtonText(extraKey3Confirmed, prefEditor, "turkishUBtn");

                Button extraKey4Confirmed = playlistFragment.smallTurkishOButton;
                UiHelpers.saveButtonText(extraKey4Confirmed, prefEditor, "turkishSmallOBtn");

                Button extraKey5Confirmed = playlistFragment.smallTurkishAButton;
                UiHelpers.saveButtonText(extraKey5Confirmed, prefEditor, "turkishSmallABtn");

                Button extraKey6Confirmed = playlistFragment.smallYButton;
                UiHelpers.saveButtonTextAndApply(extraKey6Confirmed, prefEditor, "yBtn");

                // Closes the chooser built by branch 0, leaving the keyboard dialog open with
                // Dutch labels.
                playlistFragment.secondaryDialog.dismiss();
                return;
            }
            // Switches to Turkish. Besides the three Turkish-named keys, it puts the dotless ı on
            // smallIButton and moves the dotted i onto smallTurkishAButton, so both i variants
            // stay on the keyboard.
            case 22: {
                playlistFragment.engText.setText("TR");
                playlistFragment.trRadioButton.setBackground(ContextCompat.getDrawable(playlistFragment.requireActivity(), R.drawable.language_radio_button_style_green));

                TextView playlistNameLabel = playlistFragment.nameEditText;
                playlistNameLabel.setHint("Oynatma Listesi Adını Girin...");

                TextView deleteLabel = playlistFragment.deleteText;
                deleteLabel.setText("Sil");
                TextView confirmLabel = playlistFragment.doneText;
                confirmLabel.setText("Tamam");
                TextView deleteAllLabel = playlistFragment.allDeleteText;
                deleteAllLabel.setText("Hepsini Sil");

                // Turkish uses the fertig_32 sizes for the delete and accept labels, and shares
                // de_alles_loschen_25 with the Portuguese branch for the delete-all label.
                if (AppConfig.isPlaying) {
                    playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                } else {
                    playlistFragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    playlistFragment.doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    playlistFragment.allDeleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playlistFragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                }

                Button backLabel = playlistFragment.cancelButton;
                backLabel.setText("Geri");
                TextView spacelabel = playlistFragment.spaceText;
                spacelabel.setText("Boşluk");

                playlistFragment.smallQButton.setText("q");
                playlistFragment.smallWButton.setText("w");
                playlistFragment.smallEButton.setText("e");
                playlistFragment.smallRButton.setText("r");
                playlistFragment.smallTButton.setText("t");
                playlistFragment.smallZButton.setText("z");
                playlistFragment.smallUButton.setText("u");
                playlistFragment.smallIButton.setText("ı");
                playlistFragment.smallOButton.setText("o");
                playlistFragment.smallPButton.setText("p");

                playlistFragment.smallTurkishUButton.setText("ğ");
                playlistFragment.smallAButton.setText("a");
                playlistFragment.smallSButton.setText("s");
                playlistFragment.smallDButton.setText("d");
                playlistFragment.smallFButton.setText("f");
                playlistFragment.smallGButton.setText("g");
                playlistFragment.smallHButton.setText("h");
                playlistFragment.smallJButton.setText("j");
                playlistFragment.smallKButton.setText("k");
                playlistFragment.smallLButton.setText("l");

                playlistFragment.smallTurkishOButton.setText("ş");
                playlistFragment.smallTurkishAButton.setText("i");
                playlistFragment.hashButton.setText("#@!");

                playlistFragment.smallYButton.setText("y");
                playlistFragment.smallXButton.setText("x");
                playlistFragment.smallCButton.setText("c");
                playlistFragment.smallVButton.setText("v");
                playlistFragment.smallBButton.setText("b");
                playlistFragment.smallNButton.setText("n");
                playlistFragment.smallMButton.setText("m");
                playlistFragment.dashButton.setText("-");
                playlistFragment.dotButton.setText(".");


                SharedPreferences keyboardLanguagePref = (playlistFragment.requireActivity()).getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = keyboardLanguagePref.edit();

                prefEditor.putBoolean("engSelected", false);
                prefEditor.putBoolean("deSelected", false);
                // trSelected is the only true flag here. The other four are written false so that
                // the previous selection is cleared.
                prefEditor.putBoolean("trSelected", true);
                prefEditor.putBoolean("nlSelected", false);
                prefEditor.putBoolean("ptSelected", false);


                TextView languageLabelConfirmed = playlistFragment.engText;
                UiHelpers.saveTextViewText(languageLabelConfirmed, prefEditor, "deTv");

                TextView deleteLabelConfirmed = playlistFragment.deleteText;
                UiHelpers.saveTextViewText(deleteLabelConfirmed, prefEditor, "loschenTv");

                TextView confirmlabelConfirmed = playlistFragment.doneText;
                UiHelpers.saveTextViewText(confirmlabelConfirmed, prefEditor, "fertigTv");

                TextView deleteAllLabelConfirmed = playlistFragment.allDeleteText;
                UiHelpers.saveTextViewText(deleteAllLabelConfirmed, prefEditor, "alleLoschenTv");

                Button cancelLabelConfirmed = playlistFragment.cancelButton;
                UiHelpers.saveButtonText(cancelLabelConfirmed, prefEditor, "abbrechenBtn");

                TextView spacLabelConfirmed = playlistFragment.spaceText;
                UiHelpers.saveTextViewText(spacLabelConfirmed, prefEditor, "leerzeichenTv");

                Button extraKey1Confirmed = playlistFragment.smallZButton;
                UiHelpers.saveButtonText(extraKey1Confirmed, prefEditor, "zBtn");

                // The i key is saved because Turkish gives it the dotless letter, which makes it
                // one of the six keys that differ between languages.
                Button extraKey2Confirmed = playlistFragment.smallIButton;
                UiHelpers.saveButtonText(extraKey2Confirmed, prefEditor, "iBtn");

                Button extraKey3Confirmed = playlistFragment.smallTurkishUButton;
                UiHelpers.saveButtonText(extraKey3Confirmed, prefEditor, "turkishUBtn");

                Button extraKey4Confirmed = playlistFragment.smallTurkishOButton;
                UiHelpers.saveButtonText(extraKey4Confirmed, prefEditor, "turkishSmallOBtn");

                Button extraKey5Confirmed = playlistFragment.smallTurkishAButton;
                UiHelpers.saveButtonText(extraKey5Confirmed, prefEditor, "turkishSmallABtn");

                Button extraKey6Confirmed = playlistFragment.smallYButton;
                UiHelpers.saveButtonTextAndApply(extraKey6Confirmed, prefEditor, "yBtn");

                // Closes the chooser; the keyboard dialog stays open with the Turkish labels.
                playlistFragment.secondaryDialog.dismiss();
                return;
            }
            // Portuguese is handled in its own method instead of inline, with the same effect as
            // the other language branches.
            case 23:
                applyPortugueseLayout();
                return;
            // Codes 24 to 28 delegate to the private helpers above. Each returns right after the
            // call, so no later case runs.
            case 24:
                addPlaylist();
                return;
            case 25:
                openSettingsTop();
                return;
            case 26:
                styleNameField();
                return;

            case 27:
                styleUrlField();
                return;
            case 28:
                openSettingsBottom();
                return;

            // Every code not listed, including negative values and anything above 28, deletes one
            // character through deleteCharacter.
            default:
                deleteCharacter();
        }

    }
}
