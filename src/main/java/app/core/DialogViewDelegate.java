/*
 * Resolves view lookups from the wrapped container while it is active, and otherwise from the
 * dialog manager's dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

final public class DialogViewDelegate extends HostContainer {
    public final DialogManager host;

    public final HostContainer delegate;

    public DialogViewDelegate(DialogManager host, HostContainer delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public final View findViewById(int id) {
        HostContainer delegate = this.delegate;
        if (delegate.isActive()) {
            return delegate.findViewById(id);
        }
        Dialog alertDialog = host.dialog;
        // The result is null when the manager holds no dialog, so callers must handle a missing
        // view.
        return alertDialog != null ? alertDialog.findViewById(id) : null;
    }

    @Override
    public final boolean isActive() {
        return delegate.isActive() || host.showsDialog;
    }
}
