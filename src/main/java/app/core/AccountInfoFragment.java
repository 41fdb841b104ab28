/*
 * The account page of the settings screen (tag "fragmentAccountInfo"). It reuses the account info
 * layout of HomeActivity's dialog and fills what the device knows by itself: its MAC-style id, its
 * serial and the app version.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syralix.appforcepro.R;

public class AccountInfoFragment extends Fragment {
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppConfig.isPlaying ? R.layout.account_info_dialog_tv : R.layout.account_info_dialog, container, false);
        try {
            // Colons in the identifiers are shown as spaces, as in HomeActivity's dialog.
            ((TextView) rootView.findViewById(R.id.id_tv_ac)).setText(DeviceNetworkInfo.getMacAddresses(requireActivity())[0].replace(":", " "));
            ((TextView) rootView.findViewById(R.id.sn_tv_ac)).setText(DeviceNetworkInfo.getSerialNumbers(requireActivity())[0].replace(":", " "));
            ((TextView) rootView.findViewById(R.id.app_version_tv)).setText(AppConfig.appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
