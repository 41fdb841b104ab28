/*
 * A fragment that inflates fragment_fragment_wifi without attaching it to the container. onCreate
 * reads "param1" and "param2" from the arguments but keeps neither.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.R;
import androidx.fragment.app.Fragment;

public class WifiFragment extends Fragment {


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_fragment_wifi, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
