/*
 * The live TV style page of the settings screen: one check box per player style ("classicstyle",
 * "normalstyle" and "premiumstyle" under "tvstyleis" in the "Preferences" store, "normalstyle" when
 * nothing is stored). The stored style is checked when the page opens; a click stores the clicked
 * style and clears the two other boxes through StyleClickListener.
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
import androidx.fragment.app.FragmentActivity;

public class SettingsScreen extends Fragment {
    public CheckBox classicBox;
    public CheckBox normalBox;
    public CheckBox premiumBox;

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_tv_style, viewGroup, false);
        classicBox = view.findViewById(R.id.classic_style_cb);
        normalBox = view.findViewById(R.id.normal_style_cb);
        premiumBox = view.findViewById(R.id.premium_style_cb);
        String style = getHostActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("tvstyleis", "normalstyle");
        classicBox.setChecked(style.equals("classicstyle"));
        normalBox.setChecked(style.equals("normalstyle"));
        premiumBox.setChecked(style.equals("premiumstyle"));
        classicBox.setOnClickListener(new StyleClickListener(this, normalBox, premiumBox, 0));
        normalBox.setOnClickListener(new StyleClickListener(this, classicBox, premiumBox, 1));
        premiumBox.setOnClickListener(new StyleClickListener(this, classicBox, normalBox, 2));
        return view;
    }
}
