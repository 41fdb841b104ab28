package app.core;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public final class KeyboardModeClickListener implements View.OnClickListener {
    public final ClickHandlerHost owner;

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

                // The label names the mode the next tap switches to. Tapping "Light Mode" applies
                // the light keys and relabels it "Dark Mode", and the reverse for "Dark Mode". Any
                // other label text does nothing.
                if (StringUtils.textEquals(customKeyboard.modeText, "Light Mode")) {
                    customKeyboard.modeText.setText("Dark Mode");
                    TextView textView2 = customKeyboard.modeText;
                    FragmentActivity hostActivity2 = customKeyboard.requireActivity();
                    Object obj = Constants.lock;
                    textView2.setTextColor(ContextCompat.getColor(hostActivity2, R.color.black));
                    customKeyboard.modeSwitch.setChecked(true);
                    // The label text itself is stored under "lightModeTv". Mode 0 is MODE_PRIVATE,
                    // and apply() writes in the background, so the value may not be on disk yet
                    // when this returns.
                    SharedPreferences.Editor edit = customKeyboard.requireActivity().getSharedPreferences("keyboardLanguagePref", 0).edit();
                    edit.putString("lightModeTv", customKeyboard.modeText.getText().toString());
                    edit.apply();
                    customKeyboard.applyLightKeys();
                    customKeyboard.applyLightBackground();
                    textView = customKeyboard.firstKey;
                    exoActivity = customKeyboard.requireActivity();
                    color = R.color.light_mode_text_color;
                } else {
                    if (!StringUtils.textEquals(customKeyboard.modeText, "Dark Mode")) {
                        return;
                    }
                    customKeyboard.modeText.setText("Light Mode");
                    TextView textView3 = customKeyboard.modeText;
                    FragmentActivity hostActivity3 = customKeyboard.requireActivity();
                    Object obj2 = Constants.lock;
                    textView3.setTextColor(ContextCompat.getColor(hostActivity3, R.color.white));
                    customKeyboard.modeSwitch.setChecked(false);
                    SharedPreferences.Editor edit2 = customKeyboard.requireActivity().getSharedPreferences("keyboardLanguagePref", 0).edit();
                    edit2.putString("lightModeTv", customKeyboard.modeText.getText().toString());
                    edit2.apply();
                    customKeyboard.applyDarkKeys();
                    customKeyboard.applyDarkBackground();
                    textView = customKeyboard.firstKey;
                    exoActivity = customKeyboard.requireActivity();
                    color = R.color.transparent60;
                }
                // firstKey is recoloured after the branch for both modes, using the colour picked
                // inside it.
                textView.setTextColor(ContextCompat.getColor(exoActivity, color));
                return;
            case 1:
                // firstInput wins when both focus flags are set. With neither set, the tap is
                // ignored.
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.firstKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.firstKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            case 2:
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.secondKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.secondKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            case 3:
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.thirdKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.thirdKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            case 4:
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.fourthKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.fourthKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            case 5:
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.fifthKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.fifthKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            case 6:
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.sixthKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.sixthKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            case 7:
                if (customKeyboard.firstInputFocused) {
                    UiHelpers.appendButtonText(customKeyboard.seventhKey, customKeyboard.firstInput);
                    return;
                } else {
                    if (customKeyboard.secondInputFocused) {
                        UiHelpers.appendButtonText(customKeyboard.seventhKey, customKeyboard.secondInput);
                        return;
                    }
                    return;
                }
            default:
                if (customKeyboard.firstInputFocused) {
                    // A key showing lowercase "i" depends on the language. ENG, DE, PT and NL type
                    // "i", TR types dotless "ı", and any other language types nothing. Any other
                    // key text is typed unchanged.
                    if (UiHelpers.buttonTextEquals(customKeyboard.letterIKey, "i")) {
                        if (StringUtils.textEquals(customKeyboard.keyboardLanguage, "ENG") || StringUtils.textEquals(customKeyboard.keyboardLanguage, "DE")) {
                            customKeyboard.firstInput.append("i");
                            return;
                        }
                        if (StringUtils.textEquals(customKeyboard.keyboardLanguage, "TR")) {
                            customKeyboard.firstInput.append("ı");
                            return;
                        } else {
                            if (StringUtils.textEquals(customKeyboard.keyboardLanguage, "PT") || StringUtils.textEquals(customKeyboard.keyboardLanguage, "NL")) {
                                customKeyboard.firstInput.append("i");
                                return;
                            }
                            return;
                        }
                    }
                    customKeyboard.firstInput.append(customKeyboard.letterIKey.getText().toString());
                    return;
                }
                // The same rules apply to secondInput, which is checked only when firstInput is
                // not focused.
                if (customKeyboard.secondInputFocused) {
                    if (UiHelpers.buttonTextEquals(customKeyboard.letterIKey, "i")) {
                        if (StringUtils.textEquals(customKeyboard.keyboardLanguage, "ENG") || StringUtils.textEquals(customKeyboard.keyboardLanguage, "DE")) {
                            customKeyboard.secondInput.append("i");
                            return;
                        }
                        if (StringUtils.textEquals(customKeyboard.keyboardLanguage, "TR")) {
                            customKeyboard.secondInput.append("ı");
                            return;
                        } else {
                            if (StringUtils.textEquals(customKeyboard.keyboardLanguage, "PT") || StringUtils.textEquals(customKeyboard.keyboardLanguage, "NL")) {
                                customKeyboard.secondInput.append("i");
                                return;
                            }
                            return;
                        }
                    }

                    customKeyboard.secondInput.append(customKeyboard.letterIKey.getText().toString());
                }
                return;
        }
    }
}
