/*
 * The zapping page of the settings screen: two check boxes, one per zapping mode ("nozapping" and
 * "blackzapping" in the "ZappingPreferences" store). The stored mode is checked when the page opens;
 * a click stores the clicked mode and clears the other box through ZappingClickListener.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syralix.appforcepro.R;
import androidx.fragment.app.Fragment;

public class ZappingSettingsFragment extends Fragment {
    public CheckBox noZappingBox;
    public CheckBox blackZappingBox;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_zapping, viewGroup, false);
        noZappingBox = view.findViewById(R.id.no_zapping_cb);
        blackZappingBox = view.findViewById(R.id.black_zapping_cb);
        // A missing value counts as "nozapping", the mode the players fall back to.
        String mode = requireContext().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", "nozapping");
        noZappingBox.setChecked(mode.equals("nozapping"));
        blackZappingBox.setChecked(mode.equals("blackzapping"));
        noZappingBox.setOnClickListener(new ZappingClickListener(this, blackZappingBox, 0));
        blackZappingBox.setOnClickListener(new ZappingClickListener(this, noZappingBox, 1));
        return view;
    }
}
