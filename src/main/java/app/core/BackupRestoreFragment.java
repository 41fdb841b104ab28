/*
 * The backup and restore page of the preferences list (tag "fragmentBackupRestore"). Backup sends
 * the app's playlists to the server (SettingActivity.runSyncToServer); restore asks before
 * bringing them back from the server (SettingActivity.handleDeviceClick, the restore dialog).
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public class BackupRestoreFragment extends Fragment {
    public View rootView;
    public Button backupButton;
    public Button restoreButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_backup_restore, container, false);
        backupButton = rootView.findViewById(R.id.backup_button);
        restoreButton = rootView.findViewById(R.id.restore_button);
        backupButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((SettingActivity) getActivity()).runSyncToServer();
            }
        });
        restoreButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((SettingActivity) getActivity()).handleDeviceClick();
            }
        });
        return rootView;
    }
}
