package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

/**
 * The M3U playlists, kept in the serversplayer table of bsmarttv4.db. A row maps to a Playlist:
 * pk_id is its number, server its name, servername its url, mac its group, user its logo,
 * password its epg, use_credential its active flag and is_active its favorite flag.
 * loadServersRegistered refills Playlist.registry with every row. One shared instance; every
 * method is synchronized on it.
 */
public final class PlaylistRepository {
    public static PlaylistRepository instance;
    public final Context context;
    public SQLiteDatabase database = null;

    public PlaylistRepository(Context context) {
        this.context = context;
    }

    /**
     * The first call's context is kept; later calls ignore theirs.
     */
    public static PlaylistRepository getInstance(Context context) {
        if (instance == null) {
            instance = new PlaylistRepository(context);
        }
        return instance;
    }

    public final synchronized boolean openDatabase() {
        if (this.database != null && this.database.isOpen()) {
            return true;
        }
        File databasePath = new File(this.context.getFilesDir(), "bsmarttv4.db");
        boolean isNew = !databasePath.exists();
        this.database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        if (isNew) {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            // Five unnamed playlist slots, numbered 1 to 5, as the other server tables get.
            for (int number = 1; number <= 5; number++) {
                insertServer(number, "");
            }
        }
        return this.database != null && this.database.isOpen();
    }

    /**
     * Adds an unnamed playlist, which stays out of loadServerList until updateServer names it.
     */
    public final synchronized void insertServer(int number, String group) {
        if (openDatabase()) {
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','', 0 , 0 )",
                    new Object[]{number, String.valueOf(group)});
        }
    }

    public final synchronized void updateServer(int number, String name, String url, String group, String logo, String epg, int active, int favorite) {
        if (openDatabase()) {
            this.database.execSQL("UPDATE main.serversplayer SET server=?,servername=?,mac=?,user=?,password=?,use_credential=?,is_active=?  WHERE pk_id=?",
                    new Object[]{String.valueOf(name), String.valueOf(url), String.valueOf(group), String.valueOf(logo), String.valueOf(epg), active, favorite, number});
        }
    }

    /**
     * The pk_id of every row, placeholder rows included, in cursor order.
     */
    public final synchronized Vector<Integer> getIds() {
        Vector<Integer> ids = new Vector<>();
        if (openDatabase()) {
            Cursor cursor = this.database.rawQuery("SELECT pk_id FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            cursor.close();
        }
        return ids;
    }

    public final synchronized void deactivateAll() {
        if (openDatabase()) {
            this.database.execSQL("UPDATE main.serversplayer SET is_active=0");
        }
    }

    /**
     * Named playlists only; Playlist.registry is refilled with every row.
     */
    public final synchronized Vector loadServerList() {
        Vector result = new Vector();
        Vector all = loadServersRegistered();
        for (int i = 0; i < all.size(); i++) {
            if (!((Playlist) all.get(i)).name.isEmpty()) {
                result.add(all.get(i));
            }
        }
        return result;
    }

    /**
     * Every row; Playlist.registry is refilled with the same rows.
     */
    public final synchronized Vector loadServersRegistered() {
        Vector all = loadRows();
        synchronized (Playlist.registry) {
            Playlist.registry.clear();
            Playlist.registry.addAll(all);
        }
        return all;
    }

    /** Same as insertServer. */
    public final synchronized void insertPlaylist(int number, String group) {
        insertServer(number, group);
    }

    /** Same as updateServer. */
    public final synchronized void update(int number, String name, String url, String group, String logo, String epg, int active, int favorite) {
        updateServer(number, name, url, group, logo, epg, active, favorite);
    }

    /** Same as updateServer. */
    public final synchronized void save(int number, String name, String url, String group, String logo, String epg, int active, int favorite) {
        updateServer(number, name, url, group, logo, epg, active, favorite);
    }

    /** Same as loadServerList: the named playlists. */
    public final synchronized Vector getAll() {
        return loadServerList();
    }

    /** Same as loadServerList: the named playlists. */
    public final synchronized Vector loadPlaylists() {
        return loadServerList();
    }

    /** Same as loadServersRegistered: every row, with Playlist.registry refilled. */
    public final synchronized Vector loadAllPlaylists() {
        return loadServersRegistered();
    }

    /**
     * The names of the named playlists, in row order.
     */
    public final synchronized Vector<String> getPlaylistNames() {
        Vector<String> names = new Vector<>();
        Vector list = loadServerList();
        for (int i = 0; i < list.size(); i++) {
            names.add(((Playlist) list.get(i)).name);
        }
        return names;
    }

    private Vector loadRows() {
        Vector rows = new Vector();
        if (openDatabase()) {
            Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (rawQuery.moveToNext()) {
                Playlist playlist = new Playlist(rawQuery.getInt(rawQuery.getColumnIndex("pk_id")), rawQuery.getString(rawQuery.getColumnIndex("server")), rawQuery.getString(rawQuery.getColumnIndex("servername")), rawQuery.getString(rawQuery.getColumnIndex("mac")));
                playlist.logo = rawQuery.getString(rawQuery.getColumnIndex("user"));
                playlist.epg = rawQuery.getString(rawQuery.getColumnIndex("password"));
                playlist.active = rawQuery.getInt(rawQuery.getColumnIndex("use_credential")) != 0;
                playlist.favorite = rawQuery.getInt(rawQuery.getColumnIndex("is_active")) != 0;
                rows.add(playlist);
            }
            rawQuery.close();
        }
        return rows;
    }
}
