/*
 * Click handler for a dialog on the m3u_multiscreen screen. Kind 0 closes the dialog and reloads
 * the screen; any other kind only closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.m3u_multiscreen;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final m3u_multiscreen screen;

    public DialogClickListener4(m3u_multiscreen m3u_multiscreenVar, Dialog dialog, int i) {
        this.kind = i;
        this.screen = m3u_multiscreenVar;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    // The isShowing check avoids dismissing a dialog that is already closed. The
                    // reload still runs when the dialog was not showing.
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    this.screen.reload();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
