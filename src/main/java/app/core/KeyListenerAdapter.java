/*
 * Passes clicks on a row item view to the presenter as a selection, and passes key events to the
 * holder's own key listener.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerAdapter implements ViewClickListener, KeyListener2 {
    public final HorizontalRowPresenter owner;
    public final RowViewHolder holder;

    public KeyListenerAdapter(HorizontalRowPresenter owner, RowViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Fails fast when the presenter is missing
        owner.getClass();
        HorizontalRowPresenter.dispatchItemSelected(this.holder, v, true);
    }

    @Override
    public final boolean onKey(KeyEvent event) {
        RowViewHolder holder = this.holder;
        View.OnKeyListener keyListener = holder.keyListener;
        // Returns false when the holder has no key listener. Otherwise it returns that listener's
        // answer, which receives the holder's view as the source.
        return keyListener != null &&
                keyListener.onKey(holder.view,
                        event.getKeyCode(), event);
    }
}
