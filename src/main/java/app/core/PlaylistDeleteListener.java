/*
 * Handles a click in one of two ways, fixed by which constructor built the listener. Mode 0
 * dismisses the dialog and makes the playlist from Playlist.findById the host's current one. Mode
 * 1 takes the playlist at a serverList index and removes its serversplayer row, preference entries
 * and per-playlist tables. It then inserts a fresh row numbered after the last registry entry,
 * rebuilds the host's grid, asks the host to remove remote data, and clears the session if that
 * playlist was active. Both paths share the ClickHandlerHost's fields, and exceptions are only
 * printed.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class PlaylistDeleteListener implements View.OnClickListener {
    public final int mode;                  // 0 = dismiss dialog & select playlist, 1 = delete playlist
    /**
     * Host whose fields (isActivating, currentPlaylist, serverList, serverAdapter, serverGrid)
     * this listener reads and overwrites.
     */
    public final ClickHandlerHost fragment;
    /**
     * Passed to Playlist.findById in mode 0 and used as an index into serverList in mode 1.
     */
    public final int position;
    public final Dialog dialog;

    // mode 0 constructor — position is resolved via Playlist.findById
    public PlaylistDeleteListener(ClickHandlerHost fragment, Dialog dialog, int position) {
        // The two constructors take the same types in a different order, so argument order alone
        // decides the mode.
        this.mode = 0;
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    // mode 1 constructor — position is looked up in serverList to get the playlist
    public PlaylistDeleteListener(ClickHandlerHost fragment, int position, Dialog dialog) {
        this.mode = 1;
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                selectPlaylist(position);
                break;
            default:
                deletePlaylist(position);
                break;
        }
    }

    private void selectPlaylist(int i) {
        dialog.dismiss();
        ClickHandlerHost host = fragment;
        try {
            host.isActivating = true;
            // If findById returns null, reading playlist.url throws and the catch prints it,
            // leaving the host with currentPlaylist null and isActivating still true.
            Playlist playlist = Playlist.findById(i);
            host.currentPlaylist = playlist;
            Log.d("M3uPlaylistFragment", "update server name: " + playlist.url);
            host.selectPlaylist(playlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deletePlaylist(int i) {
        try {
            // An index outside serverList throws into the outer catch before anything is deleted.
            Playlist playlist = (Playlist) fragment.serverList.get(i);
            Log.d("M3uPlaylistFragment", "update server name: " + playlist.url);
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + PlaylistRepository.getInstance(fragment.getActivity()).loadAllPlaylists().size());
            PlaylistRepository repository = PlaylistRepository.getInstance(fragment.getActivity());
            int number = playlist.number;
            // Synchronizes on the repository object around the delete; when openDatabase returns
            // false the row stays, but the remaining steps still run.
            synchronized (repository) {
                if (repository.openDatabase()) {
                    repository.database.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + number);
                }
            }
            try {
                // Entries are keyed by the playlist name; commit writes before returning, and this
                // block has its own catch so a failure here doesn't stop the steps after it.
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("PlaylistPreferences", Context.MODE_PRIVATE).edit();
                editor.remove(playlist.name);
                editor.commit();
                SharedPreferences.Editor activatedEditor = fragment.getActivity()
                        .getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                activatedEditor.remove(playlist.name);
                activatedEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("Save_Luxem_Playlist_Ids", Context.MODE_PRIVATE)
                        .edit();
                editor.remove(playlist.name);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + PlaylistRepository.getInstance(fragment.getActivity()).loadAllPlaylists().size());
            int lastNumber;
            synchronized (Playlist.registry) {
                lastNumber = 0;
                // takes the number of the last registered playlist
                for (int index = 0; index < Playlist.registry.size(); index++) {
                    lastNumber = ((Playlist) Playlist.registry.get(index)).number;
                }
            }
            int newNumber = lastNumber + 1;
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + newNumber);
            // The new row reuses the deleted playlist's group under the new number.
            PlaylistRepository.getInstance(fragment.getActivity()).insertPlaylist(newNumber, playlist.group);
            Log.d("M3uPlaylistFragment", "onItemLongClick: " + PlaylistRepository.getInstance(fragment.getActivity()).loadAllPlaylists().size());
            // serverList is refilled from loadPlaylists before the adapter is notified and the
            // grid invalidated, so the grid redraws from the new list.
            fragment.serverList.clear();
            fragment.serverList.addAll(PlaylistRepository.getInstance(fragment.getActivity()).loadPlaylists());
            PlaylistRepository.getInstance(fragment.getActivity()).loadAllPlaylists();
            fragment.serverAdapter.notifyDataSetChanged();
            fragment.serverGrid.invalidateViews();
            try {
                String storedIds = fragment.requireContext().getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE)
                        .getString(playlist.name, "");
                // Ids stored under the playlist name route to deletePlaylistWithIds; without any,
                // the host gets a "delete" request built from the url and name.
                if (storedIds != null && !storedIds.isEmpty()) {
                    fragment.deletePlaylistWithIds(storedIds, playlist.name);
                } else {
                    fragment.requestPlaylistAction(playlist.url, playlist.name, "delete");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String activeName = fragment.getActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE)
                    .getString("Server_Activated_Playlist_Pref_Name", "");
            // Runs only when the saved active name equals this playlist's name; the static
            // ActiveSession fields are reset and the name key is removed as well.
            if (activeName != null && !activeName.isEmpty() && playlist.name.equals(activeName)) {
                AppConfig.cacheDir = "none";
                AppConfig.username = "";
                AppConfig.password = "";
                AppConfig.deviceId = "";
                AppConfig.lastToken = "";
                fragment.clearActivePlaylist();
                SharedPreferences.Editor editor = fragment.getActivity()
                        .getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.apply();
            }
            try {
                // Tables named after the playlist with a "_playlist" suffix are dropped through
                // three helpers, then a database file is removed through a fourth; a failure is
                // printed and the later steps still run.
                DatabaseHelper m3uDatabase = new DatabaseHelper(fragment.getActivity(), 2);
                CategoryDbHelper catDatabase = new CategoryDbHelper(fragment.getActivity(), 1);
                CategoryDbHelper catDbHelper2 = new CategoryDbHelper(fragment.getActivity(), 0);
                m3uDatabase.dropTable(playlist.name + "_playlist");
                catDatabase.dropTable(playlist.name + "_playlist");
                catDbHelper2.dropTable(playlist.name + "_playlist");
                new DatabaseHelper(fragment.getActivity(), 1).dropDatabaseFile(fragment.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // hasPlaylist turns true if any stored playlist has a non-empty name; with none left,
            // focus moves to SettingActivity's portals list, and a host in another activity type
            // throws into the outer catch.
            boolean hasPlaylist = false;
            for (Object item : PlaylistRepository.getInstance(fragment.getActivity()).loadAllPlaylists()) {
                String name = ((Playlist) item).name;
                if (name != null && !name.isEmpty()) {
                    hasPlaylist = true;
                }
            }
            if (!hasPlaylist && fragment.getActivity() != null) {
                ((SettingActivity) fragment.getActivity()).focusPortalsList();
            }
            // new Handler() binds to the calling thread's Looper, so the action runs on that
            // thread 500 ms later.
            new Handler().postDelayed(new DelayedAction2(17, this), 500L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
