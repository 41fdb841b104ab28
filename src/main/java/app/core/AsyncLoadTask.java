package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.syralix.appforcepro.HomeActivity;

/**
 * Background start step of HomeActivity. Mode 2 checks in with the service (requestRemoteCheck);
 * mode 1 activates the named playlist given as the parameter. When the named playlist is not
 * found, the home screen is refreshed after 1.5 seconds.
 */
public final class AsyncLoadTask extends AsyncTask<String, Void, Playlist> {
    public final FragmentActivity activity;
    public final boolean fromStart;
    public final int mode;

    public AsyncLoadTask(HomeActivity activity, boolean fromStart, int mode) {
        this.activity = activity;
        this.fromStart = fromStart;
        this.mode = mode;
    }

    @Override
    protected final Playlist doInBackground(String... names) {
        if (mode != 1 || names.length == 0) {
            return null;
        }
        synchronized (Playlist.registry) {
            for (Object item : Playlist.registry) {
                Playlist playlist = (Playlist) item;
                if (playlist.name != null && playlist.name.equals(names[0])) {
                    return playlist;
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Playlist playlist) {
        HomeActivity home = (HomeActivity) activity;
        if (mode != 1) {
            HomeActivity.requestRemoteCheck(home);
        } else if (playlist != null) {
            home.activatePlaylist(playlist);
        } else {
            new Handler().postDelayed(new ActionRunnable(23, this), 1500L);
        }
    }
}
