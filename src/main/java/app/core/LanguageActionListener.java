/*
 * LanguageFragment's listener: the reply and the error of its app-language report to the app's
 * service (nothing on screen depends on them, so they are only logged), and the language list's
 * unhandled keys: left or back (key-down) hand focus back to SettingActivity's settings list, as
 * the other settings pages' lists do. The key is not consumed.
 */
package app.core;

import android.util.Log;
import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.SettingActivity;

public final class LanguageActionListener implements Response.Listener<String>, ResultCallback7, BaseGridView.OnUnhandledKeyListener {
    public final LanguageFragment fragment;

    public LanguageActionListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("FragmentMultiLanguage", "app-language: " + response);
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT && event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        if ((SettingActivity) fragment.getActivity() != null) {
            ((SettingActivity) fragment.getActivity()).focusSettingsList();
        }
        return false;
    }
}
