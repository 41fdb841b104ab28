/*
 * Fragment that shows only the fragment_empty layout. It reads param1 and param2 from its
 * arguments without keeping them, and on resume it only runs the inherited onResume.
 */
package app.core;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EmptyFragment extends Fragment {

    public EmptyFragment() {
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
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        return inflater.inflate(com.syralix.appforcepro.R.layout.fragment_empty, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
