/*
 * Handles clicks on a custom on-screen keyboard held by a ClickHandlerHost, with the action code
 * given at construction choosing what a click does. Action 0 toggles between light and dark
 * keyboard looks, flipping the label, the switch and key colors and saving the label text in the
 * keyboardLanguagePref preferences. Actions 1 to 7 and the default type a letter key's text into
 * whichever of the name or host fields is focused, checking the name field first; the default also
 * maps the i key by language label. A click with neither field focused types nothing.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public final class KeyboardModeClickListener implements View.OnClickListener {
    public final ClickHandlerHost owner;

    /**
     * Selects the branch in onClick; every code above 7 acts as the i key.
     */
    public final int action;

    public KeyboardModeClickListener(ClickHandlerHost customKeyboard, int i) {
        this.action = i;
        this.owner = customKeyboard;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ClickHandlerHost customKeyboard = this.owner;
        TextView textView;
        FragmentActivity exoActivity;
        int color;
        switch (i) {
            case 0:

                // The label names the look a click switches to: Light Mode switches to the light
                // look and relabels it Dark Mode, and the reverse; a label holding neither text
                // makes the click do nothing.
                if (StringUtils.textEquals(customKeyboard.lightModeText, "Light Mode")) {
                    customKeyboard.lightModeText.setText("Dark Mode");
                    TextView textView2 = customKeyboard.lightModeText;
                    FragmentActivity hostActivity2 = customKeyboard.requireActivity();
                    textView2.setTextColor(ContextCompat.getColor(hostActivity2, R.color.black));
                    customKeyboard.darkModeSwitch.setChecked(true);
                    // The freshly set label text is what gets saved under lightModeTv, so the
                    // stored value is Dark Mode or Light Mode.
                    SharedPreferences.Editor edit = customKeyboard.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    edit.putString("lightModeTv", customKeyboard.lightModeText.getText().toString());
                    edit.apply();
                    customKeyboard.applyLightTextColors();
                    customKeyboard.applyLightKeyboardStyle();
                    // Only smallQButton gets its color in the shared step below, with the color
                    // chosen by the branch taken.
                    textView = customKeyboard.smallQButton;
                    exoActivity = customKeyboard.requireActivity();
                    color = R.color.light_mode_text_color;
                } else {
                    if (!StringUtils.textEquals(customKeyboard.lightModeText, "Dark Mode")) {
                        return;
                    }
                    customKeyboard.lightModeText.setText("Light Mode");
                    TextView textView3 = customKeyboard.lightModeText;
                    FragmentActivity hostActivity3 = customKeyboard.requireActivity();
                    textView3.setTextColor(ContextCompat.getColor(hostActivity3, R.color.white));
                    customKeyboard.darkModeSwitch.setChecked(false);
                    SharedPreferences.Editor edit2 = customKeyboard.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    edit2.putString("lightModeTv", customKeyboard.lightModeText.getText().toString());
                    edit2.apply();
                    customKeyboard.applyDimmedColors();
                    customKeyboard.applyDarkKeyboardStyle();
                    textView = customKeyboard.smallQButton;
                    exoActivity = customKeyboard.requireActivity();
                    color = R.color.transparent60;
                }
                // Runs for both branches, using the view, activity and color resource picked
                // above.
                textView.setTextColor(ContextCompat.getColor(exoActivity, color));
                return;
            case 1:
                // Name focus wins when both flags are set; each letter key appends its own button
                // text, so relabeling a button changes what it types.
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallQButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallQButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            case 2:
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallWButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallWButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            case 3:
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallEButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallEButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            case 4:
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallRButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallRButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            case 5:
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallTButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallTButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            case 6:
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallZButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallZButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            case 7:
                if (customKeyboard.nameFocused) {
                    UiHelpers.appendButtonText(customKeyboard.smallUButton, customKeyboard.nameEditText);
                    return;
                } else {
                    if (customKeyboard.hostFocused) {
                        UiHelpers.appendButtonText(customKeyboard.smallUButton, customKeyboard.hostEditText);
                        return;
                    }
                    return;
                }
            default:
                if (customKeyboard.nameFocused) {
                    // When the i key shows a lowercase i, the typed character depends on the
                    // language label: ENG, DE, PT and NL type i, TR types the dotless ı, and any
                    // other label types nothing.
                    if (UiHelpers.buttonTextEquals(customKeyboard.smallIButton, "i")) {
                        if (StringUtils.textEquals(customKeyboard.engText, "ENG") || StringUtils.textEquals(customKeyboard.engText, "DE")) {
                            customKeyboard.nameEditText.append("i");
                            return;
                        }
                        if (StringUtils.textEquals(customKeyboard.engText, "TR")) {
                            customKeyboard.nameEditText.append("ı");
                            return;
                        } else {
                            if (StringUtils.textEquals(customKeyboard.engText, "PT") || StringUtils.textEquals(customKeyboard.engText, "NL")) {
                                customKeyboard.nameEditText.append("i");
                                return;
                            }
                            return;
                        }
                    }
                    customKeyboard.nameEditText.append(customKeyboard.smallIButton.getText().toString());
                    return;
                }
                // The host field gets the same mapping, but only when the name field is not
                // focused.
                if (customKeyboard.hostFocused) {
                    if (UiHelpers.buttonTextEquals(customKeyboard.smallIButton, "i")) {
                        if (StringUtils.textEquals(customKeyboard.engText, "ENG") || StringUtils.textEquals(customKeyboard.engText, "DE")) {
                            customKeyboard.hostEditText.append("i");
                            return;
                        }
                        if (StringUtils.textEquals(customKeyboard.engText, "TR")) {
                            customKeyboard.hostEditText.append("ı");
                            return;
                        } else {
                            if (StringUtils.textEquals(customKeyboard.engText, "PT") || StringUtils.textEquals(customKeyboard.engText, "NL")) {
                                customKeyboard.hostEditText.append("i");
                                return;
                            }
                            return;
                        }
                    }

                    customKeyboard.hostEditText.append(customKeyboard.smallIButton.getText().toString());
                }
                return;
        }
    }
}
