/*
 * The live TV style page of the settings screen (tag "fragmentAppForceIILiveStyle"): a single-choice list of the values
 * stored under "tvstyleis" in the "Preferences" store ("normalstyle" when nothing is stored). The stored value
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

public class AppForceLiveStyleFragment extends Fragment {
    public static final String[] VALUES = {"classicstyle", "normalstyle", "premiumstyle"};

    public View rootView;
    public ListView styleList;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_style_list, viewGroup, false);
        styleList = rootView.findViewById(R.id.style_lv);
        String[] labels = {
                getString(R.string.style_classic),
                getString(R.string.style_normal),
                getString(R.string.style_premium)
        };
        styleList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, labels));
        final SharedPreferences prefs = requireContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        String stored = prefs.getString("tvstyleis", "normalstyle");
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(stored)) {
                styleList.setItemChecked(i, true);
            }
        }
        styleList.setOnItemClickListener((parent, view, position, id) -> {
            prefs.edit().putString("tvstyleis", VALUES[position]).apply();
            styleList.setItemChecked(position, true);
        });
        return rootView;
    }
}
