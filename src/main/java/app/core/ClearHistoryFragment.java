/*
 * The clear history page of the settings screen (tag "FragmentClearHistory"): one button that asks
 * through SettingActivity's confirm dialog; on OK, CacheConfirmListener hides contentView, shows
 * progressView and runs AppAsyncTask 3 with this page as host, which swaps them back when done.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public class ClearHistoryFragment extends LoadingHost {
    public View rootView;
    public Button clearButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clear_history, container, false);
        contentView = rootView.findViewById(R.id.clear_history_content);
        progressView = rootView.findViewById(R.id.clear_history_progress);
        clearButton = rootView.findViewById(R.id.clear_history_bt);
        clearButton.setOnClickListener(v -> ((SettingActivity) requireActivity()).showCacheConfirmDialog(false, false));
        return rootView;
    }
}
