package app.core;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Runs one of two actions on a TextInputLayout, chosen by action.
 */
public final class TextInputLayoutRunner implements Runnable {
    public final int action;

    public final TextInputLayout layout;

    public TextInputLayoutRunner(TextInputLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override

    public final void run() {
        int action = this.action;
        TextInputLayout layout = this.layout;
        // Only action 0 clicks the end icon and snaps its drawables. Any other value requests
        // layout of the edit text.
        if (action == 0) {
            layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            layout.findViewById(com.google.android.material.R.id.text_input_end_icon).jumpDrawablesToCurrentState();
            return;
        }
        layout.getEditText().requestLayout();
    }
}
