/*
 * Recolors an icon and its label on focus changes: opaque black when focused, opaque white
 * otherwise. Both modes behave the same.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Colors an icon and its label black when focused, white otherwise.
 */
public final class FocusColorListener4 implements View.OnFocusChangeListener {

    public final ImageView icon;
    public final TextView label;
    public final int mode;

    public FocusColorListener4(ImageView icon, TextView label, int mode) {
        this.mode = mode;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0: {
                int textColor;
                if (hasFocus) {
                    // Focused: black icon and text
                    icon.setColorFilter(Color.parseColor("#000000"));
                    // -16777216 is 0xFF000000, the same opaque black that parseColor returns for
                    // the icon.
                    textColor = -16777216; // black
                } else {
                    // Not focused: white icon and text
                    icon.setColorFilter(-1); // white
                    // -1 is 0xFFFFFFFF, opaque white, used for both the tint and the text.
                    textColor = -1;
                }
                // The label color is set once after the branch, so the icon and label always
                // change together.
                label.setTextColor(textColor);
                return;
            }
            default: {
                int textColor;
                if (hasFocus) {
                    icon.setColorFilter(Color.parseColor("#000000"));
                    textColor = -16777216;
                } else {
                    icon.setColorFilter(-1); // white
                    textColor = -1;
                }
                label.setTextColor(textColor);
                return;
            }
        }
    }
}
