/*
 * Settings screen that shows six millisecond offsets in a one-column list and preselects the one
 * saved in shared preferences. onCreateView rebuilds the values, reads the stored value and maps
 * it to a list index. It then hands the values and the preferences to OptionsAdapter.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.SettingActivity;

import java.util.Vector;
import androidx.fragment.app.Fragment;

public class LiveEpgOffsetFragment extends Fragment {
    public static final int DEFAULT_CODE;

    public View rootView;
    public PrefAudioTrackLv offsetListView;
    public OptionsAdapter offsetAdapter;
    public final Vector offsetValues = new Vector<>();
    public int selectedOffsetIndex = 0;

    static {
        DEFAULT_CODE = 0;
    }

    /** The list index selected when nothing is stored yet; same as DEFAULT_CODE. */
    public static final int DEFAULT_INDEX = DEFAULT_CODE;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // AppConfig.isPlaying chooses between the two layouts.
        this.rootView = layoutInflater.inflate(AppConfig.isPlaying ? com.syralix.appforcepro.R.layout.fragment_live_epg_offset_tv : com.syralix.appforcepro.R.layout.fragment_live_epg_offset, viewGroup, false);
        this.offsetListView = this.rootView.findViewById(com.syralix.appforcepro.R.id.custom_lv);
        this.offsetListView.setNumColumns(1);
        // Reset on each onCreateView so a recreated view does not keep an earlier selection.
        this.selectedOffsetIndex = 0;
        this.offsetListView.setOnUnhandledKeyListener(new ViewEventDelegate(18, this));
        ListHolder.attach(this.offsetListView).listener = new MultiListener(6, this);
        // Clearing first keeps the list at six entries when the view is created again for the same
        // fragment instance.
        this.offsetValues.clear();
        this.offsetValues.add(0);
        this.offsetValues.add(10);
        this.offsetValues.add(50);
        this.offsetValues.add(100);
        this.offsetValues.add(500);
        this.offsetValues.add(1000);
        int i = SettingActivity.INITIAL_STATE;
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        try {
            // A missing key defaults to 10, which selects index 1; a stored 500 selects index 4; a
            // value not among the six leaves index 0. If the key holds a non-int, getInt throws
            // ClassCastException, which the catch absorbs, keeping index 0.
            int parseInt = sharedPreferences.getInt("EPG_Time_Pref_IN_MSEC", 10);
            for (int i2 = 0; i2 < this.offsetValues.size(); i2++) {
                // The Vector holds autoboxed Integers, so each entry is cast back before
                // comparing.
                int intValue = ((Integer) this.offsetValues.get(i2)).intValue();
                if (intValue == parseInt) {
                    this.selectedOffsetIndex = i2;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.offsetAdapter = new OptionsAdapter(requireContext(), this.offsetValues, sharedPreferences, 4);
        this.offsetListView.setAdapter(this.offsetAdapter);
        this.offsetListView.setSelectedPosition(this.selectedOffsetIndex);
        return this.rootView;
    }
}
