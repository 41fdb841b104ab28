/*
 * Builds the aspect-ratio picker. It inflates one of two layouts depending on AppConfig.isPlaying,
 * fills a single-column list with five fixed mode labels and preselects the label saved under
 * "selectedScreenSize" in the "ScreenSizesPref" preferences. Unhandled keys go to a
 * ViewEventDelegate with code 14, and list events go to a MultiListener with code 2. The adapter
 * receives the same preferences object.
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

public class AspectRatioFragment extends Fragment {

    public View rootView;
    public PrefAudioTrackLv listView;
    public OptionsAdapter adapter;

    /**
     * The labels are both what is shown and what is compared with the saved preference string, so
     * the text must match it exactly.
     */
    public final Vector options = new Vector();

    public int selectedIndex = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = null;

        if (AppConfig.isPlaying) {
            rootView = inflater.inflate(R.layout.fragment_aspect_ratio_tv, container,false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_aspect_ratio, container,false);
        }
        // Reset on every view creation so a selection from an earlier view does not carry over.
        selectedIndex = 0;

        listView = rootView.findViewById(R.id.custom_lv);
        listView.setNumColumns(1);

        listView.setOnUnhandledKeyListener(new ViewEventDelegate(14,
                AspectRatioFragment.this));

        ListHolder lh = ListHolder.attach(listView);
        MultiListener MultiListener = new MultiListener(2,
                AspectRatioFragment.this);
        lh.listener = MultiListener;

        options.clear();
        options.add("Fit To Screen");
        options.add("Fixed Width");
        options.add("Fixed Height");
        options.add("Fill The Screen");
        options.add("Zoom The Screen");

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        try {
            // Missing, empty or unknown saved values leave index 0, which is "Fit To Screen".
            // Example: "Fill The Screen" is found at i = 3.
            String param = sharedPreferences.getString("selectedScreenSize", "Fit To Screen");
            if (param != null && !param.isEmpty()) {
                for (int i = 0; i < options.size(); i++) {
                    String s = (String) options.get(i);
                    if (s.equals(param)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        adapter = new OptionsAdapter(getContext(), options, sharedPreferences, 1);
        listView.setAdapter(adapter);

        // Runs after setAdapter so the selected position refers to rows the adapter now supplies.
        listView.setSelectedPosition(selectedIndex);

        return rootView;
    }


}
