/*
 * The zapping mode page of the settings screen (tag "fragmentAppForceIIZappingStyle"): a single-choice list of the values
 * stored under "playerzapping" in the "ZappingPreferences" store ("nozapping" when nothing is stored). The stored value
 * is checked when the page opens; a click stores the clicked value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syralix.appforcepro.R;
import androidx.fragment.app.Fragment;

public class AppForceZappingStyleFragment extends Fragment {
    public static final String[] VALUES = {"nozapping", "blackzapping"};

    public View rootView;
    public ListView styleList;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_style_list, viewGroup, false);
        styleList = rootView.findViewById(R.id.style_lv);
        String[] labels = {
                getString(R.string.no_zapping_mode),
                getString(R.string.black_zapping_mode)
        };
        styleList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, labels));
        final SharedPreferences prefs = requireContext().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);
        String stored = prefs.getString("playerzapping", "nozapping");
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(stored)) {
                styleList.setItemChecked(i, true);
            }
        }
        styleList.setOnItemClickListener((parent, view, position, id) -> {
            prefs.edit().putString("playerzapping", VALUES[position]).apply();
            styleList.setItemChecked(position, true);
        });
        return rootView;
    }
}
