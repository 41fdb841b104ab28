/*
 * One click handler class serves a ServersFragment's on-screen keyboard, with mode choosing the
 * action: select the first or second input, delete a character, toggle the theme, or type the text
 * of one of six key views. The fragment's useFirstView and hasSecondView flags are
 * shared state: the two select modes set exactly one, and backspace and the key modes read them to
 * pick a target, doing nothing while neither is set. The active theme is read from
 * themeModeLabel's text, so selection and toggling branch on whether it shows Light Mode or Dark
 * Mode.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;

public final class SearchModeClickListener implements View.OnClickListener {
    public final ServersFragment fragment;
    public final int mode;

    public SearchModeClickListener(
            ServersFragment fragment,
            int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServersFragment f =
                fragment;

        switch (mode) {

            case 0: // Select first input
                // With the label showing Light Mode the selected input gets portal_et_back and
                // white text while the other dims to transparent60 on search_et_back; a label with
                // any other text changes nothing, not even the selection flags.
                if (StringUtils.textEquals(
                        f.themeModeLabel,
                        "Light Mode"
                )) {
                    // Both flags are set together so at most one input counts as selected.
                    f.useFirstView = true;
                    f.hasSecondView = false;

                    // The input type is reset to no-suggestions each time the field is selected,
                    // so the system keyboard offers no word suggestions for it.
                    f.firstInput.setInputType(
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    );

                    f.firstInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.portal_et_back
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.white,
                            f.firstInput
                    );

                    f.secondInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.search_et_back
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.transparent60,
                            f.secondInput
                    );
                } else if (StringUtils.textEquals(
                        f.themeModeLabel,
                        "Dark Mode"
                )) {
                    // The label names the theme a toggle would switch to, so Dark Mode here means
                    // the light theme is active: focus background with black text for the selected
                    // input, unfocused background with light_mode_text_color for the other.
                    f.useFirstView = true;
                    f.hasSecondView = false;

                    f.firstInput.setInputType(
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    );

                    f.firstInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.portal_edt_light_mode_focus
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.black,
                            f.firstInput
                    );

                    f.secondInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.unfocus_edit_text_light_mode
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.light_mode_text_color,
                            f.secondInput
                    );
                }
                // This return ends the mode; without it the switch would fall into mode 1 and
                // select the second input instead.
                return;

            case 1: // Select second input
                if (StringUtils.textEquals(
                        f.themeModeLabel,
                        "Light Mode"
                )) {
                    // Mirror of mode 0 with the two inputs' roles swapped, using the same
                    // drawables and colours for each theme.
                    f.useFirstView = false;
                    f.hasSecondView = true;

                    f.secondInput.setInputType(
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    );

                    f.secondInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.portal_et_back
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.white,
                            f.secondInput
                    );

                    f.firstInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.search_et_back
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.transparent60,
                            f.firstInput
                    );
                } else if (StringUtils.textEquals(
                        f.themeModeLabel,
                        "Dark Mode"
                )) {
                    f.useFirstView = false;
                    f.hasSecondView = true;

                    f.secondInput.setInputType(
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    );

                    f.secondInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.portal_edt_light_mode_focus
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.black,
                            f.secondInput
                    );

                    f.firstInput.setBackground(
                            ContextCompat.getDrawable(
                                    f.getHostActivity(),
                                    R.drawable.unfocus_edit_text_light_mode
                            )
                    );

                    ViewHelper.bindEditTextColor(
                            f,
                            R.color.light_mode_text_color,
                            f.firstInput
                    );
                }
                // Likewise keeps mode 1 from falling through into backspace.
                return;

            case 2: // Backspace
                {
                    InputConnection connection;
                    // The first input wins if both flags were ever set; with neither set the click
                    // is ignored.
                    if (f.useFirstView) {
                        connection = f.firstInputConnection;
                    } else if (f.hasSecondView) {
                        connection = f.secondInputConnection;
                    } else {
                        return;
                    }
                    // Deletes one character before the cursor and none after it, through the
                    // InputConnection the fragment holds for that input.
                    connection.deleteSurroundingText(1, 0);
                    return;
                }

            case 3: // Theme Toggle
                if (StringUtils.textEquals(
                        f.themeModeLabel,
                        "Light Mode"
                )) {
                    // Label Light Mode means the dark theme is showing: the label flips to Dark
                    // Mode in black, the switch is checked, and the light theme is applied.
                    f.themeModeLabel.setText("Dark Mode");

                    f.themeModeLabel.setTextColor(
                            ContextCompat.getColor(f.getHostActivity(), R.color.black)
                    );

                    f.themeSwitch.setChecked(true);

                    // The new label text is saved under lightModeTv in keyboardLanguagePref; apply
                    // writes it in the background, and the saved text always names the theme not
                    // in use.
                    SharedPreferences.Editor editor =
                            f.getHostActivity().getSharedPreferences(
                                    "keyboardLanguagePref",
                                    Context.MODE_PRIVATE
                            ).edit();

                    editor.putString(
                            "lightModeTv",
                            f.themeModeLabel.getText().toString()
                    );

                    editor.apply();

                    // Called only after the preference is saved, with the label already reading
                    // Dark Mode.
                    f.applyLightTheme();
                    f.applyLightKeyboardTheme();

                    // Set after the theme calls, so this colour overrides whatever they gave
                    // firstKey.
                    f.firstKey.setTextColor(
                            ContextCompat.getColor(
                                    f.getHostActivity(),
                                    R.color.light_mode_text_color
                            )
                    );

                } else if (StringUtils.textEquals(
                        f.themeModeLabel,
                        "Dark Mode"
                )) {
                    // The reverse: the label returns to Light Mode in white, the switch is
                    // unchecked, the same preference is rewritten and the dark theme is applied,
                    // with firstKey dimmed to transparent60.
                    f.themeModeLabel.setText("Light Mode");

                    f.themeModeLabel.setTextColor(
                            ContextCompat.getColor(f.getHostActivity(), R.color.white)
                    );

                    f.themeSwitch.setChecked(false);

                    SharedPreferences.Editor editor =
                            f.getHostActivity().getSharedPreferences(
                                    "keyboardLanguagePref",
                                    Context.MODE_PRIVATE
                            ).edit();

                    editor.putString(
                            "lightModeTv",
                            f.themeModeLabel.getText().toString()
                    );

                    editor.apply();

                    f.applyDarkTheme();
                    f.applyDarkKeyboardTheme();

                    f.firstKey.setTextColor(
                            ContextCompat.getColor(
                                    f.getHostActivity(),
                                    R.color.transparent60
                            )
                    );
                }
                // Without this return the toggle would fall into mode 4 and type the first key.
                return;

            case 4:
                {
                    EditText text;
                    // Typing mode for firstKey: its text is appended through UiHelpers to
                    // whichever input is selected, first input first; with nothing selected the
                    // key does nothing.
                    if (f.useFirstView) {
                        text = f.firstInput;
                    } else if (f.hasSecondView) {
                        text = f.secondInput;
                    } else {
                        return;
                    }
                    UiHelpers.appendKeyText(f.firstKey, text);
                    return;
                }

            // Modes 5 to 8 do the same for the second to fifth key views.
            case 5:
                if (f.useFirstView) {
                    UiHelpers.appendKeyText(f.secondKey, f.firstInput);
                } else if (f.hasSecondView) {
                    UiHelpers.appendKeyText(f.secondKey, f.secondInput);
                }
                return;

            case 6:
                if (f.useFirstView) {
                    UiHelpers.appendKeyText(f.thirdKey, f.firstInput);
                } else if (f.hasSecondView) {
                    UiHelpers.appendKeyText(f.thirdKey, f.secondInput);
                }
                return;

            case 7:
                if (f.useFirstView) {
                    UiHelpers.appendKeyText(f.fourthKey, f.firstInput);
                } else if (f.hasSecondView) {
                    UiHelpers.appendKeyText(f.fourthKey, f.secondInput);
                }
                return;

            case 8:
                if (f.useFirstView) {
                    UiHelpers.appendKeyText(f.fifthKey, f.firstInput);
                } else if (f.hasSecondView) {
                    UiHelpers.appendKeyText(f.fifthKey, f.secondInput);
                }
                return;

            // Any mode above 8 types sixthKey, so an unexpected mode number still acts as that
            // key.
            default:
                if (f.useFirstView) {
                    UiHelpers.appendKeyText(f.sixthKey, f.firstInput);
                } else if (f.hasSecondView) {
                    UiHelpers.appendKeyText(f.sixthKey, f.secondInput);
                }
        }
    }
}
