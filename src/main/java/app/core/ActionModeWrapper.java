package app.core;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A platform action mode that wraps a support one and keeps the wrapped mode where callers can
 * compare it, so each support mode is matched to the one wrapper made for it.
 */
public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode wrappedMode;

    public ActionModeWrapper(Context context, ActionMode supportActionMode) {
        super(context, supportActionMode);
        this.wrappedMode = supportActionMode;
    }
}
