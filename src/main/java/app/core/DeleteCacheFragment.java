/*
 * The delete cache page of the settings screen (tag "fragmentDeleteCache"): one button that asks
 * through SettingActivity's confirm dialog; on OK, CacheConfirmListener runs the wipe with
 * AppAsyncTask 4 and this page as host.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public class DeleteCacheFragment extends ResetHost {
    public View rootView;
    public Button deleteButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_delete_cache, container, false);
        deleteButton = rootView.findViewById(R.id.delete_cache_bt);
        deleteButton.setOnClickListener(v -> ((SettingActivity) requireActivity()).showCacheConfirmDialog(true, false));
        return rootView;
    }
}
