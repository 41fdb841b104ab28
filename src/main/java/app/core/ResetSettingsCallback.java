/*
 * Handles the outcome of a reset-settings request for a fragment. On success it passes the
 * response to the fragment, shows a success toast, opens SettingActivity and finishes the host
 * activity. On error it only prints the stack trace.
 */
package app.core;

import android.content.Intent;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResetSettingsCallback implements Response.Listener<String>, ResultCallback7 {

    public final ResetSettingsFragment fragment;

    public ResetSettingsCallback(ResetSettingsFragment resetSettingsFragment) {
        this.fragment = resetSettingsFragment;
    }

    @Override
    public final void onResult(VolleyError requestError) {
        requestError.printStackTrace();
    }

    @Override
    public final void onResponse(String str) {
        try {
            ResetSettingsFragment resetSettingsFragment = this.fragment;
            // Every step below is inside the catch, so if an earlier step throws, the later ones
            // are skipped and the exception is only printed.
            resetSettingsFragment.xorTransform(str);
            Toast.makeText(resetSettingsFragment.requireActivity(), resetSettingsFragment.getResources().getString(R.string.reset_settings_default_success), Toast.LENGTH_LONG).show();
            resetSettingsFragment.launchActivity(new Intent(resetSettingsFragment.requireActivity(), SettingActivity.class));
            // The host is finished after the launch, leaving SettingActivity as the visible
            // screen.
            resetSettingsFragment.requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
