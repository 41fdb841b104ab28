package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.HomeActivity;

/**
 * Button of a dialog, its job picked by kind. Kind 0: HomeActivity's QR refresh button asks
 * again for the QR details shown in first (address text) and second (QR image).
 */
public final class HistoryDialogListener implements View.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public HistoryDialogListener(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                ((HomeActivity) target).requestQrInfo((TextView) first, (ImageView) second);
        }
    }
}
