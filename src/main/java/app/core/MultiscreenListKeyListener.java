package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.m3u_multiscreen;

/**
 * Keys on the m3u_multiscreen lists, attached by AppAsyncTask 13 (host.param is the screen), as
 * MultiscreenKeyListener does for M3uNsMultiscreenActivity. Kind 0 is the category list: right
 * moves into the channels, and up on the first row is consumed. Any other kind is the channel
 * list: left moves back to the categories. Every other key passes on.
 */
public final class MultiscreenListKeyListener implements View.OnKeyListener {
    public final AppAsyncTask host;
    public final int kind;

    public MultiscreenListKeyListener(AppAsyncTask host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        m3u_multiscreen screen = (m3u_multiscreen) host.param;
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (kind == 0) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // With no channels there is nothing to move into: a toast says so.
                    if (screen.channelList.getCount() <= 0) {
                        Toast.makeText(screen, screen.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    screen.channelList.setSelection(0);
                    screen.channelList.requestFocus();
                    return false;
                }
                return keyCode == KeyEvent.KEYCODE_DPAD_UP && screen.categoryList.getSelectedItemPosition() == 0;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                screen.categoryList.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
