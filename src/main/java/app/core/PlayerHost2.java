/*
 * Settings page that picks the device id (tag "FragmentChangeID"). The list shows the device's
 * MAC addresses; OptionItemClickListener stores the clicked one as "uniquemacidis" in the
 * "Preferences" file, and ColorAdapter2 marks the stored one.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syralix.appforcepro.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PlayerHost2 extends Fragment {

    public ListView optionList;

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final Context getHostContext() {
        return requireContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_id, container, false);
        optionList = view.findViewById(R.id.change_id_lv);
        try {
            String[] ids = DeviceNetworkInfo.getMacAddresses(requireActivity());
            ColorAdapter2 adapter = new ColorAdapter2(requireActivity(), ids);
            optionList.setAdapter(adapter);
            optionList.setOnItemClickListener(new OptionItemClickListener(0, this, ids, adapter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
