package app.core;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

/**
 * Receives the key events a leanback grid did not handle itself; returning true consumes the
 * event.
 */
public interface KeyListener2 extends BaseGridView.OnUnhandledKeyListener {

    boolean onKey(KeyEvent keyEvent);

    @Override
    default boolean onUnhandledKey(KeyEvent event) {
        return onKey(event);
    }
}
