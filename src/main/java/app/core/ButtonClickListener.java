/*
 * Click listener bound to a ButtonHost that is set once at construction. A click reads that host's
 * actionButton.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import com.syralix.appforcepro.HomeActivity;

public final class ButtonClickListener implements View.OnClickListener {

    public final HomeActivity owner;

    public ButtonClickListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Button button = owner.actionButton;
        throw null;
    }
}
