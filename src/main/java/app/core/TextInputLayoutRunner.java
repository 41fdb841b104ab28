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
        // Only action 0 clicks s0 and snaps its drawables. Any other value requests layout of s.
        if (action == 0) {
            layout.s0.performClick();
            layout.s0.jumpDrawablesToCurrentState();
            return;
        }
        layout.s.requestLayout();
    }
}
