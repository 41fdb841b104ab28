package app.core;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syralix.appforcepro.R;

/**
 * Copies a picked M3U file into the app's playlist folder in the background. With activate set, the
 * copy is then stored as a playlist without login (the marker credentials) and activated, which
 * loads it.
 */
public final class PlaylistImportTask extends AsyncTask<String, Void, String> {
    public static final String NO_LOGIN = "zzzIsNotStalzzzPlaylistZzz";
    public final ActivityIntentHandler owner;
    public final boolean activate;

    public PlaylistImportTask(ActivityIntentHandler owner, boolean activate) {
        this.owner = owner;
        this.activate = activate;
    }

    @Override
    public final String doInBackground(String... paths) {
        return ActivityIntentHandler.copyToPlaylistFolder(owner, paths[0]);
    }

    @Override
    public final void onPostExecute(String path) {
        try {
            if (path == null || path.isEmpty()) {
                Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.select_valid_m3u_file), Toast.LENGTH_SHORT).show();
                return;
            }
            owner.playlistFilePath = path;
            if (activate && !OpenPlaylistRunnable.storeAndActivate(owner, path, NO_LOGIN, NO_LOGIN)) {
                Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
