/*
 * The quick utilities page of the settings screen (tag "fragmentQuickUtilities"): thirteen toggle
 * rows (OptionsAdapter kind 7) backed by "Banner_Time_Pref". A click flips the row's switch and
 * preference through MultiListener kind 8, and unhandled keys go to ViewEventDelegate kind 21.
 * Turning start-on-boot on first asks for the overlay permission (request code 74); the switch and
 * "BOOT_SHARED_PREF_KEY" are set once the permission is granted.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.polyak.iconswitch.IconSwitch;
import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.R;

import java.util.Vector;

public class QuickUtilitiesFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    public PrefAudioTrackLv optionList;
    public OptionsAdapter adapter;
    public IconSwitch bootSwitch;
    public final Vector<Integer> items = new Vector<>();

    public final FragmentActivity hostActivity() {
        return requireActivity();
    }

    public final void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppConfig.isPlaying ? R.layout.fragment_general_utilities_tv : R.layout.fragment_general_utilities, container, false);
        optionList = rootView.findViewById(R.id.custom_lv);
        optionList.setNumColumns(1);
        optionList.setOnUnhandledKeyListener(new ViewEventDelegate(21, this));
        ListHolder.attach(optionList).listener = new MultiListener(8, this);
        // Only the size is read for these rows: one entry per toggle, 0 to 12.
        items.clear();
        for (int i = 0; i < 13; i++) {
            items.add(i);
        }
        adapter = new OptionsAdapter(requireContext(), items, requireContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE), 7);
        optionList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 74 && Settings.canDrawOverlays(hostActivity())) {
            try {
                if (bootSwitch != null) {
                    bootSwitch.setChecked(SwitchPosition.RIGHT);
                }
                hostActivity().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).edit().putBoolean("BOOT_SHARED_PREF_KEY", true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
