/*
 * The threshold page of the settings screen (tag "fragmentThreshHold"): a single-column list of
 * threshold values in milliseconds, 0 shown as "none". The value stored under
 * "Threshold_Pref_IN_MSEC" in "Banner_Time_Pref" is marked; a click stores the clicked value through
 * MultiListener kind 9, and unhandled keys go to ViewEventDelegate kind 20.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.R;

import java.util.Vector;

public class ThreshHoldFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    public PrefAudioTrackLv optionList;
    public OptionsAdapter adapter;
    public final Vector<Integer> thresholds = new Vector<>();
    public int selectedIndex = 0;

    public final FragmentActivity hostActivity() {
        return requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppConfig.isPlaying ? R.layout.fragment_general_utilities_tv : R.layout.fragment_general_utilities, container, false);
        optionList = rootView.findViewById(R.id.custom_lv);
        optionList.setNumColumns(1);
        selectedIndex = DEFAULT_INDEX;
        optionList.setOnUnhandledKeyListener(new ViewEventDelegate(20, this));
        ListHolder.attach(optionList).listener = new MultiListener(9, this);
        // Cleared first so a recreated view doesn't add the values twice.
        thresholds.clear();
        thresholds.add(0);
        thresholds.add(10);
        thresholds.add(50);
        thresholds.add(100);
        thresholds.add(500);
        thresholds.add(1000);
        SharedPreferences pref = requireContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        try {
            // A stored value missing from the list leaves the first entry selected.
            int threshold = pref.getInt("Threshold_Pref_IN_MSEC", 0);
            for (int i = 0; i < thresholds.size(); i++) {
                if (thresholds.get(i) == threshold) {
                    selectedIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any kind past 9 gives OptionsAdapter's threshold rows.
        adapter = new OptionsAdapter(requireContext(), thresholds, pref, 10);
        optionList.setAdapter(adapter);
        optionList.setSelectedPosition(selectedIndex);
        return rootView;
    }
}
