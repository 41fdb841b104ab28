/*
 * Key listener for ParentalControlFragment that asks the hosting SettingActivity to focus its
 * settings list when DPAD left or back is pressed. All four kinds behave alike. Case 1 uses
 * else-if where the others use two separate ifs, which is equivalent because one key code cannot
 * match both tests.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class KeyHandler2 implements View.OnKeyListener {
    /**
     * owner supplies the host context at each key event, so the host is looked up every time
     * rather than cached.
     */
    public final ParentalControlFragment owner;

    public final int kind;

    public KeyHandler2(ParentalControlFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // DPAD left or back leaves the settings page; the key event is never consumed.
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch(kind) {
            case 0: {
                // Checking ACTION_DOWN makes a press act on the way down and not again on
                // ACTION_UP; holding the key repeats it through repeated ACTION_DOWN events.
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A null host context skips the call; a non-null host that is not a
                    // SettingActivity fails the cast with ClassCastException.
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                return false;
            }
            case 1: {
                // Example: KEYCODE_BACK with ACTION_DOWN fails this test and reaches the else-if,
                // the same outcome as the separate ifs of the other cases.
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                } else if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                return false;
            }
            case 2: {
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                return false;
            }

            // Any kind other than 0, 1 or 2 lands here with identical handling.
            default: {
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(owner.getHostContext() != null) {
                        ((SettingActivity)owner.getHostContext()).focusSettingsList();
                    }

                }
                return false;
            }
        }
    }
}
