/*
 * Settings fragment listing banner durations from 1 to 9 seconds in a one-column list. It reads
 * the saved choice from the Banner_Time_Pref preferences, selects the matching row, and hands the
 * list and the preferences to an OptionsAdapter.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.util.Vector;
import androidx.fragment.app.Fragment;

public class BannerTimeFragment extends Fragment {
    public OptionsAdapter adapter;
    public PrefAudioTrackLv listView;
    public final Vector options = new Vector();
    public View rootView;
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // AppConfig.isPlaying picks the _tv layout variant; both layouts must contain custom_lv,
        // since the list is used right after lookup.
        this.rootView = layoutInflater.inflate(AppConfig.isPlaying ? R.layout.fragment_banner_time_tv : R.layout.fragment_banner_time, viewGroup, false);
        this.listView = this.rootView.findViewById(R.id.custom_lv);
        this.listView.setNumColumns(1);
        // Reset on every view creation, so a saved label that matches nothing leaves the first
        // row, "1 Second", selected.
        this.selectedIndex = 0;
        this.listView.setOnUnhandledKeyListener(new ViewEventDelegate(16, this));
        ListHolder.attach(this.listView).listener = new MultiListener(4, this);
        Vector vector = this.options;
        vector.clear();
        vector.add("1 Second");
        vector.add("2 Second");
        vector.add("3 Second");
        vector.add("4 Second");
        vector.add("5 Second");
        vector.add("6 Second");
        vector.add("7 Second");
        vector.add("8 Second");
        vector.add("9 Second");
        Context context = requireContext();
        int defaultIndex = SettingActivity.INITIAL_STATE;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        try {
            // Labels are matched by exact string, so a stored "5 Second" selects index 4, and a
            // missing key falls back to "3 Second", index 2.
            String string = sharedPreferences.getString("Banner_Time_Pref_Name", "3 Second");
            if (string != null && !string.isEmpty()) {
                for (int i = 0; i < vector.size(); i++) {
                    if (((String) vector.get(i)).equals(string)) {
                        this.selectedIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter = new OptionsAdapter(requireContext(), vector, sharedPreferences, 3);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelectedPosition(this.selectedIndex);
        return this.rootView;
    }
}
