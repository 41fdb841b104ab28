/*
 * Builds the about screen: it picks a TV or standard layout from AppConfig.isPlaying, shows a logo
 * only when no language is set, and fills in the version name, version code and build fingerprint
 * from the package manager. As a side effect the version name is also stored in
 * AppConfig.appVersion. The EULA button gets a key listener and a click listener, and each is
 * built with this fragment. Each step runs in its own try block, so a failure in one still leaves
 * the rest of the view filled and returned.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

public class AboutFragment extends Fragment {
    /**
     * These accessors give helper objects, such as the button listeners, the host activity,
     * context and resources; requireActivity and requireContext throw IllegalStateException when
     * the fragment is not attached.
     */
    public final androidx.fragment.app.FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final android.content.Context requireHostContext() {
        return requireContext();
    }

    public final android.content.res.Resources getHostResources() {
        return getResources();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate;
        if (AppConfig.isPlaying) {
            inflate = inflater.inflate(R.layout.fragment_about_us_tv, container, false);
        } else {
            inflate = inflater.inflate(R.layout.fragment_about_us, container, false);
        }
        try {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.app_logo_about_iv);
            // Glide loads the logo only when AppConfig.language is null or empty; with any
            // language set the image view is hidden and takes no space.
            if (AppConfig.language == null || AppConfig.language.isEmpty()) {
                Glide.with(requireActivity()).load(R.drawable.f2_about_logo).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView textView = (TextView) inflate.findViewById(R.id.version_name);
            TextView textView2 = (TextView) inflate.findViewById(R.id.version_code);
            TextView textView3 = (TextView) inflate.findViewById(R.id.system_version);
            try {
                // Flags 0 asks for no extra package data; on NameNotFoundException the three text
                // views keep whatever the layout gave them.
                PackageInfo packageInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
                AppConfig.appVersion = packageInfo.versionName;
                textView.setText(String.valueOf(AppConfig.appVersion) + "");
                textView2.setText(String.valueOf(packageInfo.versionCode) + "-600");
                textView3.setText(Build.FINGERPRINT);
            } catch (PackageManager.NameNotFoundException e2) {
            }
            Button button = (Button) inflate.findViewById(R.id.read_eula_bt);
            // Both listeners are given this fragment, so they can reach the host activity through
            // the accessors above.
            button.setOnKeyListener(new KeyDispatcher(1, this));
            button.setOnClickListener(new TaskHolderA(2, this));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
