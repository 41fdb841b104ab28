/*
 * Shows a one-column list of six general utility options, numbered 0 to 5, in the TV or phone
 * layout chosen by AppConfig.isPlaying. The list gets key and item listeners, and an
 * OptionsAdapter is built with the private "Banner_Time_Pref" preferences and the code 5.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.R;

import java.util.Vector;
import androidx.fragment.app.Fragment;

public class GeneralUtilitiesFragment extends Fragment {
    /**
     * Kept for the fragment's whole life, so it must be cleared before refilling.
     */
    public final Vector<Integer> items = new Vector<>();
    public OptionsAdapter adapter;
    public PrefAudioTrackLv listView;
    public View rootView;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                AppConfig.isPlaying ? R.layout.fragment_general_utilities_tv
                         : R.layout.fragment_general_utilities,
                container,
                false
        );

        listView = rootView.findViewById(R.id.custom_lv);
        listView.setNumColumns(1);
        listView.setOnUnhandledKeyListener(new ViewEventDelegate(17,this));

        ListHolder.attach(listView).listener = new MultiListener(5,this);

        // onCreateView can run again when the view is recreated. Without the clear, the options
        // would pile up as 0–5, then 0–5 again.
        items.clear();
        items.add(0);
        items.add(1);
        items.add(2);
        items.add(3);
        items.add(4);
        items.add(5);

        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // view must only be built while attached.
        Context context=requireContext();
        adapter = new OptionsAdapter(
                requireContext(),
                items,
                context.getSharedPreferences("Banner_Time_Pref", context.MODE_PRIVATE),
                5
        );

        listView.setAdapter(adapter);
        return rootView;
    }
}
