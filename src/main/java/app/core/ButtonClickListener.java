/*
 * Click listener bound to a ButtonHost that is set once at construction. A click reads that host's
 * actionButton.
 */
package app.core;

import android.view.View;
import android.widget.Button;

public final class ButtonClickListener implements View.OnClickListener {

    public final ButtonHost owner;

    public ButtonClickListener(ButtonHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Button button = owner.actionButton;
        throw null;
    }
}
