/*
 * Key handling for ChannelFragment views, with four key maps selected by kind, all acting only on
 * key-down events. While loadingLayout is visible, some keys are consumed and a please-wait toast
 * is shown. Otherwise left or back moves focus to the activity's edit groups through
 * focusEditGroups. The key is still reported as unhandled, so normal handling continues.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public final class SettingKeyListener5 implements View.OnKeyListener {

    public final ChannelFragment owner;
    public final int kind;

    public SettingKeyListener5(ChannelFragment owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent kee) {
        int _kind = kind;
        ChannelFragment slvs = owner;
        switch (_kind) {
            case 0:
                // Key code 21 is DPAD_LEFT and action 0 is ACTION_DOWN. Left while not loading
                // hands focus to the edit groups and returns false, and left while loading falls
                // through to the toast.
                if (kee.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && kee.getAction() == KeyEvent.ACTION_DOWN) {
                    if (slvs.loadingLayout.getVisibility() != View.VISIBLE) {
                        ((SettingActivity) slvs.getContext()).focusEditGroups();
                        return false;
                    }
                } else if (kee.getKeyCode() != KeyEvent.KEYCODE_BACK || kee.getAction() != KeyEvent.ACTION_DOWN) {
                    // Back (4) behaves like left. DPAD_DOWN (20) is consumed only while loading,
                    // and any other key returns false.
                    if (kee.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN || kee.getAction() != KeyEvent.ACTION_DOWN || slvs.loadingLayout.getVisibility() != View.VISIBLE) {
                        return false;
                    }
                } else if (slvs.loadingLayout.getVisibility() != View.VISIBLE) {
                    ((SettingActivity) slvs.getContext()).focusEditGroups();
                    return false;
                }
                Toast.makeText(slvs.getContext(), slvs.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                return true;

            case 1:
                // Back or left moves focus to the edit groups when the context is non-null; this
                // kind never consumes a key and ignores the loading state.
                if (kee.getKeyCode() == KeyEvent.KEYCODE_BACK && kee.getAction() == KeyEvent.ACTION_DOWN) {
                    SettingActivity act = (SettingActivity) slvs.getContext();
                    if (act != null) {
                        ((SettingActivity) slvs.getContext()).focusEditGroups();
                        return false;
                    }
                    return false;
                } else if (kee.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || kee.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    SettingActivity act2 = (SettingActivity) slvs.getContext();
                    if (act2 == null) {
                        return false;
                    }
                    ((SettingActivity) slvs.getContext()).focusEditGroups();
                    return false;
                }
            case 2:
                // Only back is handled for this kind.
                if (kee.getKeyCode() != KeyEvent.KEYCODE_BACK || kee.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                SettingActivity act3 = (SettingActivity) slvs.getContext();
                if (act3 == null) {
                    return false;
                }
                ((SettingActivity) slvs.getContext()).focusEditGroups();
                return false;
            default:
                // Left and DPAD_UP (19) are consumed with the toast while loading, and neither
                // moves focus; every other case returns false.
                if (kee.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || kee.getAction() != KeyEvent.ACTION_DOWN) {
                    if (kee.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || kee.getAction() != KeyEvent.ACTION_DOWN || slvs.loadingLayout.getVisibility() != View.VISIBLE) {
                        return false;
                    }
                } else if (slvs.loadingLayout.getVisibility() != View.VISIBLE) {
                    return false;
                }
                Toast.makeText(slvs.getContext(), slvs.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();

                return true;

        }
    }
}
