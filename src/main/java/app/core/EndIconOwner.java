/*
 * Base of one end-icon mode of a TextInputLayout: keeps the layout, its context and the end icon
 * view. setUp installs the mode's icon and listeners; onSuffixChanged tells the mode that the
 * suffix text became visible or hidden.
 */
package app.core;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconOwner {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton iconView;

    public EndIconOwner(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        this.iconView = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
    }

    public abstract void setUp();

    public void onSuffixChanged(boolean visible) {
    }
}
