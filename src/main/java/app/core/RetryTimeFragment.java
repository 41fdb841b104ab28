/*
 * Builds a single-column list of retry durations and marks the one stored in shared preferences as
 * selected. It then hands the options, the preferences and a mode value to OptionsAdapter, and
 * wires key and click handling to helper objects.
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

import java.util.Vector;
import androidx.fragment.app.Fragment;

public class RetryTimeFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public PrefAudioTrackLv listView;
    public View contentView;
    public OptionsAdapter Adapter;
    public final Vector<Integer> durations = new Vector<>();
    public int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks one of two layouts depending on AppConfig.isPlaying; both must contain
        // R.id.custom_lv.
        if (AppConfig.isPlaying) {
            contentView = inflater.inflate(R.layout.fragment_live_player_retry_time_tv, container, false);

        } else {
            contentView = inflater.inflate(R.layout.fragment_live_player_retry_time, container, false);
        }
        listView = contentView.findViewById(R.id.custom_lv);
        listView.setNumColumns(1);
        selectedIndex = DEFAULT_INDEX;
        listView.setOnUnhandledKeyListener(new ViewEventDelegate(19, this));

        ListHolder.attach(listView).listener = new MultiListener(7, this);

        // Cleared first so a recreated view doesn't add the options twice.
        durations.clear();

        durations.add(9999);
        durations.add(1);
        durations.add(3);
        durations.add(360);

        final String PREF_RETRY_TIME = "Banner_Time_Pref";

        final Context context = getContext();
        final SharedPreferences pref = context.getSharedPreferences(PREF_RETRY_TIME, Context.MODE_PRIVATE);
        try {
            // The default 3 matches one of the options. A stored value missing from the list
            // leaves selectedIndex at DEFAULT_INDEX, the first entry, while a stored 360 selects
            // index 3.
            final int retryTime = pref.getInt("Retry_Time_Pref_IN_SEC", 3);

            for (int i = 0; i < durations.size(); i++) {
                int timeInSec = durations.get(i);
                if (timeInSec == retryTime) {
                    selectedIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Adapter = new OptionsAdapter(getContext(), durations, pref, 8);

        listView.setAdapter(Adapter);
        listView.setSelectedPosition(selectedIndex);

        return contentView;
    }
}
