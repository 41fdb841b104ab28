/*
 * Handles D-pad and back keys for rows in either a LiveFragment or an M3uServersFragment, with
 * mode choosing the row's behavior. For LiveFragment rows, some keys show a please-wait toast and
 * are consumed while progressView is visible. When progress is hidden, back or left returns focus
 * through SettingActivity.focusEditGroups. Server-list keys go to onServerListKey instead.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public final class KeyHandler implements View.OnKeyListener {
    public final int mode;
    public final LiveFragment host;
    /** Set instead of host when the keys belong to the M3U server list of M3uServersFragment. */
    public final M3uServersFragment serversHost;

    public KeyHandler(LiveFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
        this.serversHost = null;
    }

    /**
     * Modes 0 to 2 are the sync-from, sync-to and shortcode rows, 3 the server grid and 4 the add
     * row.
     */
    public KeyHandler(M3uServersFragment fragment, int mode) {
        this.mode = mode;
        this.host = null;
        this.serversHost = fragment;
    }

    // Key codes: 4 = back, 19 = D-pad up, 20 = D-pad down, 21 = D-pad left.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // serversHost is non-null only when the second constructor was used, and host is null in
        // that case. Routing here first keeps the code below from dereferencing a null host.
        if (serversHost != null) {
            return onServerListKey(keyCode, event);
        }
        boolean showWait = true;
        boolean handled = false;
        LiveFragment host = this.host;
        switch (mode) {
            // Modes 0 and 1 move focus on a back key-down when the host activity exists. Either
            // way handled stays false, so the key is still passed on.
            case 0:
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || (SettingActivity) host.getHostActivity() == null) {
                    break;
                } else {
                    ((SettingActivity) host.getHostActivity()).focusEditGroups();
                    break;
                }
            case 1:
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || (SettingActivity) host.getHostActivity() == null) {
                    break;
                } else {
                    ((SettingActivity) host.getHostActivity()).focusEditGroups();
                    break;
                }
            case 2:
                // Mode 2 consumes the key and shows the toast only for a left or up key-down while
                // progressView is visible. For example, left with progress visible consumes the
                // key, while up with progress hidden passes it on.
                if ((event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || event.getAction() != KeyEvent.ACTION_DOWN) ? !(event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN || host.progressView.getVisibility() != View.VISIBLE) : host.progressView.getVisibility() == View.VISIBLE) {
                    Toast.makeText(host.getHostActivity(), host.getHostResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    handled = true;
                }
                return handled;
            // For left or back key-down with progress hidden, focus moves and the key is not
            // consumed; with progress visible they toast and are consumed. A down key-down during
            // progress takes the empty branch, so showWait stays true and the key is consumed.
            default:
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.progressView.getVisibility() != View.VISIBLE) {
                        showWait = false;
                        ((SettingActivity) host.getHostActivity()).focusEditGroups();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.progressView.getVisibility() != View.VISIBLE) {
                        showWait = false;
                        ((SettingActivity) host.getHostActivity()).focusEditGroups();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && host.progressView.getVisibility() == View.VISIBLE) {

                } else {
                    // Any other key or action passes through without a toast.
                    showWait = false;
                }
                if (showWait) {
                    Toast.makeText(host.getHostActivity(), host.getHostResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                }
                handled = showWait;
                break;
        }
        return handled;
    }

    /**
     * Back returns focus to the portals list of SettingActivity; left does too from the grid's
     * left column and from the add row. Down on a row above the grid moves to its first item; on an
     * empty grid the press is consumed. Every other path passes the key on.
     */
    private boolean onServerListKey(int keyCode, KeyEvent event) {
        M3uServersFragment fragment = this.serversHost;
        // Key-up and other actions have no effect here and are passed on.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        boolean toPortals = keyCode == KeyEvent.KEYCODE_BACK;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mode == 3) {
                // Even positions (0, 2, 4) count as the left column, so left from position 4
                // returns to the portals list while left from position 3 does not.
                toPortals = fragment.serverGrid.getSelectedItemPosition() % 2 == 0;
            } else {
                toPortals = mode == 4;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mode != 3) {
            // On an empty grid there is no item to move to, so the press is consumed.
            if (fragment.serverGrid.getCount() == 0) {
                return true;
            }
            fragment.serverGrid.setSelection(0);
            fragment.serverGrid.requestFocus();
            // Focus has already moved to the first item, but the key is still reported as
            // unhandled.
            return false;
        }
        // The null check covers a fragment that is no longer attached to an activity.
        if (toPortals && (SettingActivity) fragment.getActivity() != null) {
            ((SettingActivity) fragment.getActivity()).focusPortalsList();
        }
        return false;
    }
}
